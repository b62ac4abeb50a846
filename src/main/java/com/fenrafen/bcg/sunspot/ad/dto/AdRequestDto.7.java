/*
 * Holds a flat set of per-request ad-serving parameters as a lite protocol buffer message: numeric
 * ids, platform-specific thresholds, ratios, counts and many on/off switches. Each value lives in
 * a private primitive field paired with a private setter that assigns its argument directly, so
 * only code inside this class, such as the nested Builder named in its generic signature, can
 * change them. No setter reads or writes any field but its own, so setters may run in any order
 * and a repeated call replaces the earlier value. Until its setter runs, a field holds the Java
 * default of zero, 0.0 or false, and no setter checks range, sign or special values.
 */
package com.fenrafen.bcg.sunspot.ad.dto;
import com.google.protobuf.GeneratedMessageLite;

public final class AdRequestDto extends GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements AdRequestDtoOrBuilder {
    /**
     * Both cid_ and mid_ are 64-bit, so values above the int limit of 2147483647 are kept without
     * loss; setCid stores zero or a negative number exactly as given.
     */
    private long cid_;

    private void setCid(long cid) {
        this.cid_ = cid;
    }

    private long mid_;

    private void setMid(long mid) {
        this.mid_ = mid;
    }

    /**
     * setGender accepts any int, negatives included, because nothing here maps the code to a fixed
     * set of values; the double genderProb_ further down is a separate field and is not touched by
     * this setter.
     */
    private int gender_;

    private void setGender(int gender) {
        this.gender_ = gender;
    }

    private int build_;

    private void setBuild(int build) {
        this.build_ = build;
    }

    /**
     * The boolean switches in this class start as false, so reading false cannot tell whether
     * setCpcPriceFirst(false) was called or the setter never ran.
     */
    private boolean cpcPriceFirst_;

    private void setCpcPriceFirst(boolean cpcPriceFirst) {
        this.cpcPriceFirst_ = cpcPriceFirst;
    }

    private int nonRotateSourceIndex_;

    private void setNonRotateSourceIndex(int nonRotateSourceIndex) {
        this.nonRotateSourceIndex_ = nonRotateSourceIndex;
    }

    /**
     * The Android pair mixes types: the ecpm threshold is a double while the ctr threshold is a
     * long, so a caller holding a fractional ctr must scale or cast it first, and a plain cast
     * such as (long) 0.03 yields 0.
     */
    private double dpaAndroidEcpmThreshold_;

    private void setDpaAndroidEcpmThreshold(double dpaAndroidEcpmThreshold) {
        this.dpaAndroidEcpmThreshold_ = dpaAndroidEcpmThreshold;
    }

    private long dpaAndroidCtrThreshold_;

    private void setDpaAndroidCtrThreshold(long dpaAndroidCtrThreshold) {
        this.dpaAndroidCtrThreshold_ = dpaAndroidCtrThreshold;
    }

    /**
     * Mirrors the Android pair with the same double ecpm and long ctr split; the two platforms are
     * stored in separate fields and setting one leaves the other unchanged.
     */
    private double dpaIosEcpmThreshold_;

    private void setDpaIosEcpmThreshold(double dpaIosEcpmThreshold) {
        this.dpaIosEcpmThreshold_ = dpaIosEcpmThreshold;
    }

    private long dpaIosCtrThreshold_;

    private void setDpaIosCtrThreshold(long dpaIosCtrThreshold) {
        this.dpaIosCtrThreshold_ = dpaIosCtrThreshold;
    }

    /**
     * The next eight thresholds are all long, in four ecpm and ctr pairs: two for ios and two for
     * ipad. Unlike the two dpa pairs above, none of them can hold a fraction, so passing 12.9
     * needs a cast and stores 12.
     */
    private long iosCpcEcpmThreshold_;

    private void setIosCpcEcpmThreshold(long iosCpcEcpmThreshold) {
        this.iosCpcEcpmThreshold_ = iosCpcEcpmThreshold;
    }

    private long iosCpcCtrThreshold_;

    private void setIosCpcCtrThreshold(long iosCpcCtrThreshold) {
        this.iosCpcCtrThreshold_ = iosCpcCtrThreshold;
    }

