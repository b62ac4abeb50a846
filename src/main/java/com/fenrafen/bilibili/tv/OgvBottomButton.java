package com.fenrafen.bilibili.tv;

public final class OgvBottomButton extends
        com.google.protobuf.GeneratedMessageLite<
                OgvBottomButton, OgvBottomButton.Builder> implements
        OgvBottomButtonOrBuilder {
    private OgvBottomButton() {
        buttonText_ = "";
        icon_ = "";
        iconFocus_ = "";
        uri_ = "";
    }
    public static final int BUTTON_TYPE_FIELD_NUMBER = 1;
    private int buttonType_;
    /**
     * <code>int32 button_type = 1;</code>
     */
    @java.lang.Override
    public int getButtonType() {
        return buttonType_;
    }
    /**
     * <code>int32 button_type = 1;</code>
     */
    private void setButtonType(int value) {

        buttonType_ = value;
    }
    /**
     * <code>int32 button_type = 1;</code>
     */
    private void clearButtonType() {

        buttonType_ = 0;
    }

    public static final int BUTTON_TEXT_FIELD_NUMBER = 2;
    private java.lang.String buttonText_;
    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getButtonText() {
        return buttonText_;
    }
    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getButtonTextBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(buttonText_);
    }
    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    private void setButtonText(
            java.lang.String value) {
        value.getClass();

        buttonText_ = value;
    }
    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    private void setButtonTextBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        buttonText_ = value.toStringUtf8();

    }
    /**
     * <pre>
     *按钮文字
     * </pre>
     *
     * <code>string button_text = 2;</code>
     */
    private void clearButtonText() {

        buttonText_ = getDefaultInstance().getButtonText();
    }

    public static final int ICON_FIELD_NUMBER = 3;
    private java.lang.String icon_;
    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getIcon() {
        return icon_;
    }
    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getIconBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(icon_);
    }
    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    private void setIcon(
            java.lang.String value) {
        value.getClass();

        icon_ = value;
    }
    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    private void setIconBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        icon_ = value.toStringUtf8();

    }
    /**
     * <pre>
     *非focus icon
     * </pre>
     *
     * <code>string icon = 3;</code>
     */
    private void clearIcon() {

        icon_ = getDefaultInstance().getIcon();
    }

    public static final int ICON_FOCUS_FIELD_NUMBER = 4;
    private java.lang.String iconFocus_;
    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getIconFocus() {
        return iconFocus_;
    }
    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getIconFocusBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(iconFocus_);
    }
    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    private void setIconFocus(
            java.lang.String value) {
        value.getClass();

        iconFocus_ = value;
    }
    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    private void setIconFocusBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        iconFocus_ = value.toStringUtf8();

    }
    /**
     * <pre>
     *focus icon
     * </pre>
     *
     * <code>string icon_focus = 4;</code>
     */
    private void clearIconFocus() {

        iconFocus_ = getDefaultInstance().getIconFocus();
    }

    public static final int URI_FIELD_NUMBER = 5;
    private java.lang.String uri_;
    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getUri() {
        return uri_;
    }
    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
            getUriBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(uri_);
    }
    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    private void setUri(
            java.lang.String value) {
        value.getClass();

        uri_ = value;
    }
    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    private void setUriBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        uri_ = value.toStringUtf8();

    }
    /**
     * <pre>
     *跳转路径
     * </pre>
     *
     * <code>string uri = 5;</code>
     */
    private void clearUri() {

        uri_ = getDefaultInstance().getUri();
    }

    public static OgvBottomButton parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OgvBottomButton parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OgvBottomButton parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OgvBottomButton parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OgvBottomButton parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static OgvBottomButton parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static OgvBottomButton parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static OgvBottomButton parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OgvBottomButton parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static OgvBottomButton parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static OgvBottomButton parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static OgvBottomButton parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(OgvBottomButton prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    OgvBottomButton, Builder> implements
            OgvBottomButtonOrBuilder {
        // Construct using com.fenrafen.bilibili.tv.OgvBottomButton.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 button_type = 1;</code>
         */
        @java.lang.Override
        public int getButtonType() {
            return instance.getButtonType();
        }
        /**
         * <code>int32 button_type = 1;</code>
         */
        public Builder setButtonType(int value) {
            copyOnWrite();
            instance.setButtonType(value);
            return this;
        }
        /**
         * <code>int32 button_type = 1;</code>
         */
        public Builder clearButtonType() {
            copyOnWrite();
            instance.clearButtonType();
            return this;
        }

        /**
         * <pre>
         *按钮文字
         * </pre>
         *
         * <code>string button_text = 2;</code>
         */
        @java.lang.Override
        public java.lang.String getButtonText() {
            return instance.getButtonText();
        }
        /**
         * <pre>
         *按钮文字
         * </pre>
         *
         * <code>string button_text = 2;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getButtonTextBytes() {
            return instance.getButtonTextBytes();
        }
        /**
         * <pre>
         *按钮文字
         * </pre>
         *
         * <code>string button_text = 2;</code>
         */
        public Builder setButtonText(
                java.lang.String value) {
            copyOnWrite();
            instance.setButtonText(value);
            return this;
        }
        /**
         * <pre>
         *按钮文字
         * </pre>
         *
         * <code>string button_text = 2;</code>
         */
        public Builder setButtonTextBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setButtonTextBytes(value);
            return this;
        }
        /**
         * <pre>
         *按钮文字
         * </pre>
         *
         * <code>string button_text = 2;</code>
         */
        public Builder clearButtonText() {
            copyOnWrite();
            instance.clearButtonText();
            return this;
        }

        /**
         * <pre>
         *非focus icon
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        @java.lang.Override
        public java.lang.String getIcon() {
            return instance.getIcon();
        }
        /**
         * <pre>
         *非focus icon
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getIconBytes() {
            return instance.getIconBytes();
        }
        /**
         * <pre>
         *非focus icon
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        public Builder setIcon(
                java.lang.String value) {
            copyOnWrite();
            instance.setIcon(value);
            return this;
        }
        /**
         * <pre>
         *非focus icon
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        public Builder setIconBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIconBytes(value);
            return this;
        }
        /**
         * <pre>
         *非focus icon
         * </pre>
         *
         * <code>string icon = 3;</code>
         */
        public Builder clearIcon() {
            copyOnWrite();
            instance.clearIcon();
            return this;
        }

        /**
         * <pre>
         *focus icon
         * </pre>
         *
         * <code>string icon_focus = 4;</code>
         */
        @java.lang.Override
        public java.lang.String getIconFocus() {
            return instance.getIconFocus();
        }
        /**
         * <pre>
         *focus icon
         * </pre>
         *
         * <code>string icon_focus = 4;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getIconFocusBytes() {
            return instance.getIconFocusBytes();
        }
        /**
         * <pre>
         *focus icon
         * </pre>
         *
         * <code>string icon_focus = 4;</code>
         */
        public Builder setIconFocus(
                java.lang.String value) {
            copyOnWrite();
            instance.setIconFocus(value);
            return this;
        }
        /**
         * <pre>
         *focus icon
         * </pre>
         *
         * <code>string icon_focus = 4;</code>
         */
        public Builder setIconFocusBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIconFocusBytes(value);
            return this;
        }
        /**
         * <pre>
         *focus icon
         * </pre>
         *
         * <code>string icon_focus = 4;</code>
         */
        public Builder clearIconFocus() {
            copyOnWrite();
            instance.clearIconFocus();
            return this;
        }

        /**
         * <pre>
         *跳转路径
         * </pre>
         *
         * <code>string uri = 5;</code>
         */
        @java.lang.Override
        public java.lang.String getUri() {
            return instance.getUri();
        }
        /**
         * <pre>
         *跳转路径
         * </pre>
         *
         * <code>string uri = 5;</code>
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
                getUriBytes() {
            return instance.getUriBytes();
        }
        /**
         * <pre>
         *跳转路径
         * </pre>
         *
         * <code>string uri = 5;</code>
         */
        public Builder setUri(
                java.lang.String value) {
            copyOnWrite();
            instance.setUri(value);
            return this;
        }
        /**
         * <pre>
         *跳转路径
         * </pre>
         *
         * <code>string uri = 5;</code>
         */
        public Builder setUriBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUriBytes(value);
            return this;
        }
        /**
         * <pre>
         *跳转路径
         * </pre>
         *
         * <code>string uri = 5;</code>
         */
        public Builder clearUri() {
            copyOnWrite();
            instance.clearUri();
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
                return new OgvBottomButton();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[] {
                        "buttonType_",
                        "buttonText_",
                        "icon_",
                        "iconFocus_",
                        "uri_",
                };
                java.lang.String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0004\u0002" +
                                "\u0208\u0003\u0208\u0004\u0208\u0005\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<OgvBottomButton> parser = PARSER;
                if (parser == null) {
                    synchronized (OgvBottomButton.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<OgvBottomButton>(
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


    private static final OgvBottomButton DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new OgvBottomButton();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                OgvBottomButton.class, DEFAULT_INSTANCE);
    }

    public static OgvBottomButton getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<OgvBottomButton> PARSER;

    public static com.google.protobuf.Parser<OgvBottomButton> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
