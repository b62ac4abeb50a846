/*
 * Read-only accessors implemented by both TVAssistantCommand and its Builder, letting callers read
 * fields from either.
 */
package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface TVAssistantCommandOrBuilder extends MessageLiteOrBuilder {
    /**
     * Unset long fields read as 0 and unset strings as empty.
     */
    long getAid();

    long getCid();

    String getCmd();

    /**
     * Bytes getters return the UTF-8 encoding of their String field, copied anew on each call.
     */
    ByteString getCmdBytes();

    long getEpId();

    String getMobileBuvid();

    ByteString getMobileBuvidBytes();

    long getMobileMid();

    String getPayload();

    ByteString getPayloadBytes();

    String getRequestId();

    ByteString getRequestIdBytes();

    long getRoomId();

    long getSeasonId();

    long getTs();

    String getTvAssistantSessionId();

    ByteString getTvAssistantSessionIdBytes();

    String getTvBuvid();

    ByteString getTvBuvidBytes();

    long getTvMid();

    long getVideoType();
}
