package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of a stream limit notice: title, message text and jump link. Each string field
 * also has a Bytes getter giving its UTF-8 encoded form.
 */
public interface StreamLimitOrBuilder extends
    MessageLiteOrBuilder {

  /**
   *
   *               标题
   *             
   *
   * @return The title.
   */
  java.lang.String getTitle();
  /**
   *
   *               标题
   *             
   *
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   *
   *               文案
   *             
   *
   * @return The msg.
   */
  java.lang.String getMsg();
  /**
   *
   *               文案
   *             
   *
   * @return The bytes for msg.
   */
  ByteString
      getMsgBytes();

  /**
   *
   *               跳转链接
   *             
   *
   * @return The uri.
   */
  java.lang.String getUri();
  /**
   *
   *               跳转链接
   *             
   *
   * @return The bytes for uri.
   */
  ByteString
      getUriBytes();
}
