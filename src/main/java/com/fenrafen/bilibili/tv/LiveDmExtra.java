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

public final class LiveDmExtra extends GeneratedMessageLite<LiveDmExtra, LiveDmExtra.Builder> implements LiveDmExtraOrBuilder {
    public static final int CHRONOS_KV_FIELD_NUMBER = 2;
    public static final int DANMU_PLAYER_CONFIG_FIELD_NUMBER = 3;
    public static final int DANMU_SETTINGS_FIELD_NUMBER = 4;
    private static final LiveDmExtra DEFAULT_INSTANCE;
    private static volatile Parser<LiveDmExtra> PARSER = null;
    public static final int SCREEN_SWITCH_OFF_FIELD_NUMBER = 1;
    private String chronosKv_ = "";
    private LiveDanmuPlayerConfig danmuPlayerConfig_;
    private DanmuSettings danmuSettings_;
    private boolean screenSwitchOff_;

    public static final class Builder extends GeneratedMessageLite.Builder<LiveDmExtra, Builder> implements LiveDmExtraOrBuilder {
        private Builder() {
            super(LiveDmExtra.DEFAULT_INSTANCE);
        }

        public Builder clearChronosKv() {
            copyOnWrite();
            ((LiveDmExtra) this.instance).clearChronosKv();
            return this;
        }

        public Builder clearDanmuPlayerConfig() {
            copyOnWrite();
            ((LiveDmExtra) this.instance).clearDanmuPlayerConfig();
            return this;
        }

        public Builder clearDanmuSettings() {
            copyOnWrite();
            ((LiveDmExtra) this.instance).clearDanmuSettings();
            return this;
        }

        public Builder clearScreenSwitchOff() {
            copyOnWrite();
            ((LiveDmExtra) this.instance).clearScreenSwitchOff();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public String getChronosKv() {
            return this.instance.getChronosKv();
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public ByteString getChronosKvBytes() {
            return this.instance.getChronosKvBytes();
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public LiveDanmuPlayerConfig getDanmuPlayerConfig() {
            return this.instance.getDanmuPlayerConfig();
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public DanmuSettings getDanmuSettings() {
            return this.instance.getDanmuSettings();
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public boolean getScreenSwitchOff() {
            return this.instance.getScreenSwitchOff();
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public boolean hasDanmuPlayerConfig() {
            return this.instance.hasDanmuPlayerConfig();
        }

        @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
        public boolean hasDanmuSettings() {
            return this.instance.hasDanmuSettings();
        }

        public Builder mergeDanmuPlayerConfig(LiveDanmuPlayerConfig liveDanmuPlayerConfig) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).mergeDanmuPlayerConfig(liveDanmuPlayerConfig);
            return this;
        }

        public Builder mergeDanmuSettings(DanmuSettings danmuSettings) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).mergeDanmuSettings(danmuSettings);
            return this;
        }

        public Builder setChronosKv(String value) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setChronosKv(value);
            return this;
        }

        public Builder setChronosKvBytes(ByteString value) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setChronosKvBytes(value);
            return this;
        }

        public Builder setDanmuPlayerConfig(LiveDanmuPlayerConfig.Builder builder) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setDanmuPlayerConfig(builder.build());
            return this;
        }

