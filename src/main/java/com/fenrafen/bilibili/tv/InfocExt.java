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

public final class InfocExt extends GeneratedMessageLite<InfocExt, InfocExt.Builder> implements InfocExtOrBuilder {
    public static final int AID_FIELD_NUMBER = 3;
    public static final int AID_STR_FIELD_NUMBER = 9;
    public static final int CID_FIELD_NUMBER = 4;
    public static final int CID_STR_FIELD_NUMBER = 10;
    public static final int CONTENT_TYPE_FIELD_NUMBER = 2;
    public static final int CONTENT_TYPE_STR_FIELD_NUMBER = 8;
    public static final int EPID_FIELD_NUMBER = 6;
    public static final int EPID_STR_FIELD_NUMBER = 12;
    private static final InfocExt DEFAULT_INSTANCE;
    private static volatile Parser<InfocExt> PARSER = null;
    public static final int SID_FIELD_NUMBER = 5;
    public static final int SID_STR_FIELD_NUMBER = 11;
    public static final int VIDER_TYPE_FIELD_NUMBER = 1;
    public static final int VIDER_TYPE_STR_FIELD_NUMBER = 7;
    private long aid_;
    private long cid_;
    private int contentType_;
    private long epid_;
    private long sid_;
    private int viderType_;
    private String viderTypeStr_ = "";
    private String contentTypeStr_ = "";
    private String aidStr_ = "";
    private String cidStr_ = "";
    private String sidStr_ = "";
    private String epidStr_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<InfocExt, Builder> implements InfocExtOrBuilder {
        private Builder() {
            super(InfocExt.DEFAULT_INSTANCE);
        }

        public int getViderType() {
            return ((InfocExt) this.instance).getViderType();
        }

        public Builder setViderType(int value) {
            copyOnWrite();
            ((InfocExt) this.instance).setViderType(value);
            return this;
        }

        public Builder clearViderType() {
            copyOnWrite();
            ((InfocExt) this.instance).clearViderType();
            return this;
        }

        public String getViderTypeStr() {
            return ((InfocExt) this.instance).getViderTypeStr();
        }

        public ByteString getViderTypeStrBytes() {
            return ((InfocExt) this.instance).getViderTypeStrBytes();
        }

        public Builder setViderTypeStr(String value) {
            copyOnWrite();
            ((InfocExt) this.instance).setViderTypeStr(value);
            return this;
        }

        public Builder clearViderTypeStr() {
            copyOnWrite();
            ((InfocExt) this.instance).clearViderTypeStr();
            return this;
        }

        public Builder setViderTypeStrBytes(ByteString value) {
            copyOnWrite();
            ((InfocExt) this.instance).setViderTypeStrBytes(value);
            return this;
        }

        public int getContentType() {
            return ((InfocExt) this.instance).getContentType();
        }

        public Builder setContentType(int value) {
            copyOnWrite();
            ((InfocExt) this.instance).setContentType(value);
            return this;
        }

        public Builder clearContentType() {
            copyOnWrite();
            ((InfocExt) this.instance).clearContentType();
            return this;
        }

        public String getContentTypeStr() {
            return ((InfocExt) this.instance).getContentTypeStr();
        }

        public ByteString getContentTypeStrBytes() {
            return ((InfocExt) this.instance).getContentTypeStrBytes();
        }

        public Builder setContentTypeStr(String value) {
            copyOnWrite();
            ((InfocExt) this.instance).setContentTypeStr(value);
            return this;
        }

        public Builder clearContentTypeStr() {
            copyOnWrite();
            ((InfocExt) this.instance).clearContentTypeStr();
            return this;
        }

        public Builder setContentTypeStrBytes(ByteString value) {
            copyOnWrite();
            ((InfocExt) this.instance).setContentTypeStrBytes(value);
            return this;
        }

        public long getAid() {
            return ((InfocExt) this.instance).getAid();
        }

        public Builder setAid(long value) {
            copyOnWrite();
            ((InfocExt) this.instance).setAid(value);
            return this;
        }

        public Builder clearAid() {
            copyOnWrite();
            ((InfocExt) this.instance).clearAid();
            return this;
        }

        public String getAidStr() {
            return ((InfocExt) this.instance).getAidStr();
        }

        public ByteString getAidStrBytes() {
            return ((InfocExt) this.instance).getAidStrBytes();
        }

        public Builder setAidStr(String value) {
            copyOnWrite();
            ((InfocExt) this.instance).setAidStr(value);
            return this;
        }

        public Builder clearAidStr() {
            copyOnWrite();
            ((InfocExt) this.instance).clearAidStr();
            return this;
        }

        public Builder setAidStrBytes(ByteString value) {
            copyOnWrite();
            ((InfocExt) this.instance).setAidStrBytes(value);
            return this;
        }

        public long getCid() {
            return ((InfocExt) this.instance).getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((InfocExt) this.instance).setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            ((InfocExt) this.instance).clearCid();
            return this;
        }

        public String getCidStr() {
            return ((InfocExt) this.instance).getCidStr();
        }

        public ByteString getCidStrBytes() {
            return ((InfocExt) this.instance).getCidStrBytes();
        }

        public Builder setCidStr(String value) {
            copyOnWrite();
            ((InfocExt) this.instance).setCidStr(value);
            return this;
        }

        public Builder clearCidStr() {
            copyOnWrite();
            ((InfocExt) this.instance).clearCidStr();
            return this;
        }

        public Builder setCidStrBytes(ByteString value) {
            copyOnWrite();
            ((InfocExt) this.instance).setCidStrBytes(value);
            return this;
        }

        public long getSid() {
            return ((InfocExt) this.instance).getSid();
        }

        public Builder setSid(long value) {
            copyOnWrite();
            ((InfocExt) this.instance).setSid(value);
            return this;
        }

        public Builder clearSid() {
            copyOnWrite();
            ((InfocExt) this.instance).clearSid();
            return this;
        }

        public String getSidStr() {
            return ((InfocExt) this.instance).getSidStr();
        }

        public ByteString getSidStrBytes() {
            return ((InfocExt) this.instance).getSidStrBytes();
        }

        public Builder setSidStr(String value) {
            copyOnWrite();
            ((InfocExt) this.instance).setSidStr(value);
            return this;
        }

        public Builder clearSidStr() {
            copyOnWrite();
            ((InfocExt) this.instance).clearSidStr();
            return this;
        }

        public Builder setSidStrBytes(ByteString value) {
            copyOnWrite();
            ((InfocExt) this.instance).setSidStrBytes(value);
            return this;
        }

        public long getEpid() {
            return ((InfocExt) this.instance).getEpid();
        }

        public Builder setEpid(long value) {
            copyOnWrite();
            ((InfocExt) this.instance).setEpid(value);
            return this;
        }

        public Builder clearEpid() {
            copyOnWrite();
            ((InfocExt) this.instance).clearEpid();
            return this;
        }

        public String getEpidStr() {
            return ((InfocExt) this.instance).getEpidStr();
        }

        public ByteString getEpidStrBytes() {
            return ((InfocExt) this.instance).getEpidStrBytes();
        }

        public Builder setEpidStr(String value) {
            copyOnWrite();
            ((InfocExt) this.instance).setEpidStr(value);
            return this;
        }

        public Builder clearEpidStr() {
            copyOnWrite();
            ((InfocExt) this.instance).clearEpidStr();
            return this;
        }

        public Builder setEpidStrBytes(ByteString value) {
            copyOnWrite();
            ((InfocExt) this.instance).setEpidStrBytes(value);
            return this;
        }
    }

