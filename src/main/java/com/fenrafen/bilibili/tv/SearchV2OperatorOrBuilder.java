package com.fenrafen.bilibili.tv;

/**
 * Only adInfo has a presence check, so an empty cover or zero ID may mean unset. getButtons(index)
 * takes 0 to getButtonsCount() - 1, over the same list as getButtonsList().
 */
public interface SearchV2OperatorOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * @return The id.
   */
  long getId();

  /**
   * @return The cover.
   */
  java.lang.String getCover();
  /**
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();

  /**
   * @return The buttons.
   */
  java.util.List<SearchV2OperatorButton> 
      getButtonsList();
  /**
   * @return The button at the given index.
   */
  SearchV2OperatorButton getButtons(int index);
  /**
   * @return The number of buttons.
   */
  int getButtonsCount();

  /**
   * @return The internalTrackId.
   */
  java.lang.String getInternalTrackId();
  /**
   * @return The bytes for internalTrackId.
   */
  com.google.protobuf.ByteString
      getInternalTrackIdBytes();

  /**
   * @return Whether the adInfo field is set.
   */
  boolean hasAdInfo();
  /**
   * @return The adInfo.
   */
  SearchV2OperatorAdInfo getAdInfo();
}
