package com.fenrafen.bilibili.tv;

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

public final class UgcExt extends com.google.protobuf.GeneratedMessageLite<UgcExt, UgcExt.Builder> implements UgcExtOrBuilder {
    public static final int ACTIONS_FIELD_NUMBER = 10;
    public static final int ARCHIVE_VIEW_FIELD_NUMBER = 3;
    private static final UgcExt DEFAULT_INSTANCE = new UgcExt();
    public static final int DURATION_FIELD_NUMBER = 5;
    public static final int FAVORITES_FIELD_NUMBER = 4;
    public static final int HAS_LIKE_FIELD_NUMBER = 1;
    public static final int LIKES_FIELD_NUMBER = 2;
    public static final int LIST_SUBTITLES_FIELD_NUMBER = 7;
    public static final int LIST_SUBTITLE_FIELD_NUMBER = 6;
    private static volatile Parser<UgcExt> PARSER = null;
    public static final int RIGHTS_FIELD_NUMBER = 12;
    public static final int SEARCH_SUBTITLES_FIELD_NUMBER = 9;
    public static final int UGC_INTERACTION_FIELD_NUMBER = 14;
    public static final int UP_EXT_FIELD_NUMBER = 13;
    public static final int VIEW_CLOSE_UPLOADER_FIELD_NUMBER = 11;
    public static final int VIEW_SUBTITLES_FIELD_NUMBER = 8;
    private Internal.ProtobufList<UgcCardAction> actions_ = emptyProtobufList();
    private String archiveView_ = "";
    private long duration_;
    private String favorites_ = "";
    private boolean hasLike_;
    private String likes_ = "";
    private UGCCardSubtitle listSubtitle_;
    private Internal.ProtobufList<UGCCardSubtitle> listSubtitles_ = emptyProtobufList();
    private UgcRights rights_;
    private Internal.ProtobufList<UGCCardSubtitle> searchSubtitles_ = emptyProtobufList();
    private Internal.ProtobufList<UgcInteractionInfo> ugcInteraction_ = emptyProtobufList();
    private UpExtInfo upExt_;
    private boolean viewCloseUploader_;
    private Internal.ProtobufList<UGCCardSubtitle> viewSubtitles_ = emptyProtobufList();

