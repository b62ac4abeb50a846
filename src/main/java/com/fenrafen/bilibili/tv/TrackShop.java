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

public final class TrackShop extends GeneratedMessageLite<TrackShop, TrackShop.Builder> implements TrackShopOrBuilder {
    public static final int TRACK_SHOP_CARD_FIELD_NUMBER = 3;
    public static final int TRACK_SHOP_CARD_STR_FIELD_NUMBER = 6;
    public static final int TRACK_SHOP_MODULE_FIELD_NUMBER = 2;
    public static final int TRACK_SHOP_MODULE_STR_FIELD_NUMBER = 5;
    public static final int TRACK_SHOP_PAGE_FIELD_NUMBER = 1;
    public static final int TRACK_SHOP_PAGE_STR_FIELD_NUMBER = 4;
    private static final TrackShop DEFAULT_INSTANCE;
    private static volatile Parser<TrackShop> PARSER;
    private SceneCard trackShopCard_;
    private String trackShopPageStr_ = "";
    private SceneModule trackShopModule_;
    private String trackShopModuleStr_ = "";
    private String trackShopCardStr_ = "";
    private PlayScenePageViewV2 trackShopPage_;

    private TrackShop() {
    }

    @Override
    public boolean hasTrackShopPage() {
        return (this.trackShopPage_ != null);
    }

    @Override
    public PlayScenePageViewV2 getTrackShopPage() {
        return (this.trackShopPage_ == null) ? PlayScenePageViewV2.getDefaultInstance() : this.trackShopPage_;
    }

    private void setTrackShopPage(PlayScenePageViewV2 value) {
        value.getClass();
        this.trackShopPage_ = value;
    }

    @Override
    public boolean hasTrackShopModule() {
        return (this.trackShopModule_ != null);
    }

    @Override
    public SceneModule getTrackShopModule() {
        return (this.trackShopModule_ == null) ? SceneModule.getDefaultInstance() : this.trackShopModule_;
    }

    private void setTrackShopModule(SceneModule value) {
        value.getClass();
        this.trackShopModule_ = value;
    }

    @Override
    public boolean hasTrackShopCard() {
        return (this.trackShopCard_ != null);
    }

    @Override
    public SceneCard getTrackShopCard() {
        return (this.trackShopCard_ == null) ? SceneCard.getDefaultInstance() : this.trackShopCard_;
    }

    private void setTrackShopCard(SceneCard value) {
        value.getClass();
        this.trackShopCard_ = value;
    }

    @Override
    public String getTrackShopPageStr() {
        return this.trackShopPageStr_;
    }

    @Override
    public ByteString getTrackShopPageStrBytes() {
        return ByteString.copyFromUtf8(this.trackShopPageStr_);
    }

    private void setTrackShopPageStr(String value) {
        value.getClass();
        this.trackShopPageStr_ = value;
    }

