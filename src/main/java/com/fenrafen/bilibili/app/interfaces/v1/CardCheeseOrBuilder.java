package com.fenrafen.bilibili.app.interfaces.v1;

/**
 * Read-only accessors that a message and its builder both implement, so callers can read either
 * one. Unset string fields read as empty and unset int64 fields as 0. The Bytes getters return the
 * UTF-8 encoding.
 */
public interface CardCheeseOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  /**
   * <pre>
   * 副标题
   * </pre>
   *
   * <code>string subtitle = 1;</code>
   * @return The subtitle.
   */
  String getSubtitle();
  /**
   * <pre>
   * 副标题
   * </pre>
   *
   * <code>string subtitle = 1;</code>
   * @return The bytes for subtitle.
   */
  com.google.protobuf.ByteString
      getSubtitleBytes();

  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @return The cover.
   */
  String getCover();
  /**
   * <pre>
   * 封面
   * </pre>
   *
   * <code>string cover = 2;</code>
   * @return The bytes for cover.
   */
  com.google.protobuf.ByteString
      getCoverBytes();

  /**
   * <pre>
   * 总时长
   * </pre>
   *
   * <code>int64 duration = 3;</code>
   * @return The duration.
   */
  long getDuration();

  /**
   * <pre>
   * 上次观看时间
   * </pre>
   *
   * <code>int64 progress = 4;</code>
   * @return The progress.
   */
  long getProgress();
}
