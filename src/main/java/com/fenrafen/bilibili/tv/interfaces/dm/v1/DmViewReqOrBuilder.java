/*
 * Read-only accessors for a request's numeric and string fields.
 */
package com.fenrafen.bilibili.tv.interfaces.dm.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DmViewReqOrBuilder extends MessageLiteOrBuilder {
    long getFrom();

    int getIsHardBoot();

    long getOid();

    long getPid();

    String getSpmid();

    /**
     * The spmid value as its encoded bytes rather than a Java string.
     */
    ByteString getSpmidBytes();

    int getType();
}
