/*
 * Read-only getters for boolean flags, two int action values and a label text. The label text is
 * offered both as a String and as a ByteString.
 */
package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ReplyControlOrBuilder extends MessageLiteOrBuilder {
    boolean getBlocked();

    boolean getFollowing();

    boolean getHasFoldedReply();

    ByteString getLabelTextBytes();

    boolean getShowFollowBtn();

    int getUpAction();

    int getAction();

    boolean getFollowed();

    boolean getIsAssist();

    String getLabelText();
}
