package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by CursorReq and its Builder; unset next or prev reads as 0.
 */
public interface CursorReqOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int64 next = 1;</code>
     * @return The next.
     */
    long getNext();

    /**
     * <code>int64 prev = 2;</code>
     * @return The prev.
     */
    long getPrev();
}
