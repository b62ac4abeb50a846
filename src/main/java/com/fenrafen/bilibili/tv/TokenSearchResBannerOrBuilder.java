package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TokenSearchResBannerOrBuilder extends MessageLiteOrBuilder {
    long getActId();

    String getImg();

    ByteString getImgBytes();

    String getJumpSchema();

    ByteString getJumpSchemaBytes();
}
