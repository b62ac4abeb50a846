package com.fenrafen.bilibili.tv;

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

public final class CookieBean extends GeneratedMessageLite<CookieBean, CookieBean.Builder> implements CookieBeanOrBuilder {
    public static final int EXPIRES_FIELD_NUMBER = 4;
    public static final int HTTP_ONLY_FIELD_NUMBER = 3;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int VALUE_FIELD_NUMBER = 2;
    private static final CookieBean DEFAULT_INSTANCE = new CookieBean();
    private static volatile Parser<CookieBean> PARSER;
    private long expires_;
    private int httpOnly_;
    private String name_ = "";
    private String value_ = "";

    private CookieBean() {
    }

    private void clearExpires() {
        this.expires_ = 0;
    }

    private void clearHttpOnly() {
        this.httpOnly_ = 0;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearValue() {
        this.value_ = getDefaultInstance().getValue();
    }

    public static CookieBean getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CookieBean cookieBean) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(cookieBean));
    }

    public static CookieBean parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (CookieBean) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CookieBean parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CookieBean) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CookieBean parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CookieBean parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static CookieBean parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CookieBean parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CookieBean parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CookieBean parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static CookieBean parseFrom(InputStream inputStream) throws IOException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CookieBean parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CookieBean parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CookieBean parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CookieBean) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<CookieBean> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setExpires(long value) {
        this.expires_ = value;
    }

    private void setHttpOnly(int value) {
        this.httpOnly_ = value;
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setValue(String value) {
        value.getClass();
        this.value_ = value;
    }

    private void setValueBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.value_ = value.toStringUtf8();
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CookieBean();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[]{"name_", "value_", "httpOnly_", "expires_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0004\u0004\u0002", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CookieBean> parser = PARSER;
                if (parser == null) {
                    synchronized (CookieBean.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public long getExpires() {
        return this.expires_;
    }

    public int getHttpOnly() {
        return this.httpOnly_;
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getValue() {
        return this.value_;
    }

    public ByteString getValueBytes() {
        return ByteString.copyFromUtf8(this.value_);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CookieBean.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CookieBean, Builder> implements CookieBeanOrBuilder {
        private Builder() {
            super(CookieBean.DEFAULT_INSTANCE);
        }

        public Builder clearExpires() {
            copyOnWrite();
            ((CookieBean) this.instance).clearExpires();
            return this;
        }

        public Builder clearHttpOnly() {
            copyOnWrite();
            ((CookieBean) this.instance).clearHttpOnly();
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((CookieBean) this.instance).clearName();
            return this;
        }

        public Builder clearValue() {
            copyOnWrite();
            ((CookieBean) this.instance).clearValue();
            return this;
        }

        public long getExpires() {
            return ((CookieBean) this.instance).getExpires();
        }

        public int getHttpOnly() {
            return ((CookieBean) this.instance).getHttpOnly();
        }

        public String getName() {
            return ((CookieBean) this.instance).getName();
        }

        public ByteString getNameBytes() {
            return ((CookieBean) this.instance).getNameBytes();
        }

        public String getValue() {
            return ((CookieBean) this.instance).getValue();
        }

        public ByteString getValueBytes() {
            return ((CookieBean) this.instance).getValueBytes();
        }

        public Builder setExpires(long value) {
            copyOnWrite();
            ((CookieBean) this.instance).setExpires(value);
            return this;
        }

        public Builder setHttpOnly(int value) {
            copyOnWrite();
            ((CookieBean) this.instance).setHttpOnly(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((CookieBean) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((CookieBean) this.instance).setNameBytes(value);
            return this;
        }

        public Builder setValue(String value) {
            copyOnWrite();
            ((CookieBean) this.instance).setValue(value);
            return this;
        }

        public Builder setValueBytes(ByteString value) {
            copyOnWrite();
            ((CookieBean) this.instance).setValueBytes(value);
            return this;
        }
    }
}
