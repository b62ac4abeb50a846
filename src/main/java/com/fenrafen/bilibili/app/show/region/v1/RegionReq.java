package com.fenrafen.bilibili.app.show.region.v1;

import com.google.protobuf.GeneratedMessageLite;

/**
 * <pre>
 * 获取分区请求
 * </pre>
 *
 * Protobuf type {@code com.fenrafen.bilibili.app.show.region.v1.RegionReq}
 */
public final class RegionReq extends
        GeneratedMessageLite<RegionReq, RegionReq.Builder> implements
        // @@protoc_insertion_point(message_implements:com.fenrafen.bilibili.app.show.region.v1.RegionReq)
        RegionReqOrBuilder {
    private RegionReq() {
        lang_ = "";
    }
    public static final int LANG_FIELD_NUMBER = 1;
    private String lang_;
    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    @Override
    public String getLang() {
        return lang_;
    }
    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
    getLangBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(lang_);
    }
    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    private void setLang(
            String value) {
        value.getClass();
        lang_ = value;
    }
    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    private void clearLang() {

        lang_ = getDefaultInstance().getLang();
    }
    /**
     * <pre>
     * 语言
     * </pre>
     *
     * <code>string lang = 1;</code>
     */
    private void setLangBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        lang_ = value.toStringUtf8();

    }

    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.fenrafen.bilibili.app.show.region.v1.RegionReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * <pre>
     * 获取分区请求
     * </pre>
     *
     * Protobuf type {@code com.fenrafen.bilibili.app.show.region.v1.RegionReq}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.fenrafen.bilibili.app.show.region.v1.RegionReq, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.app.show.region.v1.RegionReq)
            com.fenrafen.bilibili.app.show.region.v1.RegionReqOrBuilder {
        // Construct using com.fenrafen.bilibili.app.show.region.v1.RegionReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>string lang = 1;</code>
         */
        @Override
        public String getLang() {
            return instance.getLang();
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>string lang = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getLangBytes() {
            return instance.getLangBytes();
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>string lang = 1;</code>
         */
        public Builder setLang(
                String value) {
            copyOnWrite();
            instance.setLang(value);
            return this;
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>string lang = 1;</code>
         */
        public Builder clearLang() {
            copyOnWrite();
            instance.clearLang();
            return this;
        }
        /**
         * <pre>
         * 语言
         * </pre>
         *
         * <code>string lang = 1;</code>
         */
        public Builder setLangBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLangBytes(value);
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.app.show.region.v1.RegionReq)
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.fenrafen.bilibili.app.show.region.v1.RegionReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "lang_",
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.fenrafen.bilibili.app.show.region.v1.RegionReq> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bilibili.app.show.region.v1.RegionReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.show.region.v1.RegionReq>(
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


    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.app.show.region.v1.RegionReq)
    private static final com.fenrafen.bilibili.app.show.region.v1.RegionReq DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new com.fenrafen.bilibili.app.show.region.v1.RegionReq();
        GeneratedMessageLite.registerDefaultInstance(
                com.fenrafen.bilibili.app.show.region.v1.RegionReq.class, DEFAULT_INSTANCE);
    }

    public static com.fenrafen.bilibili.app.show.region.v1.RegionReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<RegionReq> PARSER;

    public static com.google.protobuf.Parser<RegionReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
