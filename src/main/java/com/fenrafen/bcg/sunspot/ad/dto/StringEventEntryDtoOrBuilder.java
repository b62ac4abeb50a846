/*
 * Read accessors for an event string and a long time, shared by StringEventEntryDto and its
 * Builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface StringEventEntryDtoOrBuilder extends MessageLiteOrBuilder {
    String getEvent();

    ByteString getEventBytes();

    long getTime();
}
