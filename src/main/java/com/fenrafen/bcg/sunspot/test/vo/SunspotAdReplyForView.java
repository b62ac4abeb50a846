package com.fenrafen.bcg.sunspot.test.vo;

import com.fenrafen.bcg.sunspot.test.dto.AdsControlDto;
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

public final class SunspotAdReplyForView extends GeneratedMessageLite<SunspotAdReplyForView, SunspotAdReplyForView.Builder> implements SunspotAdReplyForViewOrBuilder {
    public static final int ADS_CONTROL_FIELD_NUMBER = 1;
    private static final SunspotAdReplyForView DEFAULT_INSTANCE = new SunspotAdReplyForView();
    private static volatile Parser<SunspotAdReplyForView> PARSER = null;
    public static final int RESOURCE_CONTENTS_FIELD_NUMBER = 2;
    private AdsControlDto adsControl_;
    private MapFieldLite<Integer, MixResourceContentDto> resourceContents_ = MapFieldLite.emptyMapField();

    public static final class Builder extends GeneratedMessageLite.Builder<SunspotAdReplyForView, Builder> implements SunspotAdReplyForViewOrBuilder {
        private Builder() {
            super(SunspotAdReplyForView.DEFAULT_INSTANCE);
        }

        public Builder clearAdsControl() {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).clearAdsControl();
            return this;
        }

        public Builder clearResourceContents() {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().clear();
            return this;
        }

