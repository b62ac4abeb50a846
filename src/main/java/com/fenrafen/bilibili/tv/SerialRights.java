package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Rights of a serial: like, follow, buy.
 */
public final class SerialRights extends GeneratedMessageLite<SerialRights, SerialRights.Builder> implements SerialRightsOrBuilder {
    public static final int ALLOW_BUY_FIELD_NUMBER = 3;
    public static final int ALLOW_FOLLOW_FIELD_NUMBER = 2;
    public static final int ALLOW_LIKE_FIELD_NUMBER = 1;
    private static final SerialRights DEFAULT_INSTANCE;
    private static volatile Parser<SerialRights> PARSER;
    private int allowLike_;
    private int allowFollow_;
    private int allowBuy_;

    private SerialRights() {
    }

    @Override
    public int getAllowLike() {
        return allowLike_;
    }

    private void setAllowLike(int value) {
        allowLike_ = value;
    }

    private void clearAllowLike() {
        allowLike_ = 0;
    }

    @Override
    public int getAllowFollow() {
        return allowFollow_;
    }

    private void setAllowFollow(int value) {
        allowFollow_ = value;
    }

    private void clearAllowFollow() {
        allowFollow_ = 0;
    }

    @Override
    public int getAllowBuy() {
        return allowBuy_;
    }

    private void setAllowBuy(int value) {
        allowBuy_ = value;
    }

    private void clearAllowBuy() {
        allowBuy_ = 0;
    }

    public static SerialRights parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialRights parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialRights parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialRights parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SerialRights prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SerialRights getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SerialRights> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SerialRights();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"allowLike_", "allowFollow_", "allowBuy_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<SerialRights> parser = PARSER;
                if (parser == null) {
                    synchronized (SerialRights.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SerialRights, Builder> implements SerialRightsOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getAllowLike() {
            return instance.getAllowLike();
        }

        public Builder setAllowLike(int value) {
            copyOnWrite();
            instance.setAllowLike(value);
            return this;
        }

        public Builder clearAllowLike() {
            copyOnWrite();
            instance.clearAllowLike();
            return this;
        }

        @Override
        public int getAllowFollow() {
            return instance.getAllowFollow();
        }

        public Builder setAllowFollow(int value) {
            copyOnWrite();
            instance.setAllowFollow(value);
            return this;
        }

        public Builder clearAllowFollow() {
            copyOnWrite();
            instance.clearAllowFollow();
            return this;
        }

        @Override
        public int getAllowBuy() {
            return instance.getAllowBuy();
        }

        public Builder setAllowBuy(int value) {
            copyOnWrite();
            instance.setAllowBuy(value);
            return this;
        }

        public Builder clearAllowBuy() {
            copyOnWrite();
            instance.clearAllowBuy();
            return this;
        }
    }

    static {
        SerialRights defaultInstance = new SerialRights();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SerialRights.class, defaultInstance);
    }
}