    private long iosCpmEcpmThreshold_;

    private void setIosCpmEcpmThreshold(long iosCpmEcpmThreshold) {
        this.iosCpmEcpmThreshold_ = iosCpmEcpmThreshold;
    }

    private long iosCpmCtrThreshold_;

    private void setIosCpmCtrThreshold(long iosCpmCtrThreshold) {
        this.iosCpmCtrThreshold_ = iosCpmCtrThreshold;
    }

    private long ipadCpcEcpmThreshold_;

    private void setIpadCpcEcpmThreshold(long ipadCpcEcpmThreshold) {
        this.ipadCpcEcpmThreshold_ = ipadCpcEcpmThreshold;
    }

    private long ipadCpcCtrThreshold_;

    private void setIpadCpcCtrThreshold(long ipadCpcCtrThreshold) {
        this.ipadCpcCtrThreshold_ = ipadCpcCtrThreshold;
    }

    private long ipadCpmEcpmThreshold_;

    private void setIpadCpmEcpmThreshold(long ipadCpmEcpmThreshold) {
        this.ipadCpmEcpmThreshold_ = ipadCpmEcpmThreshold;
    }

    private long ipadCpmCtrThreshold_;

    private void setIpadCpmCtrThreshold(long ipadCpmCtrThreshold) {
        this.ipadCpmCtrThreshold_ = ipadCpmCtrThreshold;
    }

    /**
     * The cold boot switch, its budget switch and the picked number are stored independently, so
     * setColdBootPickedNumber keeps its value whether coldBoot_ is true or false.
     */
    private boolean coldBoot_;

    private void setColdBoot(boolean coldBoot) {
        this.coldBoot_ = coldBoot;
    }

    private boolean coldBootBudget_;

    private void setColdBootBudget(boolean coldBootBudget) {
        this.coldBootBudget_ = coldBootBudget;
    }

    /**
     * An int count, so the setter accepts zero and negatives without complaint.
     */
    private int coldBootPickedNumber_;

    private void setColdBootPickedNumber(int coldBootPickedNumber) {
        this.coldBootPickedNumber_ = coldBootPickedNumber;
    }

    /**
     * Both Q factors are doubles and the setters accept any double, including NaN and infinity,
     * since plain assignment does no checking; the outer one keeps its name spelled outter.
     */
    private double innerCtrQFactor_;

    private void setInnerCtrQFactor(double innerCtrQFactor) {
        this.innerCtrQFactor_ = innerCtrQFactor;
    }

    private double outterCtrQFactor_;

    private void setOutterCtrQFactor(double outterCtrQFactor) {
        this.outterCtrQFactor_ = outterCtrQFactor;
    }

    /**
     * Stored as a plain int, so any value from -2147483648 to 2147483647 is accepted.
     */
    private int cardIndexInnerOuterControl_;

    private void setCardIndexInnerOuterControl(int cardIndexInnerOuterControl) {
        this.cardIndexInnerOuterControl_ = cardIndexInnerOuterControl;
    }

    /**
     * This outer ctr limit is a long, unlike the double Q factors above, so only whole numbers can
     * be held.
     */
    private long outerLowCtrLimit_;

    private void setOuterLowCtrLimit(long outerLowCtrLimit) {
        this.outerLowCtrLimit_ = outerLowCtrLimit;
    }

    private int creativeGradeScore_;

    private void setCreativeGradeScore(int creativeGradeScore) {
        this.creativeGradeScore_ = creativeGradeScore;
    }

    private boolean feedTargeting_;

    private void setFeedTargeting(boolean feedTargeting) {
        this.feedTargeting_ = feedTargeting;
    }

    private boolean feeds_;

    private void setFeeds(boolean feeds) {
        this.feeds_ = feeds;
    }

    private boolean landscape_;

    private void setLandscape(boolean landscape) {
        this.landscape_ = landscape;
    }

    private boolean feedsRandomResult_;

    private void setFeedsRandomResult(boolean feedsRandomResult) {
        this.feedsRandomResult_ = feedsRandomResult;
    }

