package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdBusinessMarkDto extends
        GeneratedMessageLite<AdBusinessMarkDto, AdBusinessMarkDto.Builder> implements
        AdBusinessMarkDtoOrBuilder {
    private AdBusinessMarkDto() {
        text_ = "";
        textColor_ = "";
        textColorNight_ = "";
        bgColor_ = "";
        bgColorNight_ = "";
        borderColor_ = "";
        borderColorNight_ = "";
        imgUrl_ = "";
    }

    /**
     * <code>int32 type = 1;</code>
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;

    /**
     * <code>int32 type = 1;</code>
     */
    @Override
    public int getType() {
        return type_;
    }

    /**
     * <code>int32 type = 1;</code>
     */
    private void setType(int value) {

        type_ = value;
    }

    /**
     * <code>int32 type = 1;</code>
     */
    private void clearType() {

        type_ = 0;
    }


    public static final int TEXT_FIELD_NUMBER = 2;
    private String text_;

    @Override
    public String getText() {
        return text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }

    private void setText(String value) {
        value.getClass();

        text_ = value;
    }

    private void clearText() {

        text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
    }

    public static final int TEXT_COLOR_FIELD_NUMBER = 3;
    private String textColor_;

    @Override
    public String getTextColor() {
        return textColor_;
    }

    @Override
    public ByteString getTextColorBytes() {
        return ByteString.copyFromUtf8(textColor_);
    }

    private void setTextColor(String value) {
        value.getClass();

        textColor_ = value;
    }

    private void clearTextColor() {

        textColor_ = getDefaultInstance().getTextColor();
    }

    private void setTextColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        textColor_ = value.toStringUtf8();
    }

    public static final int TEXT_COLOR_NIGHT_FIELD_NUMBER = 4;
    private String textColorNight_;

    @Override
    public String getTextColorNight() {
        return textColorNight_;
    }

    @Override
    public ByteString getTextColorNightBytes() {
        return ByteString.copyFromUtf8(textColorNight_);
    }

    private void setTextColorNight(String value) {
        value.getClass();

        textColorNight_ = value;
    }

    private void clearTextColorNight() {

        textColorNight_ = getDefaultInstance().getTextColorNight();
    }

    private void setTextColorNightBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        textColorNight_ = value.toStringUtf8();
    }

    public static final int BG_COLOR_FIELD_NUMBER = 5;
    private String bgColor_;

    @Override
    public String getBgColor() {
        return bgColor_;
    }

    @Override
    public ByteString getBgColorBytes() {
        return ByteString.copyFromUtf8(bgColor_);
    }

    private void setBgColor(String value) {
        value.getClass();

        bgColor_ = value;
    }

    private void clearBgColor() {

        bgColor_ = getDefaultInstance().getBgColor();
    }

    private void setBgColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        bgColor_ = value.toStringUtf8();
    }

    public static final int BG_COLOR_NIGHT_FIELD_NUMBER = 6;
    private String bgColorNight_;

    @Override
    public String getBgColorNight() {
        return bgColorNight_;
    }

    @Override
    public ByteString getBgColorNightBytes() {
        return ByteString.copyFromUtf8(bgColorNight_);
    }


    private void setBgColorNight(String value) {
        value.getClass();

        bgColorNight_ = value;
    }

    private void clearBgColorNight() {

        bgColorNight_ = getDefaultInstance().getBgColorNight();
    }

    private void setBgColorNightBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        bgColorNight_ = value.toStringUtf8();
    }

    public static final int BORDER_COLOR_FIELD_NUMBER = 7;
    private String borderColor_;

    @Override
    public String getBorderColor() {
        return borderColor_;
    }

    @Override
    public ByteString getBorderColorBytes() {
        return ByteString.copyFromUtf8(borderColor_);
    }

    private void setBorderColor(String value) {
        value.getClass();

        borderColor_ = value;
    }

    private void clearBorderColor() {

        borderColor_ = getDefaultInstance().getBorderColor();
    }

    private void setBorderColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        borderColor_ = value.toStringUtf8();
    }

    public static final int BORDER_COLOR_NIGHT_FIELD_NUMBER = 8;
    private String borderColorNight_;

    @Override
    public String getBorderColorNight() {
        return borderColorNight_;
    }

    @Override
    public ByteString getBorderColorNightBytes() {
        return ByteString.copyFromUtf8(borderColorNight_);
    }

    private void setBorderColorNight(String value) {
        value.getClass();

        borderColorNight_ = value;
    }

    private void clearBorderColorNight() {

        borderColorNight_ = getDefaultInstance().getBorderColorNight();
    }

    private void setBorderColorNightBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        borderColorNight_ = value.toStringUtf8();
    }


    public static final int IMG_URL_FIELD_NUMBER = 9;
    private String imgUrl_;

    @Override
    public String getImgUrl() {
        return imgUrl_;
    }

    @Override
    public ByteString getImgUrlBytes() {
        return ByteString.copyFromUtf8(imgUrl_);
    }

    private void setImgUrl(String value) {
        value.getClass();

        imgUrl_ = value;
    }

    private void clearImgUrl() {

        imgUrl_ = getDefaultInstance().getImgUrl();
    }

    private void setImgUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        imgUrl_ = value.toStringUtf8();
    }

    /**
     * <code>int32 img_height = 10;</code>
     */
    public static final int IMG_HEIGHT_FIELD_NUMBER = 10;
    private int imgHeight_;

    /**
     * <code>int32 img_height = 10;</code>
     */
    @Override
    public int getImgHeight() {
        return imgHeight_;
    }

    /**
     * <code>int32 img_height = 10;</code>
     */
    private void setImgHeight(int value) {

        imgHeight_ = value;
    }

    /**
     * <code>int32 img_height = 10;</code>
     */
    private void clearImgHeight() {

        imgHeight_ = 0;
    }

    /**
     * <code>int32 img_width = 11;</code>
     */
    public static final int IMG_WIDTH_FIELD_NUMBER = 11;
    private int imgWidth_;

    /**
     * <code>int32 img_width = 11;</code>
     */
    @Override
    public int getImgWidth() {
        return imgWidth_;
    }

    /**
     * <code>int32 img_width = 11;</code>
     */
    private void setImgWidth(int value) {

        imgWidth_ = value;
    }

    /**
     * <code>int32 img_width = 11;</code>
     */
    private void clearImgWidth() {

        imgWidth_ = 0;
    }


    public static AdBusinessMarkDto parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdBusinessMarkDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdBusinessMarkDto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdBusinessMarkDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdBusinessMarkDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdBusinessMarkDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdBusinessMarkDto parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AdBusinessMarkDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdBusinessMarkDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdBusinessMarkDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdBusinessMarkDto parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static AdBusinessMarkDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdBusinessMarkDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdBusinessMarkDto, Builder> implements
            AdBusinessMarkDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 type = 1;</code>
         */
        @Override
        public int getType() {
            return instance.getType();
        }

        /**
         * <code>int32 type = 1;</code>
         */
        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        /**
         * <code>int32 type = 1;</code>
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @Override
        public String getText() {
            return instance.getText();
        }

        @Override
        public ByteString getTextBytes() {
            return instance.getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }


        @Override
        public String getTextColor() {
            return instance.getTextColor();
        }

        @Override
        public ByteString getTextColorBytes() {
            return instance.getTextColorBytes();
        }

        public Builder setTextColor(String value) {
            copyOnWrite();
            instance.setTextColor(value);
            return this;
        }

        public Builder setTextColorBytes(ByteString value) {
            copyOnWrite();
            instance.setTextColorBytes(value);
            return this;
        }


        public Builder clearTextColor() {
            copyOnWrite();
            instance.clearTextColor();
            return this;
        }

        @Override
        public String getTextColorNight() {
            return instance.getTextColorNight();
        }

        @Override
        public ByteString getTextColorNightBytes() {
            return instance.getTextColorNightBytes();
        }


        public Builder setTextColorNight(String value) {
            copyOnWrite();
            instance.setTextColorNight(value);
            return this;
        }

        public Builder setTextColorNightBytes(ByteString value) {
            copyOnWrite();
            instance.setTextColorNightBytes(value);
            return this;
        }


        public Builder clearTextColorNight() {
            copyOnWrite();
            instance.clearTextColorNight();
            return this;
        }

        @Override
        public String getBgColor() {
            return instance.getBgColor();
        }

        @Override
        public ByteString getBgColorBytes() {
            return instance.getBgColorBytes();
        }


        public Builder setBgColor(String value) {
            copyOnWrite();
            instance.setBgColor(value);
            return this;
        }

        public Builder setBgColorBytes(ByteString value) {
            copyOnWrite();
            instance.setBgColorBytes(value);
            return this;
        }


        public Builder clearBgColor() {
            copyOnWrite();
            instance.clearBgColor();
            return this;
        }

        @Override
        public String getBgColorNight() {
            return instance.getBgColorNight();
        }

        @Override
        public ByteString getBgColorNightBytes() {
            return instance.getBgColorNightBytes();
        }


        public Builder setBgColorNight(String value) {
            copyOnWrite();
            instance.setBgColorNight(value);
            return this;
        }

        public Builder setBgColorNightBytes(ByteString value) {
            copyOnWrite();
            instance.setBgColorNightBytes(value);
            return this;
        }


        public Builder clearBgColorNight() {
            copyOnWrite();
            instance.clearBgColorNight();
            return this;
        }

        @Override
        public String getBorderColor() {
            return instance.getBorderColor();
        }

        @Override
        public ByteString getBorderColorBytes() {
            return instance.getBorderColorBytes();
        }

        public Builder setBorderColor(String value) {
            copyOnWrite();
            instance.setBorderColor(value);
            return this;
        }


        public Builder setBorderColorBytes(ByteString value) {
            copyOnWrite();
            instance.setBorderColorBytes(value);
            return this;
        }

        public Builder clearBorderColor() {
            copyOnWrite();
            instance.clearBorderColor();
            return this;
        }

        @Override
        public String getBorderColorNight() {
            return instance.getBorderColorNight();
        }

        @Override
        public ByteString getBorderColorNightBytes() {
            return instance.getBorderColorNightBytes();
        }


        public Builder setBorderColorNight(String value) {
            copyOnWrite();
            instance.setBorderColorNight(value);
            return this;
        }

        public Builder setBorderColorNightBytes(ByteString value) {
            copyOnWrite();
            instance.setBorderColorNightBytes(value);
            return this;
        }


        public Builder clearBorderColorNight() {
            copyOnWrite();
            instance.clearBorderColorNight();
            return this;
        }

        @Override
        public String getImgUrl() {
            return instance.getImgUrl();
        }

        @Override
        public ByteString getImgUrlBytes() {
            return instance.getImgUrlBytes();
        }


        public Builder setImgUrl(String value) {
            copyOnWrite();
            instance.setImgUrl(value);
            return this;
        }

        public Builder setImgUrlBytes(ByteString value) {
            copyOnWrite();
            instance.setImgUrlBytes(value);
            return this;
        }


        public Builder clearImgUrl() {
            copyOnWrite();
            instance.clearImgUrl();
            return this;
        }

        /**
         * <code>int32 img_height = 10;</code>
         */
        @Override
        public int getImgHeight() {
            return instance.getImgHeight();
        }

        /**
         * <code>int32 img_height = 10;</code>
         */
        public Builder setImgHeight(int value) {
            copyOnWrite();
            instance.setImgHeight(value);
            return this;
        }

        /**
         * <code>int32 img_height = 10;</code>
         */
        public Builder clearImgHeight() {
            copyOnWrite();
            instance.clearImgHeight();
            return this;
        }

        /**
         * <code>int32 img_width = 11;</code>
         */
        @Override
        public int getImgWidth() {
            return instance.getImgWidth();
        }

        /**
         * <code>int32 img_width = 11;</code>
         */
        public Builder setImgWidth(int value) {
            copyOnWrite();
            instance.setImgWidth(value);
            return this;
        }

        /**
         * <code>int32 img_width = 11;</code>
         */
        public Builder clearImgWidth() {
            copyOnWrite();
            instance.clearImgWidth();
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
                return new AdBusinessMarkDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "type_",
                        "text_",
                        "textColor_",
                        "textColorNight_",
                        "bgColor_",
                        "bgColorNight_",
                        "borderColor_",
                        "borderColorNight_",
                        "imgUrl_",
                        "imgHeight_",
                        "imgWidth_"
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0004\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t" +
                                "\u0208\n\u0004\u000b\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AdBusinessMarkDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdBusinessMarkDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AdBusinessMarkDto>(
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


    private static final AdBusinessMarkDto DEFAULT_INSTANCE;

    static {
        AdBusinessMarkDto defaultInstance = new AdBusinessMarkDto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AdBusinessMarkDto.class, defaultInstance);
    }

    public static AdBusinessMarkDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AdBusinessMarkDto> PARSER;

    public static Parser<AdBusinessMarkDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
