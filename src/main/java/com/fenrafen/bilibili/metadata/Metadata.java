package com.fenrafen.bilibili.metadata;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Request metadata header.
 */
public final class Metadata extends GeneratedMessageLite<Metadata, Metadata.Builder> implements MetadataOrBuilder {
    public static final int ACCESS_KEY_FIELD_NUMBER = 1;
    public static final int BUILD_FIELD_NUMBER = 4;
    public static final int BUVID_FIELD_NUMBER = 6;
    public static final int CHANNEL_FIELD_NUMBER = 5;
    public static final int DEVICE_FIELD_NUMBER = 3;
    public static final int MOBI_APP_FIELD_NUMBER = 2;
    public static final int PLATFORM_FIELD_NUMBER = 7;
    private static final Metadata DEFAULT_INSTANCE;
    private static volatile Parser<Metadata> PARSER;
    private String accessKey_ = "";
    private String mobiApp_ = "";
    private String device_ = "";
    private int build_;
    private String channel_ = "";
    private String buvid_ = "";
    private String platform_ = "";

    private Metadata() {
    }

    @Override
    public String getAccessKey() {
        return accessKey_;
    }

    @Override
    public ByteString getAccessKeyBytes() {
        return ByteString.copyFromUtf8(accessKey_);
    }

    private void setAccessKey(String value) {
        value.getClass();
        accessKey_ = value;
    }

    private void clearAccessKey() {
        accessKey_ = getDefaultInstance().getAccessKey();
    }

    @Override
    public String getMobiApp() {
        return mobiApp_;
    }

    @Override
    public ByteString getMobiAppBytes() {
        return ByteString.copyFromUtf8(mobiApp_);
    }

    private void setMobiApp(String value) {
        value.getClass();
        mobiApp_ = value;
    }

    private void clearMobiApp() {
        mobiApp_ = getDefaultInstance().getMobiApp();
    }

    @Override
    public String getDevice() {
        return device_;
    }

    @Override
    public ByteString getDeviceBytes() {
        return ByteString.copyFromUtf8(device_);
    }

    private void setDevice(String value) {
        value.getClass();
        device_ = value;
    }

    private void clearDevice() {
        device_ = getDefaultInstance().getDevice();
    }

    @Override
    public int getBuild() {
        return build_;
    }

    private void setBuild(int value) {
        build_ = value;
    }

    private void clearBuild() {
        build_ = 0;
    }

    @Override
    public String getChannel() {
        return channel_;
    }

    @Override
    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(channel_);
    }

    private void setChannel(String value) {
        value.getClass();
        channel_ = value;
    }

    private void clearChannel() {
        channel_ = getDefaultInstance().getChannel();
    }

    @Override
    public String getBuvid() {
        return buvid_;
    }

    @Override
    public ByteString getBuvidBytes() {
        return ByteString.copyFromUtf8(buvid_);
    }

    private void setBuvid(String value) {
        value.getClass();
        buvid_ = value;
    }

    private void clearBuvid() {
        buvid_ = getDefaultInstance().getBuvid();
    }

    @Override
    public String getPlatform() {
        return platform_;
    }

    @Override
    public ByteString getPlatformBytes() {
        return ByteString.copyFromUtf8(platform_);
    }

    private void setPlatform(String value) {
        value.getClass();
        platform_ = value;
    }

    private void clearPlatform() {
        platform_ = getDefaultInstance().getPlatform();
    }

    public static Metadata parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Metadata parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Metadata parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Metadata parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Metadata prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Metadata> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Metadata();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"accessKey_", "mobiApp_", "device_", "build_", "channel_", "buvid_", "platform_"};
                String info = "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0004\u0005\u0208\u0006\u0208\u0007\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Metadata> parser = PARSER;
                if (parser == null) {
                    synchronized (Metadata.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Metadata, Builder> implements MetadataOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getAccessKey() {
            return instance.getAccessKey();
        }

        @Override
        public ByteString getAccessKeyBytes() {
            return instance.getAccessKeyBytes();
        }

        public Builder setAccessKey(String value) {
            copyOnWrite();
            instance.setAccessKey(value);
            return this;
        }

        public Builder clearAccessKey() {
            copyOnWrite();
            instance.clearAccessKey();
            return this;
        }

        @Override
        public String getMobiApp() {
            return instance.getMobiApp();
        }

        @Override
        public ByteString getMobiAppBytes() {
            return instance.getMobiAppBytes();
        }

        public Builder setMobiApp(String value) {
            copyOnWrite();
            instance.setMobiApp(value);
            return this;
        }

        public Builder clearMobiApp() {
            copyOnWrite();
            instance.clearMobiApp();
            return this;
        }

        @Override
        public String getDevice() {
            return instance.getDevice();
        }

        @Override
        public ByteString getDeviceBytes() {
            return instance.getDeviceBytes();
        }

        public Builder setDevice(String value) {
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }

        public Builder clearDevice() {
            copyOnWrite();
            instance.clearDevice();
            return this;
        }

        @Override
        public int getBuild() {
            return instance.getBuild();
        }

        public Builder setBuild(int value) {
            copyOnWrite();
            instance.setBuild(value);
            return this;
        }

        public Builder clearBuild() {
            copyOnWrite();
            instance.clearBuild();
            return this;
        }

        @Override
        public String getChannel() {
            return instance.getChannel();
        }

        @Override
        public ByteString getChannelBytes() {
            return instance.getChannelBytes();
        }

        public Builder setChannel(String value) {
            copyOnWrite();
            instance.setChannel(value);
            return this;
        }

        public Builder clearChannel() {
            copyOnWrite();
            instance.clearChannel();
            return this;
        }

        @Override
        public String getBuvid() {
            return instance.getBuvid();
        }

        @Override
        public ByteString getBuvidBytes() {
            return instance.getBuvidBytes();
        }

        public Builder setBuvid(String value) {
            copyOnWrite();
            instance.setBuvid(value);
            return this;
        }

        public Builder clearBuvid() {
            copyOnWrite();
            instance.clearBuvid();
            return this;
        }

        @Override
        public String getPlatform() {
            return instance.getPlatform();
        }

        @Override
        public ByteString getPlatformBytes() {
            return instance.getPlatformBytes();
        }

        public Builder setPlatform(String value) {
            copyOnWrite();
            instance.setPlatform(value);
            return this;
        }

        public Builder clearPlatform() {
            copyOnWrite();
            instance.clearPlatform();
            return this;
        }
    }

    static {
        Metadata defaultInstance = new Metadata();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Metadata.class, defaultInstance);
    }
}
