/*
 * Declares the read-only view of an ad request that both a built message and its builder
 * implement, following the protobuf-lite MessageLiteOrBuilder accessor pattern. Through it,
 * callers read the request's context: device, user and content identifiers, experiment and
 * strategy names, per-platform thresholds, feature switches, recent event histories and frequency
 * counters. They do this without knowing whether they hold a finished message or a builder still
 * being filled. No scalar field has a presence check, so a field that was never set reads as its
 * default (0, false or empty) and cannot be told apart from an explicit default. String fields
 * also have a ByteString twin, repeated fields have index, count and list getters, and map fields
 * have contains, count, map, OrDefault and OrThrow lookups.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;
import java.util.Map;

/**
 * Code that reads through this type accepts either form of the request; a builder can still be
 * changed after a read, so a value read from one reflects its state only at the moment of the
 * call.
 */
public interface AdRequestDtoOrBuilder extends MessageLiteOrBuilder {
    /**
     * Each containsX method tests whether a key is present in the matching map without fetching
     * the value. Protobuf maps cannot hold repeated values directly, so this int-keyed map stores
     * one StringList message per key.
     */
    boolean containsDislikeGradeConcreteIds(int key);

    boolean containsFeedsTypeLatestSingleFrequencyTargets(String key);

    boolean containsNamedFrequencyCellShowCounts(String key);

    boolean containsNamedLastestCells(String key);

    boolean containsPowderRisingC(String key);

    /**
     * Long-keyed maps take a primitive long, so passing a Long element taken from a list getter
     * unboxes it; a null there would throw NullPointerException before any lookup.
     */
    boolean containsScheduleShowCounts(long key);

    boolean containsStyleAbilityCooling(String key);

    boolean containsTypeLastestSingleCoolings(String key);

    boolean containsTypedNamedFrequencyCells(String key);

    boolean containsUnitShowConfigCounts(long key);

    boolean containsUnitShowCounts(long key);

    /**
     * Every String getter has a Bytes twin that returns the same text as a ByteString of its UTF-8
     * encoding. The String form decodes those bytes, and the Bytes form hands them over as they
     * are.
     */
    String getAccTagWeightName();

    ByteString getAccTagWeightNameBytes();

    /**
     * Repeated string field: the index getter and its Bytes twin read one element and accept only
     * 0 ≤ index < getAdAccountConversionsCount(). The List getter returns all elements in their
     * stored order, so looping index 0..count-1 visits the same values as iterating the list.
     */
    String getAdAccountConversions(int index);

    ByteString getAdAccountConversionsBytes(int index);

    int getAdAccountConversionsCount();

    List<String> getAdAccountConversionsList();

    int getAdMechanismMonitor();

    int getAdxPkEnhanceFatcor();

    int getAge();

    String getAgeDemographicStrategyEnum();

    ByteString getAgeDemographicStrategyEnumBytes();

    /**
     * The index form returns a primitive double, while getAgeProbListList() yields boxed Double
     * values; with three stored probabilities, indexes 0, 1 and 2 are valid and 3 is not.
     */
    double getAgeProbList(int index);

    int getAgeProbListCount();

    List<Double> getAgeProbListList();

    /**
     * There is no hasAid, so an id that was never set reads as 0; callers that need to know
     * whether an id was supplied must treat 0 as that signal themselves.
     */
    long getAid();

    long getAndroidCpcCtrThreshold();

    long getAndroidCpcEcpmThreshold();

    long getAndroidCpmCtrThreshold();

    long getAndroidCpmEcpmThreshold();

    String getAndroidId();

    ByteString getAndroidIdBytes();

    long getAndroidInnerCpcCtrThreshold();

    long getAndroidInnerCpcEcpmThreshold();

    long getAndroidInnerCpmCtrThreshold();

    long getAndroidInnerCpmEcpmThreshold();

    String getAvDuration();

    ByteString getAvDurationBytes();

    int getAvIsVerticalScreen();

    int getAvNumCoin();

    int getAvNumDanmu();

