package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DMActivityOTT extends
        GeneratedMessageLite<DMActivityOTT, DMActivityOTT.Builder> implements
        DMActivityOTTOrBuilder {
    public static final int ANIMATION_FIELD_NUMBER = 6;
    public static final int BULGE_DISPLAY_FIELD_NUMBER = 5;
    private static final DMActivityOTT DEFAULT_INSTANCE;
    public static final int FONT_SIZE_FIELD_NUMBER = 2;
    public static final int ICON_FIELD_NUMBER = 7;
    public static final int MODE_FIELD_NUMBER = 1;
    private static volatile Parser<DMActivityOTT> PARSER = null;
    public static final int PLAYER_MODE_FIELD_NUMBER = 3;
    public static final int USER_HASH_FIELD_NUMBER = 4;
    private long bulgeDisplay_;
    private long fontSize_;
    private Icon icon_;
    private long mode_;
    private long playerMode_;
    private String userHash_ = "";
    private String animation_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<DMActivityOTT, Builder> implements DMActivityOTTOrBuilder {
        private Builder() {
            super(DMActivityOTT.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public long getMode() {
            return instance.getMode();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public long getFontSize() {
            return instance.getFontSize();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public long getPlayerMode() {
            return instance.getPlayerMode();
        }

        public Builder setMode(long value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setMode(value);
            return this;
        }

        public Builder clearMode() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearMode();
            return this;
        }

        public Builder setFontSize(long value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setFontSize(value);
            return this;
        }

        public Builder clearFontSize() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearFontSize();
            return this;
        }

        public Builder setPlayerMode(long value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setPlayerMode(value);
            return this;
        }

        public Builder clearPlayerMode() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearPlayerMode();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public String getUserHash() {
            return instance.getUserHash();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public ByteString getUserHashBytes() {
            return instance.getUserHashBytes();
        }

        public Builder setUserHash(String value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setUserHash(value);
            return this;
        }

        public Builder setUserHashBytes(ByteString value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setUserHashBytes(value);
            return this;
        }

        public Builder clearUserHash() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearUserHash();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public long getBulgeDisplay() {
            return instance.getBulgeDisplay();
        }

        public Builder setBulgeDisplay(long value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setBulgeDisplay(value);
            return this;
        }

        public Builder clearBulgeDisplay() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearBulgeDisplay();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public String getAnimation() {
            return instance.getAnimation();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public ByteString getAnimationBytes() {
            return instance.getAnimationBytes();
        }

        public Builder setAnimation(String value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setAnimation(value);
            return this;
        }

        public Builder setAnimationBytes(ByteString value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setAnimationBytes(value);
            return this;
        }

        public Builder clearAnimation() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearAnimation();
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public boolean hasIcon() {
            return instance.hasIcon();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
        public Icon getIcon() {
            return instance.getIcon();
        }

        public Builder setIcon(Icon value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setIcon(value);
            return this;
        }

        public Builder setIcon(Icon.Builder builderForValue) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).setIcon(builderForValue.build());
            return this;
        }

        public Builder mergeIcon(Icon value) {
            copyOnWrite();
            ((DMActivityOTT) this.instance).mergeIcon(value);
            return this;
        }

        public Builder clearIcon() {
            copyOnWrite();
            ((DMActivityOTT) this.instance).clearIcon();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<DMActivityOTT> parser;
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new DMActivityOTT();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"mode_", "fontSize_", "playerMode_", "userHash_", "bulgeDisplay_", "animation_", "icon_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004Ȉ\u0005\u0002\u0006Ȉ\u0007\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    synchronized (DMActivityOTT.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DMActivityOTT defaultInstance = new DMActivityOTT();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DMActivityOTT.class, defaultInstance);
    }

    private DMActivityOTT() {
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public long getMode() {
        return this.mode_;
    }

    private void setMode(long value) {
        this.mode_ = value;
    }

    private void clearMode() {
        this.mode_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public long getFontSize() {
        return this.fontSize_;
    }

    private void setFontSize(long value) {
        this.fontSize_ = value;
    }

    private void clearFontSize() {
        this.fontSize_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public long getPlayerMode() {
        return this.playerMode_;
    }

    private void setPlayerMode(long value) {
        this.playerMode_ = value;
    }

    private void clearPlayerMode() {
        this.playerMode_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public String getUserHash() {
        return this.userHash_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public ByteString getUserHashBytes() {
        return ByteString.copyFromUtf8(this.userHash_);
    }

    private void setUserHash(String value) {
        value.getClass();
        this.userHash_ = value;
    }

    private void setUserHashBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.userHash_ = value.toStringUtf8();
    }

    private void clearUserHash() {
        this.userHash_ = getDefaultInstance().getUserHash();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public long getBulgeDisplay() {
        return this.bulgeDisplay_;
    }

    private void setBulgeDisplay(long value) {
        this.bulgeDisplay_ = value;
    }

    private void clearBulgeDisplay() {
        this.bulgeDisplay_ = 0L;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public String getAnimation() {
        return this.animation_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public ByteString getAnimationBytes() {
        return ByteString.copyFromUtf8(this.animation_);
    }

    private void setAnimation(String value) {
        value.getClass();
        this.animation_ = value;
    }

    private void setAnimationBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.animation_ = value.toStringUtf8();
    }

    private void clearAnimation() {
        this.animation_ = getDefaultInstance().getAnimation();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public boolean hasIcon() {
        return this.icon_ != null;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.DMActivityOTTOrBuilder
    public Icon getIcon() {
        Icon icon = this.icon_;
        return icon == null ? Icon.getDefaultInstance() : icon;
    }

    private void setIcon(Icon value) {
        value.getClass();
        this.icon_ = value;
    }

    private void mergeIcon(Icon value) {
        value.getClass();
        Icon icon = this.icon_;
        if (icon != null && icon != Icon.getDefaultInstance()) {
            this.icon_ = Icon.newBuilder(this.icon_).mergeFrom(value).buildPartial();
        } else {
            this.icon_ = value;
        }
    }

    private void clearIcon() {
        this.icon_ = null;
    }

    public static DMActivityOTT parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DMActivityOTT parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DMActivityOTT parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DMActivityOTT parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DMActivityOTT parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DMActivityOTT parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DMActivityOTT parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DMActivityOTT parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DMActivityOTT parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DMActivityOTT parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DMActivityOTT parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DMActivityOTT parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DMActivityOTT prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static DMActivityOTT getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DMActivityOTT> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
