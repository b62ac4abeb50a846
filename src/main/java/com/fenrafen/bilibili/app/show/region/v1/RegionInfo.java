package com.fenrafen.bilibili.app.show.region.v1;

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

public final class RegionInfo extends
        GeneratedMessageLite<RegionInfo, RegionInfo.Builder> implements
        com.fenrafen.bilibili.app.show.region.v1.RegionInfoOrBuilder {
    private RegionInfo() {
        name_ = "";
        logo_ = "";
        goto_ = "";
        param_ = "";
        uri_ = "";
        children_ = emptyProtobufList();
        config_ = emptyProtobufList();
    }
    public static final int TID_FIELD_NUMBER = 1;
    private int tid_;
    /**
     * <code>int32 tid = 1;</code>
     * @return The tid.
     */
    @Override
    public int getTid() {
        return tid_;
    }
    /**
     * <code>int32 tid = 1;</code>
     * @param value The tid to set.
     */
    private void setTid(int value) {

        tid_ = value;
    }
    /**
     * <code>int32 tid = 1;</code>
     */
    private void clearTid() {

        tid_ = 0;
    }

    public static final int REID_FIELD_NUMBER = 2;
    private int reid_;
    /**
     * <code>int32 reid = 2;</code>
     * @return The reid.
     */
    @Override
    public int getReid() {
        return reid_;
    }
    /**
     * <code>int32 reid = 2;</code>
     * @param value The reid to set.
     */
    private void setReid(int value) {

        reid_ = value;
    }
    /**
     * <code>int32 reid = 2;</code>
     */
    private void clearReid() {

        reid_ = 0;
    }

    public static final int NAME_FIELD_NUMBER = 3;
    private String name_;
    /**
     * <code>string name = 3;</code>
     * @return The name.
     */
    @Override
    public String getName() {
        return name_;
    }
    /**
     * <code>string name = 3;</code>
     * @return The bytes for name.
     */
    @Override
    public ByteString
    getNameBytes() {
        return ByteString.copyFromUtf8(name_);
    }
    /**
     * <code>string name = 3;</code>
     * @param value The name to set.
     */
    private void setName(
            String value) {
        value.getClass();

        name_ = value;
    }
    /**
     * <code>string name = 3;</code>
     */
    private void clearName() {

        name_ = getDefaultInstance().getName();
    }
    /**
     * <code>string name = 3;</code>
     * @param value The bytes for name to set.
     */
    private void setNameBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        name_ = value.toStringUtf8();

    }

    public static final int LOGO_FIELD_NUMBER = 4;
    private String logo_;
    /**
     * <code>string logo = 4;</code>
     * @return The logo.
     */
    @Override
    public String getLogo() {
        return logo_;
    }
    /**
     * <code>string logo = 4;</code>
     * @return The bytes for logo.
     */
    @Override
    public ByteString
    getLogoBytes() {
        return ByteString.copyFromUtf8(logo_);
    }
    /**
     * <code>string logo = 4;</code>
     * @param value The logo to set.
     */
    private void setLogo(
            String value) {
        value.getClass();

        logo_ = value;
    }
    /**
     * <code>string logo = 4;</code>
     */
    private void clearLogo() {

        logo_ = getDefaultInstance().getLogo();
    }
    /**
     * <code>string logo = 4;</code>
     * @param value The bytes for logo to set.
     */
    private void setLogoBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        logo_ = value.toStringUtf8();

    }

    public static final int GOTO_FIELD_NUMBER = 5;
    private String goto_;
    /**
     * <code>string goto = 5;</code>
     * @return The goto.
     */
    @Override
    public String getGoto() {
        return goto_;
    }
    /**
     * <code>string goto = 5;</code>
     * @return The bytes for goto.
     */
    @Override
    public ByteString
    getGotoBytes() {
        return ByteString.copyFromUtf8(goto_);
    }
    /**
     * <code>string goto = 5;</code>
     * @param value The goto to set.
     */
    private void setGoto(
            String value) {
        value.getClass();

        goto_ = value;
    }
    /**
     * <code>string goto = 5;</code>
     */
    private void clearGoto() {

        goto_ = getDefaultInstance().getGoto();
    }
    /**
     * <code>string goto = 5;</code>
     * @param value The bytes for goto to set.
     */
    private void setGotoBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        goto_ = value.toStringUtf8();

    }

    public static final int PARAM_FIELD_NUMBER = 6;
    private String param_;
    /**
     * <code>string param = 6;</code>
     * @return The param.
     */
    @Override
    public String getParam() {
        return param_;
    }
    /**
     * <code>string param = 6;</code>
     * @return The bytes for param.
     */
    @Override
    public ByteString
    getParamBytes() {
        return ByteString.copyFromUtf8(param_);
    }
    /**
     * <code>string param = 6;</code>
     * @param value The param to set.
     */
    private void setParam(
            String value) {
        value.getClass();

        param_ = value;
    }
    /**
     * <code>string param = 6;</code>
     */
    private void clearParam() {

        param_ = getDefaultInstance().getParam();
    }
    /**
     * <code>string param = 6;</code>
     * @param value The bytes for param to set.
     */
    private void setParamBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        param_ = value.toStringUtf8();

    }

    public static final int URI_FIELD_NUMBER = 7;
    private String uri_;
    /**
     * <code>string uri = 7;</code>
     * @return The uri.
     */
    @Override
    public String getUri() {
        return uri_;
    }
    /**
     * <code>string uri = 7;</code>
     * @return The bytes for uri.
     */
    @Override
    public ByteString
    getUriBytes() {
        return ByteString.copyFromUtf8(uri_);
    }
    /**
     * <code>string uri = 7;</code>
     * @param value The uri to set.
     */
    private void setUri(
            String value) {
        value.getClass();

        uri_ = value;
    }
    /**
     * <code>string uri = 7;</code>
     */
    private void clearUri() {

        uri_ = getDefaultInstance().getUri();
    }
    /**
     * <code>string uri = 7;</code>
     * @param value The bytes for uri to set.
     */
    private void setUriBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        uri_ = value.toStringUtf8();

    }

    public static final int TYPE_FIELD_NUMBER = 8;
    private int type_;
    /**
     * <code>int32 type = 8;</code>
     * @return The type.
     */
    @Override
    public int getType() {
        return type_;
    }
    /**
     * <code>int32 type = 8;</code>
     * @param value The type to set.
     */
    private void setType(int value) {

        type_ = value;
    }
    /**
     * <code>int32 type = 8;</code>
     */
    private void clearType() {

        type_ = 0;
    }

    public static final int IS_BANGUMI_FIELD_NUMBER = 9;
    private int isBangumi_;
    /**
     * <code>int32 is_bangumi = 9;</code>
     * @return The isBangumi.
     */
    @Override
    public int getIsBangumi() {
        return isBangumi_;
    }
    /**
     * <code>int32 is_bangumi = 9;</code>
     * @param value The isBangumi to set.
     */
    private void setIsBangumi(int value) {

        isBangumi_ = value;
    }
    /**
     * <code>int32 is_bangumi = 9;</code>
     */
    private void clearIsBangumi() {

        isBangumi_ = 0;
    }

    public static final int CHILDREN_FIELD_NUMBER = 10;
    private Internal.ProtobufList<RegionInfo> children_;
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    @Override
    public List<RegionInfo> getChildrenList() {
        return children_;
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    public List<? extends RegionInfoOrBuilder>
    getChildrenOrBuilderList() {
        return children_;
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    @Override
    public int getChildrenCount() {
        return children_.size();
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    @Override
    public RegionInfo getChildren(int index) {
        return children_.get(index);
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    public RegionInfoOrBuilder getChildrenOrBuilder(
            int index) {
        return children_.get(index);
    }
    private void ensureChildrenIsMutable() {
        Internal.ProtobufList<RegionInfo> tmp = children_;
        if (!tmp.isModifiable()) {
            children_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    private void setChildren(
            int index, RegionInfo value) {
        value.getClass();  // for non-nullable
        ensureChildrenIsMutable();
        children_.set(index, value);
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    private void addChildren(RegionInfo value) {
        value.getClass();  // for non-nullable
        ensureChildrenIsMutable();
        children_.add(value);
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    private void addChildren(
            int index, RegionInfo value) {
        value.getClass();  // for non-nullable
        ensureChildrenIsMutable();
        children_.add(index, value);
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    private void addAllChildren(
            Iterable<? extends RegionInfo> values) {
        ensureChildrenIsMutable();
        AbstractMessageLite.addAll(
                values, children_);
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    private void clearChildren() {
        children_ = emptyProtobufList();
    }
    /**
     * <code>repeated RegionInfo children = 10;</code>
     */
    private void removeChildren(int index) {
        ensureChildrenIsMutable();
        children_.remove(index);
    }

    public static final int CONFIG_FIELD_NUMBER = 11;
    private Internal.ProtobufList<RegionConfig> config_;
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    @Override
    public List<RegionConfig> getConfigList() {
        return config_;
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    public List<? extends RegionConfigOrBuilder>
    getConfigOrBuilderList() {
        return config_;
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    @Override
    public int getConfigCount() {
        return config_.size();
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    @Override
    public RegionConfig getConfig(int index) {
        return config_.get(index);
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    public RegionConfigOrBuilder getConfigOrBuilder(
            int index) {
        return config_.get(index);
    }
    private void ensureConfigIsMutable() {
        Internal.ProtobufList<RegionConfig> tmp = config_;
        if (!tmp.isModifiable()) {
            config_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    private void setConfig(
            int index, RegionConfig value) {
        value.getClass();  // for non-nullable
        ensureConfigIsMutable();
        config_.set(index, value);
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    private void addConfig(RegionConfig value) {
        value.getClass();  // for non-nullable
        ensureConfigIsMutable();
        config_.add(value);
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    private void addConfig(
            int index, RegionConfig value) {
        value.getClass();  // for non-nullable
        ensureConfigIsMutable();
        config_.add(index, value);
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    private void addAllConfig(
            Iterable<? extends RegionConfig> values) {
        ensureConfigIsMutable();
        AbstractMessageLite.addAll(
                values, config_);
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    private void clearConfig() {
        config_ = emptyProtobufList();
    }
    /**
     * <code>repeated RegionConfig config = 11;</code>
     */
    private void removeConfig(int index) {
        ensureConfigIsMutable();
        config_.remove(index);
    }

    public static RegionInfo parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RegionInfo parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegionInfo parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RegionInfo parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegionInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static RegionInfo parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static RegionInfo parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RegionInfo parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegionInfo parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static RegionInfo parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static RegionInfo parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static RegionInfo parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(RegionInfo prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    RegionInfo, Builder> implements
            RegionInfoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int32 tid = 1;</code>
         * @return The tid.
         */
        @Override
        public int getTid() {
            return instance.getTid();
        }
        /**
         * <code>int32 tid = 1;</code>
         * @param value The tid to set.
         * @return This builder for chaining.
         */
        public Builder setTid(int value) {
            copyOnWrite();
            instance.setTid(value);
            return this;
        }
        /**
         * <code>int32 tid = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearTid() {
            copyOnWrite();
            instance.clearTid();
            return this;
        }

        /**
         * <code>int32 reid = 2;</code>
         * @return The reid.
         */
        @Override
        public int getReid() {
            return instance.getReid();
        }
        /**
         * <code>int32 reid = 2;</code>
         * @param value The reid to set.
         * @return This builder for chaining.
         */
        public Builder setReid(int value) {
            copyOnWrite();
            instance.setReid(value);
            return this;
        }
        /**
         * <code>int32 reid = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearReid() {
            copyOnWrite();
            instance.clearReid();
            return this;
        }

        /**
         * <code>string name = 3;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return instance.getName();
        }
        /**
         * <code>string name = 3;</code>
         * @return The bytes for name.
         */
        @Override
        public ByteString
        getNameBytes() {
            return instance.getNameBytes();
        }
        /**
         * <code>string name = 3;</code>
         * @param value The name to set.
         * @return This builder for chaining.
         */
        public Builder setName(
                String value) {
            copyOnWrite();
            instance.setName(value);
            return this;
        }
        /**
         * <code>string name = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearName() {
            copyOnWrite();
            instance.clearName();
            return this;
        }
        /**
         * <code>string name = 3;</code>
         * @param value The bytes for name to set.
         * @return This builder for chaining.
         */
        public Builder setNameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNameBytes(value);
            return this;
        }

        /**
         * <code>string logo = 4;</code>
         * @return The logo.
         */
        @Override
        public String getLogo() {
            return instance.getLogo();
        }
        /**
         * <code>string logo = 4;</code>
         * @return The bytes for logo.
         */
        @Override
        public ByteString
        getLogoBytes() {
            return instance.getLogoBytes();
        }
        /**
         * <code>string logo = 4;</code>
         * @param value The logo to set.
         * @return This builder for chaining.
         */
        public Builder setLogo(
                String value) {
            copyOnWrite();
            instance.setLogo(value);
            return this;
        }
        /**
         * <code>string logo = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLogo() {
            copyOnWrite();
            instance.clearLogo();
            return this;
        }
        /**
         * <code>string logo = 4;</code>
         * @param value The bytes for logo to set.
         * @return This builder for chaining.
         */
        public Builder setLogoBytes(
                ByteString value) {
            copyOnWrite();
            instance.setLogoBytes(value);
            return this;
        }

        /**
         * <code>string goto = 5;</code>
         * @return The goto.
         */
        @Override
        public String getGoto() {
            return instance.getGoto();
        }
        /**
         * <code>string goto = 5;</code>
         * @return The bytes for goto.
         */
        @Override
        public ByteString
        getGotoBytes() {
            return instance.getGotoBytes();
        }
        /**
         * <code>string goto = 5;</code>
         * @param value The goto to set.
         * @return This builder for chaining.
         */
        public Builder setGoto(
                String value) {
            copyOnWrite();
            instance.setGoto(value);
            return this;
        }
        /**
         * <code>string goto = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearGoto() {
            copyOnWrite();
            instance.clearGoto();
            return this;
        }
        /**
         * <code>string goto = 5;</code>
         * @param value The bytes for goto to set.
         * @return This builder for chaining.
         */
        public Builder setGotoBytes(
                ByteString value) {
            copyOnWrite();
            instance.setGotoBytes(value);
            return this;
        }

        /**
         * <code>string param = 6;</code>
         * @return The param.
         */
        @Override
        public String getParam() {
            return instance.getParam();
        }
        /**
         * <code>string param = 6;</code>
         * @return The bytes for param.
         */
        @Override
        public ByteString
        getParamBytes() {
            return instance.getParamBytes();
        }
        /**
         * <code>string param = 6;</code>
         * @param value The param to set.
         * @return This builder for chaining.
         */
        public Builder setParam(
                String value) {
            copyOnWrite();
            instance.setParam(value);
            return this;
        }
        /**
         * <code>string param = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearParam() {
            copyOnWrite();
            instance.clearParam();
            return this;
        }
        /**
         * <code>string param = 6;</code>
         * @param value The bytes for param to set.
         * @return This builder for chaining.
         */
        public Builder setParamBytes(
                ByteString value) {
            copyOnWrite();
            instance.setParamBytes(value);
            return this;
        }

        /**
         * <code>string uri = 7;</code>
         * @return The uri.
         */
        @Override
        public String getUri() {
            return instance.getUri();
        }
        /**
         * <code>string uri = 7;</code>
         * @return The bytes for uri.
         */
        @Override
        public ByteString
        getUriBytes() {
            return instance.getUriBytes();
        }
        /**
         * <code>string uri = 7;</code>
         * @param value The uri to set.
         * @return This builder for chaining.
         */
        public Builder setUri(
                String value) {
            copyOnWrite();
            instance.setUri(value);
            return this;
        }
        /**
         * <code>string uri = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearUri() {
            copyOnWrite();
            instance.clearUri();
            return this;
        }
        /**
         * <code>string uri = 7;</code>
         * @param value The bytes for uri to set.
         * @return This builder for chaining.
         */
        public Builder setUriBytes(
                ByteString value) {
            copyOnWrite();
            instance.setUriBytes(value);
            return this;
        }

        /**
         * <code>int32 type = 8;</code>
         * @return The type.
         */
        @Override
        public int getType() {
            return instance.getType();
        }
        /**
         * <code>int32 type = 8;</code>
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(int value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }
        /**
         * <code>int32 type = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearType() {
            copyOnWrite();
            instance.clearType();
            return this;
        }

        /**
         * <code>int32 is_bangumi = 9;</code>
         * @return The isBangumi.
         */
        @Override
        public int getIsBangumi() {
            return instance.getIsBangumi();
        }
        /**
         * <code>int32 is_bangumi = 9;</code>
         * @param value The isBangumi to set.
         * @return This builder for chaining.
         */
        public Builder setIsBangumi(int value) {
            copyOnWrite();
            instance.setIsBangumi(value);
            return this;
        }
        /**
         * <code>int32 is_bangumi = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsBangumi() {
            copyOnWrite();
            instance.clearIsBangumi();
            return this;
        }

        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        @Override
        public List<RegionInfo> getChildrenList() {
            return Collections.unmodifiableList(
                    instance.getChildrenList());
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        @Override
        public int getChildrenCount() {
            return instance.getChildrenCount();
        }/**
         * <code>repeated RegionInfo children = 10;</code>
         */
        @Override
        public RegionInfo getChildren(int index) {
            return instance.getChildren(index);
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder setChildren(
                int index, RegionInfo value) {
            copyOnWrite();
            instance.setChildren(index, value);
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder setChildren(
                int index, RegionInfo.Builder builderForValue) {
            copyOnWrite();
            instance.setChildren(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder addChildren(RegionInfo value) {
            copyOnWrite();
            instance.addChildren(value);
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder addChildren(
                int index, RegionInfo value) {
            copyOnWrite();
            instance.addChildren(index, value);
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder addChildren(
                RegionInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addChildren(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder addChildren(
                int index, RegionInfo.Builder builderForValue) {
            copyOnWrite();
            instance.addChildren(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder addAllChildren(
                Iterable<? extends RegionInfo> values) {
            copyOnWrite();
            instance.addAllChildren(values);
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder clearChildren() {
            copyOnWrite();
            instance.clearChildren();
            return this;
        }
        /**
         * <code>repeated RegionInfo children = 10;</code>
         */
        public Builder removeChildren(int index) {
            copyOnWrite();
            instance.removeChildren(index);
            return this;
        }

        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        @Override
        public List<RegionConfig> getConfigList() {
            return Collections.unmodifiableList(
                    instance.getConfigList());
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        @Override
        public int getConfigCount() {
            return instance.getConfigCount();
        }/**
         * <code>repeated RegionConfig config = 11;</code>
         */
        @Override
        public RegionConfig getConfig(int index) {
            return instance.getConfig(index);
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder setConfig(
                int index, RegionConfig value) {
            copyOnWrite();
            instance.setConfig(index, value);
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder setConfig(
                int index, RegionConfig.Builder builderForValue) {
            copyOnWrite();
            instance.setConfig(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder addConfig(RegionConfig value) {
            copyOnWrite();
            instance.addConfig(value);
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder addConfig(
                int index, RegionConfig value) {
            copyOnWrite();
            instance.addConfig(index, value);
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder addConfig(
                RegionConfig.Builder builderForValue) {
            copyOnWrite();
            instance.addConfig(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder addConfig(
                int index, RegionConfig.Builder builderForValue) {
            copyOnWrite();
            instance.addConfig(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder addAllConfig(
                Iterable<? extends RegionConfig> values) {
            copyOnWrite();
            instance.addAllConfig(values);
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder clearConfig() {
            copyOnWrite();
            instance.clearConfig();
            return this;
        }
        /**
         * <code>repeated RegionConfig config = 11;</code>
         */
        public Builder removeConfig(int index) {
            copyOnWrite();
            instance.removeConfig(index);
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
                return new RegionInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "tid_",
                        "reid_",
                        "name_",
                        "logo_",
                        "goto_",
                        "param_",
                        "uri_",
                        "type_",
                        "isBangumi_",
                        "children_",
                        RegionInfo.class,
                        "config_",
                        RegionConfig.class,
                };
                String info =
                        "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0002\u0000\u0001\u0004\u0002\u0004"
                                + "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0004\t\u0004\n\u001b"
                                + "\u000b\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<RegionInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RegionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<RegionInfo>(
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


    private static final RegionInfo DEFAULT_INSTANCE;
    static {
        RegionInfo defaultInstance = new RegionInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                RegionInfo.class, defaultInstance);
    }

    public static RegionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RegionInfo> PARSER;

    public static Parser<RegionInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
