package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DanmuPlayerViewConfigOrBuilder extends MessageLiteOrBuilder {
    boolean hasDanmukuPlayerConfig();

    DanmuPlayerConfig getDanmukuPlayerConfig();
}