    private InfocExt() {
    }

    public int getViderType() {
        return this.viderType_;
    }

    private void setViderType(int value) {
        this.viderType_ = value;
    }

    private void clearViderType() {
        this.viderType_ = 0;
    }

    public String getViderTypeStr() {
        return this.viderTypeStr_;
    }

    public ByteString getViderTypeStrBytes() {
        return ByteString.copyFromUtf8(this.viderTypeStr_);
    }

    private void setViderTypeStr(String value) {
        if (value != null) {
            this.viderTypeStr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearViderTypeStr() {
        this.viderTypeStr_ = getDefaultInstance().getViderTypeStr();
    }

    private void setViderTypeStrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.viderTypeStr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public int getContentType() {
        return this.contentType_;
    }

    private void setContentType(int value) {
        this.contentType_ = value;
    }

    private void clearContentType() {
        this.contentType_ = 0;
    }

    public String getContentTypeStr() {
        return this.contentTypeStr_;
    }

    public ByteString getContentTypeStrBytes() {
        return ByteString.copyFromUtf8(this.contentTypeStr_);
    }

    private void setContentTypeStr(String value) {
        if (value != null) {
            this.contentTypeStr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearContentTypeStr() {
        this.contentTypeStr_ = getDefaultInstance().getContentTypeStr();
    }

    private void setContentTypeStrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.contentTypeStr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public long getAid() {
        return this.aid_;
    }

    private void setAid(long value) {
        this.aid_ = value;
    }

    private void clearAid() {
        this.aid_ = 0;
    }

    public String getAidStr() {
        return this.aidStr_;
    }

    public ByteString getAidStrBytes() {
        return ByteString.copyFromUtf8(this.aidStr_);
    }

    private void setAidStr(String value) {
        if (value != null) {
            this.aidStr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearAidStr() {
        this.aidStr_ = getDefaultInstance().getAidStr();
    }

    private void setAidStrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.aidStr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    public String getCidStr() {
        return this.cidStr_;
    }

    public ByteString getCidStrBytes() {
        return ByteString.copyFromUtf8(this.cidStr_);
    }

    private void setCidStr(String value) {
        if (value != null) {
            this.cidStr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearCidStr() {
        this.cidStr_ = getDefaultInstance().getCidStr();
    }

    private void setCidStrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.cidStr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public long getSid() {
        return this.sid_;
    }

    private void setSid(long value) {
        this.sid_ = value;
    }

    private void clearSid() {
        this.sid_ = 0;
    }

    public String getSidStr() {
        return this.sidStr_;
    }

    public ByteString getSidStrBytes() {
        return ByteString.copyFromUtf8(this.sidStr_);
    }

    private void setSidStr(String value) {
        if (value != null) {
            this.sidStr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearSidStr() {
        this.sidStr_ = getDefaultInstance().getSidStr();
    }

    private void setSidStrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.sidStr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public long getEpid() {
        return this.epid_;
    }

    private void setEpid(long value) {
        this.epid_ = value;
    }

    private void clearEpid() {
        this.epid_ = 0;
    }

    public String getEpidStr() {
        return this.epidStr_;
    }

    public ByteString getEpidStrBytes() {
        return ByteString.copyFromUtf8(this.epidStr_);
    }

    private void setEpidStr(String value) {
        if (value != null) {
            this.epidStr_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void clearEpidStr() {
        this.epidStr_ = getDefaultInstance().getEpidStr();
    }

    private void setEpidStrBytes(ByteString value) {
        if (value != null) {
            checkByteStringIsUtf8(value);
            this.epidStr_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    public static InfocExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InfocExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InfocExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InfocExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InfocExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static InfocExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static InfocExt parseFrom(InputStream input) throws IOException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InfocExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InfocExt parseDelimitedFrom(InputStream input) throws IOException {
        return (InfocExt) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static InfocExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InfocExt) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static InfocExt parseFrom(CodedInputStream input) throws IOException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static InfocExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (InfocExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(InfocExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static InfocExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InfocExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InfocExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0002\u0004\u0002\u0005\u0002\u0006\u0002\u0007Ȉ\bȈ\tȈ\nȈ\u000bȈ\fȈ", new Object[]{"viderType_", "contentType_", "aid_", "cid_", "sid_", "epid_", "viderTypeStr_", "contentTypeStr_", "aidStr_", "cidStr_", "sidStr_", "epidStr_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<InfocExt> tmpPARSER = PARSER;
                Parser<InfocExt> tmpPARSER2 = tmpPARSER;
                if (tmpPARSER != null) {
                    return tmpPARSER;
                }
                synchronized (InfocExt.class) {
                    Parser<InfocExt> tmpPARSER3 = PARSER;
                    tmpPARSER2 = tmpPARSER3;
                    if (tmpPARSER3 == null) {
                        DefaultInstanceBasedParser defaultInstanceBasedParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        tmpPARSER2 = defaultInstanceBasedParser;
                        PARSER = defaultInstanceBasedParser;
                    }
                }
                return tmpPARSER2;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        InfocExt defaultInstance = new InfocExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(InfocExt.class, defaultInstance);
    }
}
