package com.fenrafen.bilibili.tv;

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

public final class Rights extends GeneratedMessageLite<Rights, Rights.Builder> implements RightsOrBuilder {
    public static final int ALLOW_BP_FIELD_NUMBER = 1;
    public static final int ALLOW_BUY_FIELD_NUMBER = 10;
    public static final int ALLOW_DOWNLOAD_FIELD_NUMBER = 2;
    public static final int ALLOW_FOLLOW_FIELD_NUMBER = 9;
    public static final int ALLOW_LIKE_FIELD_NUMBER = 8;
    public static final int ALLOW_REVIEW_FIELD_NUMBER = 3;
    public static final int AREA_LIMIT_FIELD_NUMBER = 4;
    public static final int BAN_AREA_SHOW_FIELD_NUMBER = 5;
    public static final int COPYRIGHT_FIELD_NUMBER = 6;
    private static final Rights DEFAULT_INSTANCE;
    public static final int IS_PREVIEW_FIELD_NUMBER = 7;
    private static volatile Parser<Rights> PARSER;
    private int allowBp_;
    private int allowBuy_;
    private int allowDownload_;
    private int allowFollow_;
    private int allowLike_;
    private int allowReview_;
    private int areaLimit_;
    private int banAreaShow_;
    private int isPreview_;
    private String copyright_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<Rights, Builder> implements RightsOrBuilder {
        public Builder clearAllowBp() {
            copyOnWrite();
            ((Rights) this.instance).clearAllowBp();
            return this;
        }

        public Builder clearAllowBuy() {
            copyOnWrite();
            ((Rights) this.instance).clearAllowBuy();
            return this;
        }

        public Builder clearAllowDownload() {
            copyOnWrite();
            ((Rights) this.instance).clearAllowDownload();
            return this;
        }

        public Builder clearAllowFollow() {
            copyOnWrite();
            ((Rights) this.instance).clearAllowFollow();
            return this;
        }

        public Builder clearAllowLike() {
            copyOnWrite();
            ((Rights) this.instance).clearAllowLike();
            return this;
        }

        public Builder clearAllowReview() {
            copyOnWrite();
            ((Rights) this.instance).clearAllowReview();
            return this;
        }

        public Builder clearAreaLimit() {
            copyOnWrite();
            ((Rights) this.instance).clearAreaLimit();
            return this;
        }

        public Builder clearBanAreaShow() {
            copyOnWrite();
            ((Rights) this.instance).clearBanAreaShow();
            return this;
        }

        public Builder clearCopyright() {
            copyOnWrite();
            ((Rights) this.instance).clearCopyright();
            return this;
        }

        public Builder clearIsPreview() {
            copyOnWrite();
            ((Rights) this.instance).clearIsPreview();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAllowBp() {
            return this.instance.getAllowBp();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAllowBuy() {
            return this.instance.getAllowBuy();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAllowDownload() {
            return this.instance.getAllowDownload();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAllowFollow() {
            return this.instance.getAllowFollow();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAllowLike() {
            return this.instance.getAllowLike();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAllowReview() {
            return this.instance.getAllowReview();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getAreaLimit() {
            return this.instance.getAreaLimit();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getBanAreaShow() {
            return this.instance.getBanAreaShow();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public String getCopyright() {
            return this.instance.getCopyright();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public ByteString getCopyrightBytes() {
            return this.instance.getCopyrightBytes();
        }

        @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
        public int getIsPreview() {
            return this.instance.getIsPreview();
        }

        public Builder setAllowBp(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAllowBp(value);
            return this;
        }

        public Builder setAllowBuy(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAllowBuy(value);
            return this;
        }

        public Builder setAllowDownload(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAllowDownload(value);
            return this;
        }

        public Builder setAllowFollow(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAllowFollow(value);
            return this;
        }

        public Builder setAllowLike(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAllowLike(value);
            return this;
        }

        public Builder setAllowReview(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAllowReview(value);
            return this;
        }

        public Builder setAreaLimit(int value) {
            copyOnWrite();
            ((Rights) this.instance).setAreaLimit(value);
            return this;
        }

        public Builder setBanAreaShow(int value) {
            copyOnWrite();
            ((Rights) this.instance).setBanAreaShow(value);
            return this;
        }

        public Builder setCopyright(String value) {
            copyOnWrite();
            ((Rights) this.instance).setCopyright(value);
            return this;
        }

        public Builder setCopyrightBytes(ByteString value) {
            copyOnWrite();
            ((Rights) this.instance).setCopyrightBytes(value);
            return this;
        }

        public Builder setIsPreview(int value) {
            copyOnWrite();
            ((Rights) this.instance).setIsPreview(value);
            return this;
        }

        private Builder() {
            super(Rights.DEFAULT_INSTANCE);
        }
    }

    static {
        Rights rights = new Rights();
        DEFAULT_INSTANCE = rights;
        GeneratedMessageLite.registerDefaultInstance(Rights.class, rights);
    }

    private Rights() {
    }

    public static Rights getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public String getCopyright() {
        return this.copyright_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public ByteString getCopyrightBytes() {
        return ByteString.copyFromUtf8(this.copyright_);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    private void setCopyright(String value) {
        value.getClass();
        this.copyright_ = value;
    }

    private void setCopyrightBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.copyright_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAllowBp() {
        return this.allowBp_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAllowBuy() {
        return this.allowBuy_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAllowDownload() {
        return this.allowDownload_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAllowFollow() {
        return this.allowFollow_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAllowLike() {
        return this.allowLike_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAllowReview() {
        return this.allowReview_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getAreaLimit() {
        return this.areaLimit_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getBanAreaShow() {
        return this.banAreaShow_;
    }

    @Override // com.fenrafen.bilibili.tv.RightsOrBuilder
    public int getIsPreview() {
        return this.isPreview_;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Rights();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Encoded field layout for the lite runtime, paired with the field names in declaration order.
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\n\u0000\u0000\u0001\n\n\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006\u0208\u0007\u0004\b\u0004\t\u0004\n\u0004", new Object[]{"allowBp_", "allowDownload_", "allowReview_", "areaLimit_", "banAreaShow_", "copyright_", "isPreview_", "allowLike_", "allowFollow_", "allowBuy_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<Rights> parser = PARSER;
                if (parser == null) {
                    synchronized (Rights.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Builder newBuilder(Rights prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private void clearAllowBp() {
        this.allowBp_ = 0;
    }

    private void clearAllowBuy() {
        this.allowBuy_ = 0;
    }

    private void clearAllowDownload() {
        this.allowDownload_ = 0;
    }

    private void clearAllowFollow() {
        this.allowFollow_ = 0;
    }

    private void clearAllowLike() {
        this.allowLike_ = 0;
    }

    private void clearAllowReview() {
        this.allowReview_ = 0;
    }

    private void clearAreaLimit() {
        this.areaLimit_ = 0;
    }

    private void clearBanAreaShow() {
        this.banAreaShow_ = 0;
    }

    private void clearCopyright() {
        this.copyright_ = getDefaultInstance().getCopyright();
    }

    private void clearIsPreview() {
        this.isPreview_ = 0;
    }

    public static Rights parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Rights parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    private void setAllowBp(int value) {
        this.allowBp_ = value;
    }

    private void setAllowBuy(int value) {
        this.allowBuy_ = value;
    }

    private void setAllowDownload(int value) {
        this.allowDownload_ = value;
    }

    private void setAllowFollow(int value) {
        this.allowFollow_ = value;
    }

    private void setAllowLike(int value) {
        this.allowLike_ = value;
    }

    private void setAllowReview(int value) {
        this.allowReview_ = value;
    }

    private void setAreaLimit(int value) {
        this.areaLimit_ = value;
    }

    private void setBanAreaShow(int value) {
        this.banAreaShow_ = value;
    }

    private void setIsPreview(int value) {
        this.isPreview_ = value;
    }

    public static Rights parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Rights parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rights parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rights parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rights parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Rights parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Rights parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rights parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<Rights> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Rights parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Rights parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
