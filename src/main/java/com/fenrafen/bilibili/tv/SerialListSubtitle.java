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

public final class SerialListSubtitle extends GeneratedMessageLite<SerialListSubtitle, SerialListSubtitle.Builder> implements SerialListSubtitleOrBuilder {
    private static final SerialListSubtitle DEFAULT_INSTANCE = new SerialListSubtitle();
    public static final int ICON_FIELD_NUMBER = 1;
    private static volatile Parser<SerialListSubtitle> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 2;
    private String icon_ = "";
    private String text_ = "";

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<SerialListSubtitle, Builder> implements SerialListSubtitleOrBuilder {
        private Builder() {
            super(SerialListSubtitle.DEFAULT_INSTANCE);
        }

        @Override
        public String getIcon() {
            return this.instance.getIcon();
        }

        @Override
        public ByteString getIconBytes() {
            return this.instance.getIconBytes();
        }

        public Builder setIcon(String value) {
            copyOnWrite();
            ((SerialListSubtitle) this.instance).setIcon(value);
            return this;
        }

        public Builder clearIcon() {
            copyOnWrite();
            ((SerialListSubtitle) this.instance).clearIcon();
            return this;
        }

        public Builder setIconBytes(ByteString value) {
            copyOnWrite();
            ((SerialListSubtitle) this.instance).setIconBytes(value);
            return this;
        }

        @Override
        public String getText() {
            return this.instance.getText();
        }

        @Override
        public ByteString getTextBytes() {
            return this.instance.getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((SerialListSubtitle) this.instance).setText(value);
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((SerialListSubtitle) this.instance).clearText();
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((SerialListSubtitle) this.instance).setTextBytes(value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SerialListSubtitle parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(SerialListSubtitle.class, DEFAULT_INSTANCE);
    }

    private SerialListSubtitle() {
    }

    public String getIcon() {
        return this.icon_;
    }

    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(this.icon_);
    }

    private void setIcon(String newIcon) {
        newIcon.getClass();
        this.icon_ = newIcon;
    }

    private void clearIcon() {
        this.icon_ = getDefaultInstance().getIcon();
    }

    private void setIconBytes(ByteString bytes) {
        checkByteStringIsUtf8(bytes);
        this.icon_ = bytes.toStringUtf8();
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setText(String newText) {
        newText.getClass();
        this.text_ = newText;
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void setTextBytes(ByteString bytes) {
        checkByteStringIsUtf8(bytes);
        this.text_ = bytes.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SerialListSubtitle();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"icon_", "text_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SerialListSubtitle> parser = PARSER;
                if (parser == null) {
                    synchronized (SerialListSubtitle.class) {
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

    public static Builder newBuilder(SerialListSubtitle prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SerialListSubtitle parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static SerialListSubtitle parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialListSubtitle parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialListSubtitle parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialListSubtitle parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialListSubtitle parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SerialListSubtitle parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SerialListSubtitle parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialListSubtitle parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SerialListSubtitle parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SerialListSubtitle parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SerialListSubtitle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SerialListSubtitle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