    /**
     * The regular and Vip rotate counts are separate ints; setting one leaves the other at its
     * earlier value or at 0.
     */
    private int feedsRotateBrushes_;

    private void setFeedsRotateBrushes(int feedsRotateBrushes) {
        this.feedsRotateBrushes_ = feedsRotateBrushes;
    }

    private int feedsRotateBrushesForVip_;

    private void setFeedsRotateBrushesForVip(int feedsRotateBrushesForVip) {
        this.feedsRotateBrushesForVip_ = feedsRotateBrushesForVip;
    }

    /**
     * Stored as an int set only through setFeedsNxtPtr; nothing in this class advances it.
     */
    private int feedsNxtPtr_;

    private void setFeedsNxtPtr(int feedsNxtPtr) {
        this.feedsNxtPtr_ = feedsNxtPtr;
    }

    /**
     * The outer switches from here through outerQuitWhenNoInner_ are four unrelated booleans, each
     * changed only by its own setter.
     */
    private boolean outerThres_;

    private void setOuterThres(boolean outerThres) {
        this.outerThres_ = outerThres;
    }

    private boolean outerThresBottom_;

    private void setOuterThresBottom(boolean outerThresBottom) {
        this.outerThresBottom_ = outerThresBottom;
    }

    private boolean outerAdPriority_;

    private void setOuterAdPriority(boolean outerAdPriority) {
        this.outerAdPriority_ = outerAdPriority;
    }

    private boolean outerQuitWhenNoInner_;

    private void setOuterQuitWhenNoInner(boolean outerQuitWhenNoInner) {
        this.outerQuitWhenNoInner_ = outerQuitWhenNoInner;
    }

    private boolean followPolicy_;

    private void setFollowPolicy(boolean followPolicy) {
        this.followPolicy_ = followPolicy;
    }

    private boolean pctrForCpm_;

    private void setPctrForCpm(boolean pctrForCpm) {
        this.pctrForCpm_ = pctrForCpm;
    }

    private boolean onFilterOptimize_;

    private void setOnFilterOptimize(boolean onFilterOptimize) {
        this.onFilterOptimize_ = onFilterOptimize;
    }

    /**
     * freqLimit_ is an int that stays 0 until setFreqLimit runs; the setter does not compare it
     * with any other field.
     */
    private int freqLimit_;

    private void setFreqLimit(int freqLimit) {
        this.freqLimit_ = freqLimit;
    }

    /**
     * Stored apart from the ecpm thresholds above; turning this flag on does not set or check any
     * threshold value.
     */
    private boolean enableFilterByMinEcpm_;

    private void setEnableFilterByMinEcpm(boolean enableFilterByMinEcpm) {
        this.enableFilterByMinEcpm_ = enableFilterByMinEcpm;
    }

    private boolean openCpc_;

    private void setOpenCpc(boolean openCpc) {
        this.openCpc_ = openCpc;
    }

    private boolean feedLooseFreq_;

    private void setFeedLooseFreq(boolean feedLooseFreq) {
        this.feedLooseFreq_ = feedLooseFreq;
    }

    /**
     * Held as an int, so the largest value it can carry is 2147483647; a long passed by a caller
     * must be narrowed with a cast first.
     */
    private int ctrPredictorTimeout_;

    private void setCtrPredictorTimeout(int ctrPredictorTimeout) {
        this.ctrPredictorTimeout_ = ctrPredictorTimeout;
    }

    /**
     * Five long inner thresholds follow: four for ios, as cpm and cpc pairs of ecpm and ctr, then
     * one cpc ecpm value for ipad. They are kept apart from the non-inner ios and ipad fields
     * above, so setting one leaves its counterpart unchanged.
     */
    private long iosInnerCpmEcpmThreshold_;

    private void setIosInnerCpmEcpmThreshold(long iosInnerCpmEcpmThreshold) {
        this.iosInnerCpmEcpmThreshold_ = iosInnerCpmEcpmThreshold;
    }

    private long iosInnerCpmCtrThreshold_;

    private void setIosInnerCpmCtrThreshold(long iosInnerCpmCtrThreshold) {
        this.iosInnerCpmCtrThreshold_ = iosInnerCpmCtrThreshold;
    }

