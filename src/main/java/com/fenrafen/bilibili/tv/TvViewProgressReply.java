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

public final class TvViewProgressReply extends GeneratedMessageLite<TvViewProgressReply, TvViewProgressReply.Builder> implements TvViewProgressReplyOrBuilder {
    public static final int CHRONOS_FIELD_NUMBER = 2;
    private static final TvViewProgressReply DEFAULT_INSTANCE = new TvViewProgressReply();
    private static volatile Parser<TvViewProgressReply> PARSER = null;
    public static final int VIDEO_GUIDE_FIELD_NUMBER = 1;
    private Chronos chronos_;
    private VideoGuide videoGuide_;

    public static final class Builder extends GeneratedMessageLite.Builder<TvViewProgressReply, Builder> implements TvViewProgressReplyOrBuilder {
        private Builder() {
            super(TvViewProgressReply.DEFAULT_INSTANCE);
        }

        public Builder setVideoGuide(VideoGuide value) {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).setVideoGuide(value);
            return this;
        }

        public Builder setVideoGuide(VideoGuide.Builder builderForValue) {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).setVideoGuide(builderForValue.build());
            return this;
        }

        public Builder mergeVideoGuide(VideoGuide value) {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).mergeVideoGuide(value);
            return this;
        }

        public Builder clearVideoGuide() {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).clearVideoGuide();
            return this;
        }

        @Override
        public boolean hasVideoGuide() {
            return ((TvViewProgressReply) this.instance).hasVideoGuide();
        }

        @Override
        public VideoGuide getVideoGuide() {
            return ((TvViewProgressReply) this.instance).getVideoGuide();
        }

        public Builder setChronos(Chronos value) {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).setChronos(value);
            return this;
        }

        public Builder setChronos(Chronos.Builder builderForValue) {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).setChronos(builderForValue.build());
            return this;
        }

        public Builder mergeChronos(Chronos value) {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).mergeChronos(value);
            return this;
        }

        public Builder clearChronos() {
            copyOnWrite();
            ((TvViewProgressReply) this.instance).clearChronos();
            return this;
        }

        @Override
        public boolean hasChronos() {
            return ((TvViewProgressReply) this.instance).hasChronos();
        }

        @Override
        public Chronos getChronos() {
            return ((TvViewProgressReply) this.instance).getChronos();
        }
    }

    private TvViewProgressReply() {
    }

    public static TvViewProgressReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public boolean hasVideoGuide() {
        return this.videoGuide_ != null;
    }

    @Override
    public VideoGuide getVideoGuide() {
        VideoGuide videoGuide = this.videoGuide_;
        return videoGuide == null ? VideoGuide.getDefaultInstance() : videoGuide;
    }

    private void setVideoGuide(VideoGuide value) {
        value.getClass();
        this.videoGuide_ = value;
    }

    private void mergeVideoGuide(VideoGuide value) {
        value.getClass();
        VideoGuide videoGuide = this.videoGuide_;
        if (videoGuide == null || videoGuide == VideoGuide.getDefaultInstance()) {
            this.videoGuide_ = value;
        } else {
            this.videoGuide_ = VideoGuide.newBuilder(this.videoGuide_).mergeFrom(value).buildPartial();
        }
    }

    private void clearVideoGuide() {
        this.videoGuide_ = null;
    }

    @Override
    public boolean hasChronos() {
        return this.chronos_ != null;
    }

    @Override
    public Chronos getChronos() {
        Chronos chronos = this.chronos_;
        return chronos == null ? Chronos.getDefaultInstance() : chronos;
    }

    private void setChronos(Chronos value) {
        value.getClass();
        this.chronos_ = value;
    }

    private void mergeChronos(Chronos value) {
        value.getClass();
        Chronos chronos = this.chronos_;
        if (chronos == null || chronos == Chronos.getDefaultInstance()) {
            this.chronos_ = value;
        } else {
            this.chronos_ = Chronos.newBuilder(this.chronos_).mergeFrom(value).buildPartial();
        }
    }

    private void clearChronos() {
        this.chronos_ = null;
    }

    public static TvViewProgressReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TvViewProgressReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TvViewProgressReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TvViewProgressReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TvViewProgressReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TvViewProgressReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TvViewProgressReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TvViewProgressReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TvViewProgressReply parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TvViewProgressReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TvViewProgressReply parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TvViewProgressReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TvViewProgressReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Parser<TvViewProgressReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TvViewProgressReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t", new Object[]{"videoGuide_", "chronos_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TvViewProgressReply> parser = PARSER;
                if (parser == null) {
                    synchronized (TvViewProgressReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    static {
        GeneratedMessageLite.registerDefaultInstance(TvViewProgressReply.class, DEFAULT_INSTANCE);
    }
}
