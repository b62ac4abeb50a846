/*
 * Read-only accessors for an ad card message, in the protobuf lite style where a message and its
 * builder share one reading interface. Most fields are strings, each paired with a ByteString
 * getter, and the rest are ints, longs, nested messages and two repeated lists. One nested message
 * is AdButtonDto, whose own fields are read through AdButtonDtoOrBuilder.
 */
package com.fenrafen.bcg.sunspot.ad.bce;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdCardDtoOrBuilder extends MessageLiteOrBuilder {
    String getAdTag();

    ByteString getAdTagBytes();

    AdBusinessMarkDto getAdTagStyle();

    /**
     * The account id and the mid are the only 64-bit values here; every other number is an int.
     */
    long getAdverAccountId();

    String getAdverLogo();

    ByteString getAdverLogoBytes();

    long getAdverMid();

    String getAdverName();

    ByteString getAdverNameBytes();

    String getAdverPageUrl();

    ByteString getAdverPageUrlBytes();

    AdButtonDto getButton();

    String getCallupUrl();

    ByteString getCallupUrlBytes();

    int getCardType();

    /**
     * Valid indexes run below getCoversCount(); getCoversList() gives the whole repeated field.
     */
    AdCoverDto getCovers(int i);

    int getCoversCount();

    List<AdCoverDto> getCoversList();

    int getCurPrice();

    int getDanmuBegin();

    String getDanmuColor();

    ByteString getDanmuColorBytes();

    String getDanmuH5Url();

    ByteString getDanmuH5UrlBytes();

    int getDanmuHeight();

    String getDanmuIcon();

    ByteString getDanmuIconBytes();

    int getDanmuLife();

    String getDanmuTitle();

    ByteString getDanmuTitleBytes();

    int getDanmuWidth();

    String getDesc();

    ByteString getDescBytes();

    String getExtraDesc();

    ByteString getExtraDescBytes();

    AdFeedbackPanelDto getFeedbackPanel();

    int getFoldTime();

    AdGoodDto getGood();

    String getGoodsCurPrice();

    ByteString getGoodsCurPriceBytes();

    String getGoodsOriPrice();

    ByteString getGoodsOriPriceBytes();

    int getHotScore();

    String getImaxLandingPageJsonString();

    ByteString getImaxLandingPageJsonStringBytes();

    String getJumpUrl();

    ByteString getJumpUrlBytes();

    String getLongDesc();

    ByteString getLongDescBytes();

    String getOriPrice();

    ByteString getOriPriceBytes();

    String getPriceDesc();

    ByteString getPriceDescBytes();

    String getPriceSymbol();

    ByteString getPriceSymbolBytes();

    int getRank();

    String getShortTitle();

    ByteString getShortTitleBytes();

    String getTitle();

    ByteString getTitleBytes();

    String getUniversalApp();

    ByteString getUniversalAppBytes();

    AdAutoPlayVideoDto getVideo();

    /**
     * Indexed like getCovers, but bounded by getVideoBarrageCount().
     */
    String getVideoBarrage(int i);

    ByteString getVideoBarrageBytes(int i);

    int getVideoBarrageCount();

    List<String> getVideoBarrageList();

    /**
     * Has methods exist only for the five singular nested-message fields. A string or number that
     * reads as empty or zero cannot be told apart from an unset one through this interface.
     */
    boolean hasAdTagStyle();

    boolean hasButton();

    boolean hasFeedbackPanel();

    boolean hasGood();

    boolean hasVideo();
}
