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

public final class PaymentShowExt extends GeneratedMessageLite<PaymentShowExt, PaymentShowExt.Builder> implements PaymentShowExtOrBuilder {
    public static final int COVER_CORNER_MSG_FIELD_NUMBER = 14;
    public static final int EXPIRE_DESC_FIELD_NUMBER = 11;
    public static final int GUIDE_BIG_MSG_FIELD_NUMBER = 6;
    public static final int GUIDE_CORNERMARK_MSG_FIELD_NUMBER = 7;
    public static final int GUIDE_SMALL_MSG_FIELD_NUMBER = 8;
    public static final int LOGIN_PREFIX_FIELD_NUMBER = 5;
    public static final int ORIGINAL_AMOUNT_NAME_FIELD_NUMBER = 2;
    private static volatile Parser<PaymentShowExt> PARSER = null;
    public static final int PAY_AMOUNT_NAME_FIELD_NUMBER = 3;
    public static final int PRICE_SUFFIX_FIELD_NUMBER = 10;
    public static final int QRCODE_MSG_FIELD_NUMBER = 9;
    public static final int SHOW_DEVICE_FIELD_NUMBER = 1;
    public static final int SHOW_ORIGINAL_AMOUNT_FIELD_NUMBER = 12;
    public static final int SHOW_PAY_AMOUNT_FIELD_NUMBER = 13;
    public static final int SHOW_STYLE_FIELD_NUMBER = 4;
    private static final PaymentShowExt DEFAULT_INSTANCE = new PaymentShowExt();
    private long showStyle_;
    private String showDevice_ = "";
    private String originalAmountName_ = "";
    private String payAmountName_ = "";
    private String loginPrefix_ = "";
    private String guideBigMsg_ = "";
    private String guideCornermarkMsg_ = "";
    private String guideSmallMsg_ = "";
    private String qrcodeMsg_ = "";
    private String priceSuffix_ = "";
    private String expireDesc_ = "";
    private String showOriginalAmount_ = "";
    private String showPayAmount_ = "";
    private String coverCornerMsg_ = "";

    private void clearCoverCornerMsg() {
        this.coverCornerMsg_ = getDefaultInstance().getCoverCornerMsg();
    }

    private void clearExpireDesc() {
        this.expireDesc_ = getDefaultInstance().getExpireDesc();
    }

    private void clearGuideBigMsg() {
        this.guideBigMsg_ = getDefaultInstance().getGuideBigMsg();
    }

    private void clearGuideCornermarkMsg() {
        this.guideCornermarkMsg_ = getDefaultInstance().getGuideCornermarkMsg();
    }

    private void clearGuideSmallMsg() {
        this.guideSmallMsg_ = getDefaultInstance().getGuideSmallMsg();
    }

    private void clearLoginPrefix() {
        this.loginPrefix_ = getDefaultInstance().getLoginPrefix();
    }

    private void clearOriginalAmountName() {
        this.originalAmountName_ = getDefaultInstance().getOriginalAmountName();
    }

    private void clearPayAmountName() {
        this.payAmountName_ = getDefaultInstance().getPayAmountName();
    }

    private void clearPriceSuffix() {
        this.priceSuffix_ = getDefaultInstance().getPriceSuffix();
    }

    private void clearQrcodeMsg() {
        this.qrcodeMsg_ = getDefaultInstance().getQrcodeMsg();
    }

    private void clearShowDevice() {
        this.showDevice_ = getDefaultInstance().getShowDevice();
    }

    private void clearShowOriginalAmount() {
        this.showOriginalAmount_ = getDefaultInstance().getShowOriginalAmount();
    }

    private void clearShowPayAmount() {
        this.showPayAmount_ = getDefaultInstance().getShowPayAmount();
    }

    private void clearShowStyle() {
        this.showStyle_ = 0;
    }

    public static PaymentShowExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PaymentShowExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCoverCornerMsg(String value) {
        value.getClass();
        this.coverCornerMsg_ = value;
    }

