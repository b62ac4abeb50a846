package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Emoticons extends GeneratedMessageLite<Emoticons, Emoticons.Builder> implements EmoticonsOrBuilder {
    public static final int HEIGHT_FIELD_NUMBER = 5;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IN_PLAYER_AREA_FIELD_NUMBER = 4;
    private static final Emoticons DEFAULT_INSTANCE = new Emoticons();
    private static volatile Parser<Emoticons> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 3;
    public static final int WIDTH_FIELD_NUMBER = 6;
    private long height_;
    private long inPlayerArea_;
    private long width_;
    private String id_ = "";
    private String text_ = "";
    private String url_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(Emoticons.class, DEFAULT_INSTANCE);
    }

    private Emoticons() {
    }

    private void clearHeight() {
        this.height_ = 0;
    }

    private void clearId() {
        this.id_ = getDefaultInstance().getId();
    }

    private void clearInPlayerArea() {
        this.inPlayerArea_ = 0;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void clearWidth() {
        this.width_ = 0;
    }

    public static Emoticons getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Emoticons prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Emoticons parseDelimitedFrom(InputStream input) throws IOException {
        return (Emoticons) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Emoticons parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Emoticons) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Emoticons parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Emoticons parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Emoticons parseFrom(CodedInputStream input) throws IOException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Emoticons parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Emoticons parseFrom(InputStream input) throws IOException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Emoticons parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Emoticons parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Emoticons parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Emoticons parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Emoticons parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Emoticons) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Emoticons> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHeight(long value) {
        this.height_ = value;
    }

    private void setId(String value) {
        value.getClass();
        this.id_ = value;
    }

    private void setIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.id_ = value.toStringUtf8();
    }

    private void setInPlayerArea(long value) {
        this.inPlayerArea_ = value;
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    private void setWidth(long value) {
        this.width_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Emoticons();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0002\u0005\u0002\u0006\u0002", new Object[]{"id_", "text_", "url_", "inPlayerArea_", "height_", "width_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Emoticons> parser = PARSER;
                if (parser == null) {
                    synchronized (Emoticons.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            parser = defaultInstanceBasedParser;
                            PARSER = defaultInstanceBasedParser;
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

    @Override
    public long getHeight() {
        return this.height_;
    }

    @Override
    public String getId() {
        return this.id_;
    }

    @Override
    public ByteString getIdBytes() {
        return ByteString.copyFromUtf8(this.id_);
    }

    @Override
    public long getInPlayerArea() {
        return this.inPlayerArea_;
    }

    @Override
    public String getText() {
        return this.text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    @Override
    public String getUrl() {
        return this.url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    @Override
    public long getWidth() {
        return this.width_;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Emoticons, Builder> implements EmoticonsOrBuilder {
        public Builder clearHeight() {
            copyOnWrite();
            ((Emoticons) this.instance).clearHeight();
            return this;
        }

        public Builder clearId() {
            copyOnWrite();
            ((Emoticons) this.instance).clearId();
            return this;
        }

        public Builder clearInPlayerArea() {
            copyOnWrite();
            ((Emoticons) this.instance).clearInPlayerArea();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((Emoticons) this.instance).clearText();
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((Emoticons) this.instance).clearUrl();
            return this;
        }

        public Builder clearWidth() {
            copyOnWrite();
            ((Emoticons) this.instance).clearWidth();
            return this;
        }

        @Override
        public long getHeight() {
            return ((Emoticons) this.instance).getHeight();
        }

        @Override
        public String getId() {
            return ((Emoticons) this.instance).getId();
        }

        @Override
        public ByteString getIdBytes() {
            return ((Emoticons) this.instance).getIdBytes();
        }

        @Override
        public long getInPlayerArea() {
            return ((Emoticons) this.instance).getInPlayerArea();
        }

        @Override
        public String getText() {
            return ((Emoticons) this.instance).getText();
        }

        @Override
        public ByteString getTextBytes() {
            return ((Emoticons) this.instance).getTextBytes();
        }

        @Override
        public String getUrl() {
            return ((Emoticons) this.instance).getUrl();
        }

        @Override
        public ByteString getUrlBytes() {
            return ((Emoticons) this.instance).getUrlBytes();
        }

        @Override
        public long getWidth() {
            return ((Emoticons) this.instance).getWidth();
        }

        public Builder setHeight(long value) {
            copyOnWrite();
            ((Emoticons) this.instance).setHeight(value);
            return this;
        }

        public Builder setId(String value) {
            copyOnWrite();
            ((Emoticons) this.instance).setId(value);
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            copyOnWrite();
            ((Emoticons) this.instance).setIdBytes(value);
            return this;
        }

        public Builder setInPlayerArea(long value) {
            copyOnWrite();
            ((Emoticons) this.instance).setInPlayerArea(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((Emoticons) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((Emoticons) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((Emoticons) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((Emoticons) this.instance).setUrlBytes(value);
            return this;
        }

        public Builder setWidth(long value) {
            copyOnWrite();
            ((Emoticons) this.instance).setWidth(value);
            return this;
        }

        private Builder() {
            super(Emoticons.DEFAULT_INSTANCE);
        }
    }
}
