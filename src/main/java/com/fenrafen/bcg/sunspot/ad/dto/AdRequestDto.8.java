/*
 * Holds one ad request as a protobuf-lite message: scalars, strings, repeated lists and keyed
 * counts describing the viewer, the video and many ranking thresholds and switches. Values are
 * written only through the private setters, which only code inside this class and its nested
 * types, such as Builder, can call. Readers use the public getters declared by
 * AdRequestDtoOrBuilder. Scalar getters return the field, repeated getters return the backing list
 * itself, and string getters also offer a UTF-8 ByteString built on each call. The contains
 * methods answer key lookups against map views obtained from the internalGet methods.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import java.util.List;

/**
 * The self-referencing type arguments let the GeneratedMessageLite machinery create, parse and
 * copy instances of exactly this class and its Builder. Implementing AdRequestDtoOrBuilder means
 * code written against that interface can read this message without knowing the concrete class.
 */
public final class AdRequestDto extends GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements AdRequestDtoOrBuilder {

    /**
     * Scalar fields start at Java's defaults (0, 0.0 or false). None of these fields records
     * whether a value was set, so an unset threshold reads the same as one explicitly set to zero
     * or false.
     */
    private long upMid_;
    private boolean usePlaypagePctrStrategy_;
    private int adMechanismMonitor_;
    private boolean playpageCloseSmallBudget_;
    private int cardIndexInnerOuterControl_;
    private boolean playpageMidPlaypage7DShwClkFromRedisOn_;
    /**
     * The personalFly thresholds are longs, so a fractional threshold cannot be held here; casting
     * 2.9 into one of them stores 2.
     */
    private long personalFlyPlayPageEcpmThreshold_;
    private long cid_;
    private boolean usePrior_;
    private long personalFlyFeedEcpmThreshold_;
    private long unDpaAndroidCtrThreshold_;
    /**
     * The eCPM thresholds for un-DPA and playpage-inner are doubles, while their CTR counterparts
     * are longs. Code comparing a CTR value against an eCPM value from the same group therefore
     * mixes integer and floating-point types.
     */
    private double unDpaIosEcpmThreshold_;
    private long personalFlyFeedCtrThreshold_;
    private int adxPkEnhanceFatcor_;
    private long playpageInnerAndroidCtrThreshold_;
    private double playpageInnerAndroidEcpmThreshold_;
    private long playpageInnerIosCtrThreshold_;
    private double playpageInnerIosEcpmThreshold_;
    private long seasonId_;
    /**
     * The av* counters are 32-bit ints, so any count above 2,147,483,647 cannot be represented.
     * avDuration_ further down is a String rather than a number.
     */
    private int avIsVerticalScreen_;
    private int avNumCoin_;
    private int avNumDanmu_;
    private int avNumFav_;
    private int avNumLike_;
    private int avNumReply_;
    private int avNumShare_;
    private int avOriginal_;
    private int avPlayDuration_;
    private int avPlayDurationPercent_;
    private double powderRisingDefaultAvgCvr_;
    private double powderRisingBetaMin_;
    private double powderRisingBetaMax_;
    private long personalFlyPlayPageCtrThreshold_;
    private int resistGif_;
    private boolean removeFrequencyControl_;
    private boolean switchOnLowCreativeWeight_;
    /**
     * Each video-avoid and ads-show value has a separate ForVip field. Nothing in this class
     * chooses between the pair based on vip_; both are stored side by side.
     */
    private int videoAvoidUnitTimesForVip_;
    private int videoAvoidUnitTimes_;
    private int userAdsShowEtaForVip_;
    private int userAdsShowEta_;
    private int build_;
    private int videoCategory_;
    private double personalUpEcpmWeight_;
    private double personalUpFeatureWeightOuterSquashing_;
    private double personalUpFeatureWeightInnerSquashing_;
    private double pkInnerCtrQFactor_;
    private double pkOuterCtrQFactor_;
    private boolean playPageCtrPredictor_;
    private long videoUpMid_;
    private int playpageDpaCreativeCutCount_;
    private boolean sspParallel_;
    private double unDpaPctrCoefficient_;
    private long unDpaIosCtrThreshold_;
    private boolean removeComCreativeTypeFilter_;
    private int age_;
    private long aid_;
    private long requestTime_;
    private boolean useNewDynamicThreshold_;
    private int topViewId_;
    private boolean videoPageRecommend_;
    private boolean videoPageRandomResult_;
    private double unDpaAndroidEcpmThreshold_;
    private boolean playpageDpaCreativeCutOn_;
    private boolean preLoading_;
    private boolean vip_;
    private long androidCpcCtrThreshold_;
    private long androidCpcEcpmThreshold_;
    private long androidCpmCtrThreshold_;
    private long androidCpmEcpmThreshold_;
    private long androidInnerCpcCtrThreshold_;
    private long androidInnerCpcEcpmThreshold_;
    private long androidInnerCpmCtrThreshold_;
    private long androidInnerCpmEcpmThreshold_;
    private boolean useRedisStockConfig_;
    private boolean videoPoliticalSensitive_;
    private boolean useH5_;
    private boolean brushDuplicateFilterForNormal_;
    private boolean brushDuplicateFilterForVip_;
    private boolean sortAdx_;
    /**
     * String fields start as an empty string rather than null, so their getters and Bytes variants
     * work on a message where they were never set without a null check.
     */
    private String buvid_ = "";
    private String city_ = "";
    private String androidId_ = "";
    private String avDuration_ = "";
    /**
     * Repeated fields start as the library's shared empty lists, one per element type. DoubleList,
     * IntList and LongList hold unboxed primitives, and the index getters below read them through
     * getDouble, getInt and getLong to avoid boxing.
     */
    private Internal.DoubleList ageProbList_ = GeneratedMessageLite.emptyDoubleList();
    private Internal.IntList businessGroups_ = GeneratedMessageLite.emptyIntList();
    private Internal.LongList blackListMids_ = GeneratedMessageLite.emptyLongList();
    private Internal.LongList blackListedMids_ = GeneratedMessageLite.emptyLongList();
    /**
     * Holds plain strings, while the three lists below hold nested message objects.
     */
    private Internal.ProtobufList<String> adAccountConversions_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.IntList bangumis_ = GeneratedMessageLite.emptyIntList();
    private Internal.LongList avoidCompanyGroupIdSet_ = GeneratedMessageLite.emptyLongList();
    /**
     * The multi-brush list holds CompanyGroupProductTupleDto elements, while the hours and days
     * lists hold CompanyGroupOrAccountProductInfoDto, so their getters return different element
     * types.
     */
    private Internal.ProtobufList<CompanyGroupProductTupleDto> coGroupOrAccMultiBrushTupleSetForDynamic_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> coGroupOrAccHoursTupleInfoForDynamic_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> coGroupOrAccDaysTupleInfoForDynamic_ = GeneratedMessageLite.emptyProtobufList();
    private String ageDemographicStrategyEnum_ = "";
    private String accTagWeightName_ = "";
    private String businessMarkGroup_ = "";

