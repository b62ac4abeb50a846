/*
 * Read accessors shared by the request message and its builder, covering six scalar request
 * fields.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LivePlayViewReqOrBuilder extends MessageLiteOrBuilder {
    int getDeviceType();

    long getEpId();

    boolean getHttps();

    int getPlayType();

    int getPtype();

    int getQuality();
}
