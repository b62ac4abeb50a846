package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HotwordExtOrBuilder extends MessageLiteOrBuilder {
    long getIpId();

    String getBackgroundColor();

    ByteString getBackgroundColorBytes();
}
