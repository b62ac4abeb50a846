package com.fenrafen.bilibili.app.dynamic.v1;

public  final class SVideoReq extends
        com.google.protobuf.GeneratedMessageLite<
                SVideoReq, SVideoReq.Builder> implements
        SVideoReqOrBuilder {
    private SVideoReq() {
        offset_ = "";
        spmid_ = "";
        fromSpmid_ = "";
    }
    public static final int OID_FIELD_NUMBER = 1;
    private long oid_;
    @java.lang.Override
    public long getOid() {
        return oid_;
    }
    private void setOid(long value) {

        oid_ = value;
    }
    private void clearOid() {

        oid_ = 0L;
    }

    public static final int TYPE_FIELD_NUMBER = 2;
    private int type_;
    @java.lang.Override
    public int getTypeValue() {
        return type_;
    }
    @java.lang.Override
    public com.fenrafen.bilibili.app.dynamic.v1.SVideoType getType() {
        com.fenrafen.bilibili.app.dynamic.v1.SVideoType result = com.fenrafen.bilibili.app.dynamic.v1.SVideoType.forNumber(type_);
        return result == null ? com.fenrafen.bilibili.app.dynamic.v1.SVideoType.UNRECOGNIZED : result;
    }
    private void setTypeValue(int value) {
        type_ = value;
    }
    private void setType(com.fenrafen.bilibili.app.dynamic.v1.SVideoType value) {
        type_ = value.getNumber();

    }
    private void clearType() {

        type_ = 0;
    }

    public static final int OFFSET_FIELD_NUMBER = 3;
    private java.lang.String offset_;
    @java.lang.Override
    public java.lang.String getOffset() {
        return offset_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getOffsetBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(offset_);
    }
    private void setOffset(
            java.lang.String value) {
        // rejects null with a NullPointerException
        java.lang.Class<?> valueClass = value.getClass();
        offset_ = value;
    }
    private void clearOffset() {

        offset_ = getDefaultInstance().getOffset();
    }
    private void setOffsetBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        offset_ = value.toStringUtf8();

    }

    public static final int QN_FIELD_NUMBER = 4;
    private int qn_;
    @java.lang.Override
    public int getQn() {
        return qn_;
    }
    private void setQn(int value) {

        qn_ = value;
    }
    private void clearQn() {

        qn_ = 0;
    }

    public static final int FNVER_FIELD_NUMBER = 5;
    private int fnver_;
    @java.lang.Override
    public int getFnver() {
        return fnver_;
    }
    private void setFnver(int value) {

        fnver_ = value;
    }
    private void clearFnver() {

        fnver_ = 0;
    }

    public static final int FNVAL_FIELD_NUMBER = 6;
    private int fnval_;
    @java.lang.Override
    public int getFnval() {
        return fnval_;
    }
    private void setFnval(int value) {

        fnval_ = value;
    }
    private void clearFnval() {

        fnval_ = 0;
    }

    public static final int FORCE_HOST_FIELD_NUMBER = 7;
    private int forceHost_;
    @java.lang.Override
    public int getForceHost() {
        return forceHost_;
    }
    private void setForceHost(int value) {

        forceHost_ = value;
    }
    private void clearForceHost() {

        forceHost_ = 0;
    }

    public static final int FOURK_FIELD_NUMBER = 8;
    private int fourk_;
    @java.lang.Override
    public int getFourk() {
        return fourk_;
    }
    private void setFourk(int value) {

        fourk_ = value;
    }
    private void clearFourk() {

        fourk_ = 0;
    }

    public static final int SPMID_FIELD_NUMBER = 9;
    private java.lang.String spmid_;
    @java.lang.Override
    public java.lang.String getSpmid() {
        return spmid_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getSpmidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(spmid_);
    }
    private void setSpmid(
            java.lang.String value) {
        // rejects null with a NullPointerException
        java.lang.Class<?> valueClass = value.getClass();
        spmid_ = value;
    }
    private void clearSpmid() {

        spmid_ = getDefaultInstance().getSpmid();
    }
    private void setSpmidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        spmid_ = value.toStringUtf8();

    }

    public static final int FROM_SPMID_FIELD_NUMBER = 10;
    private java.lang.String fromSpmid_;
    @java.lang.Override
    public java.lang.String getFromSpmid() {
        return fromSpmid_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getFromSpmidBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(fromSpmid_);
    }
    private void setFromSpmid(
            java.lang.String value) {
        // rejects null with a NullPointerException
        java.lang.Class<?> valueClass = value.getClass();
        fromSpmid_ = value;
    }
    private void clearFromSpmid() {

        fromSpmid_ = getDefaultInstance().getFromSpmid();
    }
    private void setFromSpmidBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        fromSpmid_ = value.toStringUtf8();

    }

    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.fenrafen.bilibili.app.dynamic.v1.SVideoReq prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.fenrafen.bilibili.app.dynamic.v1.SVideoReq, Builder> implements
            com.fenrafen.bilibili.app.dynamic.v1.SVideoReqOrBuilder {
        // Construct using com.fenrafen.bilibili.app.dynamic.v1.SVideoReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public long getOid() {
            return instance.getOid();
        }
        public Builder setOid(long value) {
            copyOnWrite();
            instance.setOid(value);
            return this;
        }
        public Builder clearOid() {
            copyOnWrite();
            instance.clearOid();
            return this;
        }

        @java.lang.Override
        public int getTypeValue() {
            return instance.getTypeValue();
        }
        public Builder setTypeValue(int value) {
            copyOnWrite();
            instance.setTypeValue(value);
            return this;
        }
        @java.lang.Override
        public com.fenrafen.bilibili.app.dynamic.v1.SVideoType getType() {
            return instance.getType();
        }
        public Builder setType(com.fenrafen.bilibili.app.dynamic.v1.SVideoType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        @java.lang.Override
        public java.lang.String getOffset() {
            return instance.getOffset();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getOffsetBytes() {
            return instance.getOffsetBytes();
        }
        public Builder setOffset(
                java.lang.String value) {
            copyOnWrite();
            instance.setOffset(value);
            return this;
        }
        public Builder clearOffset() {
            copyOnWrite();
            instance.clearOffset();
            return this;
        }
        public Builder setOffsetBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setOffsetBytes(value);
            return this;
        }

        @java.lang.Override
        public int getQn() {
            return instance.getQn();
        }
        public Builder setQn(int value) {
            copyOnWrite();
            instance.setQn(value);
            return this;
        }
        public Builder clearQn() {
            copyOnWrite();
            instance.clearQn();
            return this;
        }

        @java.lang.Override
        public int getFnver() {
            return instance.getFnver();
        }
        public Builder setFnver(int value) {
            copyOnWrite();
            instance.setFnver(value);
            return this;
        }
        public Builder clearFnver() {
            copyOnWrite();
            instance.clearFnver();
            return this;
        }

        @java.lang.Override
        public int getFnval() {
            return instance.getFnval();
        }
        public Builder setFnval(int value) {
            copyOnWrite();
            instance.setFnval(value);
            return this;
        }
        public Builder clearFnval() {
            copyOnWrite();
            instance.clearFnval();
            return this;
        }

        @java.lang.Override
        public int getForceHost() {
            return instance.getForceHost();
        }
        public Builder setForceHost(int value) {
            copyOnWrite();
            instance.setForceHost(value);
            return this;
        }
        public Builder clearForceHost() {
            copyOnWrite();
            instance.clearForceHost();
            return this;
        }

        @java.lang.Override
        public int getFourk() {
            return instance.getFourk();
        }
        public Builder setFourk(int value) {
            copyOnWrite();
            instance.setFourk(value);
            return this;
        }
        public Builder clearFourk() {
            copyOnWrite();
            instance.clearFourk();
            return this;
        }

        @java.lang.Override
        public java.lang.String getSpmid() {
            return instance.getSpmid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getSpmidBytes() {
            return instance.getSpmidBytes();
        }
        public Builder setSpmid(
                java.lang.String value) {
            copyOnWrite();
            instance.setSpmid(value);
            return this;
        }
        public Builder clearSpmid() {
            copyOnWrite();
            instance.clearSpmid();
            return this;
        }
        public Builder setSpmidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setSpmidBytes(value);
            return this;
        }

        @java.lang.Override
        public java.lang.String getFromSpmid() {
            return instance.getFromSpmid();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getFromSpmidBytes() {
            return instance.getFromSpmidBytes();
        }
        public Builder setFromSpmid(
                java.lang.String value) {
            copyOnWrite();
            instance.setFromSpmid(value);
            return this;
        }
        public Builder clearFromSpmid() {
            copyOnWrite();
            instance.clearFromSpmid();
            return this;
        }
        public Builder setFromSpmidBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setFromSpmidBytes(value);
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
                return new com.fenrafen.bilibili.app.dynamic.v1.SVideoReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "oid_",
                        "type_",
                        "offset_",
                        "qn_",
                        "fnver_",
                        "fnval_",
                        "forceHost_",
                        "fourk_",
                        "spmid_",
                        "fromSpmid_",
                };
                // encoded field layout read by the lite runtime's schema
                java.lang.String info =
                        "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0002\u0002\f\u0003\u0208\u0004" +
                                "\u0004\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u0208\n\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.fenrafen.bilibili.app.dynamic.v1.SVideoReq> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bilibili.app.dynamic.v1.SVideoReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.fenrafen.bilibili.app.dynamic.v1.SVideoReq>(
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


    private static final com.fenrafen.bilibili.app.dynamic.v1.SVideoReq DEFAULT_INSTANCE;
    static {
        SVideoReq defaultInstance = new SVideoReq();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                SVideoReq.class, defaultInstance);
    }

    public static com.fenrafen.bilibili.app.dynamic.v1.SVideoReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<com.fenrafen.bilibili.app.dynamic.v1.SVideoReq> PARSER;

    public static com.google.protobuf.Parser<com.fenrafen.bilibili.app.dynamic.v1.SVideoReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
