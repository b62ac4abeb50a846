package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view of a subtitle list of SubtitleItem entries, plus whether the user may submit.
 */
public interface SubtitleOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 字幕列表
   * </pre>
   */
  List<SubtitleItem> 
      getListList();
  /**
   * <pre>
   * 字幕列表
   * </pre>
   */
  SubtitleItem getList(int index);
  /**
   * <pre>
   * 字幕列表
   * </pre>
   */
  int getListCount();

  /**
   * <pre>
   * 用户可否投稿
   * </pre>
   */
  boolean getAllowSubmit();
}
