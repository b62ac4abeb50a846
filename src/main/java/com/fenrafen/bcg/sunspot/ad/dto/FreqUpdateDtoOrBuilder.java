/*
 * Read accessors shared by FreqUpdateDto and its Builder, which reads each field from its current
 * instance.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FreqUpdateDtoOrBuilder extends MessageLiteOrBuilder {
    long getEta();

    String getId();

    ByteString getIdBytes();

    String getName();

    ByteString getNameBytes();
}
