/*
 * Turns a MainRecommendV3 rank module into a TopChartModule and passes view-holder creation,
 * binding, attach and detach to one lazily built TopChartModuleDelegate. Events from the nested
 * list come back through a single listener object. It unwraps the card data and module, then
 * forwards clicks, exposures and tab changes to the optional constructor lambdas. That listener
 * keeps state across every item this binder binds: the last focused tab key and whether any tab
 * has been focused yet.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.IdRes
import app.core.ModuleTitleTabViewData
import app.core.RecommendHolder
import app.core.TopChartCardViewData
import app.core.TopChartModule
import com.bilibili.lib.foundation.FoundationAlias
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.TopChartModuleDelegate
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setTopMargin

/**
 * OGV 分区榜单模块的 ItemViewDelegate
 *
 * 将 MainRecommendV3 转换为榜单模块数据，交由 TopChartModuleDelegate 渲染，
 * 并把嵌套列表的点击、曝光、Tab 切换事件转为构造参数中的回调。
 */
class OGVTopChartBinder(
    private val onCardClick: ((data: MainRecommendV3.Data, recommend: MainRecommendV3) -> Unit)? = null,
    private val onTabSwitched: ((tab: ModuleTitleTabViewData, tabPosition: Int, module: TopChartModule, modulePosition: Int) -> Unit)? = null,
    private val onCardExposed: ((itemView: View?, data: MainRecommendV3.Data, position: Int, recommend: MainRecommendV3) -> Unit)? = null,
) : ItemViewDelegate<MainRecommendV3, TopChartModuleViewHolder>() {

    /** 榜单模块的实际渲染委托 */
    private val topChartDelegate: TopChartModuleDelegate by lazy {
        // One delegate serves every holder this binder creates, so they all share this listener,
        // its tab-focus state and the same mutable set.
        TopChartModuleDelegate(createNestedActionListener(), mutableSetOf())
    }

    // ---- ItemViewDelegate 接口 ----

    override fun onBindViewHolder(holder: TopChartModuleViewHolder, item: MainRecommendV3) {
        topChartDelegate.onBindViewHolder(holder, convertToTopChartViewData(item))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): TopChartModuleViewHolder {
        val holder = topChartDelegate.onCreateViewHolder(context, parent)
        holder.itemView.setTopMargin(TvUtils.getDimensionPixelSize(DimenRes.px_40))
        (holder.itemView.findViewById<View>(IdRes.tv_title) as? TextView)?.let { titleView ->
            titleView.setTextColor(ContextCompat.getColor(FoundationAlias.fapp, ColorRes.grey_70))
            titleView.normalStyle()
        }
        // 列表左右内边距加上标题栏的起始内边距（取不到标题栏时用 px_9）
        (holder.itemView.findViewById<View>(IdRes.rv_membership_top_chart) as? RecyclerView)?.let { container ->
            val paddingValue = holder.itemView.findViewById<View>(IdRes.ll_title_parent)?.paddingStart ?: TvUtils.getDimensionPixelSize(DimenRes.px_9)
            // Both sides use the list's start padding plus the title padding, so a start padding
            // of 20 px and a title padding of 24 px give 44 px on each side. This runs only at
            // creation, so rebinding a recycled holder never adds padding again.
            container.setPadding(
                container.paddingStart + paddingValue,
                container.paddingTop,
                container.paddingStart + paddingValue,
                container.paddingBottom,
            )
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: TopChartModuleViewHolder) {
        topChartDelegate.onViewAttachedToWindow(holder)
        // post 到列表的消息队列后再处理当前可见项的曝光
        holder.binding?.rvMembershipTopChart?.post {
            holder.exposeHelper?.handleCurrentVisibleItems()
        }
    }

    override fun onViewDetachedFromWindow(holder: TopChartModuleViewHolder) {
        topChartDelegate.onViewDetachedFromWindow(holder)
    }

    // ---- 内部方法 ----

    /** 将 MainRecommendV3 转换为 TopChartModule，第一个 Tab 默认选中 */
    private fun convertToTopChartViewData(v: MainRecommendV3): TopChartModule {
        // A null rankTab list gives no tabs. Only index 0 is marked selected, so three tabs become
        // selected, unselected, unselected.
        val tabList =
            v.rankTab?.mapIndexed { index, rankTab ->
                ModuleTitleTabViewData(rankTab.text, isSelected = index == 0, data2 = rankTab, recommend = v)
            }.orEmpty()
        // Each card wraps the whole recommend together with its own item. A null data list is
        // passed on as null, not as an empty list.
        return TopChartModule(
            v.data?.mapTo(ArrayList()) { d -> TopChartCardViewData(v, d) },
            v,
            null,
            v.title,
            0,
            tabList,
        )
    }

    private fun createNestedActionListener(): NestedItemActionListener<RecommendHolder, RecommendHolder> =
        (object : NestedItemActionListener<RecommendHolder, RecommendHolder> {
            /** 是否已有过首次选中 Tab - 首次选中不触发 onTabSwitched */
            private var hasFirstFocused = false
            private var lastFocusedTabKey: String? = null

            // A tab whose data2 is not a RankTab gets "null_null" as its key, so all such tabs
            // count as the same tab.
            private fun tabKey(n: ModuleTitleTabViewData): String = "${(n.data2 as? RankTab)?.category}_${(n.data2 as? RankTab)?.subCategory}"

            // The card's own recommend is preferred, and the parent's is the fallback. Clicks
            // whose data is not MainRecommendV3.Data are dropped.
            override fun onItemClick(item: RecommendHolder, position: Int, parentItem: RecommendHolder, parentPosition: Int) {
                (item.data as? MainRecommendV3.Data)?.let {
                    (item.recommend ?: parentItem.recommend)?.let { module -> onCardClick?.invoke(it, module) }
                }
            }

            // Unlike clicks, exposures need the parent to be a TopChartModule with a non-null
            // recommend, and there is no fallback to the item.
            override fun onItemExposed(view: View?, item: RecommendHolder, position: Int, parentItem: RecommendHolder, parentPosition: Int) {
                val data = item.data as? MainRecommendV3.Data ?: return
                val vd = parentItem as? TopChartModule
                val v = vd?.recommend ?: return
                onCardExposed?.invoke(view, data, position, v)
            }

            // Trace: the first focus on tab A stores key A and sets the flag without a callback.
            // Focusing B then fires onTabSwitched, and focusing B again fires nothing. Deselection
            // events leave the state unchanged. The state is shared, so that silent first focus
            // happens once for the whole binder, not once per module.
            override fun onItemFocusChanged(item: RecommendHolder, position: Int, selected: Boolean, parentItem: RecommendHolder, parentPosition: Int) {
                (parentItem as? TopChartModule)?.let { vd ->
                    if (item !is ModuleTitleTabViewData) {
                        return
                    }
                    if (selected) {
                        val s = tabKey(item)
                        if (s != lastFocusedTabKey) {
                            if (hasFirstFocused) {
                                // 首次选中不触发 onTabSwitched
                                onTabSwitched?.invoke(item, position, vd, parentPosition)
                            }
                        }
                        lastFocusedTabKey = s
                        hasFirstFocused = true
                    }
                }
            }
        })
}
