package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared read view of Nameplate and its Builder. The string getters never return null, because
 * setters reject null. Each Bytes getter re-encodes the string as UTF-8 on every call. nid has no
 * presence check, so 0 reads the same as unset.
 */
public interface NameplateOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   *ID
   * </pre>
   *
   * @return The nid.
   */
  long getNid();

  /**
   * <pre>
   *名字
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The name.
   */
  String getName();
  /**
   * <pre>
   *名字
   * </pre>
   *
   * <code>string name = 2;</code>
   * @return The bytes for name.
   */
  ByteString
      getNameBytes();

  /**
   * <code>string image = 3;</code>
   * @return The image.
   */
  String getImage();
  /**
   * <code>string image = 3;</code>
   * @return The bytes for image.
   */
  ByteString
      getImageBytes();

  /**
   * <code>string image_small = 4;</code>
   * @return The imageSmall.
   */
  String getImageSmall();
  /**
   * <code>string image_small = 4;</code>
   * @return The bytes for imageSmall.
   */
  ByteString
      getImageSmallBytes();

  /**
   * <code>string level = 5;</code>
   * @return The level.
   */
  String getLevel();
  /**
   * <code>string level = 5;</code>
   * @return The bytes for level.
   */
  ByteString
      getLevelBytes();

  /**
   * <code>string condition = 6;</code>
   * @return The condition.
   */
  String getCondition();
  /**
   * <code>string condition = 6;</code>
   * @return The bytes for condition.
   */
  ByteString
      getConditionBytes();
}
