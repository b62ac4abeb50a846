/*
 * Read-only icon and text accessors, implemented by the message and by its builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface SerialListSubtitleOrBuilder extends MessageLiteOrBuilder {
    String getIcon();

    /**
     * Returns the icon string encoded as UTF-8 bytes.
     */
    ByteString getIconBytes();

    String getText();

    ByteString getTextBytes();
}
