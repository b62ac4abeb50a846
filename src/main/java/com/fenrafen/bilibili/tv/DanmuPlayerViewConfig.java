package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * The viewer's danmaku settings as stored by the server.
 */
public final class DanmuPlayerViewConfig extends GeneratedMessageLite<DanmuPlayerViewConfig, DanmuPlayerViewConfig.Builder> implements DanmuPlayerViewConfigOrBuilder {
    public static final int DANMUKU_PLAYER_CONFIG_FIELD_NUMBER = 1;
    private static final DanmuPlayerViewConfig DEFAULT_INSTANCE;
    private static volatile Parser<DanmuPlayerViewConfig> PARSER;
    private DanmuPlayerConfig danmukuPlayerConfig_;

    private DanmuPlayerViewConfig() {
    }

    @Override
    public boolean hasDanmukuPlayerConfig() {
        return danmukuPlayerConfig_ != null;
    }

    @Override
    public DanmuPlayerConfig getDanmukuPlayerConfig() {
        return danmukuPlayerConfig_ == null ? DanmuPlayerConfig.getDefaultInstance() : danmukuPlayerConfig_;
    }

    private void setDanmukuPlayerConfig(DanmuPlayerConfig value) {
        value.getClass();
        danmukuPlayerConfig_ = value;
    }

    private void mergeDanmukuPlayerConfig(DanmuPlayerConfig value) {
        value.getClass();
        if (danmukuPlayerConfig_ != null && danmukuPlayerConfig_ != DanmuPlayerConfig.getDefaultInstance()) {
            danmukuPlayerConfig_ = DanmuPlayerConfig.newBuilder(danmukuPlayerConfig_).mergeFrom(value).buildPartial();
        } else {
            danmukuPlayerConfig_ = value;
        }
    }

    private void clearDanmukuPlayerConfig() {
        danmukuPlayerConfig_ = null;
    }

    public static DanmuPlayerViewConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmuPlayerViewConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmuPlayerViewConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DanmuPlayerViewConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DanmuPlayerViewConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DanmuPlayerViewConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DanmuPlayerViewConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DanmuPlayerViewConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"danmukuPlayerConfig_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DanmuPlayerViewConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DanmuPlayerViewConfig.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DanmuPlayerViewConfig, Builder> implements DanmuPlayerViewConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasDanmukuPlayerConfig() {
            return instance.hasDanmukuPlayerConfig();
        }

        @Override
        public DanmuPlayerConfig getDanmukuPlayerConfig() {
            return instance.getDanmukuPlayerConfig();
        }

        public Builder setDanmukuPlayerConfig(DanmuPlayerConfig value) {
            copyOnWrite();
            instance.setDanmukuPlayerConfig(value);
            return this;
        }

        public Builder setDanmukuPlayerConfig(DanmuPlayerConfig.Builder builderForValue) {
            copyOnWrite();
            instance.setDanmukuPlayerConfig(builderForValue.build());
            return this;
        }

        public Builder mergeDanmukuPlayerConfig(DanmuPlayerConfig value) {
            copyOnWrite();
            instance.mergeDanmukuPlayerConfig(value);
            return this;
        }

        public Builder clearDanmukuPlayerConfig() {
            copyOnWrite();
            instance.clearDanmukuPlayerConfig();
            return this;
        }
    }

    static {
        DanmuPlayerViewConfig defaultInstance = new DanmuPlayerViewConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DanmuPlayerViewConfig.class, defaultInstance);
    }
}
