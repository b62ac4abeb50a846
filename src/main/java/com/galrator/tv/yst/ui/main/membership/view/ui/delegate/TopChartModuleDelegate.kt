/*
 * Lays out a full-screen-wide chart module inside a parent list. Each module has an optional
 * title, a tab row that is inflated only when first needed, and a nested horizontal list of
 * recommendations. bindItem binds the tabs first and then sets up the nested list, which
 * re-registers exposure tracking against the item now bound. Clicks, focus changes and exposures
 * from both nested lists go to the shared listener, along with the module and the holder's adapter
 * position. Attach and detach add and remove a scroll listener and a global focus listener in
 * pairs.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalFocusChangeListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseMembershipAdapter
import app.core.DimenRes5
import app.core.KeyJoiner
import app.core.LayoutIds
import app.core.RecommendHolder
import app.core.TopChartModule
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.SubModuleAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.ui.main.membership.view.ui.tab.ModuleTitleTabAdapter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.clear
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.getRecyclerViewParent
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabRecyclerViewItemMembershipModuleTopChartBinding
import java.lang.ref.WeakReference

/**
 * All callbacks use a safe call on listener, so a null listener drops every event without error;
 * pointEmbedment is handed to each holder's exposure helper when that helper is first created.
 */
class TopChartModuleDelegate(
    private var listener: NestedItemActionListener<RecommendHolder, RecommendHolder>?,
    private val pointEmbedment: Set<Any>
) : BaseMembershipAdapter<TopChartModule, TopChartModuleViewHolder, TabRecyclerViewItemMembershipModuleTopChartBinding>(null) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): TopChartModuleViewHolder {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.tab_recycler_view_item_membership_module_top_chart, parent, false
        ).apply {
            // The width is the full screen width, not the parent's width.
            layoutParams = RecyclerView.LayoutParams(
                TvUtils.getScreenWidth(WeakReference(context as? Activity)),
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Moves the card left by the parent's start padding so it starts at the screen edge;
            // for example, a padding of 48px gives a translationX of -48f.
            translationX = -parent.paddingStart.toFloat()
        }
        return TopChartModuleViewHolder(view)
    }

    override fun bindItem(
        holder: TopChartModuleViewHolder,
        binding: TabRecyclerViewItemMembershipModuleTopChartBinding,
        item: TopChartModule
    ) {
        holder.listener = item
        bindTitleTab(holder, binding, item)
        // This runs on every bind, including rebinds of recycled holders, so the exposure
        // callbacks and keys always capture the current item.
        setupRecyclerView(holder, binding, item)
    }

    // 曝光逻辑绑定
    private fun bindExposeHelper(
        holder: TopChartModuleViewHolder,
        binding: TabRecyclerViewItemMembershipModuleTopChartBinding,
        item: TopChartModule
    ) {
        // The helper is created once per holder and reused on later binds.
        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper(pointEmbedment)
        }
        // The lambda registered next captures this bind's item, so the earlier registration is
        // removed first.
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvMembershipTopChart) { position ->
            notifyItemExposed(binding, item, this, holder, position)
        }
        holder.exposeHelper?.setKeyGetter(object : IExposeKeyGetter {
            override fun getKey(position: Int): String {
                // A position outside recommendList gives a null child, so the child title part of
                // the key is null.
                val recommendHolder = item.recommendList?.getOrNull(position)
                return KeyJoiner.join(
                    "${item.recommend?.title}\$${item.rankTab?.text}",
                    holder.bindingAdapterPosition,
                    recommendHolder?.data?.title,
                    position
                )
            }
        })
    }

    // 标题Tab绑定
    private fun bindTitleTab(
        holder: TopChartModuleViewHolder,
        binding: TabRecyclerViewItemMembershipModuleTopChartBinding,
        item: TopChartModule
    ) {
        // The whole title row is hidden only when the title and the tab list are both empty.
        binding.llTitleParent.setVisible(!item.title.isNullOrEmpty() || !item.titleTabs.isNullOrEmpty())
        if (item.title.isNullOrEmpty()) {
            binding.tvTitle.setVisible(false)
        } else {
            binding.tvTitle.text = item.title
            binding.tvTitle.setVisible(true)
        }

        if (!item.titleTabs.isNullOrEmpty()) {
            if (holder.rvTitleTab == null) {
                // The ViewStub is inflated once and its view is kept on the holder, since a stub
                // cannot be inflated a second time.
                holder.rvTitleTab = binding.vsTitleTab.inflate() as? RecyclerView
            }
            holder.rvTitleTab?.apply {
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
                if (adapter == null) {
                    adapter = ModuleTitleTabAdapter()
                }
                // This object is rebuilt on each bind so it refers to the current module; tab
                // clicks are ignored and only focus changes are forwarded.
                val itemListener = object : ItemActionListener<RecommendHolder> {
                    override fun onItemClick(item: RecommendHolder, index: Int) {}

                    override fun onItemFocusChanged(tab: RecommendHolder, index: Int, hasFocus: Boolean) {
                        listener?.onItemFocusChanged(tab, index, hasFocus, item, holder.bindingAdapterPosition)
                    }
                }
                (adapter as? ModuleTitleTabAdapter)?.let { titleTabAdapter ->
                    titleTabAdapter.itemListener = itemListener
                    setVisible(true)
                    // If selectedIndex is outside the tab range, no tab is marked as selected.
                    val tabs = item.titleTabs.orEmpty()
                    // 标记当前选中的Tab
                    tabs.forEachIndexed { index, tab ->
                        tab.isSelected = index == item.selectedIndex
                    }
                    titleTabAdapter.set(tabs)
                    scrollToPosition(item.selectedIndex)
                }
            }
        } else {
            // With no tabs, the inflated row is hidden and emptied but kept so a later bind can
            // reuse it.
            holder.rvTitleTab?.setVisible(false)
            (holder.rvTitleTab?.adapter as? ModuleTitleTabAdapter)?.clear()
        }
    }

    private fun setupRecyclerView(
        holder: TopChartModuleViewHolder,
        binding: TabRecyclerViewItemMembershipModuleTopChartBinding,
        item: TopChartModule
    ) {
        binding.rvMembershipTopChart.apply {
            setHasFixedSize(true)
            // Child views are shared through the parent list's pool; if there is no parent
            // RecyclerView, null is passed.
            setRecycledViewPool(getRecyclerViewParent()?.recycledViewPool)

            // A null adapter marks the first bind, so the decoration and layout manager are added
            // only once and decorations do not pile up on rebinds.
            if (adapter == null) {
                adapter = SubModuleAdapter()
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val vh = parent.findContainingViewHolder(view)
                        vh?.let {
                            val position = it.bindingAdapterPosition
                            // With 5 items, lastIndex is 4, so positions 0 to 3 get a px_18 right
                            // gap and position 4 gets none.
                            val lastIndex = (parent.adapter as? SubModuleAdapter)?.items?.lastIndex.nullOr(-1)
                            // 最后一项右侧不留间距
                            outRect.set(0, 0, if (position == lastIndex) 0 else res2Dimension(DimenRes5.px_18), 0)
                        }
                    }
                })
                layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }

            // This runs after the adapter and layout manager exist, so the helper attaches to a
            // fully set up list.
            bindExposeHelper(holder, binding, item)

            (adapter as? SubModuleAdapter)?.let { subModuleAdapter ->
                subModuleAdapter.setItemActionListener(object : ItemActionListener<RecommendHolder> {
                    override fun onItemClick(child: RecommendHolder, index: Int) {
                        listener?.onItemClick(child, index, item, holder.bindingAdapterPosition)
                    }

                    override fun onItemFocusChanged(child: RecommendHolder, index: Int, hasFocus: Boolean) {
                        listener?.onItemFocusChanged(child, index, hasFocus, item, holder.bindingAdapterPosition)
                    }
                })
                // A recycled holder would otherwise keep the scroll offset from its previous
                // module, so the list is reset to the first item after the new data is set.
                subModuleAdapter.set(item.recommendList.orEmpty())
                scrollToPosition(0)
            }
        }
    }

    /**
     * The only caller passes this as delegate; vh is null when the child has no laid-out view, and
     * the exposure is still reported with a null view.
     */
    private fun notifyItemExposed(
        binding: TabRecyclerViewItemMembershipModuleTopChartBinding,
        item: TopChartModule,
        delegate: TopChartModuleDelegate,
        holder: TopChartModuleViewHolder,
        position: Int
    ) {
        val vh = binding.rvMembershipTopChart.findViewHolderForAdapterPosition(position)
        item.recommendList?.getOrNull(position)?.let {
            delegate.listener?.onItemExposed(vh?.itemView, it, position, item, holder.bindingAdapterPosition)
        }
    }

    /**
     * Tab focus is cleared only when focus moves from inside the tab row to a view outside it;
     * moving between tabs or into the row does nothing.
     */
    private fun onTitleTabFocusChanged(
        delegate: TopChartModuleDelegate,
        holder: TopChartModuleViewHolder,
        rvTitleTab: RecyclerView,
        oldFocus: View?,
        newFocus: View?
    ) {
        val oldVh = oldFocus?.let { rvTitleTab.findContainingViewHolder(it) }
        val newVh = newFocus?.let { rvTitleTab.findContainingViewHolder(it) }
        if (oldVh != null && newVh == null) {
            delegate.clearTitleTabFocus(holder)
        }
    }

    private fun clearTitleTabFocus(holder: TopChartModuleViewHolder) {
        (holder.rvTitleTab?.adapter as? ModuleTitleTabAdapter)?.notifyNoneItemFocused()
    }

    /**
     * The focus listener is added only if the tab row was inflated before attach; the instance is
     * stored on the holder so detach removes exactly that one.
     */
    override fun onViewAttachedToWindow(holder: TopChartModuleViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.binding?.rvMembershipTopChart?.addOnScrollListener(TvRecyclerView.frescoScrollListener)
        val rvTitleTab = holder.rvTitleTab
        if (rvTitleTab != null) {
            holder.globalFocusListener = OnGlobalFocusChangeListener { oldFocus, newFocus ->
                onTitleTabFocusChanged(this, holder, rvTitleTab, oldFocus, newFocus)
            }
            rvTitleTab.viewTreeObserver?.addOnGlobalFocusChangeListener(holder.globalFocusListener)
        }
    }

    override fun onViewDetachedFromWindow(holder: TopChartModuleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding?.rvMembershipTopChart?.removeOnScrollListener(TvRecyclerView.frescoScrollListener)
        // Since the stored listener is replaced on each attach, this removal must run before the
        // next attach for the earlier listener to be removed.
        holder.rvTitleTab?.viewTreeObserver?.removeOnGlobalFocusChangeListener(holder.globalFocusListener)
    }

    /**
     * Focus on the module card itself triggers no action here; child and tab focus is handled by
     * the nested adapters.
     */
    override fun onItemFocusChanged(
        view: View,
        holder: TopChartModuleViewHolder,
        bool: Boolean,
        item: TopChartModule
    ) {
    }

    override fun isFocusTrapped(): Boolean = false
}
