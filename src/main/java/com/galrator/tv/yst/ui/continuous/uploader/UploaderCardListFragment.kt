/*
 * Shows a paged list of one uploader's video cards. newInstance stores extra, the upper id and the
 * tab name as arguments, and lazy fields read them back on first use. loadCardsPage fetches one
 * page at a time through upperVideos, using a page size from config and the account access key,
 * and wraps the response in LoadMoreData. Item clicks open the card through AutoPlayUtils and send
 * a click report. onCardClick sends an exposure report, and both reports build their parameters
 * with the shared reportParams lambda.
 */
package com.galrator.tv.yst.ui.continuous.uploader

import android.os.Bundle
import android.view.View

import app.core.CardSubtitleProvider
import app.core.R

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.continuous.uploader.cardlist.AbsCardListFragment
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.LoadMoreData
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider

import java.io.IOException

import tv.danmaku.android.log.BLog

/**
 * Create through newInstance, so the argument keys are always set. The public no-arg constructor
 * is kept for the system to recreate the fragment.
 */
class UploaderCardListFragment constructor() : AbsCardListFragment() {

    companion object {
        fun newInstance(extra: String, upperId: String, tabName: String): UploaderCardListFragment =
            UploaderCardListFragment().apply {
                arguments = Bundle().apply {
                    putString("extra", extra)
                    putString("upperid", upperId)
                    putString("tab_name", tabName)
                }
            }
    }

    /**
     * Falls back to 50 when the config key is missing or not a number; for example "abc" gives 50.
     */
    private val pageSize: Int by lazy {
        ConfigManager.config().get("yst.uploader_card_list_page_size", "50")?.toIntOrNull() ?: 50
    }
    private val cardListProvider by lazy {
        CardSubtitleProvider()
    }
    /**
     * These reads are lazy, so they see the arguments set by newInstance; a missing key yields an
     * empty string.
     */
    private val extra: String by lazy {
        arguments?.getString("extra") ?: ""
    }
    private val upperId: String by lazy {
        arguments?.getString("upperid") ?: ""
    }
    private val tabName: String by lazy {
        arguments?.getString("tab_name") ?: ""
    }

    override fun getCardInfoProvider(): CardInfoProvider? = cardListProvider

    /**
     * The request runs synchronously with execute, so it blocks the calling thread until the
     * response arrives.
     */
    @Throws(BiliApiParseException::class, IOException::class)
    override fun loadCardsPage(page: Int): LoadMoreData {
        BLog.i(
            "UploaderCardListFragment",
            "getCardListSync() called with: page = $page, extra=$extra"
        )
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val mid = upperId
        // When no access key is available, an empty string is sent in its place.
        val response = service
            .upperVideos(
                mid,
                pageSize,
                page,
                extra,
                BiliAccount.get(FoundationAlias.getFapp())?.accessKey
                    ?: ""
            )
            .execute()
        // A missing body or data aborts this page with an exception instead of returning an empty
        // page.
        if (response.body()?.data == null) {
            throw Exception("卡片列表获取失败")
        }
        BLog.i(
            "UploaderCardListFragment",
            "getCardListSync() complete, item size: ${response.body()?.data?.items?.size ?: 0}, hasMore = ${response.body()?.data?.hasMore ?: false}"
        )
        // hasMore defaults to false and the page number defaults to 1. Items stay null when the
        // response has none.
        return LoadMoreData(
            response.body()?.data?.hasMore ?: false,
            response.body()?.data?.pn ?: 1,
            response.body()?.data?.items?.toMutableList()
        )
    }

    override fun isEmpty(): Boolean {
        // The list counts as empty when the adapter items are either null or have no entries.
        return adapter.items.isNullOrEmpty()
    }

    override fun initView(view: View?) {
        super.initView(view)
        BLog.i(
            "UploaderCardListFragment",
            "initView() called with params: extra = $extra"
        )
    }


    /**
     * tabName and upperId are read lazily, so calling this before the arguments exist would lock
     * in empty strings. avid and cid fall back to empty strings when they cannot be derived from
     * the card.
     */
    private val reportParams: (AutoPlayCard) -> Map<String, String> = { card ->
        mapOf(
            "tab_name" to tabName,
            "up_mid" to this.upperId,
            "avid" to (AutoPlayUtils.getAidFromCard(card) ?: ""),
            "cid" to (AutoPlayUtils.getCidFromCard(card) ?: ""),
            "playlist_id" to getPlaylistId(card),
        )
    }

    /**
     * Despite the method name, this sends the exposure ("show") event, and only for AutoPlayCard
     * instances.
     */
    override fun onCardClick(info: ICardInfo?) {
        if (info !is AutoPlayCard) {
            return
        }
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-up-space.space-card.0.show",
            reportParams.invoke(info)
        )
    }

    override fun onItemClick(position: Int, view: View?) {
        BLog.i("UploaderCardListFragment", "onItemClick() called with: position = $position")
        // The card comes from the view's item_data tag. A null view or a non-AutoPlayCard tag
        // returns early, with neither navigation nor a report.
        val data = view?.getTag(R.id.item_data)
        val card = if (data is AutoPlayCard) {
            data
        } else {
            null
        }
        if (card == null) {
            return
        } else {
            BLog.i(
                "UploaderCardListFragment",
                "onItemClick() called with: title = ${card.title ?: ""}"
            )
        }
        // Navigation is skipped when the fragment is detached from its activity, but the click
        // report below is still sent.
        activity?.also {
            with(AutoPlayUtils) {
                card.goto(
                it,
                false,
                "ott-platform.up-space.0.0"
            )
            }
        }
        NeuronReportHelper.reportClick(
            "ott-platform.ott-up-space.space-card.0.click",
            reportParams.invoke(card)
        )
    }

    /**
     * For a serial card type with cardId 123, this returns "123"; for any other type it returns an
     * empty string.
     */
    private fun getPlaylistId(card: AutoPlayCard): String {
        return if (AutoPlayUtils.isSerial(card.cardType)) {
            card.cardId.toString()
        } else {
            ""
        }
    }

}
