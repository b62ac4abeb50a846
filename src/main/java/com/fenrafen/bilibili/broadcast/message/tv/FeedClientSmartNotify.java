package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Cards the server asks the home feed to insert for an account.
 */
public final class FeedClientSmartNotify extends GeneratedMessageLite<FeedClientSmartNotify, FeedClientSmartNotify.Builder> implements FeedClientSmartNotifyOrBuilder {
    public static final int CARDS_FIELD_NUMBER = 2;
    public static final int MID_FIELD_NUMBER = 1;
    private static final FeedClientSmartNotify DEFAULT_INSTANCE;
    private static volatile Parser<FeedClientSmartNotify> PARSER;
    private long mid_;
    private String cards_ = "";

    private FeedClientSmartNotify() {
    }

    @Override
    public long getMid() {
        return mid_;
    }

    private void setMid(long value) {
        mid_ = value;
    }

    private void clearMid() {
        mid_ = 0L;
    }

    @Override
    public String getCards() {
        return cards_;
    }

    @Override
    public ByteString getCardsBytes() {
        return ByteString.copyFromUtf8(cards_);
    }

    private void setCards(String value) {
        value.getClass();
        cards_ = value;
    }

    private void clearCards() {
        cards_ = getDefaultInstance().getCards();
    }

    public static FeedClientSmartNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedClientSmartNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedClientSmartNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedClientSmartNotify parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FeedClientSmartNotify prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FeedClientSmartNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FeedClientSmartNotify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeedClientSmartNotify();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"mid_", "cards_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<FeedClientSmartNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (FeedClientSmartNotify.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<FeedClientSmartNotify, Builder> implements FeedClientSmartNotifyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getMid() {
            return instance.getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        @Override
        public String getCards() {
            return instance.getCards();
        }

        @Override
        public ByteString getCardsBytes() {
            return instance.getCardsBytes();
        }

        public Builder setCards(String value) {
            copyOnWrite();
            instance.setCards(value);
            return this;
        }

        public Builder clearCards() {
            copyOnWrite();
            instance.clearCards();
            return this;
        }
    }

    static {
        FeedClientSmartNotify defaultInstance = new FeedClientSmartNotify();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FeedClientSmartNotify.class, defaultInstance);
    }
}
