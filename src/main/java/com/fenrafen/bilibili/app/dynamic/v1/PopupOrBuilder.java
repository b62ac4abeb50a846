/*
 * Read-only accessors for a protobuf lite message with title, desc and uri text fields, each also
 * offered as a ByteString.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

public interface PopupOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    String getTitle();
    com.google.protobuf.ByteString
            getTitleBytes();

    String getDesc();
    com.google.protobuf.ByteString
            getDescBytes();

    String getUri();
    com.google.protobuf.ByteString
            getUriBytes();
}
