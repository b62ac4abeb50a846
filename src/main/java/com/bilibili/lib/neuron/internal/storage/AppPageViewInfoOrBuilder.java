package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppPageViewInfoOrBuilder extends MessageLiteOrBuilder {
    String getEventIdFrom();

    ByteString getEventIdFromBytes();

    int getLoadType();

    long getDuration();

    long getPvstart();

    long getPvend();
}
