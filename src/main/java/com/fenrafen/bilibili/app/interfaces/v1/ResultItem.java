package com.fenrafen.bilibili.app.interfaces.v1;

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

public final class ResultItem extends GeneratedMessageLite<ResultItem, Builder> implements ResultItemOrBuilder {
    public static final int ARCHIVES_FIELD_NUMBER = 16;
    public static final int AREA_FIELD_NUMBER = 19;
    public static final int BADGES_FIELD_NUMBER = 24;
    public static final int COVER_FIELD_NUMBER = 5;
    public static final int COVER_SIZE_FIELD_NUMBER = 6;
    private static final ResultItem DEFAULT_INSTANCE;
    public static final int FANS_FIELD_NUMBER = 14;
    public static final int FROM_FIELD_NUMBER = 1;
    public static final int GOTO_FIELD_NUMBER = 9;
    public static final int KEYWORD_FIELD_NUMBER = 3;
    public static final int LABEL_FIELD_NUMBER = 21;
    public static final int LEVEL_FIELD_NUMBER = 15;
    public static final int MID_FIELD_NUMBER = 13;
    public static final int MODULE_ID_FIELD_NUMBER = 26;
    public static final int OFFICIAL_VERIFY_FIELD_NUMBER = 11;
    public static final int PARAM_FIELD_NUMBER = 12;
    private static volatile Parser<ResultItem> PARSER = null;
    public static final int POSITION_FIELD_NUMBER = 4;
    public static final int PTIME_FIELD_NUMBER = 17;
    public static final int RATING_FIELD_NUMBER = 22;
    public static final int SEASON_TYPE_NAME_FIELD_NUMBER = 18;
    public static final int STYLES_FIELD_NUMBER = 25;
    public static final int STYLE_FIELD_NUMBER = 20;
    public static final int SUG_TYPE_FIELD_NUMBER = 7;
    public static final int TERM_TYPE_FIELD_NUMBER = 8;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int URI_FIELD_NUMBER = 10;
    public static final int VOTE_FIELD_NUMBER = 23;
    private int archives_;
    private double coverSize_;
    private int fans_;
    private String from_ = "";
    private String keyword_ = "";
    private String title_ = "";
    private int level_;
    private long mid_;
    private OfficialVerify officialVerify_;
    private int position_;
    private long ptime_;
    private double rating_;
    private int termType_;
    private int vote_;
    private String cover_ = "";
    private String sugType_ = "";
    private String param_ = "";
    private String uri_ = "";
    private String style_ = "";
    private String goto_ = "";
    private String area_ = "";
    private String label_ = "";
    private String seasonTypeName_ = "";
    private Internal.ProtobufList<ReasonStyle> badges_ = emptyProtobufList();
    private String styles_ = "";
    private long moduleId_;

    private ResultItem() {
    }

    public List<ReasonStyle> getBadgesList() {
        return this.badges_;
    }

    public List<? extends ReasonStyleOrBuilder> getBadgesOrBuilderList() {
        return this.badges_;
    }

    public int getBadgesCount() {
        return this.badges_.size();
    }

    public ReasonStyle getBadges(int index) {
        return this.badges_.get(index);
    }

    public ReasonStyleOrBuilder getBadgesOrBuilder(int index) {
        return this.badges_.get(index);
    }

