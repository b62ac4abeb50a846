package com.fenrafen.bilibili.metadata.fawkes;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FawkesReqOrBuilder extends MessageLiteOrBuilder {
    String getAppkey();

    ByteString getAppkeyBytes();

    String getEnv();

    ByteString getEnvBytes();
}
