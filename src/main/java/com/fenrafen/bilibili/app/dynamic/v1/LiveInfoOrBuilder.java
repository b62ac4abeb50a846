/*
 * Getters shared by LiveInfo and its Builder; the URI also comes as UTF-8 bytes.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveInfoOrBuilder extends MessageLiteOrBuilder {
    int getIsLiving();

    String getUri();

    ByteString getUriBytes();
}
