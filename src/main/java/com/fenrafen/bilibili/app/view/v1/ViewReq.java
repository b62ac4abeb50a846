package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Asks for a video's detail page (the existing ViewReqOrBuilder names the fields).
 */
public final class ViewReq extends GeneratedMessageLite<ViewReq, ViewReq.Builder> implements ViewReqOrBuilder {
    public static final int AD_EXTRA_FIELD_NUMBER = 13;
    public static final int AID_FIELD_NUMBER = 1;
    public static final int AUTOPLAY_FIELD_NUMBER = 12;
    public static final int BIZ_EXTRA_FIELD_NUMBER = 16;
    public static final int BVID_FIELD_NUMBER = 2;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 15;
    public static final int FNVAL_FIELD_NUMBER = 5;
    public static final int FNVER_FIELD_NUMBER = 4;
    public static final int FORCE_HOST_FIELD_NUMBER = 6;
    public static final int FOURK_FIELD_NUMBER = 7;
    public static final int FROM_FIELD_NUMBER = 11;
    public static final int FROM_SPMID_FIELD_NUMBER = 9;
    public static final int PAGE_VERSION_FIELD_NUMBER = 10;
    public static final int QN_FIELD_NUMBER = 3;
    public static final int SPMID_FIELD_NUMBER = 8;
    public static final int TRACKID_FIELD_NUMBER = 14;
    private static final ViewReq DEFAULT_INSTANCE;
    private static volatile Parser<ViewReq> PARSER;
    private long aid_;
    private String bvid_ = "";
    private int qn_;
    private int fnver_;
    private int fnval_;
    private int forceHost_;
    private int fourk_;
    private String spmid_ = "";
    private String fromSpmid_ = "";
    private String pageVersion_ = "";
    private String from_ = "";
    private int autoplay_;
    private String adExtra_ = "";
    private String trackid_ = "";
    private long deviceType_;
    private String bizExtra_ = "";

    private ViewReq() {
    }

    @Override
    public long getAid() {
        return aid_;
    }

    private void setAid(long value) {
        aid_ = value;
    }

    private void clearAid() {
        aid_ = 0L;
    }

    @Override
    public String getBvid() {
        return bvid_;
    }

    @Override
    public ByteString getBvidBytes() {
        return ByteString.copyFromUtf8(bvid_);
    }

    private void setBvid(String value) {
        value.getClass();
        bvid_ = value;
    }

    private void clearBvid() {
        bvid_ = getDefaultInstance().getBvid();
    }

    @Override
    public int getQn() {
        return qn_;
    }

    private void setQn(int value) {
        qn_ = value;
    }

    private void clearQn() {
        qn_ = 0;
    }

    @Override
    public int getFnver() {
        return fnver_;
    }

    private void setFnver(int value) {
        fnver_ = value;
    }

    private void clearFnver() {
        fnver_ = 0;
    }

    @Override
    public int getFnval() {
        return fnval_;
    }

    private void setFnval(int value) {
        fnval_ = value;
    }

    private void clearFnval() {
        fnval_ = 0;
    }

    @Override
    public int getForceHost() {
        return forceHost_;
    }

    private void setForceHost(int value) {
        forceHost_ = value;
    }

    private void clearForceHost() {
        forceHost_ = 0;
    }

    @Override
    public int getFourk() {
        return fourk_;
    }

    private void setFourk(int value) {
        fourk_ = value;
    }

    private void clearFourk() {
        fourk_ = 0;
    }

    @Override
    public String getSpmid() {
        return spmid_;
    }

