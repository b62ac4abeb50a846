/*
 * Read-only view of one item's numeric identifiers, tracking strings, flags and URL lists,
 * implemented elsewhere and read only through these getters. Numeric and boolean values are
 * primitives and so always have a value, while every string and list getter is marked nullable and
 * callers must handle null.
 */
package com.bilibili.cm.protocol;

import androidx.annotation.Nullable;

import java.util.List;

public interface IBCMInfo {

    long getId();

    long getCardIndex();

    int getReplaceStrategy();

    long getCreativeId();

    long getCreativeType();

    @Nullable
    String getCardType();

    @Nullable
    String getRequestId();

    @Nullable
    String getTrackId();

    @Nullable
    String getFromTrackId();

    @Nullable
    String getCmFromTrackId();

    long getSrcId();

    long getUpMid();

    long getShopId();

    @Nullable
    String getAdCb();

    long getCmMark();

    long getServerType();

    long getAdIndex();

    long getResourceId();

    @Nullable
    String getIp();

    boolean getIsAd();

    boolean getIsAdLoc();

    long getAvId();

    @Nullable
    List<String> getShow1sUrls();

    /**
     * The four deprecated URL getters remain part of the contract beside getShow1sUrls, so
     * implementers must still supply them, and they may return null.
     */
    @Deprecated
    @Nullable
    List<String> getShowUrls();

    @Deprecated
    @Nullable
    String getShowUrl();

    @Deprecated
    @Nullable
    List<String> getClickUrls();

    @Deprecated
    @Nullable
    String getClickUrl();

    long getProductId();

    /**
     * 是否要求展示带推广标识按钮样式
     */
    boolean getIsButtonShow();
}
