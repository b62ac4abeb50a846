package com.fenrafen.bilibili.broadcast.message.tv;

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

public final class NotifyPopBtn extends GeneratedMessageLite<NotifyPopBtn, NotifyPopBtn.Builder> implements NotifyPopBtnOrBuilder {
    private static final NotifyPopBtn DEFAULT_INSTANCE;
    public static final int TEXT_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 2;
    private static volatile Parser<NotifyPopBtn> PARSER;
    private String text_ = "";
    private String url_ = "";

    private NotifyPopBtn() {
    }

    public static NotifyPopBtn getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    public String getUrl() {
        return this.url_;
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NotifyPopBtn();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"text_", "url_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<NotifyPopBtn> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (NotifyPopBtn.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            Parser<NotifyPopBtn> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            tmpPARSER = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        NotifyPopBtn defaultInstance = new NotifyPopBtn();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NotifyPopBtn.class, defaultInstance);
    }

    public static Parser<NotifyPopBtn> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<NotifyPopBtn, Builder> implements NotifyPopBtnOrBuilder {
        private Builder() {
            super(NotifyPopBtn.DEFAULT_INSTANCE);
        }

        public String getText() {
            return ((NotifyPopBtn) this.instance).getText();
        }

        public ByteString getTextBytes() {
            return ((NotifyPopBtn) this.instance).getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((NotifyPopBtn) this.instance).setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((NotifyPopBtn) this.instance).clearText();
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((NotifyPopBtn) this.instance).setTextBytes(value);
            return this;
        }

        public String getUrl() {
            return ((NotifyPopBtn) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((NotifyPopBtn) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((NotifyPopBtn) this.instance).setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((NotifyPopBtn) this.instance).clearUrl();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((NotifyPopBtn) this.instance).setUrlBytes(value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(NotifyPopBtn prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static NotifyPopBtn parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotifyPopBtn parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotifyPopBtn parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotifyPopBtn parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotifyPopBtn parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NotifyPopBtn parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NotifyPopBtn parseFrom(InputStream input) throws IOException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotifyPopBtn parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotifyPopBtn parseDelimitedFrom(InputStream input) throws IOException {
        return (NotifyPopBtn) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NotifyPopBtn parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotifyPopBtn) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NotifyPopBtn parseFrom(CodedInputStream input) throws IOException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NotifyPopBtn parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (NotifyPopBtn) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
