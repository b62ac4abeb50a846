package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * An account event pushed to the TV: its business kind and JSON data.
 */
public final class AccountNotify extends GeneratedMessageLite<AccountNotify, AccountNotify.Builder> implements AccountNotifyOrBuilder {
    public static final int BIZ_FIELD_NUMBER = 1;
    public static final int DATA_FIELD_NUMBER = 2;
    private static final AccountNotify DEFAULT_INSTANCE;
    private static volatile Parser<AccountNotify> PARSER;
    private String biz_ = "";
    private String data_ = "";

    private AccountNotify() {
    }

    @Override
    public String getBiz() {
        return biz_;
    }

    @Override
    public ByteString getBizBytes() {
        return ByteString.copyFromUtf8(biz_);
    }

    private void setBiz(String value) {
        value.getClass();
        biz_ = value;
    }

    private void clearBiz() {
        biz_ = getDefaultInstance().getBiz();
    }

    @Override
    public String getData() {
        return data_;
    }

    @Override
    public ByteString getDataBytes() {
        return ByteString.copyFromUtf8(data_);
    }

    private void setData(String value) {
        value.getClass();
        data_ = value;
    }

    private void clearData() {
        data_ = getDefaultInstance().getData();
    }

    public static AccountNotify parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountNotify parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccountNotify parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccountNotify parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AccountNotify prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AccountNotify getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AccountNotify> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccountNotify();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"biz_", "data_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AccountNotify> parser = PARSER;
                if (parser == null) {
                    synchronized (AccountNotify.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AccountNotify, Builder> implements AccountNotifyOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getBiz() {
            return instance.getBiz();
        }

        @Override
        public ByteString getBizBytes() {
            return instance.getBizBytes();
        }

        public Builder setBiz(String value) {
            copyOnWrite();
            instance.setBiz(value);
            return this;
        }

        public Builder clearBiz() {
            copyOnWrite();
            instance.clearBiz();
            return this;
        }

        @Override
        public String getData() {
            return instance.getData();
        }

        @Override
        public ByteString getDataBytes() {
            return instance.getDataBytes();
        }

        public Builder setData(String value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }

        public Builder clearData() {
            copyOnWrite();
            instance.clearData();
            return this;
        }
    }

    static {
        AccountNotify defaultInstance = new AccountNotify();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AccountNotify.class, defaultInstance);
    }
}
