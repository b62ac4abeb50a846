package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * LiveStatusNotify and its Builder both implement this, so status, msg and cid read the same from
 * either.
 */
public interface LiveStatusNotifyOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int64 status = 1;</code>
     *
     * @return The status.
     */
    long getStatus();

    /**
     * <code>string msg = 2;</code>
     *
     * @return The msg.
     */
    String getMsg();

    /**
     * <code>string msg = 2;</code>
     *
     * @return The bytes for msg.
     */
    ByteString getMsgBytes();

    /**
     * <code>int64 cid = 3;</code>
     *
     * @return The cid.
     */
    long getCid();
}
