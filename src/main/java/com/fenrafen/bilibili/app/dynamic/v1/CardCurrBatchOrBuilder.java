package com.fenrafen.bilibili.app.dynamic.v1;

/**
 * Read view shared by CardCurrBatch and its Builder, so code can read from either. In both, the
 * string getters never return null, and an unset field reads as an empty string. getBadge returns
 * the VideoBadge default instance when no badge is set, so only hasBadge tells an absent badge
 * from an empty one. Each get...Bytes call builds a new UTF-8 copy.
 */
public interface CardCurrBatchOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @return The title.
   */
  java.lang.String getTitle();
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @return The cover.
   */
  java.lang.String getCover();
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();

  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   * @return The uri.
   */
  java.lang.String getUri();
  /**
   * <pre>
   * 跳转地址
   * </pre>
   *
   * <code>string uri = 3;</code>
   * @return The bytes for uri.
   */
  com.google.protobuf.ByteString
      getUriBytes();

  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   * @return The text1.
   */
  java.lang.String getText1();
  /**
   * <pre>
   * 文字1
   * </pre>
   *
   * <code>string text_1 = 4;</code>
   * @return The bytes for text1.
   */
  com.google.protobuf.ByteString
      getText1Bytes();

  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   * @return The text2.
   */
  java.lang.String getText2();
  /**
   * <pre>
   * 文字2
   * </pre>
   *
   * <code>string text_2 = 5;</code>
   * @return The bytes for text2.
   */
  com.google.protobuf.ByteString
      getText2Bytes();

  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   */
  boolean hasBadge();
  /**
   * <pre>
   * 角标
   * </pre>
   *
   * <code>.bilibili.app.dynamic.v1.VideoBadge badge = 6;</code>
   * @return The badge.
   */
  VideoBadge getBadge();
}
