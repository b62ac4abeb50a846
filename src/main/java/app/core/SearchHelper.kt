/*
 * Requests video search data and turns search items into suggestion rows for a listener.
 * loadVideoSearch creates one SearchResultCallback on first use and enqueues a getSearchSpecific
 * call with the search trace, the account access key and "video". showSuggestions forwards at most
 * six wrapped items to hotRequest. isActivityAlive reports whether the listener's activity can
 * still be updated.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference

class SearchHelper(private val hotRequest: SuggestionListener) {
    private var callback: SearchResultCallback? = null

    fun loadVideoSearch() {
        run {
            // The callback is created once and reused by every later request. It holds this helper
            // only through a WeakReference, so it does not keep the helper reachable.
            if (callback == null) {
                callback = SearchResultCallback(WeakReference(this@SearchHelper))
            }
            val secondaryApiService = ServiceGenerator.createService(YstSecondaryApiService::class.java)
            val call2 = secondaryApiService.getSearchSpecific(
                    SearchTraceHelper.getTrace(),
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    "video"
            )
            val cb = callback!!
            call2.enqueue(cb)
        }
    }

    /**
     * Returns false when the activity is null, finishing or destroyed.
     */
    fun isActivityAlive(): Boolean =
            hotRequest.activity?.let {
                !it.isFinishing && !TvUtils.isActivityDestroy(it)
            } == true

    fun showSuggestions(list: List<BiliTvSearchResult.SearchItem>?, isDefaultSuggest: Boolean) {
        // A null or empty list still forwards an empty result to hotRequest.
        val suggestionItems: ArrayList<TvSuggestResult> = arrayListOf()
        var i = 0
        list?.forEach { item ->
            val realPo = i++
            // at most 6 suggestions are shown
            if (suggestionItems.size >= 6) return@forEach
            suggestionItems.add(
                    TvSuggestResult().apply {
                        extra = item
                        viewType = 7
                        modulePosition = realPo
                    }
            )
        }
        hotRequest.showSuggestions(suggestionItems, isDefaultSuggest)
    }

    companion object
}
