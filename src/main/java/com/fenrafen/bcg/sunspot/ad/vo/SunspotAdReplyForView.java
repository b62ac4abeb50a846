package com.fenrafen.bcg.sunspot.ad.vo;

import com.google.protobuf.Any;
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

public final class SunspotAdReplyForView extends GeneratedMessageLite<SunspotAdReplyForView, Builder> implements SunspotAdReplyForViewOrBuilder {
    public static final int ADS_CONTROL_FIELD_NUMBER = 1;
    private static final SunspotAdReplyForView DEFAULT_INSTANCE;
    private static volatile Parser<SunspotAdReplyForView> PARSER = null;
    public static final int RESOURCE_CONTENTS_FIELD_NUMBER = 2;
    private Any adsControl_;
    private MapFieldLite<Integer, MixResourceContentDto> resourceContents_ = MapFieldLite.emptyMapField();

    private SunspotAdReplyForView() {
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public boolean hasAdsControl() {
        return this.adsControl_ != null;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public Any getAdsControl() {
        Any any = this.adsControl_;
        return any == null ? Any.getDefaultInstance() : any;
    }

    private void setAdsControl(Any value) {
        value.getClass();
        this.adsControl_ = value;
    }

    private void mergeAdsControl(Any value) {
        value.getClass();
        Any any = this.adsControl_;
        if (any == null || any == Any.getDefaultInstance()) {
            this.adsControl_ = value;
        } else {
            this.adsControl_ = Any.newBuilder(this.adsControl_).mergeFrom(value).buildPartial();
        }
    }

    private void clearAdsControl() {
        this.adsControl_ = null;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public Map<Integer, MixResourceContentDto> getResourceContentsMap() {
        return Collections.unmodifiableMap(internalGetResourceContents());
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public int getResourceContentsCount() {
        return internalGetResourceContents().size();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public boolean containsResourceContents(int key) {
        return internalGetResourceContents().containsKey(Integer.valueOf(key));
    }

    private MapFieldLite<Integer, MixResourceContentDto> internalGetResourceContents() {
        return this.resourceContents_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    @Deprecated
    public Map<Integer, MixResourceContentDto> getResourceContents() {
        return getResourceContentsMap();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public MixResourceContentDto getResourceContentsOrDefault(int key, MixResourceContentDto defaultValue) {
        Map<Integer, MixResourceContentDto> map = internalGetResourceContents();
        return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : defaultValue;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
    public MixResourceContentDto getResourceContentsOrThrow(int key) {
        Map<Integer, MixResourceContentDto> map = internalGetResourceContents();
        if (map.containsKey(Integer.valueOf(key))) {
            return map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    private Map<Integer, MixResourceContentDto> getMutableResourceContentsMap() {
        return internalGetMutableResourceContents();
    }

    private MapFieldLite<Integer, MixResourceContentDto> internalGetMutableResourceContents() {
        if (!this.resourceContents_.isMutable()) {
            this.resourceContents_ = this.resourceContents_.mutableCopy();
        }
        return this.resourceContents_;
    }

    private static final class ResourceContentsDefaultEntryHolder {
        static final MapEntryLite<Integer, MixResourceContentDto> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, MixResourceContentDto.getDefaultInstance());

        private ResourceContentsDefaultEntryHolder() {
        }
    }

    public static SunspotAdReplyForView parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdReplyForView parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdReplyForView parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdReplyForView parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdReplyForView parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdReplyForView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdReplyForView parseFrom(InputStream input) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdReplyForView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdReplyForView parseDelimitedFrom(InputStream input) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdReplyForView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdReplyForView parseFrom(CodedInputStream input) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdReplyForView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SunspotAdReplyForView prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SunspotAdReplyForView, Builder> implements SunspotAdReplyForViewOrBuilder {
        private Builder() {
            super(SunspotAdReplyForView.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public boolean hasAdsControl() {
            return ((SunspotAdReplyForView) this.instance).hasAdsControl();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public Any getAdsControl() {
            return ((SunspotAdReplyForView) this.instance).getAdsControl();
        }

        public Builder setAdsControl(Any value) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).setAdsControl(value);
            return this;
        }

        public Builder setAdsControl(Any.Builder builderForValue) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).setAdsControl(builderForValue.build());
            return this;
        }

        public Builder mergeAdsControl(Any value) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).mergeAdsControl(value);
            return this;
        }

        public Builder clearAdsControl() {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).clearAdsControl();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public int getResourceContentsCount() {
            return ((SunspotAdReplyForView) this.instance).getResourceContentsMap().size();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public boolean containsResourceContents(int key) {
            return ((SunspotAdReplyForView) this.instance).getResourceContentsMap().containsKey(Integer.valueOf(key));
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        @Deprecated
        public Map<Integer, MixResourceContentDto> getResourceContents() {
            return getResourceContentsMap();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public Map<Integer, MixResourceContentDto> getResourceContentsMap() {
            return Collections.unmodifiableMap(((SunspotAdReplyForView) this.instance).getResourceContentsMap());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public MixResourceContentDto getResourceContentsOrDefault(int key, MixResourceContentDto defaultValue) {
            Map<Integer, MixResourceContentDto> map = ((SunspotAdReplyForView) this.instance).getResourceContentsMap();
            return map.containsKey(Integer.valueOf(key)) ? map.get(Integer.valueOf(key)) : defaultValue;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.vo.SunspotAdReplyForViewOrBuilder
        public MixResourceContentDto getResourceContentsOrThrow(int key) {
            Map<Integer, MixResourceContentDto> map = ((SunspotAdReplyForView) this.instance).getResourceContentsMap();
            if (map.containsKey(Integer.valueOf(key))) {
                return map.get(Integer.valueOf(key));
            }
            throw new IllegalArgumentException();
        }

        public Builder clearResourceContents() {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().clear();
            return this;
        }

        public Builder removeResourceContents(int key) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().remove(Integer.valueOf(key));
            return this;
        }

        public Builder putResourceContents(int key, MixResourceContentDto value) {
            value.getClass();
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().put(Integer.valueOf(key), value);
            return this;
        }

        public Builder putAllResourceContents(Map<Integer, MixResourceContentDto> values) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().putAll(values);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<SunspotAdReplyForView> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SunspotAdReplyForView();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"adsControl_", "resourceContents_", ResourceContentsDefaultEntryHolder.defaultEntry};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001\t\u00022", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Lazily create the parser with double-checked locking
                parser = PARSER;
                if (parser == null) {
                    synchronized (SunspotAdReplyForView.class) {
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
        SunspotAdReplyForView defaultInstance = new SunspotAdReplyForView();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(SunspotAdReplyForView.class, defaultInstance);
    }

    public static SunspotAdReplyForView getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SunspotAdReplyForView> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
