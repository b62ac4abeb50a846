package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The response headers a network event keeps.
 */
public final class Header extends GeneratedMessageLite<Header, Header.Builder> implements HeaderOrBuilder {
    public static final int BILI_STATUS_CODE_FIELD_NUMBER = 7;
    public static final int BILI_TRACE_ID_FIELD_NUMBER = 4;
    public static final int GRPC_STATUS_FIELD_NUMBER = 6;
    public static final int IDC_FIELD_NUMBER = 5;
    public static final int VIA_FIELD_NUMBER = 2;
    public static final int X_BILI_AURORA_PATH_ROUTE_FIELD_NUMBER = 9;
    public static final int X_BILI_AURORA_ZONE_FIELD_NUMBER = 10;
    public static final int X_BILI_RETRY_AFTER_FIELD_NUMBER = 8;
    public static final int X_CACHE_FIELD_NUMBER = 1;
    public static final int X_CACHE_WEBCDN_FIELD_NUMBER = 3;
    private static final Header DEFAULT_INSTANCE;
    private static volatile Parser<Header> PARSER;
    private String xCache_ = "";
    private String via_ = "";
    private String xCacheWebcdn_ = "";
    private String biliTraceId_ = "";
    private String idc_ = "";
    private String grpcStatus_ = "";
    private String biliStatusCode_ = "";
    private String xBiliRetryAfter_ = "";
    private String xBiliAuroraPathRoute_ = "";
    private String xBiliAuroraZone_ = "";

    private Header() {
    }

    @Override
    public String getXCache() {
        return xCache_;
    }

    @Override
    public ByteString getXCacheBytes() {
        return ByteString.copyFromUtf8(xCache_);
    }

    private void setXCache(String value) {
        value.getClass();
        xCache_ = value;
    }

    private void clearXCache() {
        xCache_ = getDefaultInstance().getXCache();
    }

    @Override
    public String getVia() {
        return via_;
    }

    @Override
    public ByteString getViaBytes() {
        return ByteString.copyFromUtf8(via_);
    }

    private void setVia(String value) {
        value.getClass();
        via_ = value;
    }

    private void clearVia() {
        via_ = getDefaultInstance().getVia();
    }

    @Override
    public String getXCacheWebcdn() {
        return xCacheWebcdn_;
    }

    @Override
    public ByteString getXCacheWebcdnBytes() {
        return ByteString.copyFromUtf8(xCacheWebcdn_);
    }

    private void setXCacheWebcdn(String value) {
        value.getClass();
        xCacheWebcdn_ = value;
    }

    private void clearXCacheWebcdn() {
        xCacheWebcdn_ = getDefaultInstance().getXCacheWebcdn();
    }

    @Override
    public String getBiliTraceId() {
        return biliTraceId_;
    }

    @Override
    public ByteString getBiliTraceIdBytes() {
        return ByteString.copyFromUtf8(biliTraceId_);
    }

    private void setBiliTraceId(String value) {
        value.getClass();
        biliTraceId_ = value;
    }

    private void clearBiliTraceId() {
        biliTraceId_ = getDefaultInstance().getBiliTraceId();
    }

    @Override
    public String getIdc() {
        return idc_;
    }

    @Override
    public ByteString getIdcBytes() {
        return ByteString.copyFromUtf8(idc_);
    }

    private void setIdc(String value) {
        value.getClass();
        idc_ = value;
    }

    private void clearIdc() {
        idc_ = getDefaultInstance().getIdc();
    }

    @Override
    public String getGrpcStatus() {
        return grpcStatus_;
    }

    @Override
    public ByteString getGrpcStatusBytes() {
        return ByteString.copyFromUtf8(grpcStatus_);
    }

    private void setGrpcStatus(String value) {
        value.getClass();
        grpcStatus_ = value;
    }

    private void clearGrpcStatus() {
        grpcStatus_ = getDefaultInstance().getGrpcStatus();
    }

    @Override
    public String getBiliStatusCode() {
        return biliStatusCode_;
    }

    @Override
    public ByteString getBiliStatusCodeBytes() {
        return ByteString.copyFromUtf8(biliStatusCode_);
    }

    private void setBiliStatusCode(String value) {
        value.getClass();
        biliStatusCode_ = value;
    }

    private void clearBiliStatusCode() {
        biliStatusCode_ = getDefaultInstance().getBiliStatusCode();
    }

    @Override
    public String getXBiliRetryAfter() {
        return xBiliRetryAfter_;
    }

    @Override
    public ByteString getXBiliRetryAfterBytes() {
        return ByteString.copyFromUtf8(xBiliRetryAfter_);
    }

    private void setXBiliRetryAfter(String value) {
        value.getClass();
        xBiliRetryAfter_ = value;
    }

    private void clearXBiliRetryAfter() {
        xBiliRetryAfter_ = getDefaultInstance().getXBiliRetryAfter();
    }

    @Override
    public String getXBiliAuroraPathRoute() {
        return xBiliAuroraPathRoute_;
    }

    @Override
    public ByteString getXBiliAuroraPathRouteBytes() {
        return ByteString.copyFromUtf8(xBiliAuroraPathRoute_);
    }

    private void setXBiliAuroraPathRoute(String value) {
        value.getClass();
        xBiliAuroraPathRoute_ = value;
    }

    private void clearXBiliAuroraPathRoute() {
        xBiliAuroraPathRoute_ = getDefaultInstance().getXBiliAuroraPathRoute();
    }

    @Override
    public String getXBiliAuroraZone() {
        return xBiliAuroraZone_;
    }

    @Override
    public ByteString getXBiliAuroraZoneBytes() {
        return ByteString.copyFromUtf8(xBiliAuroraZone_);
    }

