/*
 * Holds one ad request as an immutable-style protobuf lite message and exposes every stored value
 * through read-only getters. Scalar switches, counts and thresholds live in primitive fields, text
 * values in String fields, and repeated values in protobuf list types (IntList, LongList,
 * ProtobufList). Getters return the stored field or list directly; the Bytes variants re-encode a
 * string as UTF-8 on each call, and the count and indexed getters read the same list as the List
 * getter. Two map-valued fields are reached only through delegating accessors, each with a count
 * method and a deprecated Map getter.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import java.util.List;
import java.util.Map;

/**
 * The self-referencing type parameters let inherited library methods such as parsing and building
 * return AdRequestDto and its Builder rather than a raw message type, and the class is final so
 * nothing can change how fields are read.
 */
public final class AdRequestDto extends GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements AdRequestDtoOrBuilder {
    /**
     * Primitive fields get Java defaults, so on an instance where nothing was assigned every
     * boolean reads false, every int and long reads 0 and every double reads 0.0.
     */
    private boolean coldBootBudget_;
    private int coldBootPickedNumber_;
    private boolean coldBoot_;
    private long contentFlyFeedEcpmThreshold_;
    private long contentFlyPlayPageEcpmThreshold_;
    private long contentUpMinCtr_;
    private boolean cpcCrowdTarget_;
    private boolean cpcPriceFirst_;
    private boolean cpcTagFilter_;
    private int creativeGradeScore_;
    private int ctrPredictorTimeout_;
    private int ctrTruncationNewInnerUnitNum_;
    private int ctrTruncationNewOuterUnitNum_;
    private int ctrTruncationOldInnerUnitNum_;
    private int ctrTruncationOldOuterUnitNum_;
    private int cutOffCreativeMinShow_;
    private int dmpIgnoredType_;
    private boolean dmpOnAgeExp_;
    private boolean dmpOnContentTagExp_;
    private boolean dmpOnExp_;
    private boolean dmpOnGenderExp_;
    private boolean dmpOnGroupsExp_;
    private boolean dmpOnPreferTagExp_;
    private int dmpUserProfileMark_;
    private long dpaAndroidCtrThreshold_;
    /**
     * Unlike the long-typed ctr and ecpm thresholds around it, this one and its iOS counterpart
     * are doubles, so they can hold fractional values; callers should compare them as doubles
     * rather than truncating to long.
     */
    private double dpaAndroidEcpmThreshold_;
    private boolean dpaCutByRecall_;
    private int dpaCutRandomRatio_;
    private long dpaIosCtrThreshold_;
    private double dpaIosEcpmThreshold_;
    private double dpaPctrCoefficient_;
    private int dynamicBrushTimes_;
    private boolean dynamicPage_;
    private boolean enableColdBootStrategy_;
    private boolean enableCompanyProductFilter_;
    private boolean enableCtrTruncation_;
    private boolean enableCvrThreshold_;
    private boolean enableDynamicFlowControl_;
    private boolean enableFilterByMinEcpm_;
    private boolean enableGd_;
    private boolean enableParallel_;
    private boolean enablePredictionForDpa_;
    private boolean enablePricingStrategy_;
    /**
     * A long rather than an int, so identifiers above 2147483647 are kept without overflow.
     */
    private long epId_;
    private int expRatioTracer_;
    private boolean feedLooseFreq_;
    private boolean feedTargeting_;
    private int feedbackStrategyId_;
    private boolean feedsCloseSmallBudget_;
    private int feedsDpaCreativeCutCount_;
    private boolean feedsDpaCreativeCutOn_;
    private int feedsNxtPtr_;
    private boolean feedsRandomResult_;
    private int feedsRotateBrushesForVip_;
    private int feedsRotateBrushes_;
    private boolean feeds_;
    private boolean followPolicy_;
    private int freqLimit_;
    private double genderProb_;
    private int gender_;
    private int h5AndroidTestVersion_;
    private int h5IosTestVersion_;
    private int h5IpadTestVersion_;
    private int imageStyle_;
    private int inlineControlModule_;
    private double innerCtrQFactor_;
    private int innerDynamicPriceRatio_;
    private long iosCpcCtrThreshold_;
    private long iosCpcEcpmThreshold_;
    private long iosCpmCtrThreshold_;
    private long iosCpmEcpmThreshold_;
    /**
     * String fields start as the empty string rather than null, so the getters on a fresh instance
     * return a non-null value and the matching Bytes getters can encode it without a null check.
     */
    private String country_ = "";
    private String idfa_ = "";
    private String imei_ = "";
    private String fromSpmid_ = "";
    private String from_ = "";
    /**
     * IntList keeps ints unboxed; the default is the library's empty int list, so the count is 0
     * until a populated list is stored.
     */
    private Internal.IntList expPreferTagIds_ = GeneratedMessageLite.emptyIntList();
    private Internal.IntList crowIds_ = GeneratedMessageLite.emptyIntList();
    private Internal.IntList extendGroups_ = GeneratedMessageLite.emptyIntList();
    /**
     * LongList is the unboxed long counterpart, used here and for feedsUnitIdSet_ where ids may
     * exceed the int range.
     */
    private Internal.LongList followList_ = GeneratedMessageLite.emptyLongList();
    /**
     * A ProtobufList of String holds text elements; each element is read by
     * getCompanyGroupConversions(index) or through the List getter.
     */
    private Internal.ProtobufList<String> companyGroupConversions_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.IntList dmpContentTags_ = GeneratedMessageLite.emptyIntList();
    /**
     * Repeated nested messages are kept as a ProtobufList of the message type, so this field and
     * companyGroupClickEvents_ each hand out AdEventDto elements directly.
     */
    private Internal.ProtobufList<AdEventDto> dmpClickEvents_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<AdEventDto> companyGroupClickEvents_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.IntList dmpFollowUps_ = GeneratedMessageLite.emptyIntList();
    private Internal.IntList dmpFollowUpCategories_ = GeneratedMessageLite.emptyIntList();
    private Internal.LongList feedsUnitIdSet_ = GeneratedMessageLite.emptyLongList();
    /**
     * Holds nested CompanyGroupProductTupleDto messages; the four accessors below are the only
     * reads of it shown and all go through this one list.
     */
    private Internal.ProtobufList<CompanyGroupProductTupleDto> coGroupOrAccMultiBrushTupleSetForDynamic_ = GeneratedMessageLite.emptyProtobufList();
    private String experimentName_ = "";
    private Internal.IntList disabledSources_ = GeneratedMessageLite.emptyIntList();
    private String genderDemographicStrategyEnum_ = "";
    private String cpaPcvrTable_ = "";
    private String cpaPlayPagePcvrTable_ = "";
    private String cpaConfigKey_ = "";
    private String dynamicFrom_ = "";
    private String creativeGradeStrategy_ = "";
    private String feedRecallStrategy_ = "";
    private String dynamicFlyExpName_ = "";
    private String dynamicTitleTableName_ = "";
    private String dynamicImgTableName_ = "";
    private String flyCpaConfigKey_ = "";
    private String gameId_ = "";
    /**
     * Repeated FreqRuleDto messages, read through the same List, OrBuilder list, count and indexed
     * accessors as the other message lists.
     */
    private Internal.ProtobufList<FreqRuleDto> freqRules_ = GeneratedMessageLite.emptyProtobufList();
    private String dmpExpKey_ = "";

