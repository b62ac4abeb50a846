package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view implemented by both ExtInfoLBS and its Builder, so code can read either one. An
 * unset string field reads as "" and an unset poiType reads as 0. Each Bytes getter encodes the
 * string as UTF-8 again on every call.
 */
public interface ExtInfoLBSOrBuilder extends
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

  /**
   * <pre>
   * POI类型
   * </pre>
   *
   * <code>int32 poi_type = 4;</code>
   * @return The poiType.
   */
  int getPoiType();
}
