package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A message pushed into a room: the target method path and the packed body.
 */
public final class RoomMessageEvent extends GeneratedMessageLite<RoomMessageEvent, RoomMessageEvent.Builder> implements RoomMessageEventOrBuilder {
    public static final int BODY_FIELD_NUMBER = 2;
    public static final int TARGET_PATH_FIELD_NUMBER = 1;
    private static final RoomMessageEvent DEFAULT_INSTANCE;
    private static volatile Parser<RoomMessageEvent> PARSER;
    private String targetPath_ = "";
    private Any body_;

    private RoomMessageEvent() {
    }

    @Override
    public String getTargetPath() {
        return targetPath_;
    }

    @Override
    public ByteString getTargetPathBytes() {
        return ByteString.copyFromUtf8(targetPath_);
    }

    private void setTargetPath(String value) {
        value.getClass();
        targetPath_ = value;
    }

    private void clearTargetPath() {
        targetPath_ = getDefaultInstance().getTargetPath();
    }

    @Override
    public boolean hasBody() {
        return body_ != null;
    }

    @Override
    public Any getBody() {
        return body_ == null ? Any.getDefaultInstance() : body_;
    }

    private void setBody(Any value) {
        value.getClass();
        body_ = value;
    }

    private void mergeBody(Any value) {
        value.getClass();
        if (body_ != null && body_ != Any.getDefaultInstance()) {
            body_ = Any.newBuilder(body_).mergeFrom(value).buildPartial();
        } else {
            body_ = value;
        }
    }

    private void clearBody() {
        body_ = null;
    }

    public static RoomMessageEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMessageEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomMessageEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomMessageEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomMessageEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RoomMessageEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomMessageEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomMessageEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"targetPath_", "body_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RoomMessageEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomMessageEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RoomMessageEvent, Builder> implements RoomMessageEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getTargetPath() {
            return instance.getTargetPath();
        }

        @Override
        public ByteString getTargetPathBytes() {
            return instance.getTargetPathBytes();
        }

        public Builder setTargetPath(String value) {
            copyOnWrite();
            instance.setTargetPath(value);
            return this;
        }

        public Builder clearTargetPath() {
            copyOnWrite();
            instance.clearTargetPath();
            return this;
        }

        @Override
        public boolean hasBody() {
            return instance.hasBody();
        }

        @Override
        public Any getBody() {
            return instance.getBody();
        }

        public Builder setBody(Any value) {
            copyOnWrite();
            instance.setBody(value);
            return this;
        }

        public Builder setBody(Any.Builder builderForValue) {
            copyOnWrite();
            instance.setBody(builderForValue.build());
            return this;
        }

        public Builder mergeBody(Any value) {
            copyOnWrite();
            instance.mergeBody(value);
            return this;
        }

        public Builder clearBody() {
            copyOnWrite();
            instance.clearBody();
            return this;
        }
    }

    static {
        RoomMessageEvent defaultInstance = new RoomMessageEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RoomMessageEvent.class, defaultInstance);
    }
}
