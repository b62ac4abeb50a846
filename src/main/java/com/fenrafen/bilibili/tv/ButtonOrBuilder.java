/*
 * Read accessors shared by Button and its Builder; Bytes getters return a fresh UTF-8 copy of the
 * string.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ButtonOrBuilder extends MessageLiteOrBuilder {
    String getBtnText();

    ByteString getBtnTextBytes();

    String getMsg();

    ByteString getMsgBytes();

    int getType();

    String getUrl();

    ByteString getUrlBytes();
}
