/*
 * Read accessors shared by a protobuf lite message and its builder: numeric ids, a flag and two
 * strings.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MediaExtraOrBuilder extends
        MessageLiteOrBuilder {

    long getOid();

    long getType();

    long getBizId();

    boolean getDesc();

    String getMobiApp();

    /**
     * Same value as getMobiApp, as bytes.
     */
    ByteString
    getMobiAppBytes();

    long getOtype();

    String getBvId();

    ByteString
    getBvIdBytes();

    long getCid();
}
