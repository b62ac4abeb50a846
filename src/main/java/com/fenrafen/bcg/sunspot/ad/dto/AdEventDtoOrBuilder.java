package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * getAdId never returns null: the default is "" and null is rejected on set. getAdIdBytes
 * re-encodes it as UTF-8 on every call.
 */
public interface AdEventDtoOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   * @return The adId.
   */
  String getAdId();
  /**
   * <pre>
   * 广告id
   * </pre>
   *
   * <code>string ad_id = 1;</code>
   * @return The bytes for adId.
   */
  com.google.protobuf.ByteString
      getAdIdBytes();

  /**
   * <pre>
   * 上报次数
   * </pre>
   *
   * <code>int32 count = 2;</code>
   * @return The count.
   */
  int getCount();
}