    /**
     * Returns the field itself, not a copy, so the returned list and the count and index accessors
     * always agree.
     */
    @Override
    public List<CompanyGroupProductTupleDto> getCoGroupOrAccMultiBrushTupleSetForDynamicList() {
        return coGroupOrAccMultiBrushTupleSetForDynamic_;
    }

    /**
     * The wildcard lets the same list be returned as a list of the OrBuilder interface; this
     * compiles only because CompanyGroupProductTupleDto is a subtype of
     * CompanyGroupProductTupleDtoOrBuilder.
     */
    public List<? extends CompanyGroupProductTupleDtoOrBuilder> getCoGroupOrAccMultiBrushTupleSetForDynamicOrBuilderList() {
        return coGroupOrAccMultiBrushTupleSetForDynamic_;
    }

    @Override
    public int getCoGroupOrAccMultiBrushTupleSetForDynamicCount() {
        // The size of the stored list; 0 for the default empty list.
        return coGroupOrAccMultiBrushTupleSetForDynamic_.size();
    }

    public CompanyGroupProductTupleDtoOrBuilder getCoGroupOrAccMultiBrushTupleSetForDynamicOrBuilder(int index) {
        // Delegates to List.get, so any index below 0 or at least the count, including every index
        // on an empty list, throws IndexOutOfBoundsException.
        return coGroupOrAccMultiBrushTupleSetForDynamic_.get(index);
    }

