/*
 * Declares read access to a reply record made of strings, booleans, an int, submessages and
 * repeated string lists. Each submessage getter has a matching has method, and each string can
 * also be read as a ByteString. Each repeated field is read as a whole list, by count, or by
 * index, in String or ByteString form.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DmViewReplyOrBuilder extends
    MessageLiteOrBuilder {

  String getKv();
  ByteString
      getKvBytes();

  boolean getClosed();

  /**
   * Check hasMask before relying on getMask, so an unset submessage can be told apart from a set
   * one; the other has methods pair with their getters the same way.
   */
  boolean hasMask();
  VideoMask getMask();

  boolean hasSubtitle();
  VideoSubtitle getSubtitle();

  int getSendBoxStyle();

  boolean hasAiFlag();
  DanmakuFlagConfig getAiFlag();

  boolean hasPlayerConfig();
  DanmuPlayerViewConfig getPlayerConfig();

  boolean hasCommand();
  Command getCommand();

  String getTextPlaceholder();
  ByteString
      getTextPlaceholderBytes();

  String getInputPlaceholder();
  ByteString
      getInputPlaceholderBytes();

  List<String>
      getActivityMetaList();
  int getActivityMetaCount();
  /**
   * Valid indexes run from 0 below getActivityMetaCount.
   */
  String getActivityMeta(int index);
  ByteString
      getActivityMetaBytes(int index);

  boolean getCommandClose();

  List<String>
      getSpecialDmsList();
  int getSpecialDmsCount();
  String getSpecialDms(int index);
  ByteString
      getSpecialDmsBytes(int index);

  boolean getAllow();

  boolean getCheckBox();

  String getCheckBoxShowMsg();
  ByteString
      getCheckBoxShowMsgBytes();

  boolean hasQoe();
  QoeInfo getQoe();

  boolean hasDmHerd();
  DmHerdView getDmHerd();

  boolean hasLiveDmActivity();
  LiveDmActivity getLiveDmActivity();

  boolean hasLiveDmExtra();
  LiveDmExtra getLiveDmExtra();
}