        public Builder setDanmuPlayerConfig(LiveDanmuPlayerConfig liveDanmuPlayerConfig) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setDanmuPlayerConfig(liveDanmuPlayerConfig);
            return this;
        }

        public Builder setDanmuSettings(DanmuSettings.Builder builder) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setDanmuSettings(builder.build());
            return this;
        }

        public Builder setDanmuSettings(DanmuSettings danmuSettings) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setDanmuSettings(danmuSettings);
            return this;
        }

        public Builder setScreenSwitchOff(boolean screenSwitchOff) {
            copyOnWrite();
            ((LiveDmExtra) this.instance).setScreenSwitchOff(screenSwitchOff);
            return this;
        }
    }

    static {
        LiveDmExtra liveDmExtra = new LiveDmExtra();
        DEFAULT_INSTANCE = liveDmExtra;
        GeneratedMessageLite.registerDefaultInstance(LiveDmExtra.class, liveDmExtra);
    }

    private LiveDmExtra() {
    }

    private void clearChronosKv() {
        this.chronosKv_ = getDefaultInstance().getChronosKv();
    }

    private void clearDanmuPlayerConfig() {
        this.danmuPlayerConfig_ = null;
    }

    private void clearDanmuSettings() {
        this.danmuSettings_ = null;
    }

    private void clearScreenSwitchOff() {
        this.screenSwitchOff_ = false;
    }

    public static LiveDmExtra getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeDanmuPlayerConfig(LiveDanmuPlayerConfig liveDanmuPlayerConfig) {
        liveDanmuPlayerConfig.getClass();
        if (this.danmuPlayerConfig_ == null || this.danmuPlayerConfig_ == LiveDanmuPlayerConfig.getDefaultInstance()) {
            this.danmuPlayerConfig_ = liveDanmuPlayerConfig;
        } else {
            this.danmuPlayerConfig_ = LiveDanmuPlayerConfig.newBuilder(this.danmuPlayerConfig_).mergeFrom(liveDanmuPlayerConfig).buildPartial();
        }
    }

    private void mergeDanmuSettings(DanmuSettings danmuSettings) {
        danmuSettings.getClass();
        if (this.danmuSettings_ == null || this.danmuSettings_ == DanmuSettings.getDefaultInstance()) {
            this.danmuSettings_ = danmuSettings;
        } else {
            this.danmuSettings_ = DanmuSettings.newBuilder(this.danmuSettings_).mergeFrom(danmuSettings).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LiveDmExtra liveDmExtra) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(liveDmExtra);
    }

    public static LiveDmExtra parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LiveDmExtra parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LiveDmExtra parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LiveDmExtra parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LiveDmExtra parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LiveDmExtra parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LiveDmExtra parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LiveDmExtra parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LiveDmExtra parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LiveDmExtra parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LiveDmExtra parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LiveDmExtra parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static Parser<LiveDmExtra> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setChronosKv(String value) {
        value.getClass();
        this.chronosKv_ = value;
    }

    private void setChronosKvBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.chronosKv_ = value.toStringUtf8();
    }

    private void setDanmuPlayerConfig(LiveDanmuPlayerConfig liveDanmuPlayerConfig) {
        liveDanmuPlayerConfig.getClass();
        this.danmuPlayerConfig_ = liveDanmuPlayerConfig;
    }

    private void setDanmuSettings(DanmuSettings danmuSettings) {
        danmuSettings.getClass();
        this.danmuSettings_ = danmuSettings;
    }

    private void setScreenSwitchOff(boolean screenSwitchOff) {
        this.screenSwitchOff_ = screenSwitchOff;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveDmExtra();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0007\u0002Ȉ\u0003\t\u0004\t", new Object[]{"screenSwitchOff_", "chronosKv_", "danmuPlayerConfig_", "danmuSettings_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LiveDmExtra.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public String getChronosKv() {
        return this.chronosKv_;
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public ByteString getChronosKvBytes() {
        return ByteString.copyFromUtf8(this.chronosKv_);
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public LiveDanmuPlayerConfig getDanmuPlayerConfig() {
        return this.danmuPlayerConfig_ == null ? LiveDanmuPlayerConfig.getDefaultInstance() : this.danmuPlayerConfig_;
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public DanmuSettings getDanmuSettings() {
        return this.danmuSettings_ == null ? DanmuSettings.getDefaultInstance() : this.danmuSettings_;
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public boolean getScreenSwitchOff() {
        return this.screenSwitchOff_;
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public boolean hasDanmuPlayerConfig() {
        return this.danmuPlayerConfig_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.LiveDmExtraOrBuilder
    public boolean hasDanmuSettings() {
        return this.danmuSettings_ != null;
    }
}
