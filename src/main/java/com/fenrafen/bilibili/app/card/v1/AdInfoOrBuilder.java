/*
 * Read-only accessor contract shared by an ad-info protobuf-lite message and its builder, so
 * callers can read fields from either.
 */
package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface AdInfoOrBuilder extends MessageLiteOrBuilder {
    String getAdCb();

    ByteString getAdCbBytes();

    int getCardIndex();

    int getCardType();

    String getClientIp();

    ByteString getClientIpBytes();

    long getCmMark();

    CreativeContent getCreativeContent();

    long getCreativeId();

    int getCreativeStyle();

    int getCreativeType();

    ByteString getExtra();

    int getIndex();

    boolean getIsAd();

    boolean getIsAdLoc();

    String getRequestId();

    ByteString getRequestIdBytes();

    long getResource();

    int getSource();

    /**
     * Tells an unset creative content apart from an empty one, since the getter alone returns a
     * default instance when unset.
     */
    boolean hasCreativeContent();
}
