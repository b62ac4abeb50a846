package com.bilibili.lib.p2p;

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

public final class ReleasePeerInfoResponse extends GeneratedMessageLite<ReleasePeerInfoResponse, ReleasePeerInfoResponse.ResponseBuilder> implements MessageLiteOrBuilder {
    private static final ReleasePeerInfoResponse DEFAULT_INSTANCE;
    private static volatile Parser<ReleasePeerInfoResponse> PARSER = null;
    public static final int STATUS_FIELD_NUMBER = 1;
    private Response status_;

    private ReleasePeerInfoResponse() {
    }

    public static final class ResponseBuilder extends GeneratedMessageLite.Builder<ReleasePeerInfoResponse, ResponseBuilder> implements MessageLiteOrBuilder {
        private ResponseBuilder() {
            super(ReleasePeerInfoResponse.DEFAULT_INSTANCE);
        }
    }

    public static ReleasePeerInfoResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReleasePeerInfoResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReleasePeerInfoResponse parseDelimitedFrom(InputStream input) throws IOException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public Response getStatus() {
        if (this.status_ == null) {
            return Response.getDefaultInstance();
        }
        return this.status_;
    }

    public boolean hasStatus() {
        return this.status_ != null;
    }

    private void setStatus(Response value) {
        if (value != null) {
            this.status_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeStatus(Response value) {
        if (value != null) {
            Response response = this.status_;
            if (response != null && response != Response.getDefaultInstance()) {
                this.status_ = Response.newBuilder(this.status_).mergeFrom(value).buildPartial();
                return;
            }
            this.status_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearStatus() {
        this.status_ = null;
    }

    public static ReleasePeerInfoResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReleasePeerInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReleasePeerInfoResponse parseFrom(InputStream input) throws IOException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReleasePeerInfoResponse parseFrom(CodedInputStream input) throws IOException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReleasePeerInfoResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReleasePeerInfoResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReleasePeerInfoResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReleasePeerInfoResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReleasePeerInfoResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReleasePeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseBuilder newBuilder() {
        return (ResponseBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ResponseBuilder newBuilder(ReleasePeerInfoResponse prototype) {
        return (ResponseBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReleasePeerInfoResponse();
            case NEW_BUILDER:
                return new ResponseBuilder();
            case BUILD_MESSAGE_INFO: {
                // Field names in declaration order, followed by the encoded schema
                Object[] objects = {"status_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0001\0\0\u0001\u0001\u0001\0\0\0\u0001\t", objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ReleasePeerInfoResponse.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ReleasePeerInfoResponse defaultInstance = new ReleasePeerInfoResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReleasePeerInfoResponse.class, defaultInstance);
    }

    public static ReleasePeerInfoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReleasePeerInfoResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
