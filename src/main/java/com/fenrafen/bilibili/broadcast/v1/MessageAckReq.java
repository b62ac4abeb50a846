package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MessageAckReq extends
        GeneratedMessageLite<MessageAckReq, MessageAckReq.Builder> implements
        MessageAckReqOrBuilder {
    private MessageAckReq() {
        ackOrigin_ = "";
        targetPath_ = "";
    }

    public static final int ACK_ID_FIELD_NUMBER = 1;
    private long ackId_;

    public long getAckId() {
        return ackId_;
    }

    private void setAckId(long value) {

        ackId_ = value;
    }

    private void clearAckId() {

        ackId_ = 0L;
    }

    public static final int ACK_ORIGIN_FIELD_NUMBER = 2;
    private String ackOrigin_;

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

    private void setAckOriginBytes(
            ByteString value) {
         checkByteStringIsUtf8(value);
        ackOrigin_ = value.toStringUtf8();

    }

    public static final int TARGET_PATH_FIELD_NUMBER = 3;
    private String targetPath_;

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

    private void setTargetPathBytes(
            ByteString value) {
         checkByteStringIsUtf8(value);
        targetPath_ = value.toStringUtf8();

    }

    public static MessageAckReq parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageAckReq parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageAckReq parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageAckReq parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageAckReq parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static MessageAckReq parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageAckReq parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static MessageAckReq parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageAckReq parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageAckReq parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageAckReq parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static MessageAckReq parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageAckReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    MessageAckReq, Builder> implements
            MessageAckReqOrBuilder {
        // Construct using com.fenrafen.bilibili.broadcast.v1.MessageAckReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getAckId() {
            return instance.getAckId();
        }

        public Builder setAckId(long value) {
            copyOnWrite();
            instance.setAckId(value);
            return this;
        }

        public Builder clearAckId() {
            copyOnWrite();
            instance.clearAckId();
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

        public Builder setAckOriginBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAckOriginBytes(value);
            return this;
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

        public Builder setTargetPathBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTargetPathBytes(value);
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
                return new MessageAckReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "ackId_",
                        "ackOrigin_",
                        "targetPath_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                "\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MessageAckReq> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageAckReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MessageAckReq>(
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


    private static final MessageAckReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new MessageAckReq();
        GeneratedMessageLite.registerDefaultInstance(
                MessageAckReq.class, DEFAULT_INSTANCE);
    }

    public static MessageAckReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageAckReq> PARSER;

    public static com.google.protobuf.Parser<MessageAckReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
