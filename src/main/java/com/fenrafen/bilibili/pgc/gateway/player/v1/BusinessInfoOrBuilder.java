/*
 * Read-only accessors that BusinessInfo and its Builder both implement, so code can read either
 * the same way.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BusinessInfoOrBuilder extends MessageLiteOrBuilder {
    boolean getBp();

    boolean getIsPreview();

    String getMarlinToken();

    /**
     * Same token as getMarlinToken, encoded as UTF-8 bytes.
     */
    ByteString getMarlinTokenBytes();
}
