package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The sampling decision made for a call's host and path, and its rate.
 */
public final class RpcSample extends GeneratedMessageLite<RpcSample, RpcSample.Builder> implements RpcSampleOrBuilder {
    public static final int IS_SAMPLED_FIELD_NUMBER = 2;
    public static final int RATE_FIELD_NUMBER = 1;
    private static final RpcSample DEFAULT_INSTANCE;
    private static volatile Parser<RpcSample> PARSER;
    private float rate_;
    private boolean isSampled_;

    private RpcSample() {
    }

    @Override
    public float getRate() {
        return rate_;
    }

    private void setRate(float value) {
        rate_ = value;
    }

    private void clearRate() {
        rate_ = 0.0f;
    }

    @Override
    public boolean getIsSampled() {
        return isSampled_;
    }

    private void setIsSampled(boolean value) {
        isSampled_ = value;
    }

    private void clearIsSampled() {
        isSampled_ = false;
    }

    public static RpcSample parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RpcSample parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RpcSample parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RpcSample parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RpcSample prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RpcSample getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RpcSample> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RpcSample();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"rate_", "isSampled_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RpcSample> parser = PARSER;
                if (parser == null) {
                    synchronized (RpcSample.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RpcSample, Builder> implements RpcSampleOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public float getRate() {
            return instance.getRate();
        }

        public Builder setRate(float value) {
            copyOnWrite();
            instance.setRate(value);
            return this;
        }

        public Builder clearRate() {
            copyOnWrite();
            instance.clearRate();
            return this;
        }

        @Override
        public boolean getIsSampled() {
            return instance.getIsSampled();
        }

        public Builder setIsSampled(boolean value) {
            copyOnWrite();
            instance.setIsSampled(value);
            return this;
        }

        public Builder clearIsSampled() {
            copyOnWrite();
            instance.clearIsSampled();
            return this;
        }
    }

    static {
        RpcSample defaultInstance = new RpcSample();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RpcSample.class, defaultInstance);
    }
}
