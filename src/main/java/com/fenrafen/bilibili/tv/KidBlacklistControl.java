package com.fenrafen.bilibili.tv;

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

public final class KidBlacklistControl extends GeneratedMessageLite<KidBlacklistControl, KidBlacklistControl.Builder> implements KidBlacklistControlOrBuilder {
    public static final int BLOCKED_FIELD_NUMBER = 1;
    public static final int COVER_FIELD_NUMBER = 2;
    private static final KidBlacklistControl DEFAULT_INSTANCE = new KidBlacklistControl();
    private static volatile Parser<KidBlacklistControl> PARSER = null;
    private boolean blocked_;
    private String cover_ = "";

    private KidBlacklistControl() {
    }

    public String getCover() {
        return this.cover_;
    }

    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    public static KidBlacklistControl parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setBlocked(boolean value) {
        this.blocked_ = value;
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void setCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    public static KidBlacklistControl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static KidBlacklistControl parseDelimitedFrom(InputStream input) throws IOException {
        return (KidBlacklistControl) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KidBlacklistControl();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002Ȉ", new Object[]{"blocked_", "cover_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<KidBlacklistControl> parser = PARSER;
                if (parser == null) {
                    synchronized (KidBlacklistControl.class) {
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

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static KidBlacklistControl parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (KidBlacklistControl) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KidBlacklistControl parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KidBlacklistControl parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KidBlacklistControl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KidBlacklistControl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static KidBlacklistControl parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KidBlacklistControl parseFrom(InputStream input) throws IOException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KidBlacklistControl parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static KidBlacklistControl parseFrom(CodedInputStream input) throws IOException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static KidBlacklistControl parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (KidBlacklistControl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(KidBlacklistControl prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private void clearBlocked() {
        this.blocked_ = false;
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    public static Parser<KidBlacklistControl> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public boolean getBlocked() {
        return this.blocked_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<KidBlacklistControl, Builder> implements KidBlacklistControlOrBuilder {
        private Builder() {
            super(KidBlacklistControl.DEFAULT_INSTANCE);
        }

        public boolean getBlocked() {
            return ((KidBlacklistControl) this.instance).getBlocked();
        }

        public Builder setBlocked(boolean value) {
            copyOnWrite();
            ((KidBlacklistControl) this.instance).setBlocked(value);
            return this;
        }

        public Builder clearBlocked() {
            copyOnWrite();
            ((KidBlacklistControl) this.instance).clearBlocked();
            return this;
        }

        public String getCover() {
            return ((KidBlacklistControl) this.instance).getCover();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((KidBlacklistControl) this.instance).setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((KidBlacklistControl) this.instance).clearCover();
            return this;
        }

        public ByteString getCoverBytes() {
            return ((KidBlacklistControl) this.instance).getCoverBytes();
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((KidBlacklistControl) this.instance).setCoverBytes(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(KidBlacklistControl.class, DEFAULT_INSTANCE);
    }
}
