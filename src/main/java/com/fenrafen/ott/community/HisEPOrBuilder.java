package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface HisEPOrBuilder extends MessageLiteOrBuilder {
    long getEpId();

    String getCover();

    ByteString getCoverBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getLongTitle();

    ByteString getLongTitleBytes();

    String getResourceFrom();

    ByteString getResourceFromBytes();
}
