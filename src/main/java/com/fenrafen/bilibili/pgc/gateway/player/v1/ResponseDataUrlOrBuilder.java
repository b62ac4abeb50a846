/*
 * Getters shared by ResponseDataUrl and its Builder; getUrlBytes re-encodes url as UTF-8 per call.
 */
package com.fenrafen.bilibili.pgc.gateway.player.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ResponseDataUrlOrBuilder extends MessageLiteOrBuilder {
    int getPtag();

    int getStreamType();

    String getUrl();

    ByteString getUrlBytes();
}
