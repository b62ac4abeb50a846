package com.fenrafen.bcg.sunspot.ad.bce;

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

public final class AdCardDto extends
    GeneratedMessageLite<AdCardDto, AdCardDto.Builder> implements
    AdCardDtoOrBuilder {
  private AdCardDto() {
    title_ = "";
    desc_ = "";
    extraDesc_ = "";
    longDesc_ = "";
    shortTitle_ = "";
    danmuTitle_ = "";
    danmuColor_ = "";
    danmuH5Url_ = "";
    danmuIcon_ = "";
    adTag_ = "";
    covers_ = emptyProtobufList();
    jumpUrl_ = "";
    imaxLandingPageJsonString_ = "";
    callupUrl_ = "";
    universalApp_ = "";
    oriPrice_ = "";
    priceDesc_ = "";
    priceSymbol_ = "";
    goodsCurPrice_ = "";
    goodsOriPrice_ = "";
    adverLogo_ = "";
    adverName_ = "";
    adverPageUrl_ = "";
    videoBarrage_ = emptyProtobufList();
  }

  public static final int CARD_TYPE_FIELD_NUMBER = 1;
  private int cardType_;
  @java.lang.Override
  public int getCardType() {
    return cardType_;
  }
  private void setCardType(int value) {
      cardType_ = value;
  }
  private void clearCardType() {
    cardType_ = 0;
  }

  public static final int TITLE_FIELD_NUMBER = 2;
  private String title_;
  @java.lang.Override
  public String getTitle() {
    return title_;
  }
  @java.lang.Override
  public ByteString
      getTitleBytes() {
    return ByteString.copyFromUtf8(title_);
  }
  private void setTitle(
      String value) {
    value.getClass();
  title_ = value;
  }
  private void clearTitle() {
    title_ = getDefaultInstance().getTitle();
  }
  private void setTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    title_ = value.toStringUtf8();
    
  }

  public static final int DESC_FIELD_NUMBER = 3;
  private String desc_;
  @java.lang.Override
  public String getDesc() {
    return desc_;
  }
  @java.lang.Override
  public ByteString
      getDescBytes() {
    return ByteString.copyFromUtf8(desc_);
  }
  private void setDesc(
      String value) {
    value.getClass();
  desc_ = value;
  }
  private void clearDesc() {
    desc_ = getDefaultInstance().getDesc();
  }
  private void setDescBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    desc_ = value.toStringUtf8();
    
  }

  public static final int EXTRA_DESC_FIELD_NUMBER = 4;
  private String extraDesc_;
  @java.lang.Override
  public String getExtraDesc() {
    return extraDesc_;
  }
  @java.lang.Override
  public ByteString
      getExtraDescBytes() {
    return ByteString.copyFromUtf8(extraDesc_);
  }
  private void setExtraDesc(
      String value) {
    value.getClass();
  extraDesc_ = value;
  }
  private void clearExtraDesc() {
    extraDesc_ = getDefaultInstance().getExtraDesc();
  }
  private void setExtraDescBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    extraDesc_ = value.toStringUtf8();
    
  }

  public static final int LONG_DESC_FIELD_NUMBER = 5;
  private String longDesc_;
  @java.lang.Override
  public String getLongDesc() {
    return longDesc_;
  }
  @java.lang.Override
  public ByteString
      getLongDescBytes() {
    return ByteString.copyFromUtf8(longDesc_);
  }
  private void setLongDesc(
      String value) {
    value.getClass();
  longDesc_ = value;
  }
  private void clearLongDesc() {
    longDesc_ = getDefaultInstance().getLongDesc();
  }
  private void setLongDescBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    longDesc_ = value.toStringUtf8();
    
  }

  public static final int SHORT_TITLE_FIELD_NUMBER = 6;
  private String shortTitle_;
  @java.lang.Override
  public String getShortTitle() {
    return shortTitle_;
  }
  @java.lang.Override
  public ByteString
      getShortTitleBytes() {
    return ByteString.copyFromUtf8(shortTitle_);
  }
  private void setShortTitle(
      String value) {
    value.getClass();
  shortTitle_ = value;
  }
  private void clearShortTitle() {
    shortTitle_ = getDefaultInstance().getShortTitle();
  }
  private void setShortTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    shortTitle_ = value.toStringUtf8();
    
  }

  public static final int DANMU_TITLE_FIELD_NUMBER = 7;
  private String danmuTitle_;
  @java.lang.Override
  public String getDanmuTitle() {
    return danmuTitle_;
  }
  @java.lang.Override
  public ByteString
      getDanmuTitleBytes() {
    return ByteString.copyFromUtf8(danmuTitle_);
  }
  private void setDanmuTitle(
      String value) {
    value.getClass();
  danmuTitle_ = value;
  }
  private void clearDanmuTitle() {
    danmuTitle_ = getDefaultInstance().getDanmuTitle();
  }
  private void setDanmuTitleBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    danmuTitle_ = value.toStringUtf8();
    
  }

  public static final int DANMU_HEIGHT_FIELD_NUMBER = 8;
  private int danmuHeight_;
  @java.lang.Override
  public int getDanmuHeight() {
    return danmuHeight_;
  }
  private void setDanmuHeight(int value) {
    
    danmuHeight_ = value;
  }
  private void clearDanmuHeight() {
    
    danmuHeight_ = 0;
  }

  public static final int DANMU_WIDTH_FIELD_NUMBER = 9;
  private int danmuWidth_;
  @java.lang.Override
  public int getDanmuWidth() {
    return danmuWidth_;
  }
  private void setDanmuWidth(int value) {
    
    danmuWidth_ = value;
  }
  private void clearDanmuWidth() {
    
    danmuWidth_ = 0;
  }

  public static final int DANMU_LIFE_FIELD_NUMBER = 10;
  private int danmuLife_;
  @java.lang.Override
  public int getDanmuLife() {
    return danmuLife_;
  }
  private void setDanmuLife(int value) {
    
    danmuLife_ = value;
  }
  private void clearDanmuLife() {
    
    danmuLife_ = 0;
  }

  public static final int DANMU_BEGIN_FIELD_NUMBER = 11;
  private int danmuBegin_;
  @java.lang.Override
  public int getDanmuBegin() {
    return danmuBegin_;
  }
  private void setDanmuBegin(int value) {
    
    danmuBegin_ = value;
  }
  private void clearDanmuBegin() {
    
    danmuBegin_ = 0;
  }

  public static final int DANMU_COLOR_FIELD_NUMBER = 12;
  private String danmuColor_;
  @java.lang.Override
  public String getDanmuColor() {
    return danmuColor_;
  }
  @java.lang.Override
  public ByteString
      getDanmuColorBytes() {
    return ByteString.copyFromUtf8(danmuColor_);
  }
  private void setDanmuColor(
      String value) {
    value.getClass();
  danmuColor_ = value;
  }
  private void clearDanmuColor() {
    danmuColor_ = getDefaultInstance().getDanmuColor();
  }
  private void setDanmuColorBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    danmuColor_ = value.toStringUtf8();
    
  }

  public static final int DANMU_H5URL_FIELD_NUMBER = 13;
  private String danmuH5Url_;
  @java.lang.Override
  public String getDanmuH5Url() {
    return danmuH5Url_;
  }
  @java.lang.Override
  public ByteString
      getDanmuH5UrlBytes() {
    return ByteString.copyFromUtf8(danmuH5Url_);
  }
  private void setDanmuH5Url(
      String value) {
    value.getClass();
  danmuH5Url_ = value;
  }
  private void clearDanmuH5Url() {
    danmuH5Url_ = getDefaultInstance().getDanmuH5Url();
  }
  private void setDanmuH5UrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    danmuH5Url_ = value.toStringUtf8();
    
  }

  public static final int DANMU_ICON_FIELD_NUMBER = 14;
  private String danmuIcon_;
  @java.lang.Override
  public String getDanmuIcon() {
    return danmuIcon_;
  }
  @java.lang.Override
  public ByteString
      getDanmuIconBytes() {
    return ByteString.copyFromUtf8(danmuIcon_);
  }
  private void setDanmuIcon(
      String value) {
    value.getClass();
  danmuIcon_ = value;
  }
  private void clearDanmuIcon() {
    danmuIcon_ = getDefaultInstance().getDanmuIcon();
  }
  private void setDanmuIconBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    danmuIcon_ = value.toStringUtf8();
    
  }

  public static final int FOLD_TIME_FIELD_NUMBER = 15;
  private int foldTime_;
  @java.lang.Override
  public int getFoldTime() {
    return foldTime_;
  }
  private void setFoldTime(int value) {
    
    foldTime_ = value;
  }
  private void clearFoldTime() {
    
    foldTime_ = 0;
  }

  public static final int AD_TAG_FIELD_NUMBER = 16;
  private String adTag_;
  @java.lang.Override
  public String getAdTag() {
    return adTag_;
  }
  @java.lang.Override
  public ByteString
      getAdTagBytes() {
    return ByteString.copyFromUtf8(adTag_);
  }
  private void setAdTag(
      String value) {
    value.getClass();
  adTag_ = value;
  }
  private void clearAdTag() {
    adTag_ = getDefaultInstance().getAdTag();
  }
  private void setAdTagBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adTag_ = value.toStringUtf8();
    
  }

  public static final int COVERS_FIELD_NUMBER = 17;
  private Internal.ProtobufList<AdCoverDto> covers_;
  @java.lang.Override
  public List<AdCoverDto> getCoversList() {
    return covers_;
  }
  public List<? extends AdCoverDtoOrBuilder> 
      getCoversOrBuilderList() {
    return covers_;
  }
  @java.lang.Override
  public int getCoversCount() {
    return covers_.size();
  }
  @java.lang.Override
  public AdCoverDto getCovers(int index) {
    return covers_.get(index);
  }
  public AdCoverDtoOrBuilder getCoversOrBuilder(
      int index) {
    return covers_.get(index);
  }
  private void ensureCoversIsMutable() {
    Internal.ProtobufList<AdCoverDto> tmp = covers_;
    if (!tmp.isModifiable()) {
      covers_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setCovers(
      int index, AdCoverDto value) {
    value.getClass();
  ensureCoversIsMutable();
    covers_.set(index, value);
  }
  private void addCovers(AdCoverDto value) {
    value.getClass();
  ensureCoversIsMutable();
    covers_.add(value);
  }
  private void addCovers(
      int index, AdCoverDto value) {
    value.getClass();
  ensureCoversIsMutable();
    covers_.add(index, value);
  }
  private void addAllCovers(
      Iterable<? extends AdCoverDto> values) {
    ensureCoversIsMutable();
    AbstractMessageLite.addAll(
        values, covers_);
  }
  private void clearCovers() {
    covers_ = emptyProtobufList();
  }
  private void removeCovers(int index) {
    ensureCoversIsMutable();
    covers_.remove(index);
  }

  public static final int JUMP_URL_FIELD_NUMBER = 18;
  private String jumpUrl_;
  @java.lang.Override
  public String getJumpUrl() {
    return jumpUrl_;
  }
  @java.lang.Override
  public ByteString
      getJumpUrlBytes() {
    return ByteString.copyFromUtf8(jumpUrl_);
  }
  private void setJumpUrl(
      String value) {
    value.getClass();
  jumpUrl_ = value;
  }
  private void clearJumpUrl() {
    jumpUrl_ = getDefaultInstance().getJumpUrl();
  }
  private void setJumpUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    jumpUrl_ = value.toStringUtf8();
    
  }

  public static final int IMAX_LANDING_PAGE_JSON_STRING_FIELD_NUMBER = 19;
  private String imaxLandingPageJsonString_;
  @java.lang.Override
  public String getImaxLandingPageJsonString() {
    return imaxLandingPageJsonString_;
  }
  @java.lang.Override
  public ByteString
      getImaxLandingPageJsonStringBytes() {
    return ByteString.copyFromUtf8(imaxLandingPageJsonString_);
  }
  private void setImaxLandingPageJsonString(
      String value) {
    value.getClass();
  imaxLandingPageJsonString_ = value;
  }
  private void clearImaxLandingPageJsonString() {
    imaxLandingPageJsonString_ = getDefaultInstance().getImaxLandingPageJsonString();
  }
  private void setImaxLandingPageJsonStringBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    imaxLandingPageJsonString_ = value.toStringUtf8();
    
  }

  public static final int CALLUP_URL_FIELD_NUMBER = 20;
  private String callupUrl_;
  @java.lang.Override
  public String getCallupUrl() {
    return callupUrl_;
  }
  @java.lang.Override
  public ByteString
      getCallupUrlBytes() {
    return ByteString.copyFromUtf8(callupUrl_);
  }
  private void setCallupUrl(
      String value) {
    value.getClass();
  callupUrl_ = value;
  }
  private void clearCallupUrl() {
    callupUrl_ = getDefaultInstance().getCallupUrl();
  }
  private void setCallupUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    callupUrl_ = value.toStringUtf8();
    
  }

  public static final int UNIVERSAL_APP_FIELD_NUMBER = 21;
  private String universalApp_;
  @java.lang.Override
  public String getUniversalApp() {
    return universalApp_;
  }
  @java.lang.Override
  public ByteString
      getUniversalAppBytes() {
    return ByteString.copyFromUtf8(universalApp_);
  }
  private void setUniversalApp(
      String value) {
    value.getClass();
  universalApp_ = value;
  }
  private void clearUniversalApp() {
    universalApp_ = getDefaultInstance().getUniversalApp();
  }
  private void setUniversalAppBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    universalApp_ = value.toStringUtf8();
    
  }

  public static final int ORI_PRICE_FIELD_NUMBER = 22;
  private String oriPrice_;
  @java.lang.Override
  public String getOriPrice() {
    return oriPrice_;
  }
  @java.lang.Override
  public ByteString
      getOriPriceBytes() {
    return ByteString.copyFromUtf8(oriPrice_);
  }
  private void setOriPrice(
      String value) {
    value.getClass();
  oriPrice_ = value;
  }
  private void clearOriPrice() {
    oriPrice_ = getDefaultInstance().getOriPrice();
  }
  private void setOriPriceBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    oriPrice_ = value.toStringUtf8();
    
  }

  public static final int CUR_PRICE_FIELD_NUMBER = 23;
  private int curPrice_;
  @java.lang.Override
  public int getCurPrice() {
    return curPrice_;
  }
  private void setCurPrice(int value) {
    
    curPrice_ = value;
  }
  private void clearCurPrice() {
    
    curPrice_ = 0;
  }

  public static final int PRICE_DESC_FIELD_NUMBER = 24;
  private String priceDesc_;
  @java.lang.Override
  public String getPriceDesc() {
    return priceDesc_;
  }
  @java.lang.Override
  public ByteString
      getPriceDescBytes() {
    return ByteString.copyFromUtf8(priceDesc_);
  }
  private void setPriceDesc(
      String value) {
    value.getClass();
  priceDesc_ = value;
  }
  private void clearPriceDesc() {
    priceDesc_ = getDefaultInstance().getPriceDesc();
  }
  private void setPriceDescBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    priceDesc_ = value.toStringUtf8();
    
  }

  public static final int PRICE_SYMBOL_FIELD_NUMBER = 25;
  private String priceSymbol_;
  @java.lang.Override
  public String getPriceSymbol() {
    return priceSymbol_;
  }
  @java.lang.Override
  public ByteString
      getPriceSymbolBytes() {
    return ByteString.copyFromUtf8(priceSymbol_);
  }
  private void setPriceSymbol(
      String value) {
    value.getClass();
  priceSymbol_ = value;
  }
  private void clearPriceSymbol() {
    priceSymbol_ = getDefaultInstance().getPriceSymbol();
  }
  private void setPriceSymbolBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    priceSymbol_ = value.toStringUtf8();
    
  }

  public static final int GOODS_CUR_PRICE_FIELD_NUMBER = 26;
  private String goodsCurPrice_;
  @java.lang.Override
  public String getGoodsCurPrice() {
    return goodsCurPrice_;
  }
  @java.lang.Override
  public ByteString
      getGoodsCurPriceBytes() {
    return ByteString.copyFromUtf8(goodsCurPrice_);
  }
  private void setGoodsCurPrice(
      String value) {
    value.getClass();
  goodsCurPrice_ = value;
  }
  private void clearGoodsCurPrice() {
    goodsCurPrice_ = getDefaultInstance().getGoodsCurPrice();
  }
  private void setGoodsCurPriceBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    goodsCurPrice_ = value.toStringUtf8();
    
  }

  public static final int GOODS_ORI_PRICE_FIELD_NUMBER = 27;
  private String goodsOriPrice_;
  @java.lang.Override
  public String getGoodsOriPrice() {
    return goodsOriPrice_;
  }
  @java.lang.Override
  public ByteString
      getGoodsOriPriceBytes() {
    return ByteString.copyFromUtf8(goodsOriPrice_);
  }
  private void setGoodsOriPrice(
      String value) {
    value.getClass();
  goodsOriPrice_ = value;
  }
  private void clearGoodsOriPrice() {
    goodsOriPrice_ = getDefaultInstance().getGoodsOriPrice();
  }
  private void setGoodsOriPriceBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    goodsOriPrice_ = value.toStringUtf8();
    
  }

  public static final int GOOD_FIELD_NUMBER = 28;
  private AdGoodDto good_;
  @java.lang.Override
  public boolean hasGood() {
    return good_ != null;
  }
  @java.lang.Override
  public AdGoodDto getGood() {
    return good_ == null ? AdGoodDto.getDefaultInstance() : good_;
  }
  private void setGood(AdGoodDto value) {
    value.getClass();
    good_ = value;
    
    }
  private void mergeGood(AdGoodDto value) {
    value.getClass();
  if (good_ != null &&
        good_ != AdGoodDto.getDefaultInstance()) {
      good_ =
        AdGoodDto.newBuilder(good_).mergeFrom(value).buildPartial();
    } else {
      good_ = value;
    }
  }
  private void clearGood() {  good_ = null;
    
  }

  public static final int RANK_FIELD_NUMBER = 29;
  private int rank_;
  @java.lang.Override
  public int getRank() {
    return rank_;
  }
  private void setRank(int value) {
    
    rank_ = value;
  }
  private void clearRank() {
    
    rank_ = 0;
  }

  public static final int HOT_SCORE_FIELD_NUMBER = 30;
  private int hotScore_;
  @java.lang.Override
  public int getHotScore() {
    return hotScore_;
  }
  private void setHotScore(int value) {
    
    hotScore_ = value;
  }
  private void clearHotScore() {
    
    hotScore_ = 0;
  }

  public static final int BUTTON_FIELD_NUMBER = 31;
  private AdButtonDto button_;
  @java.lang.Override
  public boolean hasButton() {
    return button_ != null;
  }
  @java.lang.Override
  public AdButtonDto getButton() {
    return button_ == null ? AdButtonDto.getDefaultInstance() : button_;
  }
  private void setButton(AdButtonDto value) {
    value.getClass();
    button_ = value;
    
    }
  private void mergeButton(AdButtonDto value) {
    value.getClass();
  if (button_ != null &&
        button_ != AdButtonDto.getDefaultInstance()) {
      button_ =
        AdButtonDto.newBuilder(button_).mergeFrom(value).buildPartial();
    } else {
      button_ = value;
    }
  }
  private void clearButton() {  button_ = null;
    
  }

  public static final int ADVER_LOGO_FIELD_NUMBER = 32;
  private String adverLogo_;
  @java.lang.Override
  public String getAdverLogo() {
    return adverLogo_;
  }
  @java.lang.Override
  public ByteString
      getAdverLogoBytes() {
    return ByteString.copyFromUtf8(adverLogo_);
  }
  private void setAdverLogo(
      String value) {
    value.getClass();
  adverLogo_ = value;
  }
  private void clearAdverLogo() {
    adverLogo_ = getDefaultInstance().getAdverLogo();
  }
  private void setAdverLogoBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adverLogo_ = value.toStringUtf8();
    
  }

  public static final int ADVER_NAME_FIELD_NUMBER = 33;
  private String adverName_;
  @java.lang.Override
  public String getAdverName() {
    return adverName_;
  }
  @java.lang.Override
  public ByteString
      getAdverNameBytes() {
    return ByteString.copyFromUtf8(adverName_);
  }
  private void setAdverName(
      String value) {
    value.getClass();
  adverName_ = value;
  }
  private void clearAdverName() {
    adverName_ = getDefaultInstance().getAdverName();
  }
  private void setAdverNameBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adverName_ = value.toStringUtf8();
    
  }

  public static final int ADVER_PAGE_URL_FIELD_NUMBER = 34;
  private String adverPageUrl_;
  @java.lang.Override
  public String getAdverPageUrl() {
    return adverPageUrl_;
  }
  @java.lang.Override
  public ByteString
      getAdverPageUrlBytes() {
    return ByteString.copyFromUtf8(adverPageUrl_);
  }
  private void setAdverPageUrl(
      String value) {
    value.getClass();
  adverPageUrl_ = value;
  }
  private void clearAdverPageUrl() {
    adverPageUrl_ = getDefaultInstance().getAdverPageUrl();
  }
  private void setAdverPageUrlBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    adverPageUrl_ = value.toStringUtf8();
    
  }

  public static final int VIDEO_BARRAGE_FIELD_NUMBER = 35;
  private Internal.ProtobufList<String> videoBarrage_;
  @java.lang.Override
  public List<String>
      getVideoBarrageList() {
    return videoBarrage_;
  }
  @java.lang.Override
  public int getVideoBarrageCount() {
    return videoBarrage_.size();
  }
  @java.lang.Override
  public String getVideoBarrage(int index) {
    return videoBarrage_.get(index);
  }
  @java.lang.Override
  public ByteString
      getVideoBarrageBytes(int index) {
    return ByteString.copyFromUtf8(
        videoBarrage_.get(index));
  }
  private void ensureVideoBarrageIsMutable() {
    Internal.ProtobufList<String> tmp = videoBarrage_;
    if (!tmp.isModifiable()) {
      videoBarrage_ =
          GeneratedMessageLite.mutableCopy(tmp);
     }
  }
  private void setVideoBarrage(
      int index, String value) {
    value.getClass();
  ensureVideoBarrageIsMutable();
    videoBarrage_.set(index, value);
  }
  private void addVideoBarrage(
      String value) {
    value.getClass();
  ensureVideoBarrageIsMutable();
    videoBarrage_.add(value);
  }
  private void addAllVideoBarrage(
      Iterable<String> values) {
    ensureVideoBarrageIsMutable();
    AbstractMessageLite.addAll(
        values, videoBarrage_);
  }
  private void clearVideoBarrage() {
    videoBarrage_ = emptyProtobufList();
  }
  private void addVideoBarrageBytes(
      ByteString value) {
    checkByteStringIsUtf8(value);
    ensureVideoBarrageIsMutable();
    videoBarrage_.add(value.toStringUtf8());
  }

  public static final int AD_TAG_STYLE_FIELD_NUMBER = 36;
  private AdBusinessMarkDto adTagStyle_;
  @java.lang.Override
  public boolean hasAdTagStyle() {
    return adTagStyle_ != null;
  }
  @java.lang.Override
  public AdBusinessMarkDto getAdTagStyle() {
    return adTagStyle_ == null ? AdBusinessMarkDto.getDefaultInstance() : adTagStyle_;
  }
  private void setAdTagStyle(AdBusinessMarkDto value) {
    value.getClass();
    adTagStyle_ = value;
    
    }
  private void mergeAdTagStyle(AdBusinessMarkDto value) {
    value.getClass();
  if (adTagStyle_ != null &&
        adTagStyle_ != AdBusinessMarkDto.getDefaultInstance()) {
      adTagStyle_ =
        AdBusinessMarkDto.newBuilder(adTagStyle_).mergeFrom(value).buildPartial();
    } else {
      adTagStyle_ = value;
    }
  }
  private void clearAdTagStyle() {  adTagStyle_ = null;
    
  }

  public static final int VIDEO_FIELD_NUMBER = 37;
  private AdAutoPlayVideoDto video_;
  @java.lang.Override
  public boolean hasVideo() {
    return video_ != null;
  }
  @java.lang.Override
  public AdAutoPlayVideoDto getVideo() {
    return video_ == null ? AdAutoPlayVideoDto.getDefaultInstance() : video_;
  }
  private void setVideo(AdAutoPlayVideoDto value) {
    value.getClass();
    video_ = value;
    
    }
  private void mergeVideo(AdAutoPlayVideoDto value) {
    value.getClass();
  if (video_ != null &&
        video_ != AdAutoPlayVideoDto.getDefaultInstance()) {
      video_ =
        AdAutoPlayVideoDto.newBuilder(video_).mergeFrom(value).buildPartial();
    } else {
      video_ = value;
    }
  }
  private void clearVideo() {  video_ = null;
    
  }

  public static final int FEEDBACK_PANEL_FIELD_NUMBER = 38;
  private AdFeedbackPanelDto feedbackPanel_;
  @java.lang.Override
  public boolean hasFeedbackPanel() {
    return feedbackPanel_ != null;
  }
  @java.lang.Override
  public AdFeedbackPanelDto getFeedbackPanel() {
    return feedbackPanel_ == null ? AdFeedbackPanelDto.getDefaultInstance() : feedbackPanel_;
  }
  private void setFeedbackPanel(AdFeedbackPanelDto value) {
    value.getClass();
    feedbackPanel_ = value;
    
    }
  private void mergeFeedbackPanel(AdFeedbackPanelDto value) {
    value.getClass();
  if (feedbackPanel_ != null &&
        feedbackPanel_ != AdFeedbackPanelDto.getDefaultInstance()) {
      feedbackPanel_ =
        AdFeedbackPanelDto.newBuilder(feedbackPanel_).mergeFrom(value).buildPartial();
    } else {
      feedbackPanel_ = value;
    }
  }
  private void clearFeedbackPanel() {  feedbackPanel_ = null;
    
  }

  public static final int ADVER_MID_FIELD_NUMBER = 39;
  private long adverMid_;
  @java.lang.Override
  public long getAdverMid() {
    return adverMid_;
  }
  private void setAdverMid(long value) {
    
    adverMid_ = value;
  }
  private void clearAdverMid() {
    
    adverMid_ = 0L;
  }

  public static final int ADVER_ACCOUNT_ID_FIELD_NUMBER = 40;
  private long adverAccountId_;
  @java.lang.Override
  public long getAdverAccountId() {
    return adverAccountId_;
  }
  private void setAdverAccountId(long value) {
    
    adverAccountId_ = value;
  }
  private void clearAdverAccountId() {
    
    adverAccountId_ = 0L;
  }

  public static AdCardDto parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdCardDto parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdCardDto parseFrom(ByteString data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdCardDto parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdCardDto parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public static AdCardDto parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static AdCardDto parseFrom(InputStream input)
      throws IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static AdCardDto parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static AdCardDto parseDelimitedFrom(InputStream input)
      throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static AdCardDto parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseDelimitedFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static AdCardDto parseFrom(
      CodedInputStream input)
      throws IOException {
    return parseFrom(DEFAULT_INSTANCE, input);
  }
  public static AdCardDto parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static Builder newBuilder(AdCardDto prototype) {
    return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  public static final class Builder extends
      GeneratedMessageLite.Builder<
        AdCardDto, Builder> implements
      AdCardDtoOrBuilder {
    // Construct using com.fenrafen.bcg.sunspot.ad.bce.AdCardDto.newBuilder()
    private Builder() {
      super(DEFAULT_INSTANCE);
    }


    @java.lang.Override
    public int getCardType() {
      return instance.getCardType();
    }
    public Builder setCardType(int value) {
      copyOnWrite();
      instance.setCardType(value);
      return this;
    }
    public Builder clearCardType() {
      copyOnWrite();
      instance.clearCardType();
      return this;
    }

    @java.lang.Override
    public String getTitle() {
      return instance.getTitle();
    }
    @java.lang.Override
    public ByteString
        getTitleBytes() {
      return instance.getTitleBytes();
    }
    public Builder setTitle(
        String value) {
      copyOnWrite();
      instance.setTitle(value);
      return this;
    }
    public Builder clearTitle() {
      copyOnWrite();
      instance.clearTitle();
      return this;
    }
    public Builder setTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setTitleBytes(value);
      return this;
    }

    @java.lang.Override
    public String getDesc() {
      return instance.getDesc();
    }
    @java.lang.Override
    public ByteString
        getDescBytes() {
      return instance.getDescBytes();
    }
    public Builder setDesc(
        String value) {
      copyOnWrite();
      instance.setDesc(value);
      return this;
    }
    public Builder clearDesc() {
      copyOnWrite();
      instance.clearDesc();
      return this;
    }
    public Builder setDescBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDescBytes(value);
      return this;
    }

    @java.lang.Override
    public String getExtraDesc() {
      return instance.getExtraDesc();
    }
    @java.lang.Override
    public ByteString
        getExtraDescBytes() {
      return instance.getExtraDescBytes();
    }
    public Builder setExtraDesc(
        String value) {
      copyOnWrite();
      instance.setExtraDesc(value);
      return this;
    }
    public Builder clearExtraDesc() {
      copyOnWrite();
      instance.clearExtraDesc();
      return this;
    }
    public Builder setExtraDescBytes(
        ByteString value) {
      copyOnWrite();
      instance.setExtraDescBytes(value);
      return this;
    }

    @java.lang.Override
    public String getLongDesc() {
      return instance.getLongDesc();
    }
    @java.lang.Override
    public ByteString
        getLongDescBytes() {
      return instance.getLongDescBytes();
    }
    public Builder setLongDesc(
        String value) {
      copyOnWrite();
      instance.setLongDesc(value);
      return this;
    }
    public Builder clearLongDesc() {
      copyOnWrite();
      instance.clearLongDesc();
      return this;
    }
    public Builder setLongDescBytes(
        ByteString value) {
      copyOnWrite();
      instance.setLongDescBytes(value);
      return this;
    }

    @java.lang.Override
    public String getShortTitle() {
      return instance.getShortTitle();
    }
    @java.lang.Override
    public ByteString
        getShortTitleBytes() {
      return instance.getShortTitleBytes();
    }
    public Builder setShortTitle(
        String value) {
      copyOnWrite();
      instance.setShortTitle(value);
      return this;
    }
    public Builder clearShortTitle() {
      copyOnWrite();
      instance.clearShortTitle();
      return this;
    }
    public Builder setShortTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setShortTitleBytes(value);
      return this;
    }

    @java.lang.Override
    public String getDanmuTitle() {
      return instance.getDanmuTitle();
    }
    @java.lang.Override
    public ByteString
        getDanmuTitleBytes() {
      return instance.getDanmuTitleBytes();
    }
    public Builder setDanmuTitle(
        String value) {
      copyOnWrite();
      instance.setDanmuTitle(value);
      return this;
    }
    public Builder clearDanmuTitle() {
      copyOnWrite();
      instance.clearDanmuTitle();
      return this;
    }
    public Builder setDanmuTitleBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDanmuTitleBytes(value);
      return this;
    }

    @java.lang.Override
    public int getDanmuHeight() {
      return instance.getDanmuHeight();
    }
    public Builder setDanmuHeight(int value) {
      copyOnWrite();
      instance.setDanmuHeight(value);
      return this;
    }
    public Builder clearDanmuHeight() {
      copyOnWrite();
      instance.clearDanmuHeight();
      return this;
    }

    @java.lang.Override
    public int getDanmuWidth() {
      return instance.getDanmuWidth();
    }
    public Builder setDanmuWidth(int value) {
      copyOnWrite();
      instance.setDanmuWidth(value);
      return this;
    }
    public Builder clearDanmuWidth() {
      copyOnWrite();
      instance.clearDanmuWidth();
      return this;
    }

    @java.lang.Override
    public int getDanmuLife() {
      return instance.getDanmuLife();
    }
    public Builder setDanmuLife(int value) {
      copyOnWrite();
      instance.setDanmuLife(value);
      return this;
    }
    public Builder clearDanmuLife() {
      copyOnWrite();
      instance.clearDanmuLife();
      return this;
    }

    @java.lang.Override
    public int getDanmuBegin() {
      return instance.getDanmuBegin();
    }
    public Builder setDanmuBegin(int value) {
      copyOnWrite();
      instance.setDanmuBegin(value);
      return this;
    }
    public Builder clearDanmuBegin() {
      copyOnWrite();
      instance.clearDanmuBegin();
      return this;
    }

    @java.lang.Override
    public String getDanmuColor() {
      return instance.getDanmuColor();
    }
    @java.lang.Override
    public ByteString
        getDanmuColorBytes() {
      return instance.getDanmuColorBytes();
    }
    public Builder setDanmuColor(
        String value) {
      copyOnWrite();
      instance.setDanmuColor(value);
      return this;
    }
    public Builder clearDanmuColor() {
      copyOnWrite();
      instance.clearDanmuColor();
      return this;
    }
    public Builder setDanmuColorBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDanmuColorBytes(value);
      return this;
    }

    @java.lang.Override
    public String getDanmuH5Url() {
      return instance.getDanmuH5Url();
    }
    @java.lang.Override
    public ByteString
        getDanmuH5UrlBytes() {
      return instance.getDanmuH5UrlBytes();
    }
    public Builder setDanmuH5Url(
        String value) {
      copyOnWrite();
      instance.setDanmuH5Url(value);
      return this;
    }
    public Builder clearDanmuH5Url() {
      copyOnWrite();
      instance.clearDanmuH5Url();
      return this;
    }
    public Builder setDanmuH5UrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDanmuH5UrlBytes(value);
      return this;
    }

    @java.lang.Override
    public String getDanmuIcon() {
      return instance.getDanmuIcon();
    }
    @java.lang.Override
    public ByteString
        getDanmuIconBytes() {
      return instance.getDanmuIconBytes();
    }
    public Builder setDanmuIcon(
        String value) {
      copyOnWrite();
      instance.setDanmuIcon(value);
      return this;
    }
    public Builder clearDanmuIcon() {
      copyOnWrite();
      instance.clearDanmuIcon();
      return this;
    }
    public Builder setDanmuIconBytes(
        ByteString value) {
      copyOnWrite();
      instance.setDanmuIconBytes(value);
      return this;
    }

    @java.lang.Override
    public int getFoldTime() {
      return instance.getFoldTime();
    }
    public Builder setFoldTime(int value) {
      copyOnWrite();
      instance.setFoldTime(value);
      return this;
    }
    public Builder clearFoldTime() {
      copyOnWrite();
      instance.clearFoldTime();
      return this;
    }

    @java.lang.Override
    public String getAdTag() {
      return instance.getAdTag();
    }
    @java.lang.Override
    public ByteString
        getAdTagBytes() {
      return instance.getAdTagBytes();
    }
    public Builder setAdTag(
        String value) {
      copyOnWrite();
      instance.setAdTag(value);
      return this;
    }
    public Builder clearAdTag() {
      copyOnWrite();
      instance.clearAdTag();
      return this;
    }
    public Builder setAdTagBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdTagBytes(value);
      return this;
    }

    @java.lang.Override
    public List<AdCoverDto> getCoversList() {
      return Collections.unmodifiableList(
          instance.getCoversList());
    }
    @java.lang.Override
    public int getCoversCount() {
      return instance.getCoversCount();
    }
    @java.lang.Override
    public AdCoverDto getCovers(int index) {
      return instance.getCovers(index);
    }
    public Builder setCovers(
        int index, AdCoverDto value) {
      copyOnWrite();
      instance.setCovers(index, value);
      return this;
    }
    public Builder setCovers(
        int index, AdCoverDto.Builder builderForValue) {
      copyOnWrite();
      instance.setCovers(index, builderForValue.build());
      return this;
    }
    public Builder addCovers(AdCoverDto value) {
      copyOnWrite();
      instance.addCovers(value);
      return this;
    }
    public Builder addCovers(
        int index, AdCoverDto value) {
      copyOnWrite();
      instance.addCovers(index, value);
      return this;
    }
    public Builder addCovers(
        AdCoverDto.Builder builderForValue) {
      copyOnWrite();
      instance.addCovers(builderForValue.build());
      return this;
    }
    public Builder addCovers(
        int index, AdCoverDto.Builder builderForValue) {
      copyOnWrite();
      instance.addCovers(index, builderForValue.build());
      return this;
    }
    public Builder addAllCovers(
        Iterable<? extends AdCoverDto> values) {
      copyOnWrite();
      instance.addAllCovers(values);
      return this;
    }
    public Builder clearCovers() {
      copyOnWrite();
      instance.clearCovers();
      return this;
    }
    public Builder removeCovers(int index) {
      copyOnWrite();
      instance.removeCovers(index);
      return this;
    }

    @java.lang.Override
    public String getJumpUrl() {
      return instance.getJumpUrl();
    }
    @java.lang.Override
    public ByteString
        getJumpUrlBytes() {
      return instance.getJumpUrlBytes();
    }
    public Builder setJumpUrl(
        String value) {
      copyOnWrite();
      instance.setJumpUrl(value);
      return this;
    }
    public Builder clearJumpUrl() {
      copyOnWrite();
      instance.clearJumpUrl();
      return this;
    }
    public Builder setJumpUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setJumpUrlBytes(value);
      return this;
    }

    @java.lang.Override
    public String getImaxLandingPageJsonString() {
      return instance.getImaxLandingPageJsonString();
    }
    @java.lang.Override
    public ByteString
        getImaxLandingPageJsonStringBytes() {
      return instance.getImaxLandingPageJsonStringBytes();
    }
    public Builder setImaxLandingPageJsonString(
        String value) {
      copyOnWrite();
      instance.setImaxLandingPageJsonString(value);
      return this;
    }
    public Builder clearImaxLandingPageJsonString() {
      copyOnWrite();
      instance.clearImaxLandingPageJsonString();
      return this;
    }
    public Builder setImaxLandingPageJsonStringBytes(
        ByteString value) {
      copyOnWrite();
      instance.setImaxLandingPageJsonStringBytes(value);
      return this;
    }

    @java.lang.Override
    public String getCallupUrl() {
      return instance.getCallupUrl();
    }
    @java.lang.Override
    public ByteString
        getCallupUrlBytes() {
      return instance.getCallupUrlBytes();
    }
    public Builder setCallupUrl(
        String value) {
      copyOnWrite();
      instance.setCallupUrl(value);
      return this;
    }
    public Builder clearCallupUrl() {
      copyOnWrite();
      instance.clearCallupUrl();
      return this;
    }
    public Builder setCallupUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setCallupUrlBytes(value);
      return this;
    }

    @java.lang.Override
    public String getUniversalApp() {
      return instance.getUniversalApp();
    }
    @java.lang.Override
    public ByteString
        getUniversalAppBytes() {
      return instance.getUniversalAppBytes();
    }
    public Builder setUniversalApp(
        String value) {
      copyOnWrite();
      instance.setUniversalApp(value);
      return this;
    }
    public Builder clearUniversalApp() {
      copyOnWrite();
      instance.clearUniversalApp();
      return this;
    }
    public Builder setUniversalAppBytes(
        ByteString value) {
      copyOnWrite();
      instance.setUniversalAppBytes(value);
      return this;
    }

    @java.lang.Override
    public String getOriPrice() {
      return instance.getOriPrice();
    }
    @java.lang.Override
    public ByteString
        getOriPriceBytes() {
      return instance.getOriPriceBytes();
    }
    public Builder setOriPrice(
        String value) {
      copyOnWrite();
      instance.setOriPrice(value);
      return this;
    }
    public Builder clearOriPrice() {
      copyOnWrite();
      instance.clearOriPrice();
      return this;
    }
    public Builder setOriPriceBytes(
        ByteString value) {
      copyOnWrite();
      instance.setOriPriceBytes(value);
      return this;
    }

    @java.lang.Override
    public int getCurPrice() {
      return instance.getCurPrice();
    }
    public Builder setCurPrice(int value) {
      copyOnWrite();
      instance.setCurPrice(value);
      return this;
    }
    public Builder clearCurPrice() {
      copyOnWrite();
      instance.clearCurPrice();
      return this;
    }

    @java.lang.Override
    public String getPriceDesc() {
      return instance.getPriceDesc();
    }
    @java.lang.Override
    public ByteString
        getPriceDescBytes() {
      return instance.getPriceDescBytes();
    }
    public Builder setPriceDesc(
        String value) {
      copyOnWrite();
      instance.setPriceDesc(value);
      return this;
    }
    public Builder clearPriceDesc() {
      copyOnWrite();
      instance.clearPriceDesc();
      return this;
    }
    public Builder setPriceDescBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPriceDescBytes(value);
      return this;
    }

    @java.lang.Override
    public String getPriceSymbol() {
      return instance.getPriceSymbol();
    }
    @java.lang.Override
    public ByteString
        getPriceSymbolBytes() {
      return instance.getPriceSymbolBytes();
    }
    public Builder setPriceSymbol(
        String value) {
      copyOnWrite();
      instance.setPriceSymbol(value);
      return this;
    }
    public Builder clearPriceSymbol() {
      copyOnWrite();
      instance.clearPriceSymbol();
      return this;
    }
    public Builder setPriceSymbolBytes(
        ByteString value) {
      copyOnWrite();
      instance.setPriceSymbolBytes(value);
      return this;
    }

    @java.lang.Override
    public String getGoodsCurPrice() {
      return instance.getGoodsCurPrice();
    }
    @java.lang.Override
    public ByteString
        getGoodsCurPriceBytes() {
      return instance.getGoodsCurPriceBytes();
    }
    public Builder setGoodsCurPrice(
        String value) {
      copyOnWrite();
      instance.setGoodsCurPrice(value);
      return this;
    }
    public Builder clearGoodsCurPrice() {
      copyOnWrite();
      instance.clearGoodsCurPrice();
      return this;
    }
    public Builder setGoodsCurPriceBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGoodsCurPriceBytes(value);
      return this;
    }

    @java.lang.Override
    public String getGoodsOriPrice() {
      return instance.getGoodsOriPrice();
    }
    @java.lang.Override
    public ByteString
        getGoodsOriPriceBytes() {
      return instance.getGoodsOriPriceBytes();
    }
    public Builder setGoodsOriPrice(
        String value) {
      copyOnWrite();
      instance.setGoodsOriPrice(value);
      return this;
    }
    public Builder clearGoodsOriPrice() {
      copyOnWrite();
      instance.clearGoodsOriPrice();
      return this;
    }
    public Builder setGoodsOriPriceBytes(
        ByteString value) {
      copyOnWrite();
      instance.setGoodsOriPriceBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasGood() {
      return instance.hasGood();
    }
    @java.lang.Override
    public AdGoodDto getGood() {
      return instance.getGood();
    }
    public Builder setGood(AdGoodDto value) {
      copyOnWrite();
      instance.setGood(value);
      return this;
      }
    public Builder setGood(
        AdGoodDto.Builder builderForValue) {
      copyOnWrite();
      instance.setGood(builderForValue.build());
      return this;
    }
    public Builder mergeGood(AdGoodDto value) {
      copyOnWrite();
      instance.mergeGood(value);
      return this;
    }
    public Builder clearGood() {  copyOnWrite();
      instance.clearGood();
      return this;
    }

    @java.lang.Override
    public int getRank() {
      return instance.getRank();
    }
    public Builder setRank(int value) {
      copyOnWrite();
      instance.setRank(value);
      return this;
    }
    public Builder clearRank() {
      copyOnWrite();
      instance.clearRank();
      return this;
    }

    @java.lang.Override
    public int getHotScore() {
      return instance.getHotScore();
    }
    public Builder setHotScore(int value) {
      copyOnWrite();
      instance.setHotScore(value);
      return this;
    }
    public Builder clearHotScore() {
      copyOnWrite();
      instance.clearHotScore();
      return this;
    }

    @java.lang.Override
    public boolean hasButton() {
      return instance.hasButton();
    }
    @java.lang.Override
    public AdButtonDto getButton() {
      return instance.getButton();
    }
    public Builder setButton(AdButtonDto value) {
      copyOnWrite();
      instance.setButton(value);
      return this;
      }
    public Builder setButton(
        AdButtonDto.Builder builderForValue) {
      copyOnWrite();
      instance.setButton(builderForValue.build());
      return this;
    }
    public Builder mergeButton(AdButtonDto value) {
      copyOnWrite();
      instance.mergeButton(value);
      return this;
    }
    public Builder clearButton() {  copyOnWrite();
      instance.clearButton();
      return this;
    }

    @java.lang.Override
    public String getAdverLogo() {
      return instance.getAdverLogo();
    }
    @java.lang.Override
    public ByteString
        getAdverLogoBytes() {
      return instance.getAdverLogoBytes();
    }
    public Builder setAdverLogo(
        String value) {
      copyOnWrite();
      instance.setAdverLogo(value);
      return this;
    }
    public Builder clearAdverLogo() {
      copyOnWrite();
      instance.clearAdverLogo();
      return this;
    }
    public Builder setAdverLogoBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdverLogoBytes(value);
      return this;
    }

    @java.lang.Override
    public String getAdverName() {
      return instance.getAdverName();
    }
    @java.lang.Override
    public ByteString
        getAdverNameBytes() {
      return instance.getAdverNameBytes();
    }
    public Builder setAdverName(
        String value) {
      copyOnWrite();
      instance.setAdverName(value);
      return this;
    }
    public Builder clearAdverName() {
      copyOnWrite();
      instance.clearAdverName();
      return this;
    }
    public Builder setAdverNameBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdverNameBytes(value);
      return this;
    }

    @java.lang.Override
    public String getAdverPageUrl() {
      return instance.getAdverPageUrl();
    }
    @java.lang.Override
    public ByteString
        getAdverPageUrlBytes() {
      return instance.getAdverPageUrlBytes();
    }
    public Builder setAdverPageUrl(
        String value) {
      copyOnWrite();
      instance.setAdverPageUrl(value);
      return this;
    }
    public Builder clearAdverPageUrl() {
      copyOnWrite();
      instance.clearAdverPageUrl();
      return this;
    }
    public Builder setAdverPageUrlBytes(
        ByteString value) {
      copyOnWrite();
      instance.setAdverPageUrlBytes(value);
      return this;
    }

    @java.lang.Override
    public List<String>
        getVideoBarrageList() {
      return Collections.unmodifiableList(
          instance.getVideoBarrageList());
    }
    @java.lang.Override
    public int getVideoBarrageCount() {
      return instance.getVideoBarrageCount();
    }
    @java.lang.Override
    public String getVideoBarrage(int index) {
      return instance.getVideoBarrage(index);
    }
    @java.lang.Override
    public ByteString
        getVideoBarrageBytes(int index) {
      return instance.getVideoBarrageBytes(index);
    }
    public Builder setVideoBarrage(
        int index, String value) {
      copyOnWrite();
      instance.setVideoBarrage(index, value);
      return this;
    }
    public Builder addVideoBarrage(
        String value) {
      copyOnWrite();
      instance.addVideoBarrage(value);
      return this;
    }
    public Builder addAllVideoBarrage(
        Iterable<String> values) {
      copyOnWrite();
      instance.addAllVideoBarrage(values);
      return this;
    }
    public Builder clearVideoBarrage() {
      copyOnWrite();
      instance.clearVideoBarrage();
      return this;
    }
    public Builder addVideoBarrageBytes(
        ByteString value) {
      copyOnWrite();
      instance.addVideoBarrageBytes(value);
      return this;
    }

    @java.lang.Override
    public boolean hasAdTagStyle() {
      return instance.hasAdTagStyle();
    }
    @java.lang.Override
    public AdBusinessMarkDto getAdTagStyle() {
      return instance.getAdTagStyle();
    }
    public Builder setAdTagStyle(AdBusinessMarkDto value) {
      copyOnWrite();
      instance.setAdTagStyle(value);
      return this;
      }
    public Builder setAdTagStyle(
        AdBusinessMarkDto.Builder builderForValue) {
      copyOnWrite();
      instance.setAdTagStyle(builderForValue.build());
      return this;
    }
    public Builder mergeAdTagStyle(AdBusinessMarkDto value) {
      copyOnWrite();
      instance.mergeAdTagStyle(value);
      return this;
    }
    public Builder clearAdTagStyle() {  copyOnWrite();
      instance.clearAdTagStyle();
      return this;
    }

    @java.lang.Override
    public boolean hasVideo() {
      return instance.hasVideo();
    }
    @java.lang.Override
    public AdAutoPlayVideoDto getVideo() {
      return instance.getVideo();
    }
    public Builder setVideo(AdAutoPlayVideoDto value) {
      copyOnWrite();
      instance.setVideo(value);
      return this;
      }
    public Builder setVideo(
        AdAutoPlayVideoDto.Builder builderForValue) {
      copyOnWrite();
      instance.setVideo(builderForValue.build());
      return this;
    }
    public Builder mergeVideo(AdAutoPlayVideoDto value) {
      copyOnWrite();
      instance.mergeVideo(value);
      return this;
    }
    public Builder clearVideo() {  copyOnWrite();
      instance.clearVideo();
      return this;
    }

    @java.lang.Override
    public boolean hasFeedbackPanel() {
      return instance.hasFeedbackPanel();
    }
    @java.lang.Override
    public AdFeedbackPanelDto getFeedbackPanel() {
      return instance.getFeedbackPanel();
    }
    public Builder setFeedbackPanel(AdFeedbackPanelDto value) {
      copyOnWrite();
      instance.setFeedbackPanel(value);
      return this;
      }
    public Builder setFeedbackPanel(
        AdFeedbackPanelDto.Builder builderForValue) {
      copyOnWrite();
      instance.setFeedbackPanel(builderForValue.build());
      return this;
    }
    public Builder mergeFeedbackPanel(AdFeedbackPanelDto value) {
      copyOnWrite();
      instance.mergeFeedbackPanel(value);
      return this;
    }
    public Builder clearFeedbackPanel() {  copyOnWrite();
      instance.clearFeedbackPanel();
      return this;
    }

    @java.lang.Override
    public long getAdverMid() {
      return instance.getAdverMid();
    }
    public Builder setAdverMid(long value) {
      copyOnWrite();
      instance.setAdverMid(value);
      return this;
    }
    public Builder clearAdverMid() {
      copyOnWrite();
      instance.clearAdverMid();
      return this;
    }

    @java.lang.Override
    public long getAdverAccountId() {
      return instance.getAdverAccountId();
    }
    public Builder setAdverAccountId(long value) {
      copyOnWrite();
      instance.setAdverAccountId(value);
      return this;
    }
    public Builder clearAdverAccountId() {
      copyOnWrite();
      instance.clearAdverAccountId();
      return this;
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AdCardDto();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "cardType_",
            "title_",
            "desc_",
            "extraDesc_",
            "longDesc_",
            "shortTitle_",
            "danmuTitle_",
            "danmuHeight_",
            "danmuWidth_",
            "danmuLife_",
            "danmuBegin_",
            "danmuColor_",
            "danmuH5Url_",
            "danmuIcon_",
            "foldTime_",
            "adTag_",
            "covers_",
            AdCoverDto.class,
            "jumpUrl_",
            "imaxLandingPageJsonString_",
            "callupUrl_",
            "universalApp_",
            "oriPrice_",
            "curPrice_",
            "priceDesc_",
            "priceSymbol_",
            "goodsCurPrice_",
            "goodsOriPrice_",
            "good_",
            "rank_",
            "hotScore_",
            "button_",
            "adverLogo_",
            "adverName_",
            "adverPageUrl_",
            "videoBarrage_",
            "adTagStyle_",
            "video_",
            "feedbackPanel_",
            "adverMid_",
            "adverAccountId_",
          };
          // Field layout descriptor read by the protobuf lite runtime
          String info =
              "\u0000(\u0000\u0000\u0001((\u0000\u0002\u0000\u0001\u0004\u0002\u0208" +
              "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\b\u0004\t\u0004\n\u0004" +
              "\u000b\u0004\f\u0208\r\u0208\u000e\u0208\u000f\u0004\u0010\u0208\u0011\u001b" +
              "\u0012\u0208\u0013\u0208\u0014\u0208\u0015\u0208\u0016\u0208\u0017\u0004\u0018\u0208" +
              "\u0019\u0208\u001a\u0208\u001b\u0208\u001c\t\u001d\u0004\u001e\u0004\u001f\t" +
              " \u0208!\u0208\"\u0208#\u021a$\t%\t&\t'\u0002(\u0002";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<AdCardDto> parser = PARSER;
        if (parser == null) {
          synchronized (AdCardDto.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<AdCardDto>(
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


  private static final AdCardDto DEFAULT_INSTANCE;
  static {
    AdCardDto defaultInstance = new AdCardDto();
    DEFAULT_INSTANCE = defaultInstance;
    GeneratedMessageLite.registerDefaultInstance(
      AdCardDto.class, defaultInstance);
  }

  public static AdCardDto getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AdCardDto> PARSER;

  public static com.google.protobuf.Parser<AdCardDto> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
