package com.fenrafen.bilibili.polymer.chronos.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ObtainChronosPackageV2Req extends
    GeneratedMessageLite<ObtainChronosPackageV2Req, ObtainChronosPackageV2Req.Builder> implements
    ObtainChronosPackageV2ReqOrBuilder {

  public static final int SERVICE_KEY_FIELD_NUMBER = 1;
  private String serviceKey_ = "";
  public static final int ENGINE_VERSION_FIELD_NUMBER = 2;
  private String engineVersion_ = "";
  public static final int BIZ_ID_FIELD_NUMBER = 3;
  private String bizId_ = "";
  public static final int BUSINESS_APP_KEY_FIELD_NUMBER = 4;
  private String businessAppKey_ = "";
  private static final ObtainChronosPackageV2Req DEFAULT_INSTANCE;
  private static volatile Parser<ObtainChronosPackageV2Req> PARSER;

  static {
    DEFAULT_INSTANCE = new ObtainChronosPackageV2Req();
    GeneratedMessageLite.registerDefaultInstance(ObtainChronosPackageV2Req.class, DEFAULT_INSTANCE);
  }

  private ObtainChronosPackageV2Req() {
  }

  /**
   * <code>string biz_id = 3;</code>
   */
  @Override
  public String getBizId() {
    return bizId_;
  }

  /**
   * <code>string biz_id = 3;</code>
   */
  @Override
  public com.google.protobuf.ByteString getBizIdBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(bizId_);
  }

  /**
   * <code>string biz_id = 3;</code>
   */
  private void setBizId(
      String value) {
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
   */
  private void setBizIdBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    bizId_ = value.toStringUtf8();

  }

  public static ObtainChronosPackageV2Req getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ObtainChronosPackageV2Req prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ObtainChronosPackageV2Req parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ObtainChronosPackageV2Req parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ObtainChronosPackageV2Req parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ObtainChronosPackageV2Req parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ObtainChronosPackageV2Req parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ObtainChronosPackageV2Req parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<ObtainChronosPackageV2Req> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * <code>string service_key = 1;</code>
   */
  @Override
  public String getServiceKey() {
    return serviceKey_;
  }

  /**
   * <code>string service_key = 1;</code>
   */
  @Override
  public com.google.protobuf.ByteString getServiceKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(serviceKey_);
  }

  /**
   * <code>string service_key = 1;</code>
   */
  private void setServiceKey(
      String value) {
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
   */
  private void setServiceKeyBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    serviceKey_ = value.toStringUtf8();

  }

  /**
   * <code>string engine_version = 2;</code>
   */
  @Override
  public String getEngineVersion() {
    return engineVersion_;
  }

  /**
   * <code>string engine_version = 2;</code>
   */
  @Override
  public com.google.protobuf.ByteString getEngineVersionBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(engineVersion_);
  }

  /**
   * <code>string engine_version = 2;</code>
   */
  private void setEngineVersion(
      String value) {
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
   */
  private void setEngineVersionBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    engineVersion_ = value.toStringUtf8();

  }

  /**
   * <code>string business_app_key = 4;</code>
   */
  @Override
  public String getBusinessAppKey() {
    return businessAppKey_;
  }

  /**
   * <code>string business_app_key = 4;</code>
   */
  @Override
  public com.google.protobuf.ByteString getBusinessAppKeyBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(businessAppKey_);
  }

  /**
   * <code>string business_app_key = 4;</code>
   */
  private void setBusinessAppKey(
      String value) {
    value.getClass();

    businessAppKey_ = value;
  }

  /**
   * <code>string business_app_key = 4;</code>
   */
  private void clearBusinessAppKey() {

    businessAppKey_ = getDefaultInstance().getBusinessAppKey();
  }

  /**
   * <code>string business_app_key = 4;</code>
   */
  private void setBusinessAppKeyBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    businessAppKey_ = value.toStringUtf8();

  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ObtainChronosPackageV2Req();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{
            "serviceKey_",
            "engineVersion_",
            "bizId_",
            "businessAppKey_",
        };
        String info =
            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208"
                + "\u0003\u0208\u0004\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ObtainChronosPackageV2Req> parser = PARSER;
        if (parser == null) {
          synchronized (ObtainChronosPackageV2Req.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ObtainChronosPackageV2Req>(DEFAULT_INSTANCE);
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

  public static final class Builder extends GeneratedMessageLite.Builder<
      ObtainChronosPackageV2Req, Builder> implements
      ObtainChronosPackageV2ReqOrBuilder {

    // Construct using com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageV2Req.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string service_key = 1;</code>
     */
    @Override
    public String getServiceKey() {
      return instance.getServiceKey();
    }

    /**
     * <code>string service_key = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString getServiceKeyBytes() {
      return instance.getServiceKeyBytes();
    }

    /**
     * <code>string service_key = 1;</code>
     */
    public Builder setServiceKey(
        String value) {
      copyOnWrite();
      instance.setServiceKey(value);
      return this;
    }

    /**
     * <code>string service_key = 1;</code>
     */
    public Builder clearServiceKey() {
      copyOnWrite();
      instance.clearServiceKey();
      return this;
    }

    /**
     * <code>string service_key = 1;</code>
     */
    public Builder setServiceKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setServiceKeyBytes(value);
      return this;
    }

    /**
     * <code>string engine_version = 2;</code>
     */
    @Override
    public String getEngineVersion() {
      return instance.getEngineVersion();
    }

    /**
     * <code>string engine_version = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString getEngineVersionBytes() {
      return instance.getEngineVersionBytes();
    }

    /**
     * <code>string engine_version = 2;</code>
     */
    public Builder setEngineVersion(
        String value) {
      copyOnWrite();
      instance.setEngineVersion(value);
      return this;
    }

    /**
     * <code>string engine_version = 2;</code>
     */
    public Builder clearEngineVersion() {
      copyOnWrite();
      instance.clearEngineVersion();
      return this;
    }

    /**
     * <code>string engine_version = 2;</code>
     */
    public Builder setEngineVersionBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setEngineVersionBytes(value);
      return this;
    }

    /**
     * <code>string biz_id = 3;</code>
     */
    @Override
    public String getBizId() {
      return instance.getBizId();
    }

    /**
     * <code>string biz_id = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString getBizIdBytes() {
      return instance.getBizIdBytes();
    }

    /**
     * <code>string biz_id = 3;</code>
     */
    public Builder setBizId(
        String value) {
      copyOnWrite();
      instance.setBizId(value);
      return this;
    }

    /**
     * <code>string biz_id = 3;</code>
     */
    public Builder clearBizId() {
      copyOnWrite();
      instance.clearBizId();
      return this;
    }

    /**
     * <code>string biz_id = 3;</code>
     */
    public Builder setBizIdBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBizIdBytes(value);
      return this;
    }

    /**
     * <code>string business_app_key = 4;</code>
     */
    @Override
    public String getBusinessAppKey() {
      return instance.getBusinessAppKey();
    }

    /**
     * <code>string business_app_key = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString getBusinessAppKeyBytes() {
      return instance.getBusinessAppKeyBytes();
    }

    /**
     * <code>string business_app_key = 4;</code>
     */
    public Builder setBusinessAppKey(
        String value) {
      copyOnWrite();
      instance.setBusinessAppKey(value);
      return this;
    }

    /**
     * <code>string business_app_key = 4;</code>
     */
    public Builder clearBusinessAppKey() {
      copyOnWrite();
      instance.clearBusinessAppKey();
      return this;
    }

    /**
     * <code>string business_app_key = 4;</code>
     */
    public Builder setBusinessAppKeyBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setBusinessAppKeyBytes(value);
      return this;
    }

  }
}
