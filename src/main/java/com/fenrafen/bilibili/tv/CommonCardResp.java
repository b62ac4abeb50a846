package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

import java.nio.ByteBuffer;
import java.util.List;

public final class CommonCardResp extends
        GeneratedMessageLite<
                CommonCardResp, CommonCardResp.Builder> implements
        CommonCardRespOrBuilder {
    private CommonCardResp() {
        title_ = "";
        hoverTitle_ = "";
        subtitle_ = "";
        subtitle2_ = "";
        hoverSubtitle_ = "";
        horizontalUrl_ = "";
        verticalUrl_ = "";
        desc_ = "";
        jumps_ = emptyProtobufList();
        labels_ = emptyProtobufList();
        schema_ = "";
        highLight_ = emptyProtobufList();
        recommendSceneCardStr_ = "";
        playScenePageStr_ = "";
        playSceneCardStr_ = "";
    }
    public static final int CARD_TYPE_FIELD_NUMBER = 1;
    private long cardType_;
    /**
     * <pre>
     *卡片类型
     * </pre>
     *
     * <code>int64 card_type = 1;</code>
     */
    @Override
    public long getCardType() {
        return cardType_;
    }
    /**
     * <pre>
     *卡片类型
     * </pre>
     *
     * <code>int64 card_type = 1;</code>
     */
    private void setCardType(long value) {

        cardType_ = value;
    }
    /**
     * <pre>
     *卡片类型
     * </pre>
     *
     * <code>int64 card_type = 1;</code>
     */
    private void clearCardType() {

        cardType_ = 0L;
    }

    public static final int CARD_FROM_FIELD_NUMBER = 2;
    private long cardFrom_;
    /**
     * <pre>
     *卡片来源类型
     * </pre>
     *
     * <code>int64 card_from = 2;</code>
     */
    @Override
    public long getCardFrom() {
        return cardFrom_;
    }
    /**
     * <pre>
     *卡片来源类型
     * </pre>
     *
     * <code>int64 card_from = 2;</code>
     */
    private void setCardFrom(long value) {

        cardFrom_ = value;
    }
    /**
     * <pre>
     *卡片来源类型
     * </pre>
     *
     * <code>int64 card_from = 2;</code>
     */
    private void clearCardFrom() {

        cardFrom_ = 0L;
    }

    public static final int ATTRIBUTE_FIELD_NUMBER = 3;
    private int attribute_;
    /**
     * <pre>
     *卡片属性
     * </pre>
     *
     * <code>int32 attribute = 3;</code>
     */
    @Override
    public int getAttribute() {
        return attribute_;
    }
    /**
     * <pre>
     *卡片属性
     * </pre>
     *
     * <code>int32 attribute = 3;</code>
     */
    private void setAttribute(int value) {

        attribute_ = value;
    }
    /**
     * <pre>
     *卡片属性
     * </pre>
     *
     * <code>int32 attribute = 3;</code>
     */
    private void clearAttribute() {

        attribute_ = 0;
    }

    public static final int CARD_ID_FIELD_NUMBER = 4;
    private long cardId_;
    /**
     * <pre>
     *卡片id
     * </pre>
     *
     * <code>int64 card_id = 4;</code>
     */
    @Override
    public long getCardId() {
        return cardId_;
    }
    /**
     * <pre>
     *卡片id
     * </pre>
     *
     * <code>int64 card_id = 4;</code>
     */
    private void setCardId(long value) {

        cardId_ = value;
    }
    /**
     * <pre>
     *卡片id
     * </pre>
     *
     * <code>int64 card_id = 4;</code>
     */
    private void clearCardId() {

        cardId_ = 0L;
    }

    public static final int TITLE_FIELD_NUMBER = 5;
    private String title_;
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 5;</code>
     */
    @Override
    public String getTitle() {
        return title_;
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 5;</code>
     */
    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 5;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }
    /**
     * <pre>
     *标题
     * </pre>
     *
     * <code>string title = 5;</code>
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    public static final int HOVER_TITLE_FIELD_NUMBER = 6;
    private String hoverTitle_;
    /**
     * <pre>
     *hover标题
     * </pre>
     *
     * <code>string hover_title = 6;</code>
     */
    @Override
    public String getHoverTitle() {
        return hoverTitle_;
    }
    /**
     * <pre>
     *hover标题
     * </pre>
     *
     * <code>string hover_title = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getHoverTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(hoverTitle_);
    }
    /**
     * <pre>
     *hover标题
     * </pre>
     *
     * <code>string hover_title = 6;</code>
     */
    private void setHoverTitle(
            String value) {
        value.getClass();

        hoverTitle_ = value;
    }
    /**
     * <pre>
     *hover标题
     * </pre>
     *
     * <code>string hover_title = 6;</code>
     */
    private void clearHoverTitle() {

        hoverTitle_ = getDefaultInstance().getHoverTitle();
    }
    /**
     * <pre>
     *hover标题
     * </pre>
     *
     * <code>string hover_title = 6;</code>
     */
    private void setHoverTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        hoverTitle_ = value.toStringUtf8();
    }

    public static final int SUBTITLE_FIELD_NUMBER = 7;
    private String subtitle_;
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string subtitle = 7;</code>
     */
    @Override
    public String getSubtitle() {
        return subtitle_;
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string subtitle = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSubtitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(subtitle_);
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string subtitle = 7;</code>
     */
    private void setSubtitle(
            String value) {
        value.getClass();

        subtitle_ = value;
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string subtitle = 7;</code>
     */
    private void clearSubtitle() {

        subtitle_ = getDefaultInstance().getSubtitle();
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string subtitle = 7;</code>
     */
    private void setSubtitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        subtitle_ = value.toStringUtf8();
    }

    public static final int SUBTITLE2_FIELD_NUMBER = 8;
    private String subtitle2_;
    /**
     * <pre>
     *副标题2
     * </pre>
     *
     * <code>string subtitle2 = 8;</code>
     */
    @Override
    public String getSubtitle2() {
        return subtitle2_;
    }
    /**
     * <pre>
     *副标题2
     * </pre>
     *
     * <code>string subtitle2 = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSubtitle2Bytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(subtitle2_);
    }
    /**
     * <pre>
     *副标题2
     * </pre>
     *
     * <code>string subtitle2 = 8;</code>
     */
    private void setSubtitle2(
            String value) {
        value.getClass();

        subtitle2_ = value;
    }
    /**
     * <pre>
     *副标题2
     * </pre>
     *
     * <code>string subtitle2 = 8;</code>
     */
    private void clearSubtitle2() {

        subtitle2_ = getDefaultInstance().getSubtitle2();
    }
    /**
     * <pre>
     *副标题2
     * </pre>
     *
     * <code>string subtitle2 = 8;</code>
     */
    private void setSubtitle2Bytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        subtitle2_ = value.toStringUtf8();
    }

    public static final int HOVER_SUBTITLE_FIELD_NUMBER = 9;
    private String hoverSubtitle_;
    /**
     * <pre>
     *hover副标题
     * </pre>
     *
     * <code>string hover_subtitle = 9;</code>
     */
    @Override
    public String getHoverSubtitle() {
        return hoverSubtitle_;
    }
    /**
     * <pre>
     *hover副标题
     * </pre>
     *
     * <code>string hover_subtitle = 9;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getHoverSubtitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(hoverSubtitle_);
    }
    /**
     * <pre>
     *hover副标题
     * </pre>
     *
     * <code>string hover_subtitle = 9;</code>
     */
    private void setHoverSubtitle(
            String value) {
        value.getClass();

        hoverSubtitle_ = value;
    }
    /**
     * <pre>
     *hover副标题
     * </pre>
     *
     * <code>string hover_subtitle = 9;</code>
     */
    private void clearHoverSubtitle() {

        hoverSubtitle_ = getDefaultInstance().getHoverSubtitle();
    }
    /**
     * <pre>
     *hover副标题
     * </pre>
     *
     * <code>string hover_subtitle = 9;</code>
     */
    private void setHoverSubtitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        hoverSubtitle_ = value.toStringUtf8();
    }

    public static final int HORIZONTAL_URL_FIELD_NUMBER = 10;
    private String horizontalUrl_;
    /**
     * <pre>
     *横版图片
     * </pre>
     *
     * <code>string horizontal_url = 10;</code>
     */
    @Override
    public String getHorizontalUrl() {
        return horizontalUrl_;
    }
    /**
     * <pre>
     *横版图片
     * </pre>
     *
     * <code>string horizontal_url = 10;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getHorizontalUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(horizontalUrl_);
    }
    /**
     * <pre>
     *横版图片
     * </pre>
     *
     * <code>string horizontal_url = 10;</code>
     */
    private void setHorizontalUrl(
            String value) {
        value.getClass();

        horizontalUrl_ = value;
    }
    /**
     * <pre>
     *横版图片
     * </pre>
     *
     * <code>string horizontal_url = 10;</code>
     */
    private void clearHorizontalUrl() {

        horizontalUrl_ = getDefaultInstance().getHorizontalUrl();
    }
    /**
     * <pre>
     *横版图片
     * </pre>
     *
     * <code>string horizontal_url = 10;</code>
     */
    private void setHorizontalUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        horizontalUrl_ = value.toStringUtf8();
    }

    public static final int VERTICAL_URL_FIELD_NUMBER = 11;
    private String verticalUrl_;
    /**
     * <pre>
     *竖版图片
     * </pre>
     *
     * <code>string vertical_url = 11;</code>
     */
    @Override
    public String getVerticalUrl() {
        return verticalUrl_;
    }
    /**
     * <pre>
     *竖版图片
     * </pre>
     *
     * <code>string vertical_url = 11;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getVerticalUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(verticalUrl_);
    }
    /**
     * <pre>
     *竖版图片
     * </pre>
     *
     * <code>string vertical_url = 11;</code>
     */
    private void setVerticalUrl(
            String value) {
        value.getClass();

        verticalUrl_ = value;
    }
    /**
     * <pre>
     *竖版图片
     * </pre>
     *
     * <code>string vertical_url = 11;</code>
     */
    private void clearVerticalUrl() {

        verticalUrl_ = getDefaultInstance().getVerticalUrl();
    }
    /**
     * <pre>
     *竖版图片
     * </pre>
     *
     * <code>string vertical_url = 11;</code>
     */
    private void setVerticalUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        verticalUrl_ = value.toStringUtf8();
    }

    public static final int DESC_FIELD_NUMBER = 12;
    private String desc_;
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 12;</code>
     */
    @Override
    public String getDesc() {
        return desc_;
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 12;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getDescBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(desc_);
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 12;</code>
     */
    private void setDesc(
            String value) {
        value.getClass();

        desc_ = value;
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 12;</code>
     */
    private void clearDesc() {

        desc_ = getDefaultInstance().getDesc();
    }
    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 12;</code>
     */
    private void setDescBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        desc_ = value.toStringUtf8();
    }

    public static final int WATCH_PROGRESS_FIELD_NUMBER = 13;
    private WatchProgressV2 watchProgress_;
    @Override
    public boolean hasWatchProgress() {
        return watchProgress_ != null;
    }

    /**
     * <pre>
     * 播放进度
     * </pre>
     *
     * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
     */
    @Override
    public WatchProgressV2 getWatchProgress() {
        return watchProgress_ == null ? WatchProgressV2.getDefaultInstance() : watchProgress_;
    }
    /**
     * <pre>
     * 播放进度
     * </pre>
     *
     * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
     */
    private void setWatchProgress(WatchProgressV2 value) {
        value.getClass();
        watchProgress_ = value;

    }
    /**
     * <pre>
     * 播放进度
     * </pre>
     *
     * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
     */
    private void mergeWatchProgress(WatchProgressV2 value) {
        value.getClass();
        if (watchProgress_ != null &&
                watchProgress_ != WatchProgressV2.getDefaultInstance()) {
            watchProgress_ =
                    WatchProgressV2.newBuilder(watchProgress_).mergeFrom(value).buildPartial();
        } else {
            watchProgress_ = value;
        }

    }
    /**
     * <pre>
     * 播放进度
     * </pre>
     *
     * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
     */
    private void clearWatchProgress() {
        watchProgress_ = null;

    }

    public static final int CATALOG_FIELD_NUMBER = 14;
    private Catalog catalog_;
    @Override
    public boolean hasCatalog() {
        return catalog_ != null;
    }

    /**
     * <code>.bilibili.tv.Catalog catalog = 14;</code>
     */
    @Override
    public Catalog getCatalog() {
        return catalog_ == null ? Catalog.getDefaultInstance() : catalog_;
    }
    /**
     * <code>.bilibili.tv.Catalog catalog = 14;</code>
     */
    private void setCatalog(Catalog value) {
        value.getClass();
        catalog_ = value;

    }
    /**
     * <code>.bilibili.tv.Catalog catalog = 14;</code>
     */
    private void mergeCatalog(Catalog value) {
        value.getClass();
        if (catalog_ != null &&
                catalog_ != Catalog.getDefaultInstance()) {
            catalog_ =
                    Catalog.newBuilder(catalog_).mergeFrom(value).buildPartial();
        } else {
            catalog_ = value;
        }

    }
    /**
     * <code>.bilibili.tv.Catalog catalog = 14;</code>
     */
    private void clearCatalog() {
        catalog_ = null;

    }

    public static final int JUMPS_FIELD_NUMBER = 15;
    private com.google.protobuf.Internal.ProtobufList<Jumps> jumps_;
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    @Override
    public List<Jumps> getJumpsList() {
        return jumps_;
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    public List<? extends JumpsOrBuilder>
    getJumpsOrBuilderList() {
        return jumps_;
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    @Override
    public int getJumpsCount() {
        return jumps_.size();
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    @Override
    public Jumps getJumps(int index) {
        return jumps_.get(index);
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    public JumpsOrBuilder getJumpsOrBuilder(
            int index) {
        return jumps_.get(index);
    }
    private void ensureJumpsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Jumps> tmp = jumps_;
        if (!tmp.isModifiable()) {
            jumps_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    private void setJumps(
            int index, Jumps value) {
        value.getClass();
        ensureJumpsIsMutable();
        jumps_.set(index, value);
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    private void addJumps(Jumps value) {
        value.getClass();
        ensureJumpsIsMutable();
        jumps_.add(value);
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    private void addJumps(
            int index, Jumps value) {
        value.getClass();
        ensureJumpsIsMutable();
        jumps_.add(index, value);
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    private void addAllJumps(
            Iterable<? extends Jumps> values) {
        ensureJumpsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, jumps_);
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    private void clearJumps() {
        jumps_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 卡片页面-跳转相关信息
     * </pre>
     *
     * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
     */
    private void removeJumps(int index) {
        ensureJumpsIsMutable();
        jumps_.remove(index);
    }

    public static final int CORNERMARK_FIELD_NUMBER = 16;
    private Labels cornermark_;
    @Override
    public boolean hasCornermark() {
        return cornermark_ != null;
    }

    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.tv.Labels cornermark = 16;</code>
     */
    @Override
    public Labels getCornermark() {
        return cornermark_ == null ? Labels.getDefaultInstance() : cornermark_;
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.tv.Labels cornermark = 16;</code>
     */
    private void setCornermark(Labels value) {
        value.getClass();
        cornermark_ = value;

    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.tv.Labels cornermark = 16;</code>
     */
    private void mergeCornermark(Labels value) {
        value.getClass();
        if (cornermark_ != null &&
                cornermark_ != Labels.getDefaultInstance()) {
            cornermark_ =
                    Labels.newBuilder(cornermark_).mergeFrom(value).buildPartial();
        } else {
            cornermark_ = value;
        }

    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.tv.Labels cornermark = 16;</code>
     */
    private void clearCornermark() {
        cornermark_ = null;

    }

    public static final int LABELS_FIELD_NUMBER = 17;
    private com.google.protobuf.Internal.ProtobufList<Labels> labels_;
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    @Override
    public List<Labels> getLabelsList() {
        return labels_;
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    public List<? extends LabelsOrBuilder>
    getLabelsOrBuilderList() {
        return labels_;
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    @Override
    public int getLabelsCount() {
        return labels_.size();
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    @Override
    public Labels getLabels(int index) {
        return labels_.get(index);
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    public LabelsOrBuilder getLabelsOrBuilder(
            int index) {
        return labels_.get(index);
    }
    private void ensureLabelsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Labels> tmp = labels_;
        if (!tmp.isModifiable()) {
            labels_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    private void setLabels(
            int index, Labels value) {
        value.getClass();
        ensureLabelsIsMutable();
        labels_.set(index, value);
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    private void addLabels(Labels value) {
        value.getClass();
        ensureLabelsIsMutable();
        labels_.add(value);
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    private void addLabels(
            int index, Labels value) {
        value.getClass();
        ensureLabelsIsMutable();
        labels_.add(index, value);
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    private void addAllLabels(
            Iterable<? extends Labels> values) {
        ensureLabelsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, labels_);
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    private void clearLabels() {
        labels_ = emptyProtobufList();
    }
    /**
     * <pre>
     * 自定义角标
     * </pre>
     *
     * <code>repeated .bilibili.tv.Labels labels = 17;</code>
     */
    private void removeLabels(int index) {
        ensureLabelsIsMutable();
        labels_.remove(index);
    }

    public static final int UPLOADER_FIELD_NUMBER = 18;
    private Uploader uploader_;
    @Override
    public boolean hasUploader() {
        return uploader_ != null;
    }

    /**
     * <pre>
     * 上传者
     * </pre>
     *
     * <code>.bilibili.tv.Uploader uploader = 18;</code>
     */
    @Override
    public Uploader getUploader() {
        return uploader_ == null ? Uploader.getDefaultInstance() : uploader_;
    }
    /**
     * <pre>
     * 上传者
     * </pre>
     *
     * <code>.bilibili.tv.Uploader uploader = 18;</code>
     */
    private void setUploader(Uploader value) {
        value.getClass();
        uploader_ = value;

    }
    /**
     * <pre>
     * 上传者
     * </pre>
     *
     * <code>.bilibili.tv.Uploader uploader = 18;</code>
     */
    private void mergeUploader(Uploader value) {
        value.getClass();
        if (uploader_ != null &&
                uploader_ != Uploader.getDefaultInstance()) {
            uploader_ =
                    Uploader.newBuilder(uploader_).mergeFrom(value).buildPartial();
        } else {
            uploader_ = value;
        }

    }
    /**
     * <pre>
     * 上传者
     * </pre>
     *
     * <code>.bilibili.tv.Uploader uploader = 18;</code>
     */
    private void clearUploader() {
        uploader_ = null;

    }

    public static final int PAYMENT_FIELD_NUMBER = 19;
    private PaymentV2 payment_;
    @Override
    public boolean hasPayment() {
        return payment_ != null;
    }

    /**
     * <pre>
     *付费信息
     * </pre>
     *
     * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
     */
    @Override
    public PaymentV2 getPayment() {
        return payment_ == null ? PaymentV2.getDefaultInstance() : payment_;
    }
    /**
     * <pre>
     *付费信息
     * </pre>
     *
     * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
     */
    private void setPayment(PaymentV2 value) {
        value.getClass();
        payment_ = value;

    }
    /**
     * <pre>
     *付费信息
     * </pre>
     *
     * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
     */
    private void mergePayment(PaymentV2 value) {
        value.getClass();
        if (payment_ != null &&
                payment_ != PaymentV2.getDefaultInstance()) {
            payment_ =
                    PaymentV2.newBuilder(payment_).mergeFrom(value).buildPartial();
        } else {
            payment_ = value;
        }

    }
    /**
     * <pre>
     *付费信息
     * </pre>
     *
     * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
     */
    private void clearPayment() {
        payment_ = null;

    }

    public static final int AUTO_PLAY_FIELD_NUMBER = 20;
    private AutoPlay autoPlay_;
    @Override
    public boolean hasAutoPlay() {
        return autoPlay_ != null;
    }

    /**
     * <pre>
     * 自动播放
     * </pre>
     *
     * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
     */
    @Override
    public AutoPlay getAutoPlay() {
        return autoPlay_ == null ? AutoPlay.getDefaultInstance() : autoPlay_;
    }
    /**
     * <pre>
     * 自动播放
     * </pre>
     *
     * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
     */
    private void setAutoPlay(AutoPlay value) {
        value.getClass();
        autoPlay_ = value;

    }
    /**
     * <pre>
     * 自动播放
     * </pre>
     *
     * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
     */
    private void mergeAutoPlay(AutoPlay value) {
        value.getClass();
        if (autoPlay_ != null &&
                autoPlay_ != AutoPlay.getDefaultInstance()) {
            autoPlay_ =
                    AutoPlay.newBuilder(autoPlay_).mergeFrom(value).buildPartial();
        } else {
            autoPlay_ = value;
        }

    }
    /**
     * <pre>
     * 自动播放
     * </pre>
     *
     * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
     */
    private void clearAutoPlay() {
        autoPlay_ = null;

    }

    public static final int CHEESE_EXT_FIELD_NUMBER = 21;
    private CheeseExt cheeseExt_;
    @Override
    public boolean hasCheeseExt() {
        return cheeseExt_ != null;
    }

    /**
     * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
     */
    @Override
    public CheeseExt getCheeseExt() {
        return cheeseExt_ == null ? CheeseExt.getDefaultInstance() : cheeseExt_;
    }
    /**
     * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
     */
    private void setCheeseExt(CheeseExt value) {
        value.getClass();
        cheeseExt_ = value;

    }
    /**
     * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
     */
    private void mergeCheeseExt(CheeseExt value) {
        value.getClass();
        if (cheeseExt_ != null &&
                cheeseExt_ != CheeseExt.getDefaultInstance()) {
            cheeseExt_ =
                    CheeseExt.newBuilder(cheeseExt_).mergeFrom(value).buildPartial();
        } else {
            cheeseExt_ = value;
        }

    }
    /**
     * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
     */
    private void clearCheeseExt() {
        cheeseExt_ = null;

    }

    public static final int PGC_EXT_FIELD_NUMBER = 22;
    private PgcExt pgcExt_;
    @Override
    public boolean hasPgcExt() {
        return pgcExt_ != null;
    }

    /**
     * <pre>
     * PGC
     * </pre>
     *
     * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
     */
    @Override
    public PgcExt getPgcExt() {
        return pgcExt_ == null ? PgcExt.getDefaultInstance() : pgcExt_;
    }
    /**
     * <pre>
     * PGC
     * </pre>
     *
     * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
     */
    private void setPgcExt(PgcExt value) {
        value.getClass();
        pgcExt_ = value;

    }
    /**
     * <pre>
     * PGC
     * </pre>
     *
     * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
     */
    private void mergePgcExt(PgcExt value) {
        value.getClass();
        if (pgcExt_ != null &&
                pgcExt_ != PgcExt.getDefaultInstance()) {
            pgcExt_ =
                    PgcExt.newBuilder(pgcExt_).mergeFrom(value).buildPartial();
        } else {
            pgcExt_ = value;
        }

    }
    /**
     * <pre>
     * PGC
     * </pre>
     *
     * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
     */
    private void clearPgcExt() {
        pgcExt_ = null;

    }

    public static final int UGC_EXT_FIELD_NUMBER = 23;
    private UgcExt ugcExt_;
    @Override
    public boolean hasUgcExt() {
        return ugcExt_ != null;
    }

    /**
     * <pre>
     * UGC
     * </pre>
     *
     * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
     */
    @Override
    public UgcExt getUgcExt() {
        return ugcExt_ == null ? UgcExt.getDefaultInstance() : ugcExt_;
    }
    /**
     * <pre>
     * UGC
     * </pre>
     *
     * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
     */
    private void setUgcExt(UgcExt value) {
        value.getClass();
        ugcExt_ = value;

    }
    /**
     * <pre>
     * UGC
     * </pre>
     *
     * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
     */
    private void mergeUgcExt(UgcExt value) {
        value.getClass();
        if (ugcExt_ != null &&
                ugcExt_ != UgcExt.getDefaultInstance()) {
            ugcExt_ =
                    UgcExt.newBuilder(ugcExt_).mergeFrom(value).buildPartial();
        } else {
            ugcExt_ = value;
        }

    }
    /**
     * <pre>
     * UGC
     * </pre>
     *
     * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
     */
    private void clearUgcExt() {
        ugcExt_ = null;

    }

    public static final int LIVE_EXT_FIELD_NUMBER = 24;
    private LiveExt liveExt_;
    @Override
    public boolean hasLiveExt() {
        return liveExt_ != null;
    }

    /**
     * <pre>
     * 直播
     * </pre>
     *
     * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
     */
    @Override
    public LiveExt getLiveExt() {
        return liveExt_ == null ? LiveExt.getDefaultInstance() : liveExt_;
    }
    /**
     * <pre>
     * 直播
     * </pre>
     *
     * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
     */
    private void setLiveExt(LiveExt value) {
        value.getClass();
        liveExt_ = value;

    }
    /**
     * <pre>
     * 直播
     * </pre>
     *
     * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
     */
    private void mergeLiveExt(LiveExt value) {
        value.getClass();
        if (liveExt_ != null &&
                liveExt_ != LiveExt.getDefaultInstance()) {
            liveExt_ =
                    LiveExt.newBuilder(liveExt_).mergeFrom(value).buildPartial();
        } else {
            liveExt_ = value;
        }

    }
    /**
     * <pre>
     * 直播
     * </pre>
     *
     * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
     */
    private void clearLiveExt() {
        liveExt_ = null;

    }

    public static final int AD_EXT_FIELD_NUMBER = 25;
    private AdExtra adExt_;
    @Override
    public boolean hasAdExt() {
        return adExt_ != null;
    }

    /**
     * <pre>
     * 广告 
     * </pre>
     *
     * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
     */
    @Override
    public AdExtra getAdExt() {
        return adExt_ == null ? AdExtra.getDefaultInstance() : adExt_;
    }
    /**
     * <pre>
     * 广告 
     * </pre>
     *
     * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
     */
    private void setAdExt(AdExtra value) {
        value.getClass();
        adExt_ = value;

    }
    /**
     * <pre>
     * 广告 
     * </pre>
     *
     * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
     */
    private void mergeAdExt(AdExtra value) {
        value.getClass();
        if (adExt_ != null &&
                adExt_ != AdExtra.getDefaultInstance()) {
            adExt_ =
                    AdExtra.newBuilder(adExt_).mergeFrom(value).buildPartial();
        } else {
            adExt_ = value;
        }

    }
    /**
     * <pre>
     * 广告 
     * </pre>
     *
     * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
     */
    private void clearAdExt() {
        adExt_ = null;

    }

    public static final int ESPORT_EXT_FIELD_NUMBER = 26;
    private EsportExt esportExt_;
    @Override
    public boolean hasEsportExt() {
        return esportExt_ != null;
    }

    /**
     * <pre>
     * esport
     * </pre>
     *
     * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
     */
    @Override
    public EsportExt getEsportExt() {
        return esportExt_ == null ? EsportExt.getDefaultInstance() : esportExt_;
    }
    /**
     * <pre>
     * esport
     * </pre>
     *
     * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
     */
    private void setEsportExt(EsportExt value) {
        value.getClass();
        esportExt_ = value;

    }
    /**
     * <pre>
     * esport
     * </pre>
     *
     * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
     */
    private void mergeEsportExt(EsportExt value) {
        value.getClass();
        if (esportExt_ != null &&
                esportExt_ != EsportExt.getDefaultInstance()) {
            esportExt_ =
                    EsportExt.newBuilder(esportExt_).mergeFrom(value).buildPartial();
        } else {
            esportExt_ = value;
        }

    }
    /**
     * <pre>
     * esport
     * </pre>
     *
     * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
     */
    private void clearEsportExt() {
        esportExt_ = null;

    }

    public static final int SERIAL_EXT_FIELD_NUMBER = 27;
    private SerialExt serialExt_;
    @Override
    public boolean hasSerialExt() {
        return serialExt_ != null;
    }

    /**
     * <pre>
     * 专辑
     * </pre>
     *
     * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
     */
    @Override
    public SerialExt getSerialExt() {
        return serialExt_ == null ? SerialExt.getDefaultInstance() : serialExt_;
    }
    /**
     * <pre>
     * 专辑
     * </pre>
     *
     * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
     */
    private void setSerialExt(SerialExt value) {
        value.getClass();
        serialExt_ = value;

    }
    /**
     * <pre>
     * 专辑
     * </pre>
     *
     * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
     */
    private void mergeSerialExt(SerialExt value) {
        value.getClass();
        if (serialExt_ != null &&
                serialExt_ != SerialExt.getDefaultInstance()) {
            serialExt_ =
                    SerialExt.newBuilder(serialExt_).mergeFrom(value).buildPartial();
        } else {
            serialExt_ = value;
        }

    }
    /**
     * <pre>
     * 专辑
     * </pre>
     *
     * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
     */
    private void clearSerialExt() {
        serialExt_ = null;

    }

    public static final int MULTIPLE_PAGE_COUNT_FIELD_NUMBER = 28;
    private long multiplePageCount_;
    /**
     * <pre>
     *视频多p集合数量
     * </pre>
     *
     * <code>int64 multiple_page_count = 28;</code>
     */
    @Override
    public long getMultiplePageCount() {
        return multiplePageCount_;
    }
    /**
     * <pre>
     *视频多p集合数量
     * </pre>
     *
     * <code>int64 multiple_page_count = 28;</code>
     */
    private void setMultiplePageCount(long value) {

        multiplePageCount_ = value;
    }
    /**
     * <pre>
     *视频多p集合数量
     * </pre>
     *
     * <code>int64 multiple_page_count = 28;</code>
     */
    private void clearMultiplePageCount() {

        multiplePageCount_ = 0L;
    }

    public static final int SCHEMA_FIELD_NUMBER = 29;
    private String schema_;
    /**
     * <code>string schema = 29;</code>
     */
    @Override
    public String getSchema() {
        return schema_;
    }
    /**
     * <code>string schema = 29;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSchemaBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(schema_);
    }
    /**
     * <code>string schema = 29;</code>
     */
    private void setSchema(
            String value) {
        value.getClass();

        schema_ = value;
    }
    /**
     * <code>string schema = 29;</code>
     */
    private void clearSchema() {

        schema_ = getDefaultInstance().getSchema();
    }
    /**
     * <code>string schema = 29;</code>
     */
    private void setSchemaBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        schema_ = value.toStringUtf8();
    }

    public static final int RECOMMEND_SCENE_CARD_FIELD_NUMBER = 30;
    private SceneCard recommendSceneCard_;
    @Override
    public boolean hasRecommendSceneCard() {
        return recommendSceneCard_ != null;
    }

    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
     */
    @Override
    public SceneCard getRecommendSceneCard() {
        return recommendSceneCard_ == null ? SceneCard.getDefaultInstance() : recommendSceneCard_;
    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
     */
    private void setRecommendSceneCard(SceneCard value) {
        value.getClass();
        recommendSceneCard_ = value;

    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
     */
    private void mergeRecommendSceneCard(SceneCard value) {
        value.getClass();
        if (recommendSceneCard_ != null &&
                recommendSceneCard_ != SceneCard.getDefaultInstance()) {
            recommendSceneCard_ =
                    SceneCard.newBuilder(recommendSceneCard_).mergeFrom(value).buildPartial();
        } else {
            recommendSceneCard_ = value;
        }

    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
     */
    private void clearRecommendSceneCard() {
        recommendSceneCard_ = null;

    }

    public static final int USER_PROFILE_INTERNAL_TRACK_ID_FIELD_NUMBER = 31;
    private long userProfileInternalTrackId_;
    /**
     * <pre>
     * user profile内部追踪id
     * </pre>
     *
     * <code>int64 user_profile_internal_track_id = 31;</code>
     */
    @Override
    public long getUserProfileInternalTrackId() {
        return userProfileInternalTrackId_;
    }
    /**
     * <pre>
     * user profile内部追踪id
     * </pre>
     *
     * <code>int64 user_profile_internal_track_id = 31;</code>
     */
    private void setUserProfileInternalTrackId(long value) {

        userProfileInternalTrackId_ = value;
    }
    /**
     * <pre>
     * user profile内部追踪id
     * </pre>
     *
     * <code>int64 user_profile_internal_track_id = 31;</code>
     */
    private void clearUserProfileInternalTrackId() {

        userProfileInternalTrackId_ = 0L;
    }

    public static final int TOAST_FIELD_NUMBER = 32;
    private ViewToast toast_;
    @Override
    public boolean hasToast() {
        return toast_ != null;
    }

    /**
     * <pre>
     * toast
     * </pre>
     *
     * <code>.bilibili.tv.ViewToast toast = 32;</code>
     */
    @Override
    public ViewToast getToast() {
        return toast_ == null ? ViewToast.getDefaultInstance() : toast_;
    }
    /**
     * <pre>
     * toast
     * </pre>
     *
     * <code>.bilibili.tv.ViewToast toast = 32;</code>
     */
    private void setToast(ViewToast value) {
        value.getClass();
        toast_ = value;

    }
    /**
     * <pre>
     * toast
     * </pre>
     *
     * <code>.bilibili.tv.ViewToast toast = 32;</code>
     */
    private void mergeToast(ViewToast value) {
        value.getClass();
        if (toast_ != null &&
                toast_ != ViewToast.getDefaultInstance()) {
            toast_ =
                    ViewToast.newBuilder(toast_).mergeFrom(value).buildPartial();
        } else {
            toast_ = value;
        }

    }
    /**
     * <pre>
     * toast
     * </pre>
     *
     * <code>.bilibili.tv.ViewToast toast = 32;</code>
     */
    private void clearToast() {
        toast_ = null;

    }

    public static final int SEARCH_EXT_FIELD_NUMBER = 33;
    private SearchExt searchExt_;
    @Override
    public boolean hasSearchExt() {
        return searchExt_ != null;
    }

    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
     */
    @Override
    public SearchExt getSearchExt() {
        return searchExt_ == null ? SearchExt.getDefaultInstance() : searchExt_;
    }
    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
     */
    private void setSearchExt(SearchExt value) {
        value.getClass();
        searchExt_ = value;

    }
    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
     */
    private void mergeSearchExt(SearchExt value) {
        value.getClass();
        if (searchExt_ != null &&
                searchExt_ != SearchExt.getDefaultInstance()) {
            searchExt_ =
                    SearchExt.newBuilder(searchExt_).mergeFrom(value).buildPartial();
        } else {
            searchExt_ = value;
        }

    }
    /**
     * <pre>
     * 搜索
     * </pre>
     *
     * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
     */
    private void clearSearchExt() {
        searchExt_ = null;

    }

    public static final int SHARE_EXT_FIELD_NUMBER = 34;
    private ShareExt shareExt_;
    @Override
    public boolean hasShareExt() {
        return shareExt_ != null;
    }

    /**
     * <pre>
     * 分享按钮
     * </pre>
     *
     * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
     */
    @Override
    public ShareExt getShareExt() {
        return shareExt_ == null ? ShareExt.getDefaultInstance() : shareExt_;
    }
    /**
     * <pre>
     * 分享按钮
     * </pre>
     *
     * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
     */
    private void setShareExt(ShareExt value) {
        value.getClass();
        shareExt_ = value;

    }
    /**
     * <pre>
     * 分享按钮
     * </pre>
     *
     * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
     */
    private void mergeShareExt(ShareExt value) {
        value.getClass();
        if (shareExt_ != null &&
                shareExt_ != ShareExt.getDefaultInstance()) {
            shareExt_ =
                    ShareExt.newBuilder(shareExt_).mergeFrom(value).buildPartial();
        } else {
            shareExt_ = value;
        }

    }
    /**
     * <pre>
     * 分享按钮
     * </pre>
     *
     * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
     */
    private void clearShareExt() {
        shareExt_ = null;

    }

    public static final int OGV_COLLECTION_FIELD_NUMBER = 35;
    private OgvCollection ogvCollection_;
    @Override
    public boolean hasOgvCollection() {
        return ogvCollection_ != null;
    }

    /**
     * <pre>
     * OGV合集
     * </pre>
     *
     * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
     */
    @Override
    public OgvCollection getOgvCollection() {
        return ogvCollection_ == null ? OgvCollection.getDefaultInstance() : ogvCollection_;
    }
    /**
     * <pre>
     * OGV合集
     * </pre>
     *
     * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
     */
    private void setOgvCollection(OgvCollection value) {
        value.getClass();
        ogvCollection_ = value;

    }
    /**
     * <pre>
     * OGV合集
     * </pre>
     *
     * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
     */
    private void mergeOgvCollection(OgvCollection value) {
        value.getClass();
        if (ogvCollection_ != null &&
                ogvCollection_ != OgvCollection.getDefaultInstance()) {
            ogvCollection_ =
                    OgvCollection.newBuilder(ogvCollection_).mergeFrom(value).buildPartial();
        } else {
            ogvCollection_ = value;
        }

    }
    /**
     * <pre>
     * OGV合集
     * </pre>
     *
     * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
     */
    private void clearOgvCollection() {
        ogvCollection_ = null;

    }

    public static final int PLAY_SCENE_PAGE_FIELD_NUMBER = 36;
    private PlayScenePageViewV2 playScenePage_;
    @Override
    public boolean hasPlayScenePage() {
        return playScenePage_ != null;
    }

    /**
     * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
     */
    @Override
    public PlayScenePageViewV2 getPlayScenePage() {
        return playScenePage_ == null ? PlayScenePageViewV2.getDefaultInstance() : playScenePage_;
    }
    /**
     * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
     */
    private void setPlayScenePage(PlayScenePageViewV2 value) {
        value.getClass();
        playScenePage_ = value;

    }
    /**
     * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
     */
    private void mergePlayScenePage(PlayScenePageViewV2 value) {
        value.getClass();
        if (playScenePage_ != null &&
                playScenePage_ != PlayScenePageViewV2.getDefaultInstance()) {
            playScenePage_ =
                    PlayScenePageViewV2.newBuilder(playScenePage_).mergeFrom(value).buildPartial();
        } else {
            playScenePage_ = value;
        }

    }
    /**
     * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
     */
    private void clearPlayScenePage() {
        playScenePage_ = null;

    }

    public static final int PLAY_SCENE_CARD_FIELD_NUMBER = 37;
    private SceneCard playSceneCard_;
    @Override
    public boolean hasPlaySceneCard() {
        return playSceneCard_ != null;
    }

    /**
     * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
     */
    @Override
    public SceneCard getPlaySceneCard() {
        return playSceneCard_ == null ? SceneCard.getDefaultInstance() : playSceneCard_;
    }
    /**
     * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
     */
    private void setPlaySceneCard(SceneCard value) {
        value.getClass();
        playSceneCard_ = value;

    }
    /**
     * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
     */
    private void mergePlaySceneCard(SceneCard value) {
        value.getClass();
        if (playSceneCard_ != null &&
                playSceneCard_ != SceneCard.getDefaultInstance()) {
            playSceneCard_ =
                    SceneCard.newBuilder(playSceneCard_).mergeFrom(value).buildPartial();
        } else {
            playSceneCard_ = value;
        }

    }
    /**
     * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
     */
    private void clearPlaySceneCard() {
        playSceneCard_ = null;

    }

    public static final int HIGH_LIGHT_FIELD_NUMBER = 38;
    private com.google.protobuf.Internal.ProtobufList<HLRange> highLight_;
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    @Override
    public List<HLRange> getHighLightList() {
        return highLight_;
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    public List<? extends HLRangeOrBuilder>
    getHighLightOrBuilderList() {
        return highLight_;
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    @Override
    public int getHighLightCount() {
        return highLight_.size();
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    @Override
    public HLRange getHighLight(int index) {
        return highLight_.get(index);
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    public HLRangeOrBuilder getHighLightOrBuilder(
            int index) {
        return highLight_.get(index);
    }
    private void ensureHighLightIsMutable() {
        com.google.protobuf.Internal.ProtobufList<HLRange> tmp = highLight_;
        if (!tmp.isModifiable()) {
            highLight_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    private void setHighLight(
            int index, HLRange value) {
        value.getClass();
        ensureHighLightIsMutable();
        highLight_.set(index, value);
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    private void addHighLight(HLRange value) {
        value.getClass();
        ensureHighLightIsMutable();
        highLight_.add(value);
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    private void addHighLight(
            int index, HLRange value) {
        value.getClass();
        ensureHighLightIsMutable();
        highLight_.add(index, value);
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    private void addAllHighLight(
            Iterable<? extends HLRange> values) {
        ensureHighLightIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, highLight_);
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    private void clearHighLight() {
        highLight_ = emptyProtobufList();
    }
    /**
     * <pre>
     *需要高亮的区间
     * </pre>
     *
     * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
     */
    private void removeHighLight(int index) {
        ensureHighLightIsMutable();
        highLight_.remove(index);
    }

    public static final int INFOC_EXT_FIELD_NUMBER = 39;
    private InfocExt infocExt_;
    @Override
    public boolean hasInfocExt() {
        return infocExt_ != null;
    }

    /**
     * <pre>
     * infoc扩展
     * </pre>
     *
     * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
     */
    @Override
    public InfocExt getInfocExt() {
        return infocExt_ == null ? InfocExt.getDefaultInstance() : infocExt_;
    }
    /**
     * <pre>
     * infoc扩展
     * </pre>
     *
     * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
     */
    private void setInfocExt(InfocExt value) {
        value.getClass();
        infocExt_ = value;

    }
    /**
     * <pre>
     * infoc扩展
     * </pre>
     *
     * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
     */
    private void mergeInfocExt(InfocExt value) {
        value.getClass();
        if (infocExt_ != null &&
                infocExt_ != InfocExt.getDefaultInstance()) {
            infocExt_ =
                    InfocExt.newBuilder(infocExt_).mergeFrom(value).buildPartial();
        } else {
            infocExt_ = value;
        }

    }
    /**
     * <pre>
     * infoc扩展
     * </pre>
     *
     * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
     */
    private void clearInfocExt() {
        infocExt_ = null;

    }

    public static final int RECOMMEND_SCENE_CARD_STR_FIELD_NUMBER = 40;
    private String recommendSceneCardStr_;
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>string recommend_scene_card_str = 40;</code>
     */
    @Override
    public String getRecommendSceneCardStr() {
        return recommendSceneCardStr_;
    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>string recommend_scene_card_str = 40;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getRecommendSceneCardStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(recommendSceneCardStr_);
    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>string recommend_scene_card_str = 40;</code>
     */
    private void setRecommendSceneCardStr(
            String value) {
        value.getClass();

        recommendSceneCardStr_ = value;
    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>string recommend_scene_card_str = 40;</code>
     */
    private void clearRecommendSceneCardStr() {

        recommendSceneCardStr_ = getDefaultInstance().getRecommendSceneCardStr();
    }
    /**
     * <pre>
     * 推荐频道多场景view
     * </pre>
     *
     * <code>string recommend_scene_card_str = 40;</code>
     */
    private void setRecommendSceneCardStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        recommendSceneCardStr_ = value.toStringUtf8();
    }

    public static final int PLAY_SCENE_PAGE_STR_FIELD_NUMBER = 41;
    private String playScenePageStr_;
    /**
     * <code>string play_scene_page_str = 41;</code>
     */
    @Override
    public String getPlayScenePageStr() {
        return playScenePageStr_;
    }
    /**
     * <code>string play_scene_page_str = 41;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getPlayScenePageStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(playScenePageStr_);
    }
    /**
     * <code>string play_scene_page_str = 41;</code>
     */
    private void setPlayScenePageStr(
            String value) {
        value.getClass();

        playScenePageStr_ = value;
    }
    /**
     * <code>string play_scene_page_str = 41;</code>
     */
    private void clearPlayScenePageStr() {

        playScenePageStr_ = getDefaultInstance().getPlayScenePageStr();
    }
    /**
     * <code>string play_scene_page_str = 41;</code>
     */
    private void setPlayScenePageStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        playScenePageStr_ = value.toStringUtf8();
    }

    public static final int PLAY_SCENE_CARD_STR_FIELD_NUMBER = 42;
    private String playSceneCardStr_;
    /**
     * <code>string play_scene_card_str = 42;</code>
     */
    @Override
    public String getPlaySceneCardStr() {
        return playSceneCardStr_;
    }
    /**
     * <code>string play_scene_card_str = 42;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getPlaySceneCardStrBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(playSceneCardStr_);
    }
    /**
     * <code>string play_scene_card_str = 42;</code>
     */
    private void setPlaySceneCardStr(
            String value) {
        value.getClass();

        playSceneCardStr_ = value;
    }
    /**
     * <code>string play_scene_card_str = 42;</code>
     */
    private void clearPlaySceneCardStr() {

        playSceneCardStr_ = getDefaultInstance().getPlaySceneCardStr();
    }
    /**
     * <code>string play_scene_card_str = 42;</code>
     */
    private void setPlaySceneCardStrBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        playSceneCardStr_ = value.toStringUtf8();
    }

    public static final int PROJ_EXTRA_FIELD_NUMBER = 43;
    private MediaExtra projExtra_;
    @Override
    public boolean hasProjExtra() {
        return projExtra_ != null;
    }

    /**
     * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
     */
    @Override
    public MediaExtra getProjExtra() {
        return projExtra_ == null ? MediaExtra.getDefaultInstance() : projExtra_;
    }
    /**
     * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
     */
    private void setProjExtra(MediaExtra value) {
        value.getClass();
        projExtra_ = value;

    }
    /**
     * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
     */
    private void mergeProjExtra(MediaExtra value) {
        value.getClass();
        if (projExtra_ != null &&
                projExtra_ != MediaExtra.getDefaultInstance()) {
            projExtra_ =
                    MediaExtra.newBuilder(projExtra_).mergeFrom(value).buildPartial();
        } else {
            projExtra_ = value;
        }

    }
    /**
     * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
     */
    private void clearProjExtra() {
        projExtra_ = null;

    }

    public static final int PROJ_TOKEN_FIELD_NUMBER = 44;
    private AuthInfo projToken_;
    @Override
    public boolean hasProjToken() {
        return projToken_ != null;
    }

    /**
     * <pre>
     * 鉴权信息
     * </pre>
     *
     * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
     */
    @Override
    public AuthInfo getProjToken() {
        return projToken_ == null ? AuthInfo.getDefaultInstance() : projToken_;
    }
    /**
     * <pre>
     * 鉴权信息
     * </pre>
     *
     * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
     */
    private void setProjToken(AuthInfo value) {
        value.getClass();
        projToken_ = value;

    }
    /**
     * <pre>
     * 鉴权信息
     * </pre>
     *
     * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
     */
    private void mergeProjToken(AuthInfo value) {
        value.getClass();
        if (projToken_ != null &&
                projToken_ != AuthInfo.getDefaultInstance()) {
            projToken_ =
                    AuthInfo.newBuilder(projToken_).mergeFrom(value).buildPartial();
        } else {
            projToken_ = value;
        }

    }
    /**
     * <pre>
     * 鉴权信息
     * </pre>
     *
     * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
     */
    private void clearProjToken() {
        projToken_ = null;

    }

    public static final int CHARGING_EXT_FIELD_NUMBER = 45;
    private ChargingExt chargingExt_;
    @Override
    public boolean hasChargingExt() {
        return chargingExt_ != null;
    }

    /**
     * <pre>
     * 充电相关信息
     * </pre>
     *
     * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
     */
    @Override
    public ChargingExt getChargingExt() {
        return chargingExt_ == null ? ChargingExt.getDefaultInstance() : chargingExt_;
    }
    /**
     * <pre>
     * 充电相关信息
     * </pre>
     *
     * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
     */
    private void setChargingExt(ChargingExt value) {
        value.getClass();
        chargingExt_ = value;

    }
    /**
     * <pre>
     * 充电相关信息
     * </pre>
     *
     * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
     */
    private void mergeChargingExt(ChargingExt value) {
        value.getClass();
        if (chargingExt_ != null &&
                chargingExt_ != ChargingExt.getDefaultInstance()) {
            chargingExt_ =
                    ChargingExt.newBuilder(chargingExt_).mergeFrom(value).buildPartial();
        } else {
            chargingExt_ = value;
        }

    }
    /**
     * <pre>
     * 充电相关信息
     * </pre>
     *
     * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
     */
    private void clearChargingExt() {
        chargingExt_ = null;

    }

    public static final int CHANNEL_EXT_FIELD_NUMBER = 46;
    private ChannelExt channelExt_;
    @Override
    public boolean hasChannelExt() {
        return channelExt_ != null;
    }

    /**
     * <pre>
     * 频道信息
     * </pre>
     *
     * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
     */
    @Override
    public ChannelExt getChannelExt() {
        return channelExt_ == null ? ChannelExt.getDefaultInstance() : channelExt_;
    }
    /**
     * <pre>
     * 频道信息
     * </pre>
     *
     * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
     */
    private void setChannelExt(ChannelExt value) {
        value.getClass();
        channelExt_ = value;

    }
    /**
     * <pre>
     * 频道信息
     * </pre>
     *
     * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
     */
    private void mergeChannelExt(ChannelExt value) {
        value.getClass();
        if (channelExt_ != null &&
                channelExt_ != ChannelExt.getDefaultInstance()) {
            channelExt_ =
                    ChannelExt.newBuilder(channelExt_).mergeFrom(value).buildPartial();
        } else {
            channelExt_ = value;
        }

    }
    /**
     * <pre>
     * 频道信息
     * </pre>
     *
     * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
     */
    private void clearChannelExt() {
        channelExt_ = null;

    }

    public static CommonCardResp parseFrom(
            ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CommonCardResp parseFrom(
            ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonCardResp parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CommonCardResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonCardResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CommonCardResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CommonCardResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CommonCardResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonCardResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CommonCardResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CommonCardResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CommonCardResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CommonCardResp prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.fenrafen.bilibili.tv.CommonCardResp}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CommonCardResp, Builder> implements
            CommonCardRespOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.CommonCardResp.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *卡片类型
         * </pre>
         *
         * <code>int64 card_type = 1;</code>
         */
        @Override
        public long getCardType() {
            return instance.getCardType();
        }
        /**
         * <pre>
         *卡片类型
         * </pre>
         *
         * <code>int64 card_type = 1;</code>
         */
        public Builder setCardType(long value) {
            copyOnWrite();
            instance.setCardType(value);
            return this;
        }
        /**
         * <pre>
         *卡片类型
         * </pre>
         *
         * <code>int64 card_type = 1;</code>
         */
        public Builder clearCardType() {
            copyOnWrite();
            instance.clearCardType();
            return this;
        }

        /**
         * <pre>
         *卡片来源类型
         * </pre>
         *
         * <code>int64 card_from = 2;</code>
         */
        @Override
        public long getCardFrom() {
            return instance.getCardFrom();
        }
        /**
         * <pre>
         *卡片来源类型
         * </pre>
         *
         * <code>int64 card_from = 2;</code>
         */
        public Builder setCardFrom(long value) {
            copyOnWrite();
            instance.setCardFrom(value);
            return this;
        }
        /**
         * <pre>
         *卡片来源类型
         * </pre>
         *
         * <code>int64 card_from = 2;</code>
         */
        public Builder clearCardFrom() {
            copyOnWrite();
            instance.clearCardFrom();
            return this;
        }

        /**
         * <pre>
         *卡片属性
         * </pre>
         *
         * <code>int32 attribute = 3;</code>
         */
        @Override
        public int getAttribute() {
            return instance.getAttribute();
        }
        /**
         * <pre>
         *卡片属性
         * </pre>
         *
         * <code>int32 attribute = 3;</code>
         */
        public Builder setAttribute(int value) {
            copyOnWrite();
            instance.setAttribute(value);
            return this;
        }
        /**
         * <pre>
         *卡片属性
         * </pre>
         *
         * <code>int32 attribute = 3;</code>
         */
        public Builder clearAttribute() {
            copyOnWrite();
            instance.clearAttribute();
            return this;
        }

        /**
         * <pre>
         *卡片id
         * </pre>
         *
         * <code>int64 card_id = 4;</code>
         */
        @Override
        public long getCardId() {
            return instance.getCardId();
        }
        /**
         * <pre>
         *卡片id
         * </pre>
         *
         * <code>int64 card_id = 4;</code>
         */
        public Builder setCardId(long value) {
            copyOnWrite();
            instance.setCardId(value);
            return this;
        }
        /**
         * <pre>
         *卡片id
         * </pre>
         *
         * <code>int64 card_id = 4;</code>
         */
        public Builder clearCardId() {
            copyOnWrite();
            instance.clearCardId();
            return this;
        }

        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 5;</code>
         */
        @Override
        public String getTitle() {
            return instance.getTitle();
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 5;</code>
         */
        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 5;</code>
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }
        /**
         * <pre>
         *标题
         * </pre>
         *
         * <code>string title = 5;</code>
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <pre>
         *hover标题
         * </pre>
         *
         * <code>string hover_title = 6;</code>
         */
        @Override
        public String getHoverTitle() {
            return instance.getHoverTitle();
        }
        /**
         * <pre>
         *hover标题
         * </pre>
         *
         * <code>string hover_title = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getHoverTitleBytes() {
            return instance.getHoverTitleBytes();
        }
        /**
         * <pre>
         *hover标题
         * </pre>
         *
         * <code>string hover_title = 6;</code>
         */
        public Builder setHoverTitle(
                String value) {
            copyOnWrite();
            instance.setHoverTitle(value);
            return this;
        }
        /**
         * <pre>
         *hover标题
         * </pre>
         *
         * <code>string hover_title = 6;</code>
         */
        public Builder clearHoverTitle() {
            copyOnWrite();
            instance.clearHoverTitle();
            return this;
        }
        /**
         * <pre>
         *hover标题
         * </pre>
         *
         * <code>string hover_title = 6;</code>
         */
        public Builder setHoverTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHoverTitleBytes(value);
            return this;
        }

        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string subtitle = 7;</code>
         */
        @Override
        public String getSubtitle() {
            return instance.getSubtitle();
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string subtitle = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSubtitleBytes() {
            return instance.getSubtitleBytes();
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string subtitle = 7;</code>
         */
        public Builder setSubtitle(
                String value) {
            copyOnWrite();
            instance.setSubtitle(value);
            return this;
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string subtitle = 7;</code>
         */
        public Builder clearSubtitle() {
            copyOnWrite();
            instance.clearSubtitle();
            return this;
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string subtitle = 7;</code>
         */
        public Builder setSubtitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSubtitleBytes(value);
            return this;
        }

        /**
         * <pre>
         *副标题2
         * </pre>
         *
         * <code>string subtitle2 = 8;</code>
         */
        @Override
        public String getSubtitle2() {
            return instance.getSubtitle2();
        }
        /**
         * <pre>
         *副标题2
         * </pre>
         *
         * <code>string subtitle2 = 8;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSubtitle2Bytes() {
            return instance.getSubtitle2Bytes();
        }
        /**
         * <pre>
         *副标题2
         * </pre>
         *
         * <code>string subtitle2 = 8;</code>
         */
        public Builder setSubtitle2(
                String value) {
            copyOnWrite();
            instance.setSubtitle2(value);
            return this;
        }
        /**
         * <pre>
         *副标题2
         * </pre>
         *
         * <code>string subtitle2 = 8;</code>
         */
        public Builder clearSubtitle2() {
            copyOnWrite();
            instance.clearSubtitle2();
            return this;
        }
        /**
         * <pre>
         *副标题2
         * </pre>
         *
         * <code>string subtitle2 = 8;</code>
         */
        public Builder setSubtitle2Bytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSubtitle2Bytes(value);
            return this;
        }

        /**
         * <pre>
         *hover副标题
         * </pre>
         *
         * <code>string hover_subtitle = 9;</code>
         */
        @Override
        public String getHoverSubtitle() {
            return instance.getHoverSubtitle();
        }
        /**
         * <pre>
         *hover副标题
         * </pre>
         *
         * <code>string hover_subtitle = 9;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getHoverSubtitleBytes() {
            return instance.getHoverSubtitleBytes();
        }
        /**
         * <pre>
         *hover副标题
         * </pre>
         *
         * <code>string hover_subtitle = 9;</code>
         */
        public Builder setHoverSubtitle(
                String value) {
            copyOnWrite();
            instance.setHoverSubtitle(value);
            return this;
        }
        /**
         * <pre>
         *hover副标题
         * </pre>
         *
         * <code>string hover_subtitle = 9;</code>
         */
        public Builder clearHoverSubtitle() {
            copyOnWrite();
            instance.clearHoverSubtitle();
            return this;
        }
        /**
         * <pre>
         *hover副标题
         * </pre>
         *
         * <code>string hover_subtitle = 9;</code>
         */
        public Builder setHoverSubtitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHoverSubtitleBytes(value);
            return this;
        }

        /**
         * <pre>
         *横版图片
         * </pre>
         *
         * <code>string horizontal_url = 10;</code>
         */
        @Override
        public String getHorizontalUrl() {
            return instance.getHorizontalUrl();
        }
        /**
         * <pre>
         *横版图片
         * </pre>
         *
         * <code>string horizontal_url = 10;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getHorizontalUrlBytes() {
            return instance.getHorizontalUrlBytes();
        }
        /**
         * <pre>
         *横版图片
         * </pre>
         *
         * <code>string horizontal_url = 10;</code>
         */
        public Builder setHorizontalUrl(
                String value) {
            copyOnWrite();
            instance.setHorizontalUrl(value);
            return this;
        }
        /**
         * <pre>
         *横版图片
         * </pre>
         *
         * <code>string horizontal_url = 10;</code>
         */
        public Builder clearHorizontalUrl() {
            copyOnWrite();
            instance.clearHorizontalUrl();
            return this;
        }
        /**
         * <pre>
         *横版图片
         * </pre>
         *
         * <code>string horizontal_url = 10;</code>
         */
        public Builder setHorizontalUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setHorizontalUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         *竖版图片
         * </pre>
         *
         * <code>string vertical_url = 11;</code>
         */
        @Override
        public String getVerticalUrl() {
            return instance.getVerticalUrl();
        }
        /**
         * <pre>
         *竖版图片
         * </pre>
         *
         * <code>string vertical_url = 11;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getVerticalUrlBytes() {
            return instance.getVerticalUrlBytes();
        }
        /**
         * <pre>
         *竖版图片
         * </pre>
         *
         * <code>string vertical_url = 11;</code>
         */
        public Builder setVerticalUrl(
                String value) {
            copyOnWrite();
            instance.setVerticalUrl(value);
            return this;
        }
        /**
         * <pre>
         *竖版图片
         * </pre>
         *
         * <code>string vertical_url = 11;</code>
         */
        public Builder clearVerticalUrl() {
            copyOnWrite();
            instance.clearVerticalUrl();
            return this;
        }
        /**
         * <pre>
         *竖版图片
         * </pre>
         *
         * <code>string vertical_url = 11;</code>
         */
        public Builder setVerticalUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setVerticalUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         * 描述
         * </pre>
         *
         * <code>string desc = 12;</code>
         */
        @Override
        public String getDesc() {
            return instance.getDesc();
        }
        /**
         * <pre>
         * 描述
         * </pre>
         *
         * <code>string desc = 12;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDescBytes() {
            return instance.getDescBytes();
        }
        /**
         * <pre>
         * 描述
         * </pre>
         *
         * <code>string desc = 12;</code>
         */
        public Builder setDesc(
                String value) {
            copyOnWrite();
            instance.setDesc(value);
            return this;
        }
        /**
         * <pre>
         * 描述
         * </pre>
         *
         * <code>string desc = 12;</code>
         */
        public Builder clearDesc() {
            copyOnWrite();
            instance.clearDesc();
            return this;
        }
        /**
         * <pre>
         * 描述
         * </pre>
         *
         * <code>string desc = 12;</code>
         */
        public Builder setDescBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDescBytes(value);
            return this;
        }

        @Override
        public boolean hasWatchProgress() {
            return instance.hasWatchProgress();
        }

        /**
         * <pre>
         * 播放进度
         * </pre>
         *
         * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
         */
        @Override
        public WatchProgressV2 getWatchProgress() {
            return instance.getWatchProgress();
        }
        /**
         * <pre>
         * 播放进度
         * </pre>
         *
         * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
         */
        public Builder setWatchProgress(WatchProgressV2 value) {
            copyOnWrite();
            instance.setWatchProgress(value);
            return this;
            }
        /**
         * <pre>
         * 播放进度
         * </pre>
         *
         * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
         */
        public Builder setWatchProgress(
                WatchProgressV2.Builder builderForValue) {
            copyOnWrite();
            instance.setWatchProgress(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 播放进度
         * </pre>
         *
         * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
         */
        public Builder mergeWatchProgress(WatchProgressV2 value) {
            copyOnWrite();
            instance.mergeWatchProgress(value);
            return this;
        }
        /**
         * <pre>
         * 播放进度
         * </pre>
         *
         * <code>.bilibili.tv.WatchProgressV2 watch_progress = 13;</code>
         */
        public Builder clearWatchProgress() {
            copyOnWrite();
            instance.clearWatchProgress();
            return this;
        }

        @Override
        public boolean hasCatalog() {
            return instance.hasCatalog();
        }

        /**
         * <code>.bilibili.tv.Catalog catalog = 14;</code>
         */
        @Override
        public Catalog getCatalog() {
            return instance.getCatalog();
        }
        /**
         * <code>.bilibili.tv.Catalog catalog = 14;</code>
         */
        public Builder setCatalog(Catalog value) {
            copyOnWrite();
            instance.setCatalog(value);
            return this;
            }
        /**
         * <code>.bilibili.tv.Catalog catalog = 14;</code>
         */
        public Builder setCatalog(
                Catalog.Builder builderForValue) {
            copyOnWrite();
            instance.setCatalog(builderForValue.build());
            return this;
        }
        /**
         * <code>.bilibili.tv.Catalog catalog = 14;</code>
         */
        public Builder mergeCatalog(Catalog value) {
            copyOnWrite();
            instance.mergeCatalog(value);
            return this;
        }
        /**
         * <code>.bilibili.tv.Catalog catalog = 14;</code>
         */
        public Builder clearCatalog() {
            copyOnWrite();
            instance.clearCatalog();
            return this;
        }

        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        @Override
        public List<Jumps> getJumpsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getJumpsList());
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        @Override
        public int getJumpsCount() {
            return instance.getJumpsCount();
        }/**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        @Override
        public Jumps getJumps(int index) {
            return instance.getJumps(index);
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder setJumps(
                int index, Jumps value) {
            copyOnWrite();
            instance.setJumps(index, value);
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder setJumps(
                int index, Jumps.Builder builderForValue) {
            copyOnWrite();
            instance.setJumps(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder addJumps(Jumps value) {
            copyOnWrite();
            instance.addJumps(value);
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder addJumps(
                int index, Jumps value) {
            copyOnWrite();
            instance.addJumps(index, value);
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder addJumps(
                Jumps.Builder builderForValue) {
            copyOnWrite();
            instance.addJumps(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder addJumps(
                int index, Jumps.Builder builderForValue) {
            copyOnWrite();
            instance.addJumps(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder addAllJumps(
                Iterable<? extends Jumps> values) {
            copyOnWrite();
            instance.addAllJumps(values);
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder clearJumps() {
            copyOnWrite();
            instance.clearJumps();
            return this;
        }
        /**
         * <pre>
         * 卡片页面-跳转相关信息
         * </pre>
         *
         * <code>repeated .bilibili.tv.Jumps jumps = 15;</code>
         */
        public Builder removeJumps(int index) {
            copyOnWrite();
            instance.removeJumps(index);
            return this;
        }

        @Override
        public boolean hasCornermark() {
            return instance.hasCornermark();
        }

        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>.bilibili.tv.Labels cornermark = 16;</code>
         */
        @Override
        public Labels getCornermark() {
            return instance.getCornermark();
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>.bilibili.tv.Labels cornermark = 16;</code>
         */
        public Builder setCornermark(Labels value) {
            copyOnWrite();
            instance.setCornermark(value);
            return this;
            }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>.bilibili.tv.Labels cornermark = 16;</code>
         */
        public Builder setCornermark(
                Labels.Builder builderForValue) {
            copyOnWrite();
            instance.setCornermark(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>.bilibili.tv.Labels cornermark = 16;</code>
         */
        public Builder mergeCornermark(Labels value) {
            copyOnWrite();
            instance.mergeCornermark(value);
            return this;
        }
        /**
         * <pre>
         * 角标
         * </pre>
         *
         * <code>.bilibili.tv.Labels cornermark = 16;</code>
         */
        public Builder clearCornermark() {
            copyOnWrite();
            instance.clearCornermark();
            return this;
        }

        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        @Override
        public List<Labels> getLabelsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getLabelsList());
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        @Override
        public int getLabelsCount() {
            return instance.getLabelsCount();
        }/**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        @Override
        public Labels getLabels(int index) {
            return instance.getLabels(index);
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder setLabels(
                int index, Labels value) {
            copyOnWrite();
            instance.setLabels(index, value);
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder setLabels(
                int index, Labels.Builder builderForValue) {
            copyOnWrite();
            instance.setLabels(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder addLabels(Labels value) {
            copyOnWrite();
            instance.addLabels(value);
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder addLabels(
                int index, Labels value) {
            copyOnWrite();
            instance.addLabels(index, value);
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder addLabels(
                Labels.Builder builderForValue) {
            copyOnWrite();
            instance.addLabels(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder addLabels(
                int index, Labels.Builder builderForValue) {
            copyOnWrite();
            instance.addLabels(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder addAllLabels(
                Iterable<? extends Labels> values) {
            copyOnWrite();
            instance.addAllLabels(values);
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder clearLabels() {
            copyOnWrite();
            instance.clearLabels();
            return this;
        }
        /**
         * <pre>
         * 自定义角标
         * </pre>
         *
         * <code>repeated .bilibili.tv.Labels labels = 17;</code>
         */
        public Builder removeLabels(int index) {
            copyOnWrite();
            instance.removeLabels(index);
            return this;
        }

        @Override
        public boolean hasUploader() {
            return instance.hasUploader();
        }

        /**
         * <pre>
         * 上传者
         * </pre>
         *
         * <code>.bilibili.tv.Uploader uploader = 18;</code>
         */
        @Override
        public Uploader getUploader() {
            return instance.getUploader();
        }
        /**
         * <pre>
         * 上传者
         * </pre>
         *
         * <code>.bilibili.tv.Uploader uploader = 18;</code>
         */
        public Builder setUploader(Uploader value) {
            copyOnWrite();
            instance.setUploader(value);
            return this;
            }
        /**
         * <pre>
         * 上传者
         * </pre>
         *
         * <code>.bilibili.tv.Uploader uploader = 18;</code>
         */
        public Builder setUploader(
                Uploader.Builder builderForValue) {
            copyOnWrite();
            instance.setUploader(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 上传者
         * </pre>
         *
         * <code>.bilibili.tv.Uploader uploader = 18;</code>
         */
        public Builder mergeUploader(Uploader value) {
            copyOnWrite();
            instance.mergeUploader(value);
            return this;
        }
        /**
         * <pre>
         * 上传者
         * </pre>
         *
         * <code>.bilibili.tv.Uploader uploader = 18;</code>
         */
        public Builder clearUploader() {
            copyOnWrite();
            instance.clearUploader();
            return this;
        }

        @Override
        public boolean hasPayment() {
            return instance.hasPayment();
        }

        /**
         * <pre>
         *付费信息
         * </pre>
         *
         * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
         */
        @Override
        public PaymentV2 getPayment() {
            return instance.getPayment();
        }
        /**
         * <pre>
         *付费信息
         * </pre>
         *
         * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
         */
        public Builder setPayment(PaymentV2 value) {
            copyOnWrite();
            instance.setPayment(value);
            return this;
            }
        /**
         * <pre>
         *付费信息
         * </pre>
         *
         * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
         */
        public Builder setPayment(
                PaymentV2.Builder builderForValue) {
            copyOnWrite();
            instance.setPayment(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *付费信息
         * </pre>
         *
         * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
         */
        public Builder mergePayment(PaymentV2 value) {
            copyOnWrite();
            instance.mergePayment(value);
            return this;
        }
        /**
         * <pre>
         *付费信息
         * </pre>
         *
         * <code>.bilibili.tv.PaymentV2 payment = 19;</code>
         */
        public Builder clearPayment() {
            copyOnWrite();
            instance.clearPayment();
            return this;
        }

        @Override
        public boolean hasAutoPlay() {
            return instance.hasAutoPlay();
        }

        /**
         * <pre>
         * 自动播放
         * </pre>
         *
         * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
         */
        @Override
        public AutoPlay getAutoPlay() {
            return instance.getAutoPlay();
        }
        /**
         * <pre>
         * 自动播放
         * </pre>
         *
         * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
         */
        public Builder setAutoPlay(AutoPlay value) {
            copyOnWrite();
            instance.setAutoPlay(value);
            return this;
            }
        /**
         * <pre>
         * 自动播放
         * </pre>
         *
         * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
         */
        public Builder setAutoPlay(
                AutoPlay.Builder builderForValue) {
            copyOnWrite();
            instance.setAutoPlay(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 自动播放
         * </pre>
         *
         * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
         */
        public Builder mergeAutoPlay(AutoPlay value) {
            copyOnWrite();
            instance.mergeAutoPlay(value);
            return this;
        }
        /**
         * <pre>
         * 自动播放
         * </pre>
         *
         * <code>.bilibili.tv.AutoPlay auto_play = 20;</code>
         */
        public Builder clearAutoPlay() {
            copyOnWrite();
            instance.clearAutoPlay();
            return this;
        }

        @Override
        public boolean hasCheeseExt() {
            return instance.hasCheeseExt();
        }

        /**
         * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
         */
        @Override
        public CheeseExt getCheeseExt() {
            return instance.getCheeseExt();
        }
        /**
         * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
         */
        public Builder setCheeseExt(CheeseExt value) {
            copyOnWrite();
            instance.setCheeseExt(value);
            return this;
            }
        /**
         * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
         */
        public Builder setCheeseExt(
                CheeseExt.Builder builderForValue) {
            copyOnWrite();
            instance.setCheeseExt(builderForValue.build());
            return this;
        }
        /**
         * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
         */
        public Builder mergeCheeseExt(CheeseExt value) {
            copyOnWrite();
            instance.mergeCheeseExt(value);
            return this;
        }
        /**
         * <code>.bilibili.tv.CheeseExt cheese_ext = 21;</code>
         */
        public Builder clearCheeseExt() {
            copyOnWrite();
            instance.clearCheeseExt();
            return this;
        }

        @Override
        public boolean hasPgcExt() {
            return instance.hasPgcExt();
        }

        /**
         * <pre>
         * PGC
         * </pre>
         *
         * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
         */
        @Override
        public PgcExt getPgcExt() {
            return instance.getPgcExt();
        }
        /**
         * <pre>
         * PGC
         * </pre>
         *
         * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
         */
        public Builder setPgcExt(PgcExt value) {
            copyOnWrite();
            instance.setPgcExt(value);
            return this;
            }
        /**
         * <pre>
         * PGC
         * </pre>
         *
         * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
         */
        public Builder setPgcExt(
                PgcExt.Builder builderForValue) {
            copyOnWrite();
            instance.setPgcExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * PGC
         * </pre>
         *
         * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
         */
        public Builder mergePgcExt(PgcExt value) {
            copyOnWrite();
            instance.mergePgcExt(value);
            return this;
        }
        /**
         * <pre>
         * PGC
         * </pre>
         *
         * <code>.bilibili.tv.PgcExt pgc_ext = 22;</code>
         */
        public Builder clearPgcExt() {
            copyOnWrite();
            instance.clearPgcExt();
            return this;
        }

        @Override
        public boolean hasUgcExt() {
            return instance.hasUgcExt();
        }

        /**
         * <pre>
         * UGC
         * </pre>
         *
         * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
         */
        @Override
        public UgcExt getUgcExt() {
            return instance.getUgcExt();
        }
        /**
         * <pre>
         * UGC
         * </pre>
         *
         * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
         */
        public Builder setUgcExt(UgcExt value) {
            copyOnWrite();
            instance.setUgcExt(value);
            return this;
            }
        /**
         * <pre>
         * UGC
         * </pre>
         *
         * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
         */
        public Builder setUgcExt(
                UgcExt.Builder builderForValue) {
            copyOnWrite();
            instance.setUgcExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * UGC
         * </pre>
         *
         * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
         */
        public Builder mergeUgcExt(UgcExt value) {
            copyOnWrite();
            instance.mergeUgcExt(value);
            return this;
        }
        /**
         * <pre>
         * UGC
         * </pre>
         *
         * <code>.bilibili.tv.UgcExt ugc_ext = 23;</code>
         */
        public Builder clearUgcExt() {
            copyOnWrite();
            instance.clearUgcExt();
            return this;
        }

        @Override
        public boolean hasLiveExt() {
            return instance.hasLiveExt();
        }

        /**
         * <pre>
         * 直播
         * </pre>
         *
         * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
         */
        @Override
        public LiveExt getLiveExt() {
            return instance.getLiveExt();
        }
        /**
         * <pre>
         * 直播
         * </pre>
         *
         * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
         */
        public Builder setLiveExt(LiveExt value) {
            copyOnWrite();
            instance.setLiveExt(value);
            return this;
            }
        /**
         * <pre>
         * 直播
         * </pre>
         *
         * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
         */
        public Builder setLiveExt(
                LiveExt.Builder builderForValue) {
            copyOnWrite();
            instance.setLiveExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 直播
         * </pre>
         *
         * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
         */
        public Builder mergeLiveExt(LiveExt value) {
            copyOnWrite();
            instance.mergeLiveExt(value);
            return this;
        }
        /**
         * <pre>
         * 直播
         * </pre>
         *
         * <code>.bilibili.tv.LiveExt live_ext = 24;</code>
         */
        public Builder clearLiveExt() {
            copyOnWrite();
            instance.clearLiveExt();
            return this;
        }

        @Override
        public boolean hasAdExt() {
            return instance.hasAdExt();
        }

        /**
         * <pre>
         * 广告 
         * </pre>
         *
         * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
         */
        @Override
        public AdExtra getAdExt() {
            return instance.getAdExt();
        }
        /**
         * <pre>
         * 广告 
         * </pre>
         *
         * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
         */
        public Builder setAdExt(AdExtra value) {
            copyOnWrite();
            instance.setAdExt(value);
            return this;
            }
        /**
         * <pre>
         * 广告 
         * </pre>
         *
         * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
         */
        public Builder setAdExt(
                AdExtra.Builder builderForValue) {
            copyOnWrite();
            instance.setAdExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 广告 
         * </pre>
         *
         * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
         */
        public Builder mergeAdExt(AdExtra value) {
            copyOnWrite();
            instance.mergeAdExt(value);
            return this;
        }
        /**
         * <pre>
         * 广告 
         * </pre>
         *
         * <code>.bilibili.tv.AdExtra ad_ext = 25;</code>
         */
        public Builder clearAdExt() {
            copyOnWrite();
            instance.clearAdExt();
            return this;
        }

        @Override
        public boolean hasEsportExt() {
            return instance.hasEsportExt();
        }

        /**
         * <pre>
         * esport
         * </pre>
         *
         * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
         */
        @Override
        public EsportExt getEsportExt() {
            return instance.getEsportExt();
        }
        /**
         * <pre>
         * esport
         * </pre>
         *
         * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
         */
        public Builder setEsportExt(EsportExt value) {
            copyOnWrite();
            instance.setEsportExt(value);
            return this;
            }
        /**
         * <pre>
         * esport
         * </pre>
         *
         * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
         */
        public Builder setEsportExt(
                EsportExt.Builder builderForValue) {
            copyOnWrite();
            instance.setEsportExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * esport
         * </pre>
         *
         * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
         */
        public Builder mergeEsportExt(EsportExt value) {
            copyOnWrite();
            instance.mergeEsportExt(value);
            return this;
        }
        /**
         * <pre>
         * esport
         * </pre>
         *
         * <code>.bilibili.tv.EsportExt esport_ext = 26;</code>
         */
        public Builder clearEsportExt() {
            copyOnWrite();
            instance.clearEsportExt();
            return this;
        }

        @Override
        public boolean hasSerialExt() {
            return instance.hasSerialExt();
        }

        /**
         * <pre>
         * 专辑
         * </pre>
         *
         * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
         */
        @Override
        public SerialExt getSerialExt() {
            return instance.getSerialExt();
        }
        /**
         * <pre>
         * 专辑
         * </pre>
         *
         * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
         */
        public Builder setSerialExt(SerialExt value) {
            copyOnWrite();
            instance.setSerialExt(value);
            return this;
            }
        /**
         * <pre>
         * 专辑
         * </pre>
         *
         * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
         */
        public Builder setSerialExt(
                SerialExt.Builder builderForValue) {
            copyOnWrite();
            instance.setSerialExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 专辑
         * </pre>
         *
         * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
         */
        public Builder mergeSerialExt(SerialExt value) {
            copyOnWrite();
            instance.mergeSerialExt(value);
            return this;
        }
        /**
         * <pre>
         * 专辑
         * </pre>
         *
         * <code>.bilibili.tv.SerialExt serial_ext = 27;</code>
         */
        public Builder clearSerialExt() {
            copyOnWrite();
            instance.clearSerialExt();
            return this;
        }

        /**
         * <pre>
         *视频多p集合数量
         * </pre>
         *
         * <code>int64 multiple_page_count = 28;</code>
         */
        @Override
        public long getMultiplePageCount() {
            return instance.getMultiplePageCount();
        }
        /**
         * <pre>
         *视频多p集合数量
         * </pre>
         *
         * <code>int64 multiple_page_count = 28;</code>
         */
        public Builder setMultiplePageCount(long value) {
            copyOnWrite();
            instance.setMultiplePageCount(value);
            return this;
        }
        /**
         * <pre>
         *视频多p集合数量
         * </pre>
         *
         * <code>int64 multiple_page_count = 28;</code>
         */
        public Builder clearMultiplePageCount() {
            copyOnWrite();
            instance.clearMultiplePageCount();
            return this;
        }

        /**
         * <code>string schema = 29;</code>
         */
        @Override
        public String getSchema() {
            return instance.getSchema();
        }
        /**
         * <code>string schema = 29;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSchemaBytes() {
            return instance.getSchemaBytes();
        }
        /**
         * <code>string schema = 29;</code>
         */
        public Builder setSchema(
                String value) {
            copyOnWrite();
            instance.setSchema(value);
            return this;
        }
        /**
         * <code>string schema = 29;</code>
         */
        public Builder clearSchema() {
            copyOnWrite();
            instance.clearSchema();
            return this;
        }
        /**
         * <code>string schema = 29;</code>
         */
        public Builder setSchemaBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSchemaBytes(value);
            return this;
        }

        @Override
        public boolean hasRecommendSceneCard() {
            return instance.hasRecommendSceneCard();
        }

        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
         */
        @Override
        public SceneCard getRecommendSceneCard() {
            return instance.getRecommendSceneCard();
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
         */
        public Builder setRecommendSceneCard(SceneCard value) {
            copyOnWrite();
            instance.setRecommendSceneCard(value);
            return this;
            }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
         */
        public Builder setRecommendSceneCard(
                SceneCard.Builder builderForValue) {
            copyOnWrite();
            instance.setRecommendSceneCard(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
         */
        public Builder mergeRecommendSceneCard(SceneCard value) {
            copyOnWrite();
            instance.mergeRecommendSceneCard(value);
            return this;
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>.bilibili.tv.SceneCard recommend_scene_card = 30;</code>
         */
        public Builder clearRecommendSceneCard() {
            copyOnWrite();
            instance.clearRecommendSceneCard();
            return this;
        }

        /**
         * <pre>
         * user profile内部追踪id
         * </pre>
         *
         * <code>int64 user_profile_internal_track_id = 31;</code>
         */
        @Override
        public long getUserProfileInternalTrackId() {
            return instance.getUserProfileInternalTrackId();
        }
        /**
         * <pre>
         * user profile内部追踪id
         * </pre>
         *
         * <code>int64 user_profile_internal_track_id = 31;</code>
         */
        public Builder setUserProfileInternalTrackId(long value) {
            copyOnWrite();
            instance.setUserProfileInternalTrackId(value);
            return this;
        }
        /**
         * <pre>
         * user profile内部追踪id
         * </pre>
         *
         * <code>int64 user_profile_internal_track_id = 31;</code>
         */
        public Builder clearUserProfileInternalTrackId() {
            copyOnWrite();
            instance.clearUserProfileInternalTrackId();
            return this;
        }

        @Override
        public boolean hasToast() {
            return instance.hasToast();
        }

        /**
         * <pre>
         * toast
         * </pre>
         *
         * <code>.bilibili.tv.ViewToast toast = 32;</code>
         */
        @Override
        public ViewToast getToast() {
            return instance.getToast();
        }
        /**
         * <pre>
         * toast
         * </pre>
         *
         * <code>.bilibili.tv.ViewToast toast = 32;</code>
         */
        public Builder setToast(ViewToast value) {
            copyOnWrite();
            instance.setToast(value);
            return this;
            }
        /**
         * <pre>
         * toast
         * </pre>
         *
         * <code>.bilibili.tv.ViewToast toast = 32;</code>
         */
        public Builder setToast(
                ViewToast.Builder builderForValue) {
            copyOnWrite();
            instance.setToast(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * toast
         * </pre>
         *
         * <code>.bilibili.tv.ViewToast toast = 32;</code>
         */
        public Builder mergeToast(ViewToast value) {
            copyOnWrite();
            instance.mergeToast(value);
            return this;
        }
        /**
         * <pre>
         * toast
         * </pre>
         *
         * <code>.bilibili.tv.ViewToast toast = 32;</code>
         */
        public Builder clearToast() {
            copyOnWrite();
            instance.clearToast();
            return this;
        }

        @Override
        public boolean hasSearchExt() {
            return instance.hasSearchExt();
        }

        /**
         * <pre>
         * 搜索
         * </pre>
         *
         * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
         */
        @Override
        public SearchExt getSearchExt() {
            return instance.getSearchExt();
        }
        /**
         * <pre>
         * 搜索
         * </pre>
         *
         * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
         */
        public Builder setSearchExt(SearchExt value) {
            copyOnWrite();
            instance.setSearchExt(value);
            return this;
            }
        /**
         * <pre>
         * 搜索
         * </pre>
         *
         * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
         */
        public Builder setSearchExt(
                SearchExt.Builder builderForValue) {
            copyOnWrite();
            instance.setSearchExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 搜索
         * </pre>
         *
         * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
         */
        public Builder mergeSearchExt(SearchExt value) {
            copyOnWrite();
            instance.mergeSearchExt(value);
            return this;
        }
        /**
         * <pre>
         * 搜索
         * </pre>
         *
         * <code>.bilibili.tv.SearchExt search_ext = 33;</code>
         */
        public Builder clearSearchExt() {
            copyOnWrite();
            instance.clearSearchExt();
            return this;
        }

        @Override
        public boolean hasShareExt() {
            return instance.hasShareExt();
        }

        /**
         * <pre>
         * 分享按钮
         * </pre>
         *
         * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
         */
        @Override
        public ShareExt getShareExt() {
            return instance.getShareExt();
        }
        /**
         * <pre>
         * 分享按钮
         * </pre>
         *
         * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
         */
        public Builder setShareExt(ShareExt value) {
            copyOnWrite();
            instance.setShareExt(value);
            return this;
            }
        /**
         * <pre>
         * 分享按钮
         * </pre>
         *
         * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
         */
        public Builder setShareExt(
                ShareExt.Builder builderForValue) {
            copyOnWrite();
            instance.setShareExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 分享按钮
         * </pre>
         *
         * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
         */
        public Builder mergeShareExt(ShareExt value) {
            copyOnWrite();
            instance.mergeShareExt(value);
            return this;
        }
        /**
         * <pre>
         * 分享按钮
         * </pre>
         *
         * <code>.bilibili.tv.ShareExt share_ext = 34;</code>
         */
        public Builder clearShareExt() {
            copyOnWrite();
            instance.clearShareExt();
            return this;
        }

        @Override
        public boolean hasOgvCollection() {
            return instance.hasOgvCollection();
        }

        /**
         * <pre>
         * OGV合集
         * </pre>
         *
         * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
         */
        @Override
        public OgvCollection getOgvCollection() {
            return instance.getOgvCollection();
        }
        /**
         * <pre>
         * OGV合集
         * </pre>
         *
         * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
         */
        public Builder setOgvCollection(OgvCollection value) {
            copyOnWrite();
            instance.setOgvCollection(value);
            return this;
            }
        /**
         * <pre>
         * OGV合集
         * </pre>
         *
         * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
         */
        public Builder setOgvCollection(
                OgvCollection.Builder builderForValue) {
            copyOnWrite();
            instance.setOgvCollection(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * OGV合集
         * </pre>
         *
         * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
         */
        public Builder mergeOgvCollection(OgvCollection value) {
            copyOnWrite();
            instance.mergeOgvCollection(value);
            return this;
        }
        /**
         * <pre>
         * OGV合集
         * </pre>
         *
         * <code>.bilibili.tv.OgvCollection ogv_collection = 35;</code>
         */
        public Builder clearOgvCollection() {
            copyOnWrite();
            instance.clearOgvCollection();
            return this;
        }

        @Override
        public boolean hasPlayScenePage() {
            return instance.hasPlayScenePage();
        }

        /**
         * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
         */
        @Override
        public PlayScenePageViewV2 getPlayScenePage() {
            return instance.getPlayScenePage();
        }
        /**
         * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
         */
        public Builder setPlayScenePage(PlayScenePageViewV2 value) {
            copyOnWrite();
            instance.setPlayScenePage(value);
            return this;
            }
        /**
         * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
         */
        public Builder setPlayScenePage(
                PlayScenePageViewV2.Builder builderForValue) {
            copyOnWrite();
            instance.setPlayScenePage(builderForValue.build());
            return this;
        }
        /**
         * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
         */
        public Builder mergePlayScenePage(PlayScenePageViewV2 value) {
            copyOnWrite();
            instance.mergePlayScenePage(value);
            return this;
        }
        /**
         * <code>.bilibili.tv.PlayScenePageViewV2 play_scene_page = 36;</code>
         */
        public Builder clearPlayScenePage() {
            copyOnWrite();
            instance.clearPlayScenePage();
            return this;
        }

        @Override
        public boolean hasPlaySceneCard() {
            return instance.hasPlaySceneCard();
        }

        /**
         * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
         */
        @Override
        public SceneCard getPlaySceneCard() {
            return instance.getPlaySceneCard();
        }
        /**
         * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
         */
        public Builder setPlaySceneCard(SceneCard value) {
            copyOnWrite();
            instance.setPlaySceneCard(value);
            return this;
            }
        /**
         * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
         */
        public Builder setPlaySceneCard(
                SceneCard.Builder builderForValue) {
            copyOnWrite();
            instance.setPlaySceneCard(builderForValue.build());
            return this;
        }
        /**
         * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
         */
        public Builder mergePlaySceneCard(SceneCard value) {
            copyOnWrite();
            instance.mergePlaySceneCard(value);
            return this;
        }
        /**
         * <code>.bilibili.tv.SceneCard play_scene_card = 37;</code>
         */
        public Builder clearPlaySceneCard() {
            copyOnWrite();
            instance.clearPlaySceneCard();
            return this;
        }

        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        @Override
        public List<HLRange> getHighLightList() {
            return java.util.Collections.unmodifiableList(
                    instance.getHighLightList());
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        @Override
        public int getHighLightCount() {
            return instance.getHighLightCount();
        }/**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        @Override
        public HLRange getHighLight(int index) {
            return instance.getHighLight(index);
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder setHighLight(
                int index, HLRange value) {
            copyOnWrite();
            instance.setHighLight(index, value);
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder setHighLight(
                int index, HLRange.Builder builderForValue) {
            copyOnWrite();
            instance.setHighLight(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder addHighLight(HLRange value) {
            copyOnWrite();
            instance.addHighLight(value);
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder addHighLight(
                int index, HLRange value) {
            copyOnWrite();
            instance.addHighLight(index, value);
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder addHighLight(
                HLRange.Builder builderForValue) {
            copyOnWrite();
            instance.addHighLight(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder addHighLight(
                int index, HLRange.Builder builderForValue) {
            copyOnWrite();
            instance.addHighLight(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder addAllHighLight(
                Iterable<? extends HLRange> values) {
            copyOnWrite();
            instance.addAllHighLight(values);
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder clearHighLight() {
            copyOnWrite();
            instance.clearHighLight();
            return this;
        }
        /**
         * <pre>
         *需要高亮的区间
         * </pre>
         *
         * <code>repeated .bilibili.tv.HLRange high_light = 38;</code>
         */
        public Builder removeHighLight(int index) {
            copyOnWrite();
            instance.removeHighLight(index);
            return this;
        }

        @Override
        public boolean hasInfocExt() {
            return instance.hasInfocExt();
        }

        /**
         * <pre>
         * infoc扩展
         * </pre>
         *
         * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
         */
        @Override
        public InfocExt getInfocExt() {
            return instance.getInfocExt();
        }
        /**
         * <pre>
         * infoc扩展
         * </pre>
         *
         * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
         */
        public Builder setInfocExt(InfocExt value) {
            copyOnWrite();
            instance.setInfocExt(value);
            return this;
            }
        /**
         * <pre>
         * infoc扩展
         * </pre>
         *
         * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
         */
        public Builder setInfocExt(
                InfocExt.Builder builderForValue) {
            copyOnWrite();
            instance.setInfocExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * infoc扩展
         * </pre>
         *
         * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
         */
        public Builder mergeInfocExt(InfocExt value) {
            copyOnWrite();
            instance.mergeInfocExt(value);
            return this;
        }
        /**
         * <pre>
         * infoc扩展
         * </pre>
         *
         * <code>.bilibili.tv.InfocExt infoc_ext = 39;</code>
         */
        public Builder clearInfocExt() {
            copyOnWrite();
            instance.clearInfocExt();
            return this;
        }

        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>string recommend_scene_card_str = 40;</code>
         */
        @Override
        public String getRecommendSceneCardStr() {
            return instance.getRecommendSceneCardStr();
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>string recommend_scene_card_str = 40;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getRecommendSceneCardStrBytes() {
            return instance.getRecommendSceneCardStrBytes();
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>string recommend_scene_card_str = 40;</code>
         */
        public Builder setRecommendSceneCardStr(
                String value) {
            copyOnWrite();
            instance.setRecommendSceneCardStr(value);
            return this;
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>string recommend_scene_card_str = 40;</code>
         */
        public Builder clearRecommendSceneCardStr() {
            copyOnWrite();
            instance.clearRecommendSceneCardStr();
            return this;
        }
        /**
         * <pre>
         * 推荐频道多场景view
         * </pre>
         *
         * <code>string recommend_scene_card_str = 40;</code>
         */
        public Builder setRecommendSceneCardStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setRecommendSceneCardStrBytes(value);
            return this;
        }

        /**
         * <code>string play_scene_page_str = 41;</code>
         */
        @Override
        public String getPlayScenePageStr() {
            return instance.getPlayScenePageStr();
        }
        /**
         * <code>string play_scene_page_str = 41;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPlayScenePageStrBytes() {
            return instance.getPlayScenePageStrBytes();
        }
        /**
         * <code>string play_scene_page_str = 41;</code>
         */
        public Builder setPlayScenePageStr(
                String value) {
            copyOnWrite();
            instance.setPlayScenePageStr(value);
            return this;
        }
        /**
         * <code>string play_scene_page_str = 41;</code>
         */
        public Builder clearPlayScenePageStr() {
            copyOnWrite();
            instance.clearPlayScenePageStr();
            return this;
        }
        /**
         * <code>string play_scene_page_str = 41;</code>
         */
        public Builder setPlayScenePageStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPlayScenePageStrBytes(value);
            return this;
        }

        /**
         * <code>string play_scene_card_str = 42;</code>
         */
        @Override
        public String getPlaySceneCardStr() {
            return instance.getPlaySceneCardStr();
        }
        /**
         * <code>string play_scene_card_str = 42;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getPlaySceneCardStrBytes() {
            return instance.getPlaySceneCardStrBytes();
        }
        /**
         * <code>string play_scene_card_str = 42;</code>
         */
        public Builder setPlaySceneCardStr(
                String value) {
            copyOnWrite();
            instance.setPlaySceneCardStr(value);
            return this;
        }
        /**
         * <code>string play_scene_card_str = 42;</code>
         */
        public Builder clearPlaySceneCardStr() {
            copyOnWrite();
            instance.clearPlaySceneCardStr();
            return this;
        }
        /**
         * <code>string play_scene_card_str = 42;</code>
         */
        public Builder setPlaySceneCardStrBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPlaySceneCardStrBytes(value);
            return this;
        }

        @Override
        public boolean hasProjExtra() {
            return instance.hasProjExtra();
        }

        /**
         * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
         */
        @Override
        public MediaExtra getProjExtra() {
            return instance.getProjExtra();
        }
        /**
         * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
         */
        public Builder setProjExtra(MediaExtra value) {
            copyOnWrite();
            instance.setProjExtra(value);
            return this;
            }
        /**
         * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
         */
        public Builder setProjExtra(
                MediaExtra.Builder builderForValue) {
            copyOnWrite();
            instance.setProjExtra(builderForValue.build());
            return this;
        }
        /**
         * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
         */
        public Builder mergeProjExtra(MediaExtra value) {
            copyOnWrite();
            instance.mergeProjExtra(value);
            return this;
        }
        /**
         * <code>.bilibili.tv.MediaExtra proj_extra = 43;</code>
         */
        public Builder clearProjExtra() {
            copyOnWrite();
            instance.clearProjExtra();
            return this;
        }

        @Override
        public boolean hasProjToken() {
            return instance.hasProjToken();
        }

        /**
         * <pre>
         * 鉴权信息
         * </pre>
         *
         * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
         */
        @Override
        public AuthInfo getProjToken() {
            return instance.getProjToken();
        }
        /**
         * <pre>
         * 鉴权信息
         * </pre>
         *
         * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
         */
        public Builder setProjToken(AuthInfo value) {
            copyOnWrite();
            instance.setProjToken(value);
            return this;
            }
        /**
         * <pre>
         * 鉴权信息
         * </pre>
         *
         * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
         */
        public Builder setProjToken(
                AuthInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setProjToken(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 鉴权信息
         * </pre>
         *
         * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
         */
        public Builder mergeProjToken(AuthInfo value) {
            copyOnWrite();
            instance.mergeProjToken(value);
            return this;
        }
        /**
         * <pre>
         * 鉴权信息
         * </pre>
         *
         * <code>.bilibili.tv.AuthInfo proj_token = 44;</code>
         */
        public Builder clearProjToken() {
            copyOnWrite();
            instance.clearProjToken();
            return this;
        }

        @Override
        public boolean hasChargingExt() {
            return instance.hasChargingExt();
        }

        /**
         * <pre>
         * 充电相关信息
         * </pre>
         *
         * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
         */
        @Override
        public ChargingExt getChargingExt() {
            return instance.getChargingExt();
        }
        /**
         * <pre>
         * 充电相关信息
         * </pre>
         *
         * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
         */
        public Builder setChargingExt(ChargingExt value) {
            copyOnWrite();
            instance.setChargingExt(value);
            return this;
            }
        /**
         * <pre>
         * 充电相关信息
         * </pre>
         *
         * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
         */
        public Builder setChargingExt(
                ChargingExt.Builder builderForValue) {
            copyOnWrite();
            instance.setChargingExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 充电相关信息
         * </pre>
         *
         * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
         */
        public Builder mergeChargingExt(ChargingExt value) {
            copyOnWrite();
            instance.mergeChargingExt(value);
            return this;
        }
        /**
         * <pre>
         * 充电相关信息
         * </pre>
         *
         * <code>.bilibili.tv.ChargingExt charging_ext = 45;</code>
         */
        public Builder clearChargingExt() {
            copyOnWrite();
            instance.clearChargingExt();
            return this;
        }

        @Override
        public boolean hasChannelExt() {
            return instance.hasChannelExt();
        }

        /**
         * <pre>
         * 频道信息
         * </pre>
         *
         * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
         */
        @Override
        public ChannelExt getChannelExt() {
            return instance.getChannelExt();
        }
        /**
         * <pre>
         * 频道信息
         * </pre>
         *
         * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
         */
        public Builder setChannelExt(ChannelExt value) {
            copyOnWrite();
            instance.setChannelExt(value);
            return this;
            }
        /**
         * <pre>
         * 频道信息
         * </pre>
         *
         * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
         */
        public Builder setChannelExt(
                ChannelExt.Builder builderForValue) {
            copyOnWrite();
            instance.setChannelExt(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 频道信息
         * </pre>
         *
         * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
         */
        public Builder mergeChannelExt(ChannelExt value) {
            copyOnWrite();
            instance.mergeChannelExt(value);
            return this;
        }
        /**
         * <pre>
         * 频道信息
         * </pre>
         *
         * <code>.bilibili.tv.ChannelExt channel_ext = 46;</code>
         */
        public Builder clearChannelExt() {
            copyOnWrite();
            instance.clearChannelExt();
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CommonCardResp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "cardType_",
                        "cardFrom_",
                        "attribute_",
                        "cardId_",
                        "title_",
                        "hoverTitle_",
                        "subtitle_",
                        "subtitle2_",
                        "hoverSubtitle_",
                        "horizontalUrl_",
                        "verticalUrl_",
                        "desc_",
                        "watchProgress_",
                        "catalog_",
                        "jumps_",
                        Jumps.class,
                        "cornermark_",
                        "labels_",
                        Labels.class,
                        "uploader_",
                        "payment_",
                        "autoPlay_",
                        "cheeseExt_",
                        "pgcExt_",
                        "ugcExt_",
                        "liveExt_",
                        "adExt_",
                        "esportExt_",
                        "serialExt_",
                        "multiplePageCount_",
                        "schema_",
                        "recommendSceneCard_",
                        "userProfileInternalTrackId_",
                        "toast_",
                        "searchExt_",
                        "shareExt_",
                        "ogvCollection_",
                        "playScenePage_",
                        "playSceneCard_",
                        "highLight_",
                        HLRange.class,
                        "infocExt_",
                        "recommendSceneCardStr_",
                        "playScenePageStr_",
                        "playSceneCardStr_",
                        "projExtra_",
                        "projToken_",
                        "chargingExt_",
                        "channelExt_",
                };
                String info =
                        "\u0000.\u0000\u0000\u0001..\u0000\u0003\u0000\u0001" +
                                "\u0002\u0002\u0002\u0003\u0004\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\u0008" +
                                "\u0208\u0009\u0208\n\u0208\u000b\u0208\u000c\u0208\r\t\u000e\t\u000f\u001b\u0010" +
                                "\t\u0011\u001b\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t\u0017\t\u0018\t\u0019" +
                                "\t\u001a\t\u001b\t\u001c\u0002\u001d\u0208\u001e\t\u001f\u0002 \t!\t\"\t#\t" +
                                "$\t%\t&\u001b'\t(\u0208)\u0208*\u0208+\t,\t-\t.\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CommonCardResp> parser = PARSER;
                if (parser == null) {
                    synchronized (CommonCardResp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CommonCardResp>(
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


    private static final CommonCardResp DEFAULT_INSTANCE;
    static {
        CommonCardResp defaultInstance = new CommonCardResp();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                CommonCardResp.class, defaultInstance);
    }

    public static CommonCardResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CommonCardResp> PARSER;

    public static com.google.protobuf.Parser<CommonCardResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
