package com.fenrafen.bilibili.metadata.fawkes;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Fawkes request header: the app key and the environment label.
 */
public final class FawkesReq extends GeneratedMessageLite<FawkesReq, FawkesReq.Builder> implements FawkesReqOrBuilder {
    public static final int APPKEY_FIELD_NUMBER = 1;
    public static final int ENV_FIELD_NUMBER = 2;
    private static final FawkesReq DEFAULT_INSTANCE;
    private static volatile Parser<FawkesReq> PARSER;
    private String appkey_ = "";
    private String env_ = "";

    private FawkesReq() {
    }

    @Override
    public String getAppkey() {
        return appkey_;
    }

    @Override
    public ByteString getAppkeyBytes() {
        return ByteString.copyFromUtf8(appkey_);
    }

    private void setAppkey(String value) {
        value.getClass();
        appkey_ = value;
    }

    private void clearAppkey() {
        appkey_ = getDefaultInstance().getAppkey();
    }

    @Override
    public String getEnv() {
        return env_;
    }

    @Override
    public ByteString getEnvBytes() {
        return ByteString.copyFromUtf8(env_);
    }

    private void setEnv(String value) {
        value.getClass();
        env_ = value;
    }

    private void clearEnv() {
        env_ = getDefaultInstance().getEnv();
    }

    public static FawkesReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FawkesReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FawkesReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FawkesReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FawkesReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FawkesReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FawkesReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FawkesReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"appkey_", "env_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<FawkesReq> parser = PARSER;
                if (parser == null) {
                    synchronized (FawkesReq.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<FawkesReq, Builder> implements FawkesReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getAppkey() {
            return instance.getAppkey();
        }

        @Override
        public ByteString getAppkeyBytes() {
            return instance.getAppkeyBytes();
        }

        public Builder setAppkey(String value) {
            copyOnWrite();
            instance.setAppkey(value);
            return this;
        }

        public Builder clearAppkey() {
            copyOnWrite();
            instance.clearAppkey();
            return this;
        }

        @Override
        public String getEnv() {
            return instance.getEnv();
        }

        @Override
        public ByteString getEnvBytes() {
            return instance.getEnvBytes();
        }

        public Builder setEnv(String value) {
            copyOnWrite();
            instance.setEnv(value);
            return this;
        }

        public Builder clearEnv() {
            copyOnWrite();
            instance.clearEnv();
            return this;
        }
    }

    static {
        FawkesReq defaultInstance = new FawkesReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FawkesReq.class, defaultInstance);
    }
}