    /**
     * Each setter below assigns its argument with no range or sign check, so a negative threshold
     * or count is stored exactly as given.
     */
    private void setPersonalFlyFeedCtrThreshold(long value) {
        this.personalFlyFeedCtrThreshold_ = value;
    }

    private void setPersonalFlyFeedEcpmThreshold(long value) {
        this.personalFlyFeedEcpmThreshold_ = value;
    }

    private void setPersonalFlyPlayPageCtrThreshold(long value) {
        this.personalFlyPlayPageCtrThreshold_ = value;
    }

    private void setPersonalFlyPlayPageEcpmThreshold(long value) {
        this.personalFlyPlayPageEcpmThreshold_ = value;
    }

    /**
     * The double setters also accept NaN and infinities unchanged. A NaN weight makes every
     * ordinary comparison against it false, so a check such as score > weight never passes.
     */
    private void setPersonalUpEcpmWeight(double value) {
        this.personalUpEcpmWeight_ = value;
    }

    private void setPersonalUpFeatureWeightInnerSquashing(double value) {
        this.personalUpFeatureWeightInnerSquashing_ = value;
    }

    private void setPersonalUpFeatureWeightOuterSquashing(double value) {
        this.personalUpFeatureWeightOuterSquashing_ = value;
    }

    private void setPkInnerCtrQFactor(double value) {
        this.pkInnerCtrQFactor_ = value;
    }

    private void setPkOuterCtrQFactor(double value) {
        this.pkOuterCtrQFactor_ = value;
    }

