/*
 * Read accessors that both HisCheese and its Builder implement, so code can read either one.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HisCheeseOrBuilder extends MessageLiteOrBuilder {
    String getCover();

    /**
     * The Bytes getters encode their string as UTF-8 on each call.
     */
    ByteString getCoverBytes();

    long getEpId();

    String getLongTitle();

    ByteString getLongTitleBytes();

    int getSectionType();

    String getTitle();

    ByteString getTitleBytes();
}
