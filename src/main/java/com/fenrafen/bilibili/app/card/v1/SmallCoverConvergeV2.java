package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2}
 */
public final class SmallCoverConvergeV2 extends
        com.google.protobuf.GeneratedMessageLite<
                SmallCoverConvergeV2, SmallCoverConvergeV2.Builder> implements
        // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2)
        SmallCoverConvergeV2OrBuilder {
  private SmallCoverConvergeV2() {
    coverLeftText1_ = "";
    coverLeftText2_ = "";
    coverRightText_ = "";
    coverRightTopText_ = "";
  }
  public static final int BASE_FIELD_NUMBER = 1;
  private Base base_;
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
  public Base getBase() {
    return base_ == null ? Base.getDefaultInstance() : base_;
  }
  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void setBase(Base value) {
    value.getClass();
    base_ = value;
  }
  /**
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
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
   * <code>.bilibili.app.card.v1.Base base = 1;</code>
   */
  private void clearBase() {  base_ = null;
  }

  public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 2;
  private String coverLeftText1_;
  /**
   * <code>string cover_left_text_1 = 2;</code>
   */

  @java.lang.Override
  public String getCoverLeftText1() {
    return coverLeftText1_;
  }
  /**
   * <code>string cover_left_text_1 = 2;</code>
   */

  @java.lang.Override
  public com.google.protobuf.ByteString
  getCoverLeftText1Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText1_);
  }
  /**
   * <code>string cover_left_text_1 = 2;</code>
   */
  private void setCoverLeftText1(
          String value) {
    value.getClass();
    coverLeftText1_ = value;
  }
  /**
   * <code>string cover_left_text_1 = 2;</code>
   */
  private void setCoverLeftText1Bytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverLeftText1_ = value.toStringUtf8();
  }
  /**
   * <code>string cover_left_text_1 = 2;</code>
   */
  private void clearCoverLeftText1() {

    coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
  }

  public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 3;
  private int coverLeftIcon1_;
  /**
   * <code>int32 cover_left_icon_1 = 3;</code>
   */

  @java.lang.Override
  public int getCoverLeftIcon1() {
    return coverLeftIcon1_;
  }
  /**
   * <code>int32 cover_left_icon_1 = 3;</code>
   */
  private void setCoverLeftIcon1(int value) {

    coverLeftIcon1_ = value;
  }
  /**
   * <code>int32 cover_left_icon_1 = 3;</code>
   */
  private void clearCoverLeftIcon1() {

    coverLeftIcon1_ = 0;
  }

  public static final int COVER_LEFT_TEXT_2_FIELD_NUMBER = 4;
  private String coverLeftText2_;
  /**
   * <code>string cover_left_text_2 = 4;</code>
   */

  @java.lang.Override
  public String getCoverLeftText2() {
    return coverLeftText2_;
  }
  /**
   * <code>string cover_left_text_2 = 4;</code>
   */

  @java.lang.Override
  public com.google.protobuf.ByteString
  getCoverLeftText2Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText2_);
  }
  /**
   * <code>string cover_left_text_2 = 4;</code>
   */
  private void setCoverLeftText2(
          String value) {
    value.getClass();
    coverLeftText2_ = value;
  }
  /**
   * <code>string cover_left_text_2 = 4;</code>
   */
  private void setCoverLeftText2Bytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverLeftText2_ = value.toStringUtf8();
  }
  /**
   * <code>string cover_left_text_2 = 4;</code>
   */
  private void clearCoverLeftText2() {

    coverLeftText2_ = getDefaultInstance().getCoverLeftText2();
  }

  public static final int COVER_LEFT_ICON_2_FIELD_NUMBER = 5;
  private int coverLeftIcon2_;
  /**
   * <code>int32 cover_left_icon_2 = 5;</code>
   */

  @java.lang.Override
  public int getCoverLeftIcon2() {
    return coverLeftIcon2_;
  }
  /**
   * <code>int32 cover_left_icon_2 = 5;</code>
   */
  private void setCoverLeftIcon2(int value) {

    coverLeftIcon2_ = value;
  }
  /**
   * <code>int32 cover_left_icon_2 = 5;</code>
   */
  private void clearCoverLeftIcon2() {

    coverLeftIcon2_ = 0;
  }

  public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 6;
  private String coverRightText_;
  /**
   * <code>string cover_right_text = 6;</code>
   */

  @java.lang.Override
  public String getCoverRightText() {
    return coverRightText_;
  }
  /**
   * <code>string cover_right_text = 6;</code>
   */

  @java.lang.Override
  public com.google.protobuf.ByteString
  getCoverRightTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightText_);
  }
  /**
   * <code>string cover_right_text = 6;</code>
   */
  private void setCoverRightText(
          String value) {
    value.getClass();
    coverRightText_ = value;
  }
  /**
   * <code>string cover_right_text = 6;</code>
   */
  private void setCoverRightTextBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverRightText_ = value.toStringUtf8();
  }
  /**
   * <code>string cover_right_text = 6;</code>
   */
  private void clearCoverRightText() {

    coverRightText_ = getDefaultInstance().getCoverRightText();
  }

  public static final int COVER_RIGHT_TOP_TEXT_FIELD_NUMBER = 7;
  private String coverRightTopText_;
  /**
   * <code>string cover_right_top_text = 7;</code>
   */

  @java.lang.Override
  public String getCoverRightTopText() {
    return coverRightTopText_;
  }
  /**
   * <code>string cover_right_top_text = 7;</code>
   */

  @java.lang.Override
  public com.google.protobuf.ByteString
  getCoverRightTopTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightTopText_);
  }
  /**
   * <code>string cover_right_top_text = 7;</code>
   */
  private void setCoverRightTopText(
          String value) {
    value.getClass();
    coverRightTopText_ = value;
  }
  /**
   * <code>string cover_right_top_text = 7;</code>
   */
  private void setCoverRightTopTextBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverRightTopText_ = value.toStringUtf8();
  }
  /**
   * <code>string cover_right_top_text = 7;</code>
   */
  private void clearCoverRightTopText() {

    coverRightTopText_ = getDefaultInstance().getCoverRightTopText();
  }

  public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 8;
  private ReasonStyle rcmdReasonStyle_;
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
   */

  @java.lang.Override
  public boolean hasRcmdReasonStyle() {
    return rcmdReasonStyle_ != null;
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
   */

  @java.lang.Override
  public ReasonStyle getRcmdReasonStyle() {
    return rcmdReasonStyle_ == null ? ReasonStyle.getDefaultInstance() : rcmdReasonStyle_;
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
   */
  private void setRcmdReasonStyle(ReasonStyle value) {
    value.getClass();
    rcmdReasonStyle_ = value;
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
   */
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
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
   */
  private void clearRcmdReasonStyle() {  rcmdReasonStyle_ = null;
  }

  public static final int RCMD_REASON_STYLE_V2_FIELD_NUMBER = 9;
  private ReasonStyle rcmdReasonStyleV2_;
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
   */

  @java.lang.Override
  public boolean hasRcmdReasonStyleV2() {
    return rcmdReasonStyleV2_ != null;
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
   */

  @java.lang.Override
  public ReasonStyle getRcmdReasonStyleV2() {
    return rcmdReasonStyleV2_ == null ? ReasonStyle.getDefaultInstance() : rcmdReasonStyleV2_;
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
   */
  private void setRcmdReasonStyleV2(ReasonStyle value) {
    value.getClass();
    rcmdReasonStyleV2_ = value;
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
   */
  private void mergeRcmdReasonStyleV2(ReasonStyle value) {
    value.getClass();
    if (rcmdReasonStyleV2_ != null &&
            rcmdReasonStyleV2_ != ReasonStyle.getDefaultInstance()) {
      rcmdReasonStyleV2_ =
              ReasonStyle.newBuilder(rcmdReasonStyleV2_).mergeFrom(value).buildPartial();
    } else {
      rcmdReasonStyleV2_ = value;
    }
  }
  /**
   * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
   */
  private void clearRcmdReasonStyleV2() {  rcmdReasonStyleV2_ = null;
  }

  public static SmallCoverConvergeV2 parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static SmallCoverConvergeV2 parseFrom(
          ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmallCoverConvergeV2 parseFrom(com.google.protobuf.ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static SmallCoverConvergeV2 parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmallCoverConvergeV2 parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static SmallCoverConvergeV2 parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SmallCoverConvergeV2 parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static SmallCoverConvergeV2 parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SmallCoverConvergeV2 parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SmallCoverConvergeV2 parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SmallCoverConvergeV2 parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static SmallCoverConvergeV2 parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SmallCoverConvergeV2 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2}
   */
  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  SmallCoverConvergeV2, Builder> implements
          // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2)
          SmallCoverConvergeV2OrBuilder {
    // Construct using com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2.newBuilder()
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
    public Base getBase() {
      return instance.getBase();
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder setBase(Base value) {
      copyOnWrite();
      instance.setBase(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder setBase(
            Base.Builder builderForValue) {
      copyOnWrite();
      instance.setBase(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.Base base = 1;</code>
     */
    public Builder mergeBase(Base value) {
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
     * <code>string cover_left_text_1 = 2;</code>
     */
    @java.lang.Override
    public String getCoverLeftText1() {
      return instance.getCoverLeftText1();
    }
    /**
     * <code>string cover_left_text_1 = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCoverLeftText1Bytes() {
      return instance.getCoverLeftText1Bytes();
    }
    /**
     * <code>string cover_left_text_1 = 2;</code>
     */
    public Builder setCoverLeftText1(
            String value) {
      copyOnWrite();
      instance.setCoverLeftText1(value);
      return this;
    }
    /**
     * <code>string cover_left_text_1 = 2;</code>
     */
    public Builder setCoverLeftText1Bytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText1Bytes(value);
      return this;
    }
    /**
     * <code>string cover_left_text_1 = 2;</code>
     */
    public Builder clearCoverLeftText1() {
      copyOnWrite();
      instance.clearCoverLeftText1();
      return this;
    }

    /**
     * <code>int32 cover_left_icon_1 = 3;</code>
     */
    @java.lang.Override
    public int getCoverLeftIcon1() {
      return instance.getCoverLeftIcon1();
    }
    /**
     * <code>int32 cover_left_icon_1 = 3;</code>
     */
    public Builder setCoverLeftIcon1(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon1(value);
      return this;
    }
    /**
     * <code>int32 cover_left_icon_1 = 3;</code>
     */
    public Builder clearCoverLeftIcon1() {
      copyOnWrite();
      instance.clearCoverLeftIcon1();
      return this;
    }

    /**
     * <code>string cover_left_text_2 = 4;</code>
     */
    @java.lang.Override
    public String getCoverLeftText2() {
      return instance.getCoverLeftText2();
    }
    /**
     * <code>string cover_left_text_2 = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCoverLeftText2Bytes() {
      return instance.getCoverLeftText2Bytes();
    }
    /**
     * <code>string cover_left_text_2 = 4;</code>
     */
    public Builder setCoverLeftText2(
            String value) {
      copyOnWrite();
      instance.setCoverLeftText2(value);
      return this;
    }
    /**
     * <code>string cover_left_text_2 = 4;</code>
     */
    public Builder setCoverLeftText2Bytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText2Bytes(value);
      return this;
    }
    /**
     * <code>string cover_left_text_2 = 4;</code>
     */
    public Builder clearCoverLeftText2() {
      copyOnWrite();
      instance.clearCoverLeftText2();
      return this;
    }

    /**
     * <code>int32 cover_left_icon_2 = 5;</code>
     */
    @java.lang.Override
    public int getCoverLeftIcon2() {
      return instance.getCoverLeftIcon2();
    }
    /**
     * <code>int32 cover_left_icon_2 = 5;</code>
     */
    public Builder setCoverLeftIcon2(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon2(value);
      return this;
    }
    /**
     * <code>int32 cover_left_icon_2 = 5;</code>
     */
    public Builder clearCoverLeftIcon2() {
      copyOnWrite();
      instance.clearCoverLeftIcon2();
      return this;
    }

    /**
     * <code>string cover_right_text = 6;</code>
     */
    @java.lang.Override
    public String getCoverRightText() {
      return instance.getCoverRightText();
    }
    /**
     * <code>string cover_right_text = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCoverRightTextBytes() {
      return instance.getCoverRightTextBytes();
    }
    /**
     * <code>string cover_right_text = 6;</code>
     */
    public Builder setCoverRightText(
            String value) {
      copyOnWrite();
      instance.setCoverRightText(value);
      return this;
    }
    /**
     * <code>string cover_right_text = 6;</code>
     */
    public Builder setCoverRightTextBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightTextBytes(value);
      return this;
    }
    /**
     * <code>string cover_right_text = 6;</code>
     */
    public Builder clearCoverRightText() {
      copyOnWrite();
      instance.clearCoverRightText();
      return this;
    }

    /**
     * <code>string cover_right_top_text = 7;</code>
     */
    @java.lang.Override
    public String getCoverRightTopText() {
      return instance.getCoverRightTopText();
    }
    /**
     * <code>string cover_right_top_text = 7;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCoverRightTopTextBytes() {
      return instance.getCoverRightTopTextBytes();
    }
    /**
     * <code>string cover_right_top_text = 7;</code>
     */
    public Builder setCoverRightTopText(
            String value) {
      copyOnWrite();
      instance.setCoverRightTopText(value);
      return this;
    }
    /**
     * <code>string cover_right_top_text = 7;</code>
     */
    public Builder setCoverRightTopTextBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightTopTextBytes(value);
      return this;
    }
    /**
     * <code>string cover_right_top_text = 7;</code>
     */
    public Builder clearCoverRightTopText() {
      copyOnWrite();
      instance.clearCoverRightTopText();
      return this;
    }

    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
     */
    @java.lang.Override
    public boolean hasRcmdReasonStyle() {
      return instance.hasRcmdReasonStyle();
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
     */
    @java.lang.Override
    public ReasonStyle getRcmdReasonStyle() {
      return instance.getRcmdReasonStyle();
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
     */
    public Builder setRcmdReasonStyle(ReasonStyle value) {
      copyOnWrite();
      instance.setRcmdReasonStyle(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
     */
    public Builder setRcmdReasonStyle(
            ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setRcmdReasonStyle(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
     */
    public Builder mergeRcmdReasonStyle(ReasonStyle value) {
      copyOnWrite();
      instance.mergeRcmdReasonStyle(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style = 8;</code>
     */
    public Builder clearRcmdReasonStyle() {  copyOnWrite();
      instance.clearRcmdReasonStyle();
      return this;
    }

    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
     */
    @java.lang.Override
    public boolean hasRcmdReasonStyleV2() {
      return instance.hasRcmdReasonStyleV2();
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
     */
    @java.lang.Override
    public ReasonStyle getRcmdReasonStyleV2() {
      return instance.getRcmdReasonStyleV2();
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
     */
    public Builder setRcmdReasonStyleV2(ReasonStyle value) {
      copyOnWrite();
      instance.setRcmdReasonStyleV2(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
     */
    public Builder setRcmdReasonStyleV2(
            ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setRcmdReasonStyleV2(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
     */
    public Builder mergeRcmdReasonStyleV2(ReasonStyle value) {
      copyOnWrite();
      instance.mergeRcmdReasonStyleV2(value);
      return this;
    }
    /**
     * <code>.bilibili.app.card.v1.ReasonStyle rcmd_reason_style_v2 = 9;</code>
     */
    public Builder clearRcmdReasonStyleV2() {  copyOnWrite();
      instance.clearRcmdReasonStyleV2();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SmallCoverConvergeV2();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
                "base_",
                "coverLeftText1_",
                "coverLeftIcon1_",
                "coverLeftText2_",
                "coverLeftIcon2_",
                "coverRightText_",
                "coverRightTopText_",
                "rcmdReasonStyle_",
                "rcmdReasonStyleV2_",
        };
        String info =
                "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0004"
                        +
                        "\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0208\b\t\t\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SmallCoverConvergeV2> parser = PARSER;
        if (parser == null) {
          synchronized (SmallCoverConvergeV2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<SmallCoverConvergeV2>(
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

  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.card.v1.SmallCoverConvergeV2)
  private static final SmallCoverConvergeV2 DEFAULT_INSTANCE;
  static {
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = new SmallCoverConvergeV2();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            SmallCoverConvergeV2.class, DEFAULT_INSTANCE);
  }

  public static SmallCoverConvergeV2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SmallCoverConvergeV2> PARSER;

  public static com.google.protobuf.Parser<SmallCoverConvergeV2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
