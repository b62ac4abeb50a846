package com.fenrafen.bilibili.app.interfaces.v1;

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
import java.util.Objects;

public final class CursorTab extends GeneratedMessageLite<CursorTab, CursorTab.Builder> implements CursorTabOrBuilder {
    public static final int BUSINESS_FIELD_NUMBER = 1;
    private static final CursorTab DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<CursorTab> PARSER;
    private String business_ = "";
    private String name_ = "";

    private CursorTab() {
    }

    public String getBusiness() {
        return this.business_;
    }

    public ByteString getBusinessBytes() {
        return ByteString.copyFromUtf8(this.business_);
    }

    private void setBusiness(String value) {
        Objects.requireNonNull(value);
        this.business_ = value;
    }

    private void clearBusiness() {
        this.business_ = getDefaultInstance().getBusiness();
    }

    private void setBusinessBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.business_ = value.toStringUtf8();
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        Objects.requireNonNull(value);
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    public static CursorTab parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static CursorTab parseFrom(ByteBuffer buffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistryLite);
    }

    public static CursorTab parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CursorTab parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CursorTab parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CursorTab parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static CursorTab parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CursorTab parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CursorTab parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CursorTab parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static CursorTab parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CursorTab parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CursorTab cursorTab) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(cursorTab);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CursorTab, Builder> implements CursorTabOrBuilder {
        private Builder() {
            super(CursorTab.DEFAULT_INSTANCE);
        }

        public String getBusiness() {
            return ((CursorTab) this.instance).getBusiness();
        }

        public ByteString getBusinessBytes() {
            return ((CursorTab) this.instance).getBusinessBytes();
        }

        public Builder setBusiness(String value) {
            copyOnWrite();
            ((CursorTab) this.instance).setBusiness(value);
            return this;
        }

        public Builder clearBusiness() {
            copyOnWrite();
            ((CursorTab) this.instance).clearBusiness();
            return this;
        }

        public Builder setBusinessBytes(ByteString value) {
            copyOnWrite();
            ((CursorTab) this.instance).setBusinessBytes(value);
            return this;
        }

        public String getName() {
            return ((CursorTab) this.instance).getName();
        }

        public ByteString getNameBytes() {
            return ((CursorTab) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((CursorTab) this.instance).setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((CursorTab) this.instance).clearName();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((CursorTab) this.instance).setNameBytes(value);
            return this;
        }
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CursorTab();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"business_", "name_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CursorTab> parser = PARSER;
                if (parser == null) {
                    synchronized (CursorTab.class) {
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
        CursorTab cursorTab = new CursorTab();
        DEFAULT_INSTANCE = cursorTab;
        GeneratedMessageLite.registerDefaultInstance(CursorTab.class, cursorTab);
    }

    public static CursorTab getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CursorTab> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
