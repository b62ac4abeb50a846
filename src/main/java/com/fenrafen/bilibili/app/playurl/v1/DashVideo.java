package com.fenrafen.bilibili.app.playurl.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class DashVideo extends GeneratedMessageLite<DashVideo, DashVideo.Builder> implements DashVideoOrBuilder {
    public static final int AUDIO_ID_FIELD_NUMBER = 7;
    public static final int BACKUP_URL_FIELD_NUMBER = 2;
    public static final int BANDWIDTH_FIELD_NUMBER = 3;
    public static final int BASE_URL_FIELD_NUMBER = 1;
    public static final int CODECID_FIELD_NUMBER = 4;
    private static final DashVideo DEFAULT_INSTANCE;
    public static final int MD5_FIELD_NUMBER = 5;
    public static final int NO_REXCODE_FIELD_NUMBER = 8;
    private static volatile Parser<DashVideo> PARSER = null;
    public static final int SIZE_FIELD_NUMBER = 6;
    private int audioId_;
    private Internal.ProtobufList<String> backupUrl_ = emptyProtobufList();
    private int bandwidth_;
    private String baseUrl_ = "";
    private int codecid_;
    private String md5_ = "";
    private boolean noRexcode_;
    private long size_;

    private DashVideo() {
    }

    @Override
    public String getBaseUrl() {
        return this.baseUrl_;
    }

    @Override
    public ByteString getBaseUrlBytes() {
        return ByteString.copyFromUtf8(this.baseUrl_);
    }

    private void setBaseUrl(String value) {
        if (value != null) {
            this.baseUrl_ = value;
            return;
        }
        throw null;
    }

    private void setBaseUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.baseUrl_ = value.toStringUtf8();
    }

    private void clearBaseUrl() {
        this.baseUrl_ = getDefaultInstance().getBaseUrl();
    }

    @Override
    public List<String> getBackupUrlList() {
        return this.backupUrl_;
    }

    @Override
    public int getBackupUrlCount() {
        return this.backupUrl_.size();
    }

    @Override
    public String getBackupUrl(int index) {
        return this.backupUrl_.get(index);
    }

    @Override
    public ByteString getBackupUrlBytes(int index) {
        return ByteString.copyFromUtf8(this.backupUrl_.get(index));
    }

    private void ensureBackupUrlIsMutable() {
        Internal.ProtobufList<String> tmp = this.backupUrl_;
        if (!tmp.isModifiable()) {
            this.backupUrl_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setBackupUrl(int index, String value) {
        if (value != null) {
            ensureBackupUrlIsMutable();
            this.backupUrl_.set(index, value);
            return;
        }
        throw null;
    }

    private void addBackupUrl(String value) {
        if (value != null) {
            ensureBackupUrlIsMutable();
            this.backupUrl_.add(value);
            return;
        }
        throw null;
    }

    private void addAllBackupUrl(Iterable<String> values) {
        ensureBackupUrlIsMutable();
        AbstractMessageLite.addAll(values, this.backupUrl_);
    }

    private void clearBackupUrl() {
        this.backupUrl_ = emptyProtobufList();
    }

    private void addBackupUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        ensureBackupUrlIsMutable();
        this.backupUrl_.add(value.toStringUtf8());
    }

    @Override
    public int getBandwidth() {
        return this.bandwidth_;
    }

    private void setBandwidth(int value) {
        this.bandwidth_ = value;
    }

    private void clearBandwidth() {
        this.bandwidth_ = 0;
    }

    @Override
    public int getCodecid() {
        return this.codecid_;
    }

    private void setCodecid(int value) {
        this.codecid_ = value;
    }

    private void clearCodecid() {
        this.codecid_ = 0;
    }

    @Override
    public String getMd5() {
        return this.md5_;
    }

    @Override
    public ByteString getMd5Bytes() {
        return ByteString.copyFromUtf8(this.md5_);
    }

    private void setMd5(String value) {
        if (value != null) {
            this.md5_ = value;
            return;
        }
        throw null;
    }

    private void setMd5Bytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.md5_ = value.toStringUtf8();
    }

    private void clearMd5() {
        this.md5_ = getDefaultInstance().getMd5();
    }

    @Override
    public long getSize() {
        return this.size_;
    }

    private void setSize(long value) {
        this.size_ = value;
    }

    private void clearSize() {
        this.size_ = 0;
    }

    @Override
    public int getAudioId() {
        return this.audioId_;
    }

    private void setAudioId(int value) {
        this.audioId_ = value;
    }

    private void clearAudioId() {
        this.audioId_ = 0;
    }

    @Override
    public boolean getNoRexcode() {
        return this.noRexcode_;
    }

    private void setNoRexcode(boolean value) {
        this.noRexcode_ = value;
    }

    private void clearNoRexcode() {
        this.noRexcode_ = false;
    }

    public static DashVideo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DashVideo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DashVideo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DashVideo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DashVideo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static DashVideo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static DashVideo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DashVideo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DashVideo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static DashVideo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static DashVideo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static DashVideo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(DashVideo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DashVideo, Builder> implements DashVideoOrBuilder {
        private Builder() {
            super(DashVideo.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public String getBaseUrl() {
            return this.instance.getBaseUrl();
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public ByteString getBaseUrlBytes() {
            return this.instance.getBaseUrlBytes();
        }

        public Builder setBaseUrl(String value) {
            copyOnWrite();
            ((DashVideo) this.instance).setBaseUrl(value);
            return this;
        }

        public Builder setBaseUrlBytes(ByteString value) {
            copyOnWrite();
            ((DashVideo) this.instance).setBaseUrlBytes(value);
            return this;
        }

        public Builder clearBaseUrl() {
            copyOnWrite();
            ((DashVideo) this.instance).clearBaseUrl();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public List<String> getBackupUrlList() {
            return Collections.unmodifiableList(((DashVideo) this.instance).getBackupUrlList());
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public int getBackupUrlCount() {
            return this.instance.getBackupUrlCount();
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public String getBackupUrl(int index) {
            return this.instance.getBackupUrl(index);
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public ByteString getBackupUrlBytes(int index) {
            return this.instance.getBackupUrlBytes(index);
        }

        public Builder setBackupUrl(int index, String value) {
            copyOnWrite();
            ((DashVideo) this.instance).setBackupUrl(index, value);
            return this;
        }

        public Builder addBackupUrl(String value) {
            copyOnWrite();
            ((DashVideo) this.instance).addBackupUrl(value);
            return this;
        }

        public Builder addAllBackupUrl(Iterable<String> values) {
            copyOnWrite();
            ((DashVideo) this.instance).addAllBackupUrl(values);
            return this;
        }

        public Builder clearBackupUrl() {
            copyOnWrite();
            ((DashVideo) this.instance).clearBackupUrl();
            return this;
        }

        public Builder addBackupUrlBytes(ByteString value) {
            copyOnWrite();
            ((DashVideo) this.instance).addBackupUrlBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public int getBandwidth() {
            return this.instance.getBandwidth();
        }

        public Builder setBandwidth(int value) {
            copyOnWrite();
            ((DashVideo) this.instance).setBandwidth(value);
            return this;
        }

        public Builder clearBandwidth() {
            copyOnWrite();
            ((DashVideo) this.instance).clearBandwidth();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public int getCodecid() {
            return this.instance.getCodecid();
        }

        public Builder setCodecid(int value) {
            copyOnWrite();
            ((DashVideo) this.instance).setCodecid(value);
            return this;
        }

        public Builder clearCodecid() {
            copyOnWrite();
            ((DashVideo) this.instance).clearCodecid();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public String getMd5() {
            return this.instance.getMd5();
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public ByteString getMd5Bytes() {
            return this.instance.getMd5Bytes();
        }

        public Builder setMd5(String value) {
            copyOnWrite();
            ((DashVideo) this.instance).setMd5(value);
            return this;
        }

        public Builder setMd5Bytes(ByteString value) {
            copyOnWrite();
            ((DashVideo) this.instance).setMd5Bytes(value);
            return this;
        }

        public Builder clearMd5() {
            copyOnWrite();
            ((DashVideo) this.instance).clearMd5();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public long getSize() {
            return this.instance.getSize();
        }

        public Builder setSize(long value) {
            copyOnWrite();
            ((DashVideo) this.instance).setSize(value);
            return this;
        }

        public Builder clearSize() {
            copyOnWrite();
            ((DashVideo) this.instance).clearSize();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public int getAudioId() {
            return this.instance.getAudioId();
        }

        public Builder setAudioId(int value) {
            copyOnWrite();
            ((DashVideo) this.instance).setAudioId(value);
            return this;
        }

        public Builder clearAudioId() {
            copyOnWrite();
            ((DashVideo) this.instance).clearAudioId();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.playurl.v1.DashVideoOrBuilder
        public boolean getNoRexcode() {
            return this.instance.getNoRexcode();
        }

        public Builder setNoRexcode(boolean value) {
            copyOnWrite();
            ((DashVideo) this.instance).setNoRexcode(value);
            return this;
        }

        public Builder clearNoRexcode() {
            copyOnWrite();
            ((DashVideo) this.instance).clearNoRexcode();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DashVideo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0001\u0000\u0001Ȉ\u0002Ț\u0003\u000b\u0004\u000b\u0005Ȉ\u0006\u0003\u0007\u000b\b\u0007", new Object[]{"baseUrl_", "backupUrl_", "bandwidth_", "codecid_", "md5_", "size_", "audioId_", "noRexcode_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<DashVideo> tmpPsr = PARSER;
                if (tmpPsr == null) {
                    synchronized (DashVideo.class) {
                        tmpPsr = PARSER;
                        if (tmpPsr == null) {
                            tmpPsr = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPsr;
                        }
                    }
                }
                return tmpPsr;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DashVideo defaultInstance = new DashVideo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DashVideo.class, defaultInstance);
    }

    public static DashVideo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DashVideo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
