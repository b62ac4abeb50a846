package com.fenrafen.bilibili.tv;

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

public final class AccessToken extends GeneratedMessageLite<AccessToken, AccessToken.Builder> implements AccessTokenOrBuilder {
    public static final int ACCESS_TOKEN_FIELD_NUMBER = 3;
    private static final AccessToken DEFAULT_INSTANCE = new AccessToken();
    public static final int EXPIRES_IN_FIELD_NUMBER = 1;
    public static final int MID_FIELD_NUMBER = 2;
    private static volatile Parser<AccessToken> PARSER = null;
    public static final int REFRESH_TOKEN_FIELD_NUMBER = 4;
    private String accessToken_ = "";
    private long expiresIn_;
    private long mid_;
    private String refreshToken_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AccessToken, Builder> implements AccessTokenOrBuilder {
        private Builder() {
            super(AccessToken.DEFAULT_INSTANCE);
        }

        public long getExpiresIn() {
            return ((AccessToken) this.instance).getExpiresIn();
        }

        public Builder setExpiresIn(long value) {
            copyOnWrite();
            ((AccessToken) this.instance).setExpiresIn(value);
            return this;
        }

        public Builder clearExpiresIn() {
            copyOnWrite();
            ((AccessToken) this.instance).clearExpiresIn();
            return this;
        }

        public long getMid() {
            return ((AccessToken) this.instance).getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((AccessToken) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((AccessToken) this.instance).clearMid();
            return this;
        }

        public String getAccessToken() {
            return ((AccessToken) this.instance).getAccessToken();
        }

        public ByteString getAccessTokenBytes() {
            return ((AccessToken) this.instance).getAccessTokenBytes();
        }

        public Builder setAccessToken(String value) {
            copyOnWrite();
            ((AccessToken) this.instance).setAccessToken(value);
            return this;
        }

        public Builder setAccessTokenBytes(ByteString value) {
            copyOnWrite();
            ((AccessToken) this.instance).setAccessTokenBytes(value);
            return this;
        }

        public Builder clearAccessToken() {
            copyOnWrite();
            ((AccessToken) this.instance).clearAccessToken();
            return this;
        }

        public String getRefreshToken() {
            return ((AccessToken) this.instance).getRefreshToken();
        }

        public ByteString getRefreshTokenBytes() {
            return ((AccessToken) this.instance).getRefreshTokenBytes();
        }

        public Builder setRefreshToken(String value) {
            copyOnWrite();
            ((AccessToken) this.instance).setRefreshToken(value);
            return this;
        }

        public Builder setRefreshTokenBytes(ByteString value) {
            copyOnWrite();
            ((AccessToken) this.instance).setRefreshTokenBytes(value);
            return this;
        }

        public Builder clearRefreshToken() {
            copyOnWrite();
            ((AccessToken) this.instance).clearRefreshToken();
            return this;
        }
    }

    private AccessToken() {
    }

    public long getExpiresIn() {
        return this.expiresIn_;
    }

    private void setExpiresIn(long value) {
        this.expiresIn_ = value;
    }

    private void clearExpiresIn() {
        this.expiresIn_ = 0;
    }

    public long getMid() {
        return this.mid_;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    public String getAccessToken() {
        return this.accessToken_;
    }

    public ByteString getAccessTokenBytes() {
        return ByteString.copyFromUtf8(this.accessToken_);
    }

    private void setAccessToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.accessToken_ = value;
    }

    private void setAccessTokenBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.accessToken_ = value.toStringUtf8();
    }

    private void clearAccessToken() {
        this.accessToken_ = getDefaultInstance().getAccessToken();
    }

    public String getRefreshToken() {
        return this.refreshToken_;
    }

    public ByteString getRefreshTokenBytes() {
        return ByteString.copyFromUtf8(this.refreshToken_);
    }

    private void setRefreshToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.refreshToken_ = value;
    }

    private void setRefreshTokenBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.refreshToken_ = value.toStringUtf8();
    }

    private void clearRefreshToken() {
        this.refreshToken_ = getDefaultInstance().getRefreshToken();
    }

    public static AccessToken parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccessToken parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccessToken parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccessToken parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccessToken parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AccessToken parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AccessToken parseFrom(InputStream input) throws IOException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AccessToken parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccessToken parseDelimitedFrom(InputStream input) throws IOException {
        return (AccessToken) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AccessToken parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AccessToken) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AccessToken parseFrom(CodedInputStream input) throws IOException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AccessToken parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AccessToken) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AccessToken prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AccessToken();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208\u0004\u0208", new Object[]{"expiresIn_", "mid_", "accessToken_", "refreshToken_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AccessToken> parser = PARSER;
                if (parser == null) {
                    synchronized (AccessToken.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AccessToken.class, DEFAULT_INSTANCE);
    }

    public static AccessToken getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AccessToken> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
