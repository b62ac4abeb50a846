package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DanmakuElemOrBuilder extends MessageLiteOrBuilder {
    long getId();

    int getProgress();

    int getMode();

    int getFontsize();

    int getColor();

    String getMidHash();

    ByteString getMidHashBytes();

    String getContent();

    ByteString getContentBytes();

    long getCtime();

    int getWeight();

    String getAction();

    ByteString getActionBytes();

    int getPool();

    String getIdStr();

    ByteString getIdStrBytes();

    int getAttr();
}
