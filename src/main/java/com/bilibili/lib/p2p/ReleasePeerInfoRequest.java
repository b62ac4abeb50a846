package com.bilibili.lib.p2p;

import app.core.ProtoMessageOrBuilder;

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

public final class ReleasePeerInfoRequest extends GeneratedMessageLite<ReleasePeerInfoRequest, ReleasePeerInfoRequest.RequestBuilder> implements MessageLiteOrBuilder {
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private static final ReleasePeerInfoRequest DEFAULT_INSTANCE;
    private static volatile Parser<ReleasePeerInfoRequest> PARSER = null;
    public static final int RELEASE_DEVICE_FIELD_NUMBER = 4;
    public static final int RELEASE_DEVICE_ID_FIELD_NUMBER = 3;
    public static final int RELEASE_SUPER_NODE_FIELD_NUMBER = 6;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int TRANS_ID_FIELD_NUMBER = 5;
    private String deviceId_ = "";
    private Internal.ProtobufList<String> releaseDeviceId_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<DeviceRelease> releaseDevice_ = GeneratedMessageLite.emptyProtobufList();
    private SuperNodeRelease releaseSuperNode_;
    private int sessionId_;
    private String transId_ = "";

    private ReleasePeerInfoRequest() {
    }

    public static final class RequestBuilder extends GeneratedMessageLite.Builder<ReleasePeerInfoRequest, RequestBuilder> implements MessageLiteOrBuilder {
        public RequestBuilder setReleaseSuperNode(SuperNodeRelease value) {
            copyOnWrite();
            ((ReleasePeerInfoRequest) this.instance).setReleaseSuperNode(value);
            return this;
        }

        public RequestBuilder setDeviceId(String value) {
            copyOnWrite();
            ((ReleasePeerInfoRequest) this.instance).setDeviceId(value);
            return this;
        }

        public RequestBuilder setSessionId(int value) {
            copyOnWrite();
            ((ReleasePeerInfoRequest) this.instance).setSessionId(value);
            return this;
        }

        public RequestBuilder setTransId(String value) {
            copyOnWrite();
            ((ReleasePeerInfoRequest) this.instance).setTransId(value);
            return this;
        }

        public RequestBuilder addReleaseDeviceId(String value) {
            copyOnWrite();
            ((ReleasePeerInfoRequest) this.instance).addReleaseDeviceId(value);
            return this;
        }

        public RequestBuilder addReleaseDevice(DeviceRelease value) {
            copyOnWrite();
            ((ReleasePeerInfoRequest) this.instance).addReleaseDevice(value);
            return this;
        }

        private RequestBuilder() {
            super(ReleasePeerInfoRequest.DEFAULT_INSTANCE);
        }
    }

    public static ReleasePeerInfoRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReleasePeerInfoRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReleasePeerInfoRequest parseDelimitedFrom(InputStream input) throws IOException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public SuperNodeRelease getReleaseSuperNode() {
        if (this.releaseSuperNode_ == null) {
            return SuperNodeRelease.getDefaultInstance();
        }
        return this.releaseSuperNode_;
    }

    public boolean hasReleaseSuperNode() {
        return this.releaseSuperNode_ != null;
    }

