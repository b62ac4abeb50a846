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

public final class CidList extends GeneratedMessageLite<CidList, CidList.Builder> implements CidListOrBuilder {
    public static final int AID_FIELD_NUMBER = 18;
    public static final int ALLOW_DEMAND_FIELD_NUMBER = 17;
    public static final int BUY_BUTTON_FIELD_NUMBER = 30;
    public static final int CARD_ID_FIELD_NUMBER = 28;
    public static final int COPYRIGHT_FIELD_NUMBER = 16;
    public static final int CORNERMARK_FIELD_NUMBER = 15;
    private static final CidList DEFAULT_INSTANCE;
    public static final int DURATION_FIELD_NUMBER = 21;
    public static final int FEETYPE_FIELD_NUMBER = 32;
    public static final int FIRSTI_FIELD_NUMBER = 8;
    public static final int FIRSTI_GAU_FIELD_NUMBER = 27;
    public static final int FROM_FIELD_NUMBER = 3;
    public static final int GUIDE_PAGE_FIELD_NUMBER = 25;
    public static final int GUIDE_TEXT_FIELD_NUMBER = 24;
    public static final int HIDEMARK_FIELD_NUMBER = 7;
    public static final int HORIZONTAL_URL_FIELD_NUMBER = 6;
    public static final int INTERNAL_LINK_ID_FIELD_NUMBER = 26;
    public static final int IS_PORTRAIT_FIELD_NUMBER = 9;
    public static final int IS_RECOMMEND_FIELD_NUMBER = 29;
    public static final int LONG_TITLE_FIELD_NUMBER = 5;
    public static final int NEED_LOGIN_FIELD_NUMBER = 11;
    public static final int PAGE_FIELD_NUMBER = 10;
    public static final int PAID_FIELD_NUMBER = 13;
    private static volatile Parser<CidList> PARSER = null;
    public static final int PLAYURL_ARGS_FIELD_NUMBER = 14;
    public static final int PUBLISH_DATE_FIELD_NUMBER = 20;
    public static final int PUBLISH_TIME_FIELD_NUMBER = 19;
    public static final int RELATED_FIELD_NUMBER = 22;
    public static final int SECTION_TYPE_FIELD_NUMBER = 31;
    public static final int TAB_TYPE_FIELD_NUMBER = 23;
    public static final int TITLE_FIELD_NUMBER = 4;
    public static final int VIDEO_ID_FIELD_NUMBER = 1;
    public static final int VIDEO_TYPE_FIELD_NUMBER = 2;
    public static final int WATCH_RIGHT_FIELD_NUMBER = 12;
    private long aid_;
    private boolean allowDemand_;
    private BuyButton buyButton_;
    private long cardId_;
    private long copyright_;
    private Labels cornermark_;
    private long duration_;
    private int feetype_;
    private String firsti_ = "";
    private String firstiGau_ = "";
    private String from_ = "";
    private long guidePage_;
    private String guideText_ = "";
    private boolean hidemark_;
    private String horizontalUrl_ = "";
    private long internalLinkId_;
    private boolean isPortrait_;
    private boolean isRecommend_;
    private String longTitle_ = "";
    private boolean needLogin_;
    private long page_;
    private boolean paid_;
    private PlayurlArgs playurlArgs_;
    private String publishDate_ = "";
    private long publishTime_;
    private int related_;
    private int sectionType_;
    private long tabType_;
    private String title_ = "";
    private long videoId_;
    private long videoType_;
    private long watchRight_;

    private CidList() {
    }

    private void clearAid() {
        this.aid_ = 0;
    }

    private void clearAllowDemand() {
        this.allowDemand_ = false;
    }

    private void clearBuyButton() {
        this.buyButton_ = null;
    }

    private void clearCardId() {
        this.cardId_ = 0;
    }

    private void clearCopyright() {
        this.copyright_ = 0;
    }

    private void clearCornermark() {
        this.cornermark_ = null;
    }

    private void clearDuration() {
        this.duration_ = 0;
    }

    private void clearFeetype() {
        this.feetype_ = 0;
    }

    private void clearFirsti() {
        this.firsti_ = getDefaultInstance().getFirsti();
    }

    private void clearFirstiGau() {
        this.firstiGau_ = getDefaultInstance().getFirstiGau();
    }