    private void ensureBadgesIsMutable() {
        Internal.ProtobufList<ReasonStyle> tmp = this.badges_;
        if (!tmp.isModifiable()) {
            this.badges_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setBadges(int index, ReasonStyle value) {
        value.getClass();
        ensureBadgesIsMutable();
        this.badges_.set(index, value);
    }

    private void addBadges(ReasonStyle value) {
        value.getClass();
        ensureBadgesIsMutable();
        this.badges_.add(value);
    }

    private void addBadges(int index, ReasonStyle value) {
        value.getClass();
        ensureBadgesIsMutable();
        this.badges_.add(index, value);
    }

    private void addAllBadges(Iterable<? extends ReasonStyle> values) {
        ensureBadgesIsMutable();
        AbstractMessageLite.addAll(values, this.badges_);
    }

    private void clearBadges() {
        this.badges_ = emptyProtobufList();
    }

    private void removeBadges(int index) {
        ensureBadgesIsMutable();
        this.badges_.remove(index);
    }

    public String getStyles() {
        return this.styles_;
    }

    public ByteString getStylesBytes() {
        return ByteString.copyFromUtf8(this.styles_);
    }

    private void setStyles(String value) {
        value.getClass();
        this.styles_ = value;
    }

    private void clearStyles() {
        this.styles_ = getDefaultInstance().getStyles();
    }

    private void setStylesBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.styles_ = value.toStringUtf8();
    }

    public long getModuleId() {
        return this.moduleId_;
    }

    private void setModuleId(long value) {
        this.moduleId_ = value;
    }

    private void clearModuleId() {
        this.moduleId_ = 0;
    }

    public String getFrom() {
        return this.from_;
    }

    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void setFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    public String getKeyword() {
        return this.keyword_;
    }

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
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.keyword_ = value.toStringUtf8();
    }

    public int getPosition() {
        return this.position_;
    }

    private void setPosition(int value) {
        this.position_ = value;
    }

    private void clearPosition() {
        this.position_ = 0;
    }

    public String getCover() {
        return this.cover_;
    }

    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void setCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    public double getCoverSize() {
        return this.coverSize_;
    }

    private void setCoverSize(double value) {
        this.coverSize_ = value;
    }

    private void clearCoverSize() {
        this.coverSize_ = 0.0d;
    }

    public String getSugType() {
        return this.sugType_;
    }

    public ByteString getSugTypeBytes() {
        return ByteString.copyFromUtf8(this.sugType_);
    }

    private void setSugType(String value) {
        value.getClass();
        this.sugType_ = value;
    }

    private void clearSugType() {
        this.sugType_ = getDefaultInstance().getSugType();
    }

