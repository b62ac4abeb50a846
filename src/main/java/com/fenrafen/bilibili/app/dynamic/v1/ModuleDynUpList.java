package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class ModuleDynUpList extends
        GeneratedMessageLite<ModuleDynUpList, ModuleDynUpList.Builder> implements
        ModuleDynUpListOrBuilder {
    private ModuleDynUpList() {
        moduleTitle_ = "";
        showAll_ = "";
        list_ = emptyProtobufList();
    }

    public static final int MODULE_TITLE_FIELD_NUMBER = 1;
    private String moduleTitle_;

    /**
     * @return The moduleTitle.
     */
    @Override
    public String getModuleTitle() {
        return moduleTitle_;
    }

    /**
     * @return The bytes for moduleTitle.
     */
    @Override
    public ByteString getModuleTitleBytes() {
        return ByteString.copyFromUtf8(moduleTitle_);
    }

    /**
     * @param value The moduleTitle to set.
     */
    private void setModuleTitle(String value) {
        value.getClass();

        moduleTitle_ = value;
    }

    private void clearModuleTitle() {
        moduleTitle_ = getDefaultInstance().getModuleTitle();
    }

    /**
     * @param value The bytes for moduleTitle to set.
     */
    private void setModuleTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        moduleTitle_ = value.toStringUtf8();

    }

    public static final int SHOW_ALL_FIELD_NUMBER = 2;
    private String showAll_;

    /**
     * @return The showAll.
     */
    @Override
    public String getShowAll() {
        return showAll_;
    }

    /**
     * @return The bytes for showAll.
     */
    @Override
    public ByteString getShowAllBytes() {
        return ByteString.copyFromUtf8(showAll_);
    }

    /**
     * @param value The showAll to set.
     */
    private void setShowAll(String value) {
        value.getClass();

        showAll_ = value;
    }

    private void clearShowAll() {
        showAll_ = getDefaultInstance().getShowAll();
    }

    /**
     * @param value The bytes for showAll to set.
     */
    private void setShowAllBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        showAll_ = value.toStringUtf8();

    }

    public static final int LIST_FIELD_NUMBER = 3;
    private Internal.ProtobufList<UpListItem> list_;

    @Override
    public List<UpListItem> getListList() {
        return list_;
    }

    public List<? extends UpListItemOrBuilder>
    getListOrBuilderList() {
        return list_;
    }

    @Override
    public int getListCount() {
        return list_.size();
    }

    @Override
    public UpListItem getList(int index) {
        return list_.get(index);
    }

    public UpListItemOrBuilder getListOrBuilder(
            int index) {
        return list_.get(index);
    }

    private void ensureListIsMutable() {
        Internal.ProtobufList<UpListItem> tmp = list_;
        if (!tmp.isModifiable()) {
            list_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setList(
            int index, UpListItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.set(index, value);
    }

    private void addList(UpListItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(value);
    }

    private void addList(
            int index, UpListItem value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(index, value);
    }

    private void addAllList(
            Iterable<? extends UpListItem> values) {
        ensureListIsMutable();
        AbstractMessageLite.addAll(
                values, list_);
    }

    private void clearList() {
        list_ = emptyProtobufList();
    }

    private void removeList(int index) {
        ensureListIsMutable();
        list_.remove(index);
    }

    public static ModuleDynUpList parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleDynUpList parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleDynUpList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleDynUpList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleDynUpList parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ModuleDynUpList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ModuleDynUpList parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleDynUpList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModuleDynUpList parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleDynUpList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ModuleDynUpList parseFrom(
            CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ModuleDynUpList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ModuleDynUpList prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ModuleDynUpList, Builder> implements
            ModuleDynUpListOrBuilder {
        // Construct using com.fenrafen.bilibili.app.dynamic.v1.ModuleDynUpList.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The moduleTitle.
         */
        @Override
        public String getModuleTitle() {
            return instance.getModuleTitle();
        }

        /**
         * @return The bytes for moduleTitle.
         */
        @Override
        public ByteString getModuleTitleBytes() {
            return instance.getModuleTitleBytes();
        }

        /**
         * @param value The moduleTitle to set.
         * @return This builder for chaining.
         */
        public Builder setModuleTitle(
                String value) {
            copyOnWrite();
            instance.setModuleTitle(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearModuleTitle() {
            copyOnWrite();
            instance.clearModuleTitle();
            return this;
        }

        /**
         * @param value The bytes for moduleTitle to set.
         * @return This builder for chaining.
         */
        public Builder setModuleTitleBytes(
                ByteString value) {
            copyOnWrite();
            instance.setModuleTitleBytes(value);
            return this;
        }

        /**
         * @return The showAll.
         */
        @Override
        public String getShowAll() {
            return instance.getShowAll();
        }

        /**
         * @return The bytes for showAll.
         */
        @Override
        public ByteString getShowAllBytes() {
            return instance.getShowAllBytes();
        }

        /**
         * @param value The showAll to set.
         * @return This builder for chaining.
         */
        public Builder setShowAll(
                String value) {
            copyOnWrite();
            instance.setShowAll(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearShowAll() {
            copyOnWrite();
            instance.clearShowAll();
            return this;
        }

        /**
         * @param value The bytes for showAll to set.
         * @return This builder for chaining.
         */
        public Builder setShowAllBytes(
                ByteString value) {
            copyOnWrite();
            instance.setShowAllBytes(value);
            return this;
        }


        @Override
        public List<UpListItem> getListList() {
            return Collections.unmodifiableList(
                    instance.getListList());
        }

        @Override
        public int getListCount() {
            return instance.getListCount();
        }

        @Override
        public UpListItem getList(int index) {
            return instance.getList(index);
        }

        public Builder setList(
                int index, UpListItem value) {
            copyOnWrite();
            instance.setList(index, value);
            return this;
        }

        public Builder setList(
                int index, UpListItem.Builder builderForValue) {
            copyOnWrite();
            instance.setList(index,
                    builderForValue.build());
            return this;
        }

        public Builder addList(UpListItem value) {
            copyOnWrite();
            instance.addList(value);
            return this;
        }

        public Builder addList(
                int index, UpListItem value) {
            copyOnWrite();
            instance.addList(index, value);
            return this;
        }

        public Builder addList(
                UpListItem.Builder builderForValue) {
            copyOnWrite();
            instance.addList(builderForValue.build());
            return this;
        }

        public Builder addList(
                int index, UpListItem.Builder builderForValue) {
            copyOnWrite();
            instance.addList(index,
                    builderForValue.build());
            return this;
        }

        public Builder addAllList(
                Iterable<? extends UpListItem> values) {
            copyOnWrite();
            instance.addAllList(values);
            return this;
        }

        public Builder clearList() {
            copyOnWrite();
            instance.clearList();
            return this;
        }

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
                return new ModuleDynUpList();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "moduleTitle_",
                        "showAll_",
                        "list_",
                        UpListItem.class,
                };
                String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ModuleDynUpList> parser = PARSER;
                if (parser == null) {
                    synchronized (ModuleDynUpList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ModuleDynUpList>(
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


    private static final ModuleDynUpList DEFAULT_INSTANCE;

    static {
        ModuleDynUpList defaultInstance = new ModuleDynUpList();

        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ModuleDynUpList.class, defaultInstance);
    }

    public static ModuleDynUpList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ModuleDynUpList> PARSER;
}
