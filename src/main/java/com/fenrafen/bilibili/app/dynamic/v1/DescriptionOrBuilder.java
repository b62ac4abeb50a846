/*
 * Accessors shared by Description and its Builder, so callers read the five text fields the same
 * way from either.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DescriptionOrBuilder extends MessageLiteOrBuilder {
    String getEmojiType();

    /**
     * Encodes the stored string as UTF-8 on each call.
     */
    ByteString getEmojiTypeBytes();

    String getGoodsType();

    ByteString getGoodsTypeBytes();

    String getText();

    ByteString getTextBytes();

    String getType();

    ByteString getTypeBytes();

    String getUri();

    ByteString getUriBytes();
}
