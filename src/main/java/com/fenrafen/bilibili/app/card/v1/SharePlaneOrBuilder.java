package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

/**
 * Read view shared by the SharePlane message and its builder. Unset fields read as defaults, not
 * null: empty strings, zero ids and an empty shareTo map. Each *Bytes getter gives the UTF-8 form
 * of its string. shareTo maps a platform key to a flag. getShareToOrThrow throws
 * IllegalArgumentException for an absent key, while getShareToOrDefault returns the given
 * fallback. playNumber is text, so check it before parsing it as a number.
 */
public interface SharePlaneOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   *视频标题
   * </pre>
   *
   * @return The title.
   */
  String getTitle();
  /**
   * <pre>
   *视频标题
   * </pre>
   *
   * @return The bytes for title.
   */
  ByteString
      getTitleBytes();

  /**
   * <pre>
   *视频封面
   * </pre>
   *
   * @return The cover.
   */
  String getCover();
  /**
   * <pre>
   *视频封面
   * </pre>
   *
   * @return The bytes for cover.
   */
  ByteString
      getCoverBytes();

  /**
   * <pre>
   *视频描述
   * </pre>
   *
   * @return The desc.
   */
  String getDesc();
  /**
   * <pre>
   *视频描述
   * </pre>
   *
   * @return The bytes for desc.
   */
  ByteString
      getDescBytes();

  /**
   * <pre>
   *作者名
   * </pre>
   *
   * @return The author.
   */
  String getAuthor();
  /**
   * <pre>
   *作者名
   * </pre>
   *
   * @return The bytes for author.
   */
  ByteString
      getAuthorBytes();

  /**
   * <pre>
   *分享字幕
   * </pre>
   *
   * @return The shareSubtitle.
   */
  String getShareSubtitle();
  /**
   * <pre>
   *分享字幕
   * </pre>
   *
   * @return The bytes for shareSubtitle.
   */
  ByteString
      getShareSubtitleBytes();

  /**
   * <pre>
   *分享链接
   * </pre>
   *
   * @return The shortLink.
   */
  String getShortLink();
  /**
   * <pre>
   *分享链接
   * </pre>
   *
   * @return The bytes for shortLink.
   */
  ByteString
      getShortLinkBytes();

  /**
   * <pre>
   *分享APP平台
   * </pre>
   */
  int getShareToCount();
  /**
   * <pre>
   *分享APP平台
   * </pre>
   */
  boolean containsShareTo(
      String key);
  /**
   * Use {@link #getShareToMap()} instead.
   */
  @Deprecated
  Map<String, Boolean>
  getShareTo();
  /**
   * <pre>
   *分享APP平台
   * </pre>
   */
  Map<String, Boolean>
  getShareToMap();
  /**
   * <pre>
   *分享APP平台
   * </pre>
   */

  boolean getShareToOrDefault(
      String key,
      boolean defaultValue);
  /**
   * <pre>
   *分享APP平台
   * </pre>
   */

  boolean getShareToOrThrow(
      String key);

  /**
   * @return The bvid.
   */
  String getBvid();
  /**
   * @return The bytes for bvid.
   */
  ByteString
      getBvidBytes();

  /**
   * @return The aid.
   */
  long getAid();

  /**
   * <pre>
   *作者id
   * </pre>
   *
   * @return The authorId.
   */
  long getAuthorId();

  /**
   * <pre>
   *播放数
   * </pre>
   *
   * @return The playNumber.
   */
  String getPlayNumber();
  /**
   * <pre>
   *播放数
   * </pre>
   *
   * @return The bytes for playNumber.
   */
  ByteString
      getPlayNumberBytes();
}
