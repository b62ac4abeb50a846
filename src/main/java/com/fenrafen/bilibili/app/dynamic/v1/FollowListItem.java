package com.fenrafen.bilibili.app.dynamic.v1;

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

public final class FollowListItem extends GeneratedMessageLite<FollowListItem, FollowListItem.Builder> implements FollowListItemOrBuilder {
    public static final int COVER_FIELD_NUMBER = 3;
    private static final FollowListItem DEFAULT_INSTANCE = new FollowListItem();
    public static final int NEW_EP_FIELD_NUMBER = 5;
    private static volatile Parser<FollowListItem> PARSER = null;
    public static final int SEASON_ID_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 4;
    private String cover_ = "";
    private NewEP newEp_;
    private int seasonId_;
    private String title_ = "";
    private String url_ = "";

    private FollowListItem() {
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public int getSeasonId() {
        return seasonId_;
    }

    private void setSeasonId(int value) {
        seasonId_ = value;
    }

    private void clearSeasonId() {
        seasonId_ = 0;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public String getTitle() {
        return title_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(title_);
    }

    private void setTitle(String value) {
        value.getClass();
        title_ = value;
    }

    private void clearTitle() {
        title_ = getDefaultInstance().getTitle();
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        title_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public String getCover() {
        return cover_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public ByteString getCoverBytes() {
        return ByteString.copyFromUtf8(cover_);
    }

    private void setCover(String value) {
        value.getClass();
        cover_ = value;
    }

    private void clearCover() {
        cover_ = getDefaultInstance().getCover();
    }

    private void setCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        cover_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public String getUrl() {
        return url_;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public ByteString getUrlBytes() {
        return ByteString.copyFromUtf8(url_);
    }

    private void setUrl(String value) {
        value.getClass();
        url_ = value;
    }

    private void clearUrl() {
        url_ = getDefaultInstance().getUrl();
    }

    private void setUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        url_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public boolean hasNewEp() {
        return newEp_ != null;
    }

    @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
    public NewEP getNewEp() {
        NewEP value = newEp_;
        return value == null ? NewEP.getDefaultInstance() : value;
    }

    private void setNewEp(NewEP value) {
        value.getClass();
        newEp_ = value;
    }

    // Merges into an existing non-default value, otherwise replaces it
    private void mergeNewEp(NewEP value) {
        value.getClass();
        NewEP current = newEp_;
        if (current != null && current != NewEP.getDefaultInstance()) {
            newEp_ = NewEP.newBuilder(newEp_).mergeFrom(value).buildPartial();
        } else {
            newEp_ = value;
        }
    }

    private void clearNewEp() {
        newEp_ = null;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FollowListItem, Builder> implements FollowListItemOrBuilder {
        private Builder() {
            super(FollowListItem.DEFAULT_INSTANCE);
        }

        public Builder setSeasonId(int seasonId) {
            copyOnWrite();
            ((FollowListItem) instance).setSeasonId(seasonId);
            return this;
        }

        public Builder clearSeasonId() {
            copyOnWrite();
            ((FollowListItem) instance).clearSeasonId();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public int getSeasonId() {
            return ((FollowListItem) instance).getSeasonId();
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((FollowListItem) instance).setTitle(value);
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((FollowListItem) instance).clearTitle();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public String getTitle() {
            return ((FollowListItem) instance).getTitle();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public ByteString getTitleBytes() {
            return ((FollowListItem) instance).getTitleBytes();
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((FollowListItem) instance).setTitleBytes(value);
            return this;
        }

        public Builder setCover(String value) {
            copyOnWrite();
            ((FollowListItem) instance).setCover(value);
            return this;
        }

        public Builder clearCover() {
            copyOnWrite();
            ((FollowListItem) instance).clearCover();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public String getCover() {
            return ((FollowListItem) instance).getCover();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public ByteString getCoverBytes() {
            return ((FollowListItem) instance).getCoverBytes();
        }

        public Builder setCoverBytes(ByteString value) {
            copyOnWrite();
            ((FollowListItem) instance).setCoverBytes(value);
            return this;
        }

        public Builder setUrl(String value) {
            copyOnWrite();
            ((FollowListItem) instance).setUrl(value);
            return this;
        }

        public Builder clearUrl() {
            copyOnWrite();
            ((FollowListItem) instance).clearUrl();
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public String getUrl() {
            return ((FollowListItem) instance).getUrl();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public ByteString getUrlBytes() {
            return ((FollowListItem) instance).getUrlBytes();
        }

        public Builder setUrlBytes(ByteString value) {
            copyOnWrite();
            ((FollowListItem) instance).setUrlBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public boolean hasNewEp() {
            return ((FollowListItem) instance).hasNewEp();
        }

        @Override // com.fenrafen.bilibili.app.dynamic.v1.FollowListItemOrBuilder
        public NewEP getNewEp() {
            return ((FollowListItem) instance).getNewEp();
        }

        public Builder setNewEp(NewEP value) {
            copyOnWrite();
            ((FollowListItem) instance).setNewEp(value);
            return this;
        }

        public Builder setNewEp(NewEP.Builder builderForValue) {
            copyOnWrite();
            ((FollowListItem) instance).setNewEp(builderForValue.build());
            return this;
        }

        public Builder mergeNewEp(NewEP value) {
            copyOnWrite();
            ((FollowListItem) instance).mergeNewEp(value);
            return this;
        }

        public Builder clearNewEp() {
            copyOnWrite();
            ((FollowListItem) instance).clearNewEp();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FollowListItem();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"seasonId_", "title_", "cover_", "url_", "newEp_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0208\u0005\t", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<FollowListItem> parser = PARSER;
                if (parser == null) {
                    synchronized (FollowListItem.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        GeneratedMessageLite.registerDefaultInstance(FollowListItem.class, DEFAULT_INSTANCE);
    }

    public static FollowListItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FollowListItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(FollowListItem prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static FollowListItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FollowListItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FollowListItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FollowListItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FollowListItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static FollowListItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static FollowListItem parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FollowListItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FollowListItem parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static FollowListItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static FollowListItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static FollowListItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
