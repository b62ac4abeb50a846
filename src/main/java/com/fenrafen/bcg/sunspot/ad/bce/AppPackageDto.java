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

public final class AppPackageDto extends GeneratedMessageLite<
        AppPackageDto, AppPackageDto.Builder> implements
        AppPackageDtoOrBuilder {
  private AppPackageDto() {
    displayName_ = "";
    apkName_ = "";
    url_ = "";
    biliUrl_ = "";
    md5_ = "";
    icon_ = "";
  }
  public static final int SIZE_FIELD_NUMBER = 1;
  private long size_;
  @Override
  public long getSize() {
    return size_;
  }
  private void setSize(long value) {

    size_ = value;
  }
  private void clearSize() {

    size_ = 0L;
  }

  public static final int DISPLAY_NAME_FIELD_NUMBER = 2;
  private String displayName_;
  /**
   * <pre>
   *展示的包名
   * </pre>
   */
  @Override
  public String getDisplayName() {
    return displayName_;
  }
  /**
   * <pre>
   *展示的包名
   * </pre>
   */
  @Override
  public ByteString
      getDisplayNameBytes() {
    return ByteString.copyFromUtf8(displayName_);
  }
  /**
   * <pre>
   *展示的包名
   * </pre>
   */
  private void setDisplayName(
      String value) {
    value.getClass();

    displayName_ = value;
  }
  /**
   * <pre>
   *展示的包名
   * </pre>
   */
  private void clearDisplayName() {

    displayName_ = getDefaultInstance().getDisplayName();
  }
  /**
   * <pre>
   *展示的包名
   * </pre>
   */
  private void setDisplayNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    displayName_ = value.toStringUtf8();

  }

  public static final int APK_NAME_FIELD_NUMBER = 3;
  private String apkName_;
  /**
   * <pre>
   *apk包名
   * </pre>
   */
  @Override
  public String getApkName() {
    return apkName_;
  }
  /**
   * <pre>
   *apk包名
   * </pre>
   */
  @Override
  public ByteString
      getApkNameBytes() {
    return ByteString.copyFromUtf8(apkName_);
  }
  /**
   * <pre>
   *apk包名
   * </pre>
   */
  private void setApkName(
      String value) {
    value.getClass();

    apkName_ = value;
  }
  /**
   * <pre>
   *apk包名
   * </pre>
   */
  private void clearApkName() {

    apkName_ = getDefaultInstance().getApkName();
  }
  /**
   * <pre>
   *apk包名
   * </pre>
   */
  private void setApkNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    apkName_ = value.toStringUtf8();

  }

  public static final int URL_FIELD_NUMBER = 4;
  private String url_;
  @Override
  public String getUrl() {
    return url_;
  }
  @Override
  public ByteString
      getUrlBytes() {
    return ByteString.copyFromUtf8(url_);
  }
  private void setUrl(
      String value) {
    value.getClass();

    url_ = value;
  }
  private void clearUrl() {

    url_ = getDefaultInstance().getUrl();
  }
  private void setUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();

  }

  public static final int BILI_URL_FIELD_NUMBER = 5;
  private String biliUrl_;
  @Override
  public String getBiliUrl() {
    return biliUrl_;
  }
  @Override
  public ByteString
      getBiliUrlBytes() {
    return ByteString.copyFromUtf8(biliUrl_);
  }
  private void setBiliUrl(
      String value) {
    value.getClass();

    biliUrl_ = value;
  }
  private void clearBiliUrl() {

    biliUrl_ = getDefaultInstance().getBiliUrl();
  }
  private void setBiliUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    biliUrl_ = value.toStringUtf8();

  }

  public static final int MD5_FIELD_NUMBER = 6;
  private String md5_;
  @Override
  public String getMd5() {
    return md5_;
  }
  @Override
  public ByteString
      getMd5Bytes() {
    return ByteString.copyFromUtf8(md5_);
  }
  private void setMd5(
      String value) {
    value.getClass();

    md5_ = value;
  }
  private void clearMd5() {

    md5_ = getDefaultInstance().getMd5();
  }
  private void setMd5Bytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    md5_ = value.toStringUtf8();

  }

  public static final int ICON_FIELD_NUMBER = 7;
  private String icon_;
  /**
   * <pre>
   *icon地址
   * </pre>
   */
  @Override
  public String getIcon() {
    return icon_;
  }
  /**
   * <pre>
   *icon地址
   * </pre>
   */
  @Override
  public ByteString
      getIconBytes() {
    return ByteString.copyFromUtf8(icon_);
  }
  /**
   * <pre>
   *icon地址
   * </pre>
   */
  private void setIcon(
      String value) {
    value.getClass();

    icon_ = value;
  }
  /**
   * <pre>
   *icon地址
   * </pre>
   */
  private void clearIcon() {

    icon_ = getDefaultInstance().getIcon();
  }
  /**
   * <pre>
   *icon地址
   * </pre>
   */
  private void setIconBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    icon_ = value.toStringUtf8();

  }

  public static AppPackageDto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppPackageDto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppPackageDto parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppPackageDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppPackageDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AppPackageDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AppPackageDto parseFrom(InputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppPackageDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppPackageDto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AppPackageDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AppPackageDto parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AppPackageDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AppPackageDto prototype) {
    return DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AppPackageDto, Builder> implements
      AppPackageDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.bce.AppPackageDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getSize() {
      return instance.getSize();
    }
    public Builder setSize(long value) {
      copyOnWrite();
      instance.setSize(value);
      return this;
    }
    public Builder clearSize() {
      copyOnWrite();
      instance.clearSize();
      return this;
    }

    /**
     * <pre>
     *展示的包名
     * </pre>
     */
    @Override
    public String getDisplayName() {
      return instance.getDisplayName();
    }
    /**
     * <pre>
     *展示的包名
     * </pre>
     */
    @Override
    public ByteString
        getDisplayNameBytes() {
      return instance.getDisplayNameBytes();
    }
    /**
     * <pre>
     *展示的包名
     * </pre>
     */
    public Builder setDisplayName(
        String value) {
      copyOnWrite();
      instance.setDisplayName(value);
      return this;
    }
    /**
     * <pre>
     *展示的包名
     * </pre>
     */
    public Builder clearDisplayName() {
      copyOnWrite();
      instance.clearDisplayName();
      return this;
    }
    /**
     * <pre>
     *展示的包名
     * </pre>
     */
    public Builder setDisplayNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDisplayNameBytes(value);
      return this;
    }

    /**
     * <pre>
     *apk包名
     * </pre>
     */
    @Override
    public String getApkName() {
      return instance.getApkName();
    }
    /**
     * <pre>
     *apk包名
     * </pre>
     */
    @Override
    public ByteString
        getApkNameBytes() {
      return instance.getApkNameBytes();
    }
    /**
     * <pre>
     *apk包名
     * </pre>
     */
    public Builder setApkName(
        String value) {
      copyOnWrite();
      instance.setApkName(value);
      return this;
    }
    /**
     * <pre>
     *apk包名
     * </pre>
     */
    public Builder clearApkName() {
      copyOnWrite();
      instance.clearApkName();
      return this;
    }
    /**
     * <pre>
     *apk包名
     * </pre>
     */
    public Builder setApkNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setApkNameBytes(value);
      return this;
    }

    @Override
    public String getUrl() {
      return instance.getUrl();
    }
    @Override
    public ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    public Builder setUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    @Override
    public String getBiliUrl() {
      return instance.getBiliUrl();
    }
    @Override
    public ByteString
        getBiliUrlBytes() {
      return instance.getBiliUrlBytes();
    }
    public Builder setBiliUrl(
        String value) {
      copyOnWrite();
      instance.setBiliUrl(value);
      return this;
    }
    public Builder clearBiliUrl() {
      copyOnWrite();
      instance.clearBiliUrl();
      return this;
    }
    public Builder setBiliUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setBiliUrlBytes(value);
      return this;
    }

    @Override
    public String getMd5() {
      return instance.getMd5();
    }
    @Override
    public ByteString
        getMd5Bytes() {
      return instance.getMd5Bytes();
    }
    public Builder setMd5(
        String value) {
      copyOnWrite();
      instance.setMd5(value);
      return this;
    }
    public Builder clearMd5() {
      copyOnWrite();
      instance.clearMd5();
      return this;
    }
    public Builder setMd5Bytes(
        ByteString value) {
      copyOnWrite();
      instance.setMd5Bytes(value);
      return this;
    }

    /**
     * <pre>
     *icon地址
     * </pre>
     */
    @Override
    public String getIcon() {
      return instance.getIcon();
    }
    /**
     * <pre>
     *icon地址
     * </pre>
     */
    @Override
    public ByteString
        getIconBytes() {
      return instance.getIconBytes();
    }
    /**
     * <pre>
     *icon地址
     * </pre>
     */
    public Builder setIcon(
        String value) {
      copyOnWrite();
      instance.setIcon(value);
      return this;
    }
    /**
     * <pre>
     *icon地址
     * </pre>
     */
    public Builder clearIcon() {
      copyOnWrite();
      instance.clearIcon();
      return this;
    }
    /**
     * <pre>
     *icon地址
     * </pre>
     */
    public Builder setIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setIconBytes(value);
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
        return new AppPackageDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "size_",
            "displayName_",
            "apkName_",
            "url_",
            "biliUrl_",
            "md5_",
            "icon_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<AppPackageDto> parser = PARSER;
        if (parser == null) {
          synchronized (AppPackageDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AppPackageDto>(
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


  private static final AppPackageDto DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new AppPackageDto();
    GeneratedMessageLite.registerDefaultInstance(
        AppPackageDto.class, DEFAULT_INSTANCE);
  }

  public static AppPackageDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<AppPackageDto> PARSER;

  public static Parser<AppPackageDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
