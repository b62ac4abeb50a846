/*
 * Read-only accessors shared by PGCSeason and its Builder, whose getters read the wrapped message.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

public interface PGCSeasonOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getIsFinish();

    String getTitle();
    com.google.protobuf.ByteString
            getTitleBytes();

    int getType();
}
