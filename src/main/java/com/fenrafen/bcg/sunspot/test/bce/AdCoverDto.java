package com.fenrafen.bcg.sunspot.test.bce;

public final class AdCoverDto extends
    com.google.protobuf.GeneratedMessageLite<
        AdCoverDto, AdCoverDto.Builder> implements
    AdCoverDtoOrBuilder {
  private AdCoverDto() {
    url_ = "";
    jumpUrl_ = "";
    reportUrls_ = emptyProtobufList();
  }
  public static final int URL_FIELD_NUMBER = 1;
  private java.lang.String url_;
  /**
   * @return The url.
   */
  @java.lang.Override
  public java.lang.String getUrl() {
    return url_;
  }
  /**
   * @return The bytes for url.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(url_);
  }
  /**
   * @param value The url to set.
   */
  private void setUrl(
      java.lang.String value) {
    value.getClass();
  
    url_ = value;
  }
  private void clearUrl() {
    
    url_ = getDefaultInstance().getUrl();
  }
  /**
   * @param value The bytes for url to set.
   */
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();
    
  }

  public static final int LOOP_FIELD_NUMBER = 2;
  private int loop_;
  /**
   * @return The loop.
   */
  @java.lang.Override
  public int getLoop() {
    return loop_;
  }
  /**
   * @param value The loop to set.
   */
  private void setLoop(int value) {
    
    loop_ = value;
  }
  private void clearLoop() {
    
    loop_ = 0;
  }

  public static final int JUMP_URL_FIELD_NUMBER = 3;
  private java.lang.String jumpUrl_;
  /**
   * @return The jumpUrl.
   */
  @java.lang.Override
  public java.lang.String getJumpUrl() {
    return jumpUrl_;
  }
  /**
   * @return The bytes for jumpUrl.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getJumpUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(jumpUrl_);
  }
  /**
   * @param value The jumpUrl to set.
   */
  private void setJumpUrl(
      java.lang.String value) {
    value.getClass();
  
    jumpUrl_ = value;
  }
  private void clearJumpUrl() {
    
    jumpUrl_ = getDefaultInstance().getJumpUrl();
  }
  /**
   * @param value The bytes for jumpUrl to set.
   */
  private void setJumpUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    jumpUrl_ = value.toStringUtf8();
    
  }

  public static final int REPORT_URLS_FIELD_NUMBER = 4;
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> reportUrls_;
  /**
   * @return A list containing the reportUrls.
   */
  @java.lang.Override
  public java.util.List<java.lang.String>
      getReportUrlsList() {
    return reportUrls_;
  }
  /**
   * @return The count of reportUrls.
   */
  @java.lang.Override
  public int getReportUrlsCount() {
    return reportUrls_.size();
  }
  /**
   * @param index The index of the element to return.
   * @return The reportUrls at the given index.
   */
  @java.lang.Override
  public java.lang.String getReportUrls(int index) {
    return reportUrls_.get(index);
  }
  /**
   * @param index The index of the value to return.
   * @return The bytes of the reportUrls at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getReportUrlsBytes(int index) {
    return com.google.protobuf.ByteString.copyFromUtf8(
        reportUrls_.get(index));
  }
  private void ensureReportUrlsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = reportUrls_;
    if (!tmp.isModifiable()) {
      reportUrls_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * @param index The index to set the value at.
   * @param value The reportUrls to set.
   */
  private void setReportUrls(
      int index, java.lang.String value) {
    value.getClass();
    ensureReportUrlsIsMutable();
    reportUrls_.set(index, value);
  }
  /**
   * @param value The reportUrls to add.
   */
  private void addReportUrls(
      java.lang.String value) {
    value.getClass();
    ensureReportUrlsIsMutable();
    reportUrls_.add(value);
  }
  /**
   * @param values The reportUrls to add.
   */
  private void addAllReportUrls(
      java.lang.Iterable<java.lang.String> values) {
    ensureReportUrlsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, reportUrls_);
  }
  private void clearReportUrls() {
    reportUrls_ = emptyProtobufList();
  }
  /**
   * @param value The bytes of the reportUrls to add.
   */
  private void addReportUrlsBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    ensureReportUrlsIsMutable();
    reportUrls_.add(value.toStringUtf8());
  }

  public static final int IMAGE_HEIGHT_FIELD_NUMBER = 5;
  private int imageHeight_;
  /**
   * @return The imageHeight.
   */
  @java.lang.Override
  public int getImageHeight() {
    return imageHeight_;
  }
  /**
   * @param value The imageHeight to set.
   */
  private void setImageHeight(int value) {
    
    imageHeight_ = value;
  }
  private void clearImageHeight() {
    
    imageHeight_ = 0;
  }

  public static final int IMAGE_WIDTH_FIELD_NUMBER = 6;
  private int imageWidth_;
  /**
   * @return The imageWidth.
   */
  @java.lang.Override
  public int getImageWidth() {
    return imageWidth_;
  }
  /**
   * @param value The imageWidth to set.
   */
  private void setImageWidth(int value) {
    
    imageWidth_ = value;
  }
  private void clearImageWidth() {
    
    imageWidth_ = 0;
  }

  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(com.fenrafen.bcg.sunspot.test.bce.AdCoverDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.fenrafen.bcg.sunspot.test.bce.AdCoverDto, Builder> implements
      com.fenrafen.bcg.sunspot.test.bce.AdCoverDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.test.bce.AdCoverDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * @return The url.
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return instance.getUrl();
    }
    /**
     * @return The bytes for url.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    /**
     * @return The loop.
     */
    @java.lang.Override
    public int getLoop() {
      return instance.getLoop();
    }
    /**
     * @param value The loop to set.
     * @return This builder for chaining.
     */
    public Builder setLoop(int value) {
      copyOnWrite();
      instance.setLoop(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearLoop() {
      copyOnWrite();
      instance.clearLoop();
      return this;
    }

    /**
     * @return The jumpUrl.
     */
    @java.lang.Override
    public java.lang.String getJumpUrl() {
      return instance.getJumpUrl();
    }
    /**
     * @return The bytes for jumpUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getJumpUrlBytes() {
      return instance.getJumpUrlBytes();
    }
    /**
     * @param value The jumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setJumpUrl(
        java.lang.String value) {
      copyOnWrite();
      instance.setJumpUrl(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearJumpUrl() {
      copyOnWrite();
      instance.clearJumpUrl();
      return this;
    }
    /**
     * @param value The bytes for jumpUrl to set.
     * @return This builder for chaining.
     */
    public Builder setJumpUrlBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setJumpUrlBytes(value);
      return this;
    }

    /**
     * @return A list containing the reportUrls.
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
        getReportUrlsList() {
      return java.util.Collections.unmodifiableList(
          instance.getReportUrlsList());
    }
    /**
     * @return The count of reportUrls.
     */
    @java.lang.Override
    public int getReportUrlsCount() {
      return instance.getReportUrlsCount();
    }/**
     * @param index The index of the element to return.
     * @return The reportUrls at the given index.
     */
    @java.lang.Override
    public java.lang.String getReportUrls(int index) {
      return instance.getReportUrls(index);
    }
    /**
     * @param index The index of the value to return.
     * @return The bytes of the reportUrls at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getReportUrlsBytes(int index) {
      return instance.getReportUrlsBytes(index);
    }
    /**
     * @param index The index to set the value at.
     * @param value The reportUrls to set.
     * @return This builder for chaining.
     */
    public Builder setReportUrls(
        int index, java.lang.String value) {
      copyOnWrite();
      instance.setReportUrls(index, value);
      return this;
    }
    /**
     * @param value The reportUrls to add.
     * @return This builder for chaining.
     */
    public Builder addReportUrls(
        java.lang.String value) {
      copyOnWrite();
      instance.addReportUrls(value);
      return this;
    }
    /**
     * @param values The reportUrls to add.
     * @return This builder for chaining.
     */
    public Builder addAllReportUrls(
        java.lang.Iterable<java.lang.String> values) {
      copyOnWrite();
      instance.addAllReportUrls(values);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearReportUrls() {
      copyOnWrite();
      instance.clearReportUrls();
      return this;
    }
    /**
     * @param value The bytes of the reportUrls to add.
     * @return This builder for chaining.
     */
    public Builder addReportUrlsBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.addReportUrlsBytes(value);
      return this;
    }

    /**
     * @return The imageHeight.
     */
    @java.lang.Override
    public int getImageHeight() {
      return instance.getImageHeight();
    }
    /**
     * @param value The imageHeight to set.
     * @return This builder for chaining.
     */
    public Builder setImageHeight(int value) {
      copyOnWrite();
      instance.setImageHeight(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearImageHeight() {
      copyOnWrite();
      instance.clearImageHeight();
      return this;
    }

    /**
     * @return The imageWidth.
     */
    @java.lang.Override
    public int getImageWidth() {
      return instance.getImageWidth();
    }
    /**
     * @param value The imageWidth to set.
     * @return This builder for chaining.
     */
    public Builder setImageWidth(int value) {
      copyOnWrite();
      instance.setImageWidth(value);
      return this;
    }
    /**
     * @return This builder for chaining.
     */
    public Builder clearImageWidth() {
      copyOnWrite();
      instance.clearImageWidth();
      return this;
    }
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new com.fenrafen.bcg.sunspot.test.bce.AdCoverDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "url_",
            "loop_",
            "jumpUrl_",
            "reportUrls_",
            "imageHeight_",
            "imageWidth_",
          };
          java.lang.String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002" +
              "\u0004\u0003\u0208\u0004\u021a\u0005\u0004\u0006\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<com.fenrafen.bcg.sunspot.test.bce.AdCoverDto> parser = PARSER;
        if (parser == null) {
          synchronized (com.fenrafen.bcg.sunspot.test.bce.AdCoverDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<com.fenrafen.bcg.sunspot.test.bce.AdCoverDto>(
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


  private static final com.fenrafen.bcg.sunspot.test.bce.AdCoverDto DEFAULT_INSTANCE;
  static {
    AdCoverDto defaultInstance = new AdCoverDto();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      AdCoverDto.class, defaultInstance);
  }

  public static com.fenrafen.bcg.sunspot.test.bce.AdCoverDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AdCoverDto> PARSER;

  public static com.google.protobuf.Parser<AdCoverDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
