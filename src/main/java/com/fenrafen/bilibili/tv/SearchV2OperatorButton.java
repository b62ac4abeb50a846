package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SearchV2OperatorButton extends
        GeneratedMessageLite<SearchV2OperatorButton, SearchV2OperatorButton.Builder> implements
        SearchV2OperatorButtonOrBuilder {
  private SearchV2OperatorButton() {
    text_ = "";
    clickText_ = "";
    schema_ = "";
  }
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * <code>int32 type = 1;</code>
   * @return The type.
   */
  @java.lang.Override
  public int getType() {
    return type_;
  }
  /**
   * <code>int32 type = 1;</code>
   * @param value The type to set.
   */
  private void setType(int value) {
    
    type_ = value;
  }
  /**
   * <code>int32 type = 1;</code>
   */
  private void clearType() {
    
    type_ = 0;
  }

  public static final int TEXT_FIELD_NUMBER = 2;
  private java.lang.String text_;
  /**
   * <code>string text = 2;</code>
   * @return The text.
   */
  @java.lang.Override
  public java.lang.String getText() {
    return text_;
  }
  /**
   * <code>string text = 2;</code>
   * @return The bytes for text.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(text_);
  }
  /**
   * <code>string text = 2;</code>
   * @param value The text to set.
   */
  private void setText(
          java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    text_ = value;
  }
  /**
   * <code>string text = 2;</code>
   */
  private void clearText() {
    
    text_ = getDefaultInstance().getText();
  }
  /**
   * <code>string text = 2;</code>
   * @param value The bytes for text to set.
   */
  private void setTextBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    text_ = value.toStringUtf8();
    
  }

  public static final int CLICK_TEXT_FIELD_NUMBER = 3;
  private java.lang.String clickText_;
  /**
   * <code>string click_text = 3;</code>
   * @return The clickText.
   */
  @java.lang.Override
  public java.lang.String getClickText() {
    return clickText_;
  }
  /**
   * <code>string click_text = 3;</code>
   * @return The bytes for clickText.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getClickTextBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(clickText_);
  }
  /**
   * <code>string click_text = 3;</code>
   * @param value The clickText to set.
   */
  private void setClickText(
          java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    clickText_ = value;
  }
  /**
   * <code>string click_text = 3;</code>
   */
  private void clearClickText() {
    
    clickText_ = getDefaultInstance().getClickText();
  }
  /**
   * <code>string click_text = 3;</code>
   * @param value The bytes for clickText to set.
   */
  private void setClickTextBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    clickText_ = value.toStringUtf8();
    
  }

  public static final int SCHEMA_FIELD_NUMBER = 4;
  private java.lang.String schema_;
  /**
   * <code>string schema = 4;</code>
   * @return The schema.
   */
  @java.lang.Override
  public java.lang.String getSchema() {
    return schema_;
  }
  /**
   * <code>string schema = 4;</code>
   * @return The bytes for schema.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getSchemaBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(schema_);
  }
  /**
   * <code>string schema = 4;</code>
   * @param value The schema to set.
   */
  private void setSchema(
          java.lang.String value) {
    java.lang.Class<?> valueClass = value.getClass();

    schema_ = value;
  }
  /**
   * <code>string schema = 4;</code>
   */
  private void clearSchema() {
    
    schema_ = getDefaultInstance().getSchema();
  }
  /**
   * <code>string schema = 4;</code>
   * @param value The bytes for schema to set.
   */
  private void setSchemaBytes(
          com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    schema_ = value.toStringUtf8();
    
  }

  public static final int ORDER_ID_FIELD_NUMBER = 5;
  private long orderId_;
  /**
   * <code>int64 order_id = 5;</code>
   * @return The orderId.
   */
  @java.lang.Override
  public long getOrderId() {
    return orderId_;
  }
  /**
   * <code>int64 order_id = 5;</code>
   * @param value The orderId to set.
   */
  private void setOrderId(long value) {
    
    orderId_ = value;
  }
  /**
   * <code>int64 order_id = 5;</code>
   */
  private void clearOrderId() {
    
    orderId_ = 0L;
  }

  public static final int UP_MID_FIELD_NUMBER = 6;
  private long upMid_;
  /**
   * <code>int64 up_mid = 6;</code>
   * @return The upMid.
   */
  @java.lang.Override
  public long getUpMid() {
    return upMid_;
  }
  /**
   * <code>int64 up_mid = 6;</code>
   * @param value The upMid to set.
   */
  private void setUpMid(long value) {
    
    upMid_ = value;
  }
  /**
   * <code>int64 up_mid = 6;</code>
   */
  private void clearUpMid() {
    
    upMid_ = 0L;
  }

  public static final int SID_FIELD_NUMBER = 7;
  private long sid_;
  /**
   * <code>int64 sid = 7;</code>
   * @return The sid.
   */
  @java.lang.Override
  public long getSid() {
    return sid_;
  }
  /**
   * <code>int64 sid = 7;</code>
   * @param value The sid to set.
   */
  private void setSid(long value) {
    
    sid_ = value;
  }
  /**
   * <code>int64 sid = 7;</code>
   */
  private void clearSid() {
    
    sid_ = 0L;
  }

  public static SearchV2OperatorButton parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static SearchV2OperatorButton parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchV2OperatorButton parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static SearchV2OperatorButton parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchV2OperatorButton parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
  }
  public static SearchV2OperatorButton parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static SearchV2OperatorButton parseFrom(InputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static SearchV2OperatorButton parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SearchV2OperatorButton parseDelimitedFrom(InputStream input)
          throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static SearchV2OperatorButton parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static SearchV2OperatorButton parseFrom(
          CodedInputStream input)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
  }
  public static SearchV2OperatorButton parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(SearchV2OperatorButton prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  SearchV2OperatorButton, Builder> implements
          SearchV2OperatorButtonOrBuilder {
    // Construct using SearchV2OperatorButton.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>int32 type = 1;</code>
     * @return The type.
     */
    @java.lang.Override
    public int getType() {
      return instance.getType();
    }
    /**
     * <code>int32 type = 1;</code>
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      copyOnWrite();
      instance.setType(value);
      return this;
    }
    /**
     * <code>int32 type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearType() {
      copyOnWrite();
      instance.clearType();
      return this;
    }

    /**
     * <code>string text = 2;</code>
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
      return instance.getText();
    }
    /**
     * <code>string text = 2;</code>
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getTextBytes() {
      return instance.getTextBytes();
    }
    /**
     * <code>string text = 2;</code>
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
     * <code>string text = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearText() {
      copyOnWrite();
      instance.clearText();
      return this;
    }
    /**
     * <code>string text = 2;</code>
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
     * <code>string click_text = 3;</code>
     * @return The clickText.
     */
    @java.lang.Override
    public java.lang.String getClickText() {
      return instance.getClickText();
    }
    /**
     * <code>string click_text = 3;</code>
     * @return The bytes for clickText.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getClickTextBytes() {
      return instance.getClickTextBytes();
    }
    /**
     * <code>string click_text = 3;</code>
     * @param value The clickText to set.
     * @return This builder for chaining.
     */
    public Builder setClickText(
            java.lang.String value) {
      copyOnWrite();
      instance.setClickText(value);
      return this;
    }
    /**
     * <code>string click_text = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearClickText() {
      copyOnWrite();
      instance.clearClickText();
      return this;
    }
    /**
     * <code>string click_text = 3;</code>
     * @param value The bytes for clickText to set.
     * @return This builder for chaining.
     */
    public Builder setClickTextBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setClickTextBytes(value);
      return this;
    }

    /**
     * <code>string schema = 4;</code>
     * @return The schema.
     */
    @java.lang.Override
    public java.lang.String getSchema() {
      return instance.getSchema();
    }
    /**
     * <code>string schema = 4;</code>
     * @return The bytes for schema.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSchemaBytes() {
      return instance.getSchemaBytes();
    }
    /**
     * <code>string schema = 4;</code>
     * @param value The schema to set.
     * @return This builder for chaining.
     */
    public Builder setSchema(
            java.lang.String value) {
      copyOnWrite();
      instance.setSchema(value);
      return this;
    }
    /**
     * <code>string schema = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearSchema() {
      copyOnWrite();
      instance.clearSchema();
      return this;
    }
    /**
     * <code>string schema = 4;</code>
     * @param value The bytes for schema to set.
     * @return This builder for chaining.
     */
    public Builder setSchemaBytes(
            com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSchemaBytes(value);
      return this;
    }

    /**
     * <code>int64 order_id = 5;</code>
     * @return The orderId.
     */
    @java.lang.Override
    public long getOrderId() {
      return instance.getOrderId();
    }
    /**
     * <code>int64 order_id = 5;</code>
     * @param value The orderId to set.
     * @return This builder for chaining.
     */
    public Builder setOrderId(long value) {
      copyOnWrite();
      instance.setOrderId(value);
      return this;
    }
    /**
     * <code>int64 order_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrderId() {
      copyOnWrite();
      instance.clearOrderId();
      return this;
    }

    /**
     * <code>int64 up_mid = 6;</code>
     * @return The upMid.
     */
    @java.lang.Override
    public long getUpMid() {
      return instance.getUpMid();
    }
    /**
     * <code>int64 up_mid = 6;</code>
     * @param value The upMid to set.
     * @return This builder for chaining.
     */
    public Builder setUpMid(long value) {
      copyOnWrite();
      instance.setUpMid(value);
      return this;
    }
    /**
     * <code>int64 up_mid = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearUpMid() {
      copyOnWrite();
      instance.clearUpMid();
      return this;
    }

    /**
     * <code>int64 sid = 7;</code>
     * @return The sid.
     */
    @java.lang.Override
    public long getSid() {
      return instance.getSid();
    }
    /**
     * <code>int64 sid = 7;</code>
     * @param value The sid to set.
     * @return This builder for chaining.
     */
    public Builder setSid(long value) {
      copyOnWrite();
      instance.setSid(value);
      return this;
    }
    /**
     * <code>int64 sid = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearSid() {
      copyOnWrite();
      instance.clearSid();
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
        return new SearchV2OperatorButton();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
                "type_",
                "text_",
                "clickText_",
                "schema_",
                "orderId_",
                "upMid_",
                "sid_",
        };
        java.lang.String info =
                "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002\u0208" +
                        "\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0002\u0007\u0002";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<SearchV2OperatorButton> parser = PARSER;
        if (parser == null) {
          synchronized (SearchV2OperatorButton.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                      new DefaultInstanceBasedParser<SearchV2OperatorButton>(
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


  private static final SearchV2OperatorButton DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SearchV2OperatorButton();
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            SearchV2OperatorButton.class, DEFAULT_INSTANCE);
  }

  public static SearchV2OperatorButton getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SearchV2OperatorButton> PARSER;

  public static com.google.protobuf.Parser<SearchV2OperatorButton> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
