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

public final class PgcExt extends GeneratedMessageLite<PgcExt, PgcExt.Builder> implements PgcExtOrBuilder {
    public static final int ARCHIVE_VIEW_FIELD_NUMBER = 6;
    public static final int BUTTON_TEXT_FIELD_NUMBER = 13;
    public static final int BUY_BUTTON_FIELD_NUMBER = 16;
    private static final PgcExt DEFAULT_INSTANCE;
    public static final int DEMAND_NO_PAY_EPIDS_FIELD_NUMBER = 3;
    public static final int ENTRANCE_FIELD_NUMBER = 2;
    public static final int FAVORITES_FIELD_NUMBER = 17;
    public static final int HIGHLIGHT_FIELD_NUMBER = 9;
    public static final int HIGHLIGHT_V2_FIELD_NUMBER = 10;
    public static final int IS_FINISH_FIELD_NUMBER = 8;
    public static final int IS_FOURK_FIELD_NUMBER = 18;
    public static final int MARQUEE_DESC_FIELD_NUMBER = 12;
    private static volatile Parser<PgcExt> PARSER = null;
    public static final int PAY_TIME_FIELD_NUMBER = 20;
    public static final int PLAYLIST_EPID_FIELD_NUMBER = 19;
    public static final int RECORD_FIELD_NUMBER = 4;
    public static final int RESOURCE_FROM_FIELD_NUMBER = 23;
    public static final int RIGHTS_FIELD_NUMBER = 1;
    public static final int SCORE_FIELD_NUMBER = 11;
    public static final int SCORE_STR_FIELD_NUMBER = 22;
    public static final int SHOW_INDEX_FIELD_NUMBER = 5;
    public static final int STYLE_FIELD_NUMBER = 7;
    public static final int TITLE_COVER_FIELD_NUMBER = 15;
    public static final int USER_STATUS_FIELD_NUMBER = 21;
    public static final int VIEW_CLOSE_UPLOADER_FIELD_NUMBER = 14;
    private String archiveView_ = "";
    private String buttonText_ = "";
    private BuyButton buyButton_;
    private Internal.IntList demandNoPayEpids_ = emptyIntList();
    private int demandNoPayEpidsMemoizedSerializedSize = -1;
    private Entrance entrance_;
    private String favorites_ = "";
    private WatchProgressV2 highlight_;
    private HighLight highlightV2_;
    private int isFinish_;
    private boolean isFourk_;
    private Internal.ProtobufList<String> marqueeDesc_ = emptyProtobufList();
    private long payTime_;
    private long playlistEpid_;
    private String record_ = "";
    private String resourceFrom_ = "";
    private Rights rights_;
    private float score_;
    private String scoreStr_ = "";
    private String showIndex_ = "";
    private String style_ = "";
    private String titleCover_ = "";
    private UserStatus userStatus_;
    private boolean viewCloseUploader_;

