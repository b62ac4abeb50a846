/*
 * Holds the protobuf-lite message type for an ad request and, in the Builder shown here, the part
 * of its builder that reads, looks up and clears fields. Every call goes to the builder's wrapped
 * message `instance`: reads hand back its lists and maps wrapped read-only, and each clear first
 * calls `copyOnWrite()` and then changes `instance`. Keyed lookups come in three kinds:
 * `containsX`, `XOrDefault`, which falls back to a value the caller gives, and `XOrThrow`, which
 * throws `IllegalArgumentException` when the key is absent. Each lookup that takes a String key
 * throws `NullPointerException` on a null key before it touches the map. The builder mutates its
 * own instance in place, so each instance is meant to be used by one thread at a time.
 */
package com.fenrafen.bcg.sunspot.ad.dto;
import com.google.protobuf.GeneratedMessageLite;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Immutable message side; field storage, parsing and the instance-level `clearX`/`getMutableXMap`
 * methods the Builder calls all belong to this class, and it also implements
 * `AdRequestDtoOrBuilder` so callers can read either a built message or a builder through one
 * interface.
 */
public final class AdRequestDto extends
    GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements
    AdRequestDtoOrBuilder {

    /**
     * Mutable builder over a single `instance` inherited from the protobuf-lite base builder. Each
     * read-only getter below returns a view of that instance, and each clear method returns
     * `this`, so calls can be chained, for example `builder.clearUa().clearVip()`, before
     * building.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
            AdRequestDto, AdRequestDto.Builder> implements
        AdRequestDtoOrBuilder {

        /**
         * The wrapper makes the returned map read-only for the caller. Changes must go through
         * builder methods so that `copyOnWrite()` runs first.
         */
        @Override
        public Map<Integer, StringList> getDislikeGradeConcreteIdsMap() {
            return java.util.Collections.unmodifiableMap(
                instance.getDislikeGradeConcreteIdsMap());
        }

        /**
         * The key is a primitive `int` that is boxed for the lookup, so unlike the String-keyed
         * lookups there is no null check. For example, key 3 on a map holding only key 5 returns
         * `defaultValue` unchanged, even when that default is null.
         */
        @Override
        public StringList getDislikeGradeConcreteIdsOrDefault(
            int key,
            StringList defaultValue) {
            Map<Integer, StringList> map =
                instance.getDislikeGradeConcreteIdsMap();
            // `containsKey` is checked before `get`, so the default is chosen by whether the key
            // is present, not by whether `get` returns null.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * Same lookup as the OrDefault variant, but it treats an absent key as a caller error
         * rather than a normal case.
         */
        @Override
        public StringList getDislikeGradeConcreteIdsOrThrow(
            int key) {
            Map<Integer, StringList> map =
                instance.getDislikeGradeConcreteIdsMap();
            // The exception carries no message, so callers that need to know which key was missing
            // must record it themselves.
            if (!map.containsKey(key)) {
              throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        
        /**
         * Clears one scalar field of the wrapped message and returns this builder. The reset
         * itself is done by the instance's own `clearVideoPoliticalSensitive()`, and the other
         * single-field clear methods below follow the same three steps.
         */
        public AdRequestDto.Builder clearVideoPoliticalSensitive() {
            // Must come before the change: in protobuf-lite this gives the builder its own copy of
            // `instance` if the current one has already been handed out by `build()`, so an
            // already built message is never altered.
            copyOnWrite();
            instance.clearVideoPoliticalSensitive();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoAvoidUnitTimesForVip() {
            copyOnWrite();
            instance.clearVideoAvoidUnitTimesForVip();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoAvoidUnitTimes() {
            copyOnWrite();
            instance.clearVideoAvoidUnitTimes();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoAvoidUnitIdSet() {
            copyOnWrite();
            instance.clearVideoAvoidUnitIdSet();
            return this;
        }

        
        /**
         * A read-only check, so it does not call `copyOnWrite()`. It looks in the instance's map
         * directly, with no wrapper.
         */
        @Override
        public boolean containsTypeLastestSingleCoolings(
            String key) {
            // String keys are checked for null up front, so a null key fails here with
            // `NullPointerException` whatever the map's own handling of null would be.
            if (key == null) { throw new NullPointerException(); }
            return instance.getTypeLastestSingleCoolingsMap().containsKey(key);
        }

        /**
         * Map fields have no instance-level clear method in this Builder. The map is emptied
         * through the mutable accessor instead, which only works after `copyOnWrite()` has run.
         */
        public AdRequestDto.Builder clearTypeLastestSingleCoolings(
            ) {
            copyOnWrite();
            // Empties the existing map in place, so afterwards `containsTypeLastestSingleCoolings`
            // returns false for every key.
            instance.getMutableTypeLastestSingleCoolingsMap().clear();
            return this;
        }

        
        @Override
        public boolean containsTypedNamedFrequencyCells(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getTypedNamedFrequencyCellsMap().containsKey(key);
        }

        /**
         * Same pattern as the clear above: take ownership of the instance, then empty the mutable
         * map through its accessor.
         */
        public AdRequestDto.Builder clearTypedNamedFrequencyCells(
            ) {
            copyOnWrite();
            instance.getMutableTypedNamedFrequencyCellsMap().clear();
            return this;
        }

        
        /**
         * Empties the unit show count map through its mutable accessor. The key and value types
         * are not visible at this level, because only `clear()` is called.
         */
        public AdRequestDto.Builder clearUnitShowCounts() {
            copyOnWrite();
            instance.getMutableUnitShowCountsMap().clear();
            return this;
        }

        
        /**
         * Same clear-through-mutable-map steps as `clearUnitShowCounts`, applied to a separate map
         * field. The two fields are independent, so clearing one leaves the other untouched.
         */
        public AdRequestDto.Builder clearUnitShowConfigCounts() {
            copyOnWrite();
            instance.getMutableUnitShowConfigCountsMap().clear();
            return this;
        }

        
        /**
         * Returns a read-only view whose values are themselves `StringDoubleMap` messages, so a
         * lookup gives two levels: an outer String key, then the entries of the inner message.
         */
        @Override
        public Map<String, StringDoubleMap> getPowderRisingCMap() {
            return java.util.Collections.unmodifiableMap(
                instance.getPowderRisingCMap());
        }

        @Override
        public boolean containsPowderRisingC(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getPowderRisingCMap().containsKey(key);
        }

        /**
         * Fetches the map once into a local and reads it twice, with `containsKey` then `get`. For
         * example, with the outer map `{"a"→m}`, key "a" returns `m` and key "b" returns
         * `defaultValue`.
         */
        @Override
        public StringDoubleMap getPowderRisingCOrDefault(
            String key,
            StringDoubleMap defaultValue) {
            // The null check runs before the map is fetched, so a null key throws even when the
            // map is empty.
            if (key == null) { throw new NullPointerException(); }
            Map<String, StringDoubleMap> map =
                instance.getPowderRisingCMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * For example, on an empty map any non-null key throws `IllegalArgumentException`, while a
         * null key throws `NullPointerException` first.
         */
        @Override
        public StringDoubleMap getPowderRisingCOrThrow(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, StringDoubleMap> map =
                instance.getPowderRisingCMap();
            if (!map.containsKey(key)) {
              throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        
        /**
         * A scalar clear with the same copy-then-delegate steps as the others. Whatever the field
         * resets to is decided by the instance method.
         */
        public AdRequestDto.Builder clearSwitchOnLowCreativeWeight() {
            copyOnWrite();
            instance.clearSwitchOnLowCreativeWeight();
            return this;
        }

        
        public AdRequestDto.Builder clearUseRedisStockConfig() {
            copyOnWrite();
            instance.clearUseRedisStockConfig();
            return this;
        }

        
        /**
         * Resets one field on the instance; it does not touch the separate VIP variant, which has
         * its own clear method below.
         */
        public AdRequestDto.Builder clearUserAdsShowEta() {
            copyOnWrite();
            instance.clearUserAdsShowEta();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoCategory() {
            copyOnWrite();
            instance.clearVideoCategory();
            return this;
        }

        
        /**
         * Kept apart from `clearUserAdsShowEta`, so callers clearing both fields must call both
         * methods.
         */
        public AdRequestDto.Builder clearUserAdsShowEtaForVip() {
            copyOnWrite();
            instance.clearUserAdsShowEtaForVip();
            return this;
        }

        
        public AdRequestDto.Builder clearVctags() {
            copyOnWrite();
            instance.clearVctags();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoUpMid() {
            copyOnWrite();
            instance.clearVideoUpMid();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoPageRecommend() {
            copyOnWrite();
            instance.clearVideoPageRecommend();
            return this;
        }

        
        public AdRequestDto.Builder clearVideoPageRandomResult() {
            copyOnWrite();
            instance.clearVideoPageRandomResult();
            return this;
        }

        
        public AdRequestDto.Builder clearUsePrior() {
            copyOnWrite();
            instance.clearUsePrior();
            return this;
        }

        
        public AdRequestDto.Builder clearUseNewDynamicThreshold() {
            copyOnWrite();
            instance.clearUseNewDynamicThreshold();
            return this;
        }

        
        public AdRequestDto.Builder clearUnDpaPctrCoefficient() {
            copyOnWrite();
            instance.clearUnDpaPctrCoefficient();
            return this;
        }

        
        public AdRequestDto.Builder clearUnDpaAndroidEcpmThreshold() {
            copyOnWrite();
            instance.clearUnDpaAndroidEcpmThreshold();
            return this;
        }

        
        public AdRequestDto.Builder clearUnDpaIosEcpmThreshold() {
            copyOnWrite();
            instance.clearUnDpaIosEcpmThreshold();
            return this;
        }

        
        public AdRequestDto.Builder clearUnDpaAndroidCtrThreshold() {
            copyOnWrite();
            instance.clearUnDpaAndroidCtrThreshold();
            return this;
        }

        
        public AdRequestDto.Builder clearUnDpaIosCtrThreshold() {
            copyOnWrite();
            instance.clearUnDpaIosCtrThreshold();
            return this;
        }

        
        public AdRequestDto.Builder clearUsePlaypagePctrStrategy() {
            copyOnWrite();
            instance.clearUsePlaypagePctrStrategy();
            return this;
        }

        
        /**
         * The three user-agent style fields `ua`, `uaSys` and `uaWeb` are cleared one at a time by
         * their own methods, each of which copies the instance first if it is shared.
         */
        public AdRequestDto.Builder clearUa() {
            copyOnWrite();
            instance.clearUa();
            return this;
        }

        
        public AdRequestDto.Builder clearUaSys() {
            copyOnWrite();
            instance.clearUaSys();
            return this;
        }

        
        public AdRequestDto.Builder clearUaWeb() {
            copyOnWrite();
            instance.clearUaWeb();
            return this;
        }

        
        public AdRequestDto.Builder clearVip() {
            copyOnWrite();
            instance.clearVip();
            return this;
        }

        
        public AdRequestDto.Builder clearUpMid() {
            copyOnWrite();
            instance.clearUpMid();
            return this;
        }

        
        public AdRequestDto.Builder clearUseH5() {
            copyOnWrite();
            instance.clearUseH5();
            return this;
        }

        
        /**
         * Delegates to an instance-level clear, unlike the map clears above, which go through a
         * mutable accessor. The shape of the unit conversions field is not visible here.
         */
        public AdRequestDto.Builder clearUnitConversions() {
            copyOnWrite();
            instance.clearUnitConversions();
            return this;
        }

        
        /**
         * Values are `IntLatestCellDto` messages keyed by String, and the same four-method set
         * (map view, contains, OrDefault, OrThrow) repeats for each String-keyed map field below.
         */
        @Override
        public Map<String, IntLatestCellDto> getNamedLastestCellsMap() {
            return java.util.Collections.unmodifiableMap(
                instance.getNamedLastestCellsMap());
        }

        @Override
        public boolean containsNamedLastestCells(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getNamedLastestCellsMap().containsKey(key);
        }

        @Override
        public IntLatestCellDto getNamedLastestCellsOrDefault(
            String key,
            IntLatestCellDto defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, IntLatestCellDto> map =
                instance.getNamedLastestCellsMap();
            // Because the default is returned as given, a caller passing null gets null back for a
            // missing key, so callers should be ready for that.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public IntLatestCellDto getNamedLastestCellsOrThrow(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, IntLatestCellDto> map =
                instance.getNamedLastestCellsMap();
            if (!map.containsKey(key)) {
              throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        
        /**
         * The values are boxed `Long`s. The primitive-returning lookups below unbox them when they
         * return.
         */
        @Override
        public Map<String, Long> getNamedFrequencyCellShowCountsMap() {
            return java.util.Collections.unmodifiableMap(
                instance.getNamedFrequencyCellShowCountsMap());
        }

        @Override
        public boolean containsNamedFrequencyCellShowCounts(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getNamedFrequencyCellShowCountsMap().containsKey(key);
        }

        /**
         * Returns the primitive `long`. For example, with a map of `{"x"→4}`, key "x" gives 4 and
         * key "y" gives `defaultValue`.
         */
        @Override
        public long getNamedFrequencyCellShowCountsOrDefault(
            String key,
            long defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, Long> map =
                instance.getNamedFrequencyCellShowCountsMap();
            // The found `Long` is unboxed to `long` here. The conditional mixes `Long` and `long`
            // operands, so the result is a primitive either way.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * Throws rather than returning a sentinel, which means a stored count of 0 and an absent
         * key can be told apart.
         */
        @Override
        public long getNamedFrequencyCellShowCountsOrThrow(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, Long> map =
                instance.getNamedFrequencyCellShowCountsMap();
            if (!map.containsKey(key)) {
              throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        
        /**
         * Values are `LongList` messages. The returned map is read-only, but whether each
         * `LongList` can be changed depends on that message type.
         */
        @Override
        public Map<String, LongList> getFeedsTypeLatestSingleFrequencyTargetsMap() {
            return java.util.Collections.unmodifiableMap(
                instance.getFeedsTypeLatestSingleFrequencyTargetsMap());
        }

        @Override
        public boolean containsFeedsTypeLatestSingleFrequencyTargets(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getFeedsTypeLatestSingleFrequencyTargetsMap().containsKey(key);
        }

        /**
         * The same two-step lookup as the other OrDefault methods, returning a `LongList` message
         * instead of a primitive.
         */
        @Override
        public LongList getFeedsTypeLatestSingleFrequencyTargetsOrDefault(
            String key,
            LongList defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, LongList> map =
                instance.getFeedsTypeLatestSingleFrequencyTargetsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public LongList getFeedsTypeLatestSingleFrequencyTargetsOrThrow(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, LongList> map =
                instance.getFeedsTypeLatestSingleFrequencyTargetsMap();
            if (!map.containsKey(key)) {
              throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        
        /**
         * Copies the instance if it is shared, then clears the field; the builder is returned so
         * more changes can follow.
         */
        public AdRequestDto.Builder clearTopViewId() {
            copyOnWrite();
            instance.clearTopViewId();
            return this;
        }

        
        /**
         * A list-shaped field is cleared through an instance method, just as the scalar fields
         * are.
         */
        public AdRequestDto.Builder clearUserAppInfoList() {
            copyOnWrite();
            instance.clearUserAppInfoList();
            return this;
        }

        
        public AdRequestDto.Builder clearVendor() {
            copyOnWrite();
            instance.clearVendor();
            return this;
        }

        
        /**
         * This is the only `StyleAbilityCooling` member before its map view, which appears further
         * down along with its OrDefault lookup.
         */
        @Override
        public boolean containsStyleAbilityCooling(
            String key) {
            if (key == null) { throw new NullPointerException(); }
            return instance.getStyleAbilityCoolingMap().containsKey(key);
        }

        
        /**
         * List getters wrap the instance's list read-only, so calling `add` or `set` on the result
         * throws `UnsupportedOperationException`.
         */
        @Override
        public List<String> getAdAccountConversionsList() {
            return Collections.unmodifiableList(
                instance.getAdAccountConversionsList());
        }

        /**
         * Elements are boxed `Double`s, and the view follows the instance's current list rather
         * than a snapshot taken at call time.
         */
        @Override
        public List<Double> getAgeProbListList() {
            return Collections.unmodifiableList(
                instance.getAgeProbListList());
        }

        @Override
        public List<Long> getAvoidCompanyGroupIdSetList() {
            return Collections.unmodifiableList(
                instance.getAvoidCompanyGroupIdSetList());
        }

        @Override
        public List<Integer> getBangumisList() {
            return Collections.unmodifiableList(
                instance.getBangumisList());
        }

        @Override
        public List<Long> getBlackListMidsList() {
            return Collections.unmodifiableList(
                instance.getBlackListMidsList());
        }

        @Override
        public List<Long> getBlackListedMidsList() {
            return Collections.unmodifiableList(
                instance.getBlackListedMidsList());
        }

        @Override
        public List<Integer> getBusinessGroupsList() {
            return Collections.unmodifiableList(
                instance.getBusinessGroupsList());
        }

        /**
         * Element type `CompanyGroupOrAccountProductInfoDto`, shared with the Hours variant below;
         * the two lists are separate fields.
         */
        @Override
        public List<CompanyGroupOrAccountProductInfoDto> getCoGroupOrAccDaysTupleInfoForDynamicList() {
            return Collections.unmodifiableList(
                instance.getCoGroupOrAccDaysTupleInfoForDynamicList());
        }

        @Override
        public List<CompanyGroupOrAccountProductInfoDto> getCoGroupOrAccHoursTupleInfoForDynamicList() {
            return Collections.unmodifiableList(
                instance.getCoGroupOrAccHoursTupleInfoForDynamicList());
        }

        /**
         * Unlike the Days and Hours lists above, this one holds `CompanyGroupProductTupleDto`
         * elements.
         */
        @Override
        public List<CompanyGroupProductTupleDto> getCoGroupOrAccMultiBrushTupleSetForDynamicList() {
            return Collections.unmodifiableList(
                instance.getCoGroupOrAccMultiBrushTupleSetForDynamicList());
        }

        @Override
        public List<AdEventDto> getCompanyGroupClickEventsList() {
            return Collections.unmodifiableList(
                instance.getCompanyGroupClickEventsList());
        }

        @Override
        public List<String> getCompanyGroupConversionsList() {
            return Collections.unmodifiableList(
                instance.getCompanyGroupConversionsList());
        }

        @Override
        public List<Integer> getCrowIdsList() {
            return Collections.unmodifiableList(
                instance.getCrowIdsList());
        }

        @Override
        public List<Integer> getDisabledSourcesList() {
            return Collections.unmodifiableList(
                instance.getDisabledSourcesList());
        }

        @Override
        public List<AdEventDto> getDmpClickEventsList() {
            return Collections.unmodifiableList(
                instance.getDmpClickEventsList());
        }

        @Override
        public List<Integer> getDmpContentTagsList() {
            return Collections.unmodifiableList(
                instance.getDmpContentTagsList());
        }

        @Override
        public List<Integer> getDmpFollowUpCategoriesList() {
            return Collections.unmodifiableList(
                instance.getDmpFollowUpCategoriesList());
        }

        @Override
        public List<Integer> getDmpFollowUpsList() {
            return Collections.unmodifiableList(
                instance.getDmpFollowUpsList());
        }

        @Override
        public List<Integer> getExpPreferTagIdsList() {
            return Collections.unmodifiableList(
                instance.getExpPreferTagIdsList());
        }

        @Override
        public List<Integer> getExtendGroupsList() {
            return Collections.unmodifiableList(
                instance.getExtendGroupsList());
        }

        @Override
        public List<Long> getFeedsUnitIdSetList() {
            return Collections.unmodifiableList(
                instance.getFeedsUnitIdSetList());
        }

        @Override
        public List<Long> getFollowListList() {
            return Collections.unmodifiableList(
                instance.getFollowListList());
        }

        @Override
        public List<FreqRuleDto> getFreqRulesList() {
            return Collections.unmodifiableList(
                instance.getFreqRulesList());
        }

        /**
         * Holds `LongEventEntryDto` elements, the same type as `getLastAdsList` and
         * `getLastVideosList`; each is a separate field with its own list.
         */
        @Override
        public List<LongEventEntryDto> getLastAdsClickList() {
            return Collections.unmodifiableList(
                instance.getLastAdsClickList());
        }

        @Override
        public List<LongEventEntryDto> getLastAdsList() {
            return Collections.unmodifiableList(
                instance.getLastAdsList());
        }

        @Override
        public List<LongEventEntryDto> getLastVideosList() {
            return Collections.unmodifiableList(
                instance.getLastVideosList());
        }

        @Override
        public List<Integer> getOtherGroupsList() {
            return Collections.unmodifiableList(
                instance.getOtherGroupsList());
        }

        @Override
        public List<Integer> getPackageGroupsList() {
            return Collections.unmodifiableList(
                instance.getPackageGroupsList());
        }

        /**
         * The repeated `List` at the end of the name is how the field name combines with the
         * getter suffix, and callers must use it as written.
         */
        @Override
        public List<Long> getPersoanlFlyShieldListList() {
            return Collections.unmodifiableList(
                instance.getPersoanlFlyShieldListList());
        }

        @Override
        public List<Integer> getPreferStypeIdsList() {
            return Collections.unmodifiableList(
                instance.getPreferStypeIdsList());
        }

        @Override
        public List<Integer> getPreferTagIdsList() {
            return Collections.unmodifiableList(
                instance.getPreferTagIdsList());
        }

        /**
         * `AccountBusinessCategoryTupleDto` is also the element type of the Video variant and of
         * `getRecentCompanyGroupProductTupleSetForFeedsList` below.
         */
        @Override
        public List<AccountBusinessCategoryTupleDto> getRecentAccountBusinessCategoryTupleSetForFeedsList() {
            return Collections.unmodifiableList(
                instance.getRecentAccountBusinessCategoryTupleSetForFeedsList());
        }

        @Override
        public List<AccountBusinessCategoryTupleDto> getRecentAccountBusinessCategoryTupleSetForVideoList() {
            return Collections.unmodifiableList(
                instance.getRecentAccountBusinessCategoryTupleSetForVideoList());
        }

        @Override
        public List<AccountBusinessCategoryTupleDto> getRecentCompanyGroupProductTupleSetForFeedsList() {
            return Collections.unmodifiableList(
                instance.getRecentCompanyGroupProductTupleSetForFeedsList());
        }

        @Override
        public List<Long> getRecentUnitIdsList() {
            return Collections.unmodifiableList(
                instance.getRecentUnitIdsList());
        }

        @Override
        public List<Integer> getRegularGroupsList() {
            return Collections.unmodifiableList(
                instance.getRegularGroupsList());
        }

        @Override
        public List<LocationResourceDto> getResourceListList() {
            return Collections.unmodifiableList(
                instance.getResourceListList());
        }

        
        /**
         * Both keys and values are `Long`, so this view can be read with boxed or primitive
         * values.
         */
        @Override
        public Map<Long, Long> getScheduleShowCountsMap() {
            return Collections.unmodifiableMap(
                instance.getScheduleShowCountsMap());
        }

        /**
         * The `long` key is boxed for the lookup. For example, with the map `{7→3}`, key 7 gives 3
         * and key 8 gives `defaultValue`.
         */
        @Override
        public long getScheduleShowCountsOrDefault(
            long key,
            long defaultValue) {
            Map<Long, Long> map =
                instance.getScheduleShowCountsMap();
            // No null check is needed, because a primitive key can never be null.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * Like the other OrThrow methods, it throws `IllegalArgumentException` with no message
         * when the key is absent.
         */
        @Override
        public long getScheduleShowCountsOrThrow(
            long key) {
            Map<Long, Long> map =
                instance.getScheduleShowCountsMap();
            if (!map.containsKey(key)) {
              throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        
        /**
         * Elements are `StringEventEntryDto`, the String-keyed counterpart of the
         * `LongEventEntryDto` lists above.
         */
        @Override
        public List<StringEventEntryDto> getSearchKeyWordsList() {
            return Collections.unmodifiableList(
                instance.getSearchKeyWordsList());
        }

        /**
         * These sensitive-id getters are read-only views with `Long` elements. They differ only in
         * which list field of the instance they expose.
         */
        @Override
        public List<Long> getSensitiveAccountIdsList() {
            return Collections.unmodifiableList(
                instance.getSensitiveAccountIdsList());
        }

        @Override
        public List<Long> getSensitiveCategoryIdsList() {
            return Collections.unmodifiableList(
                instance.getSensitiveCategoryIdsList());
        }

        @Override
        public List<Long> getSensitiveCompanyIdsList() {
            return Collections.unmodifiableList(
                instance.getSensitiveCompanyIdsList());
        }

        @Override
        public List<Long> getSensitiveCreativeTagIdsList() {
            return Collections.unmodifiableList(
                instance.getSensitiveCreativeTagIdsList());
        }

        /**
         * The list view pairs with the `StyleAbilityCooling` map below. The two are separate
         * fields.
         */
        @Override
        public List<String> getStyleAbilityBrushList() {
            return Collections.unmodifiableList(
                instance.getStyleAbilityBrushList());
        }

        
        /**
         * Read-only view over a String-to-`Long` map. `containsStyleAbilityCooling`, above, checks
         * the same map on the instance.
         */
        @Override
        public Map<String, Long> getStyleAbilityCoolingMap() {
            return Collections.unmodifiableMap(
                instance.getStyleAbilityCoolingMap());
        }

        /**
         * Rejects a null key first, then unboxes a found `Long`. For example, with the map
         * `{"s"→2}`, key "s" gives 2 and key "t" gives `defaultValue`.
         */
        @Override
        public long getStyleAbilityCoolingOrDefault(
            String key,
            long defaultValue) {
            if (key == null) { throw new NullPointerException(); }
            Map<String, Long> map =
                instance.getStyleAbilityCoolingMap();
            // This is the same conditional as the other OrDefault methods: a present key returns
            // the stored value, and any other key returns the caller's default.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
    }

}
