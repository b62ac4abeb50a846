/*
 * Read accessors shared by a protobuf lite message and its builder, exposing two repeated
 * ReplyInfo lists and four sub-message fields, each with a presence check.
 */
package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MainListReplyOrBuilder extends MessageLiteOrBuilder {
  java.util.List<ReplyInfo> getRepliesList();

  ReplyInfo getReplies(int i);

  int getRepliesCount();

  java.util.List<ReplyInfo> getTopsList();

  ReplyInfo getTops(int i);

  int getTopsCount();

  /**
   * Lets callers tell an unset cursor apart from a default one returned by getCursor.
   */
  boolean hasCursor();

  CursorReply getCursor();

  boolean hasSubjectControl();

  SubjectControl getSubjectControl();

  boolean hasNotice();

  Notice getNotice();

  boolean hasLottery();

  Lottery getLottery();
}