    @Override
    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(spmid_);
    }

    private void setSpmid(String value) {
        value.getClass();
        spmid_ = value;
    }

    private void clearSpmid() {
        spmid_ = getDefaultInstance().getSpmid();
    }

    @Override
    public String getFromSpmid() {
        return fromSpmid_;
    }

    @Override
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(fromSpmid_);
    }

    private void setFromSpmid(String value) {
        value.getClass();
        fromSpmid_ = value;
    }

    private void clearFromSpmid() {
        fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    @Override
    public String getPageVersion() {
        return pageVersion_;
    }

    @Override
    public ByteString getPageVersionBytes() {
        return ByteString.copyFromUtf8(pageVersion_);
    }

    private void setPageVersion(String value) {
        value.getClass();
        pageVersion_ = value;
    }

    private void clearPageVersion() {
        pageVersion_ = getDefaultInstance().getPageVersion();
    }

    @Override
    public String getFrom() {
        return from_;
    }

    @Override
    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(from_);
    }

    private void setFrom(String value) {
        value.getClass();
        from_ = value;
    }

    private void clearFrom() {
        from_ = getDefaultInstance().getFrom();
    }

    @Override
    public int getAutoplay() {
        return autoplay_;
    }

    private void setAutoplay(int value) {
        autoplay_ = value;
    }

    private void clearAutoplay() {
        autoplay_ = 0;
    }

    @Override
    public String getAdExtra() {
        return adExtra_;
    }

    @Override
    public ByteString getAdExtraBytes() {
        return ByteString.copyFromUtf8(adExtra_);
    }

    private void setAdExtra(String value) {
        value.getClass();
        adExtra_ = value;
    }

    private void clearAdExtra() {
        adExtra_ = getDefaultInstance().getAdExtra();
    }

    @Override
    public String getTrackid() {
        return trackid_;
    }

    @Override
    public ByteString getTrackidBytes() {
        return ByteString.copyFromUtf8(trackid_);
    }

    private void setTrackid(String value) {
        value.getClass();
        trackid_ = value;
    }

    private void clearTrackid() {
        trackid_ = getDefaultInstance().getTrackid();
    }

    @Override
    public long getDeviceType() {
        return deviceType_;
    }

    private void setDeviceType(long value) {
        deviceType_ = value;
    }

    private void clearDeviceType() {
        deviceType_ = 0L;
    }

    @Override
    public String getBizExtra() {
        return bizExtra_;
    }

    @Override
    public ByteString getBizExtraBytes() {
        return ByteString.copyFromUtf8(bizExtra_);
    }

    private void setBizExtra(String value) {
        value.getClass();
        bizExtra_ = value;
    }

    private void clearBizExtra() {
        bizExtra_ = getDefaultInstance().getBizExtra();
    }

    public static ViewReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ViewReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ViewReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ViewReq parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ViewReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ViewReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ViewReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ViewReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"aid_", "bvid_", "qn_", "fnver_", "fnval_", "forceHost_", "fourk_", "spmid_", "fromSpmid_", "pageVersion_", "from_", "autoplay_", "adExtra_", "trackid_", "deviceType_", "bizExtra_"};
                String info = "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0004\u0007\u0004\u0008\u0208\u0009\u0208\n\u0208\u000b\u0208\u000c\u0004\r\u0208\u000e\u0208\u000f\u0002\u0010\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<ViewReq> parser = PARSER;
                if (parser == null) {
                    synchronized (ViewReq.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ViewReq, Builder> implements ViewReqOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getAid() {
            return instance.getAid();
        }

        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }

        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        @Override
        public String getBvid() {
            return instance.getBvid();
        }

        @Override
        public ByteString getBvidBytes() {
            return instance.getBvidBytes();
        }

        public Builder setBvid(String value) {
            copyOnWrite();
            instance.setBvid(value);
            return this;
        }

        public Builder clearBvid() {
            copyOnWrite();
            instance.clearBvid();
            return this;
        }

        @Override
        public int getQn() {
            return instance.getQn();
        }

        public Builder setQn(int value) {
            copyOnWrite();
            instance.setQn(value);
            return this;
        }

        public Builder clearQn() {
            copyOnWrite();
            instance.clearQn();
            return this;
        }

        @Override
        public int getFnver() {
            return instance.getFnver();
        }

        public Builder setFnver(int value) {
            copyOnWrite();
            instance.setFnver(value);
            return this;
        }

        public Builder clearFnver() {
            copyOnWrite();
            instance.clearFnver();
            return this;
        }

        @Override
        public int getFnval() {
            return instance.getFnval();
        }

        public Builder setFnval(int value) {
            copyOnWrite();
            instance.setFnval(value);
            return this;
        }

        public Builder clearFnval() {
            copyOnWrite();
            instance.clearFnval();
            return this;
        }

        @Override
        public int getForceHost() {
            return instance.getForceHost();
        }

        public Builder setForceHost(int value) {
            copyOnWrite();
            instance.setForceHost(value);
            return this;
        }

        public Builder clearForceHost() {
            copyOnWrite();
            instance.clearForceHost();
            return this;
        }

        @Override
        public int getFourk() {
            return instance.getFourk();
        }

        public Builder setFourk(int value) {
            copyOnWrite();
            instance.setFourk(value);
            return this;
        }

        public Builder clearFourk() {
            copyOnWrite();
            instance.clearFourk();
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

        public Builder setSpmid(String value) {
            copyOnWrite();
            instance.setSpmid(value);
            return this;
        }

        public Builder clearSpmid() {
            copyOnWrite();
            instance.clearSpmid();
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

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            instance.setFromSpmid(value);
            return this;
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            instance.clearFromSpmid();
            return this;
        }

        @Override
        public String getPageVersion() {
            return instance.getPageVersion();
        }

        @Override
        public ByteString getPageVersionBytes() {
            return instance.getPageVersionBytes();
        }

        public Builder setPageVersion(String value) {
            copyOnWrite();
            instance.setPageVersion(value);
            return this;
        }

        public Builder clearPageVersion() {
            copyOnWrite();
            instance.clearPageVersion();
            return this;
        }

        @Override
        public String getFrom() {
            return instance.getFrom();
        }

        @Override
        public ByteString getFromBytes() {
            return instance.getFromBytes();
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            instance.clearFrom();
            return this;
        }

        @Override
        public int getAutoplay() {
            return instance.getAutoplay();
        }

        public Builder setAutoplay(int value) {
            copyOnWrite();
            instance.setAutoplay(value);
            return this;
        }

        public Builder clearAutoplay() {
            copyOnWrite();
            instance.clearAutoplay();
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

        public Builder setAdExtra(String value) {
            copyOnWrite();
            instance.setAdExtra(value);
            return this;
        }

        public Builder clearAdExtra() {
            copyOnWrite();
            instance.clearAdExtra();
            return this;
        }

        @Override
        public String getTrackid() {
            return instance.getTrackid();
        }

        @Override
        public ByteString getTrackidBytes() {
            return instance.getTrackidBytes();
        }

        public Builder setTrackid(String value) {
            copyOnWrite();
            instance.setTrackid(value);
            return this;
        }

        public Builder clearTrackid() {
            copyOnWrite();
            instance.clearTrackid();
            return this;
        }

        @Override
        public long getDeviceType() {
            return instance.getDeviceType();
        }

        public Builder setDeviceType(long value) {
            copyOnWrite();
            instance.setDeviceType(value);
            return this;
        }

        public Builder clearDeviceType() {
            copyOnWrite();
            instance.clearDeviceType();
            return this;
        }

        @Override
        public String getBizExtra() {
            return instance.getBizExtra();
        }

        @Override
        public ByteString getBizExtraBytes() {
            return instance.getBizExtraBytes();
        }

        public Builder setBizExtra(String value) {
            copyOnWrite();
            instance.setBizExtra(value);
            return this;
        }

        public Builder clearBizExtra() {
            copyOnWrite();
            instance.clearBizExtra();
            return this;
        }
    }

    static {
        ViewReq defaultInstance = new ViewReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ViewReq.class, defaultInstance);
    }
}
