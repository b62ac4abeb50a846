/*
 * Read-only view of the follow-list item, implemented by both FollowListItem and its Builder so
 * either can be read the same way.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FollowListItemOrBuilder extends MessageLiteOrBuilder {
    String getCover();

    ByteString getCoverBytes();

    NewEP getNewEp();

    int getSeasonId();

    String getTitle();

    ByteString getTitleBytes();

    String getUrl();

    ByteString getUrlBytes();

    /**
     * Needed because getNewEp returns the NewEP default instance rather than null when unset.
     */
    boolean hasNewEp();
}
