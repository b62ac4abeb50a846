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
import java.util.Objects;

public final class PayCard extends GeneratedMessageLite<PayCard, PayCard.Builder> implements PayCardOrBuilder {
    public static final int BUTTON_FIELD_NUMBER = 6;
    public static final int BUTTON_TYPE_FIELD_NUMBER = 7;
    public static final int EP_SHOW_FIELD_NUMBER = 3;
    private static volatile Parser<PayCard> PARSER = null;
    public static final int PRICE_FIELD_NUMBER = 4;
    public static final int REAL_PRICE_FIELD_NUMBER = 5;
    public static final int SEASON_TITLE_FIELD_NUMBER = 2;
    public static final int TITLE_FIELD_NUMBER = 1;
    private static final PayCard DEFAULT_INSTANCE = new PayCard();
    private String title_ = "";
    private String seasonTitle_ = "";
    private String epShow_ = "";
    private String price_ = "";
    private String realPrice_ = "";
    private String button_ = "";
    private String buttonType_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<PayCard, Builder> implements PayCardOrBuilder {
        private Builder() {
            super(PayCard.DEFAULT_INSTANCE);
        }

        public Builder clearButton() {
            copyOnWrite();
            ((PayCard) this.instance).clearButton();
            return this;
        }

        public Builder clearButtonType() {
            copyOnWrite();
            ((PayCard) this.instance).clearButtonType();
            return this;
        }

        public Builder clearEpShow() {
            copyOnWrite();
            ((PayCard) this.instance).clearEpShow();
            return this;
        }

        public Builder clearPrice() {
            copyOnWrite();
            ((PayCard) this.instance).clearPrice();
            return this;
        }

        public Builder clearRealPrice() {
            copyOnWrite();
            ((PayCard) this.instance).clearRealPrice();
            return this;
        }

        public Builder clearSeasonTitle() {
            copyOnWrite();
            ((PayCard) this.instance).clearSeasonTitle();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((PayCard) this.instance).clearTitle();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getButton() {
            return ((PayCard) this.instance).getButton();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getButtonBytes() {
            return ((PayCard) this.instance).getButtonBytes();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getButtonType() {
            return ((PayCard) this.instance).getButtonType();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getButtonTypeBytes() {
            return ((PayCard) this.instance).getButtonTypeBytes();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getEpShow() {
            return ((PayCard) this.instance).getEpShow();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getEpShowBytes() {
            return ((PayCard) this.instance).getEpShowBytes();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getPrice() {
            return ((PayCard) this.instance).getPrice();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getPriceBytes() {
            return ((PayCard) this.instance).getPriceBytes();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getRealPrice() {
            return ((PayCard) this.instance).getRealPrice();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getRealPriceBytes() {
            return ((PayCard) this.instance).getRealPriceBytes();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getSeasonTitle() {
            return ((PayCard) this.instance).getSeasonTitle();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getSeasonTitleBytes() {
            return ((PayCard) this.instance).getSeasonTitleBytes();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public String getTitle() {
            return ((PayCard) this.instance).getTitle();
        }

        @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
        public ByteString getTitleBytes() {
            return ((PayCard) this.instance).getTitleBytes();
        }

        public Builder setButton(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setButton(value);
            return this;
        }

        public Builder setButtonBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setButtonBytes(value);
            return this;
        }

        public Builder setButtonType(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setButtonType(value);
            return this;
        }

        public Builder setButtonTypeBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setButtonTypeBytes(value);
            return this;
        }

        public Builder setEpShow(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setEpShow(value);
            return this;
        }

        public Builder setEpShowBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setEpShowBytes(value);
            return this;
        }

        public Builder setPrice(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setPrice(value);
            return this;
        }

        public Builder setPriceBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setPriceBytes(value);
            return this;
        }

        public Builder setRealPrice(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setRealPrice(value);
            return this;
        }

        public Builder setRealPriceBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setRealPriceBytes(value);
            return this;
        }

        public Builder setSeasonTitle(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setSeasonTitle(value);
            return this;
        }

        public Builder setSeasonTitleBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setSeasonTitleBytes(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((PayCard) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((PayCard) this.instance).setTitleBytes(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PayCard.class, DEFAULT_INSTANCE);
    }

    private PayCard() {
    }

    private void clearButton() {
        this.button_ = getDefaultInstance().getButton();
    }

    private void clearButtonType() {
        this.buttonType_ = getDefaultInstance().getButtonType();
    }

    private void clearEpShow() {
        this.epShow_ = getDefaultInstance().getEpShow();
    }

    private void clearPrice() {
        this.price_ = getDefaultInstance().getPrice();
    }

    private void clearRealPrice() {
        this.realPrice_ = getDefaultInstance().getRealPrice();
    }

    private void clearSeasonTitle() {
        this.seasonTitle_ = getDefaultInstance().getSeasonTitle();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    public static PayCard getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setButton(String value) {
        Objects.requireNonNull(value);
        this.button_ = value;
    }

    private void setButtonBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.button_ = value.toStringUtf8();
    }

    private void setButtonType(String value) {
        Objects.requireNonNull(value);
        this.buttonType_ = value;
    }

    private void setButtonTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.buttonType_ = value.toStringUtf8();
    }

    private void setEpShow(String value) {
        Objects.requireNonNull(value);
        this.epShow_ = value;
    }

    private void setEpShowBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.epShow_ = value.toStringUtf8();
    }

    private void setPrice(String value) {
        Objects.requireNonNull(value);
        this.price_ = value;
    }

    private void setPriceBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.price_ = value.toStringUtf8();
    }

    private void setRealPrice(String value) {
        Objects.requireNonNull(value);
        this.realPrice_ = value;
    }

    private void setRealPriceBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.realPrice_ = value.toStringUtf8();
    }

    private void setSeasonTitle(String value) {
        Objects.requireNonNull(value);
        this.seasonTitle_ = value;
    }

    private void setSeasonTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.seasonTitle_ = value.toStringUtf8();
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new PayCard();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ\u0006Ȉ\u0007Ȉ", new Object[]{"title_", "seasonTitle_", "epShow_", "price_", "realPrice_", "button_", "buttonType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PayCard> parser = PARSER;
                if (parser == null) {
                    synchronized (PayCard.class) {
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

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getButton() {
        return this.button_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getButtonBytes() {
        return ByteString.copyFromUtf8(this.button_);
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getButtonType() {
        return this.buttonType_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getButtonTypeBytes() {
        return ByteString.copyFromUtf8(this.buttonType_);
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getEpShow() {
        return this.epShow_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getEpShowBytes() {
        return ByteString.copyFromUtf8(this.epShow_);
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getPrice() {
        return this.price_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getPriceBytes() {
        return ByteString.copyFromUtf8(this.price_);
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getRealPrice() {
        return this.realPrice_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getRealPriceBytes() {
        return ByteString.copyFromUtf8(this.realPrice_);
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getSeasonTitle() {
        return this.seasonTitle_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getSeasonTitleBytes() {
        return ByteString.copyFromUtf8(this.seasonTitle_);
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fenrafen.bilibili.tv.PayCardOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public static Builder newBuilder(PayCard payCard) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(payCard);
    }

    public static PayCard parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (PayCard) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<PayCard> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static PayCard parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static PayCard parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PayCard) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PayCard parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static PayCard parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static PayCard parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static PayCard parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static PayCard parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static PayCard parseFrom(InputStream inputStream) throws IOException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PayCard parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static PayCard parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static PayCard parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (PayCard) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