    int getAvNumFav();

    int getAvNumLike();

    int getAvNumReply();

    int getAvNumShare();

    int getAvOriginal();

    int getAvPlayDuration();

    int getAvPlayDurationPercent();

    long getAvoidCompanyGroupIdSet(int index);

    int getAvoidCompanyGroupIdSetCount();

    List<Long> getAvoidCompanyGroupIdSetList();

    int getBangumis(int index);

    int getBangumisCount();

    List<Integer> getBangumisList();

    /**
     * getBlackListMids and getBlackListedMids are separate repeated fields with the same element
     * type, so code that filters on one does not see ids stored only in the other.
     */
    long getBlackListMids(int index);

    int getBlackListMidsCount();

    List<Long> getBlackListMidsList();

    long getBlackListedMids(int index);

    int getBlackListedMidsCount();

    List<Long> getBlackListedMidsList();

    /**
     * Boolean switches such as this one read false when never set, the same as an explicit false,
     * so a feature guarded by one stays off unless the sender sets it.
     */
    boolean getBrushDuplicateFilterForNormal();

    boolean getBrushDuplicateFilterForVip();

    int getBuild();

    int getBusinessGroups(int index);

    int getBusinessGroupsCount();

    List<Integer> getBusinessGroupsList();

    String getBusinessMarkGroup();

    ByteString getBusinessMarkGroupBytes();

    String getBuvid();

    ByteString getBuvidBytes();

    int getCardIndexInnerOuterControl();

    long getCid();

    String getCity();

    ByteString getCityBytes();

    /**
     * Repeated message fields return element DTOs by index, with the same bound as the matching
     * Count getter; the Days and Hours lists share the CompanyGroupOrAccountProductInfoDto element
     * type.
     */
    CompanyGroupOrAccountProductInfoDto getCoGroupOrAccDaysTupleInfoForDynamic(int index);

    int getCoGroupOrAccDaysTupleInfoForDynamicCount();

    List<CompanyGroupOrAccountProductInfoDto> getCoGroupOrAccDaysTupleInfoForDynamicList();

    CompanyGroupOrAccountProductInfoDto getCoGroupOrAccHoursTupleInfoForDynamic(int index);

    int getCoGroupOrAccHoursTupleInfoForDynamicCount();

    List<CompanyGroupOrAccountProductInfoDto> getCoGroupOrAccHoursTupleInfoForDynamicList();

    /**
     * Unlike its Days and Hours siblings, this list holds CompanyGroupProductTupleDto elements, so
     * code moving entries between these lists needs a conversion.
     */
    CompanyGroupProductTupleDto getCoGroupOrAccMultiBrushTupleSetForDynamic(int index);

    int getCoGroupOrAccMultiBrushTupleSetForDynamicCount();

    List<CompanyGroupProductTupleDto> getCoGroupOrAccMultiBrushTupleSetForDynamicList();

    boolean getColdBoot();

    boolean getColdBootBudget();

    int getColdBootPickedNumber();

    AdEventDto getCompanyGroupClickEvents(int index);

    int getCompanyGroupClickEventsCount();

    List<AdEventDto> getCompanyGroupClickEventsList();

    String getCompanyGroupConversions(int index);

    ByteString getCompanyGroupConversionsBytes(int index);

    int getCompanyGroupConversionsCount();

    List<String> getCompanyGroupConversionsList();

    /**
     * Threshold getters are all plain numbers with no presence check, so a threshold that was
     * never set reads as 0 and any comparison against it still runs.
     */
    long getContentFlyFeedEcpmThreshold();

    long getContentFlyPlayPageEcpmThreshold();

    long getContentUpMinCtr();

    String getCountry();

    ByteString getCountryBytes();

    String getCpaConfigKey();

    ByteString getCpaConfigKeyBytes();

    String getCpaPcvrTable();

    ByteString getCpaPcvrTableBytes();

    String getCpaPlayPagePcvrTable();

    ByteString getCpaPlayPagePcvrTableBytes();

