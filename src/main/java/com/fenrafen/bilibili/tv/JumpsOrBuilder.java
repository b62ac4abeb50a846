/*
 * Read-only accessors shared by the built Jumps message and its Builder, so callers can read the
 * ten fields from either.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface JumpsOrBuilder extends
        MessageLiteOrBuilder {

    long getJumpType();

    long getJumpId();

    long getJumpEpId();

    String getJumpText();

    /**
     * Returns the UTF-8 encoding of the getJumpText value.
     */
    ByteString
    getJumpTextBytes();

    String getJumpSchema();

    ByteString
    getJumpSchemaBytes();

    long getJumpProgress();

    long getJumpCardId();

    String getRankText();

    ByteString
    getRankTextBytes();

    long getRankId();

    String getJumpTextAfter();

    ByteString
    getJumpTextAfterBytes();
}
