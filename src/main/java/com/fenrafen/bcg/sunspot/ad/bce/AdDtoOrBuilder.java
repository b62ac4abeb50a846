/*
 * Read-only accessors implemented by both AdDto and its Builder, so fields can be read from a
 * built message or one in progress.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.MessageLiteOrBuilder;

public interface AdDtoOrBuilder extends
    MessageLiteOrBuilder {

  long getCreativeId();

  String getAdCb();
  com.google.protobuf.ByteString
      getAdCbBytes();

  /**
   * When unset, getExtra returns the default instance, not null; use hasExtra to tell them apart.
   */
  boolean hasExtra();
  AdContentExtraDto getExtra();

  int getCmMark();

  long getTopViewId();

  int getCreativeType();

  int getCardType();

  int getCreativeStyle();

  boolean getIsAd();

  boolean hasCreativeContent();
  CreativeDto getCreativeContent();
}