    boolean getCpcCrowdTarget();

    boolean getCpcPriceFirst();

    boolean getCpcTagFilter();

    int getCreativeGradeScore();

    String getCreativeGradeStrategy();

    ByteString getCreativeGradeStrategyBytes();

    int getCrowIds(int index);

    int getCrowIdsCount();

    List<Integer> getCrowIdsList();

    int getCtrPredictorTimeout();

    int getCtrTruncationNewInnerUnitNum();

    int getCtrTruncationNewOuterUnitNum();

    int getCtrTruncationOldInnerUnitNum();

    int getCtrTruncationOldOuterUnitNum();

    int getCutOffCreativeMinShow();

    int getDisabledSources(int index);

    int getDisabledSourcesCount();

    List<Integer> getDisabledSourcesList();

    @Deprecated
    Map<Integer, StringList> getDislikeGradeConcreteIds();

    /**
     * The count is the number of distinct keys, because keys in a protobuf map are unique; an
     * entry sent twice for the same key leaves only the last value.
     */
    int getDislikeGradeConcreteIdsCount();

    Map<Integer, StringList> getDislikeGradeConcreteIdsMap();

    /**
     * OrDefault returns the caller's defaultValue when the key is absent. For example, looking up
     * key 7 in a map holding only key 3 returns defaultValue, which may itself be null, since the
     * caller supplies it.
     */
    StringList getDislikeGradeConcreteIdsOrDefault(int key, StringList defaultValue);

    /**
     * OrThrow throws IllegalArgumentException for a missing key, so call it only after
     * containsDislikeGradeConcreteIds has returned true, or use OrDefault.
     */
    StringList getDislikeGradeConcreteIdsOrThrow(int key);

    AdEventDto getDmpClickEvents(int index);

    int getDmpClickEventsCount();

    List<AdEventDto> getDmpClickEventsList();

    int getDmpContentTags(int index);

    int getDmpContentTagsCount();

    List<Integer> getDmpContentTagsList();

    String getDmpExpKey();

    ByteString getDmpExpKeyBytes();

    int getDmpFollowUpCategories(int index);

    int getDmpFollowUpCategoriesCount();

    List<Integer> getDmpFollowUpCategoriesList();

    int getDmpFollowUps(int index);

    int getDmpFollowUpsCount();

    List<Integer> getDmpFollowUpsList();

    int getDmpIgnoredType();

    boolean getDmpOnAgeExp();

    boolean getDmpOnContentTagExp();

    boolean getDmpOnExp();

    boolean getDmpOnGenderExp();

    boolean getDmpOnGroupsExp();

    boolean getDmpOnPreferTagExp();

    int getDmpUserProfileMark();

    /**
     * The Dpa thresholds mix types: the Ctr thresholds are long and the Ecpm thresholds are
     * double. getAndroidCpcEcpmThreshold and its siblings, by contrast, are long, so comparisons
     * must not assume one numeric type across the threshold family.
     */
    long getDpaAndroidCtrThreshold();

    double getDpaAndroidEcpmThreshold();

    boolean getDpaCutByRecall();

    int getDpaCutRandomRatio();

    long getDpaIosCtrThreshold();

    double getDpaIosEcpmThreshold();

    double getDpaPctrCoefficient();

    int getDynamicBrushTimes();

    String getDynamicFlyExpName();

    ByteString getDynamicFlyExpNameBytes();

    String getDynamicFrom();

    ByteString getDynamicFromBytes();

    String getDynamicImgTableName();

    ByteString getDynamicImgTableNameBytes();

    boolean getDynamicPage();

    String getDynamicTitleTableName();

    ByteString getDynamicTitleTableNameBytes();

    /**
     * The enable switches are independent fields; turning one on implies nothing about the others
     * through this interface.
     */
    boolean getEnableColdBootStrategy();

    boolean getEnableCompanyProductFilter();

    boolean getEnableCtrTruncation();

    boolean getEnableCvrThreshold();

    boolean getEnableDynamicFlowControl();

