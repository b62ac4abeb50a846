/*
 * Read-only view of a message that holds an indexed list of activity entries plus two long values.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DmActivityReplyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * The whole list, the per-index getter and the count are three views of the same list.
     */
    List<DmActivityReply.ActivityInfo>
    getActivityListList();
    DmActivityReply.ActivityInfo getActivityList(int index);
    int getActivityListCount();

    long getTs();

    long getRoomId();
}
