package com.bilibili.lib.p2p;

import app.core.ReflexAddrOrBuilder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public final class ReflexAddr extends
        GeneratedMessageLite<ReflexAddr, ReflexAddr.Builder> implements
        ReflexAddrOrBuilder {

    private ReflexAddr() {
        reflexIp_ = "";
    }

    public static final int REFLEX_IP_FIELD_NUMBER = 1;
    private String reflexIp_;

    /**
     * <pre>
     *反射ip
     * </pre>
     *
     * <code>string reflex_ip = 1;</code>
     */
    public String getReflexIp() {
        return reflexIp_;
    }

    /**
     * <pre>
     *反射ip
     * </pre>
     *
     * <code>string reflex_ip = 1;</code>
     */
    public ByteString
    getReflexIpBytes() {
        return ByteString.copyFromUtf8(reflexIp_);
    }

    /**
     * <pre>
     *反射ip
     * </pre>
     *
     * <code>string reflex_ip = 1;</code>
     */
    private void setReflexIp(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        reflexIp_ = value;
    }

    /**
     * <pre>
     *反射ip
     * </pre>
     *
     * <code>string reflex_ip = 1;</code>
     */
    private void clearReflexIp() {

        reflexIp_ = getDefaultInstance().getReflexIp();
    }

    /**
     * <pre>
     *反射ip
     * </pre>
     *
     * <code>string reflex_ip = 1;</code>
     */
    private void setReflexIpBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        reflexIp_ = value.toStringUtf8();
    }

    public static final int REFLEX_PORT_FIELD_NUMBER = 2;
    private int reflexPort_;

    /**
     * <pre>
     *反射ip的端口
     * </pre>
     *
     * <code>int32 reflex_port = 2;</code>
     */
    public int getReflexPort() {
        return reflexPort_;
    }

    /**
     * <pre>
     *反射ip的端口
     * </pre>
     *
     * <code>int32 reflex_port = 2;</code>
     */
    private void setReflexPort(int value) {

        reflexPort_ = value;
    }

    /**
     * <pre>
     *反射ip的端口
     * </pre>
     *
     * <code>int32 reflex_port = 2;</code>
     */
    private void clearReflexPort() {

        reflexPort_ = 0;
    }

    public static ReflexAddr parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReflexAddr parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReflexAddr parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReflexAddr parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReflexAddr parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReflexAddr parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReflexAddr parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReflexAddr parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReflexAddr parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ReflexAddr parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReflexAddr parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReflexAddr parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ReflexAddr prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *反射的IP地址
     * </pre>
     * <p>
     * Protobuf type {@code ReflexAddr}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ReflexAddr, Builder> implements
            ReflexAddrOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         *反射ip
         * </pre>
         *
         * <code>string reflex_ip = 1;</code>
         */
        public Builder setReflexIp(
                String value) {
            copyOnWrite();
            instance.setReflexIp(value);
            return this;
        }

        /**
         * <pre>
         *反射ip的端口
         * </pre>
         *
         * <code>int32 reflex_port = 2;</code>
         */
        public Builder setReflexPort(int value) {
            copyOnWrite();
            instance.setReflexPort(value);
            return this;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ReflexAddr();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "reflexIp_",
                        "reflexPort_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ReflexAddr> parser = PARSER;
                if (parser == null) {
                    synchronized (ReflexAddr.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ReflexAddr>(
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


    private static final ReflexAddr DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ReflexAddr();
        GeneratedMessageLite.registerDefaultInstance(
                ReflexAddr.class, DEFAULT_INSTANCE);
    }

    public static ReflexAddr getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ReflexAddr> PARSER;

    public static com.google.protobuf.Parser<ReflexAddr> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
