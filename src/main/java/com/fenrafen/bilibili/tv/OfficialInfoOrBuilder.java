package com.fenrafen.bilibili.tv;

/**
 * Shared by OfficialInfo and its Builder; unset title and desc read as empty strings, role and
 * type as zero.
 */
public interface OfficialInfoOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>int32 role = 1;</code>
   */
  int getRole();

  /**
   * <code>string title = 2;</code>
   */
  java.lang.String getTitle();
  /**
   * <code>string title = 2;</code>
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <code>string desc = 3;</code>
   */
  java.lang.String getDesc();
  /**
   * <code>string desc = 3;</code>
   */
  com.google.protobuf.ByteString
      getDescBytes();

  /**
   * <code>int32 type = 4;</code>
   */
  int getType();
}
