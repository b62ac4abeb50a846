package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.CardViewPlayListResp}
 */
public final class CardViewPlayListResp extends
        GeneratedMessageLite<CardViewPlayListResp, CardViewPlayListResp.Builder>
    implements CardViewPlayListRespOrBuilder {
  private CardViewPlayListResp() {
    listName_ = "";
    listCards_ = emptyProtobufList();
    updateTime_ = "";
    epIds_ = emptyIntList();
    playSceneModuleStr_ = "";
    orderIds_ = emptyProtobufList();
    rankCards_ = emptyProtobufList();
  }
  public static final int LIST_NAME_FIELD_NUMBER = 1;
  private java.lang.String listName_;
  /**
   * <code>string list_name = 1[json_name = "listName"];</code>
   * @return The listName.
   */
  @java.lang.Override
  public java.lang.String getListName() {
    return listName_;
  }
  /**
   * <code>string list_name = 1[json_name = "listName"];</code>
   * @return The bytes for listName.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getListNameBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(listName_);
  }
  /**
   * <code>string list_name = 1[json_name = "listName"];</code>
   * @param value The listName to set.
   */
  private void setListName(
      java.lang.String value) {
    value.getClass();
  
    listName_ = value;
  }
  /**
   * <code>string list_name = 1[json_name = "listName"];</code>
   */
  private void clearListName() {
    
    listName_ = getDefaultInstance().getListName();
  }
  /**
   * <code>string list_name = 1[json_name = "listName"];</code>
   * @param value The bytes for listName to set.
   */
  private void setListNameBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    listName_ = value.toStringUtf8();
    
  }

  public static final int LIST_TYPE_FIELD_NUMBER = 2;
  private long listType_;
  /**
   * <code>int64 list_type = 2[json_name = "listType"];</code>
   * @return The listType.
   */
  @java.lang.Override
  public long getListType() {
    return listType_;
  }
  /**
   * <code>int64 list_type = 2[json_name = "listType"];</code>
   * @param value The listType to set.
   */
  private void setListType(long value) {
    
    listType_ = value;
  }
  /**
   * <code>int64 list_type = 2[json_name = "listType"];</code>
   */
  private void clearListType() {
    
    listType_ = 0L;
  }

  public static final int LIST_CARDS_FIELD_NUMBER = 3;
  private com.google.protobuf.Internal.ProtobufList<CommonCardResp> listCards_;
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  @java.lang.Override
  public java.util.List<CommonCardResp> getListCardsList() {
    return listCards_;
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  public java.util.List<? extends CommonCardRespOrBuilder> 
      getListCardsOrBuilderList() {
    return listCards_;
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  @java.lang.Override
  public int getListCardsCount() {
    return listCards_.size();
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  @java.lang.Override
  public CommonCardResp getListCards(int index) {
    return listCards_.get(index);
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  public CommonCardRespOrBuilder getListCardsOrBuilder(
      int index) {
    return listCards_.get(index);
  }
  private void ensureListCardsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<CommonCardResp> tmp = listCards_;
    if (!tmp.isModifiable()) {
      listCards_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  private void setListCards(
      int index, CommonCardResp value) {
    value.getClass();
    ensureListCardsIsMutable();
    listCards_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  private void addListCards(CommonCardResp value) {
    value.getClass();
    ensureListCardsIsMutable();
    listCards_.add(value);
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  private void addListCards(
      int index, CommonCardResp value) {
    value.getClass();
    ensureListCardsIsMutable();
    listCards_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  private void addAllListCards(
      java.lang.Iterable<? extends CommonCardResp> values) {
    ensureListCardsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, listCards_);
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  private void clearListCards() {
    listCards_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
   */
  private void removeListCards(int index) {
    ensureListCardsIsMutable();
    listCards_.remove(index);
  }

  public static final int GROUP_ID_FIELD_NUMBER = 4;
  private int groupId_;
  /**
   * <code>int32 group_id = 4[json_name = "groupId"];</code>
   * @return The groupId.
   */
  @java.lang.Override
  public int getGroupId() {
    return groupId_;
  }
  /**
   * <code>int32 group_id = 4[json_name = "groupId"];</code>
   * @param value The groupId to set.
   */
  private void setGroupId(int value) {
    
    groupId_ = value;
  }
  /**
   * <code>int32 group_id = 4[json_name = "groupId"];</code>
   */
  private void clearGroupId() {
    
    groupId_ = 0;
  }

  public static final int UPDATE_TIME_FIELD_NUMBER = 5;
  private java.lang.String updateTime_;
  /**
   * <code>string update_time = 5[json_name = "updateTime"];</code>
   * @return The updateTime.
   */
  @java.lang.Override
  public java.lang.String getUpdateTime() {
    return updateTime_;
  }
  /**
   * <code>string update_time = 5[json_name = "updateTime"];</code>
   * @return The bytes for updateTime.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getUpdateTimeBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(updateTime_);
  }
  /**
   * <code>string update_time = 5[json_name = "updateTime"];</code>
   * @param value The updateTime to set.
   */
  private void setUpdateTime(
      java.lang.String value) {
    value.getClass();
  
    updateTime_ = value;
  }
  /**
   * <code>string update_time = 5[json_name = "updateTime"];</code>
   */
  private void clearUpdateTime() {
    
    updateTime_ = getDefaultInstance().getUpdateTime();
  }
  /**
   * <code>string update_time = 5[json_name = "updateTime"];</code>
   * @param value The bytes for updateTime to set.
   */
  private void setUpdateTimeBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    updateTime_ = value.toStringUtf8();
    
  }

  public static final int SERIAL_ID_FIELD_NUMBER = 6;
  private long serialId_;
  /**
   * <code>int64 serial_id = 6[json_name = "serialId"];</code>
   * @return The serialId.
   */
  @java.lang.Override
  public long getSerialId() {
    return serialId_;
  }
  /**
   * <code>int64 serial_id = 6[json_name = "serialId"];</code>
   * @param value The serialId to set.
   */
  private void setSerialId(long value) {
    
    serialId_ = value;
  }
  /**
   * <code>int64 serial_id = 6[json_name = "serialId"];</code>
   */
  private void clearSerialId() {
    
    serialId_ = 0L;
  }

  public static final int LIST_FOLLOWED_FIELD_NUMBER = 7;
  private long listFollowed_;
  /**
   * <code>int64 list_followed = 7[json_name = "listFollowed"];</code>
   * @return The listFollowed.
   */
  @java.lang.Override
  public long getListFollowed() {
    return listFollowed_;
  }
  /**
   * <code>int64 list_followed = 7[json_name = "listFollowed"];</code>
   * @param value The listFollowed to set.
   */
  private void setListFollowed(long value) {
    
    listFollowed_ = value;
  }
  /**
   * <code>int64 list_followed = 7[json_name = "listFollowed"];</code>
   */
  private void clearListFollowed() {
    
    listFollowed_ = 0L;
  }

  public static final int EP_IDS_FIELD_NUMBER = 8;
  private com.google.protobuf.Internal.IntList epIds_;
  private int epIdsMemoizedSerializedSize = -1;
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   * @return A list containing the epIds.
   */
  @java.lang.Override
  public java.util.List<java.lang.Integer>
      getEpIdsList() {
    return epIds_;
  }
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   * @return The count of epIds.
   */
  @java.lang.Override
  public int getEpIdsCount() {
    return epIds_.size();
  }
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   * @param index The index of the element to return.
   * @return The epIds at the given index.
   */
  @java.lang.Override
  public int getEpIds(int index) {
    return epIds_.getInt(index);
  }
  private void ensureEpIdsIsMutable() {
    com.google.protobuf.Internal.IntList tmp = epIds_;
    if (!tmp.isModifiable()) {
      epIds_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   * @param index The index to set the value at.
   * @param value The epIds to set.
   */
  private void setEpIds(
      int index, int value) {
    ensureEpIdsIsMutable();
    epIds_.setInt(index, value);
  }
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   * @param value The epIds to add.
   */
  private void addEpIds(int value) {
    ensureEpIdsIsMutable();
    epIds_.addInt(value);
  }
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   * @param values The epIds to add.
   */
  private void addAllEpIds(
      java.lang.Iterable<? extends java.lang.Integer> values) {
    ensureEpIdsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, epIds_);
  }
  /**
   * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
   */
  private void clearEpIds() {
    epIds_ = emptyIntList();
  }

  public static final int PLAY_SCENE_MODULE_FIELD_NUMBER = 9;
  private SceneModule playSceneModule_;
  /**
   * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
   */
  @java.lang.Override
  public boolean hasPlaySceneModule() {
    return playSceneModule_ != null;
  }
  /**
   * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
   */
  @java.lang.Override
  public SceneModule getPlaySceneModule() {
    return playSceneModule_ == null ? SceneModule.getDefaultInstance() : playSceneModule_;
  }
  /**
   * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
   */
  private void setPlaySceneModule(SceneModule value) {
    value.getClass();
  playSceneModule_ = value;
    
    }
  /**
   * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
   */
  @java.lang.SuppressWarnings({"ReferenceEquality"})
  private void mergePlaySceneModule(SceneModule value) {
    value.getClass();
  if (playSceneModule_ != null &&
        playSceneModule_ != SceneModule.getDefaultInstance()) {
      playSceneModule_ =
        SceneModule.newBuilder(playSceneModule_).mergeFrom(value).buildPartial();
    } else {
      playSceneModule_ = value;
    }
    
  }
  /**
   * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
   */
  private void clearPlaySceneModule() {  playSceneModule_ = null;
    
  }

  public static final int PLAY_SCENE_MODULE_STR_FIELD_NUMBER = 10;
  private java.lang.String playSceneModuleStr_;
  /**
   * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
   * @return The playSceneModuleStr.
   */
  @java.lang.Override
  public java.lang.String getPlaySceneModuleStr() {
    return playSceneModuleStr_;
  }
  /**
   * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
   * @return The bytes for playSceneModuleStr.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getPlaySceneModuleStrBytes() {
    return com.google.protobuf.ByteString.copyFromUtf8(playSceneModuleStr_);
  }
  /**
   * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
   * @param value The playSceneModuleStr to set.
   */
  private void setPlaySceneModuleStr(
      java.lang.String value) {
    value.getClass();
  
    playSceneModuleStr_ = value;
  }
  /**
   * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
   */
  private void clearPlaySceneModuleStr() {
    
    playSceneModuleStr_ = getDefaultInstance().getPlaySceneModuleStr();
  }
  /**
   * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
   * @param value The bytes for playSceneModuleStr to set.
   */
  private void setPlaySceneModuleStrBytes(
      com.google.protobuf.ByteString value) {
    checkByteStringIsUtf8(value);
    playSceneModuleStr_ = value.toStringUtf8();
    
  }

  public static final int ORDER_IDS_FIELD_NUMBER = 11;
  private com.google.protobuf.Internal.ProtobufList<OrderId> orderIds_;
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  @java.lang.Override
  public java.util.List<OrderId> getOrderIdsList() {
    return orderIds_;
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  public java.util.List<? extends OrderIdOrBuilder> 
      getOrderIdsOrBuilderList() {
    return orderIds_;
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  @java.lang.Override
  public int getOrderIdsCount() {
    return orderIds_.size();
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  @java.lang.Override
  public OrderId getOrderIds(int index) {
    return orderIds_.get(index);
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  public OrderIdOrBuilder getOrderIdsOrBuilder(
      int index) {
    return orderIds_.get(index);
  }
  private void ensureOrderIdsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<OrderId> tmp = orderIds_;
    if (!tmp.isModifiable()) {
      orderIds_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  private void setOrderIds(
      int index, OrderId value) {
    value.getClass();
    ensureOrderIdsIsMutable();
    orderIds_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  private void addOrderIds(OrderId value) {
    value.getClass();
    ensureOrderIdsIsMutable();
    orderIds_.add(value);
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  private void addOrderIds(
      int index, OrderId value) {
    value.getClass();
    ensureOrderIdsIsMutable();
    orderIds_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  private void addAllOrderIds(
      java.lang.Iterable<? extends OrderId> values) {
    ensureOrderIdsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, orderIds_);
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  private void clearOrderIds() {
    orderIds_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
   */
  private void removeOrderIds(int index) {
    ensureOrderIdsIsMutable();
    orderIds_.remove(index);
  }

  public static final int RANK_CARDS_FIELD_NUMBER = 12;
  private com.google.protobuf.Internal.ProtobufList<VerticalRankCards> rankCards_;
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  @java.lang.Override
  public java.util.List<VerticalRankCards> getRankCardsList() {
    return rankCards_;
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  public java.util.List<? extends VerticalRankCardsOrBuilder> 
      getRankCardsOrBuilderList() {
    return rankCards_;
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  @java.lang.Override
  public int getRankCardsCount() {
    return rankCards_.size();
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  @java.lang.Override
  public VerticalRankCards getRankCards(int index) {
    return rankCards_.get(index);
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  public VerticalRankCardsOrBuilder getRankCardsOrBuilder(
      int index) {
    return rankCards_.get(index);
  }
  private void ensureRankCardsIsMutable() {
    com.google.protobuf.Internal.ProtobufList<VerticalRankCards> tmp = rankCards_;
    if (!tmp.isModifiable()) {
      rankCards_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  private void setRankCards(
      int index, VerticalRankCards value) {
    value.getClass();
    ensureRankCardsIsMutable();
    rankCards_.set(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  private void addRankCards(VerticalRankCards value) {
    value.getClass();
    ensureRankCardsIsMutable();
    rankCards_.add(value);
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  private void addRankCards(
      int index, VerticalRankCards value) {
    value.getClass();
    ensureRankCardsIsMutable();
    rankCards_.add(index, value);
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  private void addAllRankCards(
      java.lang.Iterable<? extends VerticalRankCards> values) {
    ensureRankCardsIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, rankCards_);
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  private void clearRankCards() {
    rankCards_ = emptyProtobufList();
  }
  /**
   * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
   */
  private void removeRankCards(int index) {
    ensureRankCardsIsMutable();
    rankCards_.remove(index);
  }

  public static CardViewPlayListResp parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardViewPlayListResp parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardViewPlayListResp parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardViewPlayListResp parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardViewPlayListResp parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static CardViewPlayListResp parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static CardViewPlayListResp parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CardViewPlayListResp parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardViewPlayListResp parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static CardViewPlayListResp parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static CardViewPlayListResp parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static CardViewPlayListResp parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(CardViewPlayListResp prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Protobuf type {@code com.fenrafen.bilibili.tv.CardViewPlayListResp}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CardViewPlayListResp, Builder> implements
      // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.tv.CardViewPlayListResp)
      CardViewPlayListRespOrBuilder {
    // Construct using com.fenrafen.bilibili.tv.CardViewPlayListResp.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>string list_name = 1[json_name = "listName"];</code>
     * @return The listName.
     */
    @java.lang.Override
    public java.lang.String getListName() {
      return instance.getListName();
    }
    /**
     * <code>string list_name = 1[json_name = "listName"];</code>
     * @return The bytes for listName.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getListNameBytes() {
      return instance.getListNameBytes();
    }
    /**
     * <code>string list_name = 1[json_name = "listName"];</code>
     * @param value The listName to set.
     * @return This builder for chaining.
     */
    public Builder setListName(
        java.lang.String value) {
      copyOnWrite();
      instance.setListName(value);
      return this;
    }
    /**
     * <code>string list_name = 1[json_name = "listName"];</code>
     * @return This builder for chaining.
     */
    public Builder clearListName() {
      copyOnWrite();
      instance.clearListName();
      return this;
    }
    /**
     * <code>string list_name = 1[json_name = "listName"];</code>
     * @param value The bytes for listName to set.
     * @return This builder for chaining.
     */
    public Builder setListNameBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setListNameBytes(value);
      return this;
    }

    /**
     * <code>int64 list_type = 2[json_name = "listType"];</code>
     * @return The listType.
     */
    @java.lang.Override
    public long getListType() {
      return instance.getListType();
    }
    /**
     * <code>int64 list_type = 2[json_name = "listType"];</code>
     * @param value The listType to set.
     * @return This builder for chaining.
     */
    public Builder setListType(long value) {
      copyOnWrite();
      instance.setListType(value);
      return this;
    }
    /**
     * <code>int64 list_type = 2[json_name = "listType"];</code>
     * @return This builder for chaining.
     */
    public Builder clearListType() {
      copyOnWrite();
      instance.clearListType();
      return this;
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    @java.lang.Override
    public java.util.List<CommonCardResp> getListCardsList() {
      return java.util.Collections.unmodifiableList(
          instance.getListCardsList());
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    @java.lang.Override
    public int getListCardsCount() {
      return instance.getListCardsCount();
    }/**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    @java.lang.Override
    public CommonCardResp getListCards(int index) {
      return instance.getListCards(index);
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder setListCards(
        int index, CommonCardResp value) {
      copyOnWrite();
      instance.setListCards(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder setListCards(
        int index, CommonCardResp.Builder builderForValue) {
      copyOnWrite();
      instance.setListCards(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder addListCards(CommonCardResp value) {
      copyOnWrite();
      instance.addListCards(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder addListCards(
        int index, CommonCardResp value) {
      copyOnWrite();
      instance.addListCards(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder addListCards(
        CommonCardResp.Builder builderForValue) {
      copyOnWrite();
      instance.addListCards(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder addListCards(
        int index, CommonCardResp.Builder builderForValue) {
      copyOnWrite();
      instance.addListCards(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder addAllListCards(
        java.lang.Iterable<? extends CommonCardResp> values) {
      copyOnWrite();
      instance.addAllListCards(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder clearListCards() {
      copyOnWrite();
      instance.clearListCards();
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.CommonCardResp list_cards = 3[json_name = "listCards"];</code>
     */
    public Builder removeListCards(int index) {
      copyOnWrite();
      instance.removeListCards(index);
      return this;
    }

    /**
     * <code>int32 group_id = 4[json_name = "groupId"];</code>
     * @return The groupId.
     */
    @java.lang.Override
    public int getGroupId() {
      return instance.getGroupId();
    }
    /**
     * <code>int32 group_id = 4[json_name = "groupId"];</code>
     * @param value The groupId to set.
     * @return This builder for chaining.
     */
    public Builder setGroupId(int value) {
      copyOnWrite();
      instance.setGroupId(value);
      return this;
    }
    /**
     * <code>int32 group_id = 4[json_name = "groupId"];</code>
     * @return This builder for chaining.
     */
    public Builder clearGroupId() {
      copyOnWrite();
      instance.clearGroupId();
      return this;
    }

    /**
     * <code>string update_time = 5[json_name = "updateTime"];</code>
     * @return The updateTime.
     */
    @java.lang.Override
    public java.lang.String getUpdateTime() {
      return instance.getUpdateTime();
    }
    /**
     * <code>string update_time = 5[json_name = "updateTime"];</code>
     * @return The bytes for updateTime.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getUpdateTimeBytes() {
      return instance.getUpdateTimeBytes();
    }
    /**
     * <code>string update_time = 5[json_name = "updateTime"];</code>
     * @param value The updateTime to set.
     * @return This builder for chaining.
     */
    public Builder setUpdateTime(
        java.lang.String value) {
      copyOnWrite();
      instance.setUpdateTime(value);
      return this;
    }
    /**
     * <code>string update_time = 5[json_name = "updateTime"];</code>
     * @return This builder for chaining.
     */
    public Builder clearUpdateTime() {
      copyOnWrite();
      instance.clearUpdateTime();
      return this;
    }
    /**
     * <code>string update_time = 5[json_name = "updateTime"];</code>
     * @param value The bytes for updateTime to set.
     * @return This builder for chaining.
     */
    public Builder setUpdateTimeBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setUpdateTimeBytes(value);
      return this;
    }

    /**
     * <code>int64 serial_id = 6[json_name = "serialId"];</code>
     * @return The serialId.
     */
    @java.lang.Override
    public long getSerialId() {
      return instance.getSerialId();
    }
    /**
     * <code>int64 serial_id = 6[json_name = "serialId"];</code>
     * @param value The serialId to set.
     * @return This builder for chaining.
     */
    public Builder setSerialId(long value) {
      copyOnWrite();
      instance.setSerialId(value);
      return this;
    }
    /**
     * <code>int64 serial_id = 6[json_name = "serialId"];</code>
     * @return This builder for chaining.
     */
    public Builder clearSerialId() {
      copyOnWrite();
      instance.clearSerialId();
      return this;
    }

    /**
     * <code>int64 list_followed = 7[json_name = "listFollowed"];</code>
     * @return The listFollowed.
     */
    @java.lang.Override
    public long getListFollowed() {
      return instance.getListFollowed();
    }
    /**
     * <code>int64 list_followed = 7[json_name = "listFollowed"];</code>
     * @param value The listFollowed to set.
     * @return This builder for chaining.
     */
    public Builder setListFollowed(long value) {
      copyOnWrite();
      instance.setListFollowed(value);
      return this;
    }
    /**
     * <code>int64 list_followed = 7[json_name = "listFollowed"];</code>
     * @return This builder for chaining.
     */
    public Builder clearListFollowed() {
      copyOnWrite();
      instance.clearListFollowed();
      return this;
    }

    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @return A list containing the epIds.
     */
    @java.lang.Override
    public java.util.List<java.lang.Integer>
        getEpIdsList() {
      return java.util.Collections.unmodifiableList(
          instance.getEpIdsList());
    }
    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @return The count of epIds.
     */
    @java.lang.Override
    public int getEpIdsCount() {
      return instance.getEpIdsCount();
    }
    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @param index The index of the element to return.
     * @return The epIds at the given index.
     */
    @java.lang.Override
    public int getEpIds(int index) {
      return instance.getEpIds(index);
    }
    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @param index The index to set the value at.
     * @param value The epIds to set.
     * @return This builder for chaining.
     */
    public Builder setEpIds(
        int index, int value) {
      copyOnWrite();
      instance.setEpIds(index, value);
      return this;
    }
    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @param value The epIds to add.
     * @return This builder for chaining.
     */
    public Builder addEpIds(int value) {
      copyOnWrite();
      instance.addEpIds(value);
      return this;
    }
    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @param values The epIds to add.
     * @return This builder for chaining.
     */
    public Builder addAllEpIds(
        java.lang.Iterable<? extends java.lang.Integer> values) {
      copyOnWrite();
      instance.addAllEpIds(values);
      return this;
    }
    /**
     * <code>repeated int32 ep_ids = 8[json_name = "epIds"];</code>
     * @return This builder for chaining.
     */
    public Builder clearEpIds() {
      copyOnWrite();
      instance.clearEpIds();
      return this;
    }

    /**
     * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
     */
    @java.lang.Override
    public boolean hasPlaySceneModule() {
      return instance.hasPlaySceneModule();
    }
    /**
     * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
     */
    @java.lang.Override
    public SceneModule getPlaySceneModule() {
      return instance.getPlaySceneModule();
    }
    /**
     * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
     */
    public Builder setPlaySceneModule(SceneModule value) {
      copyOnWrite();
      instance.setPlaySceneModule(value);
      return this;
      }
    /**
     * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
     */
    public Builder setPlaySceneModule(
        SceneModule.Builder builderForValue) {
      copyOnWrite();
      instance.setPlaySceneModule(builderForValue.build());
      return this;
    }
    /**
     * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
     */
    public Builder mergePlaySceneModule(SceneModule value) {
      copyOnWrite();
      instance.mergePlaySceneModule(value);
      return this;
    }
    /**
     * <code>.bilibili.tv.SceneModule play_scene_module = 9[json_name = "playSceneModule"];</code>
     */
    public Builder clearPlaySceneModule() {  copyOnWrite();
      instance.clearPlaySceneModule();
      return this;
    }

    /**
     * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
     * @return The playSceneModuleStr.
     */
    @java.lang.Override
    public java.lang.String getPlaySceneModuleStr() {
      return instance.getPlaySceneModuleStr();
    }
    /**
     * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
     * @return The bytes for playSceneModuleStr.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getPlaySceneModuleStrBytes() {
      return instance.getPlaySceneModuleStrBytes();
    }
    /**
     * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
     * @param value The playSceneModuleStr to set.
     * @return This builder for chaining.
     */
    public Builder setPlaySceneModuleStr(
        java.lang.String value) {
      copyOnWrite();
      instance.setPlaySceneModuleStr(value);
      return this;
    }
    /**
     * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
     * @return This builder for chaining.
     */
    public Builder clearPlaySceneModuleStr() {
      copyOnWrite();
      instance.clearPlaySceneModuleStr();
      return this;
    }
    /**
     * <code>string play_scene_module_str = 10[json_name = "playSceneModuleStr"];</code>
     * @param value The bytes for playSceneModuleStr to set.
     * @return This builder for chaining.
     */
    public Builder setPlaySceneModuleStrBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setPlaySceneModuleStrBytes(value);
      return this;
    }

    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    @java.lang.Override
    public java.util.List<OrderId> getOrderIdsList() {
      return java.util.Collections.unmodifiableList(
          instance.getOrderIdsList());
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    @java.lang.Override
    public int getOrderIdsCount() {
      return instance.getOrderIdsCount();
    }/**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    @java.lang.Override
    public OrderId getOrderIds(int index) {
      return instance.getOrderIds(index);
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder setOrderIds(
        int index, OrderId value) {
      copyOnWrite();
      instance.setOrderIds(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder setOrderIds(
        int index, OrderId.Builder builderForValue) {
      copyOnWrite();
      instance.setOrderIds(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder addOrderIds(OrderId value) {
      copyOnWrite();
      instance.addOrderIds(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder addOrderIds(
        int index, OrderId value) {
      copyOnWrite();
      instance.addOrderIds(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder addOrderIds(
        OrderId.Builder builderForValue) {
      copyOnWrite();
      instance.addOrderIds(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder addOrderIds(
        int index, OrderId.Builder builderForValue) {
      copyOnWrite();
      instance.addOrderIds(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder addAllOrderIds(
        java.lang.Iterable<? extends OrderId> values) {
      copyOnWrite();
      instance.addAllOrderIds(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder clearOrderIds() {
      copyOnWrite();
      instance.clearOrderIds();
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.OrderId order_ids = 11[json_name = "orderIds"];</code>
     */
    public Builder removeOrderIds(int index) {
      copyOnWrite();
      instance.removeOrderIds(index);
      return this;
    }

    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    @java.lang.Override
    public java.util.List<VerticalRankCards> getRankCardsList() {
      return java.util.Collections.unmodifiableList(
          instance.getRankCardsList());
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    @java.lang.Override
    public int getRankCardsCount() {
      return instance.getRankCardsCount();
    }/**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    @java.lang.Override
    public VerticalRankCards getRankCards(int index) {
      return instance.getRankCards(index);
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder setRankCards(
        int index, VerticalRankCards value) {
      copyOnWrite();
      instance.setRankCards(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder setRankCards(
        int index, VerticalRankCards.Builder builderForValue) {
      copyOnWrite();
      instance.setRankCards(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder addRankCards(VerticalRankCards value) {
      copyOnWrite();
      instance.addRankCards(value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder addRankCards(
        int index, VerticalRankCards value) {
      copyOnWrite();
      instance.addRankCards(index, value);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder addRankCards(
        VerticalRankCards.Builder builderForValue) {
      copyOnWrite();
      instance.addRankCards(builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder addRankCards(
        int index, VerticalRankCards.Builder builderForValue) {
      copyOnWrite();
      instance.addRankCards(index,
          builderForValue.build());
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder addAllRankCards(
        java.lang.Iterable<? extends VerticalRankCards> values) {
      copyOnWrite();
      instance.addAllRankCards(values);
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder clearRankCards() {
      copyOnWrite();
      instance.clearRankCards();
      return this;
    }
    /**
     * <code>repeated .bilibili.tv.VerticalRankCards rank_cards = 12[json_name = "rankCards"];</code>
     */
    public Builder removeRankCards(int index) {
      copyOnWrite();
      instance.removeRankCards(index);
      return this;
    }

    // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.tv.CardViewPlayListResp)
  }
  @java.lang.Override
  @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CardViewPlayListResp();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "listName_",
            "listType_",
            "listCards_",
            CommonCardResp.class,
            "groupId_",
            "updateTime_",
            "serialId_",
            "listFollowed_",
            "epIds_",
            "playSceneModule_",
            "playSceneModuleStr_",
            "orderIds_",
            OrderId.class,
            "rankCards_",
            VerticalRankCards.class,
          };
          String info =
              "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0004\u0000\u0001Ȉ\u0002\u0002\u0003\u001b\u0004\u0004" +
              "\u0005Ȉ\u0006\u0002\u0007\u0002\b'\t\t\nȈ\u000b\u001b\f\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<CardViewPlayListResp> parser = PARSER;
        if (parser == null) {
          synchronized (CardViewPlayListResp.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<CardViewPlayListResp>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.tv.CardViewPlayListResp)
  private static final CardViewPlayListResp DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CardViewPlayListResp();
    GeneratedMessageLite.registerDefaultInstance(
      CardViewPlayListResp.class, DEFAULT_INSTANCE);
  }

  public static CardViewPlayListResp getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CardViewPlayListResp> PARSER;

  public static com.google.protobuf.Parser<CardViewPlayListResp> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
