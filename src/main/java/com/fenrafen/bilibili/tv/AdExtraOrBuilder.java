/*
 * Read-only accessors for ad data attached to a feed item. It has flags for ad, ad slot and shop,
 * plus ids for the ad, creative, resource, source and card index. It also holds jump, tracking and
 * referral strings, the lists of click and show URLs and blue-link ads, and nested tag-style,
 * restriction and video messages.
 */
package com.fenrafen.bilibili.tv;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface AdExtraOrBuilder extends MessageLiteOrBuilder {
    String getAdCb();

    ByteString getAdCbBytes();

    String getAdFrom();

    ByteString getAdFromBytes();

    long getAdId();

    FeedAdExtraAdTagStyle getAdTagStyle();

    BlueLinkAd getBlueLinkAd(int i);

    int getBlueLinkAdCount();

    List<BlueLinkAd> getBlueLinkAdList();

    long getCardIndex();

    String getClickUrls(int i);

    /**
     * UTF-8 bytes of one click URL, picked by the same index as getClickUrls.
     */
    ByteString getClickUrlsBytes(int i);

    int getClickUrlsCount();

    List<String> getClickUrlsList();

    String getClientIp();

    ByteString getClientIpBytes();

    String getCmFromTrackId();

    ByteString getCmFromTrackIdBytes();

    long getCreativeId();

    String getFromTrackId();

    ByteString getFromTrackIdBytes();

    boolean getIsAd();

    boolean getIsAdLoc();

    boolean getIsShop();

    String getJumpUrl();

    ByteString getJumpUrlBytes();

    String getOttJumpUrl();

    ByteString getOttJumpUrlBytes();

    String getReferralActImg();

    ByteString getReferralActImgBytes();

    String getReferralBgImg();

    ByteString getReferralBgImgBytes();

    long getReferralPopActiveTime();

    long getReferralPopTime();

    String getRequestId();

    ByteString getRequestIdBytes();

    long getResourceId();

    RestrictionConfig getRestrictionConfig();

    long getShopFrom();

    /**
     * Show URLs form a repeated string list, read one at a time by index with a count alongside.
     */
    String getShowUrls(int i);

    ByteString getShowUrlsBytes(int i);

    int getShowUrlsCount();

    List<String> getShowUrlsList();

    long getSourceId();

    FeedAdExtraVideo getVideo();

    /**
     * Each has method reports whether the matching nested message (tag style, restriction config
     * or video) is present, since its getter alone cannot show that.
     */
    boolean hasAdTagStyle();

    boolean hasRestrictionConfig();

    boolean hasVideo();
}
