/*
 * Read-only accessors shared by the protobuf-lite FormatDescription message and its builder: five
 * text fields describing a format, plus an integer quality.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FormatDescriptionOrBuilder extends MessageLiteOrBuilder {
    String getDescription();

    /**
     * Each Bytes variant returns the raw UTF-8 form of the matching string field.
     */
    ByteString getDescriptionBytes();

    String getDisplayDesc();

    ByteString getDisplayDescBytes();

    String getFormat();

    ByteString getFormatBytes();

    String getNewDescription();

    ByteString getNewDescriptionBytes();

    String getSuperscript();

    ByteString getSuperscriptBytes();

    int getQuality();
}
