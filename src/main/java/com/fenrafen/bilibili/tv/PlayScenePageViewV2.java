package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class PlayScenePageViewV2 extends
        GeneratedMessageLite<PlayScenePageViewV2, PlayScenePageViewV2.Builder> implements
        PlayScenePageViewV2OrBuilder {
  private PlayScenePageViewV2() {
    pageType_ = "";
    pageEntity_ = "";
    pageEntityName_ = "";
    traceId_ = "";
    pageMainCardEntity_ = "";
    pageMainCardEntityName_ = "";
    pageMainCardEntityParams_ = "";
  }

  public static final int PAGE_TYPE_FIELD_NUMBER = 1;
  private String pageType_;

  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   * @return The pageType.
   */
  @java.lang.Override
  public String getPageType() {
    return pageType_;
  }

  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   * @return The bytes for pageType.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPageTypeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pageType_);
  }
  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   * @param value The pageType to set.
   */
  private void setPageType(
      String value) {
    value.getClass();
  
    pageType_ = value;
  }
  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   */
  private void clearPageType() {
    
    pageType_ = getDefaultInstance().getPageType();
  }
  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   * @param value The bytes for pageType to set.
   */
  private void setPageTypeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pageType_ = value.toStringUtf8();
    
  }

  public static final int PAGE_ENTITY_FIELD_NUMBER = 2;
  private String pageEntity_;

  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   * @return The pageEntity.
   */
  @java.lang.Override
  public String getPageEntity() {
    return pageEntity_;
  }

  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   * @return The bytes for pageEntity.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPageEntityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pageEntity_);
  }
  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   * @param value The pageEntity to set.
   */
  private void setPageEntity(
      String value) {
    value.getClass();
  
    pageEntity_ = value;
  }
  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   */
  private void clearPageEntity() {
    
    pageEntity_ = getDefaultInstance().getPageEntity();
  }
  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   * @param value The bytes for pageEntity to set.
   */
  private void setPageEntityBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pageEntity_ = value.toStringUtf8();
    
  }

  public static final int PAGE_ENTITY_ID_FIELD_NUMBER = 3;
  private long pageEntityId_;

  /**
   * <pre>
   * 页面实体ID
   * </pre>
   *
   * <code>int64 page_entity_id = 3;</code>
   * @return The pageEntityId.
   */
  @java.lang.Override
  public long getPageEntityId() {
    return pageEntityId_;
  }
  /**
   * <pre>
   * 页面实体ID
   * </pre>
   *
   * <code>int64 page_entity_id = 3;</code>
   * @param value The pageEntityId to set.
   */
  private void setPageEntityId(long value) {
    
    pageEntityId_ = value;
  }
  /**
   * <pre>
   * 页面实体ID
   * </pre>
   *
   * <code>int64 page_entity_id = 3;</code>
   */
  private void clearPageEntityId() {
    
    pageEntityId_ = 0L;
  }

  public static final int PAGE_ENTITY_NAME_FIELD_NUMBER = 4;
  private String pageEntityName_;

  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   * @return The pageEntityName.
   */
  @java.lang.Override
  public String getPageEntityName() {
    return pageEntityName_;
  }

  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   * @return The bytes for pageEntityName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPageEntityNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pageEntityName_);
  }
  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   * @param value The pageEntityName to set.
   */
  private void setPageEntityName(
      String value) {
    value.getClass();
  
    pageEntityName_ = value;
  }
  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   */
  private void clearPageEntityName() {
    
    pageEntityName_ = getDefaultInstance().getPageEntityName();
  }
  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   * @param value The bytes for pageEntityName to set.
   */
  private void setPageEntityNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pageEntityName_ = value.toStringUtf8();
    
  }

  public static final int TRACE_ID_FIELD_NUMBER = 5;
  private String traceId_;

  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   * @return The traceId.
   */
  @java.lang.Override
  public String getTraceId() {
    return traceId_;
  }

  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   * @return The bytes for traceId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTraceIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(traceId_);
  }
  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   * @param value The traceId to set.
   */
  private void setTraceId(
      String value) {
    value.getClass();
  
    traceId_ = value;
  }
  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   */
  private void clearTraceId() {
    
    traceId_ = getDefaultInstance().getTraceId();
  }
  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   * @param value The bytes for traceId to set.
   */
  private void setTraceIdBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    traceId_ = value.toStringUtf8();
    
  }

  public static final int PAGE_MAIN_CARD_TYPE_FIELD_NUMBER = 6;
  private long pageMainCardType_;

  /**
   * <pre>
   * 页面主卡类型
   * </pre>
   *
   * <code>int64 page_main_card_type = 6;</code>
   * @return The pageMainCardType.
   */
  @java.lang.Override
  public long getPageMainCardType() {
    return pageMainCardType_;
  }
  /**
   * <pre>
   * 页面主卡类型
   * </pre>
   *
   * <code>int64 page_main_card_type = 6;</code>
   * @param value The pageMainCardType to set.
   */
  private void setPageMainCardType(long value) {
    
    pageMainCardType_ = value;
  }
  /**
   * <pre>
   * 页面主卡类型
   * </pre>
   *
   * <code>int64 page_main_card_type = 6;</code>
   */
  private void clearPageMainCardType() {
    
    pageMainCardType_ = 0L;
  }

  public static final int PAGE_MAIN_CARD_ENTITY_FIELD_NUMBER = 7;
  private String pageMainCardEntity_;

  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   * @return The pageMainCardEntity.
   */
  @java.lang.Override
  public String getPageMainCardEntity() {
    return pageMainCardEntity_;
  }

  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   * @return The bytes for pageMainCardEntity.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPageMainCardEntityBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pageMainCardEntity_);
  }
  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   * @param value The pageMainCardEntity to set.
   */
  private void setPageMainCardEntity(
      String value) {
    value.getClass();
  
    pageMainCardEntity_ = value;
  }
  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   */
  private void clearPageMainCardEntity() {
    
    pageMainCardEntity_ = getDefaultInstance().getPageMainCardEntity();
  }
  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   * @param value The bytes for pageMainCardEntity to set.
   */
  private void setPageMainCardEntityBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pageMainCardEntity_ = value.toStringUtf8();
    
  }

  public static final int PAGE_MAIN_CARD_ENTITY_ID_FIELD_NUMBER = 8;
  private long pageMainCardEntityId_;

  /**
   * <pre>
   * 页面主卡实体ID
   * </pre>
   *
   * <code>int64 page_main_card_entity_id = 8;</code>
   * @return The pageMainCardEntityId.
   */
  @java.lang.Override
  public long getPageMainCardEntityId() {
    return pageMainCardEntityId_;
  }
  /**
   * <pre>
   * 页面主卡实体ID
   * </pre>
   *
   * <code>int64 page_main_card_entity_id = 8;</code>
   * @param value The pageMainCardEntityId to set.
   */
  private void setPageMainCardEntityId(long value) {
    
    pageMainCardEntityId_ = value;
  }
  /**
   * <pre>
   * 页面主卡实体ID
   * </pre>
   *
   * <code>int64 page_main_card_entity_id = 8;</code>
   */
  private void clearPageMainCardEntityId() {
    
    pageMainCardEntityId_ = 0L;
  }

  public static final int PAGE_MAIN_CARD_ENTITY_NAME_FIELD_NUMBER = 9;
  private String pageMainCardEntityName_;

  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   * @return The pageMainCardEntityName.
   */
  @java.lang.Override
  public String getPageMainCardEntityName() {
    return pageMainCardEntityName_;
  }

  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   * @return The bytes for pageMainCardEntityName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPageMainCardEntityNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pageMainCardEntityName_);
  }
  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   * @param value The pageMainCardEntityName to set.
   */
  private void setPageMainCardEntityName(
      String value) {
    value.getClass();
  
    pageMainCardEntityName_ = value;
  }
  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   */
  private void clearPageMainCardEntityName() {
    
    pageMainCardEntityName_ = getDefaultInstance().getPageMainCardEntityName();
  }
  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   * @param value The bytes for pageMainCardEntityName to set.
   */
  private void setPageMainCardEntityNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pageMainCardEntityName_ = value.toStringUtf8();
    
  }

  public static final int PAGE_MAIN_CARD_ENTITY_PARAMS_FIELD_NUMBER = 10;
  private String pageMainCardEntityParams_;

  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   * @return The pageMainCardEntityParams.
   */
  @java.lang.Override
  public String getPageMainCardEntityParams() {
    return pageMainCardEntityParams_;
  }

  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   * @return The bytes for pageMainCardEntityParams.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPageMainCardEntityParamsBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(pageMainCardEntityParams_);
  }
  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   * @param value The pageMainCardEntityParams to set.
   */
  private void setPageMainCardEntityParams(
      String value) {
    value.getClass();
  
    pageMainCardEntityParams_ = value;
  }
  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   */
  private void clearPageMainCardEntityParams() {
    
    pageMainCardEntityParams_ = getDefaultInstance().getPageMainCardEntityParams();
  }
  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   * @param value The bytes for pageMainCardEntityParams to set.
   */
  private void setPageMainCardEntityParamsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    pageMainCardEntityParams_ = value.toStringUtf8();
    
  }

  public static PlayScenePageViewV2 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayScenePageViewV2 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayScenePageViewV2 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayScenePageViewV2 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayScenePageViewV2 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static PlayScenePageViewV2 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static PlayScenePageViewV2 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayScenePageViewV2 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayScenePageViewV2 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static PlayScenePageViewV2 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static PlayScenePageViewV2 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static PlayScenePageViewV2 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(PlayScenePageViewV2 prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PlayScenePageViewV2, Builder> implements
      PlayScenePageViewV2OrBuilder {
    // Construct using com.fenrafen.bilibili.tv.PlayScenePageViewV2.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 页面类型
     * </pre>
     *
     * <code>string page_type = 1;</code>
     * @return The pageType.
     */
    @java.lang.Override
    public String getPageType() {
      return instance.getPageType();
    }
    /**
     * <pre>
     * 页面类型
     * </pre>
     *
     * <code>string page_type = 1;</code>
     * @return The bytes for pageType.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageTypeBytes() {
      return instance.getPageTypeBytes();
    }
    /**
     * <pre>
     * 页面类型
     * </pre>
     *
     * <code>string page_type = 1;</code>
     * @param value The pageType to set.
     * @return This builder for chaining.
     */
    public Builder setPageType(
        String value) {
      copyOnWrite();
      instance.setPageType(value);
      return this;
    }
    /**
     * <pre>
     * 页面类型
     * </pre>
     *
     * <code>string page_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageType() {
      copyOnWrite();
      instance.clearPageType();
      return this;
    }
    /**
     * <pre>
     * 页面类型
     * </pre>
     *
     * <code>string page_type = 1;</code>
     * @param value The bytes for pageType to set.
     * @return This builder for chaining.
     */
    public Builder setPageTypeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPageTypeBytes(value);
      return this;
    }

    /**
     * <pre>
     * 页面实体
     * </pre>
     *
     * <code>string page_entity = 2;</code>
     * @return The pageEntity.
     */
    @java.lang.Override
    public String getPageEntity() {
      return instance.getPageEntity();
    }
    /**
     * <pre>
     * 页面实体
     * </pre>
     *
     * <code>string page_entity = 2;</code>
     * @return The bytes for pageEntity.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageEntityBytes() {
      return instance.getPageEntityBytes();
    }
    /**
     * <pre>
     * 页面实体
     * </pre>
     *
     * <code>string page_entity = 2;</code>
     * @param value The pageEntity to set.
     * @return This builder for chaining.
     */
    public Builder setPageEntity(
        String value) {
      copyOnWrite();
      instance.setPageEntity(value);
      return this;
    }
    /**
     * <pre>
     * 页面实体
     * </pre>
     *
     * <code>string page_entity = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageEntity() {
      copyOnWrite();
      instance.clearPageEntity();
      return this;
    }
    /**
     * <pre>
     * 页面实体
     * </pre>
     *
     * <code>string page_entity = 2;</code>
     * @param value The bytes for pageEntity to set.
     * @return This builder for chaining.
     */
    public Builder setPageEntityBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPageEntityBytes(value);
      return this;
    }

    /**
     * <pre>
     * 页面实体ID
     * </pre>
     *
     * <code>int64 page_entity_id = 3;</code>
     * @return The pageEntityId.
     */
    @java.lang.Override
    public long getPageEntityId() {
      return instance.getPageEntityId();
    }
    /**
     * <pre>
     * 页面实体ID
     * </pre>
     *
     * <code>int64 page_entity_id = 3;</code>
     * @param value The pageEntityId to set.
     * @return This builder for chaining.
     */
    public Builder setPageEntityId(long value) {
      copyOnWrite();
      instance.setPageEntityId(value);
      return this;
    }
    /**
     * <pre>
     * 页面实体ID
     * </pre>
     *
     * <code>int64 page_entity_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageEntityId() {
      copyOnWrite();
      instance.clearPageEntityId();
      return this;
    }

    /**
     * <pre>
     * 页面实体名称
     * </pre>
     *
     * <code>string page_entity_name = 4;</code>
     * @return The pageEntityName.
     */
    @java.lang.Override
    public String getPageEntityName() {
      return instance.getPageEntityName();
    }
    /**
     * <pre>
     * 页面实体名称
     * </pre>
     *
     * <code>string page_entity_name = 4;</code>
     * @return The bytes for pageEntityName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageEntityNameBytes() {
      return instance.getPageEntityNameBytes();
    }
    /**
     * <pre>
     * 页面实体名称
     * </pre>
     *
     * <code>string page_entity_name = 4;</code>
     * @param value The pageEntityName to set.
     * @return This builder for chaining.
     */
    public Builder setPageEntityName(
        String value) {
      copyOnWrite();
      instance.setPageEntityName(value);
      return this;
    }
    /**
     * <pre>
     * 页面实体名称
     * </pre>
     *
     * <code>string page_entity_name = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageEntityName() {
      copyOnWrite();
      instance.clearPageEntityName();
      return this;
    }
    /**
     * <pre>
     * 页面实体名称
     * </pre>
     *
     * <code>string page_entity_name = 4;</code>
     * @param value The bytes for pageEntityName to set.
     * @return This builder for chaining.
     */
    public Builder setPageEntityNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPageEntityNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string trace_id = 5;</code>
     * @return The traceId.
     */
    @java.lang.Override
    public String getTraceId() {
      return instance.getTraceId();
    }
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string trace_id = 5;</code>
     * @return The bytes for traceId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTraceIdBytes() {
      return instance.getTraceIdBytes();
    }
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string trace_id = 5;</code>
     * @param value The traceId to set.
     * @return This builder for chaining.
     */
    public Builder setTraceId(
        String value) {
      copyOnWrite();
      instance.setTraceId(value);
      return this;
    }
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string trace_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearTraceId() {
      copyOnWrite();
      instance.clearTraceId();
      return this;
    }
    /**
     * <pre>
     * 追踪ID
     * </pre>
     *
     * <code>string trace_id = 5;</code>
     * @param value The bytes for traceId to set.
     * @return This builder for chaining.
     */
    public Builder setTraceIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTraceIdBytes(value);
      return this;
    }

    /**
     * <pre>
     * 页面主卡类型
     * </pre>
     *
     * <code>int64 page_main_card_type = 6;</code>
     * @return The pageMainCardType.
     */
    @java.lang.Override
    public long getPageMainCardType() {
      return instance.getPageMainCardType();
    }
    /**
     * <pre>
     * 页面主卡类型
     * </pre>
     *
     * <code>int64 page_main_card_type = 6;</code>
     * @param value The pageMainCardType to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardType(long value) {
      copyOnWrite();
      instance.setPageMainCardType(value);
      return this;
    }
    /**
     * <pre>
     * 页面主卡类型
     * </pre>
     *
     * <code>int64 page_main_card_type = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageMainCardType() {
      copyOnWrite();
      instance.clearPageMainCardType();
      return this;
    }

    /**
     * <pre>
     * 页面主卡实体
     * </pre>
     *
     * <code>string page_main_card_entity = 7;</code>
     * @return The pageMainCardEntity.
     */
    @java.lang.Override
    public String getPageMainCardEntity() {
      return instance.getPageMainCardEntity();
    }
    /**
     * <pre>
     * 页面主卡实体
     * </pre>
     *
     * <code>string page_main_card_entity = 7;</code>
     * @return The bytes for pageMainCardEntity.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageMainCardEntityBytes() {
      return instance.getPageMainCardEntityBytes();
    }
    /**
     * <pre>
     * 页面主卡实体
     * </pre>
     *
     * <code>string page_main_card_entity = 7;</code>
     * @param value The pageMainCardEntity to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntity(
        String value) {
      copyOnWrite();
      instance.setPageMainCardEntity(value);
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体
     * </pre>
     *
     * <code>string page_main_card_entity = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageMainCardEntity() {
      copyOnWrite();
      instance.clearPageMainCardEntity();
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体
     * </pre>
     *
     * <code>string page_main_card_entity = 7;</code>
     * @param value The bytes for pageMainCardEntity to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntityBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPageMainCardEntityBytes(value);
      return this;
    }

    /**
     * <pre>
     * 页面主卡实体ID
     * </pre>
     *
     * <code>int64 page_main_card_entity_id = 8;</code>
     * @return The pageMainCardEntityId.
     */
    @java.lang.Override
    public long getPageMainCardEntityId() {
      return instance.getPageMainCardEntityId();
    }
    /**
     * <pre>
     * 页面主卡实体ID
     * </pre>
     *
     * <code>int64 page_main_card_entity_id = 8;</code>
     * @param value The pageMainCardEntityId to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntityId(long value) {
      copyOnWrite();
      instance.setPageMainCardEntityId(value);
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体ID
     * </pre>
     *
     * <code>int64 page_main_card_entity_id = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageMainCardEntityId() {
      copyOnWrite();
      instance.clearPageMainCardEntityId();
      return this;
    }

    /**
     * <pre>
     * 页面主卡实体名称
     * </pre>
     *
     * <code>string page_main_card_entity_name = 9;</code>
     * @return The pageMainCardEntityName.
     */
    @java.lang.Override
    public String getPageMainCardEntityName() {
      return instance.getPageMainCardEntityName();
    }
    /**
     * <pre>
     * 页面主卡实体名称
     * </pre>
     *
     * <code>string page_main_card_entity_name = 9;</code>
     * @return The bytes for pageMainCardEntityName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageMainCardEntityNameBytes() {
      return instance.getPageMainCardEntityNameBytes();
    }
    /**
     * <pre>
     * 页面主卡实体名称
     * </pre>
     *
     * <code>string page_main_card_entity_name = 9;</code>
     * @param value The pageMainCardEntityName to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntityName(
        String value) {
      copyOnWrite();
      instance.setPageMainCardEntityName(value);
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体名称
     * </pre>
     *
     * <code>string page_main_card_entity_name = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageMainCardEntityName() {
      copyOnWrite();
      instance.clearPageMainCardEntityName();
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体名称
     * </pre>
     *
     * <code>string page_main_card_entity_name = 9;</code>
     * @param value The bytes for pageMainCardEntityName to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntityNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPageMainCardEntityNameBytes(value);
      return this;
    }

    /**
     * <pre>
     * 页面主卡实体参数
     * </pre>
     *
     * <code>string page_main_card_entity_params = 10;</code>
     * @return The pageMainCardEntityParams.
     */
    @java.lang.Override
    public String getPageMainCardEntityParams() {
      return instance.getPageMainCardEntityParams();
    }
    /**
     * <pre>
     * 页面主卡实体参数
     * </pre>
     *
     * <code>string page_main_card_entity_params = 10;</code>
     * @return The bytes for pageMainCardEntityParams.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPageMainCardEntityParamsBytes() {
      return instance.getPageMainCardEntityParamsBytes();
    }
    /**
     * <pre>
     * 页面主卡实体参数
     * </pre>
     *
     * <code>string page_main_card_entity_params = 10;</code>
     * @param value The pageMainCardEntityParams to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntityParams(
        String value) {
      copyOnWrite();
      instance.setPageMainCardEntityParams(value);
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体参数
     * </pre>
     *
     * <code>string page_main_card_entity_params = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageMainCardEntityParams() {
      copyOnWrite();
      instance.clearPageMainCardEntityParams();
      return this;
    }
    /**
     * <pre>
     * 页面主卡实体参数
     * </pre>
     *
     * <code>string page_main_card_entity_params = 10;</code>
     * @param value The bytes for pageMainCardEntityParams to set.
     * @return This builder for chaining.
     */
    public Builder setPageMainCardEntityParamsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPageMainCardEntityParamsBytes(value);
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
        return new PlayScenePageViewV2();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "pageType_",
            "pageEntity_",
            "pageEntityId_",
            "pageEntityName_",
            "traceId_",
            "pageMainCardType_",
            "pageMainCardEntity_",
            "pageMainCardEntityId_",
            "pageMainCardEntityName_",
            "pageMainCardEntityParams_",
          };
          String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002" +
              "\u0004\u0208\u0005\u0208\u0006\u0002\u0007\u0208\b\u0002\t\u0208\n\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<PlayScenePageViewV2> parser = PARSER;
        if (parser == null) {
          synchronized (PlayScenePageViewV2.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<PlayScenePageViewV2>(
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


  private static final PlayScenePageViewV2 DEFAULT_INSTANCE;
  static {
    PlayScenePageViewV2 defaultInstance = new PlayScenePageViewV2();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      PlayScenePageViewV2.class, defaultInstance);
  }

  public static PlayScenePageViewV2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PlayScenePageViewV2> PARSER;

  public static com.google.protobuf.Parser<PlayScenePageViewV2> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
