/*
 * Assembles AdRequestDto protobuf-lite messages one field at a time. AdRequestDto extends
 * GeneratedMessageLite, and its nested Builder mutates the message instance it inherits from
 * GeneratedMessageLite.Builder. Each setter shown runs two steps in a fixed order: copyOnWrite,
 * then the same-named setter on instance, so all writes land on that one message object. Scalar
 * setters replace a single field, the index-taking setters replace one element of a repeated
 * value, and the String/ByteString pairs write text in two forms. Values pass through with no
 * conversion, defaulting or range check in this class.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

// Each Builder setter copies the wrapped message on write, delegates to the message's
// setter and returns this Builder for chaining.
public final
class AdRequestDto extends GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements AdRequestDtoOrBuilder {

    /**
     * Implements AdRequestDtoOrBuilder just as the message does, so code that only reads fields
     * can take either a Builder or a finished AdRequestDto. Every method returns this same
     * Builder, so builder.setBuild(5).setCid(7L) applies both writes to one instance in call
     * order, and a later call to the same setter overwrites an earlier one.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<AdRequestDto, Builder> implements
            AdRequestDtoOrBuilder {

        public Builder setAvOriginal(int value) {
            // copyOnWrite has to run before the write. If instance is still shared with a message
            // already returned by build(), it is first replaced with a private copy, so that
            // earlier message never sees this change. Without this step, a Builder reused after
            // build() would change an object that other code treats as finished.
            copyOnWrite();
            // The int is forwarded exactly as given, and zero or negative values are not filtered
            // here, so any bounds that readers of AvOriginal rely on must be enforced by the
            // caller.
            instance.setAvOriginal(value);
            return this;
        }

        public Builder setAvPlayDuration(int value) {
            copyOnWrite();
            instance.setAvPlayDuration(value);
            return this;
        }

        public Builder setAvPlayDurationPercent(int value) {
            copyOnWrite();
            instance.setAvPlayDurationPercent(value);
            return this;
        }

        /**
         * The index names an element already in the repeated AvoidCompanyGroupIdSet value, and the
         * long replaces it. On a list of size 3, index 2 overwrites the last element, while index
         * 3 is past the end and is not an append. Despite the "Set" in the name, nothing here
         * stops the same id from appearing at two indexes.
         */
        public Builder setAvoidCompanyGroupIdSet(
                int index, long value) {
            copyOnWrite();
            // copyOnWrite has already run at this point. If the instance setter rejects the index,
            // this Builder still holds its own copy, and any previously built message keeps its
            // list unchanged.
            instance.setAvoidCompanyGroupIdSet(index, value);
            return this;
        }

        public Builder setBangumis(
                int index, int value) {
            copyOnWrite();
            instance.setBangumis(index, value);
            return this;
        }

        /**
         * setBlackListMids and setBlackListedMids forward to different instance setters, so a
         * value written through one is not written through the other by this Builder. Check which
         * name the reading code uses before choosing one.
         */
        public Builder setBlackListMids(
                int index, long value) {
            copyOnWrite();
            instance.setBlackListMids(index, value);
            return this;
        }

        public Builder setBlackListedMids(
                int index, long value) {
            copyOnWrite();
            instance.setBlackListedMids(index, value);
            return this;
        }

        /**
         * The Normal and Vip flags are set by separate calls. Setting one leaves the other at
         * whatever value it already had.
         */
        public Builder setBrushDuplicateFilterForNormal(boolean value) {
            copyOnWrite();
            instance.setBrushDuplicateFilterForNormal(value);
            return this;
        }

        public Builder setBrushDuplicateFilterForVip(boolean value) {
            copyOnWrite();
            instance.setBrushDuplicateFilterForVip(value);
            return this;
        }

        public Builder setBuild(int value) {
            copyOnWrite();
            instance.setBuild(value);
            return this;
        }

        public Builder setBusinessGroups(
                int index, int value) {
            copyOnWrite();
            instance.setBusinessGroups(index, value);
            return this;
        }

        public Builder setBusinessMarkGroup(String value) {
            copyOnWrite();
            instance.setBusinessMarkGroup(value);
            return this;
        }

        /**
         * Takes the text as a ByteString instead of a String and forwards it to the instance's
         * Bytes setter. Whichever of the two BusinessMarkGroup setters is called last decides the
         * stored value.
         */
        public Builder setBusinessMarkGroupBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBusinessMarkGroupBytes(value);
            return this;
        }

        public Builder setBuvid(String value) {
            copyOnWrite();
            instance.setBuvid(value);
            return this;
        }

        /**
         * The fully qualified com.google.protobuf.ByteString is the same type as the imported
         * ByteString used by the other Bytes setters.
         */
        public Builder setBuvidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBuvidBytes(value);
            return this;
        }

        public Builder setCardIndexInnerOuterControl(int value) {
            copyOnWrite();
            instance.setCardIndexInnerOuterControl(value);
            return this;
        }

        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }

        public Builder setCity(String value) {
            copyOnWrite();
            instance.setCity(value);
            return this;
        }

        public Builder setCityBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCityBytes(value);
            return this;
        }

        /**
         * Replaces the whole element at index with value rather than merging its fields into the
         * existing one, so any field left unset on value is not kept from the old element.
         */
        public Builder setCoGroupOrAccDaysTupleInfoForDynamic(
                int index, CompanyGroupOrAccountProductInfoDto value) {
            copyOnWrite();
            instance.setCoGroupOrAccDaysTupleInfoForDynamic(index, value);
            return this;
        }

        public Builder setCoGroupOrAccHoursTupleInfoForDynamic(
                int index, CompanyGroupOrAccountProductInfoDto value) {
            copyOnWrite();
            instance.setCoGroupOrAccHoursTupleInfoForDynamic(index, value);
            return this;
        }

        /**
         * Takes a CompanyGroupProductTupleDto, unlike the neighbouring Days and Hours setters,
         * which take CompanyGroupOrAccountProductInfoDto. Passing an element built for one list to
         * another will not compile.
         */
        public Builder setCoGroupOrAccMultiBrushTupleSetForDynamic(
                int index, CompanyGroupProductTupleDto value) {
            copyOnWrite();
            instance.setCoGroupOrAccMultiBrushTupleSetForDynamic(index, value);
            return this;
        }

        public Builder setColdBoot(boolean value) {
            copyOnWrite();
            instance.setColdBoot(value);
            return this;
        }

        public Builder setColdBootBudget(boolean value) {
            copyOnWrite();
            instance.setColdBootBudget(value);
            return this;
        }

        /**
         * Forwards the int unchanged. Whether it stays consistent with the ColdBoot and
         * ColdBootBudget flags is up to the caller, because each of the three is set
         * independently.
         */
        public Builder setColdBootPickedNumber(int value) {
            copyOnWrite();
            instance.setColdBootPickedNumber(value);
            return this;
        }

        /**
         * Like the DmpClickEvents setter, this writes a whole AdEventDto into one slot. The
         * CompanyGroupConversions setter below stores plain String elements instead.
         */
        public Builder setCompanyGroupClickEvents(
                int index, AdEventDto value) {
            copyOnWrite();
            instance.setCompanyGroupClickEvents(index, value);
            return this;
        }

        public Builder setCompanyGroupConversions(
                int index, String value) {
            copyOnWrite();
            instance.setCompanyGroupConversions(index, value);
            return this;
        }

        /**
         * The long is stored as is, with no scaling between Builder and instance. The caller must
         * pass it already in the unit that readers of ContentFlyFeedEcpmThreshold expect, and the
         * same applies to the PlayPage threshold and ContentUpMinCtr.
         */
        public Builder setContentFlyFeedEcpmThreshold(long value) {
            copyOnWrite();
            instance.setContentFlyFeedEcpmThreshold(value);
            return this;
        }

        public Builder setContentFlyPlayPageEcpmThreshold(long value) {
            copyOnWrite();
            instance.setContentFlyPlayPageEcpmThreshold(value);
            return this;
        }

        public Builder setContentUpMinCtr(long value) {
            copyOnWrite();
            instance.setContentUpMinCtr(value);
            return this;
        }

        public Builder setCountry(String value) {
            copyOnWrite();
            instance.setCountry(value);
            return this;
        }

        public Builder setCountryBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCountryBytes(value);
            return this;
        }

        public Builder setCpaConfigKey(String value) {
            copyOnWrite();
            instance.setCpaConfigKey(value);
            return this;
        }

        /**
         * As with the other Bytes setters, this writes the same text as setCpaConfigKey in
         * ByteString form, and the later of the two calls wins.
         */
        public Builder setCpaConfigKeyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCpaConfigKeyBytes(value);
            return this;
        }

        public Builder setCpaPcvrTable(String value) {
            copyOnWrite();
            instance.setCpaPcvrTable(value);
            return this;
        }

        public Builder setCpaPcvrTableBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCpaPcvrTableBytes(value);
            return this;
        }

        public Builder setCpaPlayPagePcvrTable(String value) {
            copyOnWrite();
            instance.setCpaPlayPagePcvrTable(value);
            return this;
        }

        public Builder setCpaPlayPagePcvrTableBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCpaPlayPagePcvrTableBytes(value);
            return this;
        }

        public Builder setCpcCrowdTarget(boolean value) {
            copyOnWrite();
            instance.setCpcCrowdTarget(value);
            return this;
        }

        public Builder setCpcPriceFirst(boolean value) {
            copyOnWrite();
            instance.setCpcPriceFirst(value);
            return this;
        }

        public Builder setCpcTagFilter(boolean value) {
            copyOnWrite();
            instance.setCpcTagFilter(value);
            return this;
        }

        public Builder setCreativeGradeScore(int value) {
            copyOnWrite();
            instance.setCreativeGradeScore(value);
            return this;
        }

        public Builder setCreativeGradeStrategy(String value) {
            copyOnWrite();
            instance.setCreativeGradeStrategy(value);
            return this;
        }

        public Builder setCreativeGradeStrategyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setCreativeGradeStrategyBytes(value);
            return this;
        }

        public Builder setCrowIds(
                int index, int value) {
            copyOnWrite();
            instance.setCrowIds(index, value);
            return this;
        }

        /**
         * The timeout is an int forwarded without a unit conversion or lower bound, so zero or a
         * negative value reaches the message unchanged.
         */
        public Builder setCtrPredictorTimeout(int value) {
            copyOnWrite();
            instance.setCtrPredictorTimeout(value);
            return this;
        }

        /**
         * The four CtrTruncation counts (New and Old, Inner and Outer) are separate fields.
         * Setting one does not derive or adjust the others, and EnableCtrTruncation is a separate
         * flag set by its own call.
         */
        public Builder setCtrTruncationNewInnerUnitNum(int value) {
            copyOnWrite();
            instance.setCtrTruncationNewInnerUnitNum(value);
            return this;
        }

        public Builder setCtrTruncationNewOuterUnitNum(int value) {
            copyOnWrite();
            instance.setCtrTruncationNewOuterUnitNum(value);
            return this;
        }

        public Builder setCtrTruncationOldInnerUnitNum(int value) {
            copyOnWrite();
            instance.setCtrTruncationOldInnerUnitNum(value);
            return this;
        }

        public Builder setCtrTruncationOldOuterUnitNum(int value) {
            copyOnWrite();
            instance.setCtrTruncationOldOuterUnitNum(value);
            return this;
        }

        public Builder setCutOffCreativeMinShow(int value) {
            copyOnWrite();
            instance.setCutOffCreativeMinShow(value);
            return this;
        }

        /**
         * Replaces one existing int in the repeated DisabledSources value. Growing the list is not
         * done through this index-based setter.
         */
        public Builder setDisabledSources(
                int index, int value) {
            copyOnWrite();
            instance.setDisabledSources(index, value);
            return this;
        }

        public Builder setDmpClickEvents(
                int index, AdEventDto value) {
            copyOnWrite();
            instance.setDmpClickEvents(index, value);
            return this;
        }

        public Builder setDmpContentTags(
                int index, int value) {
            copyOnWrite();
            instance.setDmpContentTags(index, value);
            return this;
        }

        public Builder setDmpExpKey(String value) {
            copyOnWrite();
            instance.setDmpExpKey(value);
            return this;
        }

        public Builder setDmpExpKeyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDmpExpKeyBytes(value);
            return this;
        }

        public Builder setDmpFollowUpCategories(
                int index, int value) {
            copyOnWrite();
            instance.setDmpFollowUpCategories(index, value);
            return this;
        }

        public Builder setDmpFollowUps(
                int index, int value) {
            copyOnWrite();
            instance.setDmpFollowUps(index, value);
            return this;
        }

        /**
         * Stores the int unchanged. No mapping to named constants happens in the Builder.
         */
        public Builder setDmpIgnoredType(int value) {
            copyOnWrite();
            instance.setDmpIgnoredType(value);
            return this;
        }

        public Builder setDmpOnAgeExp(boolean value) {
            copyOnWrite();
            instance.setDmpOnAgeExp(value);
            return this;
        }

        public Builder setDmpOnContentTagExp(boolean value) {
            copyOnWrite();
            instance.setDmpOnContentTagExp(value);
            return this;
        }

        public Builder setDmpOnExp(boolean value) {
            copyOnWrite();
            instance.setDmpOnExp(value);
            return this;
        }

        public Builder setDmpOnGenderExp(boolean value) {
            copyOnWrite();
            instance.setDmpOnGenderExp(value);
            return this;
        }

        public Builder setDmpOnGroupsExp(boolean value) {
            copyOnWrite();
            instance.setDmpOnGroupsExp(value);
            return this;
        }

        public Builder setDmpOnPreferTagExp(boolean value) {
            copyOnWrite();
            instance.setDmpOnPreferTagExp(value);
            return this;
        }

        public Builder setDmpUserProfileMark(int value) {
            copyOnWrite();
            instance.setDmpUserProfileMark(value);
            return this;
        }

        /**
         * The Ctr threshold takes a long, while the matching Ecpm threshold takes a double, and
         * the same split repeats for the iOS pair. A fractional Ctr value cannot be passed
         * directly, so the caller has to convert it first.
         */
        public Builder setDpaAndroidCtrThreshold(long value) {
            copyOnWrite();
            instance.setDpaAndroidCtrThreshold(value);
            return this;
        }

        /**
         * The double goes straight through, so NaN or infinity would be stored as given. The
         * Builder does no finite-value check.
         */
        public Builder setDpaAndroidEcpmThreshold(double value) {
            copyOnWrite();
            instance.setDpaAndroidEcpmThreshold(value);
            return this;
        }

        public Builder setDpaCutByRecall(boolean value) {
            copyOnWrite();
            instance.setDpaCutByRecall(value);
            return this;
        }

        /**
         * The ratio is an int. Any fractional meaning must be encoded by the caller, and no range
         * check is made here.
         */
        public Builder setDpaCutRandomRatio(int value) {
            copyOnWrite();
            instance.setDpaCutRandomRatio(value);
            return this;
        }

        public Builder setDpaIosCtrThreshold(long value) {
            copyOnWrite();
            instance.setDpaIosCtrThreshold(value);
            return this;
        }

        public Builder setDpaIosEcpmThreshold(double value) {
            copyOnWrite();
            instance.setDpaIosEcpmThreshold(value);
            return this;
        }

        /**
         * Like the Ecpm thresholds, the coefficient is a double forwarded unchanged, with no
         * clamping.
         */
        public Builder setDpaPctrCoefficient(double value) {
            copyOnWrite();
            instance.setDpaPctrCoefficient(value);
            return this;
        }

        public Builder setDynamicBrushTimes(int value) {
            copyOnWrite();
            instance.setDynamicBrushTimes(value);
            return this;
        }

        public Builder setDynamicFlyExpName(String value) {
            copyOnWrite();
            instance.setDynamicFlyExpName(value);
            return this;
        }

        /**
         * Writes the DynamicFlyExpName text in ByteString form, paired with the String setter just
         * above.
         */
        public Builder setDynamicFlyExpNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynamicFlyExpNameBytes(value);
            return this;
        }

        public Builder setDynamicFrom(String value) {
            copyOnWrite();
            instance.setDynamicFrom(value);
            return this;
        }

        public Builder setDynamicFromBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDynamicFromBytes(value);
            return this;
        }

        public Builder setDynamicImgTableName(String value) {
            copyOnWrite();
            instance.setDynamicImgTableName(value);
            return this;
        }

        public Builder setDynamicImgTableNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynamicImgTableNameBytes(value);
            return this;
        }

        public Builder setDynamicPage(boolean value) {
            copyOnWrite();
            instance.setDynamicPage(value);
            return this;
        }

        public Builder setDynamicTitleTableName(String value) {
            copyOnWrite();
            instance.setDynamicTitleTableName(value);
            return this;
        }

        public Builder setDynamicTitleTableNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setDynamicTitleTableNameBytes(value);
            return this;
        }

        /**
         * Each Enable flag is a separate boolean written by its own call. Building without calling
         * one leaves that field at the message's existing value.
         */
        public Builder setEnableColdBootStrategy(boolean value) {
            copyOnWrite();
            instance.setEnableColdBootStrategy(value);
            return this;
        }

        public Builder setEnableCompanyProductFilter(boolean value) {
            copyOnWrite();
            instance.setEnableCompanyProductFilter(value);
            return this;
        }

        public Builder setEnableCtrTruncation(boolean value) {
            copyOnWrite();
            instance.setEnableCtrTruncation(value);
            return this;
        }

        public Builder setEnableCvrThreshold(boolean value) {
            copyOnWrite();
            instance.setEnableCvrThreshold(value);
            return this;
        }

        public Builder setEnableDynamicFlowControl(boolean value) {
            copyOnWrite();
            instance.setEnableDynamicFlowControl(value);
            return this;
        }

        public Builder setEnableFilterByMinEcpm(boolean value) {
            copyOnWrite();
            instance.setEnableFilterByMinEcpm(value);
            return this;
        }

        public Builder setEnableGd(boolean value) {
            copyOnWrite();
            instance.setEnableGd(value);
            return this;
        }

        public Builder setEnableParallel(boolean value) {
            copyOnWrite();
            instance.setEnableParallel(value);
            return this;
        }

        public Builder setEnablePredictionForDpa(boolean value) {
            copyOnWrite();
            instance.setEnablePredictionForDpa(value);
            return this;
        }

        public Builder setEnablePricingStrategy(boolean value) {
            copyOnWrite();
            instance.setEnablePricingStrategy(value);
            return this;
        }

        /**
         * The long id is passed through as given. Negative ids are not rejected by the Builder.
         */
        public Builder setEpId(long value) {
            copyOnWrite();
            instance.setEpId(value);
            return this;
        }

        public Builder setExpPreferTagIds(
                int index, int value) {
            copyOnWrite();
            instance.setExpPreferTagIds(index, value);
            return this;
        }

        /**
         * Forwards the int unchanged, like the other scalar setters.
         */
        public Builder setExpRatioTracer(int value) {
            copyOnWrite();
            instance.setExpRatioTracer(value);
            return this;
        }

        public Builder setExperimentName(String value) {
            copyOnWrite();
            instance.setExperimentName(value);
            return this;
        }

        public Builder setExperimentNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setExperimentNameBytes(value);
            return this;
        }

        public Builder setExtendGroups(
                int index, int value) {
            copyOnWrite();
            instance.setExtendGroups(index, value);
            return this;
        }

        public Builder setFeedLooseFreq(boolean value) {
            copyOnWrite();
            instance.setFeedLooseFreq(value);
            return this;
        }

        public Builder setFeedRecallStrategy(String value) {
            copyOnWrite();
            instance.setFeedRecallStrategy(value);
            return this;
        }

        public Builder setFeedRecallStrategyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFeedRecallStrategyBytes(value);
            return this;
        }

        /**
         * FeedTargeting, Feeds and FeedLooseFreq are separate booleans. Setting one never changes
         * another through this Builder.
         */
        public Builder setFeedTargeting(boolean value) {
            copyOnWrite();
            instance.setFeedTargeting(value);
            return this;
        }

        public Builder setFeedbackStrategyId(int value) {
            copyOnWrite();
            instance.setFeedbackStrategyId(value);
            return this;
        }

        public Builder setFeeds(boolean value) {
            copyOnWrite();
            instance.setFeeds(value);
            return this;
        }

        public Builder setFeedsCloseSmallBudget(boolean value) {
            copyOnWrite();
            instance.setFeedsCloseSmallBudget(value);
            return this;
        }

        public Builder setFeedsDpaCreativeCutCount(int value) {
            copyOnWrite();
            instance.setFeedsDpaCreativeCutCount(value);
            return this;
        }

        public Builder setFeedsDpaCreativeCutOn(boolean value) {
            copyOnWrite();
            instance.setFeedsDpaCreativeCutOn(value);
            return this;
        }

        /**
         * Stores the int as given. The Builder keeps no cursor of its own, so any advancing of
         * this value is done by the caller, which then sets it again.
         */
        public Builder setFeedsNxtPtr(int value) {
            copyOnWrite();
            instance.setFeedsNxtPtr(value);
            return this;
        }

        public Builder setFeedsRandomResult(boolean value) {
            copyOnWrite();
            instance.setFeedsRandomResult(value);
            return this;
        }

        /**
         * The normal and Vip rotate-brush counts are separate ints. Updating one leaves the other
         * as it was.
         */
        public Builder setFeedsRotateBrushes(int value) {
            copyOnWrite();
            instance.setFeedsRotateBrushes(value);
            return this;
        }

        public Builder setFeedsRotateBrushesForVip(int value) {
            copyOnWrite();
            instance.setFeedsRotateBrushesForVip(value);
            return this;
        }

        /**
         * Replaces the long at an existing index of FeedsUnitIdSet. As with the other index
         * setters, duplicates are not prevented here, and an index at or past the list size does
         * not append.
         */
        public Builder setFeedsUnitIdSet(
                int index, long value) {
            copyOnWrite();
            instance.setFeedsUnitIdSet(index, value);
            return this;
        }

        /**
         * Forwards to its own instance setter, which is separate from setCpaConfigKey. Calling one
         * does not set the other through this Builder.
         */
        public Builder setFlyCpaConfigKey(String value) {
            copyOnWrite();
            instance.setFlyCpaConfigKey(value);
            return this;
        }
    }
}
