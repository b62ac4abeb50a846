package com.fenrafen.bcg.sunspot.test.dto;

import com.fenrafen.bcg.sunspot.test.bce.AdDto;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class SourceContentDto extends
    GeneratedMessageLite<SourceContentDto, SourceContentDto.Builder>
    implements SourceContentDtoOrBuilder {

  private SourceContentDto() {
  }

  public static final int REQUEST_ID_FIELD_NUMBER = 1;
  public static final int SOURCE_ID_FIELD_NUMBER = 2;
  public static final int RESOURCE_ID_FIELD_NUMBER = 3;
  public static final int IS_AD_LOC_FIELD_NUMBER = 4;
  public static final int SERVER_TYPE_FIELD_NUMBER = 5;
  public static final int CLIENT_IP_FIELD_NUMBER = 6;
  public static final int CARD_INDEX_FIELD_NUMBER = 7;
  public static final int INDEX_FIELD_NUMBER = 8;
  public static final int AD_CONTENT_FIELD_NUMBER = 9;
  private String requestId_ = "";
  private int sourceId_;
  private int resourceId_;
  private boolean isAdLoc_;


  /**
   * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
   */
  @Override
  public boolean hasServerType() {
    return serverType_ != null;
  }

  /**
   * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
   */
  @Override
  public Int32Value getServerType() {
    return serverType_ == null ? Int32Value.getDefaultInstance() : serverType_;
  }

  /**
   * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
   */
  private void setServerType(Int32Value value) {
    value.getClass();
    serverType_ = value;

  }

  /**
   * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
   */
  private void mergeServerType(Int32Value value) {
    value.getClass();
    if (serverType_ != null &&
        serverType_ != Int32Value.getDefaultInstance()) {
      serverType_ =
          Int32Value.newBuilder(serverType_).mergeFrom(value).buildPartial();
    } else {
      serverType_ = value;
    }

  }

  /**
   * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
   */
  private void clearServerType() {
    serverType_ = null;

  }

  /**
   * <code>string clientIp = 6[json_name = "clientIp"];</code>
   */
  @Override
  public String getClientIp() {
    return clientIp_;
  }

  /**
   * <code>string clientIp = 6[json_name = "clientIp"];</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getClientIpBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(clientIp_);
  }

  /**
   * <code>string clientIp = 6[json_name = "clientIp"];</code>
   */
  private void setClientIp(
      String value) {
    value.getClass();

    clientIp_ = value;
  }

  /**
   * <code>string clientIp = 6[json_name = "clientIp"];</code>
   */
  private void setClientIpBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    clientIp_ = value.toStringUtf8();
  }

  /**
   * <code>string clientIp = 6[json_name = "clientIp"];</code>
   */
  private void clearClientIp() {

    clientIp_ = getDefaultInstance().getClientIp();
  }

  private String clientIp_ = "";


  /**
   * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
   */
  @Override
  public boolean hasCardIndex() {
    return cardIndex_ != null;
  }

  /**
   * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
   */
  @Override
  public Int32Value getCardIndex() {
    return cardIndex_ == null ? Int32Value.getDefaultInstance() : cardIndex_;
  }

  /**
   * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
   */
  private void setCardIndex(Int32Value value) {
    value.getClass();
    cardIndex_ = value;

  }

  /**
   * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
   */
  private void mergeCardIndex(Int32Value value) {
    value.getClass();
    if (cardIndex_ != null &&
        cardIndex_ != Int32Value.getDefaultInstance()) {
      cardIndex_ =
          Int32Value.newBuilder(cardIndex_).mergeFrom(value).buildPartial();
    } else {
      cardIndex_ = value;
    }

  }

  /**
   * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
   */
  private void clearCardIndex() {
    cardIndex_ = null;

  }

  private Int32Value serverType_;

  @Override
  public int getIndex() {
    return index_;
  }

  /**
   * <code>int32 index = 8[json_name = "index"];</code>
   */
  private void setIndex(int value) {

    index_ = value;
  }

  /**
   * <code>int32 index = 8[json_name = "index"];</code>
   */
  private void clearIndex() {

    index_ = 0;
  }

  private int index_;

  /**
   * <code>AdDto adContent = 9[json_name = "adContent"];</code>
   */
  @Override
  public boolean hasAdContent() {
    return adContent_ != null;
  }

  /**
   * <code>AdDto adContent = 9[json_name = "adContent"];</code>
   */
  @Override
  public AdDto getAdContent() {
    return adContent_ == null ? AdDto.getDefaultInstance() : adContent_;
  }

  /**
   * <code>AdDto adContent = 9[json_name = "adContent"];</code>
   */
  private void setAdContent(AdDto value) {
    value.getClass();
    adContent_ = value;

  }

  /**
   * <code>AdDto adContent = 9[json_name = "adContent"];</code>
   */
  private void mergeAdContent(AdDto value) {
    value.getClass();
    if (adContent_ != null &&
        adContent_ != AdDto.getDefaultInstance()) {
      adContent_ =
          AdDto.newBuilder(adContent_).mergeFrom(value).buildPartial();
    } else {
      adContent_ = value;
    }

  }

  /**
   * <code>AdDto adContent = 9[json_name = "adContent"];</code>
   */
  private void clearAdContent() {
    adContent_ = null;

  }

  /**
   * <code>string requestId = 1[json_name = "requestId"];</code>
   */
  @Override
  public String getRequestId() {
    return requestId_;
  }

  /**
   * <code>string requestId = 1[json_name = "requestId"];</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getRequestIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(requestId_);
  }

  /**
   * <code>string requestId = 1[json_name = "requestId"];</code>
   */
  private void setRequestId(
      String value) {
    value.getClass();

    requestId_ = value;
  }

  /**
   * <code>string requestId = 1[json_name = "requestId"];</code>
   */
  private void setRequestIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);

    requestId_ = value.toStringUtf8();
  }

  /**
   * <code>string requestId = 1[json_name = "requestId"];</code>
   */
  private void clearRequestId() {

    requestId_ = getDefaultInstance().getRequestId();
  }

  private Int32Value cardIndex_;
  private AdDto adContent_;

  /**
   * <code>int32 sourceId = 2[json_name = "sourceId"];</code>
   */
  @Override
  public int getSourceId() {
    return sourceId_;
  }

  /**
   * <code>int32 sourceId = 2[json_name = "sourceId"];</code>
   */
  private void setSourceId(int value) {

    sourceId_ = value;
  }

  /**
   * <code>int32 sourceId = 2[json_name = "sourceId"];</code>
   */
  private void clearSourceId() {

    sourceId_ = 0;
  }

  /**
   * <code>int32 resourceId = 3[json_name = "resourceId"];</code>
   */
  @Override
  public int getResourceId() {
    return resourceId_;
  }

  /**
   * <code>int32 resourceId = 3[json_name = "resourceId"];</code>
   */
  private void setResourceId(int value) {

    resourceId_ = value;
  }

  /**
   * <code>int32 resourceId = 3[json_name = "resourceId"];</code>
   */
  private void clearResourceId() {

    resourceId_ = 0;
  }

  /**
   * <code>bool isAdLoc = 4[json_name = "isAdLoc"];</code>
   */
  @Override
  public boolean getIsAdLoc() {
    return isAdLoc_;
  }

  /**
   * <code>bool isAdLoc = 4[json_name = "isAdLoc"];</code>
   */
  private void setIsAdLoc(boolean value) {
    isAdLoc_ = value;
  }

  /**
   * <code>bool isAdLoc = 4[json_name = "isAdLoc"];</code>
   */
  private void clearIsAdLoc() {

    isAdLoc_ = false;
  }

  public static SourceContentDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static SourceContentDto parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceContentDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static SourceContentDto parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceContentDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static SourceContentDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static SourceContentDto parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static SourceContentDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceContentDto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static SourceContentDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceContentDto parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }

  public static SourceContentDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static SourceContentDto.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static SourceContentDto.Builder newBuilder(SourceContentDto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
          SourceContentDto, SourceContentDto.Builder> implements
      SourceContentDtoOrBuilder {

    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string requestId = 1[json_name = "requestId"];</code>
     */
    @Override
    public String getRequestId() {
      return instance.getRequestId();
    }

    /**
     * <code>string requestId = 1[json_name = "requestId"];</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getRequestIdBytes() {
      return instance.getRequestIdBytes();
    }

    /**
     * <code>string requestId = 1[json_name = "requestId"];</code>
     */
    public Builder setRequestId(
        String value) {
      copyOnWrite();
      instance.setRequestId(value);
      return this;
    }

    /**
     * <code>string requestId = 1[json_name = "requestId"];</code>
     */
    public Builder setRequestIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setRequestIdBytes(value);
      return this;
    }

    /**
     * <code>string requestId = 1[json_name = "requestId"];</code>
     */
    public Builder clearRequestId() {
      copyOnWrite();
      instance.clearRequestId();
      return this;
    }

    /**
     * <code>int32 sourceId = 2[json_name = "sourceId"];</code>
     */
    @Override
    public int getSourceId() {
      return instance.getSourceId();
    }

    /**
     * <code>int32 sourceId = 2[json_name = "sourceId"];</code>
     */
    public Builder setSourceId(int value) {
      copyOnWrite();
      instance.setSourceId(value);
      return this;
    }

    /**
     * <code>int32 sourceId = 2[json_name = "sourceId"];</code>
     */
    public Builder clearSourceId() {
      copyOnWrite();
      instance.clearSourceId();
      return this;
    }

    /**
     * <code>int32 resourceId = 3[json_name = "resourceId"];</code>
     */
    @Override
    public int getResourceId() {
      return instance.getResourceId();
    }

    /**
     * <code>int32 resourceId = 3[json_name = "resourceId"];</code>
     */
    public Builder setResourceId(int value) {
      copyOnWrite();
      instance.setResourceId(value);
      return this;
    }

    /**
     * <code>int32 resourceId = 3[json_name = "resourceId"];</code>
     */
    public Builder clearResourceId() {
      copyOnWrite();
      instance.clearResourceId();
      return this;
    }

    /**
     * <code>bool isAdLoc = 4[json_name = "isAdLoc"];</code>
     */
    @Override
    public boolean getIsAdLoc() {
      return instance.getIsAdLoc();
    }

    /**
     * <code>bool isAdLoc = 4[json_name = "isAdLoc"];</code>
     */
    public Builder setIsAdLoc(boolean value) {
      copyOnWrite();
      instance.setIsAdLoc(value);
      return this;
    }

    /**
     * <code>bool isAdLoc = 4[json_name = "isAdLoc"];</code>
     */
    public Builder clearIsAdLoc() {
      copyOnWrite();
      instance.clearIsAdLoc();
      return this;
    }


    /**
     * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
     */
    @Override
    public boolean hasServerType() {
      return instance.hasServerType();
    }

    /**
     * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
     */
    @Override
    public Int32Value getServerType() {
      return instance.getServerType();
    }

    /**
     * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
     */
    public Builder setServerType(Int32Value value) {
      copyOnWrite();
      instance.setServerType(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
     */
    public Builder setServerType(
        Int32Value.Builder builderForValue) {
      copyOnWrite();
      instance.setServerType(builderForValue.build());
      return this;
    }

    /**
     * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
     */
    public Builder mergeServerType(Int32Value value) {
      copyOnWrite();
      instance.mergeServerType(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Int32Value serverType = 5[json_name = "serverType"];</code>
     */
    public Builder clearServerType() {
      copyOnWrite();
      instance.clearServerType();
      return this;
    }

    /**
     * <code>string clientIp = 6[json_name = "clientIp"];</code>
     */
    @Override
    public String getClientIp() {
      return instance.getClientIp();
    }

    /**
     * <code>string clientIp = 6[json_name = "clientIp"];</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getClientIpBytes() {
      return instance.getClientIpBytes();
    }

    /**
     * <code>string clientIp = 6[json_name = "clientIp"];</code>
     */
    public Builder setClientIp(
        String value) {
      copyOnWrite();
      instance.setClientIp(value);
      return this;
    }

    /**
     * <code>string clientIp = 6[json_name = "clientIp"];</code>
     */
    public Builder setClientIpBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setClientIpBytes(value);
      return this;
    }

    /**
     * <code>string clientIp = 6[json_name = "clientIp"];</code>
     */
    public Builder clearClientIp() {
      copyOnWrite();
      instance.clearClientIp();
      return this;
    }


    /**
     * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
     */
    @Override
    public boolean hasCardIndex() {
      return instance.hasCardIndex();
    }

    /**
     * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
     */
    @Override
    public Int32Value getCardIndex() {
      return instance.getCardIndex();
    }

    /**
     * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
     */
    public Builder setCardIndex(Int32Value value) {
      copyOnWrite();
      instance.setCardIndex(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
     */
    public Builder setCardIndex(
        Int32Value.Builder builderForValue) {
      copyOnWrite();
      instance.setCardIndex(builderForValue.build());
      return this;
    }

    /**
     * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
     */
    public Builder mergeCardIndex(Int32Value value) {
      copyOnWrite();
      instance.mergeCardIndex(value);
      return this;
    }

    /**
     * <code>.google.protobuf.Int32Value cardIndex = 7[json_name = "cardIndex"];</code>
     */
    public Builder clearCardIndex() {
      copyOnWrite();
      instance.clearCardIndex();
      return this;
    }


    /**
     * <code>int32 index = 8[json_name = "index"];</code>
     */
    @Override
    public int getIndex() {
      return instance.getIndex();
    }

    /**
     * <code>int32 index = 8[json_name = "index"];</code>
     */
    public Builder setIndex(int value) {
      copyOnWrite();
      instance.setIndex(value);
      return this;
    }

    /**
     * <code>int32 index = 8[json_name = "index"];</code>
     */
    public Builder clearIndex() {
      copyOnWrite();
      instance.clearIndex();
      return this;
    }


    /**
     * <code>AdDto adContent = 9[json_name = "adContent"];</code>
     */
    @Override
    public boolean hasAdContent() {
      return instance.hasAdContent();
    }

    /**
     * <code>AdDto adContent = 9[json_name = "adContent"];</code>
     */
    @Override
    public AdDto getAdContent() {
      return instance.getAdContent();
    }

    /**
     * <code>AdDto adContent = 9[json_name = "adContent"];</code>
     */
    public Builder setAdContent(AdDto value) {
      copyOnWrite();
      instance.setAdContent(value);
      return this;
    }

    /**
     * <code>AdDto adContent = 9[json_name = "adContent"];</code>
     */
    public Builder setAdContent(
        AdDto.Builder builderForValue) {
      copyOnWrite();
      instance.setAdContent(builderForValue.build());
      return this;
    }

    /**
     * <code>AdDto adContent = 9[json_name = "adContent"];</code>
     */
    public Builder mergeAdContent(AdDto value) {
      copyOnWrite();
      instance.mergeAdContent(value);
      return this;
    }

    /**
     * <code>AdDto adContent = 9[json_name = "adContent"];</code>
     */
    public Builder clearAdContent() {
      copyOnWrite();
      instance.clearAdContent();
      return this;
    }
  }


  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SourceContentDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects =
            new Object[]{
                "requestId_",
                "sourceId_",
                "resourceId_",
                "isAdLoc_",
                "serverType_",
                "clientIp_",
                "cardIndex_",
                "index_",
                "adContent_",
            };
        String info =
            "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001Ȉ\u0002\u0004\u0003\u0004\u0004\u0007\u0005\t"
                + "\u0006Ȉ\u0007\t\b\u0004\t\t";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<SourceContentDto> parser = PARSER;
        if (parser == null) {
          synchronized (SourceContentDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<SourceContentDto>(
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


  private static final SourceContentDto DEFAULT_INSTANCE;

  static {
    SourceContentDto defaultInstance = new SourceContentDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
        SourceContentDto.class, defaultInstance);
  }

  public static SourceContentDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<SourceContentDto> PARSER;

  public static Parser<SourceContentDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
