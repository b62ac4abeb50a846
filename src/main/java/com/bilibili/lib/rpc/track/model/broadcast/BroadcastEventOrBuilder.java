package com.bilibili.lib.rpc.track.model.broadcast;

import com.bilibili.lib.rpc.track.model.Tunnel;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface BroadcastEventOrBuilder extends MessageLiteOrBuilder {
    int getSequence();

    String getProcess();

    ByteString getProcessBytes();

    String getThread();

    ByteString getThreadBytes();

    int getStreamModeValue();

    Tunnel getStreamMode();

    int getEventTypeValue();

    BroadcastEventType getEventType();

    String getStreamId();

    ByteString getStreamIdBytes();

    long getStart();

    long getElapsed();

    String getTargetPath();

    ByteString getTargetPathBytes();

    String getSessionId();

    ByteString getSessionIdBytes();

    String getRequestId();

    ByteString getRequestIdBytes();

    String getRetryDelay();

    ByteString getRetryDelayBytes();

    String getRetryPath();

    ByteString getRetryPathBytes();

    String getRestartDelay();

    ByteString getRestartDelayBytes();

    String getRestartPath();

    ByteString getRestartPathBytes();

    String getStats();

    ByteString getStatsBytes();

    String getHasToken();

    ByteString getHasTokenBytes();

    int getMicroSwitch();

    int getBizSwitch();

    int getAppStatus();

    int getPrjEnable();

    int getBuvid3Enable();

    int getUidEnable();

    String getNetId();

    ByteString getNetIdBytes();

    String getStatusCode();

    ByteString getStatusCodeBytes();

    String getStatusMessage();

    ByteString getStatusMessageBytes();

    String getHeartbeatLost();

    ByteString getHeartbeatLostBytes();

    String getExceptionClass();

    ByteString getExceptionClassBytes();

    String getExceptionDetails();

    ByteString getExceptionDetailsBytes();

    String getAck();

    ByteString getAckBytes();
}
