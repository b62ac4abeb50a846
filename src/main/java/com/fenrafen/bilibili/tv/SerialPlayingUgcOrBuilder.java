/*
 * Read-only accessors for one int field and two string fields, implemented by the message and its
 * builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SerialPlayingUgcOrBuilder extends MessageLiteOrBuilder {
    int getAvid();

    String getFavorites();

    ByteString getFavoritesBytes();

    String getLikes();

    ByteString getLikesBytes();
}
