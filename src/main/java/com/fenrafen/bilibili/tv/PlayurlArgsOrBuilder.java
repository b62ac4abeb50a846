package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlayurlArgsOrBuilder extends MessageLiteOrBuilder {
    long getPlayurlType();

    long getObjectId();

    long getCid();

    long getHighlight();

    String getSectionId();

    ByteString getSectionIdBytes();
}
