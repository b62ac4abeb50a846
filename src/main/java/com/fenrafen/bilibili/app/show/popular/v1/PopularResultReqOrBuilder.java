/*
 * Read-only accessors for a protobuf-lite request message, shared by the message and its builder,
 * so code can read fields without knowing whether the object is still mutable.
 */
package com.fenrafen.bilibili.app.show.popular.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PopularResultReqOrBuilder extends MessageLiteOrBuilder {

  java.lang.String getLocationIds();

  /**
   * Returns the same field as its encoded UTF-8 bytes instead of a decoded Java string.
   */
  ByteString
      getLocationIdsBytes();

  int getSourceId();

  long getIdx();

  java.lang.String getLastParam();

  ByteString
      getLastParamBytes();

  int getForceHost();

  int getLoginEvent();

  int getQn();

  int getFnval();

  int getFnver();

  int getFourk();

  java.lang.String getSpmid();

  ByteString
      getSpmidBytes();

  long getEntranceId();

  java.lang.String getVer();

  ByteString
      getVerBytes();
}
