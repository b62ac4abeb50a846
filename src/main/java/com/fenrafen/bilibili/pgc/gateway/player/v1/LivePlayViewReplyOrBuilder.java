/*
 * Reply accessors for two submessages; each has method reports whether that submessage is set.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LivePlayViewReplyOrBuilder extends MessageLiteOrBuilder {
    LivePlayInfo getPlayInfo();

    RoomInfo getRoomInfo();

    boolean hasPlayInfo();

    boolean hasRoomInfo();
}
