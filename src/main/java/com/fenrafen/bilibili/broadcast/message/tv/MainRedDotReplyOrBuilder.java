/*
 * Read access to two long fields, shared by message and builder.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface MainRedDotReplyOrBuilder extends MessageLiteOrBuilder {
    long getMid();

    long getReddot();
}
