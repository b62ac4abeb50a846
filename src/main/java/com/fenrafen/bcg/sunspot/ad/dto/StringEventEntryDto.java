package com.fenrafen.bcg.sunspot.ad.dto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StringEventEntryDto extends GeneratedMessageLite<StringEventEntryDto, StringEventEntryDto.Builder> implements StringEventEntryDtoOrBuilder {
    public static final int EVENT_FIELD_NUMBER = 1;
    private static final StringEventEntryDto DEFAULT_INSTANCE = new StringEventEntryDto();
    private static volatile Parser<StringEventEntryDto> PARSER = null;
    public static final int TIME_FIELD_NUMBER = 2;
    private String event_ = "";
    private long time_;

    static {
        GeneratedMessageLite.registerDefaultInstance(StringEventEntryDto.class, DEFAULT_INSTANCE);
    }

    private StringEventEntryDto() {
    }

    public String getEvent() {
        return this.event_;
    }

    public ByteString getEventBytes() {
        return ByteString.copyFromUtf8(this.event_);
    }

    private void setEvent(String value) {
        value.getClass();
        this.event_ = value;
    }

    private void clearEvent() {
        this.event_ = getDefaultInstance().getEvent();
    }

    private void setEventBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.event_ = value.toStringUtf8();
    }

    public long getTime() {
        return this.time_;
    }

    private void setTime(long value) {
        this.time_ = value;
    }

    private void clearTime() {
        this.time_ = 0;
    }

    public static StringEventEntryDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringEventEntryDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringEventEntryDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringEventEntryDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringEventEntryDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringEventEntryDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringEventEntryDto parseFrom(InputStream input) throws IOException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringEventEntryDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringEventEntryDto parseDelimitedFrom(InputStream input) throws IOException {
        return (StringEventEntryDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StringEventEntryDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringEventEntryDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringEventEntryDto parseFrom(CodedInputStream input) throws IOException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringEventEntryDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringEventEntryDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StringEventEntryDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StringEventEntryDto, Builder> implements StringEventEntryDtoOrBuilder {
        private Builder() {
            super(StringEventEntryDto.DEFAULT_INSTANCE);
        }

        public String getEvent() {
            return ((StringEventEntryDto) this.instance).getEvent();
        }

        public ByteString getEventBytes() {
            return ((StringEventEntryDto) this.instance).getEventBytes();
        }

        public Builder setEvent(String value) {
            copyOnWrite();
            ((StringEventEntryDto) this.instance).setEvent(value);
            return this;
        }

        public Builder clearEvent() {
            copyOnWrite();
            ((StringEventEntryDto) this.instance).clearEvent();
            return this;
        }

        public Builder setEventBytes(ByteString value) {
            copyOnWrite();
            ((StringEventEntryDto) this.instance).setEventBytes(value);
            return this;
        }

        public long getTime() {
            return ((StringEventEntryDto) this.instance).getTime();
        }

        public Builder setTime(long value) {
            copyOnWrite();
            ((StringEventEntryDto) this.instance).setTime(value);
            return this;
        }

        public Builder clearTime() {
            copyOnWrite();
            ((StringEventEntryDto) this.instance).clearTime();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser<StringEventEntryDto> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringEventEntryDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0002", new Object[]{"event_", "time_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    synchronized (StringEventEntryDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static StringEventEntryDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StringEventEntryDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
