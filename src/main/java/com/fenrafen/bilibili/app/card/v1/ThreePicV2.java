package com.fenrafen.bilibili.app.card.v1;

public final class ThreePicV2 extends GeneratedMessageLite<ThreePicV2, ThreePicV2.Builder> implements
    ThreePicV2OrBuilder {
  private ThreePicV2() {
    leftCover_ = "";
    rightCover1_ = "";
    rightCover2_ = "";
    coverLeftText1_ = "";
    coverLeftText2_ = "";
    coverRightText_ = "";
    coverRightBackgroundColor_ = "";
    badge_ = "";
    rcmdReason_ = "";
    desc_ = "";
  }

  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  public static final int BASE_FIELD_NUMBER = 1;
  private com.fenrafen.bilibili.app.card.v1.Base base_;

  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  @java.lang.Override
  public boolean hasBase() {
    return base_ != null;
  }

  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.card.v1.Base getBase() {
    return base_ == null ? com.fenrafen.bilibili.app.card.v1.Base.getDefaultInstance() : base_;
  }

  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void setBase(com.fenrafen.bilibili.app.card.v1.Base value) {
    value.getClass();
  base_ = value;
    }

  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void mergeBase(com.fenrafen.bilibili.app.card.v1.Base value) {
    value.getClass();
  if (base_ != null &&
        base_ != com.fenrafen.bilibili.app.card.v1.Base.getDefaultInstance()) {
      base_ =
        com.fenrafen.bilibili.app.card.v1.Base.newBuilder(base_).mergeFrom(value).buildPartial();
    } else {
      base_ = value;
    }
  }

  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void clearBase() {  base_ = null;
  }

  public static final int LEFT_COVER_FIELD_NUMBER = 2;
  private java.lang.String leftCover_;

  /**
   * <code>string left_cover = 2;</code>
   */
  @java.lang.Override
  public java.lang.String getLeftCover() {
    return leftCover_;
  }

  /**
   * <code>string left_cover = 2;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getLeftCoverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(leftCover_);
  }

  /**
   * <code>string left_cover = 2;</code>
   */
  private void setLeftCover(
      java.lang.String value) {
    value.getClass();

  leftCover_ = value;
  }

  /**
   * <code>string left_cover = 2;</code>
   */
  private void clearLeftCover() {

    leftCover_ = getDefaultInstance().getLeftCover();
  }

  /**
   * <code>string left_cover = 2;</code>
   */
  private void setLeftCoverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    leftCover_ = value.toStringUtf8();
  }

  public static final int RIGHT_COVER_1_FIELD_NUMBER = 3;
  private java.lang.String rightCover1_;

  /**
   * <code>string right_cover_1 = 3;</code>
   */
  @java.lang.Override
  public java.lang.String getRightCover1() {
    return rightCover1_;
  }

  /**
   * <code>string right_cover_1 = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRightCover1Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rightCover1_);
  }

  /**
   * <code>string right_cover_1 = 3;</code>
   */
  private void setRightCover1(
      java.lang.String value) {
    value.getClass();

  rightCover1_ = value;
  }

  /**
   * <code>string right_cover_1 = 3;</code>
   */
  private void clearRightCover1() {

    rightCover1_ = getDefaultInstance().getRightCover1();
  }

  /**
   * <code>string right_cover_1 = 3;</code>
   */
  private void setRightCover1Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rightCover1_ = value.toStringUtf8();
  }

  public static final int RIGHT_COVER_2_FIELD_NUMBER = 4;
  private java.lang.String rightCover2_;

  /**
   * <code>string right_cover_2 = 4;</code>
   */
  @java.lang.Override
  public java.lang.String getRightCover2() {
    return rightCover2_;
  }

  /**
   * <code>string right_cover_2 = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRightCover2Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rightCover2_);
  }

  /**
   * <code>string right_cover_2 = 4;</code>
   */
  private void setRightCover2(
      java.lang.String value) {
    value.getClass();

  rightCover2_ = value;
  }

  /**
   * <code>string right_cover_2 = 4;</code>
   */
  private void clearRightCover2() {

    rightCover2_ = getDefaultInstance().getRightCover2();
  }

  /**
   * <code>string right_cover_2 = 4;</code>
   */
  private void setRightCover2Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rightCover2_ = value.toStringUtf8();
  }

  public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 5;
  private java.lang.String coverLeftText1_;

  /**
   * <code>string cover_left_text_1 = 5;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverLeftText1() {
    return coverLeftText1_;
  }

  /**
   * <code>string cover_left_text_1 = 5;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverLeftText1Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText1_);
  }

  /**
   * <code>string cover_left_text_1 = 5;</code>
   */
  private void setCoverLeftText1(
      java.lang.String value) {
    value.getClass();

  coverLeftText1_ = value;
  }

  /**
   * <code>string cover_left_text_1 = 5;</code>
   */
  private void clearCoverLeftText1() {

    coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
  }

  /**
   * <code>string cover_left_text_1 = 5;</code>
   */
  private void setCoverLeftText1Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverLeftText1_ = value.toStringUtf8();
  }

  public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 6;
  private int coverLeftIcon1_;

  /**
   * <code>int32 cover_left_icon_1 = 6;</code>
   */
  @java.lang.Override
  public int getCoverLeftIcon1() {
    return coverLeftIcon1_;
  }

  /**
   * <code>int32 cover_left_icon_1 = 6;</code>
   */
  private void setCoverLeftIcon1(int value) {
    
    coverLeftIcon1_ = value;
  }

  /**
   * <code>int32 cover_left_icon_1 = 6;</code>
   */
  private void clearCoverLeftIcon1() {
    
    coverLeftIcon1_ = 0;
  }

  public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 7;
  private java.lang.String coverLeftText2_;

  /**
   * <code>string cover_left_text_2 = 7;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverLeftText2() {
    return coverLeftText2_;
  }

  /**
   * <code>string cover_left_text_2 = 7;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverLeftText2Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText2_);
  }

  /**
   * <code>string cover_left_text_2 = 7;</code>
   */
  private void setCoverLeftText2(
      java.lang.String value) {
    value.getClass();

  coverLeftText2_ = value;
  }

  /**
   * <code>string cover_left_text_2 = 7;</code>
   */
  private void clearCoverLeftText2() {

    coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
  }

  /**
   * <code>string cover_left_text_2 = 7;</code>
   */
  private void setCoverLeftText2Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverLeftText2_ = value.toStringUtf8();
  }

  public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 8;
  private int coverLeftIcon2_;

  /**
   * <code>int32 cover_left_icon_2 = 8;</code>
   */
  @java.lang.Override
  public int getCoverLeftIcon2() {
    return coverLeftIcon2_;
  }

  /**
   * <code>int32 cover_left_icon_2 = 8;</code>
   */
  private void setCoverLeftIcon2(int value) {
    
    coverLeftIcon2_ = value;
  }

  /**
   * <code>int32 cover_left_icon_2 = 8;</code>
   */
  private void clearCoverLeftIcon2() {
    
    coverLeftIcon2_ = 0;
  }

  public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 9;
  private java.lang.String coverRightText_;

  /**
   * <code>string cover_right_text = 9;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverRightText() {
    return coverRightText_;
  }

  /**
   * <code>string cover_right_text = 9;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverRightTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightText_);
  }

  /**
   * <code>string cover_right_text = 9;</code>
   */
  private void setCoverRightText(
      java.lang.String value) {
    value.getClass();

  coverRightText_ = value;
  }

  /**
   * <code>string cover_right_text = 9;</code>
   */
  private void clearCoverRightText() {

    coverRightText_ = getDefaultInstance().getCoverRightText();
  }

  /**
   * <code>string cover_right_text = 9;</code>
   */
  private void setCoverRightTextBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverRightText_ = value.toStringUtf8();
  }

  public static final int COVER_RIGHT_ICON_FIELD_NUMBER = 10;
  private int coverRightIcon_;

  /**
   * <code>int32 cover_right_icon = 10;</code>
   */
  @java.lang.Override
  public int getCoverRightIcon() {
    return coverRightIcon_;
  }

  /**
   * <code>int32 cover_right_icon = 10;</code>
   */
  private void setCoverRightIcon(int value) {
    
    coverRightIcon_ = value;
  }

  /**
   * <code>int32 cover_right_icon = 10;</code>
   */
  private void clearCoverRightIcon() {
    
    coverRightIcon_ = 0;
  }

  public static final int COVER_RIGHT_BACKGROUND_COLOR_FIELD_NUMBER = 11;
  private java.lang.String coverRightBackgroundColor_;

  /**
   * <code>string cover_right_background_color = 11;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverRightBackgroundColor() {
    return coverRightBackgroundColor_;
  }

  /**
   * <code>string cover_right_background_color = 11;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverRightBackgroundColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightBackgroundColor_);
  }

  /**
   * <code>string cover_right_background_color = 11;</code>
   */
  private void setCoverRightBackgroundColor(
      java.lang.String value) {
    value.getClass();

  coverRightBackgroundColor_ = value;
  }

  /**
   * <code>string cover_right_background_color = 11;</code>
   */
  private void clearCoverRightBackgroundColor() {

    coverRightBackgroundColor_ = getDefaultInstance().getCoverRightBackgroundColor();
  }

  /**
   * <code>string cover_right_background_color = 11;</code>
   */
  private void setCoverRightBackgroundColorBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverRightBackgroundColor_ = value.toStringUtf8();
  }

  public static final int BADGE_FIELD_NUMBER = 12;
  private java.lang.String badge_;

  /**
   * <code>string badge = 12;</code>
   */
  @java.lang.Override
  public java.lang.String getBadge() {
    return badge_;
  }

  /**
   * <code>string badge = 12;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBadgeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(badge_);
  }

  /**
   * <code>string badge = 12;</code>
   */
  private void setBadge(
      java.lang.String value) {
    value.getClass();

  badge_ = value;
  }

  /**
   * <code>string badge = 12;</code>
   */
  private void clearBadge() {

    badge_ = getDefaultInstance().getBadge();
  }

  /**
   * <code>string badge = 12;</code>
   */
  private void setBadgeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    badge_ = value.toStringUtf8();
  }

  public static final int RCMD_REASON_FIELD_NUMBER = 13;
  private java.lang.String rcmdReason_;

  /**
   * <code>string rcmd_reason = 13;</code>
   */
  @java.lang.Override
  public java.lang.String getRcmdReason() {
    return rcmdReason_;
  }

  /**
   * <code>string rcmd_reason = 13;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRcmdReasonBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rcmdReason_);
  }

  /**
   * <code>string rcmd_reason = 13;</code>
   */
  private void setRcmdReason(
      java.lang.String value) {
    value.getClass();

  rcmdReason_ = value;
  }

  /**
   * <code>string rcmd_reason = 13;</code>
   */
  private void clearRcmdReason() {

    rcmdReason_ = getDefaultInstance().getRcmdReason();
  }

  /**
   * <code>string rcmd_reason = 13;</code>
   */
  private void setRcmdReasonBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rcmdReason_ = value.toStringUtf8();
  }

  public static final int DESC_FIELD_NUMBER = 14;
  private java.lang.String desc_;

  /**
   * <code>string desc = 14;</code>
   */
  @java.lang.Override
  public java.lang.String getDesc() {
    return desc_;
  }

  /**
   * <code>string desc = 14;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(desc_);
  }

  /**
   * <code>string desc = 14;</code>
   */
  private void setDesc(
      java.lang.String value) {
    value.getClass();

  desc_ = value;
  }

  /**
   * <code>string desc = 14;</code>
   */
  private void clearDesc() {

    desc_ = getDefaultInstance().getDesc();
  }

  /**
   * <code>string desc = 14;</code>
   */
  private void setDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    desc_ = value.toStringUtf8();
  }

  public static final int AVATAR_FIELD_NUMBER = 15;
  private com.fenrafen.bilibili.app.card.v1.Avatar avatar_;

  /**
   * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
   */
  @java.lang.Override
  public boolean hasAvatar() {
    return avatar_ != null;
  }

  /**
   * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.card.v1.Avatar getAvatar() {
    return avatar_ == null ? com.fenrafen.bilibili.app.card.v1.Avatar.getDefaultInstance() : avatar_;
  }

  /**
   * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
   */
  private void setAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
    value.getClass();
  avatar_ = value;
    }

  /**
   * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
   */
  private void mergeAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
    value.getClass();
  if (avatar_ != null &&
        avatar_ != com.fenrafen.bilibili.app.card.v1.Avatar.getDefaultInstance()) {
      avatar_ =
        com.fenrafen.bilibili.app.card.v1.Avatar.newBuilder(avatar_).mergeFrom(value).buildPartial();
    } else {
      avatar_ = value;
    }
  }

  /**
   * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
   */
  private void clearAvatar() {  avatar_ = null;
  }

  public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 16;
  private com.fenrafen.bilibili.app.card.v1.ReasonStyle rcmdReasonStyle_;

  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
   */
  @java.lang.Override
  public boolean hasRcmdReasonStyle() {
    return rcmdReasonStyle_ != null;
  }

  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.card.v1.ReasonStyle getRcmdReasonStyle() {
    return rcmdReasonStyle_ == null ? com.fenrafen.bilibili.app.card.v1.ReasonStyle.getDefaultInstance() : rcmdReasonStyle_;
  }

  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
   */
  private void setRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
    value.getClass();
  rcmdReasonStyle_ = value;
    }

  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
   */
  private void mergeRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
    value.getClass();
  if (rcmdReasonStyle_ != null &&
        rcmdReasonStyle_ != com.fenrafen.bilibili.app.card.v1.ReasonStyle.getDefaultInstance()) {
      rcmdReasonStyle_ =
        com.fenrafen.bilibili.app.card.v1.ReasonStyle.newBuilder(rcmdReasonStyle_).mergeFrom(value).buildPartial();
    } else {
      rcmdReasonStyle_ = value;
    }
  }

  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
   */
  private void clearRcmdReasonStyle() {  rcmdReasonStyle_ = null;
  }

  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.app.card.v1.ThreePicV2 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.app.card.v1.ThreePicV2}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.app.card.v1.ThreePicV2, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.card.v1.ThreePicV2)
      com.fenrafen.bilibili.app.card.v1.ThreePicV2OrBuilder {
    // Construct using com.fenrafen.bilibili.app.card.v1.ThreePicV2.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    @java.lang.Override
    public boolean hasBase() {
      return instance.hasBase();
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.card.v1.Base getBase() {
      return instance.getBase();
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder setBase(com.fenrafen.bilibili.app.card.v1.Base value) {
      copyOnWrite();
      instance.setBase(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder setBase(
        com.fenrafen.bilibili.app.card.v1.Base.Builder builderForValue) {
      copyOnWrite();
      instance.setBase(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder mergeBase(com.fenrafen.bilibili.app.card.v1.Base value) {
      copyOnWrite();
      instance.mergeBase(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder clearBase() {  copyOnWrite();
      instance.clearBase();
      return this;
    }

    /**
     * <code>string left_cover = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getLeftCover() {
      return instance.getLeftCover();
    }
    /**
     * <code>string left_cover = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getLeftCoverBytes() {
      return instance.getLeftCoverBytes();
    }
    /**
     * <code>string left_cover = 2;</code>
     */
    public Builder setLeftCover(
        java.lang.String value) {
      copyOnWrite();
      instance.setLeftCover(value);
      return this;
    }
    /**
     * <code>string left_cover = 2;</code>
     */
    public Builder clearLeftCover() {
      copyOnWrite();
      instance.clearLeftCover();
      return this;
    }
    /**
     * <code>string left_cover = 2;</code>
     */
    public Builder setLeftCoverBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setLeftCoverBytes(value);
      return this;
    }

    /**
     * <code>string right_cover_1 = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getRightCover1() {
      return instance.getRightCover1();
    }
    /**
     * <code>string right_cover_1 = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRightCover1Bytes() {
      return instance.getRightCover1Bytes();
    }
    /**
     * <code>string right_cover_1 = 3;</code>
     */
    public Builder setRightCover1(
        java.lang.String value) {
      copyOnWrite();
      instance.setRightCover1(value);
      return this;
    }
    /**
     * <code>string right_cover_1 = 3;</code>
     */
    public Builder clearRightCover1() {
      copyOnWrite();
      instance.clearRightCover1();
      return this;
    }
    /**
     * <code>string right_cover_1 = 3;</code>
     */
    public Builder setRightCover1Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRightCover1Bytes(value);
      return this;
    }

    /**
     * <code>string right_cover_2 = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getRightCover2() {
      return instance.getRightCover2();
    }
    /**
     * <code>string right_cover_2 = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRightCover2Bytes() {
      return instance.getRightCover2Bytes();
    }
    /**
     * <code>string right_cover_2 = 4;</code>
     */
    public Builder setRightCover2(
        java.lang.String value) {
      copyOnWrite();
      instance.setRightCover2(value);
      return this;
    }
    /**
     * <code>string right_cover_2 = 4;</code>
     */
    public Builder clearRightCover2() {
      copyOnWrite();
      instance.clearRightCover2();
      return this;
    }
    /**
     * <code>string right_cover_2 = 4;</code>
     */
    public Builder setRightCover2Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRightCover2Bytes(value);
      return this;
    }

    /**
     * <code>string cover_left_text_1 = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverLeftText1() {
      return instance.getCoverLeftText1();
    }
    /**
     * <code>string cover_left_text_1 = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverLeftText1Bytes() {
      return instance.getCoverLeftText1Bytes();
    }
    /**
     * <code>string cover_left_text_1 = 5;</code>
     */
    public Builder setCoverLeftText1(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverLeftText1(value);
      return this;
    }
    /**
     * <code>string cover_left_text_1 = 5;</code>
     */
    public Builder clearCoverLeftText1() {
      copyOnWrite();
      instance.clearCoverLeftText1();
      return this;
    }
    /**
     * <code>string cover_left_text_1 = 5;</code>
     */
    public Builder setCoverLeftText1Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText1Bytes(value);
      return this;
    }

    /**
     * <code>int32 cover_left_icon_1 = 6;</code>
     */
    @java.lang.Override
    public int getCoverLeftIcon1() {
      return instance.getCoverLeftIcon1();
    }
    /**
     * <code>int32 cover_left_icon_1 = 6;</code>
     */
    public Builder setCoverLeftIcon1(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon1(value);
      return this;
    }
    /**
     * <code>int32 cover_left_icon_1 = 6;</code>
     */
    public Builder clearCoverLeftIcon1() {  copyOnWrite();
      instance.clearCoverLeftIcon1();
      return this;
    }

    /**
     * <code>string cover_left_text_2 = 7;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverLeftText2() {
      return instance.getCoverLeftText2();
    }
    /**
     * <code>string cover_left_text_2 = 7;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverLeftText2Bytes() {
      return instance.getCoverLeftText2Bytes();
    }
    /**
     * <code>string cover_left_text_2 = 7;</code>
     */
    public Builder setCoverLeftText2(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverLeftText2(value);
      return this;
    }
    /**
     * <code>string cover_left_text_2 = 7;</code>
     */
    public Builder clearCoverLeftText2() {
      copyOnWrite();
      instance.clearCoverLeftText2();
      return this;
    }
    /**
     * <code>string cover_left_text_2 = 7;</code>
     */
    public Builder setCoverLeftText2Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText2Bytes(value);
      return this;
    }

    /**
     * <code>int32 cover_left_icon_2 = 8;</code>
     */
    @java.lang.Override
    public int getCoverLeftIcon2() {
      return instance.getCoverLeftIcon2();
    }
    /**
     * <code>int32 cover_left_icon_2 = 8;</code>
     */
    public Builder setCoverLeftIcon2(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon2(value);
      return this;
    }
    /**
     * <code>int32 cover_left_icon_2 = 8;</code>
     */
    public Builder clearCoverLeftIcon2() {  copyOnWrite();
      instance.clearCoverLeftIcon2();
      return this;
    }

    /**
     * <code>string cover_right_text = 9;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverRightText() {
      return instance.getCoverRightText();
    }
    /**
     * <code>string cover_right_text = 9;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverRightTextBytes() {
      return instance.getCoverRightTextBytes();
    }
    /**
     * <code>string cover_right_text = 9;</code>
     */
    public Builder setCoverRightText(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverRightText(value);
      return this;
    }
    /**
     * <code>string cover_right_text = 9;</code>
     */
    public Builder clearCoverRightText() {
      copyOnWrite();
      instance.clearCoverRightText();
      return this;
    }
    /**
     * <code>string cover_right_text = 9;</code>
     */
    public Builder setCoverRightTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightTextBytes(value);
      return this;
    }

    /**
     * <code>int32 cover_right_icon = 10;</code>
     */
    @java.lang.Override
    public int getCoverRightIcon() {
      return instance.getCoverRightIcon();
    }
    /**
     * <code>int32 cover_right_icon = 10;</code>
     */
    public Builder setCoverRightIcon(int value) {
      copyOnWrite();
      instance.setCoverRightIcon(value);
      return this;
    }
    /**
     * <code>int32 cover_right_icon = 10;</code>
     */
    public Builder clearCoverRightIcon() {  copyOnWrite();
      instance.clearCoverRightIcon();
      return this;
    }

    /**
     * <code>string cover_right_background_color = 11;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverRightBackgroundColor() {
      return instance.getCoverRightBackgroundColor();
    }
    /**
     * <code>string cover_right_background_color = 11;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverRightBackgroundColorBytes() {
      return instance.getCoverRightBackgroundColorBytes();
    }
    /**
     * <code>string cover_right_background_color = 11;</code>
     */
    public Builder setCoverRightBackgroundColor(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverRightBackgroundColor(value);
      return this;
    }
    /**
     * <code>string cover_right_background_color = 11;</code>
     */
    public Builder clearCoverRightBackgroundColor() {
      copyOnWrite();
      instance.clearCoverRightBackgroundColor();
      return this;
    }
    /**
     * <code>string cover_right_background_color = 11;</code>
     */
    public Builder setCoverRightBackgroundColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightBackgroundColorBytes(value);
      return this;
    }

    /**
     * <code>string badge = 12;</code>
     */
    @java.lang.Override
    public java.lang.String getBadge() {
      return instance.getBadge();
    }
    /**
     * <code>string badge = 12;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBadgeBytes() {
      return instance.getBadgeBytes();
    }
    /**
     * <code>string badge = 12;</code>
     */
    public Builder setBadge(
        java.lang.String value) {
      copyOnWrite();
      instance.setBadge(value);
      return this;
    }
    /**
     * <code>string badge = 12;</code>
     */
    public Builder clearBadge() {
      copyOnWrite();
      instance.clearBadge();
      return this;
    }
    /**
     * <code>string badge = 12;</code>
     */
    public Builder setBadgeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBadgeBytes(value);
      return this;
    }

    /**
     * <code>string rcmd_reason = 13;</code>
     */
    @java.lang.Override
    public java.lang.String getRcmdReason() {
      return instance.getRcmdReason();
    }
    /**
     * <code>string rcmd_reason = 13;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRcmdReasonBytes() {
      return instance.getRcmdReasonBytes();
    }
    /**
     * <code>string rcmd_reason = 13;</code>
     */
    public Builder setRcmdReason(
        java.lang.String value) {
      copyOnWrite();
      instance.setRcmdReason(value);
      return this;
    }
    /**
     * <code>string rcmd_reason = 13;</code>
     */
    public Builder clearRcmdReason() {
      copyOnWrite();
      instance.clearRcmdReason();
      return this;
    }
    /**
     * <code>string rcmd_reason = 13;</code>
     */
    public Builder setRcmdReasonBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRcmdReasonBytes(value);
      return this;
    }

    /**
     * <code>string desc = 14;</code>
     */
    @java.lang.Override
    public java.lang.String getDesc() {
      return instance.getDesc();
    }
    /**
     * <code>string desc = 14;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      return instance.getDescBytes();
    }
    /**
     * <code>string desc = 14;</code>
     */
    public Builder setDesc(
        java.lang.String value) {
      copyOnWrite();
      instance.setDesc(value);
      return this;
    }
    /**
     * <code>string desc = 14;</code>
     */
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }
    /**
     * <code>string desc = 14;</code>
     */
    public Builder setDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescBytes(value);
      return this;
    }

    /**
     * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
     */
    @java.lang.Override
    public boolean hasAvatar() {
      return instance.hasAvatar();
    }
    /**
     * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.card.v1.Avatar getAvatar() {
      return instance.getAvatar();
    }
    /**
     * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
     */
    public Builder setAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
      copyOnWrite();
      instance.setAvatar(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
     */
    public Builder setAvatar(
        com.fenrafen.bilibili.app.card.v1.Avatar.Builder builderForValue) {
      copyOnWrite();
      instance.setAvatar(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
     */
    public Builder mergeAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
      copyOnWrite();
      instance.mergeAvatar(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Avatar avatar = 15;</code>
     */
    public Builder clearAvatar() {  copyOnWrite();
      instance.clearAvatar();
      return this;
    }

    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
     */
    @java.lang.Override
    public boolean hasRcmdReasonStyle() {
      return instance.hasRcmdReasonStyle();
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.card.v1.ReasonStyle getRcmdReasonStyle() {
      return instance.getRcmdReasonStyle();
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
     */
    public Builder setRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
      copyOnWrite();
      instance.setRcmdReasonStyle(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
     */
    public Builder setRcmdReasonStyle(
        com.fenrafen.bilibili.app.card.v1.ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setRcmdReasonStyle(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
     */
    public Builder mergeRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
      copyOnWrite();
      instance.mergeRcmdReasonStyle(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 16;</code>
     */
    public Builder clearRcmdReasonStyle() {  copyOnWrite();
      instance.clearRcmdReasonStyle();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.app.card.v1.ThreePicV2)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bilibili.app.card.v1.ThreePicV2();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "base_",
            "leftCover_",
            "rightCover1_",
            "rightCover2_",
            "coverLeftText1_",
            "coverLeftIcon1_",
            "coverLeftText2_",
            "coverLeftIcon2_",
            "coverRightText_",
            "coverRightIcon_",
            "coverRightBackgroundColor_",
            "badge_",
            "rcmdReason_",
            "desc_",
            "avatar_",
            "rcmdReasonStyle_",
          };
          java.lang.String info =
              "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\t\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0004\u0007\u0208\b\u0004\t\u0208\n\u0004" +
              "\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u000f\t\u0010\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.app.card.v1.ThreePicV2> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.app.card.v1.ThreePicV2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.card.v1.ThreePicV2>(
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.card.v1.ThreePicV2)
  private static final com.fenrafen.bilibili.app.card.v1.ThreePicV2 DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new ThreePicV2();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ThreePicV2.class, DEFAULT_INSTANCE);
  }

  public static com.fenrafen.bilibili.app.card.v1.ThreePicV2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.fenrafen.bilibili.app.card.v1.ThreePicV2> PARSER;

  public static com.google.protobuf.Parser<com.fenrafen.bilibili.app.card.v1.ThreePicV2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