    boolean getEnableFilterByMinEcpm();

    boolean getEnableGd();

    boolean getEnableParallel();

    boolean getEnablePredictionForDpa();

    boolean getEnablePricingStrategy();

    long getEpId();

    int getExpPreferTagIds(int index);

    int getExpPreferTagIdsCount();

    List<Integer> getExpPreferTagIdsList();

    int getExpRatioTracer();

    String getExperimentName();

    ByteString getExperimentNameBytes();

    int getExtendGroups(int index);

    int getExtendGroupsCount();

    List<Integer> getExtendGroupsList();

    boolean getFeedLooseFreq();

    String getFeedRecallStrategy();

    ByteString getFeedRecallStrategyBytes();

    boolean getFeedTargeting();

    int getFeedbackStrategyId();

    boolean getFeeds();

    boolean getFeedsCloseSmallBudget();

    int getFeedsDpaCreativeCutCount();

    boolean getFeedsDpaCreativeCutOn();

    int getFeedsNxtPtr();

    boolean getFeedsRandomResult();

    int getFeedsRotateBrushes();

    int getFeedsRotateBrushesForVip();

    /**
     * Each string key maps to one LongList message, which holds that key's numbers because a map
     * value cannot be a repeated field.
     */
    @Deprecated
    Map<String, LongList> getFeedsTypeLatestSingleFrequencyTargets();

    int getFeedsTypeLatestSingleFrequencyTargetsCount();

    Map<String, LongList> getFeedsTypeLatestSingleFrequencyTargetsMap();

    /**
     * A missing key returns the supplied default; passing an empty LongList instead of null spares
     * callers a null check before they read the list.
     */
    LongList getFeedsTypeLatestSingleFrequencyTargetsOrDefault(String key, LongList defaultValue);

    LongList getFeedsTypeLatestSingleFrequencyTargetsOrThrow(String key);

    long getFeedsUnitIdSet(int index);

    int getFeedsUnitIdSetCount();

    List<Long> getFeedsUnitIdSetList();

    String getFlyCpaConfigKey();

    ByteString getFlyCpaConfigKeyBytes();

    long getFollowList(int index);

    int getFollowListCount();

    List<Long> getFollowListList();

    boolean getFollowPolicy();

    int getFreqLimit();

    FreqRuleDto getFreqRules(int index);

    int getFreqRulesCount();

    List<FreqRuleDto> getFreqRulesList();

    String getFrom();

    ByteString getFromBytes();

    String getFromSpmid();

    ByteString getFromSpmidBytes();

    String getGameId();

    ByteString getGameIdBytes();

    int getGender();

    String getGenderDemographicStrategyEnum();

    ByteString getGenderDemographicStrategyEnumBytes();

    double getGenderProb();

    int getH5AndroidTestVersion();

    int getH5IosTestVersion();

    int getH5IpadTestVersion();

    String getIdfa();

    ByteString getIdfaBytes();

    int getImageStyle();

    String getImei();

    ByteString getImeiBytes();

    int getInlineControlModule();

    double getInnerCtrQFactor();

    int getInnerDynamicPriceRatio();

    long getIosCpcCtrThreshold();

    long getIosCpcEcpmThreshold();

    long getIosCpmCtrThreshold();

    long getIosCpmEcpmThreshold();

    long getIosInnerCpcCtrThreshold();

    long getIosInnerCpcEcpmThreshold();

    long getIosInnerCpmCtrThreshold();

    long getIosInnerCpmEcpmThreshold();

    String getIp();

    ByteString getIpBytes();

    long getIpadCpcCtrThreshold();

    long getIpadCpcEcpmThreshold();

    long getIpadCpmCtrThreshold();

    long getIpadCpmEcpmThreshold();

    long getIpadInnerCpcEcpmThreshold();

    boolean getLandscape();

    LongEventEntryDto getLastAds(int index);

    LongEventEntryDto getLastAdsClick(int index);

    int getLastAdsClickCount();

