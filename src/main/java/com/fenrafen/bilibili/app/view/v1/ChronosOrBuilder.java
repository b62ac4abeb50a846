package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChronosOrBuilder extends MessageLiteOrBuilder {
    String getMd5();

    ByteString getMd5Bytes();

    String getFile();

    ByteString getFileBytes();

    String getSign();

    ByteString getSignBytes();
}
