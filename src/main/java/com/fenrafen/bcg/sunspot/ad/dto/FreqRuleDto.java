package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class FreqRuleDto extends GeneratedMessageLite<FreqRuleDto, FreqRuleDto.Builder> implements FreqRuleDtoOrBuilder {
    public static final int FREQ_TARGET_FIELD_NUMBER = 2;
    public static final int FREQ_UNIT_FIELD_NUMBER = 4;
    public static final int INTERVAL_FIELD_NUMBER = 3;
    public static final int LIMIT_FIELD_NUMBER = 5;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<FreqRuleDto> PARSER = null;
    public static final int SHOW_INFO_FIELD_NUMBER = 6;
    private static final FreqRuleDto DEFAULT_INSTANCE;
    private int freqTarget_;
    private int freqUnit_;
    private int interval_;
    private int limit_;
    private MapFieldLite<String, Integer> showInfo_ = MapFieldLite.emptyMapField();
    private String name_ = "";

    private FreqRuleDto() {
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getFreqTarget() {
        return this.freqTarget_;
    }

    private void setFreqTarget(int value) {
        this.freqTarget_ = value;
    }

    private void clearFreqTarget() {
        this.freqTarget_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getInterval() {
        return this.interval_;
    }

    private void setInterval(int value) {
        this.interval_ = value;
    }

    private void clearInterval() {
        this.interval_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getFreqUnit() {
        return this.freqUnit_;
    }

    private void setFreqUnit(int value) {
        this.freqUnit_ = value;
    }

    private void clearFreqUnit() {
        this.freqUnit_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getLimit() {
        return this.limit_;
    }

    private void setLimit(int value) {
        this.limit_ = value;
    }

    private void clearLimit() {
        this.limit_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getShowInfoCount() {
        return internalGetShowInfo().size();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public boolean containsShowInfo(String str) {
        Objects.requireNonNull(str);
        return internalGetShowInfo().containsKey(str);
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    @Deprecated
    public Map<String, Integer> getShowInfo() {
        return getShowInfoMap();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public Map<String, Integer> getShowInfoMap() {
        return Collections.unmodifiableMap(internalGetShowInfo());
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getShowInfoOrDefault(String str, int i) {
        Objects.requireNonNull(str);
        MapFieldLite<String, Integer> internalGetShowInfo = internalGetShowInfo();
        return internalGetShowInfo.containsKey(str) ? internalGetShowInfo.get(str).intValue() : i;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
    public int getShowInfoOrThrow(String str) {
        Objects.requireNonNull(str);
        MapFieldLite<String, Integer> internalGetShowInfo = internalGetShowInfo();
        if (internalGetShowInfo.containsKey(str)) {
            return internalGetShowInfo.get(str).intValue();
        }
        throw new IllegalArgumentException();
    }

    private MapFieldLite<String, Integer> internalGetShowInfo() {
        return this.showInfo_;
    }

    private MapFieldLite<String, Integer> internalGetMutableShowInfo() {
        if (!this.showInfo_.isMutable()) {
            this.showInfo_ = this.showInfo_.mutableCopy();
        }
        return this.showInfo_;
    }

    private Map<String, Integer> getMutableShowInfoMap() {
        return internalGetMutableShowInfo();
    }

    public static FreqRuleDto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static FreqRuleDto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static FreqRuleDto parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static FreqRuleDto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static FreqRuleDto parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static FreqRuleDto parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static FreqRuleDto parseFrom(InputStream inputStream) throws IOException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FreqRuleDto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static FreqRuleDto parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (FreqRuleDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static FreqRuleDto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FreqRuleDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static FreqRuleDto parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static FreqRuleDto parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (FreqRuleDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FreqRuleDto freqRuleDto) {
        return DEFAULT_INSTANCE.createBuilder(freqRuleDto);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FreqRuleDto, Builder> implements FreqRuleDtoOrBuilder {
        private Builder() {
            super(FreqRuleDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public String getName() {
            return ((FreqRuleDto) this.instance).getName();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public ByteString getNameBytes() {
            return ((FreqRuleDto) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).setNameBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getFreqTarget() {
            return ((FreqRuleDto) this.instance).getFreqTarget();
        }

        public Builder setFreqTarget(int value) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).setFreqTarget(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getInterval() {
            return ((FreqRuleDto) this.instance).getInterval();
        }

        public Builder setInterval(int value) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).setInterval(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getFreqUnit() {
            return ((FreqRuleDto) this.instance).getFreqUnit();
        }

        public Builder setFreqUnit(int value) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).setFreqUnit(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getLimit() {
            return ((FreqRuleDto) this.instance).getLimit();
        }

        public Builder setLimit(int value) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).setLimit(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getShowInfoCount() {
            return ((FreqRuleDto) this.instance).getShowInfoMap().size();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public boolean containsShowInfo(String str) {
            Objects.requireNonNull(str);
            return ((FreqRuleDto) this.instance).getShowInfoMap().containsKey(str);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        @Deprecated
        public Map<String, Integer> getShowInfo() {
            return getShowInfoMap();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public Map<String, Integer> getShowInfoMap() {
            return Collections.unmodifiableMap(((FreqRuleDto) this.instance).getShowInfoMap());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getShowInfoOrDefault(String str, int i) {
            Objects.requireNonNull(str);
            Map<String, Integer> showInfoMap = ((FreqRuleDto) this.instance).getShowInfoMap();
            return showInfoMap.containsKey(str) ? showInfoMap.get(str).intValue() : i;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.FreqRuleDtoOrBuilder
        public int getShowInfoOrThrow(String str) {
            Objects.requireNonNull(str);
            Map<String, Integer> showInfoMap = ((FreqRuleDto) this.instance).getShowInfoMap();
            if (showInfoMap.containsKey(str)) {
                return showInfoMap.get(str).intValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearShowInfo() {
            copyOnWrite();
            ((FreqRuleDto) this.instance).getMutableShowInfoMap().clear();
            return this;
        }

        public Builder removeShowInfo(String str) {
            Objects.requireNonNull(str);
            copyOnWrite();
            ((FreqRuleDto) this.instance).getMutableShowInfoMap().remove(str);
            return this;
        }

        public Builder putShowInfo(String str, int i) {
            Objects.requireNonNull(str);
            copyOnWrite();
            ((FreqRuleDto) this.instance).getMutableShowInfoMap().put(str, Integer.valueOf(i));
            return this;
        }

        public Builder putAllShowInfo(Map<String, Integer> map) {
            copyOnWrite();
            ((FreqRuleDto) this.instance).getMutableShowInfoMap().putAll(map);
            return this;
        }

        public Builder clearLimit() {
            copyOnWrite();
            ((FreqRuleDto) this.instance).clearLimit();
            return this;
        }

        public Builder clearFreqUnit() {
            copyOnWrite();
            ((FreqRuleDto) this.instance).clearFreqUnit();
            return this;
        }

        public Builder clearInterval() {
            copyOnWrite();
            ((FreqRuleDto) this.instance).clearInterval();
            return this;
        }

        public Builder clearFreqTarget() {
            copyOnWrite();
            ((FreqRuleDto) this.instance).clearFreqTarget();
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((FreqRuleDto) this.instance).clearName();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FreqRuleDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0001\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u00062", new Object[]{"name_", "freqTarget_", "interval_", "freqUnit_", "limit_", "showInfo_", ShowInfoDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FreqRuleDto> parser = PARSER;
                if (parser == null) {
                    synchronized (FreqRuleDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        FreqRuleDto freqRuleDto = new FreqRuleDto();
        DEFAULT_INSTANCE = freqRuleDto;
        GeneratedMessageLite.registerDefaultInstance(FreqRuleDto.class, freqRuleDto);
    }

    public static FreqRuleDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final class ShowInfoDefaultEntryHolder {
        static final MapEntryLite<String, Integer> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT32, 0);
    }

    public static Parser<FreqRuleDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
