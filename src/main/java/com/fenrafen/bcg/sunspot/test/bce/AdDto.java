package com.fenrafen.bcg.sunspot.test.bce;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AdDto extends
        GeneratedMessageLite<AdDto, AdDto.Builder> implements
        AdDtoOrBuilder {
    private AdDto() {
        adCb_ = "";
    }
    public static final int CREATIVE_ID_FIELD_NUMBER = 1;
    private long creativeId_;
    /**
     * <code>int64 creative_id = 1;</code>
     */
    @Override
    public long getCreativeId() {
        return creativeId_;
    }
    /**
     * <code>int64 creative_id = 1;</code>
     */
    private void setCreativeId(long value) {

        creativeId_ = value;
    }
    /**
     * <code>int64 creative_id = 1;</code>
     */
    private void clearCreativeId() {

        creativeId_ = 0L;
    }

    public static final int AD_CB_FIELD_NUMBER = 2;
    private String adCb_;
    /**
     * <code>string ad_cb = 2;</code>
     */
    @Override
    public String getAdCb() {
        return adCb_;
    }
    /**
     * <code>string ad_cb = 2;</code>
     */
    @Override
    public ByteString
    getAdCbBytes() {
        return ByteString.copyFromUtf8(adCb_);
    }
    /**
     * <code>string ad_cb = 2;</code>
     */
    private void setAdCb(
            String value) {
        value.getClass();

        adCb_ = value;
    }
    /**
     * <code>string ad_cb = 2;</code>
     */
    private void clearAdCb() {

        adCb_ = getDefaultInstance().getAdCb();
    }
    /**
     * <code>string ad_cb = 2;</code>
     */
    private void setAdCbBytes(
            ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        adCb_ = value.toStringUtf8();

    }

    public static final int EXTRA_FIELD_NUMBER = 3;
    private AdContentExtraDto extra_;
    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    @Override
    public boolean hasExtra() {
        return extra_ != null;
    }
    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    @Override
    public AdContentExtraDto getExtra() {
        return extra_ == null ? AdContentExtraDto.getDefaultInstance() : extra_;
    }
    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    private void setExtra(AdContentExtraDto value) {
        value.getClass();
        extra_ = value;

    }
    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    private void mergeExtra(AdContentExtraDto value) {
        value.getClass();
        if (extra_ != null &&
                extra_ != AdContentExtraDto.getDefaultInstance()) {
            extra_ =
                    AdContentExtraDto.newBuilder(extra_).mergeFrom(value).buildPartial();
        } else {
            extra_ = value;
        }

    }
    /**
     * <code>AdContentExtraDto extra = 3;</code>
     */
    private void clearExtra() {  extra_ = null;

    }

    public static final int CM_MARK_FIELD_NUMBER = 4;
    private int cmMark_;
    /**
     * <code>int32 cm_mark = 4;</code>
     */
    @Override
    public int getCmMark() {
        return cmMark_;
    }
    /**
     * <code>int32 cm_mark = 4;</code>
     */
    private void setCmMark(int value) {

        cmMark_ = value;
    }
    /**
     * <code>int32 cm_mark = 4;</code>
     */
    private void clearCmMark() {

        cmMark_ = 0;
    }

    public static final int TOP_VIEW_ID_FIELD_NUMBER = 5;
    private long topViewId_;
    /**
     * <code>int64 top_view_id = 5;</code>
     */
    @Override
    public long getTopViewId() {
        return topViewId_;
    }
    /**
     * <code>int64 top_view_id = 5;</code>
     */
    private void setTopViewId(long value) {

        topViewId_ = value;
    }
    /**
     * <code>int64 top_view_id = 5;</code>
     */
    private void clearTopViewId() {

        topViewId_ = 0L;
    }

    public static AdDto parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdDto parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdDto parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdDto parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdDto parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AdDto parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AdDto parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdDto parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdDto parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AdDto parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AdDto parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AdDto parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(AdDto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AdDto, Builder> implements
            AdDtoOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>int64 creative_id = 1;</code>
         */
        @Override
        public long getCreativeId() {
            return instance.getCreativeId();
        }
        /**
         * <code>int64 creative_id = 1;</code>
         */
        public Builder setCreativeId(long value) {
            copyOnWrite();
            instance.setCreativeId(value);
            return this;
        }
        /**
         * <code>int64 creative_id = 1;</code>
         */
        public Builder clearCreativeId() {
            copyOnWrite();
            instance.clearCreativeId();
            return this;
        }

        /**
         * <code>string ad_cb = 2;</code>
         */
        @Override
        public String getAdCb() {
            return instance.getAdCb();
        }
        /**
         * <code>string ad_cb = 2;</code>
         */
        @Override
        public ByteString
        getAdCbBytes() {
            return instance.getAdCbBytes();
        }
        /**
         * <code>string ad_cb = 2;</code>
         */
        public Builder setAdCb(
                String value) {
            copyOnWrite();
            instance.setAdCb(value);
            return this;
        }
        /**
         * <code>string ad_cb = 2;</code>
         */
        public Builder clearAdCb() {
            copyOnWrite();
            instance.clearAdCb();
            return this;
        }
        /**
         * <code>string ad_cb = 2;</code>
         */
        public Builder setAdCbBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAdCbBytes(value);
            return this;
        }

        /**
         * <code>AdContentExtraDto extra = 3;</code>
         */
        @Override
        public boolean hasExtra() {
            return instance.hasExtra();
        }
        /**
         * <code>AdContentExtraDto extra = 3;</code>
         */
        @Override
        public AdContentExtraDto getExtra() {
            return instance.getExtra();
        }
        /**
         * <code>AdContentExtraDto extra = 3;</code>
         */
        public Builder setExtra(AdContentExtraDto value) {
            copyOnWrite();
            instance.setExtra(value);
            return this;
        }
        /**
         * <code>AdContentExtraDto extra = 3;</code>
         */
        public Builder setExtra(
                AdContentExtraDto.Builder builderForValue) {
            copyOnWrite();
            instance.setExtra(builderForValue.build());
            return this;
        }
        /**
         * <code>AdContentExtraDto extra = 3;</code>
         */
        public Builder mergeExtra(AdContentExtraDto value) {
            copyOnWrite();
            instance.mergeExtra(value);
            return this;
        }
        /**
         * <code>AdContentExtraDto extra = 3;</code>
         */
        public Builder clearExtra() {  copyOnWrite();
            instance.clearExtra();
            return this;
        }

        /**
         * <code>int32 cm_mark = 4;</code>
         */
        @Override
        public int getCmMark() {
            return instance.getCmMark();
        }
        /**
         * <code>int32 cm_mark = 4;</code>
         */
        public Builder setCmMark(int value) {
            copyOnWrite();
            instance.setCmMark(value);
            return this;
        }
        /**
         * <code>int32 cm_mark = 4;</code>
         */
        public Builder clearCmMark() {
            copyOnWrite();
            instance.clearCmMark();
            return this;
        }

        /**
         * <code>int64 top_view_id = 5;</code>
         */
        @Override
        public long getTopViewId() {
            return instance.getTopViewId();
        }
        /**
         * <code>int64 top_view_id = 5;</code>
         */
        public Builder setTopViewId(long value) {
            copyOnWrite();
            instance.setTopViewId(value);
            return this;
        }
        /**
         * <code>int64 top_view_id = 5;</code>
         */
        public Builder clearTopViewId() {
            copyOnWrite();
            instance.clearTopViewId();
            return this;
        }
    }
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AdDto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "creativeId_",
                        "adCb_",
                        "extra_",
                        "cmMark_",
                        "topViewId_",
                };
                String info =
                        "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0208" +
                                "\u0003\t\u0004\u0004\u0005\u0002";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<AdDto> parser = PARSER;
                if (parser == null) {
                    synchronized (AdDto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<AdDto>(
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


    private static final AdDto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AdDto();
        GeneratedMessageLite.registerDefaultInstance(
                AdDto.class, DEFAULT_INSTANCE);
    }

    public static AdDto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<AdDto> PARSER;

    public static com.google.protobuf.Parser<AdDto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
