/*
 * Accessors that BuyButton and its Builder share: four string fields, each also readable as UTF-8
 * bytes, plus two int fields.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BuyButtonOrBuilder extends
        MessageLiteOrBuilder {

    String getCover();

    ByteString getCoverBytes();

    String getFocusCover();

    ByteString getFocusCoverBytes();

    /**
     * Returns 0 when the field is unset or cleared.
     */
    int getInfocId();

    String getSchema();

    ByteString getSchemaBytes();

    String getText();

    ByteString getTextBytes();

    int getType();
}
