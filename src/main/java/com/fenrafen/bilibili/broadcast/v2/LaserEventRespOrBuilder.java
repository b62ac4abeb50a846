/*
 * Read accessors that LaserEventResp and its Builder share for its task id, action and params
 * fields.
 */
package com.fenrafen.bilibili.broadcast.v2;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LaserEventRespOrBuilder extends MessageLiteOrBuilder {
    String getAction();

    ByteString getActionBytes();

    String getParams();

    ByteString getParamsBytes();

    long getTaskid();
}
