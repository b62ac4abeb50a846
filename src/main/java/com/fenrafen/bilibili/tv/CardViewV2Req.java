package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CardViewV2Req extends GeneratedMessageLite<CardViewV2Req, CardViewV2Req.Builder> implements CardViewV2ReqOrBuilder {
    public static final int ACCESS_KEY_FIELD_NUMBER = 12;
    public static final int AUTO_PLAY_FIELD_NUMBER = 6;
    public static final int CARD_TYPE_FIELD_NUMBER = 2;
    public static final int CHILD_LOCK_FIELD_NUMBER = 25;
    public static final int COME_FROM_OUTSIDE_FIELD_NUMBER = 23;
    private static final CardViewV2Req DEFAULT_INSTANCE;
    public static final int DEVICE_FIELD_NUMBER = 22;
    public static final int DEVICE_ID_FIELD_NUMBER = 29;
    public static final int DEVICE_NAME_FIELD_NUMBER = 30;
    public static final int EIGHTK_FIELD_NUMBER = 19;
    public static final int ENTRY_SCENE_FIELD_NUMBER = 34;
    public static final int EXTRA_FIELD_NUMBER = 11;
    public static final int FOURK_FIELD_NUMBER = 18;
    public static final int FROM_SPMID_FIELD_NUMBER = 4;
    public static final int GOODS_CID_FIELD_NUMBER = 32;
    public static final int IS_AD_FIELD_NUMBER = 14;
    public static final int KEYWORD_FIELD_NUMBER = 8;
    public static final int KEYWORD_FROM_FIELD_NUMBER = 10;
    public static final int MOBI_ACCESS_KEY_FIELD_NUMBER = 27;
    public static final int NEED_RECOMMEND_FIELD_NUMBER = 33;
    public static final int OBJECT_ID_FIELD_NUMBER = 3;
    private static volatile Parser<CardViewV2Req> PARSER = null;
    public static final int PLAYLIST_PLAY_TYPE_FIELD_NUMBER = 35;
    public static final int PLAY_STYLE_FIELD_NUMBER = 21;
    public static final int PROGRESS_FIELD_NUMBER = 16;
    public static final int PROJ_CODE_FIELD_NUMBER = 28;
    public static final int PROJ_NEW_FIELD_NUMBER = 26;
    public static final int SEARCH_TRACE_FIELD_NUMBER = 7;
    public static final int SEPARATE_FIELD_NUMBER = 31;
    public static final int SERIAL_AID_FIELD_NUMBER = 17;
    public static final int SPMID_FIELD_NUMBER = 5;
    public static final int STAY_FIELD_NUMBER = 24;
    public static final int SUG_FROM_FIELD_NUMBER = 13;
    public static final int TERM_FIELD_NUMBER = 9;
    public static final int UP_MID_FIELD_NUMBER = 20;
    public static final int VIDEO_ID_FIELD_NUMBER = 15;
    public static final int VIEW_TYPE_FIELD_NUMBER = 1;
    private long cardType_;
    private int childLock_;
    private int comeFromOutside_;
    private Device device_;
    private int eightk_;
    private int entryScene_;
    private int fourk_;
    private int needRecommend_;
    private long objectId_;
    private long playStyle_;
    private int playlistPlayType_;
    private long progress_;
    private boolean projNew_;
    private long searchTrace_;
    private int separate_;
    private long serialAid_;
    private int stay_;
    private long upMid_;
    private long videoId_;
    private long viewType_;
    private String fromSpmid_ = "";
    private String spmid_ = "";
    private String autoPlay_ = "";
    private String keyword_ = "";
    private String term_ = "";
    private String keywordFrom_ = "";
    private String extra_ = "";
    private String accessKey_ = "";
    private String sugFrom_ = "";
    private boolean isAd_;
    private String mobiAccessKey_ = "";
    private String projCode_ = "";
    private String deviceId_ = "";
    private String deviceName_ = "";
    private String goodsCid_ = "";

    private CardViewV2Req() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CardViewV2Req();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"viewType_", "cardType_", "objectId_", "fromSpmid_", "spmid_", "autoPlay_", "searchTrace_", "keyword_", "term_", "keywordFrom_", "extra_", "accessKey_", "sugFrom_", "isAd_", "videoId_", "progress_", "serialAid_", "fourk_", "eightk_", "upMid_", "playStyle_", "device_", "comeFromOutside_", "stay_", "childLock_", "projNew_", "mobiAccessKey_", "projCode_", "deviceId_", "deviceName_", "separate_", "goodsCid_", "needRecommend_", "entryScene_", "playlistPlayType_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000#\u0000\u0000\u0001##\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0007\u000f\u0002\u0010\u0002\u0011\u0002\u0012\u0004\u0013\u0004\u0014\u0002\u0015\u0002\u0016\t\u0017\u0004\u0018\u0004\u0019\u0004\u001a\u0007\u001b\u0208\u001c\u0208\u001d\u0208\u001e\u0208\u001f\u0004 \u0208!\u0004\"\u0004#\f", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CardViewV2Req> parser = PARSER;
                if (parser == null) {
                    synchronized (CardViewV2Req.class) {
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

    static {
        CardViewV2Req defaultInstance = new CardViewV2Req();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CardViewV2Req.class, defaultInstance);
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getViewType() {
        return this.viewType_;
    }

    private void setViewType(long value) {
        this.viewType_ = value;
    }

    private void clearViewType() {
        this.viewType_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getCardType() {
        return this.cardType_;
    }

    private void setCardType(long value) {
        this.cardType_ = value;
    }

    private void clearCardType() {
        this.cardType_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getObjectId() {
        return this.objectId_;
    }

    private void setObjectId(long value) {
        this.objectId_ = value;
    }

    private void clearObjectId() {
        this.objectId_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getFromSpmid() {
        return this.fromSpmid_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(this.fromSpmid_);
    }

    private void setFromSpmid(String value) {
        value.getClass();
        this.fromSpmid_ = value;
    }

    private void clearFromSpmid() {
        this.fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    private void setFromSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.fromSpmid_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getSpmid() {
        return this.spmid_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(this.spmid_);
    }

    private void setSpmid(String value) {
        value.getClass();
        this.spmid_ = value;
    }

    private void clearSpmid() {
        this.spmid_ = getDefaultInstance().getSpmid();
    }

    private void setSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.spmid_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getAutoPlay() {
        return this.autoPlay_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getAutoPlayBytes() {
        return ByteString.copyFromUtf8(this.autoPlay_);
    }

    private void setAutoPlay(String value) {
        value.getClass();
        this.autoPlay_ = value;
    }

    private void clearAutoPlay() {
        this.autoPlay_ = getDefaultInstance().getAutoPlay();
    }

    private void setAutoPlayBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.autoPlay_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getSearchTrace() {
        return this.searchTrace_;
    }

    private void setSearchTrace(long value) {
        this.searchTrace_ = value;
    }

    private void clearSearchTrace() {
        this.searchTrace_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getKeyword() {
        return this.keyword_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getKeywordBytes() {
        return ByteString.copyFromUtf8(this.keyword_);
    }

    private void setKeyword(String value) {
        value.getClass();
        this.keyword_ = value;
    }

    private void clearKeyword() {
        this.keyword_ = getDefaultInstance().getKeyword();
    }

    private void setKeywordBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.keyword_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getTerm() {
        return this.term_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getTermBytes() {
        return ByteString.copyFromUtf8(this.term_);
    }

    private void setTerm(String value) {
        value.getClass();
        this.term_ = value;
    }

    private void clearTerm() {
        this.term_ = getDefaultInstance().getTerm();
    }

    private void setTermBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.term_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getKeywordFrom() {
        return this.keywordFrom_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getKeywordFromBytes() {
        return ByteString.copyFromUtf8(this.keywordFrom_);
    }

    private void setKeywordFrom(String value) {
        value.getClass();
        this.keywordFrom_ = value;
    }

    private void clearKeywordFrom() {
        this.keywordFrom_ = getDefaultInstance().getKeywordFrom();
    }

    private void setKeywordFromBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.keywordFrom_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getExtra() {
        return this.extra_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getExtraBytes() {
        return ByteString.copyFromUtf8(this.extra_);
    }

    private void setExtra(String value) {
        value.getClass();
        this.extra_ = value;
    }

    private void clearExtra() {
        this.extra_ = getDefaultInstance().getExtra();
    }

    private void setExtraBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.extra_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getAccessKey() {
        return this.accessKey_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.accessKey_);
    }

    private void setAccessKey(String value) {
        value.getClass();
        this.accessKey_ = value;
    }

    private void clearAccessKey() {
        this.accessKey_ = getDefaultInstance().getAccessKey();
    }

    private void setAccessKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.accessKey_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getSugFrom() {
        return this.sugFrom_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getSugFromBytes() {
        return ByteString.copyFromUtf8(this.sugFrom_);
    }

    private void setSugFrom(String value) {
        value.getClass();
        this.sugFrom_ = value;
    }

    private void clearSugFrom() {
        this.sugFrom_ = getDefaultInstance().getSugFrom();
    }

    private void setSugFromBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.sugFrom_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public boolean getIsAd() {
        return this.isAd_;
    }

    private void setIsAd(boolean value) {
        this.isAd_ = value;
    }

    private void clearIsAd() {
        this.isAd_ = false;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getVideoId() {
        return this.videoId_;
    }

    private void setVideoId(long value) {
        this.videoId_ = value;
    }

    private void clearVideoId() {
        this.videoId_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getProgress() {
        return this.progress_;
    }

    private void setProgress(long value) {
        this.progress_ = value;
    }

    private void clearProgress() {
        this.progress_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getSerialAid() {
        return this.serialAid_;
    }

    private void setSerialAid(long value) {
        this.serialAid_ = value;
    }

    private void clearSerialAid() {
        this.serialAid_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getFourk() {
        return this.fourk_;
    }

    private void setFourk(int value) {
        this.fourk_ = value;
    }

    private void clearFourk() {
        this.fourk_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getEightk() {
        return this.eightk_;
    }

    private void setEightk(int value) {
        this.eightk_ = value;
    }

    private void clearEightk() {
        this.eightk_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getUpMid() {
        return this.upMid_;
    }

    private void setUpMid(long value) {
        this.upMid_ = value;
    }

    private void clearUpMid() {
        this.upMid_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public long getPlayStyle() {
        return this.playStyle_;
    }

    private void setPlayStyle(long value) {
        this.playStyle_ = value;
    }

    private void clearPlayStyle() {
        this.playStyle_ = 0L;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public boolean hasDevice() {
        return this.device_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public Device getDevice() {
        Device device = this.device_;
        return device == null ? Device.getDefaultInstance() : device;
    }

    private void setDevice(Device value) {
        value.getClass();
        this.device_ = value;
    }

    private void mergeDevice(Device value) {
        value.getClass();
        Device device = this.device_;
        if (device != null && device != Device.getDefaultInstance()) {
            this.device_ = Device.newBuilder(this.device_).mergeFrom(value).buildPartial();
        } else {
            this.device_ = value;
        }
    }

    private void clearDevice() {
        this.device_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getComeFromOutside() {
        return this.comeFromOutside_;
    }

    private void setComeFromOutside(int value) {
        this.comeFromOutside_ = value;
    }

    private void clearComeFromOutside() {
        this.comeFromOutside_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getStay() {
        return this.stay_;
    }

    private void setStay(int value) {
        this.stay_ = value;
    }

    private void clearStay() {
        this.stay_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getChildLock() {
        return this.childLock_;
    }

    private void setChildLock(int value) {
        this.childLock_ = value;
    }

    private void clearChildLock() {
        this.childLock_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public boolean getProjNew() {
        return this.projNew_;
    }

    private void setProjNew(boolean value) {
        this.projNew_ = value;
    }

    private void clearProjNew() {
        this.projNew_ = false;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getMobiAccessKey() {
        return this.mobiAccessKey_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getMobiAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.mobiAccessKey_);
    }

    private void setMobiAccessKey(String value) {
        value.getClass();
        this.mobiAccessKey_ = value;
    }

    private void clearMobiAccessKey() {
        this.mobiAccessKey_ = getDefaultInstance().getMobiAccessKey();
    }

    private void setMobiAccessKeyBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mobiAccessKey_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getProjCode() {
        return this.projCode_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getProjCodeBytes() {
        return ByteString.copyFromUtf8(this.projCode_);
    }

    private void setProjCode(String value) {
        value.getClass();
        this.projCode_ = value;
    }

    private void clearProjCode() {
        this.projCode_ = getDefaultInstance().getProjCode();
    }

    private void setProjCodeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.projCode_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getDeviceId() {
        return this.deviceId_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getDeviceName() {
        return this.deviceName_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getDeviceNameBytes() {
        return ByteString.copyFromUtf8(this.deviceName_);
    }

    private void setDeviceName(String value) {
        value.getClass();
        this.deviceName_ = value;
    }

    private void clearDeviceName() {
        this.deviceName_ = getDefaultInstance().getDeviceName();
    }

    private void setDeviceNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.deviceName_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getSeparate() {
        return this.separate_;
    }

    private void setSeparate(int value) {
        this.separate_ = value;
    }

    private void clearSeparate() {
        this.separate_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public String getGoodsCid() {
        return this.goodsCid_;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public ByteString getGoodsCidBytes() {
        return ByteString.copyFromUtf8(this.goodsCid_);
    }

    private void setGoodsCid(String value) {
        value.getClass();
        this.goodsCid_ = value;
    }

    private void clearGoodsCid() {
        this.goodsCid_ = getDefaultInstance().getGoodsCid();
    }

    private void setGoodsCidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.goodsCid_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getNeedRecommend() {
        return this.needRecommend_;
    }

    private void setNeedRecommend(int value) {
        this.needRecommend_ = value;
    }

    private void clearNeedRecommend() {
        this.needRecommend_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getEntryScene() {
        return this.entryScene_;
    }

    private void setEntryScene(int value) {
        this.entryScene_ = value;
    }

    private void clearEntryScene() {
        this.entryScene_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public int getPlaylistPlayTypeValue() {
        return this.playlistPlayType_;
    }

    private void setPlaylistPlayTypeValue(int value) {
        this.playlistPlayType_ = value;
    }

    @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
    public PlaylistPlayType getPlaylistPlayType() {
        PlaylistPlayType result = PlaylistPlayType.forNumber(this.playlistPlayType_);
        return result == null ? PlaylistPlayType.UNRECOGNIZED : result;
    }

    private void setPlaylistPlayType(PlaylistPlayType value) {
        this.playlistPlayType_ = value.getNumber();
    }

    private void clearPlaylistPlayType() {
        this.playlistPlayType_ = 0;
    }

    public static CardViewV2Req parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardViewV2Req parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardViewV2Req parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardViewV2Req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardViewV2Req parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CardViewV2Req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CardViewV2Req parseFrom(InputStream input) throws IOException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardViewV2Req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardViewV2Req parseDelimitedFrom(InputStream input) throws IOException {
        return (CardViewV2Req) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CardViewV2Req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CardViewV2Req) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CardViewV2Req parseFrom(CodedInputStream input) throws IOException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CardViewV2Req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CardViewV2Req) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CardViewV2Req, Builder> implements CardViewV2ReqOrBuilder {
        private Builder() {
            super(CardViewV2Req.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getViewType() {
            return ((CardViewV2Req) this.instance).getViewType();
        }

        public Builder setViewType(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setViewType(value);
            return this;
        }

        public Builder clearViewType() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearViewType();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getCardType() {
            return ((CardViewV2Req) this.instance).getCardType();
        }

        public Builder setCardType(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setCardType(value);
            return this;
        }

        public Builder clearCardType() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearCardType();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getObjectId() {
            return ((CardViewV2Req) this.instance).getObjectId();
        }

        public Builder setObjectId(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setObjectId(value);
            return this;
        }

        public Builder clearObjectId() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearObjectId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getFromSpmid() {
            return ((CardViewV2Req) this.instance).getFromSpmid();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getFromSpmidBytes() {
            return ((CardViewV2Req) this.instance).getFromSpmidBytes();
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setFromSpmid(value);
            return this;
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearFromSpmid();
            return this;
        }

        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setFromSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getSpmid() {
            return ((CardViewV2Req) this.instance).getSpmid();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getSpmidBytes() {
            return ((CardViewV2Req) this.instance).getSpmidBytes();
        }

        public Builder setSpmid(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSpmid(value);
            return this;
        }

        public Builder clearSpmid() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearSpmid();
            return this;
        }

        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getAutoPlay() {
            return ((CardViewV2Req) this.instance).getAutoPlay();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getAutoPlayBytes() {
            return ((CardViewV2Req) this.instance).getAutoPlayBytes();
        }

        public Builder setAutoPlay(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setAutoPlay(value);
            return this;
        }

        public Builder clearAutoPlay() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearAutoPlay();
            return this;
        }

        public Builder setAutoPlayBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setAutoPlayBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getSearchTrace() {
            return ((CardViewV2Req) this.instance).getSearchTrace();
        }

        public Builder setSearchTrace(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSearchTrace(value);
            return this;
        }

        public Builder clearSearchTrace() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearSearchTrace();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getKeyword() {
            return ((CardViewV2Req) this.instance).getKeyword();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getKeywordBytes() {
            return ((CardViewV2Req) this.instance).getKeywordBytes();
        }

        public Builder setKeyword(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setKeyword(value);
            return this;
        }

        public Builder clearKeyword() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearKeyword();
            return this;
        }

        public Builder setKeywordBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setKeywordBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getTerm() {
            return ((CardViewV2Req) this.instance).getTerm();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getTermBytes() {
            return ((CardViewV2Req) this.instance).getTermBytes();
        }

        public Builder setTerm(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setTerm(value);
            return this;
        }

        public Builder clearTerm() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearTerm();
            return this;
        }

        public Builder setTermBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setTermBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getKeywordFrom() {
            return ((CardViewV2Req) this.instance).getKeywordFrom();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getKeywordFromBytes() {
            return ((CardViewV2Req) this.instance).getKeywordFromBytes();
        }

        public Builder setKeywordFrom(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setKeywordFrom(value);
            return this;
        }

        public Builder clearKeywordFrom() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearKeywordFrom();
            return this;
        }

        public Builder setKeywordFromBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setKeywordFromBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getExtra() {
            return ((CardViewV2Req) this.instance).getExtra();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getExtraBytes() {
            return ((CardViewV2Req) this.instance).getExtraBytes();
        }

        public Builder setExtra(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setExtra(value);
            return this;
        }

        public Builder clearExtra() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearExtra();
            return this;
        }

        public Builder setExtraBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setExtraBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getAccessKey() {
            return ((CardViewV2Req) this.instance).getAccessKey();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getAccessKeyBytes() {
            return ((CardViewV2Req) this.instance).getAccessKeyBytes();
        }

        public Builder setAccessKey(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setAccessKey(value);
            return this;
        }

        public Builder clearAccessKey() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearAccessKey();
            return this;
        }

        public Builder setAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setAccessKeyBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getSugFrom() {
            return ((CardViewV2Req) this.instance).getSugFrom();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getSugFromBytes() {
            return ((CardViewV2Req) this.instance).getSugFromBytes();
        }

        public Builder setSugFrom(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSugFrom(value);
            return this;
        }

        public Builder clearSugFrom() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearSugFrom();
            return this;
        }

        public Builder setSugFromBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSugFromBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public boolean getIsAd() {
            return ((CardViewV2Req) this.instance).getIsAd();
        }

        public Builder setIsAd(boolean value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setIsAd(value);
            return this;
        }

        public Builder clearIsAd() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearIsAd();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getVideoId() {
            return ((CardViewV2Req) this.instance).getVideoId();
        }

        public Builder setVideoId(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setVideoId(value);
            return this;
        }

        public Builder clearVideoId() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearVideoId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getProgress() {
            return ((CardViewV2Req) this.instance).getProgress();
        }

        public Builder setProgress(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setProgress(value);
            return this;
        }

        public Builder clearProgress() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearProgress();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getSerialAid() {
            return ((CardViewV2Req) this.instance).getSerialAid();
        }

        public Builder setSerialAid(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSerialAid(value);
            return this;
        }

        public Builder clearSerialAid() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearSerialAid();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getFourk() {
            return ((CardViewV2Req) this.instance).getFourk();
        }

        public Builder setFourk(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setFourk(value);
            return this;
        }

        public Builder clearFourk() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearFourk();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getEightk() {
            return ((CardViewV2Req) this.instance).getEightk();
        }

        public Builder setEightk(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setEightk(value);
            return this;
        }

        public Builder clearEightk() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearEightk();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getUpMid() {
            return ((CardViewV2Req) this.instance).getUpMid();
        }

        public Builder setUpMid(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setUpMid(value);
            return this;
        }

        public Builder clearUpMid() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearUpMid();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public long getPlayStyle() {
            return ((CardViewV2Req) this.instance).getPlayStyle();
        }

        public Builder setPlayStyle(long value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setPlayStyle(value);
            return this;
        }

        public Builder clearPlayStyle() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearPlayStyle();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public boolean hasDevice() {
            return ((CardViewV2Req) this.instance).hasDevice();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public Device getDevice() {
            return ((CardViewV2Req) this.instance).getDevice();
        }

        public Builder setDevice(Device value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setDevice(value);
            return this;
        }

        public Builder setDevice(Device.Builder builderForValue) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setDevice(builderForValue.build());
            return this;
        }

        public Builder mergeDevice(Device value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).mergeDevice(value);
            return this;
        }

        public Builder clearDevice() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearDevice();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getComeFromOutside() {
            return ((CardViewV2Req) this.instance).getComeFromOutside();
        }

        public Builder setComeFromOutside(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setComeFromOutside(value);
            return this;
        }

        public Builder clearComeFromOutside() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearComeFromOutside();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getStay() {
            return ((CardViewV2Req) this.instance).getStay();
        }

        public Builder setStay(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setStay(value);
            return this;
        }

        public Builder clearStay() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearStay();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getChildLock() {
            return ((CardViewV2Req) this.instance).getChildLock();
        }

        public Builder setChildLock(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setChildLock(value);
            return this;
        }

        public Builder clearChildLock() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearChildLock();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public boolean getProjNew() {
            return ((CardViewV2Req) this.instance).getProjNew();
        }

        public Builder setProjNew(boolean value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setProjNew(value);
            return this;
        }

        public Builder clearProjNew() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearProjNew();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getMobiAccessKey() {
            return ((CardViewV2Req) this.instance).getMobiAccessKey();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getMobiAccessKeyBytes() {
            return ((CardViewV2Req) this.instance).getMobiAccessKeyBytes();
        }

        public Builder setMobiAccessKey(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setMobiAccessKey(value);
            return this;
        }

        public Builder clearMobiAccessKey() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearMobiAccessKey();
            return this;
        }

        public Builder setMobiAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setMobiAccessKeyBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getProjCode() {
            return ((CardViewV2Req) this.instance).getProjCode();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getProjCodeBytes() {
            return ((CardViewV2Req) this.instance).getProjCodeBytes();
        }

        public Builder setProjCode(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setProjCode(value);
            return this;
        }

        public Builder clearProjCode() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearProjCode();
            return this;
        }

        public Builder setProjCodeBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setProjCodeBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getDeviceId() {
            return ((CardViewV2Req) this.instance).getDeviceId();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getDeviceIdBytes() {
            return ((CardViewV2Req) this.instance).getDeviceIdBytes();
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearDeviceId();
            return this;
        }

        public Builder setDeviceIdBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setDeviceIdBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getDeviceName() {
            return ((CardViewV2Req) this.instance).getDeviceName();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getDeviceNameBytes() {
            return ((CardViewV2Req) this.instance).getDeviceNameBytes();
        }

        public Builder setDeviceName(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setDeviceName(value);
            return this;
        }

        public Builder clearDeviceName() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearDeviceName();
            return this;
        }

        public Builder setDeviceNameBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setDeviceNameBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getSeparate() {
            return ((CardViewV2Req) this.instance).getSeparate();
        }

        public Builder setSeparate(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setSeparate(value);
            return this;
        }

        public Builder clearSeparate() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearSeparate();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public String getGoodsCid() {
            return ((CardViewV2Req) this.instance).getGoodsCid();
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public ByteString getGoodsCidBytes() {
            return ((CardViewV2Req) this.instance).getGoodsCidBytes();
        }

        public Builder setGoodsCid(String value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setGoodsCid(value);
            return this;
        }

        public Builder clearGoodsCid() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearGoodsCid();
            return this;
        }

        public Builder setGoodsCidBytes(ByteString value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setGoodsCidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getNeedRecommend() {
            return ((CardViewV2Req) this.instance).getNeedRecommend();
        }

        public Builder setNeedRecommend(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setNeedRecommend(value);
            return this;
        }

        public Builder clearNeedRecommend() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearNeedRecommend();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getEntryScene() {
            return ((CardViewV2Req) this.instance).getEntryScene();
        }

        public Builder setEntryScene(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setEntryScene(value);
            return this;
        }

        public Builder clearEntryScene() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearEntryScene();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public int getPlaylistPlayTypeValue() {
            return ((CardViewV2Req) this.instance).getPlaylistPlayTypeValue();
        }

        public Builder setPlaylistPlayTypeValue(int value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setPlaylistPlayTypeValue(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CardViewV2ReqOrBuilder
        public PlaylistPlayType getPlaylistPlayType() {
            return ((CardViewV2Req) this.instance).getPlaylistPlayType();
        }

        public Builder setPlaylistPlayType(PlaylistPlayType value) {
            copyOnWrite();
            ((CardViewV2Req) this.instance).setPlaylistPlayType(value);
            return this;
        }

        public Builder clearPlaylistPlayType() {
            copyOnWrite();
            ((CardViewV2Req) this.instance).clearPlaylistPlayType();
            return this;
        }
    }

    public static Builder newBuilder(CardViewV2Req prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CardViewV2Req getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CardViewV2Req> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
