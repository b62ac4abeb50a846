/*
 * Page data for one tab: a page type code, by default 1 for AllHistory, and an optional name.
 */
package com.galrator.tv.yst.ui.historyfav.view.primary

import androidx.annotation.Keep

import com.vallevan.lib.tab.activity.BasePageViewData

@Keep
data class HistoryFavPageViewData(
    var pageType: Int = PageType.AllHistory.type,
    var pageName: String? = ""
) : BasePageViewData()
