package com.fenrafen.bilibili.metadata.fawkes;

import com.google.protobuf.MessageLiteOrBuilder;

public interface FawkesReplyOrBuilder extends MessageLiteOrBuilder {
}
