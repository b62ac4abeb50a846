package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class CreativeDto extends GeneratedMessageLite<CreativeDto, CreativeDto.Builder> implements CreativeDtoOrBuilder {
    public static final int CLICK_URL_FIELD_NUMBER = 6;
    public static final int DESCRIPTION_FIELD_NUMBER = 2;
    private static final CreativeDto DEFAULT_INSTANCE;
    public static final int IMAGE_MD5_FIELD_NUMBER = 4;
    public static final int IMAGE_URL_FIELD_NUMBER = 3;
    public static final int LOGO_MD5_FIELD_NUMBER = 12;
    public static final int LOGO_URL_FIELD_NUMBER = 11;
    private static volatile Parser<CreativeDto> PARSER = null;
    public static final int SHOW_URL_FIELD_NUMBER = 7;
    public static final int THUMBNAIL_URL_FIELD_NUMBER = 9;
    public static final int THUMBNAIL_URL_MD5_FIELD_NUMBER = 10;
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int URL_FIELD_NUMBER = 5;
    public static final int USERNAME_FIELD_NUMBER = 13;
    public static final int VIDEO_ID_FIELD_NUMBER = 8;
    private String clickUrl_ = "";
    private String description_ = "";
    private String imageMd5_ = "";
    private String imageUrl_ = "";
    private String logoMd5_ = "";
    private String logoUrl_ = "";
    private String showUrl_ = "";
    private String thumbnailUrlMd5_ = "";
    private String thumbnailUrl_ = "";
    private String title_ = "";
    private String url_ = "";
    private String username_ = "";
    private long videoId_;

    private CreativeDto() {
    }

    private void setClickUrl(String value) {
        value.getClass();
        this.clickUrl_ = value;
    }

    private void setClickUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.clickUrl_ = value.toStringUtf8();
    }

    private void setDescription(String value) {
        value.getClass();
        this.description_ = value;
    }

    private void setDescriptionBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.description_ = value.toStringUtf8();
    }

    private void setImageMd5(String value) {
        value.getClass();
        this.imageMd5_ = value;
    }

    private void setImageMd5Bytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.imageMd5_ = value.toStringUtf8();
    }

    private void setImageUrl(String value) {
        value.getClass();
        this.imageUrl_ = value;
    }

    private void setImageUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.imageUrl_ = value.toStringUtf8();
    }

    private void setLogoMd5(String value) {
        value.getClass();
        this.logoMd5_ = value;
    }

    private void setLogoMd5Bytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.logoMd5_ = value.toStringUtf8();
    }

    private void setLogoUrl(String value) {
        value.getClass();
        this.logoUrl_ = value;
    }

    private void setLogoUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.logoUrl_ = value.toStringUtf8();
    }

    private void setShowUrl(String value) {
        value.getClass();
        this.showUrl_ = value;
    }

    private void setShowUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.showUrl_ = value.toStringUtf8();
    }

    private void setThumbnailUrl(String value) {
        value.getClass();
        this.thumbnailUrl_ = value;
    }

    private void setThumbnailUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.thumbnailUrl_ = value.toStringUtf8();
    }

    private void setThumbnailUrlMd5(String value) {
        value.getClass();
        this.thumbnailUrlMd5_ = value;
    }

    private void setThumbnailUrlMd5Bytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.thumbnailUrlMd5_ = value.toStringUtf8();
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void setUrl(String value) {
        value.getClass();
        this.url_ = value;
    }

    private void setUrlBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.url_ = value.toStringUtf8();
    }

    private void setUsername(String value) {
        value.getClass();
        this.username_ = value;
    }

    private void setUsernameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.username_ = value.toStringUtf8();
    }

    private void setVideoId(long value) {
        this.videoId_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CreativeDto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\r\0\0\u0001\r\r\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0002\t\u0208\n\u0208\u000b\u0208\f\u0208\r\u0208", new Object[]{"title_", "description_", "imageUrl_", "imageMd5_", "url_", "clickUrl_", "showUrl_", "videoId_", "thumbnailUrl_", "thumbnailUrlMd5_", "logoUrl_", "logoMd5_", "username_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CreativeDto> parser = PARSER;
                if (parser == null) {
                    synchronized (CreativeDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CreativeDto, Builder> implements CreativeDtoOrBuilder {
        public String getTitle() {
            return ((CreativeDto) this.instance).getTitle();
        }

        public ByteString getTitleBytes() {
            return ((CreativeDto) this.instance).getTitleBytes();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setTitleBytes(value);
            return this;
        }

        public String getDescription() {
            return ((CreativeDto) this.instance).getDescription();
        }

        public ByteString getDescriptionBytes() {
            return ((CreativeDto) this.instance).getDescriptionBytes();
        }

        public Builder setDescription(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setDescription(value);
            return this;
        }

        public Builder setDescriptionBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setDescriptionBytes(value);
            return this;
        }

        public String getImageUrl() {
            return ((CreativeDto) this.instance).getImageUrl();
        }

        public ByteString getImageUrlBytes() {
            return ((CreativeDto) this.instance).getImageUrlBytes();
        }

        public Builder setImageUrl(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setImageUrl(value);
            return this;
        }

        public Builder setImageUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setImageUrlBytes(value);
            return this;
        }

        public String getImageMd5() {
            return ((CreativeDto) this.instance).getImageMd5();
        }

        public ByteString getImageMd5Bytes() {
            return ((CreativeDto) this.instance).getImageMd5Bytes();
        }

        public Builder setImageMd5(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setImageMd5(value);
            return this;
        }

        public Builder setImageMd5Bytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setImageMd5Bytes(value);
            return this;
        }

        public String getUrl() {
            return ((CreativeDto) this.instance).getUrl();
        }

        public ByteString getUrlBytes() {
            return ((CreativeDto) this.instance).getUrlBytes();
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setUrl(value);
            return this;
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setUrlBytes(value);
            return this;
        }

        public String getClickUrl() {
            return ((CreativeDto) this.instance).getClickUrl();
        }

        public ByteString getClickUrlBytes() {
            return ((CreativeDto) this.instance).getClickUrlBytes();
        }

        public Builder setClickUrl(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setClickUrl(value);
            return this;
        }

        public Builder setClickUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setClickUrlBytes(value);
            return this;
        }

        public String getShowUrl() {
            return ((CreativeDto) this.instance).getShowUrl();
        }

        public ByteString getShowUrlBytes() {
            return ((CreativeDto) this.instance).getShowUrlBytes();
        }

        public Builder setShowUrl(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setShowUrl(value);
            return this;
        }

        public Builder setShowUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setShowUrlBytes(value);
            return this;
        }

        public long getVideoId() {
            return ((CreativeDto) this.instance).getVideoId();
        }

        public Builder setVideoId(long value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setVideoId(value);
            return this;
        }

        public String getThumbnailUrl() {
            return ((CreativeDto) this.instance).getThumbnailUrl();
        }

        public ByteString getThumbnailUrlBytes() {
            return ((CreativeDto) this.instance).getThumbnailUrlBytes();
        }

        public Builder setThumbnailUrl(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setThumbnailUrl(value);
            return this;
        }

        public Builder setThumbnailUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setThumbnailUrlBytes(value);
            return this;
        }

        public String getThumbnailUrlMd5() {
            return ((CreativeDto) this.instance).getThumbnailUrlMd5();
        }

        public ByteString getThumbnailUrlMd5Bytes() {
            return ((CreativeDto) this.instance).getThumbnailUrlMd5Bytes();
        }

        public Builder setThumbnailUrlMd5(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setThumbnailUrlMd5(value);
            return this;
        }

        public Builder setThumbnailUrlMd5Bytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setThumbnailUrlMd5Bytes(value);
            return this;
        }

        public String getLogoUrl() {
            return ((CreativeDto) this.instance).getLogoUrl();
        }

        public ByteString getLogoUrlBytes() {
            return ((CreativeDto) this.instance).getLogoUrlBytes();
        }

        public Builder setLogoUrl(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setLogoUrl(value);
            return this;
        }

        public Builder setLogoUrlBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setLogoUrlBytes(value);
            return this;
        }

        public String getLogoMd5() {
            return ((CreativeDto) this.instance).getLogoMd5();
        }

        public ByteString getLogoMd5Bytes() {
            return ((CreativeDto) this.instance).getLogoMd5Bytes();
        }

        public Builder setLogoMd5(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setLogoMd5(value);
            return this;
        }

        public Builder setLogoMd5Bytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setLogoMd5Bytes(value);
            return this;
        }

        public String getUsername() {
            return ((CreativeDto) this.instance).getUsername();
        }

        public ByteString getUsernameBytes() {
            return ((CreativeDto) this.instance).getUsernameBytes();
        }

        public Builder setUsername(String value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setUsername(value);
            return this;
        }

        public Builder setUsernameBytes(ByteString value) {
            copyOnWrite();
            ((CreativeDto) this.instance).setUsernameBytes(value);
            return this;
        }

        public Builder clearClickUrl() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearClickUrl();
            return this;
        }

        public Builder clearDescription() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearDescription();
            return this;
        }

        public Builder clearImageMd5() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearImageMd5();
            return this;
        }

        public Builder clearImageUrl() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearImageUrl();
            return this;
        }

        public Builder clearLogoMd5() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearLogoMd5();
            return this;
        }

        public Builder clearLogoUrl() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearLogoUrl();
            return this;
        }

        public Builder clearShowUrl() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearShowUrl();
            return this;
        }

        public Builder clearThumbnailUrl() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearThumbnailUrl();
            return this;
        }

        public Builder clearThumbnailUrlMd5() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearThumbnailUrlMd5();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearTitle();
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearUrl();
            return this;
        }

        public Builder clearUsername() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearUsername();
            return this;
        }

        public Builder clearVideoId() {
            copyOnWrite();
            ((CreativeDto) this.instance).clearVideoId();
            return this;
        }

        private Builder() {
            super(CreativeDto.DEFAULT_INSTANCE);
        }
    }

    public static CreativeDto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreativeDto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreativeDto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreativeDto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreativeDto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CreativeDto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CreativeDto parseFrom(InputStream input) throws IOException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreativeDto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreativeDto parseDelimitedFrom(InputStream input) throws IOException {
        return (CreativeDto) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CreativeDto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CreativeDto) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CreativeDto parseFrom(CodedInputStream input) throws IOException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CreativeDto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (CreativeDto) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        CreativeDto defaultInstance = new CreativeDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CreativeDto.class, defaultInstance);
    }

    public static Builder newBuilder(CreativeDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CreativeDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<CreativeDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public String getTitle() {
        return this.title_;
    }

    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    public String getDescription() {
        return this.description_;
    }

    public ByteString getDescriptionBytes() {
        return ByteString.copyFromUtf8(this.description_);
    }

    public String getImageUrl() {
        return this.imageUrl_;
    }

    public ByteString getImageUrlBytes() {
        return ByteString.copyFromUtf8(this.imageUrl_);
    }

    public String getImageMd5() {
        return this.imageMd5_;
    }

    public ByteString getImageMd5Bytes() {
        return ByteString.copyFromUtf8(this.imageMd5_);
    }

    public String getUrl() {
        return this.url_;
    }

    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(this.url_);
    }

    public String getClickUrl() {
        return this.clickUrl_;
    }

    public ByteString getClickUrlBytes() {
        return ByteString.copyFromUtf8(this.clickUrl_);
    }

    public String getShowUrl() {
        return this.showUrl_;
    }

    public ByteString getShowUrlBytes() {
        return ByteString.copyFromUtf8(this.showUrl_);
    }

    public long getVideoId() {
        return this.videoId_;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl_;
    }

    public ByteString getThumbnailUrlBytes() {
        return ByteString.copyFromUtf8(this.thumbnailUrl_);
    }

    public String getThumbnailUrlMd5() {
        return this.thumbnailUrlMd5_;
    }

    public ByteString getThumbnailUrlMd5Bytes() {
        return ByteString.copyFromUtf8(this.thumbnailUrlMd5_);
    }

    public String getLogoUrl() {
        return this.logoUrl_;
    }

    public ByteString getLogoUrlBytes() {
        return ByteString.copyFromUtf8(this.logoUrl_);
    }

    public String getLogoMd5() {
        return this.logoMd5_;
    }

    public ByteString getLogoMd5Bytes() {
        return ByteString.copyFromUtf8(this.logoMd5_);
    }

    public String getUsername() {
        return this.username_;
    }

    public ByteString getUsernameBytes() {
        return ByteString.copyFromUtf8(this.username_);
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearDescription() {
        this.description_ = getDefaultInstance().getDescription();
    }

    private void clearImageUrl() {
        this.imageUrl_ = getDefaultInstance().getImageUrl();
    }

    private void clearImageMd5() {
        this.imageMd5_ = getDefaultInstance().getImageMd5();
    }

    private void clearUrl() {
        this.url_ = getDefaultInstance().getUrl();
    }

    private void clearClickUrl() {
        this.clickUrl_ = getDefaultInstance().getClickUrl();
    }

    private void clearShowUrl() {
        this.showUrl_ = getDefaultInstance().getShowUrl();
    }

    private void clearVideoId() {
        this.videoId_ = 0;
    }

    private void clearThumbnailUrl() {
        this.thumbnailUrl_ = getDefaultInstance().getThumbnailUrl();
    }

    private void clearThumbnailUrlMd5() {
        this.thumbnailUrlMd5_ = getDefaultInstance().getThumbnailUrlMd5();
    }

    private void clearLogoUrl() {
        this.logoUrl_ = getDefaultInstance().getLogoUrl();
    }

    private void clearLogoMd5() {
        this.logoMd5_ = getDefaultInstance().getLogoMd5();
    }

    private void clearUsername() {
        this.username_ = getDefaultInstance().getUsername();
    }
}
