package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only cursor reply: prev and next positions, plus flags telling whether this is the
 * beginning or end.
 */
public interface CursorReplyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <pre>
     *是否为开始
     * </pre>
     *
     * @return The isBegin.
     */
    boolean getIsBegin();

    /**
     * @return The prev.
     */
    long getPrev();

    /**
     * @return The next.
     */
    long getNext();

    /**
     * <pre>
     *是否为结尾
     * </pre>
     *
     * @return The isEnd.
     */
    boolean getIsEnd();
}
