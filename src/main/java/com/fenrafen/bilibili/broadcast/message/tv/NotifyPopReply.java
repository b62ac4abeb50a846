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

public final class NotifyPopReply extends GeneratedMessageLite<NotifyPopReply, NotifyPopReply.Builder> implements NotifyPopReplyOrBuilder {
    private static final NotifyPopReply DEFAULT_INSTANCE;
    public static final int MID_FIELD_NUMBER = 1;
    private static volatile Parser<NotifyPopReply> PARSER = null;
    public static final int NOTIFY_FIELD_NUMBER = 2;
    private long mid_;
    private NotifyPop notify_;

    private NotifyPopReply() {
    }

    public static NotifyPopReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public long getMid() {
        return this.mid_;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    public boolean hasNotify() {
        return this.notify_ != null;
    }

    public NotifyPop getNotify() {
        return this.notify_ == null ? NotifyPop.getDefaultInstance() : this.notify_;
    }

    private void setNotify(NotifyPop value) {
        value.getClass();
        this.notify_ = value;
    }

    private void mergeNotify(NotifyPop value) {
        value.getClass();
        if (this.notify_ == null || this.notify_ == NotifyPop.getDefaultInstance()) {
            this.notify_ = value;
        } else {
            this.notify_ = NotifyPop.newBuilder(this.notify_).mergeFrom(value).buildPartial();
        }
    }

    private void clearNotify() {
        this.notify_ = null;
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotifyPopReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\t", new Object[]{"mid_", "notify_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotifyPopReply> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (NotifyPopReply.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            Parser<NotifyPopReply> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            tmpPARSER = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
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
        NotifyPopReply defaultInstance = new NotifyPopReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NotifyPopReply.class, defaultInstance);
    }

    public static Parser<NotifyPopReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NotifyPopReply, Builder> implements NotifyPopReplyOrBuilder {
        private Builder() {
            super(NotifyPopReply.DEFAULT_INSTANCE);
        }

        public long getMid() {
            return ((NotifyPopReply) this.instance).getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((NotifyPopReply) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((NotifyPopReply) this.instance).clearMid();
            return this;
        }

        public boolean hasNotify() {
            return ((NotifyPopReply) this.instance).hasNotify();
        }

        public NotifyPop getNotify() {
            return ((NotifyPopReply) this.instance).getNotify();
        }

        public Builder setNotify(NotifyPop value) {
            copyOnWrite();
            ((NotifyPopReply) this.instance).setNotify(value);
            return this;
        }

        public Builder setNotify(NotifyPop.Builder builderForValue) {
            copyOnWrite();
            ((NotifyPopReply) this.instance).setNotify(builderForValue.build());
            return this;
        }

        public Builder mergeNotify(NotifyPop value) {
            copyOnWrite();
            ((NotifyPopReply) this.instance).mergeNotify(value);
            return this;
        }

        public Builder clearNotify() {
            copyOnWrite();
            ((NotifyPopReply) this.instance).clearNotify();
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NotifyPopReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotifyPopReply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotifyPopReply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotifyPopReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotifyPopReply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotifyPopReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotifyPopReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotifyPopReply parseFrom(InputStream input) throws IOException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotifyPopReply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotifyPopReply parseDelimitedFrom(InputStream input) throws IOException {
        return (NotifyPopReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotifyPopReply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotifyPopReply) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotifyPopReply parseFrom(CodedInputStream input) throws IOException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotifyPopReply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotifyPopReply) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