    List<LongEventEntryDto> getLastAdsClickList();

    int getLastAdsCount();

    List<LongEventEntryDto> getLastAdsList();

    LongEventEntryDto getLastVideos(int index);

    int getLastVideosCount();

    List<LongEventEntryDto> getLastVideosList();

    String getLat();

    ByteString getLatBytes();

    boolean getLimitAdxAfterTime();

    String getLon();

    ByteString getLonBytes();

    boolean getLrBussInterestOn();

    String getMac();

    ByteString getMacBytes();

    long getMid();

    String getMiniGameAppId();

    ByteString getMiniGameAppIdBytes();

    String getMobiApp();

    ByteString getMobiAppBytes();

    String getModel();

    ByteString getModelBytes();

    /**
     * In this map the values are primitive longs. For example,
     * getNamedFrequencyCellShowCountsOrDefault("x", 0L) returns 0 when "x" is absent, and OrThrow
     * would throw for the same key.
     */
    @Deprecated
    Map<String, Long> getNamedFrequencyCellShowCounts();

    int getNamedFrequencyCellShowCountsCount();

    Map<String, Long> getNamedFrequencyCellShowCountsMap();

    long getNamedFrequencyCellShowCountsOrDefault(String key, long defaultValue);

    long getNamedFrequencyCellShowCountsOrThrow(String key);

    /**
     * The values here are IntLatestCellDto messages; OrDefault hands back the caller's default
     * object as given when the key is missing.
     */
    @Deprecated
    Map<String, IntLatestCellDto> getNamedLastestCells();

    int getNamedLastestCellsCount();

    Map<String, IntLatestCellDto> getNamedLastestCellsMap();

    IntLatestCellDto getNamedLastestCellsOrDefault(String key, IntLatestCellDto defaultValue);

    IntLatestCellDto getNamedLastestCellsOrThrow(String key);

    String getNetwork();

    ByteString getNetworkBytes();

    boolean getNoOuterAdOverMaxBrush();

    boolean getNoQJust();

    int getNonRotateSourceIndex();

    String getOaid();

    ByteString getOaidBytes();

    boolean getOcpxNew();

    boolean getOnFilterOptimize();

    boolean getOpenCpc();

    boolean getOpenDivin();

    boolean getOpenDivinPcvr();

    boolean getOpenDivinPf();

    boolean getOpenFeedsDynamicImg();

    boolean getOpenFeedsDynamicTitle();

    boolean getOpenFlyDynamicThreshold();

    boolean getOpenPlayPageDynamicImg();

    boolean getOpenPlayPageDynamicTitle();

    String getOsV();

    ByteString getOsVBytes();

    int getOtherGroups(int index);

    int getOtherGroupsCount();

    List<Integer> getOtherGroupsList();

    boolean getOuterAdPriority();

    String getOuterBeatInnerExpName();

    ByteString getOuterBeatInnerExpNameBytes();

    int getOuterDynamicPriceRatio();

    long getOuterLowCtrLimit();

    boolean getOuterQuitWhenNoInner();

    boolean getOuterThres();

    boolean getOuterThresBottom();

    double getOutterCtrQFactor();

    int getPackageGroups(int index);

    int getPackageGroupsCount();

    List<Integer> getPackageGroupsList();

    String getPctrFlyStrategy();

    ByteString getPctrFlyStrategyBytes();

    boolean getPctrForCpm();

    String getPctrStrategy();

    ByteString getPctrStrategyBytes();

    String getPcvrFlyStrategy();

    ByteString getPcvrFlyStrategyBytes();

    String getPcvrStrategy();

    ByteString getPcvrStrategyBytes();

    String getPcvrTable();

    ByteString getPcvrTableBytes();

    String getPcvrThresholdExpKey();

    ByteString getPcvrThresholdExpKeyBytes();

    String getPerformanceExpName();

    ByteString getPerformanceExpNameBytes();

    long getPersoanlFlyShieldList(int index);

    int getPersoanlFlyShieldListCount();