    private void setSugTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sugType_ = value.toStringUtf8();
    }

    public int getTermType() {
        return this.termType_;
    }

    private void setTermType(int value) {
        this.termType_ = value;
    }

    private void clearTermType() {
        this.termType_ = 0;
    }

    public String getGoto() {
        return this.goto_;
    }

    public ByteString getGotoBytes() {
        return ByteString.copyFromUtf8(this.goto_);
    }

    private void setGoto(String value) {
        value.getClass();
        this.goto_ = value;
    }

    private void clearGoto() {
        this.goto_ = getDefaultInstance().getGoto();
    }

    private void setGotoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.goto_ = value.toStringUtf8();
    }

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void setUriBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    public boolean hasOfficialVerify() {
        return this.officialVerify_ != null;
    }

    public OfficialVerify getOfficialVerify() {
        OfficialVerify officialVerify = this.officialVerify_;
        return officialVerify == null ? OfficialVerify.getDefaultInstance() : officialVerify;
    }

    private void setOfficialVerify(OfficialVerify value) {
        value.getClass();
        this.officialVerify_ = value;
    }

    private void mergeOfficialVerify(OfficialVerify value) {
        value.getClass();
        OfficialVerify officialVerify = this.officialVerify_;
        if (officialVerify == null || officialVerify == OfficialVerify.getDefaultInstance()) {
            this.officialVerify_ = value;
        } else {
            this.officialVerify_ = OfficialVerify.newBuilder(this.officialVerify_).mergeFrom(value).buildPartial();
        }
    }

    private void clearOfficialVerify() {
        this.officialVerify_ = null;
    }

    public String getParam() {
        return this.param_;
    }

    public ByteString getParamBytes() {
        return ByteString.copyFromUtf8(this.param_);
    }

    private void setParam(String value) {
        value.getClass();
        this.param_ = value;
    }

    private void clearParam() {
        this.param_ = getDefaultInstance().getParam();
    }

    private void setParamBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.param_ = value.toStringUtf8();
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

    public int getFans() {
        return this.fans_;
    }

    private void setFans(int value) {
        this.fans_ = value;
    }

    private void clearFans() {
        this.fans_ = 0;
    }

    public int getLevel() {
        return this.level_;
    }

    private void setLevel(int value) {
        this.level_ = value;
    }

    private void clearLevel() {
        this.level_ = 0;
    }

    public int getArchives() {
        return this.archives_;
    }

    private void setArchives(int value) {
        this.archives_ = value;
    }

    private void clearArchives() {
        this.archives_ = 0;
    }

    public long getPtime() {
        return this.ptime_;
    }

    private void setPtime(long value) {
        this.ptime_ = value;
    }

    private void clearPtime() {
        this.ptime_ = 0;
    }

    public String getSeasonTypeName() {
        return this.seasonTypeName_;
    }

    public ByteString getSeasonTypeNameBytes() {
        return ByteString.copyFromUtf8(this.seasonTypeName_);
    }

    private void setSeasonTypeName(String value) {
        value.getClass();
        this.seasonTypeName_ = value;
    }

    private void clearSeasonTypeName() {
        this.seasonTypeName_ = getDefaultInstance().getSeasonTypeName();
    }

    private void setSeasonTypeNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.seasonTypeName_ = value.toStringUtf8();
    }

    public String getArea() {
        return this.area_;
    }

    public ByteString getAreaBytes() {
        return ByteString.copyFromUtf8(this.area_);
    }

    private void setArea(String value) {
        value.getClass();
        this.area_ = value;
    }

    private void clearArea() {
        this.area_ = getDefaultInstance().getArea();
    }

    private void setAreaBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.area_ = value.toStringUtf8();
    }

    public String getStyle() {
        return this.style_;
    }

    public ByteString getStyleBytes() {
        return ByteString.copyFromUtf8(this.style_);
    }

    private void setStyle(String value) {
        value.getClass();
        this.style_ = value;
    }

    private void clearStyle() {
        this.style_ = getDefaultInstance().getStyle();
    }

    private void setStyleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.style_ = value.toStringUtf8();
    }

    public String getLabel() {
        return this.label_;
    }

    public ByteString getLabelBytes() {
        return ByteString.copyFromUtf8(this.label_);
    }

    private void setLabel(String value) {
        value.getClass();
        this.label_ = value;
    }

    private void clearLabel() {
        this.label_ = getDefaultInstance().getLabel();
    }

    private void setLabelBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.label_ = value.toStringUtf8();
    }

    public double getRating() {
        return this.rating_;
    }

    private void setRating(double value) {
        this.rating_ = value;
    }

    private void clearRating() {
        this.rating_ = 0.0d;
    }

    public int getVote() {
        return this.vote_;
    }

    private void setVote(int value) {
        this.vote_ = value;
    }

    private void clearVote() {
        this.vote_ = 0;
    }

    public static ResultItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResultItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResultItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResultItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResultItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResultItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResultItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResultItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResultItem parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResultItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResultItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResultItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ResultItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ResultItem, Builder> implements ResultItemOrBuilder {
        private Builder() {
            super(ResultItem.DEFAULT_INSTANCE);
        }

        public List<ReasonStyle> getBadgesList() {
            return Collections.unmodifiableList(((ResultItem) this.instance).getBadgesList());
        }

        public int getBadgesCount() {
            return ((ResultItem) this.instance).getBadgesCount();
        }

        public ReasonStyle getBadges(int index) {
            return ((ResultItem) this.instance).getBadges(index);
        }

        public Builder setBadges(int index, ReasonStyle value) {
            copyOnWrite();
            ((ResultItem) this.instance).setBadges(index, value);
            return this;
        }

        public Builder setBadges(int index, ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((ResultItem) this.instance).setBadges(index, builderForValue.build());
            return this;
        }

        public Builder addBadges(ReasonStyle value) {
            copyOnWrite();
            ((ResultItem) this.instance).addBadges(value);
            return this;
        }

        public Builder addBadges(int index, ReasonStyle value) {
            copyOnWrite();
            ((ResultItem) this.instance).addBadges(index, value);
            return this;
        }

        public Builder addBadges(ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((ResultItem) this.instance).addBadges(builderForValue.build());
            return this;
        }

        public Builder addBadges(int index, ReasonStyle.Builder builderForValue) {
            copyOnWrite();
            ((ResultItem) this.instance).addBadges(index, builderForValue.build());
            return this;
        }

        public Builder addAllBadges(Iterable<? extends ReasonStyle> values) {
            copyOnWrite();
            ((ResultItem) this.instance).addAllBadges(values);
            return this;
        }

        public Builder clearBadges() {
            copyOnWrite();
            ((ResultItem) this.instance).clearBadges();
            return this;
        }

        public Builder removeBadges(int index) {
            copyOnWrite();
            ((ResultItem) this.instance).removeBadges(index);
            return this;
        }

        public String getStyles() {
            return ((ResultItem) this.instance).getStyles();
        }

        public ByteString getStylesBytes() {
            return ((ResultItem) this.instance).getStylesBytes();
        }

        public Builder setStyles(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setStyles(value);
            return this;
        }

        public Builder clearStyles() {
            copyOnWrite();
            ((ResultItem) this.instance).clearStyles();
            return this;
        }

        public Builder setStylesBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setStylesBytes(value);
            return this;
        }

        public long getModuleId() {
            return ((ResultItem) this.instance).getModuleId();
        }

        public Builder setModuleId(long value) {
            copyOnWrite();
            ((ResultItem) this.instance).setModuleId(value);
            return this;
        }

        public Builder clearModuleId() {
            copyOnWrite();
            ((ResultItem) this.instance).clearModuleId();
            return this;
        }

        public String getFrom() {
            return ((ResultItem) this.instance).getFrom();
        }

        public ByteString getFromBytes() {
            return ((ResultItem) this.instance).getFromBytes();
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setFrom(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((ResultItem) this.instance).clearFrom();
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setFromBytes(value);
            return this;
        }

        public String getTitle() {
            return ((ResultItem) this.instance).getTitle();
        }

        public ByteString getTitleBytes() {
            return ((ResultItem) this.instance).getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((ResultItem) this.instance).clearTitle();
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setTitleBytes(value);
            return this;
        }

        public String getKeyword() {
            return ((ResultItem) this.instance).getKeyword();
        }

        public ByteString getKeywordBytes() {
            return ((ResultItem) this.instance).getKeywordBytes();
        }

        public Builder setKeyword(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setKeyword(value);
            return this;
        }

        public Builder clearKeyword() {
            copyOnWrite();
            ((ResultItem) this.instance).clearKeyword();
            return this;
        }

        public Builder setKeywordBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setKeywordBytes(value);
            return this;
        }

        public int getPosition() {
            return ((ResultItem) this.instance).getPosition();
        }

        public Builder setPosition(int value) {
            copyOnWrite();
            ((ResultItem) this.instance).setPosition(value);
            return this;
        }

        public Builder clearPosition() {
            copyOnWrite();
            ((ResultItem) this.instance).clearPosition();
            return this;
        }

        public String getCover() {
            return ((ResultItem) this.instance).getCover();
        }

        public ByteString getCoverBytes() {
            return ((ResultItem) this.instance).getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((ResultItem) this.instance).clearCover();
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setCoverBytes(value);
            return this;
        }

        public double getCoverSize() {
            return ((ResultItem) this.instance).getCoverSize();
        }

        public Builder setCoverSize(double value) {
            copyOnWrite();
            ((ResultItem) this.instance).setCoverSize(value);
            return this;
        }

        public Builder clearCoverSize() {
            copyOnWrite();
            ((ResultItem) this.instance).clearCoverSize();
            return this;
        }

        public String getSugType() {
            return ((ResultItem) this.instance).getSugType();
        }

        public ByteString getSugTypeBytes() {
            return ((ResultItem) this.instance).getSugTypeBytes();
        }

        public Builder setSugType(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setSugType(value);
            return this;
        }

        public Builder clearSugType() {
            copyOnWrite();
            ((ResultItem) this.instance).clearSugType();
            return this;
        }

        public Builder setSugTypeBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setSugTypeBytes(value);
            return this;
        }

        public int getTermType() {
            return ((ResultItem) this.instance).getTermType();
        }

        public Builder setTermType(int value) {
            copyOnWrite();
            ((ResultItem) this.instance).setTermType(value);
            return this;
        }

        public Builder clearTermType() {
            copyOnWrite();
            ((ResultItem) this.instance).clearTermType();
            return this;
        }

        public String getGoto() {
            return ((ResultItem) this.instance).getGoto();
        }

        public ByteString getGotoBytes() {
            return ((ResultItem) this.instance).getGotoBytes();
        }

        public Builder setGoto(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setGoto(value);
            return this;
        }

        public Builder clearGoto() {
            copyOnWrite();
            ((ResultItem) this.instance).clearGoto();
            return this;
        }

        public Builder setGotoBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setGotoBytes(value);
            return this;
        }

        public String getUri() {
            return ((ResultItem) this.instance).getUri();
        }

        public ByteString getUriBytes() {
            return ((ResultItem) this.instance).getUriBytes();
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setUri(value);
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((ResultItem) this.instance).clearUri();
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setUriBytes(value);
            return this;
        }

        public boolean hasOfficialVerify() {
            return ((ResultItem) this.instance).hasOfficialVerify();
        }

        public OfficialVerify getOfficialVerify() {
            return ((ResultItem) this.instance).getOfficialVerify();
        }

        public Builder setOfficialVerify(OfficialVerify value) {
            copyOnWrite();
            ((ResultItem) this.instance).setOfficialVerify(value);
            return this;
        }

        public Builder setOfficialVerify(OfficialVerify.Builder builderForValue) {
            copyOnWrite();
            ((ResultItem) this.instance).setOfficialVerify(builderForValue.build());
            return this;
        }

        public Builder mergeOfficialVerify(OfficialVerify value) {
            copyOnWrite();
            ((ResultItem) this.instance).mergeOfficialVerify(value);
            return this;
        }

        public Builder clearOfficialVerify() {
            copyOnWrite();
            ((ResultItem) this.instance).clearOfficialVerify();
            return this;
        }

        public String getParam() {
            return ((ResultItem) this.instance).getParam();
        }

        public ByteString getParamBytes() {
            return ((ResultItem) this.instance).getParamBytes();
        }

        public Builder setParam(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setParam(value);
            return this;
        }

        public Builder clearParam() {
            copyOnWrite();
            ((ResultItem) this.instance).clearParam();
            return this;
        }

        public Builder setParamBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setParamBytes(value);
            return this;
        }

        public long getMid() {
            return ((ResultItem) this.instance).getMid();
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((ResultItem) this.instance).setMid(value);
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((ResultItem) this.instance).clearMid();
            return this;
        }

        public int getFans() {
            return ((ResultItem) this.instance).getFans();
        }

        public Builder setFans(int value) {
            copyOnWrite();
            ((ResultItem) this.instance).setFans(value);
            return this;
        }

        public Builder clearFans() {
            copyOnWrite();
            ((ResultItem) this.instance).clearFans();
            return this;
        }

        public int getLevel() {
            return ((ResultItem) this.instance).getLevel();
        }

        public Builder setLevel(int value) {
            copyOnWrite();
            ((ResultItem) this.instance).setLevel(value);
            return this;
        }

        public Builder clearLevel() {
            copyOnWrite();
            ((ResultItem) this.instance).clearLevel();
            return this;
        }

        public int getArchives() {
            return ((ResultItem) this.instance).getArchives();
        }

        public Builder setArchives(int value) {
            copyOnWrite();
            ((ResultItem) this.instance).setArchives(value);
            return this;
        }

        public Builder clearArchives() {
            copyOnWrite();
            ((ResultItem) this.instance).clearArchives();
            return this;
        }

        public long getPtime() {
            return ((ResultItem) this.instance).getPtime();
        }

        public Builder setPtime(long value) {
            copyOnWrite();
            ((ResultItem) this.instance).setPtime(value);
            return this;
        }

        public Builder clearPtime() {
            copyOnWrite();
            ((ResultItem) this.instance).clearPtime();
            return this;
        }

        public String getSeasonTypeName() {
            return ((ResultItem) this.instance).getSeasonTypeName();
        }

        public ByteString getSeasonTypeNameBytes() {
            return ((ResultItem) this.instance).getSeasonTypeNameBytes();
        }

        public Builder setSeasonTypeName(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setSeasonTypeName(value);
            return this;
        }

        public Builder clearSeasonTypeName() {
            copyOnWrite();
            ((ResultItem) this.instance).clearSeasonTypeName();
            return this;
        }

        public Builder setSeasonTypeNameBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setSeasonTypeNameBytes(value);
            return this;
        }

        public String getArea() {
            return ((ResultItem) this.instance).getArea();
        }

        public ByteString getAreaBytes() {
            return ((ResultItem) this.instance).getAreaBytes();
        }

        public Builder setArea(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setArea(value);
            return this;
        }

        public Builder clearArea() {
            copyOnWrite();
            ((ResultItem) this.instance).clearArea();
            return this;
        }

        public Builder setAreaBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setAreaBytes(value);
            return this;
        }

        public String getStyle() {
            return ((ResultItem) this.instance).getStyle();
        }

        public ByteString getStyleBytes() {
            return ((ResultItem) this.instance).getStyleBytes();
        }

        public Builder setStyle(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setStyle(value);
            return this;
        }

        public Builder clearStyle() {
            copyOnWrite();
            ((ResultItem) this.instance).clearStyle();
            return this;
        }

        public Builder setStyleBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setStyleBytes(value);
            return this;
        }

        public String getLabel() {
            return ((ResultItem) this.instance).getLabel();
        }

        public ByteString getLabelBytes() {
            return ((ResultItem) this.instance).getLabelBytes();
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            ((ResultItem) this.instance).setLabel(value);
            return this;
        }

        public Builder clearLabel() {
            copyOnWrite();
            ((ResultItem) this.instance).clearLabel();
            return this;
        }

        public Builder setLabelBytes(ByteString value) {
            copyOnWrite();
            ((ResultItem) this.instance).setLabelBytes(value);
            return this;
        }

        public double getRating() {
            return ((ResultItem) this.instance).getRating();
        }

        public Builder setRating(double value) {
            copyOnWrite();
            ((ResultItem) this.instance).setRating(value);
            return this;
        }

        public Builder clearRating() {
            copyOnWrite();
            ((ResultItem) this.instance).clearRating();
            return this;
        }

        public int getVote() {
            return ((ResultItem) this.instance).getVote();
        }

        public Builder setVote(int value) {
            copyOnWrite();
            ((ResultItem) this.instance).setVote(value);
            return this;
        }

        public Builder clearVote() {
            copyOnWrite();
            ((ResultItem) this.instance).clearVote();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<ResultItem> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResultItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u001a\u0000\u0000\u0001\u001a\u001a\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0004\u0005Ȉ\u0006\u0000\u0007Ȉ\b\u0004\tȈ\nȈ\u000b\t\fȈ\r\u0002\u000e\u0004\u000f\u0004\u0010\u0004\u0011\u0002\u0012Ȉ\u0013Ȉ\u0014Ȉ\u0015Ȉ\u0016\u0000\u0017\u0004\u0018\u001b\u0019Ȉ\u001a\u0002", new Object[]{"from_", "title_", "keyword_", "position_", "cover_", "coverSize_", "sugType_", "termType_", "goto_", "uri_", "officialVerify_", "param_", "mid_", "fans_", "level_", "archives_", "ptime_", "seasonTypeName_", "area_", "style_", "label_", "rating_", "vote_", "badges_", ReasonStyle.class, "styles_", "moduleId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ResultItem> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (ResultItem.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public static ResultItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ResultItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        ResultItem defaultInstance = new ResultItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ResultItem.class, defaultInstance);
    }
}
