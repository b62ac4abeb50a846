package com.fenrafen.bilibili.app.interfaces.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class HisInfo extends
        com.google.protobuf.GeneratedMessageLite<
                HisInfo, HisInfo.Builder> implements
        HisInfoOrBuilder {
    private HisInfo() {
        business_ = "";
    }

    public static final int BUSINESS_FIELD_NUMBER = 1;
    private String business_;

    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>string business = 1;</code>
     *
     * @return The business.
     */
    @Override
    public String getBusiness() {
        return business_;
    }

    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>string business = 1;</code>
     *
     * @return The bytes for business.
     */
    @Override
    public com.google.protobuf.ByteString
    getBusinessBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(business_);
    }

    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>string business = 1;</code>
     *
     * @param value The business to set.
     */
    private void setBusiness(
            String value) {
        value.getClass();

        business_ = value;
    }

    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>string business = 1;</code>
     */
    private void clearBusiness() {

        business_ = getDefaultInstance().getBusiness();
    }

    /**
     * <pre>
     *业务类型
     * </pre>
     *
     * <code>string business = 1;</code>
     *
     * @param value The bytes for business to set.
     */
    private void setBusinessBytes(
            com.google.protobuf.ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);

        business_ = value.toStringUtf8();
    }

    public static final int KID_FIELD_NUMBER = 2;
    private long kid_;

    /**
     * <pre>
     *业务ID
     * </pre>
     *
     * <code>int64 kid = 2;</code>
     *
     * @return The kid.
     */
    @Override
    public long getKid() {
        return kid_;
    }

    /**
     * <pre>
     *业务ID
     * </pre>
     *
     * <code>int64 kid = 2;</code>
     *
     * @param value The kid to set.
     */
    private void setKid(long value) {

        kid_ = value;
    }

    /**
     * <pre>
     *业务ID
     * </pre>
     *
     * <code>int64 kid = 2;</code>
     */
    private void clearKid() {

        kid_ = 0L;
    }

    public static HisInfo parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HisInfo parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisInfo parseFrom(
            com.google.protobuf.ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HisInfo parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static HisInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static HisInfo parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static HisInfo parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HisInfo parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static HisInfo parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HisInfo parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static HisInfo parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static HisInfo.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static HisInfo.Builder newBuilder(HisInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    HisInfo, HisInfo.Builder> implements
            HisInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>string business = 1;</code>
         *
         * @return The business.
         */
        @Override
        public String getBusiness() {
            return instance.getBusiness();
        }

        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>string business = 1;</code>
         *
         * @return The bytes for business.
         */
        @Override
        public com.google.protobuf.ByteString
        getBusinessBytes() {
            return instance.getBusinessBytes();
        }

        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>string business = 1;</code>
         *
         * @param value The business to set.
         * @return This builder for chaining.
         */
        public Builder setBusiness(
                String value) {
            copyOnWrite();
            instance.setBusiness(value);
            return this;
        }

        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>string business = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearBusiness() {
            copyOnWrite();
            instance.clearBusiness();
            return this;
        }

        /**
         * <pre>
         *业务类型
         * </pre>
         *
         * <code>string business = 1;</code>
         *
         * @param value The bytes for business to set.
         * @return This builder for chaining.
         */
        public Builder setBusinessBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setBusinessBytes(value);
            return this;
        }


        /**
         * <pre>
         *业务ID
         * </pre>
         *
         * <code>int64 kid = 2;</code>
         *
         * @return The kid.
         */
        @Override
        public long getKid() {
            return instance.getKid();
        }

        /**
         * <pre>
         *业务ID
         * </pre>
         *
         * <code>int64 kid = 2;</code>
         *
         * @param value The kid to set.
         * @return This builder for chaining.
         */
        public Builder setKid(long value) {
            copyOnWrite();
            instance.setKid(value);
            return this;
        }

        /**
         * <pre>
         *业务ID
         * </pre>
         *
         * <code>int64 kid = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearKid() {
            copyOnWrite();
            instance.clearKid();
            return this;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new HisInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "business_",
                        "kid_",
                };
                String info =
                        "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                "\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<HisInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (HisInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<HisInfo>(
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


    private static final HisInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new HisInfo();
        GeneratedMessageLite.registerDefaultInstance(
                HisInfo.class, DEFAULT_INSTANCE);
    }

    public static HisInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<HisInfo> PARSER;

    public static com.google.protobuf.Parser<HisInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
