package com.fenrafen.bcg.sunspot.test.bce;

public final class AdFeedbackPanelModuleDto extends
        com.google.protobuf.GeneratedMessageLite<
                AdFeedbackPanelModuleDto, AdFeedbackPanelModuleDto.Builder> implements
        AdFeedbackPanelModuleDtoOrBuilder {
    private AdFeedbackPanelModuleDto() {
    }

    public static final int MODULE_ID_FIELD_NUMBER = 1;
    private int moduleId_;
    /**
     * @return The moduleId.
     */
    @java.lang.Override
    public int getModuleId() {
        return moduleId_;
    }
    /**
     * @param value The moduleId to set.
     */
    private void setModuleId(int value) {
        
        moduleId_ = value;
    }
    private void clearModuleId() {

        moduleId_ = 0;
    }

    public static final int ICON_URL_FIELD_NUMBER = 2;
    private java.lang.String iconUrl_ = "";
    /**
     * @return The iconUrl.
     */
    @java.lang.Override
    public java.lang.String getIconUrl() {
        return iconUrl_;
    }
    /**
     * @return The bytes for iconUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getIconUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * @param value The iconUrl to set.
     */
    private void setIconUrl(
            java.lang.String value) {
        value.getClass();
  
        iconUrl_ = value;
    }
    private void clearIconUrl() {

        iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * @param value The bytes for iconUrl to set.
     */
    private void setIconUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        iconUrl_ = value.toStringUtf8();
        
    }

    public static final int JUMP_TYPE_FIELD_NUMBER = 3;
    private int jumpType_;
    /**
     * @return The jumpType.
     */
    @java.lang.Override
    public int getJumpType() {
        return jumpType_;
    }
    /**
     * @param value The jumpType to set.
     */
    private void setJumpType(int value) {

        jumpType_ = value;
    }
    private void clearJumpType() {

        jumpType_ = 0;
    }

    public static final int JUMP_URL_FIELD_NUMBER = 4;
    private java.lang.String jumpUrl_ = "";
    /**
     * @return The jumpUrl.
     */
    @java.lang.Override
    public java.lang.String getJumpUrl() {
        return jumpUrl_;
    }
    /**
     * @return The bytes for jumpUrl.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getJumpUrlBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(jumpUrl_);
    }
    /**
     * @param value The jumpUrl to set.
     */
    private void setJumpUrl(
            java.lang.String value) {
        value.getClass();
  
        jumpUrl_ = value;
    }
    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }
    /**
     * @param value The bytes for jumpUrl to set.
     */
    private void setJumpUrlBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();
        
    }

    public static final int TEXT_FIELD_NUMBER = 5;
    private java.lang.String text_ = "";
    /**
     * @return The text.
     */
    @java.lang.Override
    public java.lang.String getText() {
        return text_;
    }
    /**
     * @return The bytes for text.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(text_);
    }
    /**
     * @param value The text to set.
     */
    private void setText(
            java.lang.String value) {
        value.getClass();
  
        text_ = value;
    }
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }
    /**
     * @param value The bytes for text to set.
     */
    private void setTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();
        
    }

    public static final int SECONDARY_PANEL_FIELD_NUMBER = 6;
    private com.google.protobuf.Internal.ProtobufList<AdSecondFeedbackPanelDto> secondaryPanel_ = emptyProtobufList();
    @java.lang.Override
    public java.util.List<AdSecondFeedbackPanelDto> getSecondaryPanelList() {
        return secondaryPanel_;
    }
    public java.util.List<? extends AdSecondFeedbackPanelDtoOrBuilder>
    getSecondaryPanelOrBuilderList() {
        return secondaryPanel_;
    }
    @java.lang.Override
    public int getSecondaryPanelCount() {
        return secondaryPanel_.size();
    }
    @java.lang.Override
    public AdSecondFeedbackPanelDto getSecondaryPanel(int index) {
        return secondaryPanel_.get(index);
    }
    public AdSecondFeedbackPanelDtoOrBuilder getSecondaryPanelOrBuilder(
            int index) {
        return secondaryPanel_.get(index);
    }
    // Replaces a shared immutable list with a mutable copy before it is changed.
    private void ensureSecondaryPanelIsMutable() {
        com.google.protobuf.Internal.ProtobufList<AdSecondFeedbackPanelDto> tmp = secondaryPanel_;
        if (!tmp.isModifiable()) {
            secondaryPanel_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setSecondaryPanel(
            int index, AdSecondFeedbackPanelDto value) {
        value.getClass();
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.set(index, value);
    }
    private void addSecondaryPanel(AdSecondFeedbackPanelDto value) {
        value.getClass();
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.add(value);
    }
    private void addSecondaryPanel(
            int index, AdSecondFeedbackPanelDto value) {
        value.getClass();
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.add(index, value);
    }
    private void addAllSecondaryPanel(
            Iterable<? extends AdSecondFeedbackPanelDto> values) {
        ensureSecondaryPanelIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, secondaryPanel_);
    }
    private void clearSecondaryPanel() {
        secondaryPanel_ = emptyProtobufList();
    }
    private void removeSecondaryPanel(int index) {
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.remove(index);
    }

    public static AdFeedbackPanelModuleDto parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdFeedbackPanelModuleDto parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AdFeedbackPanelModuleDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    AdFeedbackPanelModuleDto, Builder> implements
            AdFeedbackPanelModuleDtoOrBuilder {
        // Construct using com.fenrafen.bcg.sunspot.test.bce.AdFeedbackPanelModuleDto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * @return The moduleId.
         */
        @java.lang.Override
        public int getModuleId() {
            return instance.getModuleId();
        }
        /**
         * @param value The moduleId to set.
         * @return This builder for chaining.
         */
        public Builder setModuleId(int value) {
            copyOnWrite();
            instance.setModuleId(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearModuleId() {

            copyOnWrite();
            instance.clearModuleId();
            return this;
        }

        /**
         * @return The iconUrl.
         */
        @java.lang.Override
        public java.lang.String getIconUrl() {
            return instance.getIconUrl();
        }
        /**
         * @return The bytes for iconUrl.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIconUrlBytes() {
            return instance.getIconUrlBytes();
        }
        /**
         * @param value The iconUrl to set.
         * @return This builder for chaining.
         */
        public Builder setIconUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setIconUrl(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearIconUrl() {
            copyOnWrite();
            instance.clearIconUrl();
            return this;
        }
        /**
         * @param value The bytes for iconUrl to set.
         * @return This builder for chaining.
         */
        public Builder setIconUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIconUrlBytes(value);
            return this;
        }

        /**
         * @return The jumpType.
         */
        @java.lang.Override
        public int getJumpType() {
            return instance.getJumpType();
        }
        /**
         * @param value The jumpType to set.
         * @return This builder for chaining.
         */
        public Builder setJumpType(int value) {
            copyOnWrite();
            instance.setJumpType(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearJumpType() {

            copyOnWrite();
            instance.clearJumpType();
            return this;
        }

        /**
         * @return The jumpUrl.
         */
        @java.lang.Override
        public java.lang.String getJumpUrl() {
            return instance.getJumpUrl();
        }
        /**
         * @return The bytes for jumpUrl.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }
        /**
         * @param value The jumpUrl to set.
         * @return This builder for chaining.
         */
        public Builder setJumpUrl(
                java.lang.String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }
        /**
         * @param value The bytes for jumpUrl to set.
         * @return This builder for chaining.
         */
        public Builder setJumpUrlBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        /**
         * @return The text.
         */
        @java.lang.Override
        public java.lang.String getText() {
            return instance.getText();
        }
        /**
         * @return The bytes for text.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getTextBytes() {
            return instance.getTextBytes();
        }
        /**
         * @param value The text to set.
         * @return This builder for chaining.
         */
        public Builder setText(
                java.lang.String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }
        /**
         * @param value The bytes for text to set.
         * @return This builder for chaining.
         */
        public Builder setTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        @java.lang.Override
        public java.util.List<AdSecondFeedbackPanelDto> getSecondaryPanelList() {
            return java.util.Collections.unmodifiableList(
                    instance.getSecondaryPanelList());
        }
        @java.lang.Override
        public int getSecondaryPanelCount() {
            return instance.getSecondaryPanelCount();
        }
        @java.lang.Override
        public AdSecondFeedbackPanelDto getSecondaryPanel(int index) {
            return instance.getSecondaryPanel(index);
        }
        public Builder setSecondaryPanel(
                int index, AdSecondFeedbackPanelDto value) {
            copyOnWrite();
            instance.setSecondaryPanel(index, value);
            return this;
        }
        public Builder setSecondaryPanel(
                int index, AdSecondFeedbackPanelDto.Builder builderForValue) {
            copyOnWrite();
            instance.setSecondaryPanel(index,
                    builderForValue.build());
            return this;
        }
        public Builder addSecondaryPanel(AdSecondFeedbackPanelDto value) {
            copyOnWrite();
            instance.addSecondaryPanel(value);
            return this;
        }
        public Builder addSecondaryPanel(
                int index, AdSecondFeedbackPanelDto value) {
            copyOnWrite();
            instance.addSecondaryPanel(index, value);
            return this;
        }
        public Builder addSecondaryPanel(
                AdSecondFeedbackPanelDto.Builder builderForValue) {
            copyOnWrite();
            instance.addSecondaryPanel(builderForValue.build());
            return this;
        }
        public Builder addSecondaryPanel(
                int index, AdSecondFeedbackPanelDto.Builder builderForValue) {
            copyOnWrite();
            instance.addSecondaryPanel(index, builderForValue.build());
            return this;
        }
        public Builder addAllSecondaryPanel(
                Iterable<? extends AdSecondFeedbackPanelDto> values) {
            copyOnWrite();
            instance.addAllSecondaryPanel(values);
            return this;
        }
        public Builder clearSecondaryPanel() {
            copyOnWrite();
            instance.clearSecondaryPanel();
            return this;
        }
        public Builder removeSecondaryPanel(int index) {
            copyOnWrite();
            instance.removeSecondaryPanel(index);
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
                return new AdFeedbackPanelModuleDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names in schema order, then the element class of the repeated field.
                java.lang.Object[] objects = new java.lang.Object[] {
                        "moduleId_",
                        "iconUrl_",
                        "jumpType_",
                        "jumpUrl_",
                        "text_",
                        "secondaryPanel_",
                        AdSecondFeedbackPanelDto.class,
                };
                java.lang.String info =
                        "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u0004\u0002" +
                                "\u0208\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<AdFeedbackPanelModuleDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdFeedbackPanelModuleDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AdFeedbackPanelModuleDto>(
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


    private static final AdFeedbackPanelModuleDto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdFeedbackPanelModuleDto();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                AdFeedbackPanelModuleDto.class, DEFAULT_INSTANCE);
    }

    public static AdFeedbackPanelModuleDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdFeedbackPanelModuleDto> PARSER;

    public static com.google.protobuf.Parser<AdFeedbackPanelModuleDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
