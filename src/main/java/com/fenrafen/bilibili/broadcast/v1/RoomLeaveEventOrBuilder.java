package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomLeaveEventOrBuilder extends MessageLiteOrBuilder {
}
