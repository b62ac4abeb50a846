/*
 * Holds the rank page's launch parameters, parsed once from the intent bundle and read back
 * through getters. cardId starts as the launched card and can then change through setCardId, while
 * initialCardId keeps the launch value. The view model also reports tab clicks tagged with the
 * source spmid. It maps the launched category to a tab index.
 */
package com.galrator.tv.yst.ui.rank

import android.app.Application
import android.os.Bundle
import bl.TabClickEvent
import com.galrator.tv.yst.api.rank.RankTabCategory
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.orFalse

class RankLevelViewModel(app: Application) : BaseRankViewModel(app) {
    private var category: Int = 0
    private var subCategory: Long = 0L
    private var goBackHome: Boolean = false
    private var initialCardId = 0L
    private var cardId = 0L
    private var fromSpmid = ""
    private var internalTrackId = ""

    fun reportTabClick(event: TabClickEvent?) {
        val rankTabCategory = event?.data as? RankTabCategory
        // If the event data is not a RankTabCategory, tab_id and tab_name are empty, but the click
        // is still reported.
        val tabId = rankTabCategory?.category?.toString() ?: ""
        val tabName = rankTabCategory?.text ?: ""
        NeuronReportHelper.reportClick("ott-platform.list.tab.all.click",
            mapOf("tab_id" to tabId, "tab_name" to tabName, "from_spmid" to fromSpmid))
    }

    override fun parseBundle(bundle: Bundle?) {
        // A missing category becomes 0.
        category = BundleUtil.getInteger(bundle, "category")?.toInt() ?: 0
        initialCardId = BundleUtil.getLong(bundle, "cardId")
        // The current card starts equal to the launched card. Only setCardId changes it afterward.
        cardId = initialCardId
        subCategory = BundleUtil.getLong(bundle, "subCategory")
        goBackHome = BundleUtil.getBoolean(bundle, "goBackHome").orFalse()
        fromSpmid = BundleUtil.getString(bundle, "from_spmid") ?: ""
        // Falls back to the "spmid_from" key only when "from_spmid" is missing or empty.
        if (fromSpmid.isEmpty()) {
            fromSpmid = BundleUtil.getString(bundle, "spmid_from") ?: ""
        }
        internalTrackId = BundleUtil.getString(bundle, "internal_track_id") ?: ""
    }

    fun getCardId(): Long {
        return cardId
    }

    fun setCardId(cardId: Long) {
        this.cardId = cardId
    }

    fun getFromSpmid(): String {
        return fromSpmid
    }

    fun getInternalTrackId(): String {
        return internalTrackId
    }

    fun getCategory(): Int {
        return category
    }

    fun getSubCategory(): Long {
        return subCategory
    }

    fun getCategoryPosition(): Int {
        // For example, with tab categories [1, 3, 5] and category 3, the result is 1. A category
        // of 7, or a null tab list, gives -1, which is clamped to 0, the first tab.
        return (getTabCategories()?.indexOfFirst { it.category == category } ?: -1).let {
            if (it < 0) 0 else it
        }
    }
}
