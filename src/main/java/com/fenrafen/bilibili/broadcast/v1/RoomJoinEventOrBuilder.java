package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomJoinEventOrBuilder extends MessageLiteOrBuilder {
}