    List<Long> getPersoanlFlyShieldListList();

    String getPersonUpDynamicThresholdExpKey();

    ByteString getPersonUpDynamicThresholdExpKeyBytes();

    double getPersonUpDynamicThresholdFansIncreaseDefaultThreshold();

    double getPersonUpDynamicThresholdFansIncreaseT();

    double getPersonUpDynamicThresholdPlayCountDefaultThreshold();

    double getPersonUpDynamicThresholdPlayCounts();

    long getPersonalFlyFeedCtrThreshold();

    long getPersonalFlyFeedEcpmThreshold();

    long getPersonalFlyPlayPageCtrThreshold();

    long getPersonalFlyPlayPageEcpmThreshold();

    double getPersonalUpEcpmWeight();

    String getPersonalUpFeatureWeightExpName();

    ByteString getPersonalUpFeatureWeightExpNameBytes();

    double getPersonalUpFeatureWeightInnerSquashing();

    double getPersonalUpFeatureWeightOuterSquashing();

    double getPkInnerCtrQFactor();

    double getPkOuterCtrQFactor();

    boolean getPlayPageCtrPredictor();

    boolean getPlaypageCloseSmallBudget();

    int getPlaypageDpaCreativeCutCount();

    boolean getPlaypageDpaCreativeCutOn();

    long getPlaypageInnerAndroidCtrThreshold();

    double getPlaypageInnerAndroidEcpmThreshold();

    long getPlaypageInnerIosCtrThreshold();

    double getPlaypageInnerIosEcpmThreshold();

    boolean getPlaypageMidPlaypage7DShwClkFromRedisOn();

    String getPlaypagePctrStrategy();

    ByteString getPlaypagePctrStrategyBytes();

    String getPlaypagePcvrTable();

    ByteString getPlaypagePcvrTableBytes();

    String getPlaypageRecallStrategy();

    ByteString getPlaypageRecallStrategyBytes();

    double getPowderRisingBetaMax();

    double getPowderRisingBetaMin();

    /**
     * Each key maps to a nested StringDoubleMap message, so reaching a double means two lookups:
     * first this key, then a key inside the returned message.
     */
    @Deprecated
    Map<String, StringDoubleMap> getPowderRisingC();

    int getPowderRisingCCount();

    Map<String, StringDoubleMap> getPowderRisingCMap();

    StringDoubleMap getPowderRisingCOrDefault(String key, StringDoubleMap defaultValue);

    StringDoubleMap getPowderRisingCOrThrow(String key);

    /**
     * The scalar getters beside the PowderRisingC map are separate fields, so reading the map does
     * not fill in these defaults or bounds.
     */
    double getPowderRisingDefaultAvgCvr();

    String getPowderRisingExpKey();

    ByteString getPowderRisingExpKeyBytes();

    boolean getPreLoading();

    int getPreferStypeIds(int index);

    int getPreferStypeIdsCount();

    List<Integer> getPreferStypeIdsList();

    int getPreferTagIds(int index);

    int getPreferTagIdsCount();

    List<Integer> getPreferTagIdsList();

    String getPricingStrategyName();

    ByteString getPricingStrategyNameBytes();

    String getProvince();

    ByteString getProvinceBytes();

    AccountBusinessCategoryTupleDto getRecentAccountBusinessCategoryTupleSetForFeeds(int index);

    int getRecentAccountBusinessCategoryTupleSetForFeedsCount();

    List<AccountBusinessCategoryTupleDto> getRecentAccountBusinessCategoryTupleSetForFeedsList();

    AccountBusinessCategoryTupleDto getRecentAccountBusinessCategoryTupleSetForVideo(int index);

    int getRecentAccountBusinessCategoryTupleSetForVideoCount();

    List<AccountBusinessCategoryTupleDto> getRecentAccountBusinessCategoryTupleSetForVideoList();

    /**
     * Despite the CompanyGroupProduct wording, this list returns AccountBusinessCategoryTupleDto,
     * the same element type as the two RecentAccountBusinessCategory lists.
     */
    AccountBusinessCategoryTupleDto getRecentCompanyGroupProductTupleSetForFeeds(int index);

