/*
 * Getters shared by the message and its Builder for the room id and bottom text.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LiveBottomConfNotifyOrBuilder extends MessageLiteOrBuilder {
    String getBottomMsg();

    ByteString getBottomMsgBytes();

    long getRoomId();
}