    @Override
    public boolean getColdBoot() {
        return coldBoot_;
    }

    @Override
    public boolean getColdBootBudget() {
        return coldBootBudget_;
    }

    @Override
    public int getColdBootPickedNumber() {
        return coldBootPickedNumber_;
    }

    @Override
    public List<AdEventDto> getCompanyGroupClickEventsList() {
        return companyGroupClickEvents_;
    }

    public List<? extends AdEventDtoOrBuilder> getCompanyGroupClickEventsOrBuilderList() {
        return companyGroupClickEvents_;
    }

    @Override
    public int getCompanyGroupClickEventsCount() {
        return companyGroupClickEvents_.size();
    }

    @Override
    public AdEventDto getCompanyGroupClickEvents(int index) {
        return companyGroupClickEvents_.get(index);
    }

    /**
     * Returns the same element as getCompanyGroupClickEvents(index), typed as the OrBuilder
     * interface.
     */
    public AdEventDtoOrBuilder getCompanyGroupClickEventsOrBuilder(int index) {
        return companyGroupClickEvents_.get(index);
    }

    @Override
    public List<String> getCompanyGroupConversionsList() {
        return companyGroupConversions_;
    }

    @Override
    public int getCompanyGroupConversionsCount() {
        return companyGroupConversions_.size();
    }

    @Override
    public String getCompanyGroupConversions(int index) {
        // For example with two stored conversions, index 1 returns the second and index 2 throws
        // IndexOutOfBoundsException.
        return companyGroupConversions_.get(index);
    }

    @Override
    public long getContentFlyFeedEcpmThreshold() {
        return contentFlyFeedEcpmThreshold_;
    }

    @Override
    public long getContentFlyPlayPageEcpmThreshold() {
        return contentFlyPlayPageEcpmThreshold_;
    }

    @Override
    public long getContentUpMinCtr() {
        return contentUpMinCtr_;
    }

    @Override
    public String getCountry() {
        return country_;
    }

    @Override
    public ByteString getCountryBytes() {
        // copyFromUtf8 builds a new ByteString on every call, so repeated calls allocate each
        // time; a character outside ASCII takes two to four bytes, so the byte length can exceed
        // String.length().
        return ByteString.copyFromUtf8(country_);
    }

    @Override
    public String getCpaConfigKey() {
        return cpaConfigKey_;
    }

    @Override
    public ByteString getCpaConfigKeyBytes() {
        // Encodes cpaConfigKey_ the same way as getCountryBytes, with a new ByteString per call.
        return ByteString.copyFromUtf8(cpaConfigKey_);
    }

    @Override
    public String getCpaPcvrTable() {
        return cpaPcvrTable_;
    }

    @Override
    public ByteString getCpaPcvrTableBytes() {
        return ByteString.copyFromUtf8(cpaPcvrTable_);
    }

    @Override
    public String getCpaPlayPagePcvrTable() {
        return cpaPlayPagePcvrTable_;
    }

    @Override
    public ByteString getCpaPlayPagePcvrTableBytes() {
        return ByteString.copyFromUtf8(cpaPlayPagePcvrTable_);
    }

    @Override
    public boolean getCpcCrowdTarget() {
        return cpcCrowdTarget_;
    }

    @Override
    public boolean getCpcPriceFirst() {
        return cpcPriceFirst_;
    }

    @Override
    public boolean getCpcTagFilter() {
        return cpcTagFilter_;
    }

    @Override
    public int getCreativeGradeScore() {
        return creativeGradeScore_;
    }

    @Override
    public String getCreativeGradeStrategy() {
        return creativeGradeStrategy_;
    }

    @Override
    public ByteString getCreativeGradeStrategyBytes() {
        return ByteString.copyFromUtf8(creativeGradeStrategy_);
    }

    @Override
    public List<Integer> getCrowIdsList() {
        return crowIds_;
    }

    @Override
    public int getCrowIdsCount() {
        return crowIds_.size();
    }

