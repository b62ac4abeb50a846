/*
 * Read accessors shared by Emoticons and its Builder; the Builder forwards each call to the
 * message it wraps.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface EmoticonsOrBuilder extends MessageLiteOrBuilder {
    long getHeight();

    String getId();

    /**
     * Emoticons builds this anew on each call by UTF-8 encoding id.
     */
    ByteString getIdBytes();

    long getInPlayerArea();

    String getText();

    ByteString getTextBytes();

    String getUrl();

    ByteString getUrlBytes();

    long getWidth();
}
