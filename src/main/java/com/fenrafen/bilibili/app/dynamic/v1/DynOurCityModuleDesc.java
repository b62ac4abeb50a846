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

public final class DynOurCityModuleDesc extends GeneratedMessageLite<DynOurCityModuleDesc, DynOurCityModuleDesc.Builder> implements DynOurCityModuleDescOrBuilder {
    public static final int DESC_FIELD_NUMBER = 1;
    private static final DynOurCityModuleDesc DEFAULT_INSTANCE;
    private static volatile Parser<DynOurCityModuleDesc> PARSER;
    private String desc_ = "";

    private DynOurCityModuleDesc() {
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDescOrBuilder
    public String getDesc() {
        return this.desc_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDescOrBuilder
    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    private void setDesc(String value) {
        value.getClass();
        this.desc_ = value;
    }

    private void setDescBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    public static DynOurCityModuleDesc parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityModuleDesc parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynOurCityModuleDesc parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityModuleDesc parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynOurCityModuleDesc parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityModuleDesc parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DynOurCityModuleDesc parseFrom(InputStream input) throws IOException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynOurCityModuleDesc parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynOurCityModuleDesc parseDelimitedFrom(InputStream input) throws IOException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DynOurCityModuleDesc parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DynOurCityModuleDesc parseFrom(CodedInputStream input) throws IOException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DynOurCityModuleDesc parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynOurCityModuleDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DynOurCityModuleDesc prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DynOurCityModuleDesc, Builder> implements DynOurCityModuleDescOrBuilder {
        private Builder() {
            super(DynOurCityModuleDesc.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDescOrBuilder
        public String getDesc() {
            return ((DynOurCityModuleDesc) this.instance).getDesc();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.DynOurCityModuleDescOrBuilder
        public ByteString getDescBytes() {
            return ((DynOurCityModuleDesc) this.instance).getDescBytes();
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((DynOurCityModuleDesc) this.instance).setDesc(value);
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((DynOurCityModuleDesc) this.instance).setDescBytes(value);
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((DynOurCityModuleDesc) this.instance).clearDesc();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DynOurCityModuleDesc();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", new Object[]{"desc_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DynOurCityModuleDesc> parser = PARSER;
                if (parser == null) {
                    synchronized (DynOurCityModuleDesc.class) {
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
        DynOurCityModuleDesc defaultInstance = new DynOurCityModuleDesc();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DynOurCityModuleDesc.class, defaultInstance);
    }

    public static DynOurCityModuleDesc getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DynOurCityModuleDesc> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
