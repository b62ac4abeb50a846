package com.fenrafen.bilibili.tv;

/**
 * Shared by the message and its Builder. Unset fields read as false or empty, and each Bytes
 * getter encodes the string as UTF-8 anew.
 */
public interface SearchV2OperatorAdInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>bool is_ad = 1;</code>
   * @return The isAd.
   */
  boolean getIsAd();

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
   * <code>string cover = 3;</code>
   * @return The cover.
   */
  java.lang.String getCover();
  /**
   * <code>string cover = 3;</code>
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();
}
