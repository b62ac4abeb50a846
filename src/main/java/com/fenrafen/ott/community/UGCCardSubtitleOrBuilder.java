/*
 * Declares the read-only accessors for the icon, text and jump-to strings, each also available as
 * UTF-8 bytes.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface UGCCardSubtitleOrBuilder extends MessageLiteOrBuilder {
    String getIcon();

    ByteString getIconBytes();

    String getJumpTo();

    ByteString getJumpToBytes();

    String getText();

    ByteString getTextBytes();
}
