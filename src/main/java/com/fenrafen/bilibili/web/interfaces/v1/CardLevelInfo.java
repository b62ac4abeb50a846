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

public final class CardLevelInfo extends GeneratedMessageLite<CardLevelInfo, CardLevelInfo.Builder> implements CardLevelInfoOrBuilder {
    public static final int CUR_FIELD_NUMBER = 1;
    private static final CardLevelInfo DEFAULT_INSTANCE;
    public static final int MIN_FIELD_NUMBER = 2;
    public static final int NEXT_EXP_FIELD_NUMBER = 4;
    public static final int NOW_EXP_FIELD_NUMBER = 3;
    private static volatile Parser<CardLevelInfo> PARSER;
    private int cur_;
    private int min_;
    private int nextExp_;
    private int nowExp_;

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CardLevelInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"cur_", "min_", "nowExp_", "nextExp_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CardLevelInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (CardLevelInfo.class) {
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
        CardLevelInfo defaultInstance = new CardLevelInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CardLevelInfo.class, defaultInstance);
    }

    private CardLevelInfo() {
    }

    @Override
    public int getCur() {
        return this.cur_;
    }

    private void setCur(int value) {
        this.cur_ = value;
    }

    private void clearCur() {
        this.cur_ = 0;
    }

    @Override
    public int getMin() {
        return this.min_;
    }

    private void setMin(int value) {
        this.min_ = value;
    }

    private void clearMin() {
        this.min_ = 0;
    }

    @Override
    public int getNowExp() {
        return this.nowExp_;
    }

    private void setNowExp(int value) {
        this.nowExp_ = value;
    }

    private void clearNowExp() {
        this.nowExp_ = 0;
    }

    @Override
    public int getNextExp() {
        return this.nextExp_;
    }

    private void setNextExp(int value) {
        this.nextExp_ = value;
    }

    private void clearNextExp() {
        this.nextExp_ = 0;
    }

    public static CardLevelInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardLevelInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardLevelInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardLevelInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardLevelInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardLevelInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardLevelInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardLevelInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardLevelInfo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CardLevelInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardLevelInfo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardLevelInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CardLevelInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CardLevelInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CardLevelInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CardLevelInfo, Builder> implements CardLevelInfoOrBuilder {
        @Override // com.fenrafen.bilibili.web.interfaces.v1.CardLevelInfoOrBuilder
        public int getCur() {
            return this.instance.getCur();
        }

        public Builder setCur(int value) {
            copyOnWrite();
            ((CardLevelInfo) this.instance).setCur(value);
            return this;
        }

        public Builder clearCur() {
            copyOnWrite();
            ((CardLevelInfo) this.instance).clearCur();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.CardLevelInfoOrBuilder
        public int getMin() {
            return this.instance.getMin();
        }

        public Builder setMin(int value) {
            copyOnWrite();
            ((CardLevelInfo) this.instance).setMin(value);
            return this;
        }

        public Builder clearMin() {
            copyOnWrite();
            ((CardLevelInfo) this.instance).clearMin();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.CardLevelInfoOrBuilder
        public int getNowExp() {
            return this.instance.getNowExp();
        }

        public Builder setNowExp(int value) {
            copyOnWrite();
            ((CardLevelInfo) this.instance).setNowExp(value);
            return this;
        }

        public Builder clearNowExp() {
            copyOnWrite();
            ((CardLevelInfo) this.instance).clearNowExp();
            return this;
        }

        @Override // com.fenrafen.bilibili.web.interfaces.v1.CardLevelInfoOrBuilder
        public int getNextExp() {
            return this.instance.getNextExp();
        }

        public Builder setNextExp(int value) {
            copyOnWrite();
            ((CardLevelInfo) this.instance).setNextExp(value);
            return this;
        }

        public Builder clearNextExp() {
            copyOnWrite();
            ((CardLevelInfo) this.instance).clearNextExp();
            return this;
        }

        private Builder() {
            super(CardLevelInfo.DEFAULT_INSTANCE);
        }
    }
}
