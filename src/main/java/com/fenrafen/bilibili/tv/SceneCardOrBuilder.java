/*
 * Declares read-only getters for a protobuf lite card message: numeric fields return long or int,
 * and each text field has both a String getter and a ByteString getter.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Extending MessageLiteOrBuilder adds the library's getDefaultInstanceForType and isInitialized to
 * these field getters.
 */
public interface SceneCardOrBuilder extends
    MessageLiteOrBuilder {

  long getAvid();

  String getTitle();
  ByteString
      getTitleBytes();

  int getCardType();

  int getCardButtonType();

  String getCardButtonTypeName();
  ByteString
      getCardButtonTypeNameBytes();

  String getCardEntity();
  ByteString
      getCardEntityBytes();

  long getCardEntityId();

  String getCardEntityName();
  ByteString
      getCardEntityNameBytes();

  String getCardEntityParams();
  ByteString
      getCardEntityParamsBytes();

  String getOperater();
  ByteString
      getOperaterBytes();

  long getOperaterType();

  long getModularId();

  long getRoomId();

  long getCardFrom();

  long getPos();

  String getInternalTrackId();
  ByteString
      getInternalTrackIdBytes();

  String getModularName();
  ByteString
      getModularNameBytes();
}
