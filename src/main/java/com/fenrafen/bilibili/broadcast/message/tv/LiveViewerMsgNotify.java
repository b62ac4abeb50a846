package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.AbstractMessageLite;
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
 * Live room viewer message notification.
 */
public final class LiveViewerMsgNotify extends
        GeneratedMessageLite<LiveViewerMsgNotify, LiveViewerMsgNotify.Builder> implements
        LiveViewerMsgNotifyOrBuilder {
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    public static final int VIEWER_MSG_FIELD_NUMBER = 2;
    private static final LiveViewerMsgNotify DEFAULT_INSTANCE;
    private static volatile Parser<LiveViewerMsgNotify> PARSER;
    private long roomId_;
    private String viewerMsg_;

    private LiveViewerMsgNotify() {
        viewerMsg_ = "";
    }

    public static LiveViewerMsgNotify parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static LiveViewerMsgNotify parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveViewerMsgNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<LiveViewerMsgNotify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void clearRoomId() {

        roomId_ = 0L;
    }

    private void clearViewerMsg() {

        viewerMsg_ = getDefaultInstance().getViewerMsg();
    }

    private void setRoomId(long value) {

        roomId_ = value;
    }

    private void setViewerMsg(
            String value) {
        // null check
        value.getClass();

        viewerMsg_ = value;
    }

    private void setViewerMsgBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        viewerMsg_ = value.toStringUtf8();

    }

    public static Builder newBuilder(LiveViewerMsgNotify prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LiveViewerMsgNotify parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveViewerMsgNotify parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveViewerMsgNotify parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveViewerMsgNotify parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveViewerMsgNotify parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveViewerMsgNotify parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveViewerMsgNotify parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveViewerMsgNotify parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveViewerMsgNotify parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveViewerMsgNotify parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LiveViewerMsgNotify();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "roomId_",
                        "viewerMsg_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LiveViewerMsgNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (LiveViewerMsgNotify.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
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

    @Override
    public long getRoomId() {
        return roomId_;
    }

    @Override
    public String getViewerMsg() {
        return viewerMsg_;
    }

    @Override
    public ByteString getViewerMsgBytes() {
        return ByteString.copyFromUtf8(viewerMsg_);
    }

    static {
        DEFAULT_INSTANCE = new LiveViewerMsgNotify();
        GeneratedMessageLite.registerDefaultInstance(LiveViewerMsgNotify.class, DEFAULT_INSTANCE);
    }

    /**
     * Builder for {@link LiveViewerMsgNotify}.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LiveViewerMsgNotify, Builder> implements
            LiveViewerMsgNotifyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder clearRoomId() {
            copyOnWrite();
            instance.clearRoomId();
            return this;
        }

        public Builder clearViewerMsg() {
            copyOnWrite();
            instance.clearViewerMsg();
            return this;
        }

        /**
         * <code>int64 room_id = 1;</code>
         *
         * @return The roomId.
         */
        @Override
        public long getRoomId() {
            return instance.getRoomId();
        }

        /**
         * <code>int64 room_id = 1;</code>
         *
         * @param value The roomId to set.
         * @return This builder for chaining.
         */
        public Builder setRoomId(long value) {
            copyOnWrite();
            instance.setRoomId(value);
            return this;
        }

        /**
         * <code>string viewer_msg = 2;</code>
         *
         * @return The viewerMsg.
         */
        @Override
        public String getViewerMsg() {
            return instance.getViewerMsg();
        }

        /**
         * <code>string viewer_msg = 2;</code>
         *
         * @param value The viewerMsg to set.
         * @return This builder for chaining.
         */
        public Builder setViewerMsg(
                String value) {
            copyOnWrite();
            instance.setViewerMsg(value);
            return this;
        }

        /**
         * <code>string viewer_msg = 2;</code>
         *
         * @return The bytes for viewerMsg.
         */
        @Override
        public ByteString getViewerMsgBytes() {
            return instance.getViewerMsgBytes();
        }

        /**
         * <code>string viewer_msg = 2;</code>
         *
         * @param value The bytes for viewerMsg to set.
         * @return This builder for chaining.
         */
        public Builder setViewerMsgBytes(
                ByteString value) {
            copyOnWrite();
            instance.setViewerMsgBytes(value);
            return this;
        }
    }
}
