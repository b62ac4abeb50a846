package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 *心跳应答
 * </pre>
 */
public  final class HeartbeatResp extends
    GeneratedMessageLite<
        HeartbeatResp, HeartbeatResp.Builder> implements
    HeartbeatRespOrBuilder {
    private HeartbeatResp() {
    }
    public static HeartbeatResp parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HeartbeatResp parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HeartbeatResp parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HeartbeatResp parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HeartbeatResp parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static HeartbeatResp parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static HeartbeatResp parseFrom(java.io.InputStream input)
        throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HeartbeatResp parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HeartbeatResp parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static HeartbeatResp parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static HeartbeatResp parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static HeartbeatResp parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(HeartbeatResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *心跳应答
     * </pre>
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<
            HeartbeatResp, Builder> implements
        HeartbeatRespOrBuilder {
        // Construct using com.fenrafen.bilibili.broadcast.v1.HeartbeatResp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.fenrafen.bilibili.broadcast.v1.HeartbeatResp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                    "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.fenrafen.bilibili.broadcast.v1.HeartbeatResp> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bilibili.broadcast.v1.HeartbeatResp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<com.fenrafen.bilibili.broadcast.v1.HeartbeatResp>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final com.fenrafen.bilibili.broadcast.v1.HeartbeatResp DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new HeartbeatResp();
        GeneratedMessageLite.registerDefaultInstance(
            HeartbeatResp.class, DEFAULT_INSTANCE);
    }

    public static com.fenrafen.bilibili.broadcast.v1.HeartbeatResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HeartbeatResp> PARSER;

    public static com.google.protobuf.Parser<HeartbeatResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
