package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read-only accessors shared by the message and its Builder; the Builder returns elems wrapped in
 * an unmodifiable list.
 */
public interface DmSegLiveReplyOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  List<DanmakuElem> getElemsList();
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  DanmakuElem getElems(int index);
  /**
   * <code>repeated .bilibili.broadcast.message.tv.DanmakuElem elems = 1;</code>
   */
  int getElemsCount();

  /**
   * <code>int32 state = 2;</code>
   * @return The state.
   */
  int getState();
}
