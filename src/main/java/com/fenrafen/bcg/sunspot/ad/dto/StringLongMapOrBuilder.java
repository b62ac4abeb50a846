/*
 * Read-only access to a string-to-long map, shared by the message and its Builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface StringLongMapOrBuilder extends MessageLiteOrBuilder {
    boolean containsData(String key);

    @Deprecated
    Map<String, Long> getData();

    int getDataCount();

    Map<String, Long> getDataMap();

    /**
     * Implementations return defaultValue when the key is absent.
     */
    long getDataOrDefault(String key, long defaultValue);

    long getDataOrThrow(String key);
}