    private void setReleaseSuperNode(SuperNodeRelease value) {
        if (value != null) {
            this.releaseSuperNode_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeReleaseSuperNode(SuperNodeRelease value) {
        if (value != null) {
            SuperNodeRelease superNodeRelease = this.releaseSuperNode_;
            if (superNodeRelease != null && superNodeRelease != SuperNodeRelease.getDefaultInstance()) {
                this.releaseSuperNode_ = SuperNodeRelease.newBuilder(this.releaseSuperNode_).mergeFrom(value).buildPartial();
                return;
            } else {
                this.releaseSuperNode_ = value;
                return;
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearReleaseSuperNode() {
        this.releaseSuperNode_ = null;
    }

    public String getDeviceId() {
        return this.deviceId_;
    }

    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        if (value != null) {
            this.deviceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    public int getSessionId() {
        return this.sessionId_;
    }

    private void setSessionId(int value) {
        this.sessionId_ = value;
    }

    private void clearSessionId() {
        this.sessionId_ = 0;
    }

    public String getTransId() {
        return this.transId_;
    }

    public ByteString getTransIdBytes() {
        return ByteString.copyFromUtf8(this.transId_);
    }

    private void setTransId(String value) {
        if (value != null) {
            this.transId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearTransId() {
        this.transId_ = getDefaultInstance().getTransId();
    }

    private void setTransIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.transId_ = value.toStringUtf8();
    }

    public List<String> getReleaseDeviceIdList() {
        return this.releaseDeviceId_;
    }

    public int getReleaseDeviceIdCount() {
        return this.releaseDeviceId_.size();
    }

    public String getReleaseDeviceId(int index) {
        return this.releaseDeviceId_.get(index);
    }

    public ByteString getReleaseDeviceIdBytes(int index) {
        return ByteString.copyFromUtf8(this.releaseDeviceId_.get(index));
    }

    private void ensureReleaseDeviceIdIsMutable() {
        if (!this.releaseDeviceId_.isModifiable()) {
            this.releaseDeviceId_ = GeneratedMessageLite.mutableCopy(this.releaseDeviceId_);
        }
    }

    private void setReleaseDeviceId(int index, String value) {
        if (value != null) {
            ensureReleaseDeviceIdIsMutable();
            this.releaseDeviceId_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addReleaseDeviceId(String value) {
        if (value != null) {
            ensureReleaseDeviceIdIsMutable();
            this.releaseDeviceId_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllReleaseDeviceId(Iterable<String> values) {
        ensureReleaseDeviceIdIsMutable();
        AbstractMessageLite.addAll(values, this.releaseDeviceId_);
    }

    private void clearReleaseDeviceId() {
        this.releaseDeviceId_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addReleaseDeviceIdBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureReleaseDeviceIdIsMutable();
        this.releaseDeviceId_.add(value.toStringUtf8());
    }

    public List<DeviceRelease> getReleaseDeviceList() {
        return this.releaseDevice_;
    }

    public List<? extends ProtoMessageOrBuilder> getReleaseDeviceOrBuilderList() {
        return this.releaseDevice_;
    }

    public int getReleaseDeviceCount() {
        return this.releaseDevice_.size();
    }

    public DeviceRelease getReleaseDevice(int index) {
        return this.releaseDevice_.get(index);
    }

    public ProtoMessageOrBuilder getReleaseDeviceOrBuilder(int index) {
        return this.releaseDevice_.get(index);
    }

    private void ensureReleaseDeviceIsMutable() {
        if (!this.releaseDevice_.isModifiable()) {
            this.releaseDevice_ = GeneratedMessageLite.mutableCopy(this.releaseDevice_);
        }
    }

    private void setReleaseDevice(int index, DeviceRelease value) {
        if (value != null) {
            ensureReleaseDeviceIsMutable();
            this.releaseDevice_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addReleaseDevice(DeviceRelease value) {
        if (value != null) {
            ensureReleaseDeviceIsMutable();
            this.releaseDevice_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addReleaseDevice(int index, DeviceRelease value) {
        if (value != null) {
            ensureReleaseDeviceIsMutable();
            this.releaseDevice_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllReleaseDevice(Iterable<? extends DeviceRelease> values) {
        ensureReleaseDeviceIsMutable();
        AbstractMessageLite.addAll(values, this.releaseDevice_);
    }

    private void clearReleaseDevice() {
        this.releaseDevice_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void removeReleaseDevice(int index) {
        ensureReleaseDeviceIsMutable();
        this.releaseDevice_.remove(index);
    }

    public static ReleasePeerInfoRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReleasePeerInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ReleasePeerInfoRequest parseFrom(InputStream input) throws IOException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReleasePeerInfoRequest parseFrom(CodedInputStream input) throws IOException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ReleasePeerInfoRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReleasePeerInfoRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReleasePeerInfoRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ReleasePeerInfoRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ReleasePeerInfoRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ReleasePeerInfoRequest) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RequestBuilder newBuilder() {
        return (RequestBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RequestBuilder newBuilder(ReleasePeerInfoRequest prototype) {
        return (RequestBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReleasePeerInfoRequest();
            case NEW_BUILDER:
                return new RequestBuilder();
            case BUILD_MESSAGE_INFO: {
                // Field names in declaration order, followed by the encoded schema
                Object[] objects = {"deviceId_", "sessionId_", "releaseDeviceId_", "releaseDevice_", DeviceRelease.class,
                        "transId_", "releaseSuperNode_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\0\u0006\0\0\u0001\u0006\u0006\0\u0002\0\u0001\u0208\u0002\u0004\u0003\u021a\u0004\u001b\u0005\u0208\u0006\t",
                        objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ReleasePeerInfoRequest.class) {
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
        ReleasePeerInfoRequest defaultInstance = new ReleasePeerInfoRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ReleasePeerInfoRequest.class, defaultInstance);
    }

    public static ReleasePeerInfoRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ReleasePeerInfoRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
