/*
 * Loads one uploader's videos for the continuous-playback screen, one page per call. The uploader
 * id, title, extra and source spmid come from intent extras, and the page size comes from config.
 * loadPage sends these with the account's access key to upperVideos and wraps the reply as
 * LoadMoreData. The IPvTracker overrides tag page views with the uploader's title and id.
 */
package com.galrator.tv.yst.ui.continuous.uploader

import android.content.Context
import android.os.Bundle

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.ui.continuous.continuousplayback.ContinuousPlaybackActivity
import com.galrator.tv.yst.util.LoadMoreData
import com.vallevan.lib.BundleUtil

import java.io.IOException

import tv.danmaku.android.log.BLog

class UploaderContinuousPlaybackActivity : ContinuousPlaybackActivity(), IPvTracker {
    // Page size from remote config, falling back to 50.
    private val pageSize by lazy {
        // Being lazy, this is read once per activity, and a non-numeric value such as "abc" also
        // gives 50.
        ConfigManager.config().get(
            "yst.uploader_card_list_page_size",
            "50",
        )?.toIntOrNull() ?: 50
    }

    /**
     * Each extra is read lazily from the launching intent, and a missing key or null extras gives
     * an empty string, which is used unchanged.
     */
    private val upperId by lazy {
        BundleUtil.getString(
            intent?.extras,
            "bundle_upper_id",
        ) ?: ""
    }
    private val upperTitle by lazy {
        BundleUtil.getString(
            intent?.extras,
            "bundle_title",
        ) ?: ""
    }
    private val extra by lazy {
        BundleUtil.getString(
            intent?.extras,
            "bundle_extra",
        ) ?: ""
    }
    private val _fromSpmid by lazy {
        BundleUtil.getString(
            intent?.extras,
            "bundle_from_spmid",
        ) ?: ""
    }

    override fun fromSpmid(): String = _fromSpmid

    @Throws(BiliApiParseException::class, IOException::class)
    override fun loadPage(page: Int): LoadMoreData {
        BLog.i("ContinuousPlaybackActivity", "loadMoreSync() called with: page = $page")
        val service =
            ServiceGenerator.createService(
                BiliApiApiService::class.java,
            )
        val data =
            service
                .upperVideos(
                    upperId,
                    pageSize,
                    page,
                    extra,
                    BiliAccount.get(FoundationAlias.getFapp())?.accessKey ?: "",
                ).execute()
                .body()
                ?.data
        if (data != null) {
            BLog.i("ContinuousPlaybackActivity", "loadMoreSync() complete, item size: ${data.items?.size ?: 0}, hasMore = ${data.hasMore}")
            // Items are copied into a mutable list, null items stay null, and the reply's own pn
            // is passed through.
            return LoadMoreData(data.hasMore, data.pn, data.items?.toMutableList())
        }
        throw Exception("卡片列表获取失败")
    }

    override fun attachBaseContext(base: Context?) {
        // The superclass receives whatever context Hooks.hookAttachContext returns, in place of
        // the original base.
        val wrappedBase = Hooks.hookAttachContext(this, base)
        _attachBaseContext(wrappedBase)
    }

    private fun _attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    override fun getPvEventId(): String = "ott-platform.up-space-play.0.0.pv"

    override fun getPageSpmid(): String = "ott-platform.up-space.play-all.all"

    /**
     * Each call builds a fresh Bundle.
     */
    override fun getPvExtra(): Bundle =
        Bundle().apply {
            putString("tab_name", upperTitle)
            putString("upperId", upperId)
        }
}
