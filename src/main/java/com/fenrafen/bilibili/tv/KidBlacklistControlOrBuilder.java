/*
 * Read-only accessors that both the message and its builder implement.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface KidBlacklistControlOrBuilder extends MessageLiteOrBuilder {
    boolean getBlocked();

    String getCover();

    /**
     * Cover encoded as UTF-8 bytes.
     */
    ByteString getCoverBytes();
}
