package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface IconOrBuilder extends MessageLiteOrBuilder {
}
