package com.fenrafen.bilibili.tv;

import com.google.protobuf.MessageLiteOrBuilder;

public interface HotwordOrBuilder extends MessageLiteOrBuilder {
    java.lang.String getFrom();

    com.google.protobuf.ByteString getFromBytes();

    java.lang.String getKeyword();

    com.google.protobuf.ByteString getKeywordBytes();

    java.lang.String getRelateTp();

    com.google.protobuf.ByteString getRelateTpBytes();

    long getRelateOid();

    java.lang.String getCornermarkTp();

    com.google.protobuf.ByteString getCornermarkTpBytes();

    java.lang.String getCornermarkUrl();

    com.google.protobuf.ByteString getCornermarkUrlBytes();

    java.lang.String getImage();

    com.google.protobuf.ByteString getImageBytes();

    java.lang.String getIntervName();

    com.google.protobuf.ByteString getIntervNameBytes();

    java.lang.String getServerInfoc();

    com.google.protobuf.ByteString getServerInfocBytes();

    long getStime();

    long getEtime();

    java.lang.String getAction();

    com.google.protobuf.ByteString getActionBytes();

    java.lang.String getServerInfo();

    com.google.protobuf.ByteString getServerInfoBytes();

    java.lang.String getQuery();

    com.google.protobuf.ByteString getQueryBytes();

    java.lang.String getInternalTrackId();

    com.google.protobuf.ByteString getInternalTrackIdBytes();

    java.lang.String getBackgroundImage();

    com.google.protobuf.ByteString getBackgroundImageBytes();

    boolean hasExt();

    HotwordExt getExt();
}