        public Builder mergeAdsControl(AdsControlDto value) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).mergeAdsControl(value);
            return this;
        }

        public Builder putAllResourceContents(Map<Integer, MixResourceContentDto> map) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().putAll(map);
            return this;
        }

        public Builder putResourceContents(int key, MixResourceContentDto value) {
            value.getClass();
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().put(Integer.valueOf(key), value);
            return this;
        }

        public Builder removeResourceContents(int key) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).getMutableResourceContentsMap().remove(Integer.valueOf(key));
            return this;
        }

        public Builder setAdsControl(AdsControlDto value) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).setAdsControl(value);
            return this;
        }

        @Override
        public boolean containsResourceContents(int key) {
            return ((SunspotAdReplyForView) this.instance).getResourceContentsMap().containsKey(Integer.valueOf(key));
        }

        @Override
        public AdsControlDto getAdsControl() {
            return ((SunspotAdReplyForView) this.instance).getAdsControl();
        }

        @Override
        @Deprecated
        public Map<Integer, MixResourceContentDto> getResourceContents() {
            return getResourceContentsMap();
        }

        @Override
        public int getResourceContentsCount() {
            return ((SunspotAdReplyForView) this.instance).getResourceContentsMap().size();
        }

        @Override
        public Map<Integer, MixResourceContentDto> getResourceContentsMap() {
            return Collections.unmodifiableMap(((SunspotAdReplyForView) this.instance).getResourceContentsMap());
        }

        @Override
        public MixResourceContentDto getResourceContentsOrDefault(int key, MixResourceContentDto defaultValue) {
            Map<Integer, MixResourceContentDto> map = ((SunspotAdReplyForView) this.instance).getResourceContentsMap();
            return map.containsKey(Integer.valueOf(key)) ? (MixResourceContentDto) map.get(Integer.valueOf(key)) : defaultValue;
        }

        @Override
        public MixResourceContentDto getResourceContentsOrThrow(int key) {
            Map<Integer, MixResourceContentDto> map = ((SunspotAdReplyForView) this.instance).getResourceContentsMap();
            if (map.containsKey(Integer.valueOf(key))) {
                return (MixResourceContentDto) map.get(Integer.valueOf(key));
            }
            throw new IllegalArgumentException();
        }

        @Override
        public boolean hasAdsControl() {
            return ((SunspotAdReplyForView) this.instance).hasAdsControl();
        }

        public Builder setAdsControl(AdsControlDto.Builder builderForValue) {
            copyOnWrite();
            ((SunspotAdReplyForView) this.instance).setAdsControl((AdsControlDto)builderForValue.build());
            return this;
        }
    }

    private static final class ResourceContentsDefaultEntryHolder {
        static final MapEntryLite<Integer, MixResourceContentDto> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.INT32, 0, WireFormat.FieldType.MESSAGE, MixResourceContentDto.getDefaultInstance());
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SunspotAdReplyForView.class, DEFAULT_INSTANCE);
    }

    private SunspotAdReplyForView() {
    }

    private void clearAdsControl() {
        this.adsControl_ = null;
    }

    private MapFieldLite<Integer, MixResourceContentDto> internalGetMutableResourceContents() {
        if (!this.resourceContents_.isMutable()) {
            this.resourceContents_ = this.resourceContents_.mutableCopy();
        }
        return this.resourceContents_;
    }

    private Map<Integer, MixResourceContentDto> getMutableResourceContentsMap() {
        return internalGetMutableResourceContents();
    }

    private MapFieldLite<Integer, MixResourceContentDto> internalGetResourceContents() {
        return this.resourceContents_;
    }

    private void mergeAdsControl(AdsControlDto value) {
        value.getClass();
        if (this.adsControl_ == null || this.adsControl_ == AdsControlDto.getDefaultInstance()) {
            this.adsControl_ = value;
        } else {
            this.adsControl_ = (AdsControlDto)((AdsControlDto.Builder) AdsControlDto.newBuilder(this.adsControl_).mergeFrom(value)).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SunspotAdReplyForView prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static SunspotAdReplyForView parseDelimitedFrom(InputStream input) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdReplyForView parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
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

    public static SunspotAdReplyForView parseFrom(CodedInputStream input) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdReplyForView parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdReplyForView parseFrom(InputStream input) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SunspotAdReplyForView parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SunspotAdReplyForView parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SunspotAdReplyForView parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SunspotAdReplyForView) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SunspotAdReplyForView getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SunspotAdReplyForView> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAdsControl(AdsControlDto value) {
        value.getClass();
        this.adsControl_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"adsControl_", "resourceContents_", ResourceContentsDefaultEntryHolder.defaultEntry};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0001\u0000\u0000\u0001\t\u00022", objects);
            case NEW_MUTABLE_INSTANCE:
                return new SunspotAdReplyForView();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SunspotAdReplyForView> parser = PARSER;
                if (parser == null) {
                    synchronized (SunspotAdReplyForView.class) {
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

    @Override
    public boolean containsResourceContents(int key) {
        return internalGetResourceContents().containsKey(Integer.valueOf(key));
    }

    @Override
    public AdsControlDto getAdsControl() {
        return this.adsControl_ == null ? AdsControlDto.getDefaultInstance() : this.adsControl_;
    }

    @Override
    @Deprecated
    public Map<Integer, MixResourceContentDto> getResourceContents() {
        return getResourceContentsMap();
    }

    @Override
    public int getResourceContentsCount() {
        return internalGetResourceContents().size();
    }

    @Override
    public Map<Integer, MixResourceContentDto> getResourceContentsMap() {
        return Collections.unmodifiableMap(internalGetResourceContents());
    }

    @Override
    public MixResourceContentDto getResourceContentsOrDefault(int key, MixResourceContentDto defaultValue) {
        MapFieldLite<Integer, MixResourceContentDto> map = internalGetResourceContents();
        return map.containsKey(Integer.valueOf(key)) ? (MixResourceContentDto) map.get(Integer.valueOf(key)) : defaultValue;
    }

    @Override
    public MixResourceContentDto getResourceContentsOrThrow(int key) {
        MapFieldLite<Integer, MixResourceContentDto> map = internalGetResourceContents();
        if (map.containsKey(Integer.valueOf(key))) {
            return (MixResourceContentDto) map.get(Integer.valueOf(key));
        }
        throw new IllegalArgumentException();
    }

    @Override
    public boolean hasAdsControl() {
        return this.adsControl_ != null;
    }
}
