/*
 * Accessors that both ButtonPic and its Builder implement, so code can read either one the same
 * way.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ButtonPicOrBuilder extends
        MessageLiteOrBuilder {

    String getInternalLinkId();

    /**
     * Each ByteString getter builds UTF-8 bytes from the stored String afresh on every call.
     */
    ByteString getInternalLinkIdBytes();

    String getPic();

    ByteString getPicBytes();

    String getSchema();

    ByteString getSchemaBytes();
}
