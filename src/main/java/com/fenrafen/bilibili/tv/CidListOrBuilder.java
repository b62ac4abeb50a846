/*
 * Read accessors shared by a protobuf lite message and its builder, covering numeric ids and
 * times, display strings, boolean flags, int codes and three nested messages.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface CidListOrBuilder extends MessageLiteOrBuilder {

    long getAid();

    long getPage();

    String getFrom();
    /**
     * Each string field pairs its String getter with a Bytes getter that returns the same value as
     * raw UTF-8 bytes.
     */
    ByteString
    getFromBytes();

    String getTitle();
    ByteString
    getTitleBytes();

    long getDuration();

    boolean getIsPortrait();

    String getPublishDate();
    ByteString
    getPublishDateBytes();

    String getFirsti();
    ByteString
    getFirstiBytes();

    String getLongTitle();
    ByteString
    getLongTitleBytes();

    long getVideoId();

    long getCopyright();

    String getFirstiGau();
    ByteString
    getFirstiGauBytes();

    String getHorizontalUrl();
    ByteString
    getHorizontalUrlBytes();

    /**
     * Message-typed fields come with a has method; check it first, because the getter on an unset
     * field returns a default instance rather than null.
     */
    boolean hasPlayurlArgs();
    PlayurlArgs getPlayurlArgs();

    int getFeetype();

    long getCardId();

    boolean getPaid();

    boolean hasCornermark();
    Labels getCornermark();

    boolean getHidemark();

    boolean getIsRecommend();

    int getRelated();

    boolean getNeedLogin();

    int getSectionType();

    String getGuideText();
    ByteString
    getGuideTextBytes();

    long getGuidePage();

    long getPublishTime();

    boolean hasBuyButton();
    BuyButton getBuyButton();

    long getVideoType();

    long getWatchRight();

    boolean getAllowDemand();

    long getInternalLinkId();

    long getTabType();
}
