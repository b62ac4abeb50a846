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

public final class DynOurCityModuleAuthor extends GeneratedMessageLite<DynOurCityModuleAuthor, DynOurCityModuleAuthor.Builder> implements DynOurCityModuleAuthorOrBuilder {
    public static final int FACE_FIELD_NUMBER = 3;
    public static final int MID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 2;
    private static volatile Parser<DynOurCityModuleAuthor> PARSER = null;
    public static final int URI_FIELD_NUMBER = 4;
    private static final DynOurCityModuleAuthor DEFAULT_INSTANCE = new DynOurCityModuleAuthor();
    private long mid_;
    private String name_ = "";
    private String face_ = "";
    private String uri_ = "";

    private void clearFace() {
        this.face_ = getDefaultInstance().getFace();
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    private void clearUri() {
        this.uri_ = getDefaultInstance().getUri();
    }

    public static DynOurCityModuleAuthor getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DynOurCityModuleAuthor parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (DynOurCityModuleAuthor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DynOurCityModuleAuthor parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setFace(String value) {
        value.getClass();
        this.face_ = value;
    }

    private void setFaceBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.face_ = value.toStringUtf8();
    }

    private void setMid(long mid) {
        this.mid_ = mid;
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    private void setUri(String value) {
        value.getClass();
        this.uri_ = value;
    }

    private void setUriBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.uri_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DynOurCityModuleAuthor();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0002\u0002\u0208\u0003\u0208\u0004\u0208", new Object[]{"mid_", "name_", "face_", "uri_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (DynOurCityModuleAuthor.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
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

    public String getFace() {
        return this.face_;
    }

    public ByteString getFaceBytes() {
        return ByteString.copyFromUtf8(this.face_);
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

    public String getUri() {
        return this.uri_;
    }

    public ByteString getUriBytes() {
        return ByteString.copyFromUtf8(this.uri_);
    }

    public static Builder newBuilder(DynOurCityModuleAuthor dynOurCityModuleAuthor) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dynOurCityModuleAuthor);
    }

    public static DynOurCityModuleAuthor parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DynOurCityModuleAuthor) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DynOurCityModuleAuthor parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DynOurCityModuleAuthor parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DynOurCityModuleAuthor parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DynOurCityModuleAuthor parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DynOurCityModuleAuthor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
    }

    public static DynOurCityModuleAuthor parseFrom(InputStream inputStream) throws IOException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DynOurCityModuleAuthor parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DynOurCityModuleAuthor parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DynOurCityModuleAuthor parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (DynOurCityModuleAuthor) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<DynOurCityModuleAuthor> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<DynOurCityModuleAuthor, Builder> implements DynOurCityModuleAuthorOrBuilder {
        public Builder clearFace() {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).clearFace();
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).clearMid();
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).clearName();
            return this;
        }

        public Builder clearUri() {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).clearUri();
            return this;
        }

        public String getFace() {
            return ((DynOurCityModuleAuthor) this.instance).getFace();
        }

        public ByteString getFaceBytes() {
            return ((DynOurCityModuleAuthor) this.instance).getFaceBytes();
        }

        public long getMid() {
            return ((DynOurCityModuleAuthor) this.instance).getMid();
        }

        public String getName() {
            return ((DynOurCityModuleAuthor) this.instance).getName();
        }

        public ByteString getNameBytes() {
            return ((DynOurCityModuleAuthor) this.instance).getNameBytes();
        }

        public String getUri() {
            return ((DynOurCityModuleAuthor) this.instance).getUri();
        }

        public ByteString getUriBytes() {
            return ((DynOurCityModuleAuthor) this.instance).getUriBytes();
        }

        public Builder setFace(String value) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setFace(value);
            return this;
        }

        public Builder setFaceBytes(ByteString value) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setFaceBytes(value);
            return this;
        }

        public Builder setMid(long mid) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setMid(mid);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setNameBytes(value);
            return this;
        }

        public Builder setUri(String value) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setUri(value);
            return this;
        }

        public Builder setUriBytes(ByteString value) {
            copyOnWrite();
            ((DynOurCityModuleAuthor) this.instance).setUriBytes(value);
            return this;
        }

        private Builder() {
            super(DynOurCityModuleAuthor.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(DynOurCityModuleAuthor.class, DEFAULT_INSTANCE);
    }

    private DynOurCityModuleAuthor() {
    }
}
