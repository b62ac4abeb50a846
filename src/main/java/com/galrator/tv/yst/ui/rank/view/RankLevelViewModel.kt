/*
 * Holds the rank screen's launch parameters and turns a LoadRankAction into one RankLevelState
 * carrying the tabs loaded for the current category. parseBundle fills these parameters from the
 * launch extras. Until it runs, category stays 0 and the string fields stay empty, so it has to be
 * called before they are read. rankData exposes whatever result the repository last stored. The
 * companion factory builds the view model with the application instance and the given repository
 * and loader.
 */
package com.galrator.tv.yst.ui.rank.view

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.LoadRankAction
import app.core.RankLevelState
import app.core.RankTabState
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.rank.domain.RankTabsLoader
import com.galrator.tv.yst.ui.rank.source.RankTabRepository
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseMviIntent
import com.vallevan.lib.lifecycle.BaseMviState
import com.vallevan.lib.lifecycle.BaseMviViewModel
import com.vallevan.lib.network.Result
import com.vallevan.lib.util.orFalse

class RankLevelViewModel(
    app: Application,
    private val repository: RankTabRepository,
    private val tabConvertUseCase: RankTabsLoader,
) : BaseMviViewModel<BaseMviState, BaseMviIntent>(app) {
    var category = 0
        private set
    var cardId: Long = 0
    /**
     * This is a copy of cardId taken at parse time, while cardId itself remains publicly writable.
     */
    private var lastCardId: Long = 0

    var subCategory: Long = 0
        private set
    var fromSpmid: String = ""
        private set
    var isPollPlayState: Boolean = false
    var internalTrackId = ""
        private set

    private var goBackHome = false

    /** Set once the first category page has taken [rankData] for its first load. */
    var paramsConsumed = false

    /**
     * A null tab, category or text reports an empty tab_id or tab_name. from_spmid is sent in
     * every case.
     */
    fun reportTabClick(fr: RankTabState?){
        NeuronReportHelper.reportClick("ott-platform.list.tab.all.click", mapOf(
            "tab_id" to (fr?.category?.category?.toString()?: ""),
            "tab_name" to (fr?.category?.text?: ""),
            "from_spmid" to fromSpmid
        ))
    }

    fun parseBundle(bundle: Bundle?) {
        // A missing category key falls back to 0.
        category = BundleUtil.getInteger(bundle, "category")?.toInt() ?: 0
        cardId = BundleUtil.getLong(bundle, "cardId")
        lastCardId = cardId
        subCategory = BundleUtil.getLong(bundle, "subCategory")
        goBackHome = BundleUtil.getBoolean(bundle, "goBackHome").orFalse()
        fromSpmid = BundleUtil.getString(bundle, "from_spmid") ?: ""
        // The spmid is read from from_spmid first and from spmid_from only when that value is
        // absent or empty. For example, extras holding only spmid_from yield that key's value.
        if (fromSpmid.isEmpty()) {
            fromSpmid = BundleUtil.getString(bundle, "spmid_from") ?: ""
        }
        internalTrackId = BundleUtil.getString(bundle, "internal_track_id") ?: ""
    }

    /**
     * Intents other than LoadRankAction return null. A load returns exactly one state, built from
     * category as it stands when the action is processed.
     */
    override suspend fun processIntent(intent: BaseMviIntent): List<BaseMviState>? {
        return when (intent) {
            is LoadRankAction -> {
                var tabData = tabConvertUseCase.loadTabs(category)
                listOf(RankLevelState(tabData))
            }

            else -> null
        }
    }

    /**
     * This getter is evaluated on each read, so it reflects the repository's latest result rather
     * than a snapshot.
     */
    val rankData: Result<RankDataResponse>? get() = repository.lastResult

    companion object {
        fun createFactory(
            repo: RankTabRepository,
            tabConvertUseCase: RankTabsLoader,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored and a RankLevelViewModel is always created, so this
                 * factory only fits requests for that type.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    RankLevelViewModel(
                        FoundationAlias.getFapp(),
                        repo,
                        tabConvertUseCase
                    ) as T
            }
        }

    }
}
