package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CursorItem extends GeneratedMessageLite<CursorItem, CursorItem.Builder> implements CursorItemOrBuilder {
    public static final int BUSINESS_FIELD_NUMBER = 11;
    public static final int CARD_ARTICLE_FIELD_NUMBER = 3;
    public static final int CARD_CHEESE_FIELD_NUMBER = 5;
    public static final int CARD_LIVE_FIELD_NUMBER = 4;
    public static final int CARD_OGV_FIELD_NUMBER = 2;
    public static final int CARD_UGC_FIELD_NUMBER = 1;
    private static final CursorItem DEFAULT_INSTANCE;
    public static final int DT_FIELD_NUMBER = 13;
    public static final int KID_FIELD_NUMBER = 9;
    public static final int OID_FIELD_NUMBER = 10;
    private static volatile Parser<CursorItem> PARSER = null;
    public static final int TITLE_FIELD_NUMBER = 6;
    public static final int TP_FIELD_NUMBER = 12;
    public static final int URI_FIELD_NUMBER = 7;
    public static final int VIEW_AT_FIELD_NUMBER = 8;
    private Object cardItem_;
    private int cardItemCase_ = 0;
    private String business_ = "";
    private DeviceType dt_;
    private long kid_;
    private long oid_;
    private String title_ = "";
    private int tp_;
    private String uri_ = "";
    private long viewAt_;

    public enum CardItemCase {
        CARD_UGC(1),
        CARD_OGV(2),
        CARD_ARTICLE(3),
        CARD_LIVE(4),
        CARD_CHEESE(5),
        CARDITEM_NOT_SET(0);
        
        private final int value;

        private CardItemCase(int value2) {
            this.value = value2;
        }

        @Deprecated
        public static CardItemCase valueOf(int value2) {
            return forNumber(value2);
        }

        public static CardItemCase forNumber(int value2) {
            if (value2 == 0) {
                return CARDITEM_NOT_SET;
            }
            if (value2 == 1) {
                return CARD_UGC;
            }
            if (value2 == 2) {
                return CARD_OGV;
            }
            if (value2 == 3) {
                return CARD_ARTICLE;
            }
            if (value2 == 4) {
                return CARD_LIVE;
            }
            if (value2 != 5) {
                return null;
            }
            return CARD_CHEESE;
        }

        public int getNumber() {
            return this.value;
        }
    }

    private CursorItem() {
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public CardItemCase getCardItemCase() {
        return CardItemCase.forNumber(this.cardItemCase_);
    }

    private void clearCardItem() {
        this.cardItemCase_ = 0;
        this.cardItem_ = null;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public boolean hasCardUgc() {
        return this.cardItemCase_ == 1;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public CardUGC getCardUgc() {
        if (this.cardItemCase_ == 1) {
            return (CardUGC) this.cardItem_;
        }
        return CardUGC.getDefaultInstance();
    }

    private void setCardUgc(CardUGC value) {
        value.getClass();
        this.cardItem_ = value;
        this.cardItemCase_ = 1;
    }

    private void mergeCardUgc(CardUGC value) {
        value.getClass();
        if (this.cardItemCase_ != 1 || this.cardItem_ == CardUGC.getDefaultInstance()) {
            this.cardItem_ = value;
        } else {
            this.cardItem_ = CardUGC.newBuilder((CardUGC) this.cardItem_).mergeFrom(value).buildPartial();
        }
        this.cardItemCase_ = 1;
    }

    private void clearCardUgc() {
        if (this.cardItemCase_ == 1) {
            this.cardItemCase_ = 0;
            this.cardItem_ = null;
        }
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public boolean hasCardOgv() {
        return this.cardItemCase_ == 2;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public CardOGV getCardOgv() {
        if (this.cardItemCase_ == 2) {
            return (CardOGV) this.cardItem_;
        }
        return CardOGV.getDefaultInstance();
    }

    private void setCardOgv(CardOGV value) {
        value.getClass();
        this.cardItem_ = value;
        this.cardItemCase_ = 2;
    }

    private void mergeCardOgv(CardOGV value) {
        value.getClass();
        if (this.cardItemCase_ != 2 || this.cardItem_ == CardOGV.getDefaultInstance()) {
            this.cardItem_ = value;
        } else {
            this.cardItem_ = CardOGV.newBuilder((CardOGV) this.cardItem_).mergeFrom(value).buildPartial();
        }
        this.cardItemCase_ = 2;
    }

    private void clearCardOgv() {
        if (this.cardItemCase_ == 2) {
            this.cardItemCase_ = 0;
            this.cardItem_ = null;
        }
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public boolean hasCardArticle() {
        return this.cardItemCase_ == 3;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public CardArticle getCardArticle() {
        if (this.cardItemCase_ == 3) {
            return (CardArticle) this.cardItem_;
        }
        return CardArticle.getDefaultInstance();
    }

    private void setCardArticle(CardArticle value) {
        value.getClass();
        this.cardItem_ = value;
        this.cardItemCase_ = 3;
    }

    private void mergeCardArticle(CardArticle value) {
        value.getClass();
        if (this.cardItemCase_ != 3 || this.cardItem_ == CardArticle.getDefaultInstance()) {
            this.cardItem_ = value;
        } else {
            this.cardItem_ = CardArticle.newBuilder((CardArticle) this.cardItem_).mergeFrom(value).buildPartial();
        }
        this.cardItemCase_ = 3;
    }

    private void clearCardArticle() {
        if (this.cardItemCase_ == 3) {
            this.cardItemCase_ = 0;
            this.cardItem_ = null;
        }
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public boolean hasCardLive() {
        return this.cardItemCase_ == 4;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public CardLive getCardLive() {
        if (this.cardItemCase_ == 4) {
            return (CardLive) this.cardItem_;
        }
        return CardLive.getDefaultInstance();
    }

    private void setCardLive(CardLive value) {
        value.getClass();
        this.cardItem_ = value;
        this.cardItemCase_ = 4;
    }

    private void mergeCardLive(CardLive value) {
        value.getClass();
        if (this.cardItemCase_ != 4 || this.cardItem_ == CardLive.getDefaultInstance()) {
            this.cardItem_ = value;
        } else {
            this.cardItem_ = CardLive.newBuilder((CardLive) this.cardItem_).mergeFrom(value).buildPartial();
        }
        this.cardItemCase_ = 4;
    }

    private void clearCardLive() {
        if (this.cardItemCase_ == 4) {
            this.cardItemCase_ = 0;
            this.cardItem_ = null;
        }
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public boolean hasCardCheese() {
        return this.cardItemCase_ == 5;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public CardCheese getCardCheese() {
        if (this.cardItemCase_ == 5) {
            return (CardCheese) this.cardItem_;
        }
        return CardCheese.getDefaultInstance();
    }

    private void setCardCheese(CardCheese value) {
        value.getClass();
        this.cardItem_ = value;
        this.cardItemCase_ = 5;
    }

    private void mergeCardCheese(CardCheese value) {
        value.getClass();
        if (this.cardItemCase_ != 5 || this.cardItem_ == CardCheese.getDefaultInstance()) {
            this.cardItem_ = value;
        } else {
            this.cardItem_ = CardCheese.newBuilder((CardCheese) this.cardItem_).mergeFrom(value).buildPartial();
        }
        this.cardItemCase_ = 5;
    }

    private void clearCardCheese() {
        if (this.cardItemCase_ == 5) {
            this.cardItemCase_ = 0;
            this.cardItem_ = null;
        }
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public String getUri() {
        return this.uri_;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void setUriBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public long getViewAt() {
        return this.viewAt_;
    }

    private void setViewAt(long value) {
        this.viewAt_ = value;
    }

    private void clearViewAt() {
        this.viewAt_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public long getKid() {
        return this.kid_;
    }

    private void setKid(long value) {
        this.kid_ = value;
    }

    private void clearKid() {
        this.kid_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public long getOid() {
        return this.oid_;
    }

    private void setOid(long value) {
        this.oid_ = value;
    }

    private void clearOid() {
        this.oid_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public String getBusiness() {
        return this.business_;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public ByteString getBusinessBytes() {
        return ByteString.copyFromUtf8(this.business_);
    }

    private void setBusiness(String value) {
        value.getClass();
        this.business_ = value;
    }

    private void clearBusiness() {
        this.business_ = getDefaultInstance().getBusiness();
    }

    private void setBusinessBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.business_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public int getTp() {
        return this.tp_;
    }

    private void setTp(int value) {
        this.tp_ = value;
    }

    private void clearTp() {
        this.tp_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public boolean hasDt() {
        return this.dt_ != null;
    }

    @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
    public DeviceType getDt() {
        DeviceType deviceType = this.dt_;
        return deviceType == null ? DeviceType.getDefaultInstance() : deviceType;
    }

    private void setDt(DeviceType value) {
        value.getClass();
        this.dt_ = value;
    }

    private void mergeDt(DeviceType value) {
        value.getClass();
        DeviceType deviceType = this.dt_;
        if (deviceType == null || deviceType == DeviceType.getDefaultInstance()) {
            this.dt_ = value;
        } else {
            this.dt_ = DeviceType.newBuilder(this.dt_).mergeFrom(value).buildPartial();
        }
    }

    private void clearDt() {
        this.dt_ = null;
    }

    public static CursorItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CursorItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CursorItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CursorItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CursorItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CursorItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CursorItem parseFrom(InputStream input) throws IOException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CursorItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CursorItem parseDelimitedFrom(InputStream input) throws IOException {
        return (CursorItem) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CursorItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CursorItem) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CursorItem parseFrom(CodedInputStream input) throws IOException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CursorItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CursorItem) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(CursorItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CursorItem, Builder> implements CursorItemOrBuilder {
        private Builder() {
            super(CursorItem.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public CardItemCase getCardItemCase() {
            return ((CursorItem) this.instance).getCardItemCase();
        }

        public Builder clearCardItem() {
            copyOnWrite();
            ((CursorItem) this.instance).clearCardItem();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public boolean hasCardUgc() {
            return ((CursorItem) this.instance).hasCardUgc();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public CardUGC getCardUgc() {
            return ((CursorItem) this.instance).getCardUgc();
        }

        public Builder setCardUgc(CardUGC value) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardUgc(value);
            return this;
        }

        public Builder setCardUgc(CardUGC.Builder builderForValue) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardUgc(builderForValue.build());
            return this;
        }

        public Builder mergeCardUgc(CardUGC value) {
            copyOnWrite();
            ((CursorItem) this.instance).mergeCardUgc(value);
            return this;
        }

        public Builder clearCardUgc() {
            copyOnWrite();
            ((CursorItem) this.instance).clearCardUgc();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public boolean hasCardOgv() {
            return ((CursorItem) this.instance).hasCardOgv();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public CardOGV getCardOgv() {
            return ((CursorItem) this.instance).getCardOgv();
        }

        public Builder setCardOgv(CardOGV value) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardOgv(value);
            return this;
        }

        public Builder setCardOgv(CardOGV.Builder builderForValue) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardOgv(builderForValue.build());
            return this;
        }

        public Builder mergeCardOgv(CardOGV value) {
            copyOnWrite();
            ((CursorItem) this.instance).mergeCardOgv(value);
            return this;
        }

        public Builder clearCardOgv() {
            copyOnWrite();
            ((CursorItem) this.instance).clearCardOgv();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public boolean hasCardArticle() {
            return ((CursorItem) this.instance).hasCardArticle();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public CardArticle getCardArticle() {
            return ((CursorItem) this.instance).getCardArticle();
        }

        public Builder setCardArticle(CardArticle value) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardArticle(value);
            return this;
        }

        public Builder setCardArticle(CardArticle.Builder builderForValue) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardArticle(builderForValue.build());
            return this;
        }

        public Builder mergeCardArticle(CardArticle value) {
            copyOnWrite();
            ((CursorItem) this.instance).mergeCardArticle(value);
            return this;
        }

        public Builder clearCardArticle() {
            copyOnWrite();
            ((CursorItem) this.instance).clearCardArticle();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public boolean hasCardLive() {
            return ((CursorItem) this.instance).hasCardLive();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public CardLive getCardLive() {
            return ((CursorItem) this.instance).getCardLive();
        }

        public Builder setCardLive(CardLive value) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardLive(value);
            return this;
        }

        public Builder setCardLive(CardLive.Builder builderForValue) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardLive(builderForValue.build());
            return this;
        }

        public Builder mergeCardLive(CardLive value) {
            copyOnWrite();
            ((CursorItem) this.instance).mergeCardLive(value);
            return this;
        }

        public Builder clearCardLive() {
            copyOnWrite();
            ((CursorItem) this.instance).clearCardLive();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public boolean hasCardCheese() {
            return ((CursorItem) this.instance).hasCardCheese();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public CardCheese getCardCheese() {
            return ((CursorItem) this.instance).getCardCheese();
        }

        public Builder setCardCheese(CardCheese value) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardCheese(value);
            return this;
        }

        public Builder setCardCheese(CardCheese.Builder builderForValue) {
            copyOnWrite();
            ((CursorItem) this.instance).setCardCheese(builderForValue.build());
            return this;
        }

        public Builder mergeCardCheese(CardCheese value) {
            copyOnWrite();
            ((CursorItem) this.instance).mergeCardCheese(value);
            return this;
        }

        public Builder clearCardCheese() {
            copyOnWrite();
            ((CursorItem) this.instance).clearCardCheese();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public String getTitle() {
            return ((CursorItem) this.instance).getTitle();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public ByteString getTitleBytes() {
            return ((CursorItem) this.instance).getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((CursorItem) this.instance).setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((CursorItem) this.instance).clearTitle();
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((CursorItem) this.instance).setTitleBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public String getUri() {
            return ((CursorItem) this.instance).getUri();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public ByteString getUriBytes() {
            return ((CursorItem) this.instance).getUriBytes();
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((CursorItem) this.instance).setUri(value);
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((CursorItem) this.instance).clearUri();
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((CursorItem) this.instance).setUriBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public long getViewAt() {
            return ((CursorItem) this.instance).getViewAt();
        }

        public Builder setViewAt(long value) {
            copyOnWrite();
            ((CursorItem) this.instance).setViewAt(value);
            return this;
        }

        public Builder clearViewAt() {
            copyOnWrite();
            ((CursorItem) this.instance).clearViewAt();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public long getKid() {
            return ((CursorItem) this.instance).getKid();
        }

        public Builder setKid(long value) {
            copyOnWrite();
            ((CursorItem) this.instance).setKid(value);
            return this;
        }

        public Builder clearKid() {
            copyOnWrite();
            ((CursorItem) this.instance).clearKid();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public long getOid() {
            return ((CursorItem) this.instance).getOid();
        }

        public Builder setOid(long value) {
            copyOnWrite();
            ((CursorItem) this.instance).setOid(value);
            return this;
        }

        public Builder clearOid() {
            copyOnWrite();
            ((CursorItem) this.instance).clearOid();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public String getBusiness() {
            return ((CursorItem) this.instance).getBusiness();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public ByteString getBusinessBytes() {
            return ((CursorItem) this.instance).getBusinessBytes();
        }

        public Builder setBusiness(String value) {
            copyOnWrite();
            ((CursorItem) this.instance).setBusiness(value);
            return this;
        }

        public Builder clearBusiness() {
            copyOnWrite();
            ((CursorItem) this.instance).clearBusiness();
            return this;
        }

        public Builder setBusinessBytes(ByteString value) {
            copyOnWrite();
            ((CursorItem) this.instance).setBusinessBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public int getTp() {
            return ((CursorItem) this.instance).getTp();
        }

        public Builder setTp(int value) {
            copyOnWrite();
            ((CursorItem) this.instance).setTp(value);
            return this;
        }

        public Builder clearTp() {
            copyOnWrite();
            ((CursorItem) this.instance).clearTp();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public boolean hasDt() {
            return ((CursorItem) this.instance).hasDt();
        }

        @Override // com.fenrafen.bilibili.app.interfaces.v1.CursorItemOrBuilder
        public DeviceType getDt() {
            return ((CursorItem) this.instance).getDt();
        }

        public Builder setDt(DeviceType value) {
            copyOnWrite();
            ((CursorItem) this.instance).setDt(value);
            return this;
        }

        public Builder setDt(DeviceType.Builder builderForValue) {
            copyOnWrite();
            ((CursorItem) this.instance).setDt(builderForValue.build());
            return this;
        }

        public Builder mergeDt(DeviceType value) {
            copyOnWrite();
            ((CursorItem) this.instance).mergeDt(value);
            return this;
        }

        public Builder clearDt() {
            copyOnWrite();
            ((CursorItem) this.instance).clearDt();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CursorItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"cardItem_", "cardItemCase_", CardUGC.class, CardOGV.class, CardArticle.class, CardLive.class, CardCheese.class, "title_", "uri_", "viewAt_", "kid_", "oid_", "business_", "tp_", "dt_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\r\u0001\u0000\u0001\r\r\u0000\u0000\u0000\u0001<\u0000\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006Ȉ\u0007Ȉ\b\u0002\t\u0002\n\u0002\u000bȈ\f\u0004\r\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CursorItem> parser = PARSER;
                if (parser == null) {
                    synchronized (CursorItem.class) {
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
        CursorItem defaultInstance = new CursorItem();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CursorItem.class, defaultInstance);
    }

    public static CursorItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CursorItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
