package com.fenrafen.ott.community;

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

public final class UGCCardSubtitle extends GeneratedMessageLite<UGCCardSubtitle, UGCCardSubtitle.Builder> implements UGCCardSubtitleOrBuilder {
    public static final int ICON_FIELD_NUMBER = 1;
    private static final UGCCardSubtitle DEFAULT_INSTANCE = new UGCCardSubtitle();
    public static final int JUMP_TO_FIELD_NUMBER = 3;
    private static volatile Parser<UGCCardSubtitle> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 2;
    private String icon_ = "";
    private String jumpTo_ = "";
    private String text_ = "";

    private UGCCardSubtitle() {
    }

    @Override
    public String getIcon() {
        return this.icon_;
    }

    @Override
    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(this.icon_);
    }

    private void setIcon(String value) {
        if (value != null) {
            this.icon_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setIconBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.icon_ = value.toStringUtf8();
    }

    @Override
    public String getText() {
        return this.text_;
    }

    @Override
    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    private void setText(String value) {
        if (value != null) {
            this.text_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    @Override
    public String getJumpTo() {
        return this.jumpTo_;
    }

    @Override
    public ByteString getJumpToBytes() {
        return ByteString.copyFromUtf8(this.jumpTo_);
    }

    private void setJumpTo(String value) {
        if (value != null) {
            this.jumpTo_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setJumpToBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.jumpTo_ = value.toStringUtf8();
    }

    private void clearIcon() {
        this.icon_ = getDefaultInstance().getIcon();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearJumpTo() {
        this.jumpTo_ = getDefaultInstance().getJumpTo();
    }

    public static UGCCardSubtitle parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static UGCCardSubtitle parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static UGCCardSubtitle parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static UGCCardSubtitle parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static UGCCardSubtitle parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UGCCardSubtitle parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static UGCCardSubtitle parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UGCCardSubtitle parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UGCCardSubtitle parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UGCCardSubtitle parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static UGCCardSubtitle parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static UGCCardSubtitle parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UGCCardSubtitle uGCCardSubtitle) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(uGCCardSubtitle);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UGCCardSubtitle, Builder> implements UGCCardSubtitleOrBuilder {
        private Builder() {
            super(UGCCardSubtitle.DEFAULT_INSTANCE);
        }

        @Override
        public String getIcon() {
            return ((UGCCardSubtitle) this.instance).getIcon();
        }

        @Override
        public ByteString getIconBytes() {
            return ((UGCCardSubtitle) this.instance).getIconBytes();
        }

        public Builder setIcon(String value) {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).setIcon(value);
            return this;
        }

        public Builder setIconBytes(ByteString value) {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).setIconBytes(value);
            return this;
        }

        @Override
        public String getText() {
            return ((UGCCardSubtitle) this.instance).getText();
        }

        @Override
        public ByteString getTextBytes() {
            return ((UGCCardSubtitle) this.instance).getTextBytes();
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).setTextBytes(value);
            return this;
        }

        @Override
        public String getJumpTo() {
            return ((UGCCardSubtitle) this.instance).getJumpTo();
        }

        @Override
        public ByteString getJumpToBytes() {
            return ((UGCCardSubtitle) this.instance).getJumpToBytes();
        }

        public Builder setJumpTo(String value) {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).setJumpTo(value);
            return this;
        }

        public Builder setJumpToBytes(ByteString value) {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).setJumpToBytes(value);
            return this;
        }

        public Builder clearIcon() {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).clearIcon();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).clearText();
            return this;
        }

        public Builder clearJumpTo() {
            copyOnWrite();
            ((UGCCardSubtitle) this.instance).clearJumpTo();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new UGCCardSubtitle();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208", new Object[]{"icon_", "text_", "jumpTo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UGCCardSubtitle> parser = PARSER;
                if (parser == null) {
                    synchronized (UGCCardSubtitle.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(UGCCardSubtitle.class, DEFAULT_INSTANCE);
    }

    public static UGCCardSubtitle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UGCCardSubtitle> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
