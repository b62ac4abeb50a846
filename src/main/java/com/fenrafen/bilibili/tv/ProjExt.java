package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Projection extra of a card: end-page switch.
 */
public final class ProjExt extends GeneratedMessageLite<ProjExt, ProjExt.Builder> implements ProjExtOrBuilder {
    public static final int END_PAGE_SWITCH_FIELD_NUMBER = 1;
    private static final ProjExt DEFAULT_INSTANCE;
    private static volatile Parser<ProjExt> PARSER;
    private int endPageSwitch_;

    private ProjExt() {
    }

    @Override
    public int getEndPageSwitch() {
        return endPageSwitch_;
    }

    private void setEndPageSwitch(int value) {
        endPageSwitch_ = value;
    }

    private void clearEndPageSwitch() {
        endPageSwitch_ = 0;
    }

    public static ProjExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProjExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ProjExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ProjExt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ProjExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ProjExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ProjExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProjExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"endPageSwitch_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ProjExt> parser = PARSER;
                if (parser == null) {
                    synchronized (ProjExt.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProjExt, Builder> implements ProjExtOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getEndPageSwitch() {
            return instance.getEndPageSwitch();
        }

        public Builder setEndPageSwitch(int value) {
            copyOnWrite();
            instance.setEndPageSwitch(value);
            return this;
        }

        public Builder clearEndPageSwitch() {
            copyOnWrite();
            instance.clearEndPageSwitch();
            return this;
        }
    }

    static {
        ProjExt defaultInstance = new ProjExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ProjExt.class, defaultInstance);
    }
}
