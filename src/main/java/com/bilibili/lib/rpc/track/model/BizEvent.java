package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The outcome of one moss (gRPC) call: transport, gRPC status, business code.
 */
public final class BizEvent extends GeneratedMessageLite<BizEvent, BizEvent.Builder> implements BizEventOrBuilder {
    public static final int BIZ_CODE_FIELD_NUMBER = 15;
    public static final int BIZ_MESSAGE_FIELD_NUMBER = 16;
    public static final int DURATION_FIELD_NUMBER = 9;
    public static final int EXCEPTION_MESSAGE_FIELD_NUMBER = 18;
    public static final int EXCEPTION_NAME_FIELD_NUMBER = 17;
    public static final int GRPC_CODE_FIELD_NUMBER = 13;
    public static final int GRPC_MESSAGE_FIELD_NUMBER = 14;
    public static final int HOST_FIELD_NUMBER = 5;
    public static final int IS_BIZ_ERROR_FIELD_NUMBER = 11;
    public static final int IS_PROTO_ERROR_FIELD_NUMBER = 12;
    public static final int IS_SUCCESS_FIELD_NUMBER = 10;
    public static final int PATH_FIELD_NUMBER = 6;
    public static final int PROTO_EXCEPTION_MESSAGE_FIELD_NUMBER = 20;
    public static final int PROTO_EXCEPTION_NAME_FIELD_NUMBER = 19;
    public static final int REQUEST_TIME_FIELD_NUMBER = 7;
    public static final int RESPONSE_TIME_FIELD_NUMBER = 8;
    public static final int SCHEMA_FIELD_NUMBER = 4;
    public static final int TRACE_ID_FIELD_NUMBER = 2;
    public static final int TUNNEL_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 3;
    private static final BizEvent DEFAULT_INSTANCE;
    private static volatile Parser<BizEvent> PARSER;
    private int tunnel_;
    private String traceId_ = "";
    private String url_ = "";
    private String schema_ = "";
    private String host_ = "";
    private String path_ = "";
    private long requestTime_;
    private long responseTime_;
    private long duration_;
    private boolean isSuccess_;
    private boolean isBizError_;
    private boolean isProtoError_;
    private int grpcCode_;
    private String grpcMessage_ = "";
    private int bizCode_;
    private String bizMessage_ = "";
    private String exceptionName_ = "";
    private String exceptionMessage_ = "";
    private String protoExceptionName_ = "";
    private String protoExceptionMessage_ = "";

    private BizEvent() {
    }

    @Override
    public int getTunnelValue() {
        return tunnel_;
    }

    @Override
    public Tunnel getTunnel() {
        Tunnel result = Tunnel.forNumber(tunnel_);
        return result == null ? Tunnel.UNRECOGNIZED : result;
    }

    private void setTunnelValue(int value) {
        tunnel_ = value;
    }

    private void setTunnel(Tunnel value) {
        tunnel_ = value.getNumber();
    }

    private void clearTunnel() {
        tunnel_ = 0;
    }

    @Override
    public String getTraceId() {
        return traceId_;
    }

    @Override
    public ByteString getTraceIdBytes() {
        return ByteString.copyFromUtf8(traceId_);
    }

    private void setTraceId(String value) {
        value.getClass();
        traceId_ = value;
    }

    private void clearTraceId() {
        traceId_ = getDefaultInstance().getTraceId();
    }

