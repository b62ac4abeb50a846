package com.fenrafen.bilibili.tv;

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

public final class FeedAdExtraVideo extends GeneratedMessageLite<FeedAdExtraVideo, FeedAdExtraVideo.Builder> implements FeedAdExtraVideoOrBuilder {
    public static final int AUTO_PLAY_FIELD_NUMBER = 9;
    public static final int AUTO_PLAY_VALUE_FIELD_NUMBER = 15;
    public static final int AVID_FIELD_NUMBER = 1;
    public static final int BIZ_ID_FIELD_NUMBER = 11;
    public static final int BTN_DYC_COLOR_FIELD_NUMBER = 10;
    public static final int BTN_DYC_TIME_FIELD_NUMBER = 8;
    public static final int CID_FIELD_NUMBER = 2;
    public static final int CONTENT_TYPE_FIELD_NUMBER = 18;
    public static final int COVER_FIELD_NUMBER = 7;
    public static final int EP_ID_FIELD_NUMBER = 17;
    public static final int FROM_FIELD_NUMBER = 4;
    public static final int ORIENTATION_FIELD_NUMBER = 5;
    public static final int PAGE_FIELD_NUMBER = 3;
    private static volatile Parser<FeedAdExtraVideo> PARSER = null;
    public static final int PLAY_3S_URLS_FIELD_NUMBER = 13;
    public static final int PLAY_5S_URLS_FIELD_NUMBER = 14;
    public static final int PLAY_7S_URLS_FIELD_NUMBER = 21;
    public static final int PROCESS0_URLS_FIELD_NUMBER = 12;
    public static final int PROCESS4_URLS_FIELD_NUMBER = 20;
    public static final int ROOM_ID_FIELD_NUMBER = 19;
    public static final int SEASON_ID_FIELD_NUMBER = 16;
    public static final int URL_FIELD_NUMBER = 6;
    private static final FeedAdExtraVideo DEFAULT_INSTANCE;
    private boolean autoPlay_;
    private long autoPlayValue_;
    private long avid_;
    private long bizId_;
    private boolean btnDycColor_;
    private long btnDycTime_;
    private long cid_;
    private int contentType_;
    private String cover_ = "";
    private long epId_;
    private String from_ = "";
    private long orientation_;
    private long page_;
    private Internal.ProtobufList<String> play3SUrls_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> play5SUrls_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> play7SUrls_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> process0Urls_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> process4Urls_ = GeneratedMessageLite.emptyProtobufList();
    private long roomId_;
    private long seasonId_;
    private String url_ = "";

    private FeedAdExtraVideo() {
    }

    @Override
    public long getAvid() {
        return this.avid_;
    }

    private void setAvid(long value) {
        this.avid_ = value;
    }

    private void clearAvid() {
        this.avid_ = 0;
    }

