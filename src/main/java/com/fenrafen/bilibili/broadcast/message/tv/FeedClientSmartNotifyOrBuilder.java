package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FeedClientSmartNotifyOrBuilder extends MessageLiteOrBuilder {
    long getMid();

    String getCards();

    ByteString getCardsBytes();
}
