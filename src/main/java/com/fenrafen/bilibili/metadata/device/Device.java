package com.fenrafen.bilibili.metadata.device;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Device header.
 */
public final class Device extends GeneratedMessageLite<Device, Device.Builder> implements DeviceOrBuilder {
    public static final int APP_ID_FIELD_NUMBER = 1;
    public static final int BRAND_FIELD_NUMBER = 8;
    public static final int BUILD_FIELD_NUMBER = 2;
    public static final int BUVID_FIELD_NUMBER = 3;
    public static final int CHANNEL_FIELD_NUMBER = 7;
    public static final int DEVICE_FIELD_NUMBER = 6;
    public static final int MOBI_APP_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 9;
    public static final int OSVER_FIELD_NUMBER = 10;
    public static final int PLATFORM_FIELD_NUMBER = 5;
    private static final Device DEFAULT_INSTANCE;
    private static volatile Parser<Device> PARSER;
    private int appId_;
    private int build_;
    private String buvid_ = "";
    private String mobiApp_ = "";
    private String platform_ = "";
    private String device_ = "";
    private String channel_ = "";
    private String brand_ = "";
    private String model_ = "";
    private String osver_ = "";

    private Device() {
    }

    @Override
    public int getAppId() {
        return appId_;
    }

    private void setAppId(int value) {
        appId_ = value;
    }

    private void clearAppId() {
        appId_ = 0;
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
    public String getBrand() {
        return brand_;
    }

    @Override
    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(brand_);
    }

    private void setBrand(String value) {
        value.getClass();
        brand_ = value;
    }

    private void clearBrand() {
        brand_ = getDefaultInstance().getBrand();
    }

    @Override
    public String getModel() {
        return model_;
    }

    @Override
    public ByteString getModelBytes() {
        return ByteString.copyFromUtf8(model_);
    }

    private void setModel(String value) {
        value.getClass();
        model_ = value;
    }

    private void clearModel() {
        model_ = getDefaultInstance().getModel();
    }

    @Override
    public String getOsver() {
        return osver_;
    }

    @Override
    public ByteString getOsverBytes() {
        return ByteString.copyFromUtf8(osver_);
    }

    private void setOsver(String value) {
        value.getClass();
        osver_ = value;
    }

    private void clearOsver() {
        osver_ = getDefaultInstance().getOsver();
    }

    public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Device parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Device prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Device getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Device> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Device();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"appId_", "build_", "buvid_", "mobiApp_", "platform_", "device_", "channel_", "brand_", "model_", "osver_"};
                String info = "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\u0009\u0208\n\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<Device> parser = PARSER;
                if (parser == null) {
                    synchronized (Device.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder> implements DeviceOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getAppId() {
            return instance.getAppId();
        }

        public Builder setAppId(int value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        public Builder clearAppId() {
            copyOnWrite();
            instance.clearAppId();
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
        public String getBrand() {
            return instance.getBrand();
        }

        @Override
        public ByteString getBrandBytes() {
            return instance.getBrandBytes();
        }

        public Builder setBrand(String value) {
            copyOnWrite();
            instance.setBrand(value);
            return this;
        }

        public Builder clearBrand() {
            copyOnWrite();
            instance.clearBrand();
            return this;
        }

        @Override
        public String getModel() {
            return instance.getModel();
        }

        @Override
        public ByteString getModelBytes() {
            return instance.getModelBytes();
        }

        public Builder setModel(String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        public Builder clearModel() {
            copyOnWrite();
            instance.clearModel();
            return this;
        }

        @Override
        public String getOsver() {
            return instance.getOsver();
        }

        @Override
        public ByteString getOsverBytes() {
            return instance.getOsverBytes();
        }

        public Builder setOsver(String value) {
            copyOnWrite();
            instance.setOsver(value);
            return this;
        }

        public Builder clearOsver() {
            copyOnWrite();
            instance.clearOsver();
            return this;
        }
    }

    static {
        Device defaultInstance = new Device();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Device.class, defaultInstance);
    }
}
