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

public final class CardViewV2Reply extends GeneratedMessageLite<CardViewV2Reply, CardViewV2Reply.Builder> implements CardViewV2ReplyOrBuilder {
   public static final int CARD_TYPE_FIELD_NUMBER = 1;
   private long cardType_;
   public static final int CARD_FROM_FIELD_NUMBER = 2;
   private long cardFrom_;
   public static final int ATTRIBUTE_FIELD_NUMBER = 3;
   private long attribute_;
   public static final int CARD_ID_FIELD_NUMBER = 4;
   private long cardId_;
   public static final int TITLE_FIELD_NUMBER = 5;
   private String title_ = "";
   public static final int HOVER_TITLE_FIELD_NUMBER = 6;
   private String hoverTitle_ = "";
   public static final int SUBTITLE_FIELD_NUMBER = 7;
   private String subtitle_ = "";
   public static final int SUBTITLE2_FIELD_NUMBER = 8;
   private String subtitle2_ = "";
   public static final int HOVER_SUBTITLE_FIELD_NUMBER = 9;
   private String hoverSubtitle_ = "";
   public static final int HORIZONTAL_URL_FIELD_NUMBER = 10;
   private String horizontalUrl_ = "";
   public static final int VERTICAL_URL_FIELD_NUMBER = 11;
   private String verticalUrl_ = "";
   public static final int DESC_FIELD_NUMBER = 12;
   private String desc_ = "";
   public static final int WATCH_PROGRESS_FIELD_NUMBER = 13;
   private WatchProgressV2 watchProgress_;
   public static final int CATALOG_FIELD_NUMBER = 14;
   private Catalog catalog_;
   public static final int JUMPS_FIELD_NUMBER = 15;
   private Internal.ProtobufList<Jumps> jumps_;
   public static final int CORNERMARK_FIELD_NUMBER = 16;
   private Labels cornermark_;
   public static final int LABELS_FIELD_NUMBER = 17;
   private Internal.ProtobufList<Labels> labels_;
   public static final int UPLOADER_FIELD_NUMBER = 18;
   private Uploader uploader_;
   public static final int PAYMENT_FIELD_NUMBER = 19;
   private PaymentV2 payment_;
   public static final int AUTO_PLAY_FIELD_NUMBER = 20;
   private AutoPlay autoPlay_;
   public static final int CHEESE_EXT_FIELD_NUMBER = 21;
   private CheeseExt cheeseExt_;
   public static final int PGC_EXT_FIELD_NUMBER = 22;
   private PgcExt pgcExt_;
   public static final int UGC_EXT_FIELD_NUMBER = 23;
   private UgcExt ugcExt_;
   public static final int LIVE_EXT_FIELD_NUMBER = 24;
   private LiveExt liveExt_;
   public static final int AD_EXT_FIELD_NUMBER = 25;
   private AdExtra adExt_;
   public static final int ESPORT_EXT_FIELD_NUMBER = 26;
   private EsportExt esportExt_;
   public static final int SERIAL_EXT_FIELD_NUMBER = 27;
   private SerialExt serialExt_;
   public static final int MULTIPLE_PAGE_COUNT_FIELD_NUMBER = 28;
   private long multiplePageCount_;
   public static final int SCHEMA_FIELD_NUMBER = 29;
   private String schema_ = "";
   public static final int RECOMMEND_SCENE_CARD_FIELD_NUMBER = 30;
   private SceneCard recommendSceneCard_;
   public static final int USER_PROFILE_INTERNAL_TRACK_ID_FIELD_NUMBER = 31;
   private long userProfileInternalTrackId_;
   public static final int TOAST_FIELD_NUMBER = 32;
   private ViewToast toast_;
   public static final int SEARCH_EXT_FIELD_NUMBER = 33;
   private SearchExt searchExt_;
   public static final int SHARE_EXT_FIELD_NUMBER = 34;
   private ShareExt shareExt_;
   public static final int OGV_COLLECTION_FIELD_NUMBER = 35;
   private OgvCollection ogvCollection_;
   public static final int PLAY_SCENE_PAGE_FIELD_NUMBER = 36;
   private PlayScenePageViewV2 playScenePage_;
   public static final int PLAY_SCENE_CARD_FIELD_NUMBER = 37;
   private SceneCard playSceneCard_;
   public static final int HIGH_LIGHT_FIELD_NUMBER = 38;
   private Internal.ProtobufList<HLRange> highLight_;
   public static final int INFOC_EXT_FIELD_NUMBER = 39;
   private InfocExt infocExt_;
   public static final int PLAYLIST_TAB_FIELD_NUMBER = 40;
   private Internal.ProtobufList<PlaylistTab> playlistTab_;
   public static final int PLAY_LIST_FIELD_NUMBER = 41;
   private Internal.ProtobufList<CardViewPlayListResp> playList_;
   public static final int ENDPAGE_BUTTON_FIELD_NUMBER = 42;
   private Internal.ProtobufList<Button> endpageButton_;
   public static final int SHOP_EXT_FIELD_NUMBER = 43;
   private ShopExt shopExt_;
   public static final int PROJ_EXT_FIELD_NUMBER = 44;
   private ProjExt projExt_;
   public static final int RECOMMEND_SCENE_CARD_STR_FIELD_NUMBER = 45;
   private String recommendSceneCardStr_ = "";
   public static final int PLAY_SCENE_PAGE_STR_FIELD_NUMBER = 46;
   private String playScenePageStr_ = "";
   public static final int PLAY_SCENE_CARD_STR_FIELD_NUMBER = 47;
   private String playSceneCardStr_ = "";
   public static final int JUMP_LINE_FIELD_NUMBER = 48;
   private JumpLine jumpLine_;
   public static final int PROJ_EXTRA_FIELD_NUMBER = 49;
   private MediaExtra projExtra_;
   public static final int PROJ_TOKEN_FIELD_NUMBER = 50;
   private AuthInfo projToken_;
   public static final int CHARGING_EXT_FIELD_NUMBER = 51;
   private ChargingExt chargingExt_;
   public static final int CHANNEL_EXT_FIELD_NUMBER = 52;
   private ChannelExt channelExt_;
   public static final int OPERATION_EXT_FIELD_NUMBER = 53;
   private OperationExt operationExt_;
   public static final int UP_DOWN_MODE_FIELD_NUMBER = 54;
   private long upDownMode_;
   public static final int OGV_186_PLAY_CONTROL_FIELD_NUMBER = 55;
   private Ogv186PlayControl ogv186PlayControl_;
   public static final int BOTTOM_BUTTONS_FIELD_NUMBER = 56;
   private Internal.ProtobufList<OgvBottomButton> bottomButtons_;
   public static final int EXTENDED_DESC_FIELD_NUMBER = 57;
   private ExtendedDesc extendedDesc_;
   public static final int CONTINUE_WATCH_FIELD_NUMBER = 58;
   private ContinueWatch continueWatch_;
   private static final CardViewV2Reply DEFAULT_INSTANCE = new CardViewV2Reply();
   private static volatile Parser<CardViewV2Reply> PARSER;

   static {
      GeneratedMessageLite.registerDefaultInstance(CardViewV2Reply.class, DEFAULT_INSTANCE);
   }

   private CardViewV2Reply() {
      this.jumps_ = emptyProtobufList();
      this.labels_ = emptyProtobufList();
      this.highLight_ = emptyProtobufList();
      this.playlistTab_ = emptyProtobufList();
      this.playList_ = emptyProtobufList();
      this.endpageButton_ = emptyProtobufList();
      this.recommendSceneCardStr_ = "";
      this.playScenePageStr_ = "";
      this.playSceneCardStr_ = "";
      this.bottomButtons_ = emptyProtobufList();
   }

   public long getCardType() {
      return this.cardType_;
   }

   private void setCardType(long value) {
      this.cardType_ = value;
   }

   private void clearCardType() {
      this.cardType_ = 0L;
   }

   public long getCardFrom() {
      return this.cardFrom_;
   }

   private void setCardFrom(long value) {
      this.cardFrom_ = value;
   }

   private void clearCardFrom() {
      this.cardFrom_ = 0L;
   }

   public long getAttribute() {
      return this.attribute_;
   }

   private void setAttribute(long value) {
      this.attribute_ = value;
   }

   private void clearAttribute() {
      this.attribute_ = 0L;
   }

   public long getCardId() {
      return this.cardId_;
   }

   private void setCardId(long value) {
      this.cardId_ = value;
   }

   private void clearCardId() {
      this.cardId_ = 0L;
   }

   public String getTitle() {
      return this.title_;
   }

   public ByteString getTitleBytes() {
      return ByteString.copyFromUtf8(this.title_);
   }

