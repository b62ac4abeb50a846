package com.fenrafen.ott.community;

/**
 * Read-only view implemented by both SnVipCorner and its Builder, so callers can read fields from
 * either. Each *Bytes getter builds a new UTF-8 ByteString from the stored String on every call.
 * The numbers in the field lines are the wire tags, which existing encoded data depends on.
 */
public interface SnVipCornerOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <code>string title = 1;</code>
   * @return The title.
   */
  String getTitle();
  /**
   * <code>string title = 1;</code>
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <code>string cover = 2;</code>
   * @return The cover.
   */
  String getCover();
  /**
   * <code>string cover = 2;</code>
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();

  /**
   * <code>int32 badge_type = 3;</code>
   * @return The badgeType.
   */
  int getBadgeType();

  /**
   * <code>string badge_color = 4;</code>
   * @return The badgeColor.
   */
  String getBadgeColor();
  /**
   * <code>string badge_color = 4;</code>
   * @return The bytes for badgeColor.
   */
  com.google.protobuf.ByteString
      getBadgeColorBytes();

  /**
   * <code>bool bold = 5;</code>
   * @return The bold.
   */
  boolean getBold();

  /**
   * <code>int32 type = 6;</code>
   * @return The type.
   */
  int getType();

  /**
   * <code>string link = 7;</code>
   * @return The link.
   */
  String getLink();
  /**
   * <code>string link = 7;</code>
   * @return The bytes for link.
   */
  com.google.protobuf.ByteString
      getLinkBytes();

  /**
   * <code>string link_square = 8;</code>
   * @return The linkSquare.
   */
  String getLinkSquare();
  /**
   * <code>string link_square = 8;</code>
   * @return The bytes for linkSquare.
   */
  com.google.protobuf.ByteString
      getLinkSquareBytes();
}
