/*
 * Holds the fields of an ad request as a protocol buffers lite message: dozens of strings,
 * repeated int and long lists, and repeated lists of nested messages. Each field is private and is
 * changed through the private setters beside it. String fields start as "" and take either a
 * String, which is rejected if null, or a ByteString, which is rejected unless it is valid UTF-8
 * and is decoded before it is stored. Each list starts as a shared empty list from the runtime.
 * Its indexed setter first calls the matching ensure...IsMutable method, then overwrites one
 * existing element.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

/**
 * Declared final, with AdRequestDto and AdRequestDto.Builder as the type arguments of
 * GeneratedMessageLite, so the superclass's self-typed methods are bound to this class and its
 * Builder.
 */
public final class AdRequestDto extends
    com.google.protobuf.GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements
    AdRequestDtoOrBuilder {
  /**
   * Starts as "" rather than null. Together with the null check in setRequestId, this keeps the
   * field non-null through these setters, and an empty value reads the same as an unset one.
   */
  private java.lang.String requestId_ = "";
  private void setRequestId(
      java.lang.String value) {
    // getClass() serves only as a null check. A null argument throws NullPointerException here,
    // before the assignment, so requestId_ keeps its previous value.
    value.getClass();
  
    requestId_ = value;
  }
  private void setRequestIdBytes(
      com.google.protobuf.ByteString value) {
    // Throws IllegalArgumentException when the bytes are not well-formed UTF-8, before any
    // assignment. For example, the two bytes C3 A9 pass, while C3 alone fails because its
    // continuation byte is missing.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    // Decodes the bytes to a new String and stores that, so the field holds text rather than the
    // ByteString. For example, setRequestIdBytes(ByteString.copyFromUtf8("abc")) leaves requestId_
    // equal to "abc".
    requestId_ = value.toStringUtf8();
  }

  /**
   * Uses the same pair of setters as requestId_. A call replaces the whole value, and no setter
   * here trims or normalises it, or checks it against a fixed set of request types.
   */
  private java.lang.String requestType_ = "";
  private void setRequestType(
      java.lang.String value) {
    value.getClass();
  
    requestType_ = value;
  }
  private void setRequestTypeBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    requestType_ = value.toStringUtf8();
  }

  /**
   * Any string is accepted. The setters do not parse or validate it as an address, so "" or
   * "not-an-ip" is stored as given.
   */
  private java.lang.String ip_ = "";
  private void setIp(
      java.lang.String value) {
    value.getClass();
  
    ip_ = value;
  }
  private void setIpBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    ip_ = value.toStringUtf8();
  }

  /**
   * Stored as free text; neither setter checks it against a list of regions.
   */
  private java.lang.String province_ = "";
  private void setProvince(
      java.lang.String value) {
    value.getClass();
  
    province_ = value;
  }
  private void setProvinceBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    province_ = value.toStringUtf8();
  }

  private java.lang.String network_ = "";
  private void setNetwork(
      java.lang.String value) {
    value.getClass();
  
    network_ = value;
  }
  private void setNetworkBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    network_ = value.toStringUtf8();
  }

  private java.lang.String mobiApp_ = "";
  private void setMobiApp(
      java.lang.String value) {
    value.getClass();
  
    mobiApp_ = value;
  }
  private void setMobiAppBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    mobiApp_ = value.toStringUtf8();
  }

  /**
   * Like idfa_, mac_ and oaid_ below, this is kept as an opaque string with no length or format
   * check.
   */
  private java.lang.String imei_ = "";
  private void setImei(
      java.lang.String value) {
    value.getClass();
  
    imei_ = value;
  }
  private void setImeiBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    imei_ = value.toStringUtf8();
  }

  private java.lang.String idfa_ = "";
  private void setIdfa(
      java.lang.String value) {
    value.getClass();
  
    idfa_ = value;
  }
  private void setIdfaBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    idfa_ = value.toStringUtf8();
  }

  private java.lang.String mac_ = "";
  private void setMac(
      java.lang.String value) {
    value.getClass();
  
    mac_ = value;
  }
  private void setMacBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    mac_ = value.toStringUtf8();
  }

  private java.lang.String oaid_ = "";
  private void setOaid(
      java.lang.String value) {
    value.getClass();
  
    oaid_ = value;
  }
  private void setOaidBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    oaid_ = value.toStringUtf8();
  }

  private java.lang.String miniGameAppId_ = "";
  private void setMiniGameAppId(
      java.lang.String value) {
    value.getClass();
  
    miniGameAppId_ = value;
  }
  private void setMiniGameAppIdBytes(
      com.google.protobuf.ByteString value) {
    // Validation happens before the field is touched, so a failed call leaves miniGameAppId_ as it
    // was. The same order holds in every Bytes setter of this class.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    miniGameAppId_ = value.toStringUtf8();
  }

  /**
   * Coordinates are kept as strings, not numbers. Nothing here parses them or checks a range, so
   * "200" or "abc" is stored unchanged.
   */
  private java.lang.String lon_ = "";
  private void setLon(
      java.lang.String value) {
    value.getClass();
  
    lon_ = value;
  }
  private void setLonBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    lon_ = value.toStringUtf8();
  }

  /**
   * Paired with lon_ only by name. The two are set independently, so one can be filled while the
   * other stays "".
   */
  private java.lang.String lat_ = "";
  private void setLat(
      java.lang.String value) {
    value.getClass();
  
    lat_ = value;
  }
  private void setLatBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    lat_ = value.toStringUtf8();
  }

  private java.lang.String model_ = "";
  private void setModel(
      java.lang.String value) {
    value.getClass();
  
    model_ = value;
  }
  private void setModelBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    model_ = value.toStringUtf8();
  }

  /**
   * Set independently of model_; nothing in these setters ties a version string to a model.
   */
  private java.lang.String osV_ = "";
  private void setOsV(
      java.lang.String value) {
    value.getClass();
  
    osV_ = value;
  }
  private void setOsVBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    osV_ = value.toStringUtf8();
  }

  /**
   * Separate from from_ below. Each has its own setters, and setting one does not change the
   * other.
   */
  private java.lang.String fromSpmid_ = "";
  private void setFromSpmid(
      java.lang.String value) {
    value.getClass();
  
    fromSpmid_ = value;
  }
  private void setFromSpmidBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    fromSpmid_ = value.toStringUtf8();
  }

  private java.lang.String from_ = "";
  private void setFrom(
      java.lang.String value) {
    value.getClass();
  
    from_ = value;
  }
  private void setFromBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    from_ = value.toStringUtf8();
  }

  /**
   * Repeated int field held as a primitive IntList, which avoids boxed Integers. emptyIntList()
   * returns the runtime's shared immutable empty list, so the field must be swapped for a mutable
   * list before any write.
   */
  private com.google.protobuf.Internal.IntList preferTagIds_ = emptyIntList();
  private void setPreferTagIds(
      int index, int value) {
    // Must run before setInt, because writing to the shared empty list would throw
    // UnsupportedOperationException.
    ensurePreferTagIdsIsMutable();
    // setInt overwrites an existing slot and does not grow the list, so index must be between 0
    // and size minus one. For example, setPreferTagIds(1, 7) turns [4, 5, 6] into [4, 7, 6].
    preferTagIds_.setInt(index, value);
  }
  /**
   * Kept apart from preferTagIds_. The two lists have separate storage and separate ensure calls,
   * so writing one leaves the other unchanged.
   */
  private com.google.protobuf.Internal.IntList expPreferTagIds_ = emptyIntList();
  private void setExpPreferTagIds(
      int index, int value) {
    ensureExpPreferTagIdsIsMutable();
    expPreferTagIds_.setInt(index, value);
  }
  /**
   * One of four group lists (regular, package, extend, other) with the same int element type.
   * Nothing here checks that an id appears in only one of them.
   */
  private com.google.protobuf.Internal.IntList regularGroups_ = emptyIntList();
  private void setRegularGroups(
      int index, int value) {
    ensureRegularGroupsIsMutable();
    regularGroups_.setInt(index, value);
  }
  private com.google.protobuf.Internal.IntList packageGroups_ = emptyIntList();
  private void setPackageGroups(
      int index, int value) {
    ensurePackageGroupsIsMutable();
    packageGroups_.setInt(index, value);
  }
  private com.google.protobuf.Internal.IntList extendGroups_ = emptyIntList();
  private void setExtendGroups(
      int index, int value) {
    ensureExtendGroupsIsMutable();
    extendGroups_.setInt(index, value);
  }
  private com.google.protobuf.Internal.IntList otherGroups_ = emptyIntList();
  private void setOtherGroups(
      int index, int value) {
    ensureOtherGroupsIsMutable();
    otherGroups_.setInt(index, value);
  }
  /**
   * Holds long elements, so values beyond the int range fit here, unlike in the IntList fields
   * above.
   */
  private com.google.protobuf.Internal.LongList followList_ = emptyLongList();
  private void setFollowList(
      int index, long value) {
    ensureFollowListIsMutable();
    followList_.setLong(index, value);
  }
  /**
   * The name is used as it stands. Its setter follows the same ensure-then-setLong order as
   * followList_.
   */
  private com.google.protobuf.Internal.LongList persoanlFlyShieldList_ = emptyLongList();
  private void setPersoanlFlyShieldList(
      int index, long value) {
    ensurePersoanlFlyShieldListIsMutable();
    persoanlFlyShieldList_.setLong(index, value);
  }
  private com.google.protobuf.Internal.IntList preferStypeIds_ = emptyIntList();
  private void setPreferStypeIds(
      int index, int value) {
    ensurePreferStypeIdsIsMutable();
    preferStypeIds_.setInt(index, value);
  }
  /**
   * Repeated nested-message field of LongEventEntryDto. Like the other ProtobufList fields, it
   * starts as the runtime's shared empty list.
   */
  private com.google.protobuf.Internal.ProtobufList<LongEventEntryDto> lastVideos_ = emptyProtobufList();
  private void setLastVideos(
      int index, LongEventEntryDto value) {
    // The null check comes before the ensure call, so a null element is rejected before any
    // mutable copy of the list is made. As a result, this setter cannot put a null into the list.
    value.getClass();
  ensureLastVideosIsMutable();
    // set replaces the element at index and returns the old one, which is discarded here; the
    // index must already exist.
    lastVideos_.set(index, value);
  }
  private com.google.protobuf.Internal.ProtobufList<LongEventEntryDto> lastAdsClick_ = emptyProtobufList();
  private void setLastAdsClick(
      int index, LongEventEntryDto value) {
    value.getClass();
  ensureLastAdsClickIsMutable();
    lastAdsClick_.set(index, value);
  }
  private com.google.protobuf.Internal.IntList dmpContentTags_ = emptyIntList();
  private void setDmpContentTags(
      int index, int value) {
    ensureDmpContentTagsIsMutable();
    dmpContentTags_.setInt(index, value);
  }
  /**
   * Holds AdEventDto messages, a different element type from the LongEventEntryDto lists, so its
   * setter does not accept their entries.
   */
  private com.google.protobuf.Internal.ProtobufList<AdEventDto> dmpClickEvents_ = emptyProtobufList();
  private void setDmpClickEvents(
      int index, AdEventDto value) {
    value.getClass();
  ensureDmpClickEventsIsMutable();
    dmpClickEvents_.set(index, value);
  }
  private com.google.protobuf.Internal.IntList dmpFollowUps_ = emptyIntList();
  private void setDmpFollowUps(
      int index, int value) {
    ensureDmpFollowUpsIsMutable();
    dmpFollowUps_.setInt(index, value);
  }
  /**
   * A separate list from dmpFollowUps_. Nothing here keeps the two lists' sizes or positions
   * aligned.
   */
  private com.google.protobuf.Internal.IntList dmpFollowUpCategories_ = emptyIntList();
  private void setDmpFollowUpCategories(
      int index, int value) {
    ensureDmpFollowUpCategoriesIsMutable();
    dmpFollowUpCategories_.setInt(index, value);
  }
  private com.google.protobuf.Internal.LongList recentUnitIds_ = emptyLongList();
  private void setRecentUnitIds(
      int index, long value) {
    ensureRecentUnitIdsIsMutable();
    recentUnitIds_.setLong(index, value);
  }
  /**
   * Despite the Set in its name, this is a LongList: duplicates and order are kept as written. For
   * example, setFeedsUnitIdSet(0, x) may store a value already present elsewhere in the list.
   */
  private com.google.protobuf.Internal.LongList feedsUnitIdSet_ = emptyLongList();
  private void setFeedsUnitIdSet(
      int index, long value) {
    ensureFeedsUnitIdSetIsMutable();
    feedsUnitIdSet_.setLong(index, value);
  }
  /**
   * A third LongEventEntryDto list beside lastVideos_ and lastAdsClick_, with its own storage and
   * its own ensure call.
   */
  private com.google.protobuf.Internal.ProtobufList<LongEventEntryDto> lastAds_ = emptyProtobufList();
  private void setLastAds(
      int index, LongEventEntryDto value) {
    value.getClass();
  ensureLastAdsIsMutable();
    lastAds_.set(index, value);
  }
  /**
   * Holds AccountBusinessCategoryTupleDto elements. Like the other Set-named fields, it keeps
   * duplicates, since no uniqueness check is made here.
   */
  private com.google.protobuf.Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentAccountBusinessCategoryTupleSetForFeeds_ = emptyProtobufList();
  private void setRecentAccountBusinessCategoryTupleSetForFeeds(
      int index, AccountBusinessCategoryTupleDto value) {
    value.getClass();
  ensureRecentAccountBusinessCategoryTupleSetForFeedsIsMutable();
    recentAccountBusinessCategoryTupleSetForFeeds_.set(index, value);
  }
  private com.google.protobuf.Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentAccountBusinessCategoryTupleSetForVideo_ = emptyProtobufList();
  private void setRecentAccountBusinessCategoryTupleSetForVideo(
      int index, AccountBusinessCategoryTupleDto value) {
    value.getClass();
  ensureRecentAccountBusinessCategoryTupleSetForVideoIsMutable();
    recentAccountBusinessCategoryTupleSetForVideo_.set(index, value);
  }
  /**
   * Uses the same element type, AccountBusinessCategoryTupleDto, as the two lists above, so its
   * setter accepts the same kind of tuple.
   */
  private com.google.protobuf.Internal.ProtobufList<AccountBusinessCategoryTupleDto> recentCompanyGroupProductTupleSetForFeeds_ = emptyProtobufList();
  private void setRecentCompanyGroupProductTupleSetForFeeds(
      int index, AccountBusinessCategoryTupleDto value) {
    value.getClass();
  ensureRecentCompanyGroupProductTupleSetForFeedsIsMutable();
    recentCompanyGroupProductTupleSetForFeeds_.set(index, value);
  }
  /**
   * From here on, the string fields are mostly strategy, table and experiment names. They follow
   * the requestId_ setter rules and have no link to one another in this class.
   */
  private java.lang.String experimentName_ = "";
  private void setExperimentName(
      java.lang.String value) {
    value.getClass();
  
    experimentName_ = value;
  }
  private void setExperimentNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    experimentName_ = value.toStringUtf8();
  }

  private java.lang.String pcvrStrategy_ = "";
  private void setPcvrStrategy(
      java.lang.String value) {
    value.getClass();
  
    pcvrStrategy_ = value;
  }
  private void setPcvrStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pcvrStrategy_ = value.toStringUtf8();
  }

  /**
   * Set separately from pcvrStrategy_; nothing here requires both fields to be filled together.
   */
  private java.lang.String pcvrTable_ = "";
  private void setPcvrTable(
      java.lang.String value) {
    value.getClass();
  
    pcvrTable_ = value;
  }
  private void setPcvrTableBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pcvrTable_ = value.toStringUtf8();
  }

  /**
   * Entries are ints. setDisabledSources can replace an entry by index but cannot remove one or
   * add one past the current size.
   */
  private com.google.protobuf.Internal.IntList disabledSources_ = emptyIntList();
  private void setDisabledSources(
      int index, int value) {
    ensureDisabledSourcesIsMutable();
    disabledSources_.setInt(index, value);
  }
  private java.lang.String pctrStrategy_ = "";
  private void setPctrStrategy(
      java.lang.String value) {
    value.getClass();
  
    pctrStrategy_ = value;
  }
  private void setPctrStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pctrStrategy_ = value.toStringUtf8();
  }

  private java.lang.String pctrFlyStrategy_ = "";
  private void setPctrFlyStrategy(
      java.lang.String value) {
    value.getClass();
  
    pctrFlyStrategy_ = value;
  }
  private void setPctrFlyStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pctrFlyStrategy_ = value.toStringUtf8();
  }

  private java.lang.String playpagePctrStrategy_ = "";
  private void setPlaypagePctrStrategy(
      java.lang.String value) {
    value.getClass();
  
    playpagePctrStrategy_ = value;
  }
  private void setPlaypagePctrStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    playpagePctrStrategy_ = value.toStringUtf8();
  }

  /**
   * Despite the Enum in its name, this is a plain string: its setters accept any text and do no
   * enum lookup or check.
   */
  private java.lang.String genderDemographicStrategyEnum_ = "";
  private void setGenderDemographicStrategyEnum(
      java.lang.String value) {
    value.getClass();
  
    genderDemographicStrategyEnum_ = value;
  }
  private void setGenderDemographicStrategyEnumBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    genderDemographicStrategyEnum_ = value.toStringUtf8();
  }

  private java.lang.String playpagePcvrTable_ = "";
  private void setPlaypagePcvrTable(
      java.lang.String value) {
    value.getClass();
  
    playpagePcvrTable_ = value;
  }
  private void setPlaypagePcvrTableBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    playpagePcvrTable_ = value.toStringUtf8();
  }

  private java.lang.String dynamicFrom_ = "";
  private void setDynamicFrom(
      java.lang.String value) {
    value.getClass();
  
    dynamicFrom_ = value;
  }
  private void setDynamicFromBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    dynamicFrom_ = value.toStringUtf8();
  }

  private java.lang.String personalUpFeatureWeightExpName_ = "";
  private void setPersonalUpFeatureWeightExpName(
      java.lang.String value) {
    value.getClass();
  
    personalUpFeatureWeightExpName_ = value;
  }
  private void setPersonalUpFeatureWeightExpNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    personalUpFeatureWeightExpName_ = value.toStringUtf8();
  }

  private java.lang.String outerBeatInnerExpName_ = "";
  private void setOuterBeatInnerExpName(
      java.lang.String value) {
    value.getClass();
  
    outerBeatInnerExpName_ = value;
  }
  private void setOuterBeatInnerExpNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    outerBeatInnerExpName_ = value.toStringUtf8();
  }

  private java.lang.String personUpDynamicThresholdExpKey_ = "";
  private void setPersonUpDynamicThresholdExpKey(
      java.lang.String value) {
    value.getClass();
  
    personUpDynamicThresholdExpKey_ = value;
  }
  private void setPersonUpDynamicThresholdExpKeyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    personUpDynamicThresholdExpKey_ = value.toStringUtf8();
  }

  /**
   * Replaced as a whole on each call. A later setPricingStrategyName overwrites the earlier value,
   * with no merge.
   */
  private java.lang.String pricingStrategyName_ = "";
  private void setPricingStrategyName(
      java.lang.String value) {
    value.getClass();
  
    pricingStrategyName_ = value;
  }
  private void setPricingStrategyNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pricingStrategyName_ = value.toStringUtf8();
  }

  private java.lang.String playpageRecallStrategy_ = "";
  private void setPlaypageRecallStrategy(
      java.lang.String value) {
    value.getClass();
  
    playpageRecallStrategy_ = value;
  }
  private void setPlaypageRecallStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    playpageRecallStrategy_ = value.toStringUtf8();
  }

  private java.lang.String feedRecallStrategy_ = "";
  private void setFeedRecallStrategy(
      java.lang.String value) {
    value.getClass();
  
    feedRecallStrategy_ = value;
  }
  private void setFeedRecallStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    feedRecallStrategy_ = value.toStringUtf8();
  }

  private java.lang.String dynamicFlyExpName_ = "";
  private void setDynamicFlyExpName(
      java.lang.String value) {
    value.getClass();
  
    dynamicFlyExpName_ = value;
  }
  private void setDynamicFlyExpNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    dynamicFlyExpName_ = value.toStringUtf8();
  }

  private java.lang.String dynamicTitleTableName_ = "";
  private void setDynamicTitleTableName(
      java.lang.String value) {
    value.getClass();
  
    dynamicTitleTableName_ = value;
  }
  private void setDynamicTitleTableNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    dynamicTitleTableName_ = value.toStringUtf8();
  }

  private java.lang.String dynamicImgTableName_ = "";
  private void setDynamicImgTableName(
      java.lang.String value) {
    value.getClass();
  
    dynamicImgTableName_ = value;
  }
  private void setDynamicImgTableNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    dynamicImgTableName_ = value.toStringUtf8();
  }

  /**
   * Stored as given; the setters do not check that the key refers to any existing configuration.
   */
  private java.lang.String flyCpaConfigKey_ = "";
  private void setFlyCpaConfigKey(
      java.lang.String value) {
    value.getClass();
  
    flyCpaConfigKey_ = value;
  }
  private void setFlyCpaConfigKeyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    flyCpaConfigKey_ = value.toStringUtf8();
  }

  private java.lang.String pcvrFlyStrategy_ = "";
  private void setPcvrFlyStrategy(
      java.lang.String value) {
    value.getClass();
  
    pcvrFlyStrategy_ = value;
  }
  private void setPcvrFlyStrategyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pcvrFlyStrategy_ = value.toStringUtf8();
  }

  private java.lang.String performanceExpName_ = "";
  private void setPerformanceExpName(
      java.lang.String value) {
    value.getClass();
  
    performanceExpName_ = value;
  }
  private void setPerformanceExpNameBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    performanceExpName_ = value.toStringUtf8();
  }

  /**
   * Held as a string, unlike the LongList id fields above, so leading zeros or non-digit
   * characters are kept exactly.
   */
  private java.lang.String gameId_ = "";
  private void setGameId(
      java.lang.String value) {
    value.getClass();
  
    gameId_ = value;
  }
  private void setGameIdBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    gameId_ = value.toStringUtf8();
  }

  private java.lang.String powderRisingExpKey_ = "";
  private void setPowderRisingExpKey(
      java.lang.String value) {
    value.getClass();
  
    powderRisingExpKey_ = value;
  }
  private void setPowderRisingExpKeyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    powderRisingExpKey_ = value.toStringUtf8();
  }

  /**
   * Repeated FreqRuleDto messages. setFreqRules null-checks the rule, ensures the list is mutable,
   * then overwrites slot index, so it cannot add a rule past the current size.
   */
  private com.google.protobuf.Internal.ProtobufList<FreqRuleDto> freqRules_ = emptyProtobufList();
  private void setFreqRules(
      int index, FreqRuleDto value) {
    value.getClass();
  ensureFreqRulesIsMutable();
    freqRules_.set(index, value);
  }
  private java.lang.String pcvrThresholdExpKey_ = "";
  private void setPcvrThresholdExpKey(
      java.lang.String value) {
    value.getClass();
  
    pcvrThresholdExpKey_ = value;
  }
  private void setPcvrThresholdExpKeyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    pcvrThresholdExpKey_ = value.toStringUtf8();
  }

  /**
   * Like pcvrThresholdExpKey_ above, this keeps "" until a setter runs, so an empty key looks the
   * same as one that was never set.
   */
  private java.lang.String dmpExpKey_ = "";
  private void setDmpExpKey(
      java.lang.String value) {
    value.getClass();
  
    dmpExpKey_ = value;
  }
  private void setDmpExpKeyBytes(
      com.google.protobuf.ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    dmpExpKey_ = value.toStringUtf8();
  }

}
