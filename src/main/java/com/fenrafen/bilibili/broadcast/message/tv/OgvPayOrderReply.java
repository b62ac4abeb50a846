package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A paid order of a series completed by an account.
 */
public final class OgvPayOrderReply extends GeneratedMessageLite<OgvPayOrderReply, OgvPayOrderReply.Builder> implements OgvPayOrderReplyOrBuilder {
    public static final int MID_FIELD_NUMBER = 1;
    public static final int SEASON_ID_FIELD_NUMBER = 2;
    private static final OgvPayOrderReply DEFAULT_INSTANCE;
    private static volatile Parser<OgvPayOrderReply> PARSER;
    private long mid_;
    private long seasonId_;

    private OgvPayOrderReply() {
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
    public long getSeasonId() {
        return seasonId_;
    }

    private void setSeasonId(long value) {
        seasonId_ = value;
    }

    private void clearSeasonId() {
        seasonId_ = 0L;
    }

    public static OgvPayOrderReply parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvPayOrderReply parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvPayOrderReply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvPayOrderReply parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OgvPayOrderReply prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OgvPayOrderReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OgvPayOrderReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OgvPayOrderReply();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"mid_", "seasonId_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<OgvPayOrderReply> parser = PARSER;
                if (parser == null) {
                    synchronized (OgvPayOrderReply.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<OgvPayOrderReply, Builder> implements OgvPayOrderReplyOrBuilder {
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
        public long getSeasonId() {
            return instance.getSeasonId();
        }

        public Builder setSeasonId(long value) {
            copyOnWrite();
            instance.setSeasonId(value);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            instance.clearSeasonId();
            return this;
        }
    }

    static {
        OgvPayOrderReply defaultInstance = new OgvPayOrderReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(OgvPayOrderReply.class, defaultInstance);
    }
}
