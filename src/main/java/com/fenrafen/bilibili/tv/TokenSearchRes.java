package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Result of a token search: its kind, pop-up and banner.
 */
public final class TokenSearchRes extends GeneratedMessageLite<TokenSearchRes, TokenSearchRes.Builder> implements TokenSearchResOrBuilder {
    public static final int ACTIVITY_FIELD_NUMBER = 3;
    public static final int POPUP_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final TokenSearchRes DEFAULT_INSTANCE;
    private static volatile Parser<TokenSearchRes> PARSER;
    private int type_;
    private TokenSearchResPopup popup_;
    private TokenSearchResBanner activity_;

    private TokenSearchRes() {
    }

    @Override
    public int getType() {
        return type_;
    }

    private void setType(int value) {
        type_ = value;
    }

    private void clearType() {
        type_ = 0;
    }

    @Override
    public boolean hasPopup() {
        return popup_ != null;
    }

    @Override
    public TokenSearchResPopup getPopup() {
        return popup_ == null ? TokenSearchResPopup.getDefaultInstance() : popup_;
    }

    private void setPopup(TokenSearchResPopup value) {
        value.getClass();
        popup_ = value;
    }

    private void mergePopup(TokenSearchResPopup value) {
        value.getClass();
        if (popup_ != null && popup_ != TokenSearchResPopup.getDefaultInstance()) {
            popup_ = TokenSearchResPopup.newBuilder(popup_).mergeFrom(value).buildPartial();
        } else {
            popup_ = value;
        }
    }

    private void clearPopup() {
        popup_ = null;
    }

    @Override
    public boolean hasActivity() {
        return activity_ != null;
    }

    @Override
    public TokenSearchResBanner getActivity() {
        return activity_ == null ? TokenSearchResBanner.getDefaultInstance() : activity_;
    }

    private void setActivity(TokenSearchResBanner value) {
        value.getClass();
        activity_ = value;
    }

    private void mergeActivity(TokenSearchResBanner value) {
        value.getClass();
        if (activity_ != null && activity_ != TokenSearchResBanner.getDefaultInstance()) {
            activity_ = TokenSearchResBanner.newBuilder(activity_).mergeFrom(value).buildPartial();
        } else {
            activity_ = value;
        }
    }

    private void clearActivity() {
        activity_ = null;
    }

    public static TokenSearchRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenSearchRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TokenSearchRes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TokenSearchRes parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TokenSearchRes prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static TokenSearchRes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TokenSearchRes> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TokenSearchRes();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"type_", "popup_", "activity_"};
                String info = "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002\u0009\u0003\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TokenSearchRes> parser = PARSER;
                if (parser == null) {
                    synchronized (TokenSearchRes.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<TokenSearchRes, Builder> implements TokenSearchResOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getType() {
            return instance.getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public boolean hasPopup() {
            return instance.hasPopup();
        }

        @Override
        public TokenSearchResPopup getPopup() {
            return instance.getPopup();
        }

        public Builder setPopup(TokenSearchResPopup value) {
            copyOnWrite();
            instance.setPopup(value);
            return this;
        }

        public Builder setPopup(TokenSearchResPopup.Builder builderForValue) {
            copyOnWrite();
            instance.setPopup(builderForValue.build());
            return this;
        }

        public Builder mergePopup(TokenSearchResPopup value) {
            copyOnWrite();
            instance.mergePopup(value);
            return this;
        }

        public Builder clearPopup() {
            copyOnWrite();
            instance.clearPopup();
            return this;
        }

        @Override
        public boolean hasActivity() {
            return instance.hasActivity();
        }

        @Override
        public TokenSearchResBanner getActivity() {
            return instance.getActivity();
        }

        public Builder setActivity(TokenSearchResBanner value) {
            copyOnWrite();
            instance.setActivity(value);
            return this;
        }

        public Builder setActivity(TokenSearchResBanner.Builder builderForValue) {
            copyOnWrite();
            instance.setActivity(builderForValue.build());
            return this;
        }

        public Builder mergeActivity(TokenSearchResBanner value) {
            copyOnWrite();
            instance.mergeActivity(value);
            return this;
        }

        public Builder clearActivity() {
            copyOnWrite();
            instance.clearActivity();
            return this;
        }
    }

    static {
        TokenSearchRes defaultInstance = new TokenSearchRes();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TokenSearchRes.class, defaultInstance);
    }
}
