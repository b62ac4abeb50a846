package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code VideoBadge}
 */
public final class VideoBadge extends
        GeneratedMessageLite<VideoBadge, VideoBadge.Builder> implements
        VideoBadgeOrBuilder {
    private VideoBadge() {
        text_ = "";
        textColor_ = "";
        textColorNight_ = "";
        bgColor_ = "";
        bgColorNight_ = "";
        borderColor_ = "";
        borderColorNight_ = "";
    }

    public static final int TEXT_FIELD_NUMBER = 1;
    private String text_;

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 1;</code>
     *
     * @return The text.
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
     * <code>string text = 1;</code>
     *
     * @return The bytes for text.
     */
    @Override
    public ByteString
    getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 1;</code>
     *
     * @param value The text to set.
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
     * <code>string text = 1;</code>
     */
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }

    /**
     * <pre>
     * 文本
     * </pre>
     *
     * <code>string text = 1;</code>
     *
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();

    }

    public static final int TEXT_COLOR_FIELD_NUMBER = 2;
    private String textColor_;

    /**
     * <pre>
     * 文本颜色
     * </pre>
     *
     * <code>string text_color = 2;</code>
     *
     * @return The textColor.
     */
    @Override
    public String getTextColor() {
        return textColor_;
    }

    /**
     * <pre>
     * 文本颜色
     * </pre>
     *
     * <code>string text_color = 2;</code>
     *
     * @return The bytes for textColor.
     */
    @Override
    public ByteString
    getTextColorBytes() {
        return ByteString.copyFromUtf8(textColor_);
    }

    /**
     * <pre>
     * 文本颜色
     * </pre>
     *
     * <code>string text_color = 2;</code>
     *
     * @param value The textColor to set.
     */
    private void setTextColor(
            String value) {
        value.getClass();
        textColor_ = value;
    }

    /**
     * <pre>
     * 文本颜色
     * </pre>
     *
     * <code>string text_color = 2;</code>
     */
    private void clearTextColor() {

        textColor_ = getDefaultInstance().getTextColor();
    }

    /**
     * <pre>
     * 文本颜色
     * </pre>
     *
     * <code>string text_color = 2;</code>
     *
     * @param value The bytes for textColor to set.
     */
    private void setTextColorBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        textColor_ = value.toStringUtf8();

    }

    public static final int TEXT_COLOR_NIGHT_FIELD_NUMBER = 3;
    private String textColorNight_;

    /**
     * <pre>
     * 黑暗模式文本颜色
     * </pre>
     *
     * <code>string text_color_night = 3;</code>
     *
     * @return The textColorNight.
     */
    @Override
    public String getTextColorNight() {
        return textColorNight_;
    }

    /**
     * <pre>
     * 黑暗模式文本颜色
     * </pre>
     *
     * <code>string text_color_night = 3;</code>
     *
     * @return The bytes for textColorNight.
     */
    @Override
    public ByteString
    getTextColorNightBytes() {
        return ByteString.copyFromUtf8(textColorNight_);
    }

    /**
     * <pre>
     * 黑暗模式文本颜色
     * </pre>
     *
     * <code>string text_color_night = 3;</code>
     *
     * @param value The textColorNight to set.
     */
    private void setTextColorNight(
            String value) {
        value.getClass();
        textColorNight_ = value;
    }

    /**
     * <pre>
     * 黑暗模式文本颜色
     * </pre>
     *
     * <code>string text_color_night = 3;</code>
     */
    private void clearTextColorNight() {

        textColorNight_ = getDefaultInstance().getTextColorNight();
    }

    /**
     * <pre>
     * 黑暗模式文本颜色
     * </pre>
     *
     * <code>string text_color_night = 3;</code>
     *
     * @param value The bytes for textColorNight to set.
     */
    private void setTextColorNightBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        textColorNight_ = value.toStringUtf8();

    }

    public static final int BG_COLOR_FIELD_NUMBER = 4;
    private String bgColor_;

    /**
     * <pre>
     * 背景颜色
     * </pre>
     *
     * <code>string bg_color = 4;</code>
     *
     * @return The bgColor.
     */
    @Override
    public String getBgColor() {
        return bgColor_;
    }

    /**
     * <pre>
     * 背景颜色
     * </pre>
     *
     * <code>string bg_color = 4;</code>
     *
     * @return The bytes for bgColor.
     */
    @Override
    public ByteString
    getBgColorBytes() {
        return ByteString.copyFromUtf8(bgColor_);
    }

    /**
     * <pre>
     * 背景颜色
     * </pre>
     *
     * <code>string bg_color = 4;</code>
     *
     * @param value The bgColor to set.
     */
    private void setBgColor(
            String value) {
        value.getClass();
        bgColor_ = value;
    }

    /**
     * <pre>
     * 背景颜色
     * </pre>
     *
     * <code>string bg_color = 4;</code>
     */
    private void clearBgColor() {

        bgColor_ = getDefaultInstance().getBgColor();
    }

    /**
     * <pre>
     * 背景颜色
     * </pre>
     *
     * <code>string bg_color = 4;</code>
     *
     * @param value The bytes for bgColor to set.
     */
    private void setBgColorBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        bgColor_ = value.toStringUtf8();

    }

    public static final int BG_COLOR_NIGHT_FIELD_NUMBER = 5;
    private String bgColorNight_;

    /**
     * <pre>
     * 黑暗模式背景颜色
     * </pre>
     *
     * <code>string bg_color_night = 5;</code>
     *
     * @return The bgColorNight.
     */
    @Override
    public String getBgColorNight() {
        return bgColorNight_;
    }

    /**
     * <pre>
     * 黑暗模式背景颜色
     * </pre>
     *
     * <code>string bg_color_night = 5;</code>
     *
     * @return The bytes for bgColorNight.
     */
    @Override
    public ByteString
    getBgColorNightBytes() {
        return ByteString.copyFromUtf8(bgColorNight_);
    }

    /**
     * <pre>
     * 黑暗模式背景颜色
     * </pre>
     *
     * <code>string bg_color_night = 5;</code>
     *
     * @param value The bgColorNight to set.
     */
    private void setBgColorNight(
            String value) {
        value.getClass();
        bgColorNight_ = value;
    }

    /**
     * <pre>
     * 黑暗模式背景颜色
     * </pre>
     *
     * <code>string bg_color_night = 5;</code>
     */
    private void clearBgColorNight() {

        bgColorNight_ = getDefaultInstance().getBgColorNight();
    }

    /**
     * <pre>
     * 黑暗模式背景颜色
     * </pre>
     *
     * <code>string bg_color_night = 5;</code>
     *
     * @param value The bytes for bgColorNight to set.
     */
    private void setBgColorNightBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        bgColorNight_ = value.toStringUtf8();

    }

    public static final int BORDER_COLOR_FIELD_NUMBER = 6;
    private String borderColor_;

    /**
     * <pre>
     * 边框色
     * </pre>
     *
     * <code>string border_color = 6;</code>
     *
     * @return The borderColor.
     */
    @Override
    public String getBorderColor() {
        return borderColor_;
    }

    /**
     * <pre>
     * 边框色
     * </pre>
     *
     * <code>string border_color = 6;</code>
     *
     * @return The bytes for borderColor.
     */
    @Override
    public ByteString
    getBorderColorBytes() {
        return ByteString.copyFromUtf8(borderColor_);
    }

    /**
     * <pre>
     * 边框色
     * </pre>
     *
     * <code>string border_color = 6;</code>
     *
     * @param value The borderColor to set.
     */
    private void setBorderColor(
            String value) {
        value.getClass();
        borderColor_ = value;
    }

    /**
     * <pre>
     * 边框色
     * </pre>
     *
     * <code>string border_color = 6;</code>
     */
    private void clearBorderColor() {

        borderColor_ = getDefaultInstance().getBorderColor();
    }

    /**
     * <pre>
     * 边框色
     * </pre>
     *
     * <code>string border_color = 6;</code>
     *
     * @param value The bytes for borderColor to set.
     */
    private void setBorderColorBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        borderColor_ = value.toStringUtf8();

    }

    public static final int BORDER_COLOR_NIGHT_FIELD_NUMBER = 7;
    private String borderColorNight_;

    /**
     * <pre>
     * 黑暗模式边框色
     * </pre>
     *
     * <code>string border_color_night = 7;</code>
     *
     * @return The borderColorNight.
     */
    @Override
    public String getBorderColorNight() {
        return borderColorNight_;
    }

    /**
     * <pre>
     * 黑暗模式边框色
     * </pre>
     *
     * <code>string border_color_night = 7;</code>
     *
     * @return The bytes for borderColorNight.
     */
    @Override
    public ByteString
    getBorderColorNightBytes() {
        return ByteString.copyFromUtf8(borderColorNight_);
    }

    /**
     * <pre>
     * 黑暗模式边框色
     * </pre>
     *
     * <code>string border_color_night = 7;</code>
     *
     * @param value The borderColorNight to set.
     */
    private void setBorderColorNight(
            String value) {
        value.getClass();
        borderColorNight_ = value;
    }

    /**
     * <pre>
     * 黑暗模式边框色
     * </pre>
     *
     * <code>string border_color_night = 7;</code>
     */
    private void clearBorderColorNight() {

        borderColorNight_ = getDefaultInstance().getBorderColorNight();
    }

    /**
     * <pre>
     * 黑暗模式边框色
     * </pre>
     *
     * <code>string border_color_night = 7;</code>
     *
     * @param value The bytes for borderColorNight to set.
     */
    private void setBorderColorNightBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        borderColorNight_ = value.toStringUtf8();

    }

    public static final int BG_STYLE_FIELD_NUMBER = 8;
    private int bgStyle_;

    /**
     * <pre>
     * 徽章类型
     * </pre>
     *
     * <code>int32 bg_style = 8;</code>
     *
     * @return The bgStyle.
     */
    @Override
    public int getBgStyle() {
        return bgStyle_;
    }

    /**
     * <pre>
     * 徽章类型
     * </pre>
     *
     * <code>int32 bg_style = 8;</code>
     *
     * @param value The bgStyle to set.
     */
    private void setBgStyle(int value) {

        bgStyle_ = value;
    }

    /**
     * <pre>
     * 徽章类型
     * </pre>
     *
     * <code>int32 bg_style = 8;</code>
     */
    private void clearBgStyle() {

        bgStyle_ = 0;
    }

    public static VideoBadge parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoBadge parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(VideoBadge prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static VideoBadge parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoBadge parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoBadge parseFrom(ByteBuffer data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoBadge parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoBadge parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoBadge parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoBadge parseFrom(ByteString data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoBadge parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoBadge parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoBadge parseFrom(byte[] data,
                                       ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    /**
     * Protobuf type {@code VideoBadge}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    VideoBadge, Builder> implements
            VideoBadgeOrBuilder {
        // Construct using com.fenrafen.bilibili.app.dynamic.v1.VideoBadge.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 1;</code>
         *
         * @return The text.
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
         * <code>string text = 1;</code>
         *
         * @return The bytes for text.
         */
        @Override
        public ByteString
        getTextBytes() {
            return instance.getTextBytes();
        }

        /**
         * <pre>
         * 文本
         * </pre>
         *
         * <code>string text = 1;</code>
         *
         * @param value The text to set.
         * @return This builder for chaining.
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
         * <code>string text = 1;</code>
         *
         * @return This builder for chaining.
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
         * <code>string text = 1;</code>
         *
         * @param value The bytes for text to set.
         * @return This builder for chaining.
         */
        public Builder setTextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        /**
         * <pre>
         * 文本颜色
         * </pre>
         *
         * <code>string text_color = 2;</code>
         *
         * @return The textColor.
         */
        @Override
        public String getTextColor() {
            return instance.getTextColor();
        }

        /**
         * <pre>
         * 文本颜色
         * </pre>
         *
         * <code>string text_color = 2;</code>
         *
         * @return The bytes for textColor.
         */
        @Override
        public ByteString
        getTextColorBytes() {
            return instance.getTextColorBytes();
        }

        /**
         * <pre>
         * 文本颜色
         * </pre>
         *
         * <code>string text_color = 2;</code>
         *
         * @param value The textColor to set.
         * @return This builder for chaining.
         */
        public Builder setTextColor(
                String value) {
            copyOnWrite();
            instance.setTextColor(value);
            return this;
        }

        /**
         * <pre>
         * 文本颜色
         * </pre>
         *
         * <code>string text_color = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTextColor() {
            copyOnWrite();
            instance.clearTextColor();
            return this;
        }

        /**
         * <pre>
         * 文本颜色
         * </pre>
         *
         * <code>string text_color = 2;</code>
         *
         * @param value The bytes for textColor to set.
         * @return This builder for chaining.
         */
        public Builder setTextColorBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextColorBytes(value);
            return this;
        }

        /**
         * <pre>
         * 黑暗模式文本颜色
         * </pre>
         *
         * <code>string text_color_night = 3;</code>
         *
         * @return The textColorNight.
         */
        @Override
        public String getTextColorNight() {
            return instance.getTextColorNight();
        }

        /**
         * <pre>
         * 黑暗模式文本颜色
         * </pre>
         *
         * <code>string text_color_night = 3;</code>
         *
         * @return The bytes for textColorNight.
         */
        @Override
        public ByteString
        getTextColorNightBytes() {
            return instance.getTextColorNightBytes();
        }

        /**
         * <pre>
         * 黑暗模式文本颜色
         * </pre>
         *
         * <code>string text_color_night = 3;</code>
         *
         * @param value The textColorNight to set.
         * @return This builder for chaining.
         */
        public Builder setTextColorNight(
                String value) {
            copyOnWrite();
            instance.setTextColorNight(value);
            return this;
        }

        /**
         * <pre>
         * 黑暗模式文本颜色
         * </pre>
         *
         * <code>string text_color_night = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearTextColorNight() {
            copyOnWrite();
            instance.clearTextColorNight();
            return this;
        }

        /**
         * <pre>
         * 黑暗模式文本颜色
         * </pre>
         *
         * <code>string text_color_night = 3;</code>
         *
         * @param value The bytes for textColorNight to set.
         * @return This builder for chaining.
         */
        public Builder setTextColorNightBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextColorNightBytes(value);
            return this;
        }

        /**
         * <pre>
         * 背景颜色
         * </pre>
         *
         * <code>string bg_color = 4;</code>
         *
         * @return The bgColor.
         */
        @Override
        public String getBgColor() {
            return instance.getBgColor();
        }

        /**
         * <pre>
         * 背景颜色
         * </pre>
         *
         * <code>string bg_color = 4;</code>
         *
         * @return The bytes for bgColor.
         */
        @Override
        public ByteString
        getBgColorBytes() {
            return instance.getBgColorBytes();
        }

        /**
         * <pre>
         * 背景颜色
         * </pre>
         *
         * <code>string bg_color = 4;</code>
         *
         * @param value The bgColor to set.
         * @return This builder for chaining.
         */
        public Builder setBgColor(
                String value) {
            copyOnWrite();
            instance.setBgColor(value);
            return this;
        }

        /**
         * <pre>
         * 背景颜色
         * </pre>
         *
         * <code>string bg_color = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBgColor() {
            copyOnWrite();
            instance.clearBgColor();
            return this;
        }

        /**
         * <pre>
         * 背景颜色
         * </pre>
         *
         * <code>string bg_color = 4;</code>
         *
         * @param value The bytes for bgColor to set.
         * @return This builder for chaining.
         */
        public Builder setBgColorBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBgColorBytes(value);
            return this;
        }

        /**
         * <pre>
         * 黑暗模式背景颜色
         * </pre>
         *
         * <code>string bg_color_night = 5;</code>
         *
         * @return The bgColorNight.
         */
        @Override
        public String getBgColorNight() {
            return instance.getBgColorNight();
        }

        /**
         * <pre>
         * 黑暗模式背景颜色
         * </pre>
         *
         * <code>string bg_color_night = 5;</code>
         *
         * @return The bytes for bgColorNight.
         */
        @Override
        public ByteString
        getBgColorNightBytes() {
            return instance.getBgColorNightBytes();
        }

        /**
         * <pre>
         * 黑暗模式背景颜色
         * </pre>
         *
         * <code>string bg_color_night = 5;</code>
         *
         * @param value The bgColorNight to set.
         * @return This builder for chaining.
         */
        public Builder setBgColorNight(
                String value) {
            copyOnWrite();
            instance.setBgColorNight(value);
            return this;
        }

        /**
         * <pre>
         * 黑暗模式背景颜色
         * </pre>
         *
         * <code>string bg_color_night = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBgColorNight() {
            copyOnWrite();
            instance.clearBgColorNight();
            return this;
        }

        /**
         * <pre>
         * 黑暗模式背景颜色
         * </pre>
         *
         * <code>string bg_color_night = 5;</code>
         *
         * @param value The bytes for bgColorNight to set.
         * @return This builder for chaining.
         */
        public Builder setBgColorNightBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBgColorNightBytes(value);
            return this;
        }

        /**
         * <pre>
         * 边框色
         * </pre>
         *
         * <code>string border_color = 6;</code>
         *
         * @return The borderColor.
         */
        @Override
        public String getBorderColor() {
            return instance.getBorderColor();
        }

        /**
         * <pre>
         * 边框色
         * </pre>
         *
         * <code>string border_color = 6;</code>
         *
         * @return The bytes for borderColor.
         */
        @Override
        public ByteString
        getBorderColorBytes() {
            return instance.getBorderColorBytes();
        }

        /**
         * <pre>
         * 边框色
         * </pre>
         *
         * <code>string border_color = 6;</code>
         *
         * @param value The borderColor to set.
         * @return This builder for chaining.
         */
        public Builder setBorderColor(
                String value) {
            copyOnWrite();
            instance.setBorderColor(value);
            return this;
        }

        /**
         * <pre>
         * 边框色
         * </pre>
         *
         * <code>string border_color = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBorderColor() {
            copyOnWrite();
            instance.clearBorderColor();
            return this;
        }

        /**
         * <pre>
         * 边框色
         * </pre>
         *
         * <code>string border_color = 6;</code>
         *
         * @param value The bytes for borderColor to set.
         * @return This builder for chaining.
         */
        public Builder setBorderColorBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBorderColorBytes(value);
            return this;
        }

        /**
         * <pre>
         * 黑暗模式边框色
         * </pre>
         *
         * <code>string border_color_night = 7;</code>
         *
         * @return The borderColorNight.
         */
        @Override
        public String getBorderColorNight() {
            return instance.getBorderColorNight();
        }

        /**
         * <pre>
         * 黑暗模式边框色
         * </pre>
         *
         * <code>string border_color_night = 7;</code>
         *
         * @return The bytes for borderColorNight.
         */
        @Override
        public ByteString
        getBorderColorNightBytes() {
            return instance.getBorderColorNightBytes();
        }

        /**
         * <pre>
         * 黑暗模式边框色
         * </pre>
         *
         * <code>string border_color_night = 7;</code>
         *
         * @param value The borderColorNight to set.
         * @return This builder for chaining.
         */
        public Builder setBorderColorNight(
                String value) {
            copyOnWrite();
            instance.setBorderColorNight(value);
            return this;
        }

        /**
         * <pre>
         * 黑暗模式边框色
         * </pre>
         *
         * <code>string border_color_night = 7;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBorderColorNight() {
            copyOnWrite();
            instance.clearBorderColorNight();
            return this;
        }

        /**
         * <pre>
         * 黑暗模式边框色
         * </pre>
         *
         * <code>string border_color_night = 7;</code>
         *
         * @param value The bytes for borderColorNight to set.
         * @return This builder for chaining.
         */
        public Builder setBorderColorNightBytes(
                ByteString value) {
            copyOnWrite();
            instance.setBorderColorNightBytes(value);
            return this;
        }

        /**
         * <pre>
         * 徽章类型
         * </pre>
         *
         * <code>int32 bg_style = 8;</code>
         *
         * @return The bgStyle.
         */
        @Override
        public int getBgStyle() {
            return instance.getBgStyle();
        }

        /**
         * <pre>
         * 徽章类型
         * </pre>
         *
         * <code>int32 bg_style = 8;</code>
         *
         * @param value The bgStyle to set.
         * @return This builder for chaining.
         */
        public Builder setBgStyle(int value) {
            copyOnWrite();
            instance.setBgStyle(value);
            return this;
        }

        /**
         * <pre>
         * 徽章类型
         * </pre>
         *
         * <code>int32 bg_style = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBgStyle() {
            copyOnWrite();
            instance.clearBgStyle();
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
                return new VideoBadge();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "text_",
                        "textColor_",
                        "textColorNight_",
                        "bgColor_",
                        "bgColorNight_",
                        "borderColor_",
                        "borderColorNight_",
                        "bgStyle_",
                };
                String info =
                        "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003" +
                                "\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<VideoBadge> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoBadge.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<VideoBadge>(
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


    private static final VideoBadge DEFAULT_INSTANCE;

    static {
        VideoBadge defaultInstance = new VideoBadge();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                VideoBadge.class, defaultInstance);
    }

    public static VideoBadge getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<VideoBadge> PARSER;

    public static com.google.protobuf.Parser<VideoBadge> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
