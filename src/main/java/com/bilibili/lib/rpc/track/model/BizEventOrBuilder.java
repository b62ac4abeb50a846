package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BizEventOrBuilder extends MessageLiteOrBuilder {
    int getTunnelValue();

    Tunnel getTunnel();

    String getTraceId();

    ByteString getTraceIdBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getSchema();

    ByteString getSchemaBytes();

    String getHost();

    ByteString getHostBytes();

    String getPath();

    ByteString getPathBytes();

    long getRequestTime();

    long getResponseTime();

    long getDuration();

    boolean getIsSuccess();

    boolean getIsBizError();

    boolean getIsProtoError();

    int getGrpcCode();

    String getGrpcMessage();

    ByteString getGrpcMessageBytes();

    int getBizCode();

    String getBizMessage();

    ByteString getBizMessageBytes();

    String getExceptionName();

    ByteString getExceptionNameBytes();

    String getExceptionMessage();

    ByteString getExceptionMessageBytes();

    String getProtoExceptionName();

    ByteString getProtoExceptionNameBytes();

    String getProtoExceptionMessage();

    ByteString getProtoExceptionMessageBytes();
}
