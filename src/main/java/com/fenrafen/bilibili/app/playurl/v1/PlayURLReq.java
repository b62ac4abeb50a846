package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PlayURLReq extends GeneratedMessageLite<PlayURLReq, Builder> implements PlayURLReqOrBuilder {
    public static final int AID_FIELD_NUMBER = 1;
    public static final int CID_FIELD_NUMBER = 2;
    private static final PlayURLReq DEFAULT_INSTANCE;
    public static final int DOWNLOAD_FIELD_NUMBER = 6;
    public static final int FNVAL_FIELD_NUMBER = 5;
    public static final int FNVER_FIELD_NUMBER = 4;
    public static final int FORCE_HOST_FIELD_NUMBER = 7;
    public static final int FOURK_FIELD_NUMBER = 8;
    public static final int FROM_SPMID_FIELD_NUMBER = 10;
    private static volatile Parser<PlayURLReq> PARSER = null;
    public static final int QN_FIELD_NUMBER = 3;
    public static final int SPMID_FIELD_NUMBER = 9;
    private long aid_;
    private long cid_;
    private int download_;
    private int fnval_;
    private int fnver_;
    private int forceHost_;
    private boolean fourk_;
    private long qn_;
    private String spmid_ = "";
    private String fromSpmid_ = "";

    private PlayURLReq() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PlayURLReq, Builder> implements PlayURLReqOrBuilder {
        private Builder() {
            super(PlayURLReq.DEFAULT_INSTANCE);
        }

        public Builder setAid(long value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setAid(value);
            return this;
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setCid(value);
            return this;
        }

        public Builder setQn(long value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setQn(value);
            return this;
        }

        public Builder setFnver(int value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setFnver(value);
            return this;
        }

        public Builder setFnval(int value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setFnval(value);
            return this;
        }

        public Builder setDownload(int value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setDownload(value);
            return this;
        }

        public Builder setForceHost(int value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setForceHost(value);
            return this;
        }

        public Builder setFourk(boolean value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setFourk(value);
            return this;
        }

        public Builder setSpmid(String value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setSpmid(value);
            return this;
        }

        public Builder clearSpmid() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearSpmid();
            return this;
        }

        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setSpmidBytes(value);
            return this;
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setFromSpmid(value);
            return this;
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearFromSpmid();
            return this;
        }

        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            ((PlayURLReq) this.instance).setFromSpmidBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public long getAid() {
            return ((PlayURLReq) this.instance).getAid();
        }

        public Builder clearAid() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearAid();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public long getCid() {
            return ((PlayURLReq) this.instance).getCid();
        }

        public Builder clearCid() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearCid();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public long getQn() {
            return ((PlayURLReq) this.instance).getQn();
        }

        public Builder clearQn() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearQn();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public int getFnver() {
            return ((PlayURLReq) this.instance).getFnver();
        }

        public Builder clearFnver() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearFnver();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public int getFnval() {
            return ((PlayURLReq) this.instance).getFnval();
        }

        public Builder clearFnval() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearFnval();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public int getDownload() {
            return ((PlayURLReq) this.instance).getDownload();
        }

        public Builder clearDownload() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearDownload();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public int getForceHost() {
            return ((PlayURLReq) this.instance).getForceHost();
        }

        public Builder clearForceHost() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearForceHost();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public boolean getFourk() {
            return ((PlayURLReq) this.instance).getFourk();
        }

        public Builder clearFourk() {
            copyOnWrite();
            ((PlayURLReq) this.instance).clearFourk();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public String getSpmid() {
            return ((PlayURLReq) this.instance).getSpmid();
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public ByteString getSpmidBytes() {
            return ((PlayURLReq) this.instance).getSpmidBytes();
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public String getFromSpmid() {
            return ((PlayURLReq) this.instance).getFromSpmid();
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
        public ByteString getFromSpmidBytes() {
            return ((PlayURLReq) this.instance).getFromSpmidBytes();
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PlayURLReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u000b\u0007\u0004\b\u0007\t\u0208\n\u0208", new Object[]{"aid_", "cid_", "qn_", "fnver_", "fnval_", "download_", "forceHost_", "fourk_", "spmid_", "fromSpmid_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PlayURLReq> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayURLReq.class) {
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

    static {
        PlayURLReq defaultInstance = new PlayURLReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlayURLReq.class, defaultInstance);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PlayURLReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PlayURLReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PlayURLReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static PlayURLReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayURLReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayURLReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayURLReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PlayURLReq parseFrom(InputStream input) throws IOException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayURLReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayURLReq parseDelimitedFrom(InputStream input) throws IOException {
        return (PlayURLReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayURLReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlayURLReq) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayURLReq parseFrom(CodedInputStream input) throws IOException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PlayURLReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PlayURLReq parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PlayURLReq parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PlayURLReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public long getAid() {
        return this.aid_;
    }

    private void setAid(long value) {
        this.aid_ = value;
    }

    private void clearAid() {
        this.aid_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public long getQn() {
        return this.qn_;
    }

    private void setQn(long value) {
        this.qn_ = value;
    }

    private void clearQn() {
        this.qn_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public int getFnver() {
        return this.fnver_;
    }

    private void setFnver(int value) {
        this.fnver_ = value;
    }

    private void clearFnver() {
        this.fnver_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public int getFnval() {
        return this.fnval_;
    }

    private void setFnval(int value) {
        this.fnval_ = value;
    }

    private void clearFnval() {
        this.fnval_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public int getDownload() {
        return this.download_;
    }

    private void setDownload(int value) {
        this.download_ = value;
    }

    private void clearDownload() {
        this.download_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public int getForceHost() {
        return this.forceHost_;
    }

    private void setForceHost(int value) {
        this.forceHost_ = value;
    }

    private void clearForceHost() {
        this.forceHost_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public boolean getFourk() {
        return this.fourk_;
    }

    private void setFourk(boolean value) {
        this.fourk_ = value;
    }

    private void clearFourk() {
        this.fourk_ = false;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public String getSpmid() {
        return this.spmid_;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(this.spmid_);
    }

    private void setSpmid(String value) {
        value.getClass();
        this.spmid_ = value;
    }

    private void clearSpmid() {
        this.spmid_ = getDefaultInstance().getSpmid();
    }

    private void setSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.spmid_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public String getFromSpmid() {
        return this.fromSpmid_;
    }

    @Override // com.fenrafen.bilibili.app.playurl.v1.PlayURLReqOrBuilder
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(this.fromSpmid_);
    }

    private void setFromSpmid(String value) {
        value.getClass();
        this.fromSpmid_ = value;
    }

    private void clearFromSpmid() {
        this.fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    private void setFromSpmidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.fromSpmid_ = value.toStringUtf8();
    }
}
