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
import java.util.Objects;

public final class JumpLine extends GeneratedMessageLite<JumpLine, JumpLine.Builder> implements
        JumpLineOrBuilder {
    private static final JumpLine DEFAULT_INSTANCE;

    public static final int DYNAMIC_FIELD_NUMBER = 4;

    private static volatile Parser<JumpLine> PARSER = null;

    public static final int PIC_FIELD_NUMBER = 3;

    public static final int TEXT_FIELD_NUMBER = 1;

    public static final int URL_FIELD_NUMBER = 2;

    private boolean dynamic_;

    private String text_ = "";

    private String url_ = "";

    private String pic_ = "";

    private JumpLine() {
    }

    private void clearDynamic() {
        this.dynamic_ = false;
    }

    private void clearPic() {
        this.pic_ = getDefaultInstance().getPic();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    public static JumpLine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static JumpLine parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (JumpLine) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static JumpLine parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setDynamic(boolean value) {
        this.dynamic_ = value;
    }

    private void setPic(String value) {
        Objects.requireNonNull(value);
        this.pic_ = value;
    }

    private void setPicBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pic_ = value.toStringUtf8();
    }

    private void setText(String value) {
        Objects.requireNonNull(value);
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        Objects.requireNonNull(value);
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    @Override  // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new JumpLine();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0007", new Object[]{"text_", "url_", "pic_", "dynamic_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<JumpLine> parser = PARSER;
                if (parser == null) {
                    synchronized (JumpLine.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public boolean getDynamic() {
        return this.dynamic_;
    }

    public String getPic() {
        return this.pic_;
    }

    public ByteString getPicBytes() {
        return ByteString.copyFromUtf8(this.pic_);
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    static {
        JumpLine jumpLine = new JumpLine();
        DEFAULT_INSTANCE = jumpLine;
        GeneratedMessageLite.registerDefaultInstance(JumpLine.class, jumpLine);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<JumpLine, Builder> implements
            JumpLineOrBuilder {
        public Builder clearDynamic() {
            copyOnWrite();
            ((JumpLine) this.instance).clearDynamic();
            return this;
        }

        public Builder clearPic() {
            copyOnWrite();
            ((JumpLine) this.instance).clearPic();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((JumpLine) this.instance).clearText();
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((JumpLine) this.instance).clearUrl();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public boolean getDynamic() {
            return ((JumpLine) this.instance).getDynamic();
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public String getPic() {
            return ((JumpLine) this.instance).getPic();
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public ByteString getPicBytes() {
            return ((JumpLine) this.instance).getPicBytes();
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public String getText() {
            return ((JumpLine) this.instance).getText();
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public ByteString getTextBytes() {
            return ((JumpLine) this.instance).getTextBytes();
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public String getUrl() {
            return ((JumpLine) this.instance).getUrl();
        }

        @Override // com.fenrafen.bilibili.tv.JumpLineOrBuilder
        public ByteString getUrlBytes() {
            return ((JumpLine) this.instance).getUrlBytes();
        }

        public Builder setDynamic(boolean value) {
            copyOnWrite();
            ((JumpLine) this.instance).setDynamic(value);
            return this;
        }

        public Builder setPic(String value) {
            copyOnWrite();
            ((JumpLine) this.instance).setPic(value);
            return this;
        }

        public Builder setPicBytes(ByteString value) {
            copyOnWrite();
            ((JumpLine) this.instance).setPicBytes(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((JumpLine) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((JumpLine) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((JumpLine) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((JumpLine) this.instance).setUrlBytes(value);
            return this;
        }

        private Builder() {
            super(JumpLine.DEFAULT_INSTANCE);
        }
    }

    public static JumpLine parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (JumpLine) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static JumpLine parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static JumpLine parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static JumpLine parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static JumpLine parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static JumpLine parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static JumpLine parseFrom(InputStream inputStream) throws IOException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static JumpLine parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static JumpLine parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static JumpLine parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (JumpLine) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<JumpLine> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder(JumpLine jumpLine) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(jumpLine);
    }
}
