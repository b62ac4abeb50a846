package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both UpgradeButton and its Builder. The Bytes getters there re-encode the string
 * as UTF-8 on every call.
 */
public interface UpgradeButtonOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>string title = 1;</code>
   * @return The title.
   */
  String getTitle();
  /**
   * <code>string title = 1;</code>
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * <code>string link = 2;</code>
   * @return The link.
   */
  String getLink();
  /**
   * <code>string link = 2;</code>
   * @return The bytes for link.
   */
  ByteString
      getLinkBytes();
}
