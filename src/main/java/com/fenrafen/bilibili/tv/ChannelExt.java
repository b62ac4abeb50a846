package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Channel of a video: aid and first channel id and name.
 */
public final class ChannelExt extends GeneratedMessageLite<ChannelExt, ChannelExt.Builder> implements ChannelExtOrBuilder {
    public static final int AID_FIELD_NUMBER = 1;
    public static final int FIRST_CHANNEL_ID_FIELD_NUMBER = 2;
    public static final int FIRST_CHANNEL_NAME_FIELD_NUMBER = 3;
    private static final ChannelExt DEFAULT_INSTANCE;
    private static volatile Parser<ChannelExt> PARSER;
    private long aid_;
    private long firstChannelId_;
    private String firstChannelName_ = "";

    private ChannelExt() {
    }

    @Override
    public long getAid() {
        return aid_;
    }

    private void setAid(long value) {
        aid_ = value;
    }

    private void clearAid() {
        aid_ = 0L;
    }

    @Override
    public long getFirstChannelId() {
        return firstChannelId_;
    }

    private void setFirstChannelId(long value) {
        firstChannelId_ = value;
    }

    private void clearFirstChannelId() {
        firstChannelId_ = 0L;
    }

    @Override
    public String getFirstChannelName() {
        return firstChannelName_;
    }

    @Override
    public ByteString getFirstChannelNameBytes() {
        return ByteString.copyFromUtf8(firstChannelName_);
    }

    private void setFirstChannelName(String value) {
        value.getClass();
        firstChannelName_ = value;
    }

    private void clearFirstChannelName() {
        firstChannelName_ = getDefaultInstance().getFirstChannelName();
    }

    public static ChannelExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChannelExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ChannelExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ChannelExt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ChannelExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ChannelExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ChannelExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ChannelExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"aid_", "firstChannelId_", "firstChannelName_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ChannelExt> parser = PARSER;
                if (parser == null) {
                    synchronized (ChannelExt.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ChannelExt, Builder> implements ChannelExtOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getAid() {
            return instance.getAid();
        }

        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }

        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        @Override
        public long getFirstChannelId() {
            return instance.getFirstChannelId();
        }

        public Builder setFirstChannelId(long value) {
            copyOnWrite();
            instance.setFirstChannelId(value);
            return this;
        }

        public Builder clearFirstChannelId() {
            copyOnWrite();
            instance.clearFirstChannelId();
            return this;
        }

        @Override
        public String getFirstChannelName() {
            return instance.getFirstChannelName();
        }

        @Override
        public ByteString getFirstChannelNameBytes() {
            return instance.getFirstChannelNameBytes();
        }

        public Builder setFirstChannelName(String value) {
            copyOnWrite();
            instance.setFirstChannelName(value);
            return this;
        }

        public Builder clearFirstChannelName() {
            copyOnWrite();
            instance.clearFirstChannelName();
            return this;
        }
    }

    static {
        ChannelExt defaultInstance = new ChannelExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ChannelExt.class, defaultInstance);
    }
}
