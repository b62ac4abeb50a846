/*
 * Binds each CardModule as a horizontal, focus-navigable row of cover cards with an optional
 * title, for use inside RankCoverListAdapter. The first bind of a holder builds the inner list
 * once: its layout manager, a RankCoverItemAdapter, a spacing decoration and a scroll listener.
 * Later binds only swap the card data and title. Focus, click and scroll events from inner cards
 * are passed to the owning RankCoverListAdapter's listeners, together with the row's own position.
 */
package com.galrator.tv.yst.ui.rank.view.page.module

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CardModule
import app.core.CoverItemViewData
import app.core.DimenRes5
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.rank.view.page.card.RankCoverItemAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YstuiRankCoverListItemLayoutBinding

class NormalCoverListItemDelegate : ItemViewDelegate<CardModule, BaseViewHolder<YstuiRankCoverListItemLayoutBinding>>() {

    // 局部刷新时只更新标题，并让列表回到开头
    private fun bindTitle(ti: CardModule?, holder: BaseViewHolder<YstuiRankCoverListItemLayoutBinding>) {

        holder.binding?.let { binding ->
            if (ti?.title.isNullOrEmpty() == true) {
                binding.tvTitle.setVisible(false)
            } else {
                binding.tvTitle.text = ti?.title ?: ""
                binding.tvTitle.setVisible(true)
            }

            // The row returns to its first card on every title bind, so a reused or refreshed row
            // does not keep an old scroll offset.
            binding.rvRankCoverList.scrollToPosition(0)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<YstuiRankCoverListItemLayoutBinding>,
        item: CardModule
    ) {
        holder.binding?.let { binding ->

            if (binding.rvRankCoverList.adapter == null){
                binding.rvRankCoverList.layoutManager = object : LinearLayoutManager(holder.itemView.context,HORIZONTAL,false){
                    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                        // Returning focused keeps focus inside the row at its ends instead of
                        // letting it jump elsewhere; up and down use the default search.
                        val childLayoutPosition = binding.rvRankCoverList.getChildLayoutPosition(focused)
                        //第一项左移原视图返回,最后一项右移原视图返回
                        when(direction){
                            View.FOCUS_LEFT -> return if (childLayoutPosition == 0) return focused else super.onInterceptFocusSearch(focused, direction)
                            View.FOCUS_RIGHT -> return if (childLayoutPosition == itemCount - 1) return focused else super.onInterceptFocusSearch(focused, direction)
                        }
                        return super.onInterceptFocusSearch(focused, direction)
                    }
                }

                binding.rvRankCoverList.adapter = RankCoverItemAdapter().apply {
                    // Forwards to focusListener with the row position inserted before the inner
                    // card position. It is read when the event fires, so it matches the row's
                    // current slot; nothing is sent unless the owning adapter is a
                    // RankCoverListAdapter with a listener set.
                    focusChangeCallback = (object : Function4<View?, Boolean, Int, CoverItemViewData?, Unit> {
                        override fun invoke(p1: View?, p2: Boolean, p3: Int, p4: CoverItemViewData?) {
                            (adapter as? RankCoverListAdapter)
                                ?.focusListener?.invoke(p1, p2, holder.bindingAdapterPosition, p3, p4)
                        }
                    })
                    // The argument order differs from focus: view, inner position, data, then row
                    // position.
                    clickCallback = (object : Function3<View?, Int, CoverItemViewData?, Unit> {
                        override fun invoke(p1: View?, p2: Int, p3: CoverItemViewData?) {
                            (adapter as? RankCoverListAdapter)
                                ?.clickListener?.invoke(p1, p2, p3, holder.bindingAdapterPosition)
                        }
                    })
                }
                binding.rvRankCoverList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val childAdapterPosition = parent.getChildAdapterPosition(view)
                        val data = ((binding.rvRankCoverList.adapter as? RankCoverItemAdapter)?.items?.getOrNull(childAdapterPosition)) as? CoverItemViewData
                        if (data?.itemType == 1) {
                            // Every card except the last gets a right gap, wider for itemType 1.
                            // With 5 cards, positions 0 to 3 get the gap and 4 gets none. If there
                            // is no adapter the count falls back to 0, so the end is -1.
                            if (childAdapterPosition != nullOr(binding.rvRankCoverList.adapter?.itemCount, 0) - 1) {
                                outRect.right = res2Dimension(DimenRes5.px_27)
                            }
                        } else {
                            if (childAdapterPosition != nullOr(binding.rvRankCoverList.adapter?.itemCount, 0) - 1) {
                                outRect.right = res2Dimension(DimenRes5.px_18)
                            }
                        }
                    }
                })
                binding.rvRankCoverList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Positions fall back to -1 when the layout manager is not a
                        // LinearLayoutManager.
                        val first = nullOr((binding.rvRankCoverList.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition(), -1)
                        val last = nullOr((binding.rvRankCoverList.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition(), -1)

                        // Every scroll step reports each visible card to scrollListener, with its
                        // view, inner position, data and the row position.
                        for (i in first..last) {
                            val view = recyclerView.layoutManager?.findViewByPosition(i)
                            val data = ((binding.rvRankCoverList.adapter as? RankCoverItemAdapter)?.items?.getOrNull(i)) as? CoverItemViewData
                            (adapter as? RankCoverListAdapter)?.scrollListener?.invoke(view, i, data, holder.bindingAdapterPosition)
                            if (i == last) break
                        }
                    }
                })
            }

            (binding.rvRankCoverList.adapter as? RankCoverItemAdapter)?.set(item.detailData?.results?.mapNotNull {
                it?.let {
                    // mapNotNull drops null results, a missing style becomes 0, and missing
                    // results give an empty list, which clears the row.
                    CoverItemViewData(item.detailData?.moduleStyle?.toInt() ?: 0, item.detailData?.title, it)
                }
            } ?: emptyList())

            bindTitle(item, holder)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<YstuiRankCoverListItemLayoutBinding>,
        item: CardModule,
        payloads: List<Any>
    ) {
        // Any payload updates only the title and scroll position and leaves the cards alone; with
        // no payload the default path does a full bind.
        if (payloads.isNotEmpty()) {
            bindTitle(item, holder)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YstuiRankCoverListItemLayoutBinding> {
        return BaseViewHolder(
            LayoutInflater.from(context).inflate(LayoutIds.ystui_rank_cover_list_item_layout, null).apply {
                // The view is inflated without a parent, so its XML layout params are lost; these
                // make the row full width and as tall as its content.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }, YstuiRankCoverListItemLayoutBinding::class.java)
    }
}
