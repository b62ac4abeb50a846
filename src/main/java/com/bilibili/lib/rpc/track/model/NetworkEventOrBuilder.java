package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface NetworkEventOrBuilder extends MessageLiteOrBuilder {
    String getUrl();

    ByteString getUrlBytes();

    String getScheme();

    ByteString getSchemeBytes();

    String getHost();

    ByteString getHostBytes();

    String getPath();

    ByteString getPathBytes();

    String getLogicalUrl();

    ByteString getLogicalUrlBytes();

    String getLogicalScheme();

    ByteString getLogicalSchemeBytes();

    String getLogicalHost();

    ByteString getLogicalHostBytes();

    String getLogicalPath();

    ByteString getLogicalPathBytes();

    String getRealUrl();

    ByteString getRealUrlBytes();

    String getRealScheme();

    ByteString getRealSchemeBytes();

    String getRealHost();

    ByteString getRealHostBytes();

    String getRealPath();

    ByteString getRealPathBytes();

    long getRequestTime();

    long getFinishTime();

    long getTotalTime();

    int getHttpCode();

    String getMethod();

    ByteString getMethodBytes();

    String getProtocol();

    ByteString getProtocolBytes();

    String getProxy();

    ByteString getProxyBytes();

    int getTunnelValue();

    Tunnel getTunnel();

    String getTraceId();

    ByteString getTraceIdBytes();

    String getXtraceId();

    ByteString getXtraceIdBytes();

    String getZone();

    ByteString getZoneBytes();

    boolean getDowngrade();

    boolean getPersistent();

    boolean hasSample();

    RpcSample getSample();

    boolean hasQueue();

    Queue getQueue();

    int getCallTypeValue();

    CallType getCallType();

    boolean hasHeader();

    Header getHeader();

    boolean hasMetrics();

    Metrics getMetrics();

    String getExceptionName();

    ByteString getExceptionNameBytes();

    String getExceptionMessage();

    ByteString getExceptionMessageBytes();

    boolean getConsumed();
}
