package com.fenrafen.bcg.sunspot.test.bce;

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

public final class AdAutoPlayVideoDto extends
        GeneratedMessageLite<AdAutoPlayVideoDto, AdAutoPlayVideoDto.Builder> implements
        AdAutoPlayVideoDtoOrBuilder {
    private static final AdAutoPlayVideoDto DEFAULT_INSTANCE;

    private AdAutoPlayVideoDto() {
        from_ = "";
        url_ = "";
        cover_ = "";
        process0Urls_ = emptyProtobufList();
        play3SUrls_ = emptyProtobufList();
        play5SUrls_ = emptyProtobufList();
    }

    public static final int AVID_FIELD_NUMBER = 1;
    private long avid_;

    public long getAvid() {
        return this.avid_;
    }

    private void setAvid(long value) {
        this.avid_ = value;
    }


    private void clearAvid() {
        this.avid_ = 0;
    }

    public static final int CID_FIELD_NUMBER = 2;
    private long cid_;

    public long getCid() {
        return this.cid_;
    }

    private void setCid(long value) {
        this.cid_ = value;
    }


    private void clearCid() {
        this.cid_ = 0;
    }

    public static final int PAGE_FIELD_NUMBER = 3;
    private long page_;

    public long getPage() {
        return this.page_;
    }

    private void setPage(long value) {
        this.page_ = value;
    }


    private void clearPage() {
        this.page_ = 0;
    }

    public static final int FROM_FIELD_NUMBER = 4;
    private String from_;

    public String getFrom() {
        return this.from_;
    }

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
        checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    public static final int URL_FIELD_NUMBER = 5;
    private String url_;

    public String getUrl() {
        return this.url_;
    }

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
        checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    public static final int COVER_FIELD_NUMBER = 6;
    private String cover_;

    public String getCover() {
        return this.cover_;
    }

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
        checkByteStringIsUtf8(value);
        this.cover_ = value.toStringUtf8();
    }

    public static final int AUTO_PLAY_FIELD_NUMBER = 7;
    private boolean autoPlay_;

    public boolean getAutoPlay() {
        return this.autoPlay_;
    }

    private void setAutoPlay(boolean value) {
        this.autoPlay_ = value;
    }


    private void clearAutoPlay() {
        this.autoPlay_ = false;
    }

    public static final int BTN_DYC_COLOR_FIELD_NUMBER = 8;
    private boolean btnDycColor_;

    public boolean getBtnDycColor() {
        return this.btnDycColor_;
    }

    private void setBtnDycColor(boolean value) {
        this.btnDycColor_ = value;
    }


    private void clearBtnDycColor() {
        this.btnDycColor_ = false;
    }

    public static final int BTN_DYC_TIME_FIELD_NUMBER = 9;
    private int btnDycTime_;

    public int getBtnDycTime() {
        return this.btnDycTime_;
    }

    private void setBtnDycTime(int value) {
        this.btnDycTime_ = value;
    }


    private void clearBtnDycTime() {
        this.btnDycTime_ = 0;
    }

    public static final int BIZ_ID_FIELD_NUMBER = 10;
    private long bizId_;

    public long getBizId() {
        return this.bizId_;
    }

    private void setBizId(long value) {
        this.bizId_ = value;
    }


    private void clearBizId() {
        this.bizId_ = 0;
    }

    public static final int PROCESS0_URLS_FIELD_NUMBER = 11;
    private Internal.ProtobufList<String> process0Urls_;

    public List<String> getProcess0UrlsList() {
        return this.process0Urls_;
    }

    public int getProcess0UrlsCount() {
        return this.process0Urls_.size();
    }

    public String getProcess0Urls(int i) {
        return this.process0Urls_.get(i);
    }

    public ByteString getProcess0UrlsBytes(int i) {
        return ByteString.copyFromUtf8(this.process0Urls_.get(i));
    }

    private void ensureProcess0UrlsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.process0Urls_;
        if (!protobufList.isModifiable()) {
            this.process0Urls_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }


    private void setProcess0Urls(int i, String str) {
        str.getClass();
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.set(i, str);
    }


    private void addProcess0Urls(String str) {
        str.getClass();
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.add(str);
    }


    private void addAllProcess0Urls(Iterable<String> iterable) {
        ensureProcess0UrlsIsMutable();
        AbstractMessageLite.addAll(iterable, this.process0Urls_);
    }


    private void clearProcess0Urls() {
        this.process0Urls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addProcess0UrlsBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensureProcess0UrlsIsMutable();
        this.process0Urls_.add(byteString.toStringUtf8());
    }


    public static final int PLAY_3S_URLS_FIELD_NUMBER = 12;
    private Internal.ProtobufList<String> play3SUrls_;

    public List<String> getPlay3SUrlsList() {
        return this.play3SUrls_;
    }

    public int getPlay3SUrlsCount() {
        return this.play3SUrls_.size();
    }

    public String getPlay3SUrls(int i) {
        return this.play3SUrls_.get(i);
    }

    public ByteString getPlay3SUrlsBytes(int i) {
        return ByteString.copyFromUtf8(this.play3SUrls_.get(i));
    }

    private void ensurePlay3SUrlsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.play3SUrls_;
        if (!protobufList.isModifiable()) {
            this.play3SUrls_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }


    private void setPlay3SUrls(int i, String str) {
        str.getClass();
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.set(i, str);
    }


    private void addPlay3SUrls(String str) {
        str.getClass();
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.add(str);
    }


    private void addAllPlay3SUrls(Iterable<String> iterable) {
        ensurePlay3SUrlsIsMutable();
        AbstractMessageLite.addAll(iterable, this.play3SUrls_);
    }


    private void clearPlay3SUrls() {
        this.play3SUrls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPlay3SUrlsBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensurePlay3SUrlsIsMutable();
        this.play3SUrls_.add(byteString.toStringUtf8());
    }


    public static final int PLAY_5S_URLS_FIELD_NUMBER = 13;
    private Internal.ProtobufList<String> play5SUrls_;

    public List<String> getPlay5SUrlsList() {
        return this.play5SUrls_;
    }

    public int getPlay5SUrlsCount() {
        return this.play5SUrls_.size();
    }

    public String getPlay5SUrls(int i) {
        return this.play5SUrls_.get(i);
    }

    public ByteString getPlay5SUrlsBytes(int i) {
        return ByteString.copyFromUtf8(this.play5SUrls_.get(i));
    }

    private void ensurePlay5SUrlsIsMutable() {
        Internal.ProtobufList<String> protobufList = this.play5SUrls_;
        if (!protobufList.isModifiable()) {
            this.play5SUrls_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }


    private void setPlay5SUrls(int i, String str) {
        str.getClass();
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.set(i, str);
    }


    private void addPlay5SUrls(String str) {
        str.getClass();
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.add(str);
    }


    private void addAllPlay5SUrls(Iterable<String> iterable) {
        ensurePlay5SUrlsIsMutable();
        AbstractMessageLite.addAll(iterable, this.play5SUrls_);
    }


    private void clearPlay5SUrls() {
        this.play5SUrls_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void addPlay5SUrlsBytes(ByteString byteString) {
        checkByteStringIsUtf8(byteString);
        ensurePlay5SUrlsIsMutable();
        this.play5SUrls_.add(byteString.toStringUtf8());
    }


    public static final int ORIENTATION_FIELD_NUMBER = 14;
    private int orientation_;

    public int getOrientation() {
        return this.orientation_;
    }

    private void setOrientation(int value) {
        this.orientation_ = value;
    }


    private void clearOrientation() {
        this.orientation_ = 0;
    }

    public static AdAutoPlayVideoDto parseFrom(
            ByteBuffer byteBuffer)
            throws
            InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static AdAutoPlayVideoDto parseFrom(
            ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
            throws
            InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer,
                extensionRegistryLite);
    }

    public static AdAutoPlayVideoDto parseFrom(
            ByteString byteString)
            throws
            InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static AdAutoPlayVideoDto parseFrom(
            ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws
            InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString,
                extensionRegistryLite);
    }

    public static AdAutoPlayVideoDto parseFrom(
            byte[] bArr)
            throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static AdAutoPlayVideoDto parseFrom(
            byte[] bArr, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr,
                extensionRegistryLite);
    }

    public static AdAutoPlayVideoDto parseFrom(InputStream inputStream)
            throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdAutoPlayVideoDto parseFrom(
            InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream,
                extensionRegistryLite);
    }

    public static AdAutoPlayVideoDto parseDelimitedFrom(InputStream inputStream)
            throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static AdAutoPlayVideoDto parseDelimitedFrom(
            InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream,
                extensionRegistryLite);
    }

    public static AdAutoPlayVideoDto parseFrom(
            CodedInputStream codedInputStream)
            throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static AdAutoPlayVideoDto parseFrom(
            CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (AdAutoPlayVideoDto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream,
                extensionRegistryLite);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdAutoPlayVideoDto adAutoPlayVideoDto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(adAutoPlayVideoDto);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<AdAutoPlayVideoDto, Builder> implements AdAutoPlayVideoDtoOrBuilder {
        public Builder setAvid(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setAvid(value);
            return this;
        }

        public Builder setCid(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setCid(value);
            return this;
        }

        public Builder setPage(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setPage(value);
            return this;
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setFrom(value);
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setFromBytes(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setUrlBytes(value);
            return this;
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setCover(value);
            return this;
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setCoverBytes(value);
            return this;
        }

        public Builder setAutoPlay(boolean value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setAutoPlay(value);
            return this;
        }

        public Builder setBtnDycColor(boolean value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setBtnDycColor(value);
            return this;
        }

        public Builder setBtnDycTime(int value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setBtnDycTime(value);
            return this;
        }

        public Builder setBizId(long value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setBizId(value);
            return this;
        }

        public Builder setOrientation(int value) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setOrientation(value);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdAutoPlayVideoDtoOrBuilder
        public List<String> getProcess0UrlsList() {
            return Collections.unmodifiableList(((AdAutoPlayVideoDto) this.instance).getProcess0UrlsList());
        }

        public Builder setProcess0Urls(int i, String str) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setProcess0Urls(i, str);
            return this;
        }

        public Builder addProcess0Urls(String str) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addProcess0Urls(str);
            return this;
        }

        public Builder addAllProcess0Urls(Iterable<String> iterable) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addAllProcess0Urls(iterable);
            return this;
        }

        public Builder clearProcess0Urls() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearProcess0Urls();
            return this;
        }

        public Builder addProcess0UrlsBytes(ByteString byteString) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addProcess0UrlsBytes(byteString);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdAutoPlayVideoDtoOrBuilder
        public List<String> getPlay3SUrlsList() {
            return Collections.unmodifiableList(((AdAutoPlayVideoDto) this.instance).getPlay3SUrlsList());
        }

        public Builder setPlay3SUrls(int i, String str) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setPlay3SUrls(i, str);
            return this;
        }

        public Builder addPlay3SUrls(String str) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay3SUrls(str);
            return this;
        }

        public Builder addAllPlay3SUrls(Iterable<String> iterable) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addAllPlay3SUrls(iterable);
            return this;
        }

        public Builder clearPlay3SUrls() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearPlay3SUrls();
            return this;
        }

        public Builder addPlay3SUrlsBytes(ByteString byteString) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay3SUrlsBytes(byteString);
            return this;
        }

        @Override // com.fenrafen.bcg.sunspot.test.bce.AdAutoPlayVideoDtoOrBuilder
        public List<String> getPlay5SUrlsList() {
            return Collections.unmodifiableList(((AdAutoPlayVideoDto) this.instance).getPlay5SUrlsList());
        }

        public Builder setPlay5SUrls(int i, String str) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).setPlay5SUrls(i, str);
            return this;
        }

        public Builder addPlay5SUrls(String str) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay5SUrls(str);
            return this;
        }

        public Builder addAllPlay5SUrls(Iterable<String> iterable) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addAllPlay5SUrls(iterable);
            return this;
        }

        public Builder clearPlay5SUrls() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearPlay5SUrls();
            return this;
        }

        public Builder addPlay5SUrlsBytes(ByteString byteString) {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).addPlay5SUrlsBytes(byteString);
            return this;
        }

        private Builder() {
            super(AdAutoPlayVideoDto.DEFAULT_INSTANCE);
        }

        public long getAvid() {
            return ((AdAutoPlayVideoDto) this.instance).getAvid();
        }

        public Builder clearAvid() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearAvid();
            return this;
        }

        public long getCid() {
            return ((AdAutoPlayVideoDto) this.instance).getCid();
        }

        public Builder clearCid() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearCid();
            return this;
        }

        public long getPage() {
            return ((AdAutoPlayVideoDto) this.instance).getPage();
        }

        public Builder clearPage() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearPage();
            return this;
        }

        public String getFrom() {
            return ((AdAutoPlayVideoDto) this.instance).getFrom();
        }

        public ByteString getFromBytes() {
            return ((AdAutoPlayVideoDto) this.instance).getFromBytes();
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearFrom();
            return this;
        }

        public String getUrl() {
            return ((AdAutoPlayVideoDto) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((AdAutoPlayVideoDto) this.instance).getUrlBytes();
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearUrl();
            return this;
        }

        public String getCover() {
            return ((AdAutoPlayVideoDto) this.instance).getCover();
        }

        public ByteString getCoverBytes() {
            return ((AdAutoPlayVideoDto) this.instance).getCoverBytes();
        }

        public Builder clearCover() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearCover();
            return this;
        }

        public boolean getAutoPlay() {
            return ((AdAutoPlayVideoDto) this.instance).getAutoPlay();
        }

        public Builder clearAutoPlay() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearAutoPlay();
            return this;
        }

        public boolean getBtnDycColor() {
            return ((AdAutoPlayVideoDto) this.instance).getBtnDycColor();
        }

        public Builder clearBtnDycColor() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearBtnDycColor();
            return this;
        }

        public int getBtnDycTime() {
            return ((AdAutoPlayVideoDto) this.instance).getBtnDycTime();
        }

        public Builder clearBtnDycTime() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearBtnDycTime();
            return this;
        }

        public long getBizId() {
            return ((AdAutoPlayVideoDto) this.instance).getBizId();
        }

        public Builder clearBizId() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearBizId();
            return this;
        }

        public int getProcess0UrlsCount() {
            return ((AdAutoPlayVideoDto) this.instance).getProcess0UrlsCount();
        }

        public String getProcess0Urls(int i) {
            return ((AdAutoPlayVideoDto) this.instance).getProcess0Urls(i);
        }

        public ByteString getProcess0UrlsBytes(int i) {
            return ((AdAutoPlayVideoDto) this.instance).getProcess0UrlsBytes(i);
        }

        public int getPlay3SUrlsCount() {
            return ((AdAutoPlayVideoDto) this.instance).getPlay3SUrlsCount();
        }

        public String getPlay3SUrls(int i) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay3SUrls(i);
        }

        public ByteString getPlay3SUrlsBytes(int i) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay3SUrlsBytes(i);
        }

        public int getPlay5SUrlsCount() {
            return ((AdAutoPlayVideoDto) this.instance).getPlay5SUrlsCount();
        }

        public String getPlay5SUrls(int i) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay5SUrls(i);
        }

        public ByteString getPlay5SUrlsBytes(int i) {
            return ((AdAutoPlayVideoDto) this.instance).getPlay5SUrlsBytes(i);
        }

        public int getOrientation() {
            return ((AdAutoPlayVideoDto) this.instance).getOrientation();
        }

        public Builder clearOrientation() {
            copyOnWrite();
            ((AdAutoPlayVideoDto) this.instance).clearOrientation();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke,
                                         Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new AdAutoPlayVideoDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE,
                        "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0003\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0007\b\u0007\t\u0004\n\u0002\u000b\u021a\f\u021a\r\u021a\u000e\u0004",
                        new Object[]{"avid_", "cid_", "page_", "from_", "url_", "cover_", "autoPlay_", "btnDycColor_", "btnDycTime_", "bizId_", "process0Urls_", "play3SUrls_", "play5SUrls_", "orientation_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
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

    static {
        AdAutoPlayVideoDto adAutoPlayVideoDto = new AdAutoPlayVideoDto();
        DEFAULT_INSTANCE = adAutoPlayVideoDto;
        GeneratedMessageLite.registerDefaultInstance(AdAutoPlayVideoDto.class, adAutoPlayVideoDto);
    }

    public static AdAutoPlayVideoDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AdAutoPlayVideoDto> PARSER;

    public static Parser<AdAutoPlayVideoDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
