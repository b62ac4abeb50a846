/*
 * Read-only protobuf-lite view of an account card, shared by the message and its builder. It holds
 * string fields with UTF-8 byte twins, numeric counters, and six nested messages guarded by
 * has-checks.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AccountCardOrBuilder extends
    MessageLiteOrBuilder {

  String getMid();
  /**
   * In this card mid is a string, while AccInfo and Author carry it as a long.
   */
  ByteString
      getMidBytes();

  String getName();
  ByteString
      getNameBytes();

  String getSex();
  ByteString
      getSexBytes();

  String getFace();
  ByteString
      getFaceBytes();

  String getSign();
  ByteString
      getSignBytes();

  String getRank();
  ByteString
      getRankBytes();

  /**
   * For nested messages, getX returns the default instance when hasX is false, so check presence
   * to tell an unset field from an empty one.
   */
  boolean hasLevelInfo();
  CardLevelInfo getLevelInfo();

  boolean hasPendant();
  PendantInfo getPendant();

  boolean hasNameplate();
  NameplateInfo getNameplate();

  boolean hasVip();
  CardVip getVip();

  boolean hasOfficial();
  OfficialInfo getOfficial();

  int getSpacesta();

  long getAttention();

  long getFriend();

  long getFans();

  boolean hasOfficialVerify();
  OfficialVerify getOfficialVerify();
}
