package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.GeneratedMessageLite;

public final class AdEventDto extends
    GeneratedMessageLite<
        AdEventDto, AdEventDto.Builder> implements
    AdEventDtoOrBuilder {
  private AdEventDto() {
    adId_ = "";
  }
  public static final int AD_ID_FIELD_NUMBER = 1;
  private String adId_;
  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   * @return The adId.
   */
  @Override
  public String getAdId() {
    return adId_;
  }
  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   * @return The bytes for adId.
   */
  @Override
  public com.google.protobuf.ByteString
      getAdIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(adId_);
  }
  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   * @param value The adId to set.
   */
  private void setAdId(
      String value) {
    value.getClass();

    adId_ = value;
  }
  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   */
  private void clearAdId() {

    adId_ = getDefaultInstance().getAdId();
  }
  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   * @param value The bytes for adId to set.
   */
  private void setAdIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    adId_ = value.toStringUtf8();

  }

  public static final int COUNT_FIELD_NUMBER = 2;
  private int count_;
  /**
   * <pre>
   * 上报次数
   * </pre>
   *
   * <code>int32 count = 2;</code>
   */
  @Override
  public int getCount() {
    return count_;
  }
  /**
   * <pre>
   * 上报次数
   * </pre>
   *
   * <code>int32 count = 2;</code>
   * @param value The count to set.
   */
  private void setCount(int value) {

    count_ = value;
  }
  /**
   * <pre>
   * 上报次数
   * </pre>
   *
   * <code>int32 count = 2;</code>
   */
  private void clearCount() {

    count_ = 0;
  }

  public static AdEventDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AdEventDto parseFrom(
      java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdEventDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AdEventDto parseFrom(
      com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdEventDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AdEventDto parseFrom(
      byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdEventDto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AdEventDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdEventDto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AdEventDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdEventDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AdEventDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AdEventDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AdEventDto, Builder> implements
      AdEventDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.dto.AdEventDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 广告id
     * </pre>
     *
     * <code>string ad_id = 1;</code>
     * @return The adId.
     */
    @Override
    public String getAdId() {
      return instance.getAdId();
    }
    /**
     * <pre>
     * 广告id
     * </pre>
     *
     * <code>string ad_id = 1;</code>
     * @return The bytes for adId.
     */
    @Override
    public com.google.protobuf.ByteString
        getAdIdBytes() {
      return instance.getAdIdBytes();
    }
    /**
     * <pre>
     * 广告id
     * </pre>
     *
     * <code>string ad_id = 1;</code>
     * @param value The adId to set.
     * @return This builder for chaining.
     */
    public Builder setAdId(
        String value) {
      copyOnWrite();
      instance.setAdId(value);
      return this;
    }
    /**
     * <pre>
     * 广告id
     * </pre>
     *
     * <code>string ad_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAdId() {
      copyOnWrite();
      instance.clearAdId();
      return this;
    }
    /**
     * <pre>
     * 广告id
     * </pre>
     *
     * <code>string ad_id = 1;</code>
     * @param value The bytes for adId to set.
     * @return This builder for chaining.
     */
    public Builder setAdIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setAdIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * 上报次数
     * </pre>
     *
     * <code>int32 count = 2;</code>
     * @return The count.
     */
    @Override
    public int getCount() {
      return instance.getCount();
    }
    /**
     * <pre>
     * 上报次数
     * </pre>
     *
     * <code>int32 count = 2;</code>
     * @param value The count to set.
     * @return This builder for chaining.
     */
    public Builder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }
    /**
     * <pre>
     * 上报次数
     * </pre>
     *
     * <code>int32 count = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCount() {
      copyOnWrite();
      instance.clearCount();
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
        return new AdEventDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "adId_",
            "count_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AdEventDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdEventDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdEventDto>(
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


  private static final AdEventDto DEFAULT_INSTANCE;
  static {
    AdEventDto defaultInstance = new AdEventDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AdEventDto.class, defaultInstance);
  }

  public static AdEventDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AdEventDto> PARSER;

  public static com.google.protobuf.Parser<AdEventDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
