package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ViewToastOrBuilder extends MessageLiteOrBuilder {
    String getHomeToast();

    ByteString getHomeToastBytes();

    String getHomeIcon();

    ByteString getHomeIconBytes();
}