    private void setTrackShopPageStrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.trackShopPageStr_ = value.toStringUtf8();
    }

    @Override
    public String getTrackShopModuleStr() {
        return this.trackShopModuleStr_;
    }

    @Override
    public ByteString getTrackShopModuleStrBytes() {
        return ByteString.copyFromUtf8(this.trackShopModuleStr_);
    }

    private void setTrackShopModuleStr(String value) {
        value.getClass();
        this.trackShopModuleStr_ = value;
    }

    private void setTrackShopModuleStrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.trackShopModuleStr_ = value.toStringUtf8();
    }

    @Override
    public String getTrackShopCardStr() {
        return this.trackShopCardStr_;
    }

    @Override
    public ByteString getTrackShopCardStrBytes() {
        return ByteString.copyFromUtf8(this.trackShopCardStr_);
    }

    private void setTrackShopCardStr(String value) {
        value.getClass();
        this.trackShopCardStr_ = value;
    }

    private void setTrackShopCardStrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.trackShopCardStr_ = value.toStringUtf8();
    }

    public static TrackShop parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TrackShop parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TrackShop parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TrackShop parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TrackShop parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TrackShop parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TrackShop parseFrom(InputStream input) throws IOException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TrackShop parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TrackShop parseDelimitedFrom(InputStream input) throws IOException {
        return (TrackShop) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TrackShop parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TrackShop) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TrackShop parseFrom(CodedInputStream input) throws IOException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TrackShop parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (TrackShop) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TrackShop prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TrackShop, Builder> implements TrackShopOrBuilder {
        private Builder() {
            super(TrackShop.DEFAULT_INSTANCE);
        }

        @Override
        public boolean hasTrackShopPage() {
            return ((TrackShop) this.instance).hasTrackShopPage();
        }

        @Override
        public PlayScenePageViewV2 getTrackShopPage() {
            return ((TrackShop) this.instance).getTrackShopPage();
        }

        public Builder setTrackShopPage(PlayScenePageViewV2 value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopPage(value);
            return this;
        }

        public Builder setTrackShopPage(PlayScenePageViewV2.Builder builderForValue) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopPage((PlayScenePageViewV2) builderForValue.build());
            return this;
        }

        public Builder mergeTrackShopPage(PlayScenePageViewV2 value) {
            copyOnWrite();
            ((TrackShop) this.instance).mergeTrackShopPage(value);
            return this;
        }

        public Builder clearTrackShopPage() {
            copyOnWrite();
            ((TrackShop) this.instance).clearTrackShopPage();
            return this;
        }

        @Override
        public boolean hasTrackShopModule() {
            return ((TrackShop) this.instance).hasTrackShopModule();
        }

        @Override
        public SceneModule getTrackShopModule() {
            return ((TrackShop) this.instance).getTrackShopModule();
        }

        public Builder setTrackShopModule(SceneModule value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopModule(value);
            return this;
        }

        public Builder setTrackShopModule(SceneModule.Builder builderForValue) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopModule((SceneModule) builderForValue.build());
            return this;
        }

        public Builder mergeTrackShopModule(SceneModule value) {
            copyOnWrite();
            ((TrackShop) this.instance).mergeTrackShopModule(value);
            return this;
        }

        public Builder clearTrackShopModule() {
            copyOnWrite();
            ((TrackShop) this.instance).clearTrackShopModule();
            return this;
        }

        @Override
        public boolean hasTrackShopCard() {
            return ((TrackShop) this.instance).hasTrackShopCard();
        }

        @Override
        public SceneCard getTrackShopCard() {
            return ((TrackShop) this.instance).getTrackShopCard();
        }

        public Builder setTrackShopCard(SceneCard value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopCard(value);
            return this;
        }

        public Builder setTrackShopCard(SceneCard.Builder builderForValue) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopCard((SceneCard) builderForValue.build());
            return this;
        }

        public Builder mergeTrackShopCard(SceneCard value) {
            copyOnWrite();
            ((TrackShop) this.instance).mergeTrackShopCard(value);
            return this;
        }

        public Builder clearTrackShopCard() {
            copyOnWrite();
            ((TrackShop) this.instance).clearTrackShopCard();
            return this;
        }

        @Override
        public String getTrackShopPageStr() {
            return ((TrackShop) this.instance).getTrackShopPageStr();
        }

        @Override
        public ByteString getTrackShopPageStrBytes() {
            return ((TrackShop) this.instance).getTrackShopPageStrBytes();
        }

        public Builder setTrackShopPageStr(String value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopPageStr(value);
            return this;
        }

        public Builder setTrackShopPageStrBytes(ByteString value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopPageStrBytes(value);
            return this;
        }

        public Builder clearTrackShopPageStr() {
            copyOnWrite();
            ((TrackShop) this.instance).clearTrackShopPageStr();
            return this;
        }

        @Override
        public String getTrackShopModuleStr() {
            return ((TrackShop) this.instance).getTrackShopModuleStr();
        }

        @Override
        public ByteString getTrackShopModuleStrBytes() {
            return ((TrackShop) this.instance).getTrackShopModuleStrBytes();
        }

        public Builder setTrackShopModuleStr(String value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopModuleStr(value);
            return this;
        }

        public Builder setTrackShopModuleStrBytes(ByteString value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopModuleStrBytes(value);
            return this;
        }

        public Builder clearTrackShopModuleStr() {
            copyOnWrite();
            ((TrackShop) this.instance).clearTrackShopModuleStr();
            return this;
        }

        @Override
        public String getTrackShopCardStr() {
            return ((TrackShop) this.instance).getTrackShopCardStr();
        }

        @Override
        public ByteString getTrackShopCardStrBytes() {
            return ((TrackShop) this.instance).getTrackShopCardStrBytes();
        }

        public Builder setTrackShopCardStr(String value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopCardStr(value);
            return this;
        }

        public Builder setTrackShopCardStrBytes(ByteString value) {
            copyOnWrite();
            ((TrackShop) this.instance).setTrackShopCardStrBytes(value);
            return this;
        }

        public Builder clearTrackShopCardStr() {
            copyOnWrite();
            ((TrackShop) this.instance).clearTrackShopCardStr();
            return this;
        }
    }

    private void mergeTrackShopPage(PlayScenePageViewV2 value) {
        value.getClass();
        if (this.trackShopPage_ != null && this.trackShopPage_ != PlayScenePageViewV2.getDefaultInstance()) {
            this.trackShopPage_ = (PlayScenePageViewV2) ((PlayScenePageViewV2.Builder) PlayScenePageViewV2.newBuilder(this.trackShopPage_).mergeFrom(value)).buildPartial();
        } else {
            this.trackShopPage_ = value;
        }
    }

    private void clearTrackShopPage() {
        this.trackShopPage_ = null;
    }

    private void mergeTrackShopModule(SceneModule value) {
        value.getClass();
        if (this.trackShopModule_ != null && this.trackShopModule_ != SceneModule.getDefaultInstance()) {
            this.trackShopModule_ = (SceneModule) ((SceneModule.Builder) SceneModule.newBuilder(this.trackShopModule_).mergeFrom(value)).buildPartial();
        } else {
            this.trackShopModule_ = value;
        }
    }

    private void clearTrackShopModule() {
        this.trackShopModule_ = null;
    }

    private void mergeTrackShopCard(SceneCard value) {
        value.getClass();
        if (this.trackShopCard_ != null && this.trackShopCard_ != SceneCard.getDefaultInstance()) {
            this.trackShopCard_ = (SceneCard) ((SceneCard.Builder) SceneCard.newBuilder(this.trackShopCard_).mergeFrom(value)).buildPartial();
        } else {
            this.trackShopCard_ = value;
        }
    }

    private void clearTrackShopCard() {
        this.trackShopCard_ = null;
    }

    private void clearTrackShopPageStr() {
        this.trackShopPageStr_ = getDefaultInstance().getTrackShopPageStr();
    }

    private void clearTrackShopModuleStr() {
        this.trackShopModuleStr_ = getDefaultInstance().getTrackShopModuleStr();
    }

    private void clearTrackShopCardStr() {
        this.trackShopCardStr_ = getDefaultInstance().getTrackShopCardStr();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TrackShop();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"trackShopPage_", "trackShopModule_", "trackShopCard_", "trackShopPageStr_",
                        "trackShopModuleStr_", "trackShopCardStr_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\0\u0001\u0006\u0006\0\0\0\u0001\t\u0002\t\u0003\t\u0004\u0208\u0005\u0208\u0006\u0208",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<TrackShop> parser = PARSER;
                if (parser == null)
                    synchronized (TrackShop.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite
                                    .DefaultInstanceBasedParser<TrackShop>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    static {
        DEFAULT_INSTANCE = new TrackShop();
        GeneratedMessageLite.registerDefaultInstance(TrackShop.class, DEFAULT_INSTANCE);
    }

    public static TrackShop getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<com.fenrafen.bilibili.tv.TrackShop> parser() {
        return (Parser<com.fenrafen.bilibili.tv.TrackShop>) DEFAULT_INSTANCE.getParserForType();
    }
}
