package com.bilibili.cm.report;

import androidx.annotation.Nullable;

import app.core.BcmInfoDefaults;

import com.bilibili.cm.protocol.IBCMInfo;

import java.util.List;

/**
 * The ad info a report is sent for. An implementation supplies what identifies the ad (ad_cb,
 * creative, source and resource ids, request id, ip, ad flags); every other field has its
 * default from BcmInfoDefaults unless the implementation overrides it.
 */
public interface IReportInfo extends IBCMInfo {

    @Override
    default long getAdIndex() {
        return BcmInfoDefaults.getAdIndex(this);
    }

    @Override
    default long getAvId() {
        return BcmInfoDefaults.getAvId(this);
    }

    @Override
    default long getCardIndex() {
        return BcmInfoDefaults.getCardIndex(this);
    }

    @Nullable
    @Override
    default String getCardType() {
        return BcmInfoDefaults.getCardType(this);
    }

    @Deprecated
    @Nullable
    @Override
    default String getClickUrl() {
        return BcmInfoDefaults.getClickUrl(this);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @Nullable
    @Override
    default List<String> getClickUrls() {
        return (List<String>) BcmInfoDefaults.getClickUrls(this);
    }

    @Nullable
    @Override
    default String getCmFromTrackId() {
        return BcmInfoDefaults.getCmFromTrackId(this);
    }

    @Override
    default long getCmMark() {
        return BcmInfoDefaults.getCmMark(this);
    }

    @Override
    default long getCreativeType() {
        return BcmInfoDefaults.getCreativeType(this);
    }

    @Nullable
    @Override
    default String getFromTrackId() {
        return BcmInfoDefaults.getFromTrackId(this);
    }

    @Override
    default long getId() {
        return BcmInfoDefaults.getId(this);
    }

    @Override
    default boolean getIsButtonShow() {
        return BcmInfoDefaults.getIsButtonShow(this);
    }

    @Override
    default long getProductId() {
        return BcmInfoDefaults.getProductId(this);
    }

    @Override
    default int getReplaceStrategy() {
        return BcmInfoDefaults.getReplaceStrategy(this);
    }

    @Override
    default long getServerType() {
        return BcmInfoDefaults.getServerType(this);
    }

    @Override
    default long getShopId() {
        return BcmInfoDefaults.getShopId(this);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    default List<String> getShow1sUrls() {
        return (List<String>) BcmInfoDefaults.getShow1sUrls(this);
    }

    @Deprecated
    @Nullable
    @Override
    default String getShowUrl() {
        return BcmInfoDefaults.getShowUrl(this);
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @Nullable
    @Override
    default List<String> getShowUrls() {
        return (List<String>) BcmInfoDefaults.getShowUrls(this);
    }

    @Nullable
    @Override
    default String getTrackId() {
        return BcmInfoDefaults.getTrackId(this);
    }

    @Override
    default long getUpMid() {
        return BcmInfoDefaults.getUpMid(this);
    }
}
