package com.bilibili.lib.p2p;

import app.core.ProtoMessageOrBuilder;
import app.core.TransferErrorCode;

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

public final class DeviceRelease extends GeneratedMessageLite<DeviceRelease, DeviceRelease.DeviceReleaseBuilder> implements ProtoMessageOrBuilder {
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private static final DeviceRelease DEFAULT_INSTANCE = new DeviceRelease();
    private static volatile Parser<DeviceRelease> PARSER;
    public static final int RELEASE_TYPE_FIELD_NUMBER = 2;
    private String deviceId_ = "";
    private int releaseType_;

    static {
        GeneratedMessageLite.registerDefaultInstance(DeviceRelease.class, DEFAULT_INSTANCE);
    }

    private DeviceRelease() {
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void clearReleaseType() {
        this.releaseType_ = 0;
    }

    public static DeviceRelease getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceReleaseBuilder newBuilder() {
        return (DeviceReleaseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceReleaseBuilder newBuilder(DeviceRelease deviceRelease) {
        return (DeviceReleaseBuilder) DEFAULT_INSTANCE.createBuilder(deviceRelease);
    }

    public static DeviceRelease parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceRelease parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceRelease parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static DeviceRelease parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static DeviceRelease parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static DeviceRelease parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static DeviceRelease parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static DeviceRelease parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static DeviceRelease parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static DeviceRelease parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static DeviceRelease parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static DeviceRelease parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<DeviceRelease> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setDeviceId(String value) {
        value.getClass();
        this.deviceId_ = value;
    }

    private void setDeviceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    private void setReleaseType(TransferErrorCode transferErrorCode) {
        this.releaseType_ = transferErrorCode.getNumber();
    }

    private void setReleaseTypeValue(int value) {
        this.releaseType_ = value;
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    public TransferErrorCode getReleaseType() {
        TransferErrorCode forNumber = TransferErrorCode.forNumber(this.releaseType_);
        return forNumber == null ? TransferErrorCode.UNRECOGNIZED : forNumber;
    }

    public int getReleaseTypeValue() {
        return this.releaseType_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new DeviceRelease();
            case NEW_BUILDER:
                return new DeviceReleaseBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002\f", new Object[]{"deviceId_", "releaseType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DeviceRelease> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceRelease.class) {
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

    public static final class DeviceReleaseBuilder extends GeneratedMessageLite.Builder<DeviceRelease, DeviceReleaseBuilder> implements ProtoMessageOrBuilder {
        private DeviceReleaseBuilder() {
            super(DeviceRelease.DEFAULT_INSTANCE);
        }

        public DeviceReleaseBuilder setDeviceId(String str) {
            copyOnWrite();
            ((DeviceRelease) this.instance).setDeviceId(str);
            return this;
        }

        public DeviceReleaseBuilder setReleaseType(TransferErrorCode transferErrorCode) {
            copyOnWrite();
            ((DeviceRelease) this.instance).setReleaseType(transferErrorCode);
            return this;
        }
    }
}
