package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read view shared by UgcRights and its Builder; unset fields read 0.
 */
public interface UgcRightsOrBuilder extends
    MessageLiteOrBuilder {

  /**
   * <code>int32 allow_like = 1;</code>
   * @return The allowLike.
   */
  int getAllowLike();

  /**
   * <code>int32 allow_follow = 2;</code>
   * @return The allowFollow.
   */
  int getAllowFollow();
}
