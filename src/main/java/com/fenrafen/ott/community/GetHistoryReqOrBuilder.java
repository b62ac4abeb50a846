/*
 * Read-only accessors shared by GetHistoryReq and its Builder, which both implement them.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface GetHistoryReqOrBuilder extends MessageLiteOrBuilder {
    String getBusiness();

    ByteString getBusinessBytes();

    /**
     * Never null: it yields Device's default instance when unset, so use hasDevice to tell the two
     * apart.
     */
    Device getDevice();

    long getEightk();

    int getFourk();

    String getFrom();

    ByteString getFromBytes();

    long getGuestId();

    long getMid();

    boolean hasDevice();
}
