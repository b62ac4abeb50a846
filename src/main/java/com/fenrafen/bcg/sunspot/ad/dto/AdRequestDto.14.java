/*
 * Fills in a protobuf-lite ad request message through its nested Builder. Each setter first calls
 * copyOnWrite() so that the builder's inherited instance is a copy it alone owns. It then forwards
 * the argument unchanged to the same-named setter on that instance and returns the builder, so
 * calls can be chained. Scalar, String and ByteString setters take a single value, while setters
 * for repeated fields take a position index followed by the element. Because every write goes
 * through copyOnWrite first, a message already returned by build() is not altered by later calls
 * on the same builder.
 */
package com.fenrafen.bcg.sunspot.ad.dto;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

/**
 * The generic parameters tie this message type to its own Builder, so the GeneratedMessageLite
 * base can create and copy builders of the right type. The message also implements
 * AdRequestDtoOrBuilder, the same read interface the Builder implements.
 */
public final class AdRequestDto extends
        GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements
        AdRequestDtoOrBuilder {

    /**
     * Mutable front for an AdRequestDto. The inherited instance field holds the message being
     * filled in. Every setter below follows the same three steps: copyOnWrite, delegate to
     * instance, return this. A new setter added here has to keep that order for the copy
     * protection to hold.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdRequestDto, Builder> implements
            AdRequestDtoOrBuilder {

        public Builder setFlyCpaConfigKeyBytes(
                ByteString value) {
            // copyOnWrite has to run before the write. If instance is still the message handed out
            // by an earlier build(), the base class first swaps in a fresh copy, so that built
            // message keeps its old value. Without this call, setters would change messages
            // already returned to callers.
            copyOnWrite();
            // The ByteString goes to the message exactly as received. The builder does no
            // conversion or null check of its own.
            instance.setFlyCpaConfigKeyBytes(value);
            // Returning this allows chained calls such as
            // setFlyCpaConfigKeyBytes(k).setFollowPolicy(true). Each call in the chain repeats the
            // copy check before it writes.
            return this;
        }

        /**
         * Indexed setter for a repeated long field. The index and value pass straight through, so
         * the range an index may take is decided by the message's setFollowList, not by the
         * builder.
         */
        public Builder setFollowList(
                int index, long value) {
            // The copy check runs before every write, indexed or not. Changing a single element
            // therefore never reaches a message already returned by build().
            copyOnWrite();
            instance.setFollowList(index, value);
            return this;
        }

        /**
         * Boolean flag setter. Like the other primitive setters, it cannot receive null, so no
         * null handling is needed on its path to the message.
         */
        public Builder setFollowPolicy(boolean value) {
            copyOnWrite();
            instance.setFollowPolicy(value);
            return this;
        }

        /**
         * Trace: b.setFreqLimit(3); m1 = b.build(); b.setFreqLimit(5). The second call finds
         * instance already handed out as m1, so copyOnWrite gives the builder a new copy and the 5
         * is stored there. m1 is left unchanged.
         */
        public Builder setFreqLimit(int value) {
            copyOnWrite();
            instance.setFreqLimit(value);
            return this;
        }

        /**
         * Takes a FreqRuleDto element object rather than a primitive. The reference and its index
         * are forwarded as given, and the builder does no null or range check itself.
         */
        public Builder setFreqRules(
                int index, FreqRuleDto value) {
            copyOnWrite();
            instance.setFreqRules(index, value);
            return this;
        }

        /**
         * setFrom and setFromBytes form a pair: one forwards a String, the other a ByteString,
         * each to its own message setter. Apart from the parameter type, the builder treats them
         * the same. The same pairing repeats for FromSpmid, GameId, Idfa, Imei, Ip, Lat, Lon, Mac
         * and the other String fields below.
         */
        public Builder setFrom(String value) {
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }

        public Builder setFromBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFromBytes(value);
            return this;
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            instance.setFromSpmid(value);
            return this;
        }

        public Builder setFromSpmidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setFromSpmidBytes(value);
            return this;
        }

        public Builder setGameId(String value) {
            copyOnWrite();
            instance.setGameId(value);
            return this;
        }

        public Builder setGameIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGameIdBytes(value);
            return this;
        }

        /**
         * setGender takes an int and setGenderProb below takes a double. The builder forwards each
         * primitive without any range check, so out-of-range numbers are not rejected at this
         * layer.
         */
        public Builder setGender(int value) {
            copyOnWrite();
            instance.setGender(value);
            return this;
        }

        public Builder setGenderDemographicStrategyEnum(String value) {
            copyOnWrite();
            instance.setGenderDemographicStrategyEnum(value);
            return this;
        }

        public Builder setGenderDemographicStrategyEnumBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGenderDemographicStrategyEnumBytes(value);
            return this;
        }

        public Builder setGenderProb(double value) {
            copyOnWrite();
            instance.setGenderProb(value);
            return this;
        }

        /**
         * The Android, iOS and iPad H5 test-version setters are three separate int setters. Each
         * delegates to its own message setter, so callers must set every platform value they need.
         */
        public Builder setH5AndroidTestVersion(int value) {
            copyOnWrite();
            instance.setH5AndroidTestVersion(value);
            return this;
        }

        public Builder setH5IosTestVersion(int value) {
            copyOnWrite();
            instance.setH5IosTestVersion(value);
            return this;
        }

        public Builder setH5IpadTestVersion(int value) {
            copyOnWrite();
            instance.setH5IpadTestVersion(value);
            return this;
        }

        public Builder setIdfa(String value) {
            copyOnWrite();
            instance.setIdfa(value);
            return this;
        }

        public Builder setIdfaBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIdfaBytes(value);
            return this;
        }

        public Builder setImageStyle(int value) {
            copyOnWrite();
            instance.setImageStyle(value);
            return this;
        }

        public Builder setImei(String value) {
            copyOnWrite();
            instance.setImei(value);
            return this;
        }

        public Builder setImeiBytes(
                ByteString value) {
            copyOnWrite();
            instance.setImeiBytes(value);
            return this;
        }

        public Builder setInlineControlModule(int value) {
            copyOnWrite();
            instance.setInlineControlModule(value);
            return this;
        }

        /**
         * setInnerCtrQFactor forwards a double as given, with no rounding or clamping. The same
         * holds for its outer counterpart, setOutterCtrQFactor, further down.
         */
        public Builder setInnerCtrQFactor(double value) {
            copyOnWrite();
            instance.setInnerCtrQFactor(value);
            return this;
        }

        public Builder setInnerDynamicPriceRatio(int value) {
            copyOnWrite();
            instance.setInnerDynamicPriceRatio(value);
            return this;
        }

        /**
         * The iOS, iOS inner and iPad threshold setters all take long values and each calls its
         * own message setter. The builder imposes no order among them, so they can be set in any
         * sequence before build().
         */
        public Builder setIosCpcCtrThreshold(long value) {
            copyOnWrite();
            instance.setIosCpcCtrThreshold(value);
            return this;
        }

        public Builder setIosCpcEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIosCpcEcpmThreshold(value);
            return this;
        }

        public Builder setIosCpmCtrThreshold(long value) {
            copyOnWrite();
            instance.setIosCpmCtrThreshold(value);
            return this;
        }

        public Builder setIosCpmEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIosCpmEcpmThreshold(value);
            return this;
        }

        public Builder setIosInnerCpcCtrThreshold(long value) {
            copyOnWrite();
            instance.setIosInnerCpcCtrThreshold(value);
            return this;
        }

        public Builder setIosInnerCpcEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIosInnerCpcEcpmThreshold(value);
            return this;
        }

        public Builder setIosInnerCpmCtrThreshold(long value) {
            copyOnWrite();
            instance.setIosInnerCpmCtrThreshold(value);
            return this;
        }

        public Builder setIosInnerCpmEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIosInnerCpmEcpmThreshold(value);
            return this;
        }

        /**
         * setIp forwards a String. setIpBytes below forwards the raw ByteString form to its own
         * message setter instead.
         */
        public Builder setIp(String value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }

        public Builder setIpBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIpBytes(value);
            return this;
        }

        public Builder setIpadCpcCtrThreshold(long value) {
            copyOnWrite();
            instance.setIpadCpcCtrThreshold(value);
            return this;
        }

        public Builder setIpadCpcEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIpadCpcEcpmThreshold(value);
            return this;
        }

        public Builder setIpadCpmCtrThreshold(long value) {
            copyOnWrite();
            instance.setIpadCpmCtrThreshold(value);
            return this;
        }

        public Builder setIpadCpmEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIpadCpmEcpmThreshold(value);
            return this;
        }

        public Builder setIpadInnerCpcEcpmThreshold(long value) {
            copyOnWrite();
            instance.setIpadInnerCpcEcpmThreshold(value);
            return this;
        }

        public Builder setLandscape(boolean value) {
            copyOnWrite();
            instance.setLandscape(value);
            return this;
        }

        /**
         * setLastAds, setLastAdsClick and setLastVideos share the LongEventEntryDto element type
         * but call three different message setters. Which repeated field an element lands in
         * depends only on which of the three is called.
         */
        public Builder setLastAds(
                int index, LongEventEntryDto value) {
            copyOnWrite();
            instance.setLastAds(index, value);
            return this;
        }

        public Builder setLastAdsClick(
                int index, LongEventEntryDto value) {
            copyOnWrite();
            instance.setLastAdsClick(index, value);
            return this;
        }

        public Builder setLastVideos(
                int index, LongEventEntryDto value) {
            copyOnWrite();
            instance.setLastVideos(index, value);
            return this;
        }

        public Builder setLat(String value) {
            copyOnWrite();
            instance.setLat(value);
            return this;
        }

        public Builder setLatBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLatBytes(value);
            return this;
        }

        public Builder setLimitAdxAfterTime(boolean value) {
            copyOnWrite();
            instance.setLimitAdxAfterTime(value);
            return this;
        }

        public Builder setLon(String value) {
            copyOnWrite();
            instance.setLon(value);
            return this;
        }

        public Builder setLonBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLonBytes(value);
            return this;
        }

        public Builder setLrBussInterestOn(boolean value) {
            copyOnWrite();
            instance.setLrBussInterestOn(value);
            return this;
        }

        public Builder setMac(String value) {
            copyOnWrite();
            instance.setMac(value);
            return this;
        }

        public Builder setMacBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMacBytes(value);
            return this;
        }

        /**
         * setMid takes a long, so values beyond the int range pass through intact. No narrowing
         * happens in the builder.
         */
        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        public Builder setMiniGameAppId(String value) {
            copyOnWrite();
            instance.setMiniGameAppId(value);
            return this;
        }

        public Builder setMiniGameAppIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMiniGameAppIdBytes(value);
            return this;
        }

        public Builder setMobiApp(String value) {
            copyOnWrite();
            instance.setMobiApp(value);
            return this;
        }

        public Builder setMobiAppBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMobiAppBytes(value);
            return this;
        }

        public Builder setModel(String value) {
            copyOnWrite();
            instance.setModel(value);
            return this;
        }

        public Builder setModelBytes(
                ByteString value) {
            copyOnWrite();
            instance.setModelBytes(value);
            return this;
        }

        public Builder setNetwork(String value) {
            copyOnWrite();
            instance.setNetwork(value);
            return this;
        }

        public Builder setNetworkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNetworkBytes(value);
            return this;
        }

        public Builder setNoOuterAdOverMaxBrush(boolean value) {
            copyOnWrite();
            instance.setNoOuterAdOverMaxBrush(value);
            return this;
        }

        public Builder setNoQJust(boolean value) {
            copyOnWrite();
            instance.setNoQJust(value);
            return this;
        }

        /**
         * setNonRotateSourceIndex stores an int as a plain scalar. Unlike the indexed setters, it
         * has no separate position argument, so here the int is the value itself.
         */
        public Builder setNonRotateSourceIndex(int value) {
            copyOnWrite();
            instance.setNonRotateSourceIndex(value);
            return this;
        }

        public Builder setOaid(String value) {
            copyOnWrite();
            instance.setOaid(value);
            return this;
        }

        public Builder setOaidBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOaidBytes(value);
            return this;
        }

        /**
         * The long run of boolean setters from here on (OcpxNew, OnFilterOptimize, OpenCpc, the
         * OpenDivin and dynamic image or title flags) is independent. Each call writes one flag
         * through its own message setter, and the order of calls does not matter to the builder.
         */
        public Builder setOcpxNew(boolean value) {
            copyOnWrite();
            instance.setOcpxNew(value);
            return this;
        }

        public Builder setOnFilterOptimize(boolean value) {
            copyOnWrite();
            instance.setOnFilterOptimize(value);
            return this;
        }

        public Builder setOpenCpc(boolean value) {
            copyOnWrite();
            instance.setOpenCpc(value);
            return this;
        }

        public Builder setOpenDivin(boolean value) {
            copyOnWrite();
            instance.setOpenDivin(value);
            return this;
        }

        public Builder setOpenDivinPcvr(boolean value) {
            copyOnWrite();
            instance.setOpenDivinPcvr(value);
            return this;
        }

        public Builder setOpenDivinPf(boolean value) {
            copyOnWrite();
            instance.setOpenDivinPf(value);
            return this;
        }

        public Builder setOpenFeedsDynamicImg(boolean value) {
            copyOnWrite();
            instance.setOpenFeedsDynamicImg(value);
            return this;
        }

        public Builder setOpenFeedsDynamicTitle(boolean value) {
            copyOnWrite();
            instance.setOpenFeedsDynamicTitle(value);
            return this;
        }

        public Builder setOpenFlyDynamicThreshold(boolean value) {
            copyOnWrite();
            instance.setOpenFlyDynamicThreshold(value);
            return this;
        }

        public Builder setOpenPlayPageDynamicImg(boolean value) {
            copyOnWrite();
            instance.setOpenPlayPageDynamicImg(value);
            return this;
        }

        public Builder setOpenPlayPageDynamicTitle(boolean value) {
            copyOnWrite();
            instance.setOpenPlayPageDynamicTitle(value);
            return this;
        }

        public Builder setOsV(String value) {
            copyOnWrite();
            instance.setOsV(value);
            return this;
        }

        public Builder setOsVBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOsVBytes(value);
            return this;
        }

        /**
         * setOtherGroups and setPackageGroups write single elements of repeated int fields. The
         * first int is the position and the second is the stored value. Because both are int,
         * swapping the arguments still compiles but targets a different slot.
         */
        public Builder setOtherGroups(
                int index, int value) {
            copyOnWrite();
            instance.setOtherGroups(index, value);
            return this;
        }

        public Builder setOuterAdPriority(boolean value) {
            copyOnWrite();
            instance.setOuterAdPriority(value);
            return this;
        }

        public Builder setOuterBeatInnerExpName(String value) {
            copyOnWrite();
            instance.setOuterBeatInnerExpName(value);
            return this;
        }

        public Builder setOuterBeatInnerExpNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setOuterBeatInnerExpNameBytes(value);
            return this;
        }

        /**
         * setOuterDynamicPriceRatio takes an int, matching setInnerDynamicPriceRatio above. Both
         * are forwarded unchanged, so any scaling of the ratio is left to whoever reads the
         * message.
         */
        public Builder setOuterDynamicPriceRatio(int value) {
            copyOnWrite();
            instance.setOuterDynamicPriceRatio(value);
            return this;
        }

        public Builder setOuterLowCtrLimit(long value) {
            copyOnWrite();
            instance.setOuterLowCtrLimit(value);
            return this;
        }

        public Builder setOuterQuitWhenNoInner(boolean value) {
            copyOnWrite();
            instance.setOuterQuitWhenNoInner(value);
            return this;
        }

        public Builder setOuterThres(boolean value) {
            copyOnWrite();
            instance.setOuterThres(value);
            return this;
        }

        public Builder setOuterThresBottom(boolean value) {
            copyOnWrite();
            instance.setOuterThresBottom(value);
            return this;
        }

        public Builder setOutterCtrQFactor(double value) {
            copyOnWrite();
            instance.setOutterCtrQFactor(value);
            return this;
        }

        public Builder setPackageGroups(
                int index, int value) {
            copyOnWrite();
            instance.setPackageGroups(index, value);
            return this;
        }

        /**
         * The pctr and pcvr strategy setters, fly and non-fly, each come as a String and a
         * ByteString variant. Setting one strategy does not call the setter of any other.
         */
        public Builder setPctrFlyStrategy(String value) {
            copyOnWrite();
            instance.setPctrFlyStrategy(value);
            return this;
        }

        public Builder setPctrFlyStrategyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPctrFlyStrategyBytes(value);
            return this;
        }

        public Builder setPctrForCpm(boolean value) {
            copyOnWrite();
            instance.setPctrForCpm(value);
            return this;
        }

        public Builder setPctrStrategy(String value) {
            copyOnWrite();
            instance.setPctrStrategy(value);
            return this;
        }

        public Builder setPctrStrategyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPctrStrategyBytes(value);
            return this;
        }

        public Builder setPcvrFlyStrategy(String value) {
            copyOnWrite();
            instance.setPcvrFlyStrategy(value);
            return this;
        }

        public Builder setPcvrFlyStrategyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPcvrFlyStrategyBytes(value);
            return this;
        }

        public Builder setPcvrStrategy(String value) {
            copyOnWrite();
            instance.setPcvrStrategy(value);
            return this;
        }

        public Builder setPcvrStrategyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPcvrStrategyBytes(value);
            return this;
        }

        public Builder setPcvrTable(String value) {
            copyOnWrite();
            instance.setPcvrTable(value);
            return this;
        }

        public Builder setPcvrTableBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPcvrTableBytes(value);
            return this;
        }

        public Builder setPcvrThresholdExpKey(String value) {
            copyOnWrite();
            instance.setPcvrThresholdExpKey(value);
            return this;
        }

        public Builder setPcvrThresholdExpKeyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPcvrThresholdExpKeyBytes(value);
            return this;
        }

        public Builder setPerformanceExpName(String value) {
            copyOnWrite();
            instance.setPerformanceExpName(value);
            return this;
        }

        public Builder setPerformanceExpNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPerformanceExpNameBytes(value);
            return this;
        }

        /**
         * setPersoanlFlyShieldList is the second indexed long setter besides setFollowList. The
         * builder method name matches the message setter it calls, so renaming it means changing
         * both names together.
         */
        public Builder setPersoanlFlyShieldList(
                int index, long value) {
            copyOnWrite();
            instance.setPersoanlFlyShieldList(index, value);
            return this;
        }

        public Builder setPersonUpDynamicThresholdExpKey(String value) {
            copyOnWrite();
            instance.setPersonUpDynamicThresholdExpKey(value);
            return this;
        }

        public Builder setPersonUpDynamicThresholdExpKeyBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPersonUpDynamicThresholdExpKeyBytes(value);
            return this;
        }

        /**
         * The PersonUpDynamicThreshold double setters each delegate to a separate message setter.
         * Callers set every threshold value they need individually; the builder derives none of
         * them from another.
         */
        public Builder setPersonUpDynamicThresholdFansIncreaseDefaultThreshold(double value) {
            copyOnWrite();
            instance.setPersonUpDynamicThresholdFansIncreaseDefaultThreshold(value);
            return this;
        }

        public Builder setPersonUpDynamicThresholdFansIncreaseT(double value) {
            copyOnWrite();
            instance.setPersonUpDynamicThresholdFansIncreaseT(value);
            return this;
        }

        public Builder setPersonUpDynamicThresholdPlayCountDefaultThreshold(double value) {
            copyOnWrite();
            instance.setPersonUpDynamicThresholdPlayCountDefaultThreshold(value);
            return this;
        }

        public Builder setPersonUpDynamicThresholdPlayCounts(double value) {
            copyOnWrite();
            instance.setPersonUpDynamicThresholdPlayCounts(value);
            return this;
        }

        /**
         * The personal fly feed and play-page thresholds come as four long setters: CTR and eCPM
         * for feed, and CTR and eCPM for play page. Each forwards to its namesake on instance.
         */
        public Builder setPersonalFlyFeedCtrThreshold(long value) {
            copyOnWrite();
            instance.setPersonalFlyFeedCtrThreshold(value);
            return this;
        }

        public Builder setPersonalFlyFeedEcpmThreshold(long value) {
            copyOnWrite();
            instance.setPersonalFlyFeedEcpmThreshold(value);
            return this;
        }

        public Builder setPersonalFlyPlayPageCtrThreshold(long value) {
            copyOnWrite();
            instance.setPersonalFlyPlayPageCtrThreshold(value);
            return this;
        }

        /**
         * Last setter of the builder. Like every other one, it returns this, so it can end a chain
         * that finishes with build().
         */
        public Builder setPersonalFlyPlayPageEcpmThreshold(long value) {
            copyOnWrite();
            instance.setPersonalFlyPlayPageEcpmThreshold(value);
            return this;
        }
    }
}
