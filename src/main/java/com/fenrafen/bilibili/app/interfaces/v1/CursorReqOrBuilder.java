/*
 * Read-only view of a request's optional cursor and its business string, also available as raw
 * bytes.
 */
package com.fenrafen.bilibili.app.interfaces.v1;

public interface CursorReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    boolean hasCursor();

    Cursor getCursor();

    String getBusiness();

    com.google.protobuf.ByteString
    getBusinessBytes();
}
