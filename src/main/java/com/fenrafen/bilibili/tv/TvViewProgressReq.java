package com.fenrafen.bilibili.tv;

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

public final class TvViewProgressReq extends
        GeneratedMessageLite<TvViewProgressReq, TvViewProgressReq.Builder> implements
        TvViewProgressReqOrBuilder {
    public static final int AID_FIELD_NUMBER = 1;
    public static final int BENCHMARK_DETAIL_FIELD_NUMBER = 17;
    public static final int BENCHMARK_SCORE_FIELD_NUMBER = 16;
    public static final int CHILD_LOCK_FIELD_NUMBER = 15;
    public static final int CID_FIELD_NUMBER = 2;
    public static final int DANMAKU_TYPE_FIELD_NUMBER = 19;
    public static final int ENGINE_VERSION_FIELD_NUMBER = 4;
    public static final int EPID_FIELD_NUMBER = 11;
    public static final int FROM_FIELD_NUMBER = 9;
    public static final int FROM_SPMID_FIELD_NUMBER = 14;
    public static final int GL_ES_VER_FIELD_NUMBER = 18;
    public static final int GUEST_ACCESS_KEY_FIELD_NUMBER = 10;
    public static final int MESSAGE_PROTOCOL_FIELD_NUMBER = 5;
    public static final int MOBI_ACCESS_KEY_FIELD_NUMBER = 12;
    public static final int PID_FIELD_NUMBER = 8;
    public static final int SERVICE_KEY_FIELD_NUMBER = 6;
    public static final int SID_FIELD_NUMBER = 7;
    public static final int SPMID_FIELD_NUMBER = 13;
    public static final int UP_MID_FIELD_NUMBER = 3;
    private static final TvViewProgressReq DEFAULT_INSTANCE;
    private static volatile Parser<TvViewProgressReq> PARSER;
    private long aid_;
    private int benchmarkScore_;
    private long childLock_;
    private long cid_;
    private int danmakuType_;
    private long epid_;
    private long from_;
    private long pid_;
    private long sid_;
    private long upMid_;
    private String engineVersion_ = "";
    private String messageProtocol_ = "";
    private String serviceKey_ = "";
    private String guestAccessKey_ = "";
    private String mobiAccessKey_ = "";
    private String spmid_ = "";
    private String fromSpmid_ = "";
    private String benchmarkDetail_ = "";
    private String glEsVer_ = "";

    private TvViewProgressReq() {
    }

    public static TvViewProgressReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static Parser<TvViewProgressReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBenchmarkDetail(String value) {
        Class cls = value.getClass();
        this.benchmarkDetail_ = value;
    }

    private void setBenchmarkDetailBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.benchmarkDetail_ = value.toStringUtf8();
    }

    private void setEngineVersion(String value) {
        Class cls = value.getClass();
        this.engineVersion_ = value;
    }

    private void setEngineVersionBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.engineVersion_ = value.toStringUtf8();
    }

    private void setFromSpmid(String value) {
        Class cls = value.getClass();
        this.fromSpmid_ = value;
    }

    private void setFromSpmidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.fromSpmid_ = value.toStringUtf8();
    }

    private void setGlEsVer(String value) {
        Class cls = value.getClass();
        this.glEsVer_ = value;
    }

    private void setGlEsVerBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.glEsVer_ = value.toStringUtf8();
    }

    private void setGuestAccessKey(String value) {
        Class cls = value.getClass();
        this.guestAccessKey_ = value;
    }

    private void setGuestAccessKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guestAccessKey_ = value.toStringUtf8();
    }

    private void setMessageProtocol(String value) {
        Class cls = value.getClass();
        this.messageProtocol_ = value;
    }

    private void setMessageProtocolBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.messageProtocol_ = value.toStringUtf8();
    }

    private void setMobiAccessKey(String value) {
        Class cls = value.getClass();
        this.mobiAccessKey_ = value;
    }

    private void setMobiAccessKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.mobiAccessKey_ = value.toStringUtf8();
    }

    private void setServiceKey(String value) {
        Class cls = value.getClass();
        this.serviceKey_ = value;
    }

    private void setServiceKeyBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.serviceKey_ = value.toStringUtf8();
    }

    private void setSpmid(String value) {
        Class cls = value.getClass();
        this.spmid_ = value;
    }

    private void setSpmidBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.spmid_ = value.toStringUtf8();
    }

    protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new TvViewProgressReq();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order the runtime's layout descriptor lists them.
                Object[] objArr = new Object[]{"aid_", "cid_", "upMid_", "engineVersion_", "messageProtocol_", "serviceKey_", "sid_", "pid_", "from_", "guestAccessKey_", "epid_", "mobiAccessKey_", "spmid_", "fromSpmid_", "childLock_", "benchmarkScore_", "benchmarkDetail_", "glEsVer_", "danmakuType_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0013\u0000\u0000\u0001\u0013\u0013\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0002\b\u0002\t\u0002\n\u0208\u000b\u0002\f\u0208\r\u0208\u000e\u0208\u000f\u0002\u0010\u0004\u0011\u0208\u0012\u0208\u0013\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<TvViewProgressReq> parser = PARSER;
                if (parser == null) {
                    synchronized (TvViewProgressReq.class) {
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

    public static Builder newBuilder(TvViewProgressReq tvViewProgressReq) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.createBuilder(tvViewProgressReq));
    }

    public static TvViewProgressReq parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (TvViewProgressReq) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TvViewProgressReq parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TvViewProgressReq) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TvViewProgressReq parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static TvViewProgressReq parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static TvViewProgressReq parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static TvViewProgressReq parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static TvViewProgressReq parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static TvViewProgressReq parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static TvViewProgressReq parseFrom(InputStream inputStream) throws IOException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static TvViewProgressReq parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static TvViewProgressReq parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static TvViewProgressReq parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (TvViewProgressReq) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    private void clearAid() {
        this.aid_ = 0;
    }

    private void clearBenchmarkDetail() {
        this.benchmarkDetail_ = getDefaultInstance().getBenchmarkDetail();
    }

    private void clearBenchmarkScore() {
        this.benchmarkScore_ = 0;
    }

    private void clearChildLock() {
        this.childLock_ = 0;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    private void clearDanmakuType() {
        this.danmakuType_ = 0;
    }

    private void clearEngineVersion() {
        this.engineVersion_ = getDefaultInstance().getEngineVersion();
    }

    private void clearEpid() {
        this.epid_ = 0;
    }

    private void clearFrom() {
        this.from_ = 0;
    }

    private void clearFromSpmid() {
        this.fromSpmid_ = getDefaultInstance().getFromSpmid();
    }

    private void clearGlEsVer() {
        this.glEsVer_ = getDefaultInstance().getGlEsVer();
    }

    private void clearGuestAccessKey() {
        this.guestAccessKey_ = getDefaultInstance().getGuestAccessKey();
    }

    private void clearMessageProtocol() {
        this.messageProtocol_ = getDefaultInstance().getMessageProtocol();
    }

    private void clearMobiAccessKey() {
        this.mobiAccessKey_ = getDefaultInstance().getMobiAccessKey();
    }

    private void clearPid() {
        this.pid_ = 0;
    }

    private void clearServiceKey() {
        this.serviceKey_ = getDefaultInstance().getServiceKey();
    }

    private void clearSid() {
        this.sid_ = 0;
    }

    private void clearSpmid() {
        this.spmid_ = getDefaultInstance().getSpmid();
    }

    private void clearUpMid() {
        this.upMid_ = 0;
    }

    private void setAid(long value) {
        this.aid_ = value;
    }

    private void setBenchmarkScore(int value) {
        this.benchmarkScore_ = value;
    }

    private void setChildLock(long value) {
        this.childLock_ = value;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void setDanmakuType(int value) {
        this.danmakuType_ = value;
    }

    private void setEpid(long value) {
        this.epid_ = value;
    }

    private void setFrom(long value) {
        this.from_ = value;
    }

    private void setPid(long value) {
        this.pid_ = value;
    }

    private void setSid(long value) {
        this.sid_ = value;
    }

    private void setUpMid(long value) {
        this.upMid_ = value;
    }

    public long getAid() {
        return this.aid_;
    }

    public String getBenchmarkDetail() {
        return this.benchmarkDetail_;
    }

    public ByteString getBenchmarkDetailBytes() {
        return ByteString.copyFromUtf8(this.benchmarkDetail_);
    }

    public int getBenchmarkScore() {
        return this.benchmarkScore_;
    }

    public long getChildLock() {
        return this.childLock_;
    }

    public long getCid() {
        return this.cid_;
    }

    public int getDanmakuType() {
        return this.danmakuType_;
    }

    public String getEngineVersion() {
        return this.engineVersion_;
    }

    public ByteString getEngineVersionBytes() {
        return ByteString.copyFromUtf8(this.engineVersion_);
    }

    public long getEpid() {
        return this.epid_;
    }

    public long getFrom() {
        return this.from_;
    }

    public String getFromSpmid() {
        return this.fromSpmid_;
    }

    public ByteString getFromSpmidBytes() {
        return ByteString.copyFromUtf8(this.fromSpmid_);
    }

    public String getGlEsVer() {
        return this.glEsVer_;
    }

    public ByteString getGlEsVerBytes() {
        return ByteString.copyFromUtf8(this.glEsVer_);
    }

    public String getGuestAccessKey() {
        return this.guestAccessKey_;
    }

    public ByteString getGuestAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.guestAccessKey_);
    }

    public String getMessageProtocol() {
        return this.messageProtocol_;
    }

    public ByteString getMessageProtocolBytes() {
        return ByteString.copyFromUtf8(this.messageProtocol_);
    }

    public String getMobiAccessKey() {
        return this.mobiAccessKey_;
    }

    public ByteString getMobiAccessKeyBytes() {
        return ByteString.copyFromUtf8(this.mobiAccessKey_);
    }

    public long getPid() {
        return this.pid_;
    }

    public String getServiceKey() {
        return this.serviceKey_;
    }

    public ByteString getServiceKeyBytes() {
        return ByteString.copyFromUtf8(this.serviceKey_);
    }

    public long getSid() {
        return this.sid_;
    }

    public String getSpmid() {
        return this.spmid_;
    }

    public ByteString getSpmidBytes() {
        return ByteString.copyFromUtf8(this.spmid_);
    }

    public long getUpMid() {
        return this.upMid_;
    }

    static {
        TvViewProgressReq tvViewProgressReq = new TvViewProgressReq();
        DEFAULT_INSTANCE = tvViewProgressReq;
        GeneratedMessageLite.registerDefaultInstance(TvViewProgressReq.class, tvViewProgressReq);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TvViewProgressReq, Builder> implements TvViewProgressReqOrBuilder {
        private Builder() {
            super(TvViewProgressReq.DEFAULT_INSTANCE);
        }

        public Builder clearAid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearAid();
            return this;
        }

        public Builder clearBenchmarkDetail() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearBenchmarkDetail();
            return this;
        }

        public Builder clearBenchmarkScore() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearBenchmarkScore();
            return this;
        }

        public Builder clearChildLock() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearChildLock();
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearCid();
            return this;
        }

        public Builder clearDanmakuType() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearDanmakuType();
            return this;
        }

        public Builder clearEngineVersion() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearEngineVersion();
            return this;
        }

        public Builder clearEpid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearEpid();
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearFrom();
            return this;
        }

        public Builder clearFromSpmid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearFromSpmid();
            return this;
        }

        public Builder clearGlEsVer() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearGlEsVer();
            return this;
        }

        public Builder clearGuestAccessKey() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearGuestAccessKey();
            return this;
        }

        public Builder clearMessageProtocol() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearMessageProtocol();
            return this;
        }

        public Builder clearMobiAccessKey() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearMobiAccessKey();
            return this;
        }

        public Builder clearPid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearPid();
            return this;
        }

        public Builder clearServiceKey() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearServiceKey();
            return this;
        }

        public Builder clearSid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearSid();
            return this;
        }

        public Builder clearSpmid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearSpmid();
            return this;
        }

        public Builder clearUpMid() {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).clearUpMid();
            return this;
        }

        public long getAid() {
            return ((TvViewProgressReq) this.instance).getAid();
        }

        public String getBenchmarkDetail() {
            return ((TvViewProgressReq) this.instance).getBenchmarkDetail();
        }

        public ByteString getBenchmarkDetailBytes() {
            return ((TvViewProgressReq) this.instance).getBenchmarkDetailBytes();
        }

        public int getBenchmarkScore() {
            return ((TvViewProgressReq) this.instance).getBenchmarkScore();
        }

        public long getChildLock() {
            return ((TvViewProgressReq) this.instance).getChildLock();
        }

        public long getCid() {
            return ((TvViewProgressReq) this.instance).getCid();
        }

        public int getDanmakuType() {
            return ((TvViewProgressReq) this.instance).getDanmakuType();
        }

        public String getEngineVersion() {
            return ((TvViewProgressReq) this.instance).getEngineVersion();
        }

        public ByteString getEngineVersionBytes() {
            return ((TvViewProgressReq) this.instance).getEngineVersionBytes();
        }

        public long getEpid() {
            return ((TvViewProgressReq) this.instance).getEpid();
        }

        public long getFrom() {
            return ((TvViewProgressReq) this.instance).getFrom();
        }

        public String getFromSpmid() {
            return ((TvViewProgressReq) this.instance).getFromSpmid();
        }

        public ByteString getFromSpmidBytes() {
            return ((TvViewProgressReq) this.instance).getFromSpmidBytes();
        }

        public String getGlEsVer() {
            return ((TvViewProgressReq) this.instance).getGlEsVer();
        }

        public ByteString getGlEsVerBytes() {
            return ((TvViewProgressReq) this.instance).getGlEsVerBytes();
        }

        public String getGuestAccessKey() {
            return ((TvViewProgressReq) this.instance).getGuestAccessKey();
        }

        public ByteString getGuestAccessKeyBytes() {
            return ((TvViewProgressReq) this.instance).getGuestAccessKeyBytes();
        }

        public String getMessageProtocol() {
            return ((TvViewProgressReq) this.instance).getMessageProtocol();
        }

        public ByteString getMessageProtocolBytes() {
            return ((TvViewProgressReq) this.instance).getMessageProtocolBytes();
        }

        public String getMobiAccessKey() {
            return ((TvViewProgressReq) this.instance).getMobiAccessKey();
        }

        public ByteString getMobiAccessKeyBytes() {
            return ((TvViewProgressReq) this.instance).getMobiAccessKeyBytes();
        }

        public long getPid() {
            return ((TvViewProgressReq) this.instance).getPid();
        }

        public String getServiceKey() {
            return ((TvViewProgressReq) this.instance).getServiceKey();
        }

        public ByteString getServiceKeyBytes() {
            return ((TvViewProgressReq) this.instance).getServiceKeyBytes();
        }

        public long getSid() {
            return ((TvViewProgressReq) this.instance).getSid();
        }

        public String getSpmid() {
            return ((TvViewProgressReq) this.instance).getSpmid();
        }

        public ByteString getSpmidBytes() {
            return ((TvViewProgressReq) this.instance).getSpmidBytes();
        }

        public long getUpMid() {
            return ((TvViewProgressReq) this.instance).getUpMid();
        }

        public Builder setAid(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setAid(value);
            return this;
        }

        public Builder setBenchmarkDetail(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setBenchmarkDetail(value);
            return this;
        }

        public Builder setBenchmarkDetailBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setBenchmarkDetailBytes(value);
            return this;
        }

        public Builder setBenchmarkScore(int value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setBenchmarkScore(value);
            return this;
        }

        public Builder setChildLock(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setChildLock(value);
            return this;
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setCid(value);
            return this;
        }

        public Builder setDanmakuType(int value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setDanmakuType(value);
            return this;
        }

        public Builder setEngineVersion(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setEngineVersion(value);
            return this;
        }

        public Builder setEngineVersionBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setEngineVersionBytes(value);
            return this;
        }

        public Builder setEpid(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setEpid(value);
            return this;
        }

        public Builder setFrom(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setFrom(value);
            return this;
        }

        public Builder setFromSpmid(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setFromSpmid(value);
            return this;
        }

        public Builder setFromSpmidBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setFromSpmidBytes(value);
            return this;
        }

        public Builder setGlEsVer(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setGlEsVer(value);
            return this;
        }

        public Builder setGlEsVerBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setGlEsVerBytes(value);
            return this;
        }

        public Builder setGuestAccessKey(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setGuestAccessKey(value);
            return this;
        }

        public Builder setGuestAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setGuestAccessKeyBytes(value);
            return this;
        }

        public Builder setMessageProtocol(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setMessageProtocol(value);
            return this;
        }

        public Builder setMessageProtocolBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setMessageProtocolBytes(value);
            return this;
        }

        public Builder setMobiAccessKey(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setMobiAccessKey(value);
            return this;
        }

        public Builder setMobiAccessKeyBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setMobiAccessKeyBytes(value);
            return this;
        }

        public Builder setPid(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setPid(value);
            return this;
        }

        public Builder setServiceKey(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setServiceKey(value);
            return this;
        }

        public Builder setServiceKeyBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setServiceKeyBytes(value);
            return this;
        }

        public Builder setSid(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setSid(value);
            return this;
        }

        public Builder setSpmid(String value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setSpmid(value);
            return this;
        }

        public Builder setSpmidBytes(ByteString value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setSpmidBytes(value);
            return this;
        }

        public Builder setUpMid(long value) {
            copyOnWrite();
            ((TvViewProgressReq) this.instance).setUpMid(value);
            return this;
        }
    }
}
