/*
 * Read-only view shared by SearchV2Req and its Builder, whose getters read the same underlying
 * message instance.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SearchV2ReqOrBuilder extends MessageLiteOrBuilder {
    int getCategory();

    Device getDevice();

    long getItemId();

    int getItemType();

    String getKeyword();

    ByteString getKeywordBytes();

    String getKeywordFrom();

    ByteString getKeywordFromBytes();

    String getOrder();

    ByteString getOrderBytes();

    int getOrderSort();

    int getPage();

    int getPagesize();

    long getSearchTrace();

    String getSearchType();

    ByteString getSearchTypeBytes();

    int getSugIndex();

    String getTerm();

    ByteString getTermBytes();

    String getUgcOrder();

    ByteString getUgcOrderBytes();

    /**
     * getDevice never returns null, falling back to Device's default instance when unset, so this
     * is the only way to tell absent from empty.
     */
    boolean hasDevice();
}
