package com.fenrafen.bilibili.community.reply.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by Emote and its Builder; url is never null, starts empty, and getUrlBytes gives its
 * UTF-8 encoding.
 */
public interface EmoteOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int32 size = 1;</code>
     * @return The size.
     */
    int getSize();

    /**
     * <code>string url = 2;</code>
     * @return The url.
     */
    String getUrl();
    /**
     * <code>string url = 2;</code>
     * @return The bytes for url.
     */
    ByteString
    getUrlBytes();
}
