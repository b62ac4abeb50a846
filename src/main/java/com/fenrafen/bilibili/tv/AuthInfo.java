package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Projection token of a card: access token and cookies.
 */
public final class AuthInfo extends GeneratedMessageLite<AuthInfo, AuthInfo.Builder> implements AuthInfoOrBuilder {
    public static final int COOKIE_INFO_FIELD_NUMBER = 2;
    public static final int TOKEN_INFO_FIELD_NUMBER = 1;
    private static final AuthInfo DEFAULT_INSTANCE;
    private static volatile Parser<AuthInfo> PARSER;
    private AccessToken tokenInfo_;
    private CookieInfo cookieInfo_;

    private AuthInfo() {
    }

    @Override
    public boolean hasTokenInfo() {
        return tokenInfo_ != null;
    }

    @Override
    public AccessToken getTokenInfo() {
        return tokenInfo_ == null ? AccessToken.getDefaultInstance() : tokenInfo_;
    }

    private void setTokenInfo(AccessToken value) {
        value.getClass();
        tokenInfo_ = value;
    }

    private void mergeTokenInfo(AccessToken value) {
        value.getClass();
        if (tokenInfo_ != null && tokenInfo_ != AccessToken.getDefaultInstance()) {
            tokenInfo_ = AccessToken.newBuilder(tokenInfo_).mergeFrom(value).buildPartial();
        } else {
            tokenInfo_ = value;
        }
    }

    private void clearTokenInfo() {
        tokenInfo_ = null;
    }

    @Override
    public boolean hasCookieInfo() {
        return cookieInfo_ != null;
    }

    @Override
    public CookieInfo getCookieInfo() {
        return cookieInfo_ == null ? CookieInfo.getDefaultInstance() : cookieInfo_;
    }

    private void setCookieInfo(CookieInfo value) {
        value.getClass();
        cookieInfo_ = value;
    }

    private void mergeCookieInfo(CookieInfo value) {
        value.getClass();
        if (cookieInfo_ != null && cookieInfo_ != CookieInfo.getDefaultInstance()) {
            cookieInfo_ = CookieInfo.newBuilder(cookieInfo_).mergeFrom(value).buildPartial();
        } else {
            cookieInfo_ = value;
        }
    }

    private void clearCookieInfo() {
        cookieInfo_ = null;
    }

    public static AuthInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AuthInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AuthInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AuthInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AuthInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AuthInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"tokenInfo_", "cookieInfo_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0009\u0002\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AuthInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AuthInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<AuthInfo, Builder> implements AuthInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasTokenInfo() {
            return instance.hasTokenInfo();
        }

        @Override
        public AccessToken getTokenInfo() {
            return instance.getTokenInfo();
        }

        public Builder setTokenInfo(AccessToken value) {
            copyOnWrite();
            instance.setTokenInfo(value);
            return this;
        }

        public Builder setTokenInfo(AccessToken.Builder builderForValue) {
            copyOnWrite();
            instance.setTokenInfo(builderForValue.build());
            return this;
        }

        public Builder mergeTokenInfo(AccessToken value) {
            copyOnWrite();
            instance.mergeTokenInfo(value);
            return this;
        }

        public Builder clearTokenInfo() {
            copyOnWrite();
            instance.clearTokenInfo();
            return this;
        }

        @Override
        public boolean hasCookieInfo() {
            return instance.hasCookieInfo();
        }

        @Override
        public CookieInfo getCookieInfo() {
            return instance.getCookieInfo();
        }

        public Builder setCookieInfo(CookieInfo value) {
            copyOnWrite();
            instance.setCookieInfo(value);
            return this;
        }

        public Builder setCookieInfo(CookieInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setCookieInfo(builderForValue.build());
            return this;
        }

        public Builder mergeCookieInfo(CookieInfo value) {
            copyOnWrite();
            instance.mergeCookieInfo(value);
            return this;
        }

        public Builder clearCookieInfo() {
            copyOnWrite();
            instance.clearCookieInfo();
            return this;
        }
    }

    static {
        AuthInfo defaultInstance = new AuthInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AuthInfo.class, defaultInstance);
    }
}
