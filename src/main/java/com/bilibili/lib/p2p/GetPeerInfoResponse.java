package com.bilibili.lib.p2p;

import app.core.PeerInfoOrBuilder;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class GetPeerInfoResponse extends GeneratedMessageLite<GetPeerInfoResponse, GetPeerInfoResponse.Builder> implements MessageLiteOrBuilder {
    private static final GetPeerInfoResponse DEFAULT_INSTANCE = new GetPeerInfoResponse();
    public static final int PEERS_FIELD_NUMBER = 2;
    private static volatile Parser<GetPeerInfoResponse> PARSER = null;
    public static final int SESSION_ID_FIELD_NUMBER = 3;
    public static final int STATUS_FIELD_NUMBER = 1;
    private Internal.ProtobufList<PeerInfo> peers_ = emptyProtobufList();
    private int sessionId_;
    private Response status_;

    private GetPeerInfoResponse() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new GetPeerInfoResponse();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\t\u0002\u001b\u0003\u0004", new Object[]{"status_", "peers_", PeerInfo.class, "sessionId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<GetPeerInfoResponse> parser = PARSER;
                if (parser == null) {
                    synchronized (GetPeerInfoResponse.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<GetPeerInfoResponse> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class Builder extends GeneratedMessageLite.Builder<GetPeerInfoResponse, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(GetPeerInfoResponse.DEFAULT_INSTANCE);
        }
    }

    public List<PeerInfo> getPeersList() {
        return this.peers_;
    }

    public List<? extends PeerInfoOrBuilder> getPeersOrBuilderList() {
        return this.peers_;
    }

    public int getPeersCount() {
        return this.peers_.size();
    }

    public PeerInfo getPeers(int i) {
        return this.peers_.get(i);
    }

    public PeerInfoOrBuilder getPeersOrBuilder(int i) {
        return this.peers_.get(i);
    }

    private void ensurePeersIsMutable() {
        Internal.ProtobufList<PeerInfo> protobufList = this.peers_;
        if (!protobufList.isModifiable()) {
            this.peers_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    private void setPeers(int i, PeerInfo peerInfo) {
        peerInfo.getClass();
        ensurePeersIsMutable();
        this.peers_.set(i, peerInfo);
    }

    private void addPeers(PeerInfo peerInfo) {
        peerInfo.getClass();
        ensurePeersIsMutable();
        this.peers_.add(peerInfo);
    }

    private void addPeers(int i, PeerInfo peerInfo) {
        peerInfo.getClass();
        ensurePeersIsMutable();
        this.peers_.add(i, peerInfo);
    }

    private void addAllPeers(Iterable<? extends PeerInfo> iterable) {
        ensurePeersIsMutable();
        AbstractMessageLite.addAll(iterable, this.peers_);
    }

    private void removePeers(int i) {
        ensurePeersIsMutable();
        this.peers_.remove(i);
    }

    public int getSessionId() {
        return this.sessionId_;
    }

    private void setSessionId(int i) {
        this.sessionId_ = i;
    }

    public boolean hasStatus() {
        return this.status_ != null;
    }

    public Response getStatus() {
        Response response = this.status_;
        return response == null ? Response.getDefaultInstance() : response;
    }

    private void setStatus(Response response) {
        response.getClass();
        this.status_ = response;
    }

    private void mergeStatus(Response response) {
        response.getClass();
        Response response2 = this.status_;
        if (response2 == null || response2 == Response.getDefaultInstance()) {
            this.status_ = response;
        } else {
            this.status_ = Response.newBuilder(this.status_).mergeFrom(response).buildPartial();
        }
    }

    private void clearStatus() {
        this.status_ = null;
    }

    private void clearPeers() {
        this.peers_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearSessionId() {
        this.sessionId_ = 0;
    }

    public static GetPeerInfoResponse parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static GetPeerInfoResponse parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static GetPeerInfoResponse parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static GetPeerInfoResponse parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static GetPeerInfoResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static GetPeerInfoResponse parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static GetPeerInfoResponse parseFrom(InputStream inputStream) throws IOException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetPeerInfoResponse parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetPeerInfoResponse parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static GetPeerInfoResponse parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static GetPeerInfoResponse parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static GetPeerInfoResponse parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (GetPeerInfoResponse) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(GetPeerInfoResponse getPeerInfoResponse) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(getPeerInfoResponse);
    }

    public static GetPeerInfoResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<GetPeerInfoResponse> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(GetPeerInfoResponse.class, DEFAULT_INSTANCE);
    }
}
