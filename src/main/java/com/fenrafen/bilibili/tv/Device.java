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

public final class Device extends
        GeneratedMessageLite<Device, Device.Builder> implements
        DeviceOrBuilder {
    public static final int ACCESS_KEY_FIELD_NUMBER = 22;
    public static final int APP_KEY_FIELD_NUMBER = 26;
    public static final int BRAND_FIELD_NUMBER = 7;
    public static final int BRR_FIELD_NUMBER = 10;
    public static final int BRVD_FIELD_NUMBER = 9;
    public static final int BUILD_FIELD_NUMBER = 2;
    public static final int BUILD_SN_FIELD_NUMBER = 20;
    public static final int BUVID_FIELD_NUMBER = 1;
    public static final int CHANNEL_FIELD_NUMBER = 6;
    public static final int CHILD_LOCK_FIELD_NUMBER = 23;
    public static final int CPU_FIELD_NUMBER = 12;
    public static final int FOURK_FIELD_NUMBER = 24;
    public static final int FROM_OUT_FIELD_NUMBER = 21;
    public static final int GUEST_ACCESS_KEY_FIELD_NUMBER = 17;
    public static final int GUEST_ID_FIELD_NUMBER = 19;
    public static final int MEMORY_FIELD_NUMBER = 11;
    public static final int MOBI_APP_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 8;
    public static final int MODE_SWITCH_FIELD_NUMBER = 18;
    public static final int MPI_ID_FIELD_NUMBER = 13;
    public static final int MPI_MODEL_FIELD_NUMBER = 15;
    public static final int MPI_TYPE_FIELD_NUMBER = 14;
    public static final int PLATFORM_FIELD_NUMBER = 3;
    public static final int STATISTICS_FIELD_NUMBER = 27;
    public static final int SYS_VER_FIELD_NUMBER = 5;
    public static final int TEENAGER_MODE_FIELD_NUMBER = 16;
    public static final int TOP_SPEED_FIELD_NUMBER = 25;

    private static final Device DEFAULT_INSTANCE;
    private static volatile Parser<Device> PARSER;

    private Device() {
        buvid_ = "";
        platform_ = "";
        mobiApp_ = "";
        channel_ = "";
        brand_ = "";
        model_ = "";
        brvd_ = "";
        brr_ = "";
        cpu_ = "";
        mpiId_ = "";
        mpiType_ = "";
        mpiModel_ = "";
        guestAccessKey_ = "";
        fromOut_ = "";
        accessKey_ = "";
        appKey_ = "";
        statistics_ = "";
    }

    private long buildSn_;
    private long fourk_;
    private long guestId_;
    private long memory_;
    private long sysVer_;
    private long teenagerMode_;
    private int build_;
    private int childLock_;
    private int topSpeed_;
    private boolean modeSwitch_;
    private String buvid_;
    private String platform_;
    private String mobiApp_;
    private String channel_;
    private String brand_;
    private String model_;
    private String brvd_;
    private String brr_;
    private String cpu_;
    private String mpiId_;
    private String mpiType_;
    private String mpiModel_;
    private String guestAccessKey_;
    private String fromOut_;
    private String accessKey_;
    private String appKey_;
    private String statistics_;

    public static Device getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Device> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getBuvid() {
        return this.buvid_;
    }

    public ByteString getBuvidBytes() {
        return ByteString.copyFromUtf8(this.buvid_);
    }

    public int getBuild() {
        return this.build_;
    }

    public String getPlatform() {
        return this.platform_;
    }

    public ByteString getPlatformBytes() {
        return ByteString.copyFromUtf8(this.platform_);
    }

    public String getMobiApp() {
        return this.mobiApp_;
    }

    public ByteString getMobiAppBytes() {
        return ByteString.copyFromUtf8(this.mobiApp_);
    }

    public long getSysVer() {
        return this.sysVer_;
    }

    public String getChannel() {
        return this.channel_;
    }

    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    public String getBrand() {
        return this.brand_;
    }

    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(this.brand_);
    }

    public String getModel() {
        return this.model_;
    }

    public ByteString getModelBytes() {
        return ByteString.copyFromUtf8(this.model_);
    }

    public String getBrvd() {
        return this.brvd_;
    }

    public ByteString getBrvdBytes() {
        return ByteString.copyFromUtf8(this.brvd_);
    }

    public String getBrr() {
        return this.brr_;
    }

    public ByteString getBrrBytes() {
        return ByteString.copyFromUtf8(this.brr_);
    }

    public long getMemory() {
        return this.memory_;
    }

    public String getCpu() {
        return this.cpu_;
    }

    public ByteString getCpuBytes() {
        return ByteString.copyFromUtf8(this.cpu_);
    }

    public String getMpiId() {
        return this.mpiId_;
    }

    public ByteString getMpiIdBytes() {
        return ByteString.copyFromUtf8(this.mpiId_);
    }

    public String getMpiType() {
        return this.mpiType_;
    }

    public ByteString getMpiTypeBytes() {
        return ByteString.copyFromUtf8(this.mpiType_);
    }

    public String getMpiModel() {
        return this.mpiModel_;
    }

    public ByteString getMpiModelBytes() {
        return ByteString.copyFromUtf8(this.mpiModel_);
    }

    public long getTeenagerMode() {
        return this.teenagerMode_;
    }

    public String getGuestAccessKey() {
        return this.guestAccessKey_;
    }

    public ByteString getGuestAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.guestAccessKey_);
    }

    public boolean getModeSwitch() {
        return this.modeSwitch_;
    }

    public long getGuestId() {
        return this.guestId_;
    }

    public long getBuildSn() {
        return this.buildSn_;
    }

    public String getFromOut() {
        return this.fromOut_;
    }

    public ByteString getFromOutBytes() {
        return ByteString.copyFromUtf8(this.fromOut_);
    }

    public String getAccessKey() {
        return this.accessKey_;
    }

    public ByteString getAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.accessKey_);
    }

    public int getChildLock() {
        return this.childLock_;
    }

    public long getFourk() {
        return this.fourk_;
    }

    public int getTopSpeed() {
        return this.topSpeed_;
    }

    public String getAppKey() {
        return this.appKey_;
    }

    public ByteString getAppKeyBytes() {
        return ByteString.copyFromUtf8(this.appKey_);
    }

    public String getStatistics() {
        return this.statistics_;
    }

    public ByteString getStatisticsBytes() {
        return ByteString.copyFromUtf8(this.statistics_);
    }

    private void setBuvid(String value) {
        value.getClass();
        this.buvid_ = value;
    }

    private void setBuvidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.buvid_ = value.toStringUtf8();
    }

    private void clearBuvid() {
        this.buvid_ = getDefaultInstance().getBuvid();
    }

    private void setBuild(int value) {
        this.build_ = value;
    }

    private void clearBuild() {
        this.build_ = 0;
    }

    private void setPlatform(String value) {
        value.getClass();
        this.platform_ = value;
    }

    private void setPlatformBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.platform_ = value.toStringUtf8();
    }

    private void clearPlatform() {
        this.platform_ = getDefaultInstance().getPlatform();
    }

    private void setMobiApp(String value) {
        value.getClass();
        this.mobiApp_ = value;
    }

    private void setMobiAppBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mobiApp_ = value.toStringUtf8();
    }

    private void clearMobiApp() {
        this.mobiApp_ = getDefaultInstance().getMobiApp();
    }

    private void setSysVer(long value) {
        this.sysVer_ = value;
    }

    private void clearSysVer() {
        this.sysVer_ = 0L;
    }

    private void setChannel(String value) {
        value.getClass();
        this.channel_ = value;
    }

    private void setChannelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.channel_ = value.toStringUtf8();
    }

    private void clearChannel() {
        this.channel_ = getDefaultInstance().getChannel();
    }

    private void setBrand(String value) {
        value.getClass();
        this.brand_ = value;
    }

    private void setBrandBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.brand_ = value.toStringUtf8();
    }

    private void clearBrand() {
        this.brand_ = getDefaultInstance().getBrand();
    }

    private void setModel(String value) {
        value.getClass();
        this.model_ = value;
    }

    private void setModelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.model_ = value.toStringUtf8();
    }

    private void clearModel() {
        this.model_ = getDefaultInstance().getModel();
    }

    private void setBrvd(String value) {
        value.getClass();
        this.brvd_ = value;
    }

    private void setBrvdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.brvd_ = value.toStringUtf8();
    }

    private void clearBrvd() {
        this.brvd_ = getDefaultInstance().getBrvd();
    }

    private void setBrr(String value) {
        value.getClass();
        this.brr_ = value;
    }

    private void setBrrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.brr_ = value.toStringUtf8();
    }

    private void clearBrr() {
        this.brr_ = getDefaultInstance().getBrr();
    }

    private void setMemory(long value) {
        this.memory_ = value;
    }

    private void clearMemory() {
        this.memory_ = 0L;
    }

    private void setCpu(String value) {
        value.getClass();
        this.cpu_ = value;
    }

    private void setCpuBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cpu_ = value.toStringUtf8();
    }

    private void clearCpu() {
        this.cpu_ = getDefaultInstance().getCpu();
    }

    private void setMpiId(String value) {
        value.getClass();
        this.mpiId_ = value;
    }

    private void setMpiIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mpiId_ = value.toStringUtf8();
    }

    private void clearMpiId() {
        this.mpiId_ = getDefaultInstance().getMpiId();
    }

    private void setMpiType(String value) {
        value.getClass();
        this.mpiType_ = value;
    }

    private void setMpiTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mpiType_ = value.toStringUtf8();
    }

    private void clearMpiType() {
        this.mpiType_ = getDefaultInstance().getMpiType();
    }

    private void setMpiModel(String value) {
        value.getClass();
        this.mpiModel_ = value;
    }

    private void setMpiModelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mpiModel_ = value.toStringUtf8();
    }

    private void clearMpiModel() {
        this.mpiModel_ = getDefaultInstance().getMpiModel();
    }

    private void setTeenagerMode(long value) {
        this.teenagerMode_ = value;
    }

    private void clearTeenagerMode() {
        this.teenagerMode_ = 0L;
    }

    private void setGuestAccessKey(String value) {
        value.getClass();
        this.guestAccessKey_ = value;
    }

    private void setGuestAccessKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guestAccessKey_ = value.toStringUtf8();
    }

    private void clearGuestAccessKey() {
        this.guestAccessKey_ = getDefaultInstance().getGuestAccessKey();
    }

    private void setModeSwitch(boolean value) {
        this.modeSwitch_ = value;
    }

    private void clearModeSwitch() {
        this.modeSwitch_ = false;
    }

    private void setGuestId(long value) {
        this.guestId_ = value;
    }

    private void clearGuestId() {
        this.guestId_ = 0L;
    }

    private void setBuildSn(long value) {
        this.buildSn_ = value;
    }

    private void clearBuildSn() {
        this.buildSn_ = 0L;
    }

    private void setFromOut(String value) {
        value.getClass();
        this.fromOut_ = value;
    }

    private void setFromOutBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.fromOut_ = value.toStringUtf8();
    }

    private void clearFromOut() {
        this.fromOut_ = getDefaultInstance().getFromOut();
    }

    private void setAccessKey(String value) {
        value.getClass();
        this.accessKey_ = value;
    }

    private void setAccessKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.accessKey_ = value.toStringUtf8();
    }

    private void clearAccessKey() {
        this.accessKey_ = getDefaultInstance().getAccessKey();
    }

    private void setChildLock(int value) {
        this.childLock_ = value;
    }

    private void clearChildLock() {
        this.childLock_ = 0;
    }

    private void setFourk(long value) {
        this.fourk_ = value;
    }

    private void clearFourk() {
        this.fourk_ = 0L;
    }

    private void setTopSpeed(int value) {
        this.topSpeed_ = value;
    }

    private void clearTopSpeed() {
        this.topSpeed_ = 0;
    }

    private void setAppKey(String value) {
        value.getClass();
        this.appKey_ = value;
    }

    private void setAppKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.appKey_ = value.toStringUtf8();
    }

    private void clearAppKey() {
        this.appKey_ = getDefaultInstance().getAppKey();
    }

    private void setStatistics(String value) {
        value.getClass();
        this.statistics_ = value;
    }

    private void setStatisticsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.statistics_ = value.toStringUtf8();
    }

    private void clearStatistics() {
        this.statistics_ = getDefaultInstance().getStatistics();
    }

    public static Builder newBuilder() {
        return (Device.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Device device) {
        return (Device.Builder) DEFAULT_INSTANCE.createBuilder(device);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Device, Builder> implements
            DeviceOrBuilder {
        private Builder() {
            super(Device.DEFAULT_INSTANCE);
        }

        public String getBuvid() {
            return ((Device) this.instance).getBuvid();
        }

        public ByteString getBuvidBytes() {
            return ((Device) this.instance).getBuvidBytes();
        }

        public Builder setBuvid(String value) {
            copyOnWrite();
            ((Device) this.instance).setBuvid(value);
            return this;
        }

        public Builder setBuvidBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBuvidBytes(value);
            return this;
        }

        public Builder clearBuvid() {
            copyOnWrite();
            ((Device) this.instance).clearBuvid();
            return this;
        }

        public int getBuild() {
            return ((Device) this.instance).getBuild();
        }

        public Builder setBuild(int value) {
            copyOnWrite();
            ((Device) this.instance).setBuild(value);
            return this;
        }

        public Builder clearBuild() {
            copyOnWrite();
            ((Device) this.instance).clearBuild();
            return this;
        }

        public String getPlatform() {
            return ((Device) this.instance).getPlatform();
        }

        public ByteString getPlatformBytes() {
            return ((Device) this.instance).getPlatformBytes();
        }

        public Builder setPlatform(String value) {
            copyOnWrite();
            ((Device) this.instance).setPlatform(value);
            return this;
        }

        public Builder setPlatformBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setPlatformBytes(value);
            return this;
        }

        public Builder clearPlatform() {
            copyOnWrite();
            ((Device) this.instance).clearPlatform();
            return this;
        }

        public String getMobiApp() {
            return ((Device) this.instance).getMobiApp();
        }

        public ByteString getMobiAppBytes() {
            return ((Device) this.instance).getMobiAppBytes();
        }

        public Builder setMobiApp(String value) {
            copyOnWrite();
            ((Device) this.instance).setMobiApp(value);
            return this;
        }

        public Builder setMobiAppBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMobiAppBytes(value);
            return this;
        }

        public Builder clearMobiApp() {
            copyOnWrite();
            ((Device) this.instance).clearMobiApp();
            return this;
        }

        public long getSysVer() {
            return ((Device) this.instance).getSysVer();
        }

        public Builder setSysVer(long value) {
            copyOnWrite();
            ((Device) this.instance).setSysVer(value);
            return this;
        }

        public Builder clearSysVer() {
            copyOnWrite();
            ((Device) this.instance).clearSysVer();
            return this;
        }

        public String getChannel() {
            return ((Device) this.instance).getChannel();
        }

        public ByteString getChannelBytes() {
            return ((Device) this.instance).getChannelBytes();
        }

        public Builder setChannel(String value) {
            copyOnWrite();
            ((Device) this.instance).setChannel(value);
            return this;
        }

        public Builder setChannelBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setChannelBytes(value);
            return this;
        }

        public Builder clearChannel() {
            copyOnWrite();
            ((Device) this.instance).clearChannel();
            return this;
        }

        public String getBrand() {
            return ((Device) this.instance).getBrand();
        }

        public ByteString getBrandBytes() {
            return ((Device) this.instance).getBrandBytes();
        }

        public Builder setBrand(String value) {
            copyOnWrite();
            ((Device) this.instance).setBrand(value);
            return this;
        }

        public Builder setBrandBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBrandBytes(value);
            return this;
        }

        public Builder clearBrand() {
            copyOnWrite();
            ((Device) this.instance).clearBrand();
            return this;
        }

        public String getModel() {
            return ((Device) this.instance).getModel();
        }

        public ByteString getModelBytes() {
            return ((Device) this.instance).getModelBytes();
        }

        public Builder setModel(String value) {
            copyOnWrite();
            ((Device) this.instance).setModel(value);
            return this;
        }

        public Builder setModelBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setModelBytes(value);
            return this;
        }

        public Builder clearModel() {
            copyOnWrite();
            ((Device) this.instance).clearModel();
            return this;
        }

        public String getBrvd() {
            return ((Device) this.instance).getBrvd();
        }

        public ByteString getBrvdBytes() {
            return ((Device) this.instance).getBrvdBytes();
        }

        public Builder setBrvd(String value) {
            copyOnWrite();
            ((Device) this.instance).setBrvd(value);
            return this;
        }

        public Builder setBrvdBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBrvdBytes(value);
            return this;
        }

        public Builder clearBrvd() {
            copyOnWrite();
            ((Device) this.instance).clearBrvd();
            return this;
        }

        public String getBrr() {
            return ((Device) this.instance).getBrr();
        }

        public ByteString getBrrBytes() {
            return ((Device) this.instance).getBrrBytes();
        }

        public Builder setBrr(String value) {
            copyOnWrite();
            ((Device) this.instance).setBrr(value);
            return this;
        }

        public Builder setBrrBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBrrBytes(value);
            return this;
        }

        public Builder clearBrr() {
            copyOnWrite();
            ((Device) this.instance).clearBrr();
            return this;
        }

        public long getMemory() {
            return ((Device) this.instance).getMemory();
        }

        public Builder setMemory(long value) {
            copyOnWrite();
            ((Device) this.instance).setMemory(value);
            return this;
        }

        public Builder clearMemory() {
            copyOnWrite();
            ((Device) this.instance).clearMemory();
            return this;
        }

        public String getCpu() {
            return ((Device) this.instance).getCpu();
        }

        public ByteString getCpuBytes() {
            return ((Device) this.instance).getCpuBytes();
        }

        public Builder setCpu(String value) {
            copyOnWrite();
            ((Device) this.instance).setCpu(value);
            return this;
        }

        public Builder setCpuBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setCpuBytes(value);
            return this;
        }

        public Builder clearCpu() {
            copyOnWrite();
            ((Device) this.instance).clearCpu();
            return this;
        }

        public String getMpiId() {
            return ((Device) this.instance).getMpiId();
        }

        public ByteString getMpiIdBytes() {
            return ((Device) this.instance).getMpiIdBytes();
        }

        public Builder setMpiId(String value) {
            copyOnWrite();
            ((Device) this.instance).setMpiId(value);
            return this;
        }

        public Builder setMpiIdBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMpiIdBytes(value);
            return this;
        }

        public Builder clearMpiId() {
            copyOnWrite();
            ((Device) this.instance).clearMpiId();
            return this;
        }

        public String getMpiType() {
            return ((Device) this.instance).getMpiType();
        }

        public ByteString getMpiTypeBytes() {
            return ((Device) this.instance).getMpiTypeBytes();
        }

        public Builder setMpiType(String value) {
            copyOnWrite();
            ((Device) this.instance).setMpiType(value);
            return this;
        }

        public Builder setMpiTypeBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMpiTypeBytes(value);
            return this;
        }

        public Builder clearMpiType() {
            copyOnWrite();
            ((Device) this.instance).clearMpiType();
            return this;
        }

        public String getMpiModel() {
            return ((Device) this.instance).getMpiModel();
        }

        public ByteString getMpiModelBytes() {
            return ((Device) this.instance).getMpiModelBytes();
        }

        public Builder setMpiModel(String value) {
            copyOnWrite();
            ((Device) this.instance).setMpiModel(value);
            return this;
        }

        public Builder setMpiModelBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMpiModelBytes(value);
            return this;
        }

        public Builder clearMpiModel() {
            copyOnWrite();
            ((Device) this.instance).clearMpiModel();
            return this;
        }

        public long getTeenagerMode() {
            return ((Device) this.instance).getTeenagerMode();
        }

        public Builder setTeenagerMode(long value) {
            copyOnWrite();
            ((Device) this.instance).setTeenagerMode(value);
            return this;
        }

        public Builder clearTeenagerMode() {
            copyOnWrite();
            ((Device) this.instance).clearTeenagerMode();
            return this;
        }

        public String getGuestAccessKey() {
            return ((Device) this.instance).getGuestAccessKey();
        }

        public ByteString getGuestAccessKeyBytes() {
            return ((Device) this.instance).getGuestAccessKeyBytes();
        }

        public Builder setGuestAccessKey(String value) {
            copyOnWrite();
            ((Device) this.instance).setGuestAccessKey(value);
            return this;
        }

        public Builder setGuestAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setGuestAccessKeyBytes(value);
            return this;
        }

        public Builder clearGuestAccessKey() {
            copyOnWrite();
            ((Device) this.instance).clearGuestAccessKey();
            return this;
        }

        public boolean getModeSwitch() {
            return ((Device) this.instance).getModeSwitch();
        }

        public Builder setModeSwitch(boolean value) {
            copyOnWrite();
            ((Device) this.instance).setModeSwitch(value);
            return this;
        }

        public Builder clearModeSwitch() {
            copyOnWrite();
            ((Device) this.instance).clearModeSwitch();
            return this;
        }

        public long getGuestId() {
            return ((Device) this.instance).getGuestId();
        }

        public Builder setGuestId(long value) {
            copyOnWrite();
            ((Device) this.instance).setGuestId(value);
            return this;
        }

        public Builder clearGuestId() {
            copyOnWrite();
            ((Device) this.instance).clearGuestId();
            return this;
        }

        public long getBuildSn() {
            return ((Device) this.instance).getBuildSn();
        }

        public Builder setBuildSn(long value) {
            copyOnWrite();
            ((Device) this.instance).setBuildSn(value);
            return this;
        }

        public Builder clearBuildSn() {
            copyOnWrite();
            ((Device) this.instance).clearBuildSn();
            return this;
        }

        public String getFromOut() {
            return ((Device) this.instance).getFromOut();
        }

        public ByteString getFromOutBytes() {
            return ((Device) this.instance).getFromOutBytes();
        }

        public Builder setFromOut(String value) {
            copyOnWrite();
            ((Device) this.instance).setFromOut(value);
            return this;
        }

        public Builder setFromOutBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setFromOutBytes(value);
            return this;
        }

        public Builder clearFromOut() {
            copyOnWrite();
            ((Device) this.instance).clearFromOut();
            return this;
        }

        public String getAccessKey() {
            return ((Device) this.instance).getAccessKey();
        }

        public ByteString getAccessKeyBytes() {
            return ((Device) this.instance).getAccessKeyBytes();
        }

        public Builder setAccessKey(String value) {
            copyOnWrite();
            ((Device) this.instance).setAccessKey(value);
            return this;
        }

        public Builder setAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setAccessKeyBytes(value);
            return this;
        }

        public Builder clearAccessKey() {
            copyOnWrite();
            ((Device) this.instance).clearAccessKey();
            return this;
        }

        public int getChildLock() {
            return ((Device) this.instance).getChildLock();
        }

        public Builder setChildLock(int value) {
            copyOnWrite();
            ((Device) this.instance).setChildLock(value);
            return this;
        }

        public Builder clearChildLock() {
            copyOnWrite();
            ((Device) this.instance).clearChildLock();
            return this;
        }

        public long getFourk() {
            return ((Device) this.instance).getFourk();
        }

        public Builder setFourk(long value) {
            copyOnWrite();
            ((Device) this.instance).setFourk(value);
            return this;
        }

        public Builder clearFourk() {
            copyOnWrite();
            ((Device) this.instance).clearFourk();
            return this;
        }

        public int getTopSpeed() {
            return ((Device) this.instance).getTopSpeed();
        }

        public Builder setTopSpeed(int value) {
            copyOnWrite();
            ((Device) this.instance).setTopSpeed(value);
            return this;
        }

        public Builder clearTopSpeed() {
            copyOnWrite();
            ((Device) this.instance).clearTopSpeed();
            return this;
        }

        public String getAppKey() {
            return ((Device) this.instance).getAppKey();
        }

        public ByteString getAppKeyBytes() {
            return ((Device) this.instance).getAppKeyBytes();
        }

        public Builder setAppKey(String value) {
            copyOnWrite();
            ((Device) this.instance).setAppKey(value);
            return this;
        }

        public Builder setAppKeyBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setAppKeyBytes(value);
            return this;
        }

        public Builder clearAppKey() {
            copyOnWrite();
            ((Device) this.instance).clearAppKey();
            return this;
        }

        public String getStatistics() {
            return ((Device) this.instance).getStatistics();
        }

        public ByteString getStatisticsBytes() {
            return ((Device) this.instance).getStatisticsBytes();
        }

        public Builder setStatistics(String value) {
            copyOnWrite();
            ((Device) this.instance).setStatistics(value);
            return this;
        }

        public Builder setStatisticsBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setStatisticsBytes(value);
            return this;
        }

        public Builder clearStatistics() {
            copyOnWrite();
            ((Device) this.instance).clearStatistics();
            return this;
        }
    }

    public static Device parseFrom(ByteBuffer byteBuffer)
            throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                byteBuffer);
    }

    public static Device parseFrom(ByteBuffer byteBuffer,
                                   ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                byteBuffer, extensionRegistryLite);
    }

    public static Device parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                byteString);
    }

    public static Device parseFrom(ByteString byteString,
                                   ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                byteString, extensionRegistryLite);
    }

    public static Device parseFrom(byte[] bArr)
            throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Device parseFrom(byte[] bArr,
                                   ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                extensionRegistryLite);
    }

    public static Device parseFrom(InputStream inputStream)
            throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                inputStream);
    }

    public static Device parseFrom(InputStream inputStream,
                                   ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                inputStream, extensionRegistryLite);
    }

    public static Device parseFrom(CodedInputStream codedInputStream)
            throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                codedInputStream);
    }

    public static Device parseFrom(
            CodedInputStream codedInputStream,
            ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE,
                codedInputStream, extensionRegistryLite);
    }

    public static Device parseDelimitedFrom(InputStream inputStream)
            throws IOException {
        return (Device) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, inputStream);
    }

    public static Device parseDelimitedFrom(InputStream inputStream,
                                            ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (Device) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj,
                                         Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Device();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u001b\0\0\u0001\u001b\u001b\0\0\0\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0002\f\u0208\r\u0208\u000e\u0208\u000f\u0208\u0010\u0002\u0011\u0208\u0012\u0007\u0013\u0002\u0014\u0002\u0015\u0208\u0016\u0208\u0017\u0004\u0018\u0002\u0019\u0004\u001a\u0208\u001b\u0208",
                        new Object[]{"buvid_", "build_", "platform_",
                                "mobiApp_", "sysVer_", "channel_", "brand_",
                                "model_", "brvd_", "brr_", "memory_",
                                "cpu_", "mpiId_", "mpiType_", "mpiModel_",
                                "teenagerMode_", "guestAccessKey_",
                                "modeSwitch_", "guestId_", "buildSn_",
                                "fromOut_", "accessKey_", "childLock_",
                                "fourk_", "topSpeed_", "appKey_",
                                "statistics_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Device> parser = PARSER;
                if (parser == null) {
                    synchronized (Device.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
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
        Device device = new Device();
        DEFAULT_INSTANCE = device;
        GeneratedMessageLite.registerDefaultInstance(Device.class, device);
    }
}
