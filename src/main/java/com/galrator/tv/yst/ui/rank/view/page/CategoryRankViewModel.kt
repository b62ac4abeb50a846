/*
 * Holds a rank category page's state. parseBundle fills the category, name and tracking strings
 * from the arguments, and the read-only aliases expose them. A FocusCardIntent is turned by the
 * loader into one RankPageState with card data, while getRankData and layoutData read the loader's
 * last result. Assigning pendingParams also saves that value, null included, into the memory data
 * source through publishResult. Instances are built by newFactory from a shared repository, loader
 * and data source.
 */
package com.galrator.tv.yst.ui.rank.view.page

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.CardViewData
import app.core.FocusCardIntent
import app.core.MemoryDataSource
import app.core.RankPageState
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.rank.RankDataResponse
import com.galrator.tv.yst.ui.rank.domain.RankPageLoader
import com.galrator.tv.yst.ui.rank.source.RankRepository
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseMviIntent
import com.vallevan.lib.lifecycle.BaseMviState
import com.vallevan.lib.lifecycle.BaseMviViewModel
import com.vallevan.lib.network.Result

class CategoryRankViewModel(
    app: Application,
    private val rankRepository: RankRepository,
    private val rankUseCase: RankPageLoader,
    private val memoryDataSource: MemoryDataSource,
) : BaseMviViewModel<BaseMviState, BaseMviIntent>(app) {

    var category = 0
        private set

    var categoryName: String? = ""
        private set

    /**
     * Keeps insertion order and stores a pair added twice only once; exposedPositions returns this
     * same set, not a copy.
     */
    val seenPairs = LinkedHashSet<Pair<Int, Int>>()

    var fromSpmid: String = ""
        private set

    var internalTrackId = ""
        private set

    val tabId: Int get() = category
    val tabName: String? get() = categoryName
    val exposedPositions: LinkedHashSet<Pair<Int, Int>> get() = seenPairs
    val layoutData: CardViewData? get() = getRankData()

    /**
     * The rank page's own response, handed over for this page's next load only (null clears it).
     */
    var pendingParams: Result<RankDataResponse>? = null
        set(value) {
            // The field is stored first and then forwarded unchanged, so assigning null passes
            // null on to the data source as well.
            field = value
            publishResult(value)
        }

    /**
     * parse arguments
     */
    fun parseBundle(bundle: Bundle?) {
        // Missing keys fall back to 0 for the category and to empty strings for the rest, so a
        // null bundle leaves every field at its default.
        category = BundleUtil.getInteger(bundle, "category")?.toInt() ?: 0
        categoryName = BundleUtil.getString(bundle, "categoryName") ?: ""
        fromSpmid = BundleUtil.getString(bundle, "from_spmid") ?: ""
        internalTrackId = BundleUtil.getString(bundle, "internal_track_id") ?: ""
    }

    override suspend fun processIntent(intent: BaseMviIntent): List<BaseMviState>? {
        // Any other intent yields null, meaning this model produces no new state for it.
        return if (intent is FocusCardIntent) {
            val cardViewData = rankUseCase.load(
                intent.index,
                intent.toBeFocusedCard,
            )
            listOf(
                RankPageState(cardViewData)
            )
        } else {
            null
        }
    }

    fun getRankData(): CardViewData? {
        return rankUseCase.lastResult
    }

    fun publishResult(result: Result<RankDataResponse>?) {
        memoryDataSource.saveResult(result)
    }

    companion object {
        fun newFactory(
            repo: RankRepository,
            parseUseCase: RankPageLoader,
            memoryDataSource: MemoryDataSource,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is not checked. Every request builds a CategoryRankViewModel with the
                 * application from FoundationAlias and the given dependencies, then casts it to T
                 * without a check.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return CategoryRankViewModel(
                        FoundationAlias.getFapp(),
                        repo,
                        parseUseCase,
                        memoryDataSource,
                    ) as T
                }
            }
        }
    }
}
