package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HLRangeOrBuilder extends MessageLiteOrBuilder {
    int getBeginning();

    int getEnding();
}
