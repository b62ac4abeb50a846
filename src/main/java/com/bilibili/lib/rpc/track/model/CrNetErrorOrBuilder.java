package com.bilibili.lib.rpc.track.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CrNetErrorOrBuilder extends MessageLiteOrBuilder {
    int getErrorCode();

    int getInternalErrorCode();

    String getMessage();

    ByteString getMessageBytes();

    boolean getImmediatelyRetryable();
}
