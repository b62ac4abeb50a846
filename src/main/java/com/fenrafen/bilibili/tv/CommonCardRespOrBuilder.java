/*
 * Read-only accessor contract for a card message, covering numeric ids and counters, text fields,
 * nested sub-messages and repeated lists. Text fields come in pairs that give the value as a Java
 * String or as its UTF-8 ByteString, message fields pair a has-check with a getter, and repeated
 * fields expose the list, one element and a count.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface CommonCardRespOrBuilder extends
    MessageLiteOrBuilder {

  long getCardId();

  long getCardFrom();

  long getCardType();

  String getTitle();
  ByteString
      getTitleBytes();

  String getDesc();
  ByteString
      getDescBytes();

  /**
   * Under protobuf conventions an unset message field still returns a default instance from its
   * getter, so hasUploader is what tells absence apart from an empty value; the same holds for
   * every has/get pair below.
   */
  boolean hasUploader();
  Uploader getUploader();

  long getMultiplePageCount();

  String getSubtitle();
  ByteString
      getSubtitleBytes();

  /**
   * Repeated fields share one pattern: the list view, an element at a zero-based index, and the
   * number of elements.
   */
  List<Labels>
      getLabelsList();
  Labels getLabels(int index);
  int getLabelsCount();

  boolean hasProjToken();
  AuthInfo getProjToken();

  boolean hasProjExtra();
  MediaExtra getProjExtra();

  boolean hasPgcExt();
  PgcExt getPgcExt();

  boolean hasWatchProgress();
  WatchProgressV2 getWatchProgress();

  boolean hasUgcExt();
  UgcExt getUgcExt();

  String getSchema();
  ByteString
      getSchemaBytes();

  long getUserProfileInternalTrackId();

  int getAttribute();

  boolean hasAutoPlay();
  AutoPlay getAutoPlay();

  boolean hasInfocExt();
  InfocExt getInfocExt();

  boolean hasOgvCollection();
  OgvCollection getOgvCollection();

  List<HLRange>
      getHighLightList();
  HLRange getHighLight(int index);
  int getHighLightCount();

  String getSubtitle2();
  ByteString
      getSubtitle2Bytes();

  boolean hasSearchExt();
  SearchExt getSearchExt();

  boolean hasSerialExt();
  SerialExt getSerialExt();

  boolean hasCheeseExt();
  CheeseExt getCheeseExt();

  boolean hasShareExt();
  ShareExt getShareExt();

  boolean hasCornermark();
  Labels getCornermark();

  boolean hasCatalog();
  Catalog getCatalog();

  String getHorizontalUrl();
  ByteString
      getHorizontalUrlBytes();

  String getVerticalUrl();
  ByteString
      getVerticalUrlBytes();

  String getHoverTitle();
  ByteString
      getHoverTitleBytes();

  String getHoverSubtitle();
  ByteString
      getHoverSubtitleBytes();

  boolean hasChannelExt();
  ChannelExt getChannelExt();

  boolean hasChargingExt();
  ChargingExt getChargingExt();

  boolean hasEsportExt();
  EsportExt getEsportExt();

  boolean hasAdExt();
  AdExtra getAdExt();

  List<Jumps>
      getJumpsList();
  Jumps getJumps(int index);
  int getJumpsCount();

  boolean hasPayment();
  PaymentV2 getPayment();

  boolean hasLiveExt();
  LiveExt getLiveExt();

  boolean hasToast();
  ViewToast getToast();

  /**
   * The string form and the message form of the play scene page are declared as separate fields,
   * and nothing here ties one to the other.
   */
  String getPlayScenePageStr();
  ByteString
      getPlayScenePageStrBytes();

  boolean hasPlayScenePage();
  PlayScenePageViewV2 getPlayScenePage();

  String getPlaySceneCardStr();
  ByteString
      getPlaySceneCardStrBytes();

  boolean hasPlaySceneCard();
  SceneCard getPlaySceneCard();

  String getRecommendSceneCardStr();
  ByteString
      getRecommendSceneCardStrBytes();

  boolean hasRecommendSceneCard();
  SceneCard getRecommendSceneCard();
}
