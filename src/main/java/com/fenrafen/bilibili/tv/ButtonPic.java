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

public final class ButtonPic extends
        GeneratedMessageLite<ButtonPic, ButtonPic.Builder> implements
        ButtonPicOrBuilder {

    public static final int INTERNAL_LINK_ID_FIELD_NUMBER = 3;
    private static volatile Parser<ButtonPic> PARSER;
    public static final int PIC_FIELD_NUMBER = 1;
    public static final int SCHEMA_FIELD_NUMBER = 2;

    private static final ButtonPic DEFAULT_INSTANCE = new ButtonPic();

    private String internalLinkId_;
    private String pic_;

    private String schema_;

    static {
        GeneratedMessageLite.registerDefaultInstance(ButtonPic.class, DEFAULT_INSTANCE);
    }

    private ButtonPic() {
        this.pic_ = "";
        this.schema_ = "";
        this.internalLinkId_ = "";
    }

    public static ButtonPic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ButtonPic parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ButtonPic) GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, inputStream);
    }

    public static ButtonPic parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ButtonPic) GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<ButtonPic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setInternalLinkId(String value) {
        value.getClass();
        this.internalLinkId_ = value;
    }

    private void setInternalLinkIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.internalLinkId_ = value.toStringUtf8();
    }

    private void setPic(String value) {
        value.getClass();
        this.pic_ = value;
    }

    private void setPicBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.pic_ = value.toStringUtf8();
    }

    private void setSchema(String value) {
        value.getClass();
        this.schema_ = value;
    }

    private void setSchemaBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.schema_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        Parser parser;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ButtonPic();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ", new Object[]{"pic_", "schema_", "internalLinkId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ButtonPic> parser2 = PARSER;
                if (parser2 != null) {
                    return parser2;
                }
                synchronized (ButtonPic.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        PARSER = parser;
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

    public static Builder newBuilder(ButtonPic buttonPic) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(buttonPic);
    }

    public static ButtonPic parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ButtonPic) parseDelimitedFrom(
                DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ButtonPic parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ButtonPic) parseFrom(
                DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ButtonPic parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ButtonPic) parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ButtonPic parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ButtonPic) parseFrom(
                DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ButtonPic parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ButtonPic) parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ButtonPic parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ButtonPic) parseFrom(
                DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ButtonPic parseFrom(InputStream inputStream) throws IOException {
        return (ButtonPic) parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ButtonPic parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ButtonPic) parseFrom(
                DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ButtonPic parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ButtonPic) parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ButtonPic parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ButtonPic) parseFrom(
                DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private void clearInternalLinkId() {
        this.internalLinkId_ = getDefaultInstance().getInternalLinkId();
    }

    private void clearPic() {
        this.pic_ = getDefaultInstance().getPic();
    }

    private void clearSchema() {
        this.schema_ = getDefaultInstance().getSchema();
    }

    public String getInternalLinkId() {
        return this.internalLinkId_;
    }

    public ByteString getInternalLinkIdBytes() {
        return ByteString.copyFromUtf8(this.internalLinkId_);
    }

    public String getPic() {
        return this.pic_;
    }

    public ByteString getPicBytes() {
        return ByteString.copyFromUtf8(this.pic_);
    }

    public String getSchema() {
        return this.schema_;
    }

    public ByteString getSchemaBytes() {
        return ByteString.copyFromUtf8(this.schema_);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ButtonPic, Builder> implements
            ButtonPicOrBuilder {
        private Builder() {
            super(ButtonPic.DEFAULT_INSTANCE);
        }

        public Builder clearInternalLinkId() {
            copyOnWrite();
            ((ButtonPic) this.instance).clearInternalLinkId();
            return this;
        }

        public Builder clearPic() {
            copyOnWrite();
            ((ButtonPic) this.instance).clearPic();
            return this;
        }

        public Builder clearSchema() {
            copyOnWrite();
            ((ButtonPic) this.instance).clearSchema();
            return this;
        }

        public String getInternalLinkId() {
            return ((ButtonPic) this.instance).getInternalLinkId();
        }

        public ByteString getInternalLinkIdBytes() {
            return ((ButtonPic) this.instance).getInternalLinkIdBytes();
        }

        public String getPic() {
            return ((ButtonPic) this.instance).getPic();
        }

        public ByteString getPicBytes() {
            return ((ButtonPic) this.instance).getPicBytes();
        }

        public String getSchema() {
            return ((ButtonPic) this.instance).getSchema();
        }

        public ByteString getSchemaBytes() {
            return ((ButtonPic) this.instance).getSchemaBytes();
        }

        public Builder setInternalLinkId(String value) {
            copyOnWrite();
            ((ButtonPic) this.instance).setInternalLinkId(value);
            return this;
        }

        public Builder setInternalLinkIdBytes(ByteString value) {
            copyOnWrite();
            ((ButtonPic) this.instance).setInternalLinkIdBytes(value);
            return this;
        }

        public Builder setPic(String value) {
            copyOnWrite();
            ((ButtonPic) this.instance).setPic(value);
            return this;
        }

        public Builder setPicBytes(ByteString value) {
            copyOnWrite();
            ((ButtonPic) this.instance).setPicBytes(value);
            return this;
        }

        public Builder setSchema(String value) {
            copyOnWrite();
            ((ButtonPic) this.instance).setSchema(value);
            return this;
        }

        public Builder setSchemaBytes(ByteString value) {
            copyOnWrite();
            ((ButtonPic) this.instance).setSchemaBytes(value);
            return this;
        }
    }
}