    int getRecentCompanyGroupProductTupleSetForFeedsCount();

    List<AccountBusinessCategoryTupleDto> getRecentCompanyGroupProductTupleSetForFeedsList();

    long getRecentUnitIds(int index);

    int getRecentUnitIdsCount();

    List<Long> getRecentUnitIdsList();

    int getRegularGroups(int index);

    int getRegularGroupsCount();

    List<Integer> getRegularGroupsList();

    boolean getRemoveComCreativeTypeFilter();

    boolean getRemoveFrequencyControl();

    String getRequestId();

    ByteString getRequestIdBytes();

    long getRequestTime();

    String getRequestType();

    ByteString getRequestTypeBytes();

    int getResistGif();

    LocationResourceDto getResourceList(int index);

    int getResourceListCount();

    List<LocationResourceDto> getResourceListList();

    /**
     * A Long-to-Long map: an absent key and a key stored with value 0 differ only through
     * containsScheduleShowCounts, since OrDefault(key, 0L) returns 0 in both cases.
     */
    @Deprecated
    Map<Long, Long> getScheduleShowCounts();

    int getScheduleShowCountsCount();

    Map<Long, Long> getScheduleShowCountsMap();

    long getScheduleShowCountsOrDefault(long key, long defaultValue);

    long getScheduleShowCountsOrThrow(long key);

    String getScreenSize();

    ByteString getScreenSizeBytes();

    StringEventEntryDto getSearchKeyWords(int index);

    int getSearchKeyWordsCount();

    List<StringEventEntryDto> getSearchKeyWordsList();

    long getSeasonId();

    long getSensitiveAccountIds(int index);

    int getSensitiveAccountIdsCount();

    List<Long> getSensitiveAccountIdsList();

    long getSensitiveCategoryIds(int index);

    int getSensitiveCategoryIdsCount();

    List<Long> getSensitiveCategoryIdsList();

    long getSensitiveCompanyIds(int index);

    int getSensitiveCompanyIdsCount();

    List<Long> getSensitiveCompanyIdsList();

    long getSensitiveCreativeTagIds(int index);

    int getSensitiveCreativeTagIdsCount();

    List<Long> getSensitiveCreativeTagIdsList();

    String getSid();

    ByteString getSidBytes();

    boolean getSortAdx();

    String getSpmid();

    ByteString getSpmidBytes();

    boolean getSspParallel();

    /**
     * This repeated string field follows the same index, Bytes, count and list pattern as the
     * other string lists; the index must stay below getStyleAbilityBrushCount().
     */
    String getStyleAbilityBrush(int index);

    ByteString getStyleAbilityBrushBytes(int index);

    int getStyleAbilityBrushCount();

    List<String> getStyleAbilityBrushList();

    /**
     * Deprecated in favor of getStyleAbilityCoolingMap, which returns the same String-to-Long
     * content.
     */
    @Deprecated
    Map<String, Long> getStyleAbilityCooling();

    int getStyleAbilityCoolingCount();

    Map<String, Long> getStyleAbilityCoolingMap();

    long getStyleAbilityCoolingOrDefault(String key, long defaultValue);

    long getStyleAbilityCoolingOrThrow(String key);

    long getStyleAbilityEnumIds(int index);

    int getStyleAbilityEnumIdsCount();

    List<Long> getStyleAbilityEnumIdsList();

    int getSubscribeTags(int index);

    int getSubscribeTagsCount();

    List<Integer> getSubscribeTagsList();

    boolean getSwitchOnLowCreativeWeight();

    int getTopViewId();

    /**
     * The values here are StringLongMap messages, which nest a second level of keys under each
     * type key.
     */
    @Deprecated
    Map<String, StringLongMap> getTypeLastestSingleCoolings();

    int getTypeLastestSingleCoolingsCount();

    Map<String, StringLongMap> getTypeLastestSingleCoolingsMap();

