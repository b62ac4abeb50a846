package com.fenrafen.bilibili.tv;

/**
 * Read view shared by the reply and its builder. For message fields, check the has method first:
 * when unset, the getter returns a default instance, not null. Scalar and string fields have no
 * presence, so an unset value reads as the type default. For repeated fields, the index getters
 * throw outside 0 to count minus 1.
 */
public interface CardViewV2ReplyOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 卡片ID
   * </pre>
   */
  long getCardId();

  /**
   * <pre>
   * 卡片标题
   * </pre>
   */
  java.lang.String getTitle();
  /**
   * <pre>
   * 卡片标题
   * </pre>
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   * 卡片描述
   * </pre>
   */
  java.lang.String getDesc();
  /**
   * <pre>
   * 卡片描述
   * </pre>
   */
  com.google.protobuf.ByteString
      getDescBytes();

  /**
   * <pre>
   * 封面竖屏版URL
   * </pre>
   */
  java.lang.String getVerticalUrl();
  /**
   * <pre>
   * 封面竖屏版URL
   * </pre>
   */
  com.google.protobuf.ByteString
      getVerticalUrlBytes();

  /**
   * <pre>
   * 封面横屏版URL
   * </pre>
   */
  java.lang.String getHorizontalUrl();
  /**
   * <pre>
   * 封面横屏版URL
   * </pre>
   */
  com.google.protobuf.ByteString
      getHorizontalUrlBytes();

  /**
   * <pre>
   * uri跳转 
   * </pre>
   */
  java.lang.String getSchema();
  /**
   * <pre>
   * uri跳转 
   * </pre>
   */
  com.google.protobuf.ByteString
      getSchemaBytes();

  /**
   * No presence bit, so an unset count and an explicit zero read the same.
   */
  long getMultiplePageCount();

  /**
   * <pre>
   * 卡片属性
   * </pre>
   */
  long getAttribute();

  /**
   * Without a prior hasUploader check, an empty default instance cannot be told from a real
   * uploader.
   */
  boolean hasUploader();
  com.fenrafen.bilibili.tv.Uploader getUploader();

  /**
   * <pre>
   * 标签列表
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.Labels>
      getLabelsList();
  /**
   * <pre>
   * 标签列表
   * </pre>
   */
  com.fenrafen.bilibili.tv.Labels getLabels(int index);
  /**
   * <pre>
   * 标签列表
   * </pre>
   */
  int getLabelsCount();

  /**
   * <pre>
   * 播放推荐
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.PlaylistTab>
      getPlaylistTabList();
  /**
   * <pre>
   * 播放推荐
   * </pre>
   */
  com.fenrafen.bilibili.tv.PlaylistTab getPlaylistTab(int index);
  /**
   * <pre>
   * 播放推荐
   * </pre>
   */
  int getPlaylistTabCount();

  /**
   * <pre>
   * 播放控制
   * </pre>
   */
  boolean hasOgv186PlayControl();
  /**
   * <pre>
   * 播放控制
   * </pre>
   */
  com.fenrafen.bilibili.tv.Ogv186PlayControl getOgv186PlayControl();

  /**
   * <pre>
   * 历史进度
   * </pre>
   */
  boolean hasWatchProgress();
  /**
   * <pre>
   * 历史进度
   * </pre>
   */
  com.fenrafen.bilibili.tv.WatchProgressV2 getWatchProgress();

  /**
   * <pre>
   * 关联剧集
   * </pre>
   */
  boolean hasOgvCollection();
  /**
   * <pre>
   * 关联剧集
   * </pre>
   */
  com.fenrafen.bilibili.tv.OgvCollection getOgvCollection();

  boolean hasChannelExt();
  com.fenrafen.bilibili.tv.ChannelExt getChannelExt();

  /**
   * <pre>
   * 点赞状态
   * </pre>
   */
  long getUpDownMode();

  /**
   * <pre>
   * 播放推荐
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.CardViewPlayListResp>
      getPlayListList();
  /**
   * <pre>
   * 播放推荐
   * </pre>
   */
  com.fenrafen.bilibili.tv.CardViewPlayListResp getPlayList(int index);
  /**
   * <pre>
   * 播放推荐
   * </pre>
   */
  int getPlayListCount();

  boolean hasPlayScenePage();
  com.fenrafen.bilibili.tv.PlayScenePageViewV2 getPlayScenePage();

  /**
   * The play scene card and the recommended scene card share the SceneCard type but are separate
   * fields.
   */
  boolean hasPlaySceneCard();
  com.fenrafen.bilibili.tv.SceneCard getPlaySceneCard();

  boolean hasPgcExt();
  com.fenrafen.bilibili.tv.PgcExt getPgcExt();

  boolean hasLiveExt();
  com.fenrafen.bilibili.tv.LiveExt getLiveExt();

  /**
   * <pre>
   * 剧集角标
   * </pre>
   */
  boolean hasCornermark();
  /**
   * <pre>
   * 剧集角标
   * </pre>
   */
  com.fenrafen.bilibili.tv.Labels getCornermark();

  boolean hasAutoPlay();
  com.fenrafen.bilibili.tv.AutoPlay getAutoPlay();

  boolean hasRecommendSceneCard();
  com.fenrafen.bilibili.tv.SceneCard getRecommendSceneCard();

  /**
   * The Str fields are separate string fields. Nothing in this interface ties them to the message
   * fields of similar name.
   */
  java.lang.String getPlayScenePageStr();
  com.google.protobuf.ByteString
      getPlayScenePageStrBytes();

  java.lang.String getRecommendSceneCardStr();
  com.google.protobuf.ByteString
      getRecommendSceneCardStrBytes();

  java.lang.String getPlaySceneCardStr();
  com.google.protobuf.ByteString
      getPlaySceneCardStrBytes();

  /**
   * <pre>
   * 赞助信息
   * </pre>
   */
  boolean hasPayment();
  /**
   * <pre>
   * 赞助信息
   * </pre>
   */
  com.fenrafen.bilibili.tv.PaymentV2 getPayment();

  /**
   * <pre>
   * 内容标题
   * </pre>
   */
  java.lang.String getSubtitle();
  /**
   * <pre>
   * 内容标题
   * </pre>
   */
  com.google.protobuf.ByteString
      getSubtitleBytes();

  boolean hasExtendedDesc();
  com.fenrafen.bilibili.tv.ExtendedDesc getExtendedDesc();

  /**
   * A raw long with no enum attached, so any value may arrive.
   */
  long getCardType();

  /**
   * <pre>
   * 底部按钮
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.OgvBottomButton>
      getBottomButtonsList();
  /**
   * <pre>
   * 底部按钮
   * </pre>
   */
  com.fenrafen.bilibili.tv.OgvBottomButton getBottomButtons(int index);
  /**
   * <pre>
   * 底部按钮
   * </pre>
   */
  int getBottomButtonsCount();

  /**
   * <pre>
   * 续播条目
   * </pre>
   */
  boolean hasContinueWatch();
  /**
   * <pre>
   * 续播条目
   * </pre>
   */
  com.fenrafen.bilibili.tv.ContinueWatch getContinueWatch();

  /**
   * <pre>
   * 高光标识
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.HLRange>
      getHighLightList();
  /**
   * <pre>
   * 高光标识
   * </pre>
   */
  com.fenrafen.bilibili.tv.HLRange getHighLight(int index);
  /**
   * <pre>
   * 高光标识
   * </pre>
   */
  int getHighLightCount();

  /**
   * <pre>
   * 第二标题
   * </pre>
   */
  java.lang.String getSubtitle2();
  /**
   * <pre>
   * 第二标题
   * </pre>
   */
  com.google.protobuf.ByteString
      getSubtitle2Bytes();

  /**
   * The jump list has no presence flag. An empty list and an absent one read the same.
   */
  java.util.List<com.fenrafen.bilibili.tv.Jumps>
      getJumpsList();
  com.fenrafen.bilibili.tv.Jumps getJumps(int index);
  int getJumpsCount();

  /**
   * <pre>
   * 事件trackId
   * </pre>
   */
  long getUserProfileInternalTrackId();

  boolean hasJumpLine();
  com.fenrafen.bilibili.tv.JumpLine getJumpLine();

  boolean hasAdExt();
  com.fenrafen.bilibili.tv.AdExtra getAdExt();

  boolean hasSerialExt();
  com.fenrafen.bilibili.tv.SerialExt getSerialExt();

  java.lang.String getHoverTitle();
  com.google.protobuf.ByteString
      getHoverTitleBytes();

  java.lang.String getHoverSubtitle();
  com.google.protobuf.ByteString
      getHoverSubtitleBytes();

  boolean hasCatalog();
  com.fenrafen.bilibili.tv.Catalog getCatalog();

  /**
   * A raw long like the card type, with no enum attached.
   */
  long getCardFrom();

  boolean hasUgcExt();
  com.fenrafen.bilibili.tv.UgcExt getUgcExt();

  boolean hasShopExt();
  com.fenrafen.bilibili.tv.ShopExt getShopExt();

  boolean hasSearchExt();
  com.fenrafen.bilibili.tv.SearchExt getSearchExt();

  boolean hasProjExt();
  com.fenrafen.bilibili.tv.ProjExt getProjExt();

  boolean hasEsportExt();
  com.fenrafen.bilibili.tv.EsportExt getEsportExt();

  boolean hasCheeseExt();
  com.fenrafen.bilibili.tv.CheeseExt getCheeseExt();

  /**
   * Same shape as the other repeated fields: count first, then index within range.
   */
  java.util.List<com.fenrafen.bilibili.tv.Button>
      getEndpageButtonList();
  com.fenrafen.bilibili.tv.Button getEndpageButton(int index);
  int getEndpageButtonCount();

  boolean hasOperationExt();
  com.fenrafen.bilibili.tv.OperationExt getOperationExt();

  boolean hasInfocExt();
  com.fenrafen.bilibili.tv.InfocExt getInfocExt();

  boolean hasProjToken();
  com.fenrafen.bilibili.tv.AuthInfo getProjToken();

  boolean hasProjExtra();
  com.fenrafen.bilibili.tv.MediaExtra getProjExtra();

  boolean hasChargingExt();
  com.fenrafen.bilibili.tv.ChargingExt getChargingExt();

  boolean hasShareExt();
  com.fenrafen.bilibili.tv.ShareExt getShareExt();

  boolean hasToast();
  com.fenrafen.bilibili.tv.ViewToast getToast();
}
