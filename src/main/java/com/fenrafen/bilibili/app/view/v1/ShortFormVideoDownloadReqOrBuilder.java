package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ShortFormVideoDownloadReqOrBuilder extends MessageLiteOrBuilder {
}
