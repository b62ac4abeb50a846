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

public final class LikeAnimation extends GeneratedMessageLite<LikeAnimation, LikeAnimation.Builder> implements LikeAnimationOrBuilder {
    public static final int BEGIN_FIELD_NUMBER = 1;
    private static final LikeAnimation DEFAULT_INSTANCE = new LikeAnimation();
    public static final int END_FIELD_NUMBER = 3;
    public static final int LIKE_ICON_ID_FIELD_NUMBER = 4;
    private static volatile Parser<LikeAnimation> PARSER = null;
    public static final int PROC_FIELD_NUMBER = 2;
    private String begin_ = "";
    private String end_ = "";
    private long likeIconId_;
    private String proc_ = "";

    private LikeAnimation() {
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public long getLikeIconId() {
        return likeIconId_;
    }

    private void setLikeIconId(long value) {
        likeIconId_ = value;
    }

    private void clearLikeIconId() {
        likeIconId_ = 0L;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public String getBegin() {
        return begin_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public ByteString getBeginBytes() {
        return ByteString.copyFromUtf8(begin_);
    }

    private void setBegin(String value) {
        value.getClass();
        begin_ = value;
    }

    private void clearBegin() {
        begin_ = getDefaultInstance().getBegin();
    }

    private void setBeginBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        begin_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public String getProc() {
        return proc_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public ByteString getProcBytes() {
        return ByteString.copyFromUtf8(proc_);
    }

    private void setProc(String value) {
        value.getClass();
        proc_ = value;
    }

    private void clearProc() {
        proc_ = getDefaultInstance().getProc();
    }

    private void setProcBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        proc_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public String getEnd() {
        return end_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
    public ByteString getEndBytes() {
        return ByteString.copyFromUtf8(end_);
    }

    private void setEnd(String value) {
        value.getClass();
        end_ = value;
    }

    private void clearEnd() {
        end_ = getDefaultInstance().getEnd();
    }

    private void setEndBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        end_ = value.toStringUtf8();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<LikeAnimation, Builder> implements LikeAnimationOrBuilder {
        private Builder() {
            super(LikeAnimation.DEFAULT_INSTANCE);
        }

        public Builder setLikeIconId(long value) {
            copyOnWrite();
            ((LikeAnimation) instance).setLikeIconId(value);
            return this;
        }

        public Builder clearLikeIconId() {
            copyOnWrite();
            ((LikeAnimation) instance).clearLikeIconId();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public long getLikeIconId() {
            return ((LikeAnimation) instance).getLikeIconId();
        }

        public Builder setBegin(String value) {
            copyOnWrite();
            ((LikeAnimation) instance).setBegin(value);
            return this;
        }

        public Builder clearBegin() {
            copyOnWrite();
            ((LikeAnimation) instance).clearBegin();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public String getBegin() {
            return ((LikeAnimation) instance).getBegin();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public ByteString getBeginBytes() {
            return ((LikeAnimation) instance).getBeginBytes();
        }

        public Builder setBeginBytes(ByteString value) {
            copyOnWrite();
            ((LikeAnimation) instance).setBeginBytes(value);
            return this;
        }

        public Builder setProc(String value) {
            copyOnWrite();
            ((LikeAnimation) instance).setProc(value);
            return this;
        }

        public Builder clearProc() {
            copyOnWrite();
            ((LikeAnimation) instance).clearProc();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public String getProc() {
            return ((LikeAnimation) instance).getProc();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public ByteString getProcBytes() {
            return ((LikeAnimation) instance).getProcBytes();
        }

        public Builder setProcBytes(ByteString value) {
            copyOnWrite();
            ((LikeAnimation) instance).setProcBytes(value);
            return this;
        }

        public Builder setEnd(String value) {
            copyOnWrite();
            ((LikeAnimation) instance).setEnd(value);
            return this;
        }

        public Builder clearEnd() {
            copyOnWrite();
            ((LikeAnimation) instance).clearEnd();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public String getEnd() {
            return ((LikeAnimation) instance).getEnd();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.LikeAnimationOrBuilder
        public ByteString getEndBytes() {
            return ((LikeAnimation) instance).getEndBytes();
        }

        public Builder setEndBytes(ByteString value) {
            copyOnWrite();
            ((LikeAnimation) instance).setEndBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LikeAnimation();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"begin_", "proc_", "end_", "likeIconId_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LikeAnimation> parser = PARSER;
                if (parser == null) {
                    synchronized (LikeAnimation.class) {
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
        GeneratedMessageLite.registerDefaultInstance(LikeAnimation.class, DEFAULT_INSTANCE);
    }

    public static LikeAnimation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LikeAnimation> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LikeAnimation prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LikeAnimation parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LikeAnimation parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LikeAnimation parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LikeAnimation parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LikeAnimation parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LikeAnimation parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LikeAnimation parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LikeAnimation parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LikeAnimation parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LikeAnimation parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LikeAnimation parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LikeAnimation parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
