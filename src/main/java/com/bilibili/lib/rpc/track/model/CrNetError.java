package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * A cronet network error.
 */
public final class CrNetError extends GeneratedMessageLite<CrNetError, CrNetError.Builder> implements CrNetErrorOrBuilder {
    public static final int ERROR_CODE_FIELD_NUMBER = 1;
    public static final int IMMEDIATELY_RETRYABLE_FIELD_NUMBER = 4;
    public static final int INTERNAL_ERROR_CODE_FIELD_NUMBER = 2;
    public static final int MESSAGE_FIELD_NUMBER = 3;
    private static final CrNetError DEFAULT_INSTANCE;
    private static volatile Parser<CrNetError> PARSER;
    private int errorCode_;
    private int internalErrorCode_;
    private String message_ = "";
    private boolean immediatelyRetryable_;

    private CrNetError() {
    }

    @Override
    public int getErrorCode() {
        return errorCode_;
    }

    private void setErrorCode(int value) {
        errorCode_ = value;
    }

    private void clearErrorCode() {
        errorCode_ = 0;
    }

    @Override
    public int getInternalErrorCode() {
        return internalErrorCode_;
    }

    private void setInternalErrorCode(int value) {
        internalErrorCode_ = value;
    }

    private void clearInternalErrorCode() {
        internalErrorCode_ = 0;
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
    public boolean getImmediatelyRetryable() {
        return immediatelyRetryable_;
    }

    private void setImmediatelyRetryable(boolean value) {
        immediatelyRetryable_ = value;
    }

    private void clearImmediatelyRetryable() {
        immediatelyRetryable_ = false;
    }

    public static CrNetError parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CrNetError parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CrNetError parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CrNetError parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CrNetError prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CrNetError getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CrNetError> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CrNetError();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"errorCode_", "internalErrorCode_", "message_", "immediatelyRetryable_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0208\u0004\u0007";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<CrNetError> parser = PARSER;
                if (parser == null) {
                    synchronized (CrNetError.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<CrNetError, Builder> implements CrNetErrorOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getErrorCode() {
            return instance.getErrorCode();
        }

        public Builder setErrorCode(int value) {
            copyOnWrite();
            instance.setErrorCode(value);
            return this;
        }

        public Builder clearErrorCode() {
            copyOnWrite();
            instance.clearErrorCode();
            return this;
        }

        @Override
        public int getInternalErrorCode() {
            return instance.getInternalErrorCode();
        }

        public Builder setInternalErrorCode(int value) {
            copyOnWrite();
            instance.setInternalErrorCode(value);
            return this;
        }

        public Builder clearInternalErrorCode() {
            copyOnWrite();
            instance.clearInternalErrorCode();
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
        public boolean getImmediatelyRetryable() {
            return instance.getImmediatelyRetryable();
        }

        public Builder setImmediatelyRetryable(boolean value) {
            copyOnWrite();
            instance.setImmediatelyRetryable(value);
            return this;
        }

        public Builder clearImmediatelyRetryable() {
            copyOnWrite();
            instance.clearImmediatelyRetryable();
            return this;
        }
    }

    static {
        CrNetError defaultInstance = new CrNetError();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CrNetError.class, defaultInstance);
    }
}
