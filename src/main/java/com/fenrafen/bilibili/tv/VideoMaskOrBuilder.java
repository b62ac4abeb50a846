package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VideoMaskOrBuilder extends MessageLiteOrBuilder {
    long getCid();

    int getPlat();

    int getFps();

    long getTime();

    String getMaskUrl();

    ByteString getMaskUrlBytes();
}
