package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;

public final class ReplyEmote extends
    GeneratedMessageLite<ReplyEmote, ReplyEmote.Builder> implements
    // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmote)
    ReplyEmoteOrBuilder {
  private ReplyEmote() {
    text_ = "";
    url_ = "";
  }

  public static final int ID_FIELD_NUMBER = 1;
  private long id_;
  /**
   * <code>int64 id = 1;</code>
   * @return The id.
   */
  @java.lang.Override
  public long getId() {
    return id_;
  }
  /**
   * <code>int64 id = 1;</code>
   * @param value The id to set.
   */
  private void setId(long value) {
    
    id_ = value;
  }
  /**
   * <code>int64 id = 1;</code>
   */
  private void clearId() {
    
    id_ = 0L;
  }

  public static final int PACKAGE_ID_FIELD_NUMBER = 2;
  private long packageId_;
  /**
   * <code>int64 package_id = 2;</code>
   * @return The packageId.
   */
  @java.lang.Override
  public long getPackageId() {
    return packageId_;
  }
  /**
   * <code>int64 package_id = 2;</code>
   * @param value The packageId to set.
   */
  private void setPackageId(long value) {
    
    packageId_ = value;
  }
  /**
   * <code>int64 package_id = 2;</code>
   */
  private void clearPackageId() {
    
    packageId_ = 0L;
  }

  public static final int STATE_FIELD_NUMBER = 3;
  private long state_;
  /**
   * <code>int64 state = 3;</code>
   * @return The state.
   */
  @java.lang.Override
  public long getState() {
    return state_;
  }
  /**
   * <code>int64 state = 3;</code>
   * @param value The state to set.
   */
  private void setState(long value) {
    
    state_ = value;
  }
  /**
   * <code>int64 state = 3;</code>
   */
  private void clearState() {
    
    state_ = 0L;
  }

  public static final int TYPE_FIELD_NUMBER = 4;
  private long type_;
  /**
   * <code>int64 type = 4;</code>
   * @return The type.
   */
  @java.lang.Override
  public long getType() {
    return type_;
  }
  /**
   * <code>int64 type = 4;</code>
   * @param value The type to set.
   */
  private void setType(long value) {
    
    type_ = value;
  }
  /**
   * <code>int64 type = 4;</code>
   */
  private void clearType() {
    
    type_ = 0L;
  }

  public static final int ATTR_FIELD_NUMBER = 5;
  private long attr_;
  /**
   * <code>int64 attr = 5;</code>
   * @return The attr.
   */
  @java.lang.Override
  public long getAttr() {
    return attr_;
  }
  /**
   * <code>int64 attr = 5;</code>
   * @param value The attr to set.
   */
  private void setAttr(long value) {
    
    attr_ = value;
  }
  /**
   * <code>int64 attr = 5;</code>
   */
  private void clearAttr() {
    
    attr_ = 0L;
  }

  public static final int TEXT_FIELD_NUMBER = 6;
  private java.lang.String text_;
  /**
   * <code>string text = 6;</code>
   * @return The text.
   */
  @java.lang.Override
  public java.lang.String getText() {
    return text_;
  }
  /**
   * <code>string text = 6;</code>
   * @return The bytes for text.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(text_);
  }
  /**
   * <code>string text = 6;</code>
   * @param value The text to set.
   */
  private void setText(
      java.lang.String value) {
    value.getClass();
  
    text_ = value;
  }
  /**
   * <code>string text = 6;</code>
   */
  private void clearText() {
    
    text_ = getDefaultInstance().getText();
  }
  /**
   * <code>string text = 6;</code>
   * @param value The bytes for text to set.
   */
  private void setTextBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    text_ = value.toStringUtf8();

  }

  public static final int URL_FIELD_NUMBER = 7;
  private java.lang.String url_;
  /**
   * <code>string url = 7;</code>
   * @return The url.
   */
  @java.lang.Override
  public java.lang.String getUrl() {
    return url_;
  }
  /**
   * <code>string url = 7;</code>
   * @return The bytes for url.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUrlBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(url_);
  }
  /**
   * <code>string url = 7;</code>
   * @param value The url to set.
   */
  private void setUrl(
      java.lang.String value) {
    value.getClass();
  
    url_ = value;
  }
  /**
   * <code>string url = 7;</code>
   */
  private void clearUrl() {
    
    url_ = getDefaultInstance().getUrl();
  }
  /**
   * <code>string url = 7;</code>
   * @param value The bytes for url to set.
   */
  private void setUrlBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    url_ = value.toStringUtf8();

  }

  public static final int META_FIELD_NUMBER = 8;
  private ReplyEmoteMeta meta_;
  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
   */
  @java.lang.Override
  public boolean hasMeta() {
    return meta_ != null;
  }
  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
   * @return The meta.
   */
  @java.lang.Override
  public ReplyEmoteMeta getMeta() {
    return meta_ == null ? ReplyEmoteMeta.getDefaultInstance() : meta_;
  }
  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
   */
  private void setMeta(ReplyEmoteMeta value) {
    value.getClass();
    meta_ = value;
  }
  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
   */
  private void mergeMeta(ReplyEmoteMeta value) {
    value.getClass();
    if (meta_ != null &&
        meta_ != ReplyEmoteMeta.getDefaultInstance()) {
      meta_ =
        ReplyEmoteMeta.newBuilder(meta_).mergeFrom(value).buildPartial();
    } else {
      meta_ = value;
    }
  }
  /**
   * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
   */
  private void clearMeta() {  meta_ = null;
    
  }

  public static final int CTIME_FIELD_NUMBER = 9;
  private long ctime_;
  /**
   * <code>int64 ctime = 9;</code>
   * @return The ctime.
   */
  @java.lang.Override
  public long getCtime() {
    return ctime_;
  }
  /**
   * <code>int64 ctime = 9;</code>
   * @param value The ctime to set.
   */
  private void setCtime(long value) {
    
    ctime_ = value;
  }
  /**
   * <code>int64 ctime = 9;</code>
   */
  private void clearCtime() {
    
    ctime_ = 0L;
  }

  public static final int MTIME_FIELD_NUMBER = 10;
  private long mtime_;
  /**
   * <code>int64 mtime = 10;</code>
   * @return The mtime.
   */
  @java.lang.Override
  public long getMtime() {
    return mtime_;
  }
  /**
   * <code>int64 mtime = 10;</code>
   * @param value The mtime to set.
   */
  private void setMtime(long value) {
    
    mtime_ = value;
  }
  /**
   * <code>int64 mtime = 10;</code>
   */
  private void clearMtime() {
    
    mtime_ = 0L;
  }

  public static ReplyEmote parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReplyEmote parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReplyEmote parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReplyEmote parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReplyEmote parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static ReplyEmote parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static ReplyEmote parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ReplyEmote parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReplyEmote parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static ReplyEmote parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ReplyEmote parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static ReplyEmote parseFrom(
      com.google.protobuf.CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(ReplyEmote prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.web.interfaces.v1.ReplyEmote}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        ReplyEmote, Builder>
      implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmote)
      ReplyEmoteOrBuilder {
    // Construct using com.fenrafen.bilibili.web.interfaces.v1.ReplyEmote.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int64 id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public long getId() {
      return instance.getId();
    }
    /**
     * <code>int64 id = 1;</code>
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(long value) {
      copyOnWrite();
      instance.setId(value);
      return this;
    }
    /**
     * <code>int64 id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearId() {
      copyOnWrite();
      instance.clearId();
      return this;
    }

    /**
     * <code>int64 package_id = 2;</code>
     * @return The packageId.
     */
    @java.lang.Override
    public long getPackageId() {
      return instance.getPackageId();
    }
    /**
     * <code>int64 package_id = 2;</code>
     * @param value The packageId to set.
     * @return This builder for chaining.
     */
    public Builder setPackageId(long value) {
      copyOnWrite();
      instance.setPackageId(value);
      return this;
    }
    /**
     * <code>int64 package_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPackageId() {
      copyOnWrite();
      instance.clearPackageId();
      return this;
    }

    /**
     * <code>int64 state = 3;</code>
     * @return The state.
     */
    @java.lang.Override
    public long getState() {
      return instance.getState();
    }
    /**
     * <code>int64 state = 3;</code>
     * @param value The state to set.
     * @return This builder for chaining.
     */
    public Builder setState(long value) {
      copyOnWrite();
      instance.setState(value);
      return this;
    }
    /**
     * <code>int64 state = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearState() {
      copyOnWrite();
      instance.clearState();
      return this;
    }

    /**
     * <code>int64 type = 4;</code>
     * @return The type.
     */
    @java.lang.Override
    public long getType() {
      return instance.getType();
    }
    /**
     * <code>int64 type = 4;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(long value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int64 type = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>int64 attr = 5;</code>
     * @return The attr.
     */
    @java.lang.Override
    public long getAttr() {
      return instance.getAttr();
    }
    /**
     * <code>int64 attr = 5;</code>
     * @param value The attr to set.
     * @return This builder for chaining.
     */
    public Builder setAttr(long value) {
      copyOnWrite();
      instance.setAttr(value);
      return this;
    }
    /**
     * <code>int64 attr = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearAttr() {
      copyOnWrite();
      instance.clearAttr();
      return this;
    }

    /**
     * <code>string text = 6;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return instance.getText();
    }
    /**
     * <code>string text = 6;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }
    /**
     * <code>string text = 6;</code>
     * @param value The text to set.
     * @return This builder for chaining.
     */
    public Builder setText(
        java.lang.String value) {
      copyOnWrite();
      instance.setText(value);
      return this;
    }
    /**
     * <code>string text = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }
    /**
     * <code>string text = 6;</code>
     * @param value The bytes for text to set.
     * @return This builder for chaining.
     */
    public Builder setTextBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setTextBytes(value);
      return this;
    }

    /**
     * <code>string url = 7;</code>
     * @return The url.
     */
    @java.lang.Override
    public java.lang.String getUrl() {
      return instance.getUrl();
    }
    /**
     * <code>string url = 7;</code>
     * @return The bytes for url.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUrlBytes() {
      return instance.getUrlBytes();
    }
    /**
     * <code>string url = 7;</code>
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
     * <code>string url = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <code>string url = 7;</code>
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
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
     */
    @java.lang.Override
    public boolean hasMeta() {
      return instance.hasMeta();
    }
    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
     * @return The meta.
     */
    @java.lang.Override
    public ReplyEmoteMeta getMeta() {
      return instance.getMeta();
    }
    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
     */
    public Builder setMeta(ReplyEmoteMeta value) {
      copyOnWrite();
      instance.setMeta(value);
      return this;
      }
    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
     */
    public Builder setMeta(
        ReplyEmoteMeta.Builder builderForValue) {
      copyOnWrite();
      instance.setMeta(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
     */
    public Builder mergeMeta(ReplyEmoteMeta value) {
      copyOnWrite();
      instance.mergeMeta(value);
      return this;
    }
    /**
     * <code>.bilibili.web.interfaces.v1.ReplyEmoteMeta meta = 8;</code>
     */
    public Builder clearMeta() {  copyOnWrite();
      instance.clearMeta();
      return this;
    }

    /**
     * <code>int64 ctime = 9;</code>
     * @return The ctime.
     */
    @java.lang.Override
    public long getCtime() {
      return instance.getCtime();
    }
    /**
     * <code>int64 ctime = 9;</code>
     * @param value The ctime to set.
     * @return This builder for chaining.
     */
    public Builder setCtime(long value) {
      copyOnWrite();
      instance.setCtime(value);
      return this;
    }
    /**
     * <code>int64 ctime = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearCtime() {
      copyOnWrite();
      instance.clearCtime();
      return this;
    }

    /**
     * <code>int64 mtime = 10;</code>
     * @return The mtime.
     */
    @java.lang.Override
    public long getMtime() {
      return instance.getMtime();
    }
    /**
     * <code>int64 mtime = 10;</code>
     * @param value The mtime to set.
     * @return This builder for chaining.
     */
    public Builder setMtime(long value) {
      copyOnWrite();
      instance.setMtime(value);
      return this;
    }
    /**
     * <code>int64 mtime = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearMtime() {
      copyOnWrite();
      instance.clearMtime();
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmote)
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ReplyEmote();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = new java.lang.Object[] {
            "id_",
            "packageId_",
            "state_",
            "type_",
            "attr_",
            "text_",
            "url_",
            "meta_",
            "ctime_",
            "mtime_",
          };
          java.lang.String info =
              "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004" +
              "\u0002\u0005\u0002\u0006\u0208\u0007\u0208\b\t\t\u0002\n\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<ReplyEmote> parser = PARSER;
        if (parser == null) {
          synchronized (ReplyEmote.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<ReplyEmote>(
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


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.web.interfaces.v1.ReplyEmote)
  private static final ReplyEmote DEFAULT_INSTANCE;
  static {
    ReplyEmote defaultInstance = new ReplyEmote();
    // New instances are implicitly immutable so no need to make
    // immutable.
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      ReplyEmote.class, defaultInstance);
  }

  public static ReplyEmote getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ReplyEmote> PARSER;

  public static com.google.protobuf.Parser<ReplyEmote> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
