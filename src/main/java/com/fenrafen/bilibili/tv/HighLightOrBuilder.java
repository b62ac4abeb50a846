package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HighLightOrBuilder extends MessageLiteOrBuilder {
    long getStartTime();

    long getEndTime();
}
