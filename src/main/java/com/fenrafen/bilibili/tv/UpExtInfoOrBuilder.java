/*
 * Read-only view of the four string fields, implemented by both UpExtInfo and its Builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UpExtInfoOrBuilder extends MessageLiteOrBuilder {
  String getIpLocation();

  /**
   * Each Bytes getter re-encodes the stored string as UTF-8 per call.
   */
  ByteString getIpLocationBytes();

  String getLiveRoom();

  ByteString getLiveRoomBytes();

  String getMcnName();

  ByteString getMcnNameBytes();

  String getUpName();

  ByteString getUpNameBytes();
}
