package com.fenrafen.bilibili.tv;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Labels extends GeneratedMessageLite<Labels, Labels.Builder> implements LabelsOrBuilder {
    public static final int BG_COLOR_FIELD_NUMBER = 3;
    public static final int BOLD_FIELD_NUMBER = 5;
    public static final int BORDER_COLOR_FIELD_NUMBER = 4;
    private static final Labels DEFAULT_INSTANCE;
    public static final int COVER_FIELD_NUMBER = 6;
    public static final int LABEL_TYPE_FIELD_NUMBER = 7;
    public static final int LINE_FIELD_NUMBER = 11;
    public static final int LINK_FIELD_NUMBER = 9;
    private static volatile Parser<Labels> PARSER = null;
    public static final int SEQ_COVER_FIELD_NUMBER = 10;
    public static final int STYLE_FIELD_NUMBER = 8;
    public static final int TEXT_COLOR_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 1;
    private boolean bold_;
    private long labelType_;
    private int line_;
    private long style_;
    private String text_ = "";
    private String textColor_ = "";
    private String bgColor_ = "";
    private String borderColor_ = "";
    private String cover_ = "";
    private String link_ = "";
    private String seqCover_ = "";

    static {
        Labels defaultInstance = new Labels();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(Labels.class, defaultInstance);
    }

    private Labels() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Labels parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Labels parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setBgColor(String value) {
        value.getClass();
        this.bgColor_ = value;
    }

    private void setBgColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.bgColor_ = value.toStringUtf8();
    }

    private void setBorderColor(String value) {
        value.getClass();
        this.borderColor_ = value;
    }

    private void setBorderColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.borderColor_ = value.toStringUtf8();
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void setCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    private void setLink(String value) {
        value.getClass();
        this.link_ = value;
    }

    private void setLinkBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.link_ = value.toStringUtf8();
    }

    private void setSeqCover(String value) {
        value.getClass();
        this.seqCover_ = value;
    }

    private void setSeqCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.seqCover_ = value.toStringUtf8();
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void setTextColor(String value) {
        value.getClass();
        this.textColor_ = value;
    }

    private void setTextColorBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.textColor_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Labels();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"text_", "textColor_", "bgColor_", "borderColor_", "bold_", "cover_", "labelType_", "style_", "link_", "seqCover_", "line_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\0\u0001\u000b\u000b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0007\u0006\u0208\u0007\u0002\b\u0002\t\u0208\n\u0208\u000b\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Labels> parser = PARSER;
                if (parser == null) {
                    synchronized (Labels.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<Labels, Builder> implements LabelsOrBuilder {
        private Builder() {
            super(Labels.DEFAULT_INSTANCE);
        }

        public String getBgColor() {
            return ((Labels) this.instance).getBgColor();
        }

        public ByteString getBgColorBytes() {
            return ((Labels) this.instance).getBgColorBytes();
        }

        public boolean getBold() {
            return ((Labels) this.instance).getBold();
        }

        public String getBorderColor() {
            return ((Labels) this.instance).getBorderColor();
        }

        public ByteString getBorderColorBytes() {
            return ((Labels) this.instance).getBorderColorBytes();
        }

        public String getCover() {
            return ((Labels) this.instance).getCover();
        }

        public ByteString getCoverBytes() {
            return ((Labels) this.instance).getCoverBytes();
        }

        public long getLabelType() {
            return ((Labels) this.instance).getLabelType();
        }

        public int getLine() {
            return ((Labels) this.instance).getLine();
        }

        public String getLink() {
            return ((Labels) this.instance).getLink();
        }

        public ByteString getLinkBytes() {
            return ((Labels) this.instance).getLinkBytes();
        }

        public String getSeqCover() {
            return ((Labels) this.instance).getSeqCover();
        }

        public ByteString getSeqCoverBytes() {
            return ((Labels) this.instance).getSeqCoverBytes();
        }

        public long getStyle() {
            return ((Labels) this.instance).getStyle();
        }

        public String getText() {
            return ((Labels) this.instance).getText();
        }

        public ByteString getTextBytes() {
            return ((Labels) this.instance).getTextBytes();
        }

        public String getTextColor() {
            return ((Labels) this.instance).getTextColor();
        }

        public ByteString getTextColorBytes() {
            return ((Labels) this.instance).getTextColorBytes();
        }

        public Builder clearBgColor() {
            copyOnWrite();
            ((Labels) this.instance).clearBgColor();
            return this;
        }

        public Builder clearBold() {
            copyOnWrite();
            ((Labels) this.instance).clearBold();
            return this;
        }

        public Builder clearBorderColor() {
            copyOnWrite();
            ((Labels) this.instance).clearBorderColor();
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((Labels) this.instance).clearCover();
            return this;
        }

        public Builder clearLabelType() {
            copyOnWrite();
            ((Labels) this.instance).clearLabelType();
            return this;
        }

        public Builder clearLine() {
            copyOnWrite();
            ((Labels) this.instance).clearLine();
            return this;
        }

        public Builder clearLink() {
            copyOnWrite();
            ((Labels) this.instance).clearLink();
            return this;
        }

        public Builder clearSeqCover() {
            copyOnWrite();
            ((Labels) this.instance).clearSeqCover();
            return this;
        }

        public Builder clearStyle() {
            copyOnWrite();
            ((Labels) this.instance).clearStyle();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((Labels) this.instance).clearText();
            return this;
        }

        public Builder clearTextColor() {
            copyOnWrite();
            ((Labels) this.instance).clearTextColor();
            return this;
        }

        public Builder setBgColor(String value) {
            copyOnWrite();
            ((Labels) this.instance).setBgColor(value);
            return this;
        }

        public Builder setBgColorBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setBgColorBytes(value);
            return this;
        }

        public Builder setBold(boolean value) {
            copyOnWrite();
            ((Labels) this.instance).setBold(value);
            return this;
        }

        public Builder setBorderColor(String value) {
            copyOnWrite();
            ((Labels) this.instance).setBorderColor(value);
            return this;
        }

        public Builder setBorderColorBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setBorderColorBytes(value);
            return this;
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((Labels) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder setLabelType(long value) {
            copyOnWrite();
            ((Labels) this.instance).setLabelType(value);
            return this;
        }

        public Builder setLine(int value) {
            copyOnWrite();
            ((Labels) this.instance).setLine(value);
            return this;
        }

        public Builder setLink(String value) {
            copyOnWrite();
            ((Labels) this.instance).setLink(value);
            return this;
        }

        public Builder setLinkBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setLinkBytes(value);
            return this;
        }

        public Builder setSeqCover(String value) {
            copyOnWrite();
            ((Labels) this.instance).setSeqCover(value);
            return this;
        }

        public Builder setSeqCoverBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setSeqCoverBytes(value);
            return this;
        }

        public Builder setStyle(long value) {
            copyOnWrite();
            ((Labels) this.instance).setStyle(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((Labels) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setTextColor(String value) {
            copyOnWrite();
            ((Labels) this.instance).setTextColor(value);
            return this;
        }

        public Builder setTextColorBytes(ByteString value) {
            copyOnWrite();
            ((Labels) this.instance).setTextColorBytes(value);
            return this;
        }
    }

    public static Builder newBuilder(Labels labels) {
        return DEFAULT_INSTANCE.createBuilder(labels);
    }

    public static Labels parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Labels parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    private void clearBgColor() {
        this.bgColor_ = getDefaultInstance().getBgColor();
    }

    private void clearBold() {
        this.bold_ = false;
    }

    private void clearBorderColor() {
        this.borderColor_ = getDefaultInstance().getBorderColor();
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void clearLabelType() {
        this.labelType_ = 0;
    }

    private void clearLine() {
        this.line_ = 0;
    }

    private void clearLink() {
        this.link_ = getDefaultInstance().getLink();
    }

    private void clearSeqCover() {
        this.seqCover_ = getDefaultInstance().getSeqCover();
    }

    private void clearStyle() {
        this.style_ = 0;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearTextColor() {
        this.textColor_ = getDefaultInstance().getTextColor();
    }

    public static Labels getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Labels> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBold(boolean value) {
        this.bold_ = value;
    }

    private void setLabelType(long value) {
        this.labelType_ = value;
    }

    private void setLine(int value) {
        this.line_ = value;
    }

    private void setStyle(long value) {
        this.style_ = value;
    }

    public String getBgColor() {
        return this.bgColor_;
    }

    public ByteString getBgColorBytes() {
        return ByteString.copyFromUtf8(this.bgColor_);
    }

    public boolean getBold() {
        return this.bold_;
    }

    public String getBorderColor() {
        return this.borderColor_;
    }

    public ByteString getBorderColorBytes() {
        return ByteString.copyFromUtf8(this.borderColor_);
    }

    public String getCover() {
        return this.cover_;
    }

    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    public long getLabelType() {
        return this.labelType_;
    }

    public int getLine() {
        return this.line_;
    }

    public String getLink() {
        return this.link_;
    }

    public ByteString getLinkBytes() {
        return ByteString.copyFromUtf8(this.link_);
    }

    public String getSeqCover() {
        return this.seqCover_;
    }

    public ByteString getSeqCoverBytes() {
        return ByteString.copyFromUtf8(this.seqCover_);
    }

    public long getStyle() {
        return this.style_;
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public String getTextColor() {
        return this.textColor_;
    }

    public ByteString getTextColorBytes() {
        return ByteString.copyFromUtf8(this.textColor_);
    }

    public static Labels parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Labels parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Labels parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static Labels parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Labels parseFrom(InputStream inputStream) throws IOException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Labels parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Labels parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Labels parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (Labels) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
