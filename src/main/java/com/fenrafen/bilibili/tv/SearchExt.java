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

public final class SearchExt extends GeneratedMessageLite<SearchExt, SearchExt.Builder> implements SearchExtOrBuilder {
    private static final SearchExt DEFAULT_INSTANCE;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser<SearchExt> PARSER = null;
    public static final int SWITCH_FIELD_NUMBER = 2;
    private String name_ = "";
    private boolean switch_;

    private SearchExt() {
    }

    public static SearchExt parseFrom(ByteBuffer buf) throws InvalidProtocolBufferException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buf);
    }

    public static SearchExt parseFrom(ByteBuffer buf, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buf, extensionRegistry);
    }

    public static SearchExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchExt parseFrom(InputStream input) throws IOException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchExt parseDelimitedFrom(InputStream input) throws IOException {
        return (SearchExt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SearchExt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchExt parseFrom(CodedInputStream input) throws IOException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (SearchExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SearchExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SearchExt, Builder> implements SearchExtOrBuilder {
        private Builder() {
            super(SearchExt.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.SearchExtOrBuilder
        public String getName() {
            return ((SearchExt) this.instance).getName();
        }

        @Override // com.fenrafen.bilibili.tv.SearchExtOrBuilder
        public ByteString getNameBytes() {
            return ((SearchExt) this.instance).getNameBytes();
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((SearchExt) this.instance).setName(value);
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((SearchExt) this.instance).clearName();
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((SearchExt) this.instance).setNameBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.SearchExtOrBuilder
        public boolean getSwitch() {
            return ((SearchExt) this.instance).getSwitch();
        }

        public Builder setSwitch(boolean value) {
            copyOnWrite();
            ((SearchExt) this.instance).setSwitch(value);
            return this;
        }

        public Builder clearSwitch() {
            copyOnWrite();
            ((SearchExt) this.instance).clearSwitch();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SearchExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"name_", "switch_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\u0007", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SearchExt> parser = PARSER;
                if (parser == null) {
                    synchronized (SearchExt.class) {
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

    @Override // com.fenrafen.bilibili.tv.SearchExtOrBuilder
    public String getName() {
        return this.name_;
    }

    @Override // com.fenrafen.bilibili.tv.SearchExtOrBuilder
    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.SearchExtOrBuilder
    public boolean getSwitch() {
        return this.switch_;
    }

    private void setSwitch(boolean value) {
        this.switch_ = value;
    }

    private void clearSwitch() {
        this.switch_ = false;
    }

    public static SearchExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SearchExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        SearchExt searchExt = new SearchExt();
        DEFAULT_INSTANCE = searchExt;
        GeneratedMessageLite.registerDefaultInstance(SearchExt.class, searchExt);
    }
}
