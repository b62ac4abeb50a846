package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ViewProgressReqOrBuilder extends MessageLiteOrBuilder {
}
