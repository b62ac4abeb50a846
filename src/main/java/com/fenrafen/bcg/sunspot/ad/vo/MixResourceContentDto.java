package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class MixResourceContentDto extends
        GeneratedMessageLite<MixResourceContentDto, MixResourceContentDto.Builder> implements
        MixResourceContentDtoOrBuilder {

    private int resourceId_;
    public static final int RESOURCE_ID_FIELD_NUMBER = 1;
    private com.google.protobuf.MapFieldLite<Integer, MixSourceContentDto> sourceContents_ = com.google.protobuf.MapFieldLite.emptyMapField();
    public static final int SOURCE_CONTENTS_FIELD_NUMBER = 2;

    private static final MixResourceContentDto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MixResourceContentDto();
        GeneratedMessageLite.registerDefaultInstance(MixResourceContentDto.class, DEFAULT_INSTANCE);
    }

    private MixResourceContentDto() {
    }

    private static final class SourceContentsDefaultEntryHolder {

        static final com.google.protobuf.MapEntryLite<Integer, MixSourceContentDto> defaultEntry = com.google.protobuf.MapEntryLite.newDefaultInstance(com.google.protobuf.WireFormat.FieldType.INT32, 0, com.google.protobuf.WireFormat.FieldType.MESSAGE, com.fenrafen.bcg.sunspot.ad.vo.MixSourceContentDto.getDefaultInstance());
    }

    public boolean containsSourceContents(int key) {

        return internalGetSourceContents().containsKey(key);
    }

    public Map<Integer, MixSourceContentDto> getSourceContentsMap() {
        return Collections.unmodifiableMap(internalGetSourceContents());
    }

    public MixSourceContentDto getSourceContentsOrDefault(int key, MixSourceContentDto defaultValue) {

        final Map<Integer, MixSourceContentDto> map = internalGetSourceContents();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public MixSourceContentDto getSourceContentsOrThrow(int key) {

        final Map<Integer, MixSourceContentDto> map = internalGetSourceContents();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    private com.google.protobuf.MapFieldLite<Integer, MixSourceContentDto> internalGetSourceContents() {
        return sourceContents_;
    }

    private com.google.protobuf.MapFieldLite<Integer, MixSourceContentDto> internalGetMutableSourceContents() {
        if (!sourceContents_.isMutable()) {
            sourceContents_ = sourceContents_.mutableCopy();
        }
        return sourceContents_;
    }

    private Map<Integer, MixSourceContentDto> getMutableSourceContentsMap() {
        return internalGetMutableSourceContents();
    }

    public int getResourceId() {
        return resourceId_;
    }

    private void setResourceId(int value) {

        resourceId_ = value;
    }

    private void clearResourceId() {

        resourceId_ = 0;
    }

    /**
     * @deprecated Use {@link #getSourceContentsMap()}
     */
    @Deprecated
    public Map<Integer, MixSourceContentDto> getSourceContents() {
        return getSourceContentsMap();
    }

    public int getSourceContentsCount() {
        return internalGetSourceContents().size();
    }

    public static MixResourceContentDto parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MixResourceContentDto parseFrom(ByteBuffer data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MixResourceContentDto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MixResourceContentDto parseFrom(ByteString data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MixResourceContentDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MixResourceContentDto parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MixResourceContentDto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MixResourceContentDto parseFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MixResourceContentDto parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MixResourceContentDto parseDelimitedFrom(InputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MixResourceContentDto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MixResourceContentDto parseFrom(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MixResourceContentDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MixResourceContentDto, Builder> implements
            MixResourceContentDtoOrBuilder {

        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public boolean containsSourceContents(int key) {
            return instance.getSourceContentsMap().containsKey(key);
        }

        public Map<Integer, MixSourceContentDto> getSourceContentsMap() {
            return Collections.unmodifiableMap(instance.getSourceContentsMap());
        }

        public MixSourceContentDto getSourceContentsOrDefault(int key, MixSourceContentDto defaultValue) {

            final Map<Integer, MixSourceContentDto> map = instance.getSourceContentsMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public MixSourceContentDto getSourceContentsOrThrow(int key) {

            final Map<Integer, MixSourceContentDto> map = instance.getSourceContentsMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public int getResourceId() {
            return instance.getResourceId();
        }

        public Builder setResourceId(int value) {
            copyOnWrite();
            instance.setResourceId(value);
            return this;
        }

        public Builder clearResourceId() {
            copyOnWrite();
            instance.clearResourceId();
            return this;
        }

        public Builder clearSourceContents() {
            copyOnWrite();
            instance.getMutableSourceContentsMap().clear();
            return this;
        }

        /**
         * @deprecated Use {@link #getSourceContentsMap()}
         */
        @Deprecated
        public Map<Integer, MixSourceContentDto> getSourceContents() {
            return getSourceContentsMap();
        }

        public int getSourceContentsCount() {
            return instance.getSourceContentsMap().size();
        }

        public Builder removeSourceContents(int key) {
            copyOnWrite();
            instance.getMutableSourceContentsMap().remove(key);
            return this;
        }

        public Builder putSourceContents(int key, MixSourceContentDto value) {
            value.getClass();
            copyOnWrite();
            instance.getMutableSourceContentsMap().put(key, value);
            return this;
        }

        public Builder putAllSourceContents(Map<Integer, MixSourceContentDto> values) {
            copyOnWrite();
            instance.getMutableSourceContentsMap().putAll(values);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough", "unused"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MixResourceContentDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "resourceId_",
                        "sourceContents_",
                        SourceContentsDefaultEntryHolder.defaultEntry,
                };
                String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001"
                        + "\u0004\u00022";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MixResourceContentDto> parser = PARSER;
                if (parser == null) {
                    synchronized (MixResourceContentDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MixResourceContentDto>(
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

    public static MixResourceContentDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MixResourceContentDto> PARSER;

    public static com.google.protobuf.Parser<MixResourceContentDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
