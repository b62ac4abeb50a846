package com.fenrafen.bcg.sunspot.test.bce;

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

public final class AdFeedbackPanelDto extends GeneratedMessageLite<AdFeedbackPanelDto, AdFeedbackPanelDto.Builder> implements AdFeedbackPanelDtoOrBuilder {
    public static final int FEEDBACK_PANEL_DETAIL_FIELD_NUMBER = 2;
    public static final int PANEL_TYPE_TEXT_FIELD_NUMBER = 1;
    private static final AdFeedbackPanelDto DEFAULT_INSTANCE = new AdFeedbackPanelDto();
    private static volatile Parser<AdFeedbackPanelDto> PARSER;
    private Internal.ProtobufList<AdFeedbackPanelModuleDto> feedbackPanelDetail_ = emptyProtobufList();
    private String panelTypeText_ = "";

    private AdFeedbackPanelDto() {
    }

    @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
    public String getPanelTypeText() {
        return this.panelTypeText_;
    }

    @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
    public ByteString getPanelTypeTextBytes() {
        return ByteString.copyFromUtf8(this.panelTypeText_);
    }

    private void setPanelTypeText(String value) {
        value.getClass();
        this.panelTypeText_ = value;
    }

    private void clearPanelTypeText() {
        this.panelTypeText_ = getDefaultInstance().getPanelTypeText();
    }

    private void setPanelTypeTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.panelTypeText_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
    public List<AdFeedbackPanelModuleDto> getFeedbackPanelDetailList() {
        return this.feedbackPanelDetail_;
    }

    public List<? extends AdFeedbackPanelModuleDtoOrBuilder> getFeedbackPanelDetailOrBuilderList() {
        return this.feedbackPanelDetail_;
    }

    @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
    public int getFeedbackPanelDetailCount() {
        return this.feedbackPanelDetail_.size();
    }

    @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
    public AdFeedbackPanelModuleDto getFeedbackPanelDetail(int index) {
        return this.feedbackPanelDetail_.get(index);
    }

    public AdFeedbackPanelModuleDtoOrBuilder getFeedbackPanelDetailOrBuilder(int index) {
        return this.feedbackPanelDetail_.get(index);
    }

    private void ensureFeedbackPanelDetailIsMutable() {
        Internal.ProtobufList<AdFeedbackPanelModuleDto> tmp = this.feedbackPanelDetail_;
        if (!tmp.isModifiable()) {
            this.feedbackPanelDetail_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setFeedbackPanelDetail(int index, AdFeedbackPanelModuleDto value) {
        value.getClass();
        ensureFeedbackPanelDetailIsMutable();
        this.feedbackPanelDetail_.set(index, value);
    }

    private void addFeedbackPanelDetail(AdFeedbackPanelModuleDto value) {
        value.getClass();
        ensureFeedbackPanelDetailIsMutable();
        this.feedbackPanelDetail_.add(value);
    }

    private void addFeedbackPanelDetail(int index, AdFeedbackPanelModuleDto value) {
        value.getClass();
        ensureFeedbackPanelDetailIsMutable();
        this.feedbackPanelDetail_.add(index, value);
    }

    private void addAllFeedbackPanelDetail(Iterable<? extends AdFeedbackPanelModuleDto> values) {
        ensureFeedbackPanelDetailIsMutable();
        AbstractMessageLite.addAll(values, this.feedbackPanelDetail_);
    }

    private void clearFeedbackPanelDetail() {
        this.feedbackPanelDetail_ = emptyProtobufList();
    }

    private void removeFeedbackPanelDetail(int index) {
        ensureFeedbackPanelDetailIsMutable();
        this.feedbackPanelDetail_.remove(index);
    }

    public static AdFeedbackPanelDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdFeedbackPanelDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdFeedbackPanelDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdFeedbackPanelDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdFeedbackPanelDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdFeedbackPanelDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdFeedbackPanelDto parseFrom(InputStream input) throws IOException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdFeedbackPanelDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdFeedbackPanelDto parseDelimitedFrom(InputStream input) throws IOException {
        return (AdFeedbackPanelDto) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdFeedbackPanelDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdFeedbackPanelDto) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdFeedbackPanelDto parseFrom(CodedInputStream input) throws IOException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdFeedbackPanelDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdFeedbackPanelDto prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(prototype));
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdFeedbackPanelDto, Builder> implements AdFeedbackPanelDtoOrBuilder {
        private Builder() {
            super(AdFeedbackPanelDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
        public String getPanelTypeText() {
            return ((AdFeedbackPanelDto) this.instance).getPanelTypeText();
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
        public ByteString getPanelTypeTextBytes() {
            return ((AdFeedbackPanelDto) this.instance).getPanelTypeTextBytes();
        }

        public Builder setPanelTypeText(String value) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).setPanelTypeText(value);
            return this;
        }

        public Builder clearPanelTypeText() {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).clearPanelTypeText();
            return this;
        }

        public Builder setPanelTypeTextBytes(ByteString value) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).setPanelTypeTextBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
        public List<AdFeedbackPanelModuleDto> getFeedbackPanelDetailList() {
            return Collections.unmodifiableList(((AdFeedbackPanelDto) this.instance).getFeedbackPanelDetailList());
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
        public int getFeedbackPanelDetailCount() {
            return ((AdFeedbackPanelDto) this.instance).getFeedbackPanelDetailCount();
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelDtoOrBuilder
        public AdFeedbackPanelModuleDto getFeedbackPanelDetail(int index) {
            return ((AdFeedbackPanelDto) this.instance).getFeedbackPanelDetail(index);
        }

        public Builder setFeedbackPanelDetail(int index, AdFeedbackPanelModuleDto value) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).setFeedbackPanelDetail(index, value);
            return this;
        }

        public Builder setFeedbackPanelDetail(int index, AdFeedbackPanelModuleDto.Builder builderForValue) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).setFeedbackPanelDetail(index, builderForValue.build());
            return this;
        }

        public Builder addFeedbackPanelDetail(AdFeedbackPanelModuleDto value) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).addFeedbackPanelDetail(value);
            return this;
        }

        public Builder addFeedbackPanelDetail(int index, AdFeedbackPanelModuleDto value) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).addFeedbackPanelDetail(index, value);
            return this;
        }

        public Builder addFeedbackPanelDetail(AdFeedbackPanelModuleDto.Builder builderForValue) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).addFeedbackPanelDetail(builderForValue.build());
            return this;
        }

        public Builder addFeedbackPanelDetail(int index, AdFeedbackPanelModuleDto.Builder builderForValue) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).addFeedbackPanelDetail(index, builderForValue.build());
            return this;
        }

        public Builder addAllFeedbackPanelDetail(Iterable<? extends AdFeedbackPanelModuleDto> values) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).addAllFeedbackPanelDetail(values);
            return this;
        }

        public Builder clearFeedbackPanelDetail() {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).clearFeedbackPanelDetail();
            return this;
        }

        public Builder removeFeedbackPanelDetail(int index) {
            copyOnWrite();
            ((AdFeedbackPanelDto) this.instance).removeFeedbackPanelDetail(index);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdFeedbackPanelDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001Ȉ\u0002\u001b", new Object[]{"panelTypeText_", "feedbackPanelDetail_", AdFeedbackPanelModuleDto.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AdFeedbackPanelDto> tmp = PARSER;
                if (tmp == null) {
                    synchronized (AdFeedbackPanelDto.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AdFeedbackPanelDto.class, DEFAULT_INSTANCE);
    }

    public static AdFeedbackPanelDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdFeedbackPanelDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
