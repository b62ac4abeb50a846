package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view shared by LiveExt and its Builder. Only live_skip tracks presence: when unset,
 * getLiveSkip returns the default instance, never null. The other fields have no has-method, so an
 * unset field reads as 0 or "" just like one set to that value. Each *Bytes getter returns the
 * UTF-8 encoding.
 */
public interface LiveExtOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>LiveSkipResp live_skip = 1;</code>
   */
  boolean hasLiveSkip();
  /**
   * <code>LiveSkipResp live_skip = 1;</code>
   */
  LiveSkipResp getLiveSkip();

  /**
   * <code>int64 popularity_count = 2;</code>
   */
  long getPopularityCount();

  /**
   * <code>string message = 3;</code>
   */
  String getMessage();
  /**
   * <code>string message = 3;</code>
   */
  ByteString
      getMessageBytes();

  /**
   * <code>int64 status = 4;</code>
   */
  long getStatus();

  /**
   * <code>string live_key = 5;</code>
   */
  String getLiveKey();
  /**
   * <code>string live_key = 5;</code>
   */
  ByteString
      getLiveKeyBytes();

  /**
   * <code>string sub_session_key = 6;</code>
   */
  String getSubSessionKey();
  /**
   * <code>string sub_session_key = 6;</code>
   */
  ByteString
      getSubSessionKeyBytes();

  /**
   * <code>int64 live_type = 7;</code>
   */
  long getLiveType();

  /**
   * <code>string chat_title = 8;</code>
   */
  String getChatTitle();
  /**
   * <code>string chat_title = 8;</code>
   */
  ByteString
      getChatTitleBytes();

  /**
   * <code>string popularity_text = 9;</code>
   */
  String getPopularityText();
  /**
   * <code>string popularity_text = 9;</code>
   */
  ByteString
      getPopularityTextBytes();

  /**
   * <code>int32 end_page_countdown = 10;</code>
   */
  int getEndPageCountdown();

  /**
   * <code>int64 parent_area_id = 11;</code>
   */
  long getParentAreaId();

  /**
   * <code>int64 area_id = 12;</code>
   */
  long getAreaId();

  /**
   * <code>int32 feetype = 13;</code>
   */
  int getFeetype();
}
