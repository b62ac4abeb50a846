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

/**
 * Protobuf type {@code LoginResponse}
 */
public  final class LoginResponse extends
        GeneratedMessageLite<LoginResponse, LoginResponse.Builder>
        implements MessageLiteOrBuilder {
    private LoginResponse() {
        transId_ = "";
    }
    public static final int STATUS_FIELD_NUMBER = 1;
    private com.bilibili.lib.p2p.Response status_;
    /**
     * <pre>
     * response status
     * </pre>
     *
     * <code>.Response status = 1;</code>
     */
    public com.bilibili.lib.p2p.Response getStatus() {
        return status_ == null ? com.bilibili.lib.p2p.Response.getDefaultInstance() : status_;
    }
    /**
     * <pre>
     * response status
     * </pre>
     *
     * <code>.Response status = 1;</code>
     */
    public boolean hasStatus() {
        return status_ != null;
    }
    /**
     * <pre>
     * response status
     * </pre>
     *
     * <code>.Response status = 1;</code>
     */
    private void setStatus(com.bilibili.lib.p2p.Response value) {
        value.getClass();
        status_ = value;

    }
    /**
     * <pre>
     * response status
     * </pre>
     *
     * <code>.Response status = 1;</code>
     */
    @SuppressWarnings("unused")
    private void clearStatus() {  status_ = null;

    }
    /**
     * <pre>
     * response status
     * </pre>
     *
     * <code>.Response status = 1;</code>
     */
    @SuppressWarnings("unused")
    private void mergeStatus(com.bilibili.lib.p2p.Response value) {
        value.getClass();
        if (status_ != null &&
                status_ != com.bilibili.lib.p2p.Response.getDefaultInstance()) {
            status_ =
                    com.bilibili.lib.p2p.Response.newBuilder(status_).mergeFrom(value).buildPartial();
        } else {
            status_ = value;
        }

    }

    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    /**
     * <pre>
     * version
     * </pre>
     */
    public int getVersion() {
        return version_;
    }
    /**
     * <pre>
     * version
     * </pre>
     */
    private void setVersion(int value) {
        
        version_ = value;
    }
    /**
     * <pre>
     * version
     * </pre>
     */
    @SuppressWarnings("unused")
    private void clearVersion() {
        
        version_ = 0;
    }

    public static final int TRANS_ID_FIELD_NUMBER = 3;
    private String transId_;
    /**
     * <pre>
     * transaction identity
     * </pre>
     *
     * <code>string trans_id = 3;</code>
     */
    public String getTransId() {
        return transId_;
    }
    /**
     * <pre>
     * transaction identity
     * </pre>
     *
     * <code>string trans_id = 3;</code>
     */
    public ByteString
    getTransIdBytes() {
        return ByteString.copyFromUtf8(transId_);
    }
    /**
     * <pre>
     * transaction identity
     * </pre>
     *
     * <code>string trans_id = 3;</code>
     */
    private void setTransId(
            String value) {
        value.getClass();

        transId_ = value;
    }
    /**
     * <pre>
     * transaction identity
     * </pre>
     *
     * <code>string trans_id = 3;</code>
     */
    @SuppressWarnings("unused")
    private void clearTransId() {

        transId_ = getDefaultInstance().getTransId();
    }
    /**
     * <pre>
     * transaction identity
     * </pre>
     *
     * <code>string trans_id = 3;</code>
     */
    private void setTransIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        transId_ = value.toStringUtf8();

    }

    public static LoginResponse parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LoginResponse parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LoginResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LoginResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginResponse parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginResponse parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LoginResponse prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * Protobuf type {@code LoginResponse}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LoginResponse, Builder>
            implements MessageLiteOrBuilder {
        // Construct using com.bilibili.lib.p2p.LoginResponse.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LoginResponse();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // field names and encoded layout read by the lite runtime
                Object[] objects = new Object[] {
                        "status_",
                        "version_",
                        "transId_",
                };
                String info =
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u0004\u0003\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {    synchronized (LoginResponse.class) {
                    if (PARSER == null) {
                        PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    }
                }
                }
                return PARSER;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final LoginResponse DEFAULT_INSTANCE;
    static {
        LoginResponse defaultInstance = new LoginResponse();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LoginResponse.class, defaultInstance);
    }

    public static LoginResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LoginResponse> PARSER;

    public static Parser<LoginResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
