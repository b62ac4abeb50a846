/*
 * Declares the presenter half of the auto play feed's MVP pair, typed to AutoPlayView through
 * BasePresenter. Its members cover loading and paging the card list, choosing and preparing the
 * card to play, scrolling, seeking, and the feed's show, focus and play reports.
 */
package com.galrator.tv.yst.ui.individuation

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import com.galrator.tv.yst.ui.base.mvp.BasePresenter

interface AutoPlayPresenter : BasePresenter<AutoPlayView> {
    /**
     * The client spmid of the feed and its channel id; either may be null.
     */
    fun getSpmid(): Pair<String?, String?>

    fun clearItems()

    fun resetState()

    fun notifyListChanged()

    fun bindRecyclerView(recycler: RecyclerView?, spmid: String?, shouldAutoPlay: Boolean)

    /**
     * Every argument defaults to null, so callers name only what they have. Implementations
     * inherit these defaults, and Kotlin does not let them restate them.
     */
    fun prepareItem(card: AutoPlayCard? = null, pair: Pair<Int, Long>? = null, tag: String? = null)

    fun setPlaybackFlags(fromChange: Boolean, off: Boolean, selected: Boolean)

    fun reportPlayStatus(action: String?, isAll: Boolean)

    fun seekTo(ms: Long)

    fun setAutoNext(on: Boolean)

    fun updateScrollPosition(position: Int)

    fun hasReachedTime(second: Long): Boolean

    fun hasNextItem(): Boolean

    /**
     * orientable defaults to true.
     */
    fun itemFocusReport(init: Boolean, orientable: Boolean = true)

    fun appendItem(card: AutoPlayCard)

    fun addItem(position: Int, card: AutoPlayCard)

    fun setLoading(loading: Boolean)

    fun loadNextPage()

    fun updateItemProgress(card: AutoPlayCard?, view: Long, total: Long)

    /**
     * Index of the card that is playing (not the size of the list).
     */
    val listSize: Int

    fun refreshList(): Boolean

    fun scrollToTop()

    /**
     * Only uploadOnly and scene are required; index defaults to -1, and card and keyword default
     * to null.
     */
    fun itemShowReport(
        uploadOnly: Boolean,
        scene: String?,
        card: AutoPlayCard? = null,
        index: Int = -1,
        keyword: Map<String, String>? = null
    )

    fun isPlaying(): Boolean

    /**
     * Reports the play of the card that is playing.
     */
    fun reportPlayItem()

    /**
     * Tells the feed's triggers which card now plays.
     */
    fun notifyCard(autoPlayCard: AutoPlayCard)

    fun reportPageShow(load: Boolean, autoPage: String?, extra: Map<String, String>?)

    fun insertAdItem(ad: AdExt?, position: Int, select: Boolean)

    val feedId: String?

    fun requestList2(channelId: String?, tagId: String?, scene: String?, reason: String?, isAutoPlay: Boolean)

    fun loadList()

    /**
     * Typed as a mutable ArrayList, so the type lets holders add or remove cards.
     */
    val playList: ArrayList<AutoPlayCard>

    val pageParams: String?

    val serverSpmid: String

    /**
     * Nullable, so callers must handle a missing config.
     */
    val serverConfig: MainIndividuation.Config?

    fun getPlayItem(offset: Int = 0): AutoPlayCard?

    val scrollItem: AutoPlayCard?

    val isAutoPlay: Boolean

    val isAutoNext: Boolean

    fun hasPendingPlay(): Boolean

    fun setPageParams(params: String?)

    fun setExternalBean(external: ExternalBean)

    val scrollPosition: Int

    /**
     * biz defaults to null here but not in scrollPlayItem(), whose callers must pass it even when
     * it is null.
     */
    fun prepareNextItem(isAutoPlay: Boolean, biz: BusinessPerfParams? = null): Boolean
    fun preparePreItem(isAutoPlay: Boolean, biz: BusinessPerfParams? = null): Boolean
    fun scrollPlayItem(isNext: Boolean, biz: BusinessPerfParams?): Boolean
}
