package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shop extra of a card: cart state and tracking.
 */
public final class ShopExt extends GeneratedMessageLite<ShopExt, ShopExt.Builder> implements ShopExtOrBuilder {
    public static final int CART_STATUS_FIELD_NUMBER = 1;
    public static final int TRACK_SHOP_FIELD_NUMBER = 2;
    private static final ShopExt DEFAULT_INSTANCE;
    private static volatile Parser<ShopExt> PARSER;
    private long cartStatus_;
    private TrackShop trackShop_;

    private ShopExt() {
    }

    @Override
    public long getCartStatus() {
        return cartStatus_;
    }

    private void setCartStatus(long value) {
        cartStatus_ = value;
    }

    private void clearCartStatus() {
        cartStatus_ = 0L;
    }

    @Override
    public boolean hasTrackShop() {
        return trackShop_ != null;
    }

    @Override
    public TrackShop getTrackShop() {
        return trackShop_ == null ? TrackShop.getDefaultInstance() : trackShop_;
    }

    private void setTrackShop(TrackShop value) {
        value.getClass();
        trackShop_ = value;
    }

    private void mergeTrackShop(TrackShop value) {
        value.getClass();
        if (trackShop_ != null && trackShop_ != TrackShop.getDefaultInstance()) {
            trackShop_ = TrackShop.newBuilder(trackShop_).mergeFrom(value).buildPartial();
        } else {
            trackShop_ = value;
        }
    }

    private void clearTrackShop() {
        trackShop_ = null;
    }

    public static ShopExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ShopExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ShopExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ShopExt parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ShopExt prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ShopExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ShopExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ShopExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"cartStatus_", "trackShop_"};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0009";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ShopExt> parser = PARSER;
                if (parser == null) {
                    synchronized (ShopExt.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ShopExt, Builder> implements ShopExtOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getCartStatus() {
            return instance.getCartStatus();
        }

        public Builder setCartStatus(long value) {
            copyOnWrite();
            instance.setCartStatus(value);
            return this;
        }

        public Builder clearCartStatus() {
            copyOnWrite();
            instance.clearCartStatus();
            return this;
        }

        @Override
        public boolean hasTrackShop() {
            return instance.hasTrackShop();
        }

        @Override
        public TrackShop getTrackShop() {
            return instance.getTrackShop();
        }

        public Builder setTrackShop(TrackShop value) {
            copyOnWrite();
            instance.setTrackShop(value);
            return this;
        }

        public Builder setTrackShop(TrackShop.Builder builderForValue) {
            copyOnWrite();
            instance.setTrackShop(builderForValue.build());
            return this;
        }

        public Builder mergeTrackShop(TrackShop value) {
            copyOnWrite();
            instance.mergeTrackShop(value);
            return this;
        }

        public Builder clearTrackShop() {
            copyOnWrite();
            instance.clearTrackShop();
            return this;
        }
    }

    static {
        ShopExt defaultInstance = new ShopExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ShopExt.class, defaultInstance);
    }
}
