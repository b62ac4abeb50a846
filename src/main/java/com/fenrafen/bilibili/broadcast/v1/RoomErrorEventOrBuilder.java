package com.fenrafen.bilibili.broadcast.v1;

import com.fenrafen.bilibili.rpc.Status;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomErrorEventOrBuilder extends MessageLiteOrBuilder {
    boolean hasStatus();

    Status getStatus();
}
