/*
 * Read accessors shared by CookieBean and its Builder, so either one can be read the same way.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CookieBeanOrBuilder extends MessageLiteOrBuilder {
    long getExpires();

    int getHttpOnly();

    String getName();

    ByteString getNameBytes();

    String getValue();

    ByteString getValueBytes();
}
