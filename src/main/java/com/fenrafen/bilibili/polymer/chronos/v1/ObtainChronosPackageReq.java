package com.fenrafen.bilibili.polymer.chronos.v1;

/**
 * Protobuf type {@code com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq}
 */
public final class ObtainChronosPackageReq extends
    com.google.protobuf.GeneratedMessageLite<
        ObtainChronosPackageReq, ObtainChronosPackageReq.Builder> implements
    // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq)
    ObtainChronosPackageReqOrBuilder {
  private ObtainChronosPackageReq() {
    serviceKey_ = "";
    engineVersion_ = "";
    bizId_ = "";
  }
  public static final int SERVICE_KEY_FIELD_NUMBER = 1;
  private java.lang.String serviceKey_;
  /**
   * <code>string service_key = 1;</code>
   * @return The serviceKey.
   */
  @java.lang.Override
  public java.lang.String getServiceKey() {
    return serviceKey_;
  }
  /**
   * <code>string service_key = 1;</code>
   * @return The bytes for serviceKey.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getServiceKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(serviceKey_);
  }
  /**
   * <code>string service_key = 1;</code>
   * @param value The serviceKey to set.
   */
  private void setServiceKey(
      java.lang.String value) {
    value.getClass();
  
    serviceKey_ = value;
  }
  /**
   * <code>string service_key = 1;</code>
   */
  private void clearServiceKey() {
    
    serviceKey_ = getDefaultInstance().getServiceKey();
  }
  /**
   * <code>string service_key = 1;</code>
   * @param value The bytes for serviceKey to set.
   */
  private void setServiceKeyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    serviceKey_ = value.toStringUtf8();
  }

  public static final int ENGINE_VERSION_FIELD_NUMBER = 2;
  private java.lang.String engineVersion_;
  /**
   * <code>string engine_version = 2;</code>
   * @return The engineVersion.
   */
  @java.lang.Override
  public java.lang.String getEngineVersion() {
    return engineVersion_;
  }
  /**
   * <code>string engine_version = 2;</code>
   * @return The bytes for engineVersion.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getEngineVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(engineVersion_);
  }
  /**
   * <code>string engine_version = 2;</code>
   * @param value The engineVersion to set.
   */
  private void setEngineVersion(
      java.lang.String value) {
    value.getClass();
  
    engineVersion_ = value;
  }
  /**
   * <code>string engine_version = 2;</code>
   */
  private void clearEngineVersion() {
    
    engineVersion_ = getDefaultInstance().getEngineVersion();
  }
  /**
   * <code>string engine_version = 2;</code>
   * @param value The bytes for engineVersion to set.
   */
  private void setEngineVersionBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    engineVersion_ = value.toStringUtf8();
  }

  public static final int BIZ_ID_FIELD_NUMBER = 3;
  private java.lang.String bizId_;
  /**
   * <code>string biz_id = 3;</code>
   * @return The bizId.
   */
  @java.lang.Override
  public java.lang.String getBizId() {
    return bizId_;
  }
  /**
   * <code>string biz_id = 3;</code>
   * @return The bytes for bizId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getBizIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bizId_);
  }
  /**
   * <code>string biz_id = 3;</code>
   * @param value The bizId to set.
   */
  private void setBizId(
      java.lang.String value) {
    value.getClass();
  
    bizId_ = value;
  }
  /**
   * <code>string biz_id = 3;</code>
   */
  private void clearBizId() {
    
    bizId_ = getDefaultInstance().getBizId();
  }
  /**
   * <code>string biz_id = 3;</code>
   * @param value The bytes for bizId to set.
   */
  private void setBizIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    bizId_ = value.toStringUtf8();
  }

  public static ObtainChronosPackageReq parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ObtainChronosPackageReq parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ObtainChronosPackageReq parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ObtainChronosPackageReq parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ObtainChronosPackageReq parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ObtainChronosPackageReq parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ObtainChronosPackageReq parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ObtainChronosPackageReq parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ObtainChronosPackageReq parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ObtainChronosPackageReq parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ObtainChronosPackageReq parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ObtainChronosPackageReq parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ObtainChronosPackageReq prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ObtainChronosPackageReq, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq)
      ObtainChronosPackageReqOrBuilder {
    // Construct using com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string service_key = 1;</code>
     * @return The serviceKey.
     */
    @java.lang.Override
    public java.lang.String getServiceKey() {
      return instance.getServiceKey();
    }
    /**
     * <code>string service_key = 1;</code>
     * @return The bytes for serviceKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getServiceKeyBytes() {
      return instance.getServiceKeyBytes();
    }
    /**
     * <code>string service_key = 1;</code>
     * @param value The serviceKey to set.
     * @return This builder for chaining.
     */
    public Builder setServiceKey(
        java.lang.String value) {
      copyOnWrite();
      instance.setServiceKey(value);
      return this;
    }
    /**
     * <code>string service_key = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearServiceKey() {
      copyOnWrite();
      instance.clearServiceKey();
      return this;
    }
    /**
     * <code>string service_key = 1;</code>
     * @param value The bytes for serviceKey to set.
     * @return This builder for chaining.
     */
    public Builder setServiceKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setServiceKeyBytes(value);
      return this;
    }

    /**
     * <code>string engine_version = 2;</code>
     * @return The engineVersion.
     */
    @java.lang.Override
    public java.lang.String getEngineVersion() {
      return instance.getEngineVersion();
    }
    /**
     * <code>string engine_version = 2;</code>
     * @return The bytes for engineVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEngineVersionBytes() {
      return instance.getEngineVersionBytes();
    }
    /**
     * <code>string engine_version = 2;</code>
     * @param value The engineVersion to set.
     * @return This builder for chaining.
     */
    public Builder setEngineVersion(
        java.lang.String value) {
      copyOnWrite();
      instance.setEngineVersion(value);
      return this;
    }
    /**
     * <code>string engine_version = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearEngineVersion() {
      copyOnWrite();
      instance.clearEngineVersion();
      return this;
    }
    /**
     * <code>string engine_version = 2;</code>
     * @param value The bytes for engineVersion to set.
     * @return This builder for chaining.
     */
    public Builder setEngineVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEngineVersionBytes(value);
      return this;
    }

    /**
     * <code>string biz_id = 3;</code>
     * @return The bizId.
     */
    @java.lang.Override
    public java.lang.String getBizId() {
      return instance.getBizId();
    }
    /**
     * <code>string biz_id = 3;</code>
     * @return The bytes for bizId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getBizIdBytes() {
      return instance.getBizIdBytes();
    }
    /**
     * <code>string biz_id = 3;</code>
     * @param value The bizId to set.
     * @return This builder for chaining.
     */
    public Builder setBizId(
        java.lang.String value) {
      copyOnWrite();
      instance.setBizId(value);
      return this;
    }
    /**
     * <code>string biz_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearBizId() {
      copyOnWrite();
      instance.clearBizId();
      return this;
    }
    /**
     * <code>string biz_id = 3;</code>
     * @param value The bytes for bizId to set.
     * @return This builder for chaining.
     */
    public Builder setBizIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBizIdBytes(value);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ObtainChronosPackageReq();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "serviceKey_",
            "engineVersion_",
            "bizId_",
          };
          java.lang.String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ObtainChronosPackageReq> parser = PARSER;
        if (parser == null) {
          synchronized (ObtainChronosPackageReq.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ObtainChronosPackageReq>(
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageReq)
  private static final ObtainChronosPackageReq DEFAULT_INSTANCE;
  static {
    ObtainChronosPackageReq defaultInstance = new ObtainChronosPackageReq();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      ObtainChronosPackageReq.class, defaultInstance);
  }

  public static ObtainChronosPackageReq getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ObtainChronosPackageReq> PARSER;

  public static com.google.protobuf.Parser<ObtainChronosPackageReq> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
