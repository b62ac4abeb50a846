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

    private void setEpId(long j) {
        this.epId_ = j;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public long getCid() {
        return this.cid_;
    }

    private void setCid(long j) {
        this.cid_ = j;
    }

    private void clearQn() {
        this.qn_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public long getQn() {
        return this.qn_;
    }

    private void setQn(long j) {
        this.qn_ = j;
    }

    private void clearFnver() {
        this.fnver_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getFnver() {
        return this.fnver_;
    }

    private void setFnver(int i) {
        this.fnver_ = i;
    }

    private void clearFnval() {
        this.fnval_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getFnval() {
        return this.fnval_;
    }

    private void setFnval(int i) {
        this.fnval_ = i;
    }

    private void clearDownload() {
        this.download_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getDownload() {
        return this.download_;
    }

    private void setDownload(int i) {
        this.download_ = i;
    }

    private void clearForceHost() {
        this.forceHost_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getForceHost() {
        return this.forceHost_;
    }

    private void setForceHost(int i) {
        this.forceHost_ = i;
    }

    private void clearFourk() {
        this.fourk_ = false;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public boolean getFourk() {
        return this.fourk_;
    }

    private void setFourk(boolean z) {
        this.fourk_ = z;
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

    private void setSpmid(String str) {
        if (str != null) {
            this.spmid_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setSpmidBytes(ByteString byteString) {
        if (byteString != null) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.spmid_ = byteString.toStringUtf8();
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

    private void setFromSpmid(String str) {
        if (str != null) {
            this.fromSpmid_ = str;
            return;
        }
        throw new NullPointerException();
    }

    private void setFromSpmidBytes(ByteString byteString) {
        if (byteString != null) {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.fromSpmid_ = byteString.toStringUtf8();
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

    private void setProtocol(int i) {
        this.protocol_ = i;
    }

    private void clearDeviceType() {
        this.deviceType_ = 0;
    }

    @Override // com.fenrafen.bilibili.pgc.gateway.player.v1.ProjectReqOrBuilder
    public int getDeviceType() {
        return this.deviceType_;
    }

    private void setDeviceType(int i) {
        this.deviceType_ = i;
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

        public Builder setEpId(long j) {
            copyOnWrite();
            ((ProjectReq) this.instance).setEpId(j);
            return this;
        }

        public Builder setCid(long j) {
            copyOnWrite();
            ((ProjectReq) this.instance).setCid(j);
            return this;
        }

        public Builder setQn(long j) {
            copyOnWrite();
            ((ProjectReq) this.instance).setQn(j);
            return this;
        }

        public Builder setFnver(int i) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFnver(i);
            return this;
        }

        public Builder setFnval(int i) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFnval(i);
            return this;
        }

        public Builder setDownload(int i) {
            copyOnWrite();
            ((ProjectReq) this.instance).setDownload(i);
            return this;
        }

        public Builder setForceHost(int i) {
            copyOnWrite();
            ((ProjectReq) this.instance).setForceHost(i);
            return this;
        }

        public Builder setFourk(boolean z) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFourk(z);
            return this;
        }

        public Builder setSpmid(String str) {
            copyOnWrite();
            ((ProjectReq) this.instance).setSpmid(str);
            return this;
        }

        public Builder setSpmidBytes(ByteString byteString) {
            copyOnWrite();
            ((ProjectReq) this.instance).setSpmidBytes(byteString);
            return this;
        }

        public Builder setFromSpmid(String str) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFromSpmid(str);
            return this;
        }

        public Builder setFromSpmidBytes(ByteString byteString) {
            copyOnWrite();
            ((ProjectReq) this.instance).setFromSpmidBytes(byteString);
            return this;
        }

        public Builder setProtocol(int i) {
            copyOnWrite();
            ((ProjectReq) this.instance).setProtocol(i);
            return this;
        }

        public Builder setDeviceType(int i) {
            copyOnWrite();
            ((ProjectReq) this.instance).setDeviceType(i);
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
