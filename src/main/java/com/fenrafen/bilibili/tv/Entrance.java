package com.fenrafen.bilibili.tv;

import com.google.protobuf.GeneratedMessageLite;

/**
 * 入口信息
 *
 * Protobuf type {@code com.fenrafen.bilibili.tv.Entrance}
 */
public final class Entrance extends
        com.google.protobuf.GeneratedMessageLite<
                Entrance, Entrance.Builder> implements
        EntranceOrBuilder {
    private Entrance() {
        buttons_ = emptyProtobufList();
    }

    public static final int TITLE_FIELD_NUMBER = 1;
    private String title_ = "";
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    @Override
    public String getTitle() {
        return title_;
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    private void setTitle(
            String value) {
        value.getClass();

        title_ = value;
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    public static final int SUB_TITLE_FIELD_NUMBER = 2;
    private String subTitle_ = "";
    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    @Override
    public String getSubTitle() {
        return subTitle_;
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getSubTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(subTitle_);
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    private void setSubTitle(
            String value) {
        value.getClass();

        subTitle_ = value;
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    private void clearSubTitle() {

        subTitle_ = getDefaultInstance().getSubTitle();
    }

    /**
     * <pre>
     * 副标题
     * </pre>
     *
     * <code>string sub_title = 2;</code>
     */
    private void setSubTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        subTitle_ = value.toStringUtf8();
    }

    public static final int SCORE_FIELD_NUMBER = 3;
    private String score_ = "";
    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    @Override
    public String getScore() {
        return score_;
    }

    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getScoreBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(score_);
    }

    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    private void setScore(
            String value) {
        value.getClass();

        score_ = value;
    }

    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    private void clearScore() {

        score_ = getDefaultInstance().getScore();
    }

    /**
     * <pre>
     * 得分
     * </pre>
     *
     * <code>string score = 3;</code>
     */
    private void setScoreBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        score_ = value.toStringUtf8();
    }

    public static final int TEXT_FIELD_NUMBER = 4;
    private String text_ = "";
    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    @Override
    public String getText() {
        return text_;
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    private void setText(
            String value) {
        value.getClass();

        text_ = value;
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 4;</code>
     */
    private void setTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
    }

    public static final int IMG_FIELD_NUMBER = 5;
    private String img_ = "";
    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    @Override
    public String getImg() {
        return img_;
    }

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getImgBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(img_);
    }

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    private void setImg(
            String value) {
        value.getClass();

        img_ = value;
    }

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    private void clearImg() {

        img_ = getDefaultInstance().getImg();
    }

    /**
     * <pre>
     * 图片
     * </pre>
     *
     * <code>string img = 5;</code>
     */
    private void setImgBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        img_ = value.toStringUtf8();
    }

    public static final int JUMP_URL_FIELD_NUMBER = 6;
    private String jumpUrl_ = "";
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    @Override
    public String getJumpUrl() {
        return jumpUrl_;
    }

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getJumpUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(jumpUrl_);
    }

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    private void setJumpUrl(
            String value) {
        value.getClass();

        jumpUrl_ = value;
    }

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }

    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string jump_url = 6;</code>
     */
    private void setJumpUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();
    }

    public static final int BUTTONS_FIELD_NUMBER = 7;
    private com.google.protobuf.Internal.ProtobufList<BuyButton> buttons_;
    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    @Override
    public java.util.List<BuyButton> getButtonsList() {
        return buttons_;
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    public java.util.List<? extends BuyButtonOrBuilder>
    getButtonsOrBuilderList() {
        return buttons_;
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    @Override
    public int getButtonsCount() {
        return buttons_.size();
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    @Override
    public BuyButton getButtons(int index) {
        return buttons_.get(index);
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    public BuyButtonOrBuilder getButtonsOrBuilder(
            int index) {
        return buttons_.get(index);
    }

    private void ensureButtonsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<BuyButton> tmp = buttons_;
        if (!tmp.isModifiable()) {
            buttons_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    private void setButtons(
            int index, BuyButton value) {
        value.getClass();
        ensureButtonsIsMutable();
        buttons_.set(index, value);
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    private void addButtons(BuyButton value) {
        value.getClass();
        ensureButtonsIsMutable();
        buttons_.add(value);
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    private void addButtons(
            int index, BuyButton value) {
        value.getClass();
        ensureButtonsIsMutable();
        buttons_.add(index, value);
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    private void addAllButtons(
            Iterable<? extends BuyButton> values) {
        ensureButtonsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, buttons_);
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    private void clearButtons() {
        buttons_ = emptyProtobufList();
    }

    /**
     * <pre>
     * 按钮
     * </pre>
     *
     * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
     */
    private void removeButtons(int index) {
        ensureButtonsIsMutable();
        buttons_.remove(index);
    }

    public static final int SHOW_DRU_FIELD_NUMBER = 8;
    private long showDru_;
    /**
     * <pre>
     * 展示时间
     * </pre>
     *
     * <code>int64 show_dru = 8;</code>
     */
    @Override
    public long getShowDru() {
        return showDru_;
    }

    /**
     * <pre>
     * 展示时间
     * </pre>
     *
     * <code>int64 show_dru = 8;</code>
     */
    private void setShowDru(long value) {

        showDru_ = value;
    }

    /**
     * <pre>
     * 展示时间
     * </pre>
     *
     * <code>int64 show_dru = 8;</code>
     */
    private void clearShowDru() {

        showDru_ = 0L;
    }

    public static final int SHOW_TIME_FIELD_NUMBER = 9;
    private long showTime_;
    /**
     * <code>int64 show_time = 9;</code>
     */
    @Override
    public long getShowTime() {
        return showTime_;
    }

    /**
     * <code>int64 show_time = 9;</code>
     */
    private void setShowTime(long value) {

        showTime_ = value;
    }

    /**
     * <code>int64 show_time = 9;</code>
     */
    private void clearShowTime() {

        showTime_ = 0L;
    }

    public static final int STYLE_FIELD_NUMBER = 10;
    private int style_;
    /**
     * <code>int32 style = 10;</code>
     */
    @Override
    public int getStyle() {
        return style_;
    }

    /**
     * <code>int32 style = 10;</code>
     */
    private void setStyle(int value) {

        style_ = value;
    }

    /**
     * <code>int32 style = 10;</code>
     */
    private void clearStyle() {

        style_ = 0;
    }

    public static Entrance parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Entrance parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Entrance parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Entrance parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Entrance parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static Entrance parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Entrance parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Entrance parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Entrance parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Entrance parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Entrance parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static Entrance parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Entrance prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 入口信息
     * </pre>
     *
     * Protobuf type {@code com.fenrafen.bilibili.tv.Entrance}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Entrance, Builder> implements
            EntranceOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.Entrance.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         */
        @Override
        public String getTitle() {
            return instance.getTitle();
        }

        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getTitleBytes() {
            return instance.getTitleBytes();
        }

        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         */
        public Builder setTitle(
                String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }

        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }

        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <pre>
         * 副标题
         * </pre>
         *
         * <code>string sub_title = 2;</code>
         */
        @Override
        public String getSubTitle() {
            return instance.getSubTitle();
        }

        /**
         * <pre>
         * 副标题
         * </pre>
         *
         * <code>string sub_title = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSubTitleBytes() {
            return instance.getSubTitleBytes();
        }

        /**
         * <pre>
         * 副标题
         * </pre>
         *
         * <code>string sub_title = 2;</code>
         */
        public Builder setSubTitle(
                String value) {
            copyOnWrite();
            instance.setSubTitle(value);
            return this;
        }

        /**
         * <pre>
         * 副标题
         * </pre>
         *
         * <code>string sub_title = 2;</code>
         */
        public Builder clearSubTitle() {
            copyOnWrite();
            instance.clearSubTitle();
            return this;
        }

        /**
         * <pre>
         * 副标题
         * </pre>
         *
         * <code>string sub_title = 2;</code>
         */
        public Builder setSubTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSubTitleBytes(value);
            return this;
        }

        /**
         * <pre>
         * 得分
         * </pre>
         *
         * <code>string score = 3;</code>
         */
        @Override
        public String getScore() {
            return instance.getScore();
        }

        /**
         * <pre>
         * 得分
         * </pre>
         *
         * <code>string score = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getScoreBytes() {
            return instance.getScoreBytes();
        }

        /**
         * <pre>
         * 得分
         * </pre>
         *
         * <code>string score = 3;</code>
         */
        public Builder setScore(
                String value) {
            copyOnWrite();
            instance.setScore(value);
            return this;
        }

        /**
         * <pre>
         * 得分
         * </pre>
         *
         * <code>string score = 3;</code>
         */
        public Builder clearScore() {
            copyOnWrite();
            instance.clearScore();
            return this;
        }

        /**
         * <pre>
         * 得分
         * </pre>
         *
         * <code>string score = 3;</code>
         */
        public Builder setScoreBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setScoreBytes(value);
            return this;
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 4;</code>
         */
        @Override
        public String getText() {
            return instance.getText();
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 4;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getTextBytes() {
            return instance.getTextBytes();
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 4;</code>
         */
        public Builder setText(
                String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 4;</code>
         */
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 4;</code>
         */
        public Builder setTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string img = 5;</code>
         */
        @Override
        public String getImg() {
            return instance.getImg();
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string img = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getImgBytes() {
            return instance.getImgBytes();
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string img = 5;</code>
         */
        public Builder setImg(
                String value) {
            copyOnWrite();
            instance.setImg(value);
            return this;
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string img = 5;</code>
         */
        public Builder clearImg() {
            copyOnWrite();
            instance.clearImg();
            return this;
        }

        /**
         * <pre>
         * 图片
         * </pre>
         *
         * <code>string img = 5;</code>
         */
        public Builder setImgBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setImgBytes(value);
            return this;
        }

        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string jump_url = 6;</code>
         */
        @Override
        public String getJumpUrl() {
            return instance.getJumpUrl();
        }

        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string jump_url = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }

        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string jump_url = 6;</code>
         */
        public Builder setJumpUrl(
                String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }

        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string jump_url = 6;</code>
         */
        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }

        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string jump_url = 6;</code>
         */
        public Builder setJumpUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        @Override
        public java.util.List<BuyButton> getButtonsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getButtonsList());
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        @Override
        public int getButtonsCount() {
            return instance.getButtonsCount();
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        @Override
        public BuyButton getButtons(int index) {
            return instance.getButtons(index);
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder setButtons(
                int index, BuyButton value) {
            copyOnWrite();
            instance.setButtons(index, value);
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder setButtons(
                int index, BuyButton.Builder builderForValue) {
            copyOnWrite();
            instance.setButtons(index,
                    builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder addButtons(BuyButton value) {
            copyOnWrite();
            instance.addButtons(value);
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder addButtons(
                int index, BuyButton value) {
            copyOnWrite();
            instance.addButtons(index, value);
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder addButtons(
                BuyButton.Builder builderForValue) {
            copyOnWrite();
            instance.addButtons(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder addButtons(
                int index, BuyButton.Builder builderForValue) {
            copyOnWrite();
            instance.addButtons(index, builderForValue.build());
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder addAllButtons(
                Iterable<? extends BuyButton> values) {
            copyOnWrite();
            instance.addAllButtons(values);
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder clearButtons() {
            copyOnWrite();
            instance.clearButtons();
            return this;
        }

        /**
         * <pre>
         * 按钮
         * </pre>
         *
         * <code>repeated .bilibili.tv.BuyButton buttons = 7;</code>
         */
        public Builder removeButtons(int index) {
            copyOnWrite();
            instance.removeButtons(index);
            return this;
        }

        /**
         * <pre>
         * 展示时间
         * </pre>
         *
         * <code>int64 show_dru = 8;</code>
         */
        @Override
        public long getShowDru() {
            return instance.getShowDru();
        }

        /**
         * <pre>
         * 展示时间
         * </pre>
         *
         * <code>int64 show_dru = 8;</code>
         */
        public Builder setShowDru(long value) {
            copyOnWrite();
            instance.setShowDru(value);
            return this;
        }

        /**
         * <pre>
         * 展示时间
         * </pre>
         *
         * <code>int64 show_dru = 8;</code>
         */
        public Builder clearShowDru() {
            copyOnWrite();
            instance.clearShowDru();
            return this;
        }

        /**
         * <code>int64 show_time = 9;</code>
         */
        @Override
        public long getShowTime() {
            return instance.getShowTime();
        }

        /**
         * <code>int64 show_time = 9;</code>
         */
        public Builder setShowTime(long value) {
            copyOnWrite();
            instance.setShowTime(value);
            return this;
        }

        /**
         * <code>int64 show_time = 9;</code>
         */
        public Builder clearShowTime() {
            copyOnWrite();
            instance.clearShowTime();
            return this;
        }

        /**
         * <code>int32 style = 10;</code>
         */
        @Override
        public int getStyle() {
            return instance.getStyle();
        }

        /**
         * <code>int32 style = 10;</code>
         */
        public Builder setStyle(int value) {
            copyOnWrite();
            instance.setStyle(value);
            return this;
        }

        /**
         * <code>int32 style = 10;</code>
         */
        public Builder clearStyle() {
            copyOnWrite();
            instance.clearStyle();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Entrance();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "title_",
                        "subTitle_",
                        "score_",
                        "text_",
                        "img_",
                        "jumpUrl_",
                        "buttons_",
                        BuyButton.class,
                        "showDru_",
                        "showTime_",
                        "style_",
                };
                String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ\u0003\u0208\u0004\u0208" +
                                "\u0005\u0208\u0006\u0208\u0007\u001b\b\u0002\t\u0002\n\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Entrance> parser = PARSER;
                if (parser == null) {
                    synchronized (Entrance.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Entrance>(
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


    private static final Entrance DEFAULT_INSTANCE;

    static {
        Entrance defaultInstance = new Entrance();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Entrance.class, defaultInstance);
    }

    public static Entrance getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Entrance> PARSER;

    public static com.google.protobuf.Parser<Entrance> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
