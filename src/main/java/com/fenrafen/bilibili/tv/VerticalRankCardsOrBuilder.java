/*
 * Read-only accessors shared by the message and its builder, so code can read fields from either
 * one.
 */
package com.fenrafen.bilibili.tv;

public interface VerticalRankCardsOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getSeasonId();

  String getTitle();
  com.google.protobuf.ByteString
      getTitleBytes();

  String getVerticalCover();
  com.google.protobuf.ByteString
      getVerticalCoverBytes();

  String getSvipCornermark();
  com.google.protobuf.ByteString
      getSvipCornermarkBytes();

  String getNumberCornermark();
  com.google.protobuf.ByteString
      getNumberCornermarkBytes();

  /**
   * When the card is unset, getMoreCard returns the default card, not null, so only hasMoreCard
   * tells absence apart.
   */
  boolean hasMoreCard();
  VerticalRankMoreCard getMoreCard();

  boolean hasPlaySceneCard();
  SceneCard getPlaySceneCard();
}
