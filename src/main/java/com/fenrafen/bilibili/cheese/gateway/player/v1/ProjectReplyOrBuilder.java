/*
 * Read accessors that ProjectReply and its Builder both implement.
 */
package com.fenrafen.bilibili.cheese.gateway.player.v1;

import com.fenrafen.bilibili.app.playurl.v1.PlayURLReply;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProjectReplyOrBuilder extends
    MessageLiteOrBuilder {

  boolean hasProject();
  /**
   * Returns the default instance when unset.
   */
  PlayURLReply getProject();
}
