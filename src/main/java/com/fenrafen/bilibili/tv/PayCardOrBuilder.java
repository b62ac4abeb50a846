/*
 * Read-only accessors for seven text fields. Both PayCard and its Builder implement them, so
 * callers can read either one the same way.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PayCardOrBuilder extends MessageLiteOrBuilder {
    String getButton();

    /**
     * PayCard builds a new UTF-8 ByteString from the stored string on every call.
     */
    ByteString getButtonBytes();

    String getButtonType();

    ByteString getButtonTypeBytes();

    String getEpShow();

    ByteString getEpShowBytes();

    String getPrice();

    ByteString getPriceBytes();

    String getRealPrice();

    ByteString getRealPriceBytes();

    String getSeasonTitle();

    ByteString getSeasonTitleBytes();

    String getTitle();

    ByteString getTitleBytes();
}