    @Override
    public String getUrl() {
        return url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    private void setUrl(String value) {
        value.getClass();
        url_ = value;
    }

    private void clearUrl() {
        url_ = getDefaultInstance().getUrl();
    }

    @Override
    public String getSchema() {
        return schema_;
    }

    @Override
    public ByteString getSchemaBytes() {
        return ByteString.copyFromUtf8(schema_);
    }

    private void setSchema(String value) {
        value.getClass();
        schema_ = value;
    }

    private void clearSchema() {
        schema_ = getDefaultInstance().getSchema();
    }

    @Override
    public String getHost() {
        return host_;
    }

    @Override
    public ByteString getHostBytes() {
        return ByteString.copyFromUtf8(host_);
    }

    private void setHost(String value) {
        value.getClass();
        host_ = value;
    }

    private void clearHost() {
        host_ = getDefaultInstance().getHost();
    }

    @Override
    public String getPath() {
        return path_;
    }

    @Override
    public ByteString getPathBytes() {
        return ByteString.copyFromUtf8(path_);
    }

    private void setPath(String value) {
        value.getClass();
        path_ = value;
    }

    private void clearPath() {
        path_ = getDefaultInstance().getPath();
    }

    @Override
    public long getRequestTime() {
        return requestTime_;
    }

    private void setRequestTime(long value) {
        requestTime_ = value;
    }

    private void clearRequestTime() {
        requestTime_ = 0L;
    }

    @Override
    public long getResponseTime() {
        return responseTime_;
    }

    private void setResponseTime(long value) {
        responseTime_ = value;
    }

    private void clearResponseTime() {
        responseTime_ = 0L;
    }

    @Override
    public long getDuration() {
        return duration_;
    }

    private void setDuration(long value) {
        duration_ = value;
    }

    private void clearDuration() {
        duration_ = 0L;
    }

    @Override
    public boolean getIsSuccess() {
        return isSuccess_;
    }

    private void setIsSuccess(boolean value) {
        isSuccess_ = value;
    }

    private void clearIsSuccess() {
        isSuccess_ = false;
    }

    @Override
    public boolean getIsBizError() {
        return isBizError_;
    }

    private void setIsBizError(boolean value) {
        isBizError_ = value;
    }

    private void clearIsBizError() {
        isBizError_ = false;
    }

    @Override
    public boolean getIsProtoError() {
        return isProtoError_;
    }

    private void setIsProtoError(boolean value) {
        isProtoError_ = value;
    }

    private void clearIsProtoError() {
        isProtoError_ = false;
    }

    @Override
    public int getGrpcCode() {
        return grpcCode_;
    }

    private void setGrpcCode(int value) {
        grpcCode_ = value;
    }

    private void clearGrpcCode() {
        grpcCode_ = 0;
    }

    @Override
    public String getGrpcMessage() {
        return grpcMessage_;
    }

    @Override
    public ByteString getGrpcMessageBytes() {
        return ByteString.copyFromUtf8(grpcMessage_);
    }

    private void setGrpcMessage(String value) {
        value.getClass();
        grpcMessage_ = value;
    }

    private void clearGrpcMessage() {
        grpcMessage_ = getDefaultInstance().getGrpcMessage();
    }

    @Override
    public int getBizCode() {
        return bizCode_;
    }

    private void setBizCode(int value) {
        bizCode_ = value;
    }

    private void clearBizCode() {
        bizCode_ = 0;
    }

    @Override
    public String getBizMessage() {
        return bizMessage_;
    }

    @Override
    public ByteString getBizMessageBytes() {
        return ByteString.copyFromUtf8(bizMessage_);
    }

    private void setBizMessage(String value) {
        value.getClass();
        bizMessage_ = value;
    }

    private void clearBizMessage() {
        bizMessage_ = getDefaultInstance().getBizMessage();
    }

    @Override
    public String getExceptionName() {
        return exceptionName_;
    }

    @Override
    public ByteString getExceptionNameBytes() {
        return ByteString.copyFromUtf8(exceptionName_);
    }

    private void setExceptionName(String value) {
        value.getClass();
        exceptionName_ = value;
    }

    private void clearExceptionName() {
        exceptionName_ = getDefaultInstance().getExceptionName();
    }

    @Override
    public String getExceptionMessage() {
        return exceptionMessage_;
    }

    @Override
    public ByteString getExceptionMessageBytes() {
        return ByteString.copyFromUtf8(exceptionMessage_);
    }

    private void setExceptionMessage(String value) {
        value.getClass();
        exceptionMessage_ = value;
    }

    private void clearExceptionMessage() {
        exceptionMessage_ = getDefaultInstance().getExceptionMessage();
    }

    @Override
    public String getProtoExceptionName() {
        return protoExceptionName_;
    }

    @Override
    public ByteString getProtoExceptionNameBytes() {
        return ByteString.copyFromUtf8(protoExceptionName_);
    }

    private void setProtoExceptionName(String value) {
        value.getClass();
        protoExceptionName_ = value;
    }

    private void clearProtoExceptionName() {
        protoExceptionName_ = getDefaultInstance().getProtoExceptionName();
    }

    @Override
    public String getProtoExceptionMessage() {
        return protoExceptionMessage_;
    }

    @Override
    public ByteString getProtoExceptionMessageBytes() {
        return ByteString.copyFromUtf8(protoExceptionMessage_);
    }

    private void setProtoExceptionMessage(String value) {
        value.getClass();
        protoExceptionMessage_ = value;
    }

    private void clearProtoExceptionMessage() {
        protoExceptionMessage_ = getDefaultInstance().getProtoExceptionMessage();
    }

    public static BizEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BizEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static BizEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static BizEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BizEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static BizEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<BizEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new BizEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"tunnel_", "traceId_", "url_", "schema_", "host_", "path_", "requestTime_", "responseTime_", "duration_", "isSuccess_", "isBizError_", "isProtoError_", "grpcCode_", "grpcMessage_", "bizCode_", "bizMessage_", "exceptionName_", "exceptionMessage_", "protoExceptionName_", "protoExceptionMessage_"};
                String info = "\u0000\u0014\u0000\u0000\u0001\u0014\u0014\u0000\u0000\u0000\u0001\u000c\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\u0008\u0002\u0009\u0002\n\u0007\u000b\u0007\u000c\u0007\r\u0004\u000e\u0208\u000f\u0004\u0010\u0208\u0011\u0208\u0012\u0208\u0013\u0208\u0014\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<BizEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (BizEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<BizEvent, Builder> implements BizEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getTunnelValue() {
            return instance.getTunnelValue();
        }

        @Override
        public Tunnel getTunnel() {
            return instance.getTunnel();
        }

        public Builder setTunnelValue(int value) {
            copyOnWrite();
            instance.setTunnelValue(value);
            return this;
        }

        public Builder setTunnel(Tunnel value) {
            copyOnWrite();
            instance.setTunnel(value);
            return this;
        }

        public Builder clearTunnel() {
            copyOnWrite();
            instance.clearTunnel();
            return this;
        }

        @Override
        public String getTraceId() {
            return instance.getTraceId();
        }

        @Override
        public ByteString getTraceIdBytes() {
            return instance.getTraceIdBytes();
        }

        public Builder setTraceId(String value) {
            copyOnWrite();
            instance.setTraceId(value);
            return this;
        }

        public Builder clearTraceId() {
            copyOnWrite();
            instance.clearTraceId();
            return this;
        }

        @Override
        public String getUrl() {
            return instance.getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return instance.getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }

        @Override
        public String getSchema() {
            return instance.getSchema();
        }

        @Override
        public ByteString getSchemaBytes() {
            return instance.getSchemaBytes();
        }

        public Builder setSchema(String value) {
            copyOnWrite();
            instance.setSchema(value);
            return this;
        }

        public Builder clearSchema() {
            copyOnWrite();
            instance.clearSchema();
            return this;
        }

        @Override
        public String getHost() {
            return instance.getHost();
        }

        @Override
        public ByteString getHostBytes() {
            return instance.getHostBytes();
        }

        public Builder setHost(String value) {
            copyOnWrite();
            instance.setHost(value);
            return this;
        }

        public Builder clearHost() {
            copyOnWrite();
            instance.clearHost();
            return this;
        }

        @Override
        public String getPath() {
            return instance.getPath();
        }

        @Override
        public ByteString getPathBytes() {
            return instance.getPathBytes();
        }

        public Builder setPath(String value) {
            copyOnWrite();
            instance.setPath(value);
            return this;
        }

        public Builder clearPath() {
            copyOnWrite();
            instance.clearPath();
            return this;
        }

        @Override
        public long getRequestTime() {
            return instance.getRequestTime();
        }

        public Builder setRequestTime(long value) {
            copyOnWrite();
            instance.setRequestTime(value);
            return this;
        }

        public Builder clearRequestTime() {
            copyOnWrite();
            instance.clearRequestTime();
            return this;
        }

        @Override
        public long getResponseTime() {
            return instance.getResponseTime();
        }

        public Builder setResponseTime(long value) {
            copyOnWrite();
            instance.setResponseTime(value);
            return this;
        }

        public Builder clearResponseTime() {
            copyOnWrite();
            instance.clearResponseTime();
            return this;
        }

        @Override
        public long getDuration() {
            return instance.getDuration();
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            instance.clearDuration();
            return this;
        }

        @Override
        public boolean getIsSuccess() {
            return instance.getIsSuccess();
        }

        public Builder setIsSuccess(boolean value) {
            copyOnWrite();
            instance.setIsSuccess(value);
            return this;
        }

        public Builder clearIsSuccess() {
            copyOnWrite();
            instance.clearIsSuccess();
            return this;
        }

        @Override
        public boolean getIsBizError() {
            return instance.getIsBizError();
        }

        public Builder setIsBizError(boolean value) {
            copyOnWrite();
            instance.setIsBizError(value);
            return this;
        }

        public Builder clearIsBizError() {
            copyOnWrite();
            instance.clearIsBizError();
            return this;
        }

        @Override
        public boolean getIsProtoError() {
            return instance.getIsProtoError();
        }

        public Builder setIsProtoError(boolean value) {
            copyOnWrite();
            instance.setIsProtoError(value);
            return this;
        }

        public Builder clearIsProtoError() {
            copyOnWrite();
            instance.clearIsProtoError();
            return this;
        }

        @Override
        public int getGrpcCode() {
            return instance.getGrpcCode();
        }

        public Builder setGrpcCode(int value) {
            copyOnWrite();
            instance.setGrpcCode(value);
            return this;
        }

        public Builder clearGrpcCode() {
            copyOnWrite();
            instance.clearGrpcCode();
            return this;
        }

        @Override
        public String getGrpcMessage() {
            return instance.getGrpcMessage();
        }

        @Override
        public ByteString getGrpcMessageBytes() {
            return instance.getGrpcMessageBytes();
        }

        public Builder setGrpcMessage(String value) {
            copyOnWrite();
            instance.setGrpcMessage(value);
            return this;
        }

        public Builder clearGrpcMessage() {
            copyOnWrite();
            instance.clearGrpcMessage();
            return this;
        }

        @Override
        public int getBizCode() {
            return instance.getBizCode();
        }

        public Builder setBizCode(int value) {
            copyOnWrite();
            instance.setBizCode(value);
            return this;
        }

        public Builder clearBizCode() {
            copyOnWrite();
            instance.clearBizCode();
            return this;
        }

        @Override
        public String getBizMessage() {
            return instance.getBizMessage();
        }

        @Override
        public ByteString getBizMessageBytes() {
            return instance.getBizMessageBytes();
        }

        public Builder setBizMessage(String value) {
            copyOnWrite();
            instance.setBizMessage(value);
            return this;
        }

        public Builder clearBizMessage() {
            copyOnWrite();
            instance.clearBizMessage();
            return this;
        }

        @Override
        public String getExceptionName() {
            return instance.getExceptionName();
        }

        @Override
        public ByteString getExceptionNameBytes() {
            return instance.getExceptionNameBytes();
        }

        public Builder setExceptionName(String value) {
            copyOnWrite();
            instance.setExceptionName(value);
            return this;
        }

        public Builder clearExceptionName() {
            copyOnWrite();
            instance.clearExceptionName();
            return this;
        }

        @Override
        public String getExceptionMessage() {
            return instance.getExceptionMessage();
        }

        @Override
        public ByteString getExceptionMessageBytes() {
            return instance.getExceptionMessageBytes();
        }

        public Builder setExceptionMessage(String value) {
            copyOnWrite();
            instance.setExceptionMessage(value);
            return this;
        }

        public Builder clearExceptionMessage() {
            copyOnWrite();
            instance.clearExceptionMessage();
            return this;
        }

        @Override
        public String getProtoExceptionName() {
            return instance.getProtoExceptionName();
        }

        @Override
        public ByteString getProtoExceptionNameBytes() {
            return instance.getProtoExceptionNameBytes();
        }

        public Builder setProtoExceptionName(String value) {
            copyOnWrite();
            instance.setProtoExceptionName(value);
            return this;
        }

        public Builder clearProtoExceptionName() {
            copyOnWrite();
            instance.clearProtoExceptionName();
            return this;
        }

        @Override
        public String getProtoExceptionMessage() {
            return instance.getProtoExceptionMessage();
        }

        @Override
        public ByteString getProtoExceptionMessageBytes() {
            return instance.getProtoExceptionMessageBytes();
        }

        public Builder setProtoExceptionMessage(String value) {
            copyOnWrite();
            instance.setProtoExceptionMessage(value);
            return this;
        }

        public Builder clearProtoExceptionMessage() {
            copyOnWrite();
            instance.clearProtoExceptionMessage();
            return this;
        }
    }

    static {
        BizEvent defaultInstance = new BizEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(BizEvent.class, defaultInstance);
    }
}