    private long iosInnerCpcEcpmThreshold_;

    private void setIosInnerCpcEcpmThreshold(long iosInnerCpcEcpmThreshold) {
        this.iosInnerCpcEcpmThreshold_ = iosInnerCpcEcpmThreshold;
    }

    private long iosInnerCpcCtrThreshold_;

    private void setIosInnerCpcCtrThreshold(long iosInnerCpcCtrThreshold) {
        this.iosInnerCpcCtrThreshold_ = iosInnerCpcCtrThreshold;
    }

    private long ipadInnerCpcEcpmThreshold_;

    private void setIpadInnerCpcEcpmThreshold(long ipadInnerCpcEcpmThreshold) {
        this.ipadInnerCpcEcpmThreshold_ = ipadInnerCpcEcpmThreshold;
    }

    /**
     * The truncation flag and the four unit counts after it are set independently;
     * setCtrTruncationNewInnerUnitNum stores its value even while enableCtrTruncation_ is false.
     */
    private boolean enableCtrTruncation_;

    private void setEnableCtrTruncation(boolean enableCtrTruncation) {
        this.enableCtrTruncation_ = enableCtrTruncation;
    }

    /**
     * Four int counts cover every new or old and inner or outer mix, two by two.
     */
    private int ctrTruncationNewInnerUnitNum_;

    private void setCtrTruncationNewInnerUnitNum(int ctrTruncationNewInnerUnitNum) {
        this.ctrTruncationNewInnerUnitNum_ = ctrTruncationNewInnerUnitNum;
    }

    private int ctrTruncationNewOuterUnitNum_;

    private void setCtrTruncationNewOuterUnitNum(int ctrTruncationNewOuterUnitNum) {
        this.ctrTruncationNewOuterUnitNum_ = ctrTruncationNewOuterUnitNum;
    }

    private int ctrTruncationOldInnerUnitNum_;

    private void setCtrTruncationOldInnerUnitNum(int ctrTruncationOldInnerUnitNum) {
        this.ctrTruncationOldInnerUnitNum_ = ctrTruncationOldInnerUnitNum;
    }

    private int ctrTruncationOldOuterUnitNum_;

    private void setCtrTruncationOldOuterUnitNum(int ctrTruncationOldOuterUnitNum) {
        this.ctrTruncationOldOuterUnitNum_ = ctrTruncationOldOuterUnitNum;
    }

    private boolean enablePricingStrategy_;

    private void setEnablePricingStrategy(boolean enablePricingStrategy) {
        this.enablePricingStrategy_ = enablePricingStrategy;
    }

    /**
     * Independent boolean flag, false until its setter is called with true.
     */
    private boolean feedsCloseSmallBudget_;

    private void setFeedsCloseSmallBudget(boolean feedsCloseSmallBudget) {
        this.feedsCloseSmallBudget_ = feedsCloseSmallBudget;
    }

    private boolean enableCvrThreshold_;

    private void setEnableCvrThreshold(boolean enableCvrThreshold) {
        this.enableCvrThreshold_ = enableCvrThreshold;
    }

    private boolean dynamicPage_;

    private void setDynamicPage(boolean dynamicPage) {
        this.dynamicPage_ = dynamicPage;
    }

    /**
     * An int minimum count accepting any value, including 0 and negatives.
     */
    private int cutOffCreativeMinShow_;

    private void setCutOffCreativeMinShow(int cutOffCreativeMinShow) {
        this.cutOffCreativeMinShow_ = cutOffCreativeMinShow;
    }

    /**
     * The four personUp values are doubles in two pairs, one for fans increase and one for play
     * count, each pair holding a default threshold and a second value.
     */
    private double personUpDynamicThresholdFansIncreaseDefaultThreshold_;

    private void setPersonUpDynamicThresholdFansIncreaseDefaultThreshold(double personUpDynamicThresholdFansIncreaseDefaultThreshold) {
        this.personUpDynamicThresholdFansIncreaseDefaultThreshold_ = personUpDynamicThresholdFansIncreaseDefaultThreshold;
    }

