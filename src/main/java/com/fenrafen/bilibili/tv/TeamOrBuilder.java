package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TeamOrBuilder extends MessageLiteOrBuilder {
    long getTid();

    String getTitle();

    ByteString getTitleBytes();

    String getLogo();

    ByteString getLogoBytes();

    long getScore();
}
