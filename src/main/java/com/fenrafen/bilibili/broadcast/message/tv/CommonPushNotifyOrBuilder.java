package com.fenrafen.bilibili.broadcast.message.tv;

/**
 * Implemented by both CommonPushNotify and its Builder, so readers accept either. An unset string
 * reads as empty, not null.
 */
public interface CommonPushNotifyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  java.lang.String getCmd();
  /**
   * <pre>
   * 命令 
   * </pre>
   *
   * <code>string cmd = 1;</code>
   */
  com.google.protobuf.ByteString
      getCmdBytes();

  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  java.lang.String getData();
  /**
   * <pre>
   * 内容 
   * </pre>
   *
   * <code>string data = 2;</code>
   */
  com.google.protobuf.ByteString
      getDataBytes();
}
