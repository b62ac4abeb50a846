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

public final class ProjectReq extends GeneratedMessageLite<ProjectReq, ProjectReq.Builder> implements ProjectReqOrBuilder {
    public static final int CID_FIELD_NUMBER = 2;
    public static final int DEVICE_TYPE_FIELD_NUMBER = 12;
    public static final int DOWNLOAD_FIELD_NUMBER = 6;
    private static final ProjectReq DEFAULT_INSTANCE = new ProjectReq();
    public static final int EP_ID_FIELD_NUMBER = 1;
    public static final int FNVAL_FIELD_NUMBER = 5;
    public static final int FNVER_FIELD_NUMBER = 4;
    public static final int FORCE_HOST_FIELD_NUMBER = 7;
    public static final int FOURK_FIELD_NUMBER = 8;
    public static final int FROM_SPMID_FIELD_NUMBER = 10;
    private static volatile Parser<ProjectReq> PARSER = null;
    public static final int PROTOCOL_FIELD_NUMBER = 11;
    public static final int QN_FIELD_NUMBER = 3;
    public static final int SPMID_FIELD_NUMBER = 9;
    private long cid_;
    private int deviceType_;
    private int download_;
    private long epId_;
    private int fnval_;
    private int fnver_;
    private int forceHost_;
    private boolean fourk_;
    private String fromSpmid_ = "";
    private int protocol_;
    private long qn_;
    private String spmid_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(ProjectReq.class, DEFAULT_INSTANCE);
    }

    private ProjectReq() {
    }

    public static ProjectReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ProjectReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    private void clearEpId() {
        this.epId_ = 0;
    }

    public static ProjectReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public long getEpId() {
        return this.epId_;
    }

    private void setEpId(long value) {
        this.epId_ = value;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearQn() {
        this.qn_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public long getQn() {
        return this.qn_;
    }

    private void setQn(long value) {
        this.qn_ = value;
    }

    private void clearFnver() {
        this.fnver_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getFnver() {
        return this.fnver_;
    }

    private void setFnver(int value) {
        this.fnver_ = value;
    }

    private void clearFnval() {
        this.fnval_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getFnval() {
        return this.fnval_;
    }

    private void setFnval(int value) {
        this.fnval_ = value;
    }

    private void clearDownload() {
        this.download_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getDownload() {
        return this.download_;
    }

    private void setDownload(int value) {
        this.download_ = value;
    }

    private void clearForceHost() {
        this.forceHost_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getForceHost() {
        return this.forceHost_;
    }

    private void setForceHost(int value) {
        this.forceHost_ = value;
    }

    private void clearFourk() {
        this.fourk_ = false;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public boolean getFourk() {
        return this.fourk_;
    }

    private void setFourk(boolean value) {
        this.fourk_ = value;
    }

    private void clearSpmid() {
        this.spmid_ = getDefaultInstance().getSpmid();
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public String getSpmid() {
        return this.spmid_;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(this.spmid_);
    }

    private void setSpmid(String value) {
        if (value != null) {
            this.spmid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setSpmidBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.spmid_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearFromSpmid() {
        this.fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public String getFromSpmid() {
        return this.fromSpmid_;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(this.fromSpmid_);
    }

    private void setFromSpmid(String value) {
        if (value != null) {
            this.fromSpmid_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFromSpmidBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.fromSpmid_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearProtocol() {
        this.protocol_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getProtocol() {
        return this.protocol_;
    }

    private void setProtocol(int value) {
        this.protocol_ = value;
    }

    private void clearDeviceType() {
        this.deviceType_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getDeviceType() {
        return this.deviceType_;
    }

    private void setDeviceType(int value) {
        this.deviceType_ = value;
    }

    public static ProjectReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ProjectReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ProjectReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ProjectReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static ProjectReq parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ProjectReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ProjectReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ProjectReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ProjectReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ProjectReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ProjectReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u000b\u0007\u0004\b\u0007\t\u0208\n\u0208\u000b\u0004\f\u0004", new Object[]{"epId_", "cid_", "qn_", "fnver_", "fnval_", "download_", "forceHost_", "fourk_", "spmid_", "fromSpmid_", "protocol_", "deviceType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ProjectReq> parser = PARSER;
                if (parser == null) {
                    synchronized (ProjectReq.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ProjectReq, Builder> implements ProjectReqOrBuilder {
        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public long getEpId() {
            return this.instance.getEpId();
        }

        public Builder clearEpId() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearEpId();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public long getCid() {
            return this.instance.getCid();
        }

        public Builder clearCid() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearCid();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public long getQn() {
            return this.instance.getQn();
        }

        public Builder clearQn() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearQn();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public int getFnver() {
            return this.instance.getFnver();
        }

        public Builder clearFnver() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearFnver();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public int getFnval() {
            return this.instance.getFnval();
        }

        public Builder clearFnval() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearFnval();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public int getDownload() {
            return this.instance.getDownload();
        }

        public Builder clearDownload() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearDownload();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public int getForceHost() {
            return this.instance.getForceHost();
        }

        public Builder clearForceHost() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearForceHost();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public boolean getFourk() {
            return this.instance.getFourk();
        }

        public Builder clearFourk() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearFourk();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public String getSpmid() {
            return this.instance.getSpmid();
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public ByteString getSpmidBytes() {
            return this.instance.getSpmidBytes();
        }

        public Builder clearSpmid() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearSpmid();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public String getFromSpmid() {
            return this.instance.getFromSpmid();
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public ByteString getFromSpmidBytes() {
            return this.instance.getFromSpmidBytes();
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearFromSpmid();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public int getProtocol() {
            return this.instance.getProtocol();
        }

        public Builder clearProtocol() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearProtocol();
            return this;
        }

        @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
        public int getDeviceType() {
            return this.instance.getDeviceType();
        }

        public Builder clearDeviceType() {
            copyOnWrite();
            ((ProjectReq) this.instance).clearDeviceType();
            return this;
        }

        private Builder() {
            super(ProjectReq.DEFAULT_INSTANCE);
        }

        public Builder setEpId(long value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setEpId(value);
            return this;
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setCid(value);
            return this;
        }

        public Builder setQn(long value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setQn(value);
            return this;
        }

        public Builder setFnver(int value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFnver(value);
            return this;
        }

        public Builder setFnval(int value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFnval(value);
            return this;
        }

        public Builder setDownload(int value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setDownload(value);
            return this;
        }

        public Builder setForceHost(int value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setForceHost(value);
            return this;
        }

        public Builder setFourk(boolean value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFourk(value);
            return this;
        }

        public Builder setSpmid(String value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setSpmid(value);
            return this;
        }

        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setSpmidBytes(value);
            return this;
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFromSpmid(value);
            return this;
        }

        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFromSpmidBytes(value);
            return this;
        }

        public Builder setProtocol(int value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setProtocol(value);
            return this;
        }

        public Builder setDeviceType(int value) {
            copyOnWrite();
            ((ProjectReq) this.instance).setDeviceType(value);
            return this;
        }
    }

    public static Builder newBuilder(ProjectReq projectReq) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(projectReq);
    }

    public static Parser<ProjectReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