   private void setTitle(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.title_ = value;
      }
   }

   private void clearTitle() {
      this.title_ = getDefaultInstance().getTitle();
   }

   private void setTitleBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.title_ = value.toStringUtf8();
      }
   }

   public String getHoverTitle() {
      return this.hoverTitle_;
   }

   public ByteString getHoverTitleBytes() {
      return ByteString.copyFromUtf8(this.hoverTitle_);
   }

   private void setHoverTitle(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.hoverTitle_ = value;
      }
   }

   private void clearHoverTitle() {
      this.hoverTitle_ = getDefaultInstance().getHoverTitle();
   }

   private void setHoverTitleBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.hoverTitle_ = value.toStringUtf8();
      }
   }

   public String getSubtitle() {
      return this.subtitle_;
   }

   public ByteString getSubtitleBytes() {
      return ByteString.copyFromUtf8(this.subtitle_);
   }

   private void setSubtitle(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.subtitle_ = value;
      }
   }

   private void clearSubtitle() {
      this.subtitle_ = getDefaultInstance().getSubtitle();
   }

   private void setSubtitleBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.subtitle_ = value.toStringUtf8();
      }
   }

   public String getSubtitle2() {
      return this.subtitle2_;
   }

   public ByteString getSubtitle2Bytes() {
      return ByteString.copyFromUtf8(this.subtitle2_);
   }

   private void setSubtitle2(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.subtitle2_ = value;
      }
   }

   private void clearSubtitle2() {
      this.subtitle2_ = getDefaultInstance().getSubtitle2();
   }

   private void setSubtitle2Bytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.subtitle2_ = value.toStringUtf8();
      }
   }

   public String getHoverSubtitle() {
      return this.hoverSubtitle_;
   }

   public ByteString getHoverSubtitleBytes() {
      return ByteString.copyFromUtf8(this.hoverSubtitle_);
   }

   private void setHoverSubtitle(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.hoverSubtitle_ = value;
      }
   }

   private void clearHoverSubtitle() {
      this.hoverSubtitle_ = getDefaultInstance().getHoverSubtitle();
   }

   private void setHoverSubtitleBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.hoverSubtitle_ = value.toStringUtf8();
      }
   }

   public String getHorizontalUrl() {
      return this.horizontalUrl_;
   }

   public ByteString getHorizontalUrlBytes() {
      return ByteString.copyFromUtf8(this.horizontalUrl_);
   }

   private void setHorizontalUrl(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.horizontalUrl_ = value;
      }
   }

   private void clearHorizontalUrl() {
      this.horizontalUrl_ = getDefaultInstance().getHorizontalUrl();
   }

   private void setHorizontalUrlBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.horizontalUrl_ = value.toStringUtf8();
      }
   }

   public String getVerticalUrl() {
      return this.verticalUrl_;
   }

   public ByteString getVerticalUrlBytes() {
      return ByteString.copyFromUtf8(this.verticalUrl_);
   }

   private void setVerticalUrl(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.verticalUrl_ = value;
      }
   }

   private void clearVerticalUrl() {
      this.verticalUrl_ = getDefaultInstance().getVerticalUrl();
   }

   private void setVerticalUrlBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.verticalUrl_ = value.toStringUtf8();
      }
   }

   public String getDesc() {
      return this.desc_;
   }

   public ByteString getDescBytes() {
      return ByteString.copyFromUtf8(this.desc_);
   }

   private void setDesc(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.desc_ = value;
      }
   }

   private void clearDesc() {
      this.desc_ = getDefaultInstance().getDesc();
   }

   private void setDescBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.desc_ = value.toStringUtf8();
      }
   }

   public boolean hasWatchProgress() {
      return this.watchProgress_ != null;
   }

   public WatchProgressV2 getWatchProgress() {
      return this.watchProgress_ == null ? WatchProgressV2.getDefaultInstance() : this.watchProgress_;
   }

   private void setWatchProgress(WatchProgressV2 value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.watchProgress_ = value;
      }
   }

   private void mergeWatchProgress(WatchProgressV2 value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.watchProgress_ != null && this.watchProgress_ != WatchProgressV2.getDefaultInstance()) {
         this.watchProgress_ = WatchProgressV2.newBuilder(this.watchProgress_).mergeFrom(value).buildPartial();
      } else {
         this.watchProgress_ = value;
      }
   }

   private void clearWatchProgress() {
      this.watchProgress_ = null;
   }

   public boolean hasCatalog() {
      return this.catalog_ != null;
   }

   public Catalog getCatalog() {
      return this.catalog_ == null ? Catalog.getDefaultInstance() : this.catalog_;
   }

   private void setCatalog(Catalog value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.catalog_ = value;
      }
   }

   private void mergeCatalog(Catalog value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.catalog_ != null && this.catalog_ != Catalog.getDefaultInstance()) {
         this.catalog_ = Catalog.newBuilder(this.catalog_).mergeFrom(value).buildPartial();
      } else {
         this.catalog_ = value;
      }
   }

   private void clearCatalog() {
      this.catalog_ = null;
   }

   public List<Jumps> getJumpsList() {
      return this.jumps_;
   }

   public List<? extends JumpsOrBuilder> getJumpsOrBuilderList() {
      return this.jumps_;
   }

   public int getJumpsCount() {
      return this.jumps_.size();
   }

   public Jumps getJumps(int index) {
      return (Jumps)this.jumps_.get(index);
   }

   public JumpsOrBuilder getJumpsOrBuilder(int index) {
      return (JumpsOrBuilder)this.jumps_.get(index);
   }

   private void ensureJumpsIsMutable() {
      Internal.ProtobufList<Jumps> tmp = this.jumps_;
      if (!tmp.isModifiable()) {
         this.jumps_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setJumps(int index, Jumps value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureJumpsIsMutable();
         this.jumps_.set(index, value);
      }
   }

   private void addJumps(Jumps value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureJumpsIsMutable();
         this.jumps_.add(value);
      }
   }

   private void addJumps(int index, Jumps value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureJumpsIsMutable();
         this.jumps_.add(index, value);
      }
   }

   private void addAllJumps(Iterable<? extends Jumps> values) {
      this.ensureJumpsIsMutable();
      AbstractMessageLite.addAll(values, this.jumps_);
   }

   private void clearJumps() {
      this.jumps_ = emptyProtobufList();
   }

   private void removeJumps(int index) {
      this.ensureJumpsIsMutable();
      this.jumps_.remove(index);
   }

   public boolean hasCornermark() {
      return this.cornermark_ != null;
   }

   public Labels getCornermark() {
      return this.cornermark_ == null ? Labels.getDefaultInstance() : this.cornermark_;
   }

   private void setCornermark(Labels value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.cornermark_ = value;
      }
   }

   private void mergeCornermark(Labels value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.cornermark_ != null && this.cornermark_ != Labels.getDefaultInstance()) {
         this.cornermark_ = Labels.newBuilder(this.cornermark_).mergeFrom(value).buildPartial();
      } else {
         this.cornermark_ = value;
      }
   }

   private void clearCornermark() {
      this.cornermark_ = null;
   }

   public List<Labels> getLabelsList() {
      return this.labels_;
   }

   public List<? extends LabelsOrBuilder> getLabelsOrBuilderList() {
      return this.labels_;
   }

   public int getLabelsCount() {
      return this.labels_.size();
   }

   public Labels getLabels(int index) {
      return (Labels)this.labels_.get(index);
   }

   public LabelsOrBuilder getLabelsOrBuilder(int index) {
      return (LabelsOrBuilder)this.labels_.get(index);
   }

   private void ensureLabelsIsMutable() {
      Internal.ProtobufList<Labels> tmp = this.labels_;
      if (!tmp.isModifiable()) {
         this.labels_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setLabels(int index, Labels value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureLabelsIsMutable();
         this.labels_.set(index, value);
      }
   }

   private void addLabels(Labels value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureLabelsIsMutable();
         this.labels_.add(value);
      }
   }

   private void addLabels(int index, Labels value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureLabelsIsMutable();
         this.labels_.add(index, value);
      }
   }

   private void addAllLabels(Iterable<? extends Labels> values) {
      this.ensureLabelsIsMutable();
      AbstractMessageLite.addAll(values, this.labels_);
   }

   private void clearLabels() {
      this.labels_ = emptyProtobufList();
   }

   private void removeLabels(int index) {
      this.ensureLabelsIsMutable();
      this.labels_.remove(index);
   }

   public boolean hasUploader() {
      return this.uploader_ != null;
   }

   public Uploader getUploader() {
      return this.uploader_ == null ? Uploader.getDefaultInstance() : this.uploader_;
   }

   private void setUploader(Uploader value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.uploader_ = value;
      }
   }

   private void mergeUploader(Uploader value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.uploader_ != null && this.uploader_ != Uploader.getDefaultInstance()) {
         this.uploader_ = Uploader.newBuilder(this.uploader_).mergeFrom(value).buildPartial();
      } else {
         this.uploader_ = value;
      }
   }

   private void clearUploader() {
      this.uploader_ = null;
   }

   public boolean hasPayment() {
      return this.payment_ != null;
   }

   public PaymentV2 getPayment() {
      return this.payment_ == null ? PaymentV2.getDefaultInstance() : this.payment_;
   }

   private void setPayment(PaymentV2 value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.payment_ = value;
      }
   }

   private void mergePayment(PaymentV2 value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.payment_ != null && this.payment_ != PaymentV2.getDefaultInstance()) {
         this.payment_ = PaymentV2.newBuilder(this.payment_).mergeFrom(value).buildPartial();
      } else {
         this.payment_ = value;
      }
   }

   private void clearPayment() {
      this.payment_ = null;
   }

   public boolean hasAutoPlay() {
      return this.autoPlay_ != null;
   }

   public AutoPlay getAutoPlay() {
      return this.autoPlay_ == null ? AutoPlay.getDefaultInstance() : this.autoPlay_;
   }

   private void setAutoPlay(AutoPlay value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.autoPlay_ = value;
      }
   }

   private void mergeAutoPlay(AutoPlay value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.autoPlay_ != null && this.autoPlay_ != AutoPlay.getDefaultInstance()) {
         this.autoPlay_ = AutoPlay.newBuilder(this.autoPlay_).mergeFrom(value).buildPartial();
      } else {
         this.autoPlay_ = value;
      }
   }

   private void clearAutoPlay() {
      this.autoPlay_ = null;
   }

   public boolean hasCheeseExt() {
      return this.cheeseExt_ != null;
   }

   public CheeseExt getCheeseExt() {
      return this.cheeseExt_ == null ? CheeseExt.getDefaultInstance() : this.cheeseExt_;
   }

   private void setCheeseExt(CheeseExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.cheeseExt_ = value;
      }
   }

   private void mergeCheeseExt(CheeseExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.cheeseExt_ != null && this.cheeseExt_ != CheeseExt.getDefaultInstance()) {
         this.cheeseExt_ = CheeseExt.newBuilder(this.cheeseExt_).mergeFrom(value).buildPartial();
      } else {
         this.cheeseExt_ = value;
      }
   }

   private void clearCheeseExt() {
      this.cheeseExt_ = null;
   }

   public boolean hasPgcExt() {
      return this.pgcExt_ != null;
   }

   public PgcExt getPgcExt() {
      return this.pgcExt_ == null ? PgcExt.getDefaultInstance() : this.pgcExt_;
   }

   private void setPgcExt(PgcExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.pgcExt_ = value;
      }
   }

   private void mergePgcExt(PgcExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.pgcExt_ != null && this.pgcExt_ != PgcExt.getDefaultInstance()) {
         this.pgcExt_ = PgcExt.newBuilder(this.pgcExt_).mergeFrom(value).buildPartial();
      } else {
         this.pgcExt_ = value;
      }
   }

   private void clearPgcExt() {
      this.pgcExt_ = null;
   }

   public boolean hasUgcExt() {
      return this.ugcExt_ != null;
   }

   public UgcExt getUgcExt() {
      return this.ugcExt_ == null ? UgcExt.getDefaultInstance() : this.ugcExt_;
   }

   private void setUgcExt(UgcExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ugcExt_ = value;
      }
   }

   private void mergeUgcExt(UgcExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.ugcExt_ != null && this.ugcExt_ != UgcExt.getDefaultInstance()) {
         this.ugcExt_ = UgcExt.newBuilder(this.ugcExt_).mergeFrom(value).buildPartial();
      } else {
         this.ugcExt_ = value;
      }
   }

   private void clearUgcExt() {
      this.ugcExt_ = null;
   }

   public boolean hasLiveExt() {
      return this.liveExt_ != null;
   }

   public LiveExt getLiveExt() {
      return this.liveExt_ == null ? LiveExt.getDefaultInstance() : this.liveExt_;
   }

   private void setLiveExt(LiveExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.liveExt_ = value;
      }
   }

   private void mergeLiveExt(LiveExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.liveExt_ != null && this.liveExt_ != LiveExt.getDefaultInstance()) {
         this.liveExt_ = LiveExt.newBuilder(this.liveExt_).mergeFrom(value).buildPartial();
      } else {
         this.liveExt_ = value;
      }
   }

   private void clearLiveExt() {
      this.liveExt_ = null;
   }

   public boolean hasAdExt() {
      return this.adExt_ != null;
   }

   public AdExtra getAdExt() {
      return this.adExt_ == null ? AdExtra.getDefaultInstance() : this.adExt_;
   }

   private void setAdExt(AdExtra value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.adExt_ = value;
      }
   }

   private void mergeAdExt(AdExtra value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.adExt_ != null && this.adExt_ != AdExtra.getDefaultInstance()) {
         this.adExt_ = AdExtra.newBuilder(this.adExt_).mergeFrom(value).buildPartial();
      } else {
         this.adExt_ = value;
      }
   }

   private void clearAdExt() {
      this.adExt_ = null;
   }

   public boolean hasEsportExt() {
      return this.esportExt_ != null;
   }

   public EsportExt getEsportExt() {
      return this.esportExt_ == null ? EsportExt.getDefaultInstance() : this.esportExt_;
   }

   private void setEsportExt(EsportExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.esportExt_ = value;
      }
   }

   private void mergeEsportExt(EsportExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.esportExt_ != null && this.esportExt_ != EsportExt.getDefaultInstance()) {
         this.esportExt_ = EsportExt.newBuilder(this.esportExt_).mergeFrom(value).buildPartial();
      } else {
         this.esportExt_ = value;
      }
   }

   private void clearEsportExt() {
      this.esportExt_ = null;
   }

   public boolean hasSerialExt() {
      return this.serialExt_ != null;
   }

   public SerialExt getSerialExt() {
      return this.serialExt_ == null ? SerialExt.getDefaultInstance() : this.serialExt_;
   }

   private void setSerialExt(SerialExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.serialExt_ = value;
      }
   }

   private void mergeSerialExt(SerialExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.serialExt_ != null && this.serialExt_ != SerialExt.getDefaultInstance()) {
         this.serialExt_ = SerialExt.newBuilder(this.serialExt_).mergeFrom(value).buildPartial();
      } else {
         this.serialExt_ = value;
      }
   }

   private void clearSerialExt() {
      this.serialExt_ = null;
   }

   public long getMultiplePageCount() {
      return this.multiplePageCount_;
   }

   private void setMultiplePageCount(long value) {
      this.multiplePageCount_ = value;
   }

   private void clearMultiplePageCount() {
      this.multiplePageCount_ = 0L;
   }

   public String getSchema() {
      return this.schema_;
   }

   public ByteString getSchemaBytes() {
      return ByteString.copyFromUtf8(this.schema_);
   }

   private void setSchema(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.schema_ = value;
      }
   }

   private void clearSchema() {
      this.schema_ = getDefaultInstance().getSchema();
   }

   private void setSchemaBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.schema_ = value.toStringUtf8();
      }
   }

   public boolean hasRecommendSceneCard() {
      return this.recommendSceneCard_ != null;
   }

   public SceneCard getRecommendSceneCard() {
      return this.recommendSceneCard_ == null ? SceneCard.getDefaultInstance() : this.recommendSceneCard_;
   }

   private void setRecommendSceneCard(SceneCard value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.recommendSceneCard_ = value;
      }
   }

   private void mergeRecommendSceneCard(SceneCard value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.recommendSceneCard_ != null && this.recommendSceneCard_ != SceneCard.getDefaultInstance()) {
         this.recommendSceneCard_ = SceneCard.newBuilder(this.recommendSceneCard_).mergeFrom(value).buildPartial();
      } else {
         this.recommendSceneCard_ = value;
      }
   }

   private void clearRecommendSceneCard() {
      this.recommendSceneCard_ = null;
   }

   public long getUserProfileInternalTrackId() {
      return this.userProfileInternalTrackId_;
   }

   private void setUserProfileInternalTrackId(long value) {
      this.userProfileInternalTrackId_ = value;
   }

   private void clearUserProfileInternalTrackId() {
      this.userProfileInternalTrackId_ = 0L;
   }

   public boolean hasToast() {
      return this.toast_ != null;
   }

   public ViewToast getToast() {
      return this.toast_ == null ? ViewToast.getDefaultInstance() : this.toast_;
   }

   private void setToast(ViewToast value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.toast_ = value;
      }
   }

   private void mergeToast(ViewToast value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.toast_ != null && this.toast_ != ViewToast.getDefaultInstance()) {
         this.toast_ = ViewToast.newBuilder(this.toast_).mergeFrom(value).buildPartial();
      } else {
         this.toast_ = value;
      }
   }

   private void clearToast() {
      this.toast_ = null;
   }

   public boolean hasSearchExt() {
      return this.searchExt_ != null;
   }

   public SearchExt getSearchExt() {
      return this.searchExt_ == null ? SearchExt.getDefaultInstance() : this.searchExt_;
   }

   private void setSearchExt(SearchExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.searchExt_ = value;
      }
   }

   private void mergeSearchExt(SearchExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.searchExt_ != null && this.searchExt_ != SearchExt.getDefaultInstance()) {
         this.searchExt_ = SearchExt.newBuilder(this.searchExt_).mergeFrom(value).buildPartial();
      } else {
         this.searchExt_ = value;
      }
   }

   private void clearSearchExt() {
      this.searchExt_ = null;
   }

   public boolean hasShareExt() {
      return this.shareExt_ != null;
   }

   public ShareExt getShareExt() {
      return this.shareExt_ == null ? ShareExt.getDefaultInstance() : this.shareExt_;
   }

   private void setShareExt(ShareExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.shareExt_ = value;
      }
   }

   private void mergeShareExt(ShareExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.shareExt_ != null && this.shareExt_ != ShareExt.getDefaultInstance()) {
         this.shareExt_ = ShareExt.newBuilder(this.shareExt_).mergeFrom(value).buildPartial();
      } else {
         this.shareExt_ = value;
      }
   }

   private void clearShareExt() {
      this.shareExt_ = null;
   }

   public boolean hasOgvCollection() {
      return this.ogvCollection_ != null;
   }

   public OgvCollection getOgvCollection() {
      return this.ogvCollection_ == null ? OgvCollection.getDefaultInstance() : this.ogvCollection_;
   }

   private void setOgvCollection(OgvCollection value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ogvCollection_ = value;
      }
   }

   private void mergeOgvCollection(OgvCollection value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.ogvCollection_ != null && this.ogvCollection_ != OgvCollection.getDefaultInstance()) {
         this.ogvCollection_ = OgvCollection.newBuilder(this.ogvCollection_).mergeFrom(value).buildPartial();
      } else {
         this.ogvCollection_ = value;
      }
   }

   private void clearOgvCollection() {
      this.ogvCollection_ = null;
   }

   public boolean hasPlayScenePage() {
      return this.playScenePage_ != null;
   }

   public PlayScenePageViewV2 getPlayScenePage() {
      return this.playScenePage_ == null ? PlayScenePageViewV2.getDefaultInstance() : this.playScenePage_;
   }

   private void setPlayScenePage(PlayScenePageViewV2 value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.playScenePage_ = value;
      }
   }

   private void mergePlayScenePage(PlayScenePageViewV2 value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.playScenePage_ != null && this.playScenePage_ != PlayScenePageViewV2.getDefaultInstance()) {
         this.playScenePage_ = PlayScenePageViewV2.newBuilder(this.playScenePage_).mergeFrom(value).buildPartial();
      } else {
         this.playScenePage_ = value;
      }
   }

   private void clearPlayScenePage() {
      this.playScenePage_ = null;
   }

   public boolean hasPlaySceneCard() {
      return this.playSceneCard_ != null;
   }

   public SceneCard getPlaySceneCard() {
      return this.playSceneCard_ == null ? SceneCard.getDefaultInstance() : this.playSceneCard_;
   }

   private void setPlaySceneCard(SceneCard value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.playSceneCard_ = value;
      }
   }

   private void mergePlaySceneCard(SceneCard value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.playSceneCard_ != null && this.playSceneCard_ != SceneCard.getDefaultInstance()) {
         this.playSceneCard_ = SceneCard.newBuilder(this.playSceneCard_).mergeFrom(value).buildPartial();
      } else {
         this.playSceneCard_ = value;
      }
   }

   private void clearPlaySceneCard() {
      this.playSceneCard_ = null;
   }

   public List<HLRange> getHighLightList() {
      return this.highLight_;
   }

   public List<? extends HLRangeOrBuilder> getHighLightOrBuilderList() {
      return this.highLight_;
   }

   public int getHighLightCount() {
      return this.highLight_.size();
   }

   public HLRange getHighLight(int index) {
      return (HLRange)this.highLight_.get(index);
   }

   public HLRangeOrBuilder getHighLightOrBuilder(int index) {
      return (HLRangeOrBuilder)this.highLight_.get(index);
   }

   private void ensureHighLightIsMutable() {
      Internal.ProtobufList<HLRange> tmp = this.highLight_;
      if (!tmp.isModifiable()) {
         this.highLight_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setHighLight(int index, HLRange value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureHighLightIsMutable();
         this.highLight_.set(index, value);
      }
   }

   private void addHighLight(HLRange value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureHighLightIsMutable();
         this.highLight_.add(value);
      }
   }

   private void addHighLight(int index, HLRange value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureHighLightIsMutable();
         this.highLight_.add(index, value);
      }
   }

   private void addAllHighLight(Iterable<? extends HLRange> values) {
      this.ensureHighLightIsMutable();
      AbstractMessageLite.addAll(values, this.highLight_);
   }

   private void clearHighLight() {
      this.highLight_ = emptyProtobufList();
   }

   private void removeHighLight(int index) {
      this.ensureHighLightIsMutable();
      this.highLight_.remove(index);
   }

   public boolean hasInfocExt() {
      return this.infocExt_ != null;
   }

   public InfocExt getInfocExt() {
      return this.infocExt_ == null ? InfocExt.getDefaultInstance() : this.infocExt_;
   }

   private void setInfocExt(InfocExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.infocExt_ = value;
      }
   }

   private void mergeInfocExt(InfocExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.infocExt_ != null && this.infocExt_ != InfocExt.getDefaultInstance()) {
         this.infocExt_ = InfocExt.newBuilder(this.infocExt_).mergeFrom(value).buildPartial();
      } else {
         this.infocExt_ = value;
      }
   }

   private void clearInfocExt() {
      this.infocExt_ = null;
   }

   public List<PlaylistTab> getPlaylistTabList() {
      return this.playlistTab_;
   }

   public List<? extends PlaylistTabOrBuilder> getPlaylistTabOrBuilderList() {
      return this.playlistTab_;
   }

   public int getPlaylistTabCount() {
      return this.playlistTab_.size();
   }

   public PlaylistTab getPlaylistTab(int index) {
      return (PlaylistTab)this.playlistTab_.get(index);
   }

   public PlaylistTabOrBuilder getPlaylistTabOrBuilder(int index) {
      return (PlaylistTabOrBuilder)this.playlistTab_.get(index);
   }

   private void ensurePlaylistTabIsMutable() {
      Internal.ProtobufList<PlaylistTab> tmp = this.playlistTab_;
      if (!tmp.isModifiable()) {
         this.playlistTab_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setPlaylistTab(int index, PlaylistTab value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensurePlaylistTabIsMutable();
         this.playlistTab_.set(index, value);
      }
   }

   private void addPlaylistTab(PlaylistTab value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensurePlaylistTabIsMutable();
         this.playlistTab_.add(value);
      }
   }

   private void addPlaylistTab(int index, PlaylistTab value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensurePlaylistTabIsMutable();
         this.playlistTab_.add(index, value);
      }
   }

   private void addAllPlaylistTab(Iterable<? extends PlaylistTab> values) {
      this.ensurePlaylistTabIsMutable();
      AbstractMessageLite.addAll(values, this.playlistTab_);
   }

   private void clearPlaylistTab() {
      this.playlistTab_ = emptyProtobufList();
   }

   private void removePlaylistTab(int index) {
      this.ensurePlaylistTabIsMutable();
      this.playlistTab_.remove(index);
   }

   public List<CardViewPlayListResp> getPlayListList() {
      return this.playList_;
   }

   public List<? extends CardViewPlayListRespOrBuilder> getPlayListOrBuilderList() {
      return this.playList_;
   }

   public int getPlayListCount() {
      return this.playList_.size();
   }

   public CardViewPlayListResp getPlayList(int index) {
      return (CardViewPlayListResp)this.playList_.get(index);
   }

   public CardViewPlayListRespOrBuilder getPlayListOrBuilder(int index) {
      return (CardViewPlayListRespOrBuilder)this.playList_.get(index);
   }

   private void ensurePlayListIsMutable() {
      Internal.ProtobufList<CardViewPlayListResp> tmp = this.playList_;
      if (!tmp.isModifiable()) {
         this.playList_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setPlayList(int index, CardViewPlayListResp value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensurePlayListIsMutable();
         this.playList_.set(index, value);
      }
   }

   private void addPlayList(CardViewPlayListResp value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensurePlayListIsMutable();
         this.playList_.add(value);
      }
   }

   private void addPlayList(int index, CardViewPlayListResp value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensurePlayListIsMutable();
         this.playList_.add(index, value);
      }
   }

   private void addAllPlayList(Iterable<? extends CardViewPlayListResp> values) {
      this.ensurePlayListIsMutable();
      AbstractMessageLite.addAll(values, this.playList_);
   }

   private void clearPlayList() {
      this.playList_ = emptyProtobufList();
   }

   private void removePlayList(int index) {
      this.ensurePlayListIsMutable();
      this.playList_.remove(index);
   }

   public List<Button> getEndpageButtonList() {
      return this.endpageButton_;
   }

   public List<? extends ButtonOrBuilder> getEndpageButtonOrBuilderList() {
      return this.endpageButton_;
   }

   public int getEndpageButtonCount() {
      return this.endpageButton_.size();
   }

   public Button getEndpageButton(int index) {
      return (Button)this.endpageButton_.get(index);
   }

   public ButtonOrBuilder getEndpageButtonOrBuilder(int index) {
      return (ButtonOrBuilder)this.endpageButton_.get(index);
   }

   private void ensureEndpageButtonIsMutable() {
      Internal.ProtobufList<Button> tmp = this.endpageButton_;
      if (!tmp.isModifiable()) {
         this.endpageButton_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setEndpageButton(int index, Button value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureEndpageButtonIsMutable();
         this.endpageButton_.set(index, value);
      }
   }

   private void addEndpageButton(Button value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureEndpageButtonIsMutable();
         this.endpageButton_.add(value);
      }
   }

   private void addEndpageButton(int index, Button value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureEndpageButtonIsMutable();
         this.endpageButton_.add(index, value);
      }
   }

   private void addAllEndpageButton(Iterable<? extends Button> values) {
      this.ensureEndpageButtonIsMutable();
      AbstractMessageLite.addAll(values, this.endpageButton_);
   }

   private void clearEndpageButton() {
      this.endpageButton_ = emptyProtobufList();
   }

   private void removeEndpageButton(int index) {
      this.ensureEndpageButtonIsMutable();
      this.endpageButton_.remove(index);
   }

   public boolean hasShopExt() {
      return this.shopExt_ != null;
   }

   public ShopExt getShopExt() {
      return this.shopExt_ == null ? ShopExt.getDefaultInstance() : this.shopExt_;
   }

   private void setShopExt(ShopExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.shopExt_ = value;
      }
   }

   private void mergeShopExt(ShopExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.shopExt_ != null && this.shopExt_ != ShopExt.getDefaultInstance()) {
         this.shopExt_ = ShopExt.newBuilder(this.shopExt_).mergeFrom(value).buildPartial();
      } else {
         this.shopExt_ = value;
      }
   }

   private void clearShopExt() {
      this.shopExt_ = null;
   }

   public boolean hasProjExt() {
      return this.projExt_ != null;
   }

   public ProjExt getProjExt() {
      return this.projExt_ == null ? ProjExt.getDefaultInstance() : this.projExt_;
   }

   private void setProjExt(ProjExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.projExt_ = value;
      }
   }

   private void mergeProjExt(ProjExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.projExt_ != null && this.projExt_ != ProjExt.getDefaultInstance()) {
         this.projExt_ = ProjExt.newBuilder(this.projExt_).mergeFrom(value).buildPartial();
      } else {
         this.projExt_ = value;
      }
   }

   private void clearProjExt() {
      this.projExt_ = null;
   }

   public String getRecommendSceneCardStr() {
      return this.recommendSceneCardStr_;
   }

   public ByteString getRecommendSceneCardStrBytes() {
      return ByteString.copyFromUtf8(this.recommendSceneCardStr_);
   }

   private void setRecommendSceneCardStr(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.recommendSceneCardStr_ = value;
      }
   }

   private void clearRecommendSceneCardStr() {
      this.recommendSceneCardStr_ = getDefaultInstance().getRecommendSceneCardStr();
   }

   private void setRecommendSceneCardStrBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.recommendSceneCardStr_ = value.toStringUtf8();
      }
   }

   public String getPlayScenePageStr() {
      return this.playScenePageStr_;
   }

   public ByteString getPlayScenePageStrBytes() {
      return ByteString.copyFromUtf8(this.playScenePageStr_);
   }

   private void setPlayScenePageStr(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.playScenePageStr_ = value;
      }
   }

   private void clearPlayScenePageStr() {
      this.playScenePageStr_ = getDefaultInstance().getPlayScenePageStr();
   }

   private void setPlayScenePageStrBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.playScenePageStr_ = value.toStringUtf8();
      }
   }

   public String getPlaySceneCardStr() {
      return this.playSceneCardStr_;
   }

   public ByteString getPlaySceneCardStrBytes() {
      return ByteString.copyFromUtf8(this.playSceneCardStr_);
   }

   private void setPlaySceneCardStr(String value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.playSceneCardStr_ = value;
      }
   }

   private void clearPlaySceneCardStr() {
      this.playSceneCardStr_ = getDefaultInstance().getPlaySceneCardStr();
   }

   private void setPlaySceneCardStrBytes(ByteString value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         checkByteStringIsUtf8(value);
         this.playSceneCardStr_ = value.toStringUtf8();
      }
   }

   public boolean hasJumpLine() {
      return this.jumpLine_ != null;
   }

   public JumpLine getJumpLine() {
      return this.jumpLine_ == null ? JumpLine.getDefaultInstance() : this.jumpLine_;
   }

   private void setJumpLine(JumpLine value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.jumpLine_ = value;
      }
   }

   private void mergeJumpLine(JumpLine value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.jumpLine_ != null && this.jumpLine_ != JumpLine.getDefaultInstance()) {
         this.jumpLine_ = JumpLine.newBuilder(this.jumpLine_).mergeFrom(value).buildPartial();
      } else {
         this.jumpLine_ = value;
      }
   }

   private void clearJumpLine() {
      this.jumpLine_ = null;
   }

   public boolean hasProjExtra() {
      return this.projExtra_ != null;
   }

   public MediaExtra getProjExtra() {
      return this.projExtra_ == null ? MediaExtra.getDefaultInstance() : this.projExtra_;
   }

   private void setProjExtra(MediaExtra value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.projExtra_ = value;
      }
   }

   private void mergeProjExtra(MediaExtra value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.projExtra_ != null && this.projExtra_ != MediaExtra.getDefaultInstance()) {
         this.projExtra_ = MediaExtra.newBuilder(this.projExtra_).mergeFrom(value).buildPartial();
      } else {
         this.projExtra_ = value;
      }
   }

   private void clearProjExtra() {
      this.projExtra_ = null;
   }

   public boolean hasProjToken() {
      return this.projToken_ != null;
   }

   public AuthInfo getProjToken() {
      return this.projToken_ == null ? AuthInfo.getDefaultInstance() : this.projToken_;
   }

   private void setProjToken(AuthInfo value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.projToken_ = value;
      }
   }

   private void mergeProjToken(AuthInfo value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.projToken_ != null && this.projToken_ != AuthInfo.getDefaultInstance()) {
         this.projToken_ = AuthInfo.newBuilder(this.projToken_).mergeFrom(value).buildPartial();
      } else {
         this.projToken_ = value;
      }
   }

   private void clearProjToken() {
      this.projToken_ = null;
   }

   public boolean hasChargingExt() {
      return this.chargingExt_ != null;
   }

   public ChargingExt getChargingExt() {
      return this.chargingExt_ == null ? ChargingExt.getDefaultInstance() : this.chargingExt_;
   }

   private void setChargingExt(ChargingExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.chargingExt_ = value;
      }
   }

   private void mergeChargingExt(ChargingExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.chargingExt_ != null && this.chargingExt_ != ChargingExt.getDefaultInstance()) {
         this.chargingExt_ = ChargingExt.newBuilder(this.chargingExt_).mergeFrom(value).buildPartial();
      } else {
         this.chargingExt_ = value;
      }
   }

   private void clearChargingExt() {
      this.chargingExt_ = null;
   }

   public boolean hasChannelExt() {
      return this.channelExt_ != null;
   }

   public ChannelExt getChannelExt() {
      return this.channelExt_ == null ? ChannelExt.getDefaultInstance() : this.channelExt_;
   }

   private void setChannelExt(ChannelExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.channelExt_ = value;
      }
   }

   private void mergeChannelExt(ChannelExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.channelExt_ != null && this.channelExt_ != ChannelExt.getDefaultInstance()) {
         this.channelExt_ = ChannelExt.newBuilder(this.channelExt_).mergeFrom(value).buildPartial();
      } else {
         this.channelExt_ = value;
      }
   }

   private void clearChannelExt() {
      this.channelExt_ = null;
   }

   public boolean hasOperationExt() {
      return this.operationExt_ != null;
   }

   public OperationExt getOperationExt() {
      return this.operationExt_ == null ? OperationExt.getDefaultInstance() : this.operationExt_;
   }

   private void setOperationExt(OperationExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.operationExt_ = value;
      }
   }

   private void mergeOperationExt(OperationExt value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.operationExt_ != null && this.operationExt_ != OperationExt.getDefaultInstance()) {
         this.operationExt_ = OperationExt.newBuilder(this.operationExt_).mergeFrom(value).buildPartial();
      } else {
         this.operationExt_ = value;
      }
   }

   private void clearOperationExt() {
      this.operationExt_ = null;
   }

   public long getUpDownMode() {
      return this.upDownMode_;
   }

   private void setUpDownMode(long value) {
      this.upDownMode_ = value;
   }

   private void clearUpDownMode() {
      this.upDownMode_ = 0L;
   }

   public boolean hasOgv186PlayControl() {
      return this.ogv186PlayControl_ != null;
   }

   public Ogv186PlayControl getOgv186PlayControl() {
      return this.ogv186PlayControl_ == null ? Ogv186PlayControl.getDefaultInstance() : this.ogv186PlayControl_;
   }

   private void setOgv186PlayControl(Ogv186PlayControl value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ogv186PlayControl_ = value;
      }
   }

   private void mergeOgv186PlayControl(Ogv186PlayControl value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.ogv186PlayControl_ != null && this.ogv186PlayControl_ != Ogv186PlayControl.getDefaultInstance()) {
         this.ogv186PlayControl_ = Ogv186PlayControl.newBuilder(this.ogv186PlayControl_).mergeFrom(value).buildPartial();
      } else {
         this.ogv186PlayControl_ = value;
      }
   }

   private void clearOgv186PlayControl() {
      this.ogv186PlayControl_ = null;
   }

   public List<OgvBottomButton> getBottomButtonsList() {
      return this.bottomButtons_;
   }

   public List<? extends OgvBottomButtonOrBuilder> getBottomButtonsOrBuilderList() {
      return this.bottomButtons_;
   }

   public int getBottomButtonsCount() {
      return this.bottomButtons_.size();
   }

   public OgvBottomButton getBottomButtons(int index) {
      return (OgvBottomButton)this.bottomButtons_.get(index);
   }

   public OgvBottomButtonOrBuilder getBottomButtonsOrBuilder(int index) {
      return (OgvBottomButtonOrBuilder)this.bottomButtons_.get(index);
   }

   private void ensureBottomButtonsIsMutable() {
      Internal.ProtobufList<OgvBottomButton> tmp = this.bottomButtons_;
      if (!tmp.isModifiable()) {
         this.bottomButtons_ = GeneratedMessageLite.mutableCopy(tmp);
      }

   }

   private void setBottomButtons(int index, OgvBottomButton value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureBottomButtonsIsMutable();
         this.bottomButtons_.set(index, value);
      }
   }

   private void addBottomButtons(OgvBottomButton value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureBottomButtonsIsMutable();
         this.bottomButtons_.add(value);
      }
   }

   private void addBottomButtons(int index, OgvBottomButton value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.ensureBottomButtonsIsMutable();
         this.bottomButtons_.add(index, value);
      }
   }

   private void addAllBottomButtons(Iterable<? extends OgvBottomButton> values) {
      this.ensureBottomButtonsIsMutable();
      AbstractMessageLite.addAll(values, this.bottomButtons_);
   }

   private void clearBottomButtons() {
      this.bottomButtons_ = emptyProtobufList();
   }

   private void removeBottomButtons(int index) {
      this.ensureBottomButtonsIsMutable();
      this.bottomButtons_.remove(index);
   }

   public boolean hasExtendedDesc() {
      return this.extendedDesc_ != null;
   }

   public ExtendedDesc getExtendedDesc() {
      return this.extendedDesc_ == null ? ExtendedDesc.getDefaultInstance() : this.extendedDesc_;
   }

   private void setExtendedDesc(ExtendedDesc value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.extendedDesc_ = value;
      }
   }

   private void mergeExtendedDesc(ExtendedDesc value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.extendedDesc_ != null && this.extendedDesc_ != ExtendedDesc.getDefaultInstance()) {
         this.extendedDesc_ = ExtendedDesc.newBuilder(this.extendedDesc_).mergeFrom(value).buildPartial();
      } else {
         this.extendedDesc_ = value;
      }
   }

   private void clearExtendedDesc() {
      this.extendedDesc_ = null;
   }

   public boolean hasContinueWatch() {
      return this.continueWatch_ != null;
   }

   public ContinueWatch getContinueWatch() {
      return this.continueWatch_ == null ? ContinueWatch.getDefaultInstance() : this.continueWatch_;
   }

   private void setContinueWatch(ContinueWatch value) {
      if (value == null) {
         throw new NullPointerException();
      } else {
         this.continueWatch_ = value;
      }
   }

   private void mergeContinueWatch(ContinueWatch value) {
      if (value == null) {
         throw new NullPointerException();
      } else if (this.continueWatch_ != null && this.continueWatch_ != ContinueWatch.getDefaultInstance()) {
         this.continueWatch_ = ContinueWatch.newBuilder(this.continueWatch_).mergeFrom(value).buildPartial();
      } else {
         this.continueWatch_ = value;
      }
   }

   private void clearContinueWatch() {
      this.continueWatch_ = null;
   }

   public static CardViewV2Reply parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CardViewV2Reply parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CardViewV2Reply parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CardViewV2Reply parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CardViewV2Reply parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, data);
   }

   public static CardViewV2Reply parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static CardViewV2Reply parseFrom(InputStream input) throws IOException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CardViewV2Reply parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CardViewV2Reply parseDelimitedFrom(InputStream input) throws IOException {
      return (CardViewV2Reply)parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static CardViewV2Reply parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (CardViewV2Reply)parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static CardViewV2Reply parseFrom(CodedInputStream input) throws IOException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, input);
   }

   public static CardViewV2Reply parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return (CardViewV2Reply)parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(CardViewV2Reply prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static CardViewV2Reply getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static Parser<CardViewV2Reply> parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new CardViewV2Reply();
         case NEW_BUILDER:
            return new Builder();
         case BUILD_MESSAGE_INFO:
            Object[] objects = new Object[]{"cardType_", "cardFrom_", "attribute_", "cardId_", "title_", "hoverTitle_", "subtitle_", "subtitle2_", "hoverSubtitle_", "horizontalUrl_", "verticalUrl_", "desc_", "watchProgress_", "catalog_", "jumps_", Jumps.class, "cornermark_", "labels_", Labels.class, "uploader_", "payment_", "autoPlay_", "cheeseExt_", "pgcExt_", "ugcExt_", "liveExt_", "adExt_", "esportExt_", "serialExt_", "multiplePageCount_", "schema_", "recommendSceneCard_", "userProfileInternalTrackId_", "toast_", "searchExt_", "shareExt_", "ogvCollection_", "playScenePage_", "playSceneCard_", "highLight_", HLRange.class, "infocExt_", "playlistTab_", PlaylistTab.class, "playList_", CardViewPlayListResp.class, "endpageButton_", Button.class, "shopExt_", "projExt_", "recommendSceneCardStr_", "playScenePageStr_", "playSceneCardStr_", "jumpLine_", "projExtra_", "projToken_", "chargingExt_", "channelExt_", "operationExt_", "upDownMode_", "ogv186PlayControl_", "bottomButtons_", OgvBottomButton.class, "extendedDesc_", "continueWatch_"};
            String info = "\0:\0\0\u0001::\0\u0007\0\u0001\u0002\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208\n\u0208\u000b\u0208\f\u0208\r\t\u000e\t\u000f\u001b\u0010\t\u0011\u001b\u0012\t\u0013\t\u0014\t\u0015\t\u0016\t\u0017\t\u0018\t\u0019\t\u001a\t\u001b\t\u001c\u0002\u001d\u0208\u001e\t\u001f\u0002 \t!\t\"\t#\t$\t%\t&\u001b'\t(\u001b)\u001b*\u001b+\t,\t-\u0208.\u0208/\u02080\t1\t2\t3\t4\t5\t6\u00027\t8\u001b9\t:\t";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            Parser<CardViewV2Reply> tmp = PARSER;
            if (tmp == null) {
               synchronized(CardViewV2Reply.class) {
                  tmp = PARSER;
                  if (tmp == null) {
                     tmp = new DefaultInstanceBasedParser<CardViewV2Reply>(DEFAULT_INSTANCE);
                     PARSER = tmp;
                  }
               }
            }

            return tmp;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<CardViewV2Reply, Builder> implements CardViewV2ReplyOrBuilder {
      private Builder() {
         super(CardViewV2Reply.DEFAULT_INSTANCE);
      }

      public long getCardType() {
         return ((CardViewV2Reply)this.instance).getCardType();
      }

      public Builder setCardType(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCardType(value);
         return this;
      }

      public Builder clearCardType() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearCardType();
         return this;
      }

      public long getCardFrom() {
         return ((CardViewV2Reply)this.instance).getCardFrom();
      }

      public Builder setCardFrom(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCardFrom(value);
         return this;
      }

      public Builder clearCardFrom() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearCardFrom();
         return this;
      }

      public long getAttribute() {
         return ((CardViewV2Reply)this.instance).getAttribute();
      }

      public Builder setAttribute(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setAttribute(value);
         return this;
      }

      public Builder clearAttribute() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearAttribute();
         return this;
      }

      public long getCardId() {
         return ((CardViewV2Reply)this.instance).getCardId();
      }

      public Builder setCardId(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCardId(value);
         return this;
      }

      public Builder clearCardId() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearCardId();
         return this;
      }

      public String getTitle() {
         return ((CardViewV2Reply)this.instance).getTitle();
      }

      public ByteString getTitleBytes() {
         return ((CardViewV2Reply)this.instance).getTitleBytes();
      }

      public Builder setTitle(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setTitle(value);
         return this;
      }

      public Builder clearTitle() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearTitle();
         return this;
      }

      public Builder setTitleBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setTitleBytes(value);
         return this;
      }

      public String getHoverTitle() {
         return ((CardViewV2Reply)this.instance).getHoverTitle();
      }

      public ByteString getHoverTitleBytes() {
         return ((CardViewV2Reply)this.instance).getHoverTitleBytes();
      }

      public Builder setHoverTitle(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHoverTitle(value);
         return this;
      }

      public Builder clearHoverTitle() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearHoverTitle();
         return this;
      }

      public Builder setHoverTitleBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHoverTitleBytes(value);
         return this;
      }

      public String getSubtitle() {
         return ((CardViewV2Reply)this.instance).getSubtitle();
      }

      public ByteString getSubtitleBytes() {
         return ((CardViewV2Reply)this.instance).getSubtitleBytes();
      }

      public Builder setSubtitle(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSubtitle(value);
         return this;
      }

      public Builder clearSubtitle() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearSubtitle();
         return this;
      }

      public Builder setSubtitleBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSubtitleBytes(value);
         return this;
      }

      public String getSubtitle2() {
         return ((CardViewV2Reply)this.instance).getSubtitle2();
      }

      public ByteString getSubtitle2Bytes() {
         return ((CardViewV2Reply)this.instance).getSubtitle2Bytes();
      }

      public Builder setSubtitle2(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSubtitle2(value);
         return this;
      }

      public Builder clearSubtitle2() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearSubtitle2();
         return this;
      }

      public Builder setSubtitle2Bytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSubtitle2Bytes(value);
         return this;
      }

      public String getHoverSubtitle() {
         return ((CardViewV2Reply)this.instance).getHoverSubtitle();
      }

      public ByteString getHoverSubtitleBytes() {
         return ((CardViewV2Reply)this.instance).getHoverSubtitleBytes();
      }

      public Builder setHoverSubtitle(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHoverSubtitle(value);
         return this;
      }

      public Builder clearHoverSubtitle() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearHoverSubtitle();
         return this;
      }

      public Builder setHoverSubtitleBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHoverSubtitleBytes(value);
         return this;
      }

      public String getHorizontalUrl() {
         return ((CardViewV2Reply)this.instance).getHorizontalUrl();
      }

      public ByteString getHorizontalUrlBytes() {
         return ((CardViewV2Reply)this.instance).getHorizontalUrlBytes();
      }

      public Builder setHorizontalUrl(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHorizontalUrl(value);
         return this;
      }

      public Builder clearHorizontalUrl() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearHorizontalUrl();
         return this;
      }

      public Builder setHorizontalUrlBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHorizontalUrlBytes(value);
         return this;
      }

      public String getVerticalUrl() {
         return ((CardViewV2Reply)this.instance).getVerticalUrl();
      }

      public ByteString getVerticalUrlBytes() {
         return ((CardViewV2Reply)this.instance).getVerticalUrlBytes();
      }

      public Builder setVerticalUrl(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setVerticalUrl(value);
         return this;
      }

      public Builder clearVerticalUrl() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearVerticalUrl();
         return this;
      }

      public Builder setVerticalUrlBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setVerticalUrlBytes(value);
         return this;
      }

      public String getDesc() {
         return ((CardViewV2Reply)this.instance).getDesc();
      }

      public ByteString getDescBytes() {
         return ((CardViewV2Reply)this.instance).getDescBytes();
      }

      public Builder setDesc(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setDesc(value);
         return this;
      }

      public Builder clearDesc() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearDesc();
         return this;
      }

      public Builder setDescBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setDescBytes(value);
         return this;
      }

      public boolean hasWatchProgress() {
         return ((CardViewV2Reply)this.instance).hasWatchProgress();
      }

      public WatchProgressV2 getWatchProgress() {
         return ((CardViewV2Reply)this.instance).getWatchProgress();
      }

      public Builder setWatchProgress(WatchProgressV2 value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setWatchProgress(value);
         return this;
      }

      public Builder setWatchProgress(WatchProgressV2.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setWatchProgress((WatchProgressV2)builderForValue.build());
         return this;
      }

      public Builder mergeWatchProgress(WatchProgressV2 value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeWatchProgress(value);
         return this;
      }

      public Builder clearWatchProgress() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearWatchProgress();
         return this;
      }

      public boolean hasCatalog() {
         return ((CardViewV2Reply)this.instance).hasCatalog();
      }

      public Catalog getCatalog() {
         return ((CardViewV2Reply)this.instance).getCatalog();
      }

      public Builder setCatalog(Catalog value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCatalog(value);
         return this;
      }

      public Builder setCatalog(Catalog.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCatalog((Catalog)builderForValue.build());
         return this;
      }

      public Builder mergeCatalog(Catalog value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeCatalog(value);
         return this;
      }

      public Builder clearCatalog() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearCatalog();
         return this;
      }

      public List<Jumps> getJumpsList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getJumpsList());
      }

      public int getJumpsCount() {
         return ((CardViewV2Reply)this.instance).getJumpsCount();
      }

      public Jumps getJumps(int index) {
         return ((CardViewV2Reply)this.instance).getJumps(index);
      }

      public Builder setJumps(int index, Jumps value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setJumps(index, value);
         return this;
      }

      public Builder setJumps(int index, Jumps.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setJumps(index, (Jumps)builderForValue.build());
         return this;
      }

      public Builder addJumps(Jumps value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addJumps(value);
         return this;
      }

      public Builder addJumps(int index, Jumps value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addJumps(index, value);
         return this;
      }

      public Builder addJumps(Jumps.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addJumps((Jumps)builderForValue.build());
         return this;
      }

      public Builder addJumps(int index, Jumps.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addJumps(index, (Jumps)builderForValue.build());
         return this;
      }

      public Builder addAllJumps(Iterable<? extends Jumps> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllJumps(values);
         return this;
      }

      public Builder clearJumps() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearJumps();
         return this;
      }

      public Builder removeJumps(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removeJumps(index);
         return this;
      }

      public boolean hasCornermark() {
         return ((CardViewV2Reply)this.instance).hasCornermark();
      }

      public Labels getCornermark() {
         return ((CardViewV2Reply)this.instance).getCornermark();
      }

      public Builder setCornermark(Labels value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCornermark(value);
         return this;
      }

      public Builder setCornermark(Labels.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCornermark((Labels)builderForValue.build());
         return this;
      }

      public Builder mergeCornermark(Labels value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeCornermark(value);
         return this;
      }

      public Builder clearCornermark() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearCornermark();
         return this;
      }

      public List<Labels> getLabelsList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getLabelsList());
      }

      public int getLabelsCount() {
         return ((CardViewV2Reply)this.instance).getLabelsCount();
      }

      public Labels getLabels(int index) {
         return ((CardViewV2Reply)this.instance).getLabels(index);
      }

      public Builder setLabels(int index, Labels value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setLabels(index, value);
         return this;
      }

      public Builder setLabels(int index, Labels.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setLabels(index, (Labels)builderForValue.build());
         return this;
      }

      public Builder addLabels(Labels value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addLabels(value);
         return this;
      }

      public Builder addLabels(int index, Labels value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addLabels(index, value);
         return this;
      }

      public Builder addLabels(Labels.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addLabels((Labels)builderForValue.build());
         return this;
      }

      public Builder addLabels(int index, Labels.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addLabels(index, (Labels)builderForValue.build());
         return this;
      }

      public Builder addAllLabels(Iterable<? extends Labels> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllLabels(values);
         return this;
      }

      public Builder clearLabels() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearLabels();
         return this;
      }

      public Builder removeLabels(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removeLabels(index);
         return this;
      }

      public boolean hasUploader() {
         return ((CardViewV2Reply)this.instance).hasUploader();
      }

      public Uploader getUploader() {
         return ((CardViewV2Reply)this.instance).getUploader();
      }

      public Builder setUploader(Uploader value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setUploader(value);
         return this;
      }

      public Builder setUploader(Uploader.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setUploader((Uploader)builderForValue.build());
         return this;
      }

      public Builder mergeUploader(Uploader value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeUploader(value);
         return this;
      }

      public Builder clearUploader() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearUploader();
         return this;
      }

      public boolean hasPayment() {
         return ((CardViewV2Reply)this.instance).hasPayment();
      }

      public PaymentV2 getPayment() {
         return ((CardViewV2Reply)this.instance).getPayment();
      }

      public Builder setPayment(PaymentV2 value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPayment(value);
         return this;
      }

      public Builder setPayment(PaymentV2.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPayment((PaymentV2)builderForValue.build());
         return this;
      }

      public Builder mergePayment(PaymentV2 value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergePayment(value);
         return this;
      }

      public Builder clearPayment() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPayment();
         return this;
      }

      public boolean hasAutoPlay() {
         return ((CardViewV2Reply)this.instance).hasAutoPlay();
      }

      public AutoPlay getAutoPlay() {
         return ((CardViewV2Reply)this.instance).getAutoPlay();
      }

      public Builder setAutoPlay(AutoPlay value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setAutoPlay(value);
         return this;
      }

      public Builder setAutoPlay(AutoPlay.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setAutoPlay((AutoPlay)builderForValue.build());
         return this;
      }

      public Builder mergeAutoPlay(AutoPlay value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeAutoPlay(value);
         return this;
      }

      public Builder clearAutoPlay() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearAutoPlay();
         return this;
      }

      public boolean hasCheeseExt() {
         return ((CardViewV2Reply)this.instance).hasCheeseExt();
      }

      public CheeseExt getCheeseExt() {
         return ((CardViewV2Reply)this.instance).getCheeseExt();
      }

      public Builder setCheeseExt(CheeseExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCheeseExt(value);
         return this;
      }

      public Builder setCheeseExt(CheeseExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setCheeseExt((CheeseExt)builderForValue.build());
         return this;
      }

      public Builder mergeCheeseExt(CheeseExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeCheeseExt(value);
         return this;
      }

      public Builder clearCheeseExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearCheeseExt();
         return this;
      }

      public boolean hasPgcExt() {
         return ((CardViewV2Reply)this.instance).hasPgcExt();
      }

      public PgcExt getPgcExt() {
         return ((CardViewV2Reply)this.instance).getPgcExt();
      }

      public Builder setPgcExt(PgcExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPgcExt(value);
         return this;
      }

      public Builder setPgcExt(PgcExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPgcExt((PgcExt)builderForValue.build());
         return this;
      }

      public Builder mergePgcExt(PgcExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergePgcExt(value);
         return this;
      }

      public Builder clearPgcExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPgcExt();
         return this;
      }

      public boolean hasUgcExt() {
         return ((CardViewV2Reply)this.instance).hasUgcExt();
      }

      public UgcExt getUgcExt() {
         return ((CardViewV2Reply)this.instance).getUgcExt();
      }

      public Builder setUgcExt(UgcExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setUgcExt(value);
         return this;
      }

      public Builder setUgcExt(UgcExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setUgcExt((UgcExt)builderForValue.build());
         return this;
      }

      public Builder mergeUgcExt(UgcExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeUgcExt(value);
         return this;
      }

      public Builder clearUgcExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearUgcExt();
         return this;
      }

      public boolean hasLiveExt() {
         return ((CardViewV2Reply)this.instance).hasLiveExt();
      }

      public LiveExt getLiveExt() {
         return ((CardViewV2Reply)this.instance).getLiveExt();
      }

      public Builder setLiveExt(LiveExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setLiveExt(value);
         return this;
      }

      public Builder setLiveExt(LiveExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setLiveExt((LiveExt)builderForValue.build());
         return this;
      }

      public Builder mergeLiveExt(LiveExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeLiveExt(value);
         return this;
      }

      public Builder clearLiveExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearLiveExt();
         return this;
      }

      public boolean hasAdExt() {
         return ((CardViewV2Reply)this.instance).hasAdExt();
      }

      public AdExtra getAdExt() {
         return ((CardViewV2Reply)this.instance).getAdExt();
      }

      public Builder setAdExt(AdExtra value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setAdExt(value);
         return this;
      }

      public Builder setAdExt(AdExtra.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setAdExt((AdExtra)builderForValue.build());
         return this;
      }

      public Builder mergeAdExt(AdExtra value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeAdExt(value);
         return this;
      }

      public Builder clearAdExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearAdExt();
         return this;
      }

      public boolean hasEsportExt() {
         return ((CardViewV2Reply)this.instance).hasEsportExt();
      }

      public EsportExt getEsportExt() {
         return ((CardViewV2Reply)this.instance).getEsportExt();
      }

      public Builder setEsportExt(EsportExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setEsportExt(value);
         return this;
      }

      public Builder setEsportExt(EsportExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setEsportExt((EsportExt)builderForValue.build());
         return this;
      }

      public Builder mergeEsportExt(EsportExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeEsportExt(value);
         return this;
      }

      public Builder clearEsportExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearEsportExt();
         return this;
      }

      public boolean hasSerialExt() {
         return ((CardViewV2Reply)this.instance).hasSerialExt();
      }

      public SerialExt getSerialExt() {
         return ((CardViewV2Reply)this.instance).getSerialExt();
      }

      public Builder setSerialExt(SerialExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSerialExt(value);
         return this;
      }

      public Builder setSerialExt(SerialExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSerialExt((SerialExt)builderForValue.build());
         return this;
      }

      public Builder mergeSerialExt(SerialExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeSerialExt(value);
         return this;
      }

      public Builder clearSerialExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearSerialExt();
         return this;
      }

      public long getMultiplePageCount() {
         return ((CardViewV2Reply)this.instance).getMultiplePageCount();
      }

      public Builder setMultiplePageCount(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setMultiplePageCount(value);
         return this;
      }

      public Builder clearMultiplePageCount() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearMultiplePageCount();
         return this;
      }

      public String getSchema() {
         return ((CardViewV2Reply)this.instance).getSchema();
      }

      public ByteString getSchemaBytes() {
         return ((CardViewV2Reply)this.instance).getSchemaBytes();
      }

      public Builder setSchema(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSchema(value);
         return this;
      }

      public Builder clearSchema() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearSchema();
         return this;
      }

      public Builder setSchemaBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSchemaBytes(value);
         return this;
      }

      public boolean hasRecommendSceneCard() {
         return ((CardViewV2Reply)this.instance).hasRecommendSceneCard();
      }

      public SceneCard getRecommendSceneCard() {
         return ((CardViewV2Reply)this.instance).getRecommendSceneCard();
      }

      public Builder setRecommendSceneCard(SceneCard value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setRecommendSceneCard(value);
         return this;
      }

      public Builder setRecommendSceneCard(SceneCard.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setRecommendSceneCard((SceneCard)builderForValue.build());
         return this;
      }

      public Builder mergeRecommendSceneCard(SceneCard value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeRecommendSceneCard(value);
         return this;
      }

      public Builder clearRecommendSceneCard() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearRecommendSceneCard();
         return this;
      }

      public long getUserProfileInternalTrackId() {
         return ((CardViewV2Reply)this.instance).getUserProfileInternalTrackId();
      }

      public Builder setUserProfileInternalTrackId(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setUserProfileInternalTrackId(value);
         return this;
      }

      public Builder clearUserProfileInternalTrackId() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearUserProfileInternalTrackId();
         return this;
      }

      public boolean hasToast() {
         return ((CardViewV2Reply)this.instance).hasToast();
      }

      public ViewToast getToast() {
         return ((CardViewV2Reply)this.instance).getToast();
      }

      public Builder setToast(ViewToast value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setToast(value);
         return this;
      }

      public Builder setToast(ViewToast.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setToast((ViewToast)builderForValue.build());
         return this;
      }

      public Builder mergeToast(ViewToast value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeToast(value);
         return this;
      }

      public Builder clearToast() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearToast();
         return this;
      }

      public boolean hasSearchExt() {
         return ((CardViewV2Reply)this.instance).hasSearchExt();
      }

      public SearchExt getSearchExt() {
         return ((CardViewV2Reply)this.instance).getSearchExt();
      }

      public Builder setSearchExt(SearchExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSearchExt(value);
         return this;
      }

      public Builder setSearchExt(SearchExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setSearchExt((SearchExt)builderForValue.build());
         return this;
      }

      public Builder mergeSearchExt(SearchExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeSearchExt(value);
         return this;
      }

      public Builder clearSearchExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearSearchExt();
         return this;
      }

      public boolean hasShareExt() {
         return ((CardViewV2Reply)this.instance).hasShareExt();
      }

      public ShareExt getShareExt() {
         return ((CardViewV2Reply)this.instance).getShareExt();
      }

      public Builder setShareExt(ShareExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setShareExt(value);
         return this;
      }

      public Builder setShareExt(ShareExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setShareExt((ShareExt)builderForValue.build());
         return this;
      }

      public Builder mergeShareExt(ShareExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeShareExt(value);
         return this;
      }

      public Builder clearShareExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearShareExt();
         return this;
      }

      public boolean hasOgvCollection() {
         return ((CardViewV2Reply)this.instance).hasOgvCollection();
      }

      public OgvCollection getOgvCollection() {
         return ((CardViewV2Reply)this.instance).getOgvCollection();
      }

      public Builder setOgvCollection(OgvCollection value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setOgvCollection(value);
         return this;
      }

      public Builder setOgvCollection(OgvCollection.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setOgvCollection((OgvCollection)builderForValue.build());
         return this;
      }

      public Builder mergeOgvCollection(OgvCollection value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeOgvCollection(value);
         return this;
      }

      public Builder clearOgvCollection() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearOgvCollection();
         return this;
      }

      public boolean hasPlayScenePage() {
         return ((CardViewV2Reply)this.instance).hasPlayScenePage();
      }

      public PlayScenePageViewV2 getPlayScenePage() {
         return ((CardViewV2Reply)this.instance).getPlayScenePage();
      }

      public Builder setPlayScenePage(PlayScenePageViewV2 value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlayScenePage(value);
         return this;
      }

      public Builder setPlayScenePage(PlayScenePageViewV2.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlayScenePage((PlayScenePageViewV2)builderForValue.build());
         return this;
      }

      public Builder mergePlayScenePage(PlayScenePageViewV2 value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergePlayScenePage(value);
         return this;
      }

      public Builder clearPlayScenePage() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPlayScenePage();
         return this;
      }

      public boolean hasPlaySceneCard() {
         return ((CardViewV2Reply)this.instance).hasPlaySceneCard();
      }

      public SceneCard getPlaySceneCard() {
         return ((CardViewV2Reply)this.instance).getPlaySceneCard();
      }

      public Builder setPlaySceneCard(SceneCard value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlaySceneCard(value);
         return this;
      }

      public Builder setPlaySceneCard(SceneCard.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlaySceneCard((SceneCard)builderForValue.build());
         return this;
      }

      public Builder mergePlaySceneCard(SceneCard value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergePlaySceneCard(value);
         return this;
      }

      public Builder clearPlaySceneCard() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPlaySceneCard();
         return this;
      }

      public List<HLRange> getHighLightList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getHighLightList());
      }

      public int getHighLightCount() {
         return ((CardViewV2Reply)this.instance).getHighLightCount();
      }

      public HLRange getHighLight(int index) {
         return ((CardViewV2Reply)this.instance).getHighLight(index);
      }

      public Builder setHighLight(int index, HLRange value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHighLight(index, value);
         return this;
      }

      public Builder setHighLight(int index, HLRange.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setHighLight(index, (HLRange)builderForValue.build());
         return this;
      }

      public Builder addHighLight(HLRange value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addHighLight(value);
         return this;
      }

      public Builder addHighLight(int index, HLRange value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addHighLight(index, value);
         return this;
      }

      public Builder addHighLight(HLRange.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addHighLight((HLRange)builderForValue.build());
         return this;
      }

      public Builder addHighLight(int index, HLRange.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addHighLight(index, (HLRange)builderForValue.build());
         return this;
      }

      public Builder addAllHighLight(Iterable<? extends HLRange> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllHighLight(values);
         return this;
      }

      public Builder clearHighLight() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearHighLight();
         return this;
      }

      public Builder removeHighLight(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removeHighLight(index);
         return this;
      }

      public boolean hasInfocExt() {
         return ((CardViewV2Reply)this.instance).hasInfocExt();
      }

      public InfocExt getInfocExt() {
         return ((CardViewV2Reply)this.instance).getInfocExt();
      }

      public Builder setInfocExt(InfocExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setInfocExt(value);
         return this;
      }

      public Builder setInfocExt(InfocExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setInfocExt((InfocExt)builderForValue.build());
         return this;
      }

      public Builder mergeInfocExt(InfocExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeInfocExt(value);
         return this;
      }

      public Builder clearInfocExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearInfocExt();
         return this;
      }

      public List<PlaylistTab> getPlaylistTabList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getPlaylistTabList());
      }

      public int getPlaylistTabCount() {
         return ((CardViewV2Reply)this.instance).getPlaylistTabCount();
      }

      public PlaylistTab getPlaylistTab(int index) {
         return ((CardViewV2Reply)this.instance).getPlaylistTab(index);
      }

      public Builder setPlaylistTab(int index, PlaylistTab value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlaylistTab(index, value);
         return this;
      }

      public Builder setPlaylistTab(int index, PlaylistTab.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlaylistTab(index, (PlaylistTab)builderForValue.build());
         return this;
      }

      public Builder addPlaylistTab(PlaylistTab value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlaylistTab(value);
         return this;
      }

      public Builder addPlaylistTab(int index, PlaylistTab value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlaylistTab(index, value);
         return this;
      }

      public Builder addPlaylistTab(PlaylistTab.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlaylistTab((PlaylistTab)builderForValue.build());
         return this;
      }

      public Builder addPlaylistTab(int index, PlaylistTab.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlaylistTab(index, (PlaylistTab)builderForValue.build());
         return this;
      }

      public Builder addAllPlaylistTab(Iterable<? extends PlaylistTab> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllPlaylistTab(values);
         return this;
      }

      public Builder clearPlaylistTab() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPlaylistTab();
         return this;
      }

      public Builder removePlaylistTab(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removePlaylistTab(index);
         return this;
      }

      public List<CardViewPlayListResp> getPlayListList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getPlayListList());
      }

      public int getPlayListCount() {
         return ((CardViewV2Reply)this.instance).getPlayListCount();
      }

      public CardViewPlayListResp getPlayList(int index) {
         return ((CardViewV2Reply)this.instance).getPlayList(index);
      }

      public Builder setPlayList(int index, CardViewPlayListResp value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlayList(index, value);
         return this;
      }

      public Builder setPlayList(int index, CardViewPlayListResp.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlayList(index, (CardViewPlayListResp)builderForValue.build());
         return this;
      }

      public Builder addPlayList(CardViewPlayListResp value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlayList(value);
         return this;
      }

      public Builder addPlayList(int index, CardViewPlayListResp value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlayList(index, value);
         return this;
      }

      public Builder addPlayList(CardViewPlayListResp.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlayList((CardViewPlayListResp)builderForValue.build());
         return this;
      }

      public Builder addPlayList(int index, CardViewPlayListResp.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addPlayList(index, (CardViewPlayListResp)builderForValue.build());
         return this;
      }

      public Builder addAllPlayList(Iterable<? extends CardViewPlayListResp> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllPlayList(values);
         return this;
      }

      public Builder clearPlayList() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPlayList();
         return this;
      }

      public Builder removePlayList(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removePlayList(index);
         return this;
      }

      public List<Button> getEndpageButtonList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getEndpageButtonList());
      }

      public int getEndpageButtonCount() {
         return ((CardViewV2Reply)this.instance).getEndpageButtonCount();
      }

      public Button getEndpageButton(int index) {
         return ((CardViewV2Reply)this.instance).getEndpageButton(index);
      }

      public Builder setEndpageButton(int index, Button value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setEndpageButton(index, value);
         return this;
      }

      public Builder setEndpageButton(int index, Button.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setEndpageButton(index, (Button)builderForValue.build());
         return this;
      }

      public Builder addEndpageButton(Button value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addEndpageButton(value);
         return this;
      }

      public Builder addEndpageButton(int index, Button value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addEndpageButton(index, value);
         return this;
      }

      public Builder addEndpageButton(Button.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addEndpageButton((Button)builderForValue.build());
         return this;
      }

      public Builder addEndpageButton(int index, Button.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addEndpageButton(index, (Button)builderForValue.build());
         return this;
      }

      public Builder addAllEndpageButton(Iterable<? extends Button> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllEndpageButton(values);
         return this;
      }

      public Builder clearEndpageButton() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearEndpageButton();
         return this;
      }

      public Builder removeEndpageButton(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removeEndpageButton(index);
         return this;
      }

      public boolean hasShopExt() {
         return ((CardViewV2Reply)this.instance).hasShopExt();
      }

      public ShopExt getShopExt() {
         return ((CardViewV2Reply)this.instance).getShopExt();
      }

      public Builder setShopExt(ShopExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setShopExt(value);
         return this;
      }

      public Builder setShopExt(ShopExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setShopExt((ShopExt)builderForValue.build());
         return this;
      }

      public Builder mergeShopExt(ShopExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeShopExt(value);
         return this;
      }

      public Builder clearShopExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearShopExt();
         return this;
      }

      public boolean hasProjExt() {
         return ((CardViewV2Reply)this.instance).hasProjExt();
      }

      public ProjExt getProjExt() {
         return ((CardViewV2Reply)this.instance).getProjExt();
      }

      public Builder setProjExt(ProjExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setProjExt(value);
         return this;
      }

      public Builder setProjExt(ProjExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setProjExt((ProjExt)builderForValue.build());
         return this;
      }

      public Builder mergeProjExt(ProjExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeProjExt(value);
         return this;
      }

      public Builder clearProjExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearProjExt();
         return this;
      }

      public String getRecommendSceneCardStr() {
         return ((CardViewV2Reply)this.instance).getRecommendSceneCardStr();
      }

      public ByteString getRecommendSceneCardStrBytes() {
         return ((CardViewV2Reply)this.instance).getRecommendSceneCardStrBytes();
      }

      public Builder setRecommendSceneCardStr(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setRecommendSceneCardStr(value);
         return this;
      }

      public Builder clearRecommendSceneCardStr() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearRecommendSceneCardStr();
         return this;
      }

      public Builder setRecommendSceneCardStrBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setRecommendSceneCardStrBytes(value);
         return this;
      }

      public String getPlayScenePageStr() {
         return ((CardViewV2Reply)this.instance).getPlayScenePageStr();
      }

      public ByteString getPlayScenePageStrBytes() {
         return ((CardViewV2Reply)this.instance).getPlayScenePageStrBytes();
      }

      public Builder setPlayScenePageStr(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlayScenePageStr(value);
         return this;
      }

      public Builder clearPlayScenePageStr() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPlayScenePageStr();
         return this;
      }

      public Builder setPlayScenePageStrBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlayScenePageStrBytes(value);
         return this;
      }

      public String getPlaySceneCardStr() {
         return ((CardViewV2Reply)this.instance).getPlaySceneCardStr();
      }

      public ByteString getPlaySceneCardStrBytes() {
         return ((CardViewV2Reply)this.instance).getPlaySceneCardStrBytes();
      }

      public Builder setPlaySceneCardStr(String value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlaySceneCardStr(value);
         return this;
      }

      public Builder clearPlaySceneCardStr() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearPlaySceneCardStr();
         return this;
      }

      public Builder setPlaySceneCardStrBytes(ByteString value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setPlaySceneCardStrBytes(value);
         return this;
      }

      public boolean hasJumpLine() {
         return ((CardViewV2Reply)this.instance).hasJumpLine();
      }

      public JumpLine getJumpLine() {
         return ((CardViewV2Reply)this.instance).getJumpLine();
      }

      public Builder setJumpLine(JumpLine value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setJumpLine(value);
         return this;
      }

      public Builder setJumpLine(JumpLine.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setJumpLine((JumpLine)builderForValue.build());
         return this;
      }

      public Builder mergeJumpLine(JumpLine value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeJumpLine(value);
         return this;
      }

      public Builder clearJumpLine() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearJumpLine();
         return this;
      }

      public boolean hasProjExtra() {
         return ((CardViewV2Reply)this.instance).hasProjExtra();
      }

      public MediaExtra getProjExtra() {
         return ((CardViewV2Reply)this.instance).getProjExtra();
      }

      public Builder setProjExtra(MediaExtra value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setProjExtra(value);
         return this;
      }

      public Builder setProjExtra(MediaExtra.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setProjExtra((MediaExtra)builderForValue.build());
         return this;
      }

      public Builder mergeProjExtra(MediaExtra value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeProjExtra(value);
         return this;
      }

      public Builder clearProjExtra() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearProjExtra();
         return this;
      }

      public boolean hasProjToken() {
         return ((CardViewV2Reply)this.instance).hasProjToken();
      }

      public AuthInfo getProjToken() {
         return ((CardViewV2Reply)this.instance).getProjToken();
      }

      public Builder setProjToken(AuthInfo value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setProjToken(value);
         return this;
      }

      public Builder setProjToken(AuthInfo.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setProjToken((AuthInfo)builderForValue.build());
         return this;
      }

      public Builder mergeProjToken(AuthInfo value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeProjToken(value);
         return this;
      }

      public Builder clearProjToken() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearProjToken();
         return this;
      }

      public boolean hasChargingExt() {
         return ((CardViewV2Reply)this.instance).hasChargingExt();
      }

      public ChargingExt getChargingExt() {
         return ((CardViewV2Reply)this.instance).getChargingExt();
      }

      public Builder setChargingExt(ChargingExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setChargingExt(value);
         return this;
      }

      public Builder setChargingExt(ChargingExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setChargingExt((ChargingExt)builderForValue.build());
         return this;
      }

      public Builder mergeChargingExt(ChargingExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeChargingExt(value);
         return this;
      }

      public Builder clearChargingExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearChargingExt();
         return this;
      }

      public boolean hasChannelExt() {
         return ((CardViewV2Reply)this.instance).hasChannelExt();
      }

      public ChannelExt getChannelExt() {
         return ((CardViewV2Reply)this.instance).getChannelExt();
      }

      public Builder setChannelExt(ChannelExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setChannelExt(value);
         return this;
      }

      public Builder setChannelExt(ChannelExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setChannelExt((ChannelExt)builderForValue.build());
         return this;
      }

      public Builder mergeChannelExt(ChannelExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeChannelExt(value);
         return this;
      }

      public Builder clearChannelExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearChannelExt();
         return this;
      }

      public boolean hasOperationExt() {
         return ((CardViewV2Reply)this.instance).hasOperationExt();
      }

      public OperationExt getOperationExt() {
         return ((CardViewV2Reply)this.instance).getOperationExt();
      }

      public Builder setOperationExt(OperationExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setOperationExt(value);
         return this;
      }

      public Builder setOperationExt(OperationExt.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setOperationExt((OperationExt)builderForValue.build());
         return this;
      }

      public Builder mergeOperationExt(OperationExt value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeOperationExt(value);
         return this;
      }

      public Builder clearOperationExt() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearOperationExt();
         return this;
      }

      public long getUpDownMode() {
         return ((CardViewV2Reply)this.instance).getUpDownMode();
      }

      public Builder setUpDownMode(long value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setUpDownMode(value);
         return this;
      }

      public Builder clearUpDownMode() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearUpDownMode();
         return this;
      }

      public boolean hasOgv186PlayControl() {
         return ((CardViewV2Reply)this.instance).hasOgv186PlayControl();
      }

      public Ogv186PlayControl getOgv186PlayControl() {
         return ((CardViewV2Reply)this.instance).getOgv186PlayControl();
      }

      public Builder setOgv186PlayControl(Ogv186PlayControl value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setOgv186PlayControl(value);
         return this;
      }

      public Builder setOgv186PlayControl(Ogv186PlayControl.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setOgv186PlayControl((Ogv186PlayControl)builderForValue.build());
         return this;
      }

      public Builder mergeOgv186PlayControl(Ogv186PlayControl value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeOgv186PlayControl(value);
         return this;
      }

      public Builder clearOgv186PlayControl() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearOgv186PlayControl();
         return this;
      }

      public List<OgvBottomButton> getBottomButtonsList() {
         return Collections.unmodifiableList(((CardViewV2Reply)this.instance).getBottomButtonsList());
      }

      public int getBottomButtonsCount() {
         return ((CardViewV2Reply)this.instance).getBottomButtonsCount();
      }

      public OgvBottomButton getBottomButtons(int index) {
         return ((CardViewV2Reply)this.instance).getBottomButtons(index);
      }

      public Builder setBottomButtons(int index, OgvBottomButton value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setBottomButtons(index, value);
         return this;
      }

      public Builder setBottomButtons(int index, OgvBottomButton.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setBottomButtons(index, (OgvBottomButton)builderForValue.build());
         return this;
      }

      public Builder addBottomButtons(OgvBottomButton value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addBottomButtons(value);
         return this;
      }

      public Builder addBottomButtons(int index, OgvBottomButton value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addBottomButtons(index, value);
         return this;
      }

      public Builder addBottomButtons(OgvBottomButton.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addBottomButtons((OgvBottomButton)builderForValue.build());
         return this;
      }

      public Builder addBottomButtons(int index, OgvBottomButton.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addBottomButtons(index, (OgvBottomButton)builderForValue.build());
         return this;
      }

      public Builder addAllBottomButtons(Iterable<? extends OgvBottomButton> values) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).addAllBottomButtons(values);
         return this;
      }

      public Builder clearBottomButtons() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearBottomButtons();
         return this;
      }

      public Builder removeBottomButtons(int index) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).removeBottomButtons(index);
         return this;
      }

      public boolean hasExtendedDesc() {
         return ((CardViewV2Reply)this.instance).hasExtendedDesc();
      }

      public ExtendedDesc getExtendedDesc() {
         return ((CardViewV2Reply)this.instance).getExtendedDesc();
      }

      public Builder setExtendedDesc(ExtendedDesc value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setExtendedDesc(value);
         return this;
      }

      public Builder setExtendedDesc(ExtendedDesc.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setExtendedDesc((ExtendedDesc)builderForValue.build());
         return this;
      }

      public Builder mergeExtendedDesc(ExtendedDesc value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeExtendedDesc(value);
         return this;
      }

      public Builder clearExtendedDesc() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearExtendedDesc();
         return this;
      }

      public boolean hasContinueWatch() {
         return ((CardViewV2Reply)this.instance).hasContinueWatch();
      }

      public ContinueWatch getContinueWatch() {
         return ((CardViewV2Reply)this.instance).getContinueWatch();
      }

      public Builder setContinueWatch(ContinueWatch value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setContinueWatch(value);
         return this;
      }

      public Builder setContinueWatch(ContinueWatch.Builder builderForValue) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).setContinueWatch((ContinueWatch)builderForValue.build());
         return this;
      }

      public Builder mergeContinueWatch(ContinueWatch value) {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).mergeContinueWatch(value);
         return this;
      }

      public Builder clearContinueWatch() {
         this.copyOnWrite();
         ((CardViewV2Reply)this.instance).clearContinueWatch();
         return this;
      }
   }
}
