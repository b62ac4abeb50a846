/*
 * Models the results the child-region tab view model emits, one state per request kind. Each state
 * carries its payload plus either a success flag or a next-page flag.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.lifecycle.BaseMviState
import com.vallevan.lib.loader.ModPageResponse

sealed class ChildRegionOGVTabState : BaseMviState {
    /**
     * Whenever success is false, result is null. A success with a null result means the reply had
     * no body.
     */
    data class SubZoneListResult(
        val result: ModPageResponse<List<MainRecommendV3>>?,
        val success: Boolean,
        val t: Throwable? = null,
    ) : ChildRegionOGVTabState()

    data class GuessYouLikeLoadMore(
        val items: List<MainRecommendV3.Data>,
        val hasMore: Boolean,
    ) : ChildRegionOGVTabState()

    data class HistoryModuleRefreshed(
        val module: MainRecommendV3?,
        val success: Boolean,
    ) : ChildRegionOGVTabState()
}
