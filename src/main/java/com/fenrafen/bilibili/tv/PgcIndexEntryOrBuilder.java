/*
 * Read-only accessors shared by the entry message and its builder, so callers can read the same
 * fields from either one.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PgcIndexEntryOrBuilder extends MessageLiteOrBuilder {
    String getCover();

    ByteString getCoverBytes();

    String getFocusCover();

    ByteString getFocusCoverBytes();

    String getOverlayImg();

    ByteString getOverlayImgBytes();

    /**
     * In the shown message this never returns null; it gives the default instance when unset, so
     * use hasPgcGoto to tell whether one was set.
     */
    PgcIndexGoto getPgcGoto();

    String getSubtitle();

    ByteString getSubtitleBytes();

    String getTitle();

    ByteString getTitleBytes();

    boolean hasPgcGoto();
}
