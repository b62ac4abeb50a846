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

public final class ModResource extends
        GeneratedMessageLite<ModResource, ModResource.Builder> implements
        ModResourceOrBuilder {
    public static final int MOBI_POOL_FIELD_NUMBER = 1;
    public static final int MOBI_MODULE_FIELD_NUMBER = 2;
    public static final int MOBI_MODULE_VERSION_FIELD_NUMBER = 3;
    private String mobiPool_;
    private String mobiModule_;
    private long mobiModuleVersion_;

    private ModResource() {
        mobiPool_ = "";
        mobiModule_ = "";
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ModResource parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModResource parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModResource getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ModResource> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ModResource parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder(ModResource prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static ModResource parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModResource parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModResource parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModResource parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModResource parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModResource parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModResource parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModResource parseFrom(CodedInputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModResource parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public String getMobiPool() {
        return mobiPool_;
    }

    private void setMobiPool(
            String value) {
        value.getClass();
        mobiPool_ = value;
    }

    private void clearMobiPool() {

        mobiPool_ = getDefaultInstance().getMobiPool();
    }

    @Override
    public ByteString getMobiPoolBytes() {
        return ByteString.copyFromUtf8(mobiPool_);
    }

    private void setMobiPoolBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mobiPool_ = value.toStringUtf8();
    }

    @Override
    public String getMobiModule() {
        return mobiModule_;
    }

    private void setMobiModule(
            String value) {
        value.getClass();
        mobiModule_ = value;
    }

    private void clearMobiModule() {

        mobiModule_ = getDefaultInstance().getMobiModule();
    }

    @Override
    public ByteString getMobiModuleBytes() {
        return ByteString.copyFromUtf8(mobiModule_);
    }

    private void setMobiModuleBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mobiModule_ = value.toStringUtf8();
    }

    @Override
    public long getMobiModuleVersion() {
        return mobiModuleVersion_;
    }

    private void setMobiModuleVersion(long value) {

        mobiModuleVersion_ = value;
    }

    private void clearMobiModuleVersion() {

        mobiModuleVersion_ = 0L;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ModResource, Builder> implements
            ModResourceOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public String getMobiPool() {
            return instance.getMobiPool();
        }

        public Builder setMobiPool(String value) {
            copyOnWrite();
            instance.setMobiPool(value);
            return this;
        }

        public Builder clearMobiPool() {
            copyOnWrite();
            instance.clearMobiPool();
            return this;
        }

        @Override
        public ByteString getMobiPoolBytes() {
            return instance.getMobiPoolBytes();
        }

        public Builder setMobiPoolBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMobiPoolBytes(value);
            return this;
        }

        @Override
        public String getMobiModule() {
            return instance.getMobiModule();
        }

        public Builder setMobiModule(String value) {
            copyOnWrite();
            instance.setMobiModule(value);
            return this;
        }

        public Builder clearMobiModule() {
            copyOnWrite();
            instance.clearMobiModule();
            return this;
        }

        @Override
        public ByteString getMobiModuleBytes() {
            return instance.getMobiModuleBytes();
        }

        public Builder setMobiModuleBytes(
                ByteString value) {
            copyOnWrite();
            instance.setMobiModuleBytes(value);
            return this;
        }

        @Override
        public long getMobiModuleVersion() {
            return instance.getMobiModuleVersion();
        }

        public Builder setMobiModuleVersion(long value) {
            copyOnWrite();
            instance.setMobiModuleVersion(value);
            return this;
        }

        public Builder clearMobiModuleVersion() {
            copyOnWrite();
            instance.clearMobiModuleVersion();
            return this;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ModResource();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "mobiPool_",
                        "mobiModule_",
                        "mobiModuleVersion_",
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ModResource> parser = PARSER;
                if (parser == null) {
                    synchronized (ModResource.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ModResource>(DEFAULT_INSTANCE);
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

    private static final ModResource DEFAULT_INSTANCE;
    private static volatile Parser<ModResource> PARSER;

    static {
        ModResource defaultInstance = new ModResource();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ModResource.class, defaultInstance);
    }
}
