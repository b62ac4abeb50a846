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

/**
 * Protobuf type {@code com.fenrafen.bilibili.tv.SeaResultV2}
 */
public final class SeaResultV2 extends
        GeneratedMessageLite<
                SeaResultV2, SeaResultV2.Builder> implements
        // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.tv.SeaResultV2)
        SeaResultV2OrBuilder {
    private SeaResultV2() {
        moduleName_ = "";
        background_ = "";
        list_ = emptyProtobufList();
        jumpName_ = "";
        jumpUrl_ = "";
        pgcNullResultTopTips_ = "";
        pgcNullResultHighlightTips_ = "";
    }

    public static final int MODULE_NAME_FIELD_NUMBER = 1;
    private String moduleName_;

    /**
     * <code>string module_name = 1;</code>
     */
    @Override
    public String getModuleName() {
        return moduleName_;
    }

    /**
     * <code>string module_name = 1;</code>
     */
    @Override
    public ByteString
    getModuleNameBytes() {
        return ByteString.copyFromUtf8(moduleName_);
    }

    /**
     * <code>string module_name = 1;</code>
     */
    private void setModuleName(
            String value) {
        value.getClass();

        moduleName_ = value;
    }

    /**
     * <code>string module_name = 1;</code>
     */
    private void clearModuleName() {

        moduleName_ = getDefaultInstance().getModuleName();
    }

    /**
     * <code>string module_name = 1;</code>
     */
    private void setModuleNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        moduleName_ = value.toStringUtf8();

    }

    public static final int MODULE_TYPE_FIELD_NUMBER = 2;
    private int moduleType_;

    /**
     * <code>int32 module_type = 2;</code>
     *
     * @return The moduleType.
     */
    @Override
    public int getModuleType() {
        return moduleType_;
    }

    /**
     * <code>int32 module_type = 2;</code>
     *
     * @param value The moduleType to set.
     */
    private void setModuleType(int value) {

        moduleType_ = value;
    }

    /**
     * <code>int32 module_type = 2;</code>
     */
    private void clearModuleType() {

        moduleType_ = 0;
    }

    public static final int BACKGROUND_FIELD_NUMBER = 3;
    private String background_;

    /**
     * <code>string background = 3;</code>
     *
     * @return The background.
     */
    @Override
    public String getBackground() {
        return background_;
    }

    /**
     * <code>string background = 3;</code>
     *
     * @return The bytes for background.
     */
    @Override
    public ByteString
    getBackgroundBytes() {
        return ByteString.copyFromUtf8(background_);
    }

    /**
     * <code>string background = 3;</code>
     *
     * @param value The background to set.
     */
    private void setBackground(
            String value) {
        value.getClass();

        background_ = value;
    }

    /**
     * <code>string background = 3;</code>
     */
    private void clearBackground() {

        background_ = getDefaultInstance().getBackground();
    }

    /**
     * <code>string background = 3;</code>
     *
     * @param value The bytes for background to set.
     */
    private void setBackgroundBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        background_ = value.toStringUtf8();

    }

    public static final int OPERATES_FIELD_NUMBER = 4;
    private SearchV2Operator operates_;

    /**
     * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
     */
    @Override
    public boolean hasOperates() {
        return operates_ != null;
    }

    /**
     * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
     *
     * @return The operates.
     */
    @Override
    public SearchV2Operator getOperates() {
        return operates_ == null ? SearchV2Operator.getDefaultInstance() : operates_;
    }

    /**
     * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
     */
    private void setOperates(SearchV2Operator value) {
        value.getClass();
        operates_ = value;

    }

    /**
     * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
     */
    private void mergeOperates(SearchV2Operator value) {
        value.getClass();
        if (operates_ != null &&
                operates_ != SearchV2Operator.getDefaultInstance()) {
            operates_ =
                    SearchV2Operator.newBuilder(operates_).mergeFrom(value).buildPartial();
        } else {
            operates_ = value;
        }

    }

    public static final int LIST_FIELD_NUMBER = 5;
    private Internal.ProtobufList<CommonCardResp> list_;

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    @Override
    public List<CommonCardResp> getListList() {
        return list_;
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    public List<? extends CommonCardRespOrBuilder>
    getListOrBuilderList() {
        return list_;
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    @Override
    public int getListCount() {
        return list_.size();
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    @Override
    public CommonCardResp getList(int index) {
        return list_.get(index);
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    public CommonCardRespOrBuilder getListOrBuilder(
            int index) {
        return list_.get(index);
    }

    private void ensureListIsMutable() {
        Internal.ProtobufList<CommonCardResp> tmp = list_;
        if (!tmp.isModifiable()) {
            list_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    private void setList(
            int index, CommonCardResp value) {
        value.getClass();
        ensureListIsMutable();
        list_.set(index, value);

    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    private void addList(CommonCardResp value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(value);

    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    private void addList(
            int index, CommonCardResp value) {
        value.getClass();
        ensureListIsMutable();
        list_.add(index, value);

    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    private void addAllList(
            Iterable<? extends CommonCardResp> values) {
        ensureListIsMutable();
        AbstractMessageLite.addAll(
                values, list_);
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    private void clearList() {
        list_ = emptyProtobufList();
    }

    /**
     * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
     */
    private void removeList(int index) {
        ensureListIsMutable();
        list_.remove(index);
    }

    public static final int JUMP_NAME_FIELD_NUMBER = 6;
    private String jumpName_;

    /**
     * <code>string jump_name = 6;</code>
     *
     * @return The jumpName.
     */
    @Override
    public String getJumpName() {
        return jumpName_;
    }

    /**
     * <code>string jump_name = 6;</code>
     *
     * @return The bytes for jumpName.
     */
    @Override
    public ByteString
    getJumpNameBytes() {
        return ByteString.copyFromUtf8(jumpName_);
    }

    /**
     * <code>string jump_name = 6;</code>
     *
     * @param value The jumpName to set.
     */
    private void setJumpName(
            String value) {
        value.getClass();

        jumpName_ = value;
    }

    /**
     * <code>string jump_name = 6;</code>
     */
    private void clearJumpName() {

        jumpName_ = getDefaultInstance().getJumpName();
    }

    /**
     * <code>string jump_name = 6;</code>
     *
     * @param value The bytes for jumpName to set.
     */
    private void setJumpNameBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        jumpName_ = value.toStringUtf8();

    }

    public static final int JUMP_URL_FIELD_NUMBER = 7;
    private String jumpUrl_;

    /**
     * <code>string jump_url = 7;</code>
     *
     * @return The jumpUrl.
     */
    @Override
    public String getJumpUrl() {
        return jumpUrl_;
    }

    /**
     * <code>string jump_url = 7;</code>
     *
     * @return The bytes for jumpUrl.
     */
    @Override
    public ByteString
    getJumpUrlBytes() {
        return ByteString.copyFromUtf8(jumpUrl_);
    }

    /**
     * <code>string jump_url = 7;</code>
     *
     * @param value The jumpUrl to set.
     */
    private void setJumpUrl(
            String value) {
        value.getClass();

        jumpUrl_ = value;
    }

    /**
     * <code>string jump_url = 7;</code>
     */
    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }

    /**
     * <code>string jump_url = 7;</code>
     *
     * @param value The bytes for jumpUrl to set.
     */
    private void setJumpUrlBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();

    }

    public static final int PGC_NULL_RESULT_TOP_TIPS_FIELD_NUMBER = 8;
    private String pgcNullResultTopTips_;

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     *
     * @return The pgcNullResultTopTips.
     */
    @Override
    public String getPgcNullResultTopTips() {
        return pgcNullResultTopTips_;
    }

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     *
     * @return The bytes for pgcNullResultTopTips.
     */
    @Override
    public ByteString
    getPgcNullResultTopTipsBytes() {
        return ByteString.copyFromUtf8(pgcNullResultTopTips_);
    }

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     *
     * @param value The pgcNullResultTopTips to set.
     */
    private void setPgcNullResultTopTips(
            String value) {
        value.getClass();

        pgcNullResultTopTips_ = value;
    }

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     */
    private void clearPgcNullResultTopTips() {

        pgcNullResultTopTips_ = getDefaultInstance().getPgcNullResultTopTips();
    }

    /**
     * <code>string pgc_null_result_top_tips = 8;</code>
     *
     * @param value The bytes for pgcNullResultTopTips to set.
     */
    private void setPgcNullResultTopTipsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        pgcNullResultTopTips_ = value.toStringUtf8();

    }

    public static final int PGC_NULL_RESULT_HIGHLIGHT_TIPS_FIELD_NUMBER = 9;
    private String pgcNullResultHighlightTips_;

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     *
     * @return The pgcNullResultHighlightTips.
     */
    @Override
    public String getPgcNullResultHighlightTips() {
        return pgcNullResultHighlightTips_;
    }

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     *
     * @return The bytes for pgcNullResultHighlightTips.
     */
    @Override
    public ByteString
    getPgcNullResultHighlightTipsBytes() {
        return ByteString.copyFromUtf8(pgcNullResultHighlightTips_);
    }

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     *
     * @param value The pgcNullResultHighlightTips to set.
     */
    private void setPgcNullResultHighlightTips(
            String value) {
        value.getClass();

        pgcNullResultHighlightTips_ = value;
    }

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     */
    private void clearPgcNullResultHighlightTips() {

        pgcNullResultHighlightTips_ = getDefaultInstance().getPgcNullResultHighlightTips();
    }

    /**
     * <code>string pgc_null_result_highlight_tips = 9;</code>
     *
     * @param value The bytes for pgcNullResultHighlightTips to set.
     */
    private void setPgcNullResultHighlightTipsBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        pgcNullResultHighlightTips_ = value.toStringUtf8();

    }

    public static SeaResultV2 parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SeaResultV2 parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SeaResultV2 parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SeaResultV2 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SeaResultV2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static SeaResultV2 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SeaResultV2 parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SeaResultV2 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SeaResultV2 parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SeaResultV2 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SeaResultV2 parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SeaResultV2 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SeaResultV2.Builder newBuilder() {
        return (SeaResultV2.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SeaResultV2.Builder newBuilder(SeaResultV2 prototype) {
        return (SeaResultV2.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.fenrafen.bilibili.tv.SeaResultV2}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SeaResultV2, SeaResultV2.Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.tv.SeaResultV2)
            SeaResultV2OrBuilder {
        // Construct using com.fenrafen.bilibili.tv.SeaResultV2.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string module_name = 1;</code>
         */
        @Override
        public String getModuleName() {
            return instance.getModuleName();
        }

        /**
         * <code>string module_name = 1;</code>
         */
        @Override
        public ByteString
        getModuleNameBytes() {
            return instance.getModuleNameBytes();
        }

        /**
         * <code>string module_name = 1;</code>
         */
        public Builder setModuleName(
                String value) {
            copyOnWrite();
            instance.setModuleName(value);
            return this;
        }

        /**
         * <code>string module_name = 1;</code>
         */
        public Builder clearModuleName() {
            copyOnWrite();
            instance.clearModuleName();
            return this;
        }

        /**
         * <code>string module_name = 1;</code>
         */
        public Builder setModuleNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setModuleNameBytes(value);
            return this;
        }

        /**
         * <code>int32 module_type = 2;</code>
         *
         * @return The moduleType.
         */
        @Override
        public int getModuleType() {
            return instance.getModuleType();
        }

        /**
         * <code>int32 module_type = 2;</code>
         *
         * @param value The moduleType to set.
         */
        public Builder setModuleType(int value) {
            copyOnWrite();
            instance.setModuleType(value);
            return this;
        }

        /**
         * <code>int32 module_type = 2;</code>
         */
        public Builder clearModuleType() {
            copyOnWrite();
            instance.clearModuleType();
            return this;
        }

        /**
         * <code>string background = 3;</code>
         *
         * @return The background.
         */
        @Override
        public String getBackground() {
            return instance.getBackground();
        }

        /**
         * <code>string background = 3;</code>
         *
         * @return The bytes for background.
         */
        @Override
        public ByteString
        getBackgroundBytes() {
            return instance.getBackgroundBytes();
        }

        /**
         * <code>string background = 3;</code>
         *
         * @param value The background to set.
         */
        public Builder setBackground(
                String value) {
            copyOnWrite();
            instance.setBackground(value);
            return this;
        }

        /**
         * <code>string background = 3;</code>
         */
        public Builder clearBackground() {
            copyOnWrite();
            instance.clearBackground();
            return this;
        }

        /**
         * <code>string background = 3;</code>
         *
         * @param value The bytes for background to set.
         */
        public Builder setBackgroundBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBackgroundBytes(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
         */
        @Override
        public boolean hasOperates() {
            return instance.hasOperates();
        }

        /**
         * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
         *
         * @return The operates.
         */
        @Override
        public SearchV2Operator getOperates() {
            return instance.getOperates();
        }

        /**
         * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
         */
        public Builder setOperates(SearchV2Operator value) {
            copyOnWrite();
            instance.setOperates(value);
            return this;
        }

        /**
         * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
         */
        public Builder setOperates(
                SearchV2Operator.Builder builderForValue) {
            copyOnWrite();
            instance.setOperates(builderForValue.build());
            return this;
        }

        /**
         * <code>.bilibili.tv.SearchV2Operator operates = 4;</code>
         */
        public Builder mergeOperates(SearchV2Operator value) {
            copyOnWrite();
            instance.mergeOperates(value);
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        @Override
        public List<CommonCardResp> getListList() {
            return Collections.unmodifiableList(
                    instance.getListList());
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        @Override
        public int getListCount() {
            return instance.getListCount();
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        @Override
        public CommonCardResp getList(int index) {
            return instance.getList(index);
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder setList(
                int index, CommonCardResp value) {
            copyOnWrite();
            instance.setList(index, value);
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder setList(
                int index, CommonCardResp.Builder builderForValue) {
            copyOnWrite();
            instance.setList(index,
                    builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder addList(CommonCardResp value) {
            copyOnWrite();
            instance.addList(value);
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder addList(
                int index, CommonCardResp value) {
            copyOnWrite();
            instance.addList(index, value);
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder addList(
                CommonCardResp.Builder builderForValue) {
            copyOnWrite();
            instance.addList(builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder addList(
                int index, CommonCardResp.Builder builderForValue) {
            copyOnWrite();
            instance.addList(index,
                    builderForValue.build());
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder addAllList(
                Iterable<? extends CommonCardResp> values) {
            copyOnWrite();
            instance.addAllList(values);
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder clearList() {
            copyOnWrite();
            instance.clearList();
            return this;
        }

        /**
         * <code>repeated .bilibili.tv.CommonCardResp list = 5;</code>
         */
        public Builder removeList(int index) {
            copyOnWrite();
            instance.removeList(index);
            return this;
        }

        /**
         * <code>string jump_name = 6;</code>
         *
         * @return The jumpName.
         */
        @Override
        public String getJumpName() {
            return instance.getJumpName();
        }

        /**
         * <code>string jump_name = 6;</code>
         *
         * @return The bytes for jumpName.
         */
        @Override
        public ByteString
        getJumpNameBytes() {
            return instance.getJumpNameBytes();
        }

        /**
         * <code>string jump_name = 6;</code>
         *
         * @param value The jumpName to set.
         */
        public Builder setJumpName(
                String value) {
            copyOnWrite();
            instance.setJumpName(value);
            return this;
        }

        /**
         * <code>string jump_name = 6;</code>
         */
        public Builder clearJumpName() {
            copyOnWrite();
            instance.clearJumpName();
            return this;
        }

        /**
         * <code>string jump_name = 6;</code>
         *
         * @param value The bytes for jumpName to set.
         */
        public Builder setJumpNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJumpNameBytes(value);
            return this;
        }

        /**
         * <code>string jump_url = 7;</code>
         *
         * @return The jumpUrl.
         */
        @Override
        public String getJumpUrl() {
            return instance.getJumpUrl();
        }

        /**
         * <code>string jump_url = 7;</code>
         *
         * @return The bytes for jumpUrl.
         */
        @Override
        public ByteString
        getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }

        /**
         * <code>string jump_url = 7;</code>
         *
         * @param value The jumpUrl to set.
         */
        public Builder setJumpUrl(
                String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }

        /**
         * <code>string jump_url = 7;</code>
         */
        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }

        /**
         * <code>string jump_url = 7;</code>
         *
         * @param value The bytes for jumpUrl to set.
         */
        public Builder setJumpUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        /**
         * <code>string pgc_null_result_top_tips = 8;</code>
         *
         * @return The pgcNullResultTopTips.
         */
        @Override
        public String getPgcNullResultTopTips() {
            return instance.getPgcNullResultTopTips();
        }

        /**
         * <code>string pgc_null_result_top_tips = 8;</code>
         *
         * @return The bytes for pgcNullResultTopTips.
         */
        @Override
        public ByteString
        getPgcNullResultTopTipsBytes() {
            return instance.getPgcNullResultTopTipsBytes();
        }

        /**
         * <code>string pgc_null_result_top_tips = 8;</code>
         *
         * @param value The pgcNullResultTopTips to set.
         */
        public Builder setPgcNullResultTopTips(
                String value) {
            copyOnWrite();
            instance.setPgcNullResultTopTips(value);
            return this;
        }

        /**
         * <code>string pgc_null_result_top_tips = 8;</code>
         */
        public Builder clearPgcNullResultTopTips() {
            copyOnWrite();
            instance.clearPgcNullResultTopTips();
            return this;
        }

        /**
         * <code>string pgc_null_result_top_tips = 8;</code>
         *
         * @param value The bytes for pgcNullResultTopTips to set.
         */
        public Builder setPgcNullResultTopTipsBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPgcNullResultTopTipsBytes(value);
            return this;
        }

        /**
         * <code>string pgc_null_result_highlight_tips = 9;</code>
         *
         * @return The pgcNullResultHighlightTips.
         */
        @Override
        public String getPgcNullResultHighlightTips() {
            return instance.getPgcNullResultHighlightTips();
        }

        /**
         * <code>string pgc_null_result_highlight_tips = 9;</code>
         *
         * @return The bytes for pgcNullResultHighlightTips.
         */
        @Override
        public ByteString
        getPgcNullResultHighlightTipsBytes() {
            return instance.getPgcNullResultHighlightTipsBytes();
        }

        /**
         * <code>string pgc_null_result_highlight_tips = 9;</code>
         *
         * @param value The pgcNullResultHighlightTips to set.
         */
        public Builder setPgcNullResultHighlightTips(
                String value) {
            copyOnWrite();
            instance.setPgcNullResultHighlightTips(value);
            return this;
        }

        /**
         * <code>string pgc_null_result_highlight_tips = 9;</code>
         */
        public Builder clearPgcNullResultHighlightTips() {
            copyOnWrite();
            instance.clearPgcNullResultHighlightTips();
            return this;
        }

        /**
         * <code>string pgc_null_result_highlight_tips = 9;</code>
         *
         * @param value The bytes for pgcNullResultHighlightTips to set.
         */
        public Builder setPgcNullResultHighlightTipsBytes(
                ByteString value) {
            copyOnWrite();
            instance.setPgcNullResultHighlightTipsBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.tv.SeaResultV2)
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SeaResultV2();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "moduleName_",
                        "moduleType_",
                        "background_",
                        "operates_",
                        "list_",
                        CommonCardResp.class,
                        "jumpName_",
                        "jumpUrl_",
                        "pgcNullResultTopTips_",
                        "pgcNullResultHighlightTips_",
                };
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0001\u0000\u0001Ȉ\u0002\u0004\u0003Ȉ\u0004\t\u0005\u001b"
                                + "\u0006Ȉ\u0007Ȉ\bȈ\tȈ";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SeaResultV2> parser = PARSER;
                if (parser == null) {
                    synchronized (SeaResultV2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SeaResultV2>(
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


    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.tv.SeaResultV2)
    private static final SeaResultV2 DEFAULT_INSTANCE;

    static {
        SeaResultV2 defaultInstance = new SeaResultV2();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SeaResultV2.class, defaultInstance);
    }

    public static SeaResultV2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SeaResultV2> PARSER;

    public static Parser<SeaResultV2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
