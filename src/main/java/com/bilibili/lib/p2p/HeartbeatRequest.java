package com.bilibili.lib.p2p;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class HeartbeatRequest extends GeneratedMessageLite<HeartbeatRequest, HeartbeatRequest.Builder> implements MessageLiteOrBuilder {
    private static final HeartbeatRequest DEFAULT_INSTANCE = new HeartbeatRequest();
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private static volatile Parser<HeartbeatRequest> PARSER = null;
    public static final int TRANS_ID_FIELD_NUMBER = 2;
    private String deviceId_ = "";
    private String transId_ = "";

    private HeartbeatRequest() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new HeartbeatRequest();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"deviceId_", "transId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HeartbeatRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (HeartbeatRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<HeartbeatRequest> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = defaultInstanceBasedParser;
                            parser = defaultInstanceBasedParser;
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

    public static final class Builder extends GeneratedMessageLite.Builder<HeartbeatRequest, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(HeartbeatRequest.DEFAULT_INSTANCE);
        }

        public Builder setTransId(String value) {
            copyOnWrite();
            ((HeartbeatRequest) this.instance).setTransId(value);
            return this;
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ((HeartbeatRequest) this.instance).setDeviceId(value);
            return this;
        }
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    public String getTransId() {
        return this.transId_;
    }

    public ByteString getTransIdBytes() {
        return ByteString.copyFromUtf8(this.transId_);
    }

    private void setTransId(String value) {
        value.getClass();
        this.transId_ = value;
    }

    private void clearTransId() {
        this.transId_ = getDefaultInstance().getTransId();
    }

    private void setTransIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.transId_ = value.toStringUtf8();
    }

    public static HeartbeatRequest parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static HeartbeatRequest parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static HeartbeatRequest parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static HeartbeatRequest parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static HeartbeatRequest parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static HeartbeatRequest parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static HeartbeatRequest parseFrom(InputStream inputStream) throws IOException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HeartbeatRequest parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HeartbeatRequest parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (HeartbeatRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static HeartbeatRequest parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (HeartbeatRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static HeartbeatRequest parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static HeartbeatRequest parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (HeartbeatRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(HeartbeatRequest heartbeatRequest) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(heartbeatRequest);
    }

    public static HeartbeatRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<HeartbeatRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(HeartbeatRequest.class, DEFAULT_INSTANCE);
    }
}
