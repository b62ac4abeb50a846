/*
 * Read-only view that both LikeReply and its Builder implement; it adds no accessors.
 */
package com.fenrafen.ott.community;

public interface LikeReplyOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
