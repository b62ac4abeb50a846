/*
 * Read-only paging accessors that both the message and its builder implement; unset fields read as
 * 0 or false.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PlaylistPageInfoOrBuilder extends MessageLiteOrBuilder {
    int getEndPageNum();

    boolean getHasNext();

    boolean getHasPrevious();

    int getPageNum();

    int getPageSize();

    int getStartPageNum();

    int getTotal();
}