    @Override
    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }

    private void clearCid() {
        this.cid_ = 0;
    }

    @Override
    public long getPage() {
        return this.page_;
    }

    private void setPage(long value) {
        this.page_ = value;
    }

    private void clearPage() {
        this.page_ = 0;
    }

    @Override
    public String getFrom() {
        return this.from_;
    }

    @Override
    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    private void setFromBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    @Override
    public long getOrientation() {
        return this.orientation_;
    }

    private void setOrientation(long value) {
        this.orientation_ = value;
    }

    private void clearOrientation() {
        this.orientation_ = 0;
    }

    @Override
    public String getUrl() {
        return this.url_;
    }

    @Override
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    @Override
    public String getCover() {
        return this.cover_;
    }

    @Override
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(this.cover_);
    }

    private void setCover(String value) {
        value.getClass();
        this.cover_ = value;
    }

    private void setCoverBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    private void clearCover() {
        this.cover_ = getDefaultInstance().getCover();
    }

    @Override
    public long getBtnDycTime() {
        return this.btnDycTime_;
    }

    private void setBtnDycTime(long value) {
        this.btnDycTime_ = value;
    }

    private void clearBtnDycTime() {
        this.btnDycTime_ = 0;
    }

    @Override
    public boolean getAutoPlay() {
        return this.autoPlay_;
    }

    private void setAutoPlay(boolean value) {
        this.autoPlay_ = value;
    }

    private void clearAutoPlay() {
        this.autoPlay_ = false;
    }

    @Override
    public boolean getBtnDycColor() {
        return this.btnDycColor_;
    }

    private void setBtnDycColor(boolean value) {
        this.btnDycColor_ = value;
    }

    private void clearBtnDycColor() {
        this.btnDycColor_ = false;
    }

    @Override
    public long getBizId() {
        return this.bizId_;
    }

    private void setBizId(long value) {
        this.bizId_ = value;
    }

    private void clearBizId() {
        this.bizId_ = 0;
    }

    @Override
    public List<String> getProcess0UrlsList() {
        return this.process0Urls_;
    }

    @Override
    public int getProcess0UrlsCount() {
        return this.process0Urls_.size();
    }

    @Override
    public String getProcess0Urls(int index) {
        return this.process0Urls_.get(index);
    }

    @Override
    public ByteString getProcess0UrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.process0Urls_.get(index));
    }

    private void ensureProcess0UrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.process0Urls_;
        if (!tmp.isModifiable()) {
            this.process0Urls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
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
        checkByteStringIsUtf8(value);
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.add(value.toStringUtf8());
    }

    @Override
    public List<String> getPlay3SUrlsList() {
        return this.play3SUrls_;
    }

    @Override
    public int getPlay3SUrlsCount() {
        return this.play3SUrls_.size();
    }

    @Override
    public String getPlay3SUrls(int index) {
        return this.play3SUrls_.get(index);
    }

    @Override
    public ByteString getPlay3SUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.play3SUrls_.get(index));
    }

    private void ensurePlay3SUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.play3SUrls_;
        if (!tmp.isModifiable()) {
            this.play3SUrls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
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
        checkByteStringIsUtf8(value);
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.add(value.toStringUtf8());
    }

    @Override
    public List<String> getPlay5SUrlsList() {
        return this.play5SUrls_;
    }

    @Override
    public int getPlay5SUrlsCount() {
        return this.play5SUrls_.size();
    }

    @Override
    public String getPlay5SUrls(int index) {
        return this.play5SUrls_.get(index);
    }

    @Override
    public ByteString getPlay5SUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.play5SUrls_.get(index));
    }

    private void ensurePlay5SUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.play5SUrls_;
        if (!tmp.isModifiable()) {
            this.play5SUrls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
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
        checkByteStringIsUtf8(value);
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.add(value.toStringUtf8());
    }

    @Override
    public long getAutoPlayValue() {
        return this.autoPlayValue_;
    }

    private void setAutoPlayValue(long value) {
        this.autoPlayValue_ = value;
    }

    private void clearAutoPlayValue() {
        this.autoPlayValue_ = 0;
    }

    @Override
    public long getSeasonId() {
        return this.seasonId_;
    }

    private void setSeasonId(long value) {
        this.seasonId_ = value;
    }

    private void clearSeasonId() {
        this.seasonId_ = 0;
    }

    @Override
    public long getEpId() {
        return this.epId_;
    }

    private void setEpId(long value) {
        this.epId_ = value;
    }

    private void clearEpId() {
        this.epId_ = 0;
    }

    @Override
    public int getContentType() {
        return this.contentType_;
    }

    private void setContentType(int value) {
        this.contentType_ = value;
    }

    private void clearContentType() {
        this.contentType_ = 0;
    }

    @Override
    public long getRoomId() {
        return this.roomId_;
    }

    private void setRoomId(long value) {
        this.roomId_ = value;
    }

    private void clearRoomId() {
        this.roomId_ = 0;
    }

    @Override
    public List<String> getProcess4UrlsList() {
        return this.process4Urls_;
    }

    @Override
    public int getProcess4UrlsCount() {
        return this.process4Urls_.size();
    }

    @Override
    public String getProcess4Urls(int index) {
        return this.process4Urls_.get(index);
    }

    @Override
    public ByteString getProcess4UrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.process4Urls_.get(index));
    }

    private void ensureProcess4UrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.process4Urls_;
        if (!tmp.isModifiable()) {
            this.process4Urls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setProcess4Urls(int index, String value) {
        value.getClass();
        ensureProcess4UrlsIsMutable();
        this.process4Urls_.set(index, value);
    }

    private void addProcess4Urls(String value) {
        value.getClass();
        ensureProcess4UrlsIsMutable();
        this.process4Urls_.add(value);
    }

    private void addAllProcess4Urls(Iterable<String> values) {
        ensureProcess4UrlsIsMutable();
        AbstractMessageLite.addAll(values, this.process4Urls_);
    }

    private void clearProcess4Urls() {
        this.process4Urls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addProcess4UrlsBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        ensureProcess4UrlsIsMutable();
        this.process4Urls_.add(value.toStringUtf8());
    }

    @Override
    public List<String> getPlay7SUrlsList() {
        return this.play7SUrls_;
    }

    @Override
    public int getPlay7SUrlsCount() {
        return this.play7SUrls_.size();
    }

    @Override
    public String getPlay7SUrls(int index) {
        return this.play7SUrls_.get(index);
    }

    @Override
    public ByteString getPlay7SUrlsBytes(int index) {
        return ByteString.copyFromUtf8(this.play7SUrls_.get(index));
    }

    private void ensurePlay7SUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = this.play7SUrls_;
        if (!tmp.isModifiable()) {
            this.play7SUrls_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setPlay7SUrls(int index, String value) {
        value.getClass();
        ensurePlay7SUrlsIsMutable();
        this.play7SUrls_.set(index, value);
    }

    private void addPlay7SUrls(String value) {
        value.getClass();
        ensurePlay7SUrlsIsMutable();
        this.play7SUrls_.add(value);
    }

    private void addAllPlay7SUrls(Iterable<String> values) {
        ensurePlay7SUrlsIsMutable();
        AbstractMessageLite.addAll(values, this.play7SUrls_);
    }

    private void clearPlay7SUrls() {
        this.play7SUrls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPlay7SUrlsBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        ensurePlay7SUrlsIsMutable();
        this.play7SUrls_.add(value.toStringUtf8());
    }

    public static FeedAdExtraVideo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedAdExtraVideo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedAdExtraVideo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedAdExtraVideo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedAdExtraVideo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FeedAdExtraVideo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FeedAdExtraVideo parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedAdExtraVideo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FeedAdExtraVideo parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedAdExtraVideo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FeedAdExtraVideo parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FeedAdExtraVideo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FeedAdExtraVideo prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<FeedAdExtraVideo, Builder> implements FeedAdExtraVideoOrBuilder {
        private Builder() {
            super(FeedAdExtraVideo.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getAvid() {
            return ((FeedAdExtraVideo) this.instance).getAvid();
        }

        public Builder setAvid(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setAvid(value);
            return this;
        }

        public Builder clearAvid() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearAvid();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getCid() {
            return ((FeedAdExtraVideo) this.instance).getCid();
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setCid(value);
            return this;
        }

        public Builder clearCid() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearCid();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getPage() {
            return ((FeedAdExtraVideo) this.instance).getPage();
        }

        public Builder setPage(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setPage(value);
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearPage();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getFrom() {
            return ((FeedAdExtraVideo) this.instance).getFrom();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getFromBytes() {
            return ((FeedAdExtraVideo) this.instance).getFromBytes();
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setFrom(value);
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setFromBytes(value);
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearFrom();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getOrientation() {
            return ((FeedAdExtraVideo) this.instance).getOrientation();
        }

        public Builder setOrientation(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setOrientation(value);
            return this;
        }

        public Builder clearOrientation() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearOrientation();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getUrl() {
            return ((FeedAdExtraVideo) this.instance).getUrl();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getUrlBytes() {
            return ((FeedAdExtraVideo) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setUrlBytes(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearUrl();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getCover() {
            return ((FeedAdExtraVideo) this.instance).getCover();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getCoverBytes() {
            return ((FeedAdExtraVideo) this.instance).getCoverBytes();
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearCover();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getBtnDycTime() {
            return ((FeedAdExtraVideo) this.instance).getBtnDycTime();
        }

        public Builder setBtnDycTime(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setBtnDycTime(value);
            return this;
        }

        public Builder clearBtnDycTime() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearBtnDycTime();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public boolean getAutoPlay() {
            return ((FeedAdExtraVideo) this.instance).getAutoPlay();
        }

        public Builder setAutoPlay(boolean value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setAutoPlay(value);
            return this;
        }

        public Builder clearAutoPlay() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearAutoPlay();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public boolean getBtnDycColor() {
            return ((FeedAdExtraVideo) this.instance).getBtnDycColor();
        }

        public Builder setBtnDycColor(boolean value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setBtnDycColor(value);
            return this;
        }

        public Builder clearBtnDycColor() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearBtnDycColor();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getBizId() {
            return ((FeedAdExtraVideo) this.instance).getBizId();
        }

        public Builder setBizId(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setBizId(value);
            return this;
        }

        public Builder clearBizId() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearBizId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public List<String> getProcess0UrlsList() {
            return Collections.unmodifiableList(((FeedAdExtraVideo) this.instance).getProcess0UrlsList());
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public int getProcess0UrlsCount() {
            return ((FeedAdExtraVideo) this.instance).getProcess0UrlsCount();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getProcess0Urls(int index) {
            return ((FeedAdExtraVideo) this.instance).getProcess0Urls(index);
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getProcess0UrlsBytes(int index) {
            return ((FeedAdExtraVideo) this.instance).getProcess0UrlsBytes(index);
        }

        public Builder setProcess0Urls(int index, String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setProcess0Urls(index, value);
            return this;
        }

        public Builder addProcess0Urls(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addProcess0Urls(value);
            return this;
        }

        public Builder addAllProcess0Urls(Iterable<String> values) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addAllProcess0Urls(values);
            return this;
        }

        public Builder clearProcess0Urls() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearProcess0Urls();
            return this;
        }

        public Builder addProcess0UrlsBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addProcess0UrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public List<String> getPlay3SUrlsList() {
            return Collections.unmodifiableList(((FeedAdExtraVideo) this.instance).getPlay3SUrlsList());
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public int getPlay3SUrlsCount() {
            return ((FeedAdExtraVideo) this.instance).getPlay3SUrlsCount();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getPlay3SUrls(int index) {
            return ((FeedAdExtraVideo) this.instance).getPlay3SUrls(index);
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getPlay3SUrlsBytes(int index) {
            return ((FeedAdExtraVideo) this.instance).getPlay3SUrlsBytes(index);
        }

        public Builder setPlay3SUrls(int index, String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setPlay3SUrls(index, value);
            return this;
        }

        public Builder addPlay3SUrls(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addPlay3SUrls(value);
            return this;
        }

        public Builder addAllPlay3SUrls(Iterable<String> values) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addAllPlay3SUrls(values);
            return this;
        }

        public Builder clearPlay3SUrls() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearPlay3SUrls();
            return this;
        }

        public Builder addPlay3SUrlsBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addPlay3SUrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public List<String> getPlay5SUrlsList() {
            return Collections.unmodifiableList(((FeedAdExtraVideo) this.instance).getPlay5SUrlsList());
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public int getPlay5SUrlsCount() {
            return ((FeedAdExtraVideo) this.instance).getPlay5SUrlsCount();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getPlay5SUrls(int index) {
            return ((FeedAdExtraVideo) this.instance).getPlay5SUrls(index);
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getPlay5SUrlsBytes(int index) {
            return ((FeedAdExtraVideo) this.instance).getPlay5SUrlsBytes(index);
        }

        public Builder setPlay5SUrls(int index, String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setPlay5SUrls(index, value);
            return this;
        }

        public Builder addPlay5SUrls(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addPlay5SUrls(value);
            return this;
        }

        public Builder addAllPlay5SUrls(Iterable<String> values) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addAllPlay5SUrls(values);
            return this;
        }

        public Builder clearPlay5SUrls() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearPlay5SUrls();
            return this;
        }

        public Builder addPlay5SUrlsBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addPlay5SUrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getAutoPlayValue() {
            return ((FeedAdExtraVideo) this.instance).getAutoPlayValue();
        }

        public Builder setAutoPlayValue(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setAutoPlayValue(value);
            return this;
        }

        public Builder clearAutoPlayValue() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearAutoPlayValue();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getSeasonId() {
            return ((FeedAdExtraVideo) this.instance).getSeasonId();
        }

        public Builder setSeasonId(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setSeasonId(value);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearSeasonId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getEpId() {
            return ((FeedAdExtraVideo) this.instance).getEpId();
        }

        public Builder setEpId(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setEpId(value);
            return this;
        }

        public Builder clearEpId() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearEpId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public int getContentType() {
            return ((FeedAdExtraVideo) this.instance).getContentType();
        }

        public Builder setContentType(int value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setContentType(value);
            return this;
        }

        public Builder clearContentType() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearContentType();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public long getRoomId() {
            return ((FeedAdExtraVideo) this.instance).getRoomId();
        }

        public Builder setRoomId(long value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setRoomId(value);
            return this;
        }

        public Builder clearRoomId() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearRoomId();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public List<String> getProcess4UrlsList() {
            return Collections.unmodifiableList(((FeedAdExtraVideo) this.instance).getProcess4UrlsList());
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public int getProcess4UrlsCount() {
            return ((FeedAdExtraVideo) this.instance).getProcess4UrlsCount();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getProcess4Urls(int index) {
            return ((FeedAdExtraVideo) this.instance).getProcess4Urls(index);
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getProcess4UrlsBytes(int index) {
            return ((FeedAdExtraVideo) this.instance).getProcess4UrlsBytes(index);
        }

        public Builder setProcess4Urls(int index, String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setProcess4Urls(index, value);
            return this;
        }

        public Builder addProcess4Urls(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addProcess4Urls(value);
            return this;
        }

        public Builder addAllProcess4Urls(Iterable<String> values) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addAllProcess4Urls(values);
            return this;
        }

        public Builder clearProcess4Urls() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearProcess4Urls();
            return this;
        }

        public Builder addProcess4UrlsBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addProcess4UrlsBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public List<String> getPlay7SUrlsList() {
            return Collections.unmodifiableList(((FeedAdExtraVideo) this.instance).getPlay7SUrlsList());
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public int getPlay7SUrlsCount() {
            return ((FeedAdExtraVideo) this.instance).getPlay7SUrlsCount();
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public String getPlay7SUrls(int index) {
            return ((FeedAdExtraVideo) this.instance).getPlay7SUrls(index);
        }

        @Override // com.fenrafen.bilibili.tv.FeedAdExtraVideoOrBuilder
        public ByteString getPlay7SUrlsBytes(int index) {
            return ((FeedAdExtraVideo) this.instance).getPlay7SUrlsBytes(index);
        }

        public Builder setPlay7SUrls(int index, String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).setPlay7SUrls(index, value);
            return this;
        }

        public Builder addPlay7SUrls(String value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addPlay7SUrls(value);
            return this;
        }

        public Builder addAllPlay7SUrls(Iterable<String> values) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addAllPlay7SUrls(values);
            return this;
        }

        public Builder clearPlay7SUrls() {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).clearPlay7SUrls();
            return this;
        }

        public Builder addPlay7SUrlsBytes(ByteString value) {
            copyOnWrite();
            ((FeedAdExtraVideo) this.instance).addPlay7SUrlsBytes(value);
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FeedAdExtraVideo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0015\u0000\u0000\u0001\u0015\u0015\u0000\u0005\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0002\u0006\u0208\u0007\u0208\b\u0002\t\u0007\n\u0007\u000b\u0002\f\u021a\r\u021a\u000e\u021a\u000f\u0002\u0010\u0002\u0011\u0002\u0012\u0004\u0013\u0002\u0014\u021a\u0015\u021a", new Object[]{"avid_", "cid_", "page_", "from_", "orientation_", "url_", "cover_", "btnDycTime_", "autoPlay_", "btnDycColor_", "bizId_", "process0Urls_", "play3SUrls_", "play5SUrls_", "autoPlayValue_", "seasonId_", "epId_", "contentType_", "roomId_", "process4Urls_", "play7SUrls_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FeedAdExtraVideo> parser = PARSER;
                if (parser == null) {
                    synchronized (FeedAdExtraVideo.class) {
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
        FeedAdExtraVideo defaultInstance = new FeedAdExtraVideo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(FeedAdExtraVideo.class, defaultInstance);
    }

    public static FeedAdExtraVideo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FeedAdExtraVideo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
