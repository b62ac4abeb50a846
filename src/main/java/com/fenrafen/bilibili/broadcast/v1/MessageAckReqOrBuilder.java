package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Implemented by both MessageAckReq and its Builder, so code that only reads ack_id, ack_origin or
 * target_path can take either one.
 */
public interface MessageAckReqOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>int64 ack_id = 1;</code>
     * @return The ackId.
     */
    long getAckId();

    /**
     * <code>string ack_origin = 2;</code>
     * @return The ackOrigin.
     */
    String getAckOrigin();
    /**
     * <code>string ack_origin = 2;</code>
     * @return The bytes for ackOrigin.
     */
    ByteString
    getAckOriginBytes();

    /**
     * <code>string target_path = 3;</code>
     * @return The targetPath.
     */
    String getTargetPath();
    /**
     * <code>string target_path = 3;</code>
     * @return The bytes for targetPath.
     */
    ByteString
    getTargetPathBytes();
}
