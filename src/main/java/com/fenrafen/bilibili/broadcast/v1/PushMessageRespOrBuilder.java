package com.fenrafen.bilibili.broadcast.v1;

/**
 * Implemented by both PushMessageResp and its Builder, so these getters read the same on a built
 * message and on one still being built. Each enum field has two getters: the Value form returns
 * the raw wire number unchanged, while the enum form maps any number outside the known constants
 * to UNRECOGNIZED, e.g. biz 7 reads as 7 and UNRECOGNIZED. Each string field's Bytes getter
 * returns its UTF-8 encoding. A field never set reads as 0, an empty string, or enum number 0.
 */
public interface PushMessageRespOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   *旧消息id
   * </pre>
   *
   * <code>int64 old_taskid = 1;</code>
   * @return The oldTaskid.
   */
  long getOldTaskid();

  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   * @return The enum numeric value on the wire for biz.
   */
  int getBizValue();
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Biz biz = 2;</code>
   * @return The biz.
   */
  PushMessageResp.Biz getBiz();

  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   * @return The enum numeric value on the wire for type.
   */
  int getTypeValue();
  /**
   * <code>.bilibili.broadcast.v1.PushMessageResp.Type type = 3;</code>
   * @return The type.
   */
  PushMessageResp.Type getType();

  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   * @return The title.
   */
  java.lang.String getTitle();
  /**
   * <pre>
   *消息标题
   * </pre>
   *
   * <code>string title = 4;</code>
   * @return The bytes for title.
   */
  com.google.protobuf.ByteString
      getTitleBytes();

  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   * @return The summary.
   */
  java.lang.String getSummary();
  /**
   * <pre>
   *消息摘要
   * </pre>
   *
   * <code>string summary = 5;</code>
   * @return The bytes for summary.
   */
  com.google.protobuf.ByteString
      getSummaryBytes();

  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   * @return The img.
   */
  java.lang.String getImg();
  /**
   * <pre>
   *消息图片
   * </pre>
   *
   * <code>string img = 6;</code>
   * @return The bytes for img.
   */
  com.google.protobuf.ByteString
      getImgBytes();

  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   * @return The link.
   */
  java.lang.String getLink();
  /**
   * <pre>
   *消息跳转链接
   * </pre>
   *
   * <code>string link = 7;</code>
   * @return The bytes for link.
   */
  com.google.protobuf.ByteString
      getLinkBytes();

  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   * @return The enum numeric value on the wire for position.
   */
  int getPositionValue();
  /**
   * <pre>
   *消息位置
   * </pre>
   *
   * <code>.bilibili.broadcast.v1.PushMessageResp.Position position = 8;</code>
   * @return The position.
   */
  PushMessageResp.Position getPosition();

  /**
   * <pre>
   *展示时长
   * </pre>
   *
   * <code>int32 duration = 9;</code>
   * @return The duration.
   */
  int getDuration();

  /**
   * <pre>
   *失效时间
   * </pre>
   *
   * <code>int64 expire = 10;</code>
   * @return The expire.
   */
  long getExpire();

  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   * @return The taskid.
   */
  java.lang.String getTaskid();
  /**
   * <pre>
   *消息id
   * </pre>
   *
   * <code>string taskid = 11;</code>
   * @return The bytes for taskid.
   */
  com.google.protobuf.ByteString
      getTaskidBytes();
}
