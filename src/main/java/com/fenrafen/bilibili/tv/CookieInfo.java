package com.fenrafen.bilibili.tv;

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

public final class CookieInfo extends GeneratedMessageLite<CookieInfo, CookieInfo.Builder> implements CookieInfoOrBuilder {
    public static final int COOKIES_FIELD_NUMBER = 1;
    public static final int DOMAINS_FIELD_NUMBER = 2;
    private static final CookieInfo DEFAULT_INSTANCE = new CookieInfo();
    private static volatile Parser<CookieInfo> PARSER;
    private Internal.ProtobufList<CookieBean> cookies_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> domains_ = GeneratedMessageLite.emptyProtobufList();

    private CookieInfo() {
    }

    private void addAllCookies(Iterable<? extends CookieBean> iterable) {
        ensureCookiesIsMutable();
        AbstractMessageLite.addAll(iterable, this.cookies_);
    }

    private void addAllDomains(Iterable<String> iterable) {
        ensureDomainsIsMutable();
        AbstractMessageLite.addAll(iterable, this.domains_);
    }

    private void addCookies(CookieBean cookieBean) {
        cookieBean.getClass();
        ensureCookiesIsMutable();
        this.cookies_.add(cookieBean);
    }

    private void addCookies(int i, CookieBean cookieBean) {
        cookieBean.getClass();
        ensureCookiesIsMutable();
        this.cookies_.add(i, cookieBean);
    }

    private void addDomains(String str) {
        str.getClass();
        ensureDomainsIsMutable();
        this.domains_.add(str);
    }

    private void addDomainsBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        ensureDomainsIsMutable();
        this.domains_.add(byteString.toStringUtf8());
    }

    private void clearCookies() {
        this.cookies_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearDomains() {
        this.domains_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureCookiesIsMutable() {
        Internal.ProtobufList protobufList = this.cookies_;
        if (!protobufList.isModifiable()) {
            this.cookies_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void ensureDomainsIsMutable() {
        Internal.ProtobufList protobufList = this.domains_;
        if (!protobufList.isModifiable()) {
            this.domains_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static CookieInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CookieInfo cookieInfo) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(cookieInfo));
    }

    public static CookieInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (CookieInfo) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CookieInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CookieInfo) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CookieInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static CookieInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static CookieInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CookieInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CookieInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CookieInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static CookieInfo parseFrom(InputStream inputStream) throws IOException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CookieInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CookieInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CookieInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CookieInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<CookieInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeCookies(int i) {
        ensureCookiesIsMutable();
        this.cookies_.remove(i);
    }

    private void setCookies(int i, CookieBean cookieBean) {
        cookieBean.getClass();
        ensureCookiesIsMutable();
        this.cookies_.set(i, cookieBean);
    }

    private void setDomains(int i, String str) {
        str.getClass();
        ensureDomainsIsMutable();
        this.domains_.set(i, str);
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CookieInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = new Object[]{"cookies_", CookieBean.class, "domains_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0002\u0000\u0001\u001b\u0002Ț", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CookieInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (CookieInfo.class) {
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

    public CookieBean getCookies(int i) {
        return (CookieBean) this.cookies_.get(i);
    }

    public int getCookiesCount() {
        return this.cookies_.size();
    }

    public List<CookieBean> getCookiesList() {
        return this.cookies_;
    }

    public CookieBeanOrBuilder getCookiesOrBuilder(int i) {
        return (CookieBeanOrBuilder) this.cookies_.get(i);
    }

    public List<? extends CookieBeanOrBuilder> getCookiesOrBuilderList() {
        return this.cookies_;
    }

    public String getDomains(int i) {
        return this.domains_.get(i);
    }

    public ByteString getDomainsBytes(int i) {
        return ByteString.copyFromUtf8(this.domains_.get(i));
    }

    public int getDomainsCount() {
        return this.domains_.size();
    }

    public List<String> getDomainsList() {
        return this.domains_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(CookieInfo.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CookieInfo, Builder> implements CookieInfoOrBuilder {
        private Builder() {
            super(CookieInfo.DEFAULT_INSTANCE);
        }

        public Builder addAllCookies(Iterable<? extends CookieBean> iterable) {
            copyOnWrite();
            ((CookieInfo) this.instance).addAllCookies(iterable);
            return this;
        }

        public Builder addAllDomains(Iterable<String> iterable) {
            copyOnWrite();
            ((CookieInfo) this.instance).addAllDomains(iterable);
            return this;
        }

        public Builder addCookies(int i, CookieBean.Builder builder) {
            copyOnWrite();
            ((CookieInfo) this.instance).addCookies(i, builder.build());
            return this;
        }

        public Builder addCookies(CookieBean cookieBean) {
            copyOnWrite();
            ((CookieInfo) this.instance).addCookies(cookieBean);
            return this;
        }

        public Builder addCookies(CookieBean.Builder builder) {
            copyOnWrite();
            ((CookieInfo) this.instance).addCookies(builder.build());
            return this;
        }

        public Builder addCookies(int i, CookieBean cookieBean) {
            copyOnWrite();
            ((CookieInfo) this.instance).addCookies(i, cookieBean);
            return this;
        }

        public Builder addDomains(String str) {
            copyOnWrite();
            ((CookieInfo) this.instance).addDomains(str);
            return this;
        }

        public Builder addDomainsBytes(ByteString byteString) {
            copyOnWrite();
            ((CookieInfo) this.instance).addDomainsBytes(byteString);
            return this;
        }

        public Builder clearCookies() {
            copyOnWrite();
            ((CookieInfo) this.instance).clearCookies();
            return this;
        }

        public Builder clearDomains() {
            copyOnWrite();
            ((CookieInfo) this.instance).clearDomains();
            return this;
        }

        public CookieBean getCookies(int i) {
            return ((CookieInfo) this.instance).getCookies(i);
        }

        public int getCookiesCount() {
            return ((CookieInfo) this.instance).getCookiesCount();
        }

        public List<CookieBean> getCookiesList() {
            return Collections.unmodifiableList(((CookieInfo) this.instance).getCookiesList());
        }

        public String getDomains(int i) {
            return ((CookieInfo) this.instance).getDomains(i);
        }

        public ByteString getDomainsBytes(int i) {
            return ((CookieInfo) this.instance).getDomainsBytes(i);
        }

        public int getDomainsCount() {
            return ((CookieInfo) this.instance).getDomainsCount();
        }

        public List<String> getDomainsList() {
            return Collections.unmodifiableList(((CookieInfo) this.instance).getDomainsList());
        }

        public Builder removeCookies(int i) {
            copyOnWrite();
            ((CookieInfo) this.instance).removeCookies(i);
            return this;
        }

        public Builder setCookies(int i, CookieBean.Builder builder) {
            copyOnWrite();
            ((CookieInfo) this.instance).setCookies(i, builder.build());
            return this;
        }

        public Builder setDomains(int i, String str) {
            copyOnWrite();
            ((CookieInfo) this.instance).setDomains(i, str);
            return this;
        }

        public Builder setCookies(int i, CookieBean cookieBean) {
            copyOnWrite();
            ((CookieInfo) this.instance).setCookies(i, cookieBean);
            return this;
        }
    }
}
