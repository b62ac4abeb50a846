/*
 * Read-only accessors for a reply message's fields, shared by the immutable message and its
 * builder so either can be read the same way.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface DynOurCityReplyOrBuilder extends
        MessageLiteOrBuilder {

    String getOffset();

    ByteString getOffsetBytes();

    int getHasMore();

    int getStyle();

    String getTopLabel();

    ByteString getTopLabelBytes();

    List<DynOurCityItem> getListList();

    /**
     * Index must lie between zero and getListCount() minus one.
     */
    DynOurCityItem getList(int index);

    int getListCount();

    String getTopButtonLabel();

    ByteString getTopButtonLabelBytes();
}
