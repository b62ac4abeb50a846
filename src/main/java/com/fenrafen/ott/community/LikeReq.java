package com.fenrafen.ott.community;

import com.google.protobuf.GeneratedMessageLite;

public final class LikeReq extends
        GeneratedMessageLite<LikeReq, LikeReq.Builder> implements
        LikeReqOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 4;
    public static final int AID_FIELD_NUMBER = 2;
    public static final int CHANNEL_FIELD_NUMBER = 6;
    public static final int IP_FIELD_NUMBER = 7;
    public static final int MID_FIELD_NUMBER = 1;
    public static final int UP_MID_FIELD_NUMBER = 3;

    private LikeReq() {
        channel_ = "";
        ip_ = "";
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    LikeReq, Builder> implements
            LikeReqOrBuilder {
        // Construct using com.fenrafen.ott.community.LikeReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>int64 mid = 1;</code>
         */
        @Override
        public long getMid() {
            return instance.getMid();
        }

        /**
         * <code>int64 mid = 1;</code>
         */
        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }

        /**
         * <code>int64 mid = 1;</code>
         */
        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        /**
         * <code>int64 aid = 2;</code>
         */
        @Override
        public long getAid() {
            return instance.getAid();
        }

        /**
         * <code>int64 aid = 2;</code>
         */
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }

        /**
         * <code>int64 aid = 2;</code>
         */
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        /**
         * <code>int64 up_mid = 3;</code>
         */
        @Override
        public long getUpMid() {
            return instance.getUpMid();
        }

        /**
         * <code>int64 up_mid = 3;</code>
         */
        public Builder setUpMid(long value) {
            copyOnWrite();
            instance.setUpMid(value);
            return this;
        }

        /**
         * <code>int64 up_mid = 3;</code>
         */
        public Builder clearUpMid() {
            copyOnWrite();
            instance.clearUpMid();
            return this;
        }

        /**
         * <code>int32 action = 4;</code>
         */
        @Override
        public int getAction() {
            return instance.getAction();
        }

        /**
         * <code>int32 action = 4;</code>
         */
        public Builder setAction(int value) {
            copyOnWrite();
            instance.setAction(value);
            return this;
        }

        /**
         * <code>int32 action = 4;</code>
         */
        public Builder clearAction() {
            copyOnWrite();
            instance.clearAction();
            return this;
        }

        /**
         * <code>string channel = 6;</code>
         */
        @Override
        public String getChannel() {
            return instance.getChannel();
        }

        /**
         * <code>string channel = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getChannelBytes() {
            return instance.getChannelBytes();
        }

        /**
         * <code>string channel = 6;</code>
         */
        public Builder setChannel(
                String value) {
            copyOnWrite();
            instance.setChannel(value);
            return this;
        }

        /**
         * <code>string channel = 6;</code>
         */
        public Builder clearChannel() {
            copyOnWrite();
            instance.clearChannel();
            return this;
        }

        /**
         * <code>string channel = 6;</code>
         */
        public Builder setChannelBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setChannelBytes(value);
            return this;
        }

        /**
         * <code>string ip = 7;</code>
         */
        @Override
        public String getIp() {
            return instance.getIp();
        }

        /**
         * <code>string ip = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getIpBytes() {
            return instance.getIpBytes();
        }

        /**
         * <code>string ip = 7;</code>
         */
        public Builder setIp(
                String value) {
            copyOnWrite();
            instance.setIp(value);
            return this;
        }

        /**
         * <code>string ip = 7;</code>
         */
        public Builder clearIp() {
            copyOnWrite();
            instance.clearIp();
            return this;
        }

        /**
         * <code>string ip = 7;</code>
         */
        public Builder setIpBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIpBytes(value);
            return this;
        }

    }

    private long mid_;
    private long aid_;
    private long upMid_;
    private int action_;
    private String channel_ = "";
    private String ip_ = "";

    public static LikeReq parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    private void clearMid() {

        mid_ = 0L;
    }

    private void clearAid() {

        aid_ = 0L;
    }

    private void clearUpMid() {

        upMid_ = 0L;
    }

    private void clearChannel() {

        channel_ = getDefaultInstance().getChannel();
    }

    public static LikeReq parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LikeReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LikeReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void clearIp() {

        ip_ = getDefaultInstance().getIp();
    }

    public static LikeReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static LikeReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static LikeReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static LikeReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LikeReq parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    private void setMid(long value) {
        mid_ = value;
    }

    public static LikeReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static LikeReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    private void setAid(long value) {
        aid_ = value;
    }

    private void setUpMid(long value) {
        upMid_ = value;
    }

    public static LikeReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void clearAction() {

        action_ = 0;
    }

    public static Builder newBuilder(LikeReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static LikeReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<LikeReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * <code>int64 mid = 1;</code>
     */

    @Override
    public long getMid() {
        return mid_;
    }

    /**
     * <code>int64 aid = 2;</code>
     */

    @Override
    public long getAid() {
        return aid_;
    }

    private void setAction(int value) {
        action_ = value;
    }

    /**
     * <code>int64 up_mid = 3;</code>
     */

    @Override
    public long getUpMid() {
        return upMid_;
    }

    /**
     * <code>string channel = 6;</code>
     */

    @Override
    public String getChannel() {
        return channel_;
    }

    /**
     * <code>string channel = 6;</code>
     */

    @Override
    public com.google.protobuf.ByteString
    getChannelBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(channel_);
    }

    private void setChannel(
            String value) {
        value.getClass();

        channel_ = value;
    }

    private void setChannelBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        channel_ = value.toStringUtf8();
    }

    private void setIp(
            String value) {
        value.getClass();

        ip_ = value;
    }

    private void setIpBytes(
            com.google.protobuf.ByteString value) {
        com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);

        ip_ = value.toStringUtf8();
    }

    /**
     * <code>int32 action = 4;</code>
     */
    @Override
    public int getAction() {
        return action_;
    }

    /**
     * <code>string ip = 7;</code>
     */

    @Override
    public String getIp() {
        return ip_;
    }

    /**
     * <code>string ip = 7;</code>
     */

    @Override
    public com.google.protobuf.ByteString
    getIpBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(ip_);
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LikeReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "mid_",
                        "aid_",
                        "upMid_",
                        "action_",
                        "channel_",
                        "ip_",
                };
                String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0007\u0006\u0000\u0000\u0000\u0001\u0002\u0002" +
                                "\u0002\u0003\u0002\u0004\u0004\u0006\u0208\u0007\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<LikeReq> parser = PARSER;
                if (parser == null) {
                    synchronized (LikeReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<LikeReq>(DEFAULT_INSTANCE);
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

    private static volatile com.google.protobuf.Parser<LikeReq> PARSER;

    private static final LikeReq DEFAULT_INSTANCE;

    static {
        // New instances are implicitly initialized as empty.
        LikeReq defaultInstance = new LikeReq();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                LikeReq.class, defaultInstance);
    }

}
