package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LiveInfo extends GeneratedMessageLite<LiveInfo, LiveInfo.Builder> implements LiveInfoOrBuilder {
    public static final int IS_LIVING_FIELD_NUMBER = 1;
    private static volatile Parser<LiveInfo> PARSER;
    public static final int URI_FIELD_NUMBER = 2;
    private static final LiveInfo DEFAULT_INSTANCE = new LiveInfo();

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LiveInfoOrBuilder
    public int getIsLiving() {
        return this.isLiving_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LiveInfoOrBuilder
    public String getUri() {
        return this.uri_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LiveInfoOrBuilder
    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    private LiveInfo() {
    }

    private int isLiving_;
    private String uri_ = "";

    private void setIsLiving(int value) {
        this.isLiving_ = value;
    }

    private void clearIsLiving() {
        this.isLiving_ = 0;
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void setUriBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    public static LiveInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveInfo parseFrom(InputStream input) throws IOException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveInfo parseDelimitedFrom(InputStream input) throws IOException {
        return (LiveInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveInfo parseFrom(CodedInputStream input) throws IOException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LiveInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LiveInfo, Builder> implements LiveInfoOrBuilder {
        private Builder() {
            super(LiveInfo.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LiveInfoOrBuilder
        public int getIsLiving() {
            return ((LiveInfo) this.instance).getIsLiving();
        }

        public Builder setIsLiving(int value) {
            copyOnWrite();
            ((LiveInfo) this.instance).setIsLiving(value);
            return this;
        }

        public Builder clearIsLiving() {
            copyOnWrite();
            ((LiveInfo) this.instance).clearIsLiving();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LiveInfoOrBuilder
        public String getUri() {
            return ((LiveInfo) this.instance).getUri();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LiveInfoOrBuilder
        public ByteString getUriBytes() {
            return ((LiveInfo) this.instance).getUriBytes();
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((LiveInfo) this.instance).setUri(value);
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((LiveInfo) this.instance).clearUri();
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((LiveInfo) this.instance).setUriBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", new Object[]{"isLiving_", "uri_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<LiveInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (LiveInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(LiveInfo.class, DEFAULT_INSTANCE);
    }

    public static LiveInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LiveInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
