/*
 * Read accessors that ProjectReq and its Builder both implement, one per request field.
 */
package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProjectReqOrBuilder extends
    MessageLiteOrBuilder {

  long getEpId();

  long getCid();

  long getQn();

  int getFnver();

  int getFnval();

  int getDownload();

  int getForceHost();

  boolean getFourk();

  /**
   * The Bytes variants re-encode the stored string as UTF-8 on each call.
   */
  String getSpmid();
  ByteString
      getSpmidBytes();

  String getFromSpmid();
  ByteString
      getFromSpmidBytes();

  int getProtocol();

  int getDeviceType();
}
