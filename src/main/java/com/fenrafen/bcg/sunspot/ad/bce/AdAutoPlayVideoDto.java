package com.fenrafen.bcg.sunspot.ad.bce;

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

public final class AdAutoPlayVideoDto extends GeneratedMessageLite<AdAutoPlayVideoDto, AdAutoPlayVideoDto.Builder> implements AdAutoPlayVideoDtoOrBuilder {
    public static final int AUTO_PLAY_FIELD_NUMBER = 7;
    public static final int AVID_FIELD_NUMBER = 1;
    public static final int BIZ_ID_FIELD_NUMBER = 10;
    public static final int BTN_DYC_COLOR_FIELD_NUMBER = 8;
    public static final int BTN_DYC_TIME_FIELD_NUMBER = 9;
    public static final int CID_FIELD_NUMBER = 2;
    public static final int COVER_FIELD_NUMBER = 6;
    private static final AdAutoPlayVideoDto DEFAULT_INSTANCE = new AdAutoPlayVideoDto();
    public static final int FROM_FIELD_NUMBER = 4;
    public static final int ORIENTATION_FIELD_NUMBER = 14;
    public static final int PAGE_FIELD_NUMBER = 3;
    private static volatile Parser<AdAutoPlayVideoDto> PARSER = null;
    public static final int PLAY_3S_URLS_FIELD_NUMBER = 12;
    public static final int PLAY_5S_URLS_FIELD_NUMBER = 13;
    public static final int PROCESS0_URLS_FIELD_NUMBER = 11;
    public static final int URL_FIELD_NUMBER = 5;
    private boolean autoPlay_;
    private long avid_;
    private long bizId_;
    private boolean btnDycColor_;
    private int btnDycTime_;
    private long cid_;
    private String cover_ = "";
    private String from_ = "";
    private int orientation_;
    private long page_;
    private Internal.ProtobufList<String> play3SUrls_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> play5SUrls_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> process0Urls_ = GeneratedMessageLite.emptyProtobufList();
    private String url_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(AdAutoPlayVideoDto.class, DEFAULT_INSTANCE);
    }

    private AdAutoPlayVideoDto() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AdAutoPlayVideoDto, Builder> implements AdAutoPlayVideoDtoOrBuilder {
        private Builder() {
            super(AdAutoPlayVideoDto.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public long getAvid() {
            return ((AdAutoPlayVideoDto) this.instance).getAvid();
        }

        public Builder setAvid(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setAvid(value);
            return this;
        }

        public Builder clearAvid() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearAvid();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public long getCid() {
            return ((AdAutoPlayVideoDto) this.instance).getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearCid();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public long getPage() {
            return ((AdAutoPlayVideoDto) this.instance).getPage();
        }

        public Builder setPage(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setPage(value);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearPage();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public String getFrom() {
            return ((AdAutoPlayVideoDto) this.instance).getFrom();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public ByteString getFromBytes() {
            return ((AdAutoPlayVideoDto) this.instance).getFromBytes();
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setFrom(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearFrom();
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setFromBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public String getUrl() {
            return ((AdAutoPlayVideoDto) this.instance).getUrl();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public ByteString getUrlBytes() {
            return ((AdAutoPlayVideoDto) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearUrl();
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setUrlBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public String getCover() {
            return ((AdAutoPlayVideoDto) this.instance).getCover();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public ByteString getCoverBytes() {
            return ((AdAutoPlayVideoDto) this.instance).getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearCover();
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setCoverBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public boolean getAutoPlay() {
            return ((AdAutoPlayVideoDto) this.instance).getAutoPlay();
        }

        public Builder setAutoPlay(boolean value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setAutoPlay(value);
            return this;
        }

        public Builder clearAutoPlay() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearAutoPlay();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public boolean getBtnDycColor() {
            return ((AdAutoPlayVideoDto) this.instance).getBtnDycColor();
        }

        public Builder setBtnDycColor(boolean value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setBtnDycColor(value);
            return this;
        }

        public Builder clearBtnDycColor() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearBtnDycColor();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public int getBtnDycTime() {
            return ((AdAutoPlayVideoDto) this.instance).getBtnDycTime();
        }

        public Builder setBtnDycTime(int value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setBtnDycTime(value);
            return this;
        }

        public Builder clearBtnDycTime() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearBtnDycTime();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public long getBizId() {
            return ((AdAutoPlayVideoDto) this.instance).getBizId();
        }

        public Builder setBizId(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setBizId(value);
            return this;
        }

        public Builder clearBizId() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearBizId();
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public List<String> getProcess0UrlsList() {
            return Collections.unmodifiableList(((AdAutoPlayVideoDto) this.instance).getProcess0UrlsList());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public int getProcess0UrlsCount() {
            return ((AdAutoPlayVideoDto) this.instance).getProcess0UrlsCount();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public String getProcess0Urls(int index) {
            return ((AdAutoPlayVideoDto) this.instance).getProcess0Urls(index);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public ByteString getProcess0UrlsBytes(int index) {
            return ((AdAutoPlayVideoDto) this.instance).getProcess0UrlsBytes(index);
        }

        public Builder setProcess0Urls(int index, String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setProcess0Urls(index, value);
            return this;
        }

        public Builder addProcess0Urls(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addProcess0Urls(value);
            return this;
        }

        public Builder addAllProcess0Urls(Iterable<String> values) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addAllProcess0Urls(values);
            return this;
        }

        public Builder clearProcess0Urls() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearProcess0Urls();
            return this;
        }

        public Builder addProcess0UrlsBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addProcess0UrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public List<String> getPlay3SUrlsList() {
            return Collections.unmodifiableList(((AdAutoPlayVideoDto) this.instance).getPlay3SUrlsList());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public int getPlay3SUrlsCount() {
            return ((AdAutoPlayVideoDto) this.instance).getPlay3SUrlsCount();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public String getPlay3SUrls(int index) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay3SUrls(index);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public ByteString getPlay3SUrlsBytes(int index) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay3SUrlsBytes(index);
        }

        public Builder setPlay3SUrls(int index, String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setPlay3SUrls(index, value);
            return this;
        }

        public Builder addPlay3SUrls(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay3SUrls(value);
            return this;
        }

        public Builder addAllPlay3SUrls(Iterable<String> values) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addAllPlay3SUrls(values);
            return this;
        }

        public Builder clearPlay3SUrls() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearPlay3SUrls();
            return this;
        }

        public Builder addPlay3SUrlsBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay3SUrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public List<String> getPlay5SUrlsList() {
            return Collections.unmodifiableList(((AdAutoPlayVideoDto) this.instance).getPlay5SUrlsList());
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public int getPlay5SUrlsCount() {
            return ((AdAutoPlayVideoDto) this.instance).getPlay5SUrlsCount();
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public String getPlay5SUrls(int index) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay5SUrls(index);
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public ByteString getPlay5SUrlsBytes(int index) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay5SUrlsBytes(index);
        }

        public Builder setPlay5SUrls(int index, String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setPlay5SUrls(index, value);
            return this;
        }

        public Builder addPlay5SUrls(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay5SUrls(value);
            return this;
        }

        public Builder addAllPlay5SUrls(Iterable<String> values) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addAllPlay5SUrls(values);
            return this;
        }

        public Builder clearPlay5SUrls() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearPlay5SUrls();
            return this;
        }

        public Builder addPlay5SUrlsBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay5SUrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
        public int getOrientation() {
            return ((AdAutoPlayVideoDto) this.instance).getOrientation();
        }

        public Builder setOrientation(int value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setOrientation(value);
            return this;
        }

        public Builder clearOrientation() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearOrientation();
            return this;
        }
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public long getAvid() {
        return this.avid_;
    }

    private void setAvid(long value) {
        this.avid_ = value;
    }

    private void clearAvid() {
        this.avid_ = 0L;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearCid() {
        this.cid_ = 0L;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public long getPage() {
        return this.page_;
    }

    private void setPage(long value) {
        this.page_ = value;
    }

    private void clearPage() {
        this.page_ = 0L;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public String getFrom() {
        return this.from_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void setFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public String getUrl() {
        return this.url_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public String getCover() {
        return this.cover_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    private void setCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public boolean getAutoPlay() {
        return this.autoPlay_;
    }

    private void setAutoPlay(boolean value) {
        this.autoPlay_ = value;
    }

    private void clearAutoPlay() {
        this.autoPlay_ = false;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public boolean getBtnDycColor() {
        return this.btnDycColor_;
    }

    private void setBtnDycColor(boolean value) {
        this.btnDycColor_ = value;
    }

    private void clearBtnDycColor() {
        this.btnDycColor_ = false;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public int getBtnDycTime() {
        return this.btnDycTime_;
    }

    private void setBtnDycTime(int value) {
        this.btnDycTime_ = value;
    }

    private void clearBtnDycTime() {
        this.btnDycTime_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public long getBizId() {
        return this.bizId_;
    }

    private void setBizId(long value) {
        this.bizId_ = value;
    }

    private void clearBizId() {
        this.bizId_ = 0;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public List<String> getProcess0UrlsList() {
        return this.process0Urls_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public int getProcess0UrlsCount() {
        return this.process0Urls_.size();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public String getProcess0Urls(int index) {
        return this.process0Urls_.get(index);
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public ByteString getProcess0UrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.process0Urls_.get(index));
    }

    private void setProcess0Urls(int index, String value) {
        value.getClass();
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.set(index, value);
    }

    private void addProcess0Urls(String value) {
        value.getClass();
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.add(value);
    }

    private void addAllProcess0Urls(Iterable<String> values) {
        ensureProcess0UrlsIsMutable();
        AbstractMessageLite.addAll(values, this.process0Urls_);
    }

    private void clearProcess0Urls() {
        this.process0Urls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addProcess0UrlsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.add(value.toStringUtf8());
    }

    private void ensureProcess0UrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.process0Urls_;
        if (!tmp.isModifiable()) {
            this.process0Urls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public List<String> getPlay3SUrlsList() {
        return this.play3SUrls_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public int getPlay3SUrlsCount() {
        return this.play3SUrls_.size();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public String getPlay3SUrls(int index) {
        return this.play3SUrls_.get(index);
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public ByteString getPlay3SUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.play3SUrls_.get(index));
    }

    private void setPlay3SUrls(int index, String value) {
        value.getClass();
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.set(index, value);
    }

    private void addPlay3SUrls(String value) {
        value.getClass();
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.add(value);
    }

    private void addAllPlay3SUrls(Iterable<String> values) {
        ensurePlay3SUrlsIsMutable();
        AbstractMessageLite.addAll(values, this.play3SUrls_);
    }

    private void clearPlay3SUrls() {
        this.play3SUrls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPlay3SUrlsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.add(value.toStringUtf8());
    }

    private void ensurePlay3SUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.play3SUrls_;
        if (!tmp.isModifiable()) {
            this.play3SUrls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public List<String> getPlay5SUrlsList() {
        return this.play5SUrls_;
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public int getPlay5SUrlsCount() {
        return this.play5SUrls_.size();
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public String getPlay5SUrls(int index) {
        return this.play5SUrls_.get(index);
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public ByteString getPlay5SUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.play5SUrls_.get(index));
    }

    private void setPlay5SUrls(int index, String value) {
        value.getClass();
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.set(index, value);
    }

    private void addPlay5SUrls(String value) {
        value.getClass();
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.add(value);
    }

    private void addAllPlay5SUrls(Iterable<String> values) {
        ensurePlay5SUrlsIsMutable();
        AbstractMessageLite.addAll(values, this.play5SUrls_);
    }

    private void clearPlay5SUrls() {
        this.play5SUrls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPlay5SUrlsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.add(value.toStringUtf8());
    }

    private void ensurePlay5SUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.play5SUrls_;
        if (!tmp.isModifiable()) {
            this.play5SUrls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    @Override // com.fenrafen.bcg.sunspot.ad.bce.AdAutoPlayVideoDtoOrBuilder
    public int getOrientation() {
        return this.orientation_;
    }

    private void setOrientation(int value) {
        this.orientation_ = value;
    }

    private void clearOrientation() {
        this.orientation_ = 0;
    }

    public static AdAutoPlayVideoDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdAutoPlayVideoDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdAutoPlayVideoDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdAutoPlayVideoDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdAutoPlayVideoDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AdAutoPlayVideoDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static AdAutoPlayVideoDto parseFrom(InputStream input) throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdAutoPlayVideoDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdAutoPlayVideoDto parseDelimitedFrom(InputStream input) throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static AdAutoPlayVideoDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static AdAutoPlayVideoDto parseFrom(CodedInputStream input) throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static AdAutoPlayVideoDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdAutoPlayVideoDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case NEW_MUTABLE_INSTANCE:
                return new AdAutoPlayVideoDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"avid_", "cid_", "page_", "from_", "url_", "cover_", "autoPlay_", "btnDycColor_", "btnDycTime_", "bizId_", "process0Urls_", "play3SUrls_", "play5SUrls_", "orientation_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u000e\0\0\u0001\u000e\u000e\0\u0003\0\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0007\b\u0007\t\u0004\n\u0002\u000b\u021a\f\u021a\r\u021a\u000e\u0004", objects);
            case GET_PARSER:
                Parser<AdAutoPlayVideoDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdAutoPlayVideoDto.class) {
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

    public static AdAutoPlayVideoDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AdAutoPlayVideoDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
