/*
 * Read accessors for an ad record in protobuf's OrBuilder style: account, order, plan, unit,
 * schedule and creative ids, business category ids, frequency limit settings, an Any-typed adInfo,
 * repeated FreqUpdateDto entries and frequency cell maps keyed by string.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

public interface BceAdDtoOrBuilder extends MessageLiteOrBuilder {

    long getAccountId();

    /**
     * adInfo is a message field, so an unset value reads as the default instance; hasAdInfo tells
     * the two cases apart.
     */
    Any getAdInfo();

    String getAdType();

    /**
     * UTF-8 bytes of the same adType string, for callers that want it without decoding.
     */
    ByteString getAdTypeBytes();

    int getCardType();

    int getCmMark();

    long getCompanyGroupId();

    long getCreativeId();

    int getDanmuBegin();

    int getFirstBusinessCategoryId();

    FreqUpdateDto getFreqUpdates(int index);

    int getFreqUpdatesCount();

    List<FreqUpdateDto> getFreqUpdatesList();

    int getFrequencyLimit();

    int getFrequencyUnit();

    boolean getIsAd();

    String getNamedLatestIdsJsonString();

    ByteString getNamedLatestIdsJsonStringBytes();

    long getOrderId();

    long getPlanId();

    long getScheduleId();

    int getSecondBusinessCategoryId();

    int getStyleAbility();

    int getThirdBusinessCategoryId();

    @Deprecated
    Map<String, StringFrequencyCellMap> getTypedNamedFrequencyCells();

    int getTypedNamedFrequencyCellsCount();

    Map<String, StringFrequencyCellMap> getTypedNamedFrequencyCellsMap();

    /**
     * Returns defaultValue when the key is absent; the OrThrow form throws
     * IllegalArgumentException instead.
     */
    StringFrequencyCellMap getTypedNamedFrequencyCellsOrDefault(String key, StringFrequencyCellMap defaultValue);

    StringFrequencyCellMap getTypedNamedFrequencyCellsOrThrow(String key);

    long getUnitId();

    StringFrequencyCellMap getNamedFrequencyCells();

    boolean hasAdInfo();

    boolean hasNamedFrequencyCells();

    boolean containsTypedNamedFrequencyCells(String key);
}
