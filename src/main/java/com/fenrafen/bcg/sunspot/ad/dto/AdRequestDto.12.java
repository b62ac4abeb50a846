/*
 * Holds an ad request as a protobuf-lite message and lets callers assemble one through its nested
 * Builder. Every Builder mutator calls copyOnWrite() before touching the inherited instance, so
 * the message it changes is not one already handed out. It then forwards to that instance's
 * mutable map, list or setter and returns the builder so calls can be chained. Read methods on the
 * Builder look at the same instance without copying. Their list and map results are wrapped in
 * unmodifiable views, so edits must go through the Builder. Map fields share one pattern: put,
 * putAll and remove mutators, plus OrDefault and OrThrow readers that check containsKey before
 * get.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import java.util.List;
import java.util.Map;

/**
 * Message type; implementing AdRequestDtoOrBuilder lets code read fields the same way from a
 * finished message or from a Builder still in progress.
 */
public final class AdRequestDto extends GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder>
    implements AdRequestDtoOrBuilder {

  /**
   * Mutable front for building an AdRequestDto. State lives in the inherited instance field, and
   * each change is routed through copyOnWrite() so a message previously built from this builder
   * keeps its contents.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          AdRequestDto, AdRequestDto.Builder> implements
      AdRequestDtoOrBuilder {

    /**
     * Merges every entry of values into the map, and an entry whose key is already present
     * replaces the stored StringList. Unlike putDislikeGradeConcreteIds, this method itself checks
     * neither the map nor its values for null.
     */
    public Builder putAllDislikeGradeConcreteIds(
        Map<Integer, StringList> values) {
      copyOnWrite();
      instance.getMutableDislikeGradeConcreteIdsMap().putAll(values);
      return this;
    }

    /**
     * The int key cannot be null, so no check precedes copyOnWrite(). Removing an absent key
     * leaves the map's entries as they were, but the copy still happens.
     */
    public Builder removeDislikeGradeConcreteIds(
        int key) {
      copyOnWrite();
      instance.getMutableDislikeGradeConcreteIdsMap().remove(key);
      return this;
    }

    /**
     * The null check runs before copyOnWrite(), so a rejected call throws before any copy or
     * change is made; the primitive key needs no check. Putting an existing key replaces its list.
     */
    public Builder putDislikeGradeConcreteIds(
        int key,
        StringList value) {
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableDislikeGradeConcreteIdsMap().put(key, value);
      return this;
    }

    /**
     * Read path with no copyOnWrite() because nothing changes. containsKey is tested before get so
     * a missing key raises IllegalArgumentException instead of unboxing a null Long; with {"x"→5},
     * key "x" yields 5 and key "y" throws.
     */
    @Override
    public long getStyleAbilityCoolingOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Long> map =
          instance.getStyleAbilityCoolingMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Same merge rule as the other putAll methods: entries in values win over existing ones with
     * equal keys.
     */
    public Builder putAllStyleAbilityCooling(
        Map<String, Long> values) {
      copyOnWrite();
      instance.getMutableStyleAbilityCoolingMap().putAll(values);
      return this;
    }

    /**
     * The key is null-checked before copying, matching the put and OrThrow paths for this map.
     */
    public Builder removeStyleAbilityCooling(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableStyleAbilityCoolingMap().remove(key);
      return this;
    }

    /**
     * The long value is primitive, so only the key needs a null check; an existing key's value is
     * overwritten, not summed.
     */
    public Builder putStyleAbilityCooling(
        String key,
        long value) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableStyleAbilityCoolingMap().put(key, value);
      return this;
    }

    /**
     * Returns a read-only wrapper around the instance's list, so add or remove calls on the result
     * throw UnsupportedOperationException and changes must go through Builder methods.
     */
    @Override
    public List<Long> getStyleAbilityEnumIdsList() {
      return java.util.Collections.unmodifiableList(
          instance.getStyleAbilityEnumIdsList());
    }

    @Override
    public List<Integer> getSubscribeTagsList() {
      return java.util.Collections.unmodifiableList(
          instance.getSubscribeTagsList());
    }

    /**
     * Read-only wrapper; changes to this map go through the put, putAll and remove methods below.
     */
    @Override
    public Map<String, StringLongEntryMap> getTypedNamedFrequencyCellsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getTypedNamedFrequencyCellsMap());
    }
    /**
     * Returns the stored entry when the key is present and defaultValue otherwise; defaultValue is
     * never checked, so null may come back. With {"a"→m}, key "a" gives m and key "b" gives
     * defaultValue.
     */
    @Override
    public StringLongEntryMap getTypedNamedFrequencyCellsOrDefault(
        String key,
        StringLongEntryMap defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, StringLongEntryMap> map =
          instance.getTypedNamedFrequencyCellsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * Like the OrDefault form, but a missing key raises IllegalArgumentException; a null key
     * raises NullPointerException before the map is read.
     */
    @Override
    public StringLongEntryMap getTypedNamedFrequencyCellsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, StringLongEntryMap> map =
          instance.getTypedNamedFrequencyCellsMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Merges the given entries; keys already present take the new StringLongEntryMap.
     */
    public Builder putAllTypedNamedFrequencyCells(
        Map<String, StringLongEntryMap> values) {
      copyOnWrite();
      instance.getMutableTypedNamedFrequencyCellsMap().putAll(values);
      return this;
    }

    public Builder removeTypedNamedFrequencyCells(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableTypedNamedFrequencyCellsMap().remove(key);
      return this;
    }

    /**
     * Both key and value must be non-null, and both checks precede copyOnWrite() so a rejected
     * call makes no copy.
     */
    public Builder putTypedNamedFrequencyCells(
        String key,
        StringLongEntryMap value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableTypedNamedFrequencyCellsMap().put(key, value);
      return this;
    }

    /**
     * Read-only wrapper around the instance's list of longs.
     */
    @Override
    public List<Long> getVideoAvoidUnitIdSetList() {
      return java.util.Collections.unmodifiableList(
          instance.getVideoAvoidUnitIdSetList());
    }

    /**
     * Merges values into the map; an equal key takes the new LongList in place of the old one.
     */
    public Builder putAllFeedsTypeLatestSingleFrequencyTargets(
        Map<String, LongList> values) {
      copyOnWrite();
      instance.getMutableFeedsTypeLatestSingleFrequencyTargetsMap().putAll(values);
      return this;
    }

    public Builder removeFeedsTypeLatestSingleFrequencyTargets(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableFeedsTypeLatestSingleFrequencyTargetsMap().remove(key);
      return this;
    }

    /**
     * Key and value are each null-checked before the copy; a duplicate key overwrites.
     */
    public Builder putFeedsTypeLatestSingleFrequencyTargets(
        String key,
        LongList value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableFeedsTypeLatestSingleFrequencyTargetsMap().put(key, value);
      return this;
    }

    /**
     * Read-only view of the String-to-StringLongMap entries held by the instance.
     */
    @Override
    public Map<String, StringLongMap> getTypeLastestSingleCoolingsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getTypeLastestSingleCoolingsMap());
    }
    /**
     * Same containsKey-then-get pattern: a present key returns its StringLongMap and an absent key
     * returns defaultValue untouched.
     */
    @Override
    public StringLongMap getTypeLastestSingleCoolingsOrDefault(
        String key,
        StringLongMap defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, StringLongMap> map =
          instance.getTypeLastestSingleCoolingsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * A missing key throws IllegalArgumentException rather than returning null.
     */
    @Override
    public StringLongMap getTypeLastestSingleCoolingsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, StringLongMap> map =
          instance.getTypeLastestSingleCoolingsMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder putAllTypeLastestSingleCoolings(
        Map<String, StringLongMap> values) {
      copyOnWrite();
      instance.getMutableTypeLastestSingleCoolingsMap().putAll(values);
      return this;
    }

    public Builder removeTypeLastestSingleCoolings(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableTypeLastestSingleCoolingsMap().remove(key);
      return this;
    }

    /**
     * Both arguments are required; a rejected call leaves the instance uncopied.
     */
    public Builder putTypeLastestSingleCoolings(
        String key,
        StringLongMap value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableTypeLastestSingleCoolingsMap().put(key, value);
      return this;
    }

    /**
     * Merges boxed Long values into the String-keyed count map; later entries replace earlier ones
     * with the same key.
     */
    public Builder putAllNamedFrequencyCellShowCounts(
        Map<String, Long> values) {
      copyOnWrite();
      instance.getMutableNamedFrequencyCellShowCountsMap().putAll(values);
      return this;
    }

    public Builder removeNamedFrequencyCellShowCounts(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableNamedFrequencyCellShowCountsMap().remove(key);
      return this;
    }

    /**
     * The primitive value is boxed on put; only the key is null-checked. Storing 9 under a key
     * that holds 4 leaves 9.
     */
    public Builder putNamedFrequencyCellShowCounts(
        String key,
        long value) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableNamedFrequencyCellShowCountsMap().put(key, value);
      return this;
    }

    /**
     * Read-only wrapper around the instance's list of strings.
     */
    @Override
    public List<String> getUnitConversionsList() {
      return java.util.Collections.unmodifiableList(
          instance.getUnitConversionsList());
    }

    /**
     * Keys and values are longs, so none of this map's accessors need null checks.
     */
    @Override
    public Map<Long, Long> getUnitShowConfigCountsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getUnitShowConfigCountsMap());
    }
    /**
     * The key is boxed for lookup. With {7→3}, key 7 returns 3 and key 8 returns defaultValue; a
     * stored value comes back even if it equals defaultValue.
     */
    @Override
    public long getUnitShowConfigCountsOrDefault(
        long key,
        long defaultValue) {
      Map<Long, Long> map =
          instance.getUnitShowConfigCountsMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * The stored Long is unboxed only after containsKey confirms it exists, and a missing key
     * throws IllegalArgumentException.
     */
    @Override
    public long getUnitShowConfigCountsOrThrow(
        long key) {
      Map<Long, Long> map =
          instance.getUnitShowConfigCountsMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder putAllUnitShowConfigCounts(
        Map<Long, Long> values) {
      copyOnWrite();
      instance.getMutableUnitShowConfigCountsMap().putAll(values);
      return this;
    }

    /**
     * No key check is needed; removing an absent key changes nothing beyond the copy.
     */
    public Builder removeUnitShowConfigCounts(
        long key) {
      copyOnWrite();
      instance.getMutableUnitShowConfigCountsMap().remove(key);
      return this;
    }

    /**
     * Overwrites any count already stored for key rather than adding to it.
     */
    public Builder putUnitShowConfigCounts(
        long key,
        long value) {
      copyOnWrite();
      instance.getMutableUnitShowConfigCountsMap().put(key, value);
      return this;
    }

    /**
     * A separate map from getUnitShowConfigCountsMap with the same long-to-long shape and the same
     * accessor rules.
     */
    @Override
    public Map<Long, Long> getUnitShowCountsMap() {
      return java.util.Collections.unmodifiableMap(
          instance.getUnitShowCountsMap());
    }
    @Override
    public long getUnitShowCountsOrDefault(
        long key,
        long defaultValue) {
      Map<Long, Long> map =
          instance.getUnitShowCountsMap();
      // With {12→5}, key 12 returns 5 and key 13 returns defaultValue.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public long getUnitShowCountsOrThrow(
        long key) {
      Map<Long, Long> map =
          instance.getUnitShowCountsMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder putAllUnitShowCounts(
        Map<Long, Long> values) {
      copyOnWrite();
      instance.getMutableUnitShowCountsMap().putAll(values);
      return this;
    }

    public Builder removeUnitShowCounts(
        long key) {
      copyOnWrite();
      instance.getMutableUnitShowCountsMap().remove(key);
      return this;
    }

    /**
     * Replaces rather than increments: putting 4 for a key that holds 2 leaves 4.
     */
    public Builder putUnitShowCounts(
        long key,
        long value) {
      copyOnWrite();
      instance.getMutableUnitShowCountsMap().put(key, value);
      return this;
    }

    /**
     * Read-only wrapper around the instance's UserAppInfoDto list; removals go through
     * removeUserAppInfoList.
     */
    @Override
    public List<UserAppInfoDto> getUserAppInfoListList() {
      return java.util.Collections.unmodifiableList(
          instance.getUserAppInfoListList());
    }

    /**
     * Read-only wrapper around the instance's list of ints.
     */
    @Override
    public List<Integer> getVctagsList() {
      return java.util.Collections.unmodifiableList(
          instance.getVctagsList());
    }

    /**
     * Merges IntLatestCellDto entries; new values replace ones under equal keys.
     */
    public Builder putAllNamedLastestCells(
        Map<String, IntLatestCellDto> values) {
      copyOnWrite();
      instance.getMutableNamedLastestCellsMap().putAll(values);
      return this;
    }

    public Builder removeNamedLastestCells(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableNamedLastestCellsMap().remove(key);
      return this;
    }

    /**
     * Key and value are both null-checked before the copy, so a rejected put leaves the map
     * unchanged.
     */
    public Builder putNamedLastestCells(
        String key,
        IntLatestCellDto value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutableNamedLastestCellsMap().put(key, value);
      return this;
    }

    /**
     * Merges StringDoubleMap entries; an equal key takes the incoming value.
     */
    public Builder putAllPowderRisingC(
        Map<String, StringDoubleMap> values) {
      copyOnWrite();
      instance.getMutablePowderRisingCMap().putAll(values);
      return this;
    }

    public Builder removePowderRisingC(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutablePowderRisingCMap().remove(key);
      return this;
    }

    /**
     * Both arguments must be non-null; a duplicate key replaces the stored StringDoubleMap.
     */
    public Builder putPowderRisingC(
        String key,
        StringDoubleMap value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      copyOnWrite();
      instance.getMutablePowderRisingCMap().put(key, value);
      return this;
    }

    /**
     * Merges long-to-long counts; incoming values replace stored ones instead of being summed.
     */
    public Builder putAllScheduleShowCounts(
        Map<Long, Long> values) {
      copyOnWrite();
      instance.getMutableScheduleShowCountsMap().putAll(values);
      return this;
    }

    public Builder removeScheduleShowCounts(
        long key) {
      copyOnWrite();
      instance.getMutableScheduleShowCountsMap().remove(key);
      return this;
    }

    /**
     * As with the unit counts, the new value replaces any stored one instead of being added.
     */
    public Builder putScheduleShowCounts(
        long key,
        long value) {
      copyOnWrite();
      instance.getMutableScheduleShowCountsMap().put(key, value);
      return this;
    }

    /**
     * Index-based removals forward the position to the instance after copying; the builder adds no
     * range check of its own.
     */
    public Builder removeCoGroupOrAccDaysTupleInfoForDynamic(int index) {
      copyOnWrite();
      instance.removeCoGroupOrAccDaysTupleInfoForDynamic(index);
      return this;
    }

    public Builder removeCoGroupOrAccHoursTupleInfoForDynamic(int index) {
      copyOnWrite();
      instance.removeCoGroupOrAccHoursTupleInfoForDynamic(index);
      return this;
    }

    public Builder removeCoGroupOrAccMultiBrushTupleSetForDynamic(int index) {
      copyOnWrite();
      instance.removeCoGroupOrAccMultiBrushTupleSetForDynamic(index);
      return this;
    }

    /**
     * Same index-forwarding pattern for this repeated field.
     */
    public Builder removeCompanyGroupClickEvents(int index) {
      copyOnWrite();
      instance.removeCompanyGroupClickEvents(index);
      return this;
    }

    public Builder removeDmpClickEvents(int index) {
      copyOnWrite();
      instance.removeDmpClickEvents(index);
      return this;
    }

    /**
     * Removes one entry by position through the instance after copyOnWrite().
     */
    public Builder removeFreqRules(int index) {
      copyOnWrite();
      instance.removeFreqRules(index);
      return this;
    }

    public Builder removeLastAds(int index) {
      copyOnWrite();
      instance.removeLastAds(index);
      return this;
    }

    public Builder removeLastAdsClick(int index) {
      copyOnWrite();
      instance.removeLastAdsClick(index);
      return this;
    }

    public Builder removeLastVideos(int index) {
      copyOnWrite();
      instance.removeLastVideos(index);
      return this;
    }

    public Builder removeRecentAccountBusinessCategoryTupleSetForFeeds(int index) {
      copyOnWrite();
      instance.removeRecentAccountBusinessCategoryTupleSetForFeeds(index);
      return this;
    }

    public Builder removeRecentAccountBusinessCategoryTupleSetForVideo(int index) {
      copyOnWrite();
      instance.removeRecentAccountBusinessCategoryTupleSetForVideo(index);
      return this;
    }

    public Builder removeRecentCompanyGroupProductTupleSetForFeeds(int index) {
      copyOnWrite();
      instance.removeRecentCompanyGroupProductTupleSetForFeeds(index);
      return this;
    }

    /**
     * Index is passed through unchanged; the builder does not check it.
     */
    public Builder removeResourceList(int index) {
      copyOnWrite();
      instance.removeResourceList(index);
      return this;
    }

    public Builder removeSearchKeyWords(int index) {
      copyOnWrite();
      instance.removeSearchKeyWords(index);
      return this;
    }

    public Builder removeUserAppInfoList(int index) {
      copyOnWrite();
      instance.removeUserAppInfoList(index);
      return this;
    }

    /**
     * Paired with setAccTagWeightNameBytes, which takes a ByteString instead of a String; neither
     * setter checks its argument before delegating.
     */
    public Builder setAccTagWeightName(String value) {
      copyOnWrite();
      instance.setAccTagWeightName(value);
      return this;
    }

    public Builder setAccTagWeightNameBytes(ByteString value) {
      copyOnWrite();
      instance.setAccTagWeightNameBytes(value);
      return this;
    }

    /**
     * Replaces the element at index in the repeated string field rather than appending; bounds are
     * left to the instance method.
     */
    public Builder setAdAccountConversions(int index, String value) {
      copyOnWrite();
      instance.setAdAccountConversions(index, value);
      return this;
    }

    /**
     * Scalar setters copy first and then forward the value; the builder checks nothing.
     */
    public Builder setAdMechanismMonitor(int value) {
      copyOnWrite();
      instance.setAdMechanismMonitor(value);
      return this;
    }

    public Builder setAdxPkEnhanceFatcor(int value) {
      copyOnWrite();
      instance.setAdxPkEnhanceFatcor(value);
      return this;
    }

    public Builder setAge(int value) {
      copyOnWrite();
      instance.setAge(value);
      return this;
    }

    /**
     * The String and ByteString forms each forward to their own instance method without checks of
     * their own.
     */
    public Builder setAgeDemographicStrategyEnum(String value) {
      copyOnWrite();
      instance.setAgeDemographicStrategyEnum(value);
      return this;
    }

    public Builder setAgeDemographicStrategyEnumBytes(ByteString value) {
      copyOnWrite();
      instance.setAgeDemographicStrategyEnumBytes(value);
      return this;
    }

    /**
     * Overwrites one double at index within the repeated field rather than appending.
     */
    public Builder setAgeProbList(int index, double value) {
      copyOnWrite();
      instance.setAgeProbList(index, value);
      return this;
    }

    /**
     * The long value is forwarded unchanged after the copy.
     */
    public Builder setAid(long value) {
      copyOnWrite();
      instance.setAid(value);
      return this;
    }

    /**
     * Each threshold setter stores its long as given; the builder applies no range check.
     */
    public Builder setAndroidCpcCtrThreshold(long value) {
      copyOnWrite();
      instance.setAndroidCpcCtrThreshold(value);
      return this;
    }

    public Builder setAndroidCpcEcpmThreshold(long value) {
      copyOnWrite();
      instance.setAndroidCpcEcpmThreshold(value);
      return this;
    }

    public Builder setAndroidCpmCtrThreshold(long value) {
      copyOnWrite();
      instance.setAndroidCpmCtrThreshold(value);
      return this;
    }

    public Builder setAndroidCpmEcpmThreshold(long value) {
      copyOnWrite();
      instance.setAndroidCpmEcpmThreshold(value);
      return this;
    }

    /**
     * Takes a String; setAndroidIdBytes below takes a ByteString, and each forwards to its own
     * instance method.
     */
    public Builder setAndroidId(String value) {
      copyOnWrite();
      instance.setAndroidId(value);
      return this;
    }

    public Builder setAndroidIdBytes(ByteString value) {
      copyOnWrite();
      instance.setAndroidIdBytes(value);
      return this;
    }

    /**
     * Same copy-then-forward pattern for these long thresholds.
     */
    public Builder setAndroidInnerCpcCtrThreshold(long value) {
      copyOnWrite();
      instance.setAndroidInnerCpcCtrThreshold(value);
      return this;
    }

    public Builder setAndroidInnerCpcEcpmThreshold(long value) {
      copyOnWrite();
      instance.setAndroidInnerCpcEcpmThreshold(value);
      return this;
    }

    public Builder setAndroidInnerCpmCtrThreshold(long value) {
      copyOnWrite();
      instance.setAndroidInnerCpmCtrThreshold(value);
      return this;
    }

    public Builder setAndroidInnerCpmEcpmThreshold(long value) {
      copyOnWrite();
      instance.setAndroidInnerCpmEcpmThreshold(value);
      return this;
    }

    /**
     * The String and ByteString setters that follow each delegate without checks.
     */
    public Builder setAvDuration(String value) {
      copyOnWrite();
      instance.setAvDuration(value);
      return this;
    }

    public Builder setAvDurationBytes(ByteString value) {
      copyOnWrite();
      instance.setAvDurationBytes(value);
      return this;
    }

    /**
     * The int is stored as given; the builder imposes no range.
     */
    public Builder setAvIsVerticalScreen(int value) {
      copyOnWrite();
      instance.setAvIsVerticalScreen(value);
      return this;
    }

    /**
     * The count setters below store their int unchanged, so negative values reach the instance
     * as-is.
     */
    public Builder setAvNumCoin(int value) {
      copyOnWrite();
      instance.setAvNumCoin(value);
      return this;
    }

    public Builder setAvNumDanmu(int value) {
      copyOnWrite();
      instance.setAvNumDanmu(value);
      return this;
    }

    public Builder setAvNumFav(int value) {
      copyOnWrite();
      instance.setAvNumFav(value);
      return this;
    }

    public Builder setAvNumLike(int value) {
      copyOnWrite();
      instance.setAvNumLike(value);
      return this;
    }

    public Builder setAvNumReply(int value) {
      copyOnWrite();
      instance.setAvNumReply(value);
      return this;
    }

    /**
     * Last count setter; like the rest, it copies, forwards and returns the builder for chaining.
     */
    public Builder setAvNumShare(int value) {
      copyOnWrite();
      instance.setAvNumShare(value);
      return this;
    }
  }

}
