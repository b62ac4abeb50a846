/*
 * Read accessors shared by FreqRuleDto and its Builder; the Builder answers each call by reading
 * its current instance.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Map;

public interface FreqRuleDtoOrBuilder extends MessageLiteOrBuilder {
    boolean containsShowInfo(String key);

    int getFreqTarget();

    int getFreqUnit();

    int getInterval();

    int getLimit();

    String getName();

    ByteString getNameBytes();

    @Deprecated
    Map<String, Integer> getShowInfo();

    int getShowInfoCount();

    Map<String, Integer> getShowInfoMap();

    /**
     * Null keys are rejected; an absent key yields default_value here, but
     * IllegalArgumentException from getShowInfoOrThrow.
     */
    int getShowInfoOrDefault(String key, int default_value);

    int getShowInfoOrThrow(String key);
}
