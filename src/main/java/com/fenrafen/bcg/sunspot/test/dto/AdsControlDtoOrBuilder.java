/*
 * Shared read access for AdsControlDto and its Builder: int hasDanmu, cids longs, AdOgvEpDto eps.
 */
package com.fenrafen.bcg.sunspot.test.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdsControlDtoOrBuilder extends MessageLiteOrBuilder {

    int getHasDanmu();

    /**
     * The Builder returns an unmodifiable view of its current list.
     */
    List<Long> getCidsList();

    int getCidsCount();

    long getCids(int index);

    List<AdOgvEpDto>
    getEpsList();

    AdOgvEpDto getEps(int index);

    int getEpsCount();
}
