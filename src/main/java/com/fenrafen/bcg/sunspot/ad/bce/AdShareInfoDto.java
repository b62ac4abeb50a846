package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdShareInfoDto extends GeneratedMessageLite<
        AdShareInfoDto, AdShareInfoDto.Builder> implements
        AdShareInfoDtoOrBuilder {
  private AdShareInfoDto() {
    title_ = "";
    subtitle_ = "";
    imageUrl_ = "";
  }
  public static final int TITLE_FIELD_NUMBER = 1;
  private String title_;
  /**
   * <pre>
   *标题
   * </pre>
   */
  @Override
  public String getTitle() {
    return title_;
  }
  /**
   * <pre>
   *标题
   * </pre>
   */
  @Override
  public ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  /**
   * <pre>
   *标题
   * </pre>
   */
  private void setTitle(
      String value) {
    value.getClass();

    title_ = value;
  }
  /**
   * <pre>
   *标题
   * </pre>
   */
  private void clearTitle() {

    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <pre>
   *标题
   * </pre>
   */
  private void setTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();

  }

  public static final int SUBTITLE_FIELD_NUMBER = 2;
  private String subtitle_;
  /**
   * <pre>
   *副标题
   * </pre>
   */
  @Override
  public String getSubtitle() {
    return subtitle_;
  }
  /**
   * <pre>
   *副标题
   * </pre>
   */
  @Override
  public ByteString
      getSubtitleBytes() {
    return ByteString.copyFromUtf8(subtitle_);
  }
  /**
   * <pre>
   *副标题
   * </pre>
   */
  private void setSubtitle(
      String value) {
    value.getClass();

    subtitle_ = value;
  }
  /**
   * <pre>
   *副标题
   * </pre>
   */
  private void clearSubtitle() {

    subtitle_ = getDefaultInstance().getSubtitle();
  }
  /**
   * <pre>
   *副标题
   * </pre>
   */
  private void setSubtitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    subtitle_ = value.toStringUtf8();

  }

  public static final int IMAGE_URL_FIELD_NUMBER = 3;
  private String imageUrl_;
  /**
   * <pre>
   *图片地址
   * </pre>
   */
  @Override
  public String getImageUrl() {
    return imageUrl_;
  }
  /**
   * <pre>
   *图片地址
   * </pre>
   */
  @Override
  public ByteString
      getImageUrlBytes() {
    return ByteString.copyFromUtf8(imageUrl_);
  }
  /**
   * <pre>
   *图片地址
   * </pre>
   */
  private void setImageUrl(
      String value) {
    value.getClass();

    imageUrl_ = value;
  }
  /**
   * <pre>
   *图片地址
   * </pre>
   */
  private void clearImageUrl() {

    imageUrl_ = getDefaultInstance().getImageUrl();
  }
  /**
   * <pre>
   *图片地址
   * </pre>
   */
  private void setImageUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    imageUrl_ = value.toStringUtf8();

  }

  public static AdShareInfoDto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdShareInfoDto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdShareInfoDto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdShareInfoDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdShareInfoDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdShareInfoDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdShareInfoDto parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AdShareInfoDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdShareInfoDto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AdShareInfoDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdShareInfoDto parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AdShareInfoDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AdShareInfoDto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AdShareInfoDto, Builder> implements
      AdShareInfoDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.bce.AdShareInfoDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     *标题
     * </pre>
     */
    @Override
    public String getTitle() {
      return instance.getTitle();
    }
    /**
     * <pre>
     *标题
     * </pre>
     */
    @Override
    public ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <pre>
     *标题
     * </pre>
     */
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <pre>
     *标题
     * </pre>
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <pre>
     *标题
     * </pre>
     */
    public Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     *副标题
     * </pre>
     */
    @Override
    public String getSubtitle() {
      return instance.getSubtitle();
    }
    /**
     * <pre>
     *副标题
     * </pre>
     */
    @Override
    public ByteString
        getSubtitleBytes() {
      return instance.getSubtitleBytes();
    }
    /**
     * <pre>
     *副标题
     * </pre>
     */
    public Builder setSubtitle(
        String value) {
      copyOnWrite();
      instance.setSubtitle(value);
      return this;
    }
    /**
     * <pre>
     *副标题
     * </pre>
     */
    public Builder clearSubtitle() {
      copyOnWrite();
      instance.clearSubtitle();
      return this;
    }
    /**
     * <pre>
     *副标题
     * </pre>
     */
    public Builder setSubtitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setSubtitleBytes(value);
      return this;
    }

    /**
     * <pre>
     *图片地址
     * </pre>
     */
    @Override
    public String getImageUrl() {
      return instance.getImageUrl();
    }
    /**
     * <pre>
     *图片地址
     * </pre>
     */
    @Override
    public ByteString
        getImageUrlBytes() {
      return instance.getImageUrlBytes();
    }
    /**
     * <pre>
     *图片地址
     * </pre>
     */
    public Builder setImageUrl(
        String value) {
      copyOnWrite();
      instance.setImageUrl(value);
      return this;
    }
    /**
     * <pre>
     *图片地址
     * </pre>
     */
    public Builder clearImageUrl() {
      copyOnWrite();
      instance.clearImageUrl();
      return this;
    }
    /**
     * <pre>
     *图片地址
     * </pre>
     */
    public Builder setImageUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setImageUrlBytes(value);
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
        return new AdShareInfoDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "title_",
            "subtitle_",
            "imageUrl_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AdShareInfoDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdShareInfoDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdShareInfoDto>(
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


  private static final AdShareInfoDto DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AdShareInfoDto();
    GeneratedMessageLite.registerDefaultInstance(
      AdShareInfoDto.class, DEFAULT_INSTANCE);
  }

  public static AdShareInfoDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AdShareInfoDto> PARSER;

  public static Parser<AdShareInfoDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
