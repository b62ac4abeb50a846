/*
 * Read-only view of the ten request fields, implemented by both SVideoReq and its Builder, so
 * callers can read them the same way from a built message or one still being filled in.
 */
package com.fenrafen.bilibili.app.dynamic.v1;

public interface SVideoReqOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    long getOid();

    int getTypeValue();
    /**
     * Returns UNRECOGNIZED when the stored number has no SVideoType constant; getTypeValue keeps
     * the raw number.
     */
    com.fenrafen.bilibili.app.dynamic.v1.SVideoType getType();

    java.lang.String getOffset();
    com.google.protobuf.ByteString
    getOffsetBytes();

    int getQn();

    int getFnver();

    int getFnval();

    int getForceHost();

    int getFourk();

    java.lang.String getSpmid();
    com.google.protobuf.ByteString
    getSpmidBytes();

    java.lang.String getFromSpmid();
    com.google.protobuf.ByteString
    getFromSpmidBytes();
}
