package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class PaymentV2 extends GeneratedMessageLite<PaymentV2, PaymentV2.Builder> implements PaymentV2OrBuilder {
    public static final int DESC_FIELD_NUMBER = 3;
    private static final PaymentV2 DEFAULT_INSTANCE;
    public static final int ORIGINAL_AMOUNT_FIELD_NUMBER = 1;
    private static volatile Parser<PaymentV2> PARSER = null;
    public static final int PAYMENT_SHOW_EXT_FIELD_NUMBER = 5;
    public static final int PAY_AMOUNT_FIELD_NUMBER = 2;
    public static final int PAY_CARD_FIELD_NUMBER = 4;
    private String desc_ = "";
    private MapFieldLite<String, PayCard> payCard_ = MapFieldLite.emptyMapField();
    private PaymentShowExt paymentShowExt_;
    private String originalAmount_ = "";
    private String payAmount_ = "";

    private PaymentV2() {
    }

    private void setOriginalAmount(String value) {
        value.getClass();
        this.originalAmount_ = value;
    }

    private void clearOriginalAmount() {
        this.originalAmount_ = getDefaultInstance().getOriginalAmount();
    }

    private void setOriginalAmountBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.originalAmount_ = value.toStringUtf8();
    }

    private void setPayAmount(String value) {
        value.getClass();
        this.payAmount_ = value;
    }

    private void clearPayAmount() {
        this.payAmount_ = getDefaultInstance().getPayAmount();
    }

    private void setPayAmountBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.payAmount_ = value.toStringUtf8();
    }

    private void setDesc(String value) {
        value.getClass();
        this.desc_ = value;
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    private void setDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    private MapFieldLite<String, PayCard> internalGetPayCard() {
        return this.payCard_;
    }

    private MapFieldLite<String, PayCard> internalGetMutablePayCard() {
        MapFieldLite<String, PayCard> mapFieldLite = this.payCard_;
        if (!mapFieldLite.isMutable()) {
            this.payCard_ = mapFieldLite.mutableCopy();
        }
        return this.payCard_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public int getPayCardCount() {
        return internalGetPayCard().size();
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public boolean containsPayCard(String key) {
        key.getClass();
        return internalGetPayCard().containsKey(key);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    @Deprecated
    public Map<String, PayCard> getPayCard() {
        return getPayCardMap();
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public Map<String, PayCard> getPayCardMap() {
        return Collections.unmodifiableMap(internalGetPayCard());
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public PayCard getPayCardOrDefault(String key, PayCard defaultValue) {
        key.getClass();
        Map<String, PayCard> map = internalGetPayCard();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public PayCard getPayCardOrThrow(String key) {
        key.getClass();
        Map<String, PayCard> map = internalGetPayCard();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        throw new IllegalArgumentException();
    }

    private Map<String, PayCard> getMutablePayCardMap() {
        return internalGetMutablePayCard();
    }

    private void setPaymentShowExt(PaymentShowExt value) {
        value.getClass();
        this.paymentShowExt_ = value;
    }

    private void mergePaymentShowExt(PaymentShowExt value) {
        value.getClass();
        PaymentShowExt paymentShowExt = this.paymentShowExt_;
        if (paymentShowExt == null || paymentShowExt == PaymentShowExt.getDefaultInstance()) {
            this.paymentShowExt_ = value;
        } else {
            this.paymentShowExt_ = PaymentShowExt.newBuilder(this.paymentShowExt_).mergeFrom(value).buildPartial();
        }
    }

    private void clearPaymentShowExt() {
        this.paymentShowExt_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public boolean hasPaymentShowExt() {
        return this.paymentShowExt_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public PaymentShowExt getPaymentShowExt() {
        PaymentShowExt paymentShowExt = this.paymentShowExt_;
        return paymentShowExt == null ? PaymentShowExt.getDefaultInstance() : paymentShowExt;
    }

    public static PaymentV2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PaymentV2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PaymentV2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PaymentV2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PaymentV2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PaymentV2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PaymentV2 parseFrom(InputStream input) throws IOException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PaymentV2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PaymentV2 parseDelimitedFrom(InputStream input) throws IOException {
        return (PaymentV2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PaymentV2 parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PaymentV2) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PaymentV2 parseFrom(CodedInputStream input) throws IOException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PaymentV2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PaymentV2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PaymentV2 prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PaymentV2, Builder> implements PaymentV2OrBuilder {
        private Builder() {
            super(PaymentV2.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public String getOriginalAmount() {
            return ((PaymentV2) this.instance).getOriginalAmount();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public ByteString getOriginalAmountBytes() {
            return ((PaymentV2) this.instance).getOriginalAmountBytes();
        }

        public Builder setOriginalAmount(String value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setOriginalAmount(value);
            return this;
        }

        public Builder clearOriginalAmount() {
            copyOnWrite();
            ((PaymentV2) this.instance).clearOriginalAmount();
            return this;
        }

        public Builder setOriginalAmountBytes(ByteString value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setOriginalAmountBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public String getPayAmount() {
            return ((PaymentV2) this.instance).getPayAmount();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public ByteString getPayAmountBytes() {
            return ((PaymentV2) this.instance).getPayAmountBytes();
        }

        public Builder setPayAmount(String value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setPayAmount(value);
            return this;
        }

        public Builder clearPayAmount() {
            copyOnWrite();
            ((PaymentV2) this.instance).clearPayAmount();
            return this;
        }

        public Builder setPayAmountBytes(ByteString value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setPayAmountBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public String getDesc() {
            return ((PaymentV2) this.instance).getDesc();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public ByteString getDescBytes() {
            return ((PaymentV2) this.instance).getDescBytes();
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setDesc(value);
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((PaymentV2) this.instance).clearDesc();
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setDescBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public int getPayCardCount() {
            return ((PaymentV2) this.instance).getPayCardMap().size();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public boolean containsPayCard(String key) {
            key.getClass();
            return ((PaymentV2) this.instance).getPayCardMap().containsKey(key);
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        @Deprecated
        public Map<String, PayCard> getPayCard() {
            return getPayCardMap();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public Map<String, PayCard> getPayCardMap() {
            return Collections.unmodifiableMap(((PaymentV2) this.instance).getPayCardMap());
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public PayCard getPayCardOrDefault(String key, PayCard defaultValue) {
            key.getClass();
            Map<String, PayCard> map = ((PaymentV2) this.instance).getPayCardMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public PayCard getPayCardOrThrow(String key) {
            key.getClass();
            Map<String, PayCard> map = ((PaymentV2) this.instance).getPayCardMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearPayCard() {
            copyOnWrite();
            ((PaymentV2) this.instance).getMutablePayCardMap().clear();
            return this;
        }

        public Builder putPayCard(String key, PayCard value) {
            key.getClass();
            value.getClass();
            copyOnWrite();
            ((PaymentV2) this.instance).getMutablePayCardMap().put(key, value);
            return this;
        }

        public Builder removePayCard(String key) {
            key.getClass();
            copyOnWrite();
            ((PaymentV2) this.instance).getMutablePayCardMap().remove(key);
            return this;
        }

        public Builder putAllPayCard(Map<String, PayCard> values) {
            copyOnWrite();
            ((PaymentV2) this.instance).getMutablePayCardMap().putAll(values);
            return this;
        }

        public Builder setPaymentShowExt(PaymentShowExt value) {
            copyOnWrite();
            ((PaymentV2) this.instance).setPaymentShowExt(value);
            return this;
        }

        public Builder setPaymentShowExt(PaymentShowExt.Builder builderForValue) {
            copyOnWrite();
            ((PaymentV2) this.instance).setPaymentShowExt((PaymentShowExt) builderForValue.build());
            return this;
        }

        public Builder mergePaymentShowExt(PaymentShowExt value) {
            copyOnWrite();
            ((PaymentV2) this.instance).mergePaymentShowExt(value);
            return this;
        }

        public Builder clearPaymentShowExt() {
            copyOnWrite();
            ((PaymentV2) this.instance).clearPaymentShowExt();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public boolean hasPaymentShowExt() {
            return ((PaymentV2) this.instance).hasPaymentShowExt();
        }

        @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
        public PaymentShowExt getPaymentShowExt() {
            return ((PaymentV2) this.instance).getPaymentShowExt();
        }
    }

    // Protobuf-lite dispatch for instance creation, schema info and parser lookup.
    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PaymentV2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"originalAmount_", "payAmount_", "desc_", "payCard_",
                        PayCardDefaultEntryHolder.defaultEntry, "paymentShowExt_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0005\0\0\u0001\u0005\u0005\u0001\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u00042\u0005\t",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<PaymentV2> parser = PARSER;
                if (parser == null) {
                    synchronized (PaymentV2.class) {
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

    static {
        PaymentV2 defaultInstance = new PaymentV2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PaymentV2.class, defaultInstance);
    }

    public static PaymentV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PaymentV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private static final class PayCardDefaultEntryHolder {
        static final MapEntryLite<String, PayCard> defaultEntry = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PayCard.getDefaultInstance());
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public String getOriginalAmount() {
        return this.originalAmount_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public ByteString getOriginalAmountBytes() {
        return ByteString.copyFromUtf8(this.originalAmount_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public String getPayAmount() {
        return this.payAmount_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public ByteString getPayAmountBytes() {
        return ByteString.copyFromUtf8(this.payAmount_);
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public String getDesc() {
        return this.desc_;
    }

    @Override // com.fenrafen.bilibili.tv.PaymentV2OrBuilder
    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }
}
