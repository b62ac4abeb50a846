package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PageOrBuilder extends MessageLiteOrBuilder {
    int getNumResult();

    int getTotal();

    int getPages();
}