    private void setCoverCornerMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.coverCornerMsg_ = value.toStringUtf8();
    }

    private void setExpireDesc(String value) {
        value.getClass();
        this.expireDesc_ = value;
    }

    private void setExpireDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.expireDesc_ = value.toStringUtf8();
    }

    private void setGuideBigMsg(String value) {
        value.getClass();
        this.guideBigMsg_ = value;
    }

    private void setGuideBigMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guideBigMsg_ = value.toStringUtf8();
    }

    private void setGuideCornermarkMsg(String value) {
        value.getClass();
        this.guideCornermarkMsg_ = value;
    }

    private void setGuideCornermarkMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guideCornermarkMsg_ = value.toStringUtf8();
    }

    private void setGuideSmallMsg(String value) {
        value.getClass();
        this.guideSmallMsg_ = value;
    }

    private void setGuideSmallMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guideSmallMsg_ = value.toStringUtf8();
    }

    private void setLoginPrefix(String value) {
        value.getClass();
        this.loginPrefix_ = value;
    }

    private void setLoginPrefixBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.loginPrefix_ = value.toStringUtf8();
    }

    private void setOriginalAmountName(String value) {
        value.getClass();
        this.originalAmountName_ = value;
    }

    private void setOriginalAmountNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.originalAmountName_ = value.toStringUtf8();
    }

    private void setPayAmountName(String value) {
        value.getClass();
        this.payAmountName_ = value;
    }

    private void setPayAmountNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.payAmountName_ = value.toStringUtf8();
    }

    private void setPriceSuffix(String value) {
        value.getClass();
        this.priceSuffix_ = value;
    }

    private void setPriceSuffixBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.priceSuffix_ = value.toStringUtf8();
    }

    private void setQrcodeMsg(String value) {
        value.getClass();
        this.qrcodeMsg_ = value;
    }

    private void setQrcodeMsgBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.qrcodeMsg_ = value.toStringUtf8();
    }

    private void setShowDevice(String value) {
        value.getClass();
        this.showDevice_ = value;
    }

    private void setShowDeviceBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.showDevice_ = value.toStringUtf8();
    }

    private void setShowOriginalAmount(String value) {
        value.getClass();
        this.showOriginalAmount_ = value;
    }

    private void setShowOriginalAmountBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.showOriginalAmount_ = value.toStringUtf8();
    }

    private void setShowPayAmount(String value) {
        value.getClass();
        this.showPayAmount_ = value;
    }

    private void setShowPayAmountBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.showPayAmount_ = value.toStringUtf8();
    }

    private void setShowStyle(long value) {
        this.showStyle_ = value;
    }

    private PaymentShowExt() {
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getShowDevice() {
        return this.showDevice_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getShowDeviceBytes() {
        return ByteString.copyFromUtf8(this.showDevice_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getOriginalAmountName() {
        return this.originalAmountName_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getOriginalAmountNameBytes() {
        return ByteString.copyFromUtf8(this.originalAmountName_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getPayAmountName() {
        return this.payAmountName_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getPayAmountNameBytes() {
        return ByteString.copyFromUtf8(this.payAmountName_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public long getShowStyle() {
        return this.showStyle_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getLoginPrefix() {
        return this.loginPrefix_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getLoginPrefixBytes() {
        return ByteString.copyFromUtf8(this.loginPrefix_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getGuideBigMsg() {
        return this.guideBigMsg_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getGuideBigMsgBytes() {
        return ByteString.copyFromUtf8(this.guideBigMsg_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getGuideCornermarkMsg() {
        return this.guideCornermarkMsg_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getGuideCornermarkMsgBytes() {
        return ByteString.copyFromUtf8(this.guideCornermarkMsg_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getGuideSmallMsg() {
        return this.guideSmallMsg_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getGuideSmallMsgBytes() {
        return ByteString.copyFromUtf8(this.guideSmallMsg_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getQrcodeMsg() {
        return this.qrcodeMsg_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getQrcodeMsgBytes() {
        return ByteString.copyFromUtf8(this.qrcodeMsg_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getPriceSuffix() {
        return this.priceSuffix_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getPriceSuffixBytes() {
        return ByteString.copyFromUtf8(this.priceSuffix_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getExpireDesc() {
        return this.expireDesc_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getExpireDescBytes() {
        return ByteString.copyFromUtf8(this.expireDesc_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getShowOriginalAmount() {
        return this.showOriginalAmount_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getShowOriginalAmountBytes() {
        return ByteString.copyFromUtf8(this.showOriginalAmount_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getShowPayAmount() {
        return this.showPayAmount_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getShowPayAmountBytes() {
        return ByteString.copyFromUtf8(this.showPayAmount_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public String getCoverCornerMsg() {
        return this.coverCornerMsg_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
    public ByteString getCoverCornerMsgBytes() {
        return ByteString.copyFromUtf8(this.coverCornerMsg_);
    }

    public static PaymentShowExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PaymentShowExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PaymentShowExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PaymentShowExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PaymentShowExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PaymentShowExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PaymentShowExt parseFrom(InputStream input) throws IOException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PaymentShowExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PaymentShowExt parseDelimitedFrom(InputStream input) throws IOException {
        return (PaymentShowExt) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PaymentShowExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PaymentShowExt) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PaymentShowExt parseFrom(CodedInputStream input) throws IOException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PaymentShowExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PaymentShowExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PaymentShowExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PaymentShowExt, Builder> implements PaymentShowExtOrBuilder {
        private Builder() {
            super(PaymentShowExt.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getShowDevice() {
            return ((PaymentShowExt) this.instance).getShowDevice();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getShowDeviceBytes() {
            return ((PaymentShowExt) this.instance).getShowDeviceBytes();
        }

        public Builder setShowDevice(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowDevice(value);
            return this;
        }

        public Builder setShowDeviceBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowDeviceBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getOriginalAmountName() {
            return ((PaymentShowExt) this.instance).getOriginalAmountName();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getOriginalAmountNameBytes() {
            return ((PaymentShowExt) this.instance).getOriginalAmountNameBytes();
        }

        public Builder setOriginalAmountName(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setOriginalAmountName(value);
            return this;
        }

        public Builder setOriginalAmountNameBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setOriginalAmountNameBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getPayAmountName() {
            return ((PaymentShowExt) this.instance).getPayAmountName();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getPayAmountNameBytes() {
            return ((PaymentShowExt) this.instance).getPayAmountNameBytes();
        }

        public Builder setPayAmountName(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setPayAmountName(value);
            return this;
        }

        public Builder setPayAmountNameBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setPayAmountNameBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public long getShowStyle() {
            return ((PaymentShowExt) this.instance).getShowStyle();
        }

        public Builder setShowStyle(long value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowStyle(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getLoginPrefix() {
            return ((PaymentShowExt) this.instance).getLoginPrefix();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getLoginPrefixBytes() {
            return ((PaymentShowExt) this.instance).getLoginPrefixBytes();
        }

        public Builder setLoginPrefix(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setLoginPrefix(value);
            return this;
        }

        public Builder setLoginPrefixBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setLoginPrefixBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getGuideBigMsg() {
            return ((PaymentShowExt) this.instance).getGuideBigMsg();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getGuideBigMsgBytes() {
            return ((PaymentShowExt) this.instance).getGuideBigMsgBytes();
        }

        public Builder setGuideBigMsg(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setGuideBigMsg(value);
            return this;
        }

        public Builder setGuideBigMsgBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setGuideBigMsgBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getGuideCornermarkMsg() {
            return ((PaymentShowExt) this.instance).getGuideCornermarkMsg();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getGuideCornermarkMsgBytes() {
            return ((PaymentShowExt) this.instance).getGuideCornermarkMsgBytes();
        }

        public Builder setGuideCornermarkMsg(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setGuideCornermarkMsg(value);
            return this;
        }

        public Builder setGuideCornermarkMsgBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setGuideCornermarkMsgBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getGuideSmallMsg() {
            return ((PaymentShowExt) this.instance).getGuideSmallMsg();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getGuideSmallMsgBytes() {
            return ((PaymentShowExt) this.instance).getGuideSmallMsgBytes();
        }

        public Builder setGuideSmallMsg(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setGuideSmallMsg(value);
            return this;
        }

        public Builder setGuideSmallMsgBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setGuideSmallMsgBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getQrcodeMsg() {
            return ((PaymentShowExt) this.instance).getQrcodeMsg();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getQrcodeMsgBytes() {
            return ((PaymentShowExt) this.instance).getQrcodeMsgBytes();
        }

        public Builder setQrcodeMsg(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setQrcodeMsg(value);
            return this;
        }

        public Builder setQrcodeMsgBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setQrcodeMsgBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getPriceSuffix() {
            return ((PaymentShowExt) this.instance).getPriceSuffix();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getPriceSuffixBytes() {
            return ((PaymentShowExt) this.instance).getPriceSuffixBytes();
        }

        public Builder setPriceSuffix(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setPriceSuffix(value);
            return this;
        }

        public Builder setPriceSuffixBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setPriceSuffixBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getExpireDesc() {
            return ((PaymentShowExt) this.instance).getExpireDesc();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getExpireDescBytes() {
            return ((PaymentShowExt) this.instance).getExpireDescBytes();
        }

        public Builder setExpireDesc(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setExpireDesc(value);
            return this;
        }

        public Builder setExpireDescBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setExpireDescBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getShowOriginalAmount() {
            return ((PaymentShowExt) this.instance).getShowOriginalAmount();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getShowOriginalAmountBytes() {
            return ((PaymentShowExt) this.instance).getShowOriginalAmountBytes();
        }

        public Builder setShowOriginalAmount(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowOriginalAmount(value);
            return this;
        }

        public Builder setShowOriginalAmountBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowOriginalAmountBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getShowPayAmount() {
            return ((PaymentShowExt) this.instance).getShowPayAmount();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getShowPayAmountBytes() {
            return ((PaymentShowExt) this.instance).getShowPayAmountBytes();
        }

        public Builder setShowPayAmount(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowPayAmount(value);
            return this;
        }

        public Builder setShowPayAmountBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setShowPayAmountBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public String getCoverCornerMsg() {
            return ((PaymentShowExt) this.instance).getCoverCornerMsg();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentShowExtOrBuilder
        public ByteString getCoverCornerMsgBytes() {
            return ((PaymentShowExt) this.instance).getCoverCornerMsgBytes();
        }

        public Builder setCoverCornerMsg(String value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setCoverCornerMsg(value);
            return this;
        }

        public Builder setCoverCornerMsgBytes(ByteString value) {
            copyOnWrite();
            ((PaymentShowExt) this.instance).setCoverCornerMsgBytes(value);
            return this;
        }

        public Builder clearShowDevice() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearShowDevice();
            return this;
        }

        public Builder clearOriginalAmountName() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearOriginalAmountName();
            return this;
        }

        public Builder clearPayAmountName() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearPayAmountName();
            return this;
        }

        public Builder clearShowStyle() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearShowStyle();
            return this;
        }

        public Builder clearLoginPrefix() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearLoginPrefix();
            return this;
        }

        public Builder clearGuideBigMsg() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearGuideBigMsg();
            return this;
        }

        public Builder clearGuideCornermarkMsg() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearGuideCornermarkMsg();
            return this;
        }

        public Builder clearGuideSmallMsg() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearGuideSmallMsg();
            return this;
        }

        public Builder clearQrcodeMsg() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearQrcodeMsg();
            return this;
        }

        public Builder clearPriceSuffix() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearPriceSuffix();
            return this;
        }

        public Builder clearExpireDesc() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearExpireDesc();
            return this;
        }

        public Builder clearShowOriginalAmount() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearShowOriginalAmount();
            return this;
        }

        public Builder clearShowPayAmount() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearShowPayAmount();
            return this;
        }

        public Builder clearCoverCornerMsg() {
            copyOnWrite();
            ((PaymentShowExt) this.instance).clearCoverCornerMsg();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PaymentShowExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0002\u0005Ȉ\u0006Ȉ\u0007Ȉ\bȈ\tȈ\nȈ\u000bȈ\fȈ\rȈ\u000eȈ", new Object[]{"showDevice_", "originalAmountName_", "payAmountName_", "showStyle_", "loginPrefix_", "guideBigMsg_", "guideCornermarkMsg_", "guideSmallMsg_", "qrcodeMsg_", "priceSuffix_", "expireDesc_", "showOriginalAmount_", "showPayAmount_", "coverCornerMsg_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PaymentShowExt> parser = PARSER;
                if (parser == null) {
                    synchronized (PaymentShowExt.class) {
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
        GeneratedMessageLite.registerDefaultInstance(PaymentShowExt.class, DEFAULT_INSTANCE);
    }
}
