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

public final class StringLongMap extends GeneratedMessageLite<StringLongMap, StringLongMap.Builder> implements StringLongMapOrBuilder {
    public static final int DATA_FIELD_NUMBER = 1;
    private static final StringLongMap DEFAULT_INSTANCE = new StringLongMap();
    private static volatile Parser<StringLongMap> PARSER;
    private MapFieldLite<String, Long> data_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(StringLongMap.class, DEFAULT_INSTANCE);
    }

    private static final class DataDefaultEntryHolder {
        static final MapEntryLite<String, Long> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.INT64, Long.valueOf(0));
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StringLongMap, Builder> implements StringLongMapOrBuilder {
        private Builder() {
            super(StringLongMap.DEFAULT_INSTANCE);
        }

        public int getDataCount() {
            return ((StringLongMap) this.instance).getDataMap().size();
        }

        public boolean containsData(String key) {
            key.getClass();
            return ((StringLongMap) this.instance).getDataMap().containsKey(key);
        }

        public Builder clearData() {
            copyOnWrite();
            ((StringLongMap) this.instance).getMutableDataMap().clear();
            return this;
        }

        public Builder removeData(String key) {
            key.getClass();
            copyOnWrite();
            ((StringLongMap) this.instance).getMutableDataMap().remove(key);
            return this;
        }

        @Deprecated
        public Map<String, Long> getData() {
            return getDataMap();
        }

        public Map<String, Long> getDataMap() {
            return Collections.unmodifiableMap(((StringLongMap) this.instance).getDataMap());
        }

        public long getDataOrDefault(String key, long defaultValue) {
            key.getClass();
            Map<String, Long> map = ((StringLongMap) this.instance).getDataMap();
            return map.containsKey(key) ? ((Long) map.get(key)).longValue() : defaultValue;
        }

        public long getDataOrThrow(String key) {
            key.getClass();
            Map<String, Long> map = ((StringLongMap) this.instance).getDataMap();
            if (map.containsKey(key)) {
                return ((Long) map.get(key)).longValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder putData(String key, long value) {
            key.getClass();
            copyOnWrite();
            ((StringLongMap) this.instance).getMutableDataMap().put(key, Long.valueOf(value));
            return this;
        }

        public Builder putAllData(Map<String, Long> values) {
            copyOnWrite();
            ((StringLongMap) this.instance).getMutableDataMap().putAll(values);
            return this;
        }
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringLongMap();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"data_", DataDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<StringLongMap> parser = PARSER;
                if (parser == null) {
                    synchronized (StringLongMap.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<StringLongMap>(DEFAULT_INSTANCE);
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

    private StringLongMap() {
    }

    private MapFieldLite<String, Long> internalGetData() {
        return this.data_;
    }

    private MapFieldLite<String, Long> internalGetMutableData() {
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
    public Map<String, Long> getData() {
        return getDataMap();
    }

    public Map<String, Long> getDataMap() {
        return Collections.unmodifiableMap(internalGetData());
    }

    public long getDataOrDefault(String key, long defaultValue) {
        key.getClass();
        MapFieldLite<String, Long> map = internalGetData();
        return map.containsKey(key) ? ((Long) map.get(key)).longValue() : defaultValue;
    }

    public long getDataOrThrow(String key) {
        key.getClass();
        MapFieldLite<String, Long> map = internalGetData();
        if (map.containsKey(key)) {
            return ((Long) map.get(key)).longValue();
        }
        throw new IllegalArgumentException();
    }

    public static StringLongMap parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringLongMap parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringLongMap parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringLongMap parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringLongMap parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringLongMap parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringLongMap parseFrom(InputStream input) throws IOException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringLongMap parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringLongMap parseDelimitedFrom(InputStream input) throws IOException {
        return (StringLongMap) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StringLongMap parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringLongMap) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringLongMap parseFrom(CodedInputStream input) throws IOException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringLongMap parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringLongMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StringLongMap prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static StringLongMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StringLongMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private Map<String, Long> getMutableDataMap() {
        return internalGetMutableData();
    }
}
