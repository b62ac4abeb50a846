package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asks for the interactive-overlay (chronos) package of a service: service key, message protocol and engine version.
 */
public final class ChronosPkgReq extends GeneratedMessageLite<ChronosPkgReq, ChronosPkgReq.Builder> implements ChronosPkgReqOrBuilder {
    public static final int ENGINE_VERSION_FIELD_NUMBER = 3;
    public static final int MESSAGE_PROTOCOL_FIELD_NUMBER = 2;
    public static final int SERVICE_KEY_FIELD_NUMBER = 1;
    private static final ChronosPkgReq DEFAULT_INSTANCE;
    private static volatile Parser<ChronosPkgReq> PARSER;
    private String serviceKey_ = "";
    private String messageProtocol_ = "";
    private String engineVersion_ = "";

    private ChronosPkgReq() {
    }

    @Override
    public String getServiceKey() {
        return serviceKey_;
    }

    @Override
    public ByteString getServiceKeyBytes() {
        return ByteString.copyFromUtf8(serviceKey_);
    }

    private void setServiceKey(String value) {
        value.getClass();
        serviceKey_ = value;
    }

    private void clearServiceKey() {
        serviceKey_ = getDefaultInstance().getServiceKey();
    }

    @Override
    public String getMessageProtocol() {
        return messageProtocol_;
    }

    @Override
    public ByteString getMessageProtocolBytes() {
        return ByteString.copyFromUtf8(messageProtocol_);
    }

    private void setMessageProtocol(String value) {
        value.getClass();
        messageProtocol_ = value;
    }

    private void clearMessageProtocol() {
        messageProtocol_ = getDefaultInstance().getMessageProtocol();
    }

    @Override
    public String getEngineVersion() {
        return engineVersion_;
    }

    @Override
    public ByteString getEngineVersionBytes() {
        return ByteString.copyFromUtf8(engineVersion_);
    }

    private void setEngineVersion(String value) {
        value.getClass();
        engineVersion_ = value;
    }

    private void clearEngineVersion() {
        engineVersion_ = getDefaultInstance().getEngineVersion();
    }

    public static ChronosPkgReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChronosPkgReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChronosPkgReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChronosPkgReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ChronosPkgReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ChronosPkgReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ChronosPkgReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChronosPkgReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"serviceKey_", "messageProtocol_", "engineVersion_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ChronosPkgReq> parser = PARSER;
                if (parser == null) {
                    synchronized (ChronosPkgReq.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ChronosPkgReq, Builder> implements ChronosPkgReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getServiceKey() {
            return instance.getServiceKey();
        }

        @Override
        public ByteString getServiceKeyBytes() {
            return instance.getServiceKeyBytes();
        }

        public Builder setServiceKey(String value) {
            copyOnWrite();
            instance.setServiceKey(value);
            return this;
        }

        public Builder clearServiceKey() {
            copyOnWrite();
            instance.clearServiceKey();
            return this;
        }

        @Override
        public String getMessageProtocol() {
            return instance.getMessageProtocol();
        }

        @Override
        public ByteString getMessageProtocolBytes() {
            return instance.getMessageProtocolBytes();
        }

        public Builder setMessageProtocol(String value) {
            copyOnWrite();
            instance.setMessageProtocol(value);
            return this;
        }

        public Builder clearMessageProtocol() {
            copyOnWrite();
            instance.clearMessageProtocol();
            return this;
        }

        @Override
        public String getEngineVersion() {
            return instance.getEngineVersion();
        }

        @Override
        public ByteString getEngineVersionBytes() {
            return instance.getEngineVersionBytes();
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }

        public Builder clearEngineVersion() {
            copyOnWrite();
            instance.clearEngineVersion();
            return this;
        }
    }

    static {
        ChronosPkgReq defaultInstance = new ChronosPkgReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ChronosPkgReq.class, defaultInstance);
    }
}
