package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Extra of a hot word: IP id and background colour.
 */
public final class HotwordExt extends GeneratedMessageLite<HotwordExt, HotwordExt.Builder> implements HotwordExtOrBuilder {
    public static final int BACKGROUND_COLOR_FIELD_NUMBER = 2;
    public static final int IP_ID_FIELD_NUMBER = 1;
    private static final HotwordExt DEFAULT_INSTANCE;
    private static volatile Parser<HotwordExt> PARSER;
    private long ipId_;
    private String backgroundColor_ = "";

    private HotwordExt() {
    }

    @Override
    public long getIpId() {
        return ipId_;
    }

    private void setIpId(long value) {
        ipId_ = value;
    }

    private void clearIpId() {
        ipId_ = 0L;
    }

    @Override
    public String getBackgroundColor() {
        return backgroundColor_;
    }

    @Override
    public ByteString getBackgroundColorBytes() {
        return ByteString.copyFromUtf8(backgroundColor_);
    }

    private void setBackgroundColor(String value) {
        value.getClass();
        backgroundColor_ = value;
    }

    private void clearBackgroundColor() {
        backgroundColor_ = getDefaultInstance().getBackgroundColor();
    }

    public static HotwordExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HotwordExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HotwordExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HotwordExt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HotwordExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HotwordExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HotwordExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HotwordExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"ipId_", "backgroundColor_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HotwordExt> parser = PARSER;
                if (parser == null) {
                    synchronized (HotwordExt.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HotwordExt, Builder> implements HotwordExtOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getIpId() {
            return instance.getIpId();
        }

        public Builder setIpId(long value) {
            copyOnWrite();
            instance.setIpId(value);
            return this;
        }

        public Builder clearIpId() {
            copyOnWrite();
            instance.clearIpId();
            return this;
        }

        @Override
        public String getBackgroundColor() {
            return instance.getBackgroundColor();
        }

        @Override
        public ByteString getBackgroundColorBytes() {
            return instance.getBackgroundColorBytes();
        }

        public Builder setBackgroundColor(String value) {
            copyOnWrite();
            instance.setBackgroundColor(value);
            return this;
        }

        public Builder clearBackgroundColor() {
            copyOnWrite();
            instance.clearBackgroundColor();
            return this;
        }
    }

    static {
        HotwordExt defaultInstance = new HotwordExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HotwordExt.class, defaultInstance);
    }
}
