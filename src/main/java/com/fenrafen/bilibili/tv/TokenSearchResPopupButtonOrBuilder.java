/*
 * Read accessors for a popup button's text and URL, each also readable as UTF-8 bytes.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TokenSearchResPopupButtonOrBuilder extends MessageLiteOrBuilder {
    String getText();

    ByteString getTextBytes();

    String getUrl();

    ByteString getUrlBytes();
}
