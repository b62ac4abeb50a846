package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Live part of a history item: whether the room is live now.
 */
public final class HisLive extends GeneratedMessageLite<HisLive, HisLive.Builder> implements HisLiveOrBuilder {
    public static final int ON_LIVE_FIELD_NUMBER = 1;
    private static final HisLive DEFAULT_INSTANCE;
    private static volatile Parser<HisLive> PARSER;
    private boolean onLive_;

    private HisLive() {
    }

    @Override
    public boolean getOnLive() {
        return onLive_;
    }

    private void setOnLive(boolean value) {
        onLive_ = value;
    }

    private void clearOnLive() {
        onLive_ = false;
    }

    public static HisLive parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisLive parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisLive parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisLive parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HisLive prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static HisLive getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HisLive> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HisLive();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"onLive_"};
                String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HisLive> parser = PARSER;
                if (parser == null) {
                    synchronized (HisLive.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HisLive, Builder> implements HisLiveOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean getOnLive() {
            return instance.getOnLive();
        }

        public Builder setOnLive(boolean value) {
            copyOnWrite();
            instance.setOnLive(value);
            return this;
        }

        public Builder clearOnLive() {
            copyOnWrite();
            instance.clearOnLive();
            return this;
        }
    }

    static {
        HisLive defaultInstance = new HisLive();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HisLive.class, defaultInstance);
    }
}
