package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Emoji extends GeneratedMessageLite<Emoji, Emoji.Builder> implements EmojiOrBuilder {
  private Emoji() {
    emoji_ = "";
    descript_ = "";
    url_ = "";
    emoticonUnique_ = "";
  }

  public static final int EMOTICON_ID_FIELD_NUMBER = 1;
  private long emoticonId_;
  @Override
  public long getEmoticonId() {
    return emoticonId_;
  }
  private void setEmoticonId(long value) {
    
    emoticonId_ = value;
  }
  private void clearEmoticonId() {
    
    emoticonId_ = 0L;
  }

  public static final int EMOJI_FIELD_NUMBER = 2;
  private String emoji_;
  @Override
  public String getEmoji() {
    return emoji_;
  }
  @Override
  public ByteString
      getEmojiBytes() {
    return ByteString.copyFromUtf8(emoji_);
  }
  private void setEmoji(
      String value) {
    value.getClass();
  
    emoji_ = value;
  }
  private void clearEmoji() {
    
    emoji_ = getDefaultInstance().getEmoji();
  }
  private void setEmojiBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    
    emoji_ = value.toStringUtf8();
  }

  public static final int DESCRIPT_FIELD_NUMBER = 3;
  private String descript_;
  @Override
  public String getDescript() {
    return descript_;
  }
  @Override
  public ByteString
      getDescriptBytes() {
    return ByteString.copyFromUtf8(descript_);
  }
  private void setDescript(
      String value) {
    value.getClass();
  
    descript_ = value;
  }
  private void clearDescript() {
    
    descript_ = getDefaultInstance().getDescript();
  }
  private void setDescriptBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    
    descript_ = value.toStringUtf8();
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
    AbstractMessageLite.checkByteStringIsUtf8(value);
    
    url_ = value.toStringUtf8();
  }

  public static final int WIDTH_FIELD_NUMBER = 5;
  private long width_;
  @Override
  public long getWidth() {
    return width_;
  }
  private void setWidth(long value) {
    
    width_ = value;
  }
  private void clearWidth() {
    
    width_ = 0L;
  }

  public static final int HEIGHT_FIELD_NUMBER = 6;
  private long height_;
  @Override
  public long getHeight() {
    return height_;
  }
  private void setHeight(long value) {
    
    height_ = value;
  }
  private void clearHeight() {
    
    height_ = 0L;
  }

  public static final int EMOTICON_UNIQUE_FIELD_NUMBER = 7;
  private String emoticonUnique_;
  @Override
  public String getEmoticonUnique() {
    return emoticonUnique_;
  }
  @Override
  public ByteString
      getEmoticonUniqueBytes() {
    return ByteString.copyFromUtf8(emoticonUnique_);
  }
  private void setEmoticonUnique(
      String value) {
    value.getClass();
  
    emoticonUnique_ = value;
  }
  private void clearEmoticonUnique() {
    
    emoticonUnique_ = getDefaultInstance().getEmoticonUnique();
  }
  private void setEmoticonUniqueBytes(
      ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    
    emoticonUnique_ = value.toStringUtf8();
  }

  /**
   * <code>int64 count = 8;</code>
   */
  public static final int COUNT_FIELD_NUMBER = 8;
  private long count_;
  @Override
  public long getCount() {
    return count_;
  }
  private void setCount(long value) {
    
    count_ = value;
  }
  private void clearCount() {
    
    count_ = 0L;
  }

  public static Emoji parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Emoji parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Emoji parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Emoji parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Emoji parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static Emoji parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static Emoji parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Emoji parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Emoji parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static Emoji parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static Emoji parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static Emoji parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(Emoji prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.broadcast.message.tv.Emoji}
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
        Emoji, Builder> implements
      EmojiOrBuilder {
    // Construct using com.fenrafen.bilibili.broadcast.message.tv.Emoji.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @Override
    public long getEmoticonId() {
      return instance.getEmoticonId();
    }
    /**
     * <code>int64 emoticon_id = 1;</code>
     * @param value The emoticonId to set.
     */
    public Builder setEmoticonId(long value) {
      copyOnWrite();
      instance.setEmoticonId(value);
      return this;
    }
    /**
     * <code>int64 emoticon_id = 1;</code>
     */
    public Builder clearEmoticonId() {
      copyOnWrite();
      instance.clearEmoticonId();
      return this;
    }

    @Override
    public String getEmoji() {
      return instance.getEmoji();
    }
    @Override
    public ByteString
        getEmojiBytes() {
      return instance.getEmojiBytes();
    }
    /**
     * <code>string emoji = 2;</code>
     * @param value The emoji to set.
     * @return This builder for chaining.
     */
    public Builder setEmoji(
        String value) {
      copyOnWrite();
      instance.setEmoji(value);
      return this;
    }
    /**
     * <code>string emoji = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearEmoji() {
      copyOnWrite();
      instance.clearEmoji();
      return this;
    }
    /**
     * <code>string emoji = 2;</code>
     * @param value The bytes for emoji to set.
     * @return This builder for chaining.
     */
    public Builder setEmojiBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEmojiBytes(value);
      return this;
    }

    @Override
    public String getDescript() {
      return instance.getDescript();
    }
    @Override
    public ByteString
        getDescriptBytes() {
      return instance.getDescriptBytes();
    }
    /**
     * <code>string descript = 3;</code>
     * @param value The descript to set.
     * @return This builder for chaining.
     */
    public Builder setDescript(
        String value) {
      copyOnWrite();
      instance.setDescript(value);
      return this;
    }
    /**
     * <code>string descript = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearDescript() {
      copyOnWrite();
      instance.clearDescript();
      return this;
    }
    /**
     * <code>string descript = 3;</code>
     * @param value The bytes for descript to set.
     * @return This builder for chaining.
     */
    public Builder setDescriptBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDescriptBytes(value);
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
    /**
     * <code>string url = 4;</code>
     * @param value The url to set.
     * @return This builder for chaining.
     */
    public Builder setUrl(
        String value) {
      copyOnWrite();
      instance.setUrl(value);
      return this;
    }
    /**
     * <code>string url = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearUrl() {
      copyOnWrite();
      instance.clearUrl();
      return this;
    }
    /**
     * <code>string url = 4;</code>
     * @param value The bytes for url to set.
     * @return This builder for chaining.
     */
    public Builder setUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUrlBytes(value);
      return this;
    }

    @Override
    public long getWidth() {
      return instance.getWidth();
    }
    /**
     * <code>int64 width = 5;</code>
     * @param value The width to set.
     * @return This builder for chaining.
     */
    public Builder setWidth(long value) {
      copyOnWrite();
      instance.setWidth(value);
      return this;
    }
    /**
     * <code>int64 width = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearWidth() {
      copyOnWrite();
      instance.clearWidth();
      return this;
    }

    @Override
    public long getHeight() {
      return instance.getHeight();
    }
    /**
     * <code>int64 height = 6;</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(long value) {
      copyOnWrite();
      instance.setHeight(value);
      return this;
    }
    /**
     * <code>int64 height = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      copyOnWrite();
      instance.clearHeight();
      return this;
    }

    @Override
    public String getEmoticonUnique() {
      return instance.getEmoticonUnique();
    }
    @Override
    public ByteString
        getEmoticonUniqueBytes() {
      return instance.getEmoticonUniqueBytes();
    }
    /**
     * <code>string emoticon_unique = 7;</code>
     * @param value The emoticonUnique to set.
     * @return This builder for chaining.
     */
    public Builder setEmoticonUnique(
        String value) {
      copyOnWrite();
      instance.setEmoticonUnique(value);
      return this;
    }
    /**
     * <code>string emoticon_unique = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearEmoticonUnique() {
      copyOnWrite();
      instance.clearEmoticonUnique();
      return this;
    }
    /**
     * <code>string emoticon_unique = 7;</code>
     * @param value The bytes for emoticonUnique to set.
     * @return This builder for chaining.
     */
    public Builder setEmoticonUniqueBytes(
        ByteString value) {
      copyOnWrite();
      instance.setEmoticonUniqueBytes(value);
      return this;
    }

    /**
     * <code>int64 count = 8;</code>
     * @return The count.
     */
    @Override
    public long getCount() {
      return instance.getCount();
    }
    /**
     * <code>int64 count = 8;</code>
     * @param value The count to set.
     * @return This builder for chaining.
     */
    public Builder setCount(long value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }
    /**
     * <code>int64 count = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearCount() {
      copyOnWrite();
      instance.clearCount();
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
        return new Emoji();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "emoticonId_",
            "emoji_",
            "descript_",
            "url_",
            "width_",
            "height_",
            "emoticonUnique_",
            "count_",
          };
          String info =
              "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004" +
              "\u0208\u0005\u0002\u0006\u0002\u0007\u0208\b\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<Emoji> parser = PARSER;
        if (parser == null) {
          synchronized (Emoji.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<Emoji>(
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


  private static final Emoji DEFAULT_INSTANCE;
  static {
    Emoji defaultInstance = new Emoji();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      Emoji.class, defaultInstance);
  }

  public static Emoji getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<Emoji> PARSER;

  public static Parser<Emoji> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
