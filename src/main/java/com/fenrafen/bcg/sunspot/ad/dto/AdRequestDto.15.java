/*
 * Builder operations for the AdRequestDto protobuf-lite message: appending, inserting and
 * replacing elements of repeated message fields, and reading its scalar, string, repeated and map
 * fields. Every mutator runs copyOnWrite() first, then delegates to the same-named method on the
 * wrapped instance and returns this, so calls can be chained. Overloads that take a nested Builder
 * call build() on it and pass the resulting message to the instance. Every reader delegates to
 * instance without copying, so it sees all edits made through this builder so far.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

/**
 * Lite message whose generic parameters name itself and its Builder, so the inherited
 * GeneratedMessageLite machinery works with these concrete types; it implements
 * AdRequestDtoOrBuilder, the same read interface the Builder implements.
 */
public  final class AdRequestDto extends
        com.google.protobuf.GeneratedMessageLite<
                AdRequestDto, AdRequestDto.Builder> implements
        AdRequestDtoOrBuilder {
    /**
     * Mutable front end for one AdRequestDto held in the inherited instance field; because it also
     * implements AdRequestDtoOrBuilder, code that only reads fields can accept either a built
     * message or a partly filled builder.
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AdRequestDto, Builder> implements
            AdRequestDtoOrBuilder {

        /**
         * Inserts a finished message into the video tuple list at index; the index is passed on
         * unchanged, so range checking and null handling are left to the message's own method.
         */
        public Builder addRecentAccountBusinessCategoryTupleSetForVideo(
                int index, AccountBusinessCategoryTupleDto value) {
            // Must come before the write: copyOnWrite() makes sure this builder edits its own
            // mutable instance rather than one that may already back a message returned by
            // build(), so an earlier result is not altered.
            copyOnWrite();
            instance.addRecentAccountBusinessCategoryTupleSetForVideo(index, value);
            return this;
        }

        /**
         * The element type for this feeds list is AccountBusinessCategoryTupleDto, the same type
         * used by the two RecentAccountBusinessCategory lists.
         */
        public Builder addRecentCompanyGroupProductTupleSetForFeeds(
                int index, AccountBusinessCategoryTupleDto value) {
            copyOnWrite();
            instance.addRecentCompanyGroupProductTupleSetForFeeds(index, value);
            return this;
        }

        /**
         * Uses the same copy-then-delegate steps as the methods above, here for the
         * LocationResourceDto list.
         */
        public Builder addResourceList(
                int index, LocationResourceDto value) {
            copyOnWrite();
            instance.addResourceList(index, value);
            return this;
        }

        public Builder addSearchKeyWords(
                int index, StringEventEntryDto value) {
            copyOnWrite();
            instance.addSearchKeyWords(index, value);
            return this;
        }

        /**
         * Last of the inserts that take a finished message; the methods that follow take nested
         * builders instead.
         */
        public Builder addUserAppInfoList(
                int index, UserAppInfoDto value) {
            copyOnWrite();
            instance.addUserAppInfoList(index, value);
            return this;
        }

        /**
         * Replaces the element at index through the instance's setter, using the message that
         * builderForValue produces at the moment of the call.
         */
        public Builder setCoGroupOrAccDaysTupleInfoForDynamic(
                int index, CompanyGroupOrAccountProductInfoDto.Builder builderForValue) {
            copyOnWrite();
            // build() is evaluated here, so the stored element is the message the nested builder
            // holds now; a later edit to builderForValue goes through that builder's own
            // copyOnWrite and does not reach this stored element.
            instance.setCoGroupOrAccDaysTupleInfoForDynamic(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Same shape as the days setter above, for the hours list; both lists hold
         * CompanyGroupOrAccountProductInfoDto elements.
         */
        public Builder setCoGroupOrAccHoursTupleInfoForDynamic(
                int index, CompanyGroupOrAccountProductInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.setCoGroupOrAccHoursTupleInfoForDynamic(index,
                    builderForValue.build());
            return this;
        }

        /**
         * The multi-brush list holds CompanyGroupProductTupleDto elements, unlike the two dynamic
         * info lists above.
         */
        public Builder setCoGroupOrAccMultiBrushTupleSetForDynamic(
                int index, CompanyGroupProductTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.setCoGroupOrAccMultiBrushTupleSetForDynamic(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Setter for a list of AdEventDto elements; the DMP click list that follows uses the same
         * element type and the same steps.
         */
        public Builder setCompanyGroupClickEvents(
                int index, AdEventDto.Builder builderForValue) {
            copyOnWrite();
            instance.setCompanyGroupClickEvents(index,
                    builderForValue.build());
            return this;
        }

        public Builder setDmpClickEvents(
                int index, AdEventDto.Builder builderForValue) {
            copyOnWrite();
            instance.setDmpClickEvents(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Replaces one frequency rule; each FreqRuleDto is built from its builder before it
         * reaches the instance.
         */
        public Builder setFreqRules(
                int index, FreqRuleDto.Builder builderForValue) {
            copyOnWrite();
            instance.setFreqRules(index,
                    builderForValue.build());
            return this;
        }

        /**
         * The last-ads, last-ads-click and last-videos lists all hold LongEventEntryDto elements
         * and have setters of this same form.
         */
        public Builder setLastAds(
                int index, LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.setLastAds(index,
                    builderForValue.build());
            return this;
        }

        public Builder setLastAdsClick(
                int index, LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.setLastAdsClick(index,
                    builderForValue.build());
            return this;
        }

        public Builder setLastVideos(
                int index, LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.setLastVideos(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Feeds and video variants of the account/business-category tuple list are separate
         * fields, so setting one leaves the other unchanged.
         */
        public Builder setRecentAccountBusinessCategoryTupleSetForFeeds(
                int index, AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.setRecentAccountBusinessCategoryTupleSetForFeeds(index,
                    builderForValue.build());
            return this;
        }

        public Builder setRecentAccountBusinessCategoryTupleSetForVideo(
                int index, AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.setRecentAccountBusinessCategoryTupleSetForVideo(index,
                    builderForValue.build());
            return this;
        }

        public Builder setRecentCompanyGroupProductTupleSetForFeeds(
                int index, AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.setRecentCompanyGroupProductTupleSetForFeeds(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Replaces one location resource entry, built from the given builder at call time.
         */
        public Builder setResourceList(
                int index, LocationResourceDto.Builder builderForValue) {
            copyOnWrite();
            instance.setResourceList(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Search keywords are stored as StringEventEntryDto messages, not plain strings, so a
         * builder for that type is required.
         */
        public Builder setSearchKeyWords(
                int index, StringEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.setSearchKeyWords(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Last of the index-based setters; the appending overloads follow.
         */
        public Builder setUserAppInfoList(
                int index, UserAppInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.setUserAppInfoList(index,
                    builderForValue.build());
            return this;
        }

        /**
         * Takes no index, so by the usual protobuf add contract the built message goes to the end:
         * two calls on an empty list leave two elements in call order.
         */
        public Builder addCoGroupOrAccDaysTupleInfoForDynamic(
                CompanyGroupOrAccountProductInfoDto.Builder builderForValue) {
            copyOnWrite();
            // A null builderForValue throws NullPointerException at build(), after copyOnWrite()
            // has already run, so the builder is left copied but the list is unchanged.
            instance.addCoGroupOrAccDaysTupleInfoForDynamic(builderForValue.build());
            return this;
        }

        public Builder addCoGroupOrAccHoursTupleInfoForDynamic(
                CompanyGroupOrAccountProductInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCoGroupOrAccHoursTupleInfoForDynamic(builderForValue.build());
            return this;
        }

        public Builder addCoGroupOrAccMultiBrushTupleSetForDynamic(
                CompanyGroupProductTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCoGroupOrAccMultiBrushTupleSetForDynamic(builderForValue.build());
            return this;
        }

        /**
         * Appends to the company-group click event list; its DMP counterpart below works the same
         * way.
         */
        public Builder addCompanyGroupClickEvents(
                AdEventDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCompanyGroupClickEvents(builderForValue.build());
            return this;
        }

        public Builder addDmpClickEvents(
                AdEventDto.Builder builderForValue) {
            copyOnWrite();
            instance.addDmpClickEvents(builderForValue.build());
            return this;
        }

        /**
         * Appends one frequency rule built from its builder; this single-line signature behaves
         * like the other appenders.
         */
        public Builder addFreqRules(FreqRuleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addFreqRules(builderForValue.build());
            return this;
        }

        /**
         * Appends to the last-ads list; the last-ads-click and last-videos appenders that follow
         * differ only in which list receives the element.
         */
        public Builder addLastAds(
                LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addLastAds(builderForValue.build());
            return this;
        }

        public Builder addLastAdsClick(
                LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addLastAdsClick(builderForValue.build());
            return this;
        }

        public Builder addLastVideos(
                LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addLastVideos(builderForValue.build());
            return this;
        }

        /**
         * Appends to the feeds tuple list only; the video list needs its own call.
         */
        public Builder addRecentAccountBusinessCategoryTupleSetForFeeds(
                AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addRecentAccountBusinessCategoryTupleSetForFeeds(builderForValue.build());
            return this;
        }

        public Builder addRecentAccountBusinessCategoryTupleSetForVideo(
                AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addRecentAccountBusinessCategoryTupleSetForVideo(builderForValue.build());
            return this;
        }

        public Builder addRecentCompanyGroupProductTupleSetForFeeds(
                AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addRecentCompanyGroupProductTupleSetForFeeds(builderForValue.build());
            return this;
        }

        /**
         * Appends a built LocationResourceDto to the resource list.
         */
        public Builder addResourceList(
                LocationResourceDto.Builder builderForValue) {
            copyOnWrite();
            instance.addResourceList(builderForValue.build());
            return this;
        }

        public Builder addSearchKeyWords(
                StringEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addSearchKeyWords(builderForValue.build());
            return this;
        }

        /**
         * Last of the builder-taking appenders; the index-and-builder overloads follow.
         */
        public Builder addUserAppInfoList(
                UserAppInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.addUserAppInfoList(builderForValue.build());
            return this;
        }

        /**
         * Index-and-builder overloads combine the two patterns above: the value is built from the
         * nested builder and then inserted at index rather than appended.
         */
        public Builder addCoGroupOrAccDaysTupleInfoForDynamic(
                int index, CompanyGroupOrAccountProductInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCoGroupOrAccDaysTupleInfoForDynamic(index, builderForValue.build());
            return this;
        }

        public Builder addCoGroupOrAccHoursTupleInfoForDynamic(
                int index, CompanyGroupOrAccountProductInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCoGroupOrAccHoursTupleInfoForDynamic(index, builderForValue.build());
            return this;
        }

        public Builder addCoGroupOrAccMultiBrushTupleSetForDynamic(
                int index, CompanyGroupProductTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCoGroupOrAccMultiBrushTupleSetForDynamic(index, builderForValue.build());
            return this;
        }

        public Builder addCompanyGroupClickEvents(
                int index, AdEventDto.Builder builderForValue) {
            copyOnWrite();
            instance.addCompanyGroupClickEvents(index, builderForValue.build());
            return this;
        }

        public Builder addDmpClickEvents(
                int index, AdEventDto.Builder builderForValue) {
            copyOnWrite();
            instance.addDmpClickEvents(index, builderForValue.build());
            return this;
        }

        /**
         * Inserts a built frequency rule at index; for example, inserting at 0 into a list of two
         * puts the new rule first, assuming the instance's add follows the usual list-insert
         * contract.
         */
        public Builder addFreqRules(
                int index, FreqRuleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addFreqRules(index, builderForValue.build());
            return this;
        }

        public Builder addLastAds(
                int index, LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addLastAds(index, builderForValue.build());
            return this;
        }

        public Builder addLastAdsClick(
                int index, LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addLastAdsClick(index, builderForValue.build());
            return this;
        }

        public Builder addLastVideos(
                int index, LongEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addLastVideos(index, builderForValue.build());
            return this;
        }

        /**
         * Inserts into the feeds tuple list at the given position; the built message is taken at
         * call time, as in the setters.
         */
        public Builder addRecentAccountBusinessCategoryTupleSetForFeeds(
                int index, AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addRecentAccountBusinessCategoryTupleSetForFeeds(index, builderForValue.build());
            return this;
        }

        public Builder addRecentAccountBusinessCategoryTupleSetForVideo(
                int index, AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addRecentAccountBusinessCategoryTupleSetForVideo(index, builderForValue.build());
            return this;
        }

        public Builder addRecentCompanyGroupProductTupleSetForFeeds(
                int index, AccountBusinessCategoryTupleDto.Builder builderForValue) {
            copyOnWrite();
            instance.addRecentCompanyGroupProductTupleSetForFeeds(index, builderForValue.build());
            return this;
        }

        public Builder addResourceList(
                int index, LocationResourceDto.Builder builderForValue) {
            copyOnWrite();
            instance.addResourceList(index, builderForValue.build());
            return this;
        }

        public Builder addSearchKeyWords(
                int index, StringEventEntryDto.Builder builderForValue) {
            copyOnWrite();
            instance.addSearchKeyWords(index, builderForValue.build());
            return this;
        }

        /**
         * Last of the mutators; everything below only reads through instance and never calls
         * copyOnWrite().
         */
        public Builder addUserAppInfoList(
                int index, UserAppInfoDto.Builder builderForValue) {
            copyOnWrite();
            instance.addUserAppInfoList(index, builderForValue.build());
            return this;
        }

        /**
         * Checks for an int key in the instance's map view; no copyOnWrite() is needed because a
         * lookup does not modify the message.
         */
        @Override
        public boolean containsDislikeGradeConcreteIds(
                int key) {

            return instance.getDislikeGradeConcreteIdsMap().containsKey(key);
        }

        /**
         * The schedule and unit count maps below are keyed by long, so int arguments widen
         * automatically when passed in.
         */
        @Override
        public boolean containsScheduleShowCounts(
                long key) {

            return instance.getScheduleShowCountsMap().containsKey(key);
        }

        /**
         * Separate map from the unit show counts map below; a key present in one tells nothing
         * about the other.
         */
        @Override
        public boolean containsUnitShowConfigCounts(
                long key) {

            return instance.getUnitShowConfigCountsMap().containsKey(key);
        }

        @Override
        public boolean containsUnitShowCounts(
                long key) {

            return instance.getUnitShowCountsMap().containsKey(key);
        }

        /**
         * Reads the current string value straight from the instance, including any value set
         * earlier through this builder.
         */
        @Override
        public String getAccTagWeightName() {
            return instance.getAccTagWeightName();
        }

        /**
         * Same field as getAccTagWeightName() returned as a ByteString; protobuf string fields
         * hold UTF-8, so these are the UTF-8 bytes of that text.
         */
        @Override
        public com.google.protobuf.ByteString getAccTagWeightNameBytes() {
            return instance.getAccTagWeightNameBytes();
        }

        /**
         * Reads one element of a repeated string field; pair it with
         * getAdAccountConversionsCount() and loop index from 0 to count - 1.
         */
        @Override
        public String getAdAccountConversions(int index) {
            return instance.getAdAccountConversions(index);
        }

        @Override
        public com.google.protobuf.ByteString getAdAccountConversionsBytes(int index) {
            return instance.getAdAccountConversionsBytes(index);
        }

        /**
         * Count of the repeated conversions list; zero means every indexed read of it is out of
         * range.
         */
        @Override
        public int getAdAccountConversionsCount() {
            return instance.getAdAccountConversionsCount();
        }
        /**
         * Scalar int getter; like the other scalar readers it returns whatever the instance holds
         * at the moment of the call.
         */
        @Override
        public int getAdMechanismMonitor() {
            return instance.getAdMechanismMonitor();
        }

        /**
         * Name is used exactly as declared by the interface this overrides, so callers must spell
         * it the same way.
         */
        @Override
        public int getAdxPkEnhanceFatcor() {
            return instance.getAdxPkEnhanceFatcor();
        }

        @Override
        public int getAge() {
            return instance.getAge();
        }

        @Override
        public String getAgeDemographicStrategyEnum() {
            return instance.getAgeDemographicStrategyEnum();
        }

        @Override
        public com.google.protobuf.ByteString getAgeDemographicStrategyEnumBytes() {
            return instance.getAgeDemographicStrategyEnumBytes();
        }

        /**
         * Repeated double field read element by element; getAgeProbListCount() gives the number of
         * valid indices.
         */
        @Override
        public double getAgeProbList(int index) {
            return instance.getAgeProbList(index);
        }

        @Override
        public int getAgeProbListCount() {
            return instance.getAgeProbListCount();
        }

        @Override
        public long getAid() {
            return instance.getAid();
        }

        /**
         * The four Android thresholds below are independent long fields, one per CPC/CPM and
         * CTR/ECPM combination.
         */
        @Override
        public long getAndroidCpcCtrThreshold() {
            return instance.getAndroidCpcCtrThreshold();
        }

        @Override
        public long getAndroidCpcEcpmThreshold() {
            return instance.getAndroidCpcEcpmThreshold();
        }

        @Override
        public long getAndroidCpmCtrThreshold() {
            return instance.getAndroidCpmCtrThreshold();
        }

        @Override
        public long getAndroidCpmEcpmThreshold() {
            return instance.getAndroidCpmEcpmThreshold();
        }

        @Override
        public String getAndroidId() {
            return instance.getAndroidId();
        }

        @Override
        public com.google.protobuf.ByteString getAndroidIdBytes() {
            return instance.getAndroidIdBytes();
        }

        /**
         * Inner variants of the Android thresholds, stored as fields separate from the four above.
         */
        @Override
        public long getAndroidInnerCpcCtrThreshold() {
            return instance.getAndroidInnerCpcCtrThreshold();
        }

        @Override
        public long getAndroidInnerCpcEcpmThreshold() {
            return instance.getAndroidInnerCpcEcpmThreshold();
        }

        @Override
        public long getAndroidInnerCpmCtrThreshold() {
            return instance.getAndroidInnerCpmCtrThreshold();
        }

        @Override
        public long getAndroidInnerCpmEcpmThreshold() {
            return instance.getAndroidInnerCpmEcpmThreshold();
        }

        /**
         * Duration is held as a string field here, while the play duration readers below return
         * int.
         */
        @Override
        public String getAvDuration() {
            return instance.getAvDuration();
        }

        @Override
        public com.google.protobuf.ByteString getAvDurationBytes() {
            return instance.getAvDurationBytes();
        }

        /**
         * Run of int getters for video attributes and counters, each reading its own field from
         * the instance.
         */
        @Override
        public int getAvIsVerticalScreen() {
            return instance.getAvIsVerticalScreen();
        }

        @Override
        public int getAvNumCoin() {
            return instance.getAvNumCoin();
        }

        @Override
        public int getAvNumDanmu() {
            return instance.getAvNumDanmu();
        }

        @Override
        public int getAvNumFav() {
            return instance.getAvNumFav();
        }

        @Override
        public int getAvNumLike() {
            return instance.getAvNumLike();
        }

        @Override
        public int getAvNumReply() {
            return instance.getAvNumReply();
        }

        @Override
        public int getAvNumShare() {
            return instance.getAvNumShare();
        }

        @Override
        public int getAvOriginal() {
            return instance.getAvOriginal();
        }

        @Override
        public int getAvPlayDuration() {
            return instance.getAvPlayDuration();
        }

        @Override
        public int getAvPlayDurationPercent() {
            return instance.getAvPlayDurationPercent();
        }

        /**
         * Repeated long field; index bounds follow getAvoidCompanyGroupIdSetCount().
         */
        @Override
        public long getAvoidCompanyGroupIdSet(int index) {
            return instance.getAvoidCompanyGroupIdSet(index);
        }

        @Override
        public int getAvoidCompanyGroupIdSetCount() {
            return instance.getAvoidCompanyGroupIdSetCount();
        }

        /**
         * Repeated int field read by position, with its count given by getBangumisCount().
         */
        @Override
        public int getBangumis(int index) {
            return instance.getBangumis(index);
        }

        @Override
        public int getBangumisCount() {
            return instance.getBangumisCount();
        }

        /**
         * getBlackListMids and getBlackListedMids read two distinct repeated long fields, each
         * with its own count.
         */
        @Override
        public long getBlackListMids(int index) {
            return instance.getBlackListMids(index);
        }

        @Override
        public int getBlackListMidsCount() {
            return instance.getBlackListMidsCount();
        }

        @Override
        public long getBlackListedMids(int index) {
            return instance.getBlackListedMids(index);
        }

        @Override
        public int getBlackListedMidsCount() {
            return instance.getBlackListedMidsCount();
        }

        /**
         * Boolean flag for normal traffic; the VIP flag below is a separate field.
         */
        @Override
        public boolean getBrushDuplicateFilterForNormal() {
            return instance.getBrushDuplicateFilterForNormal();
        }

        @Override
        public boolean getBrushDuplicateFilterForVip() {
            return instance.getBrushDuplicateFilterForVip();
        }

        /**
         * Int scalar read straight from the instance.
         */
        @Override
        public int getBuild() {
            return instance.getBuild();
        }

        @Override
        public int getBusinessGroups(int index) {
            return instance.getBusinessGroups(index);
        }

        @Override
        public int getBusinessGroupsCount() {
            return instance.getBusinessGroupsCount();
        }

        /**
         * String field with a matching ByteString reader below.
         */
        @Override
        public String getBusinessMarkGroup() {
            return instance.getBusinessMarkGroup();
        }

        @Override
        public com.google.protobuf.ByteString getBusinessMarkGroupBytes() {
            return instance.getBusinessMarkGroupBytes();
        }

        /**
         * Device identifier string; getBuvidBytes() below returns the same field as a ByteString.
         */
        @Override
        public String getBuvid() {
            return instance.getBuvid();
        }

        @Override
        public com.google.protobuf.ByteString getBuvidBytes() {
            return instance.getBuvidBytes();
        }

        /**
         * Int control value read straight from the instance.
         */
        @Override
        public int getCardIndexInnerOuterControl() {
            return instance.getCardIndexInnerOuterControl();
        }

        @Override
        public long getCid() {
            return instance.getCid();
        }

        @Override
        public String getCity() {
            return instance.getCity();
        }

        @Override
        public com.google.protobuf.ByteString getCityBytes() {
            return instance.getCityBytes();
        }

        /**
         * Returns one element of a repeated message field as the stored
         * CompanyGroupOrAccountProductInfoDto, not as a builder.
         */
        @Override
        public CompanyGroupOrAccountProductInfoDto getCoGroupOrAccDaysTupleInfoForDynamic(int index) {
            return instance.getCoGroupOrAccDaysTupleInfoForDynamic(index);
        }

        @Override
        public int getCoGroupOrAccDaysTupleInfoForDynamicCount() {
            return instance.getCoGroupOrAccDaysTupleInfoForDynamicCount();
        }

        @Override
        public CompanyGroupOrAccountProductInfoDto getCoGroupOrAccHoursTupleInfoForDynamic(int index) {
            return instance.getCoGroupOrAccHoursTupleInfoForDynamic(index);
        }

        @Override
        public int getCoGroupOrAccHoursTupleInfoForDynamicCount() {
            return instance.getCoGroupOrAccHoursTupleInfoForDynamicCount();
        }

        @Override
        public CompanyGroupProductTupleDto getCoGroupOrAccMultiBrushTupleSetForDynamic(int index) {
            return instance.getCoGroupOrAccMultiBrushTupleSetForDynamic(index);
        }

        @Override
        public int getCoGroupOrAccMultiBrushTupleSetForDynamicCount() {
            return instance.getCoGroupOrAccMultiBrushTupleSetForDynamicCount();
        }

        /**
         * Two boolean cold-boot flags and an int picked count, each a separate field.
         */
        @Override
        public boolean getColdBoot() {
            return instance.getColdBoot();
        }

        @Override
        public boolean getColdBootBudget() {
            return instance.getColdBootBudget();
        }

        @Override
        public int getColdBootPickedNumber() {
            return instance.getColdBootPickedNumber();
        }

        /**
         * Reads a stored AdEventDto by position from the company-group click list.
         */
        @Override
        public AdEventDto getCompanyGroupClickEvents(int index) {
            return instance.getCompanyGroupClickEvents(index);
        }

        @Override
        public int getCompanyGroupClickEventsCount() {
            return instance.getCompanyGroupClickEventsCount();
        }

        /**
         * Repeated string field with both String and ByteString element readers plus a count.
         */
        @Override
        public String getCompanyGroupConversions(int index) {
            return instance.getCompanyGroupConversions(index);
        }

        @Override
        public com.google.protobuf.ByteString getCompanyGroupConversionsBytes(int index) {
            return instance.getCompanyGroupConversionsBytes(index);
        }

        @Override
        public int getCompanyGroupConversionsCount() {
            return instance.getCompanyGroupConversionsCount();
        }

        /**
         * Long thresholds for feed and play-page placements, read as separate fields.
         */
        @Override
        public long getContentFlyFeedEcpmThreshold() {
            return instance.getContentFlyFeedEcpmThreshold();
        }

        @Override
        public long getContentFlyPlayPageEcpmThreshold() {
            return instance.getContentFlyPlayPageEcpmThreshold();
        }

        @Override
        public long getContentUpMinCtr() {
            return instance.getContentUpMinCtr();
        }

        /**
         * Country text; getCountryBytes() below returns the same field as a ByteString.
         */
        @Override
        public String getCountry() {
            return instance.getCountry();
        }

        @Override
        public com.google.protobuf.ByteString getCountryBytes() {
            return instance.getCountryBytes();
        }

        /**
         * Config key string read from the instance, the last field this builder exposes.
         */
        @Override
        public String getCpaConfigKey() {
            return instance.getCpaConfigKey();
        }

        @Override
        public com.google.protobuf.ByteString getCpaConfigKeyBytes() {
            // ByteString form of the config key, returned the same way as the other Bytes readers.
            return instance.getCpaConfigKeyBytes();
        }

    }

}
