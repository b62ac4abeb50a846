package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HeaderOrBuilder extends MessageLiteOrBuilder {
    String getXCache();

    ByteString getXCacheBytes();

    String getVia();

    ByteString getViaBytes();

    String getXCacheWebcdn();

    ByteString getXCacheWebcdnBytes();

    String getBiliTraceId();

    ByteString getBiliTraceIdBytes();

    String getIdc();

    ByteString getIdcBytes();

    String getGrpcStatus();

    ByteString getGrpcStatusBytes();

    String getBiliStatusCode();

    ByteString getBiliStatusCodeBytes();

    String getXBiliRetryAfter();

    ByteString getXBiliRetryAfterBytes();

    String getXBiliAuroraPathRoute();

    ByteString getXBiliAuroraPathRouteBytes();

    String getXBiliAuroraZone();

    ByteString getXBiliAuroraZoneBytes();
}