    @Override
    public int getCrowIds(int index) {
        // getInt reads the primitive value without boxing and throws IndexOutOfBoundsException for
        // an index outside zero to count minus one.
        return crowIds_.getInt(index);
    }

    @Override
    public int getCtrPredictorTimeout() {
        return ctrPredictorTimeout_;
    }

    @Override
    public int getCtrTruncationNewInnerUnitNum() {
        return ctrTruncationNewInnerUnitNum_;
    }

    @Override
    public int getCtrTruncationNewOuterUnitNum() {
        return ctrTruncationNewOuterUnitNum_;
    }

    @Override
    public int getCtrTruncationOldInnerUnitNum() {
        return ctrTruncationOldInnerUnitNum_;
    }

    @Override
    public int getCtrTruncationOldOuterUnitNum() {
        return ctrTruncationOldOuterUnitNum_;
    }

    @Override
    public int getCutOffCreativeMinShow() {
        return cutOffCreativeMinShow_;
    }

    @Override
    public List<Integer> getDisabledSourcesList() {
        return disabledSources_;
    }

    @Override
    public int getDisabledSourcesCount() {
        return disabledSources_.size();
    }

    @Override
    public int getDisabledSources(int index) {
        return disabledSources_.getInt(index);
    }

    @Override
    public int getDislikeGradeConcreteIdsCount() {
        // The count is the size of the map returned by internalGetDislikeGradeConcreteIds, so it
        // matches the number of keys in getDislikeGradeConcreteIdsMap.
        return internalGetDislikeGradeConcreteIds().size();
    }

    @Override
    @java.lang.Deprecated
    public Map<Integer, StringList> getDislikeGradeConcreteIds() {
        return getDislikeGradeConcreteIdsMap();
    }

    @Override
    public List<AdEventDto> getDmpClickEventsList() {
        return dmpClickEvents_;
    }

    public List<? extends AdEventDtoOrBuilder> getDmpClickEventsOrBuilderList() {
        return dmpClickEvents_;
    }

    @Override
    public int getDmpClickEventsCount() {
        return dmpClickEvents_.size();
    }

    @Override
    public AdEventDto getDmpClickEvents(int index) {
        return dmpClickEvents_.get(index);
    }

    public AdEventDtoOrBuilder getDmpClickEventsOrBuilder(int index) {
        // Returns the element from dmpClickEvents_ typed as AdEventDtoOrBuilder; it is the same
        // object getDmpClickEvents(index) gives.
        return dmpClickEvents_.get(index);
    }

    @Override
    public List<Integer> getDmpContentTagsList() {
        return dmpContentTags_;
    }

    @Override
    public int getDmpContentTagsCount() {
        return dmpContentTags_.size();
    }

    @Override
    public int getDmpContentTags(int index) {
        // Unboxed read from the IntList, with the same bounds rule as getCrowIds.
        return dmpContentTags_.getInt(index);
    }

    @Override
    public String getDmpExpKey() {
        return dmpExpKey_;
    }

    @Override
    public ByteString getDmpExpKeyBytes() {
        // A new UTF-8 ByteString of dmpExpKey_ on every call.
        return ByteString.copyFromUtf8(dmpExpKey_);
    }

    @Override
    public List<Integer> getDmpFollowUpCategoriesList() {
        return dmpFollowUpCategories_;
    }

    @Override
    public int getDmpFollowUpCategoriesCount() {
        return dmpFollowUpCategories_.size();
    }

    @Override
    public int getDmpFollowUpCategories(int index) {
        // Unboxed read from dmpFollowUpCategories_; any index on the default empty list throws
        // IndexOutOfBoundsException.
        return dmpFollowUpCategories_.getInt(index);
    }

    @Override
    public List<Integer> getDmpFollowUpsList() {
        return dmpFollowUps_;
    }

    @Override
    public int getDmpFollowUpsCount() {
        return dmpFollowUps_.size();
    }

    @Override
    public int getDmpFollowUps(int index) {
        // Unboxed read from dmpFollowUps_, a separate list from dmpFollowUpCategories_, so their
        // counts need not match.
        return dmpFollowUps_.getInt(index);
    }

    @Override
    public int getDmpIgnoredType() {
        return dmpIgnoredType_;
    }

    @Override
    public boolean getDmpOnAgeExp() {
        return dmpOnAgeExp_;
    }

