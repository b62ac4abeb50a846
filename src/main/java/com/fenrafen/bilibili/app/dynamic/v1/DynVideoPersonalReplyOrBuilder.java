/*
 * Read-only accessors for a reply that carries a list of dynamic items, an int has-more value and
 * two offset strings, each offset also readable as a ByteString.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DynVideoPersonalReplyOrBuilder extends MessageLiteOrBuilder {
    int getHasMore();

    DynamicItem getList(int i);

    int getListCount();

    List<DynamicItem> getListList();

    String getOffset();

    ByteString getOffsetBytes();

    String getReadOffset();

    ByteString getReadOffsetBytes();
}
