/*
 * Read-only accessors shared by LiveSkipResp and its Builder, exposing two strings (also as UTF-8
 * bytes), a long and an int.
 */
package com.fenrafen.bilibili.tv;

public interface LiveSkipRespOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  java.lang.String getEtime();
  com.google.protobuf.ByteString
      getEtimeBytes();

  java.lang.String getCurTime();
  com.google.protobuf.ByteString
      getCurTimeBytes();

  long getContentId();

  int getType();
}
