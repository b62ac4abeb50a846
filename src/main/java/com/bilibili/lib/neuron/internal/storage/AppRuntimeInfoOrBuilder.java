package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppRuntimeInfoOrBuilder extends MessageLiteOrBuilder {
    int getNetworkValue();

    RuntimeNetWork getNetwork();

    String getOid();

    ByteString getOidBytes();

    String getRuntimeTag();

    ByteString getRuntimeTagBytes();

    String getVersionCode();

    ByteString getVersionCodeBytes();

    String getVersion();

    ByteString getVersionBytes();

    String getAbtest();

    ByteString getAbtestBytes();

    String getFfVersion();

    ByteString getFfVersionBytes();
}
