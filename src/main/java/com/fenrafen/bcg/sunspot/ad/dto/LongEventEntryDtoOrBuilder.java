/*
 * Accessors shared by LongEventEntryDto and its Builder; fields never set read as 0.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface LongEventEntryDtoOrBuilder extends MessageLiteOrBuilder {
    long getEvent();

    long getTime();
}
