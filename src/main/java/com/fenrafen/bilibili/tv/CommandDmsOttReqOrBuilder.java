package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Each id reads 0 when unset or cleared, same as explicit zero.
 */
public interface CommandDmsOttReqOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int64 aid = 1;</code>
     */
    long getAid();

    /**
     * <code>int64 cid = 2;</code>
     */
    long getCid();

    /**
     * <code>int64 mid = 3;</code>
     */
    long getMid();
}
