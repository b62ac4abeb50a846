/*
 * Getters shared by NotifyPopReply and its Builder.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface NotifyPopReplyOrBuilder extends MessageLiteOrBuilder {
    long getMid();

    NotifyPop getNotify();

    /**
     * Unset notify reads as the default instance, so check this first.
     */
    boolean hasNotify();
}
