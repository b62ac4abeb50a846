package com.fenrafen.bilibili.app.dynamic.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class SVideoModulePlayer extends
        GeneratedMessageLite<SVideoModulePlayer, SVideoModulePlayer.Builder> implements
        SVideoModulePlayerOrBuilder {
    public static final int TITLE_FIELD_NUMBER = 1;
    private java.lang.String title_ = "";

    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The title.
     */
    @java.lang.Override
    public java.lang.String getTitle() {
        return title_;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @return The bytes for title.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getTitleBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(title_);
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The title to set.
     */
    private void setTitle(
            java.lang.String value) {
        value.getClass();

        title_ = value;
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     */
    private void clearTitle() {

        title_ = getDefaultInstance().getTitle();
    }
    /**
     * <pre>
     * 标题
     * </pre>
     *
     * <code>string title = 1;</code>
     * @param value The bytes for title to set.
     */
    private void setTitleBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();

    }

    public static final int COVER_FIELD_NUMBER = 2;
    private java.lang.String cover_ = "";
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The cover.
     */
    @java.lang.Override
    public java.lang.String getCover() {
        return cover_;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @return The bytes for cover.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getCoverBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(cover_);
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @param value The cover to set.
     */
    private void setCover(
            java.lang.String value) {
        value.getClass();

        cover_ = value;
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     */
    private void clearCover() {

        cover_ = getDefaultInstance().getCover();
    }
    /**
     * <pre>
     * 封面
     * </pre>
     *
     * <code>string cover = 2;</code>
     * @param value The bytes for cover to set.
     */
    private void setCoverBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        cover_ = value.toStringUtf8();

    }

    public static final int URI_FIELD_NUMBER = 3;
    private java.lang.String uri_ = "";
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The uri.
     */
    @java.lang.Override
    public java.lang.String getUri() {
        return uri_;
    }
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @return The bytes for uri.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getUriBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uri_);
    }
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @param value The uri to set.
     */
    private void setUri(
            java.lang.String value) {
        value.getClass();

        uri_ = value;
    }
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     */
    private void clearUri() {

        uri_ = getDefaultInstance().getUri();
    }
    /**
     * <pre>
     * 跳转链接
     * </pre>
     *
     * <code>string uri = 3;</code>
     * @param value The bytes for uri to set.
     */
    private void setUriBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        uri_ = value.toStringUtf8();

    }

    public static final int AID_FIELD_NUMBER = 4;
    private long aid_;
    /**
     * <pre>
     * 视频aid
     * </pre>
     *
     * <code>int64 aid = 4;</code>
     * @return The aid.
     */
    @java.lang.Override
    public long getAid() {
        return aid_;
    }
    /**
     * <pre>
     * 视频aid
     * </pre>
     *
     * <code>int64 aid = 4;</code>
     * @param value The aid to set.
     */
    private void setAid(long value) {


        aid_ = value;
    }
    /**
     * <pre>
     * 视频aid
     * </pre>
     *
     * <code>int64 aid = 4;</code>
     */
    private void clearAid() {

        aid_ = 0L;
    }

    public static final int CID_FIELD_NUMBER = 5;
    private long cid_;
    /**
     * <pre>
     * 视频cid
     * </pre>
     *
     * <code>int64 cid = 5;</code>
     * @return The cid.
     */
    @java.lang.Override
    public long getCid() {
        return cid_;
    }
    /**
     * <pre>
     * 视频cid
     * </pre>
     *
     * <code>int64 cid = 5;</code>
     * @param value The cid to set.
     */
    private void setCid(long value) {


        cid_ = value;
    }
    /**
     * <pre>
     * 视频cid
     * </pre>
     *
     * <code>int64 cid = 5;</code>
     */
    private void clearCid() {

        cid_ = 0L;
    }

    public static final int DURATION_FIELD_NUMBER = 6;
    private long duration_;
    /**
     * <pre>
     * 视频时长
     * </pre>
     *
     * <code>int64 duration = 6;</code>
     * @return The duration.
     */
    @java.lang.Override
    public long getDuration() {
        return duration_;
    }
    /**
     * <pre>
     * 视频时长
     * </pre>
     *
     * <code>int64 duration = 6;</code>
     * @param value The duration to set.
     */
    private void setDuration(long value) {


        duration_ = value;
    }
    /**
     * <pre>
     * 视频时长
     * </pre>
     *
     * <code>int64 duration = 6;</code>
     */
    private void clearDuration() {

        duration_ = 0L;
    }

    public static final int DIMENSION_FIELD_NUMBER = 7;
    private Dimension dimension_;
    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    @java.lang.Override
    public boolean hasDimension() {
        return dimension_ != null;
    }
    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    @java.lang.Override
    public Dimension getDimension() {
        return dimension_ == null ? Dimension.getDefaultInstance() : dimension_;
    }
    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    private void setDimension(Dimension value) {
        value.getClass();
        dimension_ = value;

    }
    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    private void mergeDimension(Dimension value) {
        value.getClass();
        if (dimension_ != null &&
                dimension_ != Dimension.getDefaultInstance()) {
            dimension_ =
                    Dimension.newBuilder(dimension_).mergeFrom(value).buildPartial();
        } else {
            dimension_ = value;
        }
    }
    /**
     * <pre>
     * 视频分辨率
     * </pre>
     *
     * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
     */
    private void clearDimension() { dimension_ = null;
    }

    public static SVideoModulePlayer parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SVideoModulePlayer parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SVideoModulePlayer parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SVideoModulePlayer parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SVideoModulePlayer parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static SVideoModulePlayer parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static SVideoModulePlayer parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SVideoModulePlayer parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SVideoModulePlayer parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static SVideoModulePlayer parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static SVideoModulePlayer parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static SVideoModulePlayer parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(SVideoModulePlayer prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 播放器
     * </pre>
     *
     * Protobuf type {@code com.fenrafen.bilibili.app.dynamic.v1.SVideoModulePlayer}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    SVideoModulePlayer, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.dynamic.v1.SVideoModulePlayer)
            SVideoModulePlayerOrBuilder {
        // Construct using com.fenrafen.bilibili.app.dynamic.v1.SVideoModulePlayer.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @return The title.
         */
        @java.lang.Override
        public java.lang.String getTitle() {
            return instance.getTitle();
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @return The bytes for title.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getTitleBytes() {
            return instance.getTitleBytes();
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @param value The title to set.
         * @return This builder for chaining.
         */
        public Builder setTitle(
                java.lang.String value) {
            copyOnWrite();
            instance.setTitle(value);
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTitle() {
            copyOnWrite();
            instance.clearTitle();
            return this;
        }
        /**
         * <pre>
         * 标题
         * </pre>
         *
         * <code>string title = 1;</code>
         * @param value The bytes for title to set.
         * @return This builder for chaining.
         */
        public Builder setTitleBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTitleBytes(value);
            return this;
        }

        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @return The cover.
         */
        @java.lang.Override
        public java.lang.String getCover() {
            return instance.getCover();
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @return The bytes for cover.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getCoverBytes() {
            return instance.getCoverBytes();
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @param value The cover to set.
         * @return This builder for chaining.
         */
        public Builder setCover(
                java.lang.String value) {
            copyOnWrite();
            instance.setCover(value);
            return this;
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearCover() {
            copyOnWrite();
            instance.clearCover();
            return this;
        }
        /**
         * <pre>
         * 封面
         * </pre>
         *
         * <code>string cover = 2;</code>
         * @param value The bytes for cover to set.
         * @return This builder for chaining.
         */
        public Builder setCoverBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCoverBytes(value);
            return this;
        }

        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @return The uri.
         */
        @java.lang.Override
        public java.lang.String getUri() {
            return instance.getUri();
        }
        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @return The bytes for uri.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getUriBytes() {
            return instance.getUriBytes();
        }
        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @param value The uri to set.
         * @return This builder for chaining.
         */
        public Builder setUri(
                java.lang.String value) {
            copyOnWrite();
            instance.setUri(value);
            return this;
        }
        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearUri() {
            copyOnWrite();
            instance.clearUri();
            return this;
        }
        /**
         * <pre>
         * 跳转链接
         * </pre>
         *
         * <code>string uri = 3;</code>
         * @param value The bytes for uri to set.
         * @return This builder for chaining.
         */
        public Builder setUriBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUriBytes(value);
            return this;
        }

        /**
         * <pre>
         * 视频aid
         * </pre>
         *
         * <code>int64 aid = 4;</code>
         * @return The aid.
         */
        @java.lang.Override
        public long getAid() {
            return instance.getAid();
        }
        /**
         * <pre>
         * 视频aid
         * </pre>
         *
         * <code>int64 aid = 4;</code>
         * @param value The aid to set.
         * @return This builder for chaining.
         */
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }
        /**
         * <pre>
         * 视频aid
         * </pre>
         *
         * <code>int64 aid = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        /**
         * <pre>
         * 视频cid
         * </pre>
         *
         * <code>int64 cid = 5;</code>
         * @return The cid.
         */
        @java.lang.Override
        public long getCid() {
            return instance.getCid();
        }
        /**
         * <pre>
         * 视频cid
         * </pre>
         *
         * <code>int64 cid = 5;</code>
         * @param value The cid to set.
         * @return This builder for chaining.
         */
        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }
        /**
         * <pre>
         * 视频cid
         * </pre>
         *
         * <code>int64 cid = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        /**
         * <pre>
         * 视频时长
         * </pre>
         *
         * <code>int64 duration = 6;</code>
         * @return The duration.
         */
        @java.lang.Override
        public long getDuration() {
            return instance.getDuration();
        }
        /**
         * <pre>
         * 视频时长
         * </pre>
         *
         * <code>int64 duration = 6;</code>
         * @param value The duration to set.
         * @return This builder for chaining.
         */
        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }
        /**
         * <pre>
         * 视频时长
         * </pre>
         *
         * <code>int64 duration = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearDuration() {
            copyOnWrite();
            instance.clearDuration();
            return this;
        }

        /**
         * <pre>
         * 视频分辨率
         * </pre>
         *
         * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
         */
        @java.lang.Override
        public boolean hasDimension() {
            return instance.hasDimension();
        }
        /**
         * <pre>
         * 视频分辨率
         * </pre>
         *
         * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
         */
        @java.lang.Override
        public Dimension getDimension() {
            return instance.getDimension();
        }
        /**
         * <pre>
         * 视频分辨率
         * </pre>
         *
         * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
         */
        public Builder setDimension(Dimension value) {
            copyOnWrite();
            instance.setDimension(value);
            return this;
            }
        /**
         * <pre>
         * 视频分辨率
         * </pre>
         *
         * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
         */
        public Builder setDimension(
                Dimension.Builder builderForValue) {
            copyOnWrite();
            instance.setDimension(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         * 视频分辨率
         * </pre>
         *
         * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
         */
        public Builder mergeDimension(Dimension value) {
            copyOnWrite();
            instance.mergeDimension(value);
            return this;
        }
        /**
         * <pre>
         * 视频分辨率
         * </pre>
         *
         * <code>.bilibili.app.dynamic.v1.Dimension dimension = 7;</code>
         */
        public Builder clearDimension() {  copyOnWrite();
            instance.clearDimension();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.app.dynamic.v1.SVideoModulePlayer)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SVideoModulePlayer();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "title_",
                        "cover_",
                        "uri_",
                        "aid_",
                        "cid_",
                        "duration_",
                        "dimension_",
                };
                java.lang.String info =
                        "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0208\u0003\u0208\u0004\u0002\u0005\u0002\u0006\u0002\u0007\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<SVideoModulePlayer> parser = PARSER;
                if (parser == null) {
                    synchronized (SVideoModulePlayer.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<SVideoModulePlayer>(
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


    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.dynamic.v1.SVideoModulePlayer)
    private static final SVideoModulePlayer DEFAULT_INSTANCE;
    static {
        SVideoModulePlayer defaultInstance = new SVideoModulePlayer();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SVideoModulePlayer.class, defaultInstance);
    }

    public static SVideoModulePlayer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<SVideoModulePlayer> PARSER;

    public static com.google.protobuf.Parser<SVideoModulePlayer> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
