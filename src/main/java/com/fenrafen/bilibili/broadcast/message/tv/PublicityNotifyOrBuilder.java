/*
 * Read-only view of a lite protobuf message holding three long fields.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PublicityNotifyOrBuilder extends MessageLiteOrBuilder {
    long getPublicityId();

    long getRoomId();

    long getStatus();
}
