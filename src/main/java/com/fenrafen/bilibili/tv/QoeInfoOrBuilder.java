package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface QoeInfoOrBuilder extends MessageLiteOrBuilder {
}
