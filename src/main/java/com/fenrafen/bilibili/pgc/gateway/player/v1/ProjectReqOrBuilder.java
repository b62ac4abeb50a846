/*
 * Read-only getters for the request's twelve fields, shared by the message and its builder.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ProjectReqOrBuilder extends MessageLiteOrBuilder {
    long getCid();

    int getDeviceType();

    int getDownload();

    long getEpId();

    int getFnval();

    int getFnver();

    int getForceHost();

    boolean getFourk();

    String getFromSpmid();

    /**
     * Each Bytes getter encodes its string afresh as UTF-8 on every call.
     */
    ByteString getFromSpmidBytes();

    int getProtocol();

    long getQn();

    String getSpmid();

    ByteString getSpmidBytes();
}
