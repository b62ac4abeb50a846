package com.fenrafen.bilibili.rpc;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Business status carried in gRPC error details and frame options: 0 is success.
 */
public final class Status extends GeneratedMessageLite<Status, Status.Builder> implements StatusOrBuilder {
    public static final int CODE_FIELD_NUMBER = 1;
    public static final int DETAILS_FIELD_NUMBER = 3;
    public static final int MESSAGE_FIELD_NUMBER = 2;
    private static final Status DEFAULT_INSTANCE;
    private static volatile Parser<Status> PARSER;
    private int code_;
    private String message_ = "";
    private Internal.ProtobufList<Any> details_ = emptyProtobufList();

    private Status() {
    }

    @Override
    public int getCode() {
        return code_;
    }

    private void setCode(int value) {
        code_ = value;
    }

    private void clearCode() {
        code_ = 0;
    }

    @Override
    public String getMessage() {
        return message_;
    }

    @Override
    public ByteString getMessageBytes() {
        return ByteString.copyFromUtf8(message_);
    }

    private void setMessage(String value) {
        value.getClass();
        message_ = value;
    }

    private void clearMessage() {
        message_ = getDefaultInstance().getMessage();
    }

    @Override
    public List<Any> getDetailsList() {
        return details_;
    }

    @Override
    public int getDetailsCount() {
        return details_.size();
    }

    @Override
    public Any getDetails(int index) {
        return details_.get(index);
    }

    private void ensureDetailsIsMutable() {
        Internal.ProtobufList<Any> list = details_;
        if (!list.isModifiable()) {
            details_ = GeneratedMessageLite.mutableCopy(list);
        }
    }

    private void setDetails(int index, Any value) {
        value.getClass();
        ensureDetailsIsMutable();
        details_.set(index, value);
    }

    private void addDetails(Any value) {
        value.getClass();
        ensureDetailsIsMutable();
        details_.add(value);
    }

    private void addAllDetails(Iterable<? extends Any> values) {
        ensureDetailsIsMutable();
        AbstractMessageLite.addAll(values, details_);
    }

    private void clearDetails() {
        details_ = emptyProtobufList();
    }

    public static Status parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Status parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Status parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Status parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Status prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Status getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Status> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Status();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"code_", "message_", "details_", Any.class};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u001b";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Status> parser = PARSER;
                if (parser == null) {
                    synchronized (Status.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Status, Builder> implements StatusOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getCode() {
            return instance.getCode();
        }

        public Builder setCode(int value) {
            copyOnWrite();
            instance.setCode(value);
            return this;
        }

        public Builder clearCode() {
            copyOnWrite();
            instance.clearCode();
            return this;
        }

        @Override
        public String getMessage() {
            return instance.getMessage();
        }

        @Override
        public ByteString getMessageBytes() {
            return instance.getMessageBytes();
        }

        public Builder setMessage(String value) {
            copyOnWrite();
            instance.setMessage(value);
            return this;
        }

        public Builder clearMessage() {
            copyOnWrite();
            instance.clearMessage();
            return this;
        }

        @Override
        public List<Any> getDetailsList() {
            return java.util.Collections.unmodifiableList(instance.getDetailsList());
        }

        @Override
        public int getDetailsCount() {
            return instance.getDetailsCount();
        }

        @Override
        public Any getDetails(int index) {
            return instance.getDetails(index);
        }

        public Builder setDetails(int index, Any value) {
            copyOnWrite();
            instance.setDetails(index, value);
            return this;
        }

        public Builder addDetails(Any value) {
            copyOnWrite();
            instance.addDetails(value);
            return this;
        }

        public Builder addDetails(Any.Builder builderForValue) {
            copyOnWrite();
            instance.addDetails(builderForValue.build());
            return this;
        }

        public Builder addAllDetails(Iterable<? extends Any> values) {
            copyOnWrite();
            instance.addAllDetails(values);
            return this;
        }

        public Builder clearDetails() {
            copyOnWrite();
            instance.clearDetails();
            return this;
        }
    }

    static {
        Status defaultInstance = new Status();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Status.class, defaultInstance);
    }
}
