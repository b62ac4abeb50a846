package com.fenrafen.bcg.sunspot.test.bce;

public final class AdButtonDto extends
        com.google.protobuf.GeneratedMessageLite<
                AdButtonDto, AdButtonDto.Builder> implements
        AdButtonDtoOrBuilder {
    private AdButtonDto() {
        text_ = "";
        jumpUrl_ = "";
        reportUrls_ = emptyProtobufList();
        dlsucCallupUrl_ = "";
    }
    public static final int TYPE_FIELD_NUMBER = 1;
    private int type_;
    @java.lang.Override
    public int getType() {
        return type_;
    }
    private void setType(int value) {

        type_ = value;
    }
    private void clearType() {

        type_ = 0;
    }

    public static final int TEXT_FIELD_NUMBER = 2;
    private java.lang.String text_;
    @java.lang.Override
    public java.lang.String getText() {
        return text_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    private void setText(
            java.lang.String value) {
        value.getClass();

        text_ = value;
    }
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }
    private void setTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();

    }

    public static final int JUMP_URL_FIELD_NUMBER = 3;
    private java.lang.String jumpUrl_;
    @java.lang.Override
    public java.lang.String getJumpUrl() {
        return jumpUrl_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getJumpUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(jumpUrl_);
    }
    private void setJumpUrl(
            java.lang.String value) {
        value.getClass();

        jumpUrl_ = value;
    }
    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }
    private void setJumpUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();

    }

    public static final int REPORT_URLS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<java.lang.String> reportUrls_;
    @java.lang.Override
    public java.util.List<java.lang.String>
    getReportUrlsList() {
        return reportUrls_;
    }
    @java.lang.Override
    public int getReportUrlsCount() {
        return reportUrls_.size();
    }
    @java.lang.Override
    public java.lang.String getReportUrls(int index) {
        return reportUrls_.get(index);
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getReportUrlsBytes(int index) {
        return com.google.protobuf.ByteString.copyFromUtf8(reportUrls_.get(index));
    }
    // Replaces a shared, unmodifiable list with a private mutable copy before writing to it.
    private void ensureReportUrlsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<java.lang.String> tmp = reportUrls_;
        if (!tmp.isModifiable()) {
            reportUrls_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    private void setReportUrls(
            int index, java.lang.String value) {
        value.getClass();
        ensureReportUrlsIsMutable();
        reportUrls_.set(index, value);
    }
    private void addReportUrls(
            java.lang.String value) {
        value.getClass();
        ensureReportUrlsIsMutable();
        reportUrls_.add(value);
    }
    private void addAllReportUrls(
            java.lang.Iterable<java.lang.String> values) {
        ensureReportUrlsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, reportUrls_);
    }
    private void clearReportUrls() {
        reportUrls_ = emptyProtobufList();
    }
    private void addReportUrlsBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        ensureReportUrlsIsMutable();
        reportUrls_.add(value.toStringUtf8());
    }

    public static final int DLSUC_CALLUP_URL_FIELD_NUMBER = 5;
    private java.lang.String dlsucCallupUrl_;
    @java.lang.Override
    public java.lang.String getDlsucCallupUrl() {
        return dlsucCallupUrl_;
    }
    @java.lang.Override
    public com.google.protobuf.ByteString
    getDlsucCallupUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(dlsucCallupUrl_);
    }
    private void setDlsucCallupUrl(
            java.lang.String value) {
        value.getClass();

        dlsucCallupUrl_ = value;
    }
    private void clearDlsucCallupUrl() {

        dlsucCallupUrl_ = getDefaultInstance().getDlsucCallupUrl();
    }
    private void setDlsucCallupUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        dlsucCallupUrl_ = value.toStringUtf8();

    }

    public static AdButtonDto parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdButtonDto parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdButtonDto parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdButtonDto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdButtonDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdButtonDto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdButtonDto parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdButtonDto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdButtonDto parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdButtonDto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdButtonDto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdButtonDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(AdButtonDto prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }


    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AdButtonDto, Builder> implements
            AdButtonDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @java.lang.Override
        public int getType() {
            return instance.getType();
        }
        public Builder setType(int value) {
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
        public java.lang.String getText() {
            return instance.getText();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTextBytes() {
            return instance.getTextBytes();
        }
        public Builder setText(
                java.lang.String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }
        public Builder setTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        @java.lang.Override
        public java.lang.String getJumpUrl() {
            return instance.getJumpUrl();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }
        public Builder setJumpUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }
        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }
        public Builder setJumpUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        @java.lang.Override
        public java.util.List<java.lang.String>
        getReportUrlsList() {
            return java.util.Collections.unmodifiableList(
                    instance.getReportUrlsList());
        }
        @java.lang.Override
        public int getReportUrlsCount() {
            return instance.getReportUrlsCount();
        }
        @java.lang.Override
        public java.lang.String getReportUrls(int index) {
            return instance.getReportUrls(index);
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getReportUrlsBytes(int index) {
            return instance.getReportUrlsBytes(index);
        }
        public Builder setReportUrls(
                int index, java.lang.String value) {
            copyOnWrite();
            instance.setReportUrls(index, value);
            return this;
        }
        public Builder addReportUrls(
                java.lang.String value) {
            copyOnWrite();
            instance.addReportUrls(value);
            return this;
        }
        public Builder addAllReportUrls(
                java.lang.Iterable<java.lang.String> values) {
            copyOnWrite();
            instance.addAllReportUrls(values);
            return this;
        }
        public Builder clearReportUrls() {
            copyOnWrite();
            instance.clearReportUrls();
            return this;
        }
        public Builder addReportUrlsBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.addReportUrlsBytes(value);
            return this;
        }

        @java.lang.Override
        public java.lang.String getDlsucCallupUrl() {
            return instance.getDlsucCallupUrl();
        }
        @java.lang.Override
        public com.google.protobuf.ByteString
        getDlsucCallupUrlBytes() {
            return instance.getDlsucCallupUrlBytes();
        }
        public Builder setDlsucCallupUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setDlsucCallupUrl(value);
            return this;
        }
        public Builder clearDlsucCallupUrl() {
            copyOnWrite();
            instance.clearDlsucCallupUrl();
            return this;
        }
        public Builder setDlsucCallupUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setDlsucCallupUrlBytes(value);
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
                return new com.fenrafen.bcg.sunspot.test.bce.AdButtonDto();
            }
            case NEW_BUILDER: {
                return new com.fenrafen.bcg.sunspot.test.bce.AdButtonDto.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "type_",
                        "text_",
                        "jumpUrl_",
                        "reportUrls_",
                        "dlsucCallupUrl_",
                };
                java.lang.String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u0004\u0002" +
                                "\u0208\u0003\u0208\u0004\u021a\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<com.fenrafen.bcg.sunspot.test.bce.AdButtonDto> parser = PARSER;
                if (parser == null) {
                    synchronized (com.fenrafen.bcg.sunspot.test.bce.AdButtonDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser<com.fenrafen.bcg.sunspot.test.bce.AdButtonDto>(
                                            DEFAULT_INSTANCE);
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


    private static final com.fenrafen.bcg.sunspot.test.bce.AdButtonDto DEFAULT_INSTANCE;
    static {
        AdButtonDto defaultInstance = new AdButtonDto();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                AdButtonDto.class, defaultInstance);
    }

    public static com.fenrafen.bcg.sunspot.test.bce.AdButtonDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdButtonDto> PARSER;

    public static com.google.protobuf.Parser<AdButtonDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
