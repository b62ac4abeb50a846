package com.fenrafen.bilibili.broadcast.v1;

public final class RoomResp extends
        com.google.protobuf.GeneratedMessageLite<
                RoomResp, RoomResp.Builder> implements
        RoomRespOrBuilder {
    private RoomResp() {
        id_ = "";
    }

    public static final int ID_FIELD_NUMBER = 1;
    public static final int JOIN_FIELD_NUMBER = 2;
    public static final int LEAVE_FIELD_NUMBER = 3;
    public static final int ONLINE_FIELD_NUMBER = 4;
    public static final int MSG_FIELD_NUMBER = 5;
    public static final int ERR_FIELD_NUMBER = 6;
    private static final RoomResp DEFAULT_INSTANCE;
    private static volatile com.google.protobuf.Parser<RoomResp> PARSER;

    static {
        DEFAULT_INSTANCE = new RoomResp();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                RoomResp.class, DEFAULT_INSTANCE);
    }

    private int eventCase_ = 0;
    private java.lang.Object event_;
    private java.lang.String id_;

    public static RoomResp parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static RoomResp parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomResp parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static RoomResp parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomResp parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static RoomResp parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static RoomResp parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static RoomResp parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RoomResp parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static RoomResp parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static RoomResp parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static RoomResp parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(RoomResp prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static RoomResp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<RoomResp> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public EventCase getEventCase() {
        return EventCase.forNumber(eventCase_);
    }

    private void clearEvent() {
        eventCase_ = 0;
        event_ = null;
    }

    /**
     * <code>string id = 1;</code>
     *
     * @return The id.
     */
    @Override
    public java.lang.String getId() {
        return id_;
    }

    /**
     * <code>string id = 1;</code>
     *
     * @return The bytes for id.
     */
    @Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }

    private void setId(
            java.lang.String value) {
        value.getClass();

        id_ = value;
    }

    private void clearId() {

        id_ = getDefaultInstance().getId();
    }

    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();

    }

    /**
     * <code>RoomJoinEvent join = 2;</code>
     *
     * @return Whether the join field is set.
     */
    @Override
    public boolean hasJoin() {
        return eventCase_ == 2;
    }

    /**
     * <code>RoomJoinEvent join = 2;</code>
     *
     * @return The join.
     */
    @Override
    public RoomJoinEvent getJoin() {
        if (eventCase_ == 2) {
            return (RoomJoinEvent) event_;
        }
        return RoomJoinEvent.getDefaultInstance();
    }

    /**
     * <code>RoomJoinEvent join = 2;</code>
     */
    private void setJoin(RoomJoinEvent value) {
        value.getClass();

        event_ = value;
        eventCase_ = 2;
    }

    /**
     * <code>RoomJoinEvent join = 2;</code>
     */
    private void mergeJoin(RoomJoinEvent value) {
        value.getClass();

        if (eventCase_ == 2
                && event_ != RoomJoinEvent.getDefaultInstance()) {
            event_ = RoomJoinEvent.newBuilder((RoomJoinEvent) event_)
                    .mergeFrom(value).buildPartial();
        } else {
            event_ = value;
        }
        eventCase_ = 2;
    }

    private void clearJoin() {
        if (eventCase_ == 2) {
            eventCase_ = 0;
            event_ = null;
        }
    }

    /**
     * <code>RoomLeaveEvent leave = 3;</code>
     *
     * @return Whether the leave field is set.
     */
    @Override
    public boolean hasLeave() {
        return eventCase_ == 3;
    }

    /**
     * <code>RoomLeaveEvent leave = 3;</code>
     *
     * @return The leave.
     */
    @Override
    public RoomLeaveEvent getLeave() {
        if (eventCase_ == 3) {
            return (RoomLeaveEvent) event_;
        }
        return RoomLeaveEvent.getDefaultInstance();
    }

    /**
     * <code>RoomLeaveEvent leave = 3;</code>
     */
    private void setLeave(RoomLeaveEvent value) {
        value.getClass();

        event_ = value;
        eventCase_ = 3;
    }

    /**
     * <code>RoomLeaveEvent leave = 3;</code>
     */
    private void mergeLeave(RoomLeaveEvent value) {
        value.getClass();

        if (eventCase_ == 3
                && event_ != RoomLeaveEvent.getDefaultInstance()) {
            event_ = RoomLeaveEvent.newBuilder((RoomLeaveEvent) event_)
                    .mergeFrom(value).buildPartial();
        } else {
            event_ = value;
        }
        eventCase_ = 3;
    }

    private void clearLeave() {
        if (eventCase_ == 3) {
            eventCase_ = 0;
            event_ = null;
        }
    }

    /**
     * <code>RoomOnlineEvent online = 4;</code>
     *
     * @return Whether the online field is set.
     */
    @Override
    public boolean hasOnline() {
        return eventCase_ == 4;
    }

    /**
     * <code>RoomOnlineEvent online = 4;</code>
     *
     * @return The online.
     */
    @Override
    public RoomOnlineEvent getOnline() {
        if (eventCase_ == 4) {
            return (RoomOnlineEvent) event_;
        }
        return RoomOnlineEvent.getDefaultInstance();
    }

    /**
     * <code>RoomOnlineEvent online = 4;</code>
     */
    private void setOnline(RoomOnlineEvent value) {
        value.getClass();

        event_ = value;
        eventCase_ = 4;
    }

    /**
     * <code>RoomOnlineEvent online = 4;</code>
     */
    private void mergeOnline(RoomOnlineEvent value) {
        value.getClass();

        if (eventCase_ == 4
                && event_ != RoomOnlineEvent.getDefaultInstance()) {
            event_ = RoomOnlineEvent.newBuilder((RoomOnlineEvent) event_)
                    .mergeFrom(value).buildPartial();
        } else {
            event_ = value;
        }
        eventCase_ = 4;
    }

    private void clearOnline() {
        if (eventCase_ == 4) {
            eventCase_ = 0;
            event_ = null;
        }
    }

    /**
     * <code>RoomMessageEvent msg = 5;</code>
     *
     * @return Whether the msg field is set.
     */
    @Override
    public boolean hasMsg() {
        return eventCase_ == 5;
    }

    /**
     * <code>RoomMessageEvent msg = 5;</code>
     *
     * @return The msg.
     */
    @Override
    public RoomMessageEvent getMsg() {
        if (eventCase_ == 5) {
            return (RoomMessageEvent) event_;
        }
        return RoomMessageEvent.getDefaultInstance();
    }

    /**
     * <code>RoomMessageEvent msg = 5;</code>
     */
    private void setMsg(RoomMessageEvent value) {
        value.getClass();

        event_ = value;
        eventCase_ = 5;
    }

    /**
     * <code>RoomMessageEvent msg = 5;</code>
     */
    private void mergeMsg(RoomMessageEvent value) {
        value.getClass();

        if (eventCase_ == 5
                && event_ != RoomMessageEvent.getDefaultInstance()) {
            event_ = RoomMessageEvent.newBuilder((RoomMessageEvent) event_)
                    .mergeFrom(value).buildPartial();
        } else {
            event_ = value;
        }
        eventCase_ = 5;
    }

    private void clearMsg() {
        if (eventCase_ == 5) {
            eventCase_ = 0;
            event_ = null;
        }
    }

    /**
     * <code>RoomErrorEvent err = 6;</code>
     *
     * @return Whether the err field is set.
     */
    @Override
    public boolean hasErr() {
        return eventCase_ == 6;
    }

    /**
     * <code>RoomErrorEvent err = 6;</code>
     *
     * @return The err.
     */
    @Override
    public RoomErrorEvent getErr() {
        if (eventCase_ == 6) {
            return (RoomErrorEvent) event_;
        }
        return RoomErrorEvent.getDefaultInstance();
    }

    /**
     * <code>RoomErrorEvent err = 6;</code>
     */
    private void setErr(RoomErrorEvent value) {
        value.getClass();

        event_ = value;
        eventCase_ = 6;
    }

    /**
     * <code>RoomErrorEvent err = 6;</code>
     */
    private void mergeErr(RoomErrorEvent value) {
        value.getClass();

        if (eventCase_ == 6
                && event_ != RoomErrorEvent.getDefaultInstance()) {
            event_ = RoomErrorEvent.newBuilder((RoomErrorEvent) event_)
                    .mergeFrom(value).buildPartial();
        } else {
            event_ = value;
        }
        eventCase_ = 6;
    }

    private void clearErr() {
        if (eventCase_ == 6) {
            eventCase_ = 0;
            event_ = null;
        }
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new RoomResp();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "event_",
                        "eventCase_",
                        "id_",
                        RoomJoinEvent.class,
                        RoomLeaveEvent.class,
                        RoomOnlineEvent.class,
                        RoomMessageEvent.class,
                        RoomErrorEvent.class,
                };
                java.lang.String info =
                        "\u0000\u0006\u0001\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002"
                                + "<\u0000\u0003<\u0000\u0004<\u0000\u0005<\u0000\u0006<\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<RoomResp> parser = PARSER;
                if (parser == null) {
                    synchronized (RoomResp.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RoomResp>(DEFAULT_INSTANCE);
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
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<

                    RoomResp, Builder> implements
            RoomRespOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        @Override
        public EventCase getEventCase() {
            return instance.getEventCase();
        }

        public Builder clearEvent() {
            copyOnWrite();
            instance.clearEvent();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The id.
         */
        @Override
        public java.lang.String getId() {
            return instance.getId();
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return The bytes for id.
         */
        @Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }

        /**
         * <code>string id = 1;</code>
         *
         * @param value The id to set.
         */
        public Builder setId(
                java.lang.String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }

        /**
         * <code>string id = 1;</code>
         *
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <code>RoomJoinEvent join = 2;</code>
         *
         * @return Whether the join field is set.
         */
        @Override
        public boolean hasJoin() {
            return instance.hasJoin();
        }

        /**
         * <code>RoomJoinEvent join = 2;</code>
         *
         * @return The join.
         */
        @Override
        public RoomJoinEvent getJoin() {
            return instance.getJoin();
        }

        /**
         * <code>RoomJoinEvent join = 2;</code>
         */
        public Builder setJoin(RoomJoinEvent value) {
            copyOnWrite();
            instance.setJoin(value);
            return this;
        }

        /**
         * <code>RoomJoinEvent join = 2;</code>
         */
        public Builder setJoin(
                RoomJoinEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setJoin(builderForValue.build());
            return this;
        }

        /**
         * <code>RoomJoinEvent join = 2;</code>
         */
        public Builder mergeJoin(RoomJoinEvent value) {
            copyOnWrite();
            instance.mergeJoin(value);
            return this;
        }

        /**
         * <code>RoomJoinEvent join = 2;</code>
         */
        public Builder clearJoin() {
            copyOnWrite();
            instance.clearJoin();
            return this;
        }

        /**
         * <code>RoomLeaveEvent leave = 3;</code>
         *
         * @return Whether the leave field is set.
         */
        @Override
        public boolean hasLeave() {
            return instance.hasLeave();
        }

        /**
         * <code>RoomLeaveEvent leave = 3;</code>
         *
         * @return The leave.
         */
        @Override
        public RoomLeaveEvent getLeave() {
            return instance.getLeave();
        }

        /**
         * <code>RoomLeaveEvent leave = 3;</code>
         */
        public Builder setLeave(RoomLeaveEvent value) {
            copyOnWrite();
            instance.setLeave(value);
            return this;
        }

        /**
         * <code>RoomLeaveEvent leave = 3;</code>
         */
        public Builder setLeave(
                RoomLeaveEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setLeave(builderForValue.build());
            return this;
        }

        /**
         * <code>RoomLeaveEvent leave = 3;</code>
         */
        public Builder mergeLeave(RoomLeaveEvent value) {
            copyOnWrite();
            instance.mergeLeave(value);
            return this;
        }

        /**
         * <code>RoomLeaveEvent leave = 3;</code>
         */
        public Builder clearLeave() {
            copyOnWrite();
            instance.clearLeave();
            return this;
        }

        /**
         * <code>RoomOnlineEvent online = 4;</code>
         *
         * @return Whether the online field is set.
         */
        @Override
        public boolean hasOnline() {
            return instance.hasOnline();
        }

        /**
         * <code>RoomOnlineEvent online = 4;</code>
         *
         * @return The online.
         */
        @Override
        public RoomOnlineEvent getOnline() {
            return instance.getOnline();
        }

        /**
         * <code>RoomOnlineEvent online = 4;</code>
         */
        public Builder setOnline(RoomOnlineEvent value) {
            copyOnWrite();
            instance.setOnline(value);
            return this;
        }

        /**
         * <code>RoomOnlineEvent online = 4;</code>
         */
        public Builder setOnline(
                RoomOnlineEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setOnline(builderForValue.build());
            return this;
        }

        /**
         * <code>RoomOnlineEvent online = 4;</code>
         */
        public Builder mergeOnline(RoomOnlineEvent value) {
            copyOnWrite();
            instance.mergeOnline(value);
            return this;
        }

        /**
         * <code>RoomOnlineEvent online = 4;</code>
         */
        public Builder clearOnline() {
            copyOnWrite();
            instance.clearOnline();
            return this;
        }

        /**
         * <code>RoomMessageEvent msg = 5;</code>
         *
         * @return Whether the msg field is set.
         */
        @Override
        public boolean hasMsg() {
            return instance.hasMsg();
        }

        /**
         * <code>RoomMessageEvent msg = 5;</code>
         *
         * @return The msg.
         */
        @Override
        public RoomMessageEvent getMsg() {
            return instance.getMsg();
        }

        /**
         * <code>RoomMessageEvent msg = 5;</code>
         */
        public Builder setMsg(RoomMessageEvent value) {
            copyOnWrite();
            instance.setMsg(value);
            return this;
        }

        /**
         * <code>RoomMessageEvent msg = 5;</code>
         */
        public Builder setMsg(
                RoomMessageEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setMsg(builderForValue.build());
            return this;
        }

        /**
         * <code>RoomMessageEvent msg = 5;</code>
         */
        public Builder mergeMsg(RoomMessageEvent value) {
            copyOnWrite();
            instance.mergeMsg(value);
            return this;
        }

        /**
         * <code>RoomMessageEvent msg = 5;</code>
         */
        public Builder clearMsg() {
            copyOnWrite();
            instance.clearMsg();
            return this;
        }

        /**
         * <code>RoomErrorEvent err = 6;</code>
         *
         * @return Whether the err field is set.
         */
        @Override
        public boolean hasErr() {
            return instance.hasErr();
        }

        /**
         * <code>RoomErrorEvent err = 6;</code>
         *
         * @return The err.
         */
        @Override
        public RoomErrorEvent getErr() {
            return instance.getErr();
        }

        /**
         * <code>RoomErrorEvent err = 6;</code>
         */
        public Builder setErr(RoomErrorEvent value) {
            copyOnWrite();
            instance.setErr(value);
            return this;
        }

        /**
         * <code>RoomErrorEvent err = 6;</code>
         */
        public Builder setErr(
                RoomErrorEvent.Builder builderForValue) {
            copyOnWrite();
            instance.setErr(builderForValue.build());
            return this;
        }

        /**
         * <code>RoomErrorEvent err = 6;</code>
         */
        public Builder mergeErr(RoomErrorEvent value) {
            copyOnWrite();
            instance.mergeErr(value);
            return this;
        }

        /**
         * <code>RoomErrorEvent err = 6;</code>
         */
        public Builder clearErr() {
            copyOnWrite();
            instance.clearErr();
            return this;
        }
    }

    public enum EventCase {
        JOIN(2),
        LEAVE(3),
        ONLINE(4),
        MSG(5),
        ERR(6),
        EVENT_NOT_SET(0);
        private final int value;

        private EventCase(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static EventCase valueOf(int value) {
            return forNumber(value);
        }

        public static EventCase forNumber(int value) {
            switch (value) {
                case 2:
                    return JOIN;
                case 3:
                    return LEAVE;
                case 4:
                    return ONLINE;
                case 5:
                    return MSG;
                case 6:
                    return ERR;
                case 0:
                    return EVENT_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }
}
