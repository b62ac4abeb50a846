package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CrVersionOrBuilder extends MessageLiteOrBuilder {
    String getBiliCrVersion();

    ByteString getBiliCrVersionBytes();

    String getLastChange();

    ByteString getLastChangeBytes();

    String getBiliLastChange();

    ByteString getBiliLastChangeBytes();
}