    private void setXBiliAuroraZone(String value) {
        value.getClass();
        xBiliAuroraZone_ = value;
    }

    private void clearXBiliAuroraZone() {
        xBiliAuroraZone_ = getDefaultInstance().getXBiliAuroraZone();
    }

    public static Header parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Header parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Header parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Header parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Header prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Header> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Header();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"xCache_", "via_", "xCacheWebcdn_", "biliTraceId_", "idc_", "grpcStatus_", "biliStatusCode_", "xBiliRetryAfter_", "xBiliAuroraPathRoute_", "xBiliAuroraZone_"};
                String info = "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\u0009\u0208\n\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Header> parser = PARSER;
                if (parser == null) {
                    synchronized (Header.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Header, Builder> implements HeaderOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getXCache() {
            return instance.getXCache();
        }

        @Override
        public ByteString getXCacheBytes() {
            return instance.getXCacheBytes();
        }

        public Builder setXCache(String value) {
            copyOnWrite();
            instance.setXCache(value);
            return this;
        }

        public Builder clearXCache() {
            copyOnWrite();
            instance.clearXCache();
            return this;
        }

        @Override
        public String getVia() {
            return instance.getVia();
        }

        @Override
        public ByteString getViaBytes() {
            return instance.getViaBytes();
        }

        public Builder setVia(String value) {
            copyOnWrite();
            instance.setVia(value);
            return this;
        }

        public Builder clearVia() {
            copyOnWrite();
            instance.clearVia();
            return this;
        }

        @Override
        public String getXCacheWebcdn() {
            return instance.getXCacheWebcdn();
        }

        @Override
        public ByteString getXCacheWebcdnBytes() {
            return instance.getXCacheWebcdnBytes();
        }

        public Builder setXCacheWebcdn(String value) {
            copyOnWrite();
            instance.setXCacheWebcdn(value);
            return this;
        }

        public Builder clearXCacheWebcdn() {
            copyOnWrite();
            instance.clearXCacheWebcdn();
            return this;
        }

        @Override
        public String getBiliTraceId() {
            return instance.getBiliTraceId();
        }

        @Override
        public ByteString getBiliTraceIdBytes() {
            return instance.getBiliTraceIdBytes();
        }

        public Builder setBiliTraceId(String value) {
            copyOnWrite();
            instance.setBiliTraceId(value);
            return this;
        }

        public Builder clearBiliTraceId() {
            copyOnWrite();
            instance.clearBiliTraceId();
            return this;
        }

        @Override
        public String getIdc() {
            return instance.getIdc();
        }

        @Override
        public ByteString getIdcBytes() {
            return instance.getIdcBytes();
        }

        public Builder setIdc(String value) {
            copyOnWrite();
            instance.setIdc(value);
            return this;
        }

        public Builder clearIdc() {
            copyOnWrite();
            instance.clearIdc();
            return this;
        }

        @Override
        public String getGrpcStatus() {
            return instance.getGrpcStatus();
        }

        @Override
        public ByteString getGrpcStatusBytes() {
            return instance.getGrpcStatusBytes();
        }

        public Builder setGrpcStatus(String value) {
            copyOnWrite();
            instance.setGrpcStatus(value);
            return this;
        }

        public Builder clearGrpcStatus() {
            copyOnWrite();
            instance.clearGrpcStatus();
            return this;
        }

        @Override
        public String getBiliStatusCode() {
            return instance.getBiliStatusCode();
        }

        @Override
        public ByteString getBiliStatusCodeBytes() {
            return instance.getBiliStatusCodeBytes();
        }

        public Builder setBiliStatusCode(String value) {
            copyOnWrite();
            instance.setBiliStatusCode(value);
            return this;
        }

        public Builder clearBiliStatusCode() {
            copyOnWrite();
            instance.clearBiliStatusCode();
            return this;
        }

        @Override
        public String getXBiliRetryAfter() {
            return instance.getXBiliRetryAfter();
        }

        @Override
        public ByteString getXBiliRetryAfterBytes() {
            return instance.getXBiliRetryAfterBytes();
        }

        public Builder setXBiliRetryAfter(String value) {
            copyOnWrite();
            instance.setXBiliRetryAfter(value);
            return this;
        }

        public Builder clearXBiliRetryAfter() {
            copyOnWrite();
            instance.clearXBiliRetryAfter();
            return this;
        }

        @Override
        public String getXBiliAuroraPathRoute() {
            return instance.getXBiliAuroraPathRoute();
        }

        @Override
        public ByteString getXBiliAuroraPathRouteBytes() {
            return instance.getXBiliAuroraPathRouteBytes();
        }

        public Builder setXBiliAuroraPathRoute(String value) {
            copyOnWrite();
            instance.setXBiliAuroraPathRoute(value);
            return this;
        }

        public Builder clearXBiliAuroraPathRoute() {
            copyOnWrite();
            instance.clearXBiliAuroraPathRoute();
            return this;
        }

        @Override
        public String getXBiliAuroraZone() {
            return instance.getXBiliAuroraZone();
        }

        @Override
        public ByteString getXBiliAuroraZoneBytes() {
            return instance.getXBiliAuroraZoneBytes();
        }

        public Builder setXBiliAuroraZone(String value) {
            copyOnWrite();
            instance.setXBiliAuroraZone(value);
            return this;
        }

        public Builder clearXBiliAuroraZone() {
            copyOnWrite();
            instance.clearXBiliAuroraZone();
            return this;
        }
    }

    static {
        Header defaultInstance = new Header();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Header.class, defaultInstance);
    }
}
