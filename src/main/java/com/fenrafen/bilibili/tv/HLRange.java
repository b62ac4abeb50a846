package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A highlight range of a video, begin and end seconds.
 */
public final class HLRange extends GeneratedMessageLite<HLRange, HLRange.Builder> implements HLRangeOrBuilder {
    public static final int BEGINNING_FIELD_NUMBER = 1;
    public static final int ENDING_FIELD_NUMBER = 2;
    private static final HLRange DEFAULT_INSTANCE;
    private static volatile Parser<HLRange> PARSER;
    private int beginning_;
    private int ending_;

    private HLRange() {
    }

    @Override
    public int getBeginning() {
        return beginning_;
    }

    private void setBeginning(int value) {
        beginning_ = value;
    }

    private void clearBeginning() {
        beginning_ = 0;
    }

    @Override
    public int getEnding() {
        return ending_;
    }

    private void setEnding(int value) {
        ending_ = value;
    }

    private void clearEnding() {
        ending_ = 0;
    }

    public static HLRange parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HLRange parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HLRange parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HLRange parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HLRange prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HLRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HLRange> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HLRange();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"beginning_", "ending_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HLRange> parser = PARSER;
                if (parser == null) {
                    synchronized (HLRange.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HLRange, Builder> implements HLRangeOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getBeginning() {
            return instance.getBeginning();
        }

        public Builder setBeginning(int value) {
            copyOnWrite();
            instance.setBeginning(value);
            return this;
        }

        public Builder clearBeginning() {
            copyOnWrite();
            instance.clearBeginning();
            return this;
        }

        @Override
        public int getEnding() {
            return instance.getEnding();
        }

        public Builder setEnding(int value) {
            copyOnWrite();
            instance.setEnding(value);
            return this;
        }

        public Builder clearEnding() {
            copyOnWrite();
            instance.clearEnding();
            return this;
        }
    }

    static {
        HLRange defaultInstance = new HLRange();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HLRange.class, defaultInstance);
    }
}
