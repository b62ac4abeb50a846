package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UserInfoOrBuilder extends MessageLiteOrBuilder {
    long getMid();

    String getName();

    ByteString getNameBytes();

    String getFace();

    ByteString getFaceBytes();
}
