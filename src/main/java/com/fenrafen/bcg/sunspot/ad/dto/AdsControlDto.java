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

public final class AdsControlDto extends GeneratedMessageLite<AdsControlDto, AdsControlDto.Builder> implements AdsControlDtoOrBuilder {
    public static final int CIDS_FIELD_NUMBER = 2;
    private static final AdsControlDto DEFAULT_INSTANCE = new AdsControlDto();
    public static final int EPS_FIELD_NUMBER = 3;
    public static final int HAS_DANMU_FIELD_NUMBER = 1;
    private static volatile Parser<AdsControlDto> PARSER;
    private int cidsMemoizedSerializedSize = -1;
    private Internal.LongList cids_ = emptyLongList();
    private int hasDanmu_;
    private Internal.ProtobufList<AdOgvEpDto> eps_ = emptyProtobufList();

    private AdsControlDto() {
    }

    public int getHasDanmu() {
        return this.hasDanmu_;
    }

    private void setHasDanmu(int value) {
        this.hasDanmu_ = value;
    }

    private void clearHasDanmu() {
        this.hasDanmu_ = 0;
    }

    public List<Long> getCidsList() {
        return this.cids_;
    }

    public int getCidsCount() {
        return this.cids_.size();
    }

    public long getCids(int index) {
        return this.cids_.getLong(index);
    }

    private void setCids(int index, long value) {
        ensureCidsIsMutable();
        this.cids_.setLong(index, value);
    }

    private void addCids(long value) {
        ensureCidsIsMutable();
        this.cids_.addLong(value);
    }

    private void addAllCids(Iterable<? extends Long> values) {
        ensureCidsIsMutable();
        AbstractMessageLite.addAll(values, this.cids_);
    }

    private void clearCids() {
        this.cids_ = GeneratedMessageLite.emptyLongList();
    }

    private void ensureCidsIsMutable() {
        Internal.LongList tmp = this.cids_;
        if (!tmp.isModifiable()) {
            this.cids_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public List<AdOgvEpDto> getEpsList() {
        return this.eps_;
    }

    public List<? extends AdOgvEpDtoOrBuilder> getEpsOrBuilderList() {
        return this.eps_;
    }

    public int getEpsCount() {
        return this.eps_.size();
    }

    public AdOgvEpDto getEps(int index) {
        return (AdOgvEpDto) this.eps_.get(index);
    }

    public AdOgvEpDtoOrBuilder getEpsOrBuilder(int index) {
        return (AdOgvEpDtoOrBuilder) this.eps_.get(index);
    }

    private void ensureEpsIsMutable() {
        Internal.ProtobufList<AdOgvEpDto> tmp = this.eps_;
        if (!tmp.isModifiable()) {
            this.eps_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setEps(int index, AdOgvEpDto value) {
        value.getClass();
        ensureEpsIsMutable();
        this.eps_.set(index, value);
    }

    private void addEps(AdOgvEpDto value) {
        value.getClass();
        ensureEpsIsMutable();
        this.eps_.add(value);
    }

    private void addEps(int index, AdOgvEpDto value) {
        value.getClass();
        ensureEpsIsMutable();
        this.eps_.add(index, value);
    }

    private void addAllEps(Iterable<? extends AdOgvEpDto> values) {
        ensureEpsIsMutable();
        AbstractMessageLite.addAll(values, this.eps_);
    }

    private void clearEps() {
        this.eps_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeEps(int index) {
        ensureEpsIsMutable();
        this.eps_.remove(index);
    }

    public static AdsControlDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdsControlDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdsControlDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdsControlDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdsControlDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdsControlDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdsControlDto parseFrom(InputStream input) throws IOException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdsControlDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdsControlDto parseDelimitedFrom(InputStream input) throws IOException {
        return (AdsControlDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdsControlDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdsControlDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdsControlDto parseFrom(CodedInputStream input) throws IOException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdsControlDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdsControlDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdsControlDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AdsControlDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdsControlDto, Builder> implements AdsControlDtoOrBuilder {
        private Builder() {
            super(AdsControlDto.DEFAULT_INSTANCE);
        }

        public int getHasDanmu() {
            return ((AdsControlDto) this.instance).getHasDanmu();
        }

        public Builder setHasDanmu(int value) {
            copyOnWrite();
            ((AdsControlDto) this.instance).setHasDanmu(value);
            return this;
        }

        public Builder clearHasDanmu() {
            copyOnWrite();
            ((AdsControlDto) this.instance).clearHasDanmu();
            return this;
        }

        public List<Long> getCidsList() {
            return Collections.unmodifiableList(((AdsControlDto) this.instance).getCidsList());
        }

        public int getCidsCount() {
            return ((AdsControlDto) this.instance).getCidsCount();
        }

        public long getCids(int index) {
            return ((AdsControlDto) this.instance).getCids(index);
        }

        public Builder setCids(int index, long value) {
            copyOnWrite();
            ((AdsControlDto) this.instance).setCids(index, value);
            return this;
        }

        public Builder addCids(long value) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addCids(value);
            return this;
        }

        public Builder addAllCids(Iterable<? extends Long> values) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addAllCids(values);
            return this;
        }

        public Builder clearCids() {
            copyOnWrite();
            ((AdsControlDto) this.instance).clearCids();
            return this;
        }

        public List<AdOgvEpDto> getEpsList() {
            return Collections.unmodifiableList(((AdsControlDto) this.instance).getEpsList());
        }

        public int getEpsCount() {
            return ((AdsControlDto) this.instance).getEpsCount();
        }

        public AdOgvEpDto getEps(int index) {
            return ((AdsControlDto) this.instance).getEps(index);
        }

        public Builder setEps(int index, AdOgvEpDto value) {
            copyOnWrite();
            ((AdsControlDto) this.instance).setEps(index, value);
            return this;
        }

        public Builder setEps(int index, AdOgvEpDto.Builder builderForValue) {
            copyOnWrite();
            ((AdsControlDto) this.instance).setEps(index, (AdOgvEpDto) builderForValue.build());
            return this;
        }

        public Builder addEps(AdOgvEpDto value) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addEps(value);
            return this;
        }

        public Builder addEps(int index, AdOgvEpDto value) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addEps(index, value);
            return this;
        }

        public Builder addEps(AdOgvEpDto.Builder builderForValue) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addEps((AdOgvEpDto) builderForValue.build());
            return this;
        }

        public Builder addEps(int index, AdOgvEpDto.Builder builderForValue) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addEps(index, (AdOgvEpDto) builderForValue.build());
            return this;
        }

        public Builder addAllEps(Iterable<? extends AdOgvEpDto> values) {
            copyOnWrite();
            ((AdsControlDto) this.instance).addAllEps(values);
            return this;
        }

        public Builder clearEps() {
            copyOnWrite();
            ((AdsControlDto) this.instance).clearEps();
            return this;
        }

        public Builder removeEps(int index) {
            copyOnWrite();
            ((AdsControlDto) this.instance).removeEps(index);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdsControlDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u0004\u0002%\u0003\u001b", new Object[]{"hasDanmu_", "cids_", "eps_", AdOgvEpDto.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdsControlDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdsControlDto.class) {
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
        GeneratedMessageLite.registerDefaultInstance(AdsControlDto.class, DEFAULT_INSTANCE);
    }

    public static Parser<AdsControlDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