    private UgcExt() {
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public boolean getHasLike() {
        return this.hasLike_;
    }

    private void setHasLike(boolean value) {
        this.hasLike_ = value;
    }

    private void clearHasLike() {
        this.hasLike_ = false;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public String getLikes() {
        return this.likes_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public ByteString getLikesBytes() {
        return ByteString.copyFromUtf8(this.likes_);
    }

    private void setLikes(String value) {
        if (value != null) {
            this.likes_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setLikesBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.likes_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearLikes() {
        this.likes_ = getDefaultInstance().getLikes();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public String getArchiveView() {
        return this.archiveView_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public ByteString getArchiveViewBytes() {
        return ByteString.copyFromUtf8(this.archiveView_);
    }

    private void setArchiveView(String value) {
        if (value != null) {
            this.archiveView_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setArchiveViewBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.archiveView_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearArchiveView() {
        this.archiveView_ = getDefaultInstance().getArchiveView();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public String getFavorites() {
        return this.favorites_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public ByteString getFavoritesBytes() {
        return ByteString.copyFromUtf8(this.favorites_);
    }

    private void setFavorites(String value) {
        if (value != null) {
            this.favorites_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void setFavoritesBytes(ByteString value) {
        if (value != null) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            this.favorites_ = value.toStringUtf8();
            return;
        }
        throw new NullPointerException();
    }

    private void clearFavorites() {
        this.favorites_ = getDefaultInstance().getFavorites();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public long getDuration() {
        return this.duration_;
    }

    private void setDuration(long value) {
        this.duration_ = value;
    }

    private void clearDuration() {
        this.duration_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public boolean hasListSubtitle() {
        return this.listSubtitle_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UGCCardSubtitle getListSubtitle() {
        UGCCardSubtitle uGCCardSubtitle = this.listSubtitle_;
        return uGCCardSubtitle == null ? UGCCardSubtitle.getDefaultInstance() : uGCCardSubtitle;
    }

    private void setListSubtitle(UGCCardSubtitle value) {
        if (value != null) {
            this.listSubtitle_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeListSubtitle(UGCCardSubtitle value) {
        if (value != null) {
            UGCCardSubtitle uGCCardSubtitle = this.listSubtitle_;
            if (uGCCardSubtitle == null || uGCCardSubtitle == UGCCardSubtitle.getDefaultInstance()) {
                this.listSubtitle_ = value;
            } else {
                this.listSubtitle_ = UGCCardSubtitle.newBuilder(this.listSubtitle_).mergeFrom(value).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearListSubtitle() {
        this.listSubtitle_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public List<UGCCardSubtitle> getListSubtitlesList() {
        return this.listSubtitles_;
    }

    public List<? extends UGCCardSubtitleOrBuilder> getListSubtitlesOrBuilderList() {
        return this.listSubtitles_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public int getListSubtitlesCount() {
        return this.listSubtitles_.size();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UGCCardSubtitle getListSubtitles(int index) {
        return (UGCCardSubtitle) this.listSubtitles_.get(index);
    }

    public UGCCardSubtitleOrBuilder getListSubtitlesOrBuilder(int index) {
        return (UGCCardSubtitleOrBuilder) this.listSubtitles_.get(index);
    }

    private void ensureListSubtitlesIsMutable() {
        if (!this.listSubtitles_.isModifiable()) {
            this.listSubtitles_ = GeneratedMessageLite.mutableCopy(this.listSubtitles_);
        }
    }

    private void setListSubtitles(int index, UGCCardSubtitle value) {
        if (value != null) {
            ensureListSubtitlesIsMutable();
            this.listSubtitles_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addListSubtitles(UGCCardSubtitle value) {
        if (value != null) {
            ensureListSubtitlesIsMutable();
            this.listSubtitles_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addListSubtitles(int index, UGCCardSubtitle value) {
        if (value != null) {
            ensureListSubtitlesIsMutable();
            this.listSubtitles_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllListSubtitles(Iterable<? extends UGCCardSubtitle> values) {
        ensureListSubtitlesIsMutable();
        AbstractMessageLite.addAll(values, this.listSubtitles_);
    }

    private void removeListSubtitles(int index) {
        ensureListSubtitlesIsMutable();
        this.listSubtitles_.remove(index);
    }

    private void clearListSubtitles() {
        this.listSubtitles_ = emptyProtobufList();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public List<UGCCardSubtitle> getViewSubtitlesList() {
        return this.viewSubtitles_;
    }

    public List<? extends UGCCardSubtitleOrBuilder> getViewSubtitlesOrBuilderList() {
        return this.viewSubtitles_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public int getViewSubtitlesCount() {
        return this.viewSubtitles_.size();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UGCCardSubtitle getViewSubtitles(int index) {
        return (UGCCardSubtitle) this.viewSubtitles_.get(index);
    }

    public UGCCardSubtitleOrBuilder getViewSubtitlesOrBuilder(int index) {
        return (UGCCardSubtitleOrBuilder) this.viewSubtitles_.get(index);
    }

    private void ensureViewSubtitlesIsMutable() {
        if (!this.viewSubtitles_.isModifiable()) {
            this.viewSubtitles_ = GeneratedMessageLite.mutableCopy(this.viewSubtitles_);
        }
    }

    private void setViewSubtitles(int index, UGCCardSubtitle value) {
        if (value != null) {
            ensureViewSubtitlesIsMutable();
            this.viewSubtitles_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addViewSubtitles(UGCCardSubtitle value) {
        if (value != null) {
            ensureViewSubtitlesIsMutable();
            this.viewSubtitles_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addViewSubtitles(int index, UGCCardSubtitle value) {
        if (value != null) {
            ensureViewSubtitlesIsMutable();
            this.viewSubtitles_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllViewSubtitles(Iterable<? extends UGCCardSubtitle> values) {
        ensureViewSubtitlesIsMutable();
        AbstractMessageLite.addAll(values, this.viewSubtitles_);
    }

    private void removeViewSubtitles(int index) {
        ensureViewSubtitlesIsMutable();
        this.viewSubtitles_.remove(index);
    }

    private void clearViewSubtitles() {
        this.viewSubtitles_ = emptyProtobufList();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public List<UGCCardSubtitle> getSearchSubtitlesList() {
        return this.searchSubtitles_;
    }

    public List<? extends UGCCardSubtitleOrBuilder> getSearchSubtitlesOrBuilderList() {
        return this.searchSubtitles_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public int getSearchSubtitlesCount() {
        return this.searchSubtitles_.size();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UGCCardSubtitle getSearchSubtitles(int index) {
        return (UGCCardSubtitle) this.searchSubtitles_.get(index);
    }

    public UGCCardSubtitleOrBuilder getSearchSubtitlesOrBuilder(int index) {
        return (UGCCardSubtitleOrBuilder) this.searchSubtitles_.get(index);
    }

    private void ensureSearchSubtitlesIsMutable() {
        if (!this.searchSubtitles_.isModifiable()) {
            this.searchSubtitles_ = GeneratedMessageLite.mutableCopy(this.searchSubtitles_);
        }
    }

    private void setSearchSubtitles(int index, UGCCardSubtitle value) {
        if (value != null) {
            ensureSearchSubtitlesIsMutable();
            this.searchSubtitles_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addSearchSubtitles(UGCCardSubtitle value) {
        if (value != null) {
            ensureSearchSubtitlesIsMutable();
            this.searchSubtitles_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addSearchSubtitles(int index, UGCCardSubtitle value) {
        if (value != null) {
            ensureSearchSubtitlesIsMutable();
            this.searchSubtitles_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllSearchSubtitles(Iterable<? extends UGCCardSubtitle> values) {
        ensureSearchSubtitlesIsMutable();
        AbstractMessageLite.addAll(values, this.searchSubtitles_);
    }

    private void removeSearchSubtitles(int index) {
        ensureSearchSubtitlesIsMutable();
        this.searchSubtitles_.remove(index);
    }

    private void clearSearchSubtitles() {
        this.searchSubtitles_ = emptyProtobufList();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public List<UgcCardAction> getActionsList() {
        return this.actions_;
    }

    public List<? extends UgcCardActionOrBuilder> getActionsOrBuilderList() {
        return this.actions_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public int getActionsCount() {
        return this.actions_.size();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UgcCardAction getActions(int index) {
        return (UgcCardAction) this.actions_.get(index);
    }

    public UgcCardActionOrBuilder getActionsOrBuilder(int index) {
        return (UgcCardActionOrBuilder) this.actions_.get(index);
    }

    private void ensureActionsIsMutable() {
        if (!this.actions_.isModifiable()) {
            this.actions_ = GeneratedMessageLite.mutableCopy(this.actions_);
        }
    }

    private void setActions(int index, UgcCardAction value) {
        if (value != null) {
            ensureActionsIsMutable();
            this.actions_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addActions(UgcCardAction value) {
        if (value != null) {
            ensureActionsIsMutable();
            this.actions_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addActions(int index, UgcCardAction value) {
        if (value != null) {
            ensureActionsIsMutable();
            this.actions_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllActions(Iterable<? extends UgcCardAction> values) {
        ensureActionsIsMutable();
        AbstractMessageLite.addAll(values, this.actions_);
    }

    private void removeActions(int index) {
        ensureActionsIsMutable();
        this.actions_.remove(index);
    }

    private void clearActions() {
        this.actions_ = emptyProtobufList();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public boolean getViewCloseUploader() {
        return this.viewCloseUploader_;
    }

    private void setViewCloseUploader(boolean value) {
        this.viewCloseUploader_ = value;
    }

    private void clearViewCloseUploader() {
        this.viewCloseUploader_ = false;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public boolean hasRights() {
        return this.rights_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UgcRights getRights() {
        UgcRights ugcRights = this.rights_;
        return ugcRights == null ? UgcRights.getDefaultInstance() : ugcRights;
    }

    private void setRights(UgcRights value) {
        if (value != null) {
            this.rights_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeRights(UgcRights value) {
        if (value != null) {
            UgcRights ugcRights = this.rights_;
            if (ugcRights == null || ugcRights == UgcRights.getDefaultInstance()) {
                this.rights_ = value;
            } else {
                this.rights_ = UgcRights.newBuilder(this.rights_).mergeFrom(value).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearRights() {
        this.rights_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public boolean hasUpExt() {
        return this.upExt_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UpExtInfo getUpExt() {
        UpExtInfo upExtInfo = this.upExt_;
        return upExtInfo == null ? UpExtInfo.getDefaultInstance() : upExtInfo;
    }

    private void setUpExt(UpExtInfo value) {
        if (value != null) {
            this.upExt_ = value;
            return;
        }
        throw new NullPointerException();
    }

    private void mergeUpExt(UpExtInfo value) {
        if (value != null) {
            UpExtInfo upExtInfo = this.upExt_;
            if (upExtInfo == null || upExtInfo == UpExtInfo.getDefaultInstance()) {
                this.upExt_ = value;
            } else {
                this.upExt_ = UpExtInfo.newBuilder(this.upExt_).mergeFrom(value).buildPartial();
            }
        } else {
            throw new NullPointerException();
        }
    }

    private void clearUpExt() {
        this.upExt_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public List<UgcInteractionInfo> getUgcInteractionList() {
        return this.ugcInteraction_;
    }

    public List<? extends UgcInteractionInfoOrBuilder> getUgcInteractionOrBuilderList() {
        return this.ugcInteraction_;
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public int getUgcInteractionCount() {
        return this.ugcInteraction_.size();
    }

    @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
    public UgcInteractionInfo getUgcInteraction(int index) {
        return (UgcInteractionInfo) this.ugcInteraction_.get(index);
    }

    public UgcInteractionInfoOrBuilder getUgcInteractionOrBuilder(int index) {
        return (UgcInteractionInfoOrBuilder) this.ugcInteraction_.get(index);
    }

    private void ensureUgcInteractionIsMutable() {
        if (!this.ugcInteraction_.isModifiable()) {
            this.ugcInteraction_ = GeneratedMessageLite.mutableCopy(this.ugcInteraction_);
        }
    }

    private void setUgcInteraction(int index, UgcInteractionInfo value) {
        if (value != null) {
            ensureUgcInteractionIsMutable();
            this.ugcInteraction_.set(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addUgcInteraction(UgcInteractionInfo value) {
        if (value != null) {
            ensureUgcInteractionIsMutable();
            this.ugcInteraction_.add(value);
            return;
        }
        throw new NullPointerException();
    }

    private void addUgcInteraction(int index, UgcInteractionInfo value) {
        if (value != null) {
            ensureUgcInteractionIsMutable();
            this.ugcInteraction_.add(index, value);
            return;
        }
        throw new NullPointerException();
    }

    private void addAllUgcInteraction(Iterable<? extends UgcInteractionInfo> values) {
        ensureUgcInteractionIsMutable();
        AbstractMessageLite.addAll(values, this.ugcInteraction_);
    }

    private void removeUgcInteraction(int index) {
        ensureUgcInteractionIsMutable();
        this.ugcInteraction_.remove(index);
    }

    private void clearUgcInteraction() {
        this.ugcInteraction_ = emptyProtobufList();
    }

    public static UgcExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UgcExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UgcExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UgcExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UgcExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static UgcExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UgcExt parseFrom(InputStream input) throws IOException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UgcExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UgcExt parseDelimitedFrom(InputStream input) throws IOException {
        return (UgcExt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UgcExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UgcExt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UgcExt parseFrom(CodedInputStream input) throws IOException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static UgcExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (UgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(UgcExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<UgcExt, Builder> implements UgcExtOrBuilder {
        private Builder() {
            super(UgcExt.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public boolean getHasLike() {
            return ((UgcExt) this.instance).getHasLike();
        }

        public Builder setHasLike(boolean value) {
            copyOnWrite();
            ((UgcExt) this.instance).setHasLike(value);
            return this;
        }

        public Builder clearHasLike() {
            copyOnWrite();
            ((UgcExt) this.instance).clearHasLike();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public String getLikes() {
            return ((UgcExt) this.instance).getLikes();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public ByteString getLikesBytes() {
            return ((UgcExt) this.instance).getLikesBytes();
        }

        public Builder setLikes(String value) {
            copyOnWrite();
            ((UgcExt) this.instance).setLikes(value);
            return this;
        }

        public Builder setLikesBytes(ByteString value) {
            copyOnWrite();
            ((UgcExt) this.instance).setLikesBytes(value);
            return this;
        }

        public Builder clearLikes() {
            copyOnWrite();
            ((UgcExt) this.instance).clearLikes();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public String getArchiveView() {
            return ((UgcExt) this.instance).getArchiveView();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public ByteString getArchiveViewBytes() {
            return ((UgcExt) this.instance).getArchiveViewBytes();
        }

        public Builder setArchiveView(String value) {
            copyOnWrite();
            ((UgcExt) this.instance).setArchiveView(value);
            return this;
        }

        public Builder setArchiveViewBytes(ByteString value) {
            copyOnWrite();
            ((UgcExt) this.instance).setArchiveViewBytes(value);
            return this;
        }

        public Builder clearArchiveView() {
            copyOnWrite();
            ((UgcExt) this.instance).clearArchiveView();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public String getFavorites() {
            return ((UgcExt) this.instance).getFavorites();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public ByteString getFavoritesBytes() {
            return ((UgcExt) this.instance).getFavoritesBytes();
        }

        public Builder setFavorites(String value) {
            copyOnWrite();
            ((UgcExt) this.instance).setFavorites(value);
            return this;
        }

        public Builder setFavoritesBytes(ByteString value) {
            copyOnWrite();
            ((UgcExt) this.instance).setFavoritesBytes(value);
            return this;
        }

        public Builder clearFavorites() {
            copyOnWrite();
            ((UgcExt) this.instance).clearFavorites();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public long getDuration() {
            return ((UgcExt) this.instance).getDuration();
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            ((UgcExt) this.instance).setDuration(value);
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            ((UgcExt) this.instance).clearDuration();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public boolean hasListSubtitle() {
            return ((UgcExt) this.instance).hasListSubtitle();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UGCCardSubtitle getListSubtitle() {
            return ((UgcExt) this.instance).getListSubtitle();
        }

        public Builder setListSubtitle(UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).setListSubtitle(value);
            return this;
        }

        public Builder setListSubtitle(UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setListSubtitle((UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder mergeListSubtitle(UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).mergeListSubtitle(value);
            return this;
        }

        public Builder clearListSubtitle() {
            copyOnWrite();
            ((UgcExt) this.instance).clearListSubtitle();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public List<UGCCardSubtitle> getListSubtitlesList() {
            return Collections.unmodifiableList(((UgcExt) this.instance).getListSubtitlesList());
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public int getListSubtitlesCount() {
            return ((UgcExt) this.instance).getListSubtitlesCount();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UGCCardSubtitle getListSubtitles(int index) {
            return ((UgcExt) this.instance).getListSubtitles(index);
        }

        public Builder setListSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).setListSubtitles(index, value);
            return this;
        }

        public Builder setListSubtitles(int index, UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setListSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addListSubtitles(UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).addListSubtitles(value);
            return this;
        }

        public Builder addListSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).addListSubtitles(index, value);
            return this;
        }

        public Builder addListSubtitles(UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addListSubtitles((UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addListSubtitles(int index, UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addListSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addAllListSubtitles(Iterable<? extends UGCCardSubtitle> values) {
            copyOnWrite();
            ((UgcExt) this.instance).addAllListSubtitles(values);
            return this;
        }

        public Builder removeListSubtitles(int index) {
            copyOnWrite();
            ((UgcExt) this.instance).removeListSubtitles(index);
            return this;
        }

        public Builder clearListSubtitles() {
            copyOnWrite();
            ((UgcExt) this.instance).clearListSubtitles();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public List<UGCCardSubtitle> getViewSubtitlesList() {
            return Collections.unmodifiableList(((UgcExt) this.instance).getViewSubtitlesList());
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public int getViewSubtitlesCount() {
            return ((UgcExt) this.instance).getViewSubtitlesCount();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UGCCardSubtitle getViewSubtitles(int index) {
            return ((UgcExt) this.instance).getViewSubtitles(index);
        }

        public Builder setViewSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).setViewSubtitles(index, value);
            return this;
        }

        public Builder setViewSubtitles(int index, UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setViewSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addViewSubtitles(UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).addViewSubtitles(value);
            return this;
        }

        public Builder addViewSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).addViewSubtitles(index, value);
            return this;
        }

        public Builder addViewSubtitles(UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addViewSubtitles((UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addViewSubtitles(int index, UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addViewSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addAllViewSubtitles(Iterable<? extends UGCCardSubtitle> values) {
            copyOnWrite();
            ((UgcExt) this.instance).addAllViewSubtitles(values);
            return this;
        }

        public Builder removeViewSubtitles(int index) {
            copyOnWrite();
            ((UgcExt) this.instance).removeViewSubtitles(index);
            return this;
        }

        public Builder clearViewSubtitles() {
            copyOnWrite();
            ((UgcExt) this.instance).clearViewSubtitles();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public List<UGCCardSubtitle> getSearchSubtitlesList() {
            return Collections.unmodifiableList(((UgcExt) this.instance).getSearchSubtitlesList());
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public int getSearchSubtitlesCount() {
            return ((UgcExt) this.instance).getSearchSubtitlesCount();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UGCCardSubtitle getSearchSubtitles(int index) {
            return ((UgcExt) this.instance).getSearchSubtitles(index);
        }

        public Builder setSearchSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).setSearchSubtitles(index, value);
            return this;
        }

        public Builder setSearchSubtitles(int index, UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setSearchSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addSearchSubtitles(UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).addSearchSubtitles(value);
            return this;
        }

        public Builder addSearchSubtitles(int index, UGCCardSubtitle value) {
            copyOnWrite();
            ((UgcExt) this.instance).addSearchSubtitles(index, value);
            return this;
        }

        public Builder addSearchSubtitles(UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addSearchSubtitles((UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addSearchSubtitles(int index, UGCCardSubtitle.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addSearchSubtitles(index, (UGCCardSubtitle) builderForValue.build());
            return this;
        }

        public Builder addAllSearchSubtitles(Iterable<? extends UGCCardSubtitle> values) {
            copyOnWrite();
            ((UgcExt) this.instance).addAllSearchSubtitles(values);
            return this;
        }

        public Builder removeSearchSubtitles(int index) {
            copyOnWrite();
            ((UgcExt) this.instance).removeSearchSubtitles(index);
            return this;
        }

        public Builder clearSearchSubtitles() {
            copyOnWrite();
            ((UgcExt) this.instance).clearSearchSubtitles();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public List<UgcCardAction> getActionsList() {
            return Collections.unmodifiableList(((UgcExt) this.instance).getActionsList());
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public int getActionsCount() {
            return ((UgcExt) this.instance).getActionsCount();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UgcCardAction getActions(int index) {
            return ((UgcExt) this.instance).getActions(index);
        }

        public Builder setActions(int index, UgcCardAction value) {
            copyOnWrite();
            ((UgcExt) this.instance).setActions(index, value);
            return this;
        }

        public Builder setActions(int index, UgcCardAction.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setActions(index, (UgcCardAction) builderForValue.build());
            return this;
        }

        public Builder addActions(UgcCardAction value) {
            copyOnWrite();
            ((UgcExt) this.instance).addActions(value);
            return this;
        }

        public Builder addActions(int index, UgcCardAction value) {
            copyOnWrite();
            ((UgcExt) this.instance).addActions(index, value);
            return this;
        }

        public Builder addActions(UgcCardAction.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addActions((UgcCardAction) builderForValue.build());
            return this;
        }

        public Builder addActions(int index, UgcCardAction.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addActions(index, (UgcCardAction) builderForValue.build());
            return this;
        }

        public Builder addAllActions(Iterable<? extends UgcCardAction> values) {
            copyOnWrite();
            ((UgcExt) this.instance).addAllActions(values);
            return this;
        }

        public Builder removeActions(int index) {
            copyOnWrite();
            ((UgcExt) this.instance).removeActions(index);
            return this;
        }

        public Builder clearActions() {
            copyOnWrite();
            ((UgcExt) this.instance).clearActions();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public boolean getViewCloseUploader() {
            return ((UgcExt) this.instance).getViewCloseUploader();
        }

        public Builder setViewCloseUploader(boolean value) {
            copyOnWrite();
            ((UgcExt) this.instance).setViewCloseUploader(value);
            return this;
        }

        public Builder clearViewCloseUploader() {
            copyOnWrite();
            ((UgcExt) this.instance).clearViewCloseUploader();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public boolean hasRights() {
            return ((UgcExt) this.instance).hasRights();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UgcRights getRights() {
            return ((UgcExt) this.instance).getRights();
        }

        public Builder setRights(UgcRights value) {
            copyOnWrite();
            ((UgcExt) this.instance).setRights(value);
            return this;
        }

        public Builder setRights(UgcRights.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setRights((UgcRights) builderForValue.build());
            return this;
        }

        public Builder mergeRights(UgcRights value) {
            copyOnWrite();
            ((UgcExt) this.instance).mergeRights(value);
            return this;
        }

        public Builder clearRights() {
            copyOnWrite();
            ((UgcExt) this.instance).clearRights();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public boolean hasUpExt() {
            return ((UgcExt) this.instance).hasUpExt();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UpExtInfo getUpExt() {
            return ((UgcExt) this.instance).getUpExt();
        }

        public Builder setUpExt(UpExtInfo value) {
            copyOnWrite();
            ((UgcExt) this.instance).setUpExt(value);
            return this;
        }

        public Builder setUpExt(UpExtInfo.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setUpExt((UpExtInfo) builderForValue.build());
            return this;
        }

        public Builder mergeUpExt(UpExtInfo value) {
            copyOnWrite();
            ((UgcExt) this.instance).mergeUpExt(value);
            return this;
        }

        public Builder clearUpExt() {
            copyOnWrite();
            ((UgcExt) this.instance).clearUpExt();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public List<UgcInteractionInfo> getUgcInteractionList() {
            return Collections.unmodifiableList(((UgcExt) this.instance).getUgcInteractionList());
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public int getUgcInteractionCount() {
            return ((UgcExt) this.instance).getUgcInteractionCount();
        }

        @Override // com.fenrafen.bilibili.tv.UgcExtOrBuilder
        public UgcInteractionInfo getUgcInteraction(int index) {
            return ((UgcExt) this.instance).getUgcInteraction(index);
        }

        public Builder setUgcInteraction(int index, UgcInteractionInfo value) {
            copyOnWrite();
            ((UgcExt) this.instance).setUgcInteraction(index, value);
            return this;
        }

        public Builder setUgcInteraction(int index, UgcInteractionInfo.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).setUgcInteraction(index, (UgcInteractionInfo) builderForValue.build());
            return this;
        }

        public Builder addUgcInteraction(UgcInteractionInfo value) {
            copyOnWrite();
            ((UgcExt) this.instance).addUgcInteraction(value);
            return this;
        }

        public Builder addUgcInteraction(int index, UgcInteractionInfo value) {
            copyOnWrite();
            ((UgcExt) this.instance).addUgcInteraction(index, value);
            return this;
        }

        public Builder addUgcInteraction(UgcInteractionInfo.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addUgcInteraction((UgcInteractionInfo) builderForValue.build());
            return this;
        }

        public Builder addUgcInteraction(int index, UgcInteractionInfo.Builder builderForValue) {
            copyOnWrite();
            ((UgcExt) this.instance).addUgcInteraction(index, (UgcInteractionInfo) builderForValue.build());
            return this;
        }

        public Builder addAllUgcInteraction(Iterable<? extends UgcInteractionInfo> values) {
            copyOnWrite();
            ((UgcExt) this.instance).addAllUgcInteraction(values);
            return this;
        }

        public Builder removeUgcInteraction(int index) {
            copyOnWrite();
            ((UgcExt) this.instance).removeUgcInteraction(index);
            return this;
        }

        public Builder clearUgcInteraction() {
            copyOnWrite();
            ((UgcExt) this.instance).clearUgcInteraction();
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UgcExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000e\u0000\u0000\u0001\u000e\u000e\u0000\u0005\u0000\u0001\u0007\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0002\u0006\t\u0007\u001b\b\u001b\t\u001b\n\u001b\u000b\u0007\f\t\r\t\u000e\u001b", new Object[]{"hasLike_", "likes_", "archiveView_", "favorites_", "duration_", "listSubtitle_", "listSubtitles_", UGCCardSubtitle.class, "viewSubtitles_", UGCCardSubtitle.class, "searchSubtitles_", UGCCardSubtitle.class, "actions_", UgcCardAction.class, "viewCloseUploader_", "rights_", "upExt_", "ugcInteraction_", UgcInteractionInfo.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UgcExt> parser = PARSER;
                if (parser == null) {
                    synchronized (UgcExt.class) {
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

    static {
        GeneratedMessageLite.registerDefaultInstance(UgcExt.class, DEFAULT_INSTANCE);
    }

    public static UgcExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UgcExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
