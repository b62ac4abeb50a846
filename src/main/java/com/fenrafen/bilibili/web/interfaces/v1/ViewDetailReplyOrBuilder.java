/*
 * Read-only accessors shared by the reply message and its builder: presence checks for view, card
 * and reply, plus indexed access and counts for tags and related.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ViewDetailReplyOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasView();
    /**
     * The message returns View's default instance when unset, so only hasView tells absent from
     * empty.
     */
    View getView();

    boolean hasCard();
    Card getCard();

    List<Tag>
    getTagsList();
    Tag getTags(int index);
    int getTagsCount();

    boolean hasReply();
    HotReply getReply();

    List<Arc>
    getRelatedList();
    Arc getRelated(int index);
    int getRelatedCount();
}
