package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class DynUpdOffsetReq extends GeneratedMessageLite<DynUpdOffsetReq, DynUpdOffsetReq.Builder> implements DynUpdOffsetReqOrBuilder {
    public static final int HOST_UID_FIELD_NUMBER = 1;
    public static final int READ_OFFSET_FIELD_NUMBER = 2;
    private static final DynUpdOffsetReq DEFAULT_INSTANCE;
    private static volatile Parser<DynUpdOffsetReq> PARSER;
    private long hostUid_;
    private String readOffset_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<DynUpdOffsetReq, Builder> implements DynUpdOffsetReqOrBuilder {
        public Builder clearHostUid() {
            copyOnWrite();
            ((DynUpdOffsetReq) this.instance).clearHostUid();
            return this;
        }

        public Builder clearReadOffset() {
            copyOnWrite();
            ((DynUpdOffsetReq) this.instance).clearReadOffset();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.DynUpdOffsetReqOrBuilder
        public long getHostUid() {
            return this.instance.getHostUid();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.DynUpdOffsetReqOrBuilder
        public String getReadOffset() {
            return this.instance.getReadOffset();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.DynUpdOffsetReqOrBuilder
        public ByteString getReadOffsetBytes() {
            return this.instance.getReadOffsetBytes();
        }

        public Builder setHostUid(long value) {
            copyOnWrite();
            ((DynUpdOffsetReq) this.instance).setHostUid(value);
            return this;
        }

        public Builder setReadOffset(String value) {
            copyOnWrite();
            ((DynUpdOffsetReq) this.instance).setReadOffset(value);
            return this;
        }

        public Builder setReadOffsetBytes(ByteString value) {
            copyOnWrite();
            ((DynUpdOffsetReq) this.instance).setReadOffsetBytes(value);
            return this;
        }

        private Builder() {
            super(DynUpdOffsetReq.DEFAULT_INSTANCE);
        }
    }

    static {
        DynUpdOffsetReq dynUpdOffsetReq = new DynUpdOffsetReq();
        DEFAULT_INSTANCE = dynUpdOffsetReq;
        GeneratedMessageLite.registerDefaultInstance(DynUpdOffsetReq.class, dynUpdOffsetReq);
    }

    private DynUpdOffsetReq() {
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DynUpdOffsetReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DynUpdOffsetReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setReadOffset(String value) {
        Objects.requireNonNull(value);
        this.readOffset_ = value;
    }

    private void setReadOffsetBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.readOffset_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DynUpdOffsetReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0002\u0002Ȉ", new Object[]{"hostUid_", "readOffset_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DynUpdOffsetReq> parser = PARSER;
                if (parser == null) {
                    synchronized (DynUpdOffsetReq.class) {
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

    public static Builder newBuilder(DynUpdOffsetReq dynUpdOffsetReq) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(dynUpdOffsetReq);
    }

    public static DynUpdOffsetReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DynUpdOffsetReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DynUpdOffsetReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DynUpdOffsetReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DynUpdOffsetReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DynUpdOffsetReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static DynUpdOffsetReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DynUpdOffsetReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DynUpdOffsetReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DynUpdOffsetReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private void clearHostUid() {
        this.hostUid_ = 0L;
    }

    private void clearReadOffset() {
        this.readOffset_ = getDefaultInstance().getReadOffset();
    }

    public static DynUpdOffsetReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DynUpdOffsetReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setHostUid(long value) {
        this.hostUid_ = value;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.DynUpdOffsetReqOrBuilder
    public long getHostUid() {
        return this.hostUid_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.DynUpdOffsetReqOrBuilder
    public String getReadOffset() {
        return this.readOffset_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.DynUpdOffsetReqOrBuilder
    public ByteString getReadOffsetBytes() {
        return ByteString.copyFromUtf8(this.readOffset_);
    }
}
