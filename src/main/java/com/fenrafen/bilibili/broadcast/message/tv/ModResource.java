package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ModResource extends GeneratedMessageLite<ModResource, ModResource.Builder> implements ModResourceOrBuilder {
    private static final ModResource DEFAULT_INSTANCE;
    public static final int MOBI_MODULE_FIELD_NUMBER = 2;
    public static final int MOBI_MODULE_VERSION_FIELD_NUMBER = 3;
    public static final int MOBI_POOL_FIELD_NUMBER = 1;
    private static volatile Parser<ModResource> PARSER;
    private long mobiModuleVersion_;
    private String mobiModule_ = "";
    private String mobiPool_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModResource, Builder> implements ModResourceOrBuilder {
        public Builder setMobiModule(String value) {
            copyOnWrite();
            ((ModResource) this.instance).setMobiModule(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
        public String getMobiModule() {
            return ((ModResource) this.instance).getMobiModule();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
        public ByteString getMobiModuleBytes() {
            return ((ModResource) this.instance).getMobiModuleBytes();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
        public long getMobiModuleVersion() {
            return ((ModResource) this.instance).getMobiModuleVersion();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
        public String getMobiPool() {
            return ((ModResource) this.instance).getMobiPool();
        }

        @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
        public ByteString getMobiPoolBytes() {
            return ((ModResource) this.instance).getMobiPoolBytes();
        }

        private Builder() {
            super(ModResource.DEFAULT_INSTANCE);
        }

        public Builder clearMobiModule() {
            copyOnWrite();
            ((ModResource) this.instance).clearMobiModule();
            return this;
        }

        public Builder setMobiModuleBytes(ByteString value) {
            copyOnWrite();
            ((ModResource) this.instance).setMobiModuleBytes(value);
            return this;
        }

        public Builder clearMobiModuleVersion() {
            copyOnWrite();
            ((ModResource) this.instance).clearMobiModuleVersion();
            return this;
        }

        public Builder setMobiModuleVersion(long value) {
            copyOnWrite();
            ((ModResource) this.instance).setMobiModuleVersion(value);
            return this;
        }

        public Builder clearMobiPool() {
            copyOnWrite();
            ((ModResource) this.instance).clearMobiPool();
            return this;
        }

        public Builder setMobiPool(String value) {
            copyOnWrite();
            ((ModResource) this.instance).setMobiPool(value);
            return this;
        }

        public Builder setMobiPoolBytes(ByteString value) {
            copyOnWrite();
            ((ModResource) this.instance).setMobiPoolBytes(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModResource();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"mobiPool_", "mobiModule_", "mobiModuleVersion_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ModResource> parser = PARSER;
                if (parser == null) {
                    synchronized (ModResource.class) {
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
        ModResource defaultInstance = new ModResource();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ModResource.class, defaultInstance);
    }

    private ModResource() {
    }

    public static ModResource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModResource prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ModResource parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModResource parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModResource parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModResource parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModResource parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModResource parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModResource parseFrom(InputStream input) throws IOException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModResource parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModResource parseDelimitedFrom(InputStream input) throws IOException {
        return (ModResource) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModResource parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModResource) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModResource parseFrom(CodedInputStream input) throws IOException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModResource parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModResource) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    private void setMobiPool(String value) {
        value.getClass();
        this.mobiPool_ = value;
    }

    private void clearMobiPool() {
        this.mobiPool_ = getDefaultInstance().getMobiPool();
    }

    private void setMobiPoolBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mobiPool_ = value.toStringUtf8();
    }

    private void setMobiModule(String value) {
        value.getClass();
        this.mobiModule_ = value;
    }

    private void clearMobiModule() {
        this.mobiModule_ = getDefaultInstance().getMobiModule();
    }

    private void setMobiModuleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.mobiModule_ = value.toStringUtf8();
    }

    private void setMobiModuleVersion(long value) {
        this.mobiModuleVersion_ = value;
    }

    private void clearMobiModuleVersion() {
        this.mobiModuleVersion_ = 0;
    }

    public static Parser<ModResource> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
    public String getMobiPool() {
        return this.mobiPool_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
    public ByteString getMobiPoolBytes() {
        return ByteString.copyFromUtf8(this.mobiPool_);
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
    public String getMobiModule() {
        return this.mobiModule_;
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
    public ByteString getMobiModuleBytes() {
        return ByteString.copyFromUtf8(this.mobiModule_);
    }

    @Override // com.fenrafen.bilibili.broadcast.message.tv.ModResourceOrBuilder
    public long getMobiModuleVersion() {
        return this.mobiModuleVersion_;
    }
}
