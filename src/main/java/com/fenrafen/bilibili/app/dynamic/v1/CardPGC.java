package com.fenrafen.bilibili.app.dynamic.v1;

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

/**
 * 动态 - 番剧信息
 */
public final class CardPGC extends
        GeneratedMessageLite<CardPGC, CardPGC.Builder> implements
        CardPGCOrBuilder {
    private CardPGC() {
        cover_ = "";
        epid_ = 0L;
        subType_ = 0;
        isPreview_ = 0;
        coverLeftText1_ = "";
        coverLeftText2_ = "";
        coverLeftText3_ = "";
    }
    public static final int TITLE_FIELD_NUMBER = 1;
    private String title_ = "";
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The title.
     */
    @Override
    public String getTitle() {
        return title_;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The bytes for title.
     */
    @Override
    public ByteString
    getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The title to set.
     */
    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();

    }

    public static final int COVER_FIELD_NUMBER = 2;
    private String cover_;
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The cover.
     */
    @Override
    public String getCover() {
        return cover_;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The bytes for cover.
     */
    @Override
    public ByteString
    getCoverBytes() {
        return ByteString.copyFromUtf8(cover_);
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @param value The cover to set.
     */
    private void setCover(
            String value) {
        value.getClass();

        cover_ = value;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     */
    private void clearCover() {

        cover_ = getDefaultInstance().getCover();
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @param value The bytes for cover to set.
     */
    private void setCoverBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        cover_ = value.toStringUtf8();

    }

    public static final int URI_FIELD_NUMBER = 3;
    private String uri_ = "";
    /**
     * <pre>
     * 链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The uri.
     */
    @Override
    public String getUri() {
        return uri_;
    }
    /**
     * <pre>
     * 链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The bytes for uri.
     */
    @Override
    public ByteString
    getUriBytes() {
        return ByteString.copyFromUtf8(uri_);
    }
    /**
     * <pre>
     * 链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @param value The uri to set.
     */
    private void setUri(
            String value) {
        value.getClass();

        uri_ = value;
    }
    /**
     * <pre>
     * 链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     */
    private void clearUri() {

        uri_ = getDefaultInstance().getUri();
    }
    /**
     * <pre>
     * 链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @param value The bytes for uri to set.
     */
    private void setUriBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        uri_ = value.toStringUtf8();

    }

    public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 4;
    private String coverLeftText1_;
    /**
     * <code>string cover_left_text_1 = 4;</code>
     * @return The coverLeftText1.
     */
    @Override
    public String getCoverLeftText1() {
        return coverLeftText1_;
    }
    /**
     * <code>string cover_left_text_1 = 4;</code>
     * @return The bytes for coverLeftText1.
     */
    @Override
    public ByteString
    getCoverLeftText1Bytes() {
        return ByteString.copyFromUtf8(coverLeftText1_);
    }
    /**
     * <code>string cover_left_text_1 = 4;</code>
     * @param value The coverLeftText1 to set.
     */
    private void setCoverLeftText1(
            String value) {
        value.getClass();

        coverLeftText1_ = value;
    }
    /**
     * <code>string cover_left_text_1 = 4;</code>
     */
    private void clearCoverLeftText1() {

        coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    }
    /**
     * <code>string cover_left_text_1 = 4;</code>
     * @param value The bytes for coverLeftText1 to set.
     */
    private void setCoverLeftText1Bytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        coverLeftText1_ = value.toStringUtf8();

    }

    public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 5;
    private String coverLeftText2_;
    /**
     * <code>string cover_left_text_2 = 5;</code>
     * @return The coverLeftText2.
     */
    @Override
    public String getCoverLeftText2() {
        return coverLeftText2_;
    }
    /**
     * <code>string cover_left_text_2 = 5;</code>
     * @return The bytes for coverLeftText2.
     */
    @Override
    public ByteString
    getCoverLeftText2Bytes() {
        return ByteString.copyFromUtf8(coverLeftText2_);
    }
    /**
     * <code>string cover_left_text_2 = 5;</code>
     * @param value The coverLeftText2 to set.
     */
    private void setCoverLeftText2(
            String value) {
        value.getClass();

        coverLeftText2_ = value;
    }
    /**
     * <code>string cover_left_text_2 = 5;</code>
     */
    private void clearCoverLeftText2() {

        coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
    }
    /**
     * <code>string cover_left_text_2 = 5;</code>
     * @param value The bytes for coverLeftText2 to set.
     */
    private void setCoverLeftText2Bytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        coverLeftText2_ = value.toStringUtf8();

    }

    public static final int COVER_LEFT_TEXT_3_FIELD_NUMBER = 6;
    private String coverLeftText3_;
    /**
     * <code>string cover_left_text_3 = 6;</code>
     * @return The coverLeftText3.
     */
    @Override
    public String getCoverLeftText3() {
        return coverLeftText3_;
    }
    /**
     * <code>string cover_left_text_3 = 6;</code>
     * @return The bytes for coverLeftText3.
     */
    @Override
    public ByteString
    getCoverLeftText3Bytes() {
        return ByteString.copyFromUtf8(coverLeftText3_);
    }
    /**
     * <code>string cover_left_text_3 = 6;</code>
     * @param value The coverLeftText3 to set.
     */
    private void setCoverLeftText3(
            String value) {
        value.getClass();

        coverLeftText3_ = value;
    }
    /**
     * <code>string cover_left_text_3 = 6;</code>
     */
    private void clearCoverLeftText3() {

        coverLeftText3_ = getDefaultInstance().getCoverLeftText3();
    }
    /**
     * <code>string cover_left_text_3 = 6;</code>
     * @param value The bytes for coverLeftText3 to set.
     */
    private void setCoverLeftText3Bytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        coverLeftText3_ = value.toStringUtf8();

    }

    public static final int CID_FIELD_NUMBER = 7;
    private long cid_;
    /**
     * <code>int64 cid = 7;</code>
     * @return The cid.
     */
    @Override
    public long getCid() {
        return cid_;
    }
    /**
     * <code>int64 cid = 7;</code>
     * @param value The cid to set.
     */
    private void setCid(long value) {

        cid_ = value;
    }
    /**
     * <code>int64 cid = 7;</code>
     */
    private void clearCid() {

        cid_ = 0L;
    }

    public static final int SEASON_ID_FIELD_NUMBER = 8;
    private long seasonId_;
    /**
     * <code>int64 season_id = 8;</code>
     * @return The seasonId.
     */
    @Override
    public long getSeasonId() {
        return seasonId_;
    }
    /**
     * <code>int64 season_id = 8;</code>
     * @param value The seasonId to set.
     */
    private void setSeasonId(long value) {

        seasonId_ = value;
    }
    /**
     * <code>int64 season_id = 8;</code>
     */
    private void clearSeasonId() {

        seasonId_ = 0L;
    }

    public static final int EPID_FIELD_NUMBER = 9;
    private long epid_;
    /**
     * <code>int64 epid = 9;</code>
     * @return The epid.
     */
    @Override
    public long getEpid() {
        return epid_;
    }
    /**
     * <code>int64 epid = 9;</code>
     * @param value The epid to set.
     */
    private void setEpid(long value) {

        epid_ = value;
    }
    /**
     * <code>int64 epid = 9;</code>
     */
    private void clearEpid() {

        epid_ = 0L;
    }

    public static final int AID_FIELD_NUMBER = 10;
    private long aid_;
    /**
     * <code>int64 aid = 10;</code>
     * @return The aid.
     */
    @Override
    public long getAid() {
        return aid_;
    }
    /**
     * <code>int64 aid = 10;</code>
     * @param value The aid to set.
     */
    private void setAid(long value) {

        aid_ = value;
    }
    /**
     * <code>int64 aid = 10;</code>
     */
    private void clearAid() {

        aid_ = 0L;
    }

    public static final int MEDIA_TYPE_FIELD_NUMBER = 11;
    private int mediaType_;
    /**
     * <code>MediaType media_type = 11;</code>
     * @return The enum numeric value on the wire for mediaType.
     */
    @Override
    public int getMediaTypeValue() {
        return mediaType_;
    }
    /**
     * <code>MediaType media_type = 11;</code>
     * @return The mediaType.
     */
    @Override
    public MediaType getMediaType() {
        MediaType result = MediaType.forNumber(mediaType_);
        return result == null ? MediaType.UNRECOGNIZED : result;
    }
    /**
     * <code>MediaType media_type = 11;</code>
     * @param value The enum numeric value on the wire for mediaType to set.
     */
    private void setMediaTypeValue(int value) {
        mediaType_ = value;
    }
    /**
     * <code>MediaType media_type = 11;</code>
     * @param value The mediaType to set.
     */
    private void setMediaType(MediaType value) {
        mediaType_ = value.getNumber();

    }
    /**
     * <code>MediaType media_type = 11;</code>
     */
    private void clearMediaType() {

        mediaType_ = 0;
    }

    public static final int SUB_TYPE_FIELD_NUMBER = 12;
    private int subType_;
    /**
     * <code>VideoSubType sub_type = 12;</code>
     * @return The enum numeric value on the wire for subType.
     */
    @Override
    public int getSubTypeValue() {
        return subType_;
    }
    /**
     * <code>VideoSubType sub_type = 12;</code>
     * @return The subType.
     */
    @Override
    public VideoSubType getSubType() {
        VideoSubType result = VideoSubType.forNumber(subType_);
        return result == null ? VideoSubType.UNRECOGNIZED : result;
    }
    /**
     * <code>VideoSubType sub_type = 12;</code>
     * @param value The enum numeric value on the wire for subType to set.
     */
    private void setSubTypeValue(int value) {
        subType_ = value;
    }
    /**
     * <code>VideoSubType sub_type = 12;</code>
     * @param value The subType to set.
     */
    private void setSubType(VideoSubType value) {
        subType_ = value.getNumber();

    }
    /**
     * <code>VideoSubType sub_type = 12;</code>
     */
    private void clearSubType() {

        subType_ = 0;
    }

    public static final int IS_PREVIEW_FIELD_NUMBER = 13;
    private int isPreview_;
    /**
     * <code>int32 is_preview = 13;</code>
     * @return The isPreview.
     */
    @Override
    public int getIsPreview() {
        return isPreview_;
    }
    /**
     * <code>int32 is_preview = 13;</code>
     * @param value The isPreview to set.
     */
    private void setIsPreview(int value) {

        isPreview_ = value;
    }
    /**
     * <code>int32 is_preview = 13;</code>
     */
    private void clearIsPreview() {

        isPreview_ = 0;
    }

    public static final int DIMENSION_FIELD_NUMBER = 14;
    private Dimension dimension_;
    /**
     * <pre>
     * 分辨率
     * </pre>
     *
     * <code>Dimension dimension = 14;</code>
     */
    @Override
    public boolean hasDimension() {
        return dimension_ != null;
    }
    /**
     * <pre>
     * 分辨率
     * </pre>
     *
     * <code>Dimension dimension = 14;</code>
     * @return The dimension.
     */
    @Override
    public Dimension getDimension() {
        return dimension_ == null ? Dimension.getDefaultInstance() : dimension_;
    }
    /**
     * <pre>
     * 分辨率
     * </pre>
     *
     * <code>Dimension dimension = 14;</code>
     * @param value The dimension to set.
     */
    private void setDimension(Dimension value) {
        value.getClass();
        dimension_ = value;

    }
    /**
     * <pre>
     * 分辨率
     * </pre>
     *
     * <code>Dimension dimension = 14;</code>
     */
    @SuppressWarnings({"ReferenceEquality"})
    private void mergeDimension(Dimension value) {
        value.getClass();
        if (dimension_ != null &&
                dimension_ != Dimension.getDefaultInstance()) {
            dimension_ =
                    Dimension.newBuilder(dimension_).mergeFrom(value).buildPartial();
        } else {
            dimension_ = value;
        }

    }
    /**
     * <pre>
     * 分辨率
     * </pre>
     *
     * <code>Dimension dimension = 14;</code>
     */
    private void clearDimension() {  dimension_ = null;

    }

    public static final int BADGE_FIELD_NUMBER = 15;
    private Internal.ProtobufList<VideoBadge> badge_ =
            emptyProtobufList();
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    @Override
    public List<VideoBadge> getBadgeList() {
        return badge_;
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    public List<? extends VideoBadgeOrBuilder>
    getBadgeOrBuilderList() {
        return badge_;
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    @Override
    public int getBadgeCount() {
        return badge_.size();
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    @Override
    public VideoBadge getBadge(int index) {
        return badge_.get(index);
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    public VideoBadgeOrBuilder getBadgeOrBuilder(
            int index) {
        return badge_.get(index);
    }
    private void ensureBadgeIsMutable() {
        Internal.ProtobufList<VideoBadge> tmp = badge_;
        if (!tmp.isModifiable()) {
            badge_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    private void setBadge(
            int index, VideoBadge value) {
        value.getClass();
        ensureBadgeIsMutable();
        badge_.set(index, value);
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    private void addBadge(VideoBadge value) {
        value.getClass();
        ensureBadgeIsMutable();
        badge_.add(value);
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    private void addBadge(
            int index, VideoBadge value) {
        value.getClass();
        ensureBadgeIsMutable();
        badge_.add(index, value);
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    private void addAllBadge(
            Iterable<? extends VideoBadge> values) {
        ensureBadgeIsMutable();
        AbstractMessageLite.addAll(
                values, badge_);
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    private void clearBadge() {
        badge_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>repeated VideoBadge badge = 15;</code>
     */
    private void removeBadge(int index) {
        ensureBadgeIsMutable();
        badge_.remove(index);
    }

    public static final int CAN_PLAY_FIELD_NUMBER = 16;
    private int canPlay_;
    /**
     * <pre>
     * 是否可以观看
     * </pre>
     *
     * <code>int32 can_play = 16;</code>
     * @return The canPlay.
     */
    @Override
    public int getCanPlay() {
        return canPlay_;
    }
    /**
     * <pre>
     * 是否可以观看
     * </pre>
     *
     * <code>int32 can_play = 16;</code>
     * @param value The canPlay to set.
     */
    private void setCanPlay(int value) {

        canPlay_ = value;
    }
    /**
     * <pre>
     * 是否可以观看
     * </pre>
     *
     * <code>int32 can_play = 16;</code>
     */
    private void clearCanPlay() {

        canPlay_ = 0;
    }

    public static final int SEASON_FIELD_NUMBER = 17;
    private PGCSeason season_;
    /**
     * <pre>
     * 番剧信息
     * </pre>
     *
     * <code>PGCSeason season = 17;</code>
     */
    @Override
    public boolean hasSeason() {
        return season_ != null;
    }
    /**
     * <pre>
     * 番剧信息
     * </pre>
     *
     * <code>PGCSeason season = 17;</code>
     * @return The season.
     */
    @Override
    public PGCSeason getSeason() {
        return season_ == null ? PGCSeason.getDefaultInstance() : season_;
    }
    /**
     * <pre>
     * 番剧信息
     * </pre>
     *
     * <code>PGCSeason season = 17;</code>
     * @param value The season to set.
     */
    private void setSeason(PGCSeason value) {
        value.getClass();
        season_ = value;

    }
    /**
     * <pre>
     * 番剧信息
     * </pre>
     *
     * <code>PGCSeason season = 17;</code>
     */
    @SuppressWarnings({"ReferenceEquality"})
    private void mergeSeason(PGCSeason value) {
        value.getClass();
        if (season_ != null &&
                season_ != PGCSeason.getDefaultInstance()) {
            season_ =
                    PGCSeason.newBuilder(season_).mergeFrom(value).buildPartial();
        } else {
            season_ = value;
        }

    }
    /**
     * <pre>
     * 番剧信息
     * </pre>
     *
     * <code>PGCSeason season = 17;</code>
     */
    private void clearSeason() {  season_ = null;

    }

    public static CardPGC parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CardPGC parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CardPGC parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CardPGC parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CardPGC parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CardPGC parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CardPGC parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CardPGC parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CardPGC parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CardPGC parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CardPGC parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CardPGC parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CardPGC prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 动态 - 番剧信息
     * </pre>
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CardPGC, Builder> implements
            CardPGCOrBuilder {
        // Construct using com.fenrafen.bilibili.app.dynamic.v1.CardPGC.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @return The title.
         */
        @Override
        public String getTitle() {
            return instance.getTitle();
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @return The bytes for title.
         */
        @Override
        public ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public Builder setTitleBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @return The cover.
         */
        @Override
        public String getCover() {
            return instance.getCover();
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @return The bytes for cover.
         */
        @Override
        public ByteString
        getCoverBytes() {
            return instance.getCoverBytes();
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @param value The cover to set.
         * @return This builder for chaining.
         */
        public Builder setCover(
                String value) {
            copyOnWrite();
            instance.setCover(value);
            return this;
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearCover() {
            copyOnWrite();
            instance.clearCover();
            return this;
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @param value The bytes for cover to set.
         * @return This builder for chaining.
         */
        public Builder setCoverBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCoverBytes(value);
            return this;
        }

        /**
         * <pre>
         * 链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @return The uri.
         */
        @Override
        public String getUri() {
            return instance.getUri();
        }
        /**
         * <pre>
         * 链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @return The bytes for uri.
         */
        @Override
        public ByteString
        getUriBytes() {
            return instance.getUriBytes();
        }
        /**
         * <pre>
         * 链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @param value The uri to set.
         * @return This builder for chaining.
         */
        public Builder setUri(
                String value) {
            copyOnWrite();
            instance.setUri(value);
            return this;
        }
        /**
         * <pre>
         * 链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearUri() {
            copyOnWrite();
            instance.clearUri();
            return this;
        }
        /**
         * <pre>
         * 链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @param value The bytes for uri to set.
         * @return This builder for chaining.
         */
        public Builder setUriBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUriBytes(value);
            return this;
        }

        /**
         * <code>string cover_left_text_1 = 4;</code>
         * @return The coverLeftText1.
         */
        @Override
        public String getCoverLeftText1() {
            return instance.getCoverLeftText1();
        }
        /**
         * <code>string cover_left_text_1 = 4;</code>
         * @return The bytes for coverLeftText1.
         */
        @Override
        public ByteString
        getCoverLeftText1Bytes() {
            return instance.getCoverLeftText1Bytes();
        }
        /**
         * <code>string cover_left_text_1 = 4;</code>
         * @param value The coverLeftText1 to set.
         * @return This builder for chaining.
         */
        public Builder setCoverLeftText1(
                String value) {
            copyOnWrite();
            instance.setCoverLeftText1(value);
            return this;
        }
        /**
         * <code>string cover_left_text_1 = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearCoverLeftText1() {
            copyOnWrite();
            instance.clearCoverLeftText1();
            return this;
        }
        /**
         * <code>string cover_left_text_1 = 4;</code>
         * @param value The bytes for coverLeftText1 to set.
         * @return This builder for chaining.
         */
        public Builder setCoverLeftText1Bytes(
                ByteString value) {
            copyOnWrite();
            instance.setCoverLeftText1Bytes(value);
            return this;
        }

        /**
         * <code>string cover_left_text_2 = 5;</code>
         * @return The coverLeftText2.
         */
        @Override
        public String getCoverLeftText2() {
            return instance.getCoverLeftText2();
        }
        /**
         * <code>string cover_left_text_2 = 5;</code>
         * @return The bytes for coverLeftText2.
         */
        @Override
        public ByteString
        getCoverLeftText2Bytes() {
            return instance.getCoverLeftText2Bytes();
        }
        /**
         * <code>string cover_left_text_2 = 5;</code>
         * @param value The coverLeftText2 to set.
         * @return This builder for chaining.
         */
        public Builder setCoverLeftText2(
                String value) {
            copyOnWrite();
            instance.setCoverLeftText2(value);
            return this;
        }
        /**
         * <code>string cover_left_text_2 = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearCoverLeftText2() {
            copyOnWrite();
            instance.clearCoverLeftText2();
            return this;
        }
        /**
         * <code>string cover_left_text_2 = 5;</code>
         * @param value The bytes for coverLeftText2 to set.
         * @return This builder for chaining.
         */
        public Builder setCoverLeftText2Bytes(
                ByteString value) {
            copyOnWrite();
            instance.setCoverLeftText2Bytes(value);
            return this;
        }

        /**
         * <code>string cover_left_text_3 = 6;</code>
         * @return The coverLeftText3.
         */
        @Override
        public String getCoverLeftText3() {
            return instance.getCoverLeftText3();
        }
        /**
         * <code>string cover_left_text_3 = 6;</code>
         * @return The bytes for coverLeftText3.
         */
        @Override
        public ByteString
        getCoverLeftText3Bytes() {
            return instance.getCoverLeftText3Bytes();
        }
        /**
         * <code>string cover_left_text_3 = 6;</code>
         * @param value The coverLeftText3 to set.
         * @return This builder for chaining.
         */
        public Builder setCoverLeftText3(
                String value) {
            copyOnWrite();
            instance.setCoverLeftText3(value);
            return this;
        }
        /**
         * <code>string cover_left_text_3 = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearCoverLeftText3() {
            copyOnWrite();
            instance.clearCoverLeftText3();
            return this;
        }
        /**
         * <code>string cover_left_text_3 = 6;</code>
         * @param value The bytes for coverLeftText3 to set.
         * @return This builder for chaining.
         */
        public Builder setCoverLeftText3Bytes(
                ByteString value) {
            copyOnWrite();
            instance.setCoverLeftText3Bytes(value);
            return this;
        }

        /**
         * <code>int64 cid = 7;</code>
         * @return The cid.
         */
        @Override
        public long getCid() {
            return instance.getCid();
        }
        /**
         * <code>int64 cid = 7;</code>
         * @param value The cid to set.
         * @return This builder for chaining.
         */
        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }
        /**
         * <code>int64 cid = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        /**
         * <code>int64 season_id = 8;</code>
         * @return The seasonId.
         */
        @Override
        public long getSeasonId() {
            return instance.getSeasonId();
        }
        /**
         * <code>int64 season_id = 8;</code>
         * @param value The seasonId to set.
         * @return This builder for chaining.
         */
        public Builder setSeasonId(long value) {
            copyOnWrite();
            instance.setSeasonId(value);
            return this;
        }
        /**
         * <code>int64 season_id = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearSeasonId() {
            copyOnWrite();
            instance.clearSeasonId();
            return this;
        }

        /**
         * <code>int64 epid = 9;</code>
         * @return The epid.
         */
        @Override
        public long getEpid() {
            return instance.getEpid();
        }
        /**
         * <code>int64 epid = 9;</code>
         * @param value The epid to set.
         * @return This builder for chaining.
         */
        public Builder setEpid(long value) {
            copyOnWrite();
            instance.setEpid(value);
            return this;
        }
        /**
         * <code>int64 epid = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearEpid() {
            copyOnWrite();
            instance.clearEpid();
            return this;
        }

        /**
         * <code>int64 aid = 10;</code>
         * @return The aid.
         */
        @Override
        public long getAid() {
            return instance.getAid();
        }
        /**
         * <code>int64 aid = 10;</code>
         * @param value The aid to set.
         * @return This builder for chaining.
         */
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }
        /**
         * <code>int64 aid = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        /**
         * <code>MediaType media_type = 11;</code>
         * @return The enum numeric value on the wire for mediaType.
         */
        @Override
        public int getMediaTypeValue() {
            return instance.getMediaTypeValue();
        }
        /**
         * <code>MediaType media_type = 11;</code>
         * @param value The enum numeric value on the wire for mediaType to set.
         * @return This builder for chaining.
         */
        public Builder setMediaTypeValue(int value) {
            copyOnWrite();
            instance.setMediaTypeValue(value);
            return this;
        }
        /**
         * <code>MediaType media_type = 11;</code>
         * @return The mediaType.
         */
        @Override
        public MediaType getMediaType() {
            return instance.getMediaType();
        }
        /**
         * <code>MediaType media_type = 11;</code>
         * @param value The mediaType to set.
         * @return This builder for chaining.
         */
        public Builder setMediaType(MediaType value) {
            copyOnWrite();
            instance.setMediaType(value);
            return this;
        }
        /**
         * <code>MediaType media_type = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearMediaType() {
            copyOnWrite();
            instance.clearMediaType();
            return this;
        }

        /**
         * <code>VideoSubType sub_type = 12;</code>
         * @return The enum numeric value on the wire for subType.
         */
        @Override
        public int getSubTypeValue() {
            return instance.getSubTypeValue();
        }
        /**
         * <code>VideoSubType sub_type = 12;</code>
         * @param value The enum numeric value on the wire for subType to set.
         * @return This builder for chaining.
         */
        public Builder setSubTypeValue(int value) {
            copyOnWrite();
            instance.setSubTypeValue(value);
            return this;
        }
        /**
         * <code>VideoSubType sub_type = 12;</code>
         * @return The subType.
         */
        @Override
        public VideoSubType getSubType() {
            return instance.getSubType();
        }
        /**
         * <code>VideoSubType sub_type = 12;</code>
         * @param value The subType to set.
         * @return This builder for chaining.
         */
        public Builder setSubType(VideoSubType value) {
            copyOnWrite();
            instance.setSubType(value);
            return this;
        }
        /**
         * <code>VideoSubType sub_type = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearSubType() {
            copyOnWrite();
            instance.clearSubType();
            return this;
        }

        /**
         * <code>int32 is_preview = 13;</code>
         * @return The isPreview.
         */
        @Override
        public int getIsPreview() {
            return instance.getIsPreview();
        }
        /**
         * <code>int32 is_preview = 13;</code>
         * @param value The isPreview to set.
         * @return This builder for chaining.
         */
        public Builder setIsPreview(int value) {
            copyOnWrite();
            instance.setIsPreview(value);
            return this;
        }
        /**
         * <code>int32 is_preview = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsPreview() {
            copyOnWrite();
            instance.clearIsPreview();
            return this;
        }

        /**
         * <pre>
         * 分辨率
         * </pre>
         *
         * <code>Dimension dimension = 14;</code>
         */
        @Override
        public boolean hasDimension() {
            return instance.hasDimension();
        }
        /**
         * <pre>
         * 分辨率
         * </pre>
         *
         * <code>Dimension dimension = 14;</code>
         * @return The dimension.
         */
        @Override
        public Dimension getDimension() {
            return instance.getDimension();
        }
        /**
         * <pre>
         * 分辨率
         * </pre>
         *
         * <code>Dimension dimension = 14;</code>
         */
        public Builder setDimension(Dimension value) {
            copyOnWrite();
            instance.setDimension(value);
            return this;
            }
        /**
         * <pre>
         * 分辨率
         * </pre>
         *
         * <code>Dimension dimension = 14;</code>
         */
        public Builder setDimension(
                Dimension.Builder builderForValue) {
            copyOnWrite();
            instance.setDimension(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 分辨率
         * </pre>
         *
         * <code>Dimension dimension = 14;</code>
         */
        public Builder mergeDimension(Dimension value) {
            copyOnWrite();
            instance.mergeDimension(value);
            return this;
        }
        /**
         * <pre>
         * 分辨率
         * </pre>
         *
         * <code>Dimension dimension = 14;</code>
         */
        public Builder clearDimension() {  copyOnWrite();
            instance.clearDimension();
            return this;}

        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        @Override
        public List<VideoBadge> getBadgeList() {
            return Collections.unmodifiableList(
                    instance.getBadgeList());
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        @Override
        public int getBadgeCount() {
            return instance.getBadgeCount();
        }/**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        @Override
        public VideoBadge getBadge(int index) {
            return instance.getBadge(index);
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder setBadge(
                int index, VideoBadge value) {
            copyOnWrite();
            instance.setBadge(index, value);
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder setBadge(
                int index, VideoBadge.Builder builderForValue) {
            copyOnWrite();
            instance.setBadge(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder addBadge(VideoBadge value) {
            copyOnWrite();
            instance.addBadge(value);
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder addBadge(
                int index, VideoBadge value) {
            copyOnWrite();
            instance.addBadge(index, value);
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder addBadge(
                VideoBadge.Builder builderForValue) {
            copyOnWrite();
            instance.addBadge(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder addBadge(
                int index, VideoBadge.Builder builderForValue) {
            copyOnWrite();
            instance.addBadge(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder addAllBadge(
                Iterable<? extends VideoBadge> values) {
            copyOnWrite();
            instance.addAllBadge(values);
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder clearBadge() {
            copyOnWrite();
            instance.clearBadge();
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>repeated VideoBadge badge = 15;</code>
         */
        public Builder removeBadge(int index) {
            copyOnWrite();
            instance.removeBadge(index);
            return this;
        }

        /**
         * <pre>
         * 是否可以观看
         * </pre>
         *
         * <code>int32 can_play = 16;</code>
         * @return The canPlay.
         */
        @Override
        public int getCanPlay() {
            return instance.getCanPlay();
        }
        /**
         * <pre>
         * 是否可以观看
         * </pre>
         *
         * <code>int32 can_play = 16;</code>
         * @param value The canPlay to set.
         * @return This builder for chaining.
         */
        public Builder setCanPlay(int value) {
            copyOnWrite();
            instance.setCanPlay(value);
            return this;
        }
        /**
         * <pre>
         * 是否可以观看
         * </pre>
         *
         * <code>int32 can_play = 16;</code>
         * @return This builder for chaining.
         */
        public Builder clearCanPlay() {
            copyOnWrite();
            instance.clearCanPlay();
            return this;
        }

        /**
         * <pre>
         * 番剧信息
         * </pre>
         *
         * <code>PGCSeason season = 17;</code>
         */
        @Override
        public boolean hasSeason() {
            return instance.hasSeason();
        }
        /**
         * <pre>
         * 番剧信息
         * </pre>
         *
         * <code>PGCSeason season = 17;</code>
         * @return The season.
         */
        @Override
        public PGCSeason getSeason() {
            return instance.getSeason();
        }
        /**
         * <pre>
         * 番剧信息
         * </pre>
         *
         * <code>PGCSeason season = 17;</code>
         */
        public Builder setSeason(PGCSeason value) {
            copyOnWrite();
            instance.setSeason(value);
            return this;
            }
        /**
         * <pre>
         * 番剧信息
         * </pre>
         *
         * <code>PGCSeason season = 17;</code>
         */
        public Builder setSeason(
                PGCSeason.Builder builderForValue) {
            copyOnWrite();
            instance.setSeason(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 番剧信息
         * </pre>
         *
         * <code>PGCSeason season = 17;</code>
         */
        public Builder mergeSeason(PGCSeason value) {
            copyOnWrite();
            instance.mergeSeason(value);
            return this;
        }
        /**
         * <pre>
         * 番剧信息
         * </pre>
         *
         * <code>PGCSeason season = 17;</code>
         */
        public Builder clearSeason() {  copyOnWrite();
            instance.clearSeason();
            return this;}

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CardPGC();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "title_",
                        "cover_",
                        "uri_",
                        "coverLeftText1_",
                        "coverLeftText2_",
                        "coverLeftText3_",
                        "cid_",
                        "seasonId_",
                        "epid_",
                        "aid_",
                        "mediaType_",
                        "subType_",
                        "isPreview_",
                        "dimension_",
                        "badge_",
                        VideoBadge.class,
                        "canPlay_",
                        "season_",
                };
                String info =
                        "\u0000\u0011\u0000\u0000\u0001\u0011\u0011\u0000\u0001\u0000\u0001\u0208\u0002"
                                + "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0002\t\u0002"
                                + "\n\u0002\u000b\f\f\f\r\u0004\u000e\t\u000f\u001b\u0010\u0004\u0011\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<CardPGC> parser = PARSER;
                if (parser == null) {
                    synchronized (CardPGC.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CardPGC>(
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


    private static final CardPGC DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CardPGC();
        GeneratedMessageLite.registerDefaultInstance(
                CardPGC.class, DEFAULT_INSTANCE);
    }

    public static CardPGC getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CardPGC> PARSER;

    public static Parser<CardPGC> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
