package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Join event of a room request; carries no field.
 */
public final class RoomJoinEvent extends GeneratedMessageLite<RoomJoinEvent, RoomJoinEvent.Builder> implements RoomJoinEventOrBuilder {
    private static final RoomJoinEvent DEFAULT_INSTANCE;
    private static volatile Parser<RoomJoinEvent> PARSER;

    private RoomJoinEvent() {
    }

    public static RoomJoinEvent parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomJoinEvent parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static RoomJoinEvent parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomJoinEvent parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomJoinEvent prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RoomJoinEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<RoomJoinEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RoomJoinEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {};
                String info = "\u0000\u0000";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<RoomJoinEvent> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomJoinEvent.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<RoomJoinEvent, Builder> implements RoomJoinEventOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    static {
        RoomJoinEvent defaultInstance = new RoomJoinEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RoomJoinEvent.class, defaultInstance);
    }
}
