package com.bilibili.lib.p2p;

import app.core.PlayKind;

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
 * Protobuf type {@code LoginRequest}
 */
public  final class LoginRequest extends
        GeneratedMessageLite<LoginRequest, LoginRequest.Builder>
        implements MessageLiteOrBuilder {
    private LoginRequest() {
    }
    public static final int PEER_FIELD_NUMBER = 1;
    private com.bilibili.lib.p2p.PeerInfo peer_;
    /**
     * <pre>
     * peer info
     * </pre>
     *
     * <code>.PeerInfo peer = 1;</code>
     */
    public com.bilibili.lib.p2p.PeerInfo getPeer() {
        return peer_ == null ? com.bilibili.lib.p2p.PeerInfo.getDefaultInstance() : peer_;
    }
    /**
     * <pre>
     * peer info
     * </pre>
     *
     * <code>.PeerInfo peer = 1;</code>
     */
    public boolean hasPeer() {
        return peer_ != null;
    }
    /**
     * <pre>
     * peer info
     * </pre>
     *
     * <code>.PeerInfo peer = 1;</code>
     */
    private void setPeer(com.bilibili.lib.p2p.PeerInfo value) {
        value.getClass();
        peer_ = value;

    }
    /**
     * <pre>
     * peer info
     * </pre>
     *
     * <code>.PeerInfo peer = 1;</code>
     */
    @SuppressWarnings("unused")
    private void clearPeer() {  peer_ = null;

    }
    /**
     * <pre>
     * peer info
     * </pre>
     *
     * <code>.PeerInfo peer = 1;</code>
     */
    @SuppressWarnings("unused")
    private void mergePeer(com.bilibili.lib.p2p.PeerInfo value) {
        value.getClass();
        if (peer_ != null &&
                peer_ != com.bilibili.lib.p2p.PeerInfo.getDefaultInstance()) {
            peer_ =
                    com.bilibili.lib.p2p.PeerInfo.newBuilder(peer_).mergeFrom(value).buildPartial();
        } else {
            peer_ = value;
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

    public static final int PLAY_KIND_FIELD_NUMBER = 3;
    private int playKind_;
    /**
     * <pre>
     * play kind
     * </pre>
     */
    public int getPlayKindValue() {
        return playKind_;
    }
    /**
     * <pre>
     * play kind
     * </pre>
     */
    public PlayKind getPlayKind() {
        PlayKind result = PlayKind.forNumber(playKind_);
        return result == null ? PlayKind.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * play kind
     * </pre>
     */
    private void setPlayKindValue(int value) {
        playKind_ = value;
    }
    /**
     * <pre>
     * play kind
     * </pre>
     */
    private void setPlayKind(PlayKind value) {
        playKind_ = value.getNumber();
        
    }
    /**
     * <pre>
     * play kind
     * </pre>
     */
    @SuppressWarnings("unused")
    private void clearPlayKind() {
        
        playKind_ = 0;
    }

    public static LoginRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LoginRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LoginRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static LoginRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LoginRequest parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginRequest parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LoginRequest parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static LoginRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LoginRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }
    /**
     * Protobuf type {@code LoginRequest}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LoginRequest, Builder>
            implements MessageLiteOrBuilder {
        // Construct using com.bilibili.lib.p2p.LoginRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * peer info
         * </pre>
         *
         * <code>.PeerInfo peer = 1;</code>
         */
        public Builder setPeer(PeerInfo value) {
            copyOnWrite();
            instance.setPeer(value);
            return this;
        }

        /**
         * <pre>
         * version
         * </pre>
         */
        public Builder setVersion(int value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }

        /**
         * <pre>
         * play kind
         * </pre>
         */
        public Builder setPlayKind(PlayKind value) {
            copyOnWrite();
            instance.setPlayKind(value);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LoginRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // field names and encoded layout read by the lite runtime
                Object[] objects = new Object[] {
                        "peer_",
                        "version_",
                        "playKind_",
                };
                String info =
                        "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\t\u0002\u0004\u0003\f";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                if (PARSER == null) {    synchronized (LoginRequest.class) {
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


    private static final LoginRequest DEFAULT_INSTANCE;
    static {
        LoginRequest defaultInstance = new LoginRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LoginRequest.class, defaultInstance);
    }

    public static LoginRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<LoginRequest> PARSER;

    public static Parser<LoginRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