    private void setPlayPageCtrPredictor(boolean value) {
        this.playPageCtrPredictor_ = value;
    }

    private void setPlaypageCloseSmallBudget(boolean value) {
        this.playpageCloseSmallBudget_ = value;
    }

    /**
     * The cut count is stored independently of playpageDpaCreativeCutOn_, which has its own
     * setter. Setting a count of 5 does not turn the switch on, and turning the switch off does
     * not clear the count.
     */
    private void setPlaypageDpaCreativeCutCount(int value) {
        this.playpageDpaCreativeCutCount_ = value;
    }

    private void setPlaypageDpaCreativeCutOn(boolean value) {
        this.playpageDpaCreativeCutOn_ = value;
    }

    private void setPlaypageInnerAndroidCtrThreshold(long value) {
        this.playpageInnerAndroidCtrThreshold_ = value;
    }

    private void setPlaypageInnerAndroidEcpmThreshold(double value) {
        this.playpageInnerAndroidEcpmThreshold_ = value;
    }

    private void setPlaypageInnerIosCtrThreshold(long value) {
        this.playpageInnerIosCtrThreshold_ = value;
    }

    private void setPlaypageInnerIosEcpmThreshold(double value) {
        this.playpageInnerIosEcpmThreshold_ = value;
    }

    private void setPlaypageMidPlaypage7DShwClkFromRedisOn(boolean value) {
        this.playpageMidPlaypage7DShwClkFromRedisOn_ = value;
    }

    private void setPowderRisingBetaMax(double value) {
        this.powderRisingBetaMax_ = value;
    }

    private void setPowderRisingBetaMin(double value) {
        this.powderRisingBetaMin_ = value;
    }

    private void setPowderRisingDefaultAvgCvr(double value) {
        this.powderRisingDefaultAvgCvr_ = value;
    }

    private void setPreLoading(boolean value) {
        this.preLoading_ = value;
    }

    private void setRemoveComCreativeTypeFilter(boolean value) {
        this.removeComCreativeTypeFilter_ = value;
    }

    private void setRemoveFrequencyControl(boolean value) {
        this.removeFrequencyControl_ = value;
    }

    /**
     * Stores the request time as a long. Nothing here fixes its unit or checks it against other
     * time values.
     */
    private void setRequestTime(long value) {
        this.requestTime_ = value;
    }

    private void setResistGif(int value) {
        this.resistGif_ = value;
    }

    private void setSeasonId(long value) {
        this.seasonId_ = value;
    }

    private void setSortAdx(boolean value) {
        this.sortAdx_ = value;
    }

    private void setSspParallel(boolean value) {
        this.sspParallel_ = value;
    }

    private void setSwitchOnLowCreativeWeight(boolean value) {
        this.switchOnLowCreativeWeight_ = value;
    }

    private void setTopViewId(int value) {
        this.topViewId_ = value;
    }

    private void setUnDpaAndroidCtrThreshold(long value) {
        this.unDpaAndroidCtrThreshold_ = value;
    }

    private void setUnDpaAndroidEcpmThreshold(double value) {
        this.unDpaAndroidEcpmThreshold_ = value;
    }

    private void setUnDpaIosCtrThreshold(long value) {
        this.unDpaIosCtrThreshold_ = value;
    }

    private void setUnDpaIosEcpmThreshold(double value) {
        this.unDpaIosEcpmThreshold_ = value;
    }

    private void setUnDpaPctrCoefficient(double value) {
        this.unDpaPctrCoefficient_ = value;
    }

    /**
     * setUpMid and setVideoUpMid write two separate fields, so setting one leaves the other at
     * whatever it held before.
     */
    private void setUpMid(long value) {
        this.upMid_ = value;
    }

    private void setUseH5(boolean value) {
        this.useH5_ = value;
    }

    private void setUseNewDynamicThreshold(boolean value) {
        this.useNewDynamicThreshold_ = value;
    }

    private void setUsePlaypagePctrStrategy(boolean value) {
        this.usePlaypagePctrStrategy_ = value;
    }

    private void setUsePrior(boolean value) {
        this.usePrior_ = value;
    }

    private void setUseRedisStockConfig(boolean value) {
        this.useRedisStockConfig_ = value;
    }

