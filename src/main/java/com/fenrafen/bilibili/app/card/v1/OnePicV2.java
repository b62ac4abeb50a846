package com.fenrafen.bilibili.app.card.v1;

public final class OnePicV2 extends com.google.protobuf.GeneratedMessageLite<
    OnePicV2, OnePicV2.Builder> implements
    OnePicV2OrBuilder {
  private OnePicV2() {
    coverLeftText2_ = "";
    coverRightText_ = "";
    coverRightBackgroundColor_ = "";
    badge_ = "";
    rcmdReason_ = "";
  }
  public static final int BASE_FIELD_NUMBER = 1;
  private com.fenrafen.bilibili.app.card.v1.Base base_;
  /**
   * <code>Base base = 1;</code>
   */
  @java.lang.Override
  public boolean hasBase() {
    return base_ != null;
  }
  /**
   * <code>Base base = 1;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.card.v1.Base getBase() {
    return base_ == null ? com.fenrafen.bilibili.app.card.v1.Base.getDefaultInstance() : base_;
  }
  /**
   * <code>Base base = 1;</code>
   */
  private void setBase(com.fenrafen.bilibili.app.card.v1.Base value) {
    value.getClass();
    base_ = value;
  }
  /**
   * <code>Base base = 1;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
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
   * <code>Base base = 1;</code>
   */
  private void clearBase() {  base_ = null;
  }

  public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 2;
  private int coverLeftIcon1_;
  /**
   * <code>int32 cover_left_icon_1 = 2;</code>
   */
  @java.lang.Override
  public int getCoverLeftIcon1() {
    return coverLeftIcon1_;
  }
  /**
   * <code>int32 cover_left_icon_1 = 2;</code>
   */
  private void setCoverLeftIcon1(int value) {
    
    coverLeftIcon1_ = value;
  }
  /**
   * <code>int32 cover_left_icon_1 = 2;</code>
   */
  private void clearCoverLeftIcon1() {
    
    coverLeftIcon1_ = 0;
  }

  public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 3;
  private java.lang.String coverLeftText2_;
  /**
   * <code>string cover_left_text_2 = 3;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverLeftText2() {
    return coverLeftText2_;
  }
  /**
   * <code>string cover_left_text_2 = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverLeftText2Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText2_);
  }
  /**
   * <code>string cover_left_text_2 = 3;</code>
   */
  private void setCoverLeftText2(
      java.lang.String value) {
    value.getClass();
  
    coverLeftText2_ = value;
  }
  /**
   * <code>string cover_left_text_2 = 3;</code>
   */
  private void clearCoverLeftText2() {
    
    coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
  }
  /**
   * <code>string cover_left_text_2 = 3;</code>
   */
  private void setCoverLeftText2Bytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    coverLeftText2_ = value.toStringUtf8();
  }

  public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 4;
  private java.lang.String coverRightText_;
  /**
   * <code>string cover_right_text = 4;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverRightText() {
    return coverRightText_;
  }
  /**
   * <code>string cover_right_text = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverRightTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightText_);
  }
  /**
   * <code>string cover_right_text = 4;</code>
   */
  private void setCoverRightText(
      java.lang.String value) {
    value.getClass();
  
    coverRightText_ = value;
  }
  /**
   * <code>string cover_right_text = 4;</code>
   */
  private void clearCoverRightText() {
    
    coverRightText_ = getDefaultInstance().getCoverRightText();
  }
  /**
   * <code>string cover_right_text = 4;</code>
   */
  private void setCoverRightTextBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    coverRightText_ = value.toStringUtf8();
  }

  public static final int COVER_RIGHT_ICON_FIELD_NUMBER = 5;
  private int coverRightIcon_;
  /**
   * <code>int32 cover_right_icon = 5;</code>
   */
  @java.lang.Override
  public int getCoverRightIcon() {
    return coverRightIcon_;
  }
  /**
   * <code>int32 cover_right_icon = 5;</code>
   */
  private void setCoverRightIcon(int value) {
    
    coverRightIcon_ = value;
  }
  /**
   * <code>int32 cover_right_icon = 5;</code>
   */
  private void clearCoverRightIcon() {
    
    coverRightIcon_ = 0;
  }

  public static final int COVER_RIGHT_BACKGROUND_COLOR_FIELD_NUMBER = 6;
  private java.lang.String coverRightBackgroundColor_;
  /**
   * <code>string cover_right_background_color = 6;</code>
   */
  @java.lang.Override
  public java.lang.String getCoverRightBackgroundColor() {
    return coverRightBackgroundColor_;
  }
  /**
   * <code>string cover_right_background_color = 6;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverRightBackgroundColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightBackgroundColor_);
  }
  /**
   * <code>string cover_right_background_color = 6;</code>
   */
  private void setCoverRightBackgroundColor(
      java.lang.String value) {
    value.getClass();
  
    coverRightBackgroundColor_ = value;
  }
  /**
   * <code>string cover_right_background_color = 6;</code>
   */
  private void clearCoverRightBackgroundColor() {
    
    coverRightBackgroundColor_ = getDefaultInstance().getCoverRightBackgroundColor();
  }
  /**
   * <code>string cover_right_background_color = 6;</code>
   */
  private void setCoverRightBackgroundColorBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    coverRightBackgroundColor_ = value.toStringUtf8();
  }

  public static final int BADGE_FIELD_NUMBER = 7;
  private java.lang.String badge_;
  /**
   * <code>string badge = 7;</code>
   */
  @java.lang.Override
  public java.lang.String getBadge() {
    return badge_;
  }
  /**
   * <code>string badge = 7;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBadgeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(badge_);
  }
  /**
   * <code>string badge = 7;</code>
   */
  private void setBadge(
      java.lang.String value) {
    value.getClass();
  
    badge_ = value;
  }
  /**
   * <code>string badge = 7;</code>
   */
  private void clearBadge() {
    
    badge_ = getDefaultInstance().getBadge();
  }
  /**
   * <code>string badge = 7;</code>
   */
  private void setBadgeBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    badge_ = value.toStringUtf8();
  }

  public static final int RCMD_REASON_FIELD_NUMBER = 8;
  private java.lang.String rcmdReason_;
  /**
   * <code>string rcmd_reason = 8;</code>
   */
  @java.lang.Override
  public java.lang.String getRcmdReason() {
    return rcmdReason_;
  }
  /**
   * <code>string rcmd_reason = 8;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRcmdReasonBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rcmdReason_);
  }
  /**
   * <code>string rcmd_reason = 8;</code>
   */
  private void setRcmdReason(
      java.lang.String value) {
    value.getClass();
  
    rcmdReason_ = value;
  }
  /**
   * <code>string rcmd_reason = 8;</code>
   */
  private void clearRcmdReason() {
    
    rcmdReason_ = getDefaultInstance().getRcmdReason();
  }
  /**
   * <code>string rcmd_reason = 8;</code>
   */
  private void setRcmdReasonBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    rcmdReason_ = value.toStringUtf8();
  }

  public static final int AVATAR_FIELD_NUMBER = 9;
  private com.fenrafen.bilibili.app.card.v1.Avatar avatar_;
  /**
   * <code>Avatar avatar = 9;</code>
   */
  @java.lang.Override
  public boolean hasAvatar() {
    return avatar_ != null;
  }
  /**
   * <code>Avatar avatar = 9;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.card.v1.Avatar getAvatar() {
    return avatar_ == null ? com.fenrafen.bilibili.app.card.v1.Avatar.getDefaultInstance() : avatar_;
  }
  /**
   * <code>Avatar avatar = 9;</code>
   */
  private void setAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
    value.getClass();
    avatar_ = value;
  }
  /**
   * <code>Avatar avatar = 9;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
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
   * <code>Avatar avatar = 9;</code>
   */
  private void clearAvatar() {  avatar_ = null;
  }

  public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 10;
  private com.fenrafen.bilibili.app.card.v1.ReasonStyle rcmdReasonStyle_;
  /**
   * <code>ReasonStyle rcmd_reason_style = 10;</code>
   */
  @java.lang.Override
  public boolean hasRcmdReasonStyle() {
    return rcmdReasonStyle_ != null;
  }
  /**
   * <code>ReasonStyle rcmd_reason_style = 10;</code>
   */
  @java.lang.Override
  public com.fenrafen.bilibili.app.card.v1.ReasonStyle getRcmdReasonStyle() {
    return rcmdReasonStyle_ == null ? com.fenrafen.bilibili.app.card.v1.ReasonStyle.getDefaultInstance() : rcmdReasonStyle_;
  }
  /**
   * <code>ReasonStyle rcmd_reason_style = 10;</code>
   */
  private void setRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
    value.getClass();
    rcmdReasonStyle_ = value;
  }
  /**
   * <code>ReasonStyle rcmd_reason_style = 10;</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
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
   * <code>ReasonStyle rcmd_reason_style = 10;</code>
   */
  private void clearRcmdReasonStyle() {  rcmdReasonStyle_ = null;
  }

  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bilibili.app.card.v1.OnePicV2 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bilibili.app.card.v1.OnePicV2, Builder> implements
      com.fenrafen.bilibili.app.card.v1.OnePicV2OrBuilder {
    // Construct using com.fenrafen.bilibili.app.card.v1.OnePicV2.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>Base base = 1;</code>
     */
    @java.lang.Override
    public boolean hasBase() {
      return instance.hasBase();
    }
    /**
     * <code>Base base = 1;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.card.v1.Base getBase() {
      return instance.getBase();
    }
    /**
     * <code>Base base = 1;</code>
     */
    public Builder setBase(com.fenrafen.bilibili.app.card.v1.Base value) {
      copyOnWrite();
      instance.setBase(value);
      return this;
      }
    /**
     * <code>Base base = 1;</code>
     */
    public Builder setBase(
        com.fenrafen.bilibili.app.card.v1.Base.Builder builderForValue) {
      copyOnWrite();
      instance.setBase(builderForValue.build());
      return this;
    }
    /**
     * <code>Base base = 1;</code>
     */
    public Builder mergeBase(com.fenrafen.bilibili.app.card.v1.Base value) {
      copyOnWrite();
      instance.mergeBase(value);
      return this;
    }
    /**
     * <code>Base base = 1;</code>
     */
    public Builder clearBase() {  copyOnWrite();
      instance.clearBase();
      return this;
    }

    /**
     * <code>int32 cover_left_icon_1 = 2;</code>
     */
    @java.lang.Override
    public int getCoverLeftIcon1() {
      return instance.getCoverLeftIcon1();
    }
    /**
     * <code>int32 cover_left_icon_1 = 2;</code>
     */
    public Builder setCoverLeftIcon1(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon1(value);
      return this;
    }
    /**
     * <code>int32 cover_left_icon_1 = 2;</code>
     */
    public Builder clearCoverLeftIcon1() {  copyOnWrite();
      instance.clearCoverLeftIcon1();
      return this;
    }

    /**
     * <code>string cover_left_text_2 = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverLeftText2() {
      return instance.getCoverLeftText2();
    }
    /**
     * <code>string cover_left_text_2 = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverLeftText2Bytes() {
      return instance.getCoverLeftText2Bytes();
    }
    /**
     * <code>string cover_left_text_2 = 3;</code>
     */
    public Builder setCoverLeftText2(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverLeftText2(value);
      return this;
    }
    /**
     * <code>string cover_left_text_2 = 3;</code>
     */
    public Builder clearCoverLeftText2() {  copyOnWrite();
      instance.clearCoverLeftText2();
      return this;
    }
    /**
     * <code>string cover_left_text_2 = 3;</code>
     */
    public Builder setCoverLeftText2Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText2Bytes(value);
      return this;
    }

    /**
     * <code>string cover_right_text = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverRightText() {
      return instance.getCoverRightText();
    }
    /**
     * <code>string cover_right_text = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverRightTextBytes() {
      return instance.getCoverRightTextBytes();
    }
    /**
     * <code>string cover_right_text = 4;</code>
     */
    public Builder setCoverRightText(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverRightText(value);
      return this;
    }
    /**
     * <code>string cover_right_text = 4;</code>
     */
    public Builder clearCoverRightText() {  copyOnWrite();
      instance.clearCoverRightText();
      return this;
    }
    /**
     * <code>string cover_right_text = 4;</code>
     */
    public Builder setCoverRightTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightTextBytes(value);
      return this;
    }

    /**
     * <code>int32 cover_right_icon = 5;</code>
     */
    @java.lang.Override
    public int getCoverRightIcon() {
      return instance.getCoverRightIcon();
    }
    /**
     * <code>int32 cover_right_icon = 5;</code>
     */
    public Builder setCoverRightIcon(int value) {
      copyOnWrite();
      instance.setCoverRightIcon(value);
      return this;
    }
    /**
     * <code>int32 cover_right_icon = 5;</code>
     */
    public Builder clearCoverRightIcon() {  copyOnWrite();
      instance.clearCoverRightIcon();
      return this;
    }

    /**
     * <code>string cover_right_background_color = 6;</code>
     */
    @java.lang.Override
    public java.lang.String getCoverRightBackgroundColor() {
      return instance.getCoverRightBackgroundColor();
    }
    /**
     * <code>string cover_right_background_color = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverRightBackgroundColorBytes() {
      return instance.getCoverRightBackgroundColorBytes();
    }
    /**
     * <code>string cover_right_background_color = 6;</code>
     */
    public Builder setCoverRightBackgroundColor(
        java.lang.String value) {
      copyOnWrite();
      instance.setCoverRightBackgroundColor(value);
      return this;
    }
    /**
     * <code>string cover_right_background_color = 6;</code>
     */
    public Builder clearCoverRightBackgroundColor() {  copyOnWrite();
      instance.clearCoverRightBackgroundColor();
      return this;
    }
    /**
     * <code>string cover_right_background_color = 6;</code>
     */
    public Builder setCoverRightBackgroundColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightBackgroundColorBytes(value);
      return this;
    }

    /**
     * <code>string badge = 7;</code>
     */
    @java.lang.Override
    public java.lang.String getBadge() {
      return instance.getBadge();
    }
    /**
     * <code>string badge = 7;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBadgeBytes() {
      return instance.getBadgeBytes();
    }
    /**
     * <code>string badge = 7;</code>
     */
    public Builder setBadge(
        java.lang.String value) {
      copyOnWrite();
      instance.setBadge(value);
      return this;
    }
    /**
     * <code>string badge = 7;</code>
     */
    public Builder clearBadge() {  copyOnWrite();
      instance.clearBadge();
      return this;
    }
    /**
     * <code>string badge = 7;</code>
     */
    public Builder setBadgeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBadgeBytes(value);
      return this;
    }

    /**
     * <code>string rcmd_reason = 8;</code>
     */
    @java.lang.Override
    public java.lang.String getRcmdReason() {
      return instance.getRcmdReason();
    }
    /**
     * <code>string rcmd_reason = 8;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRcmdReasonBytes() {
      return instance.getRcmdReasonBytes();
    }
    /**
     * <code>string rcmd_reason = 8;</code>
     */
    public Builder setRcmdReason(
        java.lang.String value) {
      copyOnWrite();
      instance.setRcmdReason(value);
      return this;
    }
    /**
     * <code>string rcmd_reason = 8;</code>
     */
    public Builder clearRcmdReason() {  copyOnWrite();
      instance.clearRcmdReason();
      return this;
    }
    /**
     * <code>string rcmd_reason = 8;</code>
     */
    public Builder setRcmdReasonBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRcmdReasonBytes(value);
      return this;
    }

    /**
     * <code>Avatar avatar = 9;</code>
     */
    @java.lang.Override
    public boolean hasAvatar() {
      return instance.hasAvatar();
    }
    /**
     * <code>Avatar avatar = 9;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.card.v1.Avatar getAvatar() {
      return instance.getAvatar();
    }
    /**
     * <code>Avatar avatar = 9;</code>
     */
    public Builder setAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
      copyOnWrite();
      instance.setAvatar(value);
      return this;
      }
    /**
     * <code>Avatar avatar = 9;</code>
     */
    public Builder setAvatar(
        com.fenrafen.bilibili.app.card.v1.Avatar.Builder builderForValue) {
      copyOnWrite();
      instance.setAvatar(builderForValue.build());
      return this;
    }
    /**
     * <code>Avatar avatar = 9;</code>
     */
    public Builder mergeAvatar(com.fenrafen.bilibili.app.card.v1.Avatar value) {
      copyOnWrite();
      instance.mergeAvatar(value);
      return this;
    }
    /**
     * <code>Avatar avatar = 9;</code>
     */
    public Builder clearAvatar() {  copyOnWrite();
      instance.clearAvatar();
      return this;
    }

    /**
     * <code>ReasonStyle rcmd_reason_style = 10;</code>
     */
    @java.lang.Override
    public boolean hasRcmdReasonStyle() {
      return instance.hasRcmdReasonStyle();
    }
    /**
     * <code>ReasonStyle rcmd_reason_style = 10;</code>
     */
    @java.lang.Override
    public com.fenrafen.bilibili.app.card.v1.ReasonStyle getRcmdReasonStyle() {
      return instance.getRcmdReasonStyle();
    }
    /**
     * <code>ReasonStyle rcmd_reason_style = 10;</code>
     */
    public Builder setRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
      copyOnWrite();
      instance.setRcmdReasonStyle(value);
      return this;
      }
    /**
     * <code>ReasonStyle rcmd_reason_style = 10;</code>
     */
    public Builder setRcmdReasonStyle(
        com.fenrafen.bilibili.app.card.v1.ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setRcmdReasonStyle(builderForValue.build());
      return this;
    }
    /**
     * <code>ReasonStyle rcmd_reason_style = 10;</code>
     */
    public Builder mergeRcmdReasonStyle(com.fenrafen.bilibili.app.card.v1.ReasonStyle value) {
      copyOnWrite();
      instance.mergeRcmdReasonStyle(value);
      return this;
    }
    /**
     * <code>ReasonStyle rcmd_reason_style = 10;</code>
     */
    public Builder clearRcmdReasonStyle() {  copyOnWrite();
      instance.clearRcmdReasonStyle();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object firstArgument, java.lang.Object secondArgument) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bilibili.app.card.v1.OnePicV2();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "base_",
            "coverLeftIcon1_",
            "coverLeftText2_",
            "coverRightText_",
            "coverRightIcon_",
            "coverRightBackgroundColor_",
            "badge_",
            "rcmdReason_",
            "avatar_",
            "rcmdReasonStyle_",
          };
          java.lang.String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\t\u0002\u0004\u0003\u0208"+
              "\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0208\b\u0208\t\t\n\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bilibili.app.card.v1.OnePicV2> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bilibili.app.card.v1.OnePicV2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.card.v1.OnePicV2>(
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


  private static final com.fenrafen.bilibili.app.card.v1.OnePicV2 DEFAULT_INSTANCE;
  static {
    OnePicV2 defaultInstance = new OnePicV2();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      OnePicV2.class, defaultInstance);
  }

  public static com.fenrafen.bilibili.app.card.v1.OnePicV2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<com.fenrafen.bilibili.app.card.v1.OnePicV2> PARSER;

  public static com.google.protobuf.Parser<com.fenrafen.bilibili.app.card.v1.OnePicV2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
