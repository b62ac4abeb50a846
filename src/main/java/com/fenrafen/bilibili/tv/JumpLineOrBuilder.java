/*
 * Read-only accessors shared by the JumpLine message and its Builder, so callers can read either
 * through one type.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface JumpLineOrBuilder extends MessageLiteOrBuilder {
    boolean getDynamic();

    String getPic();

    /**
     * Gives the UTF-8 bytes of getPic's string; the text and url pairs work the same way.
     */
    ByteString getPicBytes();

    String getText();

    ByteString getTextBytes();

    String getUrl();

    ByteString getUrlBytes();
}
