package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 *游标
 * </pre>
 */
public final class CursorReq extends
        GeneratedMessageLite<CursorReq, CursorReq.Builder> implements
        CursorReqOrBuilder {
    private CursorReq() {
    }

    public static final int NEXT_FIELD_NUMBER = 1;
    private long next_;

    /**
     * <code>int64 next = 1;</code>
     * @return The next.
     */
    @Override
    public long getNext() {
        return next_;
    }
    /**
     * <code>int64 next = 1;</code>
     * @param value The next to set.
     */
    private void setNext(long value) {

        next_ = value;
    }
    /**
     * <code>int64 next = 1;</code>
     */
    private void clearNext() {

        next_ = 0L;
    }

    public static final int PREV_FIELD_NUMBER = 2;
    private long prev_;

    /**
     * <code>int64 prev = 2;</code>
     * @return The prev.
     */
    @Override
    public long getPrev() {
        return prev_;
    }
    /**
     * <code>int64 prev = 2;</code>
     * @param value The prev to set.
     */
    private void setPrev(long value) {

        prev_ = value;
    }
    /**
     * <code>int64 prev = 2;</code>
     */
    private void clearPrev() {

        prev_ = 0L;
    }

    public static CursorReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CursorReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CursorReq parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CursorReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CursorReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CursorReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CursorReq parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CursorReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CursorReq parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CursorReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CursorReq parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CursorReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CursorReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     *游标
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CursorReq, Builder> implements
            CursorReqOrBuilder {
        // Construct using com.fenrafen.bilibili.community.reply.v1.CursorReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 next = 1;</code>
         * @return The next.
         */
        @Override
        public long getNext() {
            return instance.getNext();
        }
        /**
         * <code>int64 next = 1;</code>
         * @param value The next to set.
         * @return This builder for chaining.
         */
        public CursorReq.Builder setNext(long value) {
            copyOnWrite();
            instance.setNext(value);
            return this;
        }
        /**
         * <code>int64 next = 1;</code>
         * @return This builder for chaining.
         */
        public CursorReq.Builder clearNext() {
            copyOnWrite();
            instance.clearNext();
            return this;
        }

        /**
         * <code>int64 prev = 2;</code>
         * @return The prev.
         */
        @Override
        public long getPrev() {
            return instance.getPrev();
        }
        /**
         * <code>int64 prev = 2;</code>
         * @param value The prev to set.
         * @return This builder for chaining.
         */
        public CursorReq.Builder setPrev(long value) {
            copyOnWrite();
            instance.setPrev(value);
            return this;
        }
        /**
         * <code>int64 prev = 2;</code>
         * @return This builder for chaining.
         */
        public CursorReq.Builder clearPrev() {
            copyOnWrite();
            instance.clearPrev();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CursorReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "next_",
                        "prev_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002" +
                                "\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CursorReq> parser = PARSER;
                if (parser == null) {
                    synchronized (CursorReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CursorReq>(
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


    private static final CursorReq DEFAULT_INSTANCE;
    static {
        CursorReq defaultInstance = new CursorReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                CursorReq.class, defaultInstance);
    }

    public static CursorReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CursorReq> PARSER;

    public static Parser<CursorReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
