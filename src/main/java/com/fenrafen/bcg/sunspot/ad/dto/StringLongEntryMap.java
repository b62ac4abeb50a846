package com.fenrafen.bcg.sunspot.ad.dto;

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

public final class StringLongEntryMap extends GeneratedMessageLite<StringLongEntryMap, StringLongEntryMap.Builder> implements StringLongEntryMapOrBuilder {
    public static final int DATA_FIELD_NUMBER = 1;
    private static final StringLongEntryMap DEFAULT_INSTANCE = new StringLongEntryMap();
    private static volatile Parser<StringLongEntryMap> PARSER;
    private MapFieldLite<String, LongEventEntryDto> data_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(StringLongEntryMap.class, DEFAULT_INSTANCE);
    }

    private static final class DataDefaultEntryHolder {
        static final MapEntryLite<String, LongEventEntryDto> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, LongEventEntryDto.getDefaultInstance());
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StringLongEntryMap, Builder> implements StringLongEntryMapOrBuilder {
        private Builder() {
            super(StringLongEntryMap.DEFAULT_INSTANCE);
        }

        public int getDataCount() {
            return ((StringLongEntryMap) this.instance).getDataMap().size();
        }

        public boolean containsData(String key) {
            key.getClass();
            return ((StringLongEntryMap) this.instance).getDataMap().containsKey(key);
        }

        public Builder clearData() {
            copyOnWrite();
            ((StringLongEntryMap) this.instance).getMutableDataMap().clear();
            return this;
        }

        public Builder removeData(String key) {
            key.getClass();
            copyOnWrite();
            ((StringLongEntryMap) this.instance).getMutableDataMap().remove(key);
            return this;
        }

        @Deprecated
        public Map<String, LongEventEntryDto> getData() {
            return getDataMap();
        }

        public Map<String, LongEventEntryDto> getDataMap() {
            return Collections.unmodifiableMap(((StringLongEntryMap) this.instance).getDataMap());
        }

        public LongEventEntryDto getDataOrDefault(String key, LongEventEntryDto defaultValue) {
            key.getClass();
            Map<String, LongEventEntryDto> map = ((StringLongEntryMap) this.instance).getDataMap();
            return map.containsKey(key) ? (LongEventEntryDto) map.get(key) : defaultValue;
        }

        public LongEventEntryDto getDataOrThrow(String key) {
            key.getClass();
            Map<String, LongEventEntryDto> map = ((StringLongEntryMap) this.instance).getDataMap();
            if (map.containsKey(key)) {
                return (LongEventEntryDto) map.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder putData(String key, LongEventEntryDto value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            ((StringLongEntryMap) this.instance).getMutableDataMap().put(key, value);
            return this;
        }

        public Builder putAllData(Map<String, LongEventEntryDto> values) {
            copyOnWrite();
            ((StringLongEntryMap) this.instance).getMutableDataMap().putAll(values);
            return this;
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringLongEntryMap();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"data_", DataDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StringLongEntryMap> parser = PARSER;
                if (parser == null) {
                    synchronized (StringLongEntryMap.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<StringLongEntryMap>(DEFAULT_INSTANCE);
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

    private StringLongEntryMap() {
    }

    private MapFieldLite<String, LongEventEntryDto> internalGetData() {
        return this.data_;
    }

    private MapFieldLite<String, LongEventEntryDto> internalGetMutableData() {
        if (!this.data_.isMutable()) {
            this.data_ = this.data_.mutableCopy();
        }
        return this.data_;
    }

    public int getDataCount() {
        return internalGetData().size();
    }

    public boolean containsData(String key) {
        key.getClass();
        return internalGetData().containsKey(key);
    }

    @Deprecated
    public Map<String, LongEventEntryDto> getData() {
        return getDataMap();
    }

    public Map<String, LongEventEntryDto> getDataMap() {
        return Collections.unmodifiableMap(internalGetData());
    }

    public LongEventEntryDto getDataOrDefault(String key, LongEventEntryDto defaultValue) {
        key.getClass();
        MapFieldLite<String, LongEventEntryDto> map = internalGetData();
        return map.containsKey(key) ? (LongEventEntryDto) map.get(key) : defaultValue;
    }

    public LongEventEntryDto getDataOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, LongEventEntryDto> map = internalGetData();
        if (map.containsKey(key)) {
            return (LongEventEntryDto) map.get(key);
        }
        throw new IllegalArgumentException();
    }

    public static StringLongEntryMap parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringLongEntryMap parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringLongEntryMap parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringLongEntryMap parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringLongEntryMap parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringLongEntryMap parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringLongEntryMap parseFrom(InputStream input) throws IOException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringLongEntryMap parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringLongEntryMap parseDelimitedFrom(InputStream input) throws IOException {
        return (StringLongEntryMap) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StringLongEntryMap parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringLongEntryMap) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringLongEntryMap parseFrom(CodedInputStream input) throws IOException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringLongEntryMap parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringLongEntryMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StringLongEntryMap prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static StringLongEntryMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StringLongEntryMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private Map<String, LongEventEntryDto> getMutableDataMap() {
        return internalGetMutableData();
    }
}
