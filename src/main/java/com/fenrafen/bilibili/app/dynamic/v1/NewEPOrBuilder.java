package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by NewEP and its Builder. id has no presence check, so 0 means unset. Bytes
 * getters re-encode UTF-8 on each call.
 */
public interface NewEPOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>int32 id = 1;</code>
   * @return The id.
   */
  int getId();

  /**
   * <code>string index_show = 2;</code>
   * @return The indexShow.
   */
  String getIndexShow();
  /**
   * <code>string index_show = 2;</code>
   * @return The bytes for indexShow.
   */
  ByteString
      getIndexShowBytes();

  /**
   * <code>string cover = 3;</code>
   * @return The cover.
   */
  String getCover();
  /**
   * <code>string cover = 3;</code>
   * @return The bytes for cover.
   */
  ByteString
      getCoverBytes();
}
