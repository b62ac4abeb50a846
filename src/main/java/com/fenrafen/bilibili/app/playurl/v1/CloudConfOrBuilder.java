package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CloudConfOrBuilder extends MessageLiteOrBuilder {
}
