/*
 * Holds one ad request as a protobuf lite message: scalar, string and repeated fields stored here,
 * plus keyed maps read through internalGet accessors. The static parse methods turn bytes, buffers
 * or streams into a new instance, with DEFAULT_INSTANCE as the prototype, and newBuilder starts a
 * builder from an existing message. The private add and clear methods change fields in place. Each
 * add first makes its list mutable and then inserts, while each clear puts one field back to its
 * default. The map accessors give read-only views and lookups that either fall back to a caller
 * default or throw.
 */
package com.fenrafen.bcg.sunspot.ad.dto;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

/**
 * The second type argument ties parsing and builder creation to the nested Builder, and the map
 * getters below override declarations from AdRequestDtoOrBuilder, the read interface this class
 * implements.
 */
public final class AdRequestDto extends
        GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements
        AdRequestDtoOrBuilder {
    /**
     * Shared, never-mutated prototype: every parse and newBuilder call passes it to the library,
     * and the string clear methods copy their reset value from it, so a cleared field equals one
     * that was never set.
     */
    private static final AdRequestDto DEFAULT_INSTANCE = new AdRequestDto();
    /**
     * Repeated message fields start as the library's shared empty list, which is immutable; this
     * is why each add method calls its ensure method before inserting.
     */
    private Internal.ProtobufList<LocationResourceDto> resourceList_ = emptyProtobufList();
    private String androidId_ = "";
    /**
     * Plain long with no presence tracking: zero is both the unset state and the value clearAid
     * restores.
     */
    private long aid_;
    private int avOriginal_;
    private int avNumDanmu_;
    private int avNumReply_;
    private String avDuration_ = "";
    private int avNumShare_;
    private int avNumCoin_;
    private int avNumFav_;
    private int avNumLike_;
    private int avPlayDurationPercent_;
    private int avPlayDuration_;
    private int adxPkEnhanceFatcor_;
    /**
     * Primitive-specialised lists such as DoubleList, IntList and LongList hold unboxed values;
     * they start as shared empty lists and are replaced, not emptied, on clear.
     */
    private Internal.DoubleList ageProbList_ = emptyDoubleList();
    private int age_;
    private Internal.IntList businessGroups_ = emptyIntList();
    private Internal.LongList blackListMids_ = emptyLongList();
    private Internal.LongList blackListedMids_ = emptyLongList();
    private Internal.ProtobufList<LongEventEntryDto> lastVideos_ = emptyProtobufList();
    private Internal.ProtobufList<LongEventEntryDto> lastAdsClick_ = emptyProtobufList();
    private Internal.ProtobufList<UserAppInfoDto> userAppInfoList_ = emptyProtobufList();
    /**
     * Repeated strings are kept as Java Strings; the matching Bytes accessors re-encode an element
     * as UTF-8 on each call rather than caching bytes.
     */
    private Internal.ProtobufList<String> unitConversions_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> adAccountConversions_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<AdEventDto> dmpClickEvents_ = emptyProtobufList();
    private Internal.ProtobufList<AdEventDto> companyGroupClickEvents_ = emptyProtobufList();
    private Internal.ProtobufList<StringEventEntryDto> searchKeyWords_ = emptyProtobufList();
    private Internal.IntList bangumis_ = emptyIntList();
    private Internal.LongList avoidCompanyGroupIdSet_ = emptyLongList();
    private Internal.ProtobufList<LongEventEntryDto> lastAds_ = emptyProtobufList();
    private int adMechanismMonitor_;
    private Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentAccountBusinessCategoryTupleSetForFeeds_ = emptyProtobufList();
    private Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentAccountBusinessCategoryTupleSetForVideo_ = emptyProtobufList();
    private Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentCompanyGroupProductTupleSetForFeeds_ = emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupProductTupleDto> coGroupOrAccMultiBrushTupleSetForDynamic_ = emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> coGroupOrAccHoursTupleInfoForDynamic_ = emptyProtobufList();
    private Internal.ProtobufList<CompanyGroupOrAccountProductInfoDto> coGroupOrAccDaysTupleInfoForDynamic_ = emptyProtobufList();
    private Internal.ProtobufList<String> styleAbilityBrush_ = GeneratedMessageLite.emptyProtobufList();
    private String ageDemographicStrategyEnum_ = "";
    private long androidCpmEcpmThreshold_;
    private long androidCpmCtrThreshold_;
    private long androidCpcEcpmThreshold_;
    private long androidCpcCtrThreshold_;
    private long androidInnerCpmEcpmThreshold_;
    private long androidInnerCpmCtrThreshold_;
    private long androidInnerCpcEcpmThreshold_;
    private long androidInnerCpcCtrThreshold_;
    private String accTagWeightName_ = "";
    private int avIsVerticalScreen_;
    private String businessMarkGroup_ = "";
    private Internal.ProtobufList<FreqRuleDto> freqRules_ = emptyProtobufList();
    /**
     * Both flags default to false, and their clear methods restore false rather than removing the
     * field.
     */
    private boolean brushDuplicateFilterForVip_;
    private boolean brushDuplicateFilterForNormal_;
    private int build_;

    /**
     * The key is a primitive int, so no null check is needed, unlike the String-keyed lookups. A
     * present key returns the mapped StringList; otherwise the caller's value comes back
     * unchanged, null included.
     */
    @Override
    public StringList getDislikeGradeConcreteIdsOrDefault(int key, StringList value) {
        Map<Integer, com.fenrafen.bcg.sunspot.ad.dto.StringList> map = internalGetDislikeGradeConcreteIds();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * The key must be present: an absent key raises IllegalArgumentException with no message, so
     * callers who cannot be sure should use the OrDefault form.
     */
    @Override
    public StringList getDislikeGradeConcreteIdsOrThrow(int key) {
        Map<Integer, com.fenrafen.bcg.sunspot.ad.dto.StringList> map = internalGetDislikeGradeConcreteIds();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Wraps the internal map in an unmodifiable view, so callers can read it but any put or remove
     * throws UnsupportedOperationException.
     */
    @Override
    public Map<String, LongList> getFeedsTypeLatestSingleFrequencyTargetsMap() {
        return Collections.unmodifiableMap(
                internalGetFeedsTypeLatestSingleFrequencyTargets());
    }

    /**
     * A null key is rejected with NullPointerException before the map is touched, so a null key
     * never falls through to the default value.
     */
    @Override
    public LongList getFeedsTypeLatestSingleFrequencyTargetsOrDefault(String key, LongList value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.LongList> map = internalGetFeedsTypeLatestSingleFrequencyTargets();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * Checks for null first, then for presence, so a null key gives NullPointerException and a
     * missing key gives IllegalArgumentException.
     */
    @Override
    public LongList getFeedsTypeLatestSingleFrequencyTargetsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.LongList> map = internalGetFeedsTypeLatestSingleFrequencyTargets();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Read-only view over String-to-Long counts; the same map backs the two lookups that follow.
     */
    @Override
    public Map<String, Long> getNamedFrequencyCellShowCountsMap() {
        return Collections.unmodifiableMap(
                internalGetNamedFrequencyCellShowCounts());
    }

    /**
     * The boxed Long from the map is unboxed on return. For a map holding {"cell"=3}, key "cell"
     * yields 3, while key "other" with value 0 yields 0.
     */
    @Override
    public long getNamedFrequencyCellShowCountsOrDefault(String key, long value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, Long> map = internalGetNamedFrequencyCellShowCounts();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * containsKey runs before get, so the unboxing on return only happens for a key that was
     * found.
     */
    @Override
    public long getNamedFrequencyCellShowCountsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, Long> map = internalGetNamedFrequencyCellShowCounts();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Read-only view whose values are IntLatestCellDto messages keyed by name.
     */
    @Override
    public Map<String, IntLatestCellDto> getNamedLastestCellsMap() {
        return Collections.unmodifiableMap(
                internalGetNamedLastestCells());
    }

    /**
     * Returns the stored message for a present key; an absent key returns the caller's value
     * exactly as passed.
     */
    @Override
    public IntLatestCellDto getNamedLastestCellsOrDefault(String key, IntLatestCellDto value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.IntLatestCellDto> map = internalGetNamedLastestCells();
        return map.containsKey(key) ? map.get(key) : value;
    }

    @Override
    public IntLatestCellDto getNamedLastestCellsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.IntLatestCellDto> map = internalGetNamedLastestCells();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Each value is itself a StringDoubleMap message, giving a two-level lookup: the outer key
     * picks a map, which the caller then queries.
     */
    @Override
    public Map<String, StringDoubleMap> getPowderRisingCMap() {
        return Collections.unmodifiableMap(
                internalGetPowderRisingC());
    }

    @Override
    public StringDoubleMap getPowderRisingCOrDefault(String key, StringDoubleMap value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.StringDoubleMap> map = internalGetPowderRisingC();
        return map.containsKey(key) ? map.get(key) : value;
    }

    @Override
    public StringDoubleMap getPowderRisingCOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.StringDoubleMap> map = internalGetPowderRisingC();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Keys and values are boxed Long, so the view holds Long objects even though the lookups below
     * take and return primitives.
     */
    @Override
    public Map<Long, Long> getScheduleShowCountsMap() {
        return Collections.unmodifiableMap(
                internalGetScheduleShowCounts());
    }

    /**
     * The primitive key is autoboxed for containsKey and get, so no null check exists. With {7=2},
     * key 7 gives 2, and key 8 with value 5 gives 5.
     */
    @Override
    public long getScheduleShowCountsOrDefault(long key, long value) {
        Map<Long, Long> map = internalGetScheduleShowCounts();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * A missing long key throws IllegalArgumentException; a present one has its Long value
     * unboxed.
     */
    @Override
    public long getScheduleShowCountsOrThrow(long key) {
        Map<Long, Long> map = internalGetScheduleShowCounts();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Builds a new ByteString by UTF-8 encoding the element at index; an index outside 0 to size
     * minus one makes the list get throw.
     */
    @Override
    public ByteString getStyleAbilityBrushBytes(int index) {
        return ByteString.copyFromUtf8(styleAbilityBrush_.get(index));
    }

    /**
     * Read-only String-to-Long view used by the cooling lookups below.
     */
    @Override
    public Map<String, Long> getStyleAbilityCoolingMap() {
        return Collections.unmodifiableMap(
                internalGetStyleAbilityCooling());
    }

    /**
     * A null key throws NullPointerException; otherwise the unboxed stored value, or the given
     * default when the key is absent.
     */
    @Override
    public long getStyleAbilityCoolingOrDefault(String key, long value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, Long> map = internalGetStyleAbilityCooling();
        return map.containsKey(key) ? map.get(key) : value;
    }

    @Override
    public long getStyleAbilityCoolingOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, Long> map = internalGetStyleAbilityCooling();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Values are StringLongMap messages, so one outer key yields a whole nested map.
     */
    @Override
    public Map<String, StringLongMap> getTypeLastestSingleCoolingsMap() {
        return Collections.unmodifiableMap(
                internalGetTypeLastestSingleCoolings());
    }

    /**
     * Absent keys return the caller's StringLongMap, which may be null since it is passed back
     * untouched.
     */
    @Override
    public StringLongMap getTypeLastestSingleCoolingsOrDefault(String key, StringLongMap value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.StringLongMap> map = internalGetTypeLastestSingleCoolings();
        return map.containsKey(key) ? map.get(key) : value;
    }

    @Override
    public StringLongMap getTypeLastestSingleCoolingsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.StringLongMap> map = internalGetTypeLastestSingleCoolings();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Read-only view whose values are StringLongEntryMap messages keyed by String.
     */
    @Override
    public Map<String, StringLongEntryMap> getTypedNamedFrequencyCellsMap() {
        return Collections.unmodifiableMap(
                internalGetTypedNamedFrequencyCells());
    }

    @Override
    public StringLongEntryMap getTypedNamedFrequencyCellsOrDefault(String key, StringLongEntryMap value) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.StringLongEntryMap> map = internalGetTypedNamedFrequencyCells();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * Same order of checks as the other String-keyed OrThrow methods: null check first, then
     * presence.
     */
    @Override
    public StringLongEntryMap getTypedNamedFrequencyCellsOrThrow(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, com.fenrafen.bcg.sunspot.ad.dto.StringLongEntryMap> map = internalGetTypedNamedFrequencyCells();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Encodes unitConversions_ at index as UTF-8 on every call; callers looping over many indexes
     * create one ByteString per call.
     */
    @Override
    public ByteString getUnitConversionsBytes(int index) {
        return ByteString.copyFromUtf8(unitConversions_.get(index));
    }

    @Override
    public Map<Long, Long> getUnitShowConfigCountsMap() {
        return Collections.unmodifiableMap(
                internalGetUnitShowConfigCounts());
    }

    /**
     * Long-keyed lookup with no null check; an absent key yields the given value. With {10=1}, key
     * 10 gives 1, and key 11 with value 0 gives 0.
     */
    @Override
    public long getUnitShowConfigCountsOrDefault(long key, long value) {
        Map<Long, Long> map = internalGetUnitShowConfigCounts();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * An absent key raises IllegalArgumentException instead of returning a default.
     */
    @Override
    public long getUnitShowConfigCountsOrThrow(long key) {
        Map<Long, Long> map = internalGetUnitShowConfigCounts();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @Override
    public Map<Long, Long> getUnitShowCountsMap() {
        return Collections.unmodifiableMap(
                internalGetUnitShowCounts());
    }

    /**
     * Autoboxes the key for both map calls, then unboxes the found Long for the return.
     */
    @Override
    public long getUnitShowCountsOrDefault(long key, long value) {
        Map<Long, Long> map = internalGetUnitShowCounts();
        return map.containsKey(key) ? map.get(key) : value;
    }

    /**
     * Throws IllegalArgumentException when the key is absent; otherwise the unboxed count.
     */
    @Override
    public long getUnitShowCountsOrThrow(long key) {
        Map<Long, Long> map = internalGetUnitShowCounts();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * createBuilder on the shared default instance returns a builder seeded from prototype, so
     * edits through the builder start from prototype's field values.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto.Builder newBuilder(
            com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto prototype) {
        return (com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Reads a length prefix from the stream and then that many bytes as one message, so several
     * messages can be read back to back from a single stream.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses the remaining bytes of the buffer as one message; malformed data raises
     * InvalidProtocolBufferException.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses the whole ByteString with no extension registry; malformed data raises
     * InvalidProtocolBufferException.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Inserts at index, shifting later elements right; index must lie between zero and the current
     * size, or the list add throws.
     */
    private void addCoGroupOrAccDaysTupleInfoForDynamic(
            int index, com.fenrafen.bcg.sunspot.ad.dto.CompanyGroupOrAccountProductInfoDto value) {
        // Calling getClass on a null value throws NullPointerException, so a null is rejected
        // before the list is touched.
        value.getClass();
        // Must come before add: the field may still hold the shared immutable empty list, which
        // would reject the insert.
        ensureCoGroupOrAccDaysTupleInfoForDynamicIsMutable();
        // With elements [a, b] and index 1, the list becomes [a, value, b].
        coGroupOrAccDaysTupleInfoForDynamic_.add(index, value);
    }

    private void addCoGroupOrAccHoursTupleInfoForDynamic(
            int index, com.fenrafen.bcg.sunspot.ad.dto.CompanyGroupOrAccountProductInfoDto value) {
        value.getClass();
        ensureCoGroupOrAccHoursTupleInfoForDynamicIsMutable();
        coGroupOrAccHoursTupleInfoForDynamic_.add(index, value);
    }

    private void addCoGroupOrAccMultiBrushTupleSetForDynamic(
            int index, com.fenrafen.bcg.sunspot.ad.dto.CompanyGroupProductTupleDto value) {
        value.getClass();
        ensureCoGroupOrAccMultiBrushTupleSetForDynamicIsMutable();
        coGroupOrAccMultiBrushTupleSetForDynamic_.add(index, value);
    }

    private void addCompanyGroupClickEvents(
            int index, com.fenrafen.bcg.sunspot.ad.dto.AdEventDto value) {
        value.getClass();
        ensureCompanyGroupClickEventsIsMutable();
        companyGroupClickEvents_.add(index, value);
    }

    private void addDmpClickEvents(
            int index, com.fenrafen.bcg.sunspot.ad.dto.AdEventDto value) {
        value.getClass();
        ensureDmpClickEventsIsMutable();
        dmpClickEvents_.add(index, value);
    }

    /**
     * Same null check, then make mutable, then insert, applied to the frequency rule list.
     */
    private void addFreqRules(
            int index, com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDto value) {
        value.getClass();
        ensureFreqRulesIsMutable();
        freqRules_.add(index, value);
    }

    private void addLastAds(
            int index, com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDto value) {
        value.getClass();
        ensureLastAdsIsMutable();
        lastAds_.add(index, value);
    }

    private void addLastAdsClick(
            int index, com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDto value) {
        value.getClass();
        ensureLastAdsClickIsMutable();
        lastAdsClick_.add(index, value);
    }

    private void addLastVideos(
            int index, com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDto value) {
        value.getClass();
        ensureLastVideosIsMutable();
        lastVideos_.add(index, value);
    }

    private void addRecentAccountBusinessCategoryTupleSetForFeeds(
            int index, com.fenrafen.bcg.sunspot.ad.dto.AccountBusinessCategoryTupleDto value) {
        value.getClass();
        ensureRecentAccountBusinessCategoryTupleSetForFeedsIsMutable();
        recentAccountBusinessCategoryTupleSetForFeeds_.add(index, value);
    }

    private void addRecentAccountBusinessCategoryTupleSetForVideo(
            int index, com.fenrafen.bcg.sunspot.ad.dto.AccountBusinessCategoryTupleDto value) {
        value.getClass();
        ensureRecentAccountBusinessCategoryTupleSetForVideoIsMutable();
        recentAccountBusinessCategoryTupleSetForVideo_.add(index, value);
    }

    private void addRecentCompanyGroupProductTupleSetForFeeds(
            int index, com.fenrafen.bcg.sunspot.ad.dto.AccountBusinessCategoryTupleDto value) {
        value.getClass();
        ensureRecentCompanyGroupProductTupleSetForFeedsIsMutable();
        recentCompanyGroupProductTupleSetForFeeds_.add(index, value);
    }

    /**
     * Null value throws before the list changes; the index follows the same zero-to-size range as
     * the other add methods.
     */
    private void addResourceList(
            int index, com.fenrafen.bcg.sunspot.ad.dto.LocationResourceDto value) {
        value.getClass();
        ensureResourceListIsMutable();
        resourceList_.add(index, value);
    }

    private void addSearchKeyWords(
            int index, com.fenrafen.bcg.sunspot.ad.dto.StringEventEntryDto value) {
        value.getClass();
        ensureSearchKeyWordsIsMutable();
        searchKeyWords_.add(index, value);
    }

    private void addUserAppInfoList(
            int index, com.fenrafen.bcg.sunspot.ad.dto.UserAppInfoDto value) {
        value.getClass();
        ensureUserAppInfoListIsMutable();
        userAppInfoList_.add(index, value);
    }

    /**
     * Parses the ByteString using the given registry to resolve extension fields.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(ByteString data,
                                                                      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Parses the full byte array; malformed or truncated input raises
     * InvalidProtocolBufferException.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(byte[] data,
                                                                      ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Reads the stream to its end as a single message, so it cannot separate several messages
     * written to one stream.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Parses from an already-positioned CodedInputStream, reading from its current position.
     */
    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static com.fenrafen.bcg.sunspot.ad.dto.AdRequestDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Copies the reset value from the default instance, so a cleared field matches one that was
     * never set.
     */
    private void clearAccTagWeightName() {
        accTagWeightName_ = getDefaultInstance().getAccTagWeightName();
    }

    /**
     * Swaps in a new empty list rather than emptying the old one; the next add to this list has to
     * make it mutable again.
     */
    private void clearAdAccountConversions() {
        adAccountConversions_ = emptyProtobufList();
    }

    /**
     * Numeric fields reset to zero, their unset state.
     */
    private void clearAdMechanismMonitor() {
        adMechanismMonitor_ = 0;
    }

    private void clearAdxPkEnhanceFatcor() {
        adxPkEnhanceFatcor_ = 0;
    }

    private void clearAge() {
        age_ = 0;
    }

    private void clearAgeDemographicStrategyEnum() {
        ageDemographicStrategyEnum_ = getDefaultInstance().getAgeDemographicStrategyEnum();
    }

    /**
     * Replaces the list with the shared empty DoubleList, dropping every probability at once.
     */
    private void clearAgeProbList() {
        ageProbList_ = emptyDoubleList();
    }

    private void clearAid() {
        aid_ = 0L;
    }

    private void clearAndroidCpcCtrThreshold() {
        androidCpcCtrThreshold_ = 0L;
    }

    private void clearAndroidCpcEcpmThreshold() {
        androidCpcEcpmThreshold_ = 0L;
    }

    private void clearAndroidCpmCtrThreshold() {
        androidCpmCtrThreshold_ = 0L;
    }

    private void clearAndroidCpmEcpmThreshold() {
        androidCpmEcpmThreshold_ = 0L;
    }

    private void clearAndroidId() {
        androidId_ = getDefaultInstance().getAndroidId();
    }

    private void clearAndroidInnerCpcCtrThreshold() {
        androidInnerCpcCtrThreshold_ = 0L;
    }

    private void clearAndroidInnerCpcEcpmThreshold() {
        androidInnerCpcEcpmThreshold_ = 0L;
    }

    private void clearAndroidInnerCpmCtrThreshold() {
        androidInnerCpmCtrThreshold_ = 0L;
    }

    private void clearAndroidInnerCpmEcpmThreshold() {
        androidInnerCpmEcpmThreshold_ = 0L;
    }

    private void clearAvDuration() {
        avDuration_ = getDefaultInstance().getAvDuration();
    }

    private void clearAvIsVerticalScreen() {
        avIsVerticalScreen_ = 0;
    }

    private void clearAvNumCoin() {
        avNumCoin_ = 0;
    }

    private void clearAvNumDanmu() {
        avNumDanmu_ = 0;
    }

    private void clearAvNumFav() {
        avNumFav_ = 0;
    }

    private void clearAvNumLike() {
        avNumLike_ = 0;
    }

    private void clearAvNumReply() {
        avNumReply_ = 0;
    }

    private void clearAvNumShare() {
        avNumShare_ = 0;
    }

    private void clearAvOriginal() {
        avOriginal_ = 0;
    }

    private void clearAvPlayDuration() {
        avPlayDuration_ = 0;
    }

    private void clearAvPlayDurationPercent() {
        avPlayDurationPercent_ = 0;
    }

    /**
     * Resets to the shared empty LongList; any earlier reference to the old list is no longer this
     * field.
     */
    private void clearAvoidCompanyGroupIdSet() {
        avoidCompanyGroupIdSet_ = emptyLongList();
    }

    private void clearBangumis() {
        bangumis_ = emptyIntList();
    }

    private void clearBlackListMids() {
        blackListMids_ = emptyLongList();
    }

    private void clearBlackListedMids() {
        blackListedMids_ = emptyLongList();
    }

    /**
     * Restores false, the same value as a newly created instance.
     */
    private void clearBrushDuplicateFilterForNormal() {
        brushDuplicateFilterForNormal_ = false;
    }

    private void clearBrushDuplicateFilterForVip() {
        brushDuplicateFilterForVip_ = false;
    }

    /**
     * Resets build_ to zero, its initial value.
     */
    private void clearBuild() {
        build_ = 0;
    }

    private void clearBusinessGroups() {
        businessGroups_ = emptyIntList();
    }

    /**
     * Takes the default instance's value, the same reset used for the other string fields.
     */
    private void clearBusinessMarkGroup() {
        businessMarkGroup_ = getDefaultInstance().getBusinessMarkGroup();
    }
}
