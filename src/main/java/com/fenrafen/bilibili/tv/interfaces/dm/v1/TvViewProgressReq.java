package com.fenrafen.bilibili.tv.interfaces.dm.v1;

import com.google.protobuf.GeneratedMessageLite;

public final class TvViewProgressReq extends
        GeneratedMessageLite<TvViewProgressReq, TvViewProgressReq.Builder> implements
        TvViewProgressReqOrBuilder {
    private TvViewProgressReq() {
    }
    public static final int AID_FIELD_NUMBER = 1;
    private long aid_;
    /**
     * <code>int64 aid = 1;</code>
     * @return The aid.
     */
    @java.lang.Override
    public long getAid() {
        return aid_;
    }
    /**
     * <code>int64 aid = 1;</code>
     * @param value The aid to set.
     */
    private void setAid(long value) {
        
        aid_ = value;
    }
    /**
     * <code>int64 aid = 1;</code>
     */
    private void clearAid() {
    
        aid_ = 0L;
    }

    public static final int CID_FIELD_NUMBER = 2;
    private long cid_;
    /**
     * <code>int64 cid = 2;</code>
     * @return The cid.
     */
    @java.lang.Override
    public long getCid() {
        return cid_;
    }
    /**
     * <code>int64 cid = 2;</code>
     * @param value The cid to set.
     */
    private void setCid(long value) {
        
        cid_ = value;
    }
    /**
     * <code>int64 cid = 2;</code>
     */
    private void clearCid() {
    
        cid_ = 0L;
    }

    public static final int UP_MID_FIELD_NUMBER = 3;
    private long upMid_;
    /**
     * <code>int64 up_mid = 3;</code>
     * @return The upMid.
     */
    @java.lang.Override
    public long getUpMid() {
        return upMid_;
    }
    /**
     * <code>int64 up_mid = 3;</code>
     * @param value The upMid to set.
     */
    private void setUpMid(long value) {
        
        upMid_ = value;
    }
    /**
     * <code>int64 up_mid = 3;</code>
     */
    private void clearUpMid() {
    
        upMid_ = 0L;
    }

    public static final int ENGINE_VERSION_FIELD_NUMBER = 4;
    private java.lang.String engineVersion_ = "";
    /**
     * <code>string engine_version = 4;</code>
     * @return The engineVersion.
     */
    @java.lang.Override
    public java.lang.String getEngineVersion() {
        return engineVersion_;
    }
    /**
     * <code>string engine_version = 4;</code>
     * @return The bytes for engineVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getEngineVersionBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(engineVersion_);
    }
    /**
     * <code>string engine_version = 4;</code>
     * @param value The engineVersion to set.
     */
    private void setEngineVersion(
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  
        engineVersion_ = value;
    }
    /**
     * <code>string engine_version = 4;</code>
     */
    private void clearEngineVersion() {
        
        engineVersion_ = getDefaultInstance().getEngineVersion();
    }
    /**
     * <code>string engine_version = 4;</code>
     * @param value The bytes for engineVersion to set.
     */
    private void setEngineVersionBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        engineVersion_ = value.toStringUtf8();
  
    }

    public static final int MESSAGE_PROTOCOL_FIELD_NUMBER = 5;
    private java.lang.String messageProtocol_ = "";
    /**
     * <code>string message_protocol = 5;</code>
     * @return The messageProtocol.
     */
    @java.lang.Override
    public java.lang.String getMessageProtocol() {
        return messageProtocol_;
    }
    /**
     * <code>string message_protocol = 5;</code>
     * @return The bytes for messageProtocol.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getMessageProtocolBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(messageProtocol_);
    }
    /**
     * <code>string message_protocol = 5;</code>
     * @param value The messageProtocol to set.
     */
    private void setMessageProtocol(
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  
        messageProtocol_ = value;
    }
    /**
     * <code>string message_protocol = 5;</code>
     */
    private void clearMessageProtocol() {
        
        messageProtocol_ = getDefaultInstance().getMessageProtocol();
    }
    /**
     * <code>string message_protocol = 5;</code>
     * @param value The bytes for messageProtocol to set.
     */
    private void setMessageProtocolBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        messageProtocol_ = value.toStringUtf8();
  
    }

    public static final int SERVICE_KEY_FIELD_NUMBER = 6;
    private java.lang.String serviceKey_ = "";
    /**
     * <code>string service_key = 6;</code>
     * @return The serviceKey.
     */
    @java.lang.Override
    public java.lang.String getServiceKey() {
        return serviceKey_;
    }
    /**
     * <code>string service_key = 6;</code>
     * @return The bytes for serviceKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getServiceKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(serviceKey_);
    }
    /**
     * <code>string service_key = 6;</code>
     * @param value The serviceKey to set.
     */
    private void setServiceKey(
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  
        serviceKey_ = value;
    }
    /**
     * <code>string service_key = 6;</code>
     */
    private void clearServiceKey() {
        
        serviceKey_ = getDefaultInstance().getServiceKey();
    }
    /**
     * <code>string service_key = 6;</code>
     * @param value The bytes for serviceKey to set.
     */
    private void setServiceKeyBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        serviceKey_ = value.toStringUtf8();
  
    }

    public static final int SID_FIELD_NUMBER = 7;
    private long sid_;
    /**
     * <code>int64 sid = 7;</code>
     * @return The sid.
     */
    @java.lang.Override
    public long getSid() {
        return sid_;
    }
    /**
     * <code>int64 sid = 7;</code>
     * @param value The sid to set.
     */
    private void setSid(long value) {
        
        sid_ = value;
    }
    /**
     * <code>int64 sid = 7;</code>
     */
    private void clearSid() {
    
        sid_ = 0L;
    }

    public static final int PID_FIELD_NUMBER = 8;
    private long pid_;
    /**
     * <code>int64 pid = 8;</code>
     * @return The pid.
     */
    @java.lang.Override
    public long getPid() {
        return pid_;
    }
    /**
     * <code>int64 pid = 8;</code>
     * @param value The pid to set.
     */
    private void setPid(long value) {
        
        pid_ = value;
    }
    /**
     * <code>int64 pid = 8;</code>
     */
    private void clearPid() {
    
        pid_ = 0L;
    }

    public static final int FROM_FIELD_NUMBER = 9;
    private long from_;
    /**
     * <code>int64 from = 9;</code>
     * @return The from.
     */
    @java.lang.Override
    public long getFrom() {
        return from_;
    }
    /**
     * <code>int64 from = 9;</code>
     * @param value The from to set.
     */
    private void setFrom(long value) {
        
        from_ = value;
    }
    /**
     * <code>int64 from = 9;</code>
     */
    private void clearFrom() {
    
        from_ = 0L;
    }

    public static final int GUEST_ACCESS_KEY_FIELD_NUMBER = 10;
    private java.lang.String guestAccessKey_ = "";
    /**
     * <code>string guest_access_key = 10;</code>
     * @return The guestAccessKey.
     */
    @java.lang.Override
    public java.lang.String getGuestAccessKey() {
        return guestAccessKey_;
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @return The bytes for guestAccessKey.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getGuestAccessKeyBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(guestAccessKey_);
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @param value The guestAccessKey to set.
     */
    private void setGuestAccessKey(
            java.lang.String value) {
        java.lang.Class<?> valueClass = value.getClass();
  
        guestAccessKey_ = value;
    }
    /**
     * <code>string guest_access_key = 10;</code>
     */
    private void clearGuestAccessKey() {
        
        guestAccessKey_ = getDefaultInstance().getGuestAccessKey();
    }
    /**
     * <code>string guest_access_key = 10;</code>
     * @param value The bytes for guestAccessKey to set.
     */
    private void setGuestAccessKeyBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        guestAccessKey_ = value.toStringUtf8();
  
    }

    public static final int EPID_FIELD_NUMBER = 11;
    private long epid_;
    /**
     * <code>int64 epid = 11;</code>
     * @return The epid.
     */
    @java.lang.Override
    public long getEpid() {
        return epid_;
    }
    /**
     * <code>int64 epid = 11;</code>
     * @param value The epid to set.
     */
    private void setEpid(long value) {
        
        epid_ = value;
    }
    /**
     * <code>int64 epid = 11;</code>
     */
    private void clearEpid() {
    
        epid_ = 0L;
    }

    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq, Builder> implements
            // @@protoc_insertion_point(builder_implements:com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq)
            com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReqOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 aid = 1;</code>
         * @return The aid.
         */
        @java.lang.Override
        public long getAid() {
            return instance.getAid();
        }
        /**
         * <code>int64 aid = 1;</code>
         * @param value The aid to set.
         * @return This builder for chaining.
         */
        public Builder setAid(long value) {
            copyOnWrite();
            instance.setAid(value);
            return this;
        }
        /**
         * <code>int64 aid = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearAid() {
            copyOnWrite();
            instance.clearAid();
            return this;
        }

        /**
         * <code>int64 cid = 2;</code>
         * @return The cid.
         */
        @java.lang.Override
        public long getCid() {
            return instance.getCid();
        }
        /**
         * <code>int64 cid = 2;</code>
         * @param value The cid to set.
         * @return This builder for chaining.
         */
        public Builder setCid(long value) {
            copyOnWrite();
            instance.setCid(value);
            return this;
        }
        /**
         * <code>int64 cid = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearCid() {
            copyOnWrite();
            instance.clearCid();
            return this;
        }

        /**
         * <code>int64 up_mid = 3;</code>
         * @return The upMid.
         */
        @java.lang.Override
        public long getUpMid() {
            return instance.getUpMid();
        }
        /**
         * <code>int64 up_mid = 3;</code>
         * @param value The upMid to set.
         * @return This builder for chaining.
         */
        public Builder setUpMid(long value) {
            copyOnWrite();
            instance.setUpMid(value);
            return this;
        }
        /**
         * <code>int64 up_mid = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearUpMid() {
            copyOnWrite();
            instance.clearUpMid();
            return this;
        }

        /**
         * <code>string engine_version = 4;</code>
         * @return The engineVersion.
         */
        @java.lang.Override
        public java.lang.String getEngineVersion() {
            return instance.getEngineVersion();
        }
        /**
         * <code>string engine_version = 4;</code>
         * @return The bytes for engineVersion.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getEngineVersionBytes() {
            return instance.getEngineVersionBytes();
        }
        /**
         * <code>string engine_version = 4;</code>
         * @param value The engineVersion to set.
         * @return This builder for chaining.
         */
        public Builder setEngineVersion(
                java.lang.String value) {
            copyOnWrite();
            instance.setEngineVersion(value);
            return this;
        }
        /**
         * <code>string engine_version = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearEngineVersion() {
            copyOnWrite();
            instance.clearEngineVersion();
            return this;
        }
        /**
         * <code>string engine_version = 4;</code>
         * @param value The bytes for engineVersion to set.
         * @return This builder for chaining.
         */
        public Builder setEngineVersionBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setEngineVersionBytes(value);
            return this;
        }

        /**
         * <code>string message_protocol = 5;</code>
         * @return The messageProtocol.
         */
        @java.lang.Override
        public java.lang.String getMessageProtocol() {
            return instance.getMessageProtocol();
        }
        /**
         * <code>string message_protocol = 5;</code>
         * @return The bytes for messageProtocol.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getMessageProtocolBytes() {
            return instance.getMessageProtocolBytes();
        }
        /**
         * <code>string message_protocol = 5;</code>
         * @param value The messageProtocol to set.
         * @return This builder for chaining.
         */
        public Builder setMessageProtocol(
                java.lang.String value) {
            copyOnWrite();
            instance.setMessageProtocol(value);
            return this;
        }
        /**
         * <code>string message_protocol = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearMessageProtocol() {
            copyOnWrite();
            instance.clearMessageProtocol();
            return this;
        }
        /**
         * <code>string message_protocol = 5;</code>
         * @param value The bytes for messageProtocol to set.
         * @return This builder for chaining.
         */
        public Builder setMessageProtocolBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setMessageProtocolBytes(value);
            return this;
        }

        /**
         * <code>string service_key = 6;</code>
         * @return The serviceKey.
         */
        @java.lang.Override
        public java.lang.String getServiceKey() {
            return instance.getServiceKey();
        }
        /**
         * <code>string service_key = 6;</code>
         * @return The bytes for serviceKey.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getServiceKeyBytes() {
            return instance.getServiceKeyBytes();
        }
        /**
         * <code>string service_key = 6;</code>
         * @param value The serviceKey to set.
         * @return This builder for chaining.
         */
        public Builder setServiceKey(
                java.lang.String value) {
            copyOnWrite();
            instance.setServiceKey(value);
            return this;
        }
        /**
         * <code>string service_key = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearServiceKey() {
            copyOnWrite();
            instance.clearServiceKey();
            return this;
        }
        /**
         * <code>string service_key = 6;</code>
         * @param value The bytes for serviceKey to set.
         * @return This builder for chaining.
         */
        public Builder setServiceKeyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setServiceKeyBytes(value);
            return this;
        }

        /**
         * <code>int64 sid = 7;</code>
         * @return The sid.
         */
        @java.lang.Override
        public long getSid() {
            return instance.getSid();
        }
        /**
         * <code>int64 sid = 7;</code>
         * @param value The sid to set.
         * @return This builder for chaining.
         */
        public Builder setSid(long value) {
            copyOnWrite();
            instance.setSid(value);
            return this;
        }
        /**
         * <code>int64 sid = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearSid() {
            copyOnWrite();
            instance.clearSid();
            return this;
        }

        /**
         * <code>int64 pid = 8;</code>
         * @return The pid.
         */
        @java.lang.Override
        public long getPid() {
            return instance.getPid();
        }
        /**
         * <code>int64 pid = 8;</code>
         * @param value The pid to set.
         * @return This builder for chaining.
         */
        public Builder setPid(long value) {
            copyOnWrite();
            instance.setPid(value);
            return this;
        }
        /**
         * <code>int64 pid = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearPid() {
            copyOnWrite();
            instance.clearPid();
            return this;
        }

        /**
         * <code>int64 from = 9;</code>
         * @return The from.
         */
        @java.lang.Override
        public long getFrom() {
            return instance.getFrom();
        }
        /**
         * <code>int64 from = 9;</code>
         * @param value The from to set.
         * @return This builder for chaining.
         */
        public Builder setFrom(long value) {
            copyOnWrite();
            instance.setFrom(value);
            return this;
        }
        /**
         * <code>int64 from = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearFrom() {
            copyOnWrite();
            instance.clearFrom();
            return this;
        }

        /**
         * <code>string guest_access_key = 10;</code>
         * @return The guestAccessKey.
         */
        @java.lang.Override
        public java.lang.String getGuestAccessKey() {
            return instance.getGuestAccessKey();
        }
        /**
         * <code>string guest_access_key = 10;</code>
         * @return The bytes for guestAccessKey.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getGuestAccessKeyBytes() {
            return instance.getGuestAccessKeyBytes();
        }
        /**
         * <code>string guest_access_key = 10;</code>
         * @param value The guestAccessKey to set.
         * @return This builder for chaining.
         */
        public Builder setGuestAccessKey(
                java.lang.String value) {
            copyOnWrite();
            instance.setGuestAccessKey(value);
            return this;
        }
        /**
         * <code>string guest_access_key = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearGuestAccessKey() {
            copyOnWrite();
            instance.clearGuestAccessKey();
            return this;
        }
        /**
         * <code>string guest_access_key = 10;</code>
         * @param value The bytes for guestAccessKey to set.
         * @return This builder for chaining.
         */
        public Builder setGuestAccessKeyBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setGuestAccessKeyBytes(value);
            return this;
        }

        /**
         * <code>int64 epid = 11;</code>
         * @return The epid.
         */
        @java.lang.Override
        public long getEpid() {
            return instance.getEpid();
        }
        /**
         * <code>int64 epid = 11;</code>
         * @param value The epid to set.
         * @return This builder for chaining.
         */
        public Builder setEpid(long value) {
            copyOnWrite();
            instance.setEpid(value);
            return this;
        }
        /**
         * <code>int64 epid = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearEpid() {
            copyOnWrite();
            instance.clearEpid();
            return this;
        }

        // @@protoc_insertion_point(builder_scope:com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "aid_",
                        "cid_",
                        "upMid_",
                        "engineVersion_",
                        "messageProtocol_",
                        "serviceKey_",
                        "sid_",
                        "pid_",
                        "from_",
                        "guestAccessKey_",
                        "epid_",
                };
                java.lang.String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0208" +
                                "\u0005\u0208\u0006\u0208\u0007\u0002\b\u0002\t\u0002\n\u0208\u000b\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq>(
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


    // @@protoc_insertion_point(class_scope:com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq)
    private static final com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq DEFAULT_INSTANCE;
    static {
        TvViewProgressReq defaultInstance = new TvViewProgressReq();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                TvViewProgressReq.class, defaultInstance);
    }

    public static com.fenrafen.bilibili.tv.interfaces.dm.v1.TvViewProgressReq getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<TvViewProgressReq> PARSER;

    public static com.google.protobuf.Parser<TvViewProgressReq> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
