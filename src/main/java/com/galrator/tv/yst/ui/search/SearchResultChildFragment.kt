package com.galrator.tv.yst.ui.search

import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import com.bilibili.okretro.BiliApiDataCallback
import com.drakeet.multitype.ItemViewDelegate as e
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.search.BiliTvSearchResult
import com.galrator.tv.yst.ui.search.results.BannerHolderFactory
import com.galrator.tv.yst.ui.search.results.ExpandCardVH
import com.galrator.tv.yst.ui.search.results.PageTitleVH2
import com.galrator.tv.yst.ui.search.results.PlaceholderTitleVH
import com.galrator.tv.yst.ui.search.results.TitleHolderFactory
import com.galrator.tv.yst.ui.search.results.CardLoader
import tv.danmaku.android.log.BLog
import kotlin.reflect.KClass

class SearchResultChildFragment : BaseFragment() {

    class SearchResultCallback(
        private val fragment: SearchResultChildFragment,
        private val onSuccess: ((List<AutoPlayCard>, Any) -> Unit)?
    ) : BiliApiDataCallback<BiliTvSearchResult>() {

        override fun onDataSuccess(result: BiliTvSearchResult?) {
            // The result is applied in a task posted through HandlerHolder rather than inside this
            // network callback.
            HandlerHolder.post(0, SearchResultApplyTask(this, result))
        }

        override fun onError(e: Throwable?) {
            // Errors are only logged, and onSuccess is not called, so the fragment's current cards
            // stay as they are.
            BLog.i("SearchResultChildFragment", "check error!!!" + e?.message)
        }

        // Marks the cards of the first result group as ugc and hands them to the success callback.
        private class SearchResultApplyTask(
            private val callback: SearchResultCallback,
            private val result: BiliTvSearchResult?
        ) : Runnable {
            override fun run() {
                // Only the first result group is used and later groups are ignored. A null result,
                // null list or empty list skips onSuccess entirely.
                result?.resultV2List?.toMutableList()?.takeIf { it.isNotEmpty() }?.let {
                    val rt = it[0]
                    rt?.list?.let { ll ->
                        ll.forEach { card -> card.searchType =  "tv_ugc"}
                        callback.onSuccess?.invoke(ll, callback.fragment.adapter)
                    }
                }
            }
        }
    }

    // Maps a card's search type to the item binder class that renders it.
    object CardTypeResolver : Function2<Int, AutoPlayCard, KClass<out e<AutoPlayCard, *>>> {
        override fun invoke(position : Int, data : AutoPlayCard) : KClass<out e<AutoPlayCard, *>> {
            // The position is ignored and only searchType decides the binder. Several types share
            // BannerHolderFactory, and any unlisted type falls back to ExpandCardVH.
            return when (data.searchType){
                "expand_btn_upper" -> ExpandCardVH::class
                "tv_user" -> TitleHolderFactory::class
                "tv_top_upper" -> CardLoader::class
                "tv_pgc" -> BannerHolderFactory::class
                "tv_ugc" -> BannerHolderFactory::class
                "placeholder_title" -> PlaceholderTitleVH::class
                "tv_top_upper_inner_ugc" -> BannerHolderFactory::class
                "tv_top_ugc" -> BannerHolderFactory::class
                "page_title" -> PageTitleVH2::class
                else -> ExpandCardVH::class
            }
        }
    }
}
