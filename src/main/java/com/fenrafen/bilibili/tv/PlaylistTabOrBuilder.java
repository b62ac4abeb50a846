package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistTabOrBuilder extends MessageLiteOrBuilder {
    int getGroupId();

    String getTitle();

    ByteString getTitleBytes();

    long getListType();
}
