package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class LocationSourceDto extends GeneratedMessageLite<LocationSourceDto, LocationSourceDto.Builder> implements LocationSourceDtoOrBuilder {
    public static final int CARD_INDEX_FIELD_NUMBER = 5;
    private static final LocationSourceDto DEFAULT_INSTANCE = new LocationSourceDto();
    public static final int INDEX_FIELD_NUMBER = 2;
    private static volatile Parser<LocationSourceDto> PARSER = null;
    public static final int SOURCE_ID_FIELD_NUMBER = 1;
    public static final int SUPPORT_ADX_FIELD_NUMBER = 4;
    public static final int TEMPLATE_ID_LIST_FIELD_NUMBER = 3;
    private int cardIndex_;
    private int index_;
    private int sourceId_;
    private boolean supportAdx_;
    private Internal.IntList templateIdList_ = emptyIntList();
    private int templateIdListMemoizedSerializedSize = -1;

    static {
        GeneratedMessageLite.registerDefaultInstance(LocationSourceDto.class, DEFAULT_INSTANCE);
    }

    private LocationSourceDto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationSourceDto, Builder> implements LocationSourceDtoOrBuilder {
        private Builder() {
            super(LocationSourceDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public int getSourceId() {
            return ((LocationSourceDto) this.instance).getSourceId();
        }

        public Builder setSourceId(int value) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).setSourceId(value);
            return this;
        }

        public Builder clearSourceId() {
            copyOnWrite();
            ((LocationSourceDto) this.instance).clearSourceId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public int getIndex() {
            return ((LocationSourceDto) this.instance).getIndex();
        }

        public Builder setIndex(int value) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).setIndex(value);
            return this;
        }

        public Builder clearIndex() {
            copyOnWrite();
            ((LocationSourceDto) this.instance).clearIndex();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public List<Integer> getTemplateIdListList() {
            return Collections.unmodifiableList(((LocationSourceDto) this.instance).getTemplateIdListList());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public int getTemplateIdListCount() {
            return ((LocationSourceDto) this.instance).getTemplateIdListCount();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public int getTemplateIdList(int index) {
            return ((LocationSourceDto) this.instance).getTemplateIdList(index);
        }

        public Builder setTemplateIdList(int index, int value) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).setTemplateIdList(index, value);
            return this;
        }

        public Builder addTemplateIdList(int value) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).addTemplateIdList(value);
            return this;
        }

        public Builder addAllTemplateIdList(Iterable<? extends Integer> values) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).addAllTemplateIdList(values);
            return this;
        }

        public Builder clearTemplateIdList() {
            copyOnWrite();
            ((LocationSourceDto) this.instance).clearTemplateIdList();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public boolean getSupportAdx() {
            return ((LocationSourceDto) this.instance).getSupportAdx();
        }

        public Builder setSupportAdx(boolean value) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).setSupportAdx(value);
            return this;
        }

        public Builder clearSupportAdx() {
            copyOnWrite();
            ((LocationSourceDto) this.instance).clearSupportAdx();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
        public int getCardIndex() {
            return ((LocationSourceDto) this.instance).getCardIndex();
        }

        public Builder setCardIndex(int value) {
            copyOnWrite();
            ((LocationSourceDto) this.instance).setCardIndex(value);
            return this;
        }

        public Builder clearCardIndex() {
            copyOnWrite();
            ((LocationSourceDto) this.instance).clearCardIndex();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LocationSourceDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0004\u0002\u0004\u0003'\u0004\u0007\u0005\u0004", new Object[]{"sourceId_", "index_", "templateIdList_", "supportAdx_", "cardIndex_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LocationSourceDto> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationSourceDto.class) {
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

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public int getSourceId() {
        return this.sourceId_;
    }

    private void setSourceId(int value) {
        this.sourceId_ = value;
    }

    private void clearSourceId() {
        this.sourceId_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public int getIndex() {
        return this.index_;
    }

    private void setIndex(int value) {
        this.index_ = value;
    }

    private void clearIndex() {
        this.index_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public List<Integer> getTemplateIdListList() {
        return this.templateIdList_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public int getTemplateIdListCount() {
        return this.templateIdList_.size();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public int getTemplateIdList(int index) {
        return this.templateIdList_.getInt(index);
    }

    private void ensureTemplateIdListIsMutable() {
        Internal.IntList tmp = this.templateIdList_;
        if (!tmp.isModifiable()) {
            this.templateIdList_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setTemplateIdList(int index, int value) {
        ensureTemplateIdListIsMutable();
        this.templateIdList_.setInt(index, value);
    }

    private void addTemplateIdList(int value) {
        ensureTemplateIdListIsMutable();
        this.templateIdList_.addInt(value);
    }

    private void addAllTemplateIdList(Iterable<? extends Integer> values) {
        ensureTemplateIdListIsMutable();
        AbstractMessageLite.addAll(values, this.templateIdList_);
    }

    private void clearTemplateIdList() {
        this.templateIdList_ = emptyIntList();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public boolean getSupportAdx() {
        return this.supportAdx_;
    }

    private void setSupportAdx(boolean value) {
        this.supportAdx_ = value;
    }

    private void clearSupportAdx() {
        this.supportAdx_ = false;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LocationSourceDtoOrBuilder
    public int getCardIndex() {
        return this.cardIndex_;
    }

    private void setCardIndex(int value) {
        this.cardIndex_ = value;
    }

    private void clearCardIndex() {
        this.cardIndex_ = 0;
    }

    public static LocationSourceDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationSourceDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationSourceDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationSourceDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationSourceDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LocationSourceDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LocationSourceDto parseFrom(InputStream input) throws IOException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationSourceDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocationSourceDto parseDelimitedFrom(InputStream input) throws IOException {
        return (LocationSourceDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationSourceDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LocationSourceDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LocationSourceDto parseFrom(CodedInputStream input) throws IOException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LocationSourceDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LocationSourceDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LocationSourceDto prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static LocationSourceDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LocationSourceDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
