package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity banner of a token search: activity id, image and jump link.
 */
public final class TokenSearchResBanner extends GeneratedMessageLite<TokenSearchResBanner, TokenSearchResBanner.Builder> implements TokenSearchResBannerOrBuilder {
    public static final int ACT_ID_FIELD_NUMBER = 1;
    public static final int IMG_FIELD_NUMBER = 2;
    public static final int JUMP_SCHEMA_FIELD_NUMBER = 3;
    private static final TokenSearchResBanner DEFAULT_INSTANCE;
    private static volatile Parser<TokenSearchResBanner> PARSER;
    private long actId_;
    private String img_ = "";
    private String jumpSchema_ = "";

    private TokenSearchResBanner() {
    }

    @Override
    public long getActId() {
        return actId_;
    }

    private void setActId(long value) {
        actId_ = value;
    }

    private void clearActId() {
        actId_ = 0L;
    }

    @Override
    public String getImg() {
        return img_;
    }

    @Override
    public ByteString getImgBytes() {
        return ByteString.copyFromUtf8(img_);
    }

    private void setImg(String value) {
        value.getClass();
        img_ = value;
    }

    private void clearImg() {
        img_ = getDefaultInstance().getImg();
    }

    @Override
    public String getJumpSchema() {
        return jumpSchema_;
    }

    @Override
    public ByteString getJumpSchemaBytes() {
        return ByteString.copyFromUtf8(jumpSchema_);
    }

    private void setJumpSchema(String value) {
        value.getClass();
        jumpSchema_ = value;
    }

    private void clearJumpSchema() {
        jumpSchema_ = getDefaultInstance().getJumpSchema();
    }

    public static TokenSearchResBanner parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenSearchResBanner parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenSearchResBanner parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TokenSearchResBanner parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TokenSearchResBanner prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TokenSearchResBanner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TokenSearchResBanner> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TokenSearchResBanner();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"actId_", "img_", "jumpSchema_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TokenSearchResBanner> parser = PARSER;
                if (parser == null) {
                    synchronized (TokenSearchResBanner.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<TokenSearchResBanner, Builder> implements TokenSearchResBannerOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getActId() {
            return instance.getActId();
        }

        public Builder setActId(long value) {
            copyOnWrite();
            instance.setActId(value);
            return this;
        }

        public Builder clearActId() {
            copyOnWrite();
            instance.clearActId();
            return this;
        }

        @Override
        public String getImg() {
            return instance.getImg();
        }

        @Override
        public ByteString getImgBytes() {
            return instance.getImgBytes();
        }

        public Builder setImg(String value) {
            copyOnWrite();
            instance.setImg(value);
            return this;
        }

        public Builder clearImg() {
            copyOnWrite();
            instance.clearImg();
            return this;
        }

        @Override
        public String getJumpSchema() {
            return instance.getJumpSchema();
        }

        @Override
        public ByteString getJumpSchemaBytes() {
            return instance.getJumpSchemaBytes();
        }

        public Builder setJumpSchema(String value) {
            copyOnWrite();
            instance.setJumpSchema(value);
            return this;
        }

        public Builder clearJumpSchema() {
            copyOnWrite();
            instance.clearJumpSchema();
            return this;
        }
    }

    static {
        TokenSearchResBanner defaultInstance = new TokenSearchResBanner();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TokenSearchResBanner.class, defaultInstance);
    }
}
