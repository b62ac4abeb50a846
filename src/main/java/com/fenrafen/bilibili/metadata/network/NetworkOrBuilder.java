package com.fenrafen.bilibili.metadata.network;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NetworkOrBuilder extends MessageLiteOrBuilder {
    int getTypeValue();

    NetworkType getType();

    int getTfValue();

    TFType getTf();

    String getOid();

    ByteString getOidBytes();
}