    StringLongMap getTypeLastestSingleCoolingsOrDefault(String key, StringLongMap defaultValue);

    StringLongMap getTypeLastestSingleCoolingsOrThrow(String key);

    /**
     * Entries hold StringLongEntryMap messages, a value type separate from the StringLongMap used
     * in the coolings map, so the two maps are not interchangeable.
     */
    @Deprecated
    Map<String, StringLongEntryMap> getTypedNamedFrequencyCells();

    int getTypedNamedFrequencyCellsCount();

    Map<String, StringLongEntryMap> getTypedNamedFrequencyCellsMap();

    StringLongEntryMap getTypedNamedFrequencyCellsOrDefault(String key, StringLongEntryMap defaultValue);

    StringLongEntryMap getTypedNamedFrequencyCellsOrThrow(String key);

    String getUa();

    ByteString getUaBytes();

    String getUaSys();

    ByteString getUaSysBytes();

    String getUaWeb();

    ByteString getUaWebBytes();

    long getUnDpaAndroidCtrThreshold();

    double getUnDpaAndroidEcpmThreshold();

    long getUnDpaIosCtrThreshold();

    double getUnDpaIosEcpmThreshold();

    double getUnDpaPctrCoefficient();

    String getUnitConversions(int index);

    ByteString getUnitConversionsBytes(int index);

    int getUnitConversionsCount();

    List<String> getUnitConversionsList();

    /**
     * UnitShowConfigCounts and UnitShowCounts are separate maps with identical key and value
     * types; a count stored under a unit id in one does not appear in the other.
     */
    @Deprecated
    Map<Long, Long> getUnitShowConfigCounts();

    int getUnitShowConfigCountsCount();

    Map<Long, Long> getUnitShowConfigCountsMap();

    long getUnitShowConfigCountsOrDefault(long key, long defaultValue);

    long getUnitShowConfigCountsOrThrow(long key);

    @Deprecated
    Map<Long, Long> getUnitShowCounts();

    int getUnitShowCountsCount();

    Map<Long, Long> getUnitShowCountsMap();

    /**
     * For example, when the map holds {42: 5}, getUnitShowCountsOrDefault(42, 0L) returns 5, and
     * key 43 returns the supplied 0.
     */
    long getUnitShowCountsOrDefault(long key, long defaultValue);

    long getUnitShowCountsOrThrow(long key);

    /**
     * getUpMid and getVideoUpMid are separate long fields; each reads 0 when it was never set.
     */
    long getUpMid();

    boolean getUseH5();

    boolean getUseNewDynamicThreshold();

    boolean getUsePlaypagePctrStrategy();

    boolean getUsePrior();

    boolean getUseRedisStockConfig();

    int getUserAdsShowEta();

    int getUserAdsShowEtaForVip();

    /**
     * Each UserAppInfoDto comes from the repeated field by index, which must be below
     * getUserAppInfoListCount().
     */
    UserAppInfoDto getUserAppInfoList(int index);

    int getUserAppInfoListCount();

    List<UserAppInfoDto> getUserAppInfoListList();

    int getVctags(int index);

    int getVctagsCount();

    List<Integer> getVctagsList();

    String getVendor();

    ByteString getVendorBytes();

    long getVideoAvoidUnitIdSet(int index);

    int getVideoAvoidUnitIdSetCount();

    List<Long> getVideoAvoidUnitIdSetList();

    /**
     * The ForVip counterparts, such as getVideoAvoidUnitTimesForVip, are separate fields read next
     * to getVip, and both read 0 when never set.
     */
    int getVideoAvoidUnitTimes();

    int getVideoAvoidUnitTimesForVip();

    int getVideoCategory();

    boolean getVideoPageRandomResult();

    boolean getVideoPageRecommend();

    boolean getVideoPoliticalSensitive();

    long getVideoUpMid();

    /**
     * getVip reads false when never set, the same as an explicit false, and there is no presence
     * check to tell the two apart.
     */
    boolean getVip();
}
