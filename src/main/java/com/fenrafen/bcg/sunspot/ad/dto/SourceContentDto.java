package com.fenrafen.bcg.sunspot.ad.dto;

import com.fenrafen.bcg.sunspot.ad.bce.AdDto;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SourceContentDto extends
        GeneratedMessageLite<SourceContentDto, SourceContentDto.Builder> implements
        SourceContentDtoOrBuilder {
    private SourceContentDto() {
        requestId_ = "";
        clientIp_ = "";
    }

    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    private String requestId_;
    /**
     * <pre>
     *请求Id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     *
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
        return requestId_;
    }

    /**
     * <pre>
     *请求Id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     *
     * @return The bytes for requestId.
     */
    @Override
    public ByteString
    getRequestIdBytes() {
        return ByteString.copyFromUtf8(requestId_);
    }

    /**
     * <pre>
     *请求Id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     *
     * @param value The requestId to set.
     */
    private void setRequestId(
            String value) {
        value.getClass();
        requestId_ = value;
    }

    /**
     * <pre>
     *请求Id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     */
    private void clearRequestId() {
        requestId_ = getDefaultInstance().getRequestId();
    }

    /**
     * <pre>
     *请求Id
     * </pre>
     *
     * <code>string request_id = 1;</code>
     *
     * @param value The bytes for requestId to set.
     */
    private void setRequestIdBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        requestId_ = value.toStringUtf8();
    }

    public static final int SOURCE_ID_FIELD_NUMBER = 2;
    private int sourceId_;
    /**
     * <pre>
     *卡片来源Id
     * </pre>
     *
     * <code>int32 source_id = 2;</code>
     *
     * @return The sourceId.
     */
    @Override
    public int getSourceId() {
        return sourceId_;
    }

    /**
     * <pre>
     *卡片来源Id
     * </pre>
     *
     * <code>int32 source_id = 2;</code>
     *
     * @param value The sourceId to set.
     */
    private void setSourceId(int value) {
        sourceId_ = value;
    }

    /**
     * <pre>
     *卡片来源Id
     * </pre>
     *
     * <code>int32 source_id = 2;</code>
     */
    private void clearSourceId() {
        sourceId_ = 0;
    }

    public static final int RESOURCE_ID_FIELD_NUMBER = 3;
    private int resourceId_;
    /**
     * <code>int32 resource_id = 3;</code>
     *
     * @return The resourceId.
     */
    @Override
    public int getResourceId() {
        return resourceId_;
    }

    /**
     * <code>int32 resource_id = 3;</code>
     *
     * @param value The resourceId to set.
     */
    private void setResourceId(int value) {
        resourceId_ = value;
    }

    /**
     * <code>int32 resource_id = 3;</code>
     */
    private void clearResourceId() {
        resourceId_ = 0;
    }

    public static final int IS_AD_LOC_FIELD_NUMBER = 4;
    private boolean isAdLoc_;
    /**
     * <pre>
     *是否为广告坑位
     * </pre>
     *
     * <code>bool is_ad_loc = 4;</code>
     *
     * @return The isAdLoc.
     */
    @Override
    public boolean getIsAdLoc() {
        return isAdLoc_;
    }

    /**
     * <pre>
     *是否为广告坑位
     * </pre>
     *
     * <code>bool is_ad_loc = 4;</code>
     *
     * @param value The isAdLoc to set.
     */
    private void setIsAdLoc(boolean value) {

        isAdLoc_ = value;
    }

    /**
     * <pre>
     *是否为广告坑位
     * </pre>
     *
     * <code>bool is_ad_loc = 4;</code>
     */
    private void clearIsAdLoc() {

        isAdLoc_ = false;
    }

    public static final int SERVER_TYPE_FIELD_NUMBER = 5;
    private Int32Value serverType_;

    /**
     * <pre>
     *server的类型
     * </pre>
     *
     * <code>.google.protobuf.Int32Value server_type = 5;</code>
     */
    @Override
    public boolean hasServerType() {
        return serverType_ != null;
    }

    /**
     * <pre>
     *server的类型
     * </pre>
     *
     * <code>.google.protobuf.Int32Value server_type = 5;</code>
     *
     * @return The serverType.
     */
    @Override
    public Int32Value getServerType() {
        return serverType_ == null ? Int32Value.getDefaultInstance() : serverType_;
    }

    /**
     * <pre>
     *server的类型
     * </pre>
     *
     * <code>.google.protobuf.Int32Value server_type = 5;</code>
     */
    private void setServerType(Int32Value value) {
        value.getClass();
        serverType_ = value;
    }

    /**
     * <pre>
     *server的类型
     * </pre>
     *
     * <code>.google.protobuf.Int32Value server_type = 5;</code>
     */
    private void mergeServerType(Int32Value value) {
        value.getClass();
        if (serverType_ != null &&
                serverType_ != Int32Value.getDefaultInstance()) {
            serverType_ =
                    Int32Value.newBuilder(serverType_).mergeFrom(value).buildPartial();
        } else {
            serverType_ = value;
        }
    }

    /**
     * <pre>
     *server的类型
     * </pre>
     *
     * <code>.google.protobuf.Int32Value server_type = 5;</code>
     */
    private void clearServerType() {
        serverType_ = null;
    }

    public static final int CLIENT_IP_FIELD_NUMBER = 6;
    private String clientIp_;
    /**
     * <pre>
     *Client Ip
     * </pre>
     *
     * <code>string client_ip = 6;</code>
     *
     * @return The clientIp.
     */
    @Override
    public String getClientIp() {
        return clientIp_;
    }

    /**
     * <pre>
     *Client Ip
     * </pre>
     *
     * <code>string client_ip = 6;</code>
     *
     * @return The bytes for clientIp.
     */
    @Override
    public ByteString
    getClientIpBytes() {
        return ByteString.copyFromUtf8(clientIp_);
    }

    /**
     * <pre>
     *Client Ip
     * </pre>
     *
     * <code>string client_ip = 6;</code>
     *
     * @param value The clientIp to set.
     */
    private void setClientIp(
            String value) {
        value.getClass();
        clientIp_ = value;
    }

    /**
     * <pre>
     *Client Ip
     * </pre>
     *
     * <code>string client_ip = 6;</code>
     */
    private void clearClientIp() {
        clientIp_ = getDefaultInstance().getClientIp();
    }

    /**
     * <pre>
     *Client Ip
     * </pre>
     *
     * <code>string client_ip = 6;</code>
     *
     * @param value The bytes for clientIp to set.
     */
    private void setClientIpBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        clientIp_ = value.toStringUtf8();
    }

    public static final int CARD_INDEX_FIELD_NUMBER = 7;
    private Int32Value cardIndex_;

    /**
     * <code>.google.protobuf.Int32Value card_index = 7;</code>
     */
    @Override
    public boolean hasCardIndex() {
        return cardIndex_ != null;
    }

    /**
     * <code>.google.protobuf.Int32Value card_index = 7;</code>
     *
     * @return The cardIndex.
     */
    @Override
    public Int32Value getCardIndex() {
        return cardIndex_ == null ? Int32Value.getDefaultInstance() : cardIndex_;
    }

    /**
     * <code>.google.protobuf.Int32Value card_index = 7;</code>
     */
    private void setCardIndex(Int32Value value) {
        value.getClass();
        cardIndex_ = value;
    }

    /**
     * <code>.google.protobuf.Int32Value card_index = 7;</code>
     */
    private void mergeCardIndex(Int32Value value) {
        value.getClass();
        if (cardIndex_ != null &&
                cardIndex_ != Int32Value.getDefaultInstance()) {
            cardIndex_ =
                    Int32Value.newBuilder(cardIndex_).mergeFrom(value).buildPartial();
        } else {
            cardIndex_ = value;
        }
    }

    /**
     * <code>.google.protobuf.Int32Value card_index = 7;</code>
     */
    private void clearCardIndex() {
        cardIndex_ = null;
    }

    public static final int INDEX_FIELD_NUMBER = 8;
    private int index_;
    /**
     * <code>int32 index = 8;</code>
     *
     * @return The index.
     */
    @Override
    public int getIndex() {
        return index_;
    }

    /**
     * <code>int32 index = 8;</code>
     *
     * @param value The index to set.
     */
    private void setIndex(int value) {
        index_ = value;
    }

    /**
     * <code>int32 index = 8;</code>
     */
    private void clearIndex() {
        index_ = 0;
    }

    public static final int AD_CONTENT_FIELD_NUMBER = 9;
    private AdDto adContent_;

    /**
     * <pre>
     *对应广告
     * </pre>
     *
     * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
     */
    @Override
    public boolean hasAdContent() {
        return adContent_ != null;
    }

    /**
     * <pre>
     *对应广告
     * </pre>
     *
     * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
     *
     * @return The adContent.
     */
    @Override
    public AdDto getAdContent() {
        return adContent_ == null ? AdDto.getDefaultInstance() : adContent_;
    }

    /**
     * <pre>
     *对应广告
     * </pre>
     *
     * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
     */
    private void setAdContent(AdDto value) {
        value.getClass();
        adContent_ = value;
    }

    /**
     * <pre>
     *对应广告
     * </pre>
     *
     * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
     */
    private void mergeAdContent(AdDto value) {
        value.getClass();
        if (adContent_ != null &&
                adContent_ != AdDto.getDefaultInstance()) {
            adContent_ =
                    AdDto.newBuilder(adContent_).mergeFrom(value).buildPartial();
        } else {
            adContent_ = value;
        }
    }

    /**
     * <pre>
     *对应广告
     * </pre>
     *
     * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
     */
    private void clearAdContent() {
        adContent_ = null;
    }

    public static SourceContentDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SourceContentDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SourceContentDto parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SourceContentDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SourceContentDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SourceContentDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SourceContentDto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static SourceContentDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SourceContentDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SourceContentDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SourceContentDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SourceContentDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SourceContentDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    SourceContentDto, Builder> implements
            SourceContentDtoOrBuilder {
        // Construct using com.fenrafen.bcg.sunspot.ad.dto.SourceContentDto.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         *请求Id
         * </pre>
         *
         * <code>string request_id = 1;</code>
         *
         * @return The requestId.
         */
        @Override
        public String getRequestId() {
            return instance.getRequestId();
        }

        /**
         * <pre>
         *请求Id
         * </pre>
         *
         * <code>string request_id = 1;</code>
         *
         * @return The bytes for requestId.
         */
        @Override
        public ByteString
        getRequestIdBytes() {
            return instance.getRequestIdBytes();
        }

        /**
         * <pre>
         *请求Id
         * </pre>
         *
         * <code>string request_id = 1;</code>
         *
         * @param value The requestId to set.
         * @return This builder for chaining.
         */
        public Builder setRequestId(
                String value) {
            copyOnWrite();
            instance.setRequestId(value);
            return this;
        }

        /**
         * <pre>
         *请求Id
         * </pre>
         *
         * <code>string request_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRequestId() {
            copyOnWrite();
            instance.clearRequestId();
            return this;
        }

        /**
         * <pre>
         *请求Id
         * </pre>
         *
         * <code>string request_id = 1;</code>
         *
         * @param value The bytes for requestId to set.
         * @return This builder for chaining.
         */
        public Builder setRequestIdBytes(
                ByteString value) {
            copyOnWrite();
            instance.setRequestIdBytes(value);
            return this;
        }

        /**
         * <pre>
         *卡片来源Id
         * </pre>
         *
         * <code>int32 source_id = 2;</code>
         *
         * @return The sourceId.
         */
        @Override
        public int getSourceId() {
            return instance.getSourceId();
        }

        /**
         * <pre>
         *卡片来源Id
         * </pre>
         *
         * <code>int32 source_id = 2;</code>
         *
         * @param value The sourceId to set.
         * @return This builder for chaining.
         */
        public Builder setSourceId(int value) {
            copyOnWrite();
            instance.setSourceId(value);
            return this;
        }

        /**
         * <pre>
         *卡片来源Id
         * </pre>
         *
         * <code>int32 source_id = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearSourceId() {
            copyOnWrite();
            instance.clearSourceId();
            return this;
        }

        /**
         * <code>int32 resource_id = 3;</code>
         *
         * @return The resourceId.
         */
        @Override
        public int getResourceId() {
            return instance.getResourceId();
        }

        /**
         * <code>int32 resource_id = 3;</code>
         *
         * @param value The resourceId to set.
         * @return This builder for chaining.
         */
        public Builder setResourceId(int value) {
            copyOnWrite();
            instance.setResourceId(value);
            return this;
        }

        /**
         * <code>int32 resource_id = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearResourceId() {
            copyOnWrite();
            instance.clearResourceId();
            return this;
        }

        /**
         * <pre>
         *是否为广告坑位
         * </pre>
         *
         * <code>bool is_ad_loc = 4;</code>
         *
         * @return The isAdLoc.
         */
        @Override
        public boolean getIsAdLoc() {
            return instance.getIsAdLoc();
        }

        /**
         * <pre>
         *是否为广告坑位
         * </pre>
         *
         * <code>bool is_ad_loc = 4;</code>
         *
         * @param value The isAdLoc to set.
         * @return This builder for chaining.
         */
        public Builder setIsAdLoc(boolean value) {
            copyOnWrite();
            instance.setIsAdLoc(value);
            return this;
        }

        /**
         * <pre>
         *是否为广告坑位
         * </pre>
         *
         * <code>bool is_ad_loc = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIsAdLoc() {
            copyOnWrite();
            instance.clearIsAdLoc();
            return this;
        }

        /**
         * <pre>
         *server的类型
         * </pre>
         *
         * <code>.google.protobuf.Int32Value server_type = 5;</code>
         */
        @Override
        public boolean hasServerType() {
            return instance.hasServerType();
        }

        /**
         * <pre>
         *server的类型
         * </pre>
         *
         * <code>.google.protobuf.Int32Value server_type = 5;</code>
         *
         * @return The serverType.
         */
        @Override
        public Int32Value getServerType() {
            return instance.getServerType();
        }

        /**
         * <pre>
         *server的类型
         * </pre>
         *
         * <code>.google.protobuf.Int32Value server_type = 5;</code>
         */
        public Builder setServerType(Int32Value value) {
            copyOnWrite();
            instance.setServerType(value);
            return this;
        }

        /**
         * <pre>
         *server的类型
         * </pre>
         *
         * <code>.google.protobuf.Int32Value server_type = 5;</code>
         */
        public Builder setServerType(
                Int32Value.Builder builderForValue) {
            copyOnWrite();
            instance.setServerType(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *server的类型
         * </pre>
         *
         * <code>.google.protobuf.Int32Value server_type = 5;</code>
         */
        public Builder mergeServerType(Int32Value value) {
            copyOnWrite();
            instance.mergeServerType(value);
            return this;
        }

        /**
         * <pre>
         *server的类型
         * </pre>
         *
         * <code>.google.protobuf.Int32Value server_type = 5;</code>
         */
        public Builder clearServerType() {
            copyOnWrite();
            instance.clearServerType();
            return this;
        }

        /**
         * <pre>
         *Client Ip
         * </pre>
         *
         * <code>string client_ip = 6;</code>
         *
         * @return The clientIp.
         */
        @Override
        public String getClientIp() {
            return instance.getClientIp();
        }

        /**
         * <pre>
         *Client Ip
         * </pre>
         *
         * <code>string client_ip = 6;</code>
         *
         * @return The bytes for clientIp.
         */
        @Override
        public ByteString
        getClientIpBytes() {
            return instance.getClientIpBytes();
        }

        /**
         * <pre>
         *Client Ip
         * </pre>
         *
         * <code>string client_ip = 6;</code>
         *
         * @param value The clientIp to set.
         * @return This builder for chaining.
         */
        public Builder setClientIp(
                String value) {
            copyOnWrite();
            instance.setClientIp(value);
            return this;
        }

        /**
         * <pre>
         *Client Ip
         * </pre>
         *
         * <code>string client_ip = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClientIp() {
            copyOnWrite();
            instance.clearClientIp();
            return this;
        }

        /**
         * <pre>
         *Client Ip
         * </pre>
         *
         * <code>string client_ip = 6;</code>
         *
         * @param value The bytes for clientIp to set.
         * @return This builder for chaining.
         */
        public Builder setClientIpBytes(
                ByteString value) {
            copyOnWrite();
            instance.setClientIpBytes(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value card_index = 7;</code>
         */
        @Override
        public boolean hasCardIndex() {
            return instance.hasCardIndex();
        }

        /**
         * <code>.google.protobuf.Int32Value card_index = 7;</code>
         *
         * @return The cardIndex.
         */
        @Override
        public Int32Value getCardIndex() {
            return instance.getCardIndex();
        }

        /**
         * <code>.google.protobuf.Int32Value card_index = 7;</code>
         */
        public Builder setCardIndex(Int32Value value) {
            copyOnWrite();
            instance.setCardIndex(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value card_index = 7;</code>
         */
        public Builder setCardIndex(
                Int32Value.Builder builderForValue) {
            copyOnWrite();
            instance.setCardIndex(builderForValue.build());
            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value card_index = 7;</code>
         */
        public Builder mergeCardIndex(Int32Value value) {
            copyOnWrite();
            instance.mergeCardIndex(value);
            return this;
        }

        /**
         * <code>.google.protobuf.Int32Value card_index = 7;</code>
         */
        public Builder clearCardIndex() {
            copyOnWrite();
            instance.clearCardIndex();
            return this;
        }

        /**
         * <code>int32 index = 8;</code>
         *
         * @return The index.
         */
        @Override
        public int getIndex() {
            return instance.getIndex();
        }

        /**
         * <code>int32 index = 8;</code>
         *
         * @param value The index to set.
         * @return This builder for chaining.
         */
        public Builder setIndex(int value) {
            copyOnWrite();
            instance.setIndex(value);
            return this;
        }

        /**
         * <code>int32 index = 8;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearIndex() {
            copyOnWrite();
            instance.clearIndex();
            return this;
        }

        /**
         * <pre>
         *对应广告
         * </pre>
         *
         * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
         */
        @Override
        public boolean hasAdContent() {
            return instance.hasAdContent();
        }

        /**
         * <pre>
         *对应广告
         * </pre>
         *
         * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
         *
         * @return The adContent.
         */
        @Override
        public AdDto getAdContent() {
            return instance.getAdContent();
        }

        /**
         * <pre>
         *对应广告
         * </pre>
         *
         * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
         */
        public Builder setAdContent(AdDto value) {
            copyOnWrite();
            instance.setAdContent(value);
            return this;
        }

        /**
         * <pre>
         *对应广告
         * </pre>
         *
         * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
         */
        public Builder setAdContent(
                AdDto.Builder builderForValue) {
            copyOnWrite();
            instance.setAdContent(builderForValue.build());
            return this;
        }

        /**
         * <pre>
         *对应广告
         * </pre>
         *
         * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
         */
        public Builder mergeAdContent(AdDto value) {
            copyOnWrite();
            instance.mergeAdContent(value);
            return this;
        }

        /**
         * <pre>
         *对应广告
         * </pre>
         *
         * <code>.bcg.sunspot.ad.bce.AdDto ad_content = 9;</code>
         */
        public Builder clearAdContent() {
            copyOnWrite();
            instance.clearAdContent();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SourceContentDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "requestId_",
                        "sourceId_",
                        "resourceId_",
                        "isAdLoc_",
                        "serverType_",
                        "clientIp_",
                        "cardIndex_",
                        "index_",
                        "adContent_",
                };
                String info =
                        "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003" +
                                "\u0004\u0004\u0007\u0005\t\u0006\u0208\u0007\t\b\u0004\t\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SourceContentDto> parser = PARSER;
                if (parser == null) {
                    synchronized (SourceContentDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new DefaultInstanceBasedParser<SourceContentDto>(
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


    private static final SourceContentDto DEFAULT_INSTANCE;

    static {
        SourceContentDto defaultInstance = new SourceContentDto();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                SourceContentDto.class, defaultInstance);
    }

    public static SourceContentDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SourceContentDto> PARSER;

    public static Parser<SourceContentDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
