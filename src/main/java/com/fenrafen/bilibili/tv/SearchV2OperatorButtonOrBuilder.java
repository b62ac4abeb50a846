package com.fenrafen.bilibili.tv;

/**
 * Shared by the message and its Builder, whose getters read its current copy. Unset strings read
 * as empty and numbers as 0, so a zero ID looks unset. Bytes getters encode UTF-8 per call.
 */
public interface SearchV2OperatorButtonOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 type = 1;</code>
   * @return The type.
   */
  int getType();

  /**
   * <code>string text = 2;</code>
   * @return The text.
   */
  java.lang.String getText();
  /**
   * <code>string text = 2;</code>
   * @return The bytes for text.
   */
  com.google.protobuf.ByteString
      getTextBytes();

  /**
   * <code>string click_text = 3;</code>
   * @return The clickText.
   */
  java.lang.String getClickText();
  /**
   * <code>string click_text = 3;</code>
   * @return The bytes for clickText.
   */
  com.google.protobuf.ByteString
      getClickTextBytes();

  /**
   * <code>string schema = 4;</code>
   * @return The schema.
   */
  java.lang.String getSchema();
  /**
   * <code>string schema = 4;</code>
   * @return The bytes for schema.
   */
  com.google.protobuf.ByteString
      getSchemaBytes();

  /**
   * <code>int64 order_id = 5;</code>
   * @return The orderId.
   */
  long getOrderId();

  /**
   * <code>int64 up_mid = 6;</code>
   * @return The upMid.
   */
  long getUpMid();

  /**
   * <code>int64 sid = 7;</code>
   * @return The sid.
   */
  long getSid();
}
