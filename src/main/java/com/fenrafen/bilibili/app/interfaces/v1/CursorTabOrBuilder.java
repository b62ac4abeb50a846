/*
 * Accessors shared by CursorTab and its Builder: business and name, each as a String or as UTF-8
 * bytes.
 */
package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CursorTabOrBuilder extends MessageLiteOrBuilder {
    String getBusiness();

    ByteString getBusinessBytes();

    String getName();

    ByteString getNameBytes();
}
