package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdGoodDto extends GeneratedMessageLite<AdGoodDto, Builder> implements AdGoodDtoOrBuilder {
    private static final AdGoodDto DEFAULT_INSTANCE = new AdGoodDto();
    public static final int ITEM_ID_FIELD_NUMBER = 1;
    private static volatile Parser<AdGoodDto> PARSER = null;
    public static final int SHOP_ID_FIELD_NUMBER = 3;
    public static final int SKU_ID_FIELD_NUMBER = 2;
    public static final int SKU_NUM_FIELD_NUMBER = 4;
    private long itemId_;
    private long shopId_;
    private long skuId_;
    private long skuNum_;

    private AdGoodDto() {
    }

    private void clearItemId() {
        this.itemId_ = 0L;
    }

    @Override
    public long getItemId() {
        return this.itemId_;
    }

    private void setItemId(long value) {
        this.itemId_ = value;
    }

    private void clearSkuId() {
        this.skuId_ = 0L;
    }

    @Override
    public long getSkuId() {
        return this.skuId_;
    }

    private void setSkuId(long value) {
        this.skuId_ = value;
    }

    private void clearShopId() {
        this.shopId_ = 0L;
    }

    @Override
    public long getShopId() {
        return this.shopId_;
    }

    private void setShopId(long value) {
        this.shopId_ = value;
    }

    private void clearSkuNum() {
        this.skuNum_ = 0L;
    }

    @Override
    public long getSkuNum() {
        return this.skuNum_;
    }

    private void setSkuNum(long value) {
        this.skuNum_ = value;
    }

    public static AdGoodDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdGoodDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdGoodDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdGoodDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdGoodDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdGoodDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdGoodDto parseFrom(InputStream input) throws IOException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdGoodDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdGoodDto parseDelimitedFrom(InputStream input) throws IOException {
        return (AdGoodDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdGoodDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdGoodDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdGoodDto parseFrom(CodedInputStream input) throws IOException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdGoodDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdGoodDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdGoodDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdGoodDto, Builder> implements AdGoodDtoOrBuilder {
        private Builder() {
            super(AdGoodDto.DEFAULT_INSTANCE);
        }

        @Override
        public long getItemId() {
            return ((AdGoodDto) this.instance).getItemId();
        }

        public Builder clearItemId() {
            copyOnWrite();
            ((AdGoodDto) this.instance).clearItemId();
            return this;
        }

        public Builder setItemId(long value) {
            copyOnWrite();
            ((AdGoodDto) this.instance).setItemId(value);
            return this;
        }

        @Override
        public long getSkuId() {
            return ((AdGoodDto) this.instance).getSkuId();
        }

        public Builder clearSkuId() {
            copyOnWrite();
            ((AdGoodDto) this.instance).clearSkuId();
            return this;
        }

        public Builder setSkuId(long value) {
            copyOnWrite();
            ((AdGoodDto) this.instance).setSkuId(value);
            return this;
        }

        @Override
        public long getShopId() {
            return ((AdGoodDto) this.instance).getShopId();
        }

        public Builder clearShopId() {
            copyOnWrite();
            ((AdGoodDto) this.instance).clearShopId();
            return this;
        }

        public Builder setShopId(long value) {
            copyOnWrite();
            ((AdGoodDto) this.instance).setShopId(value);
            return this;
        }

        @Override
        public long getSkuNum() {
            return ((AdGoodDto) this.instance).getSkuNum();
        }

        public Builder clearSkuNum() {
            copyOnWrite();
            ((AdGoodDto) this.instance).clearSkuNum();
            return this;
        }

        public Builder setSkuNum(long value) {
            copyOnWrite();
            ((AdGoodDto) this.instance).setSkuNum(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<AdGoodDto> parser;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AdGoodDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002", new Object[]{"itemId_", "skuId_", "shopId_", "skuNum_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation of the shared parser
                parser = PARSER;
                if (parser == null) {
                    synchronized (AdGoodDto.class) {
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

    public static AdGoodDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdGoodDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(AdGoodDto.class, DEFAULT_INSTANCE);
    }
}
