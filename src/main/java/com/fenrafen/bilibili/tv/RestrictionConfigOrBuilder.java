package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RestrictionConfigOrBuilder extends MessageLiteOrBuilder {
    long getCloseThreshold();

    long getDaysWindow();

    long getBlockDays();
}
