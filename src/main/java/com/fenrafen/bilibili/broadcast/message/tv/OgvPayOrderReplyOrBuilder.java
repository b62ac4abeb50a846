package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface OgvPayOrderReplyOrBuilder extends MessageLiteOrBuilder {
    long getMid();

    long getSeasonId();
}