    @Override
    public boolean getDmpOnContentTagExp() {
        return dmpOnContentTagExp_;
    }

    @Override
    public boolean getDmpOnExp() {
        return dmpOnExp_;
    }

    @Override
    public boolean getDmpOnGenderExp() {
        return dmpOnGenderExp_;
    }

    @Override
    public boolean getDmpOnGroupsExp() {
        return dmpOnGroupsExp_;
    }

    @Override
    public boolean getDmpOnPreferTagExp() {
        return dmpOnPreferTagExp_;
    }

    @Override
    public int getDmpUserProfileMark() {
        return dmpUserProfileMark_;
    }

    @Override
    public long getDpaAndroidCtrThreshold() {
        // The Android ctr threshold is a long while the ecpm one below is a double, so the two are
        // not interchangeable in arithmetic without conversion.
        return dpaAndroidCtrThreshold_;
    }

    @Override
    public double getDpaAndroidEcpmThreshold() {
        return dpaAndroidEcpmThreshold_;
    }

    @Override
    public boolean getDpaCutByRecall() {
        return dpaCutByRecall_;
    }

    @Override
    public int getDpaCutRandomRatio() {
        return dpaCutRandomRatio_;
    }

    /**
     * Same type split as the Android pair: the iOS ctr threshold is a long, the ecpm threshold a
     * double.
     */
    @Override
    public long getDpaIosCtrThreshold() {
        return dpaIosCtrThreshold_;
    }

    @Override
    public double getDpaIosEcpmThreshold() {
        return dpaIosEcpmThreshold_;
    }

    /**
     * A double multiplier field, 0.0 until assigned, so a caller multiplying by it gets 0 on an
     * instance where it was never set.
     */
    @Override
    public double getDpaPctrCoefficient() {
        return dpaPctrCoefficient_;
    }

    @Override
    public int getDynamicBrushTimes() {
        return dynamicBrushTimes_;
    }

    @Override
    public String getDynamicFlyExpName() {
        return dynamicFlyExpName_;
    }

    @Override
    public ByteString getDynamicFlyExpNameBytes() {
        // Encodes dynamicFlyExpName_ as UTF-8 into a new ByteString on each call.
        return ByteString.copyFromUtf8(dynamicFlyExpName_);
    }

    @Override
    public String getDynamicFrom() {
        return dynamicFrom_;
    }

    @Override
    public ByteString getDynamicFromBytes() {
        return ByteString.copyFromUtf8(dynamicFrom_);
    }

    @Override
    public String getDynamicImgTableName() {
        return dynamicImgTableName_;
    }

    @Override
    public ByteString getDynamicImgTableNameBytes() {
        return ByteString.copyFromUtf8(dynamicImgTableName_);
    }

    @Override
    public boolean getDynamicPage() {
        return dynamicPage_;
    }

    @Override
    public String getDynamicTitleTableName() {
        return dynamicTitleTableName_;
    }

    @Override
    public ByteString getDynamicTitleTableNameBytes() {
        // Each of these Bytes getters re-encodes its string, so callers needing the bytes
        // repeatedly can hold on to the result.
        return ByteString.copyFromUtf8(dynamicTitleTableName_);
    }

    @Override
    public boolean getEnableColdBootStrategy() {
        return enableColdBootStrategy_;
    }

    @Override
    public boolean getEnableCompanyProductFilter() {
        return enableCompanyProductFilter_;
    }

    @Override
    public boolean getEnableCtrTruncation() {
        return enableCtrTruncation_;
    }

    @Override
    public boolean getEnableCvrThreshold() {
        return enableCvrThreshold_;
    }

    @Override
    public boolean getEnableDynamicFlowControl() {
        return enableDynamicFlowControl_;
    }

    @Override
    public boolean getEnableFilterByMinEcpm() {
        return enableFilterByMinEcpm_;
    }

    @Override
    public boolean getEnableGd() {
        return enableGd_;
    }

    @Override
    public boolean getEnableParallel() {
        return enableParallel_;
    }

    @Override
    public boolean getEnablePredictionForDpa() {
        return enablePredictionForDpa_;
    }

    @Override
    public boolean getEnablePricingStrategy() {
        return enablePricingStrategy_;
    }

