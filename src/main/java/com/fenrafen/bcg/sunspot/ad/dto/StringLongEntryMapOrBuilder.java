/*
 * Read-only access to a string-keyed map of LongEventEntryDto values, shared by the message and
 * its Builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface StringLongEntryMapOrBuilder extends MessageLiteOrBuilder {
    boolean containsData(String key);

    @Deprecated
    Map<String, LongEventEntryDto> getData();

    int getDataCount();

    Map<String, LongEventEntryDto> getDataMap();

    LongEventEntryDto getDataOrDefault(String key, LongEventEntryDto defaultValue);

    /**
     * Implementations throw IllegalArgumentException when the key is absent.
     */
    LongEventEntryDto getDataOrThrow(String key);
}
