package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TvViewProgressReqOrBuilder extends MessageLiteOrBuilder {
    long getAid();

    String getBenchmarkDetail();

    ByteString getBenchmarkDetailBytes();

    int getBenchmarkScore();

    long getChildLock();

    long getCid();

    int getDanmakuType();

    String getEngineVersion();

    ByteString getEngineVersionBytes();

    long getEpid();

    long getFrom();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    String getGlEsVer();

    ByteString getGlEsVerBytes();

    String getGuestAccessKey();

    ByteString getGuestAccessKeyBytes();

    String getMessageProtocol();

    ByteString getMessageProtocolBytes();

    String getMobiAccessKey();

    ByteString getMobiAccessKeyBytes();

    long getPid();

    String getServiceKey();

    ByteString getServiceKeyBytes();

    long getSid();

    String getSpmid();

    ByteString getSpmidBytes();

    long getUpMid();
}
