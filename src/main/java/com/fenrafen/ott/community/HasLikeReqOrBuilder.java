/*
 * Read accessors that both HasLikeReq and its Builder implement, so code can read either one.
 */
package com.fenrafen.ott.community;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface HasLikeReqOrBuilder extends MessageLiteOrBuilder {
    long getAids(int i);

    int getAidsCount();

    List<Long> getAidsList();

    String getChannel();

    /**
     * Implementations encode channel as UTF-8 on each call.
     */
    ByteString getChannelBytes();

    long getMid();
}