    private double personUpDynamicThresholdFansIncreaseT_;

    private void setPersonUpDynamicThresholdFansIncreaseT(double personUpDynamicThresholdFansIncreaseT) {
        this.personUpDynamicThresholdFansIncreaseT_ = personUpDynamicThresholdFansIncreaseT;
    }

    private double personUpDynamicThresholdPlayCountDefaultThreshold_;

    private void setPersonUpDynamicThresholdPlayCountDefaultThreshold(double personUpDynamicThresholdPlayCountDefaultThreshold) {
        this.personUpDynamicThresholdPlayCountDefaultThreshold_ = personUpDynamicThresholdPlayCountDefaultThreshold;
    }

    private double personUpDynamicThresholdPlayCounts_;

    private void setPersonUpDynamicThresholdPlayCounts(double personUpDynamicThresholdPlayCounts) {
        this.personUpDynamicThresholdPlayCounts_ = personUpDynamicThresholdPlayCounts;
    }

    /**
     * Four open flags cover title and image for feeds and for the play page; each setter changes
     * only its own flag.
     */
    private boolean openFeedsDynamicTitle_;

    private void setOpenFeedsDynamicTitle(boolean openFeedsDynamicTitle) {
        this.openFeedsDynamicTitle_ = openFeedsDynamicTitle;
    }

    private boolean openFeedsDynamicImg_;

    private void setOpenFeedsDynamicImg(boolean openFeedsDynamicImg) {
        this.openFeedsDynamicImg_ = openFeedsDynamicImg;
    }

    private boolean openPlayPageDynamicTitle_;

    private void setOpenPlayPageDynamicTitle(boolean openPlayPageDynamicTitle) {
        this.openPlayPageDynamicTitle_ = openPlayPageDynamicTitle;
    }

    private boolean openPlayPageDynamicImg_;

    private void setOpenPlayPageDynamicImg(boolean openPlayPageDynamicImg) {
        this.openPlayPageDynamicImg_ = openPlayPageDynamicImg;
    }

    /**
     * The random ratio is an int, so a computed ratio such as 25.7 stores as 25 after a cast.
     */
    private int dpaCutRandomRatio_;

    private void setDpaCutRandomRatio(int dpaCutRandomRatio) {
        this.dpaCutRandomRatio_ = dpaCutRandomRatio;
    }

    private boolean enableCompanyProductFilter_;

    private void setEnableCompanyProductFilter(boolean enableCompanyProductFilter) {
        this.enableCompanyProductFilter_ = enableCompanyProductFilter;
    }

    /**
     * dmpOnExp_ is separate from the five per-kind dmp flags at the end of the class; setting it
     * does not change any of them.
     */
    private boolean dmpOnExp_;

    private void setDmpOnExp(boolean dmpOnExp) {
        this.dmpOnExp_ = dmpOnExp;
    }

    /**
     * Both dmp values are plain ints with no fixed set of allowed codes in this class.
     */
    private int dmpUserProfileMark_;

    private void setDmpUserProfileMark(int dmpUserProfileMark) {
        this.dmpUserProfileMark_ = dmpUserProfileMark;
    }

    private int dmpIgnoredType_;

    private void setDmpIgnoredType(int dmpIgnoredType) {
        this.dmpIgnoredType_ = dmpIgnoredType;
    }

    private boolean enableColdBootStrategy_;

    private void setEnableColdBootStrategy(boolean enableColdBootStrategy) {
        this.enableColdBootStrategy_ = enableColdBootStrategy;
    }

    /**
     * Inner and outer price ratios are separate ints, each 0 until set.
     */
    private int innerDynamicPriceRatio_;

    private void setInnerDynamicPriceRatio(int innerDynamicPriceRatio) {
        this.innerDynamicPriceRatio_ = innerDynamicPriceRatio;
    }

    private int outerDynamicPriceRatio_;

    private void setOuterDynamicPriceRatio(int outerDynamicPriceRatio) {
        this.outerDynamicPriceRatio_ = outerDynamicPriceRatio;
    }

    private boolean dpaCutByRecall_;

