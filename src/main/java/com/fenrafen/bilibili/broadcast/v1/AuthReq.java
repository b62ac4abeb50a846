package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Authentication of a broadcast tunnel: guid, connection id and the last message id seen.
 */
public final class AuthReq extends GeneratedMessageLite<AuthReq, AuthReq.Builder> implements AuthReqOrBuilder {
    public static final int CONN_ID_FIELD_NUMBER = 2;
    public static final int GUID_FIELD_NUMBER = 1;
    public static final int LAST_MSG_ID_FIELD_NUMBER = 3;
    private static final AuthReq DEFAULT_INSTANCE;
    private static volatile Parser<AuthReq> PARSER;
    private String guid_ = "";
    private String connId_ = "";
    private long lastMsgId_;

    private AuthReq() {
    }

    @Override
    public String getGuid() {
        return guid_;
    }

    @Override
    public ByteString getGuidBytes() {
        return ByteString.copyFromUtf8(guid_);
    }

    private void setGuid(String value) {
        value.getClass();
        guid_ = value;
    }

    private void clearGuid() {
        guid_ = getDefaultInstance().getGuid();
    }

    @Override
    public String getConnId() {
        return connId_;
    }

    @Override
    public ByteString getConnIdBytes() {
        return ByteString.copyFromUtf8(connId_);
    }

    private void setConnId(String value) {
        value.getClass();
        connId_ = value;
    }

    private void clearConnId() {
        connId_ = getDefaultInstance().getConnId();
    }

    @Override
    public long getLastMsgId() {
        return lastMsgId_;
    }

    private void setLastMsgId(long value) {
        lastMsgId_ = value;
    }

    private void clearLastMsgId() {
        lastMsgId_ = 0L;
    }

    public static AuthReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AuthReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AuthReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AuthReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"guid_", "connId_", "lastMsgId_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AuthReq> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthReq.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AuthReq, Builder> implements AuthReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getGuid() {
            return instance.getGuid();
        }

        @Override
        public ByteString getGuidBytes() {
            return instance.getGuidBytes();
        }

        public Builder setGuid(String value) {
            copyOnWrite();
            instance.setGuid(value);
            return this;
        }

        public Builder clearGuid() {
            copyOnWrite();
            instance.clearGuid();
            return this;
        }

        @Override
        public String getConnId() {
            return instance.getConnId();
        }

        @Override
        public ByteString getConnIdBytes() {
            return instance.getConnIdBytes();
        }

        public Builder setConnId(String value) {
            copyOnWrite();
            instance.setConnId(value);
            return this;
        }

        public Builder clearConnId() {
            copyOnWrite();
            instance.clearConnId();
            return this;
        }

        @Override
        public long getLastMsgId() {
            return instance.getLastMsgId();
        }

        public Builder setLastMsgId(long value) {
            copyOnWrite();
            instance.setLastMsgId(value);
            return this;
        }

        public Builder clearLastMsgId() {
            copyOnWrite();
            instance.clearLastMsgId();
            return this;
        }
    }

    static {
        AuthReq defaultInstance = new AuthReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AuthReq.class, defaultInstance);
    }
}
