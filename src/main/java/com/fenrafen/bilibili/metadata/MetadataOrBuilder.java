package com.fenrafen.bilibili.metadata;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MetadataOrBuilder extends MessageLiteOrBuilder {
    String getAccessKey();

    ByteString getAccessKeyBytes();

    String getMobiApp();

    ByteString getMobiAppBytes();

    String getDevice();

    ByteString getDeviceBytes();

    int getBuild();

    String getChannel();

    ByteString getChannelBytes();

    String getBuvid();

    ByteString getBuvidBytes();

    String getPlatform();

    ByteString getPlatformBytes();
}
