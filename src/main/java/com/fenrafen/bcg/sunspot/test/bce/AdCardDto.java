package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

import java.util.List;

public final class AdCardDto extends
    GeneratedMessageLite<AdCardDto, com.fenrafen.bcg.sunspot.test.bce.AdCardDto.Builder> implements

    AdCardDtoOrBuilder {

  private AdCardDto() {
    title_ = "";
    desc_ = "";
    extraDesc_ = "";
    longDesc_ = "";
    shortTitle_ = "";
    danmuTitle_ = "";
    danmuColor_ = "";
    danmuH5Url_ = "";
    danmuIcon_ = "";
    adTag_ = "";
    covers_ = emptyProtobufList();
    jumpUrl_ = "";
    callupUrl_ = "";
    universalApp_ = "";
    oriPrice_ = "";
    priceDesc_ = "";
    priceSymbol_ = "";
    goodsCurPrice_ = "";
    goodsOriPrice_ = "";
    adverLogo_ = "";
    adverName_ = "";
    adverPageUrl_ = "";
    videoBarrage_ = emptyProtobufList();
  }

  public static final int CARD_TYPE_FIELD_NUMBER = 1;
  private int cardType_;

  /**
   * <pre>
   *卡片类型
   * </pre>
   *
   * <code>int32 card_type = 1;</code>
   *
   * @return The cardType.
   */
  @java.lang.Override
  public int getCardType() {
    return cardType_;
  }

  /**
   * <pre>
   *卡片类型
   * </pre>
   *
   * <code>int32 card_type = 1;</code>
   *
   * @param value The cardType to set.
   */
  private void setCardType(int value) {

    cardType_ = value;
  }

  /**
   * <pre>
   *卡片类型
   * </pre>
   *
   * <code>int32 card_type = 1;</code>
   */
  private void clearCardType() {

    cardType_ = 0;
  }

  public static final int TITLE_FIELD_NUMBER = 2;
  private String title_;

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @return The title.
   */
  @java.lang.Override
  public String getTitle() {
    return title_;
  }

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @return The bytes for title.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 2;</code>
   *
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
   * <code>string title = 2;</code>
   */
  private void clearTitle() {

    title_ = getDefaultInstance().getTitle();
  }

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 2;</code>
   *
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    title_ = value.toStringUtf8();
  }

  public static final int DESC_FIELD_NUMBER = 3;
  private String desc_;

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string desc = 3;</code>
   *
   * @return The desc.
   */
  @java.lang.Override
  public String getDesc() {
    return desc_;
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string desc = 3;</code>
   *
   * @return The bytes for desc.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(desc_);
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string desc = 3;</code>
   *
   * @param value The desc to set.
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
   * <code>string desc = 3;</code>
   */
  private void clearDesc() {

    desc_ = getDefaultInstance().getDesc();
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string desc = 3;</code>
   *
   * @param value The bytes for desc to set.
   */
  private void setDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    desc_ = value.toStringUtf8();
  }

  public static final int EXTRA_DESC_FIELD_NUMBER = 4;
  private String extraDesc_;

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string extra_desc = 4;</code>
   *
   * @return The extraDesc.
   */
  @java.lang.Override
  public String getExtraDesc() {
    return extraDesc_;
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string extra_desc = 4;</code>
   *
   * @return The bytes for extraDesc.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getExtraDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(extraDesc_);
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string extra_desc = 4;</code>
   *
   * @param value The extraDesc to set.
   */
  private void setExtraDesc(
      String value) {
    value.getClass();

    extraDesc_ = value;
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string extra_desc = 4;</code>
   */
  private void clearExtraDesc() {

    extraDesc_ = getDefaultInstance().getExtraDesc();
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string extra_desc = 4;</code>
   *
   * @param value The bytes for extraDesc to set.
   */
  private void setExtraDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    extraDesc_ = value.toStringUtf8();
  }

  public static final int LONG_DESC_FIELD_NUMBER = 5;
  private String longDesc_;

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string long_desc = 5;</code>
   *
   * @return The longDesc.
   */
  @java.lang.Override
  public String getLongDesc() {
    return longDesc_;
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string long_desc = 5;</code>
   *
   * @return The bytes for longDesc.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLongDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(longDesc_);
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string long_desc = 5;</code>
   *
   * @param value The longDesc to set.
   */
  private void setLongDesc(
      String value) {
    value.getClass();

    longDesc_ = value;
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string long_desc = 5;</code>
   */
  private void clearLongDesc() {

    longDesc_ = getDefaultInstance().getLongDesc();
  }

  /**
   * <pre>
   * 描述
   * </pre>
   *
   * <code>string long_desc = 5;</code>
   *
   * @param value The bytes for longDesc to set.
   */
  private void setLongDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    longDesc_ = value.toStringUtf8();
  }

  public static final int SHORT_TITLE_FIELD_NUMBER = 6;
  private String shortTitle_;

  /**
   * <pre>
   * 短标题
   * </pre>
   *
   * <code>string short_title = 6;</code>
   *
   * @return The shortTitle.
   */
  @java.lang.Override
  public String getShortTitle() {
    return shortTitle_;
  }

  /**
   * <pre>
   * 短标题
   * </pre>
   *
   * <code>string short_title = 6;</code>
   *
   * @return The bytes for shortTitle.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getShortTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(shortTitle_);
  }

  /**
   * <pre>
   * 短标题
   * </pre>
   *
   * <code>string short_title = 6;</code>
   *
   * @param value The shortTitle to set.
   */
  private void setShortTitle(
      String value) {
    value.getClass();

    shortTitle_ = value;
  }

  /**
   * <pre>
   * 短标题
   * </pre>
   *
   * <code>string short_title = 6;</code>
   */
  private void clearShortTitle() {

    shortTitle_ = getDefaultInstance().getShortTitle();
  }

  /**
   * <pre>
   * 短标题
   * </pre>
   *
   * <code>string short_title = 6;</code>
   *
   * @param value The bytes for shortTitle to set.
   */
  private void setShortTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    shortTitle_ = value.toStringUtf8();
  }

  public static final int DANMU_TITLE_FIELD_NUMBER = 7;
  private String danmuTitle_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_title = 7;</code>
   *
   * @return The danmuTitle.
   */
  @java.lang.Override
  public String getDanmuTitle() {
    return danmuTitle_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_title = 7;</code>
   *
   * @return The bytes for danmuTitle.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDanmuTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(danmuTitle_);
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_title = 7;</code>
   *
   * @param value The danmuTitle to set.
   */
  private void setDanmuTitle(
      String value) {
    value.getClass();

    danmuTitle_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_title = 7;</code>
   */
  private void clearDanmuTitle() {

    danmuTitle_ = getDefaultInstance().getDanmuTitle();
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_title = 7;</code>
   *
   * @param value The bytes for danmuTitle to set.
   */
  private void setDanmuTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    danmuTitle_ = value.toStringUtf8();
  }

  public static final int DANMU_HEIGHT_FIELD_NUMBER = 8;
  private int danmuHeight_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_height = 8;</code>
   *
   * @return The danmuHeight.
   */
  @java.lang.Override
  public int getDanmuHeight() {
    return danmuHeight_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_height = 8;</code>
   *
   * @param value The danmuHeight to set.
   */
  private void setDanmuHeight(int value) {

    danmuHeight_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_height = 8;</code>
   */
  private void clearDanmuHeight() {

    danmuHeight_ = 0;
  }

  public static final int DANMU_WIDTH_FIELD_NUMBER = 9;
  private int danmuWidth_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_width = 9;</code>
   *
   * @return The danmuWidth.
   */
  @java.lang.Override
  public int getDanmuWidth() {
    return danmuWidth_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_width = 9;</code>
   *
   * @param value The danmuWidth to set.
   */
  private void setDanmuWidth(int value) {

    danmuWidth_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_width = 9;</code>
   */
  private void clearDanmuWidth() {

    danmuWidth_ = 0;
  }

  public static final int DANMU_LIFE_FIELD_NUMBER = 10;
  private int danmuLife_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_life = 10;</code>
   *
   * @return The danmuLife.
   */
  @java.lang.Override
  public int getDanmuLife() {
    return danmuLife_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_life = 10;</code>
   *
   * @param value The danmuLife to set.
   */
  private void setDanmuLife(int value) {

    danmuLife_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_life = 10;</code>
   */
  private void clearDanmuLife() {

    danmuLife_ = 0;
  }

  public static final int DANMU_BEGIN_FIELD_NUMBER = 11;
  private int danmuBegin_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_begin = 11;</code>
   *
   * @return The danmuBegin.
   */
  @java.lang.Override
  public int getDanmuBegin() {
    return danmuBegin_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_begin = 11;</code>
   *
   * @param value The danmuBegin to set.
   */
  private void setDanmuBegin(int value) {

    danmuBegin_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>int32 danmu_begin = 11;</code>
   */
  private void clearDanmuBegin() {

    danmuBegin_ = 0;
  }

  public static final int DANMU_COLOR_FIELD_NUMBER = 12;
  private String danmuColor_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_color = 12;</code>
   *
   * @return The danmuColor.
   */
  @java.lang.Override
  public String getDanmuColor() {
    return danmuColor_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_color = 12;</code>
   *
   * @return The bytes for danmuColor.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDanmuColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(danmuColor_);
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_color = 12;</code>
   *
   * @param value The danmuColor to set.
   */
  private void setDanmuColor(
      String value) {
    value.getClass();

    danmuColor_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_color = 12;</code>
   */
  private void clearDanmuColor() {

    danmuColor_ = getDefaultInstance().getDanmuColor();
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_color = 12;</code>
   *
   * @param value The bytes for danmuColor to set.
   */
  private void setDanmuColorBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    danmuColor_ = value.toStringUtf8();
  }

  public static final int DANMU_H5URL_FIELD_NUMBER = 13;
  private String danmuH5Url_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_h5url = 13;</code>
   *
   * @return The danmuH5Url.
   */
  @java.lang.Override
  public String getDanmuH5Url() {
    return danmuH5Url_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_h5url = 13;</code>
   *
   * @return The bytes for danmuH5Url.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDanmuH5UrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(danmuH5Url_);
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_h5url = 13;</code>
   *
   * @param value The danmuH5Url to set.
   */
  private void setDanmuH5Url(
      String value) {
    value.getClass();

    danmuH5Url_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_h5url = 13;</code>
   */
  private void clearDanmuH5Url() {

    danmuH5Url_ = getDefaultInstance().getDanmuH5Url();
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_h5url = 13;</code>
   *
   * @param value The bytes for danmuH5Url to set.
   */
  private void setDanmuH5UrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    danmuH5Url_ = value.toStringUtf8();
  }

  public static final int DANMU_ICON_FIELD_NUMBER = 14;
  private String danmuIcon_;

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_icon = 14;</code>
   *
   * @return The danmuIcon.
   */
  @java.lang.Override
  public String getDanmuIcon() {
    return danmuIcon_;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_icon = 14;</code>
   *
   * @return The bytes for danmuIcon.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDanmuIconBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(danmuIcon_);
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_icon = 14;</code>
   *
   * @param value The danmuIcon to set.
   */
  private void setDanmuIcon(
      String value) {
    value.getClass();

    danmuIcon_ = value;
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_icon = 14;</code>
   */
  private void clearDanmuIcon() {

    danmuIcon_ = getDefaultInstance().getDanmuIcon();
  }

  /**
   * <pre>
   *弹幕相关
   * </pre>
   *
   * <code>string danmu_icon = 14;</code>
   *
   * @param value The bytes for danmuIcon to set.
   */
  private void setDanmuIconBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    danmuIcon_ = value.toStringUtf8();
  }

  public static final int FOLD_TIME_FIELD_NUMBER = 15;
  private int foldTime_;

  /**
   * <pre>
   * 折叠时间
   * </pre>
   *
   * <code>int32 fold_time = 15;</code>
   *
   * @return The foldTime.
   */
  @java.lang.Override
  public int getFoldTime() {
    return foldTime_;
  }

  /**
   * <pre>
   * 折叠时间
   * </pre>
   *
   * <code>int32 fold_time = 15;</code>
   *
   * @param value The foldTime to set.
   */
  private void setFoldTime(int value) {

    foldTime_ = value;
  }

  /**
   * <pre>
   * 折叠时间
   * </pre>
   *
   * <code>int32 fold_time = 15;</code>
   */
  private void clearFoldTime() {

    foldTime_ = 0;
  }

  public static final int AD_TAG_FIELD_NUMBER = 16;
  private String adTag_;

  /**
   * <pre>
   *广告tag
   * </pre>
   *
   * <code>string ad_tag = 16;</code>
   *
   * @return The adTag.
   */
  @java.lang.Override
  public String getAdTag() {
    return adTag_;
  }

  /**
   * <pre>
   *广告tag
   * </pre>
   *
   * <code>string ad_tag = 16;</code>
   *
   * @return The bytes for adTag.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAdTagBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adTag_);
  }

  /**
   * <pre>
   *广告tag
   * </pre>
   *
   * <code>string ad_tag = 16;</code>
   *
   * @param value The adTag to set.
   */
  private void setAdTag(
      String value) {
    value.getClass();

    adTag_ = value;
  }

  /**
   * <pre>
   *广告tag
   * </pre>
   *
   * <code>string ad_tag = 16;</code>
   */
  private void clearAdTag() {

    adTag_ = getDefaultInstance().getAdTag();
  }

  /**
   * <pre>
   *广告tag
   * </pre>
   *
   * <code>string ad_tag = 16;</code>
   *
   * @param value The bytes for adTag to set.
   */
  private void setAdTagBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    adTag_ = value.toStringUtf8();
  }

  public static final int COVERS_FIELD_NUMBER = 17;
  private Internal.ProtobufList<AdCoverDto> covers_;

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  @java.lang.Override
  public List<AdCoverDto> getCoversList() {
    return covers_;
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  public List<? extends AdCoverDtoOrBuilder>
      getCoversOrBuilderList() {
    return covers_;
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  @java.lang.Override
  public int getCoversCount() {
    return covers_.size();
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  @java.lang.Override
  public AdCoverDto getCovers(int index) {
    return covers_.get(index);
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  public AdCoverDtoOrBuilder getCoversOrBuilder(
      int index) {
    return covers_.get(index);
  }

  private void ensureCoversIsMutable() {
    Internal.ProtobufList<AdCoverDto> tmp = covers_;
    if (!tmp.isModifiable()) {
      covers_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  private void setCovers(
      int index, AdCoverDto value) {
    value.getClass();
    ensureCoversIsMutable();
    covers_.set(index, value);
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  private void addCovers(AdCoverDto value) {
    value.getClass();
    ensureCoversIsMutable();
    covers_.add(value);
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  private void addCovers(
      int index, AdCoverDto value) {
    value.getClass();
    ensureCoversIsMutable();
    covers_.add(index, value);
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  private void addAllCovers(
      Iterable<? extends AdCoverDto> values) {
    ensureCoversIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, covers_);
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  private void clearCovers() {
    covers_ = emptyProtobufList();
  }

  /**
   * <pre>
   *封面列表
   * </pre>
   *
   * <code>repeated AdCoverDto covers = 17;</code>
   */
  private void removeCovers(int index) {
    ensureCoversIsMutable();
    covers_.remove(index);
  }

  public static final int JUMP_URL_FIELD_NUMBER = 18;
  private String jumpUrl_;

  /**
   * <pre>
   *跳转地址
   * </pre>
   *
   * <code>string jump_url = 18;</code>
   *
   * @return The jumpUrl.
   */
  @java.lang.Override
  public String getJumpUrl() {
    return jumpUrl_;
  }

  /**
   * <pre>
   *跳转地址
   * </pre>
   *
   * <code>string jump_url = 18;</code>
   *
   * @return The bytes for jumpUrl.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getJumpUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(jumpUrl_);
  }

  /**
   * <pre>
   *跳转地址
   * </pre>
   *
   * <code>string jump_url = 18;</code>
   *
   * @param value The jumpUrl to set.
   */
  private void setJumpUrl(
      String value) {
    value.getClass();

    jumpUrl_ = value;
  }

  /**
   * <pre>
   *跳转地址
   * </pre>
   *
   * <code>string jump_url = 18;</code>
   */
  private void clearJumpUrl() {

    jumpUrl_ = getDefaultInstance().getJumpUrl();
  }

  /**
   * <pre>
   *跳转地址
   * </pre>
   *
   * <code>string jump_url = 18;</code>
   *
   * @param value The bytes for jumpUrl to set.
   */
  private void setJumpUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    jumpUrl_ = value.toStringUtf8();
  }

  public static final int CALLUP_URL_FIELD_NUMBER = 20;
  private String callupUrl_;

  /**
   * <pre>
   *唤端地址
   * </pre>
   *
   * <code>string callup_url = 20;</code>
   *
   * @return The callupUrl.
   */
  @java.lang.Override
  public String getCallupUrl() {
    return callupUrl_;
  }

  /**
   * <pre>
   *唤端地址
   * </pre>
   *
   * <code>string callup_url = 20;</code>
   *
   * @return The bytes for callupUrl.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCallupUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(callupUrl_);
  }

  /**
   * <pre>
   *唤端地址
   * </pre>
   *
   * <code>string callup_url = 20;</code>
   *
   * @param value The callupUrl to set.
   */
  private void setCallupUrl(
      String value) {
    value.getClass();

    callupUrl_ = value;
  }

  /**
   * <pre>
   *唤端地址
   * </pre>
   *
   * <code>string callup_url = 20;</code>
   */
  private void clearCallupUrl() {

    callupUrl_ = getDefaultInstance().getCallupUrl();
  }

  /**
   * <pre>
   *唤端地址
   * </pre>
   *
   * <code>string callup_url = 20;</code>
   *
   * @param value The bytes for callupUrl to set.
   */
  private void setCallupUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    callupUrl_ = value.toStringUtf8();
  }

  public static final int UNIVERSAL_APP_FIELD_NUMBER = 21;
  private String universalApp_;

  /**
   * <pre>
   *通用跳转app
   * </pre>
   *
   * <code>string universal_app = 21;</code>
   *
   * @return The universalApp.
   */
  @java.lang.Override
  public String getUniversalApp() {
    return universalApp_;
  }

  /**
   * <pre>
   *通用跳转app
   * </pre>
   *
   * <code>string universal_app = 21;</code>
   *
   * @return The bytes for universalApp.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUniversalAppBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(universalApp_);
  }

  /**
   * <pre>
   *通用跳转app
   * </pre>
   *
   * <code>string universal_app = 21;</code>
   *
   * @param value The universalApp to set.
   */
  private void setUniversalApp(
      String value) {
    value.getClass();

    universalApp_ = value;
  }

  /**
   * <pre>
   *通用跳转app
   * </pre>
   *
   * <code>string universal_app = 21;</code>
   */
  private void clearUniversalApp() {

    universalApp_ = getDefaultInstance().getUniversalApp();
  }

  /**
   * <pre>
   *通用跳转app
   * </pre>
   *
   * <code>string universal_app = 21;</code>
   *
   * @param value The bytes for universalApp to set.
   */
  private void setUniversalAppBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    universalApp_ = value.toStringUtf8();
  }

  public static final int ORI_PRICE_FIELD_NUMBER = 22;
  private String oriPrice_;

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string ori_price = 22;</code>
   *
   * @return The oriPrice.
   */
  @java.lang.Override
  public String getOriPrice() {
    return oriPrice_;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string ori_price = 22;</code>
   *
   * @return The bytes for oriPrice.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getOriPriceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(oriPrice_);
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string ori_price = 22;</code>
   *
   * @param value The oriPrice to set.
   */
  private void setOriPrice(
      String value) {
    value.getClass();

    oriPrice_ = value;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string ori_price = 22;</code>
   */
  private void clearOriPrice() {

    oriPrice_ = getDefaultInstance().getOriPrice();
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string ori_price = 22;</code>
   *
   * @param value The bytes for oriPrice to set.
   */
  private void setOriPriceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    oriPrice_ = value.toStringUtf8();
  }

  public static final int CUR_PRICE_FIELD_NUMBER = 23;
  private int curPrice_;

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>int32 cur_price = 23;</code>
   *
   * @return The curPrice.
   */
  @java.lang.Override
  public int getCurPrice() {
    return curPrice_;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>int32 cur_price = 23;</code>
   *
   * @param value The curPrice to set.
   */
  private void setCurPrice(int value) {

    curPrice_ = value;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>int32 cur_price = 23;</code>
   */
  private void clearCurPrice() {

    curPrice_ = 0;
  }

  public static final int PRICE_DESC_FIELD_NUMBER = 24;
  private String priceDesc_;

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_desc = 24;</code>
   *
   * @return The priceDesc.
   */
  @java.lang.Override
  public String getPriceDesc() {
    return priceDesc_;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_desc = 24;</code>
   *
   * @return The bytes for priceDesc.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPriceDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(priceDesc_);
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_desc = 24;</code>
   *
   * @param value The priceDesc to set.
   */
  private void setPriceDesc(
      String value) {
    value.getClass();

    priceDesc_ = value;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_desc = 24;</code>
   */
  private void clearPriceDesc() {

    priceDesc_ = getDefaultInstance().getPriceDesc();
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_desc = 24;</code>
   *
   * @param value The bytes for priceDesc to set.
   */
  private void setPriceDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    priceDesc_ = value.toStringUtf8();
  }

  public static final int PRICE_SYMBOL_FIELD_NUMBER = 25;
  private String priceSymbol_;

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_symbol = 25;</code>
   *
   * @return The priceSymbol.
   */
  @java.lang.Override
  public String getPriceSymbol() {
    return priceSymbol_;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_symbol = 25;</code>
   *
   * @return The bytes for priceSymbol.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPriceSymbolBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(priceSymbol_);
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_symbol = 25;</code>
   *
   * @param value The priceSymbol to set.
   */
  private void setPriceSymbol(
      String value) {
    value.getClass();

    priceSymbol_ = value;
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_symbol = 25;</code>
   */
  private void clearPriceSymbol() {

    priceSymbol_ = getDefaultInstance().getPriceSymbol();
  }

  /**
   * <pre>
   *价格
   * </pre>
   *
   * <code>string price_symbol = 25;</code>
   *
   * @param value The bytes for priceSymbol to set.
   */
  private void setPriceSymbolBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    priceSymbol_ = value.toStringUtf8();
  }

  public static final int GOODS_CUR_PRICE_FIELD_NUMBER = 26;
  private String goodsCurPrice_;

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_cur_price = 26;</code>
   *
   * @return The goodsCurPrice.
   */
  @java.lang.Override
  public String getGoodsCurPrice() {
    return goodsCurPrice_;
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_cur_price = 26;</code>
   *
   * @return The bytes for goodsCurPrice.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGoodsCurPriceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(goodsCurPrice_);
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_cur_price = 26;</code>
   *
   * @param value The goodsCurPrice to set.
   */
  private void setGoodsCurPrice(
      String value) {
    value.getClass();

    goodsCurPrice_ = value;
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_cur_price = 26;</code>
   */
  private void clearGoodsCurPrice() {

    goodsCurPrice_ = getDefaultInstance().getGoodsCurPrice();
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_cur_price = 26;</code>
   *
   * @param value The bytes for goodsCurPrice to set.
   */
  private void setGoodsCurPriceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    goodsCurPrice_ = value.toStringUtf8();
  }

  public static final int GOODS_ORI_PRICE_FIELD_NUMBER = 27;
  private String goodsOriPrice_;

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_ori_price = 27;</code>
   *
   * @return The goodsOriPrice.
   */
  @java.lang.Override
  public String getGoodsOriPrice() {
    return goodsOriPrice_;
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_ori_price = 27;</code>
   *
   * @return The bytes for goodsOriPrice.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getGoodsOriPriceBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(goodsOriPrice_);
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_ori_price = 27;</code>
   *
   * @param value The goodsOriPrice to set.
   */
  private void setGoodsOriPrice(
      String value) {
    value.getClass();

    goodsOriPrice_ = value;
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_ori_price = 27;</code>
   */
  private void clearGoodsOriPrice() {

    goodsOriPrice_ = getDefaultInstance().getGoodsOriPrice();
  }

  /**
   * <pre>
   *商品价格
   * </pre>
   *
   * <code>string goods_ori_price = 27;</code>
   *
   * @param value The bytes for goodsOriPrice to set.
   */
  private void setGoodsOriPriceBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    goodsOriPrice_ = value.toStringUtf8();
  }

  public static final int GOOD_FIELD_NUMBER = 28;
  private AdGoodDto good_;

  /**
   * <pre>
   *商品信息
   * </pre>
   *
   * <code>AdGoodDto good = 28;</code>
   */
  @java.lang.Override
  public boolean hasGood() {
    return good_ != null;
  }

  /**
   * <pre>
   *商品信息
   * </pre>
   *
   * <code>AdGoodDto good = 28;</code>
   */
  @java.lang.Override
  public AdGoodDto getGood() {
    return good_ == null ? AdGoodDto.getDefaultInstance() : good_;
  }

  /**
   * <pre>
   *商品信息
   * </pre>
   *
   * <code>AdGoodDto good = 28;</code>
   */
  private void setGood(AdGoodDto value) {
    value.getClass();
    good_ = value;

  }

  /**
   * <pre>
   *商品信息
   * </pre>
   *
   * <code>AdGoodDto good = 28;</code>
   */
  private void mergeGood(AdGoodDto value) {
    value.getClass();
    if (good_ != null &&
        good_ != AdGoodDto.getDefaultInstance()) {
      good_ =
          AdGoodDto.newBuilder(good_).mergeFrom(value).buildPartial();
    } else {
      good_ = value;
    }

  }

  /**
   * <pre>
   *商品信息
   * </pre>
   *
   * <code>AdGoodDto good = 28;</code>
   */
  private void clearGood() {
    good_ = null;
  }

  public static final int RANK_FIELD_NUMBER = 29;
  private int rank_;

  /**
   * <code>int32 rank = 29;</code>
   *
   * @return The rank.
   */
  @java.lang.Override
  public int getRank() {
    return rank_;
  }

  /**
   * <code>int32 rank = 29;</code>
   *
   * @param value The rank to set.
   */
  private void setRank(int value) {

    rank_ = value;
  }

  /**
   * <code>int32 rank = 29;</code>
   */
  private void clearRank() {

    rank_ = 0;
  }

  public static final int HOT_SCORE_FIELD_NUMBER = 30;
  private int hotScore_;

  /**
   * <code>int32 hot_score = 30;</code>
   *
   * @return The hotScore.
   */
  @java.lang.Override
  public int getHotScore() {
    return hotScore_;
  }

  /**
   * <code>int32 hot_score = 30;</code>
   *
   * @param value The hotScore to set.
   */
  private void setHotScore(int value) {

    hotScore_ = value;
  }

  /**
   * <code>int32 hot_score = 30;</code>
   */
  private void clearHotScore() {

    hotScore_ = 0;
  }

  public static final int BUTTON_FIELD_NUMBER = 31;
  private AdButtonDto button_;

  /**
   * <pre>
   *按钮信息
   * </pre>
   *
   * <code>AdButtonDto button = 31;</code>
   */
  @java.lang.Override
  public boolean hasButton() {
    return button_ != null;
  }

  /**
   * <pre>
   *按钮信息
   * </pre>
   *
   * <code>AdButtonDto button = 31;</code>
   */
  @java.lang.Override
  public com.fenrafen.bcg.sunspot.test.bce.AdButtonDto getButton() {
    return button_ == null ? AdButtonDto.getDefaultInstance() : button_;
  }

  /**
   * <pre>
   *按钮信息
   * </pre>
   *
   * <code>AdButtonDto button = 31;</code>
   */
  private void setButton(AdButtonDto value) {
    value.getClass();
    button_ = value;

  }

  /**
   * <pre>
   *按钮信息
   * </pre>
   *
   * <code>AdButtonDto button = 31;</code>
   */
  private void mergeButton(AdButtonDto value) {
    value.getClass();
    if (button_ != null &&
        button_ != AdButtonDto.getDefaultInstance()) {
      button_ =
          AdButtonDto.newBuilder(button_).mergeFrom(value).buildPartial();
    } else {
      button_ = value;
    }

  }

  /**
   * <pre>
   *按钮信息
   * </pre>
   *
   * <code>AdButtonDto button = 31;</code>
   */
  private void clearButton() {
    button_ = null;
  }

  public static final int ADVER_LOGO_FIELD_NUMBER = 32;
  private String adverLogo_;

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_logo = 32;</code>
   *
   * @return The adverLogo.
   */
  @java.lang.Override
  public String getAdverLogo() {
    return adverLogo_;
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_logo = 32;</code>
   *
   * @return The bytes for adverLogo.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAdverLogoBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adverLogo_);
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_logo = 32;</code>
   *
   * @param value The adverLogo to set.
   */
  private void setAdverLogo(
      String value) {
    value.getClass();

    adverLogo_ = value;
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_logo = 32;</code>
   */
  private void clearAdverLogo() {

    adverLogo_ = getDefaultInstance().getAdverLogo();
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_logo = 32;</code>
   *
   * @param value The bytes for adverLogo to set.
   */
  private void setAdverLogoBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    adverLogo_ = value.toStringUtf8();
  }

  public static final int ADVER_NAME_FIELD_NUMBER = 33;
  private String adverName_;

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_name = 33;</code>
   *
   * @return The adverName.
   */
  @java.lang.Override
  public String getAdverName() {
    return adverName_;
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_name = 33;</code>
   *
   * @return The bytes for adverName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAdverNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adverName_);
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_name = 33;</code>
   *
   * @param value The adverName to set.
   */
  private void setAdverName(
      String value) {
    value.getClass();

    adverName_ = value;
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_name = 33;</code>
   */
  private void clearAdverName() {

    adverName_ = getDefaultInstance().getAdverName();
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_name = 33;</code>
   *
   * @param value The bytes for adverName to set.
   */
  private void setAdverNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    adverName_ = value.toStringUtf8();
  }

  public static final int ADVER_PAGE_URL_FIELD_NUMBER = 34;
  private String adverPageUrl_;

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_page_url = 34;</code>
   *
   * @return The adverPageUrl.
   */
  @java.lang.Override
  public String getAdverPageUrl() {
    return adverPageUrl_;
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_page_url = 34;</code>
   *
   * @return The bytes for adverPageUrl.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getAdverPageUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adverPageUrl_);
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_page_url = 34;</code>
   *
   * @param value The adverPageUrl to set.
   */
  private void setAdverPageUrl(
      String value) {
    value.getClass();

    adverPageUrl_ = value;
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_page_url = 34;</code>
   */
  private void clearAdverPageUrl() {

    adverPageUrl_ = getDefaultInstance().getAdverPageUrl();
  }

  /**
   * <pre>
   *广告主信息
   * </pre>
   *
   * <code>string adver_page_url = 34;</code>
   *
   * @param value The bytes for adverPageUrl to set.
   */
  private void setAdverPageUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    adverPageUrl_ = value.toStringUtf8();
  }

  public static final int VIDEO_BARRAGE_FIELD_NUMBER = 35;
  private Internal.ProtobufList<String> videoBarrage_;

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @return A list containing the videoBarrage.
   */
  @java.lang.Override
  public List<String>
      getVideoBarrageList() {
    return videoBarrage_;
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @return The count of videoBarrage.
   */
  @java.lang.Override
  public int getVideoBarrageCount() {
    return videoBarrage_.size();
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @param index The index of the element to return.
   * @return The videoBarrage at the given index.
   */
  @java.lang.Override
  public String getVideoBarrage(int index) {
    return videoBarrage_.get(index);
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @param index The index of the value to return.
   * @return The bytes of the videoBarrage at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getVideoBarrageBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        videoBarrage_.get(index));
  }

  private void ensureVideoBarrageIsMutable() {
    Internal.ProtobufList<String> tmp = videoBarrage_;
    if (!tmp.isModifiable()) {
      videoBarrage_ =
          GeneratedMessageLite.mutableCopy(tmp);
    }
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @param index The index to set the value at.
   * @param value The videoBarrage to set.
   */
  private void setVideoBarrage(
      int index, String value) {
    value.getClass();
    ensureVideoBarrageIsMutable();
    videoBarrage_.set(index, value);
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @param value The videoBarrage to add.
   */
  private void addVideoBarrage(
      String value) {
    value.getClass();
    ensureVideoBarrageIsMutable();
    videoBarrage_.add(value);
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @param values The videoBarrage to add.
   */
  private void addAllVideoBarrage(
      Iterable<String> values) {
    ensureVideoBarrageIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, videoBarrage_);
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   */
  private void clearVideoBarrage() {
    videoBarrage_ = emptyProtobufList();
  }

  /**
   * <pre>
   *弹幕样式
   * </pre>
   *
   * <code>repeated string video_barrage = 35;</code>
   *
   * @param value The bytes of the videoBarrage to add.
   */
  private void addVideoBarrageBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureVideoBarrageIsMutable();
    videoBarrage_.add(value.toStringUtf8());
  }

  public static final int AD_TAG_STYLE_FIELD_NUMBER = 36;
  private AdBusinessMarkDto adTagStyle_;

  /**
   * <pre>
   *广告tag 商业标识
   * </pre>
   *
   * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
   */
  @java.lang.Override
  public boolean hasAdTagStyle() {
    return adTagStyle_ != null;
  }

  /**
   * <pre>
   *广告tag 商业标识
   * </pre>
   *
   * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
   */
  @java.lang.Override
  public com.fenrafen.bcg.sunspot.test.bce.AdBusinessMarkDto getAdTagStyle() {
    return adTagStyle_ == null ? AdBusinessMarkDto.getDefaultInstance() : adTagStyle_;
  }

  /**
   * <pre>
   *广告tag 商业标识
   * </pre>
   *
   * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
   */
  private void setAdTagStyle(AdBusinessMarkDto value) {
    value.getClass();
    adTagStyle_ = value;

  }

  /**
   * <pre>
   *广告tag 商业标识
   * </pre>
   *
   * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
   */
  private void mergeAdTagStyle(AdBusinessMarkDto value) {
    value.getClass();
    if (adTagStyle_ != null &&
        adTagStyle_ != AdBusinessMarkDto.getDefaultInstance()) {
      adTagStyle_ =
          AdBusinessMarkDto.newBuilder(adTagStyle_).mergeFrom(value).buildPartial();
    } else {
      adTagStyle_ = value;
    }

  }

  /**
   * <pre>
   *广告tag 商业标识
   * </pre>
   *
   * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
   */
  private void clearAdTagStyle() {
    adTagStyle_ = null;
  }

  public static final int VIDEO_FIELD_NUMBER = 37;
  private AdAutoPlayVideoDto video_;

  /**
   * <pre>
   *自动播放信息
   * </pre>
   *
   * <code>AdAutoPlayVideoDto video = 37;</code>
   */
  @java.lang.Override
  public boolean hasVideo() {
    return video_ != null;
  }

  /**
   * <pre>
   *自动播放信息
   * </pre>
   *
   * <code>AdAutoPlayVideoDto video = 37;</code>
   */
  @java.lang.Override
  public com.fenrafen.bcg.sunspot.test.bce.AdAutoPlayVideoDto getVideo() {
    return video_ == null ? AdAutoPlayVideoDto.getDefaultInstance() : video_;
  }

  /**
   * <pre>
   *自动播放信息
   * </pre>
   *
   * <code>AdAutoPlayVideoDto video = 37;</code>
   */
  private void setVideo(AdAutoPlayVideoDto value) {
    value.getClass();
    video_ = value;

  }

  /**
   * <pre>
   *自动播放信息
   * </pre>
   *
   * <code>AdAutoPlayVideoDto video = 37;</code>
   */
  private void mergeVideo(AdAutoPlayVideoDto value) {
    value.getClass();
    if (video_ != null &&
        video_ != AdAutoPlayVideoDto.getDefaultInstance()) {
      video_ =
          AdAutoPlayVideoDto.newBuilder(video_).mergeFrom(value).buildPartial();
    } else {
      video_ = value;
    }

  }

  /**
   * <pre>
   *自动播放信息
   * </pre>
   *
   * <code>AdAutoPlayVideoDto video = 37;</code>
   */
  private void clearVideo() {
    video_ = null;
  }

  public static final int FEEDBACK_PANEL_FIELD_NUMBER = 38;
  private AdFeedbackPanelDto feedbackPanel_;

  /**
   * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
   */
  @java.lang.Override
  public boolean hasFeedbackPanel() {
    return feedbackPanel_ != null;
  }

  /**
   * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
   */
  @java.lang.Override
  public com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDto getFeedbackPanel() {
    return feedbackPanel_ == null ? AdFeedbackPanelDto.getDefaultInstance() : feedbackPanel_;
  }

  /**
   * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
   */
  private void setFeedbackPanel(AdFeedbackPanelDto value) {
    value.getClass();
    feedbackPanel_ = value;

  }

  /**
   * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
   */
  private void mergeFeedbackPanel(AdFeedbackPanelDto value) {
    value.getClass();
    if (feedbackPanel_ != null &&
        feedbackPanel_ != AdFeedbackPanelDto.getDefaultInstance()) {
      feedbackPanel_ =
          AdFeedbackPanelDto.newBuilder(feedbackPanel_).mergeFrom(value).buildPartial();
    } else {
      feedbackPanel_ = value;
    }

  }

  /**
   * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
   */
  private void clearFeedbackPanel() {
    feedbackPanel_ = null;
  }

  public static AdCardDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static AdCardDto parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AdCardDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static AdCardDto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AdCardDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static AdCardDto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static AdCardDto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static AdCardDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AdCardDto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static AdCardDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AdCardDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static AdCardDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bcg.sunspot.test.bce.AdCardDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          com.fenrafen.bcg.sunspot.test.bce.AdCardDto, Builder> implements
      AdCardDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.test.bce.AdCardDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *卡片类型
     * </pre>
     *
     * <code>int32 card_type = 1;</code>
     *
     * @return The cardType.
     */
    @java.lang.Override
    public int getCardType() {
      return instance.getCardType();
    }

    /**
     * <pre>
     *卡片类型
     * </pre>
     *
     * <code>int32 card_type = 1;</code>
     *
     * @param value The cardType to set.
     * @return This builder for chaining.
     */
    public Builder setCardType(int value) {
      copyOnWrite();
      instance.setCardType(value);
      return this;
    }

    /**
     * <pre>
     *卡片类型
     * </pre>
     *
     * <code>int32 card_type = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @return The title.
     */
    @java.lang.Override
    public String getTitle() {
      return instance.getTitle();
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 2;</code>
     *
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 2;</code>
     *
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
     * <code>string title = 2;</code>
     *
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
     * <code>string title = 2;</code>
     *
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 3;</code>
     *
     * @return The desc.
     */
    @java.lang.Override
    public String getDesc() {
      return instance.getDesc();
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 3;</code>
     *
     * @return The bytes for desc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      return instance.getDescBytes();
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string desc = 3;</code>
     *
     * @param value The desc to set.
     * @return This builder for chaining.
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
     * <code>string desc = 3;</code>
     *
     * @return This builder for chaining.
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
     * <code>string desc = 3;</code>
     *
     * @param value The bytes for desc to set.
     * @return This builder for chaining.
     */
    public Builder setDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescBytes(value);
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string extra_desc = 4;</code>
     *
     * @return The extraDesc.
     */
    @java.lang.Override
    public String getExtraDesc() {
      return instance.getExtraDesc();
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string extra_desc = 4;</code>
     *
     * @return The bytes for extraDesc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getExtraDescBytes() {
      return instance.getExtraDescBytes();
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string extra_desc = 4;</code>
     *
     * @param value The extraDesc to set.
     * @return This builder for chaining.
     */
    public Builder setExtraDesc(
        String value) {
      copyOnWrite();
      instance.setExtraDesc(value);
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string extra_desc = 4;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearExtraDesc() {
      copyOnWrite();
      instance.clearExtraDesc();
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string extra_desc = 4;</code>
     *
     * @param value The bytes for extraDesc to set.
     * @return This builder for chaining.
     */
    public Builder setExtraDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtraDescBytes(value);
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string long_desc = 5;</code>
     *
     * @return The longDesc.
     */
    @java.lang.Override
    public String getLongDesc() {
      return instance.getLongDesc();
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string long_desc = 5;</code>
     *
     * @return The bytes for longDesc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLongDescBytes() {
      return instance.getLongDescBytes();
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string long_desc = 5;</code>
     *
     * @param value The longDesc to set.
     * @return This builder for chaining.
     */
    public Builder setLongDesc(
        String value) {
      copyOnWrite();
      instance.setLongDesc(value);
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string long_desc = 5;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearLongDesc() {
      copyOnWrite();
      instance.clearLongDesc();
      return this;
    }

    /**
     * <pre>
     * 描述
     * </pre>
     *
     * <code>string long_desc = 5;</code>
     *
     * @param value The bytes for longDesc to set.
     * @return This builder for chaining.
     */
    public Builder setLongDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLongDescBytes(value);
      return this;
    }

    /**
     * <pre>
     * 短标题
     * </pre>
     *
     * <code>string short_title = 6;</code>
     *
     * @return The shortTitle.
     */
    @java.lang.Override
    public String getShortTitle() {
      return instance.getShortTitle();
    }

    /**
     * <pre>
     * 短标题
     * </pre>
     *
     * <code>string short_title = 6;</code>
     *
     * @return The bytes for shortTitle.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getShortTitleBytes() {
      return instance.getShortTitleBytes();
    }

    /**
     * <pre>
     * 短标题
     * </pre>
     *
     * <code>string short_title = 6;</code>
     *
     * @param value The shortTitle to set.
     * @return This builder for chaining.
     */
    public Builder setShortTitle(
        String value) {
      copyOnWrite();
      instance.setShortTitle(value);
      return this;
    }

    /**
     * <pre>
     * 短标题
     * </pre>
     *
     * <code>string short_title = 6;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearShortTitle() {
      copyOnWrite();
      instance.clearShortTitle();
      return this;
    }

    /**
     * <pre>
     * 短标题
     * </pre>
     *
     * <code>string short_title = 6;</code>
     *
     * @param value The bytes for shortTitle to set.
     * @return This builder for chaining.
     */
    public Builder setShortTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setShortTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_title = 7;</code>
     *
     * @return The danmuTitle.
     */
    @java.lang.Override
    public String getDanmuTitle() {
      return instance.getDanmuTitle();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_title = 7;</code>
     *
     * @return The bytes for danmuTitle.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDanmuTitleBytes() {
      return instance.getDanmuTitleBytes();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_title = 7;</code>
     *
     * @param value The danmuTitle to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuTitle(
        String value) {
      copyOnWrite();
      instance.setDanmuTitle(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_title = 7;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuTitle() {
      copyOnWrite();
      instance.clearDanmuTitle();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_title = 7;</code>
     *
     * @param value The bytes for danmuTitle to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDanmuTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_height = 8;</code>
     *
     * @return The danmuHeight.
     */
    @java.lang.Override
    public int getDanmuHeight() {
      return instance.getDanmuHeight();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_height = 8;</code>
     *
     * @param value The danmuHeight to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuHeight(int value) {
      copyOnWrite();
      instance.setDanmuHeight(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_height = 8;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuHeight() {
      copyOnWrite();
      instance.clearDanmuHeight();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_width = 9;</code>
     *
     * @return The danmuWidth.
     */
    @java.lang.Override
    public int getDanmuWidth() {
      return instance.getDanmuWidth();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_width = 9;</code>
     *
     * @param value The danmuWidth to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuWidth(int value) {
      copyOnWrite();
      instance.setDanmuWidth(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_width = 9;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuWidth() {
      copyOnWrite();
      instance.clearDanmuWidth();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_life = 10;</code>
     *
     * @return The danmuLife.
     */
    @java.lang.Override
    public int getDanmuLife() {
      return instance.getDanmuLife();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_life = 10;</code>
     *
     * @param value The danmuLife to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuLife(int value) {
      copyOnWrite();
      instance.setDanmuLife(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_life = 10;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuLife() {
      copyOnWrite();
      instance.clearDanmuLife();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_begin = 11;</code>
     *
     * @return The danmuBegin.
     */
    @java.lang.Override
    public int getDanmuBegin() {
      return instance.getDanmuBegin();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_begin = 11;</code>
     *
     * @param value The danmuBegin to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuBegin(int value) {
      copyOnWrite();
      instance.setDanmuBegin(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>int32 danmu_begin = 11;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuBegin() {
      copyOnWrite();
      instance.clearDanmuBegin();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_color = 12;</code>
     *
     * @return The danmuColor.
     */
    @java.lang.Override
    public String getDanmuColor() {
      return instance.getDanmuColor();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_color = 12;</code>
     *
     * @return The bytes for danmuColor.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDanmuColorBytes() {
      return instance.getDanmuColorBytes();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_color = 12;</code>
     *
     * @param value The danmuColor to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuColor(
        String value) {
      copyOnWrite();
      instance.setDanmuColor(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_color = 12;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuColor() {
      copyOnWrite();
      instance.clearDanmuColor();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_color = 12;</code>
     *
     * @param value The bytes for danmuColor to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDanmuColorBytes(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_h5url = 13;</code>
     *
     * @return The danmuH5Url.
     */
    @java.lang.Override
    public String getDanmuH5Url() {
      return instance.getDanmuH5Url();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_h5url = 13;</code>
     *
     * @return The bytes for danmuH5Url.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDanmuH5UrlBytes() {
      return instance.getDanmuH5UrlBytes();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_h5url = 13;</code>
     *
     * @param value The danmuH5Url to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuH5Url(
        String value) {
      copyOnWrite();
      instance.setDanmuH5Url(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_h5url = 13;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuH5Url() {
      copyOnWrite();
      instance.clearDanmuH5Url();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_h5url = 13;</code>
     *
     * @param value The bytes for danmuH5Url to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuH5UrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDanmuH5UrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_icon = 14;</code>
     *
     * @return The danmuIcon.
     */
    @java.lang.Override
    public String getDanmuIcon() {
      return instance.getDanmuIcon();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_icon = 14;</code>
     *
     * @return The bytes for danmuIcon.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDanmuIconBytes() {
      return instance.getDanmuIconBytes();
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_icon = 14;</code>
     *
     * @param value The danmuIcon to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuIcon(
        String value) {
      copyOnWrite();
      instance.setDanmuIcon(value);
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_icon = 14;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearDanmuIcon() {
      copyOnWrite();
      instance.clearDanmuIcon();
      return this;
    }

    /**
     * <pre>
     *弹幕相关
     * </pre>
     *
     * <code>string danmu_icon = 14;</code>
     *
     * @param value The bytes for danmuIcon to set.
     * @return This builder for chaining.
     */
    public Builder setDanmuIconBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDanmuIconBytes(value);
      return this;
    }

    /**
     * <pre>
     * 折叠时间
     * </pre>
     *
     * <code>int32 fold_time = 15;</code>
     *
     * @return The foldTime.
     */
    @java.lang.Override
    public int getFoldTime() {
      return instance.getFoldTime();
    }

    /**
     * <pre>
     * 折叠时间
     * </pre>
     *
     * <code>int32 fold_time = 15;</code>
     *
     * @param value The foldTime to set.
     * @return This builder for chaining.
     */
    public Builder setFoldTime(int value) {
      copyOnWrite();
      instance.setFoldTime(value);
      return this;
    }

    /**
     * <pre>
     * 折叠时间
     * </pre>
     *
     * <code>int32 fold_time = 15;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearFoldTime() {
      copyOnWrite();
      instance.clearFoldTime();
      return this;
    }

    /**
     * <pre>
     *广告tag
     * </pre>
     *
     * <code>string ad_tag = 16;</code>
     *
     * @return The adTag.
     */
    @java.lang.Override
    public String getAdTag() {
      return instance.getAdTag();
    }

    /**
     * <pre>
     *广告tag
     * </pre>
     *
     * <code>string ad_tag = 16;</code>
     *
     * @return The bytes for adTag.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAdTagBytes() {
      return instance.getAdTagBytes();
    }

    /**
     * <pre>
     *广告tag
     * </pre>
     *
     * <code>string ad_tag = 16;</code>
     *
     * @param value The adTag to set.
     * @return This builder for chaining.
     */
    public Builder setAdTag(
        String value) {
      copyOnWrite();
      instance.setAdTag(value);
      return this;
    }

    /**
     * <pre>
     *广告tag
     * </pre>
     *
     * <code>string ad_tag = 16;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAdTag() {
      copyOnWrite();
      instance.clearAdTag();
      return this;
    }

    /**
     * <pre>
     *广告tag
     * </pre>
     *
     * <code>string ad_tag = 16;</code>
     *
     * @param value The bytes for adTag to set.
     * @return This builder for chaining.
     */
    public Builder setAdTagBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdTagBytes(value);
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    @java.lang.Override
    public List<AdCoverDto> getCoversList() {
      return java.util.Collections.unmodifiableList(
          instance.getCoversList());
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    @java.lang.Override
    public int getCoversCount() {
      return instance.getCoversCount();
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    @java.lang.Override
    public AdCoverDto getCovers(int index) {
      return instance.getCovers(index);
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder setCovers(
        int index, AdCoverDto value) {
      copyOnWrite();
      instance.setCovers(index, value);
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder setCovers(
        int index, AdCoverDto.Builder builderForValue) {
      copyOnWrite();
      instance.setCovers(index, builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder addCovers(AdCoverDto value) {
      copyOnWrite();
      instance.addCovers(value);
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder addCovers(
        int index, AdCoverDto value) {
      copyOnWrite();
      instance.addCovers(index, value);
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder addCovers(
        AdCoverDto.Builder builderForValue) {
      copyOnWrite();
      instance.addCovers(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder addCovers(
        int index, AdCoverDto.Builder builderForValue) {
      copyOnWrite();
      instance.addCovers(index, builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder addAllCovers(
        Iterable<? extends AdCoverDto> values) {
      copyOnWrite();
      instance.addAllCovers(values);
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder clearCovers() {
      copyOnWrite();
      instance.clearCovers();
      return this;
    }

    /**
     * <pre>
     *封面列表
     * </pre>
     *
     * <code>repeated AdCoverDto covers = 17;</code>
     */
    public Builder removeCovers(int index) {
      copyOnWrite();
      instance.removeCovers(index);
      return this;
    }

    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 18;</code>
     *
     * @return The jumpUrl.
     */
    @java.lang.Override
    public String getJumpUrl() {
      return instance.getJumpUrl();
    }

    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 18;</code>
     *
     * @return The bytes for jumpUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getJumpUrlBytes() {
      return instance.getJumpUrlBytes();
    }

    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 18;</code>
     *
     * @param value The jumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setJumpUrl(
        String value) {
      copyOnWrite();
      instance.setJumpUrl(value);
      return this;
    }

    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 18;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearJumpUrl() {
      copyOnWrite();
      instance.clearJumpUrl();
      return this;
    }

    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 18;</code>
     *
     * @param value The bytes for jumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setJumpUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setJumpUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *唤端地址
     * </pre>
     *
     * <code>string callup_url = 20;</code>
     *
     * @return The callupUrl.
     */
    @java.lang.Override
    public String getCallupUrl() {
      return instance.getCallupUrl();
    }

    /**
     * <pre>
     *唤端地址
     * </pre>
     *
     * <code>string callup_url = 20;</code>
     *
     * @return The bytes for callupUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCallupUrlBytes() {
      return instance.getCallupUrlBytes();
    }

    /**
     * <pre>
     *唤端地址
     * </pre>
     *
     * <code>string callup_url = 20;</code>
     *
     * @param value The callupUrl to set.
     * @return This builder for chaining.
     */
    public Builder setCallupUrl(
        String value) {
      copyOnWrite();
      instance.setCallupUrl(value);
      return this;
    }

    /**
     * <pre>
     *唤端地址
     * </pre>
     *
     * <code>string callup_url = 20;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearCallupUrl() {
      copyOnWrite();
      instance.clearCallupUrl();
      return this;
    }

    /**
     * <pre>
     *唤端地址
     * </pre>
     *
     * <code>string callup_url = 20;</code>
     *
     * @param value The bytes for callupUrl to set.
     * @return This builder for chaining.
     */
    public Builder setCallupUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCallupUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *通用跳转app
     * </pre>
     *
     * <code>string universal_app = 21;</code>
     *
     * @return The universalApp.
     */
    @java.lang.Override
    public String getUniversalApp() {
      return instance.getUniversalApp();
    }

    /**
     * <pre>
     *通用跳转app
     * </pre>
     *
     * <code>string universal_app = 21;</code>
     *
     * @return The bytes for universalApp.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUniversalAppBytes() {
      return instance.getUniversalAppBytes();
    }

    /**
     * <pre>
     *通用跳转app
     * </pre>
     *
     * <code>string universal_app = 21;</code>
     *
     * @param value The universalApp to set.
     * @return This builder for chaining.
     */
    public Builder setUniversalApp(
        String value) {
      copyOnWrite();
      instance.setUniversalApp(value);
      return this;
    }

    /**
     * <pre>
     *通用跳转app
     * </pre>
     *
     * <code>string universal_app = 21;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearUniversalApp() {
      copyOnWrite();
      instance.clearUniversalApp();
      return this;
    }

    /**
     * <pre>
     *通用跳转app
     * </pre>
     *
     * <code>string universal_app = 21;</code>
     *
     * @param value The bytes for universalApp to set.
     * @return This builder for chaining.
     */
    public Builder setUniversalAppBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUniversalAppBytes(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string ori_price = 22;</code>
     *
     * @return The oriPrice.
     */
    @java.lang.Override
    public String getOriPrice() {
      return instance.getOriPrice();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string ori_price = 22;</code>
     *
     * @return The bytes for oriPrice.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOriPriceBytes() {
      return instance.getOriPriceBytes();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string ori_price = 22;</code>
     *
     * @param value The oriPrice to set.
     * @return This builder for chaining.
     */
    public Builder setOriPrice(
        String value) {
      copyOnWrite();
      instance.setOriPrice(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string ori_price = 22;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearOriPrice() {
      copyOnWrite();
      instance.clearOriPrice();
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string ori_price = 22;</code>
     *
     * @param value The bytes for oriPrice to set.
     * @return This builder for chaining.
     */
    public Builder setOriPriceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setOriPriceBytes(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>int32 cur_price = 23;</code>
     *
     * @return The curPrice.
     */
    @java.lang.Override
    public int getCurPrice() {
      return instance.getCurPrice();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>int32 cur_price = 23;</code>
     *
     * @param value The curPrice to set.
     * @return This builder for chaining.
     */
    public Builder setCurPrice(int value) {
      copyOnWrite();
      instance.setCurPrice(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>int32 cur_price = 23;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearCurPrice() {
      copyOnWrite();
      instance.clearCurPrice();
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_desc = 24;</code>
     *
     * @return The priceDesc.
     */
    @java.lang.Override
    public String getPriceDesc() {
      return instance.getPriceDesc();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_desc = 24;</code>
     *
     * @return The bytes for priceDesc.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPriceDescBytes() {
      return instance.getPriceDescBytes();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_desc = 24;</code>
     *
     * @param value The priceDesc to set.
     * @return This builder for chaining.
     */
    public Builder setPriceDesc(
        String value) {
      copyOnWrite();
      instance.setPriceDesc(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_desc = 24;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearPriceDesc() {
      copyOnWrite();
      instance.clearPriceDesc();
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_desc = 24;</code>
     *
     * @param value The bytes for priceDesc to set.
     * @return This builder for chaining.
     */
    public Builder setPriceDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPriceDescBytes(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_symbol = 25;</code>
     *
     * @return The priceSymbol.
     */
    @java.lang.Override
    public String getPriceSymbol() {
      return instance.getPriceSymbol();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_symbol = 25;</code>
     *
     * @return The bytes for priceSymbol.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPriceSymbolBytes() {
      return instance.getPriceSymbolBytes();
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_symbol = 25;</code>
     *
     * @param value The priceSymbol to set.
     * @return This builder for chaining.
     */
    public Builder setPriceSymbol(
        String value) {
      copyOnWrite();
      instance.setPriceSymbol(value);
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_symbol = 25;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearPriceSymbol() {
      copyOnWrite();
      instance.clearPriceSymbol();
      return this;
    }

    /**
     * <pre>
     *价格
     * </pre>
     *
     * <code>string price_symbol = 25;</code>
     *
     * @param value The bytes for priceSymbol to set.
     * @return This builder for chaining.
     */
    public Builder setPriceSymbolBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPriceSymbolBytes(value);
      return this;
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_cur_price = 26;</code>
     *
     * @return The goodsCurPrice.
     */
    @java.lang.Override
    public String getGoodsCurPrice() {
      return instance.getGoodsCurPrice();
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_cur_price = 26;</code>
     *
     * @return The bytes for goodsCurPrice.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGoodsCurPriceBytes() {
      return instance.getGoodsCurPriceBytes();
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_cur_price = 26;</code>
     *
     * @param value The goodsCurPrice to set.
     * @return This builder for chaining.
     */
    public Builder setGoodsCurPrice(
        String value) {
      copyOnWrite();
      instance.setGoodsCurPrice(value);
      return this;
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_cur_price = 26;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearGoodsCurPrice() {
      copyOnWrite();
      instance.clearGoodsCurPrice();
      return this;
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_cur_price = 26;</code>
     *
     * @param value The bytes for goodsCurPrice to set.
     * @return This builder for chaining.
     */
    public Builder setGoodsCurPriceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGoodsCurPriceBytes(value);
      return this;
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_ori_price = 27;</code>
     *
     * @return The goodsOriPrice.
     */
    @java.lang.Override
    public String getGoodsOriPrice() {
      return instance.getGoodsOriPrice();
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_ori_price = 27;</code>
     *
     * @return The bytes for goodsOriPrice.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGoodsOriPriceBytes() {
      return instance.getGoodsOriPriceBytes();
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_ori_price = 27;</code>
     *
     * @param value The goodsOriPrice to set.
     * @return This builder for chaining.
     */
    public Builder setGoodsOriPrice(
        String value) {
      copyOnWrite();
      instance.setGoodsOriPrice(value);
      return this;
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_ori_price = 27;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearGoodsOriPrice() {
      copyOnWrite();
      instance.clearGoodsOriPrice();
      return this;
    }

    /**
     * <pre>
     *商品价格
     * </pre>
     *
     * <code>string goods_ori_price = 27;</code>
     *
     * @param value The bytes for goodsOriPrice to set.
     * @return This builder for chaining.
     */
    public Builder setGoodsOriPriceBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setGoodsOriPriceBytes(value);
      return this;
    }

    /**
     * <pre>
     *商品信息
     * </pre>
     *
     * <code>AdGoodDto good = 28;</code>
     */
    @java.lang.Override
    public boolean hasGood() {
      return instance.hasGood();
    }

    /**
     * <pre>
     *商品信息
     * </pre>
     *
     * <code>AdGoodDto good = 28;</code>
     */
    @java.lang.Override
    public AdGoodDto getGood() {
      return instance.getGood();
    }

    /**
     * <pre>
     *商品信息
     * </pre>
     *
     * <code>AdGoodDto good = 28;</code>
     */
    public Builder setGood(AdGoodDto value) {
      copyOnWrite();
      instance.setGood(value);
      return this;
    }

    /**
     * <pre>
     *商品信息
     * </pre>
     *
     * <code>AdGoodDto good = 28;</code>
     */
    public Builder setGood(
        AdGoodDto.Builder builderForValue) {
      copyOnWrite();
      instance.setGood(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *商品信息
     * </pre>
     *
     * <code>AdGoodDto good = 28;</code>
     */
    public Builder mergeGood(AdGoodDto value) {
      copyOnWrite();
      instance.mergeGood(value);
      return this;
    }

    /**
     * <pre>
     *商品信息
     * </pre>
     *
     * <code>AdGoodDto good = 28;</code>
     */
    public Builder clearGood() {
      copyOnWrite();
      instance.clearGood();
      return this;
    }

    /**
     * <code>int32 rank = 29;</code>
     *
     * @return The rank.
     */
    @java.lang.Override
    public int getRank() {
      return instance.getRank();
    }

    /**
     * <code>int32 rank = 29;</code>
     *
     * @param value The rank to set.
     * @return This builder for chaining.
     */
    public Builder setRank(int value) {
      copyOnWrite();
      instance.setRank(value);
      return this;
    }

    /**
     * <code>int32 rank = 29;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearRank() {
      copyOnWrite();
      instance.clearRank();
      return this;
    }

    /**
     * <code>int32 hot_score = 30;</code>
     *
     * @return The hotScore.
     */
    @java.lang.Override
    public int getHotScore() {
      return instance.getHotScore();
    }

    /**
     * <code>int32 hot_score = 30;</code>
     *
     * @param value The hotScore to set.
     * @return This builder for chaining.
     */
    public Builder setHotScore(int value) {
      copyOnWrite();
      instance.setHotScore(value);
      return this;
    }

    /**
     * <code>int32 hot_score = 30;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearHotScore() {
      copyOnWrite();
      instance.clearHotScore();
      return this;
    }

    /**
     * <pre>
     *按钮信息
     * </pre>
     *
     * <code>AdButtonDto button = 31;</code>
     */
    @java.lang.Override
    public boolean hasButton() {
      return instance.hasButton();
    }

    /**
     * <pre>
     *按钮信息
     * </pre>
     *
     * <code>AdButtonDto button = 31;</code>
     */
    @java.lang.Override
    public AdButtonDto getButton() {
      return instance.getButton();
    }

    /**
     * <pre>
     *按钮信息
     * </pre>
     *
     * <code>AdButtonDto button = 31;</code>
     */
    public Builder setButton(AdButtonDto value) {
      copyOnWrite();
      instance.setButton(value);
      return this;
    }

    /**
     * <pre>
     *按钮信息
     * </pre>
     *
     * <code>AdButtonDto button = 31;</code>
     */
    public Builder setButton(
        AdButtonDto.Builder builderForValue) {
      copyOnWrite();
      instance.setButton(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *按钮信息
     * </pre>
     *
     * <code>AdButtonDto button = 31;</code>
     */
    public Builder mergeButton(AdButtonDto value) {
      copyOnWrite();
      instance.mergeButton(value);
      return this;
    }

    /**
     * <pre>
     *按钮信息
     * </pre>
     *
     * <code>AdButtonDto button = 31;</code>
     */
    public Builder clearButton() {
      copyOnWrite();
      instance.clearButton();
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_logo = 32;</code>
     *
     * @return The adverLogo.
     */
    @java.lang.Override
    public String getAdverLogo() {
      return instance.getAdverLogo();
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_logo = 32;</code>
     *
     * @return The bytes for adverLogo.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAdverLogoBytes() {
      return instance.getAdverLogoBytes();
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_logo = 32;</code>
     *
     * @param value The adverLogo to set.
     * @return This builder for chaining.
     */
    public Builder setAdverLogo(
        String value) {
      copyOnWrite();
      instance.setAdverLogo(value);
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_logo = 32;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAdverLogo() {
      copyOnWrite();
      instance.clearAdverLogo();
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_logo = 32;</code>
     *
     * @param value The bytes for adverLogo to set.
     * @return This builder for chaining.
     */
    public Builder setAdverLogoBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdverLogoBytes(value);
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_name = 33;</code>
     *
     * @return The adverName.
     */
    @java.lang.Override
    public String getAdverName() {
      return instance.getAdverName();
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_name = 33;</code>
     *
     * @return The bytes for adverName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAdverNameBytes() {
      return instance.getAdverNameBytes();
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_name = 33;</code>
     *
     * @param value The adverName to set.
     * @return This builder for chaining.
     */
    public Builder setAdverName(
        String value) {
      copyOnWrite();
      instance.setAdverName(value);
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_name = 33;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAdverName() {
      copyOnWrite();
      instance.clearAdverName();
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_name = 33;</code>
     *
     * @param value The bytes for adverName to set.
     * @return This builder for chaining.
     */
    public Builder setAdverNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdverNameBytes(value);
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_page_url = 34;</code>
     *
     * @return The adverPageUrl.
     */
    @java.lang.Override
    public String getAdverPageUrl() {
      return instance.getAdverPageUrl();
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_page_url = 34;</code>
     *
     * @return The bytes for adverPageUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAdverPageUrlBytes() {
      return instance.getAdverPageUrlBytes();
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_page_url = 34;</code>
     *
     * @param value The adverPageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setAdverPageUrl(
        String value) {
      copyOnWrite();
      instance.setAdverPageUrl(value);
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_page_url = 34;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAdverPageUrl() {
      copyOnWrite();
      instance.clearAdverPageUrl();
      return this;
    }

    /**
     * <pre>
     *广告主信息
     * </pre>
     *
     * <code>string adver_page_url = 34;</code>
     *
     * @param value The bytes for adverPageUrl to set.
     * @return This builder for chaining.
     */
    public Builder setAdverPageUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdverPageUrlBytes(value);
      return this;
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @return A list containing the videoBarrage.
     */
    @java.lang.Override
    public List<String>
        getVideoBarrageList() {
      return java.util.Collections.unmodifiableList(
          instance.getVideoBarrageList());
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @return The count of videoBarrage.
     */
    @java.lang.Override
    public int getVideoBarrageCount() {
      return instance.getVideoBarrageCount();
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @param index The index of the element to return.
     * @return The videoBarrage at the given index.
     */
    @java.lang.Override
    public String getVideoBarrage(int index) {
      return instance.getVideoBarrage(index);
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @param index The index of the value to return.
     * @return The bytes of the videoBarrage at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getVideoBarrageBytes(int index) {
      return instance.getVideoBarrageBytes(index);
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @param index The index to set the value at.
     * @param value The videoBarrage to set.
     * @return This builder for chaining.
     */
    public Builder setVideoBarrage(
        int index, String value) {
      copyOnWrite();
      instance.setVideoBarrage(index, value);
      return this;
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @param value The videoBarrage to add.
     * @return This builder for chaining.
     */
    public Builder addVideoBarrage(
        String value) {
      copyOnWrite();
      instance.addVideoBarrage(value);
      return this;
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @param values The videoBarrage to add.
     * @return This builder for chaining.
     */
    public Builder addAllVideoBarrage(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllVideoBarrage(values);
      return this;
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearVideoBarrage() {
      copyOnWrite();
      instance.clearVideoBarrage();
      return this;
    }

    /**
     * <pre>
     *弹幕样式
     * </pre>
     *
     * <code>repeated string video_barrage = 35;</code>
     *
     * @param value The bytes of the videoBarrage to add.
     * @return This builder for chaining.
     */
    public Builder addVideoBarrageBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addVideoBarrageBytes(value);
      return this;
    }

    /**
     * <pre>
     *广告tag 商业标识
     * </pre>
     *
     * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
     */
    @java.lang.Override
    public boolean hasAdTagStyle() {
      return instance.hasAdTagStyle();
    }

    /**
     * <pre>
     *广告tag 商业标识
     * </pre>
     *
     * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
     */
    @java.lang.Override
    public com.fenrafen.bcg.sunspot.test.bce.AdBusinessMarkDto getAdTagStyle() {
      return instance.getAdTagStyle();
    }

    /**
     * <pre>
     *广告tag 商业标识
     * </pre>
     *
     * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
     */
    public Builder setAdTagStyle(AdBusinessMarkDto value) {
      copyOnWrite();
      instance.setAdTagStyle(value);
      return this;
    }

    /**
     * <pre>
     *广告tag 商业标识
     * </pre>
     *
     * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
     */
    public Builder setAdTagStyle(
        AdBusinessMarkDto.Builder builderForValue) {
      copyOnWrite();
      instance.setAdTagStyle(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *广告tag 商业标识
     * </pre>
     *
     * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
     */
    public Builder mergeAdTagStyle(AdBusinessMarkDto value) {
      copyOnWrite();
      instance.mergeAdTagStyle(value);
      return this;
    }

    /**
     * <pre>
     *广告tag 商业标识
     * </pre>
     *
     * <code>AdBusinessMarkDto ad_tag_style = 36;</code>
     */
    public Builder clearAdTagStyle() {
      copyOnWrite();
      instance.clearAdTagStyle();
      return this;
    }

    /**
     * <pre>
     *自动播放信息
     * </pre>
     *
     * <code>AdAutoPlayVideoDto video = 37;</code>
     */
    @java.lang.Override
    public boolean hasVideo() {
      return instance.hasVideo();
    }

    /**
     * <pre>
     *自动播放信息
     * </pre>
     *
     * <code>AdAutoPlayVideoDto video = 37;</code>
     */
    @java.lang.Override
    public AdAutoPlayVideoDto getVideo() {
      return instance.getVideo();
    }

    /**
     * <pre>
     *自动播放信息
     * </pre>
     *
     * <code>AdAutoPlayVideoDto video = 37;</code>
     */
    public Builder setVideo(AdAutoPlayVideoDto value) {
      copyOnWrite();
      instance.setVideo(value);
      return this;
    }

    /**
     * <pre>
     *自动播放信息
     * </pre>
     *
     * <code>AdAutoPlayVideoDto video = 37;</code>
     */
    public Builder setVideo(
        AdAutoPlayVideoDto.Builder builderForValue) {
      copyOnWrite();
      instance.setVideo(builderForValue.build());
      return this;
    }

    /**
     * <pre>
     *自动播放信息
     * </pre>
     *
     * <code>AdAutoPlayVideoDto video = 37;</code>
     */
    public Builder mergeVideo(AdAutoPlayVideoDto value) {
      copyOnWrite();
      instance.mergeVideo(value);
      return this;
    }

    /**
     * <pre>
     *自动播放信息
     * </pre>
     *
     * <code>AdAutoPlayVideoDto video = 37;</code>
     */
    public Builder clearVideo() {
      copyOnWrite();
      instance.clearVideo();
      return this;
    }

    /**
     * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
     */
    @java.lang.Override
    public boolean hasFeedbackPanel() {
      return instance.hasFeedbackPanel();
    }

    /**
     * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
     */
    @java.lang.Override
    public AdFeedbackPanelDto getFeedbackPanel() {
      return instance.getFeedbackPanel();
    }

    /**
     * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
     */
    public Builder setFeedbackPanel(AdFeedbackPanelDto value) {
      copyOnWrite();
      instance.setFeedbackPanel(value);
      return this;
    }

    /**
     * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
     */
    public Builder setFeedbackPanel(
        AdFeedbackPanelDto.Builder builderForValue) {
      copyOnWrite();
      instance.setFeedbackPanel(builderForValue.build());
      return this;
    }

    /**
     * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
     */
    public Builder mergeFeedbackPanel(AdFeedbackPanelDto value) {
      copyOnWrite();
      instance.mergeFeedbackPanel(value);
      return this;
    }

    /**
     * <code>AdFeedbackPanelDto feedback_panel = 38;</code>
     */
    public Builder clearFeedbackPanel() {
      copyOnWrite();
      instance.clearFeedbackPanel();
      return this;
    }
  }

  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AdCardDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{
            "cardType_",
            "title_",
            "desc_",
            "extraDesc_",
            "longDesc_",
            "shortTitle_",
            "danmuTitle_",
            "danmuHeight_",
            "danmuWidth_",
            "danmuLife_",
            "danmuBegin_",
            "danmuColor_",
            "danmuH5Url_",
            "danmuIcon_",
            "foldTime_",
            "adTag_",
            "covers_",
            AdCoverDto.class,
            "jumpUrl_",
            "callupUrl_",
            "universalApp_",
            "oriPrice_",
            "curPrice_",
            "priceDesc_",
            "priceSymbol_",
            "goodsCurPrice_",
            "goodsOriPrice_",
            "good_",
            "rank_",
            "hotScore_",
            "button_",
            "adverLogo_",
            "adverName_",
            "adverPageUrl_",
            "videoBarrage_",
            "adTagStyle_",
            "video_",
            "feedbackPanel_",
        };
        String info =
            "\u0000%\u0000\u0000\u0001&%\u0000\u0002\u0000\u0001\u0004\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006"
                + "Ȉ\u0007Ȉ\b\u0004\t\u0004\n\u0004\u000b\u0004\fȈ\rȈ\u000eȈ\u000f\u0004\u0010Ȉ"
                + "\u0011\u001b\u0012Ȉ\u0014Ȉ\u0015Ȉ\u0016Ȉ\u0017\u0004\u0018Ȉ\u0019Ȉ\u001aȈ"
                + "\u001bȈ\u001c\t\u001d\u0004\u001e\u0004\u001f\t Ȉ!Ȉ\"Ȉ#"
                + "\u021a$\t%\t&\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AdCardDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdCardDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdCardDto>(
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


  private static final AdCardDto DEFAULT_INSTANCE;

  static {
    AdCardDto defaultInstance = new AdCardDto();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        AdCardDto.class, defaultInstance);
  }

  public static AdCardDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AdCardDto> PARSER;

  public static com.google.protobuf.Parser<AdCardDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
