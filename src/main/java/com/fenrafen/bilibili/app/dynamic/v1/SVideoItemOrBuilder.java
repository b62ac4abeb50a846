package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Implemented by both SVideoItem and its Builder, so readers accept either.
 */
public interface SVideoItemOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * @return The cardType.
   */
  String getCardType();
  /**
   * @return The bytes for cardType.
   */
  ByteString
      getCardTypeBytes();

  /**
   * The Builder returns an unmodifiable view of this list.
   */
  List<SVideoModule> 
      getModulesList();
  /**
   * index must be below getModulesCount().
   */
  SVideoModule getModules(int index);
  int getModulesCount();

  /**
   * @return The dynIdStr.
   */
  String getDynIdStr();
  /**
   * @return The bytes for dynIdStr.
   */
  ByteString
      getDynIdStrBytes();
}
