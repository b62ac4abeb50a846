package com.fenrafen.bilibili.tv;

/**
 * Read view shared by the request and its builder. Device is the only message field with a
 * presence check. Every other field reads its type default when unset. The playlist play type has
 * both an int form and an enum form. The enum form maps numbers it does not know to UNRECOGNIZED,
 * and the int form keeps the raw number.
 */
public interface CardViewV2ReqOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * Each string field has a Bytes variant that returns the raw UTF-8 encoding. The String form
   * decodes it.
   */
  java.lang.String getAccessKey();
  com.google.protobuf.ByteString
      getAccessKeyBytes();

  java.lang.String getMobiAccessKey();
  com.google.protobuf.ByteString
      getMobiAccessKeyBytes();

  /**
   * <pre>
   * 卡片ID
   * </pre>
   */
  long getObjectId();

  /**
   * <pre>
   * 业务类型
   * </pre>
   */
  long getCardType();

  long getViewType();

  long getSerialAid();

  /**
   * <pre>
   * 附加字段
   * </pre>
   */
  java.lang.String getExtra();
  /**
   * <pre>
   * 附加字段
   * </pre>
   */
  com.google.protobuf.ByteString
      getExtraBytes();

  /**
   * <pre>
   * 搜索Trace ID
   * </pre>
   */
  long getSearchTrace();

  /**
   * <pre>
   * 商品ID
   * </pre>
   */
  java.lang.String getGoodsCid();
  /**
   * <pre>
   * 商品ID
   * </pre>
   */
  com.google.protobuf.ByteString
      getGoodsCidBytes();

  /**
   * <pre>
   * 播放视频ID
   * </pre>
   */
  long getVideoId();

  long getProgress();

  /**
   * <pre>
   * 播放设备
   * </pre>
   */
  boolean hasDevice();
  /**
   * <pre>
   * 播放设备
   * </pre>
   */
  com.fenrafen.bilibili.tv.Device getDevice();

  /**
   * <pre>
   * 播放列表的方式类型
   * </pre>
   */
  int getPlaylistPlayTypeValue();
  /**
   * <pre>
   * 播放列表的方式类型
   * </pre>
   */
  com.fenrafen.bilibili.tv.PlaylistPlayType getPlaylistPlayType();

  /**
   * A string here, unlike the message-typed auto play field in the reply.
   */
  java.lang.String getAutoPlay();
  com.google.protobuf.ByteString
      getAutoPlayBytes();

  java.lang.String getKeyword();
  com.google.protobuf.ByteString
      getKeywordBytes();

  /**
   * <pre>
   * spmid
   * </pre>
   */
  java.lang.String getSpmid();
  /**
   * <pre>
   * spmid
   * </pre>
   */
  com.google.protobuf.ByteString
      getSpmidBytes();

  /**
   * Plain ints, not booleans. The interface puts no range on these flags.
   */
  int getNeedRecommend();

  int getComeFromOutside();

  long getPlayStyle();

  /**
   * Unset reads as false.
   */
  boolean getIsAd();

  java.lang.String getSugFrom();
  com.google.protobuf.ByteString
      getSugFromBytes();

  java.lang.String getKeywordFrom();
  com.google.protobuf.ByteString
      getKeywordFromBytes();

  java.lang.String getTerm();
  com.google.protobuf.ByteString
      getTermBytes();

  int getSeparate();

  boolean getProjNew();

  java.lang.String getProjCode();
  com.google.protobuf.ByteString
      getProjCodeBytes();

  long getUpMid();

  int getEightk();

  int getChildLock();

  int getStay();

  int getFourk();

  int getEntryScene();

  java.lang.String getDeviceId();
  com.google.protobuf.ByteString
      getDeviceIdBytes();

  /**
   * <pre>
   * 设备名称
   * </pre>
   */
  java.lang.String getDeviceName();
  /**
   * <pre>
   * 设备名称
   * </pre>
   */
  com.google.protobuf.ByteString
      getDeviceNameBytes();

  /**
   * <pre>
   * 上一页spm参数
   * </pre>
   */
  java.lang.String getFromSpmid();
  /**
   * <pre>
   * 上一页spm参数
   * </pre>
   */
  com.google.protobuf.ByteString
      getFromSpmidBytes();
}
