package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by UgcInteractionInfo and its Builder, so code can read fields from either one.
 * String getters return "" when a field is unset, never null. Each getXxxBytes call encodes the
 * current string as UTF-8 afresh. hide is a plain int32 and reads 0 when unset.
 */
public interface UgcInteractionInfoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string type = 1;</code>
   * @return The type.
   */
  String getType();
  /**
   * <code>string type = 1;</code>
   * @return The bytes for type.
   */
  ByteString
      getTypeBytes();

  /**
   * <code>string icon = 2;</code>
   * @return The icon.
   */
  String getIcon();
  /**
   * <code>string icon = 2;</code>
   * @return The bytes for icon.
   */
  ByteString
      getIconBytes();

  /**
   * <code>string click_icon = 3;</code>
   * @return The clickIcon.
   */
  String getClickIcon();
  /**
   * <code>string click_icon = 3;</code>
   * @return The bytes for clickIcon.
   */
  ByteString
      getClickIconBytes();

  /**
   * <code>string text = 4;</code>
   * @return The text.
   */
  String getText();
  /**
   * <code>string text = 4;</code>
   * @return The bytes for text.
   */
  ByteString
      getTextBytes();

  /**
   * <code>string toast = 5;</code>
   * @return The toast.
   */
  String getToast();
  /**
   * <code>string toast = 5;</code>
   * @return The bytes for toast.
   */
  ByteString
      getToastBytes();

  /**
   * <code>int32 hide = 6;</code>
   * @return The hide.
   */
  int getHide();

  /**
   * <code>string checked_text = 7;</code>
   * @return The checkedText.
   */
  String getCheckedText();
  /**
   * <code>string checked_text = 7;</code>
   * @return The bytes for checkedText.
   */
  ByteString
      getCheckedTextBytes();

  /**
   * <code>string checked_icon = 8;</code>
   * @return The checkedIcon.
   */
  String getCheckedIcon();
  /**
   * <code>string checked_icon = 8;</code>
   * @return The bytes for checkedIcon.
   */
  ByteString
      getCheckedIconBytes();
}