    private void setDpaCutByRecall(boolean dpaCutByRecall) {
        this.dpaCutByRecall_ = dpaCutByRecall;
    }

    private boolean enableParallel_;

    private void setEnableParallel(boolean enableParallel) {
        this.enableParallel_ = enableParallel;
    }

    /**
     * One test version int per platform: Android, ios and ipad, each set on its own.
     */
    private int h5AndroidTestVersion_;

    private void setH5AndroidTestVersion(int h5AndroidTestVersion) {
        this.h5AndroidTestVersion_ = h5AndroidTestVersion;
    }

    private int h5IosTestVersion_;

    private void setH5IosTestVersion(int h5IosTestVersion) {
        this.h5IosTestVersion_ = h5IosTestVersion;
    }

    private int h5IpadTestVersion_;

    private void setH5IpadTestVersion(int h5IpadTestVersion) {
        this.h5IpadTestVersion_ = h5IpadTestVersion;
    }

    /**
     * The cut count and the cut switch two fields below are stored apart, so a count set while
     * feedsDpaCreativeCutOn_ is false is kept as given.
     */
    private int feedsDpaCreativeCutCount_;

    private void setFeedsDpaCreativeCutCount(int feedsDpaCreativeCutCount) {
        this.feedsDpaCreativeCutCount_ = feedsDpaCreativeCutCount;
    }

    private int imageStyle_;

    private void setImageStyle(int imageStyle) {
        this.imageStyle_ = imageStyle;
    }

    private boolean feedsDpaCreativeCutOn_;

    private void setFeedsDpaCreativeCutOn(boolean feedsDpaCreativeCutOn) {
        this.feedsDpaCreativeCutOn_ = feedsDpaCreativeCutOn;
    }

    /**
     * Three independent Divin switches; turning on the Pf or Pcvr flag does not turn on
     * openDivin_.
     */
    private boolean openDivin_;

    private void setOpenDivin(boolean openDivin) {
        this.openDivin_ = openDivin;
    }

    private boolean openDivinPf_;

    private void setOpenDivinPf(boolean openDivinPf) {
        this.openDivinPf_ = openDivinPf;
    }

    private boolean openDivinPcvr_;

    private void setOpenDivinPcvr(boolean openDivinPcvr) {
        this.openDivinPcvr_ = openDivinPcvr;
    }

    /**
     * A long, so values above 2147483647 are kept exactly.
     */
    private long epId_;

    private void setEpId(long epId) {
        this.epId_ = epId;
    }

    /**
     * Two long ecpm thresholds, one for feeds and one for the play page, with no fractional part.
     */
    private long contentFlyFeedEcpmThreshold_;

    private void setContentFlyFeedEcpmThreshold(long contentFlyFeedEcpmThreshold) {
        this.contentFlyFeedEcpmThreshold_ = contentFlyFeedEcpmThreshold;
    }

    private long contentFlyPlayPageEcpmThreshold_;

    private void setContentFlyPlayPageEcpmThreshold(long contentFlyPlayPageEcpmThreshold) {
        this.contentFlyPlayPageEcpmThreshold_ = contentFlyPlayPageEcpmThreshold;
    }

    private boolean cpcTagFilter_;

    private void setCpcTagFilter(boolean cpcTagFilter) {
        this.cpcTagFilter_ = cpcTagFilter;
    }

    private boolean enableGd_;

    private void setEnableGd(boolean enableGd) {
        this.enableGd_ = enableGd;
    }

    private boolean enableDynamicFlowControl_;

    private void setEnableDynamicFlowControl(boolean enableDynamicFlowControl) {
        this.enableDynamicFlowControl_ = enableDynamicFlowControl;
    }

    private boolean openFlyDynamicThreshold_;

    private void setOpenFlyDynamicThreshold(boolean openFlyDynamicThreshold) {
        this.openFlyDynamicThreshold_ = openFlyDynamicThreshold;
    }

    private boolean enablePredictionForDpa_;

    private void setEnablePredictionForDpa(boolean enablePredictionForDpa) {
        this.enablePredictionForDpa_ = enablePredictionForDpa;
    }

