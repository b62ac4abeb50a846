/*
 * Read-only view of the long-keyed states map, shared by HasLikeReply and its Builder.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface HasLikeReplyOrBuilder extends MessageLiteOrBuilder {
    boolean containsStates(long key);

    @Deprecated
    Map<Long, UserLikeState> getStates();

    int getStatesCount();

    Map<Long, UserLikeState> getStatesMap();

    UserLikeState getStatesOrDefault(long key, UserLikeState userLikeState);

    /**
     * Throws IllegalArgumentException when the key is absent, unlike getStatesOrDefault.
     */
    UserLikeState getStatesOrThrow(long key);
}
