package com.fenrafen.bcg.sunspot.test.dto;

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

public final class AdsControlDto extends
        GeneratedMessageLite<
                AdsControlDto, AdsControlDto.Builder> implements
        AdsControlDtoOrBuilder {
    private AdsControlDto() {
        cids_ = emptyLongList();
        eps_ = emptyProtobufList();
    }

    public static final int HAS_DANMU_FIELD_NUMBER = 1;
    private int hasDanmu_;

    @java.lang.Override
    public int getHasDanmu() {
        return hasDanmu_;
    }

    private void setHasDanmu(int value) {

        hasDanmu_ = value;
    }

    private void clearHasDanmu() {

        hasDanmu_ = 0;
    }

    public static final int CIDS_FIELD_NUMBER = 2;
    private Internal.LongList cids_;

    @Override
    public List<Long>
    getCidsList() {
        return cids_;
    }

    @Override
    public int getCidsCount() {
        return cids_.size();
    }

    @Override
    public long getCids(int index) {
        return cids_.getLong(index);
    }

    private int cidsMemoizedSerializedSize = -1;

    private void ensureCidsIsMutable() {
        Internal.LongList tmp = cids_;
        if (!tmp.isModifiable()) {
            cids_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setCids(
            int index, long value) {
        ensureCidsIsMutable();
        cids_.setLong(index, value);

    }

    private void addCids(long value) {
        ensureCidsIsMutable();
        cids_.addLong(value);
    }

    private void addAllCids(
            Iterable<? extends Long> values) {
        ensureCidsIsMutable();
        AbstractMessageLite.addAll(
                values, cids_);
    }

    private void clearCids() {
        cids_ = emptyLongList();
    }

    public static final int EPS_FIELD_NUMBER = 3;
    private Internal.ProtobufList<AdOgvEpDto> eps_;

    @Override
    public List<AdOgvEpDto> getEpsList() {
        return eps_;
    }

    public List<? extends AdOgvEpDtoOrBuilder>
    getEpsOrBuilderList() {
        return eps_;
    }

    @Override
    public int getEpsCount() {
        return eps_.size();
    }

    @Override
    public AdOgvEpDto getEps(int index) {
        return eps_.get(index);
    }

    public AdOgvEpDtoOrBuilder getEpsOrBuilder(
            int index) {
        return eps_.get(index);
    }

    private void ensureEpsIsMutable() {
        Internal.ProtobufList<AdOgvEpDto> tmp = eps_;
        if (!tmp.isModifiable()) {
            eps_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setEps(
            int index, AdOgvEpDto value) {
        value.getClass();
        ensureEpsIsMutable();
        eps_.set(index, value);
    }

    private void addEps(AdOgvEpDto value) {
        value.getClass();
        ensureEpsIsMutable();
        eps_.add(value);
    }

    private void addEps(
            int index, AdOgvEpDto value) {
        value.getClass();
        ensureEpsIsMutable();
        eps_.add(index, value);
    }

    private void addAllEps(
            Iterable<? extends AdOgvEpDto> values) {
        ensureEpsIsMutable();
        AbstractMessageLite.addAll(
                values, eps_);
    }

    private void clearEps() {
        eps_ = emptyProtobufList();
    }

    private void removeEps(int index) {
        ensureEpsIsMutable();
        eps_.remove(index);
    }

    public static AdsControlDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AdsControlDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdsControlDto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AdsControlDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdsControlDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static AdsControlDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdsControlDto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AdsControlDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdsControlDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdsControlDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdsControlDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AdsControlDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdsControlDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdsControlDto, Builder> implements
            AdsControlDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public int getHasDanmu() {
            return instance.getHasDanmu();
        }

        public Builder setHasDanmu(int value) {
            copyOnWrite();
            instance.setHasDanmu(value);
            return this;
        }

        public Builder clearHasDanmu() {
            copyOnWrite();
            instance.clearHasDanmu();
            return this;
        }

        @Override
        public List<Long>
        getCidsList() {
            return Collections.unmodifiableList(
                    instance.getCidsList());
        }

        @Override
        public int getCidsCount() {
            return instance.getCidsCount();
        }

        @Override
        public long getCids(int index) {
            return instance.getCids(index);
        }

        public Builder setCids(
                int index, long value) {
            copyOnWrite();
            instance.setCids(index, value);
            return this;
        }

        public Builder addCids(long value) {
            copyOnWrite();
            instance.addCids(value);
            return this;
        }

        public Builder addAllCids(
                Iterable<? extends Long> values) {
            copyOnWrite();
            instance.addAllCids(values);
            return this;
        }

        public Builder clearCids() {
            copyOnWrite();
            instance.clearCids();
            return this;
        }

        @Override
        public List<AdOgvEpDto> getEpsList() {
            return Collections.unmodifiableList(
                    instance.getEpsList());
        }

        @Override
        public int getEpsCount() {
            return instance.getEpsCount();
        }

        @Override
        public AdOgvEpDto getEps(int index) {
            return instance.getEps(index);
        }

        public Builder setEps(
                int index, AdOgvEpDto value) {
            copyOnWrite();
            instance.setEps(index, value);
            return this;
        }

        public Builder setEps(
                int index, AdOgvEpDto.Builder builderForValue) {
            copyOnWrite();
            instance.setEps(index, builderForValue.build());
            return this;
        }

        public Builder addEps(AdOgvEpDto value) {
            copyOnWrite();
            instance.addEps(value);
            return this;
        }

        public Builder addEps(
                int index, AdOgvEpDto value) {
            copyOnWrite();
            instance.addEps(index, value);
            return this;
        }

        public Builder addEps(
                AdOgvEpDto.Builder builderForValue) {
            copyOnWrite();
            instance.addEps(builderForValue.build());
            return this;
        }

        public Builder addEps(
                int index, AdOgvEpDto.Builder builderForValue) {
            copyOnWrite();
            instance.addEps(index, builderForValue.build());
            return this;
        }

        public Builder addAllEps(
                Iterable<? extends AdOgvEpDto> values) {
            copyOnWrite();
            instance.addAllEps(values);
            return this;
        }

        public Builder clearEps() {
            copyOnWrite();
            instance.clearEps();
            return this;
        }

        public Builder removeEps(int index) {
            copyOnWrite();
            instance.removeEps(index);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdsControlDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "hasDanmu_",
                        "cids_",
                        "eps_",
                        AdOgvEpDto.class,
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0002\u0000\u0001\u0004" +
                                "\u0002%\u0003\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AdsControlDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdsControlDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AdsControlDto>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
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


    private static final AdsControlDto DEFAULT_INSTANCE;

    static {
        AdsControlDto defaultInstance = new AdsControlDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AdsControlDto.class, defaultInstance);
    }

    public static AdsControlDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AdsControlDto> PARSER;

    public static Parser<AdsControlDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
