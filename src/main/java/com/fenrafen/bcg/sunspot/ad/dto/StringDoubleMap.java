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

public final class StringDoubleMap extends GeneratedMessageLite<StringDoubleMap, StringDoubleMap.Builder> implements StringDoubleMapOrBuilder {
    public static final int DATA_FIELD_NUMBER = 1;
    private static final StringDoubleMap DEFAULT_INSTANCE = new StringDoubleMap();
    private static volatile Parser<StringDoubleMap> PARSER = null;
    private MapFieldLite<String, Double> data_ = MapFieldLite.emptyMapField();

    static {
        GeneratedMessageLite.registerDefaultInstance(StringDoubleMap.class, DEFAULT_INSTANCE);
    }

    private StringDoubleMap() {
    }

    private static final class DataDefaultEntryHolder {
        static final MapEntryLite<String, Double> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.DOUBLE, Double.valueOf(0.0d));

        private DataDefaultEntryHolder() {
        }
    }

    private MapFieldLite<String, Double> internalGetData() {
        return this.data_;
    }

    private MapFieldLite<String, Double> internalGetMutableData() {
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
    public Map<String, Double> getData() {
        return getDataMap();
    }

    public Map<String, Double> getDataMap() {
        return Collections.unmodifiableMap(internalGetData());
    }

    public double getDataOrDefault(String key, double defaultValue) {
        key.getClass();
        Map<String, Double> map = internalGetData();
        return map.containsKey(key) ? ((Double) map.get(key)).doubleValue() : defaultValue;
    }

    public double getDataOrThrow(String key) {
        key.getClass();
        Map<String, Double> map = internalGetData();
        if (map.containsKey(key)) {
            return ((Double) map.get(key)).doubleValue();
        }
        throw new IllegalArgumentException();
    }

    public static StringDoubleMap parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringDoubleMap parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringDoubleMap parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringDoubleMap parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringDoubleMap parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static StringDoubleMap parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static StringDoubleMap parseFrom(InputStream input) throws IOException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringDoubleMap parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringDoubleMap parseDelimitedFrom(InputStream input) throws IOException {
        return (StringDoubleMap) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static StringDoubleMap parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringDoubleMap) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static StringDoubleMap parseFrom(CodedInputStream input) throws IOException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static StringDoubleMap parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (StringDoubleMap) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(StringDoubleMap prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<StringDoubleMap, Builder> implements StringDoubleMapOrBuilder {
        private Builder() {
            super(StringDoubleMap.DEFAULT_INSTANCE);
        }

        public int getDataCount() {
            return ((StringDoubleMap) this.instance).getDataMap().size();
        }

        public boolean containsData(String key) {
            key.getClass();
            return ((StringDoubleMap) this.instance).getDataMap().containsKey(key);
        }

        @Deprecated
        public Map<String, Double> getData() {
            return getDataMap();
        }

        public Map<String, Double> getDataMap() {
            return Collections.unmodifiableMap(((StringDoubleMap) this.instance).getDataMap());
        }

        public double getDataOrDefault(String key, double defaultValue) {
            key.getClass();
            Map<String, Double> map = ((StringDoubleMap) this.instance).getDataMap();
            return map.containsKey(key) ? ((Double) map.get(key)).doubleValue() : defaultValue;
        }

        public double getDataOrThrow(String key) {
            key.getClass();
            Map<String, Double> map = ((StringDoubleMap) this.instance).getDataMap();
            if (map.containsKey(key)) {
                return ((Double) map.get(key)).doubleValue();
            }
            throw new IllegalArgumentException();
        }

        public Builder clearData() {
            copyOnWrite();
            ((StringDoubleMap) this.instance).getMutableDataMap().clear();
            return this;
        }

        public Builder removeData(String key) {
            key.getClass();
            copyOnWrite();
            ((StringDoubleMap) this.instance).getMutableDataMap().remove(key);
            return this;
        }

        public Builder putData(String key, double value) {
            key.getClass();
            copyOnWrite();
            ((StringDoubleMap) this.instance).getMutableDataMap().put(key, Double.valueOf(value));
            return this;
        }

        public Builder putAllData(Map<String, Double> values) {
            copyOnWrite();
            ((StringDoubleMap) this.instance).getMutableDataMap().putAll(values);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Parser<StringDoubleMap> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new StringDoubleMap();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"data_", DataDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                if (parser == null) {
                    synchronized (StringDoubleMap.class) {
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

    public static StringDoubleMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<StringDoubleMap> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private Map<String, Double> getMutableDataMap() {
        return internalGetMutableData();
    }
}
