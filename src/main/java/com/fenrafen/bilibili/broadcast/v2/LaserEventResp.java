package com.fenrafen.bilibili.broadcast.v2;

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

public final class LaserEventResp extends GeneratedMessageLite<LaserEventResp, LaserEventResp.Builder> implements LaserEventRespOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 2;
    private static final LaserEventResp DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile Parser<LaserEventResp> PARSER = null;
    public static final int TASKID_FIELD_NUMBER = 1;
    private String action_ = "";
    private String params_ = "";
    private long taskid_;

    private void clearAction() {
        this.action_ = getDefaultInstance().getAction();
    }

    private void clearParams() {
        this.params_ = getDefaultInstance().getParams();
    }

    private void clearTaskid() {
        this.taskid_ = 0;
    }

    public static LaserEventResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static LaserEventResp parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Parser<LaserEventResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAction(String value) {
        value.getClass();
        this.action_ = value;
    }

    private void setActionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.action_ = value.toStringUtf8();
    }

    private void setParams(String value) {
        value.getClass();
        this.params_ = value;
    }

    private void setParamsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.params_ = value.toStringUtf8();
    }

    private void setTaskid(long value) {
        this.taskid_ = value;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LaserEventResp();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0002\u0002\u0208\u0003\u0208", new Object[]{"taskid_", "action_", "params_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LaserEventResp> parser = PARSER;
                if (parser == null) {
                    synchronized (LaserEventResp.class) {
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

    @Override
    public String getAction() {
        return this.action_;
    }

    @Override
    public ByteString getActionBytes() {
        return ByteString.copyFromUtf8(this.action_);
    }

    @Override
    public String getParams() {
        return this.params_;
    }

    @Override
    public ByteString getParamsBytes() {
        return ByteString.copyFromUtf8(this.params_);
    }

    @Override
    public long getTaskid() {
        return this.taskid_;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LaserEventResp, Builder> implements LaserEventRespOrBuilder {
        public Builder clearAction() {
            copyOnWrite();
            ((LaserEventResp) this.instance).clearAction();
            return this;
        }

        public Builder clearParams() {
            copyOnWrite();
            ((LaserEventResp) this.instance).clearParams();
            return this;
        }

        public Builder clearTaskid() {
            copyOnWrite();
            ((LaserEventResp) this.instance).clearTaskid();
            return this;
        }

        @Override
        public String getAction() {
            return this.instance.getAction();
        }

        @Override
        public ByteString getActionBytes() {
            return this.instance.getActionBytes();
        }

        @Override
        public String getParams() {
            return this.instance.getParams();
        }

        @Override
        public ByteString getParamsBytes() {
            return this.instance.getParamsBytes();
        }

        @Override
        public long getTaskid() {
            return this.instance.getTaskid();
        }

        public Builder setAction(String value) {
            copyOnWrite();
            ((LaserEventResp) this.instance).setAction(value);
            return this;
        }

        public Builder setActionBytes(ByteString value) {
            copyOnWrite();
            ((LaserEventResp) this.instance).setActionBytes(value);
            return this;
        }

        public Builder setParams(String value) {
            copyOnWrite();
            ((LaserEventResp) this.instance).setParams(value);
            return this;
        }

        public Builder setParamsBytes(ByteString value) {
            copyOnWrite();
            ((LaserEventResp) this.instance).setParamsBytes(value);
            return this;
        }

        public Builder setTaskid(long value) {
            copyOnWrite();
            ((LaserEventResp) this.instance).setTaskid(value);
            return this;
        }

        private Builder() {
            super(LaserEventResp.DEFAULT_INSTANCE);
        }
    }

    static {
        LaserEventResp laserEventResp = new LaserEventResp();
        DEFAULT_INSTANCE = laserEventResp;
        GeneratedMessageLite.registerDefaultInstance(LaserEventResp.class, laserEventResp);
    }

    private LaserEventResp() {
    }

    public static LaserEventResp parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static LaserEventResp parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static LaserEventResp parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static LaserEventResp parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static LaserEventResp parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static LaserEventResp parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static LaserEventResp parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static LaserEventResp parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static LaserEventResp parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static LaserEventResp parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static LaserEventResp parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Builder newBuilder(LaserEventResp laserEventResp) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(laserEventResp);
    }
}
