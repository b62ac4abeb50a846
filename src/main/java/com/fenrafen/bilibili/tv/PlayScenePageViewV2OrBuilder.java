package com.fenrafen.bilibili.tv;

/**
 * Read-only view shared by the message and its Builder, so callers can read fields from either one
 * without building. String getters never return null when the message was built through the shown
 * setters: the constructor starts every string at "", setters reject null, and clearing restores
 * the default. The int64 getters return 0 when unset. Each string getter has a Bytes twin that
 * re-encodes the current value as UTF-8 on every call.
 */
public interface PlayScenePageViewV2OrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   * @return The pageType.
   */
  String getPageType();
  /**
   * <pre>
   * 页面类型
   * </pre>
   *
   * <code>string page_type = 1;</code>
   * @return The bytes for pageType.
   */
  com.google.protobuf.ByteString
      getPageTypeBytes();

  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   * @return The pageEntity.
   */
  String getPageEntity();
  /**
   * <pre>
   * 页面实体
   * </pre>
   *
   * <code>string page_entity = 2;</code>
   * @return The bytes for pageEntity.
   */
  com.google.protobuf.ByteString
      getPageEntityBytes();

  /**
   * <pre>
   * 页面实体ID
   * </pre>
   *
   * <code>int64 page_entity_id = 3;</code>
   * @return The pageEntityId.
   */
  long getPageEntityId();

  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   * @return The pageEntityName.
   */
  String getPageEntityName();
  /**
   * <pre>
   * 页面实体名称
   * </pre>
   *
   * <code>string page_entity_name = 4;</code>
   * @return The bytes for pageEntityName.
   */
  com.google.protobuf.ByteString
      getPageEntityNameBytes();

  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   * @return The traceId.
   */
  String getTraceId();
  /**
   * <pre>
   * 追踪ID
   * </pre>
   *
   * <code>string trace_id = 5;</code>
   * @return The bytes for traceId.
   */
  com.google.protobuf.ByteString
      getTraceIdBytes();

  /**
   * <pre>
   * 页面主卡类型
   * </pre>
   *
   * <code>int64 page_main_card_type = 6;</code>
   * @return The pageMainCardType.
   */
  long getPageMainCardType();

  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   * @return The pageMainCardEntity.
   */
  String getPageMainCardEntity();
  /**
   * <pre>
   * 页面主卡实体
   * </pre>
   *
   * <code>string page_main_card_entity = 7;</code>
   * @return The bytes for pageMainCardEntity.
   */
  com.google.protobuf.ByteString
      getPageMainCardEntityBytes();

  /**
   * <pre>
   * 页面主卡实体ID
   * </pre>
   *
   * <code>int64 page_main_card_entity_id = 8;</code>
   * @return The pageMainCardEntityId.
   */
  long getPageMainCardEntityId();

  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   * @return The pageMainCardEntityName.
   */
  String getPageMainCardEntityName();
  /**
   * <pre>
   * 页面主卡实体名称
   * </pre>
   *
   * <code>string page_main_card_entity_name = 9;</code>
   * @return The bytes for pageMainCardEntityName.
   */
  com.google.protobuf.ByteString
      getPageMainCardEntityNameBytes();

  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   * @return The pageMainCardEntityParams.
   */
  String getPageMainCardEntityParams();
  /**
   * <pre>
   * 页面主卡实体参数
   * </pre>
   *
   * <code>string page_main_card_entity_params = 10;</code>
   * @return The bytes for pageMainCardEntityParams.
   */
  com.google.protobuf.ByteString
      getPageMainCardEntityParamsBytes();
}
