package com.fenrafen.bilibili.polymer.chronos.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

public final class ObtainChronosPackageRsp extends
    GeneratedMessageLite<ObtainChronosPackageRsp, ObtainChronosPackageRsp.Builder> implements
    ObtainChronosPackageRspOrBuilder {

  public static final int MD5_FIELD_NUMBER = 1;
  public static final int URL_FIELD_NUMBER = 2;
  public static final int SIGN_FIELD_NUMBER = 3;
  private static final ObtainChronosPackageRsp DEFAULT_INSTANCE;
  private static volatile Parser<ObtainChronosPackageRsp> PARSER;

  static {
    DEFAULT_INSTANCE = new ObtainChronosPackageRsp();
    GeneratedMessageLite.registerDefaultInstance(ObtainChronosPackageRsp.class, DEFAULT_INSTANCE);
  }

  private String md5_ = "";
  private String url_ = "";
  private String sign_ = "";

  private ObtainChronosPackageRsp() {
  }

  /**
   * <code>string sign = 3;</code>
   */
  @Override
  public String getSign() {
    return sign_;
  }

  /**
   * <code>string sign = 3;</code>
   */
  @Override
  public com.google.protobuf.ByteString getSignBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(sign_);
  }

  /**
   * <code>string sign = 3;</code>
   */
  private void setSign(
      String value) {
    value.getClass();

    sign_ = value;
  }

  /**
   * <code>string sign = 3;</code>
   */
  private void clearSign() {

    sign_ = getDefaultInstance().getSign();
  }

  /**
   * <code>string sign = 3;</code>
   */
  private void setSignBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    sign_ = value.toStringUtf8();

  }

  public static ObtainChronosPackageRsp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Builder newBuilder(ObtainChronosPackageRsp prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static ObtainChronosPackageRsp parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ObtainChronosPackageRsp parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ObtainChronosPackageRsp parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ObtainChronosPackageRsp parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ObtainChronosPackageRsp parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }

  public static ObtainChronosPackageRsp parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }

  public static ObtainChronosPackageRsp parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ObtainChronosPackageRsp parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ObtainChronosPackageRsp parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }

  public static ObtainChronosPackageRsp parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static ObtainChronosPackageRsp parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }

  public static ObtainChronosPackageRsp parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Parser<ObtainChronosPackageRsp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * <code>string md5 = 1;</code>
   */
  @Override
  public String getMd5() {
    return md5_;
  }

  /**
   * <code>string md5 = 1;</code>
   */
  @Override
  public com.google.protobuf.ByteString getMd5Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(md5_);
  }

  /**
   * <code>string md5 = 1;</code>
   */
  private void setMd5(
      String value) {
    value.getClass();

    md5_ = value;
  }

  /**
   * <code>string md5 = 1;</code>
   */
  private void clearMd5() {

    md5_ = getDefaultInstance().getMd5();
  }

  /**
   * <code>string md5 = 1;</code>
   */
  private void setMd5Bytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    md5_ = value.toStringUtf8();

  }

  /**
   * <code>string url = 2;</code>
   */
  @Override
  public String getUrl() {
    return url_;
  }

  /**
   * <code>string url = 2;</code>
   */
  @Override
  public com.google.protobuf.ByteString getUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(url_);
  }

  /**
   * <code>string url = 2;</code>
   */
  private void setUrl(
      String value) {
    value.getClass();

    url_ = value;
  }

  /**
   * <code>string url = 2;</code>
   */
  private void clearUrl() {

    url_ = getDefaultInstance().getUrl();
  }

  /**
   * <code>string url = 2;</code>
   */
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();

  }

  @Override
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ObtainChronosPackageRsp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        Object[] objects = new Object[]{
            "md5_",
            "url_",
            "sign_",
        };
        String info =
            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208"
                + "\u0003\u0208";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<ObtainChronosPackageRsp> parser = PARSER;
        if (parser == null) {
          synchronized (ObtainChronosPackageRsp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ObtainChronosPackageRsp>(DEFAULT_INSTANCE);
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
      ObtainChronosPackageRsp, Builder> implements
      ObtainChronosPackageRspOrBuilder {

    // Construct using com.fenrafen.bilibili.polymer.chronos.v1.ObtainChronosPackageRsp.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string md5 = 1;</code>
     */
    @Override
    public String getMd5() {
      return instance.getMd5();
    }

    /**
     * <code>string md5 = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString getMd5Bytes() {
      return instance.getMd5Bytes();
    }

    /**
     * <code>string md5 = 1;</code>
     */
    public Builder setMd5(
        String value) {
      copyOnWrite();
      instance.setMd5(value);
      return this;
    }

    /**
     * <code>string md5 = 1;</code>
     */
    public Builder clearMd5() {
      copyOnWrite();
      instance.clearMd5();
      return this;
    }

    /**
     * <code>string md5 = 1;</code>
     */
    public Builder setMd5Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setMd5Bytes(value);
      return this;
    }

    /**
     * <code>string url = 2;</code>
     */
    @Override
    public String getUrl() {
      return instance.getUrl();
    }

    /**
     * <code>string url = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString getUrlBytes() {
      return instance.getUrlBytes();
    }

    /**
     * <code>string url = 2;</code>
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }

    /**
     * <code>string url = 2;</code>
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }

    /**
     * <code>string url = 2;</code>
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * <code>string sign = 3;</code>
     */
    @Override
    public String getSign() {
      return instance.getSign();
    }

    /**
     * <code>string sign = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString getSignBytes() {
      return instance.getSignBytes();
    }

    /**
     * <code>string sign = 3;</code>
     */
    public Builder setSign(
        String value) {
      copyOnWrite();
      instance.setSign(value);
      return this;
    }

    /**
     * <code>string sign = 3;</code>
     */
    public Builder clearSign() {
      copyOnWrite();
      instance.clearSign();
      return this;
    }

    /**
     * <code>string sign = 3;</code>
     */
    public Builder setSignBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSignBytes(value);
      return this;
    }

  }
}
