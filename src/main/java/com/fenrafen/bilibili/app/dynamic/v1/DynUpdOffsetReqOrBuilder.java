/*
 * Getters shared by the offset-update request and its builder; the read offset comes as a String
 * or as UTF-8 bytes.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DynUpdOffsetReqOrBuilder extends MessageLiteOrBuilder {
    long getHostUid();

    String getReadOffset();

    ByteString getReadOffsetBytes();
}
