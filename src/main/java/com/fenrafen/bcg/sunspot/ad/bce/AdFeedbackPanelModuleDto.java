package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public  final class AdFeedbackPanelModuleDto extends
        GeneratedMessageLite<AdFeedbackPanelModuleDto, AdFeedbackPanelModuleDto.Builder> implements
        AdFeedbackPanelModuleDtoOrBuilder {
    private AdFeedbackPanelModuleDto() {
        iconUrl_ = "";
        jumpUrl_ = "";
        text_ = "";
        secondaryPanel_ =emptyProtobufList();
    }
    public static final int MODULE_ID_FIELD_NUMBER = 1;
    private int moduleId_;
    /**
     * <pre>
     *反馈面板的Id
     * </pre>
     *
     * <code>int32 module_id = 1;</code>
     */
    public  int getModuleId() {
        return moduleId_;
    }
    /**
     * <pre>
     *反馈面板的Id
     * </pre>
     *
     * <code>int32 module_id = 1;</code>
     */
    private void setModuleId(int value) {

        moduleId_ = value;
    }
    /**
     * <pre>
     *反馈面板的Id
     * </pre>
     *
     * <code>int32 module_id = 1;</code>
     */
    private void clearModuleId() {

        moduleId_ = 0;
    }

    public static final int ICON_URL_FIELD_NUMBER = 2;
    private String iconUrl_;
    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
    public  String getIconUrl() {
        return iconUrl_;
    }
    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
    public  ByteString
    getIconUrlBytes() {
        return ByteString.copyFromUtf8(iconUrl_);
    }
    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
    private void setIconUrl(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        iconUrl_ = value;
    }
    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
    private void clearIconUrl() {

        iconUrl_ = getDefaultInstance().getIconUrl();
    }
    /**
     * <pre>
     *Icon的url
     * </pre>
     *
     * <code>string icon_url = 2;</code>
     */
    private void setIconUrlBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        iconUrl_ = value.toStringUtf8();

    }

    public static final int JUMP_TYPE_FIELD_NUMBER = 3;
    private int jumpType_;
    /**
     * <pre>
     *跳转方式
     * </pre>
     *
     * <code>int32 jump_type = 3;</code>
     */
    public  int getJumpType() {
        return jumpType_;
    }
    /**
     * <pre>
     *跳转方式
     * </pre>
     *
     * <code>int32 jump_type = 3;</code>
     */
    private void setJumpType(int value) {

        jumpType_ = value;
    }
    /**
     * <pre>
     *跳转方式
     * </pre>
     *
     * <code>int32 jump_type = 3;</code>
     */
    private void clearJumpType() {

        jumpType_ = 0;
    }

    public static final int JUMP_URL_FIELD_NUMBER = 4;
    private String jumpUrl_;
    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
    public  String getJumpUrl() {
        return jumpUrl_;
    }
    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
    public  ByteString
    getJumpUrlBytes() {
        return ByteString.copyFromUtf8(jumpUrl_);
    }
    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
    private void setJumpUrl(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        jumpUrl_ = value;
    }
    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
    private void clearJumpUrl() {

        jumpUrl_ = getDefaultInstance().getJumpUrl();
    }
    /**
     * <pre>
     *跳转地址
     * </pre>
     *
     * <code>string jump_url = 4;</code>
     */
    private void setJumpUrlBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        jumpUrl_ = value.toStringUtf8();

    }

    public static final int TEXT_FIELD_NUMBER = 5;
    private String text_;
    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    public  String getText() {
        return text_;
    }
    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    public  ByteString
    getTextBytes() {
        return ByteString.copyFromUtf8(text_);
    }
    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    private void setText(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        text_ = value;
    }
    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    private void clearText() {

        text_ = getDefaultInstance().getText();
    }
    /**
     * <pre>
     *模块的名字
     * </pre>
     *
     * <code>string text = 5;</code>
     */
    private void setTextBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        checkByteStringIsUtf8(value);
        text_ = value.toStringUtf8();

    }

    public static final int SECONDARY_PANEL_FIELD_NUMBER = 6;
    private Internal.ProtobufList<AdSecondFeedbackPanelDto> secondaryPanel_;
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    public  List<AdSecondFeedbackPanelDto> getSecondaryPanelList() {
        return secondaryPanel_;
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    public  List<? extends AdSecondFeedbackPanelDtoOrBuilder>
    getSecondaryPanelOrBuilderList() {
        return secondaryPanel_;
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    public  int getSecondaryPanelCount() {
        return secondaryPanel_.size();
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    public  AdSecondFeedbackPanelDto getSecondaryPanel(int index) {
        return secondaryPanel_.get(index);
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    public AdSecondFeedbackPanelDtoOrBuilder getSecondaryPanelOrBuilder(
            int index) {
        return secondaryPanel_.get(index);
    }
    private void ensureSecondaryPanelIsMutable() {
        Internal.ProtobufList<AdSecondFeedbackPanelDto> tmp = secondaryPanel_;
        if (!tmp.isModifiable()) {
            secondaryPanel_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    private void setSecondaryPanel(
            int index, AdSecondFeedbackPanelDto value) {
        value.getClass();
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.set(index, value);
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    private void addSecondaryPanel(AdSecondFeedbackPanelDto value) {
        value.getClass();
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.add(value);
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    private void addSecondaryPanel(
            int index, AdSecondFeedbackPanelDto value) {
        value.getClass();
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.add(index, value);
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    private void addAllSecondaryPanel(
            Iterable<? extends AdSecondFeedbackPanelDto> values) {
        ensureSecondaryPanelIsMutable();
        AbstractMessageLite.addAll(
                values, secondaryPanel_);
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    private void clearSecondaryPanel() {
        secondaryPanel_ = emptyProtobufList();
    }
    /**
     * <pre>
     *二级展开面板数据列表
     * </pre>
     *
     * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
     */
    private void removeSecondaryPanel(int index) {
        ensureSecondaryPanelIsMutable();
        secondaryPanel_.remove(index);
    }

    public static AdFeedbackPanelModuleDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdFeedbackPanelModuleDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdFeedbackPanelModuleDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AdFeedbackPanelModuleDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdFeedbackPanelModuleDto, Builder> implements
            AdFeedbackPanelModuleDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <pre>
         *反馈面板的Id
         * </pre>
         *
         * <code>int32 module_id = 1;</code>
         */
        public  int getModuleId() {
            return instance.getModuleId();
        }
        /**
         * <pre>
         *反馈面板的Id
         * </pre>
         *
         * <code>int32 module_id = 1;</code>
         */
        public Builder setModuleId(int value) {
            copyOnWrite();
            instance.setModuleId(value);
            return this;
        }
        /**
         * <pre>
         *反馈面板的Id
         * </pre>
         *
         * <code>int32 module_id = 1;</code>
         */
        public Builder clearModuleId() {
            copyOnWrite();
            instance.clearModuleId();
            return this;
        }

        /**
         * <pre>
         *Icon的url
         * </pre>
         *
         * <code>string icon_url = 2;</code>
         */
        public  String getIconUrl() {
            return instance.getIconUrl();
        }
        /**
         * <pre>
         *Icon的url
         * </pre>
         *
         * <code>string icon_url = 2;</code>
         */
        public  ByteString
        getIconUrlBytes() {
            return instance.getIconUrlBytes();
        }
        /**
         * <pre>
         *Icon的url
         * </pre>
         *
         * <code>string icon_url = 2;</code>
         */
        public Builder setIconUrl(
                String value) {
            copyOnWrite();
            instance.setIconUrl(value);
            return this;
        }
        /**
         * <pre>
         *Icon的url
         * </pre>
         *
         * <code>string icon_url = 2;</code>
         */
        public Builder clearIconUrl() {
            copyOnWrite();
            instance.clearIconUrl();
            return this;
        }
        /**
         * <pre>
         *Icon的url
         * </pre>
         *
         * <code>string icon_url = 2;</code>
         */
        public Builder setIconUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setIconUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         *跳转方式
         * </pre>
         *
         * <code>int32 jump_type = 3;</code>
         */
        public  int getJumpType() {
            return instance.getJumpType();
        }
        /**
         * <pre>
         *跳转方式
         * </pre>
         *
         * <code>int32 jump_type = 3;</code>
         */
        public Builder setJumpType(int value) {
            copyOnWrite();
            instance.setJumpType(value);
            return this;
        }
        /**
         * <pre>
         *跳转方式
         * </pre>
         *
         * <code>int32 jump_type = 3;</code>
         */
        public Builder clearJumpType() {
            copyOnWrite();
            instance.clearJumpType();
            return this;
        }

        /**
         * <pre>
         *跳转地址
         * </pre>
         *
         * <code>string jump_url = 4;</code>
         */
        public  String getJumpUrl() {
            return instance.getJumpUrl();
        }
        /**
         * <pre>
         *跳转地址
         * </pre>
         *
         * <code>string jump_url = 4;</code>
         */
        public  ByteString
        getJumpUrlBytes() {
            return instance.getJumpUrlBytes();
        }
        /**
         * <pre>
         *跳转地址
         * </pre>
         *
         * <code>string jump_url = 4;</code>
         */
        public Builder setJumpUrl(
                String value) {
            copyOnWrite();
            instance.setJumpUrl(value);
            return this;
        }
        /**
         * <pre>
         *跳转地址
         * </pre>
         *
         * <code>string jump_url = 4;</code>
         */
        public Builder clearJumpUrl() {
            copyOnWrite();
            instance.clearJumpUrl();
            return this;
        }
        /**
         * <pre>
         *跳转地址
         * </pre>
         *
         * <code>string jump_url = 4;</code>
         */
        public Builder setJumpUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setJumpUrlBytes(value);
            return this;
        }

        /**
         * <pre>
         *模块的名字
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public  String getText() {
            return instance.getText();
        }
        /**
         * <pre>
         *模块的名字
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public  ByteString
        getTextBytes() {
            return instance.getTextBytes();
        }
        /**
         * <pre>
         *模块的名字
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public Builder setText(
                String value) {
            copyOnWrite();
            instance.setText(value);
            return this;
        }
        /**
         * <pre>
         *模块的名字
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public Builder clearText() {
            copyOnWrite();
            instance.clearText();
            return this;
        }
        /**
         * <pre>
         *模块的名字
         * </pre>
         *
         * <code>string text = 5;</code>
         */
        public Builder setTextBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTextBytes(value);
            return this;
        }

        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public  List<AdSecondFeedbackPanelDto> getSecondaryPanelList() {
            return Collections.unmodifiableList(
                    instance.getSecondaryPanelList());
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public  int getSecondaryPanelCount() {
            return instance.getSecondaryPanelCount();
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public  AdSecondFeedbackPanelDto getSecondaryPanel(int index) {
            return instance.getSecondaryPanel(index);
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder setSecondaryPanel(
                int index, AdSecondFeedbackPanelDto value) {
            copyOnWrite();
            instance.setSecondaryPanel(index, value);
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder setSecondaryPanel(
                int index, AdSecondFeedbackPanelDto.Builder builderForValue) {
            copyOnWrite();
            instance.setSecondaryPanel(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder addSecondaryPanel(AdSecondFeedbackPanelDto value) {
            copyOnWrite();
            instance.addSecondaryPanel(value);
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder addSecondaryPanel(
                int index, AdSecondFeedbackPanelDto value) {
            copyOnWrite();
            instance.addSecondaryPanel(index, value);
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder addSecondaryPanel(
                AdSecondFeedbackPanelDto.Builder builderForValue) {
            copyOnWrite();
            instance.addSecondaryPanel(builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder addSecondaryPanel(
                int index, AdSecondFeedbackPanelDto.Builder builderForValue) {
            copyOnWrite();
            instance.addSecondaryPanel(index, builderForValue.build());
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder addAllSecondaryPanel(
                Iterable<? extends AdSecondFeedbackPanelDto> values) {
            copyOnWrite();
            instance.addAllSecondaryPanel(values);
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder clearSecondaryPanel() {
            copyOnWrite();
            instance.clearSecondaryPanel();
            return this;
        }
        /**
         * <pre>
         *二级展开面板数据列表
         * </pre>
         *
         * <code>repeated AdSecondFeedbackPanelDto secondary_panel = 6;</code>
         */
        public Builder removeSecondaryPanel(int index) {
            copyOnWrite();
            instance.removeSecondaryPanel(index);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdFeedbackPanelModuleDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "moduleId_",
                        "iconUrl_",
                        "jumpType_",
                        "jumpUrl_",
                        "text_",
                        "secondaryPanel_",
                        AdSecondFeedbackPanelDto.class,
                };
                String info =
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
        AdFeedbackPanelModuleDto defaultInstance = new AdFeedbackPanelModuleDto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                AdFeedbackPanelModuleDto.class, defaultInstance);
    }

    public static AdFeedbackPanelModuleDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdFeedbackPanelModuleDto> PARSER;

    public static com.google.protobuf.Parser<AdFeedbackPanelModuleDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
