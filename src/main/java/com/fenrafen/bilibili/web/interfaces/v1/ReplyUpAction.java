package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ReplyUpAction extends GeneratedMessageLite<ReplyUpAction, ReplyUpAction.Builder> implements ReplyUpActionOrBuilder {
    public static final int LIKE_FIELD_NUMBER = 1;
    private static final ReplyUpAction DEFAULT_INSTANCE;
    private static volatile Parser<ReplyUpAction> PARSER = null;
    public static final int REPLY_FIELD_NUMBER = 2;
    private boolean like_;
    private boolean reply_;

    private ReplyUpAction() {
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyUpActionOrBuilder
    public boolean getLike() {
        return this.like_;
    }

    private void setLike(boolean value) {
        this.like_ = value;
    }

    private void clearLike() {
        this.like_ = false;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyUpActionOrBuilder
    public boolean getReply() {
        return this.reply_;
    }

    private void setReply(boolean value) {
        this.reply_ = value;
    }

    private void clearReply() {
        this.reply_ = false;
    }

    public static ReplyUpAction parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyUpAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyUpAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyUpAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyUpAction parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyUpAction parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyUpAction parseFrom(InputStream input) throws IOException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyUpAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyUpAction parseDelimitedFrom(InputStream input) throws IOException {
        return (ReplyUpAction) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyUpAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyUpAction) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyUpAction parseFrom(CodedInputStream input) throws IOException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyUpAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyUpAction) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReplyUpAction, Builder> implements ReplyUpActionOrBuilder {
        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyUpActionOrBuilder
        public boolean getLike() {
            return instance.getLike();
        }

        public Builder setLike(boolean value) {
            copyOnWrite();
            instance.setLike(value);
            return this;
        }

        public Builder clearLike() {
            copyOnWrite();
            instance.clearLike();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyUpActionOrBuilder
        public boolean getReply() {
            return instance.getReply();
        }

        public Builder setReply(boolean value) {
            copyOnWrite();
            instance.setReply(value);
            return this;
        }

        public Builder clearReply() {
            copyOnWrite();
            instance.clearReply();
            return this;
        }

        private Builder() {
            super(ReplyUpAction.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReplyUpAction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"like_", "reply_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0007\u0002\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ReplyUpAction> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyUpAction.class) {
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
        ReplyUpAction defaultInstance = new ReplyUpAction();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReplyUpAction.class, defaultInstance);
    }

    public static ReplyUpAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReplyUpAction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(ReplyUpAction prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
