/*
 * Read access to buvid, shared by MockMetaDataReq and its Builder.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MockMetaDataReqOrBuilder extends
    MessageLiteOrBuilder {

    String getBuvid();

    /**
     * A new UTF-8 copy on each call.
     */
    ByteString
    getBuvidBytes();
}
