package com.fenrafen.bcg.sunspot.test.bce;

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

public final class AdSecondFeedbackPanelDto extends GeneratedMessageLite<AdSecondFeedbackPanelDto, Builder> implements AdSecondFeedbackPanelDtoOrBuilder {
    private static final AdSecondFeedbackPanelDto DEFAULT_INSTANCE = new AdSecondFeedbackPanelDto();
    private static volatile Parser<AdSecondFeedbackPanelDto> PARSER = null;
    public static final int REASON_ID_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 2;
    private int reasonId_;
    private String text_ = "";

    private AdSecondFeedbackPanelDto() {
    }

    @Override
    public int getReasonId() {
        return this.reasonId_;
    }

    private void setReasonId(int value) {
        this.reasonId_ = value;
    }

    private void clearReasonId() {
        this.reasonId_ = 0;
    }

    @Override
    public String getText() {
        return this.text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setText(String value) {
        if (value != null) {
            this.text_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    public static AdSecondFeedbackPanelDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdSecondFeedbackPanelDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdSecondFeedbackPanelDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdSecondFeedbackPanelDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdSecondFeedbackPanelDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdSecondFeedbackPanelDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdSecondFeedbackPanelDto parseFrom(InputStream input) throws IOException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdSecondFeedbackPanelDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdSecondFeedbackPanelDto parseDelimitedFrom(InputStream input) throws IOException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdSecondFeedbackPanelDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdSecondFeedbackPanelDto parseFrom(CodedInputStream input) throws IOException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdSecondFeedbackPanelDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdSecondFeedbackPanelDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdSecondFeedbackPanelDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdSecondFeedbackPanelDto, Builder> implements AdSecondFeedbackPanelDtoOrBuilder {
        private Builder() {
            super(AdSecondFeedbackPanelDto.DEFAULT_INSTANCE);
        }

        @Override
        public int getReasonId() {
            return ((AdSecondFeedbackPanelDto) this.instance).getReasonId();
        }

        public Builder setReasonId(int value) {
            copyOnWrite();
            ((AdSecondFeedbackPanelDto) this.instance).setReasonId(value);
            return this;
        }

        public Builder clearReasonId() {
            copyOnWrite();
            ((AdSecondFeedbackPanelDto) this.instance).clearReasonId();
            return this;
        }

        @Override
        public String getText() {
            return ((AdSecondFeedbackPanelDto) this.instance).getText();
        }

        @Override
        public ByteString getTextBytes() {
            return ((AdSecondFeedbackPanelDto) this.instance).getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((AdSecondFeedbackPanelDto) this.instance).setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((AdSecondFeedbackPanelDto) this.instance).clearText();
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((AdSecondFeedbackPanelDto) this.instance).setTextBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<AdSecondFeedbackPanelDto> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdSecondFeedbackPanelDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002Ȉ", new Object[]{"reasonId_", "text_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation of the shared parser
                parser = PARSER;
                if (parser == null) {
                    synchronized (AdSecondFeedbackPanelDto.class) {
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

    public static AdSecondFeedbackPanelDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdSecondFeedbackPanelDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AdSecondFeedbackPanelDto.class, DEFAULT_INSTANCE);
    }
}
