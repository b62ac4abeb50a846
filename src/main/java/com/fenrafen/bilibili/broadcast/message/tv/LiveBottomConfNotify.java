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
import java.util.Objects;

public final class LiveBottomConfNotify extends GeneratedMessageLite<LiveBottomConfNotify, LiveBottomConfNotify.Builder> implements LiveBottomConfNotifyOrBuilder {
    public static final int BOTTOM_MSG_FIELD_NUMBER = 2;
    private static final LiveBottomConfNotify DEFAULT_INSTANCE;
    private static volatile Parser<LiveBottomConfNotify> PARSER = null;
    public static final int ROOM_ID_FIELD_NUMBER = 1;
    private String bottomMsg_ = "";
    private long roomId_;

    private LiveBottomConfNotify() {
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotifyOrBuilder
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotifyOrBuilder
    public String getBottomMsg() {
        return this.bottomMsg_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotifyOrBuilder
    public ByteString getBottomMsgBytes() {
        return ByteString.copyFromUtf8(this.bottomMsg_);
    }

    private void setBottomMsg(String value) {
        Objects.requireNonNull(value);
        this.bottomMsg_ = value;
    }

    private void clearBottomMsg() {
        this.bottomMsg_ = getDefaultInstance().getBottomMsg();
    }

    private void setBottomMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.bottomMsg_ = value.toStringUtf8();
    }

    public static LiveBottomConfNotify parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveBottomConfNotify parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveBottomConfNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveBottomConfNotify parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveBottomConfNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveBottomConfNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LiveBottomConfNotify parseFrom(InputStream input) throws IOException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveBottomConfNotify parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveBottomConfNotify parseDelimitedFrom(InputStream input) throws IOException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveBottomConfNotify parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LiveBottomConfNotify parseFrom(CodedInputStream input) throws IOException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LiveBottomConfNotify parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LiveBottomConfNotify) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LiveBottomConfNotify prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LiveBottomConfNotify, Builder> implements LiveBottomConfNotifyOrBuilder {
        private Builder() {
            super(LiveBottomConfNotify.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotifyOrBuilder
        public long getRoomId() {
            return ((LiveBottomConfNotify) this.instance).getRoomId();
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            ((LiveBottomConfNotify) this.instance).setRoomId(value);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            ((LiveBottomConfNotify) this.instance).clearRoomId();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotifyOrBuilder
        public String getBottomMsg() {
            return ((LiveBottomConfNotify) this.instance).getBottomMsg();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotifyOrBuilder
        public ByteString getBottomMsgBytes() {
            return ((LiveBottomConfNotify) this.instance).getBottomMsgBytes();
        }

        public Builder setBottomMsg(String value) {
            copyOnWrite();
            ((LiveBottomConfNotify) this.instance).setBottomMsg(value);
            return this;
        }

        public Builder clearBottomMsg() {
            copyOnWrite();
            ((LiveBottomConfNotify) this.instance).clearBottomMsg();
            return this;
        }

        public Builder setBottomMsgBytes(ByteString value) {
            copyOnWrite();
            ((LiveBottomConfNotify) this.instance).setBottomMsgBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveBottomConfNotify();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0002\u0002\u0208", new Object[]{"roomId_", "bottomMsg_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LiveBottomConfNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (LiveBottomConfNotify.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static LiveBottomConfNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LiveBottomConfNotify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        LiveBottomConfNotify defaultInstance = new LiveBottomConfNotify();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(LiveBottomConfNotify.class, defaultInstance);
    }
}
