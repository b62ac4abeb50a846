package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ProjExtOrBuilder extends MessageLiteOrBuilder {
    int getEndPageSwitch();
}
