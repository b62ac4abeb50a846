/*
 * Read access shared by the entry message and its builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface OgvIndexEntryOrBuilder extends MessageLiteOrBuilder {
    /**
     * Returns the default instance when unset, so check hasPgcGoto first.
     */
    OgvIndexGoto getPgcGoto();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasPgcGoto();
}