    /**
     * The normal and VIP eta values are set through separate methods; writing one never changes
     * the other.
     */
    private void setUserAdsShowEta(int value) {
        this.userAdsShowEta_ = value;
    }

    private void setUserAdsShowEtaForVip(int value) {
        this.userAdsShowEtaForVip_ = value;
    }

    private void setVideoAvoidUnitTimes(int value) {
        this.videoAvoidUnitTimes_ = value;
    }

    private void setVideoAvoidUnitTimesForVip(int value) {
        this.videoAvoidUnitTimesForVip_ = value;
    }

    private void setVideoCategory(int value) {
        this.videoCategory_ = value;
    }

    private void setVideoPageRandomResult(boolean value) {
        this.videoPageRandomResult_ = value;
    }

    private void setVideoPageRecommend(boolean value) {
        this.videoPageRecommend_ = value;
    }

    private void setVideoPoliticalSensitive(boolean value) {
        this.videoPoliticalSensitive_ = value;
    }

    private void setVideoUpMid(long value) {
        this.videoUpMid_ = value;
    }

    /**
     * Records only the flag; no ForVip field or other value changes when it is set.
     */
    private void setVip(boolean value) {
        this.vip_ = value;
    }

    @Override
    public boolean containsDislikeGradeConcreteIds(int key) {
        // The int key is autoboxed to Integer for the map lookup. The result reports presence
        // only, not the stored value.
        return internalGetDislikeGradeConcreteIds().containsKey(key);
    }

    @Override
    public boolean containsScheduleShowCounts(long key) {
        // The long key is boxed to Long for the lookup. A schedule key stored with a count of 0
        // still returns true, because only presence is tested.
        return internalGetScheduleShowCounts().containsKey(key);
    }

    @Override
    public boolean containsUnitShowConfigCounts(long key) {
        // Works like the other contains methods but reads the unit show-config map. That map is
        // separate from the unit show-count map checked below, so a key can be present in one and
        // absent from the other.
        return internalGetUnitShowConfigCounts().containsKey(key);
    }

    @Override
    public boolean containsUnitShowCounts(long key) {
        return internalGetUnitShowCounts().containsKey(key);
    }

    @Override
    public String getAccTagWeightName() {
        return accTagWeightName_;
    }

    @Override
    public ByteString getAccTagWeightNameBytes() {
        // Each call encodes the current string into a new UTF-8 ByteString, so repeated calls
        // repeat the encoding. For non-ASCII text the byte count exceeds the character count; "é"
        // is one char but two bytes.
        return ByteString.copyFromUtf8(accTagWeightName_);
    }

    @Override
    public String getAdAccountConversions(int index) {
        // Delegates to List.get, so an index outside 0 to count-1 throws
        // IndexOutOfBoundsException. With three conversions, only indices 0, 1 and 2 are valid.
        return adAccountConversions_.get(index);
    }

    @Override
    public int getAdAccountConversionsCount() {
        return adAccountConversions_.size();
    }

    @Override
    public List<String> getAdAccountConversionsList() {
        // Returns the backing list object itself rather than a copy, so every call hands back the
        // same instance.
        return adAccountConversions_;
    }

    @Override
    public int getAdMechanismMonitor() {
        return adMechanismMonitor_;
    }

    @Override
    public int getAdxPkEnhanceFatcor() {
        return adxPkEnhanceFatcor_;
    }

    @Override
    public int getAge() {
        return age_;
    }

    @Override
    public String getAgeDemographicStrategyEnum() {
        return ageDemographicStrategyEnum_;
    }

    @Override
    public ByteString getAgeDemographicStrategyEnumBytes() {
        return ByteString.copyFromUtf8(ageDemographicStrategyEnum_);
    }

    @Override
    public double getAgeProbList(int index) {
        // Returns the primitive double directly. The List<Double> returned below is the same list
        // viewed with boxed elements, so iterating it boxes each value.
        return ageProbList_.getDouble(index);
    }

    @Override
    public int getAgeProbListCount() {
        return ageProbList_.size();
    }

    @Override
    public List<Double> getAgeProbListList() {
        return ageProbList_;
    }

    @Override
    public long getAid() {
        return aid_;
    }

    /**
     * The Android CPC/CPM thresholds are longs, unlike the double eCPM thresholds declared
     * earlier, so callers compare them as integers.
     */
    @Override
    public long getAndroidCpcCtrThreshold() {
        return androidCpcCtrThreshold_;
    }

