package com.fenrafen.bilibili.broadcast.message.tv;

import com.google.protobuf.GeneratedMessageLite;

public final class ProjReply extends
        GeneratedMessageLite<ProjReply, ProjReply.Builder> implements
        ProjReplyOrBuilder {
    private ProjReply() {
        extra_ = "";
        deviceInfo_ = "";
        screencastEvent_ = "";
    }

    public static final int CMD_TYPE_FIELD_NUMBER = 1;
    private long cmdType_;
    /**
     * <pre>
     * cmd类型
     * </pre>
     *
     */
    @java.lang.Override
    public long getCmdType() {
        return cmdType_;
    }

    private void setCmdType(long value) {

        cmdType_ = value;
    }

    private void clearCmdType() {

        cmdType_ = 0L;
    }

    public static final int MID_FIELD_NUMBER = 2;
    private long mid_;
    @java.lang.Override
    public long getMid() {
        return mid_;
    }

    private void setMid(long value) {

        mid_ = value;
    }

    private void clearMid() {

        mid_ = 0L;
    }

    public static final int AID_FIELD_NUMBER = 3;
    private long aid_;
    @java.lang.Override
    public long getAid() {
        return aid_;
    }

    private void setAid(long value) {

        aid_ = value;
    }

    private void clearAid() {

        aid_ = 0L;
    }

    public static final int CID_FIELD_NUMBER = 4;
    private long cid_;
    @java.lang.Override
    public long getCid() {
        return cid_;
    }

    private void setCid(long value) {

        cid_ = value;
    }

    private void clearCid() {

        cid_ = 0L;
    }

    public static final int VIDEO_TYPE_FIELD_NUMBER = 5;
    private long videoType_;
    @java.lang.Override
    public long getVideoType() {
        return videoType_;
    }

    private void setVideoType(long value) {

        videoType_ = value;
    }

    private void clearVideoType() {

        videoType_ = 0L;
    }

    public static final int EP_ID_FIELD_NUMBER = 6;
    private long epId_;
    @java.lang.Override
    public long getEpId() {
        return epId_;
    }

    private void setEpId(long value) {

        epId_ = value;
    }

    private void clearEpId() {

        epId_ = 0L;
    }

    public static final int SEASON_ID_FIELD_NUMBER = 7;
    private long seasonId_;
    @java.lang.Override
    public long getSeasonId() {
        return seasonId_;
    }

    private void setSeasonId(long value) {

        seasonId_ = value;
    }

    private void clearSeasonId() {

        seasonId_ = 0L;
    }

    public static final int SEEK_TS_FIELD_NUMBER = 8;
    private long seekTs_;
    @java.lang.Override
    public long getSeekTs() {
        return seekTs_;
    }

    private void setSeekTs(long value) {

        seekTs_ = value;
    }

    private void clearSeekTs() {

        seekTs_ = 0L;
    }

    public static final int EXTRA_FIELD_NUMBER = 9;
    private java.lang.String extra_;
    @java.lang.Override
    public java.lang.String getExtra() {
        return extra_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getExtraBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(extra_);
    }
    private void setExtra(
            java.lang.String value) {
        value.getClass();

        extra_ = value;
    }
    private void clearExtra() {

        extra_ = getDefaultInstance().getExtra();
    }
    private void setExtraBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        extra_ = value.toStringUtf8();
    }

    public static final int ROOM_ID_FIELD_NUMBER = 10;
    private long roomId_;
    /**
     * <pre>
     * 房间号
     * </pre>
     *
     */
    @java.lang.Override
    public long getRoomId() {
        return roomId_;
    }

    private void setRoomId(long value) {

        roomId_ = value;
    }

    private void clearRoomId() {

        roomId_ = 0L;
    }

    public static final int DEVICE_INFO_FIELD_NUMBER = 11;
    private java.lang.String deviceInfo_;
    /**
     * <pre>
     * 设备信息
     * </pre>
     *
     */
    @java.lang.Override
    public java.lang.String getDeviceInfo() {
        return deviceInfo_;
    }
    /**
     * <pre>
     * 设备信息
     * </pre>
     *
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDeviceInfoBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(deviceInfo_);
    }
    private void setDeviceInfo(
            java.lang.String value) {
        value.getClass();

        deviceInfo_ = value;
    }
    private void clearDeviceInfo() {

        deviceInfo_ = getDefaultInstance().getDeviceInfo();
    }
    private void setDeviceInfoBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        deviceInfo_ = value.toStringUtf8();
    }

    public static final int SCREENCAST_EVENT_FIELD_NUMBER = 12;
    private java.lang.String screencastEvent_;
    /**
     * <pre>
     * 投屏事件
     * </pre>
     *
     */
    @java.lang.Override
    public java.lang.String getScreencastEvent() {
        return screencastEvent_;
    }
    /**
     * <pre>
     * 投屏事件
     * </pre>
     *
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getScreencastEventBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(screencastEvent_);
    }
    private void setScreencastEvent(
            java.lang.String value) {
        value.getClass();

        screencastEvent_ = value;
    }
    private void clearScreencastEvent() {

        screencastEvent_ = getDefaultInstance().getScreencastEvent();
    }
    private void setScreencastEventBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        screencastEvent_ = value.toStringUtf8();
    }

    public static ProjReply parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ProjReply parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProjReply parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ProjReply parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProjReply parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ProjReply parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ProjReply parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ProjReply parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProjReply parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ProjReply parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ProjReply parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ProjReply parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ProjReply prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ProjReply, Builder> implements
            ProjReplyOrBuilder {
        // Construct using com.fenrafen.bilibili.broadcast.message.tv.ProjReply.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         * cmd类型
         * </pre>
         *
         */
        @java.lang.Override
        public long getCmdType() {
            return instance.getCmdType();
        }
        /**
         * <pre>
         * cmd类型
         * </pre>
         *
         */
        public Builder setCmdType(long value) {
            copyOnWrite();
            instance.setCmdType(value);
            return this;
        }
        /**
         * <pre>
         * cmd类型
         * </pre>
         *
         */
        public Builder clearCmdType() {
            copyOnWrite();
            instance.clearCmdType();
            return this;
        }

        @java.lang.Override
        public long getMid() {
            return instance.getMid();
        }
        public Builder setMid(long value) {
            copyOnWrite();
            instance.setMid(value);
            return this;
        }
        public Builder clearMid() {
            copyOnWrite();
            instance.clearMid();
            return this;
        }

        @java.lang.Override
        public long getAid() {
            return instance.getAid();
        }
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        @java.lang.Override
        public long getCid() {
            return instance.getCid();
        }
        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }
        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        @java.lang.Override
        public long getVideoType() {
            return instance.getVideoType();
        }
        public Builder setVideoType(long value) {
            copyOnWrite();
            instance.setVideoType(value);
            return this;
        }
        public Builder clearVideoType() {
            copyOnWrite();
            instance.clearVideoType();
            return this;
        }

        @java.lang.Override
        public long getEpId() {
            return instance.getEpId();
        }
        public Builder setEpId(long value) {
            copyOnWrite();
            instance.setEpId(value);
            return this;
        }
        public Builder clearEpId() {
            copyOnWrite();
            instance.clearEpId();
            return this;
        }

        @java.lang.Override
        public long getSeasonId() {
            return instance.getSeasonId();
        }
        public Builder setSeasonId(long value) {
            copyOnWrite();
            instance.setSeasonId(value);
            return this;
        }
        public Builder clearSeasonId() {
            copyOnWrite();
            instance.clearSeasonId();
            return this;
        }

        @java.lang.Override
        public long getSeekTs() {
            return instance.getSeekTs();
        }
        public Builder setSeekTs(long value) {
            copyOnWrite();
            instance.setSeekTs(value);
            return this;
        }
        public Builder clearSeekTs() {
            copyOnWrite();
            instance.clearSeekTs();
            return this;
        }

        @java.lang.Override
        public java.lang.String getExtra() {
            return instance.getExtra();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getExtraBytes() {
            return instance.getExtraBytes();
        }
        public Builder setExtra(
                java.lang.String value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }
        public Builder clearExtra() {
            copyOnWrite();
            instance.clearExtra();
            return this;
        }
        public Builder setExtraBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setExtraBytes(value);
            return this;
        }

        /**
         * <pre>
         * 房间号
         * </pre>
         *
         */
        @java.lang.Override
        public long getRoomId() {
            return instance.getRoomId();
        }
        /**
         * <pre>
         * 房间号
         * </pre>
         *
         */
        public Builder setRoomId(long value) {
            copyOnWrite();
            instance.setRoomId(value);
            return this;
        }
        /**
         * <pre>
         * 房间号
         * </pre>
         *
         */
        public Builder clearRoomId() {
            copyOnWrite();
            instance.clearRoomId();
            return this;
        }

        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         */
        @java.lang.Override
        public java.lang.String getDeviceInfo() {
            return instance.getDeviceInfo();
        }
        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDeviceInfoBytes() {
            return instance.getDeviceInfoBytes();
        }
        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         */
        public Builder setDeviceInfo(
                java.lang.String value) {
            copyOnWrite();
            instance.setDeviceInfo(value);
            return this;
        }
        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         */
        public Builder clearDeviceInfo() {
            copyOnWrite();
            instance.clearDeviceInfo();
            return this;
        }
        /**
         * <pre>
         * 设备信息
         * </pre>
         *
         */
        public Builder setDeviceInfoBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDeviceInfoBytes(value);
            return this;
        }

        /**
         * <pre>
         * 投屏事件
         * </pre>
         *
         */
        @java.lang.Override
        public java.lang.String getScreencastEvent() {
            return instance.getScreencastEvent();
        }
        /**
         * <pre>
         * 投屏事件
         * </pre>
         *
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getScreencastEventBytes() {
            return instance.getScreencastEventBytes();
        }
        /**
         * <pre>
         * 投屏事件
         * </pre>
         *
         */
        public Builder setScreencastEvent(
                java.lang.String value) {
            copyOnWrite();
            instance.setScreencastEvent(value);
            return this;
        }
        /**
         * <pre>
         * 投屏事件
         * </pre>
         *
         */
        public Builder clearScreencastEvent() {
            copyOnWrite();
            instance.clearScreencastEvent();
            return this;
        }
        /**
         * <pre>
         * 投屏事件
         * </pre>
         *
         */
        public Builder setScreencastEventBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setScreencastEventBytes(value);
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
                return new ProjReply();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "cmdType_",
                        "mid_",
                        "aid_",
                        "cid_",
                        "videoType_",
                        "epId_",
                        "seasonId_",
                        "seekTs_",
                        "extra_",
                        "roomId_",
                        "deviceInfo_",
                        "screencastEvent_",
                };
                java.lang.String info =
                        "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002" +
                                "\u0004\u0002\u0005\u0002\u0006\u0002\u0007\u0002\b\u0002\t\u0208\n\u0002\u000b\u0208" +
                                "\f\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<ProjReply> parser = PARSER;
                if (parser == null) {
                    synchronized (ProjReply.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<ProjReply>(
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


    private static final ProjReply DEFAULT_INSTANCE;
    static {
        ProjReply defaultInstance = new ProjReply();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ProjReply.class, defaultInstance);
    }

    public static ProjReply getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<ProjReply> PARSER;

    public static com.google.protobuf.Parser<ProjReply> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
