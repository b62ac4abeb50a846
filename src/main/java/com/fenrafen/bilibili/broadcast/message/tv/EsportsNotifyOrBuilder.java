/*
 * Read access to the one long cid field, shared by EsportsNotify and its Builder.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EsportsNotifyOrBuilder extends MessageLiteOrBuilder {
    long getCid();
}
