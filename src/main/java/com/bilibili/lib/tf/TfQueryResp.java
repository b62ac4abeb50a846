package com.bilibili.lib.tf;

import app.core.TfCode;
import app.core.TfProvider;
import app.core.TfTypeExt;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class TfQueryResp extends GeneratedMessageLite<TfQueryResp, TfQueryResp.Builder> implements MessageLiteOrBuilder {
    public static final int CODE_FIELD_NUMBER = 2;
    private static final TfQueryResp DEFAULT_INSTANCE;
    public static final int IS_CACHE_FIELD_NUMBER = 3;
    public static final int IS_VALID_FIELD_NUMBER = 1;
    private static volatile Parser<TfQueryResp> PARSER = null;
    public static final int PRODUCT_TAG_FIELD_NUMBER = 6;
    public static final int PROVIDER_FIELD_NUMBER = 4;
    public static final int TYPE_EXT_FIELD_NUMBER = 5;
    private int code_;
    private boolean isCache_;
    private boolean isValid_;
    private int provider_;
    private String productTag_;
    private int typeExt_;

    public static final class Builder extends GeneratedMessageLite.Builder<TfQueryResp, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TfQueryResp.DEFAULT_INSTANCE);
        }
    }

    private TfQueryResp() {
        this.productTag_ = "";
    }

    public boolean getIsValid() {
        return this.isValid_;
    }

    private void setIsValid(boolean value) {
        this.isValid_ = value;
    }

    private void clearIsValid() {
        this.isValid_ = false;
    }

    public int getCodeValue() {
        return this.code_;
    }

    public TfCode getCode() {
        TfCode result = TfCode.forNumber(this.code_);
        return result == null ? TfCode.UNRECOGNIZED : result;
    }

    private void setCodeValue(int value) {
        this.code_ = value;
    }

    private void setCode(TfCode value) {
        this.code_ = value.getNumber();
    }

    private void clearCode() {
        this.code_ = 0;
    }

    public boolean getIsCache() {
        return this.isCache_;
    }

    private void setIsCache(boolean value) {
        this.isCache_ = value;
    }

    private void clearIsCache() {
        this.isCache_ = false;
    }

    public int getProviderValue() {
        return this.provider_;
    }

    public TfProvider getProvider() {
        TfProvider result = TfProvider.forNumber(this.provider_);
        return result == null ? TfProvider.UNRECOGNIZED : result;
    }

    private void setProviderValue(int value) {
        this.provider_ = value;
    }

    private void setProvider(TfProvider value) {
        this.provider_ = value.getNumber();
    }

    private void clearProvider() {
        this.provider_ = 0;
    }

    public int getTypeExtValue() {
        return this.typeExt_;
    }

    public TfTypeExt getTypeExt() {
        TfTypeExt result = TfTypeExt.forNumber(this.typeExt_);
        return result == null ? TfTypeExt.UNRECOGNIZED : result;
    }

    private void setTypeExtValue(int value) {
        this.typeExt_ = value;
    }

    private void setTypeExt(TfTypeExt value) {
        this.typeExt_ = value.getNumber();
    }

    private void clearTypeExt() {
        this.typeExt_ = 0;
    }

    public String getProductTag() {
        return this.productTag_;
    }

    public ByteString getProductTagBytes() {
        return ByteString.copyFromUtf8(this.productTag_);
    }

    private void setProductTag(String value) {
        value.getClass();
        this.productTag_ = value;
    }

    private void clearProductTag() {
        this.productTag_ = getDefaultInstance().getProductTag();
    }

    private void setProductTagBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.productTag_ = value.toStringUtf8();
    }

    public static TfQueryResp parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TfQueryResp parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TfQueryResp parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TfQueryResp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TfQueryResp parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TfQueryResp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TfQueryResp parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TfQueryResp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TfQueryResp parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TfQueryResp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TfQueryResp parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TfQueryResp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TfQueryResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TfQueryResp();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] strArr = {"isValid_", "code_", "isCache_", "provider_", "typeExt_", "productTag_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0007\u0002\f\u0003\u0007\u0004\f\u0005\f\u0006\u0208", strArr);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case GET_PARSER:
                Parser<TfQueryResp> parser = PARSER;
                if (parser == null) {
                    synchronized (TfQueryResp.class) {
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
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static TfQueryResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TfQueryResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        TfQueryResp defaultInstance = new TfQueryResp();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(TfQueryResp.class, defaultInstance);
    }
}
