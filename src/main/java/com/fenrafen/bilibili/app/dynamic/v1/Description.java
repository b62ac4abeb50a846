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

public final class Description extends GeneratedMessageLite<Description, Description.Builder> implements DescriptionOrBuilder {

    public static final class Builder extends GeneratedMessageLite.Builder<Description, Builder> implements DescriptionOrBuilder {
        private Builder() {
            super(Description.DEFAULT_INSTANCE);
        }

        public String getText() {
            return ((Description) this.instance).getText();
        }

        public ByteString getTextBytes() {
            return ((Description) this.instance).getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((Description) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((Description) this.instance).setTextBytes(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((Description) this.instance).clearText();
            return this;
        }

        public String getType() {
            return ((Description) this.instance).getType();
        }

        public ByteString getTypeBytes() {
            return ((Description) this.instance).getTypeBytes();
        }

        public Builder setType(String value) {
            copyOnWrite();
            ((Description) this.instance).setType(value);
            return this;
        }

        public Builder setTypeBytes(ByteString value) {
            copyOnWrite();
            ((Description) this.instance).setTypeBytes(value);
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((Description) this.instance).clearType();
            return this;
        }

        public String getUri() {
            return ((Description) this.instance).getUri();
        }

        public ByteString getUriBytes() {
            return ((Description) this.instance).getUriBytes();
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((Description) this.instance).setUri(value);
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((Description) this.instance).setUriBytes(value);
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((Description) this.instance).clearUri();
            return this;
        }

        public String getEmojiType() {
            return ((Description) this.instance).getEmojiType();
        }

        public ByteString getEmojiTypeBytes() {
            return ((Description) this.instance).getEmojiTypeBytes();
        }

        public Builder setEmojiType(String value) {
            copyOnWrite();
            ((Description) this.instance).setEmojiType(value);
            return this;
        }

        public Builder setEmojiTypeBytes(ByteString value) {
            copyOnWrite();
            ((Description) this.instance).setEmojiTypeBytes(value);
            return this;
        }

        public Builder clearEmojiType() {
            copyOnWrite();
            ((Description) this.instance).clearEmojiType();
            return this;
        }

        public String getGoodsType() {
            return ((Description) this.instance).getGoodsType();
        }

        public ByteString getGoodsTypeBytes() {
            return ((Description) this.instance).getGoodsTypeBytes();
        }

        public Builder setGoodsType(String value) {
            copyOnWrite();
            ((Description) this.instance).setGoodsType(value);
            return this;
        }

        public Builder setGoodsTypeBytes(ByteString value) {
            copyOnWrite();
            ((Description) this.instance).setGoodsTypeBytes(value);
            return this;
        }

        public Builder clearGoodsType() {
            copyOnWrite();
            ((Description) this.instance).clearGoodsType();
            return this;
        }
    }

    public static final int EMOJI_TYPE_FIELD_NUMBER = 4;
    public static final int GOODS_TYPE_FIELD_NUMBER = 5;
    private static final Description DEFAULT_INSTANCE = new Description();
    private static volatile Parser<Description> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 1;
    public static final int TYPE_FIELD_NUMBER = 2;
    public static final int URI_FIELD_NUMBER = 3;
    private String emojiType_ = "";
    private String goodsType_ = "";
    private String text_ = "";
    private String type_ = "";
    private String uri_ = "";

    private Description() {
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    public String getType() {
        return this.type_;
    }

    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(this.type_);
    }

    private void setType(String value) {
        value.getClass();
        this.type_ = value;
    }

    private void clearType() {
        this.type_ = getDefaultInstance().getType();
    }

    private void setTypeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.type_ = value.toStringUtf8();
    }

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    private void setUriBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    public String getEmojiType() {
        return this.emojiType_;
    }

    public ByteString getEmojiTypeBytes() {
        return ByteString.copyFromUtf8(this.emojiType_);
    }

    private void setEmojiType(String value) {
        value.getClass();
        this.emojiType_ = value;
    }

    private void clearEmojiType() {
        this.emojiType_ = getDefaultInstance().getEmojiType();
    }

    private void setEmojiTypeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.emojiType_ = value.toStringUtf8();
    }

    public String getGoodsType() {
        return this.goodsType_;
    }

    public ByteString getGoodsTypeBytes() {
        return ByteString.copyFromUtf8(this.goodsType_);
    }

    private void setGoodsType(String value) {
        value.getClass();
        this.goodsType_ = value;
    }

    private void clearGoodsType() {
        this.goodsType_ = getDefaultInstance().getGoodsType();
    }

    private void setGoodsTypeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.goodsType_ = value.toStringUtf8();
    }

    public static Description parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Description parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Description parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Description parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Description parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Description parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Description parseFrom(InputStream input) throws IOException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Description parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Description parseDelimitedFrom(InputStream input) throws IOException {
        return (Description) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Description parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Description) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Description parseFrom(CodedInputStream input) throws IOException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Description parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Description) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Description prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Description();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005Ȉ", new Object[]{"text_", "type_", "uri_", "emojiType_", "goodsType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Description> parser = PARSER;
                if (parser == null) {
                    synchronized (Description.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Description.class, DEFAULT_INSTANCE);
    }

    public static Description getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Description> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
