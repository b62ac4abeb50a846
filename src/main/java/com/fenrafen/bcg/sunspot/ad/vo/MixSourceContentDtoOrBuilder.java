/*
 * Declares the read accessors of a protobuf lite message; getSourceContent returns an Any, and
 * hasSourceContent tells whether that field was set.
 */
package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MixSourceContentDtoOrBuilder extends MessageLiteOrBuilder {
    long getAvId();

    int getCardIndex();

    int getCardType();

    boolean getIsAd();

    String getJumpUrl();

    ByteString getJumpUrlBytes();

    Any getSourceContent();

    boolean hasSourceContent();
}
