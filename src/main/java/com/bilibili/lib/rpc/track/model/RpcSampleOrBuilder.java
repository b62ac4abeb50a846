package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RpcSampleOrBuilder extends MessageLiteOrBuilder {
    float getRate();

    boolean getIsSampled();
}
