package com.bilibili.lib.rpc.track.model.flowcontrol;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FlowControlEventOrBuilder extends MessageLiteOrBuilder {
    int getActionValue();

    FlowControlAction getAction();

    String getSessionId();

    ByteString getSessionIdBytes();

    String getHost();

    ByteString getHostBytes();

    String getPath();

    ByteString getPathBytes();

    long getTtl();

    int getCount();
}
