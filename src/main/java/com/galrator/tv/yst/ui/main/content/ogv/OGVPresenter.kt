/*
 * Declares the presenter side of an MVP contract for a tabbed, paged content screen. It covers tab
 * and page selection, loading feeds by index range, region choice, an auto-play card playlist,
 * refresh and scroll handling, and performance and highlight parameters. Implementations receive
 * change callbacks such as onTabSelected and onPageChanged. They also answer view queries such as
 * getFeedsResponse, getCardAt and hasMore. Load state is expressed as
 * OgvContentPresenter.TabLoadState, the same type OGVView.showState takes.
 */
package com.galrator.tv.yst.ui.main.content.ogv

import androidx.recyclerview.widget.RecyclerView
import app.core.TabItem
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.HighlightV2
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.ui.base.mvp.BasePresenter
import com.galrator.tv.yst.ui.main.api.ogv.OGVFeedsResponse

interface OGVPresenter : BasePresenter<OGVView> {
    /**
     * Progress is a nullable Long while total is an Int, so implementations must handle a null
     * progress.
     */
    fun reportProgress(progress: Long?, total: Int)

    /**
     * 当前focused的Tab位置
     */
    fun getCurrentIndex(): Int

    /**
     * 通过position得到对应feeds的response结果
     *
     * @param index
     */
    fun getFeedsResponse(index: Int): OGVFeedsResponse?

    fun updateRegion(index: Int, activeRegionId: String)

    /**
     * 当Current Tab变化时调用
     *
     * @param index
     */
    fun onTabSelected(index: Int)

    /**
     * 当Current Page变化时调用
     *
     * @param index
     */
    fun onPageChanged(index: Int)

    /**
     * 刷新
     */
    fun refresh()

    /**
     * 获取FragmentTab位置
     */
    fun getTabIndex(): Int

    /**
     * 处理滚动事件
     */
    fun handleScroll(recyclerView: RecyclerView?, x: Int, y: Boolean, isScrollEvent: Boolean): Boolean

    /**
     * loadIndexListInfo
     */
    fun loadIndexListInfo(start: Int, end: Int, isLeft: Boolean, isFromOnLoadUpdate: Boolean = false)

    /**
     * Takes whether the card in question is the current one, so the answer can differ between the
     * focused card and other cards.
     */
    fun isAutoPlayEnabled(isCurrentCard: Boolean): Boolean

    /**
     * 是否可播放
     */
    fun canPlay(index: Boolean): Boolean

    /**
     * 获取playlist
     *
     * @param index
     */
    fun getPlayList(index: Int): ArrayList<AutoPlayCard>?

    /**
     * 把card加入playlist中
     *
     * @param card
     */
    fun addCard(card: AutoPlayCard?)

    fun selectTab(index: Int)

    /**
     * 获取当前Focus的AutoPlayCard
     */
    fun getCurrentCard(): AutoPlayCard?

    fun sendHistory(curProgress: Long?, lastPlayProgress: Int)

    fun setRefreshing(x: Boolean, y: Boolean)

    /**
     * Both bounds are nullable, so implementations must accept an unknown start or end.
     */
    fun setVisibleRange(start: Int?, end: Int?)

    /**
     * 获取当前的RegionId
     * @return regionId
     */
    fun getCurrentRegion(): String

    val pageIndex: Int

    fun hideLoading()

    /**
     * Callers that omit the optional arguments get doPlay false, scrollToTop true and
     * isFromRecommend false.
     */
    fun showCardItem(item: AutoPlayCard?, doPlay: Boolean = false, scrollToTop: Boolean = true, isFromRecommend: Boolean = false)

    /**
     * @return true:可以继续获取，false:已经到底
     */
    fun hasMore(): Boolean

    /**
     * 得到显示对应index上的AutoPlayCard
     */
    fun getCardAt(type: Int?, index: Int?): AutoPlayCard?

    fun getTabState(): OgvContentPresenter.TabLoadState

    /**
     * 获取显示的tab title
     */
    fun getTabTitle(index: Int): String?

    fun getRegionId(from: Int): String?

    fun getPageCount(): Int

    /**
     * Both the list and its elements are nullable, so callers must null-check the list and each
     * TabItem.
     */
    fun getTabList(): List<TabItem?>?

    /**
     * 设置埋点参数
     *
     * @param params 埋点参数对象
     */
    fun setPerfParams(params: BusinessPerfParams?)

    fun setHighlight(highlight: HighlightV2?)

    /**
     * Nullable, as setHighlight also accepts null.
     */
    fun getHighlight(): HighlightV2?

    fun getPerfParams(): BusinessPerfParams?
}
