package com.fenrafen.ott.community;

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

public final class HisRes extends GeneratedMessageLite<HisRes, HisRes.Builder>
        implements HisResOrBuilder {
    public static final int BANGUMI_FIELD_NUMBER = 16;
    public static final int BUSINESS_FIELD_NUMBER = 6;
    public static final int CATALOG_FIELD_NUMBER = 22;
    public static final int CHEESE_FIELD_NUMBER = 19;
    public static final int CID_FIELD_NUMBER = 5;
    public static final int CORNERMARK_FIELD_NUMBER = 18;
    public static final int COVER_FIELD_NUMBER = 14;
    public static final int DT_FIELD_NUMBER = 7;
    public static final int DURATION_FIELD_NUMBER = 9;
    public static final int EPID_FIELD_NUMBER = 4;
    public static final int KID_FIELD_NUMBER = 20;
    public static final int LIVE_FIELD_NUMBER = 17;
    public static final int MID_FIELD_NUMBER = 1;
    public static final int OID_FIELD_NUMBER = 2;
    public static final int PAGE_FIELD_NUMBER = 15;
    public static final int PRO_FIELD_NUMBER = 8;
    public static final int SEASON_ID_FIELD_NUMBER = 3;
    public static final int SERIAL_ID_FIELD_NUMBER = 25;
    public static final int SUBTITLES_FIELD_NUMBER = 24;
    public static final int TITLE_FIELD_NUMBER = 13;
    public static final int TYPE_FIELD_NUMBER = 12;
    public static final int UGC_EXT_FIELD_NUMBER = 23;
    public static final int UPPER_FIELD_NUMBER = 21;
    public static final int VIEW_AT_FIELD_NUMBER = 10;
    public static final int VIEW_AT_STR_FIELD_NUMBER = 11;
    private HisEP bangumi_;
    private Catalog catalog_;
    private HisCheese cheese_;
    private long cid_;
    private SnVipCorner cornermark_;
    private int dt_;
    private long duration_;
    private long epid_;
    private long kid_;
    private HisLive live_;
    private long mid_;
    private long oid_;
    private HisPage page_;
    private long pro_;
    private long seasonId_;
    private long serialId_;
    private int type_;
    private HisUgcExt ugcExt_;
    private BaseUpper upper_;
    private long viewAt_;
    private String business_ = "";
    private String viewAtStr_ = "";
    private String title_ = "";
    private String cover_ = "";
    private Internal.ProtobufList<UGCCardSubtitle> subtitles_ = emptyProtobufList();
    private static final HisRes DEFAULT_INSTANCE;
    private static volatile Parser<HisRes> PARSER;

    private HisRes() {
    }

    public long getMid() {
        return this.mid_;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    public long getOid() {
        return this.oid_;
    }

    private void setOid(long value) {
        this.oid_ = value;
    }

    private void clearOid() {
        this.oid_ = 0;
    }

    public long getSeasonId() {
        return this.seasonId_;
    }

    private void setSeasonId(long value) {
        this.seasonId_ = value;
    }

    private void clearSeasonId() {
        this.seasonId_ = 0;
    }

    public long getEpid() {
        return this.epid_;
    }

    private void setEpid(long value) {
        this.epid_ = value;
    }

    private void clearEpid() {
        this.epid_ = 0;
    }

    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    public String getBusiness() {
        return this.business_;
    }

    public ByteString getBusinessBytes() {
        return ByteString.copyFromUtf8(this.business_);
    }

    private void setBusiness(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.business_ = value;
    }

    private void clearBusiness() {
        this.business_ = getDefaultInstance().getBusiness();
    }

    private void setBusinessBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.business_ = value.toStringUtf8();
    }

    public int getDt() {
        return this.dt_;
    }

    private void setDt(int value) {
        this.dt_ = value;
    }

    private void clearDt() {
        this.dt_ = 0;
    }

    public long getPro() {
        return this.pro_;
    }

    private void setPro(long value) {
        this.pro_ = value;
    }

    private void clearPro() {
        this.pro_ = 0;
    }

    public long getDuration() {
        return this.duration_;
    }

    private void setDuration(long value) {
        this.duration_ = value;
    }

    private void clearDuration() {
        this.duration_ = 0;
    }

    public long getViewAt() {
        return this.viewAt_;
    }

    private void setViewAt(long value) {
        this.viewAt_ = value;
    }

    private void clearViewAt() {
        this.viewAt_ = 0;
    }

    public String getViewAtStr() {
        return this.viewAtStr_;
    }

    public ByteString getViewAtStrBytes() {
        return ByteString.copyFromUtf8(this.viewAtStr_);
    }

    private void setViewAtStr(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.viewAtStr_ = value;
    }

    private void clearViewAtStr() {
        this.viewAtStr_ = getDefaultInstance().getViewAtStr();
    }

    private void setViewAtStrBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.viewAtStr_ = value.toStringUtf8();
    }

    public int getType() {
        return this.type_;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = 0;
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.title_ = value;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    public String getCover() {
        return this.cover_;
    }

    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    private void setCover(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.cover_ = value;
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void setCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    public boolean hasPage() {
        return this.page_ != null;
    }

    public HisPage getPage() {
        if (this.page_ == null) {
            return HisPage.getDefaultInstance();
        }
        return this.page_;
    }

    private void setPage(HisPage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.page_ = value;
    }

    private void clearPage() {
        this.page_ = null;
    }

    private void mergePage(HisPage value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.page_ != null && this.page_ != HisPage.getDefaultInstance()) {
            this.page_ = HisPage.newBuilder(this.page_).mergeFrom(value).buildPartial();
        } else {
            this.page_ = value;
        }
    }

    public boolean hasBangumi() {
        return this.bangumi_ != null;
    }

    public HisEP getBangumi() {
        if (this.bangumi_ == null) {
            return HisEP.getDefaultInstance();
        }
        return this.bangumi_;
    }

    private void setBangumi(HisEP value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bangumi_ = value;
    }

    private void clearBangumi() {
        this.bangumi_ = null;
    }

    private void mergeBangumi(HisEP value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.bangumi_ != null && this.bangumi_ != HisEP.getDefaultInstance()) {
            this.bangumi_ = HisEP.newBuilder(this.bangumi_).mergeFrom(value).buildPartial();
        } else {
            this.bangumi_ = value;
        }
    }

    public boolean hasLive() {
        return this.live_ != null;
    }

    public HisLive getLive() {
        if (this.live_ == null) {
            return HisLive.getDefaultInstance();
        }
        return this.live_;
    }

    private void setLive(HisLive value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.live_ = value;
    }

    private void clearLive() {
        this.live_ = null;
    }

    private void mergeLive(HisLive value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.live_ != null && this.live_ != HisLive.getDefaultInstance()) {
            this.live_ = HisLive.newBuilder(this.live_).mergeFrom(value).buildPartial();
        } else {
            this.live_ = value;
        }
    }

    public boolean hasCornermark() {
        return this.cornermark_ != null;
    }

    public SnVipCorner getCornermark() {
        if (this.cornermark_ == null) {
            return SnVipCorner.getDefaultInstance();
        }
        return this.cornermark_;
    }

    private void setCornermark(SnVipCorner value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.cornermark_ = value;
    }

    private void clearCornermark() {
        this.cornermark_ = null;
    }

    private void mergeCornermark(SnVipCorner value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.cornermark_ != null && this.cornermark_ != SnVipCorner.getDefaultInstance()) {
            this.cornermark_ = SnVipCorner.newBuilder(this.cornermark_).mergeFrom(value).buildPartial();
        } else {
            this.cornermark_ = value;
        }
    }

    public boolean hasCheese() {
        return this.cheese_ != null;
    }

    public HisCheese getCheese() {
        if (this.cheese_ == null) {
            return HisCheese.getDefaultInstance();
        }
        return this.cheese_;
    }

    private void setCheese(HisCheese value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.cheese_ = value;
    }

    private void clearCheese() {
        this.cheese_ = null;
    }

    private void mergeCheese(HisCheese value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.cheese_ != null && this.cheese_ != HisCheese.getDefaultInstance()) {
            this.cheese_ = HisCheese.newBuilder(this.cheese_).mergeFrom(value).buildPartial();
        } else {
            this.cheese_ = value;
        }
    }

    public long getKid() {
        return this.kid_;
    }

    private void setKid(long value) {
        this.kid_ = value;
    }

    private void clearKid() {
        this.kid_ = 0;
    }

    public boolean hasUpper() {
        return this.upper_ != null;
    }

    public BaseUpper getUpper() {
        if (this.upper_ == null) {
            return BaseUpper.getDefaultInstance();
        }
        return this.upper_;
    }

    private void setUpper(BaseUpper value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.upper_ = value;
    }

    private void clearUpper() {
        this.upper_ = null;
    }

    private void mergeUpper(BaseUpper value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.upper_ != null && this.upper_ != BaseUpper.getDefaultInstance()) {
            this.upper_ = BaseUpper.newBuilder(this.upper_).mergeFrom(value).buildPartial();
        } else {
            this.upper_ = value;
        }
    }

    public boolean hasCatalog() {
        return this.catalog_ != null;
    }

    public Catalog getCatalog() {
        if (this.catalog_ == null) {
            return Catalog.getDefaultInstance();
        }
        return this.catalog_;
    }

    private void setCatalog(Catalog value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.catalog_ = value;
    }

    private void clearCatalog() {
        this.catalog_ = null;
    }

    private void mergeCatalog(Catalog value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.catalog_ != null && this.catalog_ != Catalog.getDefaultInstance()) {
            this.catalog_ = Catalog.newBuilder(this.catalog_).mergeFrom(value).buildPartial();
        } else {
            this.catalog_ = value;
        }
    }

    public boolean hasUgcExt() {
        return this.ugcExt_ != null;
    }

    public HisUgcExt getUgcExt() {
        if (this.ugcExt_ == null) {
            return HisUgcExt.getDefaultInstance();
        }
        return this.ugcExt_;
    }

    private void setUgcExt(HisUgcExt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.ugcExt_ = value;
    }

    private void clearUgcExt() {
        this.ugcExt_ = null;
    }

    private void mergeUgcExt(HisUgcExt value) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (this.ugcExt_ != null && this.ugcExt_ != HisUgcExt.getDefaultInstance()) {
            this.ugcExt_ = HisUgcExt.newBuilder(this.ugcExt_).mergeFrom(value).buildPartial();
        } else {
            this.ugcExt_ = value;
        }
    }

    public List<UGCCardSubtitle> getSubtitlesList() {
        return this.subtitles_;
    }

    public List<? extends UGCCardSubtitleOrBuilder> getSubtitlesOrBuilderList() {
        return this.subtitles_;
    }

    public int getSubtitlesCount() {
        return this.subtitles_.size();
    }

    public UGCCardSubtitle getSubtitles(int index) {
        return this.subtitles_.get(index);
    }

    public UGCCardSubtitleOrBuilder getSubtitlesOrBuilder(int index) {
        return this.subtitles_.get(index);
    }

    private void ensureSubtitlesIsMutable() {
        Internal.ProtobufList<UGCCardSubtitle> tmp = this.subtitles_;
        if (!tmp.isModifiable()) {
            this.subtitles_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSubtitles(int index, UGCCardSubtitle value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSubtitlesIsMutable();
        this.subtitles_.set(index, value);
    }

    private void addSubtitles(UGCCardSubtitle value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSubtitlesIsMutable();
        this.subtitles_.add(value);
    }

    private void addSubtitles(int index, UGCCardSubtitle value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureSubtitlesIsMutable();
        this.subtitles_.add(index, value);
    }

    private void addAllSubtitles(Iterable<? extends UGCCardSubtitle> values) {
        ensureSubtitlesIsMutable();
        AbstractMessageLite.addAll(values, this.subtitles_);
    }

    private void clearSubtitles() {
        this.subtitles_ = emptyProtobufList();
    }

    private void removeSubtitles(int index) {
        ensureSubtitlesIsMutable();
        this.subtitles_.remove(index);
    }

    public long getSerialId() {
        return this.serialId_;
    }

    private void setSerialId(long value) {
        this.serialId_ = value;
    }

    private void clearSerialId() {
        this.serialId_ = 0;
    }

    public static HisRes parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (HisRes) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisRes parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (HisRes) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisRes parseDelimitedFrom(InputStream input) throws IOException {
        return (HisRes) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HisRes parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisRes parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisRes parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static HisRes parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisRes parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HisRes parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HisRes parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (HisRes) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HisRes parseFrom(CodedInputStream input) throws IOException {
        return (HisRes) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static HisRes parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (HisRes) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HisRes prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HisRes();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                // Field names in field-number order, followed by the encoded schema
                Object[] objects = {"mid_", "oid_", "seasonId_", "epid_", "cid_", "business_", "dt_", "pro_",
                        "duration_", "viewAt_", "viewAtStr_", "type_", "title_", "cover_", "page_", "bangumi_",
                        "live_", "cornermark_", "cheese_", "kid_", "upper_", "catalog_", "ugcExt_", "subtitles_",
                        UGCCardSubtitle.class, "serialId_"};
                return newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0019\0\0\u0001\u0019\u0019\0\u0001\0\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0208\u0007\u0004\b\u0002\t\u0002\n\u0002\u000b\u0208\f\u0004\r\u0208\u000e\u0208\u000f\t\u0010\t\u0011\t\u0012\t\u0013\t\u0014\u0002\u0015\t\u0016\t\u0017\t\u0018\u001b\u0019\u0002",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<HisRes> parser = PARSER;
                if (parser == null) {
                    synchronized (HisRes.class) {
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

    static {
        HisRes defaultInstance = new HisRes();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(HisRes.class, defaultInstance);
    }

    public static HisRes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HisRes> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<HisRes, Builder> implements HisResOrBuilder {
        private Builder() {
            super(HisRes.DEFAULT_INSTANCE);
        }

        public long getMid() {
            return ((HisRes) this.instance).getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((HisRes) this.instance).clearMid();
            return this;
        }

        public long getOid() {
            return ((HisRes) this.instance).getOid();
        }

        public Builder setOid(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setOid(value);
            return this;
        }

        public Builder clearOid() {
            copyOnWrite();
            ((HisRes) this.instance).clearOid();
            return this;
        }

        public long getSeasonId() {
            return ((HisRes) this.instance).getSeasonId();
        }

        public Builder setSeasonId(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setSeasonId(value);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            ((HisRes) this.instance).clearSeasonId();
            return this;
        }

        public long getEpid() {
            return ((HisRes) this.instance).getEpid();
        }

        public Builder setEpid(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setEpid(value);
            return this;
        }

        public Builder clearEpid() {
            copyOnWrite();
            ((HisRes) this.instance).clearEpid();
            return this;
        }

        public long getCid() {
            return ((HisRes) this.instance).getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            ((HisRes) this.instance).clearCid();
            return this;
        }

        public String getBusiness() {
            return ((HisRes) this.instance).getBusiness();
        }

        public ByteString getBusinessBytes() {
            return ((HisRes) this.instance).getBusinessBytes();
        }

        public Builder setBusiness(String value) {
            copyOnWrite();
            ((HisRes) this.instance).setBusiness(value);
            return this;
        }

        public Builder clearBusiness() {
            copyOnWrite();
            ((HisRes) this.instance).clearBusiness();
            return this;
        }

        public Builder setBusinessBytes(ByteString value) {
            copyOnWrite();
            ((HisRes) this.instance).setBusinessBytes(value);
            return this;
        }

        public int getDt() {
            return ((HisRes) this.instance).getDt();
        }

        public Builder setDt(int value) {
            copyOnWrite();
            ((HisRes) this.instance).setDt(value);
            return this;
        }

        public Builder clearDt() {
            copyOnWrite();
            ((HisRes) this.instance).clearDt();
            return this;
        }

        public long getPro() {
            return ((HisRes) this.instance).getPro();
        }

        public Builder setPro(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setPro(value);
            return this;
        }

        public Builder clearPro() {
            copyOnWrite();
            ((HisRes) this.instance).clearPro();
            return this;
        }

        public long getDuration() {
            return ((HisRes) this.instance).getDuration();
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setDuration(value);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            ((HisRes) this.instance).clearDuration();
            return this;
        }

        public long getViewAt() {
            return ((HisRes) this.instance).getViewAt();
        }

        public Builder setViewAt(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setViewAt(value);
            return this;
        }

        public Builder clearViewAt() {
            copyOnWrite();
            ((HisRes) this.instance).clearViewAt();
            return this;
        }

        public String getViewAtStr() {
            return ((HisRes) this.instance).getViewAtStr();
        }

        public ByteString getViewAtStrBytes() {
            return ((HisRes) this.instance).getViewAtStrBytes();
        }

        public Builder setViewAtStr(String value) {
            copyOnWrite();
            ((HisRes) this.instance).setViewAtStr(value);
            return this;
        }

        public Builder clearViewAtStr() {
            copyOnWrite();
            ((HisRes) this.instance).clearViewAtStr();
            return this;
        }

        public Builder setViewAtStrBytes(ByteString value) {
            copyOnWrite();
            ((HisRes) this.instance).setViewAtStrBytes(value);
            return this;
        }

        public int getType() {
            return ((HisRes) this.instance).getType();
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((HisRes) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((HisRes) this.instance).clearType();
            return this;
        }

        public String getTitle() {
            return ((HisRes) this.instance).getTitle();
        }

        public ByteString getTitleBytes() {
            return ((HisRes) this.instance).getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((HisRes) this.instance).setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((HisRes) this.instance).clearTitle();
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((HisRes) this.instance).setTitleBytes(value);
            return this;
        }

        public String getCover() {
            return ((HisRes) this.instance).getCover();
        }

        public ByteString getCoverBytes() {
            return ((HisRes) this.instance).getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((HisRes) this.instance).setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((HisRes) this.instance).clearCover();
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((HisRes) this.instance).setCoverBytes(value);
            return this;
        }

        public boolean hasPage() {
            return ((HisRes) this.instance).hasPage();
        }

        public HisPage getPage() {
            return ((HisRes) this.instance).getPage();
        }

        public Builder setPage(HisPage value) {
            copyOnWrite();
            ((HisRes) this.instance).setPage(value);
            return this;
        }

        public Builder setPage(HisPage.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setPage((HisPage) builderForValue.build());
            return this;
        }

        public Builder mergePage(HisPage value) {
            copyOnWrite();
            ((HisRes) this.instance).mergePage(value);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((HisRes) this.instance).clearPage();
            return this;
        }

        public boolean hasBangumi() {
            return ((HisRes) this.instance).hasBangumi();
        }

        public HisEP getBangumi() {
            return ((HisRes) this.instance).getBangumi();
        }

        public Builder setBangumi(HisEP value) {
            copyOnWrite();
            ((HisRes) this.instance).setBangumi(value);
            return this;
        }

        public Builder setBangumi(HisEP.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setBangumi((HisEP) builderForValue.build());
            return this;
        }

        public Builder mergeBangumi(HisEP value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeBangumi(value);
            return this;
        }

        public Builder clearBangumi() {
            copyOnWrite();
            ((HisRes) this.instance).clearBangumi();
            return this;
        }

        public boolean hasLive() {
            return ((HisRes) this.instance).hasLive();
        }

        public HisLive getLive() {
            return ((HisRes) this.instance).getLive();
        }

        public Builder setLive(HisLive value) {
            copyOnWrite();
            ((HisRes) this.instance).setLive(value);
            return this;
        }

        public Builder setLive(HisLive.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setLive((HisLive) builderForValue.build());
            return this;
        }

        public Builder mergeLive(HisLive value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeLive(value);
            return this;
        }

        public Builder clearLive() {
            copyOnWrite();
            ((HisRes) this.instance).clearLive();
            return this;
        }

        public boolean hasCornermark() {
            return ((HisRes) this.instance).hasCornermark();
        }

        public SnVipCorner getCornermark() {
            return ((HisRes) this.instance).getCornermark();
        }

        public Builder setCornermark(SnVipCorner value) {
            copyOnWrite();
            ((HisRes) this.instance).setCornermark(value);
            return this;
        }

        public Builder setCornermark(SnVipCorner.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setCornermark((SnVipCorner) builderForValue.build());
            return this;
        }

        public Builder mergeCornermark(SnVipCorner value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeCornermark(value);
            return this;
        }

        public Builder clearCornermark() {
            copyOnWrite();
            ((HisRes) this.instance).clearCornermark();
            return this;
        }

        public boolean hasCheese() {
            return ((HisRes) this.instance).hasCheese();
        }

        public HisCheese getCheese() {
            return ((HisRes) this.instance).getCheese();
        }

        public Builder setCheese(HisCheese value) {
            copyOnWrite();
            ((HisRes) this.instance).setCheese(value);
            return this;
        }

        public Builder setCheese(HisCheese.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setCheese((HisCheese) builderForValue.build());
            return this;
        }

        public Builder mergeCheese(HisCheese value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeCheese(value);
            return this;
        }

        public Builder clearCheese() {
            copyOnWrite();
            ((HisRes) this.instance).clearCheese();
            return this;
        }

        public long getKid() {
            return ((HisRes) this.instance).getKid();
        }

        public Builder setKid(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setKid(value);
            return this;
        }

        public Builder clearKid() {
            copyOnWrite();
            ((HisRes) this.instance).clearKid();
            return this;
        }

        public boolean hasUpper() {
            return ((HisRes) this.instance).hasUpper();
        }

        public BaseUpper getUpper() {
            return ((HisRes) this.instance).getUpper();
        }

        public Builder setUpper(BaseUpper value) {
            copyOnWrite();
            ((HisRes) this.instance).setUpper(value);
            return this;
        }

        public Builder setUpper(com.fenrafen.ott.community.BaseUpper.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setUpper((BaseUpper) builderForValue.build());
            return this;
        }

        public Builder mergeUpper(BaseUpper value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeUpper(value);
            return this;
        }

        public Builder clearUpper() {
            copyOnWrite();
            ((HisRes) this.instance).clearUpper();
            return this;
        }

        public boolean hasCatalog() {
            return ((HisRes) this.instance).hasCatalog();
        }

        public Catalog getCatalog() {
            return ((HisRes) this.instance).getCatalog();
        }

        public Builder setCatalog(Catalog value) {
            copyOnWrite();
            ((HisRes) this.instance).setCatalog(value);
            return this;
        }

        public Builder setCatalog(Catalog.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setCatalog((Catalog) builderForValue.build());
            return this;
        }

        public Builder mergeCatalog(Catalog value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeCatalog(value);
            return this;
        }

        public Builder clearCatalog() {
            copyOnWrite();
            ((HisRes) this.instance).clearCatalog();
            return this;
        }

        public boolean hasUgcExt() {
            return ((HisRes) this.instance).hasUgcExt();
        }

        public HisUgcExt getUgcExt() {
            return ((HisRes) this.instance).getUgcExt();
        }

        public Builder setUgcExt(HisUgcExt value) {
            copyOnWrite();
            ((HisRes) this.instance).setUgcExt(value);
            return this;
        }

        public Builder setUgcExt(com.fenrafen.ott.community.HisUgcExt.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setUgcExt((HisUgcExt) builderForValue.build());
            return this;
        }

        public Builder mergeUgcExt(HisUgcExt value) {
            copyOnWrite();
            ((HisRes) this.instance).mergeUgcExt(value);
            return this;
        }

        public Builder clearUgcExt() {
            copyOnWrite();
            ((HisRes) this.instance).clearUgcExt();
            return this;
        }

        public List<UGCCardSubtitle> getSubtitlesList() {
            return Collections.unmodifiableList(((HisRes) this.instance).getSubtitlesList());
        }

        public int getSubtitlesCount() {
            return ((HisRes) this.instance).getSubtitlesCount();
        }

        public UGCCardSubtitle getSubtitles(int index) {
            return ((HisRes) this.instance).getSubtitles(index);
        }

        public Builder setSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((HisRes) this.instance).setSubtitles(index, value);
            return this;
        }

        public Builder setSubtitles(int index, com.fenrafen.ott.community.UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).setSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addSubtitles(UGCCardSubtitle value) {
            copyOnWrite();
            ((HisRes) this.instance).addSubtitles(value);
            return this;
        }

        public Builder addSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((HisRes) this.instance).addSubtitles(index, value);
            return this;
        }

        public Builder addSubtitles(com.fenrafen.ott.community.UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).addSubtitles((UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addSubtitles(int index, com.fenrafen.ott.community.UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((HisRes) this.instance).addSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addAllSubtitles(Iterable<? extends UGCCardSubtitle> values) {
            copyOnWrite();
            ((HisRes) this.instance).addAllSubtitles(values);
            return this;
        }

        public Builder clearSubtitles() {
            copyOnWrite();
            ((HisRes) this.instance).clearSubtitles();
            return this;
        }

        public Builder removeSubtitles(int index) {
            copyOnWrite();
            ((HisRes) this.instance).removeSubtitles(index);
            return this;
        }

        public Builder clearSerialId() {
            copyOnWrite();
            ((HisRes) this.instance).clearSerialId();
            return this;
        }

        public long getSerialId() {
            return ((HisRes) this.instance).getSerialId();
        }

        public Builder setSerialId(long value) {
            copyOnWrite();
            ((HisRes) this.instance).setSerialId(value);
            return this;
        }
    }
}
