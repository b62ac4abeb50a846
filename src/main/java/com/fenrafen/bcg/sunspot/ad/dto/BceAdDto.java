package com.fenrafen.bcg.sunspot.ad.dto;

import java.util.Map;

public final class BceAdDto extends
        com.google.protobuf.GeneratedMessageLite<
                BceAdDto, BceAdDto.Builder> implements
        BceAdDtoOrBuilder {
    private BceAdDto() {
        adType_ = "";
        namedLatestIdsJsonString_ = "";
        freqUpdates_ = emptyProtobufList();
    }
    public static final int CM_MARK_FIELD_NUMBER = 1;
    private int cmMark_;
    @Override
    public int getCmMark() {
        return cmMark_;
    }
    private void setCmMark(int value) {

        cmMark_ = value;
    }
    private void clearCmMark() {

        cmMark_ = 0;
    }

    public static final int IS_AD_FIELD_NUMBER = 2;
    private boolean isAd_;
    @Override
    public boolean getIsAd() {
        return isAd_;
    }
    private void setIsAd(boolean value) {

        isAd_ = value;
    }
    private void clearIsAd() {

        isAd_ = false;
    }

    public static final int AD_TYPE_FIELD_NUMBER = 3;
    private java.lang.String adType_;
    @Override
    public java.lang.String getAdType() {
        return adType_;
    }
    @Override
    public com.google.protobuf.ByteString
    getAdTypeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(adType_);
    }
    private void setAdType(
            java.lang.String value) {
        value.getClass();
        
        adType_ = value;
    }
    private void clearAdType() {
        
        adType_ = getDefaultInstance().getAdType();
    }
    private void setAdTypeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        adType_ = value.toStringUtf8();
        
    }

    public static final int CREATIVE_ID_FIELD_NUMBER = 4;
    private long creativeId_;
    @Override
    public long getCreativeId() {
        return creativeId_;
    }
    private void setCreativeId(long value) {

        creativeId_ = value;
    }
    private void clearCreativeId() {

        creativeId_ = 0L;
    }

    public static final int UNIT_ID_FIELD_NUMBER = 5;
    private long unitId_;
    @Override
    public long getUnitId() {
        return unitId_;
    }
    private void setUnitId(long value) {

        unitId_ = value;
    }
    private void clearUnitId() {

        unitId_ = 0L;
    }

    public static final int PLAN_ID_FIELD_NUMBER = 6;
    private long planId_;
    @Override
    public long getPlanId() {
        return planId_;
    }
    private void setPlanId(long value) {

        planId_ = value;
    }
    private void clearPlanId() {

        planId_ = 0L;
    }

    public static final int ACCOUNT_ID_FIELD_NUMBER = 7;
    private long accountId_;
    @Override
    public long getAccountId() {
        return accountId_;
    }
    private void setAccountId(long value) {

        accountId_ = value;
    }
    private void clearAccountId() {

        accountId_ = 0L;
    }

    public static final int COMPANY_GROUP_ID_FIELD_NUMBER = 8;
    private long companyGroupId_;
    @Override
    public long getCompanyGroupId() {
        return companyGroupId_;
    }
    private void setCompanyGroupId(long value) {

        companyGroupId_ = value;
    }
    private void clearCompanyGroupId() {

        companyGroupId_ = 0L;
    }

    public static final int ORDER_ID_FIELD_NUMBER = 9;
    private long orderId_;
    @Override
    public long getOrderId() {
        return orderId_;
    }
    private void setOrderId(long value) {

        orderId_ = value;
    }
    private void clearOrderId() {

        orderId_ = 0L;
    }

    public static final int SCHEDULE_ID_FIELD_NUMBER = 10;
    private long scheduleId_;
    @Override
    public long getScheduleId() {
        return scheduleId_;
    }
    private void setScheduleId(long value) {

        scheduleId_ = value;
    }
    private void clearScheduleId() {

        scheduleId_ = 0L;
    }

    public static final int FREQUENCY_UNIT_FIELD_NUMBER = 11;
    private int frequencyUnit_;
    @Override
    public int getFrequencyUnit() {
        return frequencyUnit_;
    }
    private void setFrequencyUnit(int value) {

        frequencyUnit_ = value;
    }
    private void clearFrequencyUnit() {

        frequencyUnit_ = 0;
    }

    public static final int FREQUENCY_LIMIT_FIELD_NUMBER = 12;
    private int frequencyLimit_;
    @Override
    public int getFrequencyLimit() {
        return frequencyLimit_;
    }
    private void setFrequencyLimit(int value) {

        frequencyLimit_ = value;
    }
    private void clearFrequencyLimit() {

        frequencyLimit_ = 0;
    }

    public static final int STYLE_ABILITY_FIELD_NUMBER = 13;
    private int styleAbility_;
    @Override
    public int getStyleAbility() {
        return styleAbility_;
    }
    private void setStyleAbility(int value) {

        styleAbility_ = value;
    }
    private void clearStyleAbility() {

        styleAbility_ = 0;
    }

    public static final int CARD_TYPE_FIELD_NUMBER = 14;
    private int cardType_;
    @Override
    public int getCardType() {
        return cardType_;
    }
    private void setCardType(int value) {

        cardType_ = value;
    }
    private void clearCardType() {

        cardType_ = 0;
    }

    public static final int FIRST_BUSINESS_CATEGORY_ID_FIELD_NUMBER = 15;
    private int firstBusinessCategoryId_;
    @Override
    public int getFirstBusinessCategoryId() {
        return firstBusinessCategoryId_;
    }
    private void setFirstBusinessCategoryId(int value) {

        firstBusinessCategoryId_ = value;
    }
    private void clearFirstBusinessCategoryId() {

        firstBusinessCategoryId_ = 0;
    }

    public static final int SECOND_BUSINESS_CATEGORY_ID_FIELD_NUMBER = 16;
    private int secondBusinessCategoryId_;
    @Override
    public int getSecondBusinessCategoryId() {
        return secondBusinessCategoryId_;
    }
    private void setSecondBusinessCategoryId(int value) {

        secondBusinessCategoryId_ = value;
    }
    private void clearSecondBusinessCategoryId() {

        secondBusinessCategoryId_ = 0;
    }

    public static final int THIRD_BUSINESS_CATEGORY_ID_FIELD_NUMBER = 17;
    private int thirdBusinessCategoryId_;
    @Override
    public int getThirdBusinessCategoryId() {
        return thirdBusinessCategoryId_;
    }
    private void setThirdBusinessCategoryId(int value) {

        thirdBusinessCategoryId_ = value;
    }
    private void clearThirdBusinessCategoryId() {

        thirdBusinessCategoryId_ = 0;
    }

    public static final int NAMED_FREQUENCY_CELLS_FIELD_NUMBER = 18;
    private StringFrequencyCellMap namedFrequencyCells_;
    @Override
    public boolean hasNamedFrequencyCells() {
        return namedFrequencyCells_ != null;
    }
    @Override
    public StringFrequencyCellMap getNamedFrequencyCells() {
        return namedFrequencyCells_ == null ? StringFrequencyCellMap.getDefaultInstance() : namedFrequencyCells_;
    }
    private void setNamedFrequencyCells(StringFrequencyCellMap value) {
        value.getClass();
        namedFrequencyCells_ = value;

    }
    private void mergeNamedFrequencyCells(StringFrequencyCellMap value) {
        value.getClass();
        if (namedFrequencyCells_ != null &&
                namedFrequencyCells_ != StringFrequencyCellMap.getDefaultInstance()) {
            namedFrequencyCells_ =
                    StringFrequencyCellMap.newBuilder(namedFrequencyCells_).mergeFrom(value).buildPartial();
        } else {
            namedFrequencyCells_ = value;

        }
    }
    private void clearNamedFrequencyCells() {  namedFrequencyCells_ = null;

    }

    public static final int NAMED_LATEST_IDS_JSON_STRING_FIELD_NUMBER = 19;
    private java.lang.String namedLatestIdsJsonString_;
    @Override
    public java.lang.String getNamedLatestIdsJsonString() {
        return namedLatestIdsJsonString_;
    }
    @Override
    public com.google.protobuf.ByteString
    getNamedLatestIdsJsonStringBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(namedLatestIdsJsonString_);
    }
    private void setNamedLatestIdsJsonString(
            java.lang.String value) {
        value.getClass();
        
        namedLatestIdsJsonString_ = value;
    }
    private void clearNamedLatestIdsJsonString() {
        
        namedLatestIdsJsonString_ = getDefaultInstance().getNamedLatestIdsJsonString();
    }
    private void setNamedLatestIdsJsonStringBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        namedLatestIdsJsonString_ = value.toStringUtf8();
        
    }

    public static final int TYPED_NAMED_FREQUENCY_CELLS_FIELD_NUMBER = 20;
    private static final class TypedNamedFrequencyCellsDefaultEntryHolder {
        static final com.google.protobuf.MapEntryLite<
                java.lang.String, StringFrequencyCellMap> defaultEntry =
                com.google.protobuf.MapEntryLite
                        .<java.lang.String, StringFrequencyCellMap>newDefaultInstance(
                                com.google.protobuf.WireFormat.FieldType.STRING,
                                "",
                                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                                StringFrequencyCellMap.getDefaultInstance());
    }
    @SuppressWarnings("serial")
    private com.google.protobuf.MapFieldLite<
            java.lang.String, StringFrequencyCellMap> typedNamedFrequencyCells_ =
            com.google.protobuf.MapFieldLite.emptyMapField();
    private com.google.protobuf.MapFieldLite<java.lang.String, StringFrequencyCellMap>
    internalGetTypedNamedFrequencyCells() {
        return typedNamedFrequencyCells_;
    }
    private com.google.protobuf.MapFieldLite<java.lang.String, StringFrequencyCellMap>
    internalGetMutableTypedNamedFrequencyCells() {
        if (!typedNamedFrequencyCells_.isMutable()) {
            typedNamedFrequencyCells_ = typedNamedFrequencyCells_.mutableCopy();
        }
        return typedNamedFrequencyCells_;
    }
    public int getTypedNamedFrequencyCellsCount() {
        return internalGetTypedNamedFrequencyCells().size();
    }
    @Override
    public boolean containsTypedNamedFrequencyCells(
            java.lang.String key) {
        key.getClass();
        return internalGetTypedNamedFrequencyCells().containsKey(key);
    }
    /**
     * Use {@link #getTypedNamedFrequencyCellsMap()} instead.
     */
    @Override
    @Deprecated
    public java.util.Map<java.lang.String, StringFrequencyCellMap> getTypedNamedFrequencyCells() {
        return getTypedNamedFrequencyCellsMap();
    }
    @Override
    public java.util.Map<java.lang.String, StringFrequencyCellMap> getTypedNamedFrequencyCellsMap() {
        return java.util.Collections.unmodifiableMap(
                internalGetTypedNamedFrequencyCells());
    }
    @Override
    public StringFrequencyCellMap getTypedNamedFrequencyCellsOrDefault(
            java.lang.String key,
            StringFrequencyCellMap defaultValue) {
        key.getClass();
        java.util.Map<java.lang.String, StringFrequencyCellMap> map =
                internalGetTypedNamedFrequencyCells();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public StringFrequencyCellMap getTypedNamedFrequencyCellsOrThrow(
            java.lang.String key) {
        key.getClass();
        java.util.Map<java.lang.String, StringFrequencyCellMap> map =
                internalGetTypedNamedFrequencyCells();
        if (!map.containsKey(key)) {
            throw new java.lang.IllegalArgumentException();
        }
        return map.get(key);
    }
    private Map<java.lang.String, StringFrequencyCellMap>
    getMutableTypedNamedFrequencyCellsMap() {
        return internalGetMutableTypedNamedFrequencyCells();
    }

    public static final int DANMU_BEGIN_FIELD_NUMBER = 21;
    private int danmuBegin_;
    @Override
    public int getDanmuBegin() {
        return danmuBegin_;
    }
    private void setDanmuBegin(int value) {

        danmuBegin_ = value;
    }
    private void clearDanmuBegin() {

        danmuBegin_ = 0;
    }

    public static final int AD_INFO_FIELD_NUMBER = 22;
    private com.google.protobuf.Any adInfo_;
    @Override
    public boolean hasAdInfo() {
        return adInfo_ != null;
    }
    @Override
    public com.google.protobuf.Any getAdInfo() {
        return adInfo_ == null ? com.google.protobuf.Any.getDefaultInstance() : adInfo_;
    }
    private void setAdInfo(com.google.protobuf.Any value) {
        value.getClass();
        adInfo_ = value;

    }
    private void mergeAdInfo(com.google.protobuf.Any value) {
        value.getClass();
        if (adInfo_ != null &&
                adInfo_ != com.google.protobuf.Any.getDefaultInstance()) {
            adInfo_ =
                    com.google.protobuf.Any.newBuilder(adInfo_).mergeFrom(value).buildPartial();
        } else {
            adInfo_ = value;

        }
    }
    private void clearAdInfo() {  adInfo_ = null;

    }

    public static final int FREQ_UPDATES_FIELD_NUMBER = 23;
    @SuppressWarnings("serial")
    private com.google.protobuf.Internal.ProtobufList<FreqUpdateDto> freqUpdates_;
    @Override
    public java.util.List<FreqUpdateDto> getFreqUpdatesList() {
        return freqUpdates_;
    }
    public java.util.List<? extends FreqUpdateDtoOrBuilder>
    getFreqUpdatesOrBuilderList() {
        return freqUpdates_;
    }
    @Override
    public int getFreqUpdatesCount() {
        return freqUpdates_.size();
    }
    @Override
    public FreqUpdateDto getFreqUpdates(int index) {
        return freqUpdates_.get(index);
    }
    public FreqUpdateDtoOrBuilder getFreqUpdatesOrBuilder(
            int index) {
        return freqUpdates_.get(index);
    }
    private void ensureFreqUpdatesIsMutable() {
        com.google.protobuf.Internal.ProtobufList<FreqUpdateDto> tmp = freqUpdates_;
        if (!tmp.isModifiable()) {
            freqUpdates_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setFreqUpdates(
            int index, FreqUpdateDto value) {
        value.getClass();
        ensureFreqUpdatesIsMutable();
        freqUpdates_.set(index, value);
    }
    private void addFreqUpdates(FreqUpdateDto value) {
        value.getClass();
        ensureFreqUpdatesIsMutable();
        freqUpdates_.add(value);
    }
    private void addFreqUpdates(
            int index, FreqUpdateDto value) {
        value.getClass();
        ensureFreqUpdatesIsMutable();
        freqUpdates_.add(index, value);
    }
    private void addAllFreqUpdates(
            Iterable<? extends FreqUpdateDto> values) {
        ensureFreqUpdatesIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, freqUpdates_);
    }
    private void clearFreqUpdates() {
        freqUpdates_ = emptyProtobufList();
    }
    private void removeFreqUpdates(int index) {
        ensureFreqUpdatesIsMutable();
        freqUpdates_.remove(index);
    }

    public static BceAdDto parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BceAdDto parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BceAdDto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BceAdDto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BceAdDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static BceAdDto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static BceAdDto parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BceAdDto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BceAdDto parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static BceAdDto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static BceAdDto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static BceAdDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(BceAdDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    BceAdDto, Builder> implements
            BceAdDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getCmMark() {
            return instance.getCmMark();
        }
        public Builder setCmMark(int value) {
            copyOnWrite();
            instance.setCmMark(value);
            return this;
        }
        public Builder clearCmMark() {
            copyOnWrite();
            instance.clearCmMark();
            return this;
        }

        @Override
        public boolean getIsAd() {
            return instance.getIsAd();
        }
        public Builder setIsAd(boolean value) {
            copyOnWrite();
            instance.setIsAd(value);
            return this;
        }
        public Builder clearIsAd() {
            copyOnWrite();
            instance.clearIsAd();
            return this;
        }

        @Override
        public java.lang.String getAdType() {
            return instance.getAdType();
        }
        @Override
        public com.google.protobuf.ByteString
        getAdTypeBytes() {
            return instance.getAdTypeBytes();
        }
        public Builder setAdType(
                java.lang.String value) {
            copyOnWrite();
            instance.setAdType(value);
            return this;
        }
        public Builder clearAdType() {
            copyOnWrite();
            instance.clearAdType();
            return this;
        }
        public Builder setAdTypeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAdTypeBytes(value);
            return this;
        }

        @Override
        public long getCreativeId() {
            return instance.getCreativeId();
        }
        public Builder setCreativeId(long value) {
            copyOnWrite();
            instance.setCreativeId(value);
            return this;
        }
        public Builder clearCreativeId() {
            copyOnWrite();
            instance.clearCreativeId();
            return this;
        }

        @Override
        public long getUnitId() {
            return instance.getUnitId();
        }
        public Builder setUnitId(long value) {
            copyOnWrite();
            instance.setUnitId(value);
            return this;
        }
        public Builder clearUnitId() {
            copyOnWrite();
            instance.clearUnitId();
            return this;
        }

        @Override
        public long getPlanId() {
            return instance.getPlanId();
        }
        public Builder setPlanId(long value) {
            copyOnWrite();
            instance.setPlanId(value);
            return this;
        }
        public Builder clearPlanId() {
            copyOnWrite();
            instance.clearPlanId();
            return this;
        }

        @Override
        public long getAccountId() {
            return instance.getAccountId();
        }
        public Builder setAccountId(long value) {
            copyOnWrite();
            instance.setAccountId(value);
            return this;
        }
        public Builder clearAccountId() {
            copyOnWrite();
            instance.clearAccountId();
            return this;
        }

        @Override
        public long getCompanyGroupId() {
            return instance.getCompanyGroupId();
        }
        public Builder setCompanyGroupId(long value) {
            copyOnWrite();
            instance.setCompanyGroupId(value);
            return this;
        }
        public Builder clearCompanyGroupId() {
            copyOnWrite();
            instance.clearCompanyGroupId();
            return this;
        }

        @Override
        public long getOrderId() {
            return instance.getOrderId();
        }
        public Builder setOrderId(long value) {
            copyOnWrite();
            instance.setOrderId(value);
            return this;
        }
        public Builder clearOrderId() {
            copyOnWrite();
            instance.clearOrderId();
            return this;
        }

        @Override
        public long getScheduleId() {
            return instance.getScheduleId();
        }
        public Builder setScheduleId(long value) {
            copyOnWrite();
            instance.setScheduleId(value);
            return this;
        }
        public Builder clearScheduleId() {
            copyOnWrite();
            instance.clearScheduleId();
            return this;
        }

        @Override
        public int getFrequencyUnit() {
            return instance.getFrequencyUnit();
        }
        public Builder setFrequencyUnit(int value) {
            copyOnWrite();
            instance.setFrequencyUnit(value);
            return this;
        }
        public Builder clearFrequencyUnit() {
            copyOnWrite();
            instance.clearFrequencyUnit();
            return this;
        }

        @Override
        public int getFrequencyLimit() {
            return instance.getFrequencyLimit();
        }
        public Builder setFrequencyLimit(int value) {
            copyOnWrite();
            instance.setFrequencyLimit(value);
            return this;
        }
        public Builder clearFrequencyLimit() {
            copyOnWrite();
            instance.clearFrequencyLimit();
            return this;
        }

        @Override
        public int getStyleAbility() {
            return instance.getStyleAbility();
        }
        public Builder setStyleAbility(int value) {
            copyOnWrite();
            instance.setStyleAbility(value);
            return this;
        }
        public Builder clearStyleAbility() {
            copyOnWrite();
            instance.clearStyleAbility();
            return this;
        }

        @Override
        public int getCardType() {
            return instance.getCardType();
        }
        public Builder setCardType(int value) {
            copyOnWrite();
            instance.setCardType(value);
            return this;
        }
        public Builder clearCardType() {
            copyOnWrite();
            instance.clearCardType();
            return this;
        }

        @Override
        public int getFirstBusinessCategoryId() {
            return instance.getFirstBusinessCategoryId();
        }
        public Builder setFirstBusinessCategoryId(int value) {
            copyOnWrite();
            instance.setFirstBusinessCategoryId(value);
            return this;
        }
        public Builder clearFirstBusinessCategoryId() {
            copyOnWrite();
            instance.clearFirstBusinessCategoryId();
            return this;
        }

        @Override
        public int getSecondBusinessCategoryId() {
            return instance.getSecondBusinessCategoryId();
        }
        public Builder setSecondBusinessCategoryId(int value) {
            copyOnWrite();
            instance.setSecondBusinessCategoryId(value);
            return this;
        }
        public Builder clearSecondBusinessCategoryId() {
            copyOnWrite();
            instance.clearSecondBusinessCategoryId();
            return this;
        }

        @Override
        public int getThirdBusinessCategoryId() {
            return instance.getThirdBusinessCategoryId();
        }
        public Builder setThirdBusinessCategoryId(int value) {
            copyOnWrite();
            instance.setThirdBusinessCategoryId(value);
            return this;
        }
        public Builder clearThirdBusinessCategoryId() {
            copyOnWrite();
            instance.clearThirdBusinessCategoryId();
            return this;
        }

        @Override
        public boolean hasNamedFrequencyCells() {
            return instance.hasNamedFrequencyCells();
        }
        @Override
        public StringFrequencyCellMap getNamedFrequencyCells() {
            return instance.getNamedFrequencyCells();
        }
        public Builder setNamedFrequencyCells(StringFrequencyCellMap value) {
            copyOnWrite();
            instance.setNamedFrequencyCells(value);
            return this;
        }
        public Builder setNamedFrequencyCells(
                StringFrequencyCellMap.Builder builderForValue) {
            copyOnWrite();
            instance.setNamedFrequencyCells(builderForValue.build());
            return this;
        }
        public Builder mergeNamedFrequencyCells(StringFrequencyCellMap value) {
            copyOnWrite();
            instance.mergeNamedFrequencyCells(value);
            return this;
        }
        public Builder clearNamedFrequencyCells() {  copyOnWrite();
            instance.clearNamedFrequencyCells();
            return this;
        }

        @Override
        public java.lang.String getNamedLatestIdsJsonString() {
            return instance.getNamedLatestIdsJsonString();
        }
        @Override
        public com.google.protobuf.ByteString
        getNamedLatestIdsJsonStringBytes() {
            return instance.getNamedLatestIdsJsonStringBytes();
        }
        public Builder setNamedLatestIdsJsonString(
                java.lang.String value) {
            copyOnWrite();
            instance.setNamedLatestIdsJsonString(value);
            return this;
        }
        public Builder clearNamedLatestIdsJsonString() {
            copyOnWrite();
            instance.clearNamedLatestIdsJsonString();
            return this;
        }
        public Builder setNamedLatestIdsJsonStringBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNamedLatestIdsJsonStringBytes(value);
            return this;
        }

        @Override
        public int getTypedNamedFrequencyCellsCount() {
            return instance.getTypedNamedFrequencyCellsMap().size();
        }
        @Override
        public boolean containsTypedNamedFrequencyCells(
                java.lang.String key) {
            key.getClass();
            return instance.getTypedNamedFrequencyCellsMap().containsKey(key);
        }
        /**
         * Use {@link #getTypedNamedFrequencyCellsMap()} instead.
         */
        @Override
        @Deprecated
        public java.util.Map<java.lang.String, StringFrequencyCellMap> getTypedNamedFrequencyCells() {
            return getTypedNamedFrequencyCellsMap();
        }
        @Override
        public java.util.Map<java.lang.String, StringFrequencyCellMap> getTypedNamedFrequencyCellsMap() {
            return java.util.Collections.unmodifiableMap(
                    instance.getTypedNamedFrequencyCellsMap());
        }
        @Override
        public StringFrequencyCellMap getTypedNamedFrequencyCellsOrDefault(
                java.lang.String key,
                StringFrequencyCellMap defaultValue) {
            key.getClass();
            java.util.Map<java.lang.String, StringFrequencyCellMap> map =
                    instance.getTypedNamedFrequencyCellsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        @Override
        public StringFrequencyCellMap getTypedNamedFrequencyCellsOrThrow(
                java.lang.String key) {
            key.getClass();
            java.util.Map<java.lang.String, StringFrequencyCellMap> map =
                    instance.getTypedNamedFrequencyCellsMap();
            if (!map.containsKey(key)) {
                throw new java.lang.IllegalArgumentException();
            }
            return map.get(key);
        }
        public Builder clearTypedNamedFrequencyCells() {
            copyOnWrite();
            instance.getMutableTypedNamedFrequencyCellsMap().clear();
            return this;
        }
        public Builder removeTypedNamedFrequencyCells(
                java.lang.String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableTypedNamedFrequencyCellsMap().remove(key);
            return this;
        }
        public Builder putTypedNamedFrequencyCells(
                java.lang.String key,
                StringFrequencyCellMap value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableTypedNamedFrequencyCellsMap().put(key, value);
            return this;
        }
        public Builder putAllTypedNamedFrequencyCells(
                java.util.Map<java.lang.String, StringFrequencyCellMap> values) {
            copyOnWrite();
            instance.getMutableTypedNamedFrequencyCellsMap().putAll(values);
            return this;
        }

        @Override
        public int getDanmuBegin() {
            return instance.getDanmuBegin();
        }
        public Builder setDanmuBegin(int value) {
            copyOnWrite();
            instance.setDanmuBegin(value);
            return this;
        }
        public Builder clearDanmuBegin() {
            copyOnWrite();
            instance.clearDanmuBegin();
            return this;
        }

        @Override
        public boolean hasAdInfo() {
            return instance.hasAdInfo();
        }
        @Override
        public com.google.protobuf.Any getAdInfo() {
            return instance.getAdInfo();
        }
        public Builder setAdInfo(com.google.protobuf.Any value) {
            copyOnWrite();
            instance.setAdInfo(value);
            return this;
        }
        public Builder setAdInfo(
                com.google.protobuf.Any.Builder builderForValue) {
            copyOnWrite();
            instance.setAdInfo(builderForValue.build());
            return this;
        }
        public Builder mergeAdInfo(com.google.protobuf.Any value) {
            copyOnWrite();
            instance.mergeAdInfo(value);
            return this;
        }
        public Builder clearAdInfo() {  copyOnWrite();
            instance.clearAdInfo();
            return this;
        }

        @Override
        public java.util.List<FreqUpdateDto> getFreqUpdatesList() {
            return java.util.Collections.unmodifiableList(
                    instance.getFreqUpdatesList());
        }
        @Override
        public int getFreqUpdatesCount() {
            return instance.getFreqUpdatesCount();
        }
        @Override
        public FreqUpdateDto getFreqUpdates(int index) {
            return instance.getFreqUpdates(index);
        }
        public Builder setFreqUpdates(
                int index, FreqUpdateDto value) {
            copyOnWrite();
            instance.setFreqUpdates(index, value);
            return this;
        }
        public Builder setFreqUpdates(
                int index, FreqUpdateDto.Builder builderForValue) {
            copyOnWrite();
            instance.setFreqUpdates(index, builderForValue.build());
            return this;
        }
        public Builder addFreqUpdates(FreqUpdateDto value) {
            copyOnWrite();
            instance.addFreqUpdates(value);
            return this;
        }
        public Builder addFreqUpdates(
                int index, FreqUpdateDto value) {
            copyOnWrite();
            instance.addFreqUpdates(index, value);
            return this;
        }
        public Builder addFreqUpdates(
                FreqUpdateDto.Builder builderForValue) {
            copyOnWrite();
            instance.addFreqUpdates(builderForValue.build());
            return this;
        }
        public Builder addFreqUpdates(
                int index, FreqUpdateDto.Builder builderForValue) {
            copyOnWrite();
            instance.addFreqUpdates(index, builderForValue.build());
            return this;
        }
        public Builder addAllFreqUpdates(
                Iterable<? extends FreqUpdateDto> values) {
            copyOnWrite();
            instance.addAllFreqUpdates(values);
            return this;
        }
        public Builder clearFreqUpdates() {
            copyOnWrite();
            instance.clearFreqUpdates();
            return this;
        }
        public Builder removeFreqUpdates(int index) {
            copyOnWrite();
            instance.removeFreqUpdates(index);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new BceAdDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names, map entry and repeated element class for the lite schema below
                Object[] objects = new Object[] {
                        "cmMark_",
                        "isAd_",
                        "adType_",
                        "creativeId_",
                        "unitId_",
                        "planId_",
                        "accountId_",
                        "companyGroupId_",
                        "orderId_",
                        "scheduleId_",
                        "frequencyUnit_",
                        "frequencyLimit_",
                        "styleAbility_",
                        "cardType_",
                        "firstBusinessCategoryId_",
                        "secondBusinessCategoryId_",
                        "thirdBusinessCategoryId_",
                        "namedFrequencyCells_",
                        "namedLatestIdsJsonString_",
                        "typedNamedFrequencyCells_",
                        TypedNamedFrequencyCellsDefaultEntryHolder.defaultEntry,
                        "danmuBegin_",
                        "adInfo_",
                        "freqUpdates_",
                        FreqUpdateDto.class,
                };
                String info =
                        "\u0000\u0017\u0000\u0000\u0001\u0017\u0017\u0001\u0001\u0000\u0001\u0004\u0002\u0007" +
                                "\u0003\u0208\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002\t\u0002" +
                                "\n\u0002\u000b\u0004\f\u0004\r\u0004\u000e\u0004\u000f\u0004\u0010\u0004\u0011" +
                                "\u0004\u0012\t\u0013\u0208\u00142\u0015\u0004\u0016\t\u0017\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<BceAdDto> parser = PARSER;
                if (parser == null) {
                    synchronized (BceAdDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER =
                                    parser = new DefaultInstanceBasedParser<BceAdDto>(
                                            DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final BceAdDto DEFAULT_INSTANCE;
    static {
        BceAdDto defaultInstance = new BceAdDto();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                BceAdDto.class, defaultInstance);
    }

    public static BceAdDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<BceAdDto> PARSER;

    public static com.google.protobuf.Parser<BceAdDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
