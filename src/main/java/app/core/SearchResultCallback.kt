/*
 * Passes search results to a weakly held SearchHelper only while its activity is alive; on errors
 * it shows null suggestions with false.
 */
package app.core

import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import java.lang.ref.WeakReference

/**
 * 搜索结果回调
 */
class SearchResultCallback(
    private val wrHelper: WeakReference<SearchHelper>
) : BiliApiDataCallback<List<BiliTvSearchResult.SearchItem>>() {

    override fun onError(t: Throwable?) {
        wrHelper.get()?.takeIf { it.isActivityAlive() }?.showSuggestions(null, false)
    }

    override fun onDataSuccess(data: List<BiliTvSearchResult.SearchItem>?) {
        wrHelper.get()?.takeIf { it.isActivityAlive() }?.showSuggestions(data, true)
    }

    /**
     * Counts as cancelled once the helper is collected or its activity is not alive.
     */
    override fun isCancel() = wrHelper.get()?.isActivityAlive() != true
}