    /**
     * A double coefficient that holds 0.0 until setDpaPctrCoefficient runs, separate from
     * enablePredictionForDpa_ above it.
     */
    private double dpaPctrCoefficient_;

    private void setDpaPctrCoefficient(double dpaPctrCoefficient) {
        this.dpaPctrCoefficient_ = dpaPctrCoefficient;
    }

    /**
     * A long minimum ctr, in line with the other whole-number ctr thresholds in this class.
     */
    private long contentUpMinCtr_;

    private void setContentUpMinCtr(long contentUpMinCtr) {
        this.contentUpMinCtr_ = contentUpMinCtr;
    }

    private boolean noQJust_;

    private void setNoQJust(boolean noQJust) {
        this.noQJust_ = noQJust;
    }

    private boolean cpcCrowdTarget_;

    private void setCpcCrowdTarget(boolean cpcCrowdTarget) {
        this.cpcCrowdTarget_ = cpcCrowdTarget;
    }

    /**
     * An int count accepting any value, including 0.
     */
    private int dynamicBrushTimes_;

    private void setDynamicBrushTimes(int dynamicBrushTimes) {
        this.dynamicBrushTimes_ = dynamicBrushTimes;
    }

    private boolean ocpxNew_;

    private void setOcpxNew(boolean ocpxNew) {
        this.ocpxNew_ = ocpxNew;
    }

    /**
     * The tracer, control module and strategy values are plain ints; each is stored as given and
     * read by no other setter.
     */
    private int expRatioTracer_;

    private void setExpRatioTracer(int expRatioTracer) {
        this.expRatioTracer_ = expRatioTracer;
    }

    private int inlineControlModule_;

    private void setInlineControlModule(int inlineControlModule) {
        this.inlineControlModule_ = inlineControlModule;
    }

    private int feedbackStrategyId_;

    private void setFeedbackStrategyId(int feedbackStrategyId) {
        this.feedbackStrategyId_ = feedbackStrategyId;
    }

    private boolean noOuterAdOverMaxBrush_;

    private void setNoOuterAdOverMaxBrush(boolean noOuterAdOverMaxBrush) {
        this.noOuterAdOverMaxBrush_ = noOuterAdOverMaxBrush;
    }

    private boolean limitAdxAfterTime_;

    private void setLimitAdxAfterTime(boolean limitAdxAfterTime) {
        this.limitAdxAfterTime_ = limitAdxAfterTime;
    }

    private boolean lrBussInterestOn_;

    private void setLrBussInterestOn(boolean lrBussInterestOn) {
        this.lrBussInterestOn_ = lrBussInterestOn;
    }

    /**
     * A double probability stored apart from the int gender_; nothing here keeps it in 0.0 to 1.0,
     * so values such as 1.5 or -0.2 are held as given.
     */
    private double genderProb_;

    private void setGenderProb(double genderProb) {
        this.genderProb_ = genderProb;
    }

    /**
     * Five per-kind dmp flags, for age, gender, content tag, prefer tag and groups, each stored
     * independently of the others and of dmpOnExp_.
     */
    private boolean dmpOnAgeExp_;

    private void setDmpOnAgeExp(boolean dmpOnAgeExp) {
        this.dmpOnAgeExp_ = dmpOnAgeExp;
    }

    private boolean dmpOnGenderExp_;

    private void setDmpOnGenderExp(boolean dmpOnGenderExp) {
        this.dmpOnGenderExp_ = dmpOnGenderExp;
    }

    private boolean dmpOnContentTagExp_;

    private void setDmpOnContentTagExp(boolean dmpOnContentTagExp) {
        this.dmpOnContentTagExp_ = dmpOnContentTagExp;
    }

    private boolean dmpOnPreferTagExp_;

    private void setDmpOnPreferTagExp(boolean dmpOnPreferTagExp) {
        this.dmpOnPreferTagExp_ = dmpOnPreferTagExp;
    }

    private boolean dmpOnGroupsExp_;

    /**
     * The groups flag is the last field and changes only through this setter.
     */
    private void setDmpOnGroupsExp(boolean dmpOnGroupsExp) {
        this.dmpOnGroupsExp_ = dmpOnGroupsExp;
    }
}
