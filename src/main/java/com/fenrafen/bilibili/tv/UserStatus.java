package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Follow and booking state of the viewer.
 */
public final class UserStatus extends GeneratedMessageLite<UserStatus, UserStatus.Builder> implements UserStatusOrBuilder {
    public static final int BOOKING_FIELD_NUMBER = 2;
    public static final int FOLLOW_FIELD_NUMBER = 1;
    private static final UserStatus DEFAULT_INSTANCE;
    private static volatile Parser<UserStatus> PARSER;
    private int follow_;
    private int booking_;

    private UserStatus() {
    }

    @Override
    public int getFollow() {
        return follow_;
    }

    private void setFollow(int value) {
        follow_ = value;
    }

    private void clearFollow() {
        follow_ = 0;
    }

    @Override
    public int getBooking() {
        return booking_;
    }

    private void setBooking(int value) {
        booking_ = value;
    }

    private void clearBooking() {
        booking_ = 0;
    }

    public static UserStatus parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserStatus parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UserStatus parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserStatus parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UserStatus prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static UserStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UserStatus> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserStatus();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"follow_", "booking_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0004";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<UserStatus> parser = PARSER;
                if (parser == null) {
                    synchronized (UserStatus.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<UserStatus, Builder> implements UserStatusOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getFollow() {
            return instance.getFollow();
        }

        public Builder setFollow(int value) {
            copyOnWrite();
            instance.setFollow(value);
            return this;
        }

        public Builder clearFollow() {
            copyOnWrite();
            instance.clearFollow();
            return this;
        }

        @Override
        public int getBooking() {
            return instance.getBooking();
        }

        public Builder setBooking(int value) {
            copyOnWrite();
            instance.setBooking(value);
            return this;
        }

        public Builder clearBooking() {
            copyOnWrite();
            instance.clearBooking();
            return this;
        }
    }

    static {
        UserStatus defaultInstance = new UserStatus();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(UserStatus.class, defaultInstance);
    }
}
