package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class ModuleDynamic extends GeneratedMessageLite<ModuleDynamic, ModuleDynamic.Builder> implements ModuleDynamicOrBuilder {
    public static final int CARD_CURR_BATCH_FIELD_NUMBER = 5;
    public static final int CARD_CURR_SEASON_FIELD_NUMBER = 4;
    public static final int CARD_PGC_FIELD_NUMBER = 3;
    public static final int CARD_TYPE_FIELD_NUMBER = 1;
    public static final int CARD_UGC_FIELD_NUMBER = 2;
    private static final ModuleDynamic DEFAULT_INSTANCE = new ModuleDynamic();
    private static volatile Parser<ModuleDynamic> PARSER = null;
    private Object card_;
    private int cardCase_ = 0;
    private String cardType_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ModuleDynamic.class, DEFAULT_INSTANCE);
    }

    public enum CardCase {
        CARD_UGC(2),
        CARD_PGC(3),
        CARD_CURR_SEASON(4),
        CARD_CURR_BATCH(5),
        CARD_NOT_SET(0);
        
        private final int value;

        private CardCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static CardCase valueOf(int value) {
            return forNumber(value);
        }

        public static CardCase forNumber(int value) {
            if (value == 0) {
                return CARD_NOT_SET;
            }
            if (value == 2) {
                return CARD_UGC;
            }
            if (value == 3) {
                return CARD_PGC;
            }
            if (value == 4) {
                return CARD_CURR_SEASON;
            }
            if (value != 5) {
                return null;
            }
            return CARD_CURR_BATCH;
        }

        public int getNumber() {
            return this.value;
        }
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ModuleDynamic, Builder> implements ModuleDynamicOrBuilder {
        private Builder() {
            super(ModuleDynamic.DEFAULT_INSTANCE);
        }

        public String getCardType() {
            return ((ModuleDynamic) this.instance).getCardType();
        }

        public ByteString getCardTypeBytes() {
            return ((ModuleDynamic) this.instance).getCardTypeBytes();
        }

        public Builder setCardType(String value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardType(value);
            return this;
        }

        public Builder setCardTypeBytes(ByteString value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardTypeBytes(value);
            return this;
        }

        public Builder clearCardType() {
            copyOnWrite();
            ((ModuleDynamic) this.instance).clearCardType();
            return this;
        }

        public CardCase getCardCase() {
            return ((ModuleDynamic) this.instance).getCardCase();
        }

        public Builder clearCard() {
            copyOnWrite();
            ((ModuleDynamic) this.instance).clearCard();
            return this;
        }

        public boolean hasCardUgc() {
            return ((ModuleDynamic) this.instance).hasCardUgc();
        }

        public CardUGC getCardUgc() {
            return ((ModuleDynamic) this.instance).getCardUgc();
        }

        public Builder setCardUgc(CardUGC value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardUgc(value);
            return this;
        }

        public Builder setCardUgc(CardUGC.Builder builderForValue) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardUgc((CardUGC) builderForValue.build());
            return this;
        }

        public Builder mergeCardUgc(CardUGC value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).mergeCardUgc(value);
            return this;
        }

        public Builder clearCardUgc() {
            copyOnWrite();
            ((ModuleDynamic) this.instance).clearCardUgc();
            return this;
        }

        public boolean hasCardPgc() {
            return ((ModuleDynamic) this.instance).hasCardPgc();
        }

        public CardPGC getCardPgc() {
            return ((ModuleDynamic) this.instance).getCardPgc();
        }

        public Builder setCardPgc(CardPGC value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardPgc(value);
            return this;
        }

        public Builder setCardPgc(CardPGC.Builder builderForValue) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardPgc((CardPGC) builderForValue.build());
            return this;
        }

        public Builder mergeCardPgc(CardPGC value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).mergeCardPgc(value);
            return this;
        }

        public Builder clearCardPgc() {
            copyOnWrite();
            ((ModuleDynamic) this.instance).clearCardPgc();
            return this;
        }

        public boolean hasCardCurrSeason() {
            return ((ModuleDynamic) this.instance).hasCardCurrSeason();
        }

        public CardCurrSeason getCardCurrSeason() {
            return ((ModuleDynamic) this.instance).getCardCurrSeason();
        }

        public Builder setCardCurrSeason(CardCurrSeason value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardCurrSeason(value);
            return this;
        }

        public Builder setCardCurrSeason(CardCurrSeason.Builder builderForValue) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardCurrSeason((CardCurrSeason) builderForValue.build());
            return this;
        }

        public Builder mergeCardCurrSeason(CardCurrSeason value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).mergeCardCurrSeason(value);
            return this;
        }

        public Builder clearCardCurrSeason() {
            copyOnWrite();
            ((ModuleDynamic) this.instance).clearCardCurrSeason();
            return this;
        }

        public boolean hasCardCurrBatch() {
            return ((ModuleDynamic) this.instance).hasCardCurrBatch();
        }

        public CardCurrBatch getCardCurrBatch() {
            return ((ModuleDynamic) this.instance).getCardCurrBatch();
        }

        public Builder setCardCurrBatch(CardCurrBatch value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardCurrBatch(value);
            return this;
        }

        public Builder setCardCurrBatch(CardCurrBatch.Builder builderForValue) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).setCardCurrBatch((CardCurrBatch) builderForValue.build());
            return this;
        }

        public Builder mergeCardCurrBatch(CardCurrBatch value) {
            copyOnWrite();
            ((ModuleDynamic) this.instance).mergeCardCurrBatch(value);
            return this;
        }

        public Builder clearCardCurrBatch() {
            copyOnWrite();
            ((ModuleDynamic) this.instance).clearCardCurrBatch();
            return this;
        }
    }

    private ModuleDynamic() {
    }

    public CardCase getCardCase() {
        return CardCase.forNumber(this.cardCase_);
    }

    private void clearCard() {
        this.cardCase_ = 0;
        this.card_ = null;
    }

    public String getCardType() {
        return this.cardType_;
    }

    public ByteString getCardTypeBytes() {
        return ByteString.copyFromUtf8(this.cardType_);
    }

    private void setCardType(String value) {
        value.getClass();
        this.cardType_ = value;
    }

    private void setCardTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cardType_ = value.toStringUtf8();
    }

    private void clearCardType() {
        this.cardType_ = getDefaultInstance().getCardType();
    }

    public boolean hasCardUgc() {
        return this.cardCase_ == 2;
    }

    public CardUGC getCardUgc() {
        if (this.cardCase_ == 2) {
            return (CardUGC) this.card_;
        }
        return CardUGC.getDefaultInstance();
    }

    private void setCardUgc(CardUGC value) {
        value.getClass();
        this.card_ = value;
        this.cardCase_ = 2;
    }

    private void mergeCardUgc(CardUGC value) {
        value.getClass();
        if (this.cardCase_ != 2 || this.card_ == CardUGC.getDefaultInstance()) {
            this.card_ = value;
        } else {
            this.card_ = ((CardUGC.Builder) CardUGC.newBuilder((CardUGC) this.card_).mergeFrom(value)).buildPartial();
        }
        this.cardCase_ = 2;
    }

    private void clearCardUgc() {
        if (this.cardCase_ == 2) {
            this.cardCase_ = 0;
            this.card_ = null;
        }
    }

    public boolean hasCardPgc() {
        return this.cardCase_ == 3;
    }

    public CardPGC getCardPgc() {
        if (this.cardCase_ == 3) {
            return (CardPGC) this.card_;
        }
        return CardPGC.getDefaultInstance();
    }

    private void setCardPgc(CardPGC value) {
        value.getClass();
        this.card_ = value;
        this.cardCase_ = 3;
    }

    private void mergeCardPgc(CardPGC value) {
        value.getClass();
        if (this.cardCase_ != 3 || this.card_ == CardPGC.getDefaultInstance()) {
            this.card_ = value;
        } else {
            this.card_ = ((CardPGC.Builder) CardPGC.newBuilder((CardPGC) this.card_).mergeFrom(value)).buildPartial();
        }
        this.cardCase_ = 3;
    }

    private void clearCardPgc() {
        if (this.cardCase_ == 3) {
            this.cardCase_ = 0;
            this.card_ = null;
        }
    }

    public boolean hasCardCurrSeason() {
        return this.cardCase_ == 4;
    }

    public CardCurrSeason getCardCurrSeason() {
        if (this.cardCase_ == 4) {
            return (CardCurrSeason) this.card_;
        }
        return CardCurrSeason.getDefaultInstance();
    }

    private void setCardCurrSeason(CardCurrSeason value) {
        value.getClass();
        this.card_ = value;
        this.cardCase_ = 4;
    }

    private void mergeCardCurrSeason(CardCurrSeason value) {
        value.getClass();
        if (this.cardCase_ != 4 || this.card_ == CardCurrSeason.getDefaultInstance()) {
            this.card_ = value;
        } else {
            this.card_ = ((CardCurrSeason.Builder) CardCurrSeason.newBuilder((CardCurrSeason) this.card_).mergeFrom(value)).buildPartial();
        }
        this.cardCase_ = 4;
    }

    private void clearCardCurrSeason() {
        if (this.cardCase_ == 4) {
            this.cardCase_ = 0;
            this.card_ = null;
        }
    }

    public boolean hasCardCurrBatch() {
        return this.cardCase_ == 5;
    }

    public CardCurrBatch getCardCurrBatch() {
        if (this.cardCase_ == 5) {
            return (CardCurrBatch) this.card_;
        }
        return CardCurrBatch.getDefaultInstance();
    }

    private void setCardCurrBatch(CardCurrBatch value) {
        value.getClass();
        this.card_ = value;
        this.cardCase_ = 5;
    }

    private void mergeCardCurrBatch(CardCurrBatch value) {
        value.getClass();
        if (this.cardCase_ != 5 || this.card_ == CardCurrBatch.getDefaultInstance()) {
            this.card_ = value;
        } else {
            this.card_ = ((CardCurrBatch.Builder) CardCurrBatch.newBuilder((CardCurrBatch) this.card_).mergeFrom(value)).buildPartial();
        }
        this.cardCase_ = 5;
    }

    private void clearCardCurrBatch() {
        if (this.cardCase_ == 5) {
            this.cardCase_ = 0;
            this.card_ = null;
        }
    }

    public static ModuleDynamic parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleDynamic parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleDynamic parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleDynamic parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleDynamic parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleDynamic parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleDynamic parseFrom(InputStream input) throws IOException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleDynamic parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModuleDynamic parseDelimitedFrom(InputStream input) throws IOException {
        return (ModuleDynamic) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleDynamic parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModuleDynamic) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModuleDynamic parseFrom(CodedInputStream input) throws IOException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleDynamic parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ModuleDynamic) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModuleDynamic prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ModuleDynamic();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0001\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000", new Object[]{"card_", "cardCase_", "cardType_", CardUGC.class, CardPGC.class, CardCurrSeason.class, CardCurrBatch.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleDynamic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ModuleDynamic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ModuleDynamic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
