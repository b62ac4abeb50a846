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

public final class MainRedDotReply extends GeneratedMessageLite<MainRedDotReply, MainRedDotReply.Builder> implements MainRedDotReplyOrBuilder {
    private static final MainRedDotReply DEFAULT_INSTANCE;
    public static final int MID_FIELD_NUMBER = 1;
    private static volatile Parser<MainRedDotReply> PARSER;
    private long mid_;
    public static final int REDDOT_FIELD_NUMBER = 2;
    private long reddot_;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<MainRedDotReply, MainRedDotReply.Builder> implements MainRedDotReplyOrBuilder {
        @Override // com.fenrafen.bilibili.broadcast.message.tv.MainRedDotReplyOrBuilder
        public long getMid() {
            return ((MainRedDotReply) this.instance).getMid();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.MainRedDotReplyOrBuilder
        public long getReddot() {
            return ((MainRedDotReply) this.instance).getReddot();
        }

        private Builder() {
            super(MainRedDotReply.DEFAULT_INSTANCE);
        }

        public Builder clearMid() {
            copyOnWrite();
            ((MainRedDotReply) this.instance).clearMid();
            return this;
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((MainRedDotReply) this.instance).setMid(value);
            return this;
        }

        public Builder clearReddot() {
            copyOnWrite();
            ((MainRedDotReply) this.instance).clearReddot();
            return this;
        }

        public Builder setReddot(long value) {
            copyOnWrite();
            ((MainRedDotReply) this.instance).setReddot(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MainRedDotReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"mid_", "reddot_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MainRedDotReply> parser = PARSER;
                if (parser == null) {
                    synchronized (MainRedDotReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        MainRedDotReply defaultInstance = new MainRedDotReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MainRedDotReply.class, defaultInstance);
    }

    private MainRedDotReply() {
    }

    public static MainRedDotReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MainRedDotReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MainRedDotReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MainRedDotReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MainRedDotReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MainRedDotReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MainRedDotReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MainRedDotReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MainRedDotReply parseFrom(InputStream input) throws IOException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MainRedDotReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MainRedDotReply parseDelimitedFrom(InputStream input) throws IOException {
        return (MainRedDotReply) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MainRedDotReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MainRedDotReply) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MainRedDotReply parseFrom(CodedInputStream input) throws IOException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MainRedDotReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MainRedDotReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void clearReddot() {
        this.reddot_ = 0;
    }

    private void setReddot(long value) {
        this.reddot_ = value;
    }

    public static Parser<MainRedDotReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.MainRedDotReplyOrBuilder
    public long getMid() {
        return this.mid_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.MainRedDotReplyOrBuilder
    public long getReddot() {
        return this.reddot_;
    }
}
