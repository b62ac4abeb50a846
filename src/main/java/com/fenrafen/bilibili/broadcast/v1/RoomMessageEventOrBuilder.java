package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface RoomMessageEventOrBuilder extends MessageLiteOrBuilder {
    String getTargetPath();

    ByteString getTargetPathBytes();

    boolean hasBody();

    Any getBody();
}
