/*
 * Read-only accessors for the request's ten fields, implemented by both PlayURLReq and its
 * Builder, whose getters read the builder's current message.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlayURLReqOrBuilder extends MessageLiteOrBuilder {
    long getAid();

    long getCid();

    int getDownload();

    int getFnval();

    int getFnver();

    int getForceHost();

    boolean getFourk();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    long getQn();

    String getSpmid();

    /**
     * PlayURLReq builds a fresh UTF-8 copy of getSpmid on each call.
     */
    ByteString getSpmidBytes();
}
