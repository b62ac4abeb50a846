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

public final class ControlCommandRequestResponse extends GeneratedMessageLite<ControlCommandRequestResponse, ControlCommandRequestResponse.ControlCommandRequestResponseBuilder> implements MessageLiteOrBuilder {
    public static final int COMMAND_FIELD_NUMBER = 1;
    private static final ControlCommandRequestResponse DEFAULT_INSTANCE = new ControlCommandRequestResponse();
    public static final int PARAM_FIELD_NUMBER = 2;
    private static volatile Parser<ControlCommandRequestResponse> PARSER;
    private String command_ = "";
    private String param_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ControlCommandRequestResponse.class, DEFAULT_INSTANCE);
    }

    private ControlCommandRequestResponse() {
    }

    private void clearCommand() {
        this.command_ = getDefaultInstance().getCommand();
    }

    private void clearParam() {
        this.param_ = getDefaultInstance().getParam();
    }

    public static ControlCommandRequestResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ControlCommandRequestResponseBuilder newBuilder() {
        return (ControlCommandRequestResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ControlCommandRequestResponseBuilder newBuilder(ControlCommandRequestResponse controlCommandRequestResponse) {
        return (ControlCommandRequestResponseBuilder) DEFAULT_INSTANCE.createBuilder(controlCommandRequestResponse);
    }

    public static ControlCommandRequestResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ControlCommandRequestResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ControlCommandRequestResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ControlCommandRequestResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ControlCommandRequestResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ControlCommandRequestResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ControlCommandRequestResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ControlCommandRequestResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ControlCommandRequestResponse parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ControlCommandRequestResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ControlCommandRequestResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ControlCommandRequestResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<ControlCommandRequestResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setCommand(String value) {
        value.getClass();
        this.command_ = value;
    }

    private void setCommandBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.command_ = value.toStringUtf8();
    }

    private void setParam(String value) {
        value.getClass();
        this.param_ = value;
    }

    private void setParamBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.param_ = value.toStringUtf8();
    }

    public String getCommand() {
        return this.command_;
    }

    public ByteString getCommandBytes() {
        return ByteString.copyFromUtf8(this.command_);
    }

    public String getParam() {
        return this.param_;
    }

    public ByteString getParamBytes() {
        return ByteString.copyFromUtf8(this.param_);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ControlCommandRequestResponse();
            case NEW_BUILDER:
                return new ControlCommandRequestResponseBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ", new Object[]{"command_", "param_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ControlCommandRequestResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (ControlCommandRequestResponse.class) {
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

    public static final class ControlCommandRequestResponseBuilder extends GeneratedMessageLite.Builder<ControlCommandRequestResponse, ControlCommandRequestResponseBuilder> implements MessageLiteOrBuilder {
        private ControlCommandRequestResponseBuilder() {
            super(ControlCommandRequestResponse.DEFAULT_INSTANCE);
        }
    }
}
