/*
 * Accessor interface for the heartbeat request and its builder; it adds nothing, since the message
 * has no fields.
 */
package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HeartbeatReqOrBuilder extends MessageLiteOrBuilder {
}
