package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DanmakuFlagConfigOrBuilder extends MessageLiteOrBuilder {
    int getRecFlag();

    String getRecText();

    ByteString getRecTextBytes();

    int getRecSwitch();
}
