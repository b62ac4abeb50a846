package com.fenrafen.bilibili.app.card.v1;

/**
 * 封面小卡。
 *
 *
 * Protobuf type {@code com.fenrafen.bilibili.app.card.v1.SmallCoverV3}
 */
public final class SmallCoverV3 extends
    com.google.protobuf.GeneratedMessageLite<
        SmallCoverV3, SmallCoverV3.Builder> implements
    SmallCoverV3OrBuilder {
  private SmallCoverV3() {
  }
  public static final int BASE_FIELD_NUMBER = 1;
  private Base base_;
  /**
   * <pre>
   *基础信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  @java.lang.Override
  public boolean hasBase() {
    return base_ != null;
  }
  /**
   * <pre>
   *基础信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  @java.lang.Override
  public Base getBase() {
    return base_ == null ? Base.getDefaultInstance() : base_;
  }
  /**
   * <pre>
   *基础信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void setBase(Base value) {
    value.getClass();
  base_ = value;
    
    }
  /**
   * <pre>
   *基础信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeBase(Base value) {
    value.getClass();
  if (base_ != null &&
        base_ != Base.getDefaultInstance()) {
      base_ =
        Base.newBuilder(base_).mergeFrom(value).buildPartial();
    } else {
      base_ = value;
    }
    
  }
  /**
   * <pre>
   *基础信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void clearBase() {  base_ = null;
    
  }

  public static final int AVATAR_FIELD_NUMBER = 2;
  private Avatar avatar_;
  /**
   * <pre>
   *头像信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
   */
  @java.lang.Override
  public boolean hasAvatar() {
    return avatar_ != null;
  }
  /**
   * <pre>
   *头像信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
   */
  @java.lang.Override
  public Avatar getAvatar() {
    return avatar_ == null ? Avatar.getDefaultInstance() : avatar_;
  }
  /**
   * <pre>
   *头像信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
   */
  private void setAvatar(Avatar value) {
    value.getClass();
  avatar_ = value;
    
    }
  /**
   * <pre>
   *头像信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeAvatar(Avatar value) {
    value.getClass();
  if (avatar_ != null &&
        avatar_ != Avatar.getDefaultInstance()) {
      avatar_ =
        Avatar.newBuilder(avatar_).mergeFrom(value).buildPartial();
    } else {
      avatar_ = value;
    }
    
  }
  /**
   * <pre>
   *头像信息
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
   */
  private void clearAvatar() {  avatar_ = null;
    
  }

  public static final int COVER_LEFT_TEXT_FIELD_NUMBER = 3;
  private String coverLeftText_ = "";
  /**
   * <pre>
   *左上微标文案
   * </pre>
   *
   * <code>string cover_left_text = 3;</code>
   */
  @java.lang.Override
  public String getCoverLeftText() {
    return coverLeftText_;
  }
  /**
   * <pre>
   *左上微标文案
   * </pre>
   *
   * <code>string cover_left_text = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverLeftTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText_);
  }
  /**
   * <pre>
   *左上微标文案
   * </pre>
   *
   * <code>string cover_left_text = 3;</code>
   */
  private void setCoverLeftText(
      String value) {
    value.getClass();
  coverLeftText_ = value;
    
  }
  /**
   * <pre>
   *左上微标文案
   * </pre>
   *
   * <code>string cover_left_text = 3;</code>
   */
  private void clearCoverLeftText() {
    
    coverLeftText_ = getDefaultInstance().getCoverLeftText();
  }
  /**
   * <pre>
   *左上微标文案
   * </pre>
   *
   * <code>string cover_left_text = 3;</code>
   */
  private void setCoverLeftTextBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverLeftText_ = value.toStringUtf8();
    
  }

  public static final int COVER_RIGHT_BUTTON_FIELD_NUMBER = 4;
  private Button coverRightButton_;
  /**
   * <pre>
   *右下按钮
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
   */
  @java.lang.Override
  public boolean hasCoverRightButton() {
    return coverRightButton_ != null;
  }
  /**
   * <pre>
   *右下按钮
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
   */
  @java.lang.Override
  public Button getCoverRightButton() {
    return coverRightButton_ == null ? Button.getDefaultInstance() : coverRightButton_;
  }
  /**
   * <pre>
   *右下按钮
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
   */
  private void setCoverRightButton(Button value) {
    value.getClass();
  coverRightButton_ = value;
    
    }
  /**
   * <pre>
   *右下按钮
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeCoverRightButton(Button value) {
    value.getClass();
  if (coverRightButton_ != null &&
        coverRightButton_ != Button.getDefaultInstance()) {
      coverRightButton_ =
        Button.newBuilder(coverRightButton_).mergeFrom(value).buildPartial();
    } else {
      coverRightButton_ = value;
    }
    
  }
  /**
   * <pre>
   *右下按钮
   * </pre>
   *
   * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
   */
  private void clearCoverRightButton() {  coverRightButton_ = null;
    
  }

  public static final int RCMD_REASON_FIELD_NUMBER = 5;
  private String rcmdReason_ = "";
  /**
   * <pre>
   *推荐理由文案
   * </pre>
   *
   * <code>string rcmd_reason = 5;</code>
   */
  @java.lang.Override
  public String getRcmdReason() {
    return rcmdReason_;
  }
  /**
   * <pre>
   *推荐理由文案
   * </pre>
   *
   * <code>string rcmd_reason = 5;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getRcmdReasonBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(rcmdReason_);
  }
  /**
   * <pre>
   *推荐理由文案
   * </pre>
   *
   * <code>string rcmd_reason = 5;</code>
   */
  private void setRcmdReason(
      String value) {
    value.getClass();
  rcmdReason_ = value;
    
  }
  /**
   * <pre>
   *推荐理由文案
   * </pre>
   *
   * <code>string rcmd_reason = 5;</code>
   */
  private void clearRcmdReason() {
    
    rcmdReason_ = getDefaultInstance().getRcmdReason();
  }
  /**
   * <pre>
   *推荐理由文案
   * </pre>
   *
   * <code>string rcmd_reason = 5;</code>
   */
  private void setRcmdReasonBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    rcmdReason_ = value.toStringUtf8();
    
  }

  public static final int DESC_FIELD_NUMBER = 6;
  private String desc_ = "";
  /**
   * <code>string desc = 6;</code>
   */
  @java.lang.Override
  public String getDesc() {
    return desc_;
  }
  /**
   * <code>string desc = 6;</code>
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getDescBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(desc_);
  }
  /**
   * <code>string desc = 6;</code>
   */
  private void setDesc(
      String value) {
    value.getClass();
  desc_ = value;
    
  }
  /**
   * <code>string desc = 6;</code>
   */
  private void clearDesc() {
    
    desc_ = getDefaultInstance().getDesc();
  }
  /**
   * <code>string desc = 6;</code>
   */
  private void setDescBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    desc_ = value.toStringUtf8();
    
  }

  public static final int OFFICIAL_ICON_FIELD_NUMBER = 7;
  private int officialIcon_;
  /**
   * <pre>
   *官方认证
   * </pre>
   *
   * <code>int32 official_icon = 7;</code>
   */
  @java.lang.Override
  public int getOfficialIcon() {
    return officialIcon_;
  }
  /**
   * <pre>
   *官方认证
   * </pre>
   *
   * <code>int32 official_icon = 7;</code>
   */
  private void setOfficialIcon(int value) {
    
    officialIcon_ = value;
  }
  /**
   * <pre>
   *官方认证
   * </pre>
   *
   * <code>int32 official_icon = 7;</code>
   */
  private void clearOfficialIcon() {

    officialIcon_ = 0;
  }

  public static final int CAN_PLAY_FIELD_NUMBER = 8;
  private int canPlay_;
  /**
   * <pre>
   *前端是否可以播放
   * </pre>
   *
   * <code>int32 can_play = 8;</code>
   */
  @java.lang.Override
  public int getCanPlay() {
    return canPlay_;
  }
  /**
   * <pre>
   *前端是否可以播放
   * </pre>
   *
   * <code>int32 can_play = 8;</code>
   */
  private void setCanPlay(int value) {
    
    canPlay_ = value;
  }
  /**
   * <pre>
   *前端是否可以播放
   * </pre>
   *
   * <code>int32 can_play = 8;</code>
   */
  private void clearCanPlay() {

    canPlay_ = 0;
  }

  public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 9;
  private ReasonStyle rcmdReasonStyle_;
  /**
   * <pre>
   *推荐理由样式
   * </pre>
   *
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
   */
  @java.lang.Override
  public boolean hasRcmdReasonStyle() {
    return rcmdReasonStyle_ != null;
  }
  /**
   * <pre>
   *推荐理由样式
   * </pre>
   *
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
   */
  @java.lang.Override
  public ReasonStyle getRcmdReasonStyle() {
    return rcmdReasonStyle_ == null ? ReasonStyle.getDefaultInstance() : rcmdReasonStyle_;
  }
  /**
   * <pre>
   *推荐理由样式
   * </pre>
   *
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
   */
  private void setRcmdReasonStyle(ReasonStyle value) {
    value.getClass();
  rcmdReasonStyle_ = value;
    
    }
  /**
   * <pre>
   *推荐理由样式
   * </pre>
   *
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeRcmdReasonStyle(ReasonStyle value) {
    value.getClass();
  if (rcmdReasonStyle_ != null &&
        rcmdReasonStyle_ != ReasonStyle.getDefaultInstance()) {
      rcmdReasonStyle_ =
        ReasonStyle.newBuilder(rcmdReasonStyle_).mergeFrom(value).buildPartial();
    } else {
      rcmdReasonStyle_ = value;
    }
    
  }
  /**
   * <pre>
   *推荐理由样式
   * </pre>
   *
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
   */
  private void clearRcmdReasonStyle() {  rcmdReasonStyle_ = null;
    
  }

  public static SmallCoverV3 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SmallCoverV3 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmallCoverV3 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SmallCoverV3 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmallCoverV3 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static SmallCoverV3 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmallCoverV3 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SmallCoverV3 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SmallCoverV3 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SmallCoverV3 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SmallCoverV3 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static SmallCoverV3 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SmallCoverV3 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * <pre>
   *封面小卡。
   * </pre>
   *
   * Protobuf type {@code com.fenrafen.bilibili.app.card.v1.SmallCoverV3}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SmallCoverV3, Builder> implements
      SmallCoverV3OrBuilder {
    // Construct using com.fenrafen.bilibili.app.card.v1.SmallCoverV3.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    @java.lang.Override
    public boolean hasBase() {
      return instance.hasBase();
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    @java.lang.Override
    public Base getBase() {
      return instance.getBase();
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder setBase(Base value) {
      copyOnWrite();
      instance.setBase(value);
      return this;
      }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder setBase(
        Base.Builder builderForValue) {
      copyOnWrite();
      instance.setBase(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder mergeBase(Base value) {
      copyOnWrite();
      instance.mergeBase(value);
      return this;
    }
    /**
     * <pre>
     *基础信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder clearBase() {  copyOnWrite();
      instance.clearBase();
      return this;
    }

    /**
     * <pre>
     *头像信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
     */
    @java.lang.Override
    public boolean hasAvatar() {
      return instance.hasAvatar();
    }
    /**
     * <pre>
     *头像信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
     */
    @java.lang.Override
    public Avatar getAvatar() {
      return instance.getAvatar();
    }
    /**
     * <pre>
     *头像信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
     */
    public Builder setAvatar(Avatar value) {
      copyOnWrite();
      instance.setAvatar(value);
      return this;
      }
    /**
     * <pre>
     *头像信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
     */
    public Builder setAvatar(
        Avatar.Builder builderForValue) {
      copyOnWrite();
      instance.setAvatar(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *头像信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
     */
    public Builder mergeAvatar(Avatar value) {
      copyOnWrite();
      instance.mergeAvatar(value);
      return this;
    }
    /**
     * <pre>
     *头像信息
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Avatar avatar = 2;</code>
     */
    public Builder clearAvatar() {  copyOnWrite();
      instance.clearAvatar();
      return this;
    }

    /**
     * <pre>
     *左上微标文案
     * </pre>
     *
     * <code>string cover_left_text = 3;</code>
     */
    @java.lang.Override
    public String getCoverLeftText() {
      return instance.getCoverLeftText();
    }
    /**
     * <pre>
     *左上微标文案
     * </pre>
     *
     * <code>string cover_left_text = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverLeftTextBytes() {
      return instance.getCoverLeftTextBytes();
    }
    /**
     * <pre>
     *左上微标文案
     * </pre>
     *
     * <code>string cover_left_text = 3;</code>
     */
    public Builder setCoverLeftText(
        String value) {
      copyOnWrite();
      instance.setCoverLeftText(value);
      return this;
    }
    /**
     * <pre>
     *左上微标文案
     * </pre>
     *
     * <code>string cover_left_text = 3;</code>
     */
    public Builder clearCoverLeftText() {
      copyOnWrite();
      instance.clearCoverLeftText();
      return this;
    }
    /**
     * <pre>
     *左上微标文案
     * </pre>
     *
     * <code>string cover_left_text = 3;</code>
     */
    public Builder setCoverLeftTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftTextBytes(value);
      return this;
    }

    /**
     * <pre>
     *右下按钮
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
     */
    @java.lang.Override
    public boolean hasCoverRightButton() {
      return instance.hasCoverRightButton();
    }
    /**
     * <pre>
     *右下按钮
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
     */
    @java.lang.Override
    public Button getCoverRightButton() {
      return instance.getCoverRightButton();
    }
    /**
     * <pre>
     *右下按钮
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
     */
    public Builder setCoverRightButton(Button value) {
      copyOnWrite();
      instance.setCoverRightButton(value);
      return this;
      }
    /**
     * <pre>
     *右下按钮
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
     */
    public Builder setCoverRightButton(
        Button.Builder builderForValue) {
      copyOnWrite();
      instance.setCoverRightButton(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *右下按钮
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
     */
    public Builder mergeCoverRightButton(Button value) {
      copyOnWrite();
      instance.mergeCoverRightButton(value);
      return this;
    }
    /**
     * <pre>
     *右下按钮
     * </pre>
     *
     * <code>.bilibili.app.card.v1.Button cover_right_button = 4;</code>
     */
    public Builder clearCoverRightButton() {  copyOnWrite();
      instance.clearCoverRightButton();
      return this;
    }

    /**
     * <pre>
     *推荐理由文案
     * </pre>
     *
     * <code>string rcmd_reason = 5;</code>
     */
    @java.lang.Override
    public String getRcmdReason() {
      return instance.getRcmdReason();
    }
    /**
     * <pre>
     *推荐理由文案
     * </pre>
     *
     * <code>string rcmd_reason = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRcmdReasonBytes() {
      return instance.getRcmdReasonBytes();
    }
    /**
     * <pre>
     *推荐理由文案
     * </pre>
     *
     * <code>string rcmd_reason = 5;</code>
     */
    public Builder setRcmdReason(
        String value) {
      copyOnWrite();
      instance.setRcmdReason(value);
      return this;
    }
    /**
     * <pre>
     *推荐理由文案
     * </pre>
     *
     * <code>string rcmd_reason = 5;</code>
     */
    public Builder clearRcmdReason() {
      copyOnWrite();
      instance.clearRcmdReason();
      return this;
    }
    /**
     * <pre>
     *推荐理由文案
     * </pre>
     *
     * <code>string rcmd_reason = 5;</code>
     */
    public Builder setRcmdReasonBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRcmdReasonBytes(value);
      return this;
    }

    /**
     * <code>string desc = 6;</code>
     */
    @java.lang.Override
    public String getDesc() {
      return instance.getDesc();
    }
    /**
     * <code>string desc = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDescBytes() {
      return instance.getDescBytes();
    }
    /**
     * <code>string desc = 6;</code>
     */
    public Builder setDesc(
        String value) {
      copyOnWrite();
      instance.setDesc(value);
      return this;
    }
    /**
     * <code>string desc = 6;</code>
     */
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }
    /**
     * <code>string desc = 6;</code>
     */
    public Builder setDescBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setDescBytes(value);
      return this;
    }

    /**
     * <pre>
     *官方认证
     * </pre>
     *
     * <code>int32 official_icon = 7;</code>
     */
    @java.lang.Override
    public int getOfficialIcon() {
      return instance.getOfficialIcon();
    }
    /**
     * <pre>
     *官方认证
     * </pre>
     *
     * <code>int32 official_icon = 7;</code>
     */
    public Builder setOfficialIcon(int value) {
      copyOnWrite();
      instance.setOfficialIcon(value);
      return this;
    }
    /**
     * <pre>
     *官方认证
     * </pre>
     *
     * <code>int32 official_icon = 7;</code>
     */
    public Builder clearOfficialIcon() {
      copyOnWrite();
      instance.clearOfficialIcon();
      return this;
    }

    /**
     * <pre>
     *前端是否可以播放
     * </pre>
     *
     * <code>int32 can_play = 8;</code>
     */
    @java.lang.Override
    public int getCanPlay() {
      return instance.getCanPlay();
    }
    /**
     * <pre>
     *前端是否可以播放
     * </pre>
     *
     * <code>int32 can_play = 8;</code>
     */
    public Builder setCanPlay(int value) {
      copyOnWrite();
      instance.setCanPlay(value);
      return this;
    }
    /**
     * <pre>
     *前端是否可以播放
     * </pre>
     *
     * <code>int32 can_play = 8;</code>
     */
    public Builder clearCanPlay() {
      copyOnWrite();
      instance.clearCanPlay();
      return this;
    }

    /**
     * <pre>
     *推荐理由样式
     * </pre>
     *
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
     */
    @java.lang.Override
    public boolean hasRcmdReasonStyle() {
      return instance.hasRcmdReasonStyle();
    }
    /**
     * <pre>
     *推荐理由样式
     * </pre>
     *
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
     */
    @java.lang.Override
    public ReasonStyle getRcmdReasonStyle() {
      return instance.getRcmdReasonStyle();
    }
    /**
     * <pre>
     *推荐理由样式
     * </pre>
     *
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
     */
    public Builder setRcmdReasonStyle(ReasonStyle value) {
      copyOnWrite();
      instance.setRcmdReasonStyle(value);
      return this;
      }
    /**
     * <pre>
     *推荐理由样式
     * </pre>
     *
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
     */
    public Builder setRcmdReasonStyle(
        ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setRcmdReasonStyle(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     *推荐理由样式
     * </pre>
     *
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
     */
    public Builder mergeRcmdReasonStyle(ReasonStyle value) {
      copyOnWrite();
      instance.mergeRcmdReasonStyle(value);
      return this;
    }
    /**
     * <pre>
     *推荐理由样式
     * </pre>
     *
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 9;</code>
     */
    public Builder clearRcmdReasonStyle() {  copyOnWrite();
      instance.clearRcmdReasonStyle();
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
        return new SmallCoverV3();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "base_",
            "avatar_",
            "coverLeftText_",
            "coverRightButton_",
            "rcmdReason_",
            "desc_",
            "officialIcon_",
            "canPlay_",
            "rcmdReasonStyle_",
          };
          String info =
              "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\t\u0002\t\u0003\u0208\u0004\t" +
              "\u0005\u0208\u0006\u0208\u0007\u0004\b\u0004\t\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SmallCoverV3> parser = PARSER;
        if (parser == null) {
          synchronized (SmallCoverV3.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SmallCoverV3>(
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


  private static final SmallCoverV3 DEFAULT_INSTANCE;
  static {
    SmallCoverV3 defaultInstance = new SmallCoverV3();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      SmallCoverV3.class, defaultInstance);
  }

  public static SmallCoverV3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SmallCoverV3> PARSER;

  public static com.google.protobuf.Parser<SmallCoverV3> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
