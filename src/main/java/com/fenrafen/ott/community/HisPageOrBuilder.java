package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HisPageOrBuilder extends MessageLiteOrBuilder {
    long getCid();

    String getPart();

    ByteString getPartBytes();

    int getPage();
}
