package com.fenrafen.bilibili.app.card.v1;

import com.google.protobuf.Internal;

import java.util.Collections;
import java.util.List;

public final class MultiItem extends
        com.google.protobuf.GeneratedMessageLite<
                MultiItem, MultiItem.Builder> implements
        MultiItemOrBuilder {
    private MultiItem() {
        moreUri_ = "";
        moreText_ = "";
        items_ = emptyProtobufList();
    }

    public static final int BASE_FIELD_NUMBER = 1;
    private Base base_;

    /**
     * <code>Base base = 1;</code>
     */
    @java.lang.Override
    public boolean hasBase() {
        return base_ != null;
    }

    /**
     * <code>Base base = 1;</code>
     */
    @java.lang.Override
    public Base getBase() {
        return base_ == null ? Base.getDefaultInstance() : base_;
    }

    /**
     * <code>Base base = 1;</code>
     */
    private void setBase(Base value) {
        value.getClass();
        base_ = value;
    }

    /**
     * <code>Base base = 1;</code>
     */
    @SuppressWarnings("ReferenceEquality")
    private void mergeBase(Base value) {
        value.getClass();
        if (base_ != null &&
                base_ != Base.getDefaultInstance()) {
            base_ =
                    Base.newBuilder(base_).mergeFrom(value).buildPartial();
        } else {
            base_ = value;
        }
    }

    /**
     * <code>Base base = 1;</code>
     */
    private void clearBase() {
        base_ = null;
    }

    public static final int MORE_URI_FIELD_NUMBER = 2;
    private String moreUri_;

    /**
     * <pre>
     * more uri
     * </pre>
     * <p>
     * <code>string more_uri = 2;</code>
     */
    @java.lang.Override
    public String getMoreUri() {
        return moreUri_;
    }

    /**
     * <pre>
     * more uri
     * </pre>
     * <p>
     * <code>string more_uri = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getMoreUriBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(moreUri_);
    }

    /**
     * <pre>
     * more uri
     * </pre>
     * <p>
     * <code>string more_uri = 2;</code>
     */
    private void setMoreUri(
            String value) {
        value.getClass();
        moreUri_ = value;
    }

    /**
     * <pre>
     * more uri
     * </pre>
     * <p>
     * <code>string more_uri = 2;</code>
     */
    private void clearMoreUri() {

        moreUri_ = getDefaultInstance().getMoreUri();
    }

    /**
     * <pre>
     * more uri
     * </pre>
     * <p>
     * <code>string more_uri = 2;</code>
     */
    private void setMoreUriBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        moreUri_ = value.toStringUtf8();

    }

    public static final int MORE_TEXT_FIELD_NUMBER = 3;
    private String moreText_;

    /**
     * <pre>
     * more text
     * </pre>
     * <p>
     * <code>string more_text = 3;</code>
     */
    @java.lang.Override
    public String getMoreText() {
        return moreText_;
    }

    /**
     * <pre>
     * more text
     * </pre>
     * <p>
     * <code>string more_text = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getMoreTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(moreText_);
    }

    /**
     * <pre>
     * more text
     * </pre>
     * <p>
     * <code>string more_text = 3;</code>
     */
    private void setMoreText(
            String value) {
        value.getClass();
        moreText_ = value;
    }

    /**
     * <pre>
     * more text
     * </pre>
     * <p>
     * <code>string more_text = 3;</code>
     */
    private void clearMoreText() {

        moreText_ = getDefaultInstance().getMoreText();
    }

    /**
     * <pre>
     * more text
     * </pre>
     * <p>
     * <code>string more_text = 3;</code>
     */
    private void setMoreTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        moreText_ = value.toStringUtf8();

    }

    public static final int ITEMS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<DoubleCards> items_;

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    @java.lang.Override
    public List<DoubleCards> getItemsList() {
        return items_;
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    public List<? extends DoubleCardsOrBuilder>
    getItemsOrBuilderList() {
        return items_;
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    @java.lang.Override
    public int getItemsCount() {
        return items_.size();
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    @java.lang.Override
    public DoubleCards getItems(int index) {
        return items_.get(index);
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    public DoubleCardsOrBuilder getItemsOrBuilder(
            int index) {
        return items_.get(index);
    }

    private void ensureItemsIsMutable() {
        Internal.ProtobufList<DoubleCards> tmp = items_;
        if (!tmp.isModifiable()) {
            items_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    private void setItems(
            int index, DoubleCards value) {
        value.getClass();
        ensureItemsIsMutable();
        items_.set(index, value);
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    private void addItems(DoubleCards value) {
        value.getClass();
        ensureItemsIsMutable();
        items_.add(value);
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    private void addItems(
            int index, DoubleCards value) {
        value.getClass();
        ensureItemsIsMutable();
        items_.add(index, value);
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    private void addAllItems(
            Iterable<? extends DoubleCards> values) {
        ensureItemsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, items_);
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    private void clearItems() {
        items_ = emptyProtobufList();
    }

    /**
     * <code>repeated DoubleCards items = 4;</code>
     */
    private void removeItems(int index) {
        ensureItemsIsMutable();
        items_.remove(index);
    }

    public static MultiItem parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MultiItem parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MultiItem parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MultiItem parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MultiItem parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static MultiItem parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MultiItem parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static MultiItem parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MultiItem parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MultiItem parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MultiItem parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static MultiItem parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MultiItem prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    MultiItem, Builder> implements
            MultiItemOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>Base base = 1;</code>
         */
        @java.lang.Override
        public boolean hasBase() {
            return instance.hasBase();
        }

        /**
         * <code>Base base = 1;</code>
         */
        @java.lang.Override
        public Base getBase() {
            return instance.getBase();
        }

        /**
         * <code>Base base = 1;</code>
         */
        public Builder setBase(Base value) {
            copyOnWrite();
            instance.setBase(value);
            return this;
        }

        /**
         * <code>Base base = 1;</code>
         */
        public Builder setBase(
                Base.Builder builderForValue) {
            copyOnWrite();
            instance.setBase(builderForValue.build());
            return this;
        }

        /**
         * <code>Base base = 1;</code>
         */
        public Builder mergeBase(Base value) {
            copyOnWrite();
            instance.mergeBase(value);
            return this;
        }

        /**
         * <code>Base base = 1;</code>
         */
        public Builder clearBase() {
            copyOnWrite();
            instance.clearBase();
            return this;
        }

        /**
         * <pre>
         * more uri
         * </pre>
         * <p>
         * <code>string more_uri = 2;</code>
         */
        @java.lang.Override
        public String getMoreUri() {
            return instance.getMoreUri();
        }

        /**
         * <pre>
         * more uri
         * </pre>
         * <p>
         * <code>string more_uri = 2;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMoreUriBytes() {
            return instance.getMoreUriBytes();
        }

        /**
         * <pre>
         * more uri
         * </pre>
         * <p>
         * <code>string more_uri = 2;</code>
         */
        public Builder setMoreUri(
                String value) {
            copyOnWrite();
            instance.setMoreUri(value);
            return this;
        }

        /**
         * <pre>
         * more uri
         * </pre>
         * <p>
         * <code>string more_uri = 2;</code>
         */
        public Builder clearMoreUri() {
            copyOnWrite();
            instance.clearMoreUri();
            return this;
        }

        /**
         * <pre>
         * more uri
         * </pre>
         * <p>
         * <code>string more_uri = 2;</code>
         */
        public Builder setMoreUriBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMoreUriBytes(value);
            return this;
        }

        /**
         * <pre>
         * more text
         * </pre>
         * <p>
         * <code>string more_text = 3;</code>
         */
        @java.lang.Override
        public String getMoreText() {
            return instance.getMoreText();
        }

        /**
         * <pre>
         * more text
         * </pre>
         * <p>
         * <code>string more_text = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getMoreTextBytes() {
            return instance.getMoreTextBytes();
        }

        /**
         * <pre>
         * more text
         * </pre>
         * <p>
         * <code>string more_text = 3;</code>
         */
        public Builder setMoreText(
                String value) {
            copyOnWrite();
            instance.setMoreText(value);
            return this;
        }

        /**
         * <pre>
         * more text
         * </pre>
         * <p>
         * <code>string more_text = 3;</code>
         */
        public Builder clearMoreText() {
            copyOnWrite();
            instance.clearMoreText();
            return this;
        }

        /**
         * <pre>
         * more text
         * </pre>
         * <p>
         * <code>string more_text = 3;</code>
         */
        public Builder setMoreTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMoreTextBytes(value);
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        @java.lang.Override
        public List<DoubleCards> getItemsList() {
            return Collections.unmodifiableList(
                    instance.getItemsList());
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        @java.lang.Override
        public int getItemsCount() {
            return instance.getItemsCount();
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        @java.lang.Override
        public DoubleCards getItems(int index) {
            return instance.getItems(index);
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder setItems(
                int index, DoubleCards value) {
            copyOnWrite();
            instance.setItems(index, value);
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder setItems(
                int index, DoubleCards.Builder builderForValue) {
            copyOnWrite();
            instance.setItems(index, builderForValue.build());
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder addItems(DoubleCards value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder addItems(
                int index, DoubleCards value) {
            copyOnWrite();
            instance.addItems(index, value);
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder addItems(
                DoubleCards.Builder builderForValue) {
            copyOnWrite();
            instance.addItems(builderForValue.build());
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder addItems(
                int index, DoubleCards.Builder builderForValue) {
            copyOnWrite();
            instance.addItems(index, builderForValue.build());
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder addAllItems(
                Iterable<? extends DoubleCards> values) {
            copyOnWrite();
            instance.addAllItems(values);
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder clearItems() {
            copyOnWrite();
            instance.clearItems();
            return this;
        }

        /**
         * <code>repeated DoubleCards items = 4;</code>
         */
        public Builder removeItems(int index) {
            copyOnWrite();
            instance.removeItems(index);
            return this;
        }
    }

    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MultiItem();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "base_",
                        "moreUri_",
                        "moreText_",
                        "items_",
                        DoubleCards.class,
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0001\u0000\u0001\t\u0002\u0208" +
                                "\u0003\u0208\u0004\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MultiItem> parser = PARSER;
                if (parser == null) {
                    synchronized (MultiItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<MultiItem>(
                                            DEFAULT_INSTANCE);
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


    private static final MultiItem DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new MultiItem();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                MultiItem.class, DEFAULT_INSTANCE);
    }

    public static MultiItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MultiItem> PARSER;

    public static com.google.protobuf.Parser<MultiItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
