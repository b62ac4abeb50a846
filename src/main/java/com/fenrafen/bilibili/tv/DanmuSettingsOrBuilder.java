package com.fenrafen.bilibili.tv;

/**
 * Shared by the message and its builder, so reads work on either.
 */
public interface DanmuSettingsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 避障
   * </pre>
   */
  boolean hasAvoidObstruction();
  /**
   * <pre>
   * 避障
   * </pre>
   */
  AvoidObstruction getAvoidObstruction();
}
