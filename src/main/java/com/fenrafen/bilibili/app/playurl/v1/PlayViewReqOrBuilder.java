/*
 * Read-only accessors shared by PlayViewReq and its Builder, so built and in-progress requests
 * read alike.
 */
package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PlayViewReqOrBuilder extends MessageLiteOrBuilder {
    long getAid();

    long getCid();

    int getDownload();

    int getFnval();

    int getFnver();

    int getForceHost();

    boolean getFourk();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    /**
     * Unknown stored numbers read as UNRECOGNIZED; the Value getter keeps the raw number.
     */
    CodeType getPreferCodecType();

    int getPreferCodecTypeValue();

    long getQn();

    String getSpmid();

    ByteString getSpmidBytes();

    int getTeenagersMode();
}
