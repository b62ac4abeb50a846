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

public final class DmLiveSwitchReload extends GeneratedMessageLite<DmLiveSwitchReload, DmLiveSwitchReload.Builder> implements DmLiveSwitchReloadOrBuilder {
    private static final DmLiveSwitchReload DEFAULT_INSTANCE;
    private static volatile Parser<DmLiveSwitchReload> PARSER = null;
    public static final int RELOAD_FIELD_NUMBER = 1;
    private boolean reload_;

    private DmLiveSwitchReload() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DmLiveSwitchReload();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"reload_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DmLiveSwitchReload> parser = PARSER;
                if (parser == null) {
                    synchronized (DmLiveSwitchReload.class) {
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

    static {
        DmLiveSwitchReload defaultInstance = new DmLiveSwitchReload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DmLiveSwitchReload.class, defaultInstance);
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReloadOrBuilder
    public boolean getReload() {
        return this.reload_;
    }

    private void setReload(boolean value) {
        this.reload_ = value;
    }

    private void clearReload() {
        this.reload_ = false;
    }

    public static DmLiveSwitchReload parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveSwitchReload parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmLiveSwitchReload parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveSwitchReload parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmLiveSwitchReload parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DmLiveSwitchReload parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DmLiveSwitchReload parseFrom(InputStream input) throws IOException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmLiveSwitchReload parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmLiveSwitchReload parseDelimitedFrom(InputStream input) throws IOException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DmLiveSwitchReload parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DmLiveSwitchReload parseFrom(CodedInputStream input) throws IOException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DmLiveSwitchReload parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DmLiveSwitchReload) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DmLiveSwitchReload prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DmLiveSwitchReload, Builder> implements DmLiveSwitchReloadOrBuilder {
        private Builder() {
            super(DmLiveSwitchReload.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReloadOrBuilder
        public boolean getReload() {
            return ((DmLiveSwitchReload) this.instance).getReload();
        }

        public Builder setReload(boolean value) {
            copyOnWrite();
            ((DmLiveSwitchReload) this.instance).setReload(value);
            return this;
        }

        public Builder clearReload() {
            copyOnWrite();
            ((DmLiveSwitchReload) this.instance).clearReload();
            return this;
        }
    }

    public static DmLiveSwitchReload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DmLiveSwitchReload> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
