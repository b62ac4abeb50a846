package com.fenrafen.bilibili.broadcast.v1;

import com.fenrafen.bilibili.rpc.Status;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Options of a broadcast frame: message id, sequence, ack flag and origin, and the status.
 */
public final class FrameOption extends GeneratedMessageLite<FrameOption, FrameOption.Builder> implements FrameOptionOrBuilder {
    public static final int ACK_ORIGIN_FIELD_NUMBER = 5;
    public static final int IS_ACK_FIELD_NUMBER = 3;
    public static final int MESSAGE_ID_FIELD_NUMBER = 1;
    public static final int SEQUENCE_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 4;
    private static final FrameOption DEFAULT_INSTANCE;
    private static volatile Parser<FrameOption> PARSER;
    private long messageId_;
    private long sequence_;
    private boolean isAck_;
    private Status status_;
    private String ackOrigin_ = "";

    private FrameOption() {
    }

    @Override
    public long getMessageId() {
        return messageId_;
    }

    private void setMessageId(long value) {
        messageId_ = value;
    }

    private void clearMessageId() {
        messageId_ = 0L;
    }

    @Override
    public long getSequence() {
        return sequence_;
    }

    private void setSequence(long value) {
        sequence_ = value;
    }

    private void clearSequence() {
        sequence_ = 0L;
    }

    @Override
    public boolean getIsAck() {
        return isAck_;
    }

    private void setIsAck(boolean value) {
        isAck_ = value;
    }

    private void clearIsAck() {
        isAck_ = false;
    }

    @Override
    public boolean hasStatus() {
        return status_ != null;
    }

    @Override
    public Status getStatus() {
        return status_ == null ? Status.getDefaultInstance() : status_;
    }

    private void setStatus(Status value) {
        value.getClass();
        status_ = value;
    }

    private void mergeStatus(Status value) {
        value.getClass();
        if (status_ != null && status_ != Status.getDefaultInstance()) {
            status_ = Status.newBuilder(status_).mergeFrom(value).buildPartial();
        } else {
            status_ = value;
        }
    }

    private void clearStatus() {
        status_ = null;
    }

    @Override
    public String getAckOrigin() {
        return ackOrigin_;
    }

    @Override
    public ByteString getAckOriginBytes() {
        return ByteString.copyFromUtf8(ackOrigin_);
    }

    private void setAckOrigin(String value) {
        value.getClass();
        ackOrigin_ = value;
    }

    private void clearAckOrigin() {
        ackOrigin_ = getDefaultInstance().getAckOrigin();
    }

    public static FrameOption parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FrameOption parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FrameOption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FrameOption parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FrameOption prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FrameOption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FrameOption> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FrameOption();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"messageId_", "sequence_", "isAck_", "status_", "ackOrigin_"};
                String info = "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0007\u0004\u0009\u0005\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<FrameOption> parser = PARSER;
                if (parser == null) {
                    synchronized (FrameOption.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<FrameOption, Builder> implements FrameOptionOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getMessageId() {
            return instance.getMessageId();
        }

        public Builder setMessageId(long value) {
            copyOnWrite();
            instance.setMessageId(value);
            return this;
        }

        public Builder clearMessageId() {
            copyOnWrite();
            instance.clearMessageId();
            return this;
        }

        @Override
        public long getSequence() {
            return instance.getSequence();
        }

        public Builder setSequence(long value) {
            copyOnWrite();
            instance.setSequence(value);
            return this;
        }

        public Builder clearSequence() {
            copyOnWrite();
            instance.clearSequence();
            return this;
        }

        @Override
        public boolean getIsAck() {
            return instance.getIsAck();
        }

        public Builder setIsAck(boolean value) {
            copyOnWrite();
            instance.setIsAck(value);
            return this;
        }

        public Builder clearIsAck() {
            copyOnWrite();
            instance.clearIsAck();
            return this;
        }

        @Override
        public boolean hasStatus() {
            return instance.hasStatus();
        }

        @Override
        public Status getStatus() {
            return instance.getStatus();
        }

        public Builder setStatus(Status value) {
            copyOnWrite();
            instance.setStatus(value);
            return this;
        }

        public Builder setStatus(Status.Builder builderForValue) {
            copyOnWrite();
            instance.setStatus(builderForValue.build());
            return this;
        }

        public Builder mergeStatus(Status value) {
            copyOnWrite();
            instance.mergeStatus(value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            instance.clearStatus();
            return this;
        }

        @Override
        public String getAckOrigin() {
            return instance.getAckOrigin();
        }

        @Override
        public ByteString getAckOriginBytes() {
            return instance.getAckOriginBytes();
        }

        public Builder setAckOrigin(String value) {
            copyOnWrite();
            instance.setAckOrigin(value);
            return this;
        }

        public Builder clearAckOrigin() {
            copyOnWrite();
            instance.clearAckOrigin();
            return this;
        }
    }

    static {
        FrameOption defaultInstance = new FrameOption();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FrameOption.class, defaultInstance);
    }
}
