/*
 * Read-only view of a label message, implemented by both Labels and its Builder, so code can read
 * the eleven fields from either one without knowing which it holds.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LabelsOrBuilder extends MessageLiteOrBuilder {
    String getBgColor();

    /**
     * Labels answers each Bytes getter by encoding the stored String as UTF-8 on every call.
     */
    ByteString getBgColorBytes();

    boolean getBold();

    String getBorderColor();

    ByteString getBorderColorBytes();

    String getCover();

    ByteString getCoverBytes();

    long getLabelType();

    int getLine();

    String getLink();

    ByteString getLinkBytes();

    String getSeqCover();

    ByteString getSeqCoverBytes();

    long getStyle();

    String getText();

    ByteString getTextBytes();

    String getTextColor();

    ByteString getTextColorBytes();
}
