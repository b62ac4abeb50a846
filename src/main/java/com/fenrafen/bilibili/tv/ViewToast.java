package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Back-home toast of a card: text and icon.
 */
public final class ViewToast extends GeneratedMessageLite<ViewToast, ViewToast.Builder> implements ViewToastOrBuilder {
    public static final int HOME_ICON_FIELD_NUMBER = 2;
    public static final int HOME_TOAST_FIELD_NUMBER = 1;
    private static final ViewToast DEFAULT_INSTANCE;
    private static volatile Parser<ViewToast> PARSER;
    private String homeToast_ = "";
    private String homeIcon_ = "";

    private ViewToast() {
    }

    @Override
    public String getHomeToast() {
        return homeToast_;
    }

    @Override
    public ByteString getHomeToastBytes() {
        return ByteString.copyFromUtf8(homeToast_);
    }

    private void setHomeToast(String value) {
        value.getClass();
        homeToast_ = value;
    }

    private void clearHomeToast() {
        homeToast_ = getDefaultInstance().getHomeToast();
    }

    @Override
    public String getHomeIcon() {
        return homeIcon_;
    }

    @Override
    public ByteString getHomeIconBytes() {
        return ByteString.copyFromUtf8(homeIcon_);
    }

    private void setHomeIcon(String value) {
        value.getClass();
        homeIcon_ = value;
    }

    private void clearHomeIcon() {
        homeIcon_ = getDefaultInstance().getHomeIcon();
    }

    public static ViewToast parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ViewToast parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ViewToast parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ViewToast parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ViewToast prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ViewToast getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ViewToast> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ViewToast();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"homeToast_", "homeIcon_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ViewToast> parser = PARSER;
                if (parser == null) {
                    synchronized (ViewToast.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ViewToast, Builder> implements ViewToastOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getHomeToast() {
            return instance.getHomeToast();
        }

        @Override
        public ByteString getHomeToastBytes() {
            return instance.getHomeToastBytes();
        }

        public Builder setHomeToast(String value) {
            copyOnWrite();
            instance.setHomeToast(value);
            return this;
        }

        public Builder clearHomeToast() {
            copyOnWrite();
            instance.clearHomeToast();
            return this;
        }

        @Override
        public String getHomeIcon() {
            return instance.getHomeIcon();
        }

        @Override
        public ByteString getHomeIconBytes() {
            return instance.getHomeIconBytes();
        }

        public Builder setHomeIcon(String value) {
            copyOnWrite();
            instance.setHomeIcon(value);
            return this;
        }

        public Builder clearHomeIcon() {
            copyOnWrite();
            instance.clearHomeIcon();
            return this;
        }
    }

    static {
        ViewToast defaultInstance = new ViewToast();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ViewToast.class, defaultInstance);
    }
}
