package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class WatchProgress extends GeneratedMessageLite<WatchProgress, WatchProgress.Builder> implements WatchProgressOrBuilder {
    public static final int LAST_EP_ID_FIELD_NUMBER = 1;
    private int lastEpId_;
    public static final int LAST_EP_INDEX_FIELD_NUMBER = 2;
    private int lastEpIndex_;
    public static final int LAST_TIME_FIELD_NUMBER = 3;
    private long lastTime_;
    private static final WatchProgress DEFAULT_INSTANCE;
    private static volatile Parser<WatchProgress> PARSER;

    private WatchProgress() {
    }

    private void clearLastEpId() {
        this.lastEpId_ = 0;
    }

    private void setLastEpId(int value) {
        this.lastEpId_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressOrBuilder
    public int getLastEpId() {
        return this.lastEpId_;
    }

    private void clearLastEpIndex() {
        this.lastEpIndex_ = 0;
    }

    private void setLastEpIndex(int value) {
        this.lastEpIndex_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressOrBuilder
    public int getLastEpIndex() {
        return this.lastEpIndex_;
    }

    private void clearLastTime() {
        this.lastTime_ = 0L;
    }

    private void setLastTime(long value) {
        this.lastTime_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressOrBuilder
    public long getLastTime() {
        return this.lastTime_;
    }

    public static WatchProgress parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgress parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchProgress parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgress parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchProgress parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgress parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchProgress parseFrom(InputStream input) throws IOException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchProgress parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchProgress parseDelimitedFrom(InputStream input) throws IOException {
        return (WatchProgress) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchProgress parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (WatchProgress) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchProgress parseFrom(CodedInputStream input) throws IOException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchProgress parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (WatchProgress) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchProgress prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchProgress, Builder> implements WatchProgressOrBuilder {
        private Builder() {
            super(WatchProgress.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressOrBuilder
        public int getLastEpId() {
            return ((WatchProgress) this.instance).getLastEpId();
        }

        public Builder setLastEpId(int value) {
            copyOnWrite();
            ((WatchProgress) this.instance).setLastEpId(value);
            return this;
        }

        public Builder clearLastEpId() {
            copyOnWrite();
            ((WatchProgress) this.instance).clearLastEpId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressOrBuilder
        public int getLastEpIndex() {
            return ((WatchProgress) this.instance).getLastEpIndex();
        }

        public Builder setLastEpIndex(int value) {
            copyOnWrite();
            ((WatchProgress) this.instance).setLastEpIndex(value);
            return this;
        }

        public Builder clearLastEpIndex() {
            copyOnWrite();
            ((WatchProgress) this.instance).clearLastEpIndex();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressOrBuilder
        public long getLastTime() {
            return ((WatchProgress) this.instance).getLastTime();
        }

        public Builder setLastTime(long value) {
            copyOnWrite();
            ((WatchProgress) this.instance).setLastTime(value);
            return this;
        }

        public Builder clearLastTime() {
            copyOnWrite();
            ((WatchProgress) this.instance).clearLastTime();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchProgress();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0002", new Object[]{"lastEpId_", "lastEpIndex_", "lastTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchProgress> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchProgress.class) {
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
        WatchProgress defaultInstance = new WatchProgress();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WatchProgress.class, defaultInstance);
    }

    public static WatchProgress getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchProgress> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
