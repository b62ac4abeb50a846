package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CommandDmOrBuilder extends MessageLiteOrBuilder {
    long getId();

    long getOid();

    long getMid();

    String getCommand();

    ByteString getCommandBytes();

    String getContent();

    ByteString getContentBytes();

    int getProgress();

    String getCtime();

    ByteString getCtimeBytes();

    String getMtime();

    ByteString getMtimeBytes();

    String getExtra();

    ByteString getExtraBytes();

    String getIdStr();

    ByteString getIdStrBytes();
}
