/*
 * Read-only field accessors that both Page and its Builder implement, so code can read values from
 * a built message or from one still being built through the same type.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

public interface PageOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  long getCid();

  int getPage();

  String getFrom();
  com.google.protobuf.ByteString
      getFromBytes();

  String getPart();
  com.google.protobuf.ByteString
      getPartBytes();

  long getDuration();

  String getVid();
  com.google.protobuf.ByteString
      getVidBytes();

  String getDesc();
  com.google.protobuf.ByteString
      getDescBytes();

  String getWeblink();
  com.google.protobuf.ByteString
      getWeblinkBytes();

  /**
   * Page's getDimension returns the default Dimension rather than null when unset, so hasDimension
   * is the only way to tell an absent dimension apart.
   */
  boolean hasDimension();
  Dimension getDimension();
}
