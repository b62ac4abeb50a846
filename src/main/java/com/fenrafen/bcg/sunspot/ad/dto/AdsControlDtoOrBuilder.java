/*
 * Read accessors, implemented by AdsControlDto and its Builder, for hasDanmu, the repeated long
 * cids and the repeated AdOgvEpDto eps.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdsControlDtoOrBuilder extends MessageLiteOrBuilder {

    List<Long> getCidsList();

    int getHasDanmu();

    int getCidsCount();

    long getCids(int index);

    List<AdOgvEpDto> getEpsList();

    AdOgvEpDto getEps(int index);

    int getEpsCount();
}
