package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.GeneratedMessageLite;

public final class AccountBusinessCategoryTupleDto extends
    GeneratedMessageLite<
        AccountBusinessCategoryTupleDto, AccountBusinessCategoryTupleDto.Builder> implements
    AccountBusinessCategoryTupleDtoOrBuilder {
  private AccountBusinessCategoryTupleDto() {
  }
  public static final int AC_TYPE_FIELD_NUMBER = 1;
  private int acType_;
  /**
   * <pre>
   * Account类型
   * </pre>
   *
   * <code>int32 ac_type = 1;</code>
   */
  @Override
  public int getAcType() {
    return acType_;
  }
  /**
   * <pre>
   * Account类型
   * </pre>
   *
   * <code>int32 ac_type = 1;</code>
   * @param value The acType to set.
   */
  private void setAcType(int value) {

    acType_ = value;
  }
  /**
   * <pre>
   * Account类型
   * </pre>
   *
   * <code>int32 ac_type = 1;</code>
   */
  private void clearAcType() {

    acType_ = 0;
  }

  public static final int AC_ID_FIELD_NUMBER = 2;
  private long acId_;
  /**
   * <pre>
   * Account id
   * </pre>
   *
   * <code>int64 ac_id = 2;</code>
   */
  @Override
  public long getAcId() {
    return acId_;
  }
  /**
   * <pre>
   * Account id
   * </pre>
   *
   * <code>int64 ac_id = 2;</code>
   * @param value The acId to set.
   */
  private void setAcId(long value) {

    acId_ = value;
  }
  /**
   * <pre>
   * Account id
   * </pre>
   *
   * <code>int64 ac_id = 2;</code>
   */
  private void clearAcId() {

    acId_ = 0L;
  }

  public static final int BUSINESS_CATEGORY_LEVEL_FIELD_NUMBER = 3;
  private int businessCategoryLevel_;
  /**
   * <pre>
   * 行业层级
   * </pre>
   *
   * <code>int32 business_category_level = 3;</code>
   */
  @Override
  public int getBusinessCategoryLevel() {
    return businessCategoryLevel_;
  }
  /**
   * <pre>
   * 行业层级
   * </pre>
   *
   * <code>int32 business_category_level = 3;</code>
   * @param value The businessCategoryLevel to set.
   */
  private void setBusinessCategoryLevel(int value) {

    businessCategoryLevel_ = value;
  }
  /**
   * <pre>
   * 行业层级
   * </pre>
   *
   * <code>int32 business_category_level = 3;</code>
   */
  private void clearBusinessCategoryLevel() {

    businessCategoryLevel_ = 0;
  }

  public static final int BUSINESS_CATEGORY_ID_FIELD_NUMBER = 4;
  private int businessCategoryId_;
  /**
   * <code>int32 business_category_id = 4;</code>
   */
  @Override
  public int getBusinessCategoryId() {
    return businessCategoryId_;
  }
  /**
   * <code>int32 business_category_id = 4;</code>
   * @param value The businessCategoryId to set.
   */
  private void setBusinessCategoryId(int value) {

    businessCategoryId_ = value;
  }
  /**
   * <code>int32 business_category_id = 4;</code>
   */
  private void clearBusinessCategoryId() {

    businessCategoryId_ = 0;
  }

  public static AccountBusinessCategoryTupleDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AccountBusinessCategoryTupleDto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AccountBusinessCategoryTupleDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AccountBusinessCategoryTupleDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AccountBusinessCategoryTupleDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AccountBusinessCategoryTupleDto, Builder> implements
      AccountBusinessCategoryTupleDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.dto.AccountBusinessCategoryTupleDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * Account类型
     * </pre>
     *
     * <code>int32 ac_type = 1;</code>
     * @return The acType.
     */
    @Override
    public int getAcType() {
      return instance.getAcType();
    }
    /**
     * <pre>
     * Account类型
     * </pre>
     *
     * <code>int32 ac_type = 1;</code>
     * @param value The acType to set.
     * @return This builder for chaining.
     */
    public Builder setAcType(int value) {
      copyOnWrite();
      instance.setAcType(value);
      return this;
    }
    /**
     * <pre>
     * Account类型
     * </pre>
     *
     * <code>int32 ac_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearAcType() {
      copyOnWrite();
      instance.clearAcType();
      return this;
    }

    /**
     * <pre>
     * Account id
     * </pre>
     *
     * <code>int64 ac_id = 2;</code>
     * @return The acId.
     */
    @Override
    public long getAcId() {
      return instance.getAcId();
    }
    /**
     * <pre>
     * Account id
     * </pre>
     *
     * <code>int64 ac_id = 2;</code>
     * @param value The acId to set.
     * @return This builder for chaining.
     */
    public Builder setAcId(long value) {
      copyOnWrite();
      instance.setAcId(value);
      return this;
    }
    /**
     * <pre>
     * Account id
     * </pre>
     *
     * <code>int64 ac_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearAcId() {
      copyOnWrite();
      instance.clearAcId();
      return this;
    }

    /**
     * <pre>
     * 行业层级
     * </pre>
     *
     * <code>int32 business_category_level = 3;</code>
     * @return The businessCategoryLevel.
     */
    @Override
    public int getBusinessCategoryLevel() {
      return instance.getBusinessCategoryLevel();
    }
    /**
     * <pre>
     * 行业层级
     * </pre>
     *
     * <code>int32 business_category_level = 3;</code>
     * @param value The businessCategoryLevel to set.
     * @return This builder for chaining.
     */
    public Builder setBusinessCategoryLevel(int value) {
      copyOnWrite();
      instance.setBusinessCategoryLevel(value);
      return this;
    }
    /**
     * <pre>
     * 行业层级
     * </pre>
     *
     * <code>int32 business_category_level = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBusinessCategoryLevel() {
      copyOnWrite();
      instance.clearBusinessCategoryLevel();
      return this;
    }

    /**
     * <code>int32 business_category_id = 4;</code>
     * @return The businessCategoryId.
     */
    @Override
    public int getBusinessCategoryId() {
      return instance.getBusinessCategoryId();
    }
    /**
     * <code>int32 business_category_id = 4;</code>
     * @param value The businessCategoryId to set.
     * @return This builder for chaining.
     */
    public Builder setBusinessCategoryId(int value) {
      copyOnWrite();
      instance.setBusinessCategoryId(value);
      return this;
    }
    /**
     * <code>int32 business_category_id = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearBusinessCategoryId() {
      copyOnWrite();
      instance.clearBusinessCategoryId();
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
        return new AccountBusinessCategoryTupleDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "acType_",
            "acId_",
            "businessCategoryLevel_",
            "businessCategoryId_",
          };
          String info =
              "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0002"
              + "\u0003\u0004\u0004\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AccountBusinessCategoryTupleDto> parser = PARSER;
        if (parser == null) {
          synchronized (AccountBusinessCategoryTupleDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AccountBusinessCategoryTupleDto>(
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


  private static final AccountBusinessCategoryTupleDto DEFAULT_INSTANCE;
  static {
    AccountBusinessCategoryTupleDto defaultInstance = new AccountBusinessCategoryTupleDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AccountBusinessCategoryTupleDto.class, defaultInstance);
  }

  public static AccountBusinessCategoryTupleDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AccountBusinessCategoryTupleDto> PARSER;

  public static com.google.protobuf.Parser<AccountBusinessCategoryTupleDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