    private PgcExt() {
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PgcExt();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0017\0\0\u0001\u0017\u0017\0\u0002\0\u0001\t\u0002\t\u0003'\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0004\t\t\n\t\u000b\u0001\f\u021a\r\u0208\u000e\u0007\u000f\u0208\u0010\t\u0011\u0208\u0012\u0007\u0013\u0002\u0014\u0002\u0015\t\u0016\u0208\u0017\u0208", new Object[]{"rights_", "entrance_", "demandNoPayEpids_", "record_", "showIndex_", "archiveView_", "style_", "isFinish_", "highlight_", "highlightV2_", "score_", "marqueeDesc_", "buttonText_", "viewCloseUploader_", "titleCover_", "buyButton_", "favorites_", "isFourk_", "playlistEpid_", "payTime_", "userStatus_", "scoreStr_", "resourceFrom_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PgcExt> parser = PARSER;
                if (parser == null) {
                    synchronized (PgcExt.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<PgcExt, Builder> implements PgcExtOrBuilder {
        private Builder() {
            super(PgcExt.DEFAULT_INSTANCE);
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean hasRights() {
            return ((PgcExt) this.instance).hasRights();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public Rights getRights() {
            return ((PgcExt) this.instance).getRights();
        }

        public Builder setRights(Rights value) {
            copyOnWrite();
            ((PgcExt) this.instance).setRights(value);
            return this;
        }

        public Builder setRights(Rights.Builder builderForValue) {
            copyOnWrite();
            ((PgcExt) this.instance).setRights(builderForValue.build());
            return this;
        }

        public Builder mergeRights(Rights value) {
            copyOnWrite();
            ((PgcExt) this.instance).mergeRights(value);
            return this;
        }

        public Builder clearRights() {
            copyOnWrite();
            ((PgcExt) this.instance).clearRights();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean hasEntrance() {
            return ((PgcExt) this.instance).hasEntrance();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public Entrance getEntrance() {
            return ((PgcExt) this.instance).getEntrance();
        }

        public Builder setEntrance(Entrance value) {
            copyOnWrite();
            ((PgcExt) this.instance).setEntrance(value);
            return this;
        }

        public Builder setEntrance(Entrance.Builder builderForValue) {
            copyOnWrite();
            ((PgcExt) this.instance).setEntrance(builderForValue.build());
            return this;
        }

        public Builder mergeEntrance(Entrance value) {
            copyOnWrite();
            ((PgcExt) this.instance).mergeEntrance(value);
            return this;
        }

        public Builder clearEntrance() {
            copyOnWrite();
            ((PgcExt) this.instance).clearEntrance();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public List<Integer> getDemandNoPayEpidsList() {
            return Collections.unmodifiableList(((PgcExt) this.instance).getDemandNoPayEpidsList());
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public int getDemandNoPayEpidsCount() {
            return ((PgcExt) this.instance).getDemandNoPayEpidsCount();
        }

        public Builder addAllDemandNoPayEpids(Iterable<? extends Integer> values) {
            copyOnWrite();
            ((PgcExt) this.instance).addAllDemandNoPayEpids(values);
            return this;
        }

        public Builder clearDemandNoPayEpids() {
            copyOnWrite();
            ((PgcExt) this.instance).clearDemandNoPayEpids();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public int getDemandNoPayEpids(int index) {
            return ((PgcExt) this.instance).getDemandNoPayEpids(index);
        }

        public Builder setDemandNoPayEpids(int index, int value) {
            copyOnWrite();
            ((PgcExt) this.instance).setDemandNoPayEpids(index, value);
            return this;
        }

        public Builder addDemandNoPayEpids(int value) {
            copyOnWrite();
            ((PgcExt) this.instance).addDemandNoPayEpids(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getRecord() {
            return ((PgcExt) this.instance).getRecord();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getRecordBytes() {
            return ((PgcExt) this.instance).getRecordBytes();
        }

        public Builder setRecord(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setRecord(value);
            return this;
        }

        public Builder clearRecord() {
            copyOnWrite();
            ((PgcExt) this.instance).clearRecord();
            return this;
        }

        public Builder setRecordBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setRecordBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getShowIndex() {
            return ((PgcExt) this.instance).getShowIndex();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getShowIndexBytes() {
            return ((PgcExt) this.instance).getShowIndexBytes();
        }

        public Builder setShowIndex(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setShowIndex(value);
            return this;
        }

        public Builder clearShowIndex() {
            copyOnWrite();
            ((PgcExt) this.instance).clearShowIndex();
            return this;
        }

        public Builder setShowIndexBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setShowIndexBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getArchiveView() {
            return ((PgcExt) this.instance).getArchiveView();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getArchiveViewBytes() {
            return ((PgcExt) this.instance).getArchiveViewBytes();
        }

        public Builder setArchiveView(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setArchiveView(value);
            return this;
        }

        public Builder clearArchiveView() {
            copyOnWrite();
            ((PgcExt) this.instance).clearArchiveView();
            return this;
        }

        public Builder setArchiveViewBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setArchiveViewBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getStyle() {
            return ((PgcExt) this.instance).getStyle();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getStyleBytes() {
            return ((PgcExt) this.instance).getStyleBytes();
        }

        public Builder setStyle(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setStyle(value);
            return this;
        }

        public Builder clearStyle() {
            copyOnWrite();
            ((PgcExt) this.instance).clearStyle();
            return this;
        }

        public Builder setStyleBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setStyleBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public int getIsFinish() {
            return ((PgcExt) this.instance).getIsFinish();
        }

        public Builder setIsFinish(int value) {
            copyOnWrite();
            ((PgcExt) this.instance).setIsFinish(value);
            return this;
        }

        public Builder clearIsFinish() {
            copyOnWrite();
            ((PgcExt) this.instance).clearIsFinish();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean hasHighlight() {
            return ((PgcExt) this.instance).hasHighlight();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public WatchProgressV2 getHighlight() {
            return ((PgcExt) this.instance).getHighlight();
        }

        public Builder setHighlight(WatchProgressV2 value) {
            copyOnWrite();
            ((PgcExt) this.instance).setHighlight(value);
            return this;
        }

        public Builder setHighlight(WatchProgressV2.Builder builderForValue) {
            copyOnWrite();
            ((PgcExt) this.instance).setHighlight(builderForValue.build());
            return this;
        }

        public Builder mergeHighlight(WatchProgressV2 value) {
            copyOnWrite();
            ((PgcExt) this.instance).mergeHighlight(value);
            return this;
        }

        public Builder clearHighlight() {
            copyOnWrite();
            ((PgcExt) this.instance).clearHighlight();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean hasHighlightV2() {
            return ((PgcExt) this.instance).hasHighlightV2();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public HighLight getHighlightV2() {
            return ((PgcExt) this.instance).getHighlightV2();
        }

        public Builder setHighlightV2(HighLight value) {
            copyOnWrite();
            ((PgcExt) this.instance).setHighlightV2(value);
            return this;
        }

        public Builder setHighlightV2(HighLight.Builder builderForValue) {
            copyOnWrite();
            ((PgcExt) this.instance).setHighlightV2(builderForValue.build());
            return this;
        }

        public Builder mergeHighlightV2(HighLight value) {
            copyOnWrite();
            ((PgcExt) this.instance).mergeHighlightV2(value);
            return this;
        }

        public Builder clearHighlightV2() {
            copyOnWrite();
            ((PgcExt) this.instance).clearHighlightV2();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public float getScore() {
            return ((PgcExt) this.instance).getScore();
        }

        public Builder setScore(float value) {
            copyOnWrite();
            ((PgcExt) this.instance).setScore(value);
            return this;
        }

        public Builder clearScore() {
            copyOnWrite();
            ((PgcExt) this.instance).clearScore();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public List<String> getMarqueeDescList() {
            return Collections.unmodifiableList(((PgcExt) this.instance).getMarqueeDescList());
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public int getMarqueeDescCount() {
            return ((PgcExt) this.instance).getMarqueeDescCount();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getMarqueeDesc(int index) {
            return ((PgcExt) this.instance).getMarqueeDesc(index);
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getMarqueeDescBytes(int index) {
            return ((PgcExt) this.instance).getMarqueeDescBytes(index);
        }

        public Builder setMarqueeDesc(int index, String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setMarqueeDesc(index, value);
            return this;
        }

        public Builder addMarqueeDesc(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).addMarqueeDesc(value);
            return this;
        }

        public Builder addAllMarqueeDesc(Iterable<String> values) {
            copyOnWrite();
            ((PgcExt) this.instance).addAllMarqueeDesc(values);
            return this;
        }

        public Builder clearMarqueeDesc() {
            copyOnWrite();
            ((PgcExt) this.instance).clearMarqueeDesc();
            return this;
        }

        public Builder addMarqueeDescBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).addMarqueeDescBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getButtonText() {
            return ((PgcExt) this.instance).getButtonText();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getButtonTextBytes() {
            return ((PgcExt) this.instance).getButtonTextBytes();
        }

        public Builder setButtonText(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setButtonText(value);
            return this;
        }

        public Builder clearButtonText() {
            copyOnWrite();
            ((PgcExt) this.instance).clearButtonText();
            return this;
        }

        public Builder setButtonTextBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setButtonTextBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean getViewCloseUploader() {
            return ((PgcExt) this.instance).getViewCloseUploader();
        }

        public Builder setViewCloseUploader(boolean value) {
            copyOnWrite();
            ((PgcExt) this.instance).setViewCloseUploader(value);
            return this;
        }

        public Builder clearViewCloseUploader() {
            copyOnWrite();
            ((PgcExt) this.instance).clearViewCloseUploader();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getTitleCover() {
            return ((PgcExt) this.instance).getTitleCover();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getTitleCoverBytes() {
            return ((PgcExt) this.instance).getTitleCoverBytes();
        }

        public Builder setTitleCover(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setTitleCover(value);
            return this;
        }

        public Builder clearTitleCover() {
            copyOnWrite();
            ((PgcExt) this.instance).clearTitleCover();
            return this;
        }

        public Builder setTitleCoverBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setTitleCoverBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean hasBuyButton() {
            return ((PgcExt) this.instance).hasBuyButton();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public BuyButton getBuyButton() {
            return ((PgcExt) this.instance).getBuyButton();
        }

        public Builder setBuyButton(BuyButton value) {
            copyOnWrite();
            ((PgcExt) this.instance).setBuyButton(value);
            return this;
        }

        public Builder setBuyButton(BuyButton.Builder builderForValue) {
            copyOnWrite();
            ((PgcExt) this.instance).setBuyButton(builderForValue.build());
            return this;
        }

        public Builder mergeBuyButton(BuyButton value) {
            copyOnWrite();
            ((PgcExt) this.instance).mergeBuyButton(value);
            return this;
        }

        public Builder clearBuyButton() {
            copyOnWrite();
            ((PgcExt) this.instance).clearBuyButton();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getFavorites() {
            return ((PgcExt) this.instance).getFavorites();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getFavoritesBytes() {
            return ((PgcExt) this.instance).getFavoritesBytes();
        }

        public Builder setFavorites(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setFavorites(value);
            return this;
        }

        public Builder clearFavorites() {
            copyOnWrite();
            ((PgcExt) this.instance).clearFavorites();
            return this;
        }

        public Builder setFavoritesBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setFavoritesBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean getIsFourk() {
            return ((PgcExt) this.instance).getIsFourk();
        }

        public Builder setIsFourk(boolean value) {
            copyOnWrite();
            ((PgcExt) this.instance).setIsFourk(value);
            return this;
        }

        public Builder clearIsFourk() {
            copyOnWrite();
            ((PgcExt) this.instance).clearIsFourk();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public long getPlaylistEpid() {
            return ((PgcExt) this.instance).getPlaylistEpid();
        }

        public Builder setPlaylistEpid(long value) {
            copyOnWrite();
            ((PgcExt) this.instance).setPlaylistEpid(value);
            return this;
        }

        public Builder clearPlaylistEpid() {
            copyOnWrite();
            ((PgcExt) this.instance).clearPlaylistEpid();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public long getPayTime() {
            return ((PgcExt) this.instance).getPayTime();
        }

        public Builder setPayTime(long value) {
            copyOnWrite();
            ((PgcExt) this.instance).setPayTime(value);
            return this;
        }

        public Builder clearPayTime() {
            copyOnWrite();
            ((PgcExt) this.instance).clearPayTime();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public boolean hasUserStatus() {
            return ((PgcExt) this.instance).hasUserStatus();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public UserStatus getUserStatus() {
            return ((PgcExt) this.instance).getUserStatus();
        }

        public Builder setUserStatus(UserStatus value) {
            copyOnWrite();
            ((PgcExt) this.instance).setUserStatus(value);
            return this;
        }

        public Builder setUserStatus(UserStatus.Builder builderForValue) {
            copyOnWrite();
            ((PgcExt) this.instance).setUserStatus(builderForValue.build());
            return this;
        }

        public Builder mergeUserStatus(UserStatus value) {
            copyOnWrite();
            ((PgcExt) this.instance).mergeUserStatus(value);
            return this;
        }

        public Builder clearUserStatus() {
            copyOnWrite();
            ((PgcExt) this.instance).clearUserStatus();
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getScoreStr() {
            return ((PgcExt) this.instance).getScoreStr();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getScoreStrBytes() {
            return ((PgcExt) this.instance).getScoreStrBytes();
        }

        public Builder setScoreStr(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setScoreStr(value);
            return this;
        }

        public Builder clearScoreStr() {
            copyOnWrite();
            ((PgcExt) this.instance).clearScoreStr();
            return this;
        }

        public Builder setScoreStrBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setScoreStrBytes(value);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public String getResourceFrom() {
            return ((PgcExt) this.instance).getResourceFrom();
        }

        @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
        public ByteString getResourceFromBytes() {
            return ((PgcExt) this.instance).getResourceFromBytes();
        }

        public Builder setResourceFrom(String value) {
            copyOnWrite();
            ((PgcExt) this.instance).setResourceFrom(value);
            return this;
        }

        public Builder clearResourceFrom() {
            copyOnWrite();
            ((PgcExt) this.instance).clearResourceFrom();
            return this;
        }

        public Builder setResourceFromBytes(ByteString value) {
            copyOnWrite();
            ((PgcExt) this.instance).setResourceFromBytes(value);
            return this;
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(PgcExt prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static PgcExt getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean hasRights() {
        return this.rights_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public Rights getRights() {
        Rights rights = this.rights_;
        return rights == null ? Rights.getDefaultInstance() : rights;
    }

    private void setRights(Rights value) {
        value.getClass();
        this.rights_ = value;
    }

    private void mergeRights(Rights value) {
        value.getClass();
        Rights rights = this.rights_;
        if (rights == null || rights == Rights.getDefaultInstance()) {
            this.rights_ = value;
        } else {
            this.rights_ = Rights.newBuilder(this.rights_).mergeFrom(value).buildPartial();
        }
    }

    private void clearRights() {
        this.rights_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean hasEntrance() {
        return this.entrance_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public Entrance getEntrance() {
        Entrance entrance = this.entrance_;
        return entrance == null ? Entrance.getDefaultInstance() : entrance;
    }

    private void setEntrance(Entrance value) {
        value.getClass();
        this.entrance_ = value;
    }

    private void mergeEntrance(Entrance value) {
        value.getClass();
        Entrance entrance = this.entrance_;
        if (entrance == null || entrance == Entrance.getDefaultInstance()) {
            this.entrance_ = value;
        } else {
            this.entrance_ = Entrance.newBuilder(this.entrance_).mergeFrom(value).buildPartial();
        }
    }

    private void clearEntrance() {
        this.entrance_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public List<Integer> getDemandNoPayEpidsList() {
        return this.demandNoPayEpids_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public int getDemandNoPayEpidsCount() {
        return this.demandNoPayEpids_.size();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public int getDemandNoPayEpids(int index) {
        return this.demandNoPayEpids_.getInt(index);
    }

    private void ensureDemandNoPayEpidsIsMutable() {
        Internal.IntList tmp = this.demandNoPayEpids_;
        if (!tmp.isModifiable()) {
            this.demandNoPayEpids_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setDemandNoPayEpids(int index, int value) {
        ensureDemandNoPayEpidsIsMutable();
        this.demandNoPayEpids_.setInt(index, value);
    }

    private void addDemandNoPayEpids(int value) {
        ensureDemandNoPayEpidsIsMutable();
        this.demandNoPayEpids_.addInt(value);
    }

    private void addAllDemandNoPayEpids(Iterable<? extends Integer> values) {
        ensureDemandNoPayEpidsIsMutable();
        AbstractMessageLite.addAll(values, this.demandNoPayEpids_);
    }

    private void clearDemandNoPayEpids() {
        this.demandNoPayEpids_ = emptyIntList();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getRecord() {
        return this.record_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getRecordBytes() {
        return ByteString.copyFromUtf8(this.record_);
    }

    private void setRecord(String value) {
        value.getClass();
        this.record_ = value;
    }

    private void clearRecord() {
        this.record_ = getDefaultInstance().getRecord();
    }

    private void setRecordBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.record_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getShowIndex() {
        return this.showIndex_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getShowIndexBytes() {
        return ByteString.copyFromUtf8(this.showIndex_);
    }

    private void setShowIndex(String value) {
        value.getClass();
        this.showIndex_ = value;
    }

    private void clearShowIndex() {
        this.showIndex_ = getDefaultInstance().getShowIndex();
    }

    private void setShowIndexBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.showIndex_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getArchiveView() {
        return this.archiveView_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getArchiveViewBytes() {
        return ByteString.copyFromUtf8(this.archiveView_);
    }

    private void setArchiveView(String value) {
        value.getClass();
        this.archiveView_ = value;
    }

    private void clearArchiveView() {
        this.archiveView_ = getDefaultInstance().getArchiveView();
    }

    private void setArchiveViewBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.archiveView_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getStyle() {
        return this.style_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getStyleBytes() {
        return ByteString.copyFromUtf8(this.style_);
    }

    private void setStyle(String value) {
        value.getClass();
        this.style_ = value;
    }

    private void clearStyle() {
        this.style_ = getDefaultInstance().getStyle();
    }

    private void setStyleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.style_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public int getIsFinish() {
        return this.isFinish_;
    }

    private void setIsFinish(int value) {
        this.isFinish_ = value;
    }

    private void clearIsFinish() {
        this.isFinish_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean hasHighlight() {
        return this.highlight_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public WatchProgressV2 getHighlight() {
        WatchProgressV2 watchProgressV2 = this.highlight_;
        return watchProgressV2 == null ? WatchProgressV2.getDefaultInstance() : watchProgressV2;
    }

    private void setHighlight(WatchProgressV2 value) {
        value.getClass();
        this.highlight_ = value;
    }

    private void mergeHighlight(WatchProgressV2 value) {
        value.getClass();
        WatchProgressV2 watchProgressV2 = this.highlight_;
        if (watchProgressV2 == null || watchProgressV2 == WatchProgressV2.getDefaultInstance()) {
            this.highlight_ = value;
        } else {
            this.highlight_ = WatchProgressV2.newBuilder(this.highlight_).mergeFrom(value).buildPartial();
        }
    }

    private void clearHighlight() {
        this.highlight_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean hasHighlightV2() {
        return this.highlightV2_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public HighLight getHighlightV2() {
        HighLight highLight = this.highlightV2_;
        return highLight == null ? HighLight.getDefaultInstance() : highLight;
    }

    private void setHighlightV2(HighLight value) {
        value.getClass();
        this.highlightV2_ = value;
    }

    private void mergeHighlightV2(HighLight value) {
        value.getClass();
        HighLight highLight = this.highlightV2_;
        if (highLight == null || highLight == HighLight.getDefaultInstance()) {
            this.highlightV2_ = value;
        } else {
            this.highlightV2_ = HighLight.newBuilder(this.highlightV2_).mergeFrom(value).buildPartial();
        }
    }

    private void clearHighlightV2() {
        this.highlightV2_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public float getScore() {
        return this.score_;
    }

    private void setScore(float value) {
        this.score_ = value;
    }

    private void clearScore() {
        this.score_ = 0.0f;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public List<String> getMarqueeDescList() {
        return this.marqueeDesc_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public int getMarqueeDescCount() {
        return this.marqueeDesc_.size();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getMarqueeDesc(int index) {
        return this.marqueeDesc_.get(index);
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getMarqueeDescBytes(int index) {
        return ByteString.copyFromUtf8(this.marqueeDesc_.get(index));
    }

    private void ensureMarqueeDescIsMutable() {
        Internal.ProtobufList<String> tmp = this.marqueeDesc_;
        if (!tmp.isModifiable()) {
            this.marqueeDesc_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setMarqueeDesc(int index, String value) {
        value.getClass();
        ensureMarqueeDescIsMutable();
        this.marqueeDesc_.set(index, value);
    }

    private void addMarqueeDesc(String value) {
        value.getClass();
        ensureMarqueeDescIsMutable();
        this.marqueeDesc_.add(value);
    }

    private void addAllMarqueeDesc(Iterable<String> values) {
        ensureMarqueeDescIsMutable();
        AbstractMessageLite.addAll(values, this.marqueeDesc_);
    }

    private void clearMarqueeDesc() {
        this.marqueeDesc_ = emptyProtobufList();
    }

    private void addMarqueeDescBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureMarqueeDescIsMutable();
        this.marqueeDesc_.add(value.toStringUtf8());
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getButtonText() {
        return this.buttonText_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getButtonTextBytes() {
        return ByteString.copyFromUtf8(this.buttonText_);
    }

    private void setButtonText(String value) {
        value.getClass();
        this.buttonText_ = value;
    }

    private void clearButtonText() {
        this.buttonText_ = getDefaultInstance().getButtonText();
    }

    private void setButtonTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.buttonText_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean getViewCloseUploader() {
        return this.viewCloseUploader_;
    }

    private void setViewCloseUploader(boolean value) {
        this.viewCloseUploader_ = value;
    }

    private void clearViewCloseUploader() {
        this.viewCloseUploader_ = false;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getTitleCover() {
        return this.titleCover_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getTitleCoverBytes() {
        return ByteString.copyFromUtf8(this.titleCover_);
    }

    private void setTitleCover(String value) {
        value.getClass();
        this.titleCover_ = value;
    }

    private void clearTitleCover() {
        this.titleCover_ = getDefaultInstance().getTitleCover();
    }

    private void setTitleCoverBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.titleCover_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean hasBuyButton() {
        return this.buyButton_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public BuyButton getBuyButton() {
        BuyButton buyButton = this.buyButton_;
        return buyButton == null ? BuyButton.getDefaultInstance() : buyButton;
    }

    private void setBuyButton(BuyButton value) {
        value.getClass();
        this.buyButton_ = value;
    }

    private void mergeBuyButton(BuyButton value) {
        value.getClass();
        BuyButton buyButton = this.buyButton_;
        if (buyButton == null || buyButton == BuyButton.getDefaultInstance()) {
            this.buyButton_ = value;
        } else {
            this.buyButton_ = BuyButton.newBuilder(this.buyButton_).mergeFrom(value).buildPartial();
        }
    }

    private void clearBuyButton() {
        this.buyButton_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getFavorites() {
        return this.favorites_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getFavoritesBytes() {
        return ByteString.copyFromUtf8(this.favorites_);
    }

    private void setFavorites(String value) {
        value.getClass();
        this.favorites_ = value;
    }

    private void clearFavorites() {
        this.favorites_ = getDefaultInstance().getFavorites();
    }

    private void setFavoritesBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.favorites_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean getIsFourk() {
        return this.isFourk_;
    }

    private void setIsFourk(boolean value) {
        this.isFourk_ = value;
    }

    private void clearIsFourk() {
        this.isFourk_ = false;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public long getPlaylistEpid() {
        return this.playlistEpid_;
    }

    private void setPlaylistEpid(long value) {
        this.playlistEpid_ = value;
    }

    private void clearPlaylistEpid() {
        this.playlistEpid_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public long getPayTime() {
        return this.payTime_;
    }

    private void setPayTime(long value) {
        this.payTime_ = value;
    }

    private void clearPayTime() {
        this.payTime_ = 0;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public boolean hasUserStatus() {
        return this.userStatus_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public UserStatus getUserStatus() {
        UserStatus userStatus = this.userStatus_;
        return userStatus == null ? UserStatus.getDefaultInstance() : userStatus;
    }

    private void setUserStatus(UserStatus value) {
        value.getClass();
        this.userStatus_ = value;
    }

    private void mergeUserStatus(UserStatus value) {
        value.getClass();
        UserStatus userStatus = this.userStatus_;
        if (userStatus == null || userStatus == UserStatus.getDefaultInstance()) {
            this.userStatus_ = value;
        } else {
            this.userStatus_ = UserStatus.newBuilder(this.userStatus_).mergeFrom(value).buildPartial();
        }
    }

    private void clearUserStatus() {
        this.userStatus_ = null;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getScoreStr() {
        return this.scoreStr_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getScoreStrBytes() {
        return ByteString.copyFromUtf8(this.scoreStr_);
    }

    private void setScoreStr(String value) {
        value.getClass();
        this.scoreStr_ = value;
    }

    private void clearScoreStr() {
        this.scoreStr_ = getDefaultInstance().getScoreStr();
    }

    private void setScoreStrBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.scoreStr_ = value.toStringUtf8();
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public String getResourceFrom() {
        return this.resourceFrom_;
    }

    @Override // com.fenrafen.bilibili.tv.PgcExtOrBuilder
    public ByteString getResourceFromBytes() {
        return ByteString.copyFromUtf8(this.resourceFrom_);
    }

    private void setResourceFrom(String value) {
        value.getClass();
        this.resourceFrom_ = value;
    }

    private void clearResourceFrom() {
        this.resourceFrom_ = getDefaultInstance().getResourceFrom();
    }

    private void setResourceFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.resourceFrom_ = value.toStringUtf8();
    }

    public static PgcExt parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcExt parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcExt parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcExt parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcExt parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PgcExt parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PgcExt parseFrom(InputStream input) throws IOException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcExt parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PgcExt parseDelimitedFrom(InputStream input) throws IOException {
        return (PgcExt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcExt parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PgcExt) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static PgcExt parseFrom(CodedInputStream input) throws IOException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PgcExt parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (PgcExt) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser<PgcExt> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        PgcExt defaultInstance = new PgcExt();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PgcExt.class, defaultInstance);
    }
}
