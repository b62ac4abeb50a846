package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface VideoPointOrBuilder extends MessageLiteOrBuilder {
    int getType();

    long getFrom();

    long getTo();

    String getContent();

    ByteString getContentBytes();

    String getCover();

    ByteString getCoverBytes();

    String getLogoUrl();

    ByteString getLogoUrlBytes();
}
