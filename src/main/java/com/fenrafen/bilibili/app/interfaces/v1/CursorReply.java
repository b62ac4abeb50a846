package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class CursorReply extends
        GeneratedMessageLite<CursorReply, CursorReply.Builder> implements
        CursorReplyOrBuilder {
    private CursorReply() {
        items_ = emptyProtobufList();
        tab_ = emptyProtobufList();
    }
    public static final int ITEMS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<CursorItem> items_;
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    @java.lang.Override
    public java.util.List<CursorItem> getItemsList() {
        return items_;
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    public java.util.List<? extends CursorItemOrBuilder>
    getItemsOrBuilderList() {
        return items_;
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    @java.lang.Override
    public int getItemsCount() {
        return items_.size();
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    @java.lang.Override
    public CursorItem getItems(int index) {
        return items_.get(index);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    public CursorItemOrBuilder getItemsOrBuilder(
            int index) {
        return items_.get(index);
    }
    private void ensureItemsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<CursorItem> tmp = items_;
        if (!tmp.isModifiable()) {
            items_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    private void setItems(
            int index, CursorItem value) {
        value.getClass();
        ensureItemsIsMutable();
        items_.set(index, value);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    private void addItems(CursorItem value) {
        value.getClass();
        ensureItemsIsMutable();
        items_.add(value);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    private void addItems(
            int index, CursorItem value) {
        value.getClass();
        ensureItemsIsMutable();
        items_.add(index, value);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    private void addAllItems(
            Iterable<? extends CursorItem> values) {
        ensureItemsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, items_);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    private void clearItems() {
        items_ = emptyProtobufList();
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
     */
    private void removeItems(int index) {
        ensureItemsIsMutable();
        items_.remove(index);
    }

    public static final int TAB_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<CursorTab> tab_;
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    @java.lang.Override
    public java.util.List<CursorTab> getTabList() {
        return tab_;
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    public java.util.List<? extends CursorTabOrBuilder>
    getTabOrBuilderList() {
        return tab_;
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    @java.lang.Override
    public int getTabCount() {
        return tab_.size();
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    @java.lang.Override
    public CursorTab getTab(int index) {
        return tab_.get(index);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    public CursorTabOrBuilder getTabOrBuilder(
            int index) {
        return tab_.get(index);
    }
    private void ensureTabIsMutable() {
        com.google.protobuf.Internal.ProtobufList<CursorTab> tmp = tab_;
        if (!tmp.isModifiable()) {
            tab_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    private void setTab(
            int index, CursorTab value) {
        value.getClass();
        ensureTabIsMutable();
        tab_.set(index, value);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    private void addTab(CursorTab value) {
        value.getClass();
        ensureTabIsMutable();
        tab_.add(value);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    private void addTab(
            int index, CursorTab value) {
        value.getClass();
        ensureTabIsMutable();
        tab_.add(index, value);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    private void addAllTab(
            Iterable<? extends CursorTab> values) {
        ensureTabIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, tab_);
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    private void clearTab() {
        tab_ = emptyProtobufList();
    }
    /**
     * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
     */
    private void removeTab(int index) {
        ensureTabIsMutable();
        tab_.remove(index);
    }

    public static final int CURSOR_FIELD_NUMBER = 3;
    private Cursor cursor_;
    /**
     * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
     */
    @java.lang.Override
    public boolean hasCursor() {
        return cursor_ != null;
    }
    /**
     * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
     */
    @java.lang.Override
    public Cursor getCursor() {
        return cursor_ == null ? Cursor.getDefaultInstance() : cursor_;
    }
    /**
     * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
     */
    private void setCursor(Cursor value) {
        value.getClass();
        cursor_ = value;
    }
    /**
     * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
     */
    private void mergeCursor(Cursor value) {
        value.getClass();
        if (cursor_ != null &&
                cursor_ != Cursor.getDefaultInstance()) {
            cursor_ =
                    Cursor.newBuilder(cursor_).mergeFrom(value).buildPartial();
        } else {
            cursor_ = value;
        }
    }
    /**
     * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
     */
    private void clearCursor() {  cursor_ = null;
    }

    public static final int HAS_MORE_FIELD_NUMBER = 4;
    private boolean hasMore_;
    /**
     * <code>bool has_more = 4;</code>
     */
    @java.lang.Override
    public boolean getHasMore() {
        return hasMore_;
    }
    /**
     * <code>bool has_more = 4;</code>
     */
    private void setHasMore(boolean value) {

        hasMore_ = value;
    }
    /**
     * <code>bool has_more = 4;</code>
     */
    private void clearHasMore() {

        hasMore_ = false;
    }

    public static CursorReply parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CursorReply parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CursorReply parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CursorReply parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CursorReply parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CursorReply parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CursorReply parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CursorReply parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CursorReply parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CursorReply parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CursorReply parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CursorReply parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(CursorReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.fenrafen.bilibili.app.interfaces.v1.CursorReply}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    CursorReply, Builder> implements
            CursorReplyOrBuilder {
        // Construct using com.fenrafen.bilibili.app.interfaces.v1.CursorReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        @java.lang.Override
        public java.util.List<CursorItem> getItemsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getItemsList());
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        @java.lang.Override
        public int getItemsCount() {
            return instance.getItemsCount();
        }/**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        @java.lang.Override
        public CursorItem getItems(int index) {
            return instance.getItems(index);
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder setItems(
                int index, CursorItem value) {
            copyOnWrite();
            instance.setItems(index, value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder setItems(
                int index, CursorItem.Builder builderForValue) {
            copyOnWrite();
            instance.setItems(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder addItems(CursorItem value) {
            copyOnWrite();
            instance.addItems(value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder addItems(
                int index, CursorItem value) {
            copyOnWrite();
            instance.addItems(index, value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder addItems(
                CursorItem.Builder builderForValue) {
            copyOnWrite();
            instance.addItems(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder addItems(
                int index, CursorItem.Builder builderForValue) {
            copyOnWrite();
            instance.addItems(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder addAllItems(
                Iterable<? extends CursorItem> values) {
            copyOnWrite();
            instance.addAllItems(values);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder clearItems() {
            copyOnWrite();
            instance.clearItems();
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorItem items = 1;</code>
         */
        public Builder removeItems(int index) {
            copyOnWrite();
            instance.removeItems(index);
            return this;
        }

        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        @java.lang.Override
        public java.util.List<CursorTab> getTabList() {
            return java.util.Collections.unmodifiableList(
                    instance.getTabList());
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        @java.lang.Override
        public int getTabCount() {
            return instance.getTabCount();
        }/**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        @java.lang.Override
        public CursorTab getTab(int index) {
            return instance.getTab(index);
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder setTab(
                int index, CursorTab value) {
            copyOnWrite();
            instance.setTab(index, value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder setTab(
                int index, CursorTab.Builder builderForValue) {
            copyOnWrite();
            instance.setTab(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder addTab(CursorTab value) {
            copyOnWrite();
            instance.addTab(value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder addTab(
                int index, CursorTab value) {
            copyOnWrite();
            instance.addTab(index, value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder addTab(
                CursorTab.Builder builderForValue) {
            copyOnWrite();
            instance.addTab(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder addTab(
                int index, CursorTab.Builder builderForValue) {
            copyOnWrite();
            instance.addTab(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder addAllTab(
                Iterable<? extends CursorTab> values) {
            copyOnWrite();
            instance.addAllTab(values);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder clearTab() {
            copyOnWrite();
            instance.clearTab();
            return this;
        }
        /**
         * <code>repeated .bilibili.app.interfaces.v1.CursorTab tab = 2;</code>
         */
        public Builder removeTab(int index) {
            copyOnWrite();
            instance.removeTab(index);
            return this;
        }

        /**
         * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
         */
        @java.lang.Override
        public boolean hasCursor() {
            return instance.hasCursor();
        }
        /**
         * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
         */
        @java.lang.Override
        public Cursor getCursor() {
            return instance.getCursor();
        }
        /**
         * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
         */
        public Builder setCursor(Cursor value) {
            copyOnWrite();
            instance.setCursor(value);
            return this;
        }
        /**
         * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
         */
        public Builder setCursor(
                Cursor.Builder builderForValue) {
            copyOnWrite();
            instance.setCursor(builderForValue.build());
            return this;
        }
        /**
         * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
         */
        public Builder mergeCursor(Cursor value) {
            copyOnWrite();
            instance.mergeCursor(value);
            return this;
        }
        /**
         * <code>.bilibili.app.interfaces.v1.Cursor cursor = 3;</code>
         */
        public Builder clearCursor() {  copyOnWrite();
            instance.clearCursor();
            return this;
        }

        /**
         * <code>bool has_more = 4;</code>
         */
        @java.lang.Override
        public boolean getHasMore() {
            return instance.getHasMore();
        }
        /**
         * <code>bool has_more = 4;</code>
         */
        public Builder setHasMore(boolean value) {
            copyOnWrite();
            instance.setHasMore(value);
            return this;
        }
        /**
         * <code>bool has_more = 4;</code>
         */
        public Builder clearHasMore() {
            copyOnWrite();
            instance.clearHasMore();
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CursorReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "items_",
                        CursorItem.class,
                        "tab_",
                        CursorTab.class,
                        "cursor_",
                        "hasMore_",
                };
                String info =
                        "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0002\u0000\u0001\u001b\u0002" +
                                "\u001b\u0003\t\u0004\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<CursorReply> parser = PARSER;
                if (parser == null) {
                    synchronized (CursorReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<CursorReply>(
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


    private static final CursorReply DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new CursorReply();
        GeneratedMessageLite.registerDefaultInstance(
                CursorReply.class, DEFAULT_INSTANCE);
    }

    public static CursorReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<CursorReply> PARSER;

    public static com.google.protobuf.Parser<CursorReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
