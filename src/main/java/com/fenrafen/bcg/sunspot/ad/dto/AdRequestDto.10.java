/*
 * Resets individual fields of an AdRequestDto that is still being assembled, through the
 * protobuf-lite builder nested in the message class. Every method shown follows one pattern. It
 * calls copyOnWrite() so the builder owns a private copy of the message, resets one field on that
 * copy (held in the inherited instance field), and returns the builder so calls can be chained.
 * Most fields are reset by forwarding to a same-named clear method on the message. The five map
 * fields shown are instead emptied in place through the message's mutable map view. A message
 * returned by an earlier build() is not altered by any later clear call.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

/**
 * Message type built on GeneratedMessageLite, which supplies the builder and copy-on-write
 * machinery used below. It also implements AdRequestDtoOrBuilder, so the message and its builder
 * share one read interface.
 */
public final class AdRequestDto extends
    com.google.protobuf.GeneratedMessageLite<
        AdRequestDto, AdRequestDto.Builder> implements
    AdRequestDtoOrBuilder {
  /**
   * Mutable counterpart of the message. The inherited instance field holds the message being
   * assembled, and every method below changes only that instance, never a message already handed
   * out.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AdRequestDto, AdRequestDto.Builder> implements
      AdRequestDtoOrBuilder {

    /**
     * Worked example of the copy-on-write contract: take m1 = b.build(), then call
     * b.clearIpadCpcCtrThreshold(). copyOnWrite() clones instance first, so m1 keeps its threshold
     * while the builder's fresh copy has it reset.
     */
    public Builder clearIpadCpcCtrThreshold() {
      // Must run before the mutation on the next line. Without it, the reset would land on the
      // very object an earlier build() returned. When nothing has been built since the last copy,
      // no new copy is made, so a run of clear calls copies at most once.
      copyOnWrite();
      instance.clearIpadCpcCtrThreshold();
      // Returning the builder allows chains such as
      // b.clearIpadCpcCtrThreshold().clearIpadCpcEcpmThreshold().build().
      return this;
    }

    public Builder clearIpadCpcEcpmThreshold() {
      copyOnWrite();
      instance.clearIpadCpcEcpmThreshold();
      return this;
    }

    public Builder clearIpadCpmCtrThreshold() {
      copyOnWrite();
      instance.clearIpadCpmCtrThreshold();
      return this;
    }

    public Builder clearIpadCpmEcpmThreshold() {
      copyOnWrite();
      instance.clearIpadCpmEcpmThreshold();
      return this;
    }

    public Builder clearIpadInnerCpcEcpmThreshold() {
      copyOnWrite();
      instance.clearIpadInnerCpcEcpmThreshold();
      return this;
    }

    /**
     * The builder adds no validation of its own. What "cleared" means for this field is decided
     * entirely by the message's clearLandscape.
     */
    public Builder clearLandscape() {
      copyOnWrite();
      instance.clearLandscape();
      return this;
    }

    /**
     * Clearing a field that was never set still goes through copyOnWrite(), so even a no-op reset
     * can trigger one copy if build() was called just before.
     */
    public Builder clearLastAds() {
      copyOnWrite();
      instance.clearLastAds();
      return this;
    }

    public Builder clearLastAdsClick() {
      copyOnWrite();
      instance.clearLastAdsClick();
      return this;
    }

    public Builder clearLastVideos() {
      copyOnWrite();
      instance.clearLastVideos();
      return this;
    }

    public Builder clearLat() {
      copyOnWrite();
      instance.clearLat();
      return this;
    }

    public Builder clearLimitAdxAfterTime() {
      copyOnWrite();
      instance.clearLimitAdxAfterTime();
      return this;
    }

    public Builder clearLon() {
      copyOnWrite();
      instance.clearLon();
      return this;
    }

    public Builder clearLrBussInterestOn() {
      copyOnWrite();
      instance.clearLrBussInterestOn();
      return this;
    }

    public Builder clearMac() {
      copyOnWrite();
      instance.clearMac();
      return this;
    }

    public Builder clearMid() {
      copyOnWrite();
      instance.clearMid();
      return this;
    }

    public Builder clearMiniGameAppId() {
      copyOnWrite();
      instance.clearMiniGameAppId();
      return this;
    }

    public Builder clearMobiApp() {
      copyOnWrite();
      instance.clearMobiApp();
      return this;
    }

    public Builder clearModel() {
      copyOnWrite();
      instance.clearModel();
      return this;
    }

    /**
     * Map fields take a different path: nothing is forwarded to a message method. The mutable map
     * view of the builder's own copy is emptied in place. This is why copyOnWrite() has to come
     * first; otherwise the map reached through instance would still belong to a message returned
     * by build().
     */
    public Builder clearNamedFrequencyCellShowCounts() {
      copyOnWrite();
      // clear() removes every entry at once. An empty map simply stays empty, so calling this
      // twice is equivalent to calling it once.
      instance.getMutableNamedFrequencyCellShowCountsMap().clear();
      return this;
    }

    /**
     * Uses the same in-place emptying as clearNamedFrequencyCellShowCounts, here on the
     * NamedLastestCells map.
     */
    public Builder clearNamedLastestCells() {
      copyOnWrite();
      instance.getMutableNamedLastestCellsMap().clear();
      return this;
    }

    public Builder clearNetwork() {
      copyOnWrite();
      instance.clearNetwork();
      return this;
    }

    public Builder clearNoOuterAdOverMaxBrush() {
      copyOnWrite();
      instance.clearNoOuterAdOverMaxBrush();
      return this;
    }

    public Builder clearNoQJust() {
      copyOnWrite();
      instance.clearNoQJust();
      return this;
    }

    public Builder clearNonRotateSourceIndex() {
      copyOnWrite();
      instance.clearNonRotateSourceIndex();
      return this;
    }

    public Builder clearOaid() {
      copyOnWrite();
      instance.clearOaid();
      return this;
    }

    public Builder clearOcpxNew() {
      copyOnWrite();
      instance.clearOcpxNew();
      return this;
    }

    public Builder clearOnFilterOptimize() {
      copyOnWrite();
      instance.clearOnFilterOptimize();
      return this;
    }

    public Builder clearOpenCpc() {
      copyOnWrite();
      instance.clearOpenCpc();
      return this;
    }

    public Builder clearOpenDivin() {
      copyOnWrite();
      instance.clearOpenDivin();
      return this;
    }

    public Builder clearOpenDivinPcvr() {
      copyOnWrite();
      instance.clearOpenDivinPcvr();
      return this;
    }

    public Builder clearOpenDivinPf() {
      copyOnWrite();
      instance.clearOpenDivinPf();
      return this;
    }

    public Builder clearOpenFeedsDynamicImg() {
      copyOnWrite();
      instance.clearOpenFeedsDynamicImg();
      return this;
    }

    public Builder clearOpenFeedsDynamicTitle() {
      copyOnWrite();
      instance.clearOpenFeedsDynamicTitle();
      return this;
    }

    public Builder clearOpenFlyDynamicThreshold() {
      copyOnWrite();
      instance.clearOpenFlyDynamicThreshold();
      return this;
    }

    public Builder clearOpenPlayPageDynamicImg() {
      copyOnWrite();
      instance.clearOpenPlayPageDynamicImg();
      return this;
    }

    public Builder clearOpenPlayPageDynamicTitle() {
      copyOnWrite();
      instance.clearOpenPlayPageDynamicTitle();
      return this;
    }

    /**
     * Only the builder's copy is affected. The reset shows up in a message only after the next
     * build() call.
     */
    public Builder clearOsV() {
      copyOnWrite();
      instance.clearOsV();
      return this;
    }

    /**
     * Resets OtherGroups independently of clearRegularGroups and clearPackageGroups. Each of these
     * forwards only its own clear call, so resetting one group field leaves the others as they
     * were.
     */
    public Builder clearOtherGroups() {
      copyOnWrite();
      instance.clearOtherGroups();
      return this;
    }

    public Builder clearOuterAdPriority() {
      copyOnWrite();
      instance.clearOuterAdPriority();
      return this;
    }

    public Builder clearOuterBeatInnerExpName() {
      copyOnWrite();
      instance.clearOuterBeatInnerExpName();
      return this;
    }

    public Builder clearOuterDynamicPriceRatio() {
      copyOnWrite();
      instance.clearOuterDynamicPriceRatio();
      return this;
    }

    public Builder clearOuterLowCtrLimit() {
      copyOnWrite();
      instance.clearOuterLowCtrLimit();
      return this;
    }

    public Builder clearOuterQuitWhenNoInner() {
      copyOnWrite();
      instance.clearOuterQuitWhenNoInner();
      return this;
    }

    public Builder clearOuterThres() {
      copyOnWrite();
      instance.clearOuterThres();
      return this;
    }

    public Builder clearOuterThresBottom() {
      copyOnWrite();
      instance.clearOuterThresBottom();
      return this;
    }

    public Builder clearOutterCtrQFactor() {
      copyOnWrite();
      instance.clearOutterCtrQFactor();
      return this;
    }

    /**
     * Nothing becomes visible until build() is called again. The message returned then reflects
     * instance exactly as it stands at that moment, including this reset.
     */
    public Builder clearPackageGroups() {
      copyOnWrite();
      instance.clearPackageGroups();
      return this;
    }

    public Builder clearPctrFlyStrategy() {
      copyOnWrite();
      instance.clearPctrFlyStrategy();
      return this;
    }

    public Builder clearPctrForCpm() {
      copyOnWrite();
      instance.clearPctrForCpm();
      return this;
    }

    public Builder clearPctrStrategy() {
      copyOnWrite();
      instance.clearPctrStrategy();
      return this;
    }

    public Builder clearPcvrFlyStrategy() {
      copyOnWrite();
      instance.clearPcvrFlyStrategy();
      return this;
    }

    public Builder clearPcvrStrategy() {
      copyOnWrite();
      instance.clearPcvrStrategy();
      return this;
    }

    public Builder clearPcvrTable() {
      copyOnWrite();
      instance.clearPcvrTable();
      return this;
    }

    public Builder clearPcvrThresholdExpKey() {
      copyOnWrite();
      instance.clearPcvrThresholdExpKey();
      return this;
    }

    public Builder clearPerformanceExpName() {
      copyOnWrite();
      instance.clearPerformanceExpName();
      return this;
    }

    /**
     * Forwards to the message's clear method of exactly the same name. A rename on either side has
     * to be made in both places for this to compile.
     */
    public Builder clearPersoanlFlyShieldList() {
      copyOnWrite();
      instance.clearPersoanlFlyShieldList();
      return this;
    }

    public Builder clearPersonUpDynamicThresholdExpKey() {
      copyOnWrite();
      instance.clearPersonUpDynamicThresholdExpKey();
      return this;
    }

    /**
     * Among the PersonUpDynamicThreshold resets, this one touches only the fans-increase default
     * threshold. The play-count and exp-key fields keep their values unless their own clear
     * methods are called.
     */
    public Builder clearPersonUpDynamicThresholdFansIncreaseDefaultThreshold() {
      copyOnWrite();
      instance.clearPersonUpDynamicThresholdFansIncreaseDefaultThreshold();
      return this;
    }

    public Builder clearPersonUpDynamicThresholdFansIncreaseT() {
      copyOnWrite();
      instance.clearPersonUpDynamicThresholdFansIncreaseT();
      return this;
    }

    public Builder clearPersonUpDynamicThresholdPlayCountDefaultThreshold() {
      copyOnWrite();
      instance.clearPersonUpDynamicThresholdPlayCountDefaultThreshold();
      return this;
    }

    public Builder clearPersonUpDynamicThresholdPlayCounts() {
      copyOnWrite();
      instance.clearPersonUpDynamicThresholdPlayCounts();
      return this;
    }

    public Builder clearPersonalFlyFeedCtrThreshold() {
      copyOnWrite();
      instance.clearPersonalFlyFeedCtrThreshold();
      return this;
    }

    public Builder clearPersonalFlyFeedEcpmThreshold() {
      copyOnWrite();
      instance.clearPersonalFlyFeedEcpmThreshold();
      return this;
    }

    public Builder clearPersonalFlyPlayPageCtrThreshold() {
      copyOnWrite();
      instance.clearPersonalFlyPlayPageCtrThreshold();
      return this;
    }

    public Builder clearPersonalFlyPlayPageEcpmThreshold() {
      copyOnWrite();
      instance.clearPersonalFlyPlayPageEcpmThreshold();
      return this;
    }

    public Builder clearPersonalUpEcpmWeight() {
      copyOnWrite();
      instance.clearPersonalUpEcpmWeight();
      return this;
    }

    public Builder clearPersonalUpFeatureWeightExpName() {
      copyOnWrite();
      instance.clearPersonalUpFeatureWeightExpName();
      return this;
    }

    public Builder clearPersonalUpFeatureWeightInnerSquashing() {
      copyOnWrite();
      instance.clearPersonalUpFeatureWeightInnerSquashing();
      return this;
    }

    public Builder clearPersonalUpFeatureWeightOuterSquashing() {
      copyOnWrite();
      instance.clearPersonalUpFeatureWeightOuterSquashing();
      return this;
    }

    public Builder clearPkInnerCtrQFactor() {
      copyOnWrite();
      instance.clearPkInnerCtrQFactor();
      return this;
    }

    public Builder clearPkOuterCtrQFactor() {
      copyOnWrite();
      instance.clearPkOuterCtrQFactor();
      return this;
    }

    public Builder clearPlayPageCtrPredictor() {
      copyOnWrite();
      instance.clearPlayPageCtrPredictor();
      return this;
    }

    public Builder clearPlaypageCloseSmallBudget() {
      copyOnWrite();
      instance.clearPlaypageCloseSmallBudget();
      return this;
    }

    public Builder clearPlaypageDpaCreativeCutCount() {
      copyOnWrite();
      instance.clearPlaypageDpaCreativeCutCount();
      return this;
    }

    public Builder clearPlaypageDpaCreativeCutOn() {
      copyOnWrite();
      instance.clearPlaypageDpaCreativeCutOn();
      return this;
    }

    public Builder clearPlaypageInnerAndroidCtrThreshold() {
      copyOnWrite();
      instance.clearPlaypageInnerAndroidCtrThreshold();
      return this;
    }

    public Builder clearPlaypageInnerAndroidEcpmThreshold() {
      copyOnWrite();
      instance.clearPlaypageInnerAndroidEcpmThreshold();
      return this;
    }

    public Builder clearPlaypageInnerIosCtrThreshold() {
      copyOnWrite();
      instance.clearPlaypageInnerIosCtrThreshold();
      return this;
    }

    public Builder clearPlaypageInnerIosEcpmThreshold() {
      copyOnWrite();
      instance.clearPlaypageInnerIosEcpmThreshold();
      return this;
    }

    /**
     * Forwards to clearPlaypageMidPlaypage7DShwClkFromRedisOn on the message. The builder itself
     * holds no separate copy of this flag.
     */
    public Builder clearPlaypageMidPlaypage7DShwClkFromRedisOn() {
      copyOnWrite();
      instance.clearPlaypageMidPlaypage7DShwClkFromRedisOn();
      return this;
    }

    public Builder clearPlaypagePctrStrategy() {
      copyOnWrite();
      instance.clearPlaypagePctrStrategy();
      return this;
    }

    public Builder clearPlaypagePcvrTable() {
      copyOnWrite();
      instance.clearPlaypagePcvrTable();
      return this;
    }

    public Builder clearPlaypageRecallStrategy() {
      copyOnWrite();
      instance.clearPlaypageRecallStrategy();
      return this;
    }

    public Builder clearPowderRisingBetaMax() {
      copyOnWrite();
      instance.clearPowderRisingBetaMax();
      return this;
    }

    public Builder clearPowderRisingBetaMin() {
      copyOnWrite();
      instance.clearPowderRisingBetaMin();
      return this;
    }

    /**
     * Unlike the neighbouring PowderRising resets (BetaMax, BetaMin, DefaultAvgCvr, ExpKey), which
     * forward to the message, this one empties a map directly. Any logic placed in a message-side
     * clear method would therefore not run for this field.
     */
    public Builder clearPowderRisingC() {
      copyOnWrite();
      // Empties the map view of the builder's private copy. Messages built earlier keep every
      // entry they had.
      instance.getMutablePowderRisingCMap().clear();
      return this;
    }

    public Builder clearPowderRisingDefaultAvgCvr() {
      copyOnWrite();
      instance.clearPowderRisingDefaultAvgCvr();
      return this;
    }

    public Builder clearPowderRisingExpKey() {
      copyOnWrite();
      instance.clearPowderRisingExpKey();
      return this;
    }

    public Builder clearPreLoading() {
      copyOnWrite();
      instance.clearPreLoading();
      return this;
    }

    /**
     * Resets only PreferStypeIds. PreferTagIds, cleared by the next method, is left untouched, so
     * the two can be reset separately.
     */
    public Builder clearPreferStypeIds() {
      copyOnWrite();
      instance.clearPreferStypeIds();
      return this;
    }

    public Builder clearPreferTagIds() {
      copyOnWrite();
      instance.clearPreferTagIds();
      return this;
    }

    public Builder clearPricingStrategyName() {
      copyOnWrite();
      instance.clearPricingStrategyName();
      return this;
    }

    public Builder clearProvince() {
      copyOnWrite();
      instance.clearProvince();
      return this;
    }

    /**
     * Paired with the ForVideo variant below. Each forwards only its own clear call, so resetting
     * the feeds tuple set leaves the video one intact.
     */
    public Builder clearRecentAccountBusinessCategoryTupleSetForFeeds() {
      copyOnWrite();
      instance.clearRecentAccountBusinessCategoryTupleSetForFeeds();
      return this;
    }

    public Builder clearRecentAccountBusinessCategoryTupleSetForVideo() {
      copyOnWrite();
      instance.clearRecentAccountBusinessCategoryTupleSetForVideo();
      return this;
    }

    public Builder clearRecentCompanyGroupProductTupleSetForFeeds() {
      copyOnWrite();
      instance.clearRecentCompanyGroupProductTupleSetForFeeds();
      return this;
    }

    /**
     * Like the other list-style resets here, this goes through the message's own clear method
     * rather than emptying a view in the builder.
     */
    public Builder clearRecentUnitIds() {
      copyOnWrite();
      instance.clearRecentUnitIds();
      return this;
    }

    public Builder clearRegularGroups() {
      copyOnWrite();
      instance.clearRegularGroups();
      return this;
    }

    public Builder clearRemoveComCreativeTypeFilter() {
      copyOnWrite();
      instance.clearRemoveComCreativeTypeFilter();
      return this;
    }

    public Builder clearRemoveFrequencyControl() {
      copyOnWrite();
      instance.clearRemoveFrequencyControl();
      return this;
    }

    /**
     * Resets the request id on the builder's copy. A message already built from this builder keeps
     * the id it had when build() ran.
     */
    public Builder clearRequestId() {
      copyOnWrite();
      instance.clearRequestId();
      return this;
    }

    public Builder clearRequestTime() {
      copyOnWrite();
      instance.clearRequestTime();
      return this;
    }

    public Builder clearRequestType() {
      copyOnWrite();
      instance.clearRequestType();
      return this;
    }

    public Builder clearResistGif() {
      copyOnWrite();
      instance.clearResistGif();
      return this;
    }

    public Builder clearResourceList() {
      copyOnWrite();
      instance.clearResourceList();
      return this;
    }

    /**
     * Another in-place map reset: the ScheduleShowCounts view of the copied instance is emptied,
     * with no call to a message-side clear method.
     */
    public Builder clearScheduleShowCounts() {
      copyOnWrite();
      // clear() on the mutable view acts on the builder's private map, which copyOnWrite() on the
      // previous line guarantees.
      instance.getMutableScheduleShowCountsMap().clear();
      return this;
    }

    public Builder clearScreenSize() {
      copyOnWrite();
      instance.clearScreenSize();
      return this;
    }

    public Builder clearSearchKeyWords() {
      copyOnWrite();
      instance.clearSearchKeyWords();
      return this;
    }

    public Builder clearSeasonId() {
      copyOnWrite();
      instance.clearSeasonId();
      return this;
    }

    /**
     * The four Sensitive* resets are separate calls. Clearing account ids leaves the category,
     * company and creative-tag ids as they were.
     */
    public Builder clearSensitiveAccountIds() {
      copyOnWrite();
      instance.clearSensitiveAccountIds();
      return this;
    }

    public Builder clearSensitiveCategoryIds() {
      copyOnWrite();
      instance.clearSensitiveCategoryIds();
      return this;
    }

    public Builder clearSensitiveCompanyIds() {
      copyOnWrite();
      instance.clearSensitiveCompanyIds();
      return this;
    }

    public Builder clearSensitiveCreativeTagIds() {
      copyOnWrite();
      instance.clearSensitiveCreativeTagIds();
      return this;
    }

    public Builder clearSid() {
      copyOnWrite();
      instance.clearSid();
      return this;
    }

    public Builder clearSortAdx() {
      copyOnWrite();
      instance.clearSortAdx();
      return this;
    }

    public Builder clearSpmid() {
      copyOnWrite();
      instance.clearSpmid();
      return this;
    }

    public Builder clearSspParallel() {
      copyOnWrite();
      instance.clearSspParallel();
      return this;
    }

    public Builder clearStyleAbilityBrush() {
      copyOnWrite();
      instance.clearStyleAbilityBrush();
      return this;
    }

    /**
     * Differs from its neighbours clearStyleAbilityBrush and clearStyleAbilityEnumIds, which
     * forward to the message. Here the StyleAbilityCooling map is emptied directly through its
     * mutable view.
     */
    public Builder clearStyleAbilityCooling() {
      copyOnWrite();
      // Runs after copyOnWrite(), so only the builder's copy of the map loses its entries.
      instance.getMutableStyleAbilityCoolingMap().clear();
      return this;
    }

    public Builder clearStyleAbilityEnumIds() {
      copyOnWrite();
      instance.clearStyleAbilityEnumIds();
      return this;
    }

    /**
     * Last reset in the builder. Like the rest it returns this, so it can end a chain that
     * finishes with build().
     */
    public Builder clearSubscribeTags() {
      copyOnWrite();
      instance.clearSubscribeTags();
      return this;
    }
  }
}
