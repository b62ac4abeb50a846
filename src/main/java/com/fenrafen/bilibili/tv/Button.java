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

public final class Button extends GeneratedMessageLite<Button, Button.Builder> implements ButtonOrBuilder {
    public static final int BTN_TEXT_FIELD_NUMBER = 2;
    private static final Button DEFAULT_INSTANCE = new Button();
    public static final int MSG_FIELD_NUMBER = 3;
    private static volatile Parser<Button> PARSER = null;
    public static final int TYPE_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 4;
    private String btnText_ = "";
    private String msg_ = "";
    private int type_;
    private String url_ = "";

    private Button() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Button, Builder> implements ButtonOrBuilder {
        private Builder() {
            super(Button.DEFAULT_INSTANCE);
        }

        public Builder clearBtnText() {
            copyOnWrite();
            ((Button) this.instance).clearBtnText();
            return this;
        }

        public Builder clearMsg() {
            copyOnWrite();
            ((Button) this.instance).clearMsg();
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((Button) this.instance).clearType();
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((Button) this.instance).clearUrl();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public String getBtnText() {
            return ((Button) this.instance).getBtnText();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public ByteString getBtnTextBytes() {
            return ((Button) this.instance).getBtnTextBytes();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public String getMsg() {
            return ((Button) this.instance).getMsg();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public ByteString getMsgBytes() {
            return ((Button) this.instance).getMsgBytes();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public int getType() {
            return ((Button) this.instance).getType();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public String getUrl() {
            return ((Button) this.instance).getUrl();
        }

        @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
        public ByteString getUrlBytes() {
            return ((Button) this.instance).getUrlBytes();
        }

        public Builder setBtnText(String value) {
            copyOnWrite();
            ((Button) this.instance).setBtnText(value);
            return this;
        }

        public Builder setBtnTextBytes(ByteString value) {
            copyOnWrite();
            ((Button) this.instance).setBtnTextBytes(value);
            return this;
        }

        public Builder setMsg(String value) {
            copyOnWrite();
            ((Button) this.instance).setMsg(value);
            return this;
        }

        public Builder setMsgBytes(ByteString value) {
            copyOnWrite();
            ((Button) this.instance).setMsgBytes(value);
            return this;
        }

        public Builder setType(int value) {
            copyOnWrite();
            ((Button) this.instance).setType(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((Button) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((Button) this.instance).setUrlBytes(value);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(Button.class, DEFAULT_INSTANCE);
    }

    private void clearBtnText() {
        this.btnText_ = getDefaultInstance().getBtnText();
    }

    private void clearMsg() {
        this.msg_ = getDefaultInstance().getMsg();
    }

    private void clearType() {
        this.type_ = 0;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public static Button getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Button prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Button parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Button parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Button parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Button parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Button parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Button parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Button parseFrom(CodedInputStream input) throws IOException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Button parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Button parseFrom(InputStream input) throws IOException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Button parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Button parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Button parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Button) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Button> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBtnText(String value) {
        if (value != null) {
            this.btnText_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setBtnTextBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.btnText_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setMsg(String value) {
        if (value != null) {
            this.msg_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setMsgBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.msg_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void setType(int value) {
        this.type_ = value;
    }

    private void setUrl(String value) {
        if (value != null) {
            this.url_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setUrlBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.url_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Button();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0208", new Object[]{"type_", "btnText_", "msg_", "url_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Button> parser = PARSER;
                if (parser == null) {
                    synchronized (Button.class) {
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

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public String getBtnText() {
        return this.btnText_;
    }

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public ByteString getBtnTextBytes() {
        return ByteString.copyFromUtf8(this.btnText_);
    }

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public String getMsg() {
        return this.msg_;
    }

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public ByteString getMsgBytes() {
        return ByteString.copyFromUtf8(this.msg_);
    }

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public int getType() {
        return this.type_;
    }

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public String getUrl() {
        return this.url_;
    }

    @Override // com.fenrafen.bilibili.tv.ButtonOrBuilder
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }
}
