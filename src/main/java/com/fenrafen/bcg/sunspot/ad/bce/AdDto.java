package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.GeneratedMessageLite;

public final class AdDto extends
GeneratedMessageLite<
    AdDto, AdDto.Builder> implements
        AdDtoOrBuilder {
  private AdDto() {
    adCb_ = "";
  }
  public static final int CREATIVE_ID_FIELD_NUMBER = 1;
  private long creativeId_;
  @Override
  public long getCreativeId() {
    return creativeId_;
  }
  private void setCreativeId(long value) {
    
    creativeId_ = value;
  }
  private void clearCreativeId() {
    
    creativeId_ = 0L;
  }

  public static final int AD_CB_FIELD_NUMBER = 2;
  private String adCb_;
  @Override
  public String getAdCb() {
    return adCb_;
  }
  @Override
  public com.google.protobuf.ByteString
      getAdCbBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adCb_);
  }
  private void setAdCb(
      String value) {
    value.getClass();
  
    adCb_ = value;
  }
  private void clearAdCb() {
    
    adCb_ = getDefaultInstance().getAdCb();
  }
  private void setAdCbBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    adCb_ = value.toStringUtf8();
    
  }

  public static final int EXTRA_FIELD_NUMBER = 3;
  private AdContentExtraDto extra_;
  @Override
  public boolean hasExtra() {
    return extra_ != null;
  }
  @Override
  public AdContentExtraDto getExtra() {
    return extra_ == null ? AdContentExtraDto.getDefaultInstance() : extra_;
  }
  private void setExtra(AdContentExtraDto value) {
    value.getClass();
  extra_ = value;
    
    }
  private void mergeExtra(AdContentExtraDto value) {
    value.getClass();
  if (extra_ != null &&
        extra_ != AdContentExtraDto.getDefaultInstance()) {
      extra_ =
        AdContentExtraDto.newBuilder(extra_).mergeFrom(value).buildPartial();
    } else {
      extra_ = value;
    }
    
  }
  private void clearExtra() {  extra_ = null;
    
  }

  public static final int CM_MARK_FIELD_NUMBER = 4;
  private int cmMark_;
  @Override
  public int getCmMark() {
    return cmMark_;
  }
  private void setCmMark(int value) {
    
    cmMark_ = value;
  }
  private void clearCmMark() {
    
    cmMark_ = 0;
  }

  public static final int TOP_VIEW_ID_FIELD_NUMBER = 5;
  private long topViewId_;
  @Override
  public long getTopViewId() {
    return topViewId_;
  }
  private void setTopViewId(long value) {
    
    topViewId_ = value;
  }
  private void clearTopViewId() {
    
    topViewId_ = 0L;
  }

  public static final int CREATIVE_TYPE_FIELD_NUMBER = 6;
  private int creativeType_;
  @Override
  public int getCreativeType() {
    return creativeType_;
  }
  private void setCreativeType(int value) {
    
    creativeType_ = value;
  }
  private void clearCreativeType() {
    
    creativeType_ = 0;
  }

  public static final int CARD_TYPE_FIELD_NUMBER = 7;
  private int cardType_;
  @Override
  public int getCardType() {
    return cardType_;
  }
  private void setCardType(int value) {
    
    cardType_ = value;
  }
  private void clearCardType() {
    
    cardType_ = 0;
  }

  public static final int CREATIVE_STYLE_FIELD_NUMBER = 8;
  private int creativeStyle_;
  @Override
  public int getCreativeStyle() {
    return creativeStyle_;
  }
  private void setCreativeStyle(int value) {
    
    creativeStyle_ = value;
  }
  private void clearCreativeStyle() {
    
    creativeStyle_ = 0;
  }

  public static final int IS_AD_FIELD_NUMBER = 9;
  private boolean isAd_;
  @Override
  public boolean getIsAd() {
    return isAd_;
  }
  private void setIsAd(boolean value) {
    
    isAd_ = value;
  }
  private void clearIsAd() {
    
    isAd_ = false;
  }

  public static final int CREATIVE_CONTENT_FIELD_NUMBER = 10;
  private CreativeDto creativeContent_;
  @Override
  public boolean hasCreativeContent() {
    return creativeContent_ != null;
  }
  @Override
  public CreativeDto getCreativeContent() {
    return creativeContent_ == null ? CreativeDto.getDefaultInstance() : creativeContent_;
  }
  private void setCreativeContent(CreativeDto value) {
    value.getClass();
  creativeContent_ = value;
    
    }
  private void mergeCreativeContent(CreativeDto value) {
    value.getClass();
  if (creativeContent_ != null &&
        creativeContent_ != CreativeDto.getDefaultInstance()) {
      creativeContent_ =
        CreativeDto.newBuilder(creativeContent_).mergeFrom(value).buildPartial();
    } else {
      creativeContent_ = value;
    }
    
  }
  private void clearCreativeContent() {  creativeContent_ = null;
    
  }

  public static AdDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdDto parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdDto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdDto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdDto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AdDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdDto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AdDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AdDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AdDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AdDto, Builder> implements
      AdDtoOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getCreativeId() {
      return instance.getCreativeId();
    }
    public Builder setCreativeId(long value) {
      copyOnWrite();
      instance.setCreativeId(value);
      return this;
    }
    public Builder clearCreativeId() {
      copyOnWrite();
      instance.clearCreativeId();
      return this;
    }

    @Override
    public String getAdCb() {
      return instance.getAdCb();
    }
    @Override
    public com.google.protobuf.ByteString
        getAdCbBytes() {
      return instance.getAdCbBytes();
    }
    public Builder setAdCb(
        String value) {
      copyOnWrite();
      instance.setAdCb(value);
      return this;
    }
    public Builder clearAdCb() {
      copyOnWrite();
      instance.clearAdCb();
      return this;
    }
    public Builder setAdCbBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdCbBytes(value);
      return this;
    }

    @Override
    public boolean hasExtra() {
      return instance.hasExtra();
    }
    @Override
    public AdContentExtraDto getExtra() {
      return instance.getExtra();
    }
    public Builder setExtra(AdContentExtraDto value) {
      copyOnWrite();
      instance.setExtra(value);
      return this;
      }
    public Builder setExtra(
        AdContentExtraDto.Builder builderForValue) {
      copyOnWrite();
      instance.setExtra(builderForValue.build());
      return this;
    }
    public Builder mergeExtra(AdContentExtraDto value) {
      copyOnWrite();
      instance.mergeExtra(value);
      return this;
    }
    public Builder clearExtra() {  copyOnWrite();
      instance.clearExtra();
      return this;
    }

    @Override
    public int getCmMark() {
      return instance.getCmMark();
    }
    public Builder setCmMark(int value) {
      copyOnWrite();
      instance.setCmMark(value);
      return this;
    }
    public Builder clearCmMark() {
      copyOnWrite();
      instance.clearCmMark();
      return this;
    }

    @Override
    public long getTopViewId() {
      return instance.getTopViewId();
    }
    public Builder setTopViewId(long value) {
      copyOnWrite();
      instance.setTopViewId(value);
      return this;
    }
    public Builder clearTopViewId() {
      copyOnWrite();
      instance.clearTopViewId();
      return this;
    }

    @Override
    public int getCreativeType() {
      return instance.getCreativeType();
    }
    public Builder setCreativeType(int value) {
      copyOnWrite();
      instance.setCreativeType(value);
      return this;
    }
    public Builder clearCreativeType() {
      copyOnWrite();
      instance.clearCreativeType();
      return this;
    }

    @Override
    public int getCardType() {
      return instance.getCardType();
    }
    public Builder setCardType(int value) {
      copyOnWrite();
      instance.setCardType(value);
      return this;
    }
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }

    @Override
    public int getCreativeStyle() {
      return instance.getCreativeStyle();
    }
    public Builder setCreativeStyle(int value) {
      copyOnWrite();
      instance.setCreativeStyle(value);
      return this;
    }
    public Builder clearCreativeStyle() {
      copyOnWrite();
      instance.clearCreativeStyle();
      return this;
    }

    @Override
    public boolean getIsAd() {
      return instance.getIsAd();
    }
    public Builder setIsAd(boolean value) {
      copyOnWrite();
      instance.setIsAd(value);
      return this;
    }
    public Builder clearIsAd() {
      copyOnWrite();
      instance.clearIsAd();
      return this;
    }

    @Override
    public boolean hasCreativeContent() {
      return instance.hasCreativeContent();
    }
    @Override
    public CreativeDto getCreativeContent() {
      return instance.getCreativeContent();
    }
    public Builder setCreativeContent(CreativeDto value) {
      copyOnWrite();
      instance.setCreativeContent(value);
      return this;
      }
    public Builder setCreativeContent(
        CreativeDto.Builder builderForValue) {
      copyOnWrite();
      instance.setCreativeContent(builderForValue.build());
      return this;
    }
    public Builder mergeCreativeContent(CreativeDto value) {
      copyOnWrite();
      instance.mergeCreativeContent(value);
      return this;
    }
    public Builder clearCreativeContent() {  copyOnWrite();
      instance.clearCreativeContent();
      return this;
    }

  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AdDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "creativeId_",
            "adCb_",
            "extra_",
            "cmMark_",
            "topViewId_",
            "creativeType_",
            "cardType_",
            "creativeStyle_",
            "isAd_",
            "creativeContent_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003" +
              "\t\u0004\u0004\u0005\u0002\u0006\u0004\u0007\u0004\b\u0004\t\u0007\n\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AdDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdDto>(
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


  private static final AdDto DEFAULT_INSTANCE;
  static {
    AdDto defaultInstance = new AdDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AdDto.class, defaultInstance);
  }

  public static AdDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AdDto> PARSER;

  public static com.google.protobuf.Parser<AdDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
