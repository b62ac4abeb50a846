package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both ExtInfoTopic and its Builder. It has the same three string
 * fields as ExtInfoLBSOrBuilder but no poiType. Unset fields read as "", never null.
 */
public interface ExtInfoTopicOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @return The title.
   */
  String getTitle();
  /**
   * <pre>
   * 标题
   * </pre>
   *
   * <code>string title = 1;</code>
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * <pre>
   * URI
   * </pre>
   *
   * <code>string uri = 2;</code>
   * @return The uri.
   */
  String getUri();
  /**
   * <pre>
   * URI
   * </pre>
   *
   * <code>string uri = 2;</code>
   * @return The bytes for uri.
   */
  ByteString
      getUriBytes();

  /**
   * <pre>
   * ICON
   * </pre>
   *
   * <code>string icon = 3;</code>
   * @return The icon.
   */
  String getIcon();
  /**
   * <pre>
   * ICON
   * </pre>
   *
   * <code>string icon = 3;</code>
   * @return The bytes for icon.
   */
  ByteString
      getIconBytes();
}
