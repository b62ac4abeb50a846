/*
 * Lets a protocol-buffer lite message grow its many repeated fields one element at a time. Each
 * list field starts as one of the library's empty lists, which report themselves unmodifiable.
 * Every add method first calls its matching ensure...IsMutable method, which swaps the field for a
 * modifiable copy through GeneratedMessageLite.mutableCopy, and only then appends. Object and
 * String adders reject null by calling getClass() before any state changes. ByteString adders
 * reject bytes that are not valid UTF-8, and numeric adders use the unboxed addInt and addLong of
 * the primitive list types.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

/**
 * Message type built on GeneratedMessageLite with its own Builder type; its list fields are
 * private and non-final because the ensure methods below reassign them in place when a modifiable
 * copy is needed.
 */
public final class AdRequestDto extends
        GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements AdRequestDtoOrBuilder {
    /**
     * Every list field here starts as the library's empty list of the matching element kind
     * (double, int, long or object); it is not modifiable, so nothing may be appended until the
     * matching ensure method has replaced the field, and an instance with no elements needs no
     * storage of its own for that field.
     */
    private Internal.DoubleList ageProbList_ = emptyDoubleList();
    private Internal.ProtobufList<String> adAccountConversions_ = emptyProtobufList();
    /**
     * Despite Set in its name this is a plain LongList: appends never look for an existing value,
     * so duplicates are kept and the order is insertion order.
     */
    private Internal.LongList avoidCompanyGroupIdSet_ = emptyLongList();

    private Internal.IntList bangumis_ = emptyIntList();
    private Internal.LongList blackListMids_ = emptyLongList();
    private Internal.LongList blackListedMids_ = emptyLongList();
    private Internal.IntList businessGroups_ = emptyIntList();
    /**
     * This field and the next share the element type CompanyGroupOrAccountProductInfoDto, but they
     * are separate lists with separate ensure methods, so changing one never touches the other.
     */
    private Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> coGroupOrAccDaysTupleInfoForDynamic_ = emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> coGroupOrAccHoursTupleInfoForDynamic_ = emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupProductTupleDto> coGroupOrAccMultiBrushTupleSetForDynamic_ = emptyProtobufList();
    private Internal.ProtobufList<AdEventDto> companyGroupClickEvents_ = emptyProtobufList();
    private Internal.ProtobufList<String> companyGroupConversions_ = emptyProtobufList();
    private Internal.IntList crowIds_ = emptyIntList();
    private Internal.IntList disabledSources_ = emptyIntList();
    private Internal.LongList followList_ = emptyLongList();
    private Internal.ProtobufList<FreqRuleDto> freqRules_ = emptyProtobufList();
    private Internal.ProtobufList<LongEventEntryDto> lastAdsClick_ = emptyProtobufList();
    private Internal.ProtobufList<LongEventEntryDto> lastAds_ = emptyProtobufList();
    private Internal.ProtobufList<LongEventEntryDto> lastVideos_ = emptyProtobufList();
    private Internal.IntList otherGroups_ = emptyIntList();
    private Internal.IntList packageGroups_ = emptyIntList();
    private Internal.LongList persoanlFlyShieldList_ = emptyLongList();
    private Internal.IntList preferStypeIds_ = emptyIntList();
    private Internal.IntList preferTagIds_ = emptyIntList();
    private Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentAccountBusinessCategoryTupleSetForFeeds_ = emptyProtobufList();
    private Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentAccountBusinessCategoryTupleSetForVideo_ = emptyProtobufList();
    /**
     * Holds AccountBusinessCategoryTupleDto elements, the same type as the two fields above, not
     * CompanyGroupProductTupleDto.
     */
    private Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentCompanyGroupProductTupleSetForFeeds_ = emptyProtobufList();
    private Internal.LongList recentUnitIds_ = emptyLongList();
    private Internal.IntList regularGroups_ = emptyIntList();
    private Internal.ProtobufList<LocationResourceDto> resourceList_ = emptyProtobufList();
    private Internal.ProtobufList<StringEventEntryDto> searchKeyWords_ = emptyProtobufList();
    private Internal.LongList sensitiveAccountIds_ = emptyLongList();
    private Internal.LongList sensitiveCategoryIds_ = emptyLongList();
    private Internal.LongList sensitiveCompanyIds_ = emptyLongList();
    private Internal.LongList sensitiveCreativeTagIds_ = emptyLongList();
    /**
     * Can be filled by addStyleAbilityBrush or addStyleAbilityBrushBytes; both store String
     * values, so a reader of this list only ever sees strings.
     */
    private Internal.ProtobufList<String> styleAbilityBrush_ = emptyProtobufList();
    private Internal.LongList styleAbilityEnumIds_ = emptyLongList();
    private Internal.IntList subscribeTags_ = emptyIntList();
    private Internal.ProtobufList<String> unitConversions_ = emptyProtobufList();
    private Internal.ProtobufList<UserAppInfoDto> userAppInfoList_ = emptyProtobufList();
    private Internal.IntList vctags_ = emptyIntList();
    /**
     * Another LongList named as a set; repeated ids are stored again rather than merged.
     */
    private Internal.LongList videoAvoidUnitIdSet_ = emptyLongList();

    /**
     * Appends one rule at the end of freqRules_. A null argument throws NullPointerException from
     * getClass() before the list is copied, so a failed call leaves the field as it was.
     */
    private void addFreqRules(FreqRuleDto freqRuleDto) {
        freqRuleDto.getClass();
        // The copy must come before the add: appending straight to the initial empty list would
        // throw UnsupportedOperationException because that list is not modifiable.
        ensureFreqRulesIsMutable();
        this.freqRules_.add(freqRuleDto);
    }

    /**
     * lastAds_, lastAdsClick_ and lastVideos_ all hold LongEventEntryDto, each with its own ensure
     * method, so this call changes only lastAds_.
     */
    private void addLastAds(LongEventEntryDto longEventEntryDto) {
        longEventEntryDto.getClass();
        ensureLastAdsIsMutable();
        this.lastAds_.add(longEventEntryDto);
    }

    /**
     * Same null check and copy-then-append order as addLastAds, applied only to lastAdsClick_.
     */
    private void addLastAdsClick(LongEventEntryDto longEventEntryDto) {
        longEventEntryDto.getClass();
        ensureLastAdsClickIsMutable();
        this.lastAdsClick_.add(longEventEntryDto);
    }

    /**
     * Same pattern for lastVideos_; on null nothing is copied or appended.
     */
    private void addLastVideos(LongEventEntryDto longEventEntryDto) {
        longEventEntryDto.getClass();
        ensureLastVideosIsMutable();
        this.lastVideos_.add(longEventEntryDto);
    }

    /**
     * Takes a primitive int, so no null check is needed, and addInt stores it without boxing.
     * Worked case: on a new instance addOtherGroups(7) copies the empty list and then appends,
     * giving [7]; a second addOtherGroups(7) skips the copy and gives [7, 7].
     */
    private void addOtherGroups(int i) {
        ensureOtherGroupsIsMutable();
        this.otherGroups_.addInt(i);
    }

    /**
     * Same primitive append for packageGroups_; values are kept in call order, duplicates
     * included.
     */
    private void addPackageGroups(int i) {
        ensurePackageGroupsIsMutable();
        this.packageGroups_.addInt(i);
    }

    /**
     * Appends a long to persoanlFlyShieldList_ through addLong, after the list has been made
     * modifiable.
     */
    private void addPersoanlFlyShieldList(long j) {
        ensurePersoanlFlyShieldListIsMutable();
        this.persoanlFlyShieldList_.addLong(j);
    }

    /**
     * Int append for preferStypeIds_, following the ensure-then-addInt order.
     */
    private void addPreferStypeIds(int i) {
        ensurePreferStypeIdsIsMutable();
        this.preferStypeIds_.addInt(i);
    }

    private void addPreferTagIds(int i) {
        ensurePreferTagIdsIsMutable();
        this.preferTagIds_.addInt(i);
    }

    /**
     * Null check, then copy, then append; the element lands at the end of
     * recentAccountBusinessCategoryTupleSetForFeeds_ even if an equal tuple is already present.
     */
    private void addRecentAccountBusinessCategoryTupleSetForFeeds(AccountBusinessCategoryTupleDto accountBusinessCategoryTupleDto) {
        accountBusinessCategoryTupleDto.getClass();
        ensureRecentAccountBusinessCategoryTupleSetForFeedsIsMutable();
        this.recentAccountBusinessCategoryTupleSetForFeeds_.add(accountBusinessCategoryTupleDto);
    }

    private void addRecentAccountBusinessCategoryTupleSetForVideo(AccountBusinessCategoryTupleDto accountBusinessCategoryTupleDto) {
        accountBusinessCategoryTupleDto.getClass();
        ensureRecentAccountBusinessCategoryTupleSetForVideoIsMutable();
        this.recentAccountBusinessCategoryTupleSetForVideo_.add(accountBusinessCategoryTupleDto);
    }

    /**
     * Takes the same AccountBusinessCategoryTupleDto type as the two adders above but writes only
     * to recentCompanyGroupProductTupleSetForFeeds_.
     */
    private void addRecentCompanyGroupProductTupleSetForFeeds(AccountBusinessCategoryTupleDto accountBusinessCategoryTupleDto) {
        accountBusinessCategoryTupleDto.getClass();
        ensureRecentCompanyGroupProductTupleSetForFeedsIsMutable();
        this.recentCompanyGroupProductTupleSetForFeeds_.add(accountBusinessCategoryTupleDto);
    }

    /**
     * Long append for recentUnitIds_; no check on sign or range, so any long value, zero included,
     * is stored.
     */
    private void addRecentUnitIds(long j) {
        ensureRecentUnitIdsIsMutable();
        this.recentUnitIds_.addLong(j);
    }

    private void addRegularGroups(int i) {
        ensureRegularGroupsIsMutable();
        this.regularGroups_.addInt(i);
    }

    /**
     * Rejects null via getClass() before ensureResourceListIsMutable runs, then appends at the end
     * of resourceList_.
     */
    private void addResourceList(LocationResourceDto locationResourceDto) {
        locationResourceDto.getClass();
        ensureResourceListIsMutable();
        this.resourceList_.add(locationResourceDto);
    }

    /**
     * Same order for searchKeyWords_, whose elements are StringEventEntryDto messages.
     */
    private void addSearchKeyWords(StringEventEntryDto stringEventEntryDto) {
        stringEventEntryDto.getClass();
        ensureSearchKeyWordsIsMutable();
        this.searchKeyWords_.add(stringEventEntryDto);
    }

    /**
     * The four sensitive-id adders each append a long to their own list and never share storage,
     * so ids added here do not appear in the category, company or creative-tag lists.
     */
    private void addSensitiveAccountIds(long j) {
        ensureSensitiveAccountIdsIsMutable();
        this.sensitiveAccountIds_.addLong(j);
    }

    private void addSensitiveCategoryIds(long j) {
        ensureSensitiveCategoryIdsIsMutable();
        this.sensitiveCategoryIds_.addLong(j);
    }

    private void addSensitiveCompanyIds(long j) {
        ensureSensitiveCompanyIdsIsMutable();
        this.sensitiveCompanyIds_.addLong(j);
    }

    private void addSensitiveCreativeTagIds(long j) {
        ensureSensitiveCreativeTagIdsIsMutable();
        this.sensitiveCreativeTagIds_.addLong(j);
    }

    /**
     * Null is rejected by getClass() with NullPointerException; any non-null String is appended as
     * given.
     */
    private void addStyleAbilityBrush(String str) {
        str.getClass();
        ensureStyleAbilityBrushIsMutable();
        this.styleAbilityBrush_.add(str);
    }

    /**
     * checkByteStringIsUtf8 throws IllegalArgumentException for bytes that are not valid UTF-8,
     * and it runs before the list is copied, so a rejected call leaves styleAbilityBrush_
     * unchanged; accepted bytes are decoded and stored as a String, matching the String adder.
     */
    private void addStyleAbilityBrushBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureStyleAbilityBrushIsMutable();
        this.styleAbilityBrush_.add(byteString.toStringUtf8());
    }

    /**
     * Long append for styleAbilityEnumIds_ via addLong.
     */
    private void addStyleAbilityEnumIds(long j) {
        ensureStyleAbilityEnumIdsIsMutable();
        this.styleAbilityEnumIds_.addLong(j);
    }

    private void addSubscribeTags(int i) {
        ensureSubscribeTagsIsMutable();
        this.subscribeTags_.addInt(i);
    }

    /**
     * String adder for unitConversions_, with the same null rejection as addStyleAbilityBrush.
     */
    private void addUnitConversions(String str) {
        str.getClass();
        ensureUnitConversionsIsMutable();
        this.unitConversions_.add(str);
    }

    /**
     * UTF-8 check first, then copy, then the decoded String is appended, so unitConversions_ holds
     * only strings whichever adder was used.
     */
    private void addUnitConversionsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureUnitConversionsIsMutable();
        this.unitConversions_.add(byteString.toStringUtf8());
    }

    /**
     * Rejects null, makes userAppInfoList_ modifiable, and appends the UserAppInfoDto at the end.
     */
    private void addUserAppInfoList(UserAppInfoDto userAppInfoDto) {
        userAppInfoDto.getClass();
        ensureUserAppInfoListIsMutable();
        this.userAppInfoList_.add(userAppInfoDto);
    }

    /**
     * Int append for vctags_; after the first call the list is already modifiable and the ensure
     * step does nothing.
     */
    private void addVctags(int i) {
        ensureVctagsIsMutable();
        this.vctags_.addInt(i);
    }

    /**
     * Appends to videoAvoidUnitIdSet_ even when the id is already there, like the other set-named
     * long lists.
     */
    private void addVideoAvoidUnitIdSet(long j) {
        ensureVideoAvoidUnitIdSetIsMutable();
        this.videoAvoidUnitIdSet_.addLong(j);
    }

    /**
     * Reads the field once into a local; only when that list reports it cannot be modified does it
     * replace the field with a modifiable list holding the same elements. Once swapped, later
     * calls find it modifiable and do nothing, so the copy happens at most once until the field is
     * set to an unmodifiable list again.
     */
    private void ensureAdAccountConversionsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.adAccountConversions_;
        if (!protobufList.isModifiable()) {
            this.adAccountConversions_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    /**
     * Same copy-on-write step for ageProbList_, using the DoubleList form of mutableCopy so the
     * copy keeps primitive double storage.
     */
    private void ensureAgeProbListIsMutable() {
        Internal.DoubleList doubleList = this.ageProbList_;
        if (!doubleList.isModifiable()) {
            this.ageProbList_ = GeneratedMessageLite.mutableCopy(doubleList);
        }
    }

    /**
     * LongList form of the copy-on-write step; a modifiable list is left untouched and its
     * elements are not copied again.
     */
    private void ensureAvoidCompanyGroupIdSetIsMutable() {
        Internal.LongList longList = this.avoidCompanyGroupIdSet_;
        if (!longList.isModifiable()) {
            this.avoidCompanyGroupIdSet_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    /**
     * IntList form for bangumis_, following the same check on isModifiable.
     */
    private void ensureBangumisIsMutable() {
        Internal.IntList intList = this.bangumis_;
        if (!intList.isModifiable()) {
            this.bangumis_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensureBlackListMidsIsMutable() {
        Internal.LongList longList = this.blackListMids_;
        if (!longList.isModifiable()) {
            this.blackListMids_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    private void ensureBlackListedMidsIsMutable() {
        Internal.LongList longList = this.blackListedMids_;
        if (!longList.isModifiable()) {
            this.blackListedMids_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    private void ensureBusinessGroupsIsMutable() {
        Internal.IntList intList = this.businessGroups_;
        if (!intList.isModifiable()) {
            this.businessGroups_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    /**
     * Object-list form: the field is replaced with a modifiable ProtobufList of
     * CompanyGroupOrAccountProductInfoDto only when the current one is not modifiable.
     */
    private void ensureCoGroupOrAccDaysTupleInfoForDynamicIsMutable() {
        Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> protobufList = this.coGroupOrAccDaysTupleInfoForDynamic_;
        if (!protobufList.isModifiable()) {
            this.coGroupOrAccDaysTupleInfoForDynamic_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureCoGroupOrAccHoursTupleInfoForDynamicIsMutable() {
        Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> protobufList = this.coGroupOrAccHoursTupleInfoForDynamic_;
        if (!protobufList.isModifiable()) {
            this.coGroupOrAccHoursTupleInfoForDynamic_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    /**
     * Copy-on-write for coGroupOrAccMultiBrushTupleSetForDynamic_, whose elements are
     * CompanyGroupProductTupleDto.
     */
    private void ensureCoGroupOrAccMultiBrushTupleSetForDynamicIsMutable() {
        Internal.ProtobufList<CompanyGroupProductTupleDto> protobufList = this.coGroupOrAccMultiBrushTupleSetForDynamic_;
        if (!protobufList.isModifiable()) {
            this.coGroupOrAccMultiBrushTupleSetForDynamic_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureCompanyGroupClickEventsIsMutable() {
        Internal.ProtobufList<AdEventDto> protobufList = this.companyGroupClickEvents_;
        if (!protobufList.isModifiable()) {
            this.companyGroupClickEvents_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureCompanyGroupConversionsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.companyGroupConversions_;
        if (!protobufList.isModifiable()) {
            this.companyGroupConversions_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureCrowIdsIsMutable() {
        Internal.IntList intList = this.crowIds_;
        if (!intList.isModifiable()) {
            this.crowIds_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensureDisabledSourcesIsMutable() {
        Internal.IntList intList = this.disabledSources_;
        if (!intList.isModifiable()) {
            this.disabledSources_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    /**
     * Same pattern for dmpClickEvents_, a list of AdEventDto like companyGroupClickEvents_ but
     * stored in its own field.
     */
    private void ensureDmpClickEventsIsMutable() {
        Internal.ProtobufList<AdEventDto> protobufList = this.dmpClickEvents_;
        if (!protobufList.isModifiable()) {
            this.dmpClickEvents_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureDmpContentTagsIsMutable() {
        Internal.IntList intList = this.dmpContentTags_;
        if (!intList.isModifiable()) {
            this.dmpContentTags_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensureDmpFollowUpCategoriesIsMutable() {
        Internal.IntList intList = this.dmpFollowUpCategories_;
        if (!intList.isModifiable()) {
            this.dmpFollowUpCategories_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensureDmpFollowUpsIsMutable() {
        Internal.IntList intList = this.dmpFollowUps_;
        if (!intList.isModifiable()) {
            this.dmpFollowUps_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    /**
     * Copy-on-write for expPreferTagIds_, an IntList kept apart from preferTagIds_.
     */
    private void ensureExpPreferTagIdsIsMutable() {
        Internal.IntList intList = this.expPreferTagIds_;
        if (!intList.isModifiable()) {
            this.expPreferTagIds_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensureExtendGroupsIsMutable() {
        Internal.IntList intList = this.extendGroups_;
        if (!intList.isModifiable()) {
            this.extendGroups_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    /**
     * Makes feedsUnitIdSet_ modifiable; like other set-named LongLists it is a list, not a set.
     */
    private void ensureFeedsUnitIdSetIsMutable() {
        Internal.LongList longList = this.feedsUnitIdSet_;
        if (!longList.isModifiable()) {
            this.feedsUnitIdSet_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    private void ensureFollowListIsMutable() {
        Internal.LongList longList = this.followList_;
        if (!longList.isModifiable()) {
            this.followList_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    /**
     * The step addFreqRules depends on; without it the first append to the initial empty list
     * would fail.
     */
    private void ensureFreqRulesIsMutable() {
        Internal.ProtobufList<FreqRuleDto> protobufList = this.freqRules_;
        if (!protobufList.isModifiable()) {
            this.freqRules_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureLastAdsClickIsMutable() {
        Internal.ProtobufList<LongEventEntryDto> protobufList = this.lastAdsClick_;
        if (!protobufList.isModifiable()) {
            this.lastAdsClick_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureLastAdsIsMutable() {
        Internal.ProtobufList<LongEventEntryDto> protobufList = this.lastAds_;
        if (!protobufList.isModifiable()) {
            this.lastAds_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureLastVideosIsMutable() {
        Internal.ProtobufList<LongEventEntryDto> protobufList = this.lastVideos_;
        if (!protobufList.isModifiable()) {
            this.lastVideos_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureOtherGroupsIsMutable() {
        Internal.IntList intList = this.otherGroups_;
        if (!intList.isModifiable()) {
            this.otherGroups_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensurePackageGroupsIsMutable() {
        Internal.IntList intList = this.packageGroups_;
        if (!intList.isModifiable()) {
            this.packageGroups_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    /**
     * Guards persoanlFlyShieldList_ so addPersoanlFlyShieldList can call addLong on it.
     */
    private void ensurePersoanlFlyShieldListIsMutable() {
        Internal.LongList longList = this.persoanlFlyShieldList_;
        if (!longList.isModifiable()) {
            this.persoanlFlyShieldList_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    private void ensurePreferStypeIdsIsMutable() {
        Internal.IntList intList = this.preferStypeIds_;
        if (!intList.isModifiable()) {
            this.preferStypeIds_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    /**
     * Used by addPreferTagIds; it replaces preferTagIds_ only on the first append after the field
     * holds an unmodifiable list.
     */
    private void ensurePreferTagIdsIsMutable() {
        Internal.IntList intList = this.preferTagIds_;
        if (!intList.isModifiable()) {
            this.preferTagIds_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }

    private void ensureRecentAccountBusinessCategoryTupleSetForFeedsIsMutable() {
        Internal.ProtobufList<AccountBusinessCategoryTupleDto> protobufList = this.recentAccountBusinessCategoryTupleSetForFeeds_;
        if (!protobufList.isModifiable()) {
            this.recentAccountBusinessCategoryTupleSetForFeeds_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureRecentAccountBusinessCategoryTupleSetForVideoIsMutable() {
        Internal.ProtobufList<AccountBusinessCategoryTupleDto> protobufList = this.recentAccountBusinessCategoryTupleSetForVideo_;
        if (!protobufList.isModifiable()) {
            this.recentAccountBusinessCategoryTupleSetForVideo_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    /**
     * Object-list copy for recentCompanyGroupProductTupleSetForFeeds_, typed as
     * AccountBusinessCategoryTupleDto like the field itself.
     */
    private void ensureRecentCompanyGroupProductTupleSetForFeedsIsMutable() {
        Internal.ProtobufList<AccountBusinessCategoryTupleDto> protobufList = this.recentCompanyGroupProductTupleSetForFeeds_;
        if (!protobufList.isModifiable()) {
            this.recentCompanyGroupProductTupleSetForFeeds_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    /**
     * LongList copy-on-write used by addRecentUnitIds before each addLong.
     */
    private void ensureRecentUnitIdsIsMutable() {
        Internal.LongList longList = this.recentUnitIds_;
        if (!longList.isModifiable()) {
            this.recentUnitIds_ = GeneratedMessageLite.mutableCopy(longList);
        }
    }

    /**
     * Last of the ensure methods: it makes regularGroups_ modifiable for addRegularGroups and does
     * nothing when it already is.
     */
    private void ensureRegularGroupsIsMutable() {
        Internal.IntList intList = this.regularGroups_;
        if (!intList.isModifiable()) {
            this.regularGroups_ = GeneratedMessageLite.mutableCopy(intList);
        }
    }
}
