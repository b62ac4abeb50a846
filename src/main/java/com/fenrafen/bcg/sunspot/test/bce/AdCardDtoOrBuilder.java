/*
 * Read-only accessors for an ad card message in the protobuf-lite style. It exposes int scalars,
 * string fields that each pair with a UTF-8 ByteString getter, repeated cover messages and barrage
 * strings, and optional nested messages guarded by has* checks. Its button is an AdButtonDto,
 * whose fields are read through AdButtonDtoOrBuilder.
 */
package com.fenrafen.bcg.sunspot.test.bce;

public interface AdCardDtoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

    int getRank();

    int getCardType();

    /**
     * Repeated message field, where getCovers(index) takes indexes from 0 to getCoversCount()
     * minus one and the list and the indexed getter read the same elements.
     */
    java.util.List<AdCoverDto>
    getCoversList();
    AdCoverDto getCovers(int index);
    int getCoversCount();

    java.lang.String getTitle();
    /**
     * Returns the UTF-8 bytes of getTitle(), and the same pairing holds for every string field
     * below.
     */
    com.google.protobuf.ByteString
    getTitleBytes();

    java.lang.String getShortTitle();
    com.google.protobuf.ByteString
    getShortTitleBytes();

    java.lang.String getDesc();
    com.google.protobuf.ByteString
    getDescBytes();

    java.lang.String getLongDesc();
    com.google.protobuf.ByteString
    getLongDescBytes();

    java.lang.String getAdverPageUrl();
    com.google.protobuf.ByteString
    getAdverPageUrlBytes();

    java.lang.String getJumpUrl();
    com.google.protobuf.ByteString
    getJumpUrlBytes();

    java.lang.String getPriceSymbol();
    com.google.protobuf.ByteString
    getPriceSymbolBytes();

    int getCurPrice();

    java.lang.String getOriPrice();
    com.google.protobuf.ByteString
    getOriPriceBytes();

    java.lang.String getPriceDesc();
    com.google.protobuf.ByteString
    getPriceDescBytes();

    java.lang.String getExtraDesc();
    com.google.protobuf.ByteString
    getExtraDescBytes();

    int getHotScore();

    java.lang.String getAdTag();
    com.google.protobuf.ByteString
    getAdTagBytes();

    /**
     * In protobuf convention, has* tells an unset nested message apart from one holding only
     * defaults. getAdTagStyle() alone cannot do that, because it yields the default instance when
     * the field is unset.
     */
    boolean hasAdTagStyle();
    AdBusinessMarkDto getAdTagStyle();

    boolean hasButton();
    /**
     * Check hasButton() before treating the button's empty fields as meaningful.
     */
    AdButtonDto getButton();

    boolean hasVideo();
    AdAutoPlayVideoDto getVideo();

    boolean hasGood();
    AdGoodDto getGood();

    java.lang.String getAdverName();
    com.google.protobuf.ByteString
    getAdverNameBytes();

    java.lang.String getAdverLogo();
    com.google.protobuf.ByteString
    getAdverLogoBytes();

    int getFoldTime();

    java.lang.String getGoodsCurPrice();
    com.google.protobuf.ByteString
    getGoodsCurPriceBytes();

    java.lang.String getGoodsOriPrice();
    com.google.protobuf.ByteString
    getGoodsOriPriceBytes();

    java.lang.String getUniversalApp();
    com.google.protobuf.ByteString
    getUniversalAppBytes();

    java.lang.String getCallupUrl();
    com.google.protobuf.ByteString
    getCallupUrlBytes();

    int getDanmuBegin();

    int getDanmuLife();

    java.lang.String getDanmuTitle();
    com.google.protobuf.ByteString
    getDanmuTitleBytes();

    java.lang.String getDanmuColor();
    com.google.protobuf.ByteString
    getDanmuColorBytes();

    java.lang.String getDanmuIcon();
    com.google.protobuf.ByteString
    getDanmuIconBytes();

    java.lang.String getDanmuH5Url();
    com.google.protobuf.ByteString
    getDanmuH5UrlBytes();

    int getDanmuWidth();

    int getDanmuHeight();

    /**
     * Repeated string field, where getVideoBarrageBytes(index) encodes the element at that index
     * as UTF-8.
     */
    java.util.List<java.lang.String>
    getVideoBarrageList();
    int getVideoBarrageCount();
    java.lang.String getVideoBarrage(int index);
    com.google.protobuf.ByteString
    getVideoBarrageBytes(int index);

    boolean hasFeedbackPanel();
    AdFeedbackPanelDto getFeedbackPanel();
}
