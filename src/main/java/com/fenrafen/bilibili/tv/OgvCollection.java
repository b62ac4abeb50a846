package com.fenrafen.bilibili.tv;

public final class OgvCollection extends
        com.google.protobuf.GeneratedMessageLite<
                OgvCollection, OgvCollection.Builder> implements
        OgvCollectionOrBuilder {
    private OgvCollection() {
        baseInfo_ = "";
        subInfo_ = "";
        covers_ = emptyProtobufList();
    }
    public static final int BASE_INFO_FIELD_NUMBER = 1;
    private java.lang.String baseInfo_;
    /**
     * <code>string base_info = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getBaseInfo() {
        return baseInfo_;
    }
    /**
     * <code>string base_info = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getBaseInfoBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(baseInfo_);
    }
    /**
     * <code>string base_info = 1;</code>
     */
    private void setBaseInfo(
            java.lang.String value) {
        value.getClass();

        baseInfo_ = value;
    }
    /**
     * <code>string base_info = 1;</code>
     */
    private void setBaseInfoBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        baseInfo_ = value.toStringUtf8();

    }
    /**
     * <code>string base_info = 1;</code>
     */
    private void clearBaseInfo() {

        baseInfo_ = getDefaultInstance().getBaseInfo();
    }

    public static final int SUB_INFO_FIELD_NUMBER = 2;
    private java.lang.String subInfo_;
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getSubInfo() {
        return subInfo_;
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getSubInfoBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(subInfo_);
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    private void setSubInfo(
            java.lang.String value) {
        value.getClass();

        subInfo_ = value;
    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    private void setSubInfoBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        subInfo_ = value.toStringUtf8();

    }
    /**
     * <pre>
     *副标题
     * </pre>
     *
     * <code>string sub_info = 2;</code>
     */
    private void clearSubInfo() {

        subInfo_ = getDefaultInstance().getSubInfo();
    }

    public static final int COVERS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> covers_;
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    @java.lang.Override
    public java.util.List<java.lang.String>
    getCoversList() {
        return covers_;
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    @java.lang.Override
    public int getCoversCount() {
        return covers_.size();
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getCovers(int index) {
        return covers_.get(index);
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getCoversBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(
                covers_.get(index));
    }
    private void ensureCoversIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = covers_;
        if (!tmp.isModifiable()) {
            covers_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    private void setCovers(
            int index, java.lang.String value) {
        value.getClass();
        ensureCoversIsMutable();
        covers_.set(index, value);
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    private void addCovers(
            java.lang.String value) {
        value.getClass();
        ensureCoversIsMutable();
        covers_.add(value);
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    private void addAllCovers(
            java.lang.Iterable<java.lang.String> values) {
        ensureCoversIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, covers_);
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    private void clearCovers() {
        covers_ = emptyProtobufList();
    }
    /**
     * <pre>
     *封面图
     * </pre>
     *
     * <code>repeated string covers = 3;</code>
     */
    private void addCoversBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureCoversIsMutable();
        covers_.add(value.toStringUtf8());
    }

    public static OgvCollection parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OgvCollection parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OgvCollection parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OgvCollection parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OgvCollection parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OgvCollection parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OgvCollection parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static OgvCollection parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OgvCollection parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OgvCollection parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OgvCollection parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static OgvCollection parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OgvCollection prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    OgvCollection, Builder> implements
            OgvCollectionOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.OgvCollection.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string base_info = 1;</code>
         */
        @java.lang.Override
        public java.lang.String getBaseInfo() {
            return instance.getBaseInfo();
        }
        /**
         * <code>string base_info = 1;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getBaseInfoBytes() {
            return instance.getBaseInfoBytes();
        }
        /**
         * <code>string base_info = 1;</code>
         */
        public Builder setBaseInfo(
                java.lang.String value) {
            copyOnWrite();
            instance.setBaseInfo(value);
            return this;
        }
        /**
         * <code>string base_info = 1;</code>
         */
        public Builder setBaseInfoBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBaseInfoBytes(value);
            return this;
        }
        /**
         * <code>string base_info = 1;</code>
         */
        public Builder clearBaseInfo() {
            copyOnWrite();
            instance.clearBaseInfo();
            return this;
        }

        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string sub_info = 2;</code>
         */
        @java.lang.Override
        public java.lang.String getSubInfo() {
            return instance.getSubInfo();
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string sub_info = 2;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getSubInfoBytes() {
            return instance.getSubInfoBytes();
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string sub_info = 2;</code>
         */
        public Builder setSubInfo(
                java.lang.String value) {
            copyOnWrite();
            instance.setSubInfo(value);
            return this;
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string sub_info = 2;</code>
         */
        public Builder setSubInfoBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSubInfoBytes(value);
            return this;
        }
        /**
         * <pre>
         *副标题
         * </pre>
         *
         * <code>string sub_info = 2;</code>
         */
        public Builder clearSubInfo() {
            copyOnWrite();
            instance.clearSubInfo();
            return this;
        }

        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        @java.lang.Override
        public java.util.List<java.lang.String>
        getCoversList() {
            return java.util.Collections.unmodifiableList(
                    instance.getCoversList());
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        @java.lang.Override
        public int getCoversCount() {
            return instance.getCoversCount();
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        @java.lang.Override
        public java.lang.String getCovers(int index) {
            return instance.getCovers(index);
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getCoversBytes(int index) {
            return instance.getCoversBytes(index);
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        public Builder setCovers(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setCovers(index, value);
            return this;
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        public Builder addCovers(
                java.lang.String value) {
            copyOnWrite();
            instance.addCovers(value);
            return this;
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        public Builder addAllCovers(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllCovers(values);
            return this;
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        public Builder clearCovers() {
            copyOnWrite();
            instance.clearCovers();
            return this;
        }
        /**
         * <pre>
         *封面图
         * </pre>
         *
         * <code>repeated string covers = 3;</code>
         */
        public Builder addCoversBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addCoversBytes(value);
            return this;
        }
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new OgvCollection();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "baseInfo_",
                        "subInfo_",
                        "covers_",
                };
                java.lang.String info =
                        "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0001\u0000\u0001\u0208\u0002\u0208" +
                                "\u0003\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<OgvCollection> parser = PARSER;
                if (parser == null) {
                    synchronized (OgvCollection.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<OgvCollection>(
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


    private static final OgvCollection DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new OgvCollection();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                OgvCollection.class, DEFAULT_INSTANCE);
    }

    public static OgvCollection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OgvCollection> PARSER;

    public static com.google.protobuf.Parser<OgvCollection> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
