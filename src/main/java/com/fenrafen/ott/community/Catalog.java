package com.fenrafen.ott.community;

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

//分区
public final class Catalog extends GeneratedMessageLite<Catalog, Catalog.Builder> implements CatalogOrBuilder {
    private long catalogId_;
    private String catalogName_ = "";
    private long catalogPid_;
    private String catalogPname_ = "";

    private Catalog() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private void clearCatalogId() {
        this.catalogId_ = 0;
    }

    private void clearCatalogName() {
        this.catalogName_ = getDefaultInstance().getCatalogName();
    }

    private void clearCatalogPid() {
        this.catalogPid_ = 0;
    }

    private void clearCatalogPname() {
        this.catalogPname_ = getDefaultInstance().getCatalogPname();
    }

    public static Catalog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setCatalogId(long value) {
        this.catalogId_ = value;
    }

    private void setCatalogName(String value) {
        value.getClass();
        this.catalogName_ = value;
    }

    private void setCatalogNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.catalogName_ = value.toStringUtf8();
    }

    private void setCatalogPid(long value) {
        this.catalogPid_ = value;
    }

    private void setCatalogPname(String value) {
        value.getClass();
        this.catalogPname_ = value;
    }

    private void setCatalogPnameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.catalogPname_ = value.toStringUtf8();
    }

    public static Catalog parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Catalog> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Catalog parseDelimitedFrom(InputStream inputStream) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Catalog parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    @Override
    public long getCatalogId() {
        return this.catalogId_;
    }

    @Override
    public String getCatalogName() {
        return this.catalogName_;
    }

    @Override
    public ByteString getCatalogNameBytes() {
        return ByteString.copyFromUtf8(this.catalogName_);
    }

    @Override
    public long getCatalogPid() {
        return this.catalogPid_;
    }

    @Override
    public String getCatalogPname() {
        return this.catalogPname_;
    }

    @Override
    public ByteString getCatalogPnameBytes() {
        return ByteString.copyFromUtf8(this.catalogPname_);
    }

    public static Builder newBuilder(Catalog catalog) {
        return DEFAULT_INSTANCE.createBuilder(catalog);
    }

    public static Catalog parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Catalog parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Catalog parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Catalog parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Catalog parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Catalog parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Catalog parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Catalog parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Catalog parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Catalog();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002Ȉ\u0003\u0002\u0004Ȉ", new Object[]{"catalogId_", "catalogName_", "catalogPid_", "catalogPname_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Catalog> parser = PARSER;
                if (parser == null) {
                    synchronized (Catalog.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Catalog, Builder> implements CatalogOrBuilder {
        public Builder clearCatalogId() {
            copyOnWrite();
            ((Catalog) this.instance).clearCatalogId();
            return this;
        }

        public Builder clearCatalogName() {
            copyOnWrite();
            ((Catalog) this.instance).clearCatalogName();
            return this;
        }

        public Builder clearCatalogPid() {
            copyOnWrite();
            ((Catalog) this.instance).clearCatalogPid();
            return this;
        }

        public Builder clearCatalogPname() {
            copyOnWrite();
            ((Catalog) this.instance).clearCatalogPname();
            return this;
        }

        @Override
        public long getCatalogId() {
            return this.instance.getCatalogId();
        }

        @Override
        public String getCatalogName() {
            return this.instance.getCatalogName();
        }

        @Override
        public ByteString getCatalogNameBytes() {
            return this.instance.getCatalogNameBytes();
        }

        @Override
        public long getCatalogPid() {
            return this.instance.getCatalogPid();
        }

        @Override
        public String getCatalogPname() {
            return this.instance.getCatalogPname();
        }

        @Override
        public ByteString getCatalogPnameBytes() {
            return this.instance.getCatalogPnameBytes();
        }

        public Builder setCatalogId(long value) {
            copyOnWrite();
            ((Catalog) this.instance).setCatalogId(value);
            return this;
        }

        public Builder setCatalogName(String value) {
            copyOnWrite();
            ((Catalog) this.instance).setCatalogName(value);
            return this;
        }

        public Builder setCatalogNameBytes(ByteString value) {
            copyOnWrite();
            ((Catalog) this.instance).setCatalogNameBytes(value);
            return this;
        }

        public Builder setCatalogPid(long value) {
            copyOnWrite();
            ((Catalog) this.instance).setCatalogPid(value);
            return this;
        }

        private Builder() {
            super(Catalog.DEFAULT_INSTANCE);
        }

        public Builder setCatalogPname(String value) {
            copyOnWrite();
            ((Catalog) this.instance).setCatalogPname(value);
            return this;
        }

        public Builder setCatalogPnameBytes(ByteString value) {
            copyOnWrite();
            ((Catalog) this.instance).setCatalogPnameBytes(value);
            return this;
        }
    }

    public static final int CATALOG_ID_FIELD_NUMBER = 1;
    public static final int CATALOG_NAME_FIELD_NUMBER = 2;
    public static final int CATALOG_PID_FIELD_NUMBER = 3;
    public static final int CATALOG_PNAME_FIELD_NUMBER = 4;
    private static final Catalog DEFAULT_INSTANCE = new Catalog();
    private static volatile Parser<Catalog> PARSER;

    static {
        GeneratedMessageLite.registerDefaultInstance(Catalog.class, DEFAULT_INSTANCE);
    }
}
