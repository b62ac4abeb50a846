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

public final class BaseUpper extends GeneratedMessageLite<BaseUpper, BaseUpper.Builder> implements BaseUpperOrBuilder {
    private int attribute_;
    private String face_ = "";
    private long mid_;
    private String name_ = "";

    private BaseUpper() {
    }

    private void clearAttribute() {
        this.attribute_ = 0;
    }

    private void clearFace() {
        this.face_ = getDefaultInstance().getFace();
    }

    private void clearMid() {
        this.mid_ = 0;
    }

    private void clearName() {
        this.name_ = getDefaultInstance().getName();
    }

    public static BaseUpper getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void setAttribute(int value) {
        this.attribute_ = value;
    }

    private void setFace(String value) {
        value.getClass();
        this.face_ = value;
    }

    private void setFaceBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.face_ = value.toStringUtf8();
    }

    private void setMid(long value) {
        this.mid_ = value;
    }

    private void setName(String value) {
        value.getClass();
        this.name_ = value;
    }

    private void setNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.name_ = value.toStringUtf8();
    }

    public static BaseUpper parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<BaseUpper> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static BaseUpper parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    static {
        BaseUpper baseUpper = new BaseUpper();
        DEFAULT_INSTANCE = baseUpper;
        GeneratedMessageLite.registerDefaultInstance(BaseUpper.class, baseUpper);
    }


    public static BaseUpper parseFrom(ByteBuffer byteBuffer,
                                      ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public int getAttribute() {
        return this.attribute_;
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(BaseUpper baseUpper) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(baseUpper);
    }

    public static BaseUpper parseDelimitedFrom(InputStream inputStream,
                                               ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BaseUpper parseFrom(ByteString byteString)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, byteString);
    }

    public static BaseUpper parseFrom(ByteString byteString,
                                      ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static BaseUpper parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static BaseUpper parseFrom(byte[] bArr,
                                      ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static BaseUpper parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static BaseUpper parseFrom(InputStream inputStream,
                                      ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static BaseUpper parseFrom(CodedInputStream codedInputStream)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static BaseUpper parseFrom(CodedInputStream codedInputStream,
                                      ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BaseUpper();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002Ȉ\u0003Ȉ\u0004\u0004", new Object[]{"mid_", "face_", "name_", "attribute_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<BaseUpper> parser = PARSER;
                if (parser == null) {
                    synchronized (BaseUpper.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<BaseUpper, Builder> implements BaseUpperOrBuilder {
        public Builder clearAttribute() {
            copyOnWrite();
            ((BaseUpper) this.instance).clearAttribute();
            return this;
        }

        public Builder clearFace() {
            copyOnWrite();
            ((BaseUpper) this.instance).clearFace();
            return this;
        }

        public Builder clearMid() {
            copyOnWrite();
            ((BaseUpper) this.instance).clearMid();
            return this;
        }

        public Builder clearName() {
            copyOnWrite();
            ((BaseUpper) this.instance).clearName();
            return this;
        }

        public int getAttribute() {
            return this.instance.getAttribute();
        }

        public String getFace() {
            return this.instance.getFace();
        }

        public ByteString getFaceBytes() {
            return this.instance.getFaceBytes();
        }

        public long getMid() {
            return this.instance.getMid();
        }

        public String getName() {
            return this.instance.getName();
        }

        public ByteString getNameBytes() {
            return this.instance.getNameBytes();
        }

        public Builder setAttribute(int value) {
            copyOnWrite();
            ((BaseUpper) this.instance).setAttribute(value);
            return this;
        }

        public Builder setFace(String value) {
            copyOnWrite();
            ((BaseUpper) this.instance).setFace(value);
            return this;
        }

        public Builder setFaceBytes(ByteString value) {
            copyOnWrite();
            ((BaseUpper) this.instance).setFaceBytes(value);
            return this;
        }

        public Builder setMid(long value) {
            copyOnWrite();
            ((BaseUpper) this.instance).setMid(value);
            return this;
        }

        public Builder setName(String value) {
            copyOnWrite();
            ((BaseUpper) this.instance).setName(value);
            return this;
        }

        public Builder setNameBytes(ByteString value) {
            copyOnWrite();
            ((BaseUpper) this.instance).setNameBytes(value);
            return this;
        }

        private Builder() {
            super(BaseUpper.DEFAULT_INSTANCE);
        }
    }

    public static final int ATTRIBUTE_FIELD_NUMBER = 4;
    public static final int FACE_FIELD_NUMBER = 2;
    public static final int MID_FIELD_NUMBER = 1;
    public static final int NAME_FIELD_NUMBER = 3;
    private static final BaseUpper DEFAULT_INSTANCE;
    private static volatile Parser<BaseUpper> PARSER;
}