    @Override
    public long getAndroidCpcEcpmThreshold() {
        return androidCpcEcpmThreshold_;
    }

    @Override
    public long getAndroidCpmCtrThreshold() {
        return androidCpmCtrThreshold_;
    }

    @Override
    public long getAndroidCpmEcpmThreshold() {
        return androidCpmEcpmThreshold_;
    }

    @Override
    public String getAndroidId() {
        return androidId_;
    }

    @Override
    public ByteString getAndroidIdBytes() {
        return ByteString.copyFromUtf8(androidId_);
    }

    @Override
    public long getAndroidInnerCpcCtrThreshold() {
        return androidInnerCpcCtrThreshold_;
    }

    @Override
    public long getAndroidInnerCpcEcpmThreshold() {
        return androidInnerCpcEcpmThreshold_;
    }

    @Override
    public long getAndroidInnerCpmCtrThreshold() {
        return androidInnerCpmCtrThreshold_;
    }

    @Override
    public long getAndroidInnerCpmEcpmThreshold() {
        return androidInnerCpmEcpmThreshold_;
    }

    @Override
    public String getAvDuration() {
        return avDuration_;
    }

    @Override
    public ByteString getAvDurationBytes() {
        // Duration is kept as text, so any numeric use has to parse it first. Its byte form is
        // encoded on each call, as with the other strings.
        return ByteString.copyFromUtf8(avDuration_);
    }

    @Override
    public int getAvIsVerticalScreen() {
        return avIsVerticalScreen_;
    }

    @Override
    public int getAvNumCoin() {
        return avNumCoin_;
    }

    @Override
    public int getAvNumDanmu() {
        return avNumDanmu_;
    }

    @Override
    public int getAvNumFav() {
        return avNumFav_;
    }

    @Override
    public int getAvNumLike() {
        return avNumLike_;
    }

    @Override
    public int getAvNumReply() {
        return avNumReply_;
    }

    @Override
    public int getAvNumShare() {
        return avNumShare_;
    }

    @Override
    public int getAvOriginal() {
        return avOriginal_;
    }

    @Override
    public int getAvPlayDuration() {
        return avPlayDuration_;
    }

    @Override
    public int getAvPlayDurationPercent() {
        return avPlayDurationPercent_;
    }

    @Override
    public long getAvoidCompanyGroupIdSet(int index) {
        // Although the name suggests a set, the backing store is a LongList, so this class does
        // not prevent duplicates. Index order is insertion order in that list.
        return avoidCompanyGroupIdSet_.getLong(index);
    }

    @Override
    public int getAvoidCompanyGroupIdSetCount() {
        return avoidCompanyGroupIdSet_.size();
    }

    @Override
    public List<Long> getAvoidCompanyGroupIdSetList() {
        return avoidCompanyGroupIdSet_;
    }

    @Override
    public int getBangumis(int index) {
        return bangumis_.getInt(index);
    }

    @Override
    public int getBangumisCount() {
        return bangumis_.size();
    }

    @Override
    public List<Integer> getBangumisList() {
        return bangumis_;
    }

    @Override
    public long getBlackListMids(int index) {
        // blackListMids_ and blackListedMids_ are two distinct lists. This getter reads only the
        // first, so an id present in one list is not reported by the other list's getters.
        return blackListMids_.getLong(index);
    }

    @Override
    public int getBlackListMidsCount() {
        return blackListMids_.size();
    }

    @Override
    public List<Long> getBlackListMidsList() {
        return blackListMids_;
    }

    @Override
    public long getBlackListedMids(int index) {
        return blackListedMids_.getLong(index);
    }

    @Override
    public int getBlackListedMidsCount() {
        return blackListedMids_.size();
    }

    @Override
    public List<Long> getBlackListedMidsList() {
        return blackListedMids_;
    }

    @Override
    public boolean getBrushDuplicateFilterForNormal() {
        return brushDuplicateFilterForNormal_;
    }

    @Override
    public boolean getBrushDuplicateFilterForVip() {
        return brushDuplicateFilterForVip_;
    }

    @Override
    public int getBuild() {
        return build_;
    }

    @Override
    public int getBusinessGroups(int index) {
        // Reads the primitive int at the index from the IntList. An out-of-range index throws just
        // as with the other list getters.
        return businessGroups_.getInt(index);
    }

