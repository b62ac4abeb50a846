/*
 * Declares the field getters that both the message and its builder implement, so either can be
 * read.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;

public interface PgcIndexGotoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getCategory();

    java.lang.String getSearchParams();

    ByteString getSearchParamsBytes();

    long getCustomLabelId();
}
