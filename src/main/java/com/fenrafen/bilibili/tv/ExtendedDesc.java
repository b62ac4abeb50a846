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
import java.util.Objects;

public final class ExtendedDesc extends GeneratedMessageLite<ExtendedDesc, ExtendedDesc.Builder> implements ExtendedDescOrBuilder {
    public static final int AWARD_FIELD_NUMBER = 5;
    private static final ExtendedDesc DEFAULT_INSTANCE;
    public static final int DESC_FIELD_NUMBER = 8;
    public static final int EPISODE_INFO_FIELD_NUMBER = 6;
    public static final int ICON_FIELD_NUMBER = 2;
    private static volatile Parser<ExtendedDesc> PARSER = null;
    public static final int PGC_INDEX_ENTRY_FIELD_NUMBER = 7;
    public static final int RANK_INFO_FIELD_NUMBER = 4;
    public static final int SCORE_FIELD_NUMBER = 3;
    public static final int TAGS_FIELD_NUMBER = 11;
    public static final int TITLE_FIELD_NUMBER = 1;
    public static final int UPDATE_TIME_FIELD_NUMBER = 12;
    public static final int UP_AVATAR_FIELD_NUMBER = 9;
    public static final int UP_NAME_FIELD_NUMBER = 10;
    private String award_ = "";
    private String desc_ = "";
    private String episodeInfo_ = "";
    private String icon_ = "";
    private Internal.ProtobufList<OgvIndexEntry> pgcIndexEntry_ = GeneratedMessageLite.emptyProtobufList();
    private String rankInfo_ = "";
    private String score_ = "";
    private String tags_ = "";
    private String title_ = "";
    private String updateTime_ = "";
    private String upAvatar_ = "";
    private String upName_ = "";

    private ExtendedDesc() {
    }

    private void addAllPgcIndexEntry(Iterable<? extends OgvIndexEntry> iterable) {
        ensurePgcIndexEntryIsMutable();
        AbstractMessageLite.addAll((Iterable) iterable, (List) this.pgcIndexEntry_);
    }

    private void addPgcIndexEntry(OgvIndexEntry ogvIndexEntry) {
        Objects.requireNonNull(ogvIndexEntry);
        ensurePgcIndexEntryIsMutable();
        this.pgcIndexEntry_.add(ogvIndexEntry);
    }

    private void addPgcIndexEntry(int i, OgvIndexEntry ogvIndexEntry) {
        Objects.requireNonNull(ogvIndexEntry);
        ensurePgcIndexEntryIsMutable();
        this.pgcIndexEntry_.add(i, ogvIndexEntry);
    }

    private void clearAward() {
        this.award_ = getDefaultInstance().getAward();
    }

    private void clearDesc() {
        this.desc_ = getDefaultInstance().getDesc();
    }

    private void clearEpisodeInfo() {
        this.episodeInfo_ = getDefaultInstance().getEpisodeInfo();
    }

    private void clearIcon() {
        this.icon_ = getDefaultInstance().getIcon();
    }

    private void clearPgcIndexEntry() {
        this.pgcIndexEntry_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void clearRankInfo() {
        this.rankInfo_ = getDefaultInstance().getRankInfo();
    }

    private void clearScore() {
        this.score_ = getDefaultInstance().getScore();
    }

    private void clearTags() {
        this.tags_ = getDefaultInstance().getTags();
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearUpAvatar() {
        this.upAvatar_ = getDefaultInstance().getUpAvatar();
    }

    private void clearUpName() {
        this.upName_ = getDefaultInstance().getUpName();
    }

    private void clearUpdateTime() {
        this.updateTime_ = getDefaultInstance().getUpdateTime();
    }

    private void ensurePgcIndexEntryIsMutable() {
        Internal.ProtobufList<OgvIndexEntry> protobufList = this.pgcIndexEntry_;
        if (!protobufList.isModifiable()) {
            this.pgcIndexEntry_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public static ExtendedDesc getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(ExtendedDesc extendedDesc) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(extendedDesc);
    }

    public static ExtendedDesc parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (ExtendedDesc) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ExtendedDesc parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ExtendedDesc) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ExtendedDesc parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static ExtendedDesc parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static ExtendedDesc parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static ExtendedDesc parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static ExtendedDesc parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static ExtendedDesc parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static ExtendedDesc parseFrom(InputStream inputStream) throws IOException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static ExtendedDesc parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static ExtendedDesc parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static ExtendedDesc parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ExtendedDesc) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static Parser<ExtendedDesc> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removePgcIndexEntry(int i) {
        ensurePgcIndexEntryIsMutable();
        this.pgcIndexEntry_.remove(i);
    }

    private void setAward(String value) {
        Objects.requireNonNull(value);
        this.award_ = value;
    }

    private void setAwardBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.award_ = value.toStringUtf8();
    }

