package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by SubtitleItem and its Builder. Unset strings read as empty and an unset
 * author as AccInfo's default instance, so check hasAuthor() to tell them apart.
 */
public interface SubtitleItemOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   * 字幕id
   * </pre>
   */
  long getId();

  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  String getLan();
  /**
   * <pre>
   * 语言代码
   * </pre>
   */
  ByteString
      getLanBytes();

  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  String getLanDoc();
  /**
   * <pre>
   * 语言文本
   * </pre>
   */
  ByteString
      getLanDocBytes();

  /**
   * <pre>
   * 是否锁定
   * </pre>
   */
  boolean getIsLock();

  /**
   * <pre>
   * 作者id
   * </pre>
   */
  long getAuthorMid();

  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  String getSubtitleUrl();
  /**
   * <pre>
   * 字幕链接
   * </pre>
   */
  ByteString
      getSubtitleUrlBytes();

  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  boolean hasAuthor();
  /**
   * <pre>
   * 作者信息
   * </pre>
   */
  AccInfo getAuthor();
}
