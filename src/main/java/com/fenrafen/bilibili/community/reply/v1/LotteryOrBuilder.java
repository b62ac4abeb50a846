/*
 * Read-only accessors shared by the lottery message and its builder, so callers can read either
 * one alike.
 */
package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LotteryOrBuilder extends MessageLiteOrBuilder {
    Content getContent();

    long getCtime();

    long getLotteryId();

    Member getMember();

    long getOid();

    ReplyControl getReplyControl();

    long getType();

    /**
     * Unset message getters return the default instance, so only these has-checks reveal absence.
     */
    boolean hasContent();

    boolean hasMember();

    boolean hasReplyControl();
}
