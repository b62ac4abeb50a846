package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public  final class ModuleFollowList extends
        GeneratedMessageLite<
                ModuleFollowList, ModuleFollowList.Builder> implements
        // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList)
        ModuleFollowListOrBuilder {
    private ModuleFollowList() {
        list_ = emptyProtobufList();
        viewAllLink_ = "";
    }
    public static final int VIEW_ALL_LINK_FIELD_NUMBER = 1;
    private String viewAllLink_;
    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     * @return The viewAllLink.
     */
    @Override
    public String getViewAllLink() {
        return viewAllLink_;
    }
    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     * @return The bytes for viewAllLink.
     */
    @Override
    public ByteString
    getViewAllLinkBytes() {
        return ByteString.copyFromUtf8(viewAllLink_);
    }
    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     * @param value The viewAllLink to set.
     */
    private void setViewAllLink(
            String value) {
        value.getClass();

        viewAllLink_ = value;
    }
    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     */
    private void clearViewAllLink() {
        viewAllLink_ = getDefaultInstance().getViewAllLink();
    }
    /**
     * <pre>
     * 查看全部动态,入口URI
     * </pre>
     *
     * <code>string view_all_link = 1;</code>
     * @param value The bytes for viewAllLink to set.
     */
    private void setViewAllLinkBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        viewAllLink_ = value.toStringUtf8();

    }

    public static final int LIST_FIELD_NUMBER = 2;
    private Internal.ProtobufList<FollowListItem> list_;
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    @Override
    public List<FollowListItem> getListList() {
        return list_;
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    public List<? extends FollowListItemOrBuilder>
    getListOrBuilderList() {
        return list_;
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    @Override
    public int getListCount() {
        return list_.size();
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    @Override
    public FollowListItem getList(int index) {
        return list_.get(index);
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    public FollowListItemOrBuilder getListOrBuilder(
            int index) {
        return list_.get(index);
    }
    private void ensureListIsMutable() {
        Internal.ProtobufList<FollowListItem> tmp = list_;
        if (!tmp.isModifiable()) {
            list_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    private void setList(
            int index, FollowListItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.set(index, value);
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    private void addList(FollowListItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(value);
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    private void addList(
            int index, FollowListItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(index, value);
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    private void addAllList(
            Iterable<? extends FollowListItem> values) {
        ensureListIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, list_);
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    private void clearList() {
        list_ = emptyProtobufList();
    }
    /**
     * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
     */
    private void removeList(int index) {
        ensureListIsMutable();
        list_.remove(index);
    }

    public static ModuleFollowList parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ModuleFollowList parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModuleFollowList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ModuleFollowList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModuleFollowList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static ModuleFollowList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ModuleFollowList parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ModuleFollowList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModuleFollowList parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ModuleFollowList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ModuleFollowList parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static ModuleFollowList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ModuleFollowList prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 关注用户列表
     * </pre>
     *
     * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ModuleFollowList, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList)
            ModuleFollowListOrBuilder {
        // Construct using com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 查看全部动态,入口URI
         * </pre>
         *
         * <code>string view_all_link = 1;</code>
         * @return The viewAllLink.
         */
        @Override
        public String getViewAllLink() {
            return instance.getViewAllLink();
        }
        /**
         * <pre>
         * 查看全部动态,入口URI
         * </pre>
         *
         * <code>string view_all_link = 1;</code>
         * @return The bytes for viewAllLink.
         */
        @Override
        public ByteString
        getViewAllLinkBytes() {
            return instance.getViewAllLinkBytes();
        }
        /**
         * <pre>
         * 查看全部动态,入口URI
         * </pre>
         *
         * <code>string view_all_link = 1;</code>
         * @param value The viewAllLink to set.
         * @return This builder for chaining.
         */
        public Builder setViewAllLink(
                String value) {
            copyOnWrite();
            instance.setViewAllLink(value);
            return this;
        }
        /**
         * <pre>
         * 查看全部动态,入口URI
         * </pre>
         *
         * <code>string view_all_link = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearViewAllLink() {
            copyOnWrite();
            instance.clearViewAllLink();
            return this;
        }
        /**
         * <pre>
         * 查看全部动态,入口URI
         * </pre>
         *
         * <code>string view_all_link = 1;</code>
         * @param value The bytes for viewAllLink to set.
         * @return This builder for chaining.
         */
        public Builder setViewAllLinkBytes(
                ByteString value) {
            copyOnWrite();
            instance.setViewAllLinkBytes(value);
            return this;
        }

        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        @Override
        public List<FollowListItem> getListList() {
            return Collections.unmodifiableList(
                    instance.getListList());
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        @Override
        public int getListCount() {
            return instance.getListCount();
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        @Override
        public FollowListItem getList(int index) {
            return instance.getList(index);
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder setList(
                int index, FollowListItem value) {
            copyOnWrite();
            instance.setList(index, value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder setList(
                int index, FollowListItem.Builder builderForValue) {
            copyOnWrite();
            instance.setList(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder addList(FollowListItem value) {
            copyOnWrite();
            instance.addList(value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder addList(
                int index, FollowListItem value) {
            copyOnWrite();
            instance.addList(index, value);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder addList(
                FollowListItem.Builder builderForValue) {
            copyOnWrite();
            instance.addList(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder addList(
                int index, FollowListItem.Builder builderForValue) {
            copyOnWrite();
            instance.addList(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder addAllList(
                Iterable<? extends FollowListItem> values) {
            copyOnWrite();
            instance.addAllList(values);
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder clearList() {
            copyOnWrite();
            instance.clearList();
            return this;
        }
        /**
         * <code>repeated .bilibili.app.dynamic.v1.FollowListItem list = 2;</code>
         */
        public Builder removeList(int index) {
            copyOnWrite();
            instance.removeList(index);
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ModuleFollowList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "viewAllLink_",
                        "list_",
                        FollowListItem.class,
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0001\u0000\u0001\u0208\u0002"
                                + "\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ModuleFollowList> parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleFollowList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ModuleFollowList>(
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


    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.dynamic.v1.ModuleFollowList)
    private static final ModuleFollowList DEFAULT_INSTANCE;
    static {
        ModuleFollowList defaultInstance = new ModuleFollowList();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ModuleFollowList.class, defaultInstance);
    }

    public static ModuleFollowList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ModuleFollowList> PARSER;

    public static com.google.protobuf.Parser<ModuleFollowList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
