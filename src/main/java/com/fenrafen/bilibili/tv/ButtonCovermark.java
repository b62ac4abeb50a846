package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ButtonCovermark extends GeneratedMessageLite<ButtonCovermark, ButtonCovermark.Builder> implements ButtonCovermarkOrBuilder {
    private static final ButtonCovermark DEFAULT_INSTANCE = new ButtonCovermark();
    public static final int INTERNAL_LINK_ID_FIELD_NUMBER = 2;
    private static volatile Parser<ButtonCovermark> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    private String internalLinkId_ = "";
    private String text_ = "";

    private ButtonCovermark() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ButtonCovermark, Builder> implements ButtonCovermarkOrBuilder {
        private Builder() {
            super(ButtonCovermark.DEFAULT_INSTANCE);
        }

        public Builder clearInternalLinkId() {
            copyOnWrite();
            ((ButtonCovermark) this.instance).clearInternalLinkId();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((ButtonCovermark) this.instance).clearText();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
        public String getInternalLinkId() {
            return ((ButtonCovermark) this.instance).getInternalLinkId();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
        public ByteString getInternalLinkIdBytes() {
            return ((ButtonCovermark) this.instance).getInternalLinkIdBytes();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
        public String getText() {
            return ((ButtonCovermark) this.instance).getText();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
        public ByteString getTextBytes() {
            return ((ButtonCovermark) this.instance).getTextBytes();
        }

        public Builder setInternalLinkId(String value) {
            copyOnWrite();
            ((ButtonCovermark) this.instance).setInternalLinkId(value);
            return this;
        }

        public Builder setInternalLinkIdBytes(ByteString value) {
            copyOnWrite();
            ((ButtonCovermark) this.instance).setInternalLinkIdBytes(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((ButtonCovermark) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((ButtonCovermark) this.instance).setTextBytes(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(ButtonCovermark.class, DEFAULT_INSTANCE);
    }

    private void clearInternalLinkId() {
        this.internalLinkId_ = getDefaultInstance().getInternalLinkId();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    public static ButtonCovermark getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ButtonCovermark prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ButtonCovermark parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ButtonCovermark parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ButtonCovermark parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ButtonCovermark parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ButtonCovermark parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ButtonCovermark parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ButtonCovermark parseFrom(CodedInputStream input) throws IOException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ButtonCovermark parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ButtonCovermark parseFrom(InputStream input) throws IOException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ButtonCovermark parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ButtonCovermark parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ButtonCovermark parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ButtonCovermark) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<ButtonCovermark> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setInternalLinkId(String value) {
        if (value != null) {
            this.internalLinkId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setInternalLinkIdBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.internalLinkId_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setText(String value) {
        if (value != null) {
            this.text_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTextBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.text_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ButtonCovermark();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"text_", "internalLinkId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ButtonCovermark> parser = PARSER;
                if (parser == null) {
                    synchronized (ButtonCovermark.class) {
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

    @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
    public String getInternalLinkId() {
        return this.internalLinkId_;
    }

    @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
    public ByteString getInternalLinkIdBytes() {
        return ByteString.copyFromUtf8(this.internalLinkId_);
    }

    @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
    public String getText() {
        return this.text_;
    }

    @Override // com.fenrafen.bilibili.tv.ButtonCovermarkOrBuilder
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }
}