    private void clearFrom() {
        this.from_ = getDefaultInstance().getFrom();
    }

    private void clearGuidePage() {
        this.guidePage_ = 0;
    }

    private void clearGuideText() {
        this.guideText_ = getDefaultInstance().getGuideText();
    }

    private void clearHidemark() {
        this.hidemark_ = false;
    }

    private void clearHorizontalUrl() {
        this.horizontalUrl_ = getDefaultInstance().getHorizontalUrl();
    }

    private void clearInternalLinkId() {
        this.internalLinkId_ = 0;
    }

    private void clearIsPortrait() {
        this.isPortrait_ = false;
    }

    private void clearIsRecommend() {
        this.isRecommend_ = false;
    }

    private void clearLongTitle() {
        this.longTitle_ = getDefaultInstance().getLongTitle();
    }

    private void clearNeedLogin() {
        this.needLogin_ = false;
    }

    private void clearPage() {
        this.page_ = 0;
    }

    private void clearPaid() {
        this.paid_ = false;
    }

    private void clearPlayurlArgs() {
        this.playurlArgs_ = null;
    }

    private void clearPublishDate() {
        this.publishDate_ = getDefaultInstance().getPublishDate();
    }

    private void clearPublishTime() {
        this.publishTime_ = 0;
    }

    private void clearRelated() {
        this.related_ = 0;
    }

    private void clearSectionType() {
        this.sectionType_ = 0;
    }

    private void clearTabType() {
        this.tabType_ = 0;
    }

    private void clearTitle() {
        this.title_ = getDefaultInstance().getTitle();
    }

    private void clearVideoId() {
        this.videoId_ = 0;
    }

    private void clearVideoType() {
        this.videoType_ = 0;
    }

    private void clearWatchRight() {
        this.watchRight_ = 0;
    }

    public static CidList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeBuyButton(BuyButton buyButton) {
        buyButton.getClass();
        BuyButton buyButton2 = this.buyButton_;
        if (buyButton2 == null || buyButton2 == BuyButton.getDefaultInstance()) {
            this.buyButton_ = buyButton;
        } else {
            this.buyButton_ = ((BuyButton.Builder) BuyButton.newBuilder(this.buyButton_).mergeFrom(buyButton)).buildPartial();
        }
    }

    private void mergeCornermark(Labels labels) {
        labels.getClass();
        Labels labels2 = this.cornermark_;
        if (labels2 == null || labels2 == Labels.getDefaultInstance()) {
            this.cornermark_ = labels;
        } else {
            this.cornermark_ = ((Labels.Builder) Labels.newBuilder(this.cornermark_).mergeFrom(labels)).buildPartial();
        }
    }

    private void mergePlayurlArgs(PlayurlArgs playurlArgs) {
        playurlArgs.getClass();
        PlayurlArgs playurlArgs2 = this.playurlArgs_;
        if (playurlArgs2 == null || playurlArgs2 == PlayurlArgs.getDefaultInstance()) {
            this.playurlArgs_ = playurlArgs;
        } else {
            this.playurlArgs_ = ((PlayurlArgs.Builder) PlayurlArgs.newBuilder(this.playurlArgs_).mergeFrom(playurlArgs)).buildPartial();
        }
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static CidList parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CidList parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    private void setBuyButton(BuyButton buyButton) {
        buyButton.getClass();
        this.buyButton_ = buyButton;
    }

    private void setCornermark(Labels labels) {
        labels.getClass();
        this.cornermark_ = labels;
    }

    private void setFirsti(String value) {
        value.getClass();
        this.firsti_ = value;
    }

    private void setFirstiBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.firsti_ = value.toStringUtf8();
    }

    private void setFirstiGau(String value) {
        value.getClass();
        this.firstiGau_ = value;
    }

