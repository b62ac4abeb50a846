package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SVideoModuleDesc extends GeneratedMessageLite<SVideoModuleDesc, SVideoModuleDesc.Builder> implements SVideoModuleDescOrBuilder {
    private static final SVideoModuleDesc DEFAULT_INSTANCE;
    private static volatile Parser<SVideoModuleDesc> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    public static final int URI_FIELD_NUMBER = 2;
    private String text_ = "";
    private String uri_ = "";

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void setUriBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    public static SVideoModuleDesc getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SVideoModuleDesc sVideoModuleDesc) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(sVideoModuleDesc);
    }

    public static SVideoModuleDesc parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SVideoModuleDesc) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SVideoModuleDesc parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SVideoModuleDesc) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SVideoModuleDesc parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<SVideoModuleDesc> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    static {
        SVideoModuleDesc sVideoModuleDesc = new SVideoModuleDesc();
        DEFAULT_INSTANCE = sVideoModuleDesc;
        GeneratedMessageLite.registerDefaultInstance(SVideoModuleDesc.class, sVideoModuleDesc);
    }

    private SVideoModuleDesc() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SVideoModuleDesc();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"text_", "uri_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SVideoModuleDesc> parser = PARSER;
                if (parser == null) {
                    synchronized (SVideoModuleDesc.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<SVideoModuleDesc, Builder> implements SVideoModuleDescOrBuilder {
        public String getText() {
            return ((SVideoModuleDesc) this.instance).getText();
        }

        public ByteString getTextBytes() {
            return ((SVideoModuleDesc) this.instance).getTextBytes();
        }

        public String getUri() {
            return ((SVideoModuleDesc) this.instance).getUri();
        }

        public ByteString getUriBytes() {
            return ((SVideoModuleDesc) this.instance).getUriBytes();
        }

        private Builder() {
            super(SVideoModuleDesc.DEFAULT_INSTANCE);
        }

        public Builder clearText() {
            copyOnWrite();
            ((SVideoModuleDesc) this.instance).clearText();
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((SVideoModuleDesc) this.instance).clearUri();
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((SVideoModuleDesc) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((SVideoModuleDesc) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((SVideoModuleDesc) this.instance).setUri(value);
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((SVideoModuleDesc) this.instance).setUriBytes(value);
            return this;
        }
    }

    public static SVideoModuleDesc parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SVideoModuleDesc parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SVideoModuleDesc parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SVideoModuleDesc parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SVideoModuleDesc parseFrom(InputStream inputStream) throws IOException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SVideoModuleDesc parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SVideoModuleDesc parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SVideoModuleDesc parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static SVideoModuleDesc parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SVideoModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
}
