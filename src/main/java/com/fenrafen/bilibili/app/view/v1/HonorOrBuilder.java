package com.fenrafen.bilibili.app.view.v1;

/**
 * Read-only view of an Honor message, shared by the message and its builder so callers can read
 * either one. Every field is a string offered twice: decoded as a String, and as a ByteString
 * holding its UTF-8 bytes. Icon, text color and background color each pair a day value with a
 * night-mode value.
 */
public interface HonorOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 文本
   * </pre>
   */
  java.lang.String getText();
  /**
   * <pre>
   * 文本
   * </pre>
   */
  com.google.protobuf.ByteString
      getTextBytes();

  /**
   * <pre>
   * icon
   * </pre>
   */
  java.lang.String getIcon();
  /**
   * <pre>
   * icon
   * </pre>
   */
  com.google.protobuf.ByteString
      getIconBytes();

  /**
   * <pre>
   * 夜间模式icon
   * </pre>
   */
  java.lang.String getIconNight();
  /**
   * <pre>
   * 夜间模式icon
   * </pre>
   */
  com.google.protobuf.ByteString
      getIconNightBytes();

  /**
   * <pre>
   * 文本颜色
   * </pre>
   */
  java.lang.String getTextColor();
  /**
   * <pre>
   * 文本颜色
   * </pre>
   */
  com.google.protobuf.ByteString
      getTextColorBytes();

  /**
   * <pre>
   * 夜间模式文本颜色
   * </pre>
   */
  java.lang.String getTextColorNight();
  /**
   * <pre>
   * 夜间模式文本颜色
   * </pre>
   */
  com.google.protobuf.ByteString
      getTextColorNightBytes();

  /**
   * <pre>
   * 背景颜色
   * </pre>
   */
  java.lang.String getBgColor();
  /**
   * <pre>
   * 背景颜色
   * </pre>
   */
  com.google.protobuf.ByteString
      getBgColorBytes();

  /**
   * <pre>
   * 夜间模式背景颜色
   * </pre>
   */
  java.lang.String getBgColorNight();
  /**
   * <pre>
   * 夜间模式背景颜色
   * </pre>
   */
  com.google.protobuf.ByteString
      getBgColorNightBytes();

  /**
   * <pre>
   * 附加文本
   * </pre>
   */
  java.lang.String getTextExtra();
  /**
   * <pre>
   * 附加文本
   * </pre>
   */
  com.google.protobuf.ByteString
      getTextExtraBytes();

  /**
   * <pre>
   * 跳转链接
   * </pre>
   */
  java.lang.String getUrl();
  /**
   * <pre>
   * 跳转链接
   * </pre>
   */
  com.google.protobuf.ByteString
      getUrlBytes();

  /**
   * <pre>
   * 跳转链接文本
   * </pre>
   */
  java.lang.String getUrlText();
  /**
   * <pre>
   * 跳转链接文本
   * </pre>
   */
  com.google.protobuf.ByteString
      getUrlTextBytes();
}
