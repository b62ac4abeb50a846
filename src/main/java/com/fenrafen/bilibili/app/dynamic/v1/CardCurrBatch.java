package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.CardCurrBatch}
 */
public final class CardCurrBatch extends
    GeneratedMessageLite<CardCurrBatch, CardCurrBatch.Builder> implements
    CardCurrBatchOrBuilder {
  private CardCurrBatch() {
    title_ = "";
    cover_ = "";
    uri_ = "";
    text1_ = "";
    text2_ = "";
  }
  public static final int TITLE_FIELD_NUMBER = 1;
  private java.lang.String title_;
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @return The title.
   */
  @java.lang.Override
  public java.lang.String getTitle() {
    return title_;
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @return The bytes for title.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(title_);
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @param value The title to set.
   */
  private void setTitle(
      java.lang.String value) {
    value.getClass();
  
    title_ = value;
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   */
  private void clearTitle() {
    
    title_ = getDefaultInstance().getTitle();
  }
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @param value The bytes for title to set.
   */
  private void setTitleBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int COVER_FIELD_NUMBER = 2;
  private java.lang.String cover_;
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @return The cover.
   */
  @java.lang.Override
  public java.lang.String getCover() {
    return cover_;
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @return The bytes for cover.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getCoverBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(cover_);
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @param value The cover to set.
   */
  private void setCover(
      java.lang.String value) {
    value.getClass();
  
    cover_ = value;
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   */
  private void clearCover() {
    
    cover_ = getDefaultInstance().getCover();
  }
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @param value The bytes for cover to set.
   */
  private void setCoverBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    cover_ = value.toStringUtf8();
    
  }

  public static final int URI_FIELD_NUMBER = 3;
  private java.lang.String uri_;
  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   * @return The uri.
   */
  @java.lang.Override
  public java.lang.String getUri() {
    return uri_;
  }
  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   * @return The bytes for uri.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUriBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(uri_);
  }
  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   * @param value The uri to set.
   */
  private void setUri(
      java.lang.String value) {
    value.getClass();
  
    uri_ = value;
  }
  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   */
  private void clearUri() {
    
    uri_ = getDefaultInstance().getUri();
  }
  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   * @param value The bytes for uri to set.
   */
  private void setUriBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    uri_ = value.toStringUtf8();
    
  }

  public static final int TEXT_1_FIELD_NUMBER = 4;
  private java.lang.String text1_;
  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   * @return The text1.
   */
  @java.lang.Override
  public java.lang.String getText1() {
    return text1_;
  }
  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   * @return The bytes for text1.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getText1Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(text1_);
  }
  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   * @param value The text1 to set.
   */
  private void setText1(
      java.lang.String value) {
    value.getClass();
  
    text1_ = value;
  }
  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   */
  private void clearText1() {
    
    text1_ = getDefaultInstance().getText1();
  }
  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   * @param value The bytes for text1 to set.
   */
  private void setText1Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    text1_ = value.toStringUtf8();
    
  }

  public static final int TEXT_2_FIELD_NUMBER = 5;
  private java.lang.String text2_;
  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   * @return The text2.
   */
  @java.lang.Override
  public java.lang.String getText2() {
    return text2_;
  }
  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   * @return The bytes for text2.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getText2Bytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(text2_);
  }
  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   * @param value The text2 to set.
   */
  private void setText2(
      java.lang.String value) {
    value.getClass();
  
    text2_ = value;
  }
  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   */
  private void clearText2() {
    
    text2_ = getDefaultInstance().getText2();
  }
  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   * @param value The bytes for text2 to set.
   */
  private void setText2Bytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    text2_ = value.toStringUtf8();
    
  }

  public static final int BADGE_FIELD_NUMBER = 6;
  private VideoBadge badge_;
  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   */
  @java.lang.Override
  public boolean hasBadge() {
    return badge_ != null;
  }
  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   * @return The badge.
   */
  @java.lang.Override
  public VideoBadge getBadge() {
    return badge_ == null ? VideoBadge.getDefaultInstance() : badge_;
  }
  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   */
  private void setBadge(VideoBadge value) {
    value.getClass();
  badge_ = value;
    
    }
  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   */
  private void clearBadge() {  badge_ = null;
    
  }
  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   */
  @SuppressWarnings("ReferenceEquality")
  private void mergeBadge(VideoBadge value) {
    value.getClass();
  if (badge_ != null &&
        badge_ != VideoBadge.getDefaultInstance()) {
      badge_ =
        VideoBadge.newBuilder(badge_).mergeFrom(value).buildPartial();
    } else {
      badge_ = value;
    }
    
  }

  public static CardCurrBatch parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardCurrBatch parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardCurrBatch parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardCurrBatch parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardCurrBatch parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardCurrBatch parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardCurrBatch parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CardCurrBatch parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardCurrBatch parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CardCurrBatch parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardCurrBatch parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CardCurrBatch parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CardCurrBatch prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.CardCurrBatch}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CardCurrBatch, Builder> implements
      CardCurrBatchOrBuilder {
    // Construct using com.fenrafen.bilibili.app.dynamic.v1.CardCurrBatch.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
      return instance.getTitle();
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(
        java.lang.String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The cover.
     */
    @java.lang.Override
    public java.lang.String getCover() {
      return instance.getCover();
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The bytes for cover.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCoverBytes() {
      return instance.getCoverBytes();
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @param value The cover to set.
     * @return This builder for chaining.
     */
    public Builder setCover(
        java.lang.String value) {
      copyOnWrite();
      instance.setCover(value);
      return this;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearCover() {
      copyOnWrite();
      instance.clearCover();
      return this;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @param value The bytes for cover to set.
     * @return This builder for chaining.
     */
    public Builder setCoverBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setCoverBytes(value);
      return this;
    }

    /**
     * <pre>
     * 跳转地址
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The uri.
     */
    @java.lang.Override
    public java.lang.String getUri() {
      return instance.getUri();
    }
    /**
     * <pre>
     * 跳转地址
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The bytes for uri.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUriBytes() {
      return instance.getUriBytes();
    }
    /**
     * <pre>
     * 跳转地址
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @param value The uri to set.
     * @return This builder for chaining.
     */
    public Builder setUri(
        java.lang.String value) {
      copyOnWrite();
      instance.setUri(value);
      return this;
    }
    /**
     * <pre>
     * 跳转地址
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearUri() {
      copyOnWrite();
      instance.clearUri();
      return this;
    }
    /**
     * <pre>
     * 跳转地址
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @param value The bytes for uri to set.
     * @return This builder for chaining.
     */
    public Builder setUriBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUriBytes(value);
      return this;
    }

    /**
     * <pre>
     * 文字1
     * </pre>
     *
     * <code>string text_1 = 4;</code>
     * @return The text1.
     */
    @java.lang.Override
    public java.lang.String getText1() {
      return instance.getText1();
    }
    /**
     * <pre>
     * 文字1
     * </pre>
     *
     * <code>string text_1 = 4;</code>
     * @return The bytes for text1.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getText1Bytes() {
      return instance.getText1Bytes();
    }
    /**
     * <pre>
     * 文字1
     * </pre>
     *
     * <code>string text_1 = 4;</code>
     * @param value The text1 to set.
     * @return This builder for chaining.
     */
    public Builder setText1(
        java.lang.String value) {
      copyOnWrite();
      instance.setText1(value);
      return this;
    }
    /**
     * <pre>
     * 文字1
     * </pre>
     *
     * <code>string text_1 = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearText1() {
      copyOnWrite();
      instance.clearText1();
      return this;
    }
    /**
     * <pre>
     * 文字1
     * </pre>
     *
     * <code>string text_1 = 4;</code>
     * @param value The bytes for text1 to set.
     * @return This builder for chaining.
     */
    public Builder setText1Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setText1Bytes(value);
      return this;
    }

    /**
     * <pre>
     * 文字2
     * </pre>
     *
     * <code>string text_2 = 5;</code>
     * @return The text2.
     */
    @java.lang.Override
    public java.lang.String getText2() {
      return instance.getText2();
    }
    /**
     * <pre>
     * 文字2
     * </pre>
     *
     * <code>string text_2 = 5;</code>
     * @return The bytes for text2.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getText2Bytes() {
      return instance.getText2Bytes();
    }
    /**
     * <pre>
     * 文字2
     * </pre>
     *
     * <code>string text_2 = 5;</code>
     * @param value The text2 to set.
     * @return This builder for chaining.
     */
    public Builder setText2(
        java.lang.String value) {
      copyOnWrite();
      instance.setText2(value);
      return this;
    }
    /**
     * <pre>
     * 文字2
     * </pre>
     *
     * <code>string text_2 = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearText2() {
      copyOnWrite();
      instance.clearText2();
      return this;
    }
    /**
     * <pre>
     * 文字2
     * </pre>
     *
     * <code>string text_2 = 5;</code>
     * @param value The bytes for text2 to set.
     * @return This builder for chaining.
     */
    public Builder setText2Bytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setText2Bytes(value);
      return this;
    }

    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
     */
    @java.lang.Override
    public boolean hasBadge() {
      return instance.hasBadge();
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
     * @return The badge.
     */
    @java.lang.Override
    public VideoBadge getBadge() {
      return instance.getBadge();
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
     */
    public Builder setBadge(VideoBadge value) {
      copyOnWrite();
      instance.setBadge(value);
      return this;
      }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
     */
    public Builder setBadge(
        VideoBadge.Builder builderForValue) {
      copyOnWrite();
      instance.setBadge(builderForValue.build());
      return this;
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
     */
    public Builder mergeBadge(VideoBadge value) {
      copyOnWrite();
      instance.mergeBadge(value);
      return this;
    }
    /**
     * <pre>
     * 角标
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
     */
    public Builder clearBadge() {  copyOnWrite();
      instance.clearBadge();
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
        return new CardCurrBatch();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "title_",
            "cover_",
            "uri_",
            "text1_",
            "text2_",
            "badge_",
          };
          String info =
              "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\t";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CardCurrBatch> parser = PARSER;
        if (parser == null) {
          synchronized (CardCurrBatch.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CardCurrBatch>(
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


  private static final CardCurrBatch DEFAULT_INSTANCE;
  static {
    CardCurrBatch defaultInstance = new CardCurrBatch();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      CardCurrBatch.class, defaultInstance);
  }

  public static CardCurrBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CardCurrBatch> PARSER;

  public static com.google.protobuf.Parser<CardCurrBatch> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
