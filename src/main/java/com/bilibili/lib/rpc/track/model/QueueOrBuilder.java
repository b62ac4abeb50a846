package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.MessageLiteOrBuilder;

public interface QueueOrBuilder extends MessageLiteOrBuilder {
}
