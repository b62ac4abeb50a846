package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Settings of the smart danmaku filter: level, switch and texts.
 */
public final class DanmakuFlagConfig extends GeneratedMessageLite<DanmakuFlagConfig, DanmakuFlagConfig.Builder> implements DanmakuFlagConfigOrBuilder {
    public static final int REC_FLAG_FIELD_NUMBER = 1;
    public static final int REC_SWITCH_FIELD_NUMBER = 3;
    public static final int REC_TEXT_FIELD_NUMBER = 2;
    private static final DanmakuFlagConfig DEFAULT_INSTANCE;
    private static volatile Parser<DanmakuFlagConfig> PARSER;
    private int recFlag_;
    private String recText_ = "";
    private int recSwitch_;

    private DanmakuFlagConfig() {
    }

    @Override
    public int getRecFlag() {
        return recFlag_;
    }

    private void setRecFlag(int value) {
        recFlag_ = value;
    }

    private void clearRecFlag() {
        recFlag_ = 0;
    }

    @Override
    public String getRecText() {
        return recText_;
    }

    @Override
    public ByteString getRecTextBytes() {
        return ByteString.copyFromUtf8(recText_);
    }

    private void setRecText(String value) {
        value.getClass();
        recText_ = value;
    }

    private void clearRecText() {
        recText_ = getDefaultInstance().getRecText();
    }

    @Override
    public int getRecSwitch() {
        return recSwitch_;
    }

    private void setRecSwitch(int value) {
        recSwitch_ = value;
    }

    private void clearRecSwitch() {
        recSwitch_ = 0;
    }

    public static DanmakuFlagConfig parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmakuFlagConfig parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DanmakuFlagConfig parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DanmakuFlagConfig parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DanmakuFlagConfig prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DanmakuFlagConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DanmakuFlagConfig> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DanmakuFlagConfig();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"recFlag_", "recText_", "recSwitch_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<DanmakuFlagConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (DanmakuFlagConfig.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<DanmakuFlagConfig, Builder> implements DanmakuFlagConfigOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getRecFlag() {
            return instance.getRecFlag();
        }

        public Builder setRecFlag(int value) {
            copyOnWrite();
            instance.setRecFlag(value);
            return this;
        }

        public Builder clearRecFlag() {
            copyOnWrite();
            instance.clearRecFlag();
            return this;
        }

        @Override
        public String getRecText() {
            return instance.getRecText();
        }

        @Override
        public ByteString getRecTextBytes() {
            return instance.getRecTextBytes();
        }

        public Builder setRecText(String value) {
            copyOnWrite();
            instance.setRecText(value);
            return this;
        }

        public Builder clearRecText() {
            copyOnWrite();
            instance.clearRecText();
            return this;
        }

        @Override
        public int getRecSwitch() {
            return instance.getRecSwitch();
        }

        public Builder setRecSwitch(int value) {
            copyOnWrite();
            instance.setRecSwitch(value);
            return this;
        }

        public Builder clearRecSwitch() {
            copyOnWrite();
            instance.clearRecSwitch();
            return this;
        }
    }

    static {
        DanmakuFlagConfig defaultInstance = new DanmakuFlagConfig();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DanmakuFlagConfig.class, defaultInstance);
    }
}
