/*
 * Read-only access to the nested play URL reply, for message and builder alike.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.fenrafen.bilibili.app.playurl.v1.PlayURLReply;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProjectReplyOrBuilder extends MessageLiteOrBuilder {
    PlayURLReply getProject();

    boolean hasProject();
}
