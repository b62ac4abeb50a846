/*
 * Getters shared by the message and its Builder for cmd and data; Bytes variants give the UTF-8
 * encoding.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveCommonNotifyOrBuilder extends MessageLiteOrBuilder {
    String getCmd();

    ByteString getCmdBytes();

    String getData();

    ByteString getDataBytes();
}
