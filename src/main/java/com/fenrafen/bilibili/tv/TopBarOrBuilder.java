/*
 * Read accessors shared by TopBar and its Builder, which forwards each read to the message it is
 * building.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TopBarOrBuilder extends MessageLiteOrBuilder {
    String getFocusPic();

    ByteString getFocusPicBytes();

    /**
     * Reads 0 when unset or after clearIconType.
     */
    int getIconType();

    String getInternalLinkId();

    ByteString getInternalLinkIdBytes();

    String getPic();

    ByteString getPicBytes();

    String getSchema();

    ByteString getSchemaBytes();
}
