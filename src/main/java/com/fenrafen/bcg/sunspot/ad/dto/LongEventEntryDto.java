package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class LongEventEntryDto extends GeneratedMessageLite<LongEventEntryDto, LongEventEntryDto.Builder> implements LongEventEntryDtoOrBuilder {
    public static final int EVENT_FIELD_NUMBER = 1;
    private static final LongEventEntryDto DEFAULT_INSTANCE = new LongEventEntryDto();
    private static volatile Parser<LongEventEntryDto> PARSER = null;
    public static final int TIME_FIELD_NUMBER = 2;
    private long event_;
    private long time_;

    static {
        GeneratedMessageLite.registerDefaultInstance(LongEventEntryDto.class, DEFAULT_INSTANCE);
    }

    private LongEventEntryDto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LongEventEntryDto, Builder> implements LongEventEntryDtoOrBuilder {
        private Builder() {
            super(LongEventEntryDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDtoOrBuilder
        public long getEvent() {
            return ((LongEventEntryDto) this.instance).getEvent();
        }

        public Builder setEvent(long value) {
            copyOnWrite();
            ((LongEventEntryDto) this.instance).setEvent(value);
            return this;
        }

        public Builder clearEvent() {
            copyOnWrite();
            ((LongEventEntryDto) this.instance).clearEvent();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDtoOrBuilder
        public long getTime() {
            return ((LongEventEntryDto) this.instance).getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            ((LongEventEntryDto) this.instance).setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            ((LongEventEntryDto) this.instance).clearTime();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LongEventEntryDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002\u0002", new Object[]{"event_", "time_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LongEventEntryDto> parser = PARSER;
                if (parser == null) {
                    synchronized (LongEventEntryDto.class) {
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

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDtoOrBuilder
    public long getEvent() {
        return this.event_;
    }

    private void setEvent(long value) {
        this.event_ = value;
    }

    private void clearEvent() {
        this.event_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.dto.LongEventEntryDtoOrBuilder
    public long getTime() {
        return this.time_;
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    private void clearTime() {
        this.time_ = 0;
    }

    public static LongEventEntryDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LongEventEntryDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LongEventEntryDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LongEventEntryDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LongEventEntryDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LongEventEntryDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LongEventEntryDto parseFrom(InputStream input) throws IOException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LongEventEntryDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LongEventEntryDto parseDelimitedFrom(InputStream input) throws IOException {
        return (LongEventEntryDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static LongEventEntryDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongEventEntryDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LongEventEntryDto parseFrom(CodedInputStream input) throws IOException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LongEventEntryDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (LongEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(LongEventEntryDto prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static LongEventEntryDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<LongEventEntryDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
