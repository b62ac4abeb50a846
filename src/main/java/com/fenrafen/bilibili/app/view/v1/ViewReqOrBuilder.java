/*
 * Read accessors shared by a protobuf lite message and its builder, so code can read the request
 * fields from either one.
 */
package com.fenrafen.bilibili.app.view.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ViewReqOrBuilder
        extends MessageLiteOrBuilder {
    long getAid();

    String getBvid();

    /**
     * Returns the same field as getBvid as UTF-8 bytes; each String getter below has such a bytes
     * twin.
     */
    ByteString getBvidBytes();

    int getQn();

    int getFnver();

    int getFnval();

    int getForceHost();

    int getFourk();

    String getSpmid();

    ByteString getSpmidBytes();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    String getPageVersion();

    ByteString getPageVersionBytes();

    String getFrom();

    ByteString getFromBytes();

    int getAutoplay();

    String getAdExtra();

    ByteString getAdExtraBytes();

    String getTrackid();

    ByteString getTrackidBytes();

    long getDeviceType();

    String getBizExtra();

    ByteString getBizExtraBytes();
}
