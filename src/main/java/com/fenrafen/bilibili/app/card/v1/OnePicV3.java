package com.fenrafen.bilibili.app.card.v1;

public final class OnePicV3 extends
        com.google.protobuf.GeneratedMessageLite<
                OnePicV3, OnePicV3.Builder> implements
        OnePicV3OrBuilder {
  private OnePicV3() {
    coverLeftText1_ = "";
    coverRightText_ = "";
    coverRightBackgroundColor_ = "";
    badge_ = "";
  }
  public static final int BASE_FIELD_NUMBER = 1;
  private Base base_;
  @Override
  public boolean hasBase() {
    return base_ != null;
  }
  @Override
  public Base getBase() {
    return base_ == null ? Base.getDefaultInstance() : base_;
  }
  private void setBase(Base value) {
    value.getClass();
  base_ = value;
    
    }
  private void mergeBase(Base value) {
    value.getClass();
  if (base_ != null &&
        base_ != Base.getDefaultInstance()) {
      base_ = Base.newBuilder(base_).mergeFrom(value).buildPartial();
    } else {
      base_ = value;
    }
    
  }
  private void clearBase() {  base_ = null;
    
  }

  public static final int COVER_LEFT_TEXT_1_FIELD_NUMBER = 2;
  private String coverLeftText1_;
  @Override
  public String getCoverLeftText1() {
    return coverLeftText1_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCoverLeftText1Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverLeftText1_);
  }
  private void setCoverLeftText1(
      String value) {
    value.getClass();
  coverLeftText1_ = value;
    
    }
  private void clearCoverLeftText1() {
    
    coverLeftText1_ = getDefaultInstance().getCoverLeftText1();
    
  }
  private void setCoverLeftText1Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverLeftText1_ = value.toStringUtf8();
    
  }

  public static final int COVER_LEFT_ICON_1_FIELD_NUMBER = 3;
  private int coverLeftIcon1_;
  @Override
  public int getCoverLeftIcon1() {
    return coverLeftIcon1_;
  }
  private void setCoverLeftIcon1(int value) {
    
    coverLeftIcon1_ = value;
  }
  private void clearCoverLeftIcon1() {
    
    coverLeftIcon1_ = 0;
  }

  public static final int COVER_RIGHT_TEXT_FIELD_NUMBER = 4;
  private String coverRightText_;
  @Override
  public String getCoverRightText() {
    return coverRightText_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCoverRightTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightText_);
  }
  private void setCoverRightText(
      String value) {
    value.getClass();
  coverRightText_ = value;
    
    }
  private void clearCoverRightText() {
    
    coverRightText_ = getDefaultInstance().getCoverRightText();
    
  }
  private void setCoverRightTextBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverRightText_ = value.toStringUtf8();
    
  }

  public static final int COVER_RIGHT_ICON_FIELD_NUMBER = 5;
  private int coverRightIcon_;
  @Override
  public int getCoverRightIcon() {
    return coverRightIcon_;
  }
  private void setCoverRightIcon(int value) {
    
    coverRightIcon_ = value;
  }
  private void clearCoverRightIcon() {
    
    coverRightIcon_ = 0;
  }

  public static final int COVER_RIGHT_BACKGROUND_COLOR_FIELD_NUMBER = 6;
  private String coverRightBackgroundColor_;
  @Override
  public String getCoverRightBackgroundColor() {
    return coverRightBackgroundColor_;
  }
  @Override
  public com.google.protobuf.ByteString
      getCoverRightBackgroundColorBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(coverRightBackgroundColor_);
  }
  private void setCoverRightBackgroundColor(
      String value) {
    value.getClass();
  coverRightBackgroundColor_ = value;
    
    }
  private void clearCoverRightBackgroundColor() {
    
    coverRightBackgroundColor_ = getDefaultInstance().getCoverRightBackgroundColor();
    
  }
  private void setCoverRightBackgroundColorBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    coverRightBackgroundColor_ = value.toStringUtf8();
    
  }

  public static final int BADGE_FIELD_NUMBER = 7;
  private String badge_;
  @Override
  public String getBadge() {
    return badge_;
  }
  @Override
  public com.google.protobuf.ByteString
      getBadgeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(badge_);
  }
  private void setBadge(
      String value) {
    value.getClass();
  badge_ = value;
    
    }
  private void clearBadge() {
    
    badge_ = getDefaultInstance().getBadge();
    
  }
  private void setBadgeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    badge_ = value.toStringUtf8();
    
  }

  public static final int RCMD_REASON_STYLE_FIELD_NUMBER = 8;
  private ReasonStyle rcmdReasonStyle_;
  @Override
  public boolean hasRcmdReasonStyle() {
    return rcmdReasonStyle_ != null;
  }
  @Override
  public ReasonStyle getRcmdReasonStyle() {
    return rcmdReasonStyle_ == null ? ReasonStyle.getDefaultInstance() : rcmdReasonStyle_;
  }
  private void setRcmdReasonStyle(ReasonStyle value) {
    value.getClass();
  rcmdReasonStyle_ = value;
    
    }
  private void mergeRcmdReasonStyle(ReasonStyle value) {
    value.getClass();
  if (rcmdReasonStyle_ != null &&
        rcmdReasonStyle_ != ReasonStyle.getDefaultInstance()) {
      rcmdReasonStyle_ = ReasonStyle.newBuilder(rcmdReasonStyle_).mergeFrom(value).buildPartial();
    } else {
      rcmdReasonStyle_ = value;
    }
    
  }
  private void clearRcmdReasonStyle() {  rcmdReasonStyle_ = null;
    
  }

  public static OnePicV3 parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static OnePicV3 parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OnePicV3 parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static OnePicV3 parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OnePicV3 parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static OnePicV3 parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static OnePicV3 parseFrom(java.io.InputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static OnePicV3 parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OnePicV3 parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static OnePicV3 parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static OnePicV3 parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static OnePicV3 parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(OnePicV3 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  OnePicV3, Builder> implements
          OnePicV3OrBuilder {
    // Construct using com.fenrafen.bilibili.app.card.v1.OnePicV3.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public boolean hasBase() {
      return instance.hasBase();
    }
    @Override
    public Base getBase() {
      return instance.getBase();
    }
    public Builder setBase(Base value) {
      copyOnWrite();
      instance.setBase(value);
      return this;
    }
    public Builder setBase(
        Base.Builder builderForValue) {
      copyOnWrite();
      instance.setBase(builderForValue.build());
      return this;
    }
    public Builder mergeBase(Base value) {
      copyOnWrite();
      instance.mergeBase(value);
      return this;
    }
    public Builder clearBase() {  copyOnWrite();
      instance.clearBase();
      return this;
    }

    @Override
    public String getCoverLeftText1() {
      return instance.getCoverLeftText1();
    }
    @Override
    public com.google.protobuf.ByteString
        getCoverLeftText1Bytes() {
      return instance.getCoverLeftText1Bytes();
    }
    public Builder setCoverLeftText1(
        String value) {
      copyOnWrite();
      instance.setCoverLeftText1(value);
      return this;
    }
    public Builder clearCoverLeftText1() {
      copyOnWrite();
      instance.clearCoverLeftText1();
      return this;
    }
    public Builder setCoverLeftText1Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverLeftText1Bytes(value);
      return this;
    }

    @Override
    public int getCoverLeftIcon1() {
      return instance.getCoverLeftIcon1();
    }
    public Builder setCoverLeftIcon1(int value) {
      copyOnWrite();
      instance.setCoverLeftIcon1(value);
      return this;
    }
    public Builder clearCoverLeftIcon1() {
      copyOnWrite();
      instance.clearCoverLeftIcon1();
      return this;
    }

    @Override
    public String getCoverRightText() {
      return instance.getCoverRightText();
    }
    @Override
    public com.google.protobuf.ByteString
        getCoverRightTextBytes() {
      return instance.getCoverRightTextBytes();
    }
    public Builder setCoverRightText(
        String value) {
      copyOnWrite();
      instance.setCoverRightText(value);
      return this;
    }
    public Builder clearCoverRightText() {
      copyOnWrite();
      instance.clearCoverRightText();
      return this;
    }
    public Builder setCoverRightTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightTextBytes(value);
      return this;
    }

    @Override
    public int getCoverRightIcon() {
      return instance.getCoverRightIcon();
    }
    public Builder setCoverRightIcon(int value) {
      copyOnWrite();
      instance.setCoverRightIcon(value);
      return this;
    }
    public Builder clearCoverRightIcon() {
      copyOnWrite();
      instance.clearCoverRightIcon();
      return this;
    }

    @Override
    public String getCoverRightBackgroundColor() {
      return instance.getCoverRightBackgroundColor();
    }
    @Override
    public com.google.protobuf.ByteString
        getCoverRightBackgroundColorBytes() {
      return instance.getCoverRightBackgroundColorBytes();
    }
    public Builder setCoverRightBackgroundColor(
        String value) {
      copyOnWrite();
      instance.setCoverRightBackgroundColor(value);
      return this;
    }
    public Builder clearCoverRightBackgroundColor() {
      copyOnWrite();
      instance.clearCoverRightBackgroundColor();
      return this;
    }
    public Builder setCoverRightBackgroundColorBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverRightBackgroundColorBytes(value);
      return this;
    }

    @Override
    public String getBadge() {
      return instance.getBadge();
    }
    @Override
    public com.google.protobuf.ByteString
        getBadgeBytes() {
      return instance.getBadgeBytes();
    }
    public Builder setBadge(
        String value) {
      copyOnWrite();
      instance.setBadge(value);
      return this;
    }
    public Builder clearBadge() {
      copyOnWrite();
      instance.clearBadge();
      return this;
    }
    public Builder setBadgeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBadgeBytes(value);
      return this;
    }

    @Override
    public boolean hasRcmdReasonStyle() {
      return instance.hasRcmdReasonStyle();
    }
    @Override
    public ReasonStyle getRcmdReasonStyle() {
      return instance.getRcmdReasonStyle();
    }
    public Builder setRcmdReasonStyle(ReasonStyle value) {
      copyOnWrite();
      instance.setRcmdReasonStyle(value);
      return this;
    }
    public Builder setRcmdReasonStyle(
        ReasonStyle.Builder builderForValue) {
      copyOnWrite();
      instance.setRcmdReasonStyle(builderForValue.build());
      return this;
    }
    public Builder mergeRcmdReasonStyle(ReasonStyle value) {
      copyOnWrite();
      instance.mergeRcmdReasonStyle(value);
      return this;
    }
    public Builder clearRcmdReasonStyle() {  copyOnWrite();
      instance.clearRcmdReasonStyle();
      return this;
    }

  }
  @SuppressWarnings({"unchecked", "fallthrough"})
  @Override
  protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new OnePicV3();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[] {
                "base_",
                "coverLeftText1_",
                "coverLeftIcon1_",
                "coverRightText_",
                "coverRightIcon_",
                "coverRightBackgroundColor_",
                "badge_",
                "rcmdReasonStyle_",
        };
        String info =
                "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\t\u0002\u0208\u0003\u0004\u0004" +
                "\u0208\u0005\u0004\u0006\u0208\u0007\u0208\b\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<OnePicV3> parser = PARSER;
        if (parser == null) {
          synchronized (OnePicV3.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<OnePicV3>(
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


  private static final OnePicV3 DEFAULT_INSTANCE;
  static {
    OnePicV3 defaultInstance = new OnePicV3();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      OnePicV3.class, defaultInstance);
  }

  public static OnePicV3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<OnePicV3> PARSER;

  public static com.google.protobuf.Parser<OnePicV3> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
