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

public final class WatchProgressV2 extends GeneratedMessageLite<WatchProgressV2, WatchProgressV2.Builder> implements WatchProgressV2OrBuilder {
    public static final int VIDEO_ID_FIELD_NUMBER = 1;
    private long videoId_;
    public static final int PROGRESS_FIELD_NUMBER = 2;
    private long progress_;
    public static final int TYPE_FIELD_NUMBER = 3;
    private int type_;
    public static final int PROGRESS_END_FIELD_NUMBER = 4;
    private long progressEnd_;
    private static final WatchProgressV2 DEFAULT_INSTANCE;
    private static volatile Parser<WatchProgressV2> PARSER;

    private WatchProgressV2() {
    }

    private void clearVideoId() {
        this.videoId_ = 0L;
    }

    private void setVideoId(long value) {
        this.videoId_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
    public long getVideoId() {
        return this.videoId_;
    }

    private void clearProgress() {
        this.progress_ = 0L;
    }

    private void setProgress(long value) {
        this.progress_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
    public long getProgress() {
        return this.progress_;
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
    public int getType() {
        return this.type_;
    }

    private void clearProgressEnd() {
        this.progressEnd_ = 0L;
    }

    private void setProgressEnd(long value) {
        this.progressEnd_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
    public long getProgressEnd() {
        return this.progressEnd_;
    }

    public static WatchProgressV2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgressV2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchProgressV2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgressV2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchProgressV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static WatchProgressV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static WatchProgressV2 parseFrom(InputStream input) throws IOException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchProgressV2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchProgressV2 parseDelimitedFrom(InputStream input) throws IOException {
        return (WatchProgressV2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchProgressV2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (WatchProgressV2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static WatchProgressV2 parseFrom(CodedInputStream input) throws IOException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static WatchProgressV2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (WatchProgressV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(WatchProgressV2 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<WatchProgressV2, Builder> implements WatchProgressV2OrBuilder {
        private Builder() {
            super(WatchProgressV2.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
        public long getVideoId() {
            return ((WatchProgressV2) this.instance).getVideoId();
        }

        public Builder setVideoId(long value) {
            copyOnWrite();
            ((WatchProgressV2) this.instance).setVideoId(value);
            return this;
        }

        public Builder clearVideoId() {
            copyOnWrite();
            ((WatchProgressV2) this.instance).clearVideoId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
        public long getProgress() {
            return ((WatchProgressV2) this.instance).getProgress();
        }

        public Builder setProgress(long value) {
            copyOnWrite();
            ((WatchProgressV2) this.instance).setProgress(value);
            return this;
        }

        public Builder clearProgress() {
            copyOnWrite();
            ((WatchProgressV2) this.instance).clearProgress();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
        public int getType() {
            return ((WatchProgressV2) this.instance).getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((WatchProgressV2) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((WatchProgressV2) this.instance).clearType();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.WatchProgressV2OrBuilder
        public long getProgressEnd() {
            return ((WatchProgressV2) this.instance).getProgressEnd();
        }

        public Builder setProgressEnd(long value) {
            copyOnWrite();
            ((WatchProgressV2) this.instance).setProgressEnd(value);
            return this;
        }

        public Builder clearProgressEnd() {
            copyOnWrite();
            ((WatchProgressV2) this.instance).clearProgressEnd();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new WatchProgressV2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0004\u0004\u0002", new Object[]{"videoId_", "progress_", "type_", "progressEnd_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<WatchProgressV2> parser = PARSER;
                if (parser == null) {
                    synchronized (WatchProgressV2.class) {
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
        WatchProgressV2 defaultInstance = new WatchProgressV2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(WatchProgressV2.class, defaultInstance);
    }

    public static WatchProgressV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<WatchProgressV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
