package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CatalogOrBuilder extends MessageLiteOrBuilder {
    long getCatalogId();

    String getCatalogName();

    ByteString getCatalogNameBytes();

    long getCatalogPid();

    String getCatalogPname();

    ByteString getCatalogPnameBytes();
}
