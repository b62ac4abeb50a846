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

public final class OgvIndexGoto extends GeneratedMessageLite<OgvIndexGoto, OgvIndexGoto.Builder> implements OgvIndexGotoOrBuilder {
    public static final int CATEGORY_FIELD_NUMBER = 1;
    public static final int CUSTOM_LABEL_ID_FIELD_NUMBER = 3;
    private static final OgvIndexGoto DEFAULT_INSTANCE;
    private static volatile Parser<OgvIndexGoto> PARSER = null;
    public static final int SEARCH_PARAMS_FIELD_NUMBER = 2;
    private int category_;
    private long customLabelId_;
    private String searchParams_ = "";

    private OgvIndexGoto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<OgvIndexGoto, Builder> implements OgvIndexGotoOrBuilder {
        private Builder() {
            super(OgvIndexGoto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
        public int getCategory() {
            return this.instance.getCategory();
        }

        public Builder setCategory(int value) {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).setCategory(value);
            return this;
        }

        public Builder clearCategory() {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).clearCategory();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
        public String getSearchParams() {
            return this.instance.getSearchParams();
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
        public ByteString getSearchParamsBytes() {
            return this.instance.getSearchParamsBytes();
        }

        public Builder setSearchParams(String value) {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).setSearchParams(value);
            return this;
        }

        public Builder setSearchParamsBytes(ByteString value) {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).setSearchParamsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
        public long getCustomLabelId() {
            return this.instance.getCustomLabelId();
        }

        public Builder setCustomLabelId(long value) {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).setCustomLabelId(value);
            return this;
        }

        public Builder clearCustomLabelId() {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).clearCustomLabelId();
            return this;
        }

        public Builder clearSearchParams() {
            copyOnWrite();
            ((OgvIndexGoto) this.instance).clearSearchParams();
            return this;
        }
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
    public int getCategory() {
        return this.category_;
    }

    private void setCategory(int value) {
        this.category_ = value;
    }

    private void clearCategory() {
        this.category_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
    public String getSearchParams() {
        return this.searchParams_;
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
    public ByteString getSearchParamsBytes() {
        return ByteString.copyFromUtf8(this.searchParams_);
    }

    private void setSearchParams(String value) {
        if (value != null) {
            this.searchParams_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSearchParamsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.searchParams_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.OgvIndexGotoOrBuilder
    public long getCustomLabelId() {
        return this.customLabelId_;
    }

    private void setCustomLabelId(long value) {
        this.customLabelId_ = value;
    }

    private void clearCustomLabelId() {
        this.customLabelId_ = 0;
    }

    private void clearSearchParams() {
        this.searchParams_ = getDefaultInstance().getSearchParams();
    }

    public static OgvIndexGoto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvIndexGoto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvIndexGoto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvIndexGoto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvIndexGoto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OgvIndexGoto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OgvIndexGoto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OgvIndexGoto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OgvIndexGoto parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static OgvIndexGoto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OgvIndexGoto parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OgvIndexGoto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(OgvIndexGoto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OgvIndexGoto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0004\u0002Ȉ\u0003\u0002", new Object[]{"category_", "searchParams_", "customLabelId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OgvIndexGoto> parser = PARSER;
                if (parser == null) {
                    synchronized (OgvIndexGoto.class) {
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

    static {
        OgvIndexGoto defaultInstance = new OgvIndexGoto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(OgvIndexGoto.class, defaultInstance);
    }

    public static OgvIndexGoto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<OgvIndexGoto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
