/*
 * Read-only queries on a string-to-double map, implemented by both the StringDoubleMap message and
 * its Builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface StringDoubleMapOrBuilder extends MessageLiteOrBuilder {
    boolean containsData(String str);

    @Deprecated
    Map<String, Double> getData();

    int getDataCount();

    Map<String, Double> getDataMap();

    double getDataOrDefault(String str, double d);

    /**
     * The shown implementations throw IllegalArgumentException when the key is absent.
     */
    double getDataOrThrow(String str);
}
