package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both VerticalRankMoreCard and its Builder, so callers can read
 * fields from either. Each string getter has a Bytes twin returning its UTF-8 encoding; unset
 * int64 fields read as 0.
 */
public interface VerticalRankMoreCardOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  String getIcon();
  /**
   * <pre>
   * 未选中
   * </pre>
   *
   * <code>string icon = 1;</code>
   */
  ByteString getIconBytes();

  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  String getIconFocus();
  /**
   * <pre>
   * 选中
   * </pre>
   *
   * <code>string icon_focus = 2;</code>
   */
  ByteString getIconFocusBytes();

  /**
   * <code>string title = 3;</code>
   */
  String getTitle();
  /**
   * <code>string title = 3;</code>
   */
  ByteString getTitleBytes();

  /**
   * <code>string subtitle = 4;</code>
   */
  String getSubtitle();
  /**
   * <code>string subtitle = 4;</code>
   */
  ByteString getSubtitleBytes();

  /**
   * <pre>
   * 跳转id
   * </pre>
   *
   * <code>int64 jump_id = 5;</code>
   */
  long getJumpId();

  /**
   * <code>int64 rank_id = 6;</code>
   */
  long getRankId();

  /**
   * <code>int64 jump_card_id = 7;</code>
   */
  long getJumpCardId();
}