    @Override
    public int getBusinessGroupsCount() {
        return businessGroups_.size();
    }

    @Override
    public List<Integer> getBusinessGroupsList() {
        return businessGroups_;
    }

    @Override
    public String getBusinessMarkGroup() {
        return businessMarkGroup_;
    }

    @Override
    public ByteString getBusinessMarkGroupBytes() {
        return ByteString.copyFromUtf8(businessMarkGroup_);
    }

    @Override
    public String getBuvid() {
        return buvid_;
    }

    @Override
    public ByteString getBuvidBytes() {
        return ByteString.copyFromUtf8(buvid_);
    }

    @Override
    public int getCardIndexInnerOuterControl() {
        return cardIndexInnerOuterControl_;
    }

    @Override
    public long getCid() {
        return cid_;
    }

    @Override
    public String getCity() {
        return city_;
    }

    @Override
    public ByteString getCityBytes() {
        return ByteString.copyFromUtf8(city_);
    }

    @Override
    public CompanyGroupOrAccountProductInfoDto getCoGroupOrAccDaysTupleInfoForDynamic(int index) {
        // Returns the stored element itself, so the days list and this getter hand out the same
        // object for a given index.
        return coGroupOrAccDaysTupleInfoForDynamic_.get(index);
    }

    @Override
    public int getCoGroupOrAccDaysTupleInfoForDynamicCount() {
        return coGroupOrAccDaysTupleInfoForDynamic_.size();
    }

    @Override
    public List<CompanyGroupOrAccountProductInfoDto> getCoGroupOrAccDaysTupleInfoForDynamicList() {
        return coGroupOrAccDaysTupleInfoForDynamic_;
    }

    /**
     * Returns the same element as getCoGroupOrAccDaysTupleInfoForDynamic, typed through the
     * OrBuilder interface that the element class implements. Nothing is built or copied.
     */
    public CompanyGroupOrAccountProductInfoDtoOrBuilder getCoGroupOrAccDaysTupleInfoForDynamicOrBuilder(int index) {
        return coGroupOrAccDaysTupleInfoForDynamic_.get(index);
    }

    public List<? extends CompanyGroupOrAccountProductInfoDtoOrBuilder> getCoGroupOrAccDaysTupleInfoForDynamicOrBuilderList() {
        // Returns the same list object as the plain list getter. The wildcard type lets callers
        // read elements as CompanyGroupOrAccountProductInfoDtoOrBuilder but blocks adding to it
        // through this reference.
        return coGroupOrAccDaysTupleInfoForDynamic_;
    }

    @Override
    public CompanyGroupOrAccountProductInfoDto getCoGroupOrAccHoursTupleInfoForDynamic(int index) {
        // Reads the hours list, which is separate from the days list. Equal indices in the two
        // lists are unrelated entries.
        return coGroupOrAccHoursTupleInfoForDynamic_.get(index);
    }

    @Override
    public int getCoGroupOrAccHoursTupleInfoForDynamicCount() {
        return coGroupOrAccHoursTupleInfoForDynamic_.size();
    }

    @Override
    public List<CompanyGroupOrAccountProductInfoDto> getCoGroupOrAccHoursTupleInfoForDynamicList() {
        return coGroupOrAccHoursTupleInfoForDynamic_;
    }

    public CompanyGroupOrAccountProductInfoDtoOrBuilder getCoGroupOrAccHoursTupleInfoForDynamicOrBuilder(int index) {
        return coGroupOrAccHoursTupleInfoForDynamic_.get(index);
    }

    public List<? extends CompanyGroupOrAccountProductInfoDtoOrBuilder> getCoGroupOrAccHoursTupleInfoForDynamicOrBuilderList() {
        // Returns the hours list itself under the OrBuilder wildcard view, matching what the days
        // variant does for its own list.
        return coGroupOrAccHoursTupleInfoForDynamic_;
    }

    @Override
    public CompanyGroupProductTupleDto getCoGroupOrAccMultiBrushTupleSetForDynamic(int index) {
        // Returns a CompanyGroupProductTupleDto from the multi-brush list, a different element
        // type from the hours and days lists. An index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        return coGroupOrAccMultiBrushTupleSetForDynamic_.get(index);
    }
}
