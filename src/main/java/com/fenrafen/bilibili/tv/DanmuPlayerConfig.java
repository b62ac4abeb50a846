package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Danmaku player settings saved for the viewer: whether danmaku is on.
 */
public final class DanmuPlayerConfig extends GeneratedMessageLite<DanmuPlayerConfig, DanmuPlayerConfig.Builder> implements DanmuPlayerConfigOrBuilder {
    public static final int PLAYER_DANMAKU_SWITCH_SAVE_FIELD_NUMBER = 1;
    private static final DanmuPlayerConfig DEFAULT_INSTANCE;
    private static volatile Parser<DanmuPlayerConfig> PARSER;
    private boolean playerDanmakuSwitchSave_;

    private DanmuPlayerConfig() {
    }

    @Override
    public boolean getPlayerDanmakuSwitchSave() {
        return playerDanmakuSwitchSave_;
    }

    private void setPlayerDanmakuSwitchSave(boolean value) {
        playerDanmakuSwitchSave_ = value;
    }

    private void clearPlayerDanmakuSwitchSave() {
        playerDanmakuSwitchSave_ = false;
    }

    public static DanmuPlayerConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmuPlayerConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmuPlayerConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DanmuPlayerConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DanmuPlayerConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DanmuPlayerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DanmuPlayerConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DanmuPlayerConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"playerDanmakuSwitchSave_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DanmuPlayerConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DanmuPlayerConfig.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DanmuPlayerConfig, Builder> implements DanmuPlayerConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean getPlayerDanmakuSwitchSave() {
            return instance.getPlayerDanmakuSwitchSave();
        }

        public Builder setPlayerDanmakuSwitchSave(boolean value) {
            copyOnWrite();
            instance.setPlayerDanmakuSwitchSave(value);
            return this;
        }

        public Builder clearPlayerDanmakuSwitchSave() {
            copyOnWrite();
            instance.clearPlayerDanmakuSwitchSave();
            return this;
        }
    }

    static {
        DanmuPlayerConfig defaultInstance = new DanmuPlayerConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DanmuPlayerConfig.class, defaultInstance);
    }
}
