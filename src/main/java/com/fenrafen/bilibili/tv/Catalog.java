package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

/**
 * Catalog of a card: id, name and parent id and name.
 */
public final class Catalog extends GeneratedMessageLite<Catalog, Catalog.Builder> implements CatalogOrBuilder {
    public static final int CATALOG_ID_FIELD_NUMBER = 1;
    public static final int CATALOG_NAME_FIELD_NUMBER = 2;
    public static final int CATALOG_PID_FIELD_NUMBER = 3;
    public static final int CATALOG_PNAME_FIELD_NUMBER = 4;
    private static final Catalog DEFAULT_INSTANCE;
    private static volatile Parser<Catalog> PARSER;
    private long catalogId_;
    private String catalogName_ = "";
    private long catalogPid_;
    private String catalogPname_ = "";

    private Catalog() {
    }

    @Override
    public long getCatalogId() {
        return catalogId_;
    }

    private void setCatalogId(long value) {
        catalogId_ = value;
    }

    private void clearCatalogId() {
        catalogId_ = 0L;
    }

    @Override
    public String getCatalogName() {
        return catalogName_;
    }

    @Override
    public ByteString getCatalogNameBytes() {
        return ByteString.copyFromUtf8(catalogName_);
    }

    private void setCatalogName(String value) {
        value.getClass();
        catalogName_ = value;
    }

    private void clearCatalogName() {
        catalogName_ = getDefaultInstance().getCatalogName();
    }

    @Override
    public long getCatalogPid() {
        return catalogPid_;
    }

    private void setCatalogPid(long value) {
        catalogPid_ = value;
    }

    private void clearCatalogPid() {
        catalogPid_ = 0L;
    }

    @Override
    public String getCatalogPname() {
        return catalogPname_;
    }

    @Override
    public ByteString getCatalogPnameBytes() {
        return ByteString.copyFromUtf8(catalogPname_);
    }

    private void setCatalogPname(String value) {
        value.getClass();
        catalogPname_ = value;
    }

    private void clearCatalogPname() {
        catalogPname_ = getDefaultInstance().getCatalogPname();
    }

    public static Catalog parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Catalog parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Catalog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Catalog parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Catalog prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Catalog getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Catalog> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Catalog();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"catalogId_", "catalogName_", "catalogPid_", "catalogPname_"};
                String info = "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0002\u0004\u0208";
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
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
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Catalog, Builder> implements CatalogOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public long getCatalogId() {
            return instance.getCatalogId();
        }

        public Builder setCatalogId(long value) {
            copyOnWrite();
            instance.setCatalogId(value);
            return this;
        }

        public Builder clearCatalogId() {
            copyOnWrite();
            instance.clearCatalogId();
            return this;
        }

        @Override
        public String getCatalogName() {
            return instance.getCatalogName();
        }

        @Override
        public ByteString getCatalogNameBytes() {
            return instance.getCatalogNameBytes();
        }

        public Builder setCatalogName(String value) {
            copyOnWrite();
            instance.setCatalogName(value);
            return this;
        }

        public Builder clearCatalogName() {
            copyOnWrite();
            instance.clearCatalogName();
            return this;
        }

        @Override
        public long getCatalogPid() {
            return instance.getCatalogPid();
        }

        public Builder setCatalogPid(long value) {
            copyOnWrite();
            instance.setCatalogPid(value);
            return this;
        }

        public Builder clearCatalogPid() {
            copyOnWrite();
            instance.clearCatalogPid();
            return this;
        }

        @Override
        public String getCatalogPname() {
            return instance.getCatalogPname();
        }

        @Override
        public ByteString getCatalogPnameBytes() {
            return instance.getCatalogPnameBytes();
        }

        public Builder setCatalogPname(String value) {
            copyOnWrite();
            instance.setCatalogPname(value);
            return this;
        }

        public Builder clearCatalogPname() {
            copyOnWrite();
            instance.clearCatalogPname();
            return this;
        }
    }

    static {
        Catalog defaultInstance = new Catalog();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Catalog.class, defaultInstance);
    }
}