    private void setFirstiGauBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.firstiGau_ = value.toStringUtf8();
    }

    private void setFrom(String value) {
        value.getClass();
        this.from_ = value;
    }

    private void setFromBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.from_ = value.toStringUtf8();
    }

    private void setGuideText(String value) {
        value.getClass();
        this.guideText_ = value;
    }

    private void setGuideTextBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.guideText_ = value.toStringUtf8();
    }

    private void setHorizontalUrl(String value) {
        value.getClass();
        this.horizontalUrl_ = value;
    }

    private void setHorizontalUrlBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.horizontalUrl_ = value.toStringUtf8();
    }

    private void setLongTitle(String value) {
        value.getClass();
        this.longTitle_ = value;
    }

    private void setLongTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.longTitle_ = value.toStringUtf8();
    }

    private void setPlayurlArgs(PlayurlArgs playurlArgs) {
        playurlArgs.getClass();
        this.playurlArgs_ = playurlArgs;
    }

    private void setPublishDate(String value) {
        value.getClass();
        this.publishDate_ = value;
    }

    private void setPublishDateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.publishDate_ = value.toStringUtf8();
    }

    private void setTitle(String value) {
        value.getClass();
        this.title_ = value;
    }

    private void setTitleBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.title_ = value.toStringUtf8();
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CidList();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000 \u0000\u0000\u0001  \u0000\u0000\u0000\u0001\u0002\u0002\u0002\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0007\b\u0208\t\u0007\n\u0002\u000b\u0007\f\u0002\r\u0007\u000e\t\u000f\t\u0010\u0002\u0011\u0007\u0012\u0002\u0013\u0002\u0014\u0208\u0015\u0002\u0016\u0004\u0017\u0002\u0018\u0208\u0019\u0002\u001a\u0002\u001b\u0208\u001c\u0002\u001d\u0007\u001e\t\u001f\u0004 \u0004", new Object[]{"videoId_", "videoType_", "from_", "title_", "longTitle_", "horizontalUrl_", "hidemark_", "firsti_", "isPortrait_", "page_", "needLogin_", "watchRight_", "paid_", "playurlArgs_", "cornermark_", "copyright_", "allowDemand_", "aid_", "publishTime_", "publishDate_", "duration_", "related_", "tabType_", "guideText_", "guidePage_", "internalLinkId_", "firstiGau_", "cardId_", "isRecommend_", "buyButton_", "sectionType_", "feetype_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<CidList> parser = PARSER;
                if (parser == null) {
                    synchronized (CidList.class) {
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

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getAid() {
        return this.aid_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean getAllowDemand() {
        return this.allowDemand_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public BuyButton getBuyButton() {
        BuyButton buyButton = this.buyButton_;
        return buyButton == null ? BuyButton.getDefaultInstance() : buyButton;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getCardId() {
        return this.cardId_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getCopyright() {
        return this.copyright_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public Labels getCornermark() {
        Labels labels = this.cornermark_;
        return labels == null ? Labels.getDefaultInstance() : labels;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getDuration() {
        return this.duration_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public int getFeetype() {
        return this.feetype_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getFirsti() {
        return this.firsti_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getFirstiBytes() {
        return ByteString.copyFromUtf8(this.firsti_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getFirstiGau() {
        return this.firstiGau_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getFirstiGauBytes() {
        return ByteString.copyFromUtf8(this.firstiGau_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getFrom() {
        return this.from_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getFromBytes() {
        return ByteString.copyFromUtf8(this.from_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getGuidePage() {
        return this.guidePage_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getGuideText() {
        return this.guideText_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getGuideTextBytes() {
        return ByteString.copyFromUtf8(this.guideText_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean getHidemark() {
        return this.hidemark_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getHorizontalUrl() {
        return this.horizontalUrl_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getHorizontalUrlBytes() {
        return ByteString.copyFromUtf8(this.horizontalUrl_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getInternalLinkId() {
        return this.internalLinkId_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean getIsPortrait() {
        return this.isPortrait_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean getIsRecommend() {
        return this.isRecommend_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getLongTitle() {
        return this.longTitle_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getLongTitleBytes() {
        return ByteString.copyFromUtf8(this.longTitle_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean getNeedLogin() {
        return this.needLogin_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getPage() {
        return this.page_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean getPaid() {
        return this.paid_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public PlayurlArgs getPlayurlArgs() {
        PlayurlArgs playurlArgs = this.playurlArgs_;
        return playurlArgs == null ? PlayurlArgs.getDefaultInstance() : playurlArgs;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getPublishDate() {
        return this.publishDate_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getPublishDateBytes() {
        return ByteString.copyFromUtf8(this.publishDate_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getPublishTime() {
        return this.publishTime_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public int getRelated() {
        return this.related_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public int getSectionType() {
        return this.sectionType_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getTabType() {
        return this.tabType_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public String getTitle() {
        return this.title_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public ByteString getTitleBytes() {
        return ByteString.copyFromUtf8(this.title_);
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getVideoId() {
        return this.videoId_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getVideoType() {
        return this.videoType_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public long getWatchRight() {
        return this.watchRight_;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean hasBuyButton() {
        return this.buyButton_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean hasCornermark() {
        return this.cornermark_ != null;
    }

    @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
    public boolean hasPlayurlArgs() {
        return this.playurlArgs_ != null;
    }

    public static Builder newBuilder(CidList cidList) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(cidList);
    }

    public static CidList parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CidList parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static CidList parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static CidList parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static CidList parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static CidList parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static CidList parseFrom(InputStream inputStream) throws IOException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static CidList parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static CidList parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static CidList parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return (CidList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static Parser<CidList> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setAid(long value) {
        this.aid_ = value;
    }

    private void setAllowDemand(boolean value) {
        this.allowDemand_ = value;
    }

    private void setCardId(long value) {
        this.cardId_ = value;
    }

    private void setCopyright(long value) {
        this.copyright_ = value;
    }

    private void setDuration(long value) {
        this.duration_ = value;
    }

    private void setFeetype(int value) {
        this.feetype_ = value;
    }

    private void setGuidePage(long value) {
        this.guidePage_ = value;
    }

    private void setHidemark(boolean value) {
        this.hidemark_ = value;
    }

    private void setInternalLinkId(long value) {
        this.internalLinkId_ = value;
    }

    private void setIsPortrait(boolean value) {
        this.isPortrait_ = value;
    }

    private void setIsRecommend(boolean value) {
        this.isRecommend_ = value;
    }

    private void setNeedLogin(boolean value) {
        this.needLogin_ = value;
    }

    private void setPage(long value) {
        this.page_ = value;
    }

    private void setPaid(boolean value) {
        this.paid_ = value;
    }

    private void setPublishTime(long value) {
        this.publishTime_ = value;
    }

    private void setRelated(int value) {
        this.related_ = value;
    }

    private void setSectionType(int value) {
        this.sectionType_ = value;
    }

    private void setTabType(long value) {
        this.tabType_ = value;
    }

    private void setVideoId(long value) {
        this.videoId_ = value;
    }

    private void setVideoType(long value) {
        this.videoType_ = value;
    }

    private void setWatchRight(long value) {
        this.watchRight_ = value;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<CidList, Builder> implements CidListOrBuilder {
        private Builder() {
            super(CidList.DEFAULT_INSTANCE);
        }

        public Builder clearAid() {
            copyOnWrite();
            ((CidList) this.instance).clearAid();
            return this;
        }

        public Builder clearAllowDemand() {
            copyOnWrite();
            ((CidList) this.instance).clearAllowDemand();
            return this;
        }

        public Builder clearBuyButton() {
            copyOnWrite();
            ((CidList) this.instance).clearBuyButton();
            return this;
        }

        public Builder clearCardId() {
            copyOnWrite();
            ((CidList) this.instance).clearCardId();
            return this;
        }

        public Builder clearCopyright() {
            copyOnWrite();
            ((CidList) this.instance).clearCopyright();
            return this;
        }

        public Builder clearCornermark() {
            copyOnWrite();
            ((CidList) this.instance).clearCornermark();
            return this;
        }

        public Builder clearDuration() {
            copyOnWrite();
            ((CidList) this.instance).clearDuration();
            return this;
        }

        public Builder clearFeetype() {
            copyOnWrite();
            ((CidList) this.instance).clearFeetype();
            return this;
        }

        public Builder clearFirsti() {
            copyOnWrite();
            ((CidList) this.instance).clearFirsti();
            return this;
        }

        public Builder clearFirstiGau() {
            copyOnWrite();
            ((CidList) this.instance).clearFirstiGau();
            return this;
        }

        public Builder clearFrom() {
            copyOnWrite();
            ((CidList) this.instance).clearFrom();
            return this;
        }

        public Builder clearGuidePage() {
            copyOnWrite();
            ((CidList) this.instance).clearGuidePage();
            return this;
        }

        public Builder clearGuideText() {
            copyOnWrite();
            ((CidList) this.instance).clearGuideText();
            return this;
        }

        public Builder clearHidemark() {
            copyOnWrite();
            ((CidList) this.instance).clearHidemark();
            return this;
        }

        public Builder clearHorizontalUrl() {
            copyOnWrite();
            ((CidList) this.instance).clearHorizontalUrl();
            return this;
        }

        public Builder clearInternalLinkId() {
            copyOnWrite();
            ((CidList) this.instance).clearInternalLinkId();
            return this;
        }

        public Builder clearIsPortrait() {
            copyOnWrite();
            ((CidList) this.instance).clearIsPortrait();
            return this;
        }

        public Builder clearIsRecommend() {
            copyOnWrite();
            ((CidList) this.instance).clearIsRecommend();
            return this;
        }

        public Builder clearLongTitle() {
            copyOnWrite();
            ((CidList) this.instance).clearLongTitle();
            return this;
        }

        public Builder clearNeedLogin() {
            copyOnWrite();
            ((CidList) this.instance).clearNeedLogin();
            return this;
        }

        public Builder clearPage() {
            copyOnWrite();
            ((CidList) this.instance).clearPage();
            return this;
        }

        public Builder clearPaid() {
            copyOnWrite();
            ((CidList) this.instance).clearPaid();
            return this;
        }

        public Builder clearPlayurlArgs() {
            copyOnWrite();
            ((CidList) this.instance).clearPlayurlArgs();
            return this;
        }

        public Builder clearPublishDate() {
            copyOnWrite();
            ((CidList) this.instance).clearPublishDate();
            return this;
        }

        public Builder clearPublishTime() {
            copyOnWrite();
            ((CidList) this.instance).clearPublishTime();
            return this;
        }

        public Builder clearRelated() {
            copyOnWrite();
            ((CidList) this.instance).clearRelated();
            return this;
        }

        public Builder clearSectionType() {
            copyOnWrite();
            ((CidList) this.instance).clearSectionType();
            return this;
        }

        public Builder clearTabType() {
            copyOnWrite();
            ((CidList) this.instance).clearTabType();
            return this;
        }

        public Builder clearTitle() {
            copyOnWrite();
            ((CidList) this.instance).clearTitle();
            return this;
        }

        public Builder clearVideoId() {
            copyOnWrite();
            ((CidList) this.instance).clearVideoId();
            return this;
        }

        public Builder clearVideoType() {
            copyOnWrite();
            ((CidList) this.instance).clearVideoType();
            return this;
        }

        public Builder clearWatchRight() {
            copyOnWrite();
            ((CidList) this.instance).clearWatchRight();
            return this;
        }

        public Builder mergeBuyButton(BuyButton buyButton) {
            copyOnWrite();
            ((CidList) this.instance).mergeBuyButton(buyButton);
            return this;
        }

        public Builder mergeCornermark(Labels labels) {
            copyOnWrite();
            ((CidList) this.instance).mergeCornermark(labels);
            return this;
        }

        public Builder mergePlayurlArgs(PlayurlArgs playurlArgs) {
            copyOnWrite();
            ((CidList) this.instance).mergePlayurlArgs(playurlArgs);
            return this;
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getAid() {
            return ((CidList) this.instance).getAid();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean getAllowDemand() {
            return ((CidList) this.instance).getAllowDemand();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public BuyButton getBuyButton() {
            return ((CidList) this.instance).getBuyButton();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getCardId() {
            return ((CidList) this.instance).getCardId();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getCopyright() {
            return ((CidList) this.instance).getCopyright();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public Labels getCornermark() {
            return ((CidList) this.instance).getCornermark();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getDuration() {
            return ((CidList) this.instance).getDuration();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public int getFeetype() {
            return ((CidList) this.instance).getFeetype();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getFirsti() {
            return ((CidList) this.instance).getFirsti();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getFirstiBytes() {
            return ((CidList) this.instance).getFirstiBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getFirstiGau() {
            return ((CidList) this.instance).getFirstiGau();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getFirstiGauBytes() {
            return ((CidList) this.instance).getFirstiGauBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getFrom() {
            return ((CidList) this.instance).getFrom();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getFromBytes() {
            return ((CidList) this.instance).getFromBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getGuidePage() {
            return ((CidList) this.instance).getGuidePage();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getGuideText() {
            return ((CidList) this.instance).getGuideText();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getGuideTextBytes() {
            return ((CidList) this.instance).getGuideTextBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean getHidemark() {
            return ((CidList) this.instance).getHidemark();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getHorizontalUrl() {
            return ((CidList) this.instance).getHorizontalUrl();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getHorizontalUrlBytes() {
            return ((CidList) this.instance).getHorizontalUrlBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getInternalLinkId() {
            return ((CidList) this.instance).getInternalLinkId();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean getIsPortrait() {
            return ((CidList) this.instance).getIsPortrait();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean getIsRecommend() {
            return ((CidList) this.instance).getIsRecommend();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getLongTitle() {
            return ((CidList) this.instance).getLongTitle();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getLongTitleBytes() {
            return ((CidList) this.instance).getLongTitleBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean getNeedLogin() {
            return ((CidList) this.instance).getNeedLogin();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getPage() {
            return ((CidList) this.instance).getPage();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean getPaid() {
            return ((CidList) this.instance).getPaid();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public PlayurlArgs getPlayurlArgs() {
            return ((CidList) this.instance).getPlayurlArgs();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getPublishDate() {
            return ((CidList) this.instance).getPublishDate();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getPublishDateBytes() {
            return ((CidList) this.instance).getPublishDateBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getPublishTime() {
            return ((CidList) this.instance).getPublishTime();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public int getRelated() {
            return ((CidList) this.instance).getRelated();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public int getSectionType() {
            return ((CidList) this.instance).getSectionType();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getTabType() {
            return ((CidList) this.instance).getTabType();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public String getTitle() {
            return ((CidList) this.instance).getTitle();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public ByteString getTitleBytes() {
            return ((CidList) this.instance).getTitleBytes();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getVideoId() {
            return ((CidList) this.instance).getVideoId();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getVideoType() {
            return ((CidList) this.instance).getVideoType();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public long getWatchRight() {
            return ((CidList) this.instance).getWatchRight();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean hasBuyButton() {
            return ((CidList) this.instance).hasBuyButton();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean hasCornermark() {
            return ((CidList) this.instance).hasCornermark();
        }

        @Override // com.fenrafen.bilibili.tv.CidListOrBuilder
        public boolean hasPlayurlArgs() {
            return ((CidList) this.instance).hasPlayurlArgs();
        }

        public Builder setAid(long value) {
            copyOnWrite();
            ((CidList) this.instance).setAid(value);
            return this;
        }

        public Builder setAllowDemand(boolean value) {
            copyOnWrite();
            ((CidList) this.instance).setAllowDemand(value);
            return this;
        }

        public Builder setBuyButton(BuyButton buyButton) {
            copyOnWrite();
            ((CidList) this.instance).setBuyButton(buyButton);
            return this;
        }

        public Builder setCardId(long value) {
            copyOnWrite();
            ((CidList) this.instance).setCardId(value);
            return this;
        }

        public Builder setCopyright(long value) {
            copyOnWrite();
            ((CidList) this.instance).setCopyright(value);
            return this;
        }

        public Builder setCornermark(Labels labels) {
            copyOnWrite();
            ((CidList) this.instance).setCornermark(labels);
            return this;
        }

        public Builder setDuration(long value) {
            copyOnWrite();
            ((CidList) this.instance).setDuration(value);
            return this;
        }

        public Builder setFeetype(int value) {
            copyOnWrite();
            ((CidList) this.instance).setFeetype(value);
            return this;
        }

        public Builder setFirsti(String value) {
            copyOnWrite();
            ((CidList) this.instance).setFirsti(value);
            return this;
        }

        public Builder setFirstiBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setFirstiBytes(value);
            return this;
        }

        public Builder setFirstiGau(String value) {
            copyOnWrite();
            ((CidList) this.instance).setFirstiGau(value);
            return this;
        }

        public Builder setFirstiGauBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setFirstiGauBytes(value);
            return this;
        }

        public Builder setFrom(String value) {
            copyOnWrite();
            ((CidList) this.instance).setFrom(value);
            return this;
        }

        public Builder setFromBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setFromBytes(value);
            return this;
        }

        public Builder setGuidePage(long value) {
            copyOnWrite();
            ((CidList) this.instance).setGuidePage(value);
            return this;
        }

        public Builder setGuideText(String value) {
            copyOnWrite();
            ((CidList) this.instance).setGuideText(value);
            return this;
        }

        public Builder setGuideTextBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setGuideTextBytes(value);
            return this;
        }

        public Builder setHidemark(boolean value) {
            copyOnWrite();
            ((CidList) this.instance).setHidemark(value);
            return this;
        }

        public Builder setHorizontalUrl(String value) {
            copyOnWrite();
            ((CidList) this.instance).setHorizontalUrl(value);
            return this;
        }

        public Builder setHorizontalUrlBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setHorizontalUrlBytes(value);
            return this;
        }

        public Builder setInternalLinkId(long value) {
            copyOnWrite();
            ((CidList) this.instance).setInternalLinkId(value);
            return this;
        }

        public Builder setIsPortrait(boolean value) {
            copyOnWrite();
            ((CidList) this.instance).setIsPortrait(value);
            return this;
        }

        public Builder setIsRecommend(boolean value) {
            copyOnWrite();
            ((CidList) this.instance).setIsRecommend(value);
            return this;
        }

        public Builder setLongTitle(String value) {
            copyOnWrite();
            ((CidList) this.instance).setLongTitle(value);
            return this;
        }

        public Builder setLongTitleBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setLongTitleBytes(value);
            return this;
        }

        public Builder setNeedLogin(boolean value) {
            copyOnWrite();
            ((CidList) this.instance).setNeedLogin(value);
            return this;
        }

        public Builder setPage(long value) {
            copyOnWrite();
            ((CidList) this.instance).setPage(value);
            return this;
        }

        public Builder setPaid(boolean value) {
            copyOnWrite();
            ((CidList) this.instance).setPaid(value);
            return this;
        }

        public Builder setPlayurlArgs(PlayurlArgs playurlArgs) {
            copyOnWrite();
            ((CidList) this.instance).setPlayurlArgs(playurlArgs);
            return this;
        }

        public Builder setPublishDate(String value) {
            copyOnWrite();
            ((CidList) this.instance).setPublishDate(value);
            return this;
        }

        public Builder setPublishDateBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setPublishDateBytes(value);
            return this;
        }

        public Builder setPublishTime(long value) {
            copyOnWrite();
            ((CidList) this.instance).setPublishTime(value);
            return this;
        }

        public Builder setRelated(int value) {
            copyOnWrite();
            ((CidList) this.instance).setRelated(value);
            return this;
        }

        public Builder setSectionType(int value) {
            copyOnWrite();
            ((CidList) this.instance).setSectionType(value);
            return this;
        }

        public Builder setTabType(long value) {
            copyOnWrite();
            ((CidList) this.instance).setTabType(value);
            return this;
        }

        public Builder setTitle(String value) {
            copyOnWrite();
            ((CidList) this.instance).setTitle(value);
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            copyOnWrite();
            ((CidList) this.instance).setTitleBytes(value);
            return this;
        }

        public Builder setVideoId(long value) {
            copyOnWrite();
            ((CidList) this.instance).setVideoId(value);
            return this;
        }

        public Builder setVideoType(long value) {
            copyOnWrite();
            ((CidList) this.instance).setVideoType(value);
            return this;
        }

        public Builder setWatchRight(long value) {
            copyOnWrite();
            ((CidList) this.instance).setWatchRight(value);
            return this;
        }

        public Builder setBuyButton(BuyButton.Builder builder) {
            copyOnWrite();
            ((CidList) this.instance).setBuyButton(builder.build());
            return this;
        }

        public Builder setCornermark(Labels.Builder builder) {
            copyOnWrite();
            ((CidList) this.instance).setCornermark(builder.build());
            return this;
        }

        public Builder setPlayurlArgs(PlayurlArgs.Builder builder) {
            copyOnWrite();
            ((CidList) this.instance).setPlayurlArgs(builder.build());
            return this;
        }
    }

    static {
        CidList cidList = new CidList();
        DEFAULT_INSTANCE = cidList;
        GeneratedMessageLite.registerDefaultInstance(CidList.class, cidList);
    }
}
