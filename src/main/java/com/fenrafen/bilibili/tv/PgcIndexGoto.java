package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PgcIndexGoto extends com.google.protobuf.GeneratedMessageLite<PgcIndexGoto, PgcIndexGoto.Builder> implements PgcIndexGotoOrBuilder {
    private PgcIndexGoto() {
    }

    public static final int CATEGORY_FIELD_NUMBER = 1;
    private int category_;

    @Override
    public int getCategory() {
        return category_;
    }

    public static final int SEARCH_PARAMS_FIELD_NUMBER = 2;
    private java.lang.String searchParams_ = "";

    @Override
    public java.lang.String getSearchParams() {
        return searchParams_;
    }

    @Override
    public ByteString getSearchParamsBytes() {
        return ByteString.copyFromUtf8(searchParams_);
    }

    private void setSearchParams(java.lang.String str) {
        if (str == null) {
            throw new NullPointerException();
        }
        searchParams_ = str;
    }

    private void setSearchParamsBytes(
            ByteString byteStr) {
        checkByteStringIsUtf8(byteStr);
        this.searchParams_ = byteStr.toStringUtf8();
    }

    public static final int CUSTOM_LABEL_ID_FIELD_NUMBER = 3;
    private long customLabelId_;

    @Override
    public long getCustomLabelId() {
        return customLabelId_;
    }

    public static PgcIndexGoto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcIndexGoto parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcIndexGoto parseFrom(
            InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcIndexGoto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    PgcIndexGoto, Builder> implements
            PgcIndexGotoOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.PgcIndexGoto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public int getCategory() {
            return instance.getCategory();
        }

        public Builder setCategory(int value) {
            copyOnWrite();
            instance.setCategory(value);
            return this;
        }

        public Builder clearCategory() {
            copyOnWrite();
            instance.clearCategory();
            return this;
        }

        @Override
        public java.lang.String getSearchParams() {
            return instance.getSearchParams();
        }

        @Override
        public ByteString getSearchParamsBytes() {
            return instance.getSearchParamsBytes();
        }

        public Builder setSearchParams(
                java.lang.String value) {
            copyOnWrite();
            instance.setSearchParams(value);
            return this;
        }

        public Builder setSearchParamsBytes(
                ByteString value) {
            copyOnWrite();
            instance.setSearchParamsBytes(value);
            return this;
        }

        public Builder clearSearchParams() {
            copyOnWrite();
            instance.clearSearchParams();
            return this;
        }

        @Override
        public long getCustomLabelId() {
            return instance.getCustomLabelId();
        }

        public Builder setCustomLabelId(long value) {
            copyOnWrite();
            instance.setCustomLabelId(value);
            return this;
        }

        public Builder clearCustomLabelId() {
            copyOnWrite();
            instance.clearCustomLabelId();
            return this;
        }
    }

    private void setCategory(int value) {

        this.category_ = value;
    }

    private void clearCategory() {

        this.category_ = 0;
    }

    private void clearSearchParams() {

        searchParams_ = getDefaultInstance().getSearchParams();
    }

    private void setCustomLabelId(long value) {

        this.customLabelId_ = value;
    }

    private void clearCustomLabelId() {

        this.customLabelId_ = 0L;
    }

    public static PgcIndexGoto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcIndexGoto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcIndexGoto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcIndexGoto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcIndexGoto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PgcIndexGoto parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcIndexGoto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcIndexGoto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder(PgcIndexGoto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new PgcIndexGoto();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "category_",
                        "searchParams_",
                        "customLabelId_",
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002" +
                                "\u0208\u0003\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<PgcIndexGoto> parser = PARSER;
                if (parser == null) {
                    synchronized (PgcIndexGoto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<PgcIndexGoto>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final PgcIndexGoto DEFAULT_INSTANCE;

    static {
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = new PgcIndexGoto();
        GeneratedMessageLite.registerDefaultInstance(PgcIndexGoto.class, DEFAULT_INSTANCE);

    }

    public static PgcIndexGoto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PgcIndexGoto> PARSER;

    public static com.google.protobuf.Parser<PgcIndexGoto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
