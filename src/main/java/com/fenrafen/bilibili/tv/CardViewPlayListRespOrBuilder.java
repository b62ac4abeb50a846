package com.fenrafen.bilibili.tv;

/**
 * Read-only view shared by the message and its builder. Scalar getters return the type default
 * when unset, so zero and unset look the same. Only the play scene module has a presence check.
 * Index getters throw for an index outside 0 to count minus 1. Episode ids come back boxed in the
 * list form, but the index form returns a primitive int.
 */
public interface CardViewPlayListRespOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 语义化模块
   * </pre>
   */
  boolean hasPlaySceneModule();
  /**
   * <pre>
   * 语义化模块
   * </pre>
   */
  SceneModule getPlaySceneModule();

  /**
   * <pre>
   * 分组标识
   * </pre>
   */
  int getGroupId();

  /**
   * <pre>
   * 分组名称
   * </pre>
   */
  java.lang.String getListName();
  /**
   * <pre>
   * 分组名称
   * </pre>
   */
  com.google.protobuf.ByteString
      getListNameBytes();

  /**
   * <pre>
   * 合集ID
   * </pre>
   */
  long getSerialId();

  /**
   * <pre>
   * 合集ID对应的列表
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.CommonCardResp>
      getListCardsList();
  /**
   * <pre>
   * 合集ID对应的列表
   * </pre>
   */
  com.fenrafen.bilibili.tv.CommonCardResp getListCards(int index);
  /**
   * <pre>
   * 合集ID对应的列表
   * </pre>
   */
  int getListCardsCount();

  /**
   * <pre>
   * 合集ID对应的播放ID
   * </pre>
   */
  java.util.List<java.lang.Integer> getEpIdsList();
  /**
   * <pre>
   * 合集ID对应的播放ID
   * </pre>
   */
  int getEpIdsCount();
  /**
   * <pre>
   * 合集ID对应的播放ID
   * </pre>
   */
  int getEpIds(int index);

  /**
   * <pre>
   * 合集类型
   * </pre>
   */
  long getListType();

  /**
   * <pre>
   * 关注数量
   * </pre>
   */
  long getListFollowed();

  /**
   * <pre>
   * 更新时间
   * </pre>
   */
  java.lang.String getUpdateTime();
  /**
   * <pre>
   * 更新时间
   * </pre>
   */
  com.google.protobuf.ByteString
      getUpdateTimeBytes();

  /**
   * <pre>
   * 语义化播放类型
   * </pre>
   */
  java.lang.String getPlaySceneModuleStr();
  /**
   * <pre>
   * 语义化播放类型
   * </pre>
   */
  com.google.protobuf.ByteString
      getPlaySceneModuleStrBytes();

  /**
   * <pre>
   * 集合ID相关若干信息
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.OrderId>
      getOrderIdsList();
  /**
   * <pre>
   * 集合ID相关若干信息
   * </pre>
   */
  com.fenrafen.bilibili.tv.OrderId getOrderIds(int index);
  /**
   * <pre>
   * 集合ID相关若干信息
   * </pre>
   */
  int getOrderIdsCount();

  /**
   * <pre>
   * 垂直方向榜单
   * </pre>
   */
  java.util.List<com.fenrafen.bilibili.tv.VerticalRankCards>
      getRankCardsList();
  /**
   * <pre>
   * 垂直方向榜单
   * </pre>
   */
  com.fenrafen.bilibili.tv.VerticalRankCards getRankCards(int index);
  /**
   * <pre>
   * 垂直方向榜单
   * </pre>
   */
  int getRankCardsCount();
}
