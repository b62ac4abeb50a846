package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Only likeInfo has a presence check. The counts and flags have none, so an unset field reads as 0
 * or false, just like an explicit zero.
 */
public interface ModuleStateOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <pre>
   *转发数
   * </pre>
   *
   * @return The repost.
   */
  int getRepost();

  /**
   * @return Whether the likeInfo field is set.
   */
  boolean hasLikeInfo();
  /**
   * <pre>
   *点赞信息
   * </pre>
   *
   * @return The likeInfo.
   */
  LikeInfo getLikeInfo();

  /**
   * <pre>
   * comments数
   * </pre>
   *
   * @return The reply.
   */
  int getReply();

  /**
   * <pre>
   * forward折叠
   * </pre>
   *
   * @return The noForward.
   */
  boolean getNoForward();

  /**
   * <pre>
   * comments折叠
   * </pre>
   *
   * @return The noComment.
   */
  boolean getNoComment();

  /**
   * <pre>
   *总点赞数
   * </pre>
   *
   * @return The like.
   */
  int getLike();
}
