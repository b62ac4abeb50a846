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

public final class BuyButton extends
        GeneratedMessageLite<BuyButton, BuyButton.Builder> implements
        BuyButtonOrBuilder {

    public static final int COVER_FIELD_NUMBER = 1;
    public static final int FOCUS_COVER_FIELD_NUMBER = 2;

    public static final int INFOC_ID_FIELD_NUMBER = 6;

    private static volatile Parser<BuyButton> PARSER;

    private static final BuyButton DEFAULT_INSTANCE = new BuyButton();

    public static final int SCHEMA_FIELD_NUMBER = 4;
    public static final int TEXT_FIELD_NUMBER = 3;

    public static final int TYPE_FIELD_NUMBER = 5;

    private String cover_;
    private String focusCover_;
    private int infocId_;
    private String schema_;
    private String text_;
    private int type_;

    static {
        GeneratedMessageLite.registerDefaultInstance(BuyButton.class, DEFAULT_INSTANCE);
    }

    private BuyButton() {
        this.cover_ = "";
        this.focusCover_ = "";
        this.text_ = "";
        this.schema_ = "";
    }

    public static BuyButton getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BuyButton parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (BuyButton) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE,
                inputStream
        );
    }

    public static BuyButton parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (BuyButton) parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<BuyButton> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCover(String value) {
        if (value != null) {
            this.cover_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    private void setFocusCover(String value) {
        if (value != null) {
            this.focusCover_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFocusCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.focusCover_ = value.toStringUtf8();
    }

    private void setSchema(String value) {
        if (value != null) {
            this.schema_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSchemaBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.schema_ = value.toStringUtf8();
    }

    private void setText(String value) {
        if (value != null) {
            this.text_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        if (methodToInvoke != MethodToInvoke.BUILD_MESSAGE_INFO) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new BuyButton();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case GET_PARSER:
                    Parser<BuyButton> parser = PARSER;
                    if (parser == null) {
                        synchronized (BuyButton.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                default:
                    throw new UnsupportedOperationException();
            }
        } else {
            return newMessageInfo(
                    DEFAULT_INSTANCE,
                    "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005\u0004\u0006\u0004",
                    new Object[]{"cover_", "focusCover_", "text_", "schema_", "type_", "infocId_"}
            );
        }
    }

    public static Builder newBuilder(BuyButton buyButton) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(buyButton);
    }

    public static BuyButton parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (BuyButton) parseDelimitedFrom(
                DEFAULT_INSTANCE,
                inputStream,
                extensionRegistryLite
        );
    }

    public static BuyButton parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BuyButton) parseFrom(
                DEFAULT_INSTANCE,
                byteBuffer,
                extensionRegistryLite
        );
    }

    public static BuyButton parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (BuyButton) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static BuyButton parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BuyButton) parseFrom(
                DEFAULT_INSTANCE,
                byteString,
                extensionRegistryLite
        );
    }

    public static BuyButton parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (BuyButton) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static BuyButton parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (BuyButton) parseFrom(
                DEFAULT_INSTANCE,
                bArr,
                extensionRegistryLite
        );
    }

    public static BuyButton parseFrom(InputStream inputStream) throws IOException {
        return (BuyButton) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BuyButton parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (BuyButton) parseFrom(
                DEFAULT_INSTANCE,
                inputStream,
                extensionRegistryLite
        );
    }

    public static BuyButton parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (BuyButton) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BuyButton parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (BuyButton) parseFrom(
                DEFAULT_INSTANCE,
                codedInputStream,
                extensionRegistryLite
        );
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void clearFocusCover() {
        this.focusCover_ = getDefaultInstance().getFocusCover();
    }

    private void clearInfocId() {
        this.infocId_ = 0;
    }

    private void clearSchema() {
        this.schema_ = getDefaultInstance().getSchema();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void setInfocId(int value) {
        this.infocId_ = value;
    }

    private void setType(int value) {
        this.type_ = value;
    }

    public String getCover() {
        return this.cover_;
    }

    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    public String getFocusCover() {
        return this.focusCover_;
    }

    public ByteString getFocusCoverBytes() {
        return ByteString.copyFromUtf8(this.focusCover_);
    }

    public int getInfocId() {
        return this.infocId_;
    }

    public String getSchema() {
        return this.schema_;
    }

    public ByteString getSchemaBytes() {
        return ByteString.copyFromUtf8(this.schema_);
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public int getType() {
        return this.type_;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<BuyButton, Builder> implements
            BuyButtonOrBuilder {
        private Builder() {
            super(BuyButton.DEFAULT_INSTANCE);
        }

        public Builder clearCover() {
            copyOnWrite();
            ((BuyButton) this.instance).clearCover();
            return this;
        }

        public Builder clearFocusCover() {
            copyOnWrite();
            ((BuyButton) this.instance).clearFocusCover();
            return this;
        }

        public Builder clearInfocId() {
            copyOnWrite();
            ((BuyButton) this.instance).clearInfocId();
            return this;
        }

        public Builder clearSchema() {
            copyOnWrite();
            ((BuyButton) this.instance).clearSchema();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((BuyButton) this.instance).clearText();
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((BuyButton) this.instance).clearType();
            return this;
        }

        public String getCover() {
            return ((BuyButton) this.instance).getCover();
        }

        public ByteString getCoverBytes() {
            return ((BuyButton) this.instance).getCoverBytes();
        }

        public String getFocusCover() {
            return ((BuyButton) this.instance).getFocusCover();
        }

        public ByteString getFocusCoverBytes() {
            return ((BuyButton) this.instance).getFocusCoverBytes();
        }

        public int getInfocId() {
            return ((BuyButton) this.instance).getInfocId();
        }

        public String getSchema() {
            return ((BuyButton) this.instance).getSchema();
        }

        public ByteString getSchemaBytes() {
            return ((BuyButton) this.instance).getSchemaBytes();
        }

        public String getText() {
            return ((BuyButton) this.instance).getText();
        }

        public ByteString getTextBytes() {
            return ((BuyButton) this.instance).getTextBytes();
        }

        public int getType() {
            return ((BuyButton) this.instance).getType();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((BuyButton) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((BuyButton) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder setFocusCover(String value) {
            copyOnWrite();
            ((BuyButton) this.instance).setFocusCover(value);
            return this;
        }

        public Builder setFocusCoverBytes(ByteString value) {
            copyOnWrite();
            ((BuyButton) this.instance).setFocusCoverBytes(value);
            return this;
        }

        public Builder setInfocId(int value) {
            copyOnWrite();
            ((BuyButton) this.instance).setInfocId(value);
            return this;
        }

        public Builder setSchema(String value) {
            copyOnWrite();
            ((BuyButton) this.instance).setSchema(value);
            return this;
        }

        public Builder setSchemaBytes(ByteString value) {
            copyOnWrite();
            ((BuyButton) this.instance).setSchemaBytes(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((BuyButton) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((BuyButton) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((BuyButton) this.instance).setType(value);
            return this;
        }
    }
}
