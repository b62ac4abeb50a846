/*
 * Read-only accessors for an emoji entry: long count, size and emoticon id, plus string fields,
 * each of which also comes as a ByteString.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EmojiOrBuilder extends MessageLiteOrBuilder {
    long getCount();

    String getDescript();

    ByteString getDescriptBytes();

    String getEmoji();

    ByteString getEmojiBytes();

    long getEmoticonId();

    String getEmoticonUnique();

    ByteString getEmoticonUniqueBytes();

    long getHeight();

    String getUrl();

    ByteString getUrlBytes();

    long getWidth();
}
