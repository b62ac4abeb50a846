package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AccountNotifyOrBuilder extends MessageLiteOrBuilder {
    String getBiz();

    ByteString getBizBytes();

    String getData();

    ByteString getDataBytes();
}
