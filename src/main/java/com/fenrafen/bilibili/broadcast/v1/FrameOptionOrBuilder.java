/*
 * Read-only accessors shared by the frame option message and its builder: ack flag, sequence,
 * message id, optional status and ack origin.
 */
package com.fenrafen.bilibili.broadcast.v1;

import com.fenrafen.bilibili.rpc.Status;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FrameOptionOrBuilder extends MessageLiteOrBuilder {

    boolean getIsAck();

    long getSequence();

    long getMessageId();

    /**
     * Status is a message field, so its presence is tested here rather than inferred from
     * getStatus.
     */
    boolean hasStatus();

    Status getStatus();

    String getAckOrigin();

    ByteString
        getAckOriginBytes();
}
