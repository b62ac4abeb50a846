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

public final class UgcCardAction extends GeneratedMessageLite<UgcCardAction, UgcCardAction.Builder> implements UgcCardActionOrBuilder {
    public static final int ICON_FIELD_NUMBER = 2;
    public static final int JUMP_TO_FIELD_NUMBER = 4;
    private static volatile Parser<UgcCardAction> PARSER = null;
    public static final int TEXT_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 1;
    private static final UgcCardAction DEFAULT_INSTANCE = new UgcCardAction();
    private String icon_ = "";
    private String jumpTo_ = "";
    private String text_ = "";
    private String type_ = "";

    private UgcCardAction() {
    }

    public static Builder newBuilder(UgcCardAction ugcCardAction) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(ugcCardAction);
    }

    public static UgcCardAction parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static UgcCardAction parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static UgcCardAction parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setIcon(String value) {
        value.getClass();
        this.icon_ = value;
    }

    private void setIconBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.icon_ = value.toStringUtf8();
    }

    private void setJumpTo(String value) {
        value.getClass();
        this.jumpTo_ = value;
    }

    private void setJumpToBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.jumpTo_ = value.toStringUtf8();
    }

    private void setText(String value) {
        value.getClass();
        this.text_ = value;
    }

    private void setTextBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.text_ = value.toStringUtf8();
    }

    private void setType(String value) {
        value.getClass();
        this.type_ = value;
    }

    private void setTypeBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.type_ = value.toStringUtf8();
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UgcCardAction();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ", new Object[]{"type_", "icon_", "text_", "jumpTo_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UgcCardAction> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (UgcCardAction.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }
                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static UgcCardAction parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UgcCardAction parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UgcCardAction parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UgcCardAction parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static UgcCardAction parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static UgcCardAction parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UgcCardAction parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    public static UgcCardAction parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UgcCardAction parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    private void clearIcon() {
        this.icon_ = getDefaultInstance().getIcon();
    }

    private void clearJumpTo() {
        this.jumpTo_ = getDefaultInstance().getJumpTo();
    }

    private void clearText() {
        this.text_ = getDefaultInstance().getText();
    }

    private void clearType() {
        this.type_ = getDefaultInstance().getType();
    }

    public static UgcCardAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UgcCardAction> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getIcon() {
        return this.icon_;
    }

    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(this.icon_);
    }

    public String getJumpTo() {
        return this.jumpTo_;
    }

    public ByteString getJumpToBytes() {
        return ByteString.copyFromUtf8(this.jumpTo_);
    }

    public String getText() {
        return this.text_;
    }

    public ByteString getTextBytes() {
        return ByteString.copyFromUtf8(this.text_);
    }

    public String getType() {
        return this.type_;
    }

    public ByteString getTypeBytes() {
        return ByteString.copyFromUtf8(this.type_);
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(UgcCardAction.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<UgcCardAction, Builder> implements UgcCardActionOrBuilder {
        public Builder clearIcon() {
            copyOnWrite();
            ((UgcCardAction) this.instance).clearIcon();
            return this;
        }

        public Builder clearJumpTo() {
            copyOnWrite();
            ((UgcCardAction) this.instance).clearJumpTo();
            return this;
        }

        public Builder clearText() {
            copyOnWrite();
            ((UgcCardAction) this.instance).clearText();
            return this;
        }

        public Builder clearType() {
            copyOnWrite();
            ((UgcCardAction) this.instance).clearType();
            return this;
        }

        public Builder setIcon(String value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setIcon(value);
            return this;
        }

        public Builder setIconBytes(ByteString value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setIconBytes(value);
            return this;
        }

        public Builder setJumpTo(String value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setJumpTo(value);
            return this;
        }

        public Builder setJumpToBytes(ByteString value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setJumpToBytes(value);
            return this;
        }

        public Builder setText(String value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setText(value);
            return this;
        }

        public Builder setTextBytes(ByteString value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setTextBytes(value);
            return this;
        }

        public Builder setType(String value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setType(value);
            return this;
        }

        public Builder setTypeBytes(ByteString value) {
            copyOnWrite();
            ((UgcCardAction) this.instance).setTypeBytes(value);
            return this;
        }

        private Builder() {
            super(UgcCardAction.DEFAULT_INSTANCE);
        }

        public String getIcon() {
            return this.instance.getIcon();
        }

        public ByteString getIconBytes() {
            return this.instance.getIconBytes();
        }

        public String getJumpTo() {
            return this.instance.getJumpTo();
        }

        public ByteString getJumpToBytes() {
            return this.instance.getJumpToBytes();
        }

        public String getText() {
            return this.instance.getText();
        }

        public ByteString getTextBytes() {
            return this.instance.getTextBytes();
        }

        public String getType() {
            return this.instance.getType();
        }

        public ByteString getTypeBytes() {
            return this.instance.getTypeBytes();
        }
    }
}