    @Override
    public long getEpId() {
        // Returns the long id unchanged; no narrowing to int happens here.
        return epId_;
    }

    @Override
    public List<Integer> getExpPreferTagIdsList() {
        return expPreferTagIds_;
    }

    @Override
    public int getExpPreferTagIdsCount() {
        return expPreferTagIds_.size();
    }

    @Override
    public int getExpPreferTagIds(int index) {
        // Unboxed read from expPreferTagIds_, bounded by getExpPreferTagIdsCount.
        return expPreferTagIds_.getInt(index);
    }

    @Override
    public int getExpRatioTracer() {
        return expRatioTracer_;
    }

    @Override
    public String getExperimentName() {
        return experimentName_;
    }

    @Override
    public ByteString getExperimentNameBytes() {
        // A new UTF-8 ByteString of experimentName_ per call.
        return ByteString.copyFromUtf8(experimentName_);
    }

    @Override
    public List<Integer> getExtendGroupsList() {
        return extendGroups_;
    }

    @Override
    public int getExtendGroupsCount() {
        return extendGroups_.size();
    }

    @Override
    public int getExtendGroups(int index) {
        // Unboxed read from extendGroups_; index must be below getExtendGroupsCount.
        return extendGroups_.getInt(index);
    }

    @Override
    public boolean getFeedLooseFreq() {
        return feedLooseFreq_;
    }

    @Override
    public String getFeedRecallStrategy() {
        return feedRecallStrategy_;
    }

    @Override
    public ByteString getFeedRecallStrategyBytes() {
        // Encodes feedRecallStrategy_ into a fresh ByteString each time.
        return ByteString.copyFromUtf8(feedRecallStrategy_);
    }

    @Override
    public boolean getFeedTargeting() {
        return feedTargeting_;
    }

    @Override
    public int getFeedbackStrategyId() {
        return feedbackStrategyId_;
    }

    @Override
    public boolean getFeeds() {
        return feeds_;
    }

    @Override
    public boolean getFeedsCloseSmallBudget() {
        return feedsCloseSmallBudget_;
    }

    @Override
    public int getFeedsDpaCreativeCutCount() {
        return feedsDpaCreativeCutCount_;
    }

    @Override
    public boolean getFeedsDpaCreativeCutOn() {
        return feedsDpaCreativeCutOn_;
    }

    @Override
    public int getFeedsNxtPtr() {
        return feedsNxtPtr_;
    }

    @Override
    public boolean getFeedsRandomResult() {
        return feedsRandomResult_;
    }

    @Override
    public int getFeedsRotateBrushes() {
        return feedsRotateBrushes_;
    }

    @Override
    public int getFeedsRotateBrushesForVip() {
        return feedsRotateBrushesForVip_;
    }

    @Override
    public int getFeedsTypeLatestSingleFrequencyTargetsCount() {
        // The count is the size of the map from internalGetFeedsTypeLatestSingleFrequencyTargets,
        // so it matches the number of String keys in getFeedsTypeLatestSingleFrequencyTargetsMap.
        return internalGetFeedsTypeLatestSingleFrequencyTargets().size();
    }

    @Override
    @java.lang.Deprecated
    public Map<String, LongList> getFeedsTypeLatestSingleFrequencyTargets() {
        return getFeedsTypeLatestSingleFrequencyTargetsMap();
    }

    @Override
    public List<Long> getFeedsUnitIdSetList() {
        return feedsUnitIdSet_;
    }

    @Override
    public int getFeedsUnitIdSetCount() {
        return feedsUnitIdSet_.size();
    }

    @Override
    public long getFeedsUnitIdSet(int index) {
        // getLong reads without boxing and throws IndexOutOfBoundsException outside zero to count
        // minus one.
        return feedsUnitIdSet_.getLong(index);
    }

    @Override
    public String getFlyCpaConfigKey() {
        return flyCpaConfigKey_;
    }

    @Override
    public ByteString getFlyCpaConfigKeyBytes() {
        return ByteString.copyFromUtf8(flyCpaConfigKey_);
    }

    @Override
    public List<Long> getFollowListList() {
        return followList_;
    }

    @Override
    public int getFollowListCount() {
        return followList_.size();
    }

    @Override
    public long getFollowList(int index) {
        // Unboxed long read from followList_, bounded by getFollowListCount.
        return followList_.getLong(index);
    }

