package com.bilibili.lib.neuron.internal.storage;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * One exposed item of an exposure event: its event id and fields.
 */
public final class AppExposureContentInfo extends GeneratedMessageLite<AppExposureContentInfo, AppExposureContentInfo.Builder> implements AppExposureContentInfoOrBuilder {
    public static final int EVENT_ID_FIELD_NUMBER = 1;
    public static final int EXTENDED_FIELDS_FIELD_NUMBER = 2;
    private static final AppExposureContentInfo DEFAULT_INSTANCE;
    private static volatile Parser<AppExposureContentInfo> PARSER;
    private String eventId_ = "";
    private MapFieldLite<String, String> extendedFields_ = MapFieldLite.emptyMapField();

    private AppExposureContentInfo() {
    }

    @Override
    public String getEventId() {
        return eventId_;
    }

    @Override
    public ByteString getEventIdBytes() {
        return ByteString.copyFromUtf8(eventId_);
    }

    private void setEventId(String value) {
        value.getClass();
        eventId_ = value;
    }

    private void clearEventId() {
        eventId_ = getDefaultInstance().getEventId();
    }

    private static final class ExtendedFieldsDefaultEntryHolder {
        static final MapEntryLite<String, String> defaultEntry = MapEntryLite.newDefaultInstance(
                WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    private MapFieldLite<String, String> internalGetMutableExtendedFields() {
        if (!extendedFields_.isMutable()) {
            extendedFields_ = extendedFields_.mutableCopy();
        }
        return extendedFields_;
    }

    @Override
    public int getExtendedFieldsCount() {
        return extendedFields_.size();
    }

    @Override
    public boolean containsExtendedFields(String key) {
        key.getClass();
        return extendedFields_.containsKey(key);
    }

    @Override
    public Map<String, String> getExtendedFieldsMap() {
        return Collections.unmodifiableMap(extendedFields_);
    }

    @Override
    public String getExtendedFieldsOrDefault(String key, String defaultValue) {
        key.getClass();
        Map<String, String> map = extendedFields_;
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    private Map<String, String> getMutableExtendedFieldsMap() {
        return internalGetMutableExtendedFields();
    }

    public static AppExposureContentInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppExposureContentInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppExposureContentInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AppExposureContentInfo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AppExposureContentInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppExposureContentInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppExposureContentInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppExposureContentInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"eventId_", "extendedFields_", ExtendedFieldsDefaultEntryHolder.defaultEntry};
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001\u0208\u0002\u0032";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<AppExposureContentInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AppExposureContentInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppExposureContentInfo, Builder> implements AppExposureContentInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getEventId() {
            return instance.getEventId();
        }

        @Override
        public ByteString getEventIdBytes() {
            return instance.getEventIdBytes();
        }

        public Builder setEventId(String value) {
            copyOnWrite();
            instance.setEventId(value);
            return this;
        }

        public Builder clearEventId() {
            copyOnWrite();
            instance.clearEventId();
            return this;
        }

        @Override
        public int getExtendedFieldsCount() {
            return instance.getExtendedFieldsCount();
        }

        @Override
        public boolean containsExtendedFields(String key) {
            return instance.containsExtendedFields(key);
        }

        @Override
        public Map<String, String> getExtendedFieldsMap() {
            return instance.getExtendedFieldsMap();
        }

        @Override
        public String getExtendedFieldsOrDefault(String key, String defaultValue) {
            return instance.getExtendedFieldsOrDefault(key, defaultValue);
        }

        public Builder putExtendedFields(String key, String value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().put(key, value);
            return this;
        }

        public Builder putAllExtendedFields(Map<String, String> values) {
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().putAll(values);
            return this;
        }

        public Builder removeExtendedFields(String key) {
            key.getClass();
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().remove(key);
            return this;
        }

        public Builder clearExtendedFields() {
            copyOnWrite();
            instance.getMutableExtendedFieldsMap().clear();
            return this;
        }
    }

    static {
        AppExposureContentInfo defaultInstance = new AppExposureContentInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppExposureContentInfo.class, defaultInstance);
    }
}
