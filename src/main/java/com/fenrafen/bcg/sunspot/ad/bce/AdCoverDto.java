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

public final class AdCoverDto extends GeneratedMessageLite<AdCoverDto, AdCoverDto.Builder> implements AdCoverDtoOrBuilder {
    private AdCoverDto() {}
    public static final int URL_FIELD_NUMBER = 1;
    private String url_ = "";
    /**
     * <code>string url = 1;</code>
     * @return The url.
     */
    @Override
    public String getUrl() {
        return url_;
    }
    /**
     * <code>string url = 1;</code>
     * @return The bytes for url.
     */
    @Override
    public ByteString
        getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }
    /**
     * <code>string url = 1;</code>
     * @param value The url to set.
     */
    private void setUrl(
        String value) {
        value.getClass();

        url_ = value;
    }
    /**
     * <code>string url = 1;</code>
     */
    private void clearUrl() {

        url_ = getDefaultInstance().getUrl();
    }
    /**
     * <code>string url = 1;</code>
     * @param value The bytes for url to set.
     */
    private void setUrlBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();

    }

    public static final int LOOP_FIELD_NUMBER = 2;
    private int loop_;
    /**
     * <code>int32 loop = 2;</code>
     * @return The loop.
     */
    @Override
    public int getLoop() {
        return loop_;
    }
    /**
     * <code>int32 loop = 2;</code>
     * @param value The loop to set.
     */
    private void setLoop(int value) {

        loop_ = value;
    }
    /**
     * <code>int32 loop = 2;</code>
     */
    private void clearLoop() {

        loop_ = 0;
    }

    public static final int JUMP_URL_FIELD_NUMBER = 3;
    private String jumpUrl_ = "";
    /**
     * <code>string jump_url = 3;</code>
     * @return The jumpUrl.
     */
    @Override
    public String getJumpUrl() {
        return jumpUrl_;
    }
    /**
     * <code>string jump_url = 3;</code>
     * @return The bytes for jumpUrl.
     */
    @Override
    public ByteString
        getJumpUrlBytes() {
        return ByteString.copyFromUtf8(jumpUrl_);
    }
    /**
     * <code>string jump_url = 3;</code>
     * @param value The jumpUrl to set.
     */
    private void setJumpUrl(
        String value) {
        value.getClass();

        jumpUrl_ = value;
    }
    /**
     * <code>string jump_url = 3;</code>
     */
    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }
    /**
     * <code>string jump_url = 3;</code>
     * @param value The bytes for jumpUrl to set.
     */
    private void setJumpUrlBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();

    }

    public static final int REPORT_URLS_FIELD_NUMBER = 4;
    private Internal.ProtobufList<String> reportUrls_ = emptyProtobufList();
    /**
     * <code>repeated string report_urls = 4;</code>
     * @return A list containing the reportUrls.
     */
    @Override
    public List<String>
        getReportUrlsList() {
        return reportUrls_;
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @return The count of reportUrls.
     */
    @Override
    public int getReportUrlsCount() {
        return reportUrls_.size();
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @param index The index of the element to return.
     * @return The reportUrls at the given index.
     */
    @Override
    public String getReportUrls(int index) {
        return reportUrls_.get(index);
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @param index The index of the value to return.
     * @return The bytes of the reportUrls at the given index.
     */
    @Override
    public ByteString
        getReportUrlsBytes(int index) {
        return ByteString.copyFromUtf8(reportUrls_.get(index));
    }
    private void ensureReportUrlsIsMutable() {
        Internal.ProtobufList<String> tmp = reportUrls_;
        if (!tmp.isModifiable()) {
            reportUrls_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @param index The index to set the value at.
     * @param value The reportUrls to set.
     */
    private void setReportUrls(
        int index, String value) {
        value.getClass();
        ensureReportUrlsIsMutable();
        reportUrls_.set(index, value);
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @param value The reportUrls to add.
     */
    private void addReportUrls(
        String value) {
        value.getClass();
        ensureReportUrlsIsMutable();
        reportUrls_.add(value);
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @param values The reportUrls to add.
     */
    private void addAllReportUrls(
        Iterable<String> values) {
        ensureReportUrlsIsMutable();
        AbstractMessageLite.addAll(
                values, reportUrls_);
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     */
    private void clearReportUrls() {
        reportUrls_ = emptyProtobufList();
    }
    /**
     * <code>repeated string report_urls = 4;</code>
     * @param value The bytes of the reportUrls to add.
     */
    private void addReportUrlsBytes(
        ByteString value) {
        checkByteStringIsUtf8(value);
        ensureReportUrlsIsMutable();
        reportUrls_.add(value.toStringUtf8());
    }

    public static final int IMAGE_HEIGHT_FIELD_NUMBER = 5;
    private int imageHeight_;
    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 image_height = 5;</code>
     * @return The imageHeight.
     */
    @Override
    public int getImageHeight() {
        return imageHeight_;
    }
    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 image_height = 5;</code>
     * @param value The imageHeight to set.
     */
    private void setImageHeight(int value) {

        imageHeight_ = value;
    }
    /**
     * <pre>
     * 图片高度
     * </pre>
     *
     * <code>int32 image_height = 5;</code>
     */
    private void clearImageHeight() {

        imageHeight_ = 0;
    }

    public static final int IMAGE_WIDTH_FIELD_NUMBER = 6;
    private int imageWidth_;
    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 image_width = 6;</code>
     * @return The imageWidth.
     */
    @Override
    public int getImageWidth() {
        return imageWidth_;
    }
    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 image_width = 6;</code>
     * @param value The imageWidth to set.
     */
    private void setImageWidth(int value) {

        imageWidth_ = value;
    }
    /**
     * <pre>
     * 图片宽度
     * </pre>
     *
     * <code>int32 image_width = 6;</code>
     */
    private void clearImageWidth() {

        imageWidth_ = 0;
    }

    public static AdCoverDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdCoverDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdCoverDto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdCoverDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdCoverDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdCoverDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdCoverDto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdCoverDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdCoverDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdCoverDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdCoverDto parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
    }
    public static AdCoverDto parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AdCoverDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public  static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdCoverDto, Builder> implements
            AdCoverDtoOrBuilder {
        // Construct using com.fenrafen.bcg.sunspot.ad.bce.AdCoverDto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string url = 1;</code>
         * @return The url.
         */
        @Override
        public String getUrl() {
            return instance.getUrl();
        }
        /**
         * <code>string url = 1;</code>
         * @return The bytes for url.
         */
        @Override
        public ByteString
            getUrlBytes() {
            return instance.getUrlBytes();
        }
        /**
         * <code>string url = 1;</code>
         * @param value The url to set.
         * @return This builder for chaining.
         */
        public Builder setUrl(
            String value) {
            copyOnWrite();
            instance.setUrl(value);
            return this;
        }
        /**
         * <code>string url = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUrl() {
            copyOnWrite();
            instance.clearUrl();
            return this;
        }
        /**
         * <code>string url = 1;</code>
         * @param value The bytes for url to set.
         * @return This builder for chaining.
         */
        public Builder setUrlBytes(
            ByteString value) {
            copyOnWrite();
            instance.setUrlBytes(value);
            return this;
        }

        /**
         * <code>int32 loop = 2;</code>
         * @return The loop.
         */
        @Override
        public int getLoop() {
            return instance.getLoop();
        }
        /**
         * <code>int32 loop = 2;</code>
         * @param value The loop to set.
         * @return This builder for chaining.
         */
        public Builder setLoop(int value) {
            copyOnWrite();
            instance.setLoop(value);
            return this;
        }
        /**
         * <code>int32 loop = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearLoop() {
            copyOnWrite();
            instance.clearLoop();
            return this;
        }

        /**
         * <code>string jump_url = 3;</code>
         * @return The jumpUrl.
         */
        @Override
        public String getJumpUrl() {
            return instance.getJumpUrl();
        }
        /**
         * <code>string jump_url = 3;</code>
         * @return The bytes for jumpUrl.
         */
        @Override
        public ByteString
            getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }
        /**
         * <code>string jump_url = 3;</code>
         * @param value The jumpUrl to set.
         * @return This builder for chaining.
         */
        public Builder setJumpUrl(
            String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }
        /**
         * <code>string jump_url = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }
        /**
         * <code>string jump_url = 3;</code>
         * @param value The bytes for jumpUrl to set.
         * @return This builder for chaining.
         */
        public Builder setJumpUrlBytes(
            ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        /**
         * <code>repeated string report_urls = 4;</code>
         * @return A list containing the reportUrls.
         */
        @Override
        public List<String>
        getReportUrlsList() {
            return Collections.unmodifiableList(
                    instance.getReportUrlsList());
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @return The count of reportUrls.
         */
        @Override
        public int getReportUrlsCount() {
            return instance.getReportUrlsCount();
        }/**
         * <code>repeated string report_urls = 4;</code>
         * @param index The index of the element to return.
         * @return The reportUrls at the given index.
         */
        @Override
        public String getReportUrls(int index) {
            return instance.getReportUrls(index);
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @param index The index of the value to return.
         * @return The bytes of the reportUrls at the given index.
         */
        @Override
        public ByteString
            getReportUrlsBytes(int index) {
            return instance.getReportUrlsBytes(index);
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @param index The index to set the value at.
         * @param value The reportUrls to set.
         * @return This builder for chaining.
         */
        public Builder setReportUrls(
            int index, String value) {
            copyOnWrite();
            instance.setReportUrls(
                    index, value);
            return this;
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @param value The reportUrls to add.
         * @return This builder for chaining.
         */
        public Builder addReportUrls(
            String value) {
            copyOnWrite();
            instance.addReportUrls(value);
            return this;
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @param value The reportUrls to add.
         * @return This builder for chaining.
         */
        public Builder addAllReportUrls(
            Iterable<String> value) {
            copyOnWrite();
            instance.addAllReportUrls(value);
            return this;
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearReportUrls() {
            copyOnWrite();
            instance.clearReportUrls();
            return this;
        }
        /**
         * <code>repeated string report_urls = 4;</code>
         * @param value The bytes of the reportUrls to add.
         * @return This builder for chaining.
         */
        public Builder addReportUrlsBytes(
            ByteString value) {
            copyOnWrite();
            instance.addReportUrlsBytes(value);
            return this;
        }

        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 image_height = 5;</code>
         * @return The imageHeight.
         */
        @Override
        public int getImageHeight() {
            return instance.getImageHeight();
        }
        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 image_height = 5;</code>
         * @param value The imageHeight to set.
         * @return This builder for chaining.
         */
        public Builder setImageHeight(int value) {
            copyOnWrite();
            instance.setImageHeight(value);
            return this;
        }
        /**
         * <pre>
         * 图片高度
         * </pre>
         *
         * <code>int32 image_height = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearImageHeight() {
            copyOnWrite();
            instance.clearImageHeight();
            return this;
        }

        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 image_width = 6;</code>
         * @return The imageWidth.
         */
        @Override
        public int getImageWidth() {
            return instance.getImageWidth();
        }
        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 image_width = 6;</code>
         * @param value The imageWidth to set.
         * @return This builder for chaining.
         */
        public Builder setImageWidth(int value) {
            copyOnWrite();
            instance.setImageWidth(value);
            return this;
        }
        /**
         * <pre>
         * 图片宽度
         * </pre>
         *
         * <code>int32 image_width = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearImageWidth() {
            copyOnWrite();
            instance.clearImageWidth();
            return this;
        }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdCoverDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "url_",
                        "loop_",
                        "jumpUrl_",
                        "reportUrls_",
                        "imageHeight_",
                        "imageWidth_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0208\u0002" +
                                "\u0004\u0003\u0208\u0004\u021a\u0005\u0004\u0006\u0004";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<AdCoverDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdCoverDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AdCoverDto>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final AdCoverDto DEFAULT_INSTANCE;
    static {
        AdCoverDto defaultInstance = new AdCoverDto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AdCoverDto.class, defaultInstance);
    }

    public static AdCoverDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AdCoverDto> PARSER;

    public static Parser<AdCoverDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
