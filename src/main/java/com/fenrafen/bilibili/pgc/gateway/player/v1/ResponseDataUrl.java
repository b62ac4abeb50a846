package com.fenrafen.bilibili.pgc.gateway.player.v1;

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

public final class ResponseDataUrl extends GeneratedMessageLite<ResponseDataUrl, ResponseDataUrl.Builder> implements ResponseDataUrlOrBuilder {
    private static final ResponseDataUrl DEFAULT_INSTANCE = new ResponseDataUrl();
    private static volatile Parser<ResponseDataUrl> PARSER = null;
    public static final int PTAG_FIELD_NUMBER = 3;
    public static final int STREAM_TYPE_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    private int ptag_;
    private int streamType_;
    private String url_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ResponseDataUrl.class, DEFAULT_INSTANCE);
    }

    private ResponseDataUrl() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ResponseDataUrl, Builder> implements ResponseDataUrlOrBuilder {
        private Builder() {
            super(ResponseDataUrl.DEFAULT_INSTANCE);
        }

        public String getUrl() {
            return ((ResponseDataUrl) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((ResponseDataUrl) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).setUrlBytes(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).clearUrl();
            return this;
        }

        public int getStreamType() {
            return ((ResponseDataUrl) this.instance).getStreamType();
        }

        public Builder setStreamType(int value) {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).setStreamType(value);
            return this;
        }

        public Builder clearStreamType() {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).clearStreamType();
            return this;
        }

        public int getPtag() {
            return ((ResponseDataUrl) this.instance).getPtag();
        }

        public Builder setPtag(int value) {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).setPtag(value);
            return this;
        }

        public Builder clearPtag() {
            copyOnWrite();
            ((ResponseDataUrl) this.instance).clearPtag();
            return this;
        }
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
        if (value != null) {
            this.url_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.url_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public int getStreamType() {
        return this.streamType_;
    }

    private void setStreamType(int value) {
        this.streamType_ = value;
    }

    private void clearStreamType() {
        this.streamType_ = 0;
    }

    public int getPtag() {
        return this.ptag_;
    }

    private void setPtag(int value) {
        this.ptag_ = value;
    }

    private void clearPtag() {
        this.ptag_ = 0;
    }

    public static ResponseDataUrl parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDataUrl parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDataUrl parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDataUrl parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDataUrl parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static ResponseDataUrl parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static ResponseDataUrl parseFrom(InputStream input) throws IOException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDataUrl parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseDataUrl parseDelimitedFrom(InputStream input) throws IOException {
        return (ResponseDataUrl) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDataUrl parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ResponseDataUrl) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static ResponseDataUrl parseFrom(CodedInputStream input) throws IOException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static ResponseDataUrl parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ResponseDataUrl) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ResponseDataUrl prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ResponseDataUrl();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001Ȉ\u0002\u000b\u0003\u000b", new Object[]{"url_", "streamType_", "ptag_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ResponseDataUrl> parser = PARSER;
                if (parser == null) {
                    synchronized (ResponseDataUrl.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ResponseDataUrl getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ResponseDataUrl> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
