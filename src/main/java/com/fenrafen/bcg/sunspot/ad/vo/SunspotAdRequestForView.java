package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class SunspotAdRequestForView extends GeneratedMessageLite<SunspotAdRequestForView, SunspotAdRequestForView.Builder> implements SunspotAdRequestForViewOrBuilder {
    public static final int AD_EXTRA_FIELD_NUMBER = 15;
    public static final int AID_FIELD_NUMBER = 10;
    public static final int AV_RID_FIELD_NUMBER = 12;
    public static final int AV_TID_FIELD_NUMBER = 13;
    public static final int AV_UP_ID_FIELD_NUMBER = 14;
    public static final int BUILD_FIELD_NUMBER = 16;
    public static final int BUVID_FIELD_NUMBER = 2;
    public static final int CID_FIELD_NUMBER = 11;
    public static final int CITY_FIELD_NUMBER = 7;
    public static final int COUNTRY_FIELD_NUMBER = 5;
    private static final SunspotAdRequestForView DEFAULT_INSTANCE = new SunspotAdRequestForView();
    public static final int DEVICE_FIELD_NUMBER = 28;
    public static final int DYNAMICFROM_FIELD_NUMBER = 25;
    public static final int EP_ID_FIELD_NUMBER = 20;
    public static final int FROM_FIELD_NUMBER = 29;
    public static final int FROM_SPMID_FIELD_NUMBER = 21;
    public static final int INDEX_FIELD_NUMBER = 26;
    public static final int IP_FIELD_NUMBER = 4;
    public static final int MAY_RESIST_GIF_FIELD_NUMBER = 27;
    public static final int MID_FIELD_NUMBER = 1;
    public static final int MOBI_APP_FIELD_NUMBER = 9;
    public static final int NETWORK_FIELD_NUMBER = 8;
    public static final int OPEN_EVENT_FIELD_NUMBER = 17;
    private static volatile Parser<SunspotAdRequestForView> PARSER = null;
    public static final int PROVINCE_FIELD_NUMBER = 6;
    public static final int REQUEST_TYPE_FIELD_NUMBER = 30;
    public static final int RESOURCE_FIELD_NUMBER = 3;
    public static final int SEASON_ID_FIELD_NUMBER = 19;
    public static final int SID_FIELD_NUMBER = 24;
    public static final int SPMID_FIELD_NUMBER = 22;
    public static final int STYLE_FIELD_NUMBER = 18;
    public static final int TOP_VIEW_ID_FIELD_NUMBER = 23;
    private long aid_;
    private long avRid_;
    private long avUpId_;
    private int build_;
    private String buvid_ = "";
    private long cid_;
    private int index_;
    private int mayResistGif_;
    private long mid_;
    private int style_;
    private int topViewId_;
    private String ip_ = "";
    private String country_ = "";
    private String province_ = "";
    private String city_ = "";
    private String network_ = "";
    private String mobiApp_ = "";
    private String avTid_ = "";
    private String adExtra_ = "";
    private String openEvent_ = "";
    private String fromSpmid_ = "";
    private String spmid_ = "";
    private String sid_ = "";
    private String dynamicFrom_ = "";
    private Internal.IntList resource_ = emptyIntList();
    private int resourceMemoizedSerializedSize = -1;
    private long seasonId_;
    private long epId_;
    private String device_ = "";
    private String from_ = "";
    private String requestType_ = "";

    private SunspotAdRequestForView() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SunspotAdRequestForView.class, DEFAULT_INSTANCE);
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    public long getMid() {
        return this.mid_;
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    private void setBuvid(String value) {
        value.getClass();
        this.buvid_ = value;
    }

    public String getBuvid() {
        return this.buvid_;
    }

    public ByteString getBuvidBytes() {
        return ByteString.copyFromUtf8(this.buvid_);
    }

    private void clearBuvid() {
        this.buvid_ = getDefaultInstance().getBuvid();
    }

    private void setBuvidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.buvid_ = value.toStringUtf8();
    }

    public List<Integer> getResourceList() {
        return this.resource_;
    }

    public int getResourceCount() {
        return this.resource_.size();
    }

    public int getResource(int index) {
        return this.resource_.getInt(index);
    }

    private void setResource(int index, int value) {
        ensureResourceIsMutable();
        this.resource_.setInt(index, value);
    }

    private void addResource(int value) {
        ensureResourceIsMutable();
        this.resource_.addInt(value);
    }

    private void addAllResource(Iterable<? extends Integer> values) {
        ensureResourceIsMutable();
        AbstractMessageLite.addAll(values, this.resource_);
    }

    private void clearResource() {
        this.resource_ = emptyIntList();
    }

    private void ensureResourceIsMutable() {
        Internal.IntList tmp = this.resource_;
        if (!tmp.isModifiable()) {
            this.resource_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setIp(String value) {
        value.getClass();
        this.ip_ = value;
    }

    public String getIp() {
        return this.ip_;
    }

    public ByteString getIpBytes() {
        return ByteString.copyFromUtf8(this.ip_);
    }

    private void clearIp() {
        this.ip_ = getDefaultInstance().getIp();
    }

    private void setIpBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ip_ = value.toStringUtf8();
    }

    private void setCountry(String value) {
        value.getClass();
        this.country_ = value;
    }

    public String getCountry() {
        return this.country_;
    }

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(this.country_);
    }

    private void clearCountry() {
        this.country_ = getDefaultInstance().getCountry();
    }

    private void setCountryBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.country_ = value.toStringUtf8();
    }

    private void setProvince(String value) {
        value.getClass();
        this.province_ = value;
    }

    public String getProvince() {
        return this.province_;
    }

    public ByteString getProvinceBytes() {
        return ByteString.copyFromUtf8(this.province_);
    }

    private void clearProvince() {
        this.province_ = getDefaultInstance().getProvince();
    }

    private void setProvinceBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.province_ = value.toStringUtf8();
    }

    private void setCity(String value) {
        value.getClass();
        this.city_ = value;
    }

    public String getCity() {
        return this.city_;
    }

    public ByteString getCityBytes() {
        return ByteString.copyFromUtf8(this.city_);
    }

    private void clearCity() {
        this.city_ = getDefaultInstance().getCity();
    }

    private void setCityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.city_ = value.toStringUtf8();
    }

    private void setNetwork(String value) {
        value.getClass();
        this.network_ = value;
    }

    public String getNetwork() {
        return this.network_;
    }

    public ByteString getNetworkBytes() {
        return ByteString.copyFromUtf8(this.network_);
    }

    private void clearNetwork() {
        this.network_ = getDefaultInstance().getNetwork();
    }

    private void setNetworkBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.network_ = value.toStringUtf8();
    }

    private void setMobiApp(String value) {
        value.getClass();
        this.mobiApp_ = value;
    }

    public String getMobiApp() {
        return this.mobiApp_;
    }

    public ByteString getMobiAppBytes() {
        return ByteString.copyFromUtf8(this.mobiApp_);
    }

    private void clearMobiApp() {
        this.mobiApp_ = getDefaultInstance().getMobiApp();
    }

    private void setMobiAppBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mobiApp_ = value.toStringUtf8();
    }

    private void setAid(long value) {
        this.aid_ = value;
    }

    public long getAid() {
        return this.aid_;
    }

    private void clearAid() {
        this.aid_ = 0;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    public long getCid() {
        return this.cid_;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    private void setAvRid(long value) {
        this.avRid_ = value;
    }

    public long getAvRid() {
        return this.avRid_;
    }

    private void clearAvRid() {
        this.avRid_ = 0;
    }

    private void setAvTid(String value) {
        value.getClass();
        this.avTid_ = value;
    }

    public String getAvTid() {
        return this.avTid_;
    }

    public ByteString getAvTidBytes() {
        return ByteString.copyFromUtf8(this.avTid_);
    }

    private void clearAvTid() {
        this.avTid_ = getDefaultInstance().getAvTid();
    }

    private void setAvTidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.avTid_ = value.toStringUtf8();
    }

    private void setAvUpId(long value) {
        this.avUpId_ = value;
    }

    public long getAvUpId() {
        return this.avUpId_;
    }

    private void clearAvUpId() {
        this.avUpId_ = 0;
    }

    private void setAdExtra(String value) {
        value.getClass();
        this.adExtra_ = value;
    }

    public String getAdExtra() {
        return this.adExtra_;
    }

    public ByteString getAdExtraBytes() {
        return ByteString.copyFromUtf8(this.adExtra_);
    }

    private void clearAdExtra() {
        this.adExtra_ = getDefaultInstance().getAdExtra();
    }

    private void setAdExtraBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.adExtra_ = value.toStringUtf8();
    }

    private void setBuild(int value) {
        this.build_ = value;
    }

    public int getBuild() {
        return this.build_;
    }

    private void clearBuild() {
        this.build_ = 0;
    }

    private void setOpenEvent(String value) {
        value.getClass();
        this.openEvent_ = value;
    }

    public String getOpenEvent() {
        return this.openEvent_;
    }

    public ByteString getOpenEventBytes() {
        return ByteString.copyFromUtf8(this.openEvent_);
    }

    private void clearOpenEvent() {
        this.openEvent_ = getDefaultInstance().getOpenEvent();
    }

    private void setOpenEventBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.openEvent_ = value.toStringUtf8();
    }

    private void setStyle(int value) {
        this.style_ = value;
    }

    public int getStyle() {
        return this.style_;
    }

    private void clearStyle() {
        this.style_ = 0;
    }

    private void setSeasonId(long value) {
        this.seasonId_ = value;
    }

    public long getSeasonId() {
        return this.seasonId_;
    }

    private void clearSeasonId() {
        this.seasonId_ = 0;
    }

    private void setEpId(long value) {
        this.epId_ = value;
    }

    public long getEpId() {
        return this.epId_;
    }

    private void clearEpId() {
        this.epId_ = 0;
    }

    private void setFromSpmid(String value) {
        value.getClass();
        this.fromSpmid_ = value;
    }

    public String getFromSpmid() {
        return this.fromSpmid_;
    }

    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(this.fromSpmid_);
    }

    private void clearFromSpmid() {
        this.fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    private void setFromSpmidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.fromSpmid_ = value.toStringUtf8();
    }

    private void setSpmid(String value) {
        value.getClass();
        this.spmid_ = value;
    }

    public String getSpmid() {
        return this.spmid_;
    }

    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(this.spmid_);
    }

    private void clearSpmid() {
        this.spmid_ = getDefaultInstance().getSpmid();
    }

    private void setSpmidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.spmid_ = value.toStringUtf8();
    }

    private void setTopViewId(int value) {
        this.topViewId_ = value;
    }

    public int getTopViewId() {
        return this.topViewId_;
    }

    private void clearTopViewId() {
        this.topViewId_ = 0;
    }

    private void setSid(String value) {
        value.getClass();
        this.sid_ = value;
    }

    public String getSid() {
        return this.sid_;
    }

    public ByteString getSidBytes() {
        return ByteString.copyFromUtf8(this.sid_);
    }

    private void clearSid() {
        this.sid_ = getDefaultInstance().getSid();
    }

    private void setSidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sid_ = value.toStringUtf8();
    }

    private void setDynamicFrom(String value) {
        value.getClass();
        this.dynamicFrom_ = value;
    }

    public String getDynamicFrom() {
        return this.dynamicFrom_;
    }

    public ByteString getDynamicFromBytes() {
        return ByteString.copyFromUtf8(this.dynamicFrom_);
    }

    private void clearDynamicFrom() {
        this.dynamicFrom_ = getDefaultInstance().getDynamicFrom();
    }

    private void setDynamicFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.dynamicFrom_ = value.toStringUtf8();
    }

    private void setIndex(int value) {
        this.index_ = value;
    }

    public int getIndex() {
        return this.index_;
    }

    private void clearIndex() {
        this.index_ = 0;
    }

    private void setMayResistGif(int value) {
        this.mayResistGif_ = value;
    }

    public int getMayResistGif() {
        return this.mayResistGif_;
    }

    private void clearMayResistGif() {
        this.mayResistGif_ = 0;
    }

    private void setDevice(String value) {
        value.getClass();
        this.device_ = value;
    }

    public String getDevice() {
        return this.device_;
    }

    public ByteString getDeviceBytes() {
        return ByteString.copyFromUtf8(this.device_);
    }

    private void clearDevice() {
        this.device_ = getDefaultInstance().getDevice();
    }

    private void setDeviceBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.device_ = value.toStringUtf8();
    }

    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    public String getFrom() {
        return this.from_;
    }

    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void setFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    private void setRequestType(String value) {
        value.getClass();
        this.requestType_ = value;
    }

    public String getRequestType() {
        return this.requestType_;
    }

    public ByteString getRequestTypeBytes() {
        return ByteString.copyFromUtf8(this.requestType_);
    }

    private void clearRequestType() {
        this.requestType_ = getDefaultInstance().getRequestType();
    }

    private void setRequestTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestType_ = value.toStringUtf8();
    }

    public static SunspotAdRequestForView parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdRequestForView parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdRequestForView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdRequestForView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(InputStream input) throws IOException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdRequestForView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdRequestForView parseDelimitedFrom(InputStream input) throws IOException {
        return (SunspotAdRequestForView) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdRequestForView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdRequestForView) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(CodedInputStream input) throws IOException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdRequestForView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdRequestForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SunspotAdRequestForView prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SunspotAdRequestForView getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SunspotAdRequestForView> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SunspotAdRequestForView();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order the message info string refers to them
                Object[] objects = {"mid_", "buvid_", "resource_", "ip_", "country_", "province_", "city_", "network_",
                        "mobiApp_", "aid_", "cid_", "avRid_", "avTid_", "avUpId_", "adExtra_", "build_",
                        "openEvent_", "style_", "seasonId_", "epId_", "fromSpmid_", "spmid_", "topViewId_", "sid_",
                        "dynamicFrom_", "index_", "mayResistGif_", "device_", "from_", "requestType_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001e\u0000\u0000\u0001\u001e\u001e\u0000\u0001\u0000\u0001\u0002\u0002Ȉ\u0003'\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ\bȈ\tȈ\n\u0002\u000b\u0002\f\u0002\rȈ\u000e\u0002\u000fȈ\u0010\u0004\u0011Ȉ\u0012\u0004\u0013\u0002\u0014\u0002\u0015Ȉ\u0016Ȉ\u0017\u0004\u0018Ȉ\u0019Ȉ\u001a\u0004\u001b\u0004\u001cȈ\u001dȈ\u001eȈ", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SunspotAdRequestForView> parser = PARSER;
                if (parser == null) {
                    synchronized (SunspotAdRequestForView.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<SunspotAdRequestForView, Builder> implements SunspotAdRequestForViewOrBuilder {
        private Builder() {
            super(SunspotAdRequestForView.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getMid() {
            return ((SunspotAdRequestForView) this.instance).getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearMid();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getBuvid() {
            return ((SunspotAdRequestForView) this.instance).getBuvid();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getBuvidBytes() {
            return ((SunspotAdRequestForView) this.instance).getBuvidBytes();
        }

        public Builder setBuvid(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setBuvid(value);
            return this;
        }

        public Builder clearBuvid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearBuvid();
            return this;
        }

        public Builder setBuvidBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setBuvidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public List<Integer> getResourceList() {
            return Collections.unmodifiableList(((SunspotAdRequestForView) this.instance).getResourceList());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getResourceCount() {
            return ((SunspotAdRequestForView) this.instance).getResourceCount();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getResource(int index) {
            return ((SunspotAdRequestForView) this.instance).getResource(index);
        }

        public Builder setResource(int index, int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setResource(index, value);
            return this;
        }

        public Builder addResource(int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).addResource(value);
            return this;
        }

        public Builder addAllResource(Iterable<? extends Integer> values) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).addAllResource(values);
            return this;
        }

        public Builder clearResource() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearResource();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getIp() {
            return ((SunspotAdRequestForView) this.instance).getIp();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getIpBytes() {
            return ((SunspotAdRequestForView) this.instance).getIpBytes();
        }

        public Builder setIp(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setIp(value);
            return this;
        }

        public Builder clearIp() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearIp();
            return this;
        }

        public Builder setIpBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setIpBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getCountry() {
            return ((SunspotAdRequestForView) this.instance).getCountry();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getCountryBytes() {
            return ((SunspotAdRequestForView) this.instance).getCountryBytes();
        }

        public Builder setCountry(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setCountry(value);
            return this;
        }

        public Builder clearCountry() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearCountry();
            return this;
        }

        public Builder setCountryBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setCountryBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getProvince() {
            return ((SunspotAdRequestForView) this.instance).getProvince();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getProvinceBytes() {
            return ((SunspotAdRequestForView) this.instance).getProvinceBytes();
        }

        public Builder setProvince(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setProvince(value);
            return this;
        }

        public Builder clearProvince() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearProvince();
            return this;
        }

        public Builder setProvinceBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setProvinceBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getCity() {
            return ((SunspotAdRequestForView) this.instance).getCity();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getCityBytes() {
            return ((SunspotAdRequestForView) this.instance).getCityBytes();
        }

        public Builder setCity(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setCity(value);
            return this;
        }

        public Builder clearCity() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearCity();
            return this;
        }

        public Builder setCityBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setCityBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getNetwork() {
            return ((SunspotAdRequestForView) this.instance).getNetwork();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getNetworkBytes() {
            return ((SunspotAdRequestForView) this.instance).getNetworkBytes();
        }

        public Builder setNetwork(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setNetwork(value);
            return this;
        }

        public Builder clearNetwork() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearNetwork();
            return this;
        }

        public Builder setNetworkBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setNetworkBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getMobiApp() {
            return ((SunspotAdRequestForView) this.instance).getMobiApp();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getMobiAppBytes() {
            return ((SunspotAdRequestForView) this.instance).getMobiAppBytes();
        }

        public Builder setMobiApp(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setMobiApp(value);
            return this;
        }

        public Builder clearMobiApp() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearMobiApp();
            return this;
        }

        public Builder setMobiAppBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setMobiAppBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getAid() {
            return ((SunspotAdRequestForView) this.instance).getAid();
        }

        public Builder setAid(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAid(value);
            return this;
        }

        public Builder clearAid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearAid();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getCid() {
            return ((SunspotAdRequestForView) this.instance).getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearCid();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getAvRid() {
            return ((SunspotAdRequestForView) this.instance).getAvRid();
        }

        public Builder setAvRid(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAvRid(value);
            return this;
        }

        public Builder clearAvRid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearAvRid();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getAvTid() {
            return ((SunspotAdRequestForView) this.instance).getAvTid();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getAvTidBytes() {
            return ((SunspotAdRequestForView) this.instance).getAvTidBytes();
        }

        public Builder setAvTid(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAvTid(value);
            return this;
        }

        public Builder clearAvTid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearAvTid();
            return this;
        }

        public Builder setAvTidBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAvTidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getAvUpId() {
            return ((SunspotAdRequestForView) this.instance).getAvUpId();
        }

        public Builder setAvUpId(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAvUpId(value);
            return this;
        }

        public Builder clearAvUpId() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearAvUpId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getAdExtra() {
            return ((SunspotAdRequestForView) this.instance).getAdExtra();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getAdExtraBytes() {
            return ((SunspotAdRequestForView) this.instance).getAdExtraBytes();
        }

        public Builder setAdExtra(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAdExtra(value);
            return this;
        }

        public Builder clearAdExtra() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearAdExtra();
            return this;
        }

        public Builder setAdExtraBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setAdExtraBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getBuild() {
            return ((SunspotAdRequestForView) this.instance).getBuild();
        }

        public Builder setBuild(int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setBuild(value);
            return this;
        }

        public Builder clearBuild() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearBuild();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getOpenEvent() {
            return ((SunspotAdRequestForView) this.instance).getOpenEvent();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getOpenEventBytes() {
            return ((SunspotAdRequestForView) this.instance).getOpenEventBytes();
        }

        public Builder setOpenEvent(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setOpenEvent(value);
            return this;
        }

        public Builder clearOpenEvent() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearOpenEvent();
            return this;
        }

        public Builder setOpenEventBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setOpenEventBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getStyle() {
            return ((SunspotAdRequestForView) this.instance).getStyle();
        }

        public Builder setStyle(int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setStyle(value);
            return this;
        }

        public Builder clearStyle() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearStyle();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getSeasonId() {
            return ((SunspotAdRequestForView) this.instance).getSeasonId();
        }

        public Builder setSeasonId(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setSeasonId(value);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearSeasonId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public long getEpId() {
            return ((SunspotAdRequestForView) this.instance).getEpId();
        }

        public Builder setEpId(long value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setEpId(value);
            return this;
        }

        public Builder clearEpId() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearEpId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getFromSpmid() {
            return ((SunspotAdRequestForView) this.instance).getFromSpmid();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getFromSpmidBytes() {
            return ((SunspotAdRequestForView) this.instance).getFromSpmidBytes();
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setFromSpmid(value);
            return this;
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearFromSpmid();
            return this;
        }

        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setFromSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getSpmid() {
            return ((SunspotAdRequestForView) this.instance).getSpmid();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getSpmidBytes() {
            return ((SunspotAdRequestForView) this.instance).getSpmidBytes();
        }

        public Builder setSpmid(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setSpmid(value);
            return this;
        }

        public Builder clearSpmid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearSpmid();
            return this;
        }

        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getTopViewId() {
            return ((SunspotAdRequestForView) this.instance).getTopViewId();
        }

        public Builder setTopViewId(int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setTopViewId(value);
            return this;
        }

        public Builder clearTopViewId() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearTopViewId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getSid() {
            return ((SunspotAdRequestForView) this.instance).getSid();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getSidBytes() {
            return ((SunspotAdRequestForView) this.instance).getSidBytes();
        }

        public Builder setSid(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setSid(value);
            return this;
        }

        public Builder clearSid() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearSid();
            return this;
        }

        public Builder setSidBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setSidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getDynamicFrom() {
            return ((SunspotAdRequestForView) this.instance).getDynamicFrom();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getDynamicFromBytes() {
            return ((SunspotAdRequestForView) this.instance).getDynamicFromBytes();
        }

        public Builder setDynamicFrom(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setDynamicFrom(value);
            return this;
        }

        public Builder clearDynamicFrom() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearDynamicFrom();
            return this;
        }

        public Builder setDynamicFromBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setDynamicFromBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getIndex() {
            return ((SunspotAdRequestForView) this.instance).getIndex();
        }

        public Builder setIndex(int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setIndex(value);
            return this;
        }

        public Builder clearIndex() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearIndex();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public int getMayResistGif() {
            return ((SunspotAdRequestForView) this.instance).getMayResistGif();
        }

        public Builder setMayResistGif(int value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setMayResistGif(value);
            return this;
        }

        public Builder clearMayResistGif() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearMayResistGif();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getDevice() {
            return ((SunspotAdRequestForView) this.instance).getDevice();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getDeviceBytes() {
            return ((SunspotAdRequestForView) this.instance).getDeviceBytes();
        }

        public Builder setDevice(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setDevice(value);
            return this;
        }

        public Builder clearDevice() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearDevice();
            return this;
        }

        public Builder setDeviceBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setDeviceBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getFrom() {
            return ((SunspotAdRequestForView) this.instance).getFrom();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getFromBytes() {
            return ((SunspotAdRequestForView) this.instance).getFromBytes();
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setFrom(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearFrom();
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setFromBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public String getRequestType() {
            return ((SunspotAdRequestForView) this.instance).getRequestType();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdRequestForViewOrBuilder
        public ByteString getRequestTypeBytes() {
            return ((SunspotAdRequestForView) this.instance).getRequestTypeBytes();
        }

        public Builder setRequestType(String value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setRequestType(value);
            return this;
        }

        public Builder clearRequestType() {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).clearRequestType();
            return this;
        }

        public Builder setRequestTypeBytes(ByteString value) {
            copyOnWrite();
            ((SunspotAdRequestForView) this.instance).setRequestTypeBytes(value);
            return this;
        }
    }
}