    @Override
    public boolean getFollowPolicy() {
        return followPolicy_;
    }

    @Override
    public int getFreqLimit() {
        return freqLimit_;
    }

    @Override
    public List<FreqRuleDto> getFreqRulesList() {
        // The list is returned as is; the OrBuilder list, count and indexed getters below read the
        // same instance.
        return freqRules_;
    }

    public List<? extends FreqRuleDtoOrBuilder> getFreqRulesOrBuilderList() {
        return freqRules_;
    }

    @Override
    public int getFreqRulesCount() {
        return freqRules_.size();
    }

    @Override
    public FreqRuleDto getFreqRules(int index) {
        // Delegates to List.get, so an index at or past getFreqRulesCount throws
        // IndexOutOfBoundsException.
        return freqRules_.get(index);
    }

    public FreqRuleDtoOrBuilder getFreqRulesOrBuilder(int index) {
        // Same element as getFreqRules(index), typed as FreqRuleDtoOrBuilder.
        return freqRules_.get(index);
    }

    @Override
    public String getFrom() {
        return from_;
    }

    @Override
    public ByteString getFromBytes() {
        // from_ and fromSpmid_ are separate fields, each encoded to its own ByteString per call.
        return ByteString.copyFromUtf8(from_);
    }

    @Override
    public String getFromSpmid() {
        return fromSpmid_;
    }

    @Override
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(fromSpmid_);
    }

    @Override
    public String getGameId() {
        return gameId_;
    }

    @Override
    public ByteString getGameIdBytes() {
        return ByteString.copyFromUtf8(gameId_);
    }

    @Override
    public int getGender() {
        return gender_;
    }

    @Override
    public String getGenderDemographicStrategyEnum() {
        return genderDemographicStrategyEnum_;
    }

    @Override
    public ByteString getGenderDemographicStrategyEnumBytes() {
        // Although the name ends in Enum, the value is stored and returned as a plain String, so
        // any text can be held and callers must match it themselves.
        return ByteString.copyFromUtf8(genderDemographicStrategyEnum_);
    }

    @Override
    public double getGenderProb() {
        // A double, kept separately from the int returned by getGender, so both can be read
        // independently.
        return genderProb_;
    }

    @Override
    public int getH5AndroidTestVersion() {
        return h5AndroidTestVersion_;
    }

    @Override
    public int getH5IosTestVersion() {
        return h5IosTestVersion_;
    }

    @Override
    public int getH5IpadTestVersion() {
        // Each platform test version is its own int field; all three default to 0.
        return h5IpadTestVersion_;
    }

    @Override
    public String getIdfa() {
        return idfa_;
    }

    @Override
    public ByteString getIdfaBytes() {
        // Encodes idfa_ as UTF-8 into a new ByteString per call, like the other Bytes getters.
        return ByteString.copyFromUtf8(idfa_);
    }

    @Override
    public int getImageStyle() {
        return imageStyle_;
    }

    @Override
    public String getImei() {
        return imei_;
    }

    @Override
    public ByteString getImeiBytes() {
        // Encodes imei_ the same way, with a new ByteString per call.
        return ByteString.copyFromUtf8(imei_);
    }

    @Override
    public int getInlineControlModule() {
        return inlineControlModule_;
    }

    @Override
    public double getInnerCtrQFactor() {
        // A double factor, 0.0 until assigned, unlike the int ratio read by
        // getInnerDynamicPriceRatio.
        return innerCtrQFactor_;
    }

    @Override
    public int getInnerDynamicPriceRatio() {
        return innerDynamicPriceRatio_;
    }

    @Override
    public long getIosCpcCtrThreshold() {
        // The four iOS cpc and cpm thresholds are all longs, unlike the double dpa ecpm thresholds
        // above.
        return iosCpcCtrThreshold_;
    }

    @Override
    public long getIosCpcEcpmThreshold() {
        return iosCpcEcpmThreshold_;
    }

    @Override
    public long getIosCpmCtrThreshold() {
        return iosCpmCtrThreshold_;
    }

    @Override
    public long getIosCpmEcpmThreshold() {
        // Returns the last of the iOS thresholds; like the others it is 0 on an instance where it
        // was never set.
        return iosCpmEcpmThreshold_;
    }

}
