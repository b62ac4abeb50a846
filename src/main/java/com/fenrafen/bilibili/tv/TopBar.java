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

public final class TopBar extends GeneratedMessageLite<TopBar, TopBar.Builder> implements TopBarOrBuilder {
    private static final TopBar DEFAULT_INSTANCE = new TopBar();
    public static final int FOCUS_PIC_FIELD_NUMBER = 2;
    public static final int ICON_TYPE_FIELD_NUMBER = 5;
    public static final int INTERNAL_LINK_ID_FIELD_NUMBER = 4;
    private static volatile Parser<TopBar> PARSER = null;
    public static final int PIC_FIELD_NUMBER = 1;
    public static final int SCHEMA_FIELD_NUMBER = 3;
    private int iconType_;
    private String pic_ = "";
    private String focusPic_ = "";
    private String schema_ = "";
    private String internalLinkId_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(TopBar.class, DEFAULT_INSTANCE);
    }

    private TopBar() {
    }

    @Override
    public String getPic() {
        return this.pic_;
    }

    @Override
    public ByteString getPicBytes() {
        return ByteString.copyFromUtf8(this.pic_);
    }

    private void setPic(String value) {
        value.getClass();
        this.pic_ = value;
    }

    private void clearPic() {
        this.pic_ = getDefaultInstance().getPic();
    }

    private void setPicBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.pic_ = value.toStringUtf8();
    }

    @Override
    public String getFocusPic() {
        return this.focusPic_;
    }

    @Override
    public ByteString getFocusPicBytes() {
        return ByteString.copyFromUtf8(this.focusPic_);
    }

    private void setFocusPic(String value) {
        value.getClass();
        this.focusPic_ = value;
    }

    private void clearFocusPic() {
        this.focusPic_ = getDefaultInstance().getFocusPic();
    }

    private void setFocusPicBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.focusPic_ = value.toStringUtf8();
    }

    @Override
    public String getSchema() {
        return this.schema_;
    }

    @Override
    public ByteString getSchemaBytes() {
        return ByteString.copyFromUtf8(this.schema_);
    }

    private void setSchema(String value) {
        value.getClass();
        this.schema_ = value;
    }

    private void clearSchema() {
        this.schema_ = getDefaultInstance().getSchema();
    }

    private void setSchemaBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.schema_ = value.toStringUtf8();
    }

    @Override
    public String getInternalLinkId() {
        return this.internalLinkId_;
    }

    @Override
    public ByteString getInternalLinkIdBytes() {
        return ByteString.copyFromUtf8(this.internalLinkId_);
    }

    private void setInternalLinkId(String value) {
        value.getClass();
        this.internalLinkId_ = value;
    }

    private void clearInternalLinkId() {
        this.internalLinkId_ = getDefaultInstance().getInternalLinkId();
    }

    private void setInternalLinkIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.internalLinkId_ = value.toStringUtf8();
    }

    @Override
    public int getIconType() {
        return this.iconType_;
    }

    private void setIconType(int value) {
        this.iconType_ = value;
    }

    private void clearIconType() {
        this.iconType_ = 0;
    }

    public static TopBar parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TopBar parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static TopBar parseFrom(ByteString byteString2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString2);
    }

    public static TopBar parseFrom(ByteString byteString2, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString2, extensionRegistryLite);
    }

    public static TopBar parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static TopBar parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static TopBar parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TopBar parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TopBar parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TopBar parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TopBar parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static TopBar parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(TopBar topBar) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(topBar);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TopBar, Builder> implements TopBarOrBuilder {
        @Override
        public String getPic() {
            return ((TopBar) this.instance).getPic();
        }

        @Override
        public ByteString getPicBytes() {
            return ((TopBar) this.instance).getPicBytes();
        }

        public Builder setPic(String value) {
            copyOnWrite();
            ((TopBar) this.instance).setPic(value);
            return this;
        }

        public Builder clearPic() {
            copyOnWrite();
            ((TopBar) this.instance).clearPic();
            return this;
        }

        public Builder setPicBytes(ByteString value) {
            copyOnWrite();
            ((TopBar) this.instance).setPicBytes(value);
            return this;
        }

        @Override
        public String getFocusPic() {
            return ((TopBar) this.instance).getFocusPic();
        }

        @Override
        public ByteString getFocusPicBytes() {
            return ((TopBar) this.instance).getFocusPicBytes();
        }

        public Builder setFocusPic(String value) {
            copyOnWrite();
            ((TopBar) this.instance).setFocusPic(value);
            return this;
        }

        public Builder clearFocusPic() {
            copyOnWrite();
            ((TopBar) this.instance).clearFocusPic();
            return this;
        }

        public Builder setFocusPicBytes(ByteString value) {
            copyOnWrite();
            ((TopBar) this.instance).setFocusPicBytes(value);
            return this;
        }

        @Override
        public String getSchema() {
            return ((TopBar) this.instance).getSchema();
        }

        @Override
        public ByteString getSchemaBytes() {
            return ((TopBar) this.instance).getSchemaBytes();
        }

        public Builder setSchema(String value) {
            copyOnWrite();
            ((TopBar) this.instance).setSchema(value);
            return this;
        }

        public Builder clearSchema() {
            copyOnWrite();
            ((TopBar) this.instance).clearSchema();
            return this;
        }

        public Builder setSchemaBytes(ByteString value) {
            copyOnWrite();
            ((TopBar) this.instance).setSchemaBytes(value);
            return this;
        }

        @Override
        public String getInternalLinkId() {
            return ((TopBar) this.instance).getInternalLinkId();
        }

        @Override
        public ByteString getInternalLinkIdBytes() {
            return ((TopBar) this.instance).getInternalLinkIdBytes();
        }

        public Builder setInternalLinkId(String value) {
            copyOnWrite();
            ((TopBar) this.instance).setInternalLinkId(value);
            return this;
        }

        public Builder clearInternalLinkId() {
            copyOnWrite();
            ((TopBar) this.instance).clearInternalLinkId();
            return this;
        }

        public Builder setInternalLinkIdBytes(ByteString value) {
            copyOnWrite();
            ((TopBar) this.instance).setInternalLinkIdBytes(value);
            return this;
        }

        @Override
        public int getIconType() {
            return ((TopBar) this.instance).getIconType();
        }

        public Builder setIconType(int value) {
            copyOnWrite();
            ((TopBar) this.instance).setIconType(value);
            return this;
        }

        public Builder clearIconType() {
            copyOnWrite();
            ((TopBar) this.instance).clearIconType();
            return this;
        }

        private Builder() {
            super(TopBar.DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TopBar();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004Ȉ\u0005\u0004", new Object[]{"pic_", "focusPic_", "schema_", "internalLinkId_", "iconType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TopBar> parser = PARSER;
                if (parser == null) {
                    synchronized (TopBar.class) {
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

    public static TopBar getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<TopBar> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
