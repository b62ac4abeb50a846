package com.fenrafen.bcg.sunspot.test.vo;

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

public final class SunspotAdRequestForView extends
        GeneratedMessageLite<SunspotAdRequestForView, SunspotAdRequestForView.Builder> implements
        SunspotAdRequestForViewOrBuilder {

    private SunspotAdRequestForView() {
        buvid_ = "";
        resource_ = emptyIntList();
        ip_ = "";
        country_ = "";
        province_ = "";
        city_ = "";
        network_ = "";
        mobiApp_ = "";
        avTid_ = "";
        adExtra_ = "";
        openEvent_ = "";
        fromSpmid_ = "";
        spmid_ = "";
        sid_ = "";
        dynamicFrom_ = "";
        device_ = "";
    }

    private int resourceMemoizedSerializedSize = -1;
    public static final int MID_FIELD_NUMBER = 1;
    private long mid_;

    public long getMid() {
        return mid_;
    }

    /**
     * <code>int64 mid = 1;</code>
     */
    private void setMid(long value) {

        mid_ = value;
    }

    private void clearMid() {

        mid_ = 0L;
    }

    public static final int BUVID_FIELD_NUMBER = 2;
    private String buvid_;

    public String getBuvid() {
        return buvid_;
    }

    public ByteString getBuvidBytes() {
        return ByteString.copyFromUtf8(buvid_);
    }

    /**
     * <code>string buvid = 2;</code>
     */
    private void setBuvid(
            String value) {
        value.getClass();

        buvid_ = value;
    }

    private void setBuvidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        buvid_ = value.toStringUtf8();

    }

    private void clearBuvid() {

        buvid_ = getDefaultInstance().getBuvid();
    }

    public static final int RESOURCE_FIELD_NUMBER = 3;
    private Internal.IntList resource_;

    public List<Integer> getResourceList() {
        return resource_;
    }

    public int getResourceCount() {
        return resource_.size();
    }

    public int getResource(int index) {
        return resource_.getInt(index);
    }

    private void ensureResourceIsMutable() {
        Internal.IntList tmp = resource_;
        if (!tmp.isModifiable()) {
            resource_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated int32 resource = 3;</code>
     */
    private void setResource(
            int index, int value) {
        ensureResourceIsMutable();
        resource_.setInt(index, value);
    }

    /**
     * <code>repeated int32 resource = 3;</code>
     */
    private void addResource(int value) {
        ensureResourceIsMutable();
        resource_.addInt(value);
    }

    /**
     * <code>repeated int32 resource = 3;</code>
     */
    private void addAllResource(
            Iterable<? extends Integer> values) {
        ensureResourceIsMutable();
        AbstractMessageLite.addAll(
                values, resource_);
    }

    /**
     * <code>repeated int32 resource = 3;</code>
     */
    private void clearResource() {
        resource_ = emptyIntList();
    }

    public static final int IP_FIELD_NUMBER = 4;
    private String ip_;

    public String getIp() {
        return ip_;
    }

    public ByteString getIpBytes() {
        return ByteString.copyFromUtf8(ip_);
    }

    /**
     * <code>string ip = 4;</code>
     */
    private void setIp(
            String value) {
        value.getClass();

        ip_ = value;
    }

    private void setIpBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        ip_ = value.toStringUtf8();

    }

    private void clearIp() {

        ip_ = getDefaultInstance().getIp();
    }

    public static final int COUNTRY_FIELD_NUMBER = 5;
    private String country_;

    public String getCountry() {
        return country_;
    }

    public ByteString getCountryBytes() {
        return ByteString.copyFromUtf8(country_);
    }

    /**
     * <code>string country = 5;</code>
     */
    private void setCountry(
            String value) {
        value.getClass();

        country_ = value;
    }

    private void setCountryBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        country_ = value.toStringUtf8();

    }

    private void clearCountry() {

        country_ = getDefaultInstance().getCountry();
    }

    public static final int PROVINCE_FIELD_NUMBER = 6;
    private String province_;

    public String getProvince() {
        return province_;
    }

    public ByteString getProvinceBytes() {
        return ByteString.copyFromUtf8(province_);
    }

    /**
     * <code>string province = 6;</code>
     */
    private void setProvince(
            String value) {
        value.getClass();

        province_ = value;
    }

    private void setProvinceBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        province_ = value.toStringUtf8();

    }

    private void clearProvince() {

        province_ = getDefaultInstance().getProvince();
    }

    public static final int CITY_FIELD_NUMBER = 7;
    private String city_;

    public String getCity() {
        return city_;
    }

    public ByteString getCityBytes() {
        return ByteString.copyFromUtf8(city_);
    }

    /**
     * <code>string city = 7;</code>
     */
    private void setCity(
            String value) {
        value.getClass();

        city_ = value;
    }

    private void setCityBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        city_ = value.toStringUtf8();

    }

    private void clearCity() {

        city_ = getDefaultInstance().getCity();
    }

    public static final int NETWORK_FIELD_NUMBER = 8;
    private String network_;

    public String getNetwork() {
        return network_;
    }

    public ByteString getNetworkBytes() {
        return ByteString.copyFromUtf8(network_);
    }

    /**
     * <code>string network = 8;</code>
     */
    private void setNetwork(
            String value) {
        value.getClass();

        network_ = value;
    }

    private void setNetworkBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        network_ = value.toStringUtf8();

    }

    private void clearNetwork() {

        network_ = getDefaultInstance().getNetwork();
    }

    public static final int MOBI_APP_FIELD_NUMBER = 9;
    private String mobiApp_;

    public String getMobiApp() {
        return mobiApp_;
    }

    public ByteString getMobiAppBytes() {
        return ByteString.copyFromUtf8(mobiApp_);
    }

    /**
     * <code>string mobi_app = 9;</code>
     */
    private void setMobiApp(
            String value) {
        value.getClass();

        mobiApp_ = value;
    }

    private void setMobiAppBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        mobiApp_ = value.toStringUtf8();

    }

    private void clearMobiApp() {

        mobiApp_ = getDefaultInstance().getMobiApp();
    }

    public static final int AID_FIELD_NUMBER = 10;
    private long aid_;

    public long getAid() {
        return aid_;
    }

    /**
     * <code>int64 aid = 10;</code>
     */
    private void setAid(long value) {

        aid_ = value;
    }

    private void clearAid() {

        aid_ = 0L;
    }

    public static final int CID_FIELD_NUMBER = 11;
    private long cid_;

    public long getCid() {
        return cid_;
    }

    /**
     * <code>int64 cid = 11;</code>
     */
    private void setCid(long value) {

        cid_ = value;
    }

    private void clearCid() {

        cid_ = 0L;
    }

    public static final int AV_RID_FIELD_NUMBER = 12;
    private long avRid_;

    public long getAvRid() {
        return avRid_;
    }

    /**
     * <code>int64 av_rid = 12;</code>
     */
    private void setAvRid(long value) {

        avRid_ = value;
    }

    private void clearAvRid() {

        avRid_ = 0L;
    }

    public static final int AV_TID_FIELD_NUMBER = 13;
    private String avTid_;

    public String getAvTid() {
        return avTid_;
    }

    public ByteString getAvTidBytes() {
        return ByteString.copyFromUtf8(avTid_);
    }

    /**
     * <code>string av_tid = 13;</code>
     */
    private void setAvTid(
            String value) {
        value.getClass();

        avTid_ = value;
    }

    private void setAvTidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        avTid_ = value.toStringUtf8();

    }

    private void clearAvTid() {

        avTid_ = getDefaultInstance().getAvTid();
    }

    public static final int AV_UP_ID_FIELD_NUMBER = 14;
    private long avUpId_;

    public long getAvUpId() {
        return avUpId_;
    }

    /**
     * <code>int64 av_up_id = 14;</code>
     */
    private void setAvUpId(long value) {

        avUpId_ = value;
    }

    private void clearAvUpId() {

        avUpId_ = 0L;
    }

    public static final int AD_EXTRA_FIELD_NUMBER = 15;
    private String adExtra_;

    public String getAdExtra() {
        return adExtra_;
    }

    public ByteString getAdExtraBytes() {
        return ByteString.copyFromUtf8(adExtra_);
    }

    /**
     * <code>string ad_extra = 15;</code>
     */
    private void setAdExtra(
            String value) {
        value.getClass();

        adExtra_ = value;
    }

    private void setAdExtraBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        adExtra_ = value.toStringUtf8();

    }

    private void clearAdExtra() {

        adExtra_ = getDefaultInstance().getAdExtra();
    }

    public static final int BUILD_FIELD_NUMBER = 16;
    private int build_;

    public int getBuild() {
        return build_;
    }

    /**
     * <code>int32 build = 16;</code>
     */
    private void setBuild(int value) {

        build_ = value;
    }

    private void clearBuild() {

        build_ = 0;
    }

    public static final int OPEN_EVENT_FIELD_NUMBER = 17;
    private String openEvent_;

    public String getOpenEvent() {
        return openEvent_;
    }

    public ByteString getOpenEventBytes() {
        return ByteString.copyFromUtf8(openEvent_);
    }

    /**
     * <code>string open_event = 17;</code>
     */
    private void setOpenEvent(
            String value) {
        value.getClass();

        openEvent_ = value;
    }

    private void setOpenEventBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        openEvent_ = value.toStringUtf8();

    }

    private void clearOpenEvent() {

        openEvent_ = getDefaultInstance().getOpenEvent();
    }

    public static final int STYLE_FIELD_NUMBER = 18;
    private int style_;

    public int getStyle() {
        return style_;
    }

    /**
     * <code>int32 style = 18;</code>
     */
    private void setStyle(int value) {

        style_ = value;
    }

    private void clearStyle() {

        style_ = 0;
    }

    public static final int SEASON_ID_FIELD_NUMBER = 19;
    private long seasonId_;

    public long getSeasonId() {
        return seasonId_;
    }

    /**
     * <code>int64 season_id = 19;</code>
     */
    private void setSeasonId(long value) {

        seasonId_ = value;
    }

    private void clearSeasonId() {

        seasonId_ = 0L;
    }

    public static final int EP_ID_FIELD_NUMBER = 20;
    private long epId_;

    public long getEpId() {
        return epId_;
    }

    /**
     * <code>int64 ep_id = 20;</code>
     */
    private void setEpId(long value) {

        epId_ = value;
    }

    private void clearEpId() {

        epId_ = 0L;
    }

    public static final int FROM_SPMID_FIELD_NUMBER = 21;
    private String fromSpmid_;

    public String getFromSpmid() {
        return fromSpmid_;
    }

    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(fromSpmid_);
    }

    /**
     * <code>string from_spmid = 21;</code>
     */
    private void setFromSpmid(
            String value) {
        value.getClass();

        fromSpmid_ = value;
    }

    private void setFromSpmidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        fromSpmid_ = value.toStringUtf8();

    }

    private void clearFromSpmid() {

        fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    public static final int SPMID_FIELD_NUMBER = 22;
    private String spmid_;

    public String getSpmid() {
        return spmid_;
    }

    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(spmid_);
    }

    /**
     * <code>string spmid = 22;</code>
     */
    private void setSpmid(
            String value) {
        value.getClass();

        spmid_ = value;
    }

    private void setSpmidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        spmid_ = value.toStringUtf8();

    }

    private void clearSpmid() {

        spmid_ = getDefaultInstance().getSpmid();
    }

    public static final int TOP_VIEW_ID_FIELD_NUMBER = 23;
    private int topViewId_;

    public int getTopViewId() {
        return topViewId_;
    }

    /**
     * <code>int32 top_view_id = 23;</code>
     */
    private void setTopViewId(int value) {

        topViewId_ = value;
    }

    private void clearTopViewId() {

        topViewId_ = 0;
    }

    public static final int SID_FIELD_NUMBER = 24;
    private String sid_;

    public String getSid() {
        return sid_;
    }

    public ByteString getSidBytes() {
        return ByteString.copyFromUtf8(sid_);
    }

    /**
     * <code>string sid = 24;</code>
     */
    private void setSid(
            String value) {
        value.getClass();

        sid_ = value;
    }

    private void setSidBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        sid_ = value.toStringUtf8();

    }

    private void clearSid() {

        sid_ = getDefaultInstance().getSid();
    }

    public static final int DYNAMICFROM_FIELD_NUMBER = 25;
    private String dynamicFrom_;

    public String getDynamicFrom() {
        return dynamicFrom_;
    }

    public ByteString getDynamicFromBytes() {
        return ByteString.copyFromUtf8(dynamicFrom_);
    }

    /**
     * <code>string dynamicFrom = 25;</code>
     */
    private void setDynamicFrom(
            String value) {
        value.getClass();

        dynamicFrom_ = value;
    }

    private void setDynamicFromBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        dynamicFrom_ = value.toStringUtf8();

    }

    private void clearDynamicFrom() {

        dynamicFrom_ = getDefaultInstance().getDynamicFrom();
    }

    public static final int INDEX_FIELD_NUMBER = 26;
    private int index_;

    public int getIndex() {
        return index_;
    }

    /**
     * <code>int32 index = 26;</code>
     */
    private void setIndex(int value) {

        index_ = value;
    }

    private void clearIndex() {

        index_ = 0;
    }

    public static final int MAY_RESIST_GIF_FIELD_NUMBER = 27;
    private int mayResistGif_;

    public int getMayResistGif() {
        return mayResistGif_;
    }

    /**
     * <code>int32 may_resist_gif = 27;</code>
     */
    private void setMayResistGif(int value) {

        mayResistGif_ = value;
    }

    private void clearMayResistGif() {

        mayResistGif_ = 0;
    }

    public static final int DEVICE_FIELD_NUMBER = 28;
    private String device_;

    public String getDevice() {
        return device_;
    }

    public ByteString getDeviceBytes() {
        return ByteString.copyFromUtf8(device_);
    }

    /**
     * <code>string device = 28;</code>
     */
    private void setDevice(
            String value) {
        value.getClass();

        device_ = value;
    }

    private void setDeviceBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        device_ = value.toStringUtf8();

    }

    private void clearDevice() {

        device_ = getDefaultInstance().getDevice();
    }

    public static SunspotAdRequestForView parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdRequestForView parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdRequestForView parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdRequestForView parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdRequestForView parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdRequestForView parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdRequestForView parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdRequestForView parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdRequestForView parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SunspotAdRequestForView prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code SunspotAdRequestForView}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SunspotAdRequestForView, Builder> implements
            SunspotAdRequestForViewOrBuilder {
        // Construct using com.fenrafen.bcg.sunspot.test.vo.SunspotAdRequestForView.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public long getMid() {
            return instance.getMid();
        }

        /**
         * <code>int64 mid = 1;</code>
         */
        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        /**
         * <code>int64 mid = 1;</code>
         */
        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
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

        /**
         * <code>string buvid = 2;</code>
         */
        public Builder setBuvid(
                String value) {
            copyOnWrite();
            instance.setBuvid(value);
            return this;
        }

        /**
         * <code>string buvid = 2;</code>
         */
        public Builder clearBuvid() {
            copyOnWrite();
            instance.clearBuvid();
            return this;
        }

        /**
         * <code>string buvid = 2;</code>
         */
        public Builder setBuvidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBuvidBytes(value);
            return this;
        }

        @Override
        public List<Integer> getResourceList() {
            return Collections.unmodifiableList(
                    instance.getResourceList());
        }

        @Override
        public int getResourceCount() {
            return instance.getResourceCount();
        }

        @Override
        public int getResource(int index) {
            return instance.getResource(index);
        }

        /**
         * <code>repeated int32 resource = 3;</code>
         */
        public Builder setResource(
                int index, int value) {
            copyOnWrite();
            instance.setResource(index, value);
            return this;
        }

        /**
         * <code>repeated int32 resource = 3;</code>
         */
        public Builder addResource(int value) {
            copyOnWrite();
            instance.addResource(value);
            return this;
        }

        /**
         * <code>repeated int32 resource = 3;</code>
         */
        public Builder addAllResource(
                Iterable<? extends Integer> values) {
            copyOnWrite();
            instance.addAllResource(values);
            return this;
        }

        /**
         * <code>repeated int32 resource = 3;</code>
         */
        public Builder clearResource() {
            copyOnWrite();
            instance.clearResource();
            return this;
        }

        @Override
        public String getIp() {
            return instance.getIp();
        }

        @Override
        public ByteString getIpBytes() {
            return instance.getIpBytes();
        }

        /**
         * <code>string ip = 4;</code>
         */
        public Builder setIp(
                String value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }

        /**
         * <code>string ip = 4;</code>
         */
        public Builder clearIp() {
            copyOnWrite();
            instance.clearIp();
            return this;
        }

        /**
         * <code>string ip = 4;</code>
         */
        public Builder setIpBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIpBytes(value);
            return this;
        }

        @Override
        public String getCountry() {
            return instance.getCountry();
        }

        @Override
        public ByteString getCountryBytes() {
            return instance.getCountryBytes();
        }

        /**
         * <code>string country = 5;</code>
         */
        public Builder setCountry(
                String value) {
            copyOnWrite();
            instance.setCountry(value);
            return this;
        }

        /**
         * <code>string country = 5;</code>
         */
        public Builder clearCountry() {
            copyOnWrite();
            instance.clearCountry();
            return this;
        }

        /**
         * <code>string country = 5;</code>
         */
        public Builder setCountryBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCountryBytes(value);
            return this;
        }

        @Override
        public String getProvince() {
            return instance.getProvince();
        }

        @Override
        public ByteString getProvinceBytes() {
            return instance.getProvinceBytes();
        }

        /**
         * <code>string province = 6;</code>
         */
        public Builder setProvince(
                String value) {
            copyOnWrite();
            instance.setProvince(value);
            return this;
        }

        /**
         * <code>string province = 6;</code>
         */
        public Builder clearProvince() {
            copyOnWrite();
            instance.clearProvince();
            return this;
        }

        /**
         * <code>string province = 6;</code>
         */
        public Builder setProvinceBytes(
                ByteString value) {
            copyOnWrite();
            instance.setProvinceBytes(value);
            return this;
        }

        @Override
        public String getCity() {
            return instance.getCity();
        }

        @Override
        public ByteString getCityBytes() {
            return instance.getCityBytes();
        }

        /**
         * <code>string city = 7;</code>
         */
        public Builder setCity(
                String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }

        /**
         * <code>string city = 7;</code>
         */
        public Builder clearCity() {
            copyOnWrite();
            instance.clearCity();
            return this;
        }

        /**
         * <code>string city = 7;</code>
         */
        public Builder setCityBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCityBytes(value);
            return this;
        }

        @Override
        public String getNetwork() {
            return instance.getNetwork();
        }

        @Override
        public ByteString getNetworkBytes() {
            return instance.getNetworkBytes();
        }

        /**
         * <code>string network = 8;</code>
         */
        public Builder setNetwork(
                String value) {
            copyOnWrite();
            instance.setNetwork(value);
            return this;
        }

        /**
         * <code>string network = 8;</code>
         */
        public Builder clearNetwork() {
            copyOnWrite();
            instance.clearNetwork();
            return this;
        }

        /**
         * <code>string network = 8;</code>
         */
        public Builder setNetworkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNetworkBytes(value);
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

        /**
         * <code>string mobi_app = 9;</code>
         */
        public Builder setMobiApp(
                String value) {
            copyOnWrite();
            instance.setMobiApp(value);
            return this;
        }

        /**
         * <code>string mobi_app = 9;</code>
         */
        public Builder clearMobiApp() {
            copyOnWrite();
            instance.clearMobiApp();
            return this;
        }

        /**
         * <code>string mobi_app = 9;</code>
         */
        public Builder setMobiAppBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMobiAppBytes(value);
            return this;
        }

        @Override
        public long getAid() {
            return instance.getAid();
        }

        /**
         * <code>int64 aid = 10;</code>
         */
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }

        /**
         * <code>int64 aid = 10;</code>
         */
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        @Override
        public long getCid() {
            return instance.getCid();
        }

        /**
         * <code>int64 cid = 11;</code>
         */
        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }

        /**
         * <code>int64 cid = 11;</code>
         */
        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        @Override
        public long getAvRid() {
            return instance.getAvRid();
        }

        /**
         * <code>int64 av_rid = 12;</code>
         */
        public Builder setAvRid(long value) {
            copyOnWrite();
            instance.setAvRid(value);
            return this;
        }

        /**
         * <code>int64 av_rid = 12;</code>
         */
        public Builder clearAvRid() {
            copyOnWrite();
            instance.clearAvRid();
            return this;
        }

        @Override
        public String getAvTid() {
            return instance.getAvTid();
        }

        @Override
        public ByteString getAvTidBytes() {
            return instance.getAvTidBytes();
        }

        /**
         * <code>string av_tid = 13;</code>
         */
        public Builder setAvTid(
                String value) {
            copyOnWrite();
            instance.setAvTid(value);
            return this;
        }

        /**
         * <code>string av_tid = 13;</code>
         */
        public Builder clearAvTid() {
            copyOnWrite();
            instance.clearAvTid();
            return this;
        }

        /**
         * <code>string av_tid = 13;</code>
         */
        public Builder setAvTidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAvTidBytes(value);
            return this;
        }

        @Override
        public long getAvUpId() {
            return instance.getAvUpId();
        }

        /**
         * <code>int64 av_up_id = 14;</code>
         */
        public Builder setAvUpId(long value) {
            copyOnWrite();
            instance.setAvUpId(value);
            return this;
        }

        /**
         * <code>int64 av_up_id = 14;</code>
         */
        public Builder clearAvUpId() {
            copyOnWrite();
            instance.clearAvUpId();
            return this;
        }

        @Override
        public String getAdExtra() {
            return instance.getAdExtra();
        }

        @Override
        public ByteString getAdExtraBytes() {
            return instance.getAdExtraBytes();
        }

        /**
         * <code>string ad_extra = 15;</code>
         */
        public Builder setAdExtra(
                String value) {
            copyOnWrite();
            instance.setAdExtra(value);
            return this;
        }

        /**
         * <code>string ad_extra = 15;</code>
         */
        public Builder clearAdExtra() {
            copyOnWrite();
            instance.clearAdExtra();
            return this;
        }

        /**
         * <code>string ad_extra = 15;</code>
         */
        public Builder setAdExtraBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAdExtraBytes(value);
            return this;
        }

        @Override
        public int getBuild() {
            return instance.getBuild();
        }

        /**
         * <code>int32 build = 16;</code>
         */
        public Builder setBuild(int value) {
            copyOnWrite();
            instance.setBuild(value);
            return this;
        }

        /**
         * <code>int32 build = 16;</code>
         */
        public Builder clearBuild() {
            copyOnWrite();
            instance.clearBuild();
            return this;
        }

        @Override
        public String getOpenEvent() {
            return instance.getOpenEvent();
        }

        @Override
        public ByteString getOpenEventBytes() {
            return instance.getOpenEventBytes();
        }

        /**
         * <code>string open_event = 17;</code>
         */
        public Builder setOpenEvent(
                String value) {
            copyOnWrite();
            instance.setOpenEvent(value);
            return this;
        }

        /**
         * <code>string open_event = 17;</code>
         */
        public Builder clearOpenEvent() {
            copyOnWrite();
            instance.clearOpenEvent();
            return this;
        }

        /**
         * <code>string open_event = 17;</code>
         */
        public Builder setOpenEventBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOpenEventBytes(value);
            return this;
        }

        @Override
        public int getStyle() {
            return instance.getStyle();
        }

        /**
         * <code>int32 style = 18;</code>
         */
        public Builder setStyle(int value) {
            copyOnWrite();
            instance.setStyle(value);
            return this;
        }

        /**
         * <code>int32 style = 18;</code>
         */
        public Builder clearStyle() {
            copyOnWrite();
            instance.clearStyle();
            return this;
        }

        @Override
        public long getSeasonId() {
            return instance.getSeasonId();
        }

        /**
         * <code>int64 season_id = 19;</code>
         */
        public Builder setSeasonId(long value) {
            copyOnWrite();
            instance.setSeasonId(value);
            return this;
        }

        /**
         * <code>int64 season_id = 19;</code>
         */
        public Builder clearSeasonId() {
            copyOnWrite();
            instance.clearSeasonId();
            return this;
        }

        @Override
        public long getEpId() {
            return instance.getEpId();
        }

        /**
         * <code>int64 ep_id = 20;</code>
         */
        public Builder setEpId(long value) {
            copyOnWrite();
            instance.setEpId(value);
            return this;
        }

        /**
         * <code>int64 ep_id = 20;</code>
         */
        public Builder clearEpId() {
            copyOnWrite();
            instance.clearEpId();
            return this;
        }

        @Override
        public String getFromSpmid() {
            return instance.getFromSpmid();
        }

        @Override
        public ByteString getFromSpmidBytes() {
            return instance.getFromSpmidBytes();
        }

        /**
         * <code>string from_spmid = 21;</code>
         */
        public Builder setFromSpmid(
                String value) {
            copyOnWrite();
            instance.setFromSpmid(value);
            return this;
        }

        /**
         * <code>string from_spmid = 21;</code>
         */
        public Builder clearFromSpmid() {
            copyOnWrite();
            instance.clearFromSpmid();
            return this;
        }

        /**
         * <code>string from_spmid = 21;</code>
         */
        public Builder setFromSpmidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFromSpmidBytes(value);
            return this;
        }

        @Override
        public String getSpmid() {
            return instance.getSpmid();
        }

        @Override
        public ByteString getSpmidBytes() {
            return instance.getSpmidBytes();
        }

        /**
         * <code>string spmid = 22;</code>
         */
        public Builder setSpmid(
                String value) {
            copyOnWrite();
            instance.setSpmid(value);
            return this;
        }

        /**
         * <code>string spmid = 22;</code>
         */
        public Builder clearSpmid() {
            copyOnWrite();
            instance.clearSpmid();
            return this;
        }

        /**
         * <code>string spmid = 22;</code>
         */
        public Builder setSpmidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSpmidBytes(value);
            return this;
        }

        @Override
        public int getTopViewId() {
            return instance.getTopViewId();
        }

        /**
         * <code>int32 top_view_id = 23;</code>
         */
        public Builder setTopViewId(int value) {
            copyOnWrite();
            instance.setTopViewId(value);
            return this;
        }

        /**
         * <code>int32 top_view_id = 23;</code>
         */
        public Builder clearTopViewId() {
            copyOnWrite();
            instance.clearTopViewId();
            return this;
        }

        @Override
        public String getSid() {
            return instance.getSid();
        }

        @Override
        public ByteString getSidBytes() {
            return instance.getSidBytes();
        }

        /**
         * <code>string sid = 24;</code>
         */
        public Builder setSid(
                String value) {
            copyOnWrite();
            instance.setSid(value);
            return this;
        }

        /**
         * <code>string sid = 24;</code>
         */
        public Builder clearSid() {
            copyOnWrite();
            instance.clearSid();
            return this;
        }

        /**
         * <code>string sid = 24;</code>
         */
        public Builder setSidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSidBytes(value);
            return this;
        }

        @Override
        public String getDynamicFrom() {
            return instance.getDynamicFrom();
        }

        @Override
        public ByteString getDynamicFromBytes() {
            return instance.getDynamicFromBytes();
        }

        /**
         * <code>string dynamicFrom = 25;</code>
         */
        public Builder setDynamicFrom(
                String value) {
            copyOnWrite();
            instance.setDynamicFrom(value);
            return this;
        }

        /**
         * <code>string dynamicFrom = 25;</code>
         */
        public Builder clearDynamicFrom() {
            copyOnWrite();
            instance.clearDynamicFrom();
            return this;
        }

        /**
         * <code>string dynamicFrom = 25;</code>
         */
        public Builder setDynamicFromBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynamicFromBytes(value);
            return this;
        }

        @Override
        public int getIndex() {
            return instance.getIndex();
        }

        /**
         * <code>int32 index = 26;</code>
         */
        public Builder setIndex(int value) {
            copyOnWrite();
            instance.setIndex(value);
            return this;
        }

        /**
         * <code>int32 index = 26;</code>
         */
        public Builder clearIndex() {
            copyOnWrite();
            instance.clearIndex();
            return this;
        }

        @Override
        public int getMayResistGif() {
            return instance.getMayResistGif();
        }

        /**
         * <code>int32 may_resist_gif = 27;</code>
         */
        public Builder setMayResistGif(int value) {
            copyOnWrite();
            instance.setMayResistGif(value);
            return this;
        }

        /**
         * <code>int32 may_resist_gif = 27;</code>
         */
        public Builder clearMayResistGif() {
            copyOnWrite();
            instance.clearMayResistGif();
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

        /**
         * <code>string device = 28;</code>
         */
        public Builder setDevice(
                String value) {
            copyOnWrite();
            instance.setDevice(value);
            return this;
        }

        /**
         * <code>string device = 28;</code>
         */
        public Builder clearDevice() {
            copyOnWrite();
            instance.clearDevice();
            return this;
        }

        /**
         * <code>string device = 28;</code>
         */
        public Builder setDeviceBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDeviceBytes(value);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SunspotAdRequestForView();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "mid_",
                        "buvid_",
                        "resource_",
                        "ip_",
                        "country_",
                        "province_",
                        "city_",
                        "network_",
                        "mobiApp_",
                        "aid_",
                        "cid_",
                        "avRid_",
                        "avTid_",
                        "avUpId_",
                        "adExtra_",
                        "build_",
                        "openEvent_",
                        "style_",
                        "seasonId_",
                        "epId_",
                        "fromSpmid_",
                        "spmid_",
                        "topViewId_",
                        "sid_",
                        "dynamicFrom_",
                        "index_",
                        "mayResistGif_",
                        "device_",
                };
                String info =
                        "\u0000\u001c\u0000\u0000\u0001\u001c\u001c\u0000\u0001\u0000\u0001\u0002\u0002" +
                                "\u0208\u0003\'\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208" +
                                "\n\u0002\u000b\u0002\f\u0002\r\u0208\u000e\u0002\u000f\u0208\u0010\u0004\u0011" +
                                "\u0208\u0012\u0004\u0013\u0002\u0014\u0002\u0015\u0208\u0016\u0208\u0017\u0004" +
                                "\u0018\u0208\u0019\u0208\u001a\u0004\u001b\u0004\u001c\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SunspotAdRequestForView> parser = PARSER;
                if (parser == null) {
                    synchronized (SunspotAdRequestForView.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SunspotAdRequestForView>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final SunspotAdRequestForView DEFAULT_INSTANCE;

    static {
        SunspotAdRequestForView defaultInstance = new SunspotAdRequestForView();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SunspotAdRequestForView.class, defaultInstance);
    }

    public static SunspotAdRequestForView getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SunspotAdRequestForView> PARSER;

    public static com.google.protobuf.Parser<SunspotAdRequestForView> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
