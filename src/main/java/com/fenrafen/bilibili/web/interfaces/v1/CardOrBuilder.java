/*
 * Read-only accessors for a protobuf lite message holding counts, a follow flag and two nested
 * messages, whose presence hasCard and hasSpace report.
 */
package com.fenrafen.bilibili.web.interfaces.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CardOrBuilder extends MessageLiteOrBuilder {
    long getArchiveCount();

    int getArticleCount();

    AccountCard getCard();

    long getFollower();

    boolean getFollowing();

    Space getSpace();

    boolean hasCard();

    boolean hasSpace();
}
