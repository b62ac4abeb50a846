package com.fenrafen.bilibili.broadcast.message.tv;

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
import java.util.Objects;

public final class LiveCommonNotify extends GeneratedMessageLite<LiveCommonNotify, LiveCommonNotify.Builder> implements LiveCommonNotifyOrBuilder {
    public static final int CMD_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    private static final LiveCommonNotify DEFAULT_INSTANCE;
    private static volatile Parser<LiveCommonNotify> PARSER;
    private String cmd_ = "";
    private String data_ = "";

    private LiveCommonNotify() {
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
    public String getCmd() {
        return this.cmd_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
    public ByteString getCmdBytes() {
        return ByteString.copyFromUtf8(this.cmd_);
    }

    private void setCmd(String value) {
        Objects.requireNonNull(value);
        this.cmd_ = value;
    }

    private void clearCmd() {
        this.cmd_ = getDefaultInstance().getCmd();
    }

    private void setCmdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cmd_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
    public String getData() {
        return this.data_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
    public ByteString getDataBytes() {
        return ByteString.copyFromUtf8(this.data_);
    }

    private void setData(String value) {
        Objects.requireNonNull(value);
        this.data_ = value;
    }

    private void clearData() {
        this.data_ = getDefaultInstance().getData();
    }

    private void setDataBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.data_ = value.toStringUtf8();
    }

    public static LiveCommonNotify parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveCommonNotify parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveCommonNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveCommonNotify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveCommonNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveCommonNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveCommonNotify parseFrom(InputStream input) throws IOException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveCommonNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveCommonNotify parseDelimitedFrom(InputStream input) throws IOException {
        return (LiveCommonNotify) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveCommonNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveCommonNotify) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveCommonNotify parseFrom(CodedInputStream input) throws IOException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveCommonNotify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveCommonNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LiveCommonNotify prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LiveCommonNotify, Builder> implements LiveCommonNotifyOrBuilder {
        private Builder() {
            super(LiveCommonNotify.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
        public String getCmd() {
            return ((LiveCommonNotify) this.instance).getCmd();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
        public ByteString getCmdBytes() {
            return ((LiveCommonNotify) this.instance).getCmdBytes();
        }

        public Builder setCmd(String value) {
            copyOnWrite();
            ((LiveCommonNotify) this.instance).setCmd(value);
            return this;
        }

        public Builder clearCmd() {
            copyOnWrite();
            ((LiveCommonNotify) this.instance).clearCmd();
            return this;
        }

        public Builder setCmdBytes(ByteString value) {
            copyOnWrite();
            ((LiveCommonNotify) this.instance).setCmdBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
        public String getData() {
            return ((LiveCommonNotify) this.instance).getData();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotifyOrBuilder
        public ByteString getDataBytes() {
            return ((LiveCommonNotify) this.instance).getDataBytes();
        }

        public Builder setData(String value) {
            copyOnWrite();
            ((LiveCommonNotify) this.instance).setData(value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            ((LiveCommonNotify) this.instance).clearData();
            return this;
        }

        public Builder setDataBytes(ByteString value) {
            copyOnWrite();
            ((LiveCommonNotify) this.instance).setDataBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveCommonNotify();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\u0208", new Object[]{"cmd_", "data_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LiveCommonNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (LiveCommonNotify.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static LiveCommonNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LiveCommonNotify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        LiveCommonNotify defaultInstance = new LiveCommonNotify();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LiveCommonNotify.class, defaultInstance);
    }
}
