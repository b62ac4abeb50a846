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

public final class ReplyPage extends GeneratedMessageLite<ReplyPage, ReplyPage.Builder> implements ReplyPageOrBuilder {
    public static final int ACOUNT_FIELD_NUMBER = 1;
    public static final int COUNT_FIELD_NUMBER = 2;
    private static final ReplyPage DEFAULT_INSTANCE;
    public static final int NUM_FIELD_NUMBER = 3;
    private static volatile Parser<ReplyPage> PARSER = null;
    public static final int SIZE_FIELD_NUMBER = 4;
    private long acount_;
    private long count_;
    private long num_;
    private long size_;

    private ReplyPage() {
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
    public long getAcount() {
        return this.acount_;
    }

    private void setAcount(long value) {
        this.acount_ = value;
    }

    private void clearAcount() {
        this.acount_ = 0;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
    public long getCount() {
        return this.count_;
    }

    private void setCount(long value) {
        this.count_ = value;
    }

    private void clearCount() {
        this.count_ = 0;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
    public long getNum() {
        return this.num_;
    }

    private void setNum(long value) {
        this.num_ = value;
    }

    private void clearNum() {
        this.num_ = 0;
    }

    @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
    public long getSize() {
        return this.size_;
    }

    private void setSize(long value) {
        this.size_ = value;
    }

    private void clearSize() {
        this.size_ = 0;
    }

    public static ReplyPage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyPage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyPage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyPage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyPage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReplyPage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReplyPage parseFrom(InputStream input) throws IOException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyPage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyPage parseDelimitedFrom(InputStream input) throws IOException {
        return (ReplyPage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyPage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyPage) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReplyPage parseFrom(CodedInputStream input) throws IOException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReplyPage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReplyPage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ReplyPage, Builder> implements ReplyPageOrBuilder {
        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
        public long getAcount() {
            return instance.getAcount();
        }

        public Builder setAcount(long value) {
            copyOnWrite();
            instance.setAcount(value);
            return this;
        }

        public Builder clearAcount() {
            copyOnWrite();
            instance.clearAcount();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
        public long getCount() {
            return instance.getCount();
        }

        public Builder setCount(long value) {
            copyOnWrite();
            instance.setCount(value);
            return this;
        }

        public Builder clearCount() {
            copyOnWrite();
            instance.clearCount();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
        public long getNum() {
            return instance.getNum();
        }

        public Builder setNum(long value) {
            copyOnWrite();
            instance.setNum(value);
            return this;
        }

        public Builder clearNum() {
            copyOnWrite();
            instance.clearNum();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.ReplyPageOrBuilder
        public long getSize() {
            return instance.getSize();
        }

        public Builder setSize(long value) {
            copyOnWrite();
            instance.setSize(value);
            return this;
        }

        public Builder clearSize() {
            copyOnWrite();
            instance.clearSize();
            return this;
        }

        private Builder() {
            super(ReplyPage.DEFAULT_INSTANCE);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReplyPage();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"acount_", "count_", "num_", "size_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ReplyPage> parser = PARSER;
                if (parser == null) {
                    synchronized (ReplyPage.class) {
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
        ReplyPage defaultInstance = new ReplyPage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReplyPage.class, defaultInstance);
    }

    public static ReplyPage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReplyPage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(ReplyPage prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }
}
