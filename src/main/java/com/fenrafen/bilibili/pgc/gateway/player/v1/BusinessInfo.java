package com.fenrafen.bilibili.pgc.gateway.player.v1;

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

public final class BusinessInfo extends GeneratedMessageLite<BusinessInfo, BusinessInfo.Builder> implements BusinessInfoOrBuilder {
    public static final int BP_FIELD_NUMBER = 2;
    public static final int IS_PREVIEW_FIELD_NUMBER = 1;
    public static final int MARLIN_TOKEN_FIELD_NUMBER = 3;
    private static final com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo DEFAULT_INSTANCE;
    private static volatile Parser<com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo> PARSER;
    private boolean bp_;
    private boolean isPreview_;
    private String marlinToken_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo, Builder> implements BusinessInfoOrBuilder {
        @Override
        public boolean getBp() {
            return ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).getBp();
        }

        @Override
        public boolean getIsPreview() {
            return ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).getIsPreview();
        }

        @Override
        public String getMarlinToken() {
            return ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).getMarlinToken();
        }

        @Override
        public ByteString getMarlinTokenBytes() {
            return ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).getMarlinTokenBytes();
        }

        public Builder setBp(boolean value) {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).setBp(value);
            return this;
        }

        public Builder setIsPreview(boolean value) {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).setIsPreview(value);
            return this;
        }

        public Builder setMarlinToken(String value) {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).setMarlinToken(value);
            return this;
        }

        public Builder setMarlinTokenBytes(ByteString value) {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).setMarlinTokenBytes(value);
            return this;
        }

        private Builder() {
            super(com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo.DEFAULT_INSTANCE);
        }

        public Builder clearBp() {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).clearBp();
            return this;
        }

        public Builder clearIsPreview() {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).clearIsPreview();
            return this;
        }

        public Builder clearMarlinToken() {
            copyOnWrite();
            ((com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) this.instance).clearMarlinToken();
            return this;
        }
    }

    private BusinessInfo() {
    }

    private void clearBp() {
        this.bp_ = false;
    }

    private void clearIsPreview() {
        this.isPreview_ = false;
    }

    private void clearMarlinToken() {
        this.marlinToken_ = getDefaultInstance().getMarlinToken();
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Parser<com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBp(boolean value) {
        this.bp_ = value;
    }

    private void setIsPreview(boolean value) {
        this.isPreview_ = value;
    }

    private void setMarlinToken(String value) {
        value.getClass();
        this.marlinToken_ = value;
    }

    private void setMarlinTokenBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.marlinToken_ = value.toStringUtf8();
    }

    @Override
    public boolean getBp() {
        return this.bp_;
    }

    @Override
    public boolean getIsPreview() {
        return this.isPreview_;
    }

    @Override
    public String getMarlinToken() {
        return this.marlinToken_;
    }

    @Override
    public ByteString getMarlinTokenBytes() {
        return ByteString.copyFromUtf8(this.marlinToken_);
    }

    public static Builder newBuilder(com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo businessInfo) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(businessInfo);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(InputStream inputStream) throws IOException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"isPreview_", "bp_", "marlinToken_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002\u0007\u0003Ȉ", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo.class) {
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
        com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo businessInfo = new com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo();
        DEFAULT_INSTANCE = businessInfo;
        GeneratedMessageLite.registerDefaultInstance(com.fenrafen.bilibili.pgc.gateway.player.v1.BusinessInfo.class, businessInfo);
    }
}
