/*
 * Read accessors that ReplyVote and its Builder both implement, so a vote reads the same from
 * either.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReplyVoteOrBuilder extends MessageLiteOrBuilder {
    int getCnt();

    boolean getDeleted();

    String getDesc();

    /**
     * ReplyVote builds fresh UTF-8 bytes from desc on each call.
     */
    ByteString getDescBytes();

    long getId();

    String getTitle();

    ByteString getTitleBytes();
}