    private void setDesc(String value) {
        Objects.requireNonNull(value);
        this.desc_ = value;
    }

    private void setDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.desc_ = value.toStringUtf8();
    }

    private void setEpisodeInfo(String value) {
        Objects.requireNonNull(value);
        this.episodeInfo_ = value;
    }

    private void setEpisodeInfoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.episodeInfo_ = value.toStringUtf8();
    }

    private void setIcon(String value) {
        Objects.requireNonNull(value);
        this.icon_ = value;
    }

    private void setIconBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.icon_ = value.toStringUtf8();
    }

    private void setPgcIndexEntry(int i, OgvIndexEntry ogvIndexEntry) {
        Objects.requireNonNull(ogvIndexEntry);
        ensurePgcIndexEntryIsMutable();
        this.pgcIndexEntry_.set(i, ogvIndexEntry);
    }

    private void setRankInfo(String value) {
        Objects.requireNonNull(value);
        this.rankInfo_ = value;
    }

    private void setRankInfoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.rankInfo_ = value.toStringUtf8();
    }

    private void setScore(String value) {
        Objects.requireNonNull(value);
        this.score_ = value;
    }

    private void setScoreBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.score_ = value.toStringUtf8();
    }

    private void setTags(String value) {
        Objects.requireNonNull(value);
        this.tags_ = value;
    }

    private void setTagsBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.tags_ = value.toStringUtf8();
    }

    private void setTitle(String value) {
        Objects.requireNonNull(value);
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    private void setUpAvatar(String value) {
        Objects.requireNonNull(value);
        this.upAvatar_ = value;
    }

    private void setUpAvatarBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.upAvatar_ = value.toStringUtf8();
    }

    private void setUpName(String value) {
        Objects.requireNonNull(value);
        this.upName_ = value;
    }

    private void setUpNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.upName_ = value.toStringUtf8();
    }

    private void setUpdateTime(String value) {
        Objects.requireNonNull(value);
        this.updateTime_ = value;
    }

    private void setUpdateTimeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.updateTime_ = value.toStringUtf8();
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ExtendedDesc();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0000\u0000\u0001\f\f\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u001b\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208", new Object[]{"title_", "icon_", "score_", "rankInfo_", "award_", "episodeInfo_", "pgcIndexEntry_", OgvIndexEntry.class, "desc_", "upAvatar_", "upName_", "tags_", "updateTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ExtendedDesc> parser = PARSER;
                if (parser == null) {
                    synchronized (ExtendedDesc.class) {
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

    @Override
    public String getAward() {
        return this.award_;
    }

    @Override
    public ByteString getAwardBytes() {
        return ByteString.copyFromUtf8(this.award_);
    }

    @Override
    public String getDesc() {
        return this.desc_;
    }

    @Override
    public ByteString getDescBytes() {
        return ByteString.copyFromUtf8(this.desc_);
    }

    @Override
    public String getEpisodeInfo() {
        return this.episodeInfo_;
    }

    @Override
    public ByteString getEpisodeInfoBytes() {
        return ByteString.copyFromUtf8(this.episodeInfo_);
    }

    @Override
    public String getIcon() {
        return this.icon_;
    }

    @Override
    public ByteString getIconBytes() {
        return ByteString.copyFromUtf8(this.icon_);
    }

    @Override
    public OgvIndexEntry getPgcIndexEntry(int i) {
        return (OgvIndexEntry) this.pgcIndexEntry_.get(i);
    }

    @Override
    public int getPgcIndexEntryCount() {
        return this.pgcIndexEntry_.size();
    }

    @Override
    public List<OgvIndexEntry> getPgcIndexEntryList() {
        return this.pgcIndexEntry_;
    }

    public OgvIndexEntryOrBuilder getPgcIndexEntryOrBuilder(int i) {
        return (OgvIndexEntryOrBuilder) this.pgcIndexEntry_.get(i);
    }

    public List<? extends OgvIndexEntryOrBuilder> getPgcIndexEntryOrBuilderList() {
        return this.pgcIndexEntry_;
    }

    @Override
    public String getRankInfo() {
        return this.rankInfo_;
    }

    @Override
    public ByteString getRankInfoBytes() {
        return ByteString.copyFromUtf8(this.rankInfo_);
    }

    @Override
    public String getScore() {
        return this.score_;
    }

    @Override
    public ByteString getScoreBytes() {
        return ByteString.copyFromUtf8(this.score_);
    }

    @Override
    public String getTags() {
        return this.tags_;
    }

    @Override
    public ByteString getTagsBytes() {
        return ByteString.copyFromUtf8(this.tags_);
    }

    @Override
    public String getTitle() {
        return this.title_;
    }

    @Override
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    @Override
    public String getUpAvatar() {
        return this.upAvatar_;
    }

    @Override
    public ByteString getUpAvatarBytes() {
        return ByteString.copyFromUtf8(this.upAvatar_);
    }

    @Override
    public String getUpName() {
        return this.upName_;
    }

    @Override
    public ByteString getUpNameBytes() {
        return ByteString.copyFromUtf8(this.upName_);
    }

    @Override
    public String getUpdateTime() {
        return this.updateTime_;
    }

    @Override
    public ByteString getUpdateTimeBytes() {
        return ByteString.copyFromUtf8(this.updateTime_);
    }

    static {
        ExtendedDesc extendedDesc = new ExtendedDesc();
        DEFAULT_INSTANCE = extendedDesc;
        GeneratedMessageLite.registerDefaultInstance(ExtendedDesc.class, extendedDesc);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ExtendedDesc, Builder> implements ExtendedDescOrBuilder {
        private Builder() {
            super(ExtendedDesc.DEFAULT_INSTANCE);
        }

        public Builder addAllPgcIndexEntry(Iterable<? extends OgvIndexEntry> iterable) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).addAllPgcIndexEntry(iterable);
            return this;
        }

        public Builder addPgcIndexEntry(int i, OgvIndexEntry.Builder builder) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).addPgcIndexEntry(i, builder.build());
            return this;
        }

        public Builder addPgcIndexEntry(OgvIndexEntry ogvIndexEntry) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).addPgcIndexEntry(ogvIndexEntry);
            return this;
        }

        public Builder addPgcIndexEntry(int i, OgvIndexEntry ogvIndexEntry) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).addPgcIndexEntry(i, ogvIndexEntry);
            return this;
        }

        public Builder addPgcIndexEntry(OgvIndexEntry.Builder builder) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).addPgcIndexEntry(builder.build());
            return this;
        }

        public Builder clearAward() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearAward();
            return this;
        }

        public Builder clearDesc() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearDesc();
            return this;
        }

        public Builder clearEpisodeInfo() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearEpisodeInfo();
            return this;
        }

        public Builder clearIcon() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearIcon();
            return this;
        }

        public Builder clearPgcIndexEntry() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearPgcIndexEntry();
            return this;
        }

        public Builder clearRankInfo() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearRankInfo();
            return this;
        }

        public Builder clearScore() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearScore();
            return this;
        }

        public Builder clearTags() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearTags();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearTitle();
            return this;
        }

        public Builder clearUpAvatar() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearUpAvatar();
            return this;
        }

        public Builder clearUpName() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearUpName();
            return this;
        }

        public Builder clearUpdateTime() {
            copyOnWrite();
            ((ExtendedDesc) this.instance).clearUpdateTime();
            return this;
        }

        @Override
        public String getAward() {
            return ((ExtendedDesc) this.instance).getAward();
        }

        @Override
        public ByteString getAwardBytes() {
            return ((ExtendedDesc) this.instance).getAwardBytes();
        }

        @Override
        public String getDesc() {
            return ((ExtendedDesc) this.instance).getDesc();
        }

        @Override
        public ByteString getDescBytes() {
            return ((ExtendedDesc) this.instance).getDescBytes();
        }

        @Override
        public String getEpisodeInfo() {
            return ((ExtendedDesc) this.instance).getEpisodeInfo();
        }

        @Override
        public ByteString getEpisodeInfoBytes() {
            return ((ExtendedDesc) this.instance).getEpisodeInfoBytes();
        }

        @Override
        public String getIcon() {
            return ((ExtendedDesc) this.instance).getIcon();
        }

        @Override
        public ByteString getIconBytes() {
            return ((ExtendedDesc) this.instance).getIconBytes();
        }

        @Override
        public OgvIndexEntry getPgcIndexEntry(int i) {
            return ((ExtendedDesc) this.instance).getPgcIndexEntry(i);
        }

        @Override
        public int getPgcIndexEntryCount() {
            return ((ExtendedDesc) this.instance).getPgcIndexEntryCount();
        }

        @Override
        public List<OgvIndexEntry> getPgcIndexEntryList() {
            return Collections.unmodifiableList(((ExtendedDesc) this.instance).getPgcIndexEntryList());
        }

        @Override
        public String getRankInfo() {
            return ((ExtendedDesc) this.instance).getRankInfo();
        }

        @Override
        public ByteString getRankInfoBytes() {
            return ((ExtendedDesc) this.instance).getRankInfoBytes();
        }

        @Override
        public String getScore() {
            return ((ExtendedDesc) this.instance).getScore();
        }

        @Override
        public ByteString getScoreBytes() {
            return ((ExtendedDesc) this.instance).getScoreBytes();
        }

        @Override
        public String getTags() {
            return ((ExtendedDesc) this.instance).getTags();
        }

        @Override
        public ByteString getTagsBytes() {
            return ((ExtendedDesc) this.instance).getTagsBytes();
        }

        @Override
        public String getTitle() {
            return ((ExtendedDesc) this.instance).getTitle();
        }

        @Override
        public ByteString getTitleBytes() {
            return ((ExtendedDesc) this.instance).getTitleBytes();
        }

        @Override
        public String getUpAvatar() {
            return ((ExtendedDesc) this.instance).getUpAvatar();
        }

        @Override
        public ByteString getUpAvatarBytes() {
            return ((ExtendedDesc) this.instance).getUpAvatarBytes();
        }

        @Override
        public String getUpName() {
            return ((ExtendedDesc) this.instance).getUpName();
        }

        @Override
        public ByteString getUpNameBytes() {
            return ((ExtendedDesc) this.instance).getUpNameBytes();
        }

        @Override
        public String getUpdateTime() {
            return ((ExtendedDesc) this.instance).getUpdateTime();
        }

        @Override
        public ByteString getUpdateTimeBytes() {
            return ((ExtendedDesc) this.instance).getUpdateTimeBytes();
        }

        public Builder removePgcIndexEntry(int i) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).removePgcIndexEntry(i);
            return this;
        }

        public Builder setAward(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setAward(value);
            return this;
        }

        public Builder setAwardBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setAwardBytes(value);
            return this;
        }

        public Builder setDesc(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setDesc(value);
            return this;
        }

        public Builder setDescBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setDescBytes(value);
            return this;
        }

        public Builder setEpisodeInfo(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setEpisodeInfo(value);
            return this;
        }

        public Builder setEpisodeInfoBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setEpisodeInfoBytes(value);
            return this;
        }

        public Builder setIcon(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setIcon(value);
            return this;
        }

        public Builder setIconBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setIconBytes(value);
            return this;
        }

        public Builder setPgcIndexEntry(int i, OgvIndexEntry.Builder builder) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setPgcIndexEntry(i, builder.build());
            return this;
        }

        public Builder setPgcIndexEntry(int i, OgvIndexEntry ogvIndexEntry) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setPgcIndexEntry(i, ogvIndexEntry);
            return this;
        }

        public Builder setRankInfo(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setRankInfo(value);
            return this;
        }

        public Builder setRankInfoBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setRankInfoBytes(value);
            return this;
        }

        public Builder setScore(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setScore(value);
            return this;
        }

        public Builder setScoreBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setScoreBytes(value);
            return this;
        }

        public Builder setTags(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setTags(value);
            return this;
        }

        public Builder setTagsBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setTagsBytes(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setTitleBytes(value);
            return this;
        }

        public Builder setUpAvatar(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setUpAvatar(value);
            return this;
        }

        public Builder setUpAvatarBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setUpAvatarBytes(value);
            return this;
        }

        public Builder setUpName(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setUpName(value);
            return this;
        }

        public Builder setUpNameBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setUpNameBytes(value);
            return this;
        }

        public Builder setUpdateTime(String value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setUpdateTime(value);
            return this;
        }

        public Builder setUpdateTimeBytes(ByteString value) {
            copyOnWrite();
            ((ExtendedDesc) this.instance).setUpdateTimeBytes(value);
            return this;
        }
    }
}
