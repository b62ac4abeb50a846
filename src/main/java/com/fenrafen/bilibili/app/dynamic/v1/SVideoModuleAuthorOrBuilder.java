/*
 * Read-only accessors shared by SVideoModuleAuthor and its Builder, for reading author fields from
 * either.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SVideoModuleAuthorOrBuilder extends MessageLiteOrBuilder {
    String getFace();

    /**
     * Bytes getters re-encode the string to UTF-8 on every call.
     */
    ByteString getFaceBytes();

    int getIsAttention();

    long getMid();

    String getName();

    ByteString getNameBytes();

    String getPubDesc();

    ByteString getPubDescBytes();

    String getUri();

    ByteString getUriBytes();
}
