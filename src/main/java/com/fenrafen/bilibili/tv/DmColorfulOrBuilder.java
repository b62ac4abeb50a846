package com.fenrafen.bilibili.tv;

/**
 * getTypeValue keeps numbers that getType cannot map; getType reports those as UNRECOGNIZED.
 */
public interface DmColorfulOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 彩色弹幕类型
   * </pre>
   */
  int getTypeValue();
  /**
   * <pre>
   * 彩色弹幕类型
   * </pre>
   */
  DmColorfulType getType();

  /**
   * <pre>
   * 彩色弹幕类型src地址
   * </pre>
   */
  java.lang.String getSrc();
  /**
   * <pre>
   * 彩色弹幕类型src地址
   * </pre>
   */
  com.google.protobuf.ByteString
      getSrcBytes();
}
