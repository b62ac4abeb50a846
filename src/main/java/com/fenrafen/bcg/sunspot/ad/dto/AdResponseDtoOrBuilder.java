/*
 * Read accessors, in protobuf's OrBuilder style, for an ad response: an epids map from long to
 * boolean, an int hasDanmu, a sourceAds map from int to BceAdDto and a repeated long cids list.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

public interface AdResponseDtoOrBuilder extends MessageLiteOrBuilder {

    @java.lang.Deprecated
    Map<Long, Boolean> getEpids();

    int getEpidsCount();

    Map<Long, Boolean> getEpidsMap();

    /**
     * Returns defaultValue when the key is absent, while the OrThrow form throws
     * IllegalArgumentException; the sourceAds lookups follow the same contract.
     */
    boolean getEpidsOrDefault(long key, boolean defaultValue);

    boolean getEpidsOrThrow(long key);

    int getHasDanmu();

    @java.lang.Deprecated
    Map<Integer, BceAdDto> getSourceAds();

    int getSourceAdsCount();

    Map<Integer, BceAdDto> getSourceAdsMap();

    BceAdDto getSourceAdsOrDefault(int key, BceAdDto defaultValue);

    BceAdDto getSourceAdsOrThrow(int key);

    boolean containsEpids(long key);

    boolean containsSourceAds(int key);

    List<Long> getCidsList();

    int getCidsCount();

    long getCids(int index);
}
