package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ResponseDash extends GeneratedMessageLite<ResponseDash, ResponseDash.Builder> implements ResponseDashOrBuilder {
    public static final int AUDIO_FIELD_NUMBER = 2;
    private static final ResponseDash DEFAULT_INSTANCE;
    private static volatile Parser<ResponseDash> PARSER = null;
    public static final int VIDEO_FIELD_NUMBER = 1;
    private Internal.ProtobufList<DashItem> audio_ = ((Internal.ProtobufList) emptyProtobufList());
    private Internal.ProtobufList<DashItem> video_ = ((Internal.ProtobufList) emptyProtobufList());

    private ResponseDash() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ResponseDash, Builder> implements ResponseDashOrBuilder {
        public List<DashItem> getVideoList() {
            return Collections.unmodifiableList(((ResponseDash) this.instance).getVideoList());
        }

        public int getVideoCount() {
            return ((ResponseDash) this.instance).getVideoCount();
        }

        public DashItem getVideo(int index) {
            return ((ResponseDash) this.instance).getVideo(index);
        }

        public Builder setVideo(int index, DashItem value) {
            copyOnWrite();
            ((ResponseDash) this.instance).setVideo(index, value);
            return this;
        }

        public Builder setVideo(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ((ResponseDash) this.instance).setVideo(index, (DashItem) builderForValue.build());
            return this;
        }

        public Builder addVideo(DashItem value) {
            copyOnWrite();
            ((ResponseDash) this.instance).addVideo(value);
            return this;
        }

        public Builder addVideo(int index, DashItem value) {
            copyOnWrite();
            ((ResponseDash) this.instance).addVideo(index, value);
            return this;
        }

        public Builder addVideo(DashItem.Builder builderForValue) {
            copyOnWrite();
            ((ResponseDash) this.instance).addVideo((DashItem) builderForValue.build());
            return this;
        }

        public Builder addVideo(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ((ResponseDash) this.instance).addVideo(index, (DashItem) builderForValue.build());
            return this;
        }

        public Builder addAllVideo(Iterable<? extends DashItem> values) {
            copyOnWrite();
            ((ResponseDash) this.instance).addAllVideo(values);
            return this;
        }

        public Builder clearVideo() {
            copyOnWrite();
            ((ResponseDash) this.instance).clearVideo();
            return this;
        }

        public Builder removeVideo(int index) {
            copyOnWrite();
            ((ResponseDash) this.instance).removeVideo(index);
            return this;
        }

        public List<DashItem> getAudioList() {
            return Collections.unmodifiableList(((ResponseDash) this.instance).getAudioList());
        }

        public int getAudioCount() {
            return ((ResponseDash) this.instance).getAudioCount();
        }

        public DashItem getAudio(int index) {
            return ((ResponseDash) this.instance).getAudio(index);
        }

        public Builder setAudio(int index, DashItem value) {
            copyOnWrite();
            ((ResponseDash) this.instance).setAudio(index, value);
            return this;
        }

        public Builder setAudio(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ((ResponseDash) this.instance).setAudio(index, (DashItem) builderForValue.build());
            return this;
        }

        public Builder addAudio(DashItem value) {
            copyOnWrite();
            ((ResponseDash) this.instance).addAudio(value);
            return this;
        }

        public Builder addAudio(int index, DashItem value) {
            copyOnWrite();
            ((ResponseDash) this.instance).addAudio(index, value);
            return this;
        }

        public Builder addAudio(DashItem.Builder builderForValue) {
            copyOnWrite();
            ((ResponseDash) this.instance).addAudio((DashItem) builderForValue.build());
            return this;
        }

        public Builder addAudio(int index, DashItem.Builder builderForValue) {
            copyOnWrite();
            ((ResponseDash) this.instance).addAudio(index, (DashItem) builderForValue.build());
            return this;
        }

        public Builder addAllAudio(Iterable<? extends DashItem> values) {
            copyOnWrite();
            ((ResponseDash) this.instance).addAllAudio(values);
            return this;
        }

        public Builder clearAudio() {
            copyOnWrite();
            ((ResponseDash) this.instance).clearAudio();
            return this;
        }

        public Builder removeAudio(int index) {
            copyOnWrite();
            ((ResponseDash) this.instance).removeAudio(index);
            return this;
        }

        private Builder() {
            super(ResponseDash.DEFAULT_INSTANCE);
        }
    }

    static {
        ResponseDash responseDash = new ResponseDash();
        DEFAULT_INSTANCE = responseDash;
        GeneratedMessageLite.registerDefaultInstance(ResponseDash.class, responseDash);
    }

    public List<DashItem> getVideoList() {
        return this.video_;
    }

    public List<? extends DashItemOrBuilder> getVideoOrBuilderList() {
        return this.video_;
    }

    public int getVideoCount() {
        return this.video_.size();
    }

    public DashItem getVideo(int index) {
        return (DashItem) this.video_.get(index);
    }

    public DashItemOrBuilder getVideoOrBuilder(int index) {
        return (DashItemOrBuilder) this.video_.get(index);
    }

    private void ensureVideoIsMutable() {
        Internal.ProtobufList<DashItem> tmp = this.video_;
        if (!tmp.isModifiable()) {
            this.video_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setVideo(int index, DashItem value) {
        value.getClass();
        ensureVideoIsMutable();
        this.video_.set(index, value);
    }

    private void addVideo(DashItem value) {
        value.getClass();
        ensureVideoIsMutable();
        this.video_.add(value);
    }

    private void addVideo(int index, DashItem value) {
        value.getClass();
        ensureVideoIsMutable();
        this.video_.add(index, value);
    }

    private void addAllVideo(Iterable<? extends DashItem> values) {
        ensureVideoIsMutable();
        AbstractMessageLite.addAll(values, this.video_);
    }

    private void clearVideo() {
        this.video_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeVideo(int index) {
        ensureVideoIsMutable();
        this.video_.remove(index);
    }

    public List<DashItem> getAudioList() {
        return this.audio_;
    }

    public List<? extends DashItemOrBuilder> getAudioOrBuilderList() {
        return this.audio_;
    }

    public int getAudioCount() {
        return this.audio_.size();
    }

    public DashItem getAudio(int index) {
        return (DashItem) this.audio_.get(index);
    }

    public DashItemOrBuilder getAudioOrBuilder(int index) {
        return (DashItemOrBuilder) this.audio_.get(index);
    }

    private void ensureAudioIsMutable() {
        Internal.ProtobufList<DashItem> tmp = this.audio_;
        if (!tmp.isModifiable()) {
            this.audio_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setAudio(int index, DashItem value) {
        value.getClass();
        ensureAudioIsMutable();
        this.audio_.set(index, value);
    }

    private void addAudio(DashItem value) {
        value.getClass();
        ensureAudioIsMutable();
        this.audio_.add(value);
    }

    private void addAudio(int index, DashItem value) {
        value.getClass();
        ensureAudioIsMutable();
        this.audio_.add(index, value);
    }

    private void addAllAudio(Iterable<? extends DashItem> values) {
        ensureAudioIsMutable();
        AbstractMessageLite.addAll(values, this.audio_);
    }

    private void clearAudio() {
        this.audio_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeAudio(int index) {
        ensureAudioIsMutable();
        this.audio_.remove(index);
    }

    public static ResponseDash parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDash parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDash parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDash parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDash parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDash parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDash parseFrom(InputStream input) throws IOException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDash parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseDash parseDelimitedFrom(InputStream input) throws IOException {
        return (ResponseDash) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDash parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ResponseDash) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseDash parseFrom(CodedInputStream input) throws IOException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDash parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ResponseDash) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ResponseDash prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResponseDash();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002\u001b", new Object[]{"video_", DashItem.class, "audio_", DashItem.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ResponseDash> parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseDash.class) {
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

    public static ResponseDash getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ResponseDash> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
