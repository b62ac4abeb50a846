package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class FeedAdExtraAdTagStyle extends
        GeneratedMessageLite<FeedAdExtraAdTagStyle, FeedAdExtraAdTagStyle.Builder> implements
        FeedAdExtraAdTagStyleOrBuilder {
    private FeedAdExtraAdTagStyle() {
        text_ = "";
        text4DetailPage_ = "";
        textColor_ = "";
        bgBorderColor_ = "";
        bgColor_ = "";
        borderColor_ = "";
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int TEXT_4_DETAIL_PAGE_FIELD_NUMBER = 3;
    public static final int TEXT_COLOR_FIELD_NUMBER = 4;
    public static final int BG_BORDER_COLOR_FIELD_NUMBER = 5;
    public static final int BG_COLOR_FIELD_NUMBER = 6;
    public static final int BORDER_COLOR_FIELD_NUMBER = 7;
    private static final FeedAdExtraAdTagStyle DEFAULT_INSTANCE;
    private static volatile Parser<FeedAdExtraAdTagStyle> PARSER;
    private long type_;
    private String text_;
    private String text4DetailPage_;
    private String textColor_;
    private String bgBorderColor_;
    private String bgColor_;
    private String borderColor_;

    static {
        DEFAULT_INSTANCE = new FeedAdExtraAdTagStyle();
        GeneratedMessageLite.registerDefaultInstance(FeedAdExtraAdTagStyle.class, DEFAULT_INSTANCE);
    }

    public static FeedAdExtraAdTagStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FeedAdExtraAdTagStyle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static FeedAdExtraAdTagStyle.Builder newBuilder() {
        return (FeedAdExtraAdTagStyle.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FeedAdExtraAdTagStyle.Builder newBuilder(FeedAdExtraAdTagStyle feedAdExtraAdTagStyle) {
        return (FeedAdExtraAdTagStyle.Builder) DEFAULT_INSTANCE.createBuilder(feedAdExtraAdTagStyle);
    }

    public static FeedAdExtraAdTagStyle parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedAdExtraAdTagStyle parseDelimitedFrom(InputStream input,
                                                           ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static FeedAdExtraAdTagStyle parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static FeedAdExtraAdTagStyle parseFrom(ByteString byteString,
                                                  ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static FeedAdExtraAdTagStyle parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static FeedAdExtraAdTagStyle parseFrom(CodedInputStream codedInputStream,
                                                  ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static FeedAdExtraAdTagStyle parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedAdExtraAdTagStyle parseFrom(InputStream input,
                                                  ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static FeedAdExtraAdTagStyle parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static FeedAdExtraAdTagStyle parseFrom(ByteBuffer byteBuffer,
                                                  ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static FeedAdExtraAdTagStyle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedAdExtraAdTagStyle parseFrom(byte[] data,
                                                  ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    private void setType(long value) {
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = 0L;
    }

    @Override
    public long getType() {
        return this.type_;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    @Override
    public String getText() {
        return this.text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void setText4DetailPage(String value) {
        value.getClass();
        this.text4DetailPage_ = value;
    }

    private void clearText4DetailPage() {
        this.text4DetailPage_ = getDefaultInstance().getText4DetailPage();
    }

    @Override
    public String getText4DetailPage() {
        return this.text4DetailPage_;
    }

    @Override
    public ByteString getText4DetailPageBytes() {
        return ByteString.copyFromUtf8(this.text4DetailPage_);
    }

    private void setText4DetailPageBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text4DetailPage_ = value.toStringUtf8();
    }

    private void setTextColor(String value) {
        value.getClass();
        this.textColor_ = value;
    }

    private void clearTextColor() {
        this.textColor_ = getDefaultInstance().getTextColor();
    }

    @Override
    public String getTextColor() {
        return this.textColor_;
    }

    @Override
    public ByteString getTextColorBytes() {
        return ByteString.copyFromUtf8(this.textColor_);
    }

    private void setTextColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.textColor_ = value.toStringUtf8();
    }

    private void setBgBorderColor(String value) {
        value.getClass();
        this.bgBorderColor_ = value;
    }

    private void clearBgBorderColor() {
        this.bgBorderColor_ = getDefaultInstance().getBgBorderColor();
    }

    @Override
    public String getBgBorderColor() {
        return this.bgBorderColor_;
    }

    @Override
    public ByteString getBgBorderColorBytes() {
        return ByteString.copyFromUtf8(this.bgBorderColor_);
    }

    private void setBgBorderColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.bgBorderColor_ = value.toStringUtf8();
    }

    private void setBgColor(String value) {
        value.getClass();
        this.bgColor_ = value;
    }

    private void clearBgColor() {
        this.bgColor_ = getDefaultInstance().getBgColor();
    }

    @Override
    public String getBgColor() {
        return this.bgColor_;
    }

    @Override
    public ByteString getBgColorBytes() {
        return ByteString.copyFromUtf8(this.bgColor_);
    }

    private void setBgColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.bgColor_ = value.toStringUtf8();
    }

    private void setBorderColor(String value) {
        value.getClass();
        this.borderColor_ = value;
    }

    private void clearBorderColor() {
        this.borderColor_ = getDefaultInstance().getBorderColor();
    }

    @Override
    public String getBorderColor() {
        return this.borderColor_;
    }

    @Override
    public ByteString getBorderColorBytes() {
        return ByteString.copyFromUtf8(this.borderColor_);
    }

    private void setBorderColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.borderColor_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeedAdExtraAdTagStyle();
            case NEW_BUILDER:
                return new FeedAdExtraAdTagStyle.Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in field-number order, matching the encoded message info
                Object[] objects = {"type_", "text_", "text4DetailPage_", "textColor_", "bgBorderColor_", "bgColor_",
                        "borderColor_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0007\0\0\u0001\u0007\u0007\0\0\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208",
                        objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FeedAdExtraAdTagStyle> parser = PARSER;
                if (parser == null) {
                    synchronized (FeedAdExtraAdTagStyle.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<FeedAdExtraAdTagStyle, FeedAdExtraAdTagStyle.Builder> implements
            FeedAdExtraAdTagStyleOrBuilder {
        private Builder() {
            super(FeedAdExtraAdTagStyle.DEFAULT_INSTANCE);
        }

        @Override
        public long getType() {
            return ((FeedAdExtraAdTagStyle) this.instance).getType();
        }

        public Builder setType(long value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setType(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearType();
            return this;
        }

        @Override
        public String getText() {
            return ((FeedAdExtraAdTagStyle) this.instance).getText();
        }

        @Override
        public ByteString getTextBytes() {
            return ((FeedAdExtraAdTagStyle) this.instance).getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearText();
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setTextBytes(value);
            return this;
        }

        @Override
        public String getText4DetailPage() {
            return ((FeedAdExtraAdTagStyle) this.instance).getText4DetailPage();
        }

        @Override
        public ByteString getText4DetailPageBytes() {
            return ((FeedAdExtraAdTagStyle) this.instance).getText4DetailPageBytes();
        }

        public Builder setText4DetailPage(String value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setText4DetailPage(value);
            return this;
        }

        public Builder clearText4DetailPage() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearText4DetailPage();
            return this;
        }

        public Builder setText4DetailPageBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setText4DetailPageBytes(value);
            return this;
        }

        @Override
        public String getTextColor() {
            return ((FeedAdExtraAdTagStyle) this.instance).getTextColor();
        }

        @Override
        public ByteString getTextColorBytes() {
            return ((FeedAdExtraAdTagStyle) this.instance).getTextColorBytes();
        }

        public Builder setTextColor(String value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setTextColor(value);
            return this;
        }

        public Builder clearTextColor() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearTextColor();
            return this;
        }

        public Builder setTextColorBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setTextColorBytes(value);
            return this;
        }

        @Override
        public String getBgBorderColor() {
            return ((FeedAdExtraAdTagStyle) this.instance).getBgBorderColor();
        }

        @Override
        public ByteString getBgBorderColorBytes() {
            return ((FeedAdExtraAdTagStyle) this.instance).getBgBorderColorBytes();
        }

        public Builder setBgBorderColor(String value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setBgBorderColor(value);
            return this;
        }

        public Builder clearBgBorderColor() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearBgBorderColor();
            return this;
        }

        public Builder setBgBorderColorBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setBgBorderColorBytes(value);
            return this;
        }

        @Override
        public String getBgColor() {
            return ((FeedAdExtraAdTagStyle) this.instance).getBgColor();
        }

        @Override
        public ByteString getBgColorBytes() {
            return ((FeedAdExtraAdTagStyle) this.instance).getBgColorBytes();
        }

        public Builder setBgColor(String value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setBgColor(value);
            return this;
        }

        public Builder clearBgColor() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearBgColor();
            return this;
        }

        public Builder setBgColorBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setBgColorBytes(value);
            return this;
        }

        @Override
        public String getBorderColor() {
            return ((FeedAdExtraAdTagStyle) this.instance).getBorderColor();
        }

        @Override
        public ByteString getBorderColorBytes() {
            return ((FeedAdExtraAdTagStyle) this.instance).getBorderColorBytes();
        }

        public Builder setBorderColor(String value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setBorderColor(value);
            return this;
        }

        public Builder clearBorderColor() {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).clearBorderColor();
            return this;
        }

        public Builder setBorderColorBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraAdTagStyle) this.instance).setBorderColorBytes(value);
            return this;
        }
    }
}
