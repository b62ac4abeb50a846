package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class EsportsNotify extends GeneratedMessageLite<EsportsNotify, EsportsNotify.Builder> implements EsportsNotifyOrBuilder {
    public static final int CID_FIELD_NUMBER = 1;
    private static final EsportsNotify DEFAULT_INSTANCE = new EsportsNotify();
    private static volatile Parser<EsportsNotify> PARSER = null;
    private long cid_;

    static {
        GeneratedMessageLite.registerDefaultInstance(EsportsNotify.class, DEFAULT_INSTANCE);
    }

    private EsportsNotify() {
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    public static EsportsNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(EsportsNotify prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static EsportsNotify parseDelimitedFrom(InputStream input) throws IOException {
        return (EsportsNotify) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EsportsNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (EsportsNotify) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EsportsNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EsportsNotify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EsportsNotify parseFrom(CodedInputStream input) throws IOException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EsportsNotify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EsportsNotify parseFrom(InputStream input) throws IOException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static EsportsNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EsportsNotify parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EsportsNotify parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EsportsNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static EsportsNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (EsportsNotify) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<EsportsNotify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EsportsNotify();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002", new Object[]{"cid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<EsportsNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (EsportsNotify.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public long getCid() {
        return this.cid_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EsportsNotify, Builder> implements EsportsNotifyOrBuilder {
        public Builder clearCid() {
            copyOnWrite();
            ((EsportsNotify) this.instance).clearCid();
            return this;
        }

        @Override
        public long getCid() {
            return ((EsportsNotify) this.instance).getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((EsportsNotify) this.instance).setCid(value);
            return this;
        }

        private Builder() {
            super(EsportsNotify.DEFAULT_INSTANCE);
        }
    }
}
