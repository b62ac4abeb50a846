package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ChronosPkgReqOrBuilder extends MessageLiteOrBuilder {
    String getServiceKey();

    ByteString getServiceKeyBytes();

    String getMessageProtocol();

    ByteString getMessageProtocolBytes();

    String getEngineVersion();

    ByteString getEngineVersionBytes();
}
