/*
 * Read access shared by the goto message and its builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface OgvIndexGotoOrBuilder extends MessageLiteOrBuilder {
    int getCategory();

    long getCustomLabelId();

    String getSearchParams();

    /**
     * UTF-8 encoding of getSearchParams.
     */
    ByteString getSearchParamsBytes();
}
