package com.fenrafen.bilibili.community.service.dm.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InlinePlayerDanmakuSwitch extends GeneratedMessageLite<InlinePlayerDanmakuSwitch, InlinePlayerDanmakuSwitch.Builder> implements InlinePlayerDanmakuSwitchOrBuilder {
    private static final InlinePlayerDanmakuSwitch DEFAULT_INSTANCE = new InlinePlayerDanmakuSwitch();
    private static volatile Parser<InlinePlayerDanmakuSwitch> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private boolean value_;

    private InlinePlayerDanmakuSwitch() {
    }

    @Override // com.fenrafen.bilibili.community.service.dm.v1.InlinePlayerDanmakuSwitchOrBuilder
    public boolean getValue() {
        return this.value_;
    }

    private void setValue(boolean value) {
        this.value_ = value;
    }

    private void clearValue() {
        this.value_ = false;
    }

    public static InlinePlayerDanmakuSwitch parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(InputStream input) throws IOException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InlinePlayerDanmakuSwitch parseDelimitedFrom(InputStream input) throws IOException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InlinePlayerDanmakuSwitch parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(CodedInputStream input) throws IOException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InlinePlayerDanmakuSwitch parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InlinePlayerDanmakuSwitch) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InlinePlayerDanmakuSwitch prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<InlinePlayerDanmakuSwitch, Builder> implements InlinePlayerDanmakuSwitchOrBuilder {
        private Builder() {
            super(InlinePlayerDanmakuSwitch.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.community.service.dm.v1.InlinePlayerDanmakuSwitchOrBuilder
        public boolean getValue() {
            return ((InlinePlayerDanmakuSwitch) this.instance).getValue();
        }

        public Builder setValue(boolean value) {
            copyOnWrite();
            ((InlinePlayerDanmakuSwitch) this.instance).setValue(value);
            return this;
        }

        public Builder clearValue() {
            copyOnWrite();
            ((InlinePlayerDanmakuSwitch) this.instance).clearValue();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InlinePlayerDanmakuSwitch();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"value_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InlinePlayerDanmakuSwitch> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (InlinePlayerDanmakuSwitch.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            Parser<InlinePlayerDanmakuSwitch> newDefaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            tmpPARSER = newDefaultInstanceBasedParser;
                            PARSER = newDefaultInstanceBasedParser;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(InlinePlayerDanmakuSwitch.class, DEFAULT_INSTANCE);
    }

    public static InlinePlayerDanmakuSwitch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InlinePlayerDanmakuSwitch> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
