package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AppPlayerInfoOrBuilder extends MessageLiteOrBuilder {
    String getPlayFromSpmid();

    ByteString getPlayFromSpmidBytes();

    String getSeasonId();

    ByteString getSeasonIdBytes();

    int getType();

    int getSubType();

    String getEpId();

    ByteString getEpIdBytes();

    String getProgress();

    ByteString getProgressBytes();

    String getAvid();

    ByteString getAvidBytes();

    String getCid();

    ByteString getCidBytes();

    int getNetworkType();

    int getDanmaku();

    int getStatus();

    int getPlayMethod();

    int getPlayType();

    String getPlayerSessionId();

    ByteString getPlayerSessionIdBytes();

    String getSpeed();

    ByteString getSpeedBytes();

    String getPlayerClarity();

    ByteString getPlayerClarityBytes();

    int getIsAutoplay();

    int getVideoFormat();
}
