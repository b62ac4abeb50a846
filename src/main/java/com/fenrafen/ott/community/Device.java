package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Device extends GeneratedMessageLite<Device, Device.Builder> implements DeviceOrBuilder {
    public static final int ACCESS_KEY_FIELD_NUMBER = 24;
    public static final int BRAND_FIELD_NUMBER = 8;
    public static final int BRR_FIELD_NUMBER = 12;
    public static final int BRVD_FIELD_NUMBER = 11;
    public static final int BUILD_FIELD_NUMBER = 2;
    public static final int BUILD_SN_FIELD_NUMBER = 28;
    public static final int BUVID_FIELD_NUMBER = 1;
    public static final int CHANNEL_FIELD_NUMBER = 7;
    public static final int CLIENT_IP_FIELD_NUMBER = 5;
    public static final int CPU_FIELD_NUMBER = 14;
    private static final Device DEFAULT_INSTANCE;
    public static final int FAMILY_MODE_FIELD_NUMBER = 21;
    public static final int FOURK_FIELD_NUMBER = 26;
    public static final int FROM_OUT_FIELD_NUMBER = 30;
    public static final int FROM_SPMID_FIELD_NUMBER = 22;
    public static final int GUEST_ACCESS_KEY_FIELD_NUMBER = 19;
    public static final int GUEST_ID_FIELD_NUMBER = 27;
    public static final int LOGIN_GUIDE_TYPE_FIELD_NUMBER = 31;
    public static final int MEMORY_FIELD_NUMBER = 13;
    public static final int MOBI_APP_FIELD_NUMBER = 4;
    public static final int MODEL_FIELD_NUMBER = 9;
    public static final int MODE_SWITCH_FIELD_NUMBER = 20;
    public static final int MPI_ID_FIELD_NUMBER = 15;
    public static final int MPI_MODEL_FIELD_NUMBER = 17;
    public static final int MPI_TYPE_FIELD_NUMBER = 16;
    private static volatile Parser<Device> PARSER = null;
    public static final int PLATFORM_FIELD_NUMBER = 3;
    public static final int REQ_SCENE_FIELD_NUMBER = 25;
    public static final int SEARCH_TRACE_FIELD_NUMBER = 10;
    public static final int SPMID_FIELD_NUMBER = 23;
    public static final int SYS_VER_FIELD_NUMBER = 6;
    public static final int TEENAGER_MODE_FIELD_NUMBER = 18;
    public static final int UA_FIELD_NUMBER = 29;
    private String accessKey_ = "";
    private long buildSn_ = 0;
    private int build_ = 0;
    private String buvid_ = "";
    private int familyMode_ = 0;
    private long fourk_ = 0;
    private long guestId_ = 0;
    private int loginGuideType_ = 0;
    private long memory_ = 0;
    private boolean modeSwitch_ = false;
    private long searchTrace_ = 0;
    private long sysVer_ = 0;
    private long teenagerMode_ = 0;
    private String platform_ = "";
    private String mobiApp_ = "";
    private String clientIp_ = "";
    private String channel_ = "";
    private String brand_ = "";
    private String model_ = "";
    private String brvd_ = "";
    private String brr_ = "";
    private String cpu_ = "";
    private String mpiId_ = "";
    private String mpiType_ = "";
    private String mpiModel_ = "";
    private String guestAccessKey_ = "";
    private String fromSpmid_ = "";
    private String spmid_ = "";
    private String reqScene_ = "";
    private String ua_ = "";

    private String fromOut_ = "";

    private Device() {
    }

    private void clearAccessKey() {

        this.accessKey_ = getDefaultInstance().getAccessKey();
    }

    private void clearBrand() {

        this.brand_ = getDefaultInstance().getBrand();
    }

    private void clearBrr() {

        this.brr_ = getDefaultInstance().getBrr();
    }

    private void clearBrvd() {

        this.brvd_ = getDefaultInstance().getBrvd();
    }

    private void clearBuild() {

        this.build_ = 0;
    }

    private void clearBuildSn() {

        this.buildSn_ = 0;
    }

    private void clearBuvid() {

        this.buvid_ = getDefaultInstance().getBuvid();
    }

    private void clearChannel() {

        this.channel_ = getDefaultInstance().getChannel();
    }

    private void clearClientIp() {

        this.clientIp_ = getDefaultInstance().getClientIp();
    }

    private void clearCpu() {

        this.cpu_ = getDefaultInstance().getCpu();
    }

    private void clearFamilyMode() {

        this.familyMode_ = 0;
    }

    private void clearFourk() {

        this.fourk_ = 0;
    }

    private void clearFromOut() {

        this.fromOut_ = getDefaultInstance().getFromOut();
    }

    private void clearFromSpmid() {

        this.fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    private void clearGuestAccessKey() {

        this.guestAccessKey_ = getDefaultInstance().getGuestAccessKey();
    }

    private void clearGuestId() {

        this.guestId_ = 0;
    }

    private void clearLoginGuideType() {

        this.loginGuideType_ = 0;
    }

    private void clearMemory() {

        this.memory_ = 0;
    }

    private void clearMobiApp() {

        this.mobiApp_ = getDefaultInstance().getMobiApp();
    }

    private void clearModeSwitch() {

        this.modeSwitch_ = false;
    }

    private void clearModel() {

        this.model_ = getDefaultInstance().getModel();
    }

    private void clearMpiId() {

        this.mpiId_ = getDefaultInstance().getMpiId();
    }

    private void clearMpiModel() {

        this.mpiModel_ = getDefaultInstance().getMpiModel();
    }

    private void clearMpiType() {

        this.mpiType_ = getDefaultInstance().getMpiType();
    }

    private void clearPlatform() {

        this.platform_ = getDefaultInstance().getPlatform();
    }

    private void clearReqScene() {

        this.reqScene_ = getDefaultInstance().getReqScene();
    }

    private void clearSearchTrace() {

        this.searchTrace_ = 0;
    }

    private void clearSpmid() {

        this.spmid_ = getDefaultInstance().getSpmid();
    }

    private void clearSysVer() {

        this.sysVer_ = 0;
    }

    private void clearTeenagerMode() {

        this.teenagerMode_ = 0;
    }

    private void clearUa() {

        this.ua_ = getDefaultInstance().getUa();
    }

    public static Device getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Device parseDelimitedFrom(InputStream in) throws IOException {
        return (Device) parseDelimitedFrom(DEFAULT_INSTANCE, in);
    }

    private void setAccessKey(String value) {
        if (value != null) {
            this.accessKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setAccessKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.accessKey_ = value.toStringUtf8();
    }

    private void setBrand(String value) {
        if (value != null) {
            this.brand_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBrandBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.brand_ = value.toStringUtf8();
    }

    private void setBrr(String value) {
        if (value != null) {
            this.brr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBrrBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.brr_ = value.toStringUtf8();
    }

    private void setBrvd(String value) {
        if (value != null) {
            this.brvd_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBrvdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.brvd_ = value.toStringUtf8();
    }

    private void setBuild(int value) {

        this.build_ = value;
    }

    private void setBuildSn(long value) {

        this.buildSn_ = value;
    }

    private void setBuvid(String value) {
        if (value != null) {
            this.buvid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBuvidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.buvid_ = value.toStringUtf8();
    }

    private void setChannel(String value) {
        if (value != null) {
            this.channel_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setChannelBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.channel_ = value.toStringUtf8();
    }

    private void setClientIp(String value) {
        if (value != null) {
            this.clientIp_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setClientIpBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.clientIp_ = value.toStringUtf8();
    }

    private void setCpu(String value) {
        if (value != null) {
            this.cpu_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCpuBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cpu_ = value.toStringUtf8();
    }

    private void setFamilyMode(int value) {

        this.familyMode_ = value;
    }

    private void setFourk(long value) {

        this.fourk_ = value;
    }

    private void setFromOut(String value) {
        if (value != null) {
            this.fromOut_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFromOutBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.fromOut_ = value.toStringUtf8();
    }

    private void setFromSpmid(String value) {
        if (value != null) {
            this.fromSpmid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFromSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.fromSpmid_ = value.toStringUtf8();
    }

    private void setGuestAccessKey(String value) {
        if (value != null) {
            this.guestAccessKey_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setGuestAccessKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.guestAccessKey_ = value.toStringUtf8();
    }

    private void setGuestId(long value) {

        this.guestId_ = value;
    }

    private void setLoginGuideType(int value) {

        this.loginGuideType_ = value;
    }

    private void setMemory(long value) {

        this.memory_ = value;
    }

    private void setMobiApp(String value) {
        if (value != null) {
            this.mobiApp_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMobiAppBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mobiApp_ = value.toStringUtf8();
    }

    private void setModeSwitch(boolean value) {

        this.modeSwitch_ = value;
    }

    private void setModel(String value) {
        if (value != null) {
            this.model_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setModelBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.model_ = value.toStringUtf8();
    }

    private void setMpiId(String value) {
        if (value != null) {
            this.mpiId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMpiIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mpiId_ = value.toStringUtf8();
    }

    private void setMpiModel(String value) {
        if (value != null) {
            this.mpiModel_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMpiModelBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mpiModel_ = value.toStringUtf8();
    }

    private void setMpiType(String value) {
        if (value != null) {
            this.mpiType_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMpiTypeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mpiType_ = value.toStringUtf8();
    }

    private void setPlatform(String value) {
        if (value != null) {
            this.platform_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setPlatformBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.platform_ = value.toStringUtf8();
    }

    private void setReqScene(String value) {
        if (value != null) {
            this.reqScene_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setReqSceneBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.reqScene_ = value.toStringUtf8();
    }

    private void setSearchTrace(long value) {

        this.searchTrace_ = value;
    }

    private void setSpmid(String value) {
        if (value != null) {
            this.spmid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.spmid_ = value.toStringUtf8();
    }

    private void setSysVer(long value) {

        this.sysVer_ = value;
    }

    private void setTeenagerMode(long value) {

        this.teenagerMode_ = value;
    }

    private void setUa(String value) {
        if (value != null) {
            this.ua_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUaBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.ua_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Device();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"buvid_", "build_", "platform_", "mobiApp_", "clientIp_", "sysVer_", "channel_",
                        "brand_", "model_", "searchTrace_", "brvd_", "brr_", "memory_", "cpu_", "mpiId_",
                        "mpiType_", "mpiModel_", "teenagerMode_", "guestAccessKey_", "modeSwitch_", "familyMode_",
                        "fromSpmid_", "spmid_", "accessKey_", "reqScene_", "fourk_", "guestId_", "buildSn_", "ua_",
                        "fromOut_", "loginGuideType_"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u001f\0\0\u0001\u001f\u001f\0\0\0\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0208\b\u0208\t\u0208\n\u0002\u000b\u0208\f\u0208\r\u0002\u000e\u0208\u000f\u0208\u0010\u0208\u0011\u0208\u0012\u0002\u0013\u0208\u0014\u0007\u0015\u0004\u0016\u0208\u0017\u0208\u0018\u0208\u0019\u0208\u001a\u0002\u001b\u0002\u001c\u0002\u001d\u0208\u001e\u0208\u001f\u0004",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Device.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Device parseFrom(CodedInputStream input) throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Device parseDelimitedFrom(InputStream in, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Device) parseDelimitedFrom(DEFAULT_INSTANCE, in, extensionRegistry);
    }

    public static Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Device parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Device parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Device parseFrom(InputStream input) throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Device parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Device parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Device) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Device> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getAccessKey() {
        return this.accessKey_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.accessKey_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getBrand() {
        return this.brand_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getBrandBytes() {
        return ByteString.copyFromUtf8(this.brand_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getBrr() {
        return this.brr_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getBrrBytes() {
        return ByteString.copyFromUtf8(this.brr_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getBrvd() {
        return this.brvd_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getBrvdBytes() {
        return ByteString.copyFromUtf8(this.brvd_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public int getBuild() {
        return this.build_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getBuildSn() {
        return this.buildSn_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getBuvid() {
        return this.buvid_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getBuvidBytes() {
        return ByteString.copyFromUtf8(this.buvid_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getChannel() {
        return this.channel_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getChannelBytes() {
        return ByteString.copyFromUtf8(this.channel_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getClientIp() {
        return this.clientIp_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getClientIpBytes() {
        return ByteString.copyFromUtf8(this.clientIp_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getCpu() {
        return this.cpu_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getCpuBytes() {
        return ByteString.copyFromUtf8(this.cpu_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public int getFamilyMode() {
        return this.familyMode_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getFourk() {
        return this.fourk_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getFromOut() {
        return this.fromOut_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getFromOutBytes() {
        return ByteString.copyFromUtf8(this.fromOut_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getFromSpmid() {
        return this.fromSpmid_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(this.fromSpmid_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getGuestAccessKey() {
        return this.guestAccessKey_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getGuestAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.guestAccessKey_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getGuestId() {
        return this.guestId_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public int getLoginGuideType() {
        return this.loginGuideType_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getMemory() {
        return this.memory_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getMobiApp() {
        return this.mobiApp_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getMobiAppBytes() {
        return ByteString.copyFromUtf8(this.mobiApp_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public boolean getModeSwitch() {
        return this.modeSwitch_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getModel() {
        return this.model_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getModelBytes() {
        return ByteString.copyFromUtf8(this.model_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getMpiId() {
        return this.mpiId_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getMpiIdBytes() {
        return ByteString.copyFromUtf8(this.mpiId_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getMpiModel() {
        return this.mpiModel_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getMpiModelBytes() {
        return ByteString.copyFromUtf8(this.mpiModel_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getMpiType() {
        return this.mpiType_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getMpiTypeBytes() {
        return ByteString.copyFromUtf8(this.mpiType_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getPlatform() {
        return this.platform_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getPlatformBytes() {
        return ByteString.copyFromUtf8(this.platform_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getReqScene() {
        return this.reqScene_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getReqSceneBytes() {
        return ByteString.copyFromUtf8(this.reqScene_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getSearchTrace() {
        return this.searchTrace_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getSpmid() {
        return this.spmid_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(this.spmid_);
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getSysVer() {
        return this.sysVer_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public long getTeenagerMode() {
        return this.teenagerMode_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public String getUa() {
        return this.ua_;
    }

    @Override // com.fenrafen.ott.community.DeviceOrBuilder
    public ByteString getUaBytes() {
        return ByteString.copyFromUtf8(this.ua_);
    }

    static {
        Device defaultInstance = new Device();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Device.class, defaultInstance);
    }

    public static Builder newBuilder(Device prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Device, Builder> implements DeviceOrBuilder {
        private Builder() {
            super(Device.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getBuvid() {
            return ((Device) this.instance).getBuvid();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getBuvidBytes() {
            return ((Device) this.instance).getBuvidBytes();
        }

        public Builder setBuvid(String value) {
            copyOnWrite();
            ((Device) this.instance).setBuvid(value);
            return this;
        }

        public Builder clearBuvid() {
            copyOnWrite();
            ((Device) this.instance).clearBuvid();
            return this;
        }

        public Builder setBuvidBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBuvidBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getPlatform() {
            return ((Device) this.instance).getPlatform();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getPlatformBytes() {
            return ((Device) this.instance).getPlatformBytes();
        }

        public Builder setPlatform(String value) {
            copyOnWrite();
            ((Device) this.instance).setPlatform(value);
            return this;
        }

        public Builder clearPlatform() {
            copyOnWrite();
            ((Device) this.instance).clearPlatform();
            return this;
        }

        public Builder setPlatformBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setPlatformBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getMobiApp() {
            return ((Device) this.instance).getMobiApp();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getMobiAppBytes() {
            return ((Device) this.instance).getMobiAppBytes();
        }

        public Builder setMobiApp(String value) {
            copyOnWrite();
            ((Device) this.instance).setMobiApp(value);
            return this;
        }

        public Builder clearMobiApp() {
            copyOnWrite();
            ((Device) this.instance).clearMobiApp();
            return this;
        }

        public Builder setMobiAppBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMobiAppBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getClientIp() {
            return ((Device) this.instance).getClientIp();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getClientIpBytes() {
            return ((Device) this.instance).getClientIpBytes();
        }

        public Builder setClientIp(String value) {
            copyOnWrite();
            ((Device) this.instance).setClientIp(value);
            return this;
        }

        public Builder clearClientIp() {
            copyOnWrite();
            ((Device) this.instance).clearClientIp();
            return this;
        }

        public Builder setClientIpBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setClientIpBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getChannel() {
            return ((Device) this.instance).getChannel();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getChannelBytes() {
            return ((Device) this.instance).getChannelBytes();
        }

        public Builder setChannel(String value) {
            copyOnWrite();
            ((Device) this.instance).setChannel(value);
            return this;
        }

        public Builder clearChannel() {
            copyOnWrite();
            ((Device) this.instance).clearChannel();
            return this;
        }

        public Builder setChannelBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setChannelBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getBrand() {
            return ((Device) this.instance).getBrand();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getBrandBytes() {
            return ((Device) this.instance).getBrandBytes();
        }

        public Builder setBrand(String value) {
            copyOnWrite();
            ((Device) this.instance).setBrand(value);
            return this;
        }

        public Builder clearBrand() {
            copyOnWrite();
            ((Device) this.instance).clearBrand();
            return this;
        }

        public Builder setBrandBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBrandBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getModel() {
            return ((Device) this.instance).getModel();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getModelBytes() {
            return ((Device) this.instance).getModelBytes();
        }

        public Builder setModel(String value) {
            copyOnWrite();
            ((Device) this.instance).setModel(value);
            return this;
        }

        public Builder clearModel() {
            copyOnWrite();
            ((Device) this.instance).clearModel();
            return this;
        }

        public Builder setModelBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setModelBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public long getSearchTrace() {
            return ((Device) this.instance).getSearchTrace();
        }

        public Builder setSearchTrace(long value) {
            copyOnWrite();
            ((Device) this.instance).setSearchTrace(value);
            return this;
        }

        public Builder clearSearchTrace() {
            copyOnWrite();
            ((Device) this.instance).clearSearchTrace();
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getBrvd() {
            return ((Device) this.instance).getBrvd();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getBrvdBytes() {
            return ((Device) this.instance).getBrvdBytes();
        }

        public Builder setBrvd(String value) {
            copyOnWrite();
            ((Device) this.instance).setBrvd(value);
            return this;
        }

        public Builder clearBrvd() {
            copyOnWrite();
            ((Device) this.instance).clearBrvd();
            return this;
        }

        public Builder setBrvdBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBrvdBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getBrr() {
            return ((Device) this.instance).getBrr();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getBrrBytes() {
            return ((Device) this.instance).getBrrBytes();
        }

        public Builder setBrr(String value) {
            copyOnWrite();
            ((Device) this.instance).setBrr(value);
            return this;
        }

        public Builder clearBrr() {
            copyOnWrite();
            ((Device) this.instance).clearBrr();
            return this;
        }

        public Builder setBrrBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setBrrBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getCpu() {
            return ((Device) this.instance).getCpu();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getCpuBytes() {
            return ((Device) this.instance).getCpuBytes();
        }

        public Builder setCpu(String value) {
            copyOnWrite();
            ((Device) this.instance).setCpu(value);
            return this;
        }

        public Builder clearCpu() {
            copyOnWrite();
            ((Device) this.instance).clearCpu();
            return this;
        }

        public Builder setCpuBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setCpuBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getMpiId() {
            return ((Device) this.instance).getMpiId();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getMpiIdBytes() {
            return ((Device) this.instance).getMpiIdBytes();
        }

        public Builder setMpiId(String value) {
            copyOnWrite();
            ((Device) this.instance).setMpiId(value);
            return this;
        }

        public Builder clearMpiId() {
            copyOnWrite();
            ((Device) this.instance).clearMpiId();
            return this;
        }

        public Builder setMpiIdBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMpiIdBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getMpiType() {
            return ((Device) this.instance).getMpiType();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getMpiTypeBytes() {
            return ((Device) this.instance).getMpiTypeBytes();
        }

        public Builder setMpiType(String value) {
            copyOnWrite();
            ((Device) this.instance).setMpiType(value);
            return this;
        }

        public Builder clearMpiType() {
            copyOnWrite();
            ((Device) this.instance).clearMpiType();
            return this;
        }

        public Builder setMpiTypeBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMpiTypeBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getMpiModel() {
            return ((Device) this.instance).getMpiModel();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getMpiModelBytes() {
            return ((Device) this.instance).getMpiModelBytes();
        }

        public Builder setMpiModel(String value) {
            copyOnWrite();
            ((Device) this.instance).setMpiModel(value);
            return this;
        }

        public Builder clearMpiModel() {
            copyOnWrite();
            ((Device) this.instance).clearMpiModel();
            return this;
        }

        public Builder setMpiModelBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setMpiModelBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getGuestAccessKey() {
            return ((Device) this.instance).getGuestAccessKey();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getGuestAccessKeyBytes() {
            return ((Device) this.instance).getGuestAccessKeyBytes();
        }

        public Builder setGuestAccessKey(String value) {
            copyOnWrite();
            ((Device) this.instance).setGuestAccessKey(value);
            return this;
        }

        public Builder clearGuestAccessKey() {
            copyOnWrite();
            ((Device) this.instance).clearGuestAccessKey();
            return this;
        }

        public Builder setGuestAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setGuestAccessKeyBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public int getFamilyMode() {
            return ((Device) this.instance).getFamilyMode();
        }

        public Builder setFamilyMode(int value) {
            copyOnWrite();
            ((Device) this.instance).setFamilyMode(value);
            return this;
        }

        public Builder clearFamilyMode() {
            copyOnWrite();
            ((Device) this.instance).clearFamilyMode();
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getFromSpmid() {
            return ((Device) this.instance).getFromSpmid();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getFromSpmidBytes() {
            return ((Device) this.instance).getFromSpmidBytes();
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            ((Device) this.instance).setFromSpmid(value);
            return this;
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            ((Device) this.instance).clearFromSpmid();
            return this;
        }

        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setFromSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getSpmid() {
            return ((Device) this.instance).getSpmid();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getSpmidBytes() {
            return ((Device) this.instance).getSpmidBytes();
        }

        public Builder setSpmid(String value) {
            copyOnWrite();
            ((Device) this.instance).setSpmid(value);
            return this;
        }

        public Builder clearSpmid() {
            copyOnWrite();
            ((Device) this.instance).clearSpmid();
            return this;
        }

        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getAccessKey() {
            return ((Device) this.instance).getAccessKey();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getAccessKeyBytes() {
            return ((Device) this.instance).getAccessKeyBytes();
        }

        public Builder setAccessKey(String value) {
            copyOnWrite();
            ((Device) this.instance).setAccessKey(value);
            return this;
        }

        public Builder clearAccessKey() {
            copyOnWrite();
            ((Device) this.instance).clearAccessKey();
            return this;
        }

        public Builder setAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setAccessKeyBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getReqScene() {
            return ((Device) this.instance).getReqScene();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getReqSceneBytes() {
            return ((Device) this.instance).getReqSceneBytes();
        }

        public Builder setReqScene(String value) {
            copyOnWrite();
            ((Device) this.instance).setReqScene(value);
            return this;
        }

        public Builder clearReqScene() {
            copyOnWrite();
            ((Device) this.instance).clearReqScene();
            return this;
        }

        public Builder setReqSceneBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setReqSceneBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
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

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getUa() {
            return ((Device) this.instance).getUa();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getUaBytes() {
            return ((Device) this.instance).getUaBytes();
        }

        public Builder setUa(String value) {
            copyOnWrite();
            ((Device) this.instance).setUa(value);
            return this;
        }

        public Builder clearUa() {
            copyOnWrite();
            ((Device) this.instance).clearUa();
            return this;
        }

        public Builder setUaBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setUaBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public String getFromOut() {
            return ((Device) this.instance).getFromOut();
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public ByteString getFromOutBytes() {
            return ((Device) this.instance).getFromOutBytes();
        }

        public Builder setFromOut(String value) {
            copyOnWrite();
            ((Device) this.instance).setFromOut(value);
            return this;
        }

        public Builder clearFromOut() {
            copyOnWrite();
            ((Device) this.instance).clearFromOut();
            return this;
        }

        public Builder setFromOutBytes(ByteString value) {
            copyOnWrite();
            ((Device) this.instance).setFromOutBytes(value);
            return this;
        }

        @Override // com.fenrafen.ott.community.DeviceOrBuilder
        public int getLoginGuideType() {
            return ((Device) this.instance).getLoginGuideType();
        }

        public Builder setLoginGuideType(int value) {
            copyOnWrite();
            ((Device) this.instance).setLoginGuideType(value);
            return this;
        }

        public Builder clearLoginGuideType() {
            copyOnWrite();
            ((Device) this.instance).clearLoginGuideType();
            return this;
        }
    }
}
