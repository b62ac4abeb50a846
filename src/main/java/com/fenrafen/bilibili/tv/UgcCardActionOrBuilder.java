/*
 * Read-only accessors shared by UgcCardAction and its Builder, each of the four string fields
 * readable as a String or as UTF-8 bytes.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UgcCardActionOrBuilder extends MessageLiteOrBuilder {
    String getIcon();

    ByteString getIconBytes();

    String getJumpTo();

    ByteString getJumpToBytes();

    String getText();

    ByteString getTextBytes();

    String getType();

    ByteString getTypeBytes();
}
