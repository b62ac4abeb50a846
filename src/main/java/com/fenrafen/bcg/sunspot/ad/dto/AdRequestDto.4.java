/*
 * Holds the fields of an ad request as a protobuf-lite message. The fields are scalar strings that
 * default to empty, plus repeated int, long, string and message lists. Private setters either
 * replace a scalar outright or overwrite one existing list element in place. List setters first
 * call the matching ensure method, because each list starts as the library's shared empty list.
 * String setters reject null through getClass(), while each Bytes variant decodes a ByteString
 * after a UTF-8 check; the contains methods do key lookups on maps reached through internalGet
 * accessors after rejecting a null key.
 */
package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class AdRequestDto extends GeneratedMessageLite<AdRequestDto, AdRequestDto.Builder> implements AdRequestDtoOrBuilder {
  /**
   * Scalar strings start empty rather than null, and the shown setters keep them non-null by
   * refusing null input.
   */
  private String sid_ = "";
  /**
   * Repeated fields start as the library's shared immutable empty list, so a mutable list must
   * replace it before any element write.
   */
  private Internal.ProtobufList<LocationResourceDto> resourceList_ = emptyProtobufList();
  private String screenSize_ = "";
  private String vendor_ = "";
  private String ua_ = "";
  private String uaSys_ = "";
  private String uaWeb_ = "";
  private String spmid_ = "";
  private Internal.IntList vctags_ = emptyIntList();
  private Internal.ProtobufList<UserAppInfoDto> userAppInfoList_ = emptyProtobufList();
  private Internal.ProtobufList<String> unitConversions_ = emptyProtobufList();
  private Internal.IntList subscribeTags_ = emptyIntList();
  private Internal.ProtobufList<StringEventEntryDto> searchKeyWords_ = emptyProtobufList();
  private Internal.LongList sensitiveCategoryIds_ = emptyLongList();
  private Internal.LongList sensitiveCompanyIds_ = emptyLongList();
  private Internal.LongList styleAbilityEnumIds_ = emptyLongList();
  private Internal.LongList sensitiveCreativeTagIds_ = emptyLongList();
  private Internal.LongList videoAvoidUnitIdSet_ = emptyLongList();
  private Internal.ProtobufList<String> styleAbilityBrush_ = emptyProtobufList();
  private Internal.LongList sensitiveAccountIds_ = emptyLongList();

  private void setSid(
          String value) {
    // getClass() serves as a null check: a null value throws NullPointerException before the
    // assignment, so sid_ keeps its previous value.
    value.getClass();
    sid_ = value;
  }

  private void setSidBytes(
          ByteString value) {
    // Bytes that are not valid UTF-8 throw IllegalArgumentException before decoding, so the field
    // is only set from text that decodes cleanly.
    AbstractMessageLite.checkByteStringIsUtf8(value);
    sid_ = value.toStringUtf8();
  }

  private void setResourceList(
          int index, LocationResourceDto value) {
    value.getClass();
    // The ensure call must come before set, since writing into the shared empty default would
    // fail. set only replaces an existing element, so index must lie in 0..size-1; on a
    // two-element list, index 2 throws IndexOutOfBoundsException.
    ensureResourceListIsMutable();
    resourceList_.set(index, value);
  }

  private void setScreenSize(
          String value) {
    value.getClass();
    screenSize_ = value;
  }

  private void setScreenSizeBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    screenSize_ = value.toStringUtf8();
  }

  private void setSearchKeyWords(
          int index, StringEventEntryDto value) {
    value.getClass();
    ensureSearchKeyWordsIsMutable();
    searchKeyWords_.set(index, value);
  }

  private void setSensitiveAccountIds(
          int index, long value) {
    ensureSensitiveAccountIdsIsMutable();
    // setLong stores a primitive long without boxing; as with the object lists, the index must
    // already exist.
    sensitiveAccountIds_.setLong(index, value);
  }

  private void setSensitiveCategoryIds(
          int index, long value) {
    ensureSensitiveCategoryIdsIsMutable();
    sensitiveCategoryIds_.setLong(index, value);
  }

  private void setSensitiveCompanyIds(
          int index, long value) {
    ensureSensitiveCompanyIdsIsMutable();
    sensitiveCompanyIds_.setLong(index, value);
  }

  private void setSensitiveCreativeTagIds(
          int index, long value) {
    ensureSensitiveCreativeTagIdsIsMutable();
    sensitiveCreativeTagIds_.setLong(index, value);
  }

  private void setSpmid(
          String value) {
    value.getClass();
    spmid_ = value;
  }

  private void setSpmidBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    spmid_ = value.toStringUtf8();
  }

  private void setStyleAbilityBrush(
          int index, String value) {
    value.getClass();
    ensureStyleAbilityBrushIsMutable();
    styleAbilityBrush_.set(index, value);
  }

  private void setStyleAbilityEnumIds(
          int index, long value) {
    ensureStyleAbilityEnumIdsIsMutable();
    styleAbilityEnumIds_.setLong(index, value);
  }

  private void setSubscribeTags(
          int index, int value) {
    ensureSubscribeTagsIsMutable();
    // setInt stores a primitive int into an existing slot; it cannot grow the list, so an index
    // equal to the size fails.
    subscribeTags_.setInt(index, value);
  }

  private void setUa(
          String value) {
    value.getClass();
    ua_ = value;
  }

  private void setUaBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    ua_ = value.toStringUtf8();
  }

  private void setUaSys(
          String value) {
    value.getClass();
    uaSys_ = value;
  }

  private void setUaSysBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    uaSys_ = value.toStringUtf8();
  }

  private void setUaWeb(
          String value) {
    value.getClass();
    uaWeb_ = value;
  }

  private void setUaWebBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    uaWeb_ = value.toStringUtf8();
  }

  private void setUnitConversions(
          int index, String value) {
    value.getClass();
    // String elements get the same null check as the scalar strings, so this path never puts null
    // into the list.
    ensureUnitConversionsIsMutable();
    unitConversions_.set(index, value);
  }

  private void setUserAppInfoList(
          int index, UserAppInfoDto value) {
    value.getClass();
    ensureUserAppInfoListIsMutable();
    userAppInfoList_.set(index, value);
  }

  private void setVctags(
          int index, int value) {
    ensureVctagsIsMutable();
    vctags_.setInt(index, value);
  }

  private void setVendor(
          String value) {
    value.getClass();
    vendor_ = value;
  }

  private void setVendorBytes(
          ByteString value) {
    AbstractMessageLite.checkByteStringIsUtf8(value);
    vendor_ = value.toStringUtf8();
  }

  private void setVideoAvoidUnitIdSet(
          int index, long value) {
    ensureVideoAvoidUnitIdSetIsMutable();
    videoAvoidUnitIdSet_.setLong(index, value);
  }

  @Override
  public boolean containsFeedsTypeLatestSingleFrequencyTargets(
          String key) {
    // A null key throws NullPointerException here, before the map lookup runs, so all contains
    // methods fail the same way on null.
    key.getClass();
    return internalGetFeedsTypeLatestSingleFrequencyTargets().containsKey(key);
  }

  @Override
  public boolean containsNamedFrequencyCellShowCounts(
          String key) {
    key.getClass();
    return internalGetNamedFrequencyCellShowCounts().containsKey(key);
  }

  @Override
  public boolean containsNamedLastestCells(
          String key) {
    key.getClass();
    return internalGetNamedLastestCells().containsKey(key);
  }

  @Override
  public boolean containsPowderRisingC(
          String key) {
    key.getClass();
    return internalGetPowderRisingC().containsKey(key);
  }

  @Override
  public boolean containsStyleAbilityCooling(
          String key) {
    key.getClass();
    return internalGetStyleAbilityCooling().containsKey(key);
  }

  @Override
  public boolean containsTypeLastestSingleCoolings(
          String key) {
    key.getClass();
    return internalGetTypeLastestSingleCoolings().containsKey(key);
  }

  @Override
  public boolean containsTypedNamedFrequencyCells(
          String key) {
    key.getClass();
    // This only reads: the map returned by the internalGet accessor is queried, not modified.
    return internalGetTypedNamedFrequencyCells().containsKey(key);
  }
}
