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

public final class SVideoModuleAuthor extends GeneratedMessageLite<SVideoModuleAuthor, SVideoModuleAuthor.Builder> implements SVideoModuleAuthorOrBuilder {
    public static final int FACE_FIELD_NUMBER = 3;
    private static final SVideoModuleAuthor DEFAULT_INSTANCE;
    public static final int IS_ATTENTION_FIELD_NUMBER = 5;
    public static final int MID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<SVideoModuleAuthor> PARSER = null;
    public static final int PUB_DESC_FIELD_NUMBER = 4;
    public static final int URI_FIELD_NUMBER = 6;
    private String face_ = "";
    private int isAttention_;
    private long mid_;
    private String name_ = "";
    private String pubDesc_ = "";
    private String uri_ = "";

    private void clearFace() {
        this.face_ = getDefaultInstance().getFace();
    }

    private void setFace(String value) {
        value.getClass();
        this.face_ = value;
    }

    private void setFaceBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.face_ = value.toStringUtf8();
    }

    private void clearIsAttention() {
        this.isAttention_ = 0;
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearPubDesc() {
        this.pubDesc_ = getDefaultInstance().getPubDesc();
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    public static SVideoModuleAuthor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SVideoModuleAuthor sVideoModuleAuthor) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(sVideoModuleAuthor);
    }

    public static SVideoModuleAuthor parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (SVideoModuleAuthor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SVideoModuleAuthor parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SVideoModuleAuthor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SVideoModuleAuthor parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<SVideoModuleAuthor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setIsAttention(int value) {
        this.isAttention_ = value;
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setPubDesc(String value) {
        value.getClass();
        this.pubDesc_ = value;
    }

    private void setPubDescBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.pubDesc_ = value.toStringUtf8();
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void setUriBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    public String getFace() {
        return this.face_;
    }

    public ByteString getFaceBytes() {
        return ByteString.copyFromUtf8(this.face_);
    }

    public int getIsAttention() {
        return this.isAttention_;
    }

    public long getMid() {
        return this.mid_;
    }

    public String getName() {
        return this.name_;
    }

    public ByteString getNameBytes() {
        return ByteString.copyFromUtf8(this.name_);
    }

    public String getPubDesc() {
        return this.pubDesc_;
    }

    public ByteString getPubDescBytes() {
        return ByteString.copyFromUtf8(this.pubDesc_);
    }

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    static {
        SVideoModuleAuthor sVideoModuleAuthor = new SVideoModuleAuthor();
        DEFAULT_INSTANCE = sVideoModuleAuthor;
        GeneratedMessageLite.registerDefaultInstance(SVideoModuleAuthor.class, sVideoModuleAuthor);
    }

    private SVideoModuleAuthor() {
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new SVideoModuleAuthor();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004\u0006\u0208", new Object[]{"mid_", "name_", "face_", "pubDesc_", "isAttention_", "uri_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SVideoModuleAuthor> parser = PARSER;
                if (parser == null) {
                    synchronized (SVideoModuleAuthor.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<SVideoModuleAuthor, Builder> implements SVideoModuleAuthorOrBuilder {
        public String getFace() {
            return ((SVideoModuleAuthor) this.instance).getFace();
        }

        public ByteString getFaceBytes() {
            return ((SVideoModuleAuthor) this.instance).getFaceBytes();
        }

        public int getIsAttention() {
            return ((SVideoModuleAuthor) this.instance).getIsAttention();
        }

        public long getMid() {
            return ((SVideoModuleAuthor) this.instance).getMid();
        }

        public String getName() {
            return ((SVideoModuleAuthor) this.instance).getName();
        }

        public ByteString getNameBytes() {
            return ((SVideoModuleAuthor) this.instance).getNameBytes();
        }

        public String getPubDesc() {
            return ((SVideoModuleAuthor) this.instance).getPubDesc();
        }

        public ByteString getPubDescBytes() {
            return ((SVideoModuleAuthor) this.instance).getPubDescBytes();
        }

        public String getUri() {
            return ((SVideoModuleAuthor) this.instance).getUri();
        }

        public ByteString getUriBytes() {
            return ((SVideoModuleAuthor) this.instance).getUriBytes();
        }

        private Builder() {
            super(SVideoModuleAuthor.DEFAULT_INSTANCE);
        }

        public Builder clearFace() {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).clearFace();
            return this;
        }

        public Builder clearIsAttention() {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).clearIsAttention();
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).clearMid();
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).clearName();
            return this;
        }

        public Builder clearPubDesc() {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).clearPubDesc();
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).clearUri();
            return this;
        }

        public Builder setFace(String value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setFace(value);
            return this;
        }

        public Builder setFaceBytes(ByteString value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setFaceBytes(value);
            return this;
        }

        public Builder setIsAttention(int value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setIsAttention(value);
            return this;
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setMid(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setNameBytes(value);
            return this;
        }

        public Builder setPubDesc(String value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setPubDesc(value);
            return this;
        }

        public Builder setPubDescBytes(ByteString value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setPubDescBytes(value);
            return this;
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setUri(value);
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((SVideoModuleAuthor) this.instance).setUriBytes(value);
            return this;
        }
    }

    public static SVideoModuleAuthor parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static SVideoModuleAuthor parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static SVideoModuleAuthor parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static SVideoModuleAuthor parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static SVideoModuleAuthor parseFrom(InputStream inputStream) throws IOException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static SVideoModuleAuthor parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static SVideoModuleAuthor parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static SVideoModuleAuthor parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static SVideoModuleAuthor parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (SVideoModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }
}
