package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class OrderId extends GeneratedMessageLite<OrderId, OrderId.Builder> implements OrderIdOrBuilder {
    private static final OrderId DEFAULT_INSTANCE;
    public static final int ORDER_FIELD_NUMBER = 4;
    private static volatile Parser<OrderId> PARSER = null;
    public static final int SELECTED_FIELD_NUMBER = 3;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TYPE_FIELD_NUMBER = 1;

    private Internal.LongList order_ = GeneratedMessageLite.emptyLongList();
    private int selected_;
    private int type_;
    private String text_ = "";
    private int orderMemoizedSerializedSize = -1;

    public static final class Builder extends GeneratedMessageLite.Builder<OrderId, Builder> implements OrderIdOrBuilder {
        private Builder() {
            super(OrderId.DEFAULT_INSTANCE);
        }

        public Builder addAllOrder(Iterable<? extends Long> values) {
            copyOnWrite();
            ((OrderId) this.instance).addAllOrder(values);
            return this;
        }

        public Builder addOrder(long value) {
            copyOnWrite();
            ((OrderId) this.instance).addOrder(value);
            return this;
        }

        public Builder clearOrder() {
            copyOnWrite();
            ((OrderId) this.instance).clearOrder();
            return this;
        }

        public Builder clearSelected() {
            copyOnWrite();
            ((OrderId) this.instance).clearSelected();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((OrderId) this.instance).clearText();
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((OrderId) this.instance).clearType();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public long getOrder(int index) {
            return ((OrderId) this.instance).getOrder(index);
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public int getOrderCount() {
            return ((OrderId) this.instance).getOrderCount();
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public List<Long> getOrderList() {
            return Collections.unmodifiableList(((OrderId) this.instance).getOrderList());
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public int getSelected() {
            return ((OrderId) this.instance).getSelected();
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public String getText() {
            return ((OrderId) this.instance).getText();
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public ByteString getTextBytes() {
            return ((OrderId) this.instance).getTextBytes();
        }

        @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
        public int getType() {
            return ((OrderId) this.instance).getType();
        }

        public Builder setOrder(int index, long value) {
            copyOnWrite();
            ((OrderId) this.instance).setOrder(index, value);
            return this;
        }

        public Builder setSelected(int value) {
            copyOnWrite();
            ((OrderId) this.instance).setSelected(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((OrderId) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((OrderId) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((OrderId) this.instance).setType(value);
            return this;
        }
    }

    static {
        OrderId orderId = new OrderId();
        DEFAULT_INSTANCE = orderId;
        GeneratedMessageLite.registerDefaultInstance(OrderId.class, orderId);
    }

    private OrderId() {
    }

    private void addAllOrder(Iterable<? extends Long> values) {
        ensureOrderIsMutable();
        AbstractMessageLite.addAll(values, this.order_);
    }

    private void addOrder(long value) {
        ensureOrderIsMutable();
        this.order_.addLong(value);
    }

    private void clearOrder() {
        this.order_ = emptyLongList();
    }

    private void clearSelected() {
        this.selected_ = 0;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void ensureOrderIsMutable() {
        Internal.LongList tmp = this.order_;
        if (!tmp.isModifiable()) {
            this.order_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static OrderId getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static OrderId parseDelimitedFrom(InputStream input) throws IOException {
        return (OrderId) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Parser<OrderId> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setOrder(int index, long value) {
        ensureOrderIsMutable();
        this.order_.setLong(index, value);
    }

    private void setSelected(int value) {
        this.selected_ = value;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void setType(int value) {
        this.type_ = value;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new OrderId();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"type_", "text_", "selected_", "order_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\u0004\u0002\u0208\u0003\u0004\u0004%", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<OrderId> parser = PARSER;
                if (parser == null) {
                    synchronized (OrderId.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser<OrderId> parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parser2;
                            PARSER = parser2;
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

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public long getOrder(int index) {
        return this.order_.getLong(index);
    }

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public int getOrderCount() {
        return this.order_.size();
    }

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public List<Long> getOrderList() {
        return this.order_;
    }

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public int getSelected() {
        return this.selected_;
    }

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public String getText() {
        return this.text_;
    }

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    @Override // com.fenrafen.bilibili.tv.OrderIdOrBuilder
    public int getType() {
        return this.type_;
    }

    public static Builder newBuilder(OrderId prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static OrderId parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OrderId) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OrderId parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OrderId parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OrderId parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OrderId parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OrderId parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static OrderId parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static OrderId parseFrom(InputStream input) throws IOException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OrderId parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static OrderId parseFrom(CodedInputStream input) throws IOException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static OrderId parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (OrderId) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
