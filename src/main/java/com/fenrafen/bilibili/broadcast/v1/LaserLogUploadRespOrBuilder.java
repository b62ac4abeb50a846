package com.fenrafen.bilibili.broadcast.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface LaserLogUploadRespOrBuilder extends MessageLiteOrBuilder {
    long getTaskid();

    String getDate();

    ByteString getDateBytes();
}
