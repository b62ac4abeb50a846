package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChannelExtOrBuilder extends MessageLiteOrBuilder {
    long getAid();

    long getFirstChannelId();

    String getFirstChannelName();

    ByteString getFirstChannelNameBytes();
}
