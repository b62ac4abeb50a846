/*
 * Binds a membership sub-module row as a horizontal RecyclerView of its subData, keeping one
 * SubModuleAdapter per inner list. On each bind it creates the adapter, spacing decoration and
 * layout manager only when the list has no adapter yet. It then rewires the holder's exposure
 * helper and the adapter's item listener to the current item, loads subData and scrolls back to
 * the first card. Child click, focus and exposure events go to nestedListener with the child
 * position and this row's holder position. A scroll listener is added when the row attaches and
 * removed when it detaches.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BaseMembershipAdapter
import app.core.DimenRes5
import app.core.KeyJoiner
import app.core.LayoutIds
import app.core.RecommendHolder
import app.core.SubModuleViewData
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.ui.main.membership.view.ui.SubModuleAdapter
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.SubModuleViewHolder
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.getRecyclerViewParent
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabRecyclerViewItemMembershipSubModuleBinding

class SubModuleDelegate(
    private var nestedListener: NestedItemActionListener<RecommendHolder, RecommendHolder>?,
    private val pointEmbedmentSet: Set<Any>
) :
    BaseMembershipAdapter<SubModuleViewData, SubModuleViewHolder, TabRecyclerViewItemMembershipSubModuleBinding>(null) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): SubModuleViewHolder {
        val itemView = LayoutInflater.from(context).inflate(LayoutIds.tab_recycler_view_item_membership_sub_module, parent, false)
        return SubModuleViewHolder(itemView)
    }

    override fun bindItem(
        holder: SubModuleViewHolder,
        binding: TabRecyclerViewItemMembershipSubModuleBinding,
        item: SubModuleViewData
    ) {
        binding.rvMembershipSubModule.apply {
            setHasFixedSize(true)
            // Reuses the view pool of the RecyclerView that getRecyclerViewParent finds, so inner
            // card views can be shared across rows.
            setRecycledViewPool(getRecyclerViewParent(this)?.recycledViewPool)
            // The adapter, decoration and layout manager are set only on the first bind of this
            // inner list. A recycled holder keeps them, so the decoration is not added again on
            // later binds.
            if (adapter == null) {
                adapter = SubModuleAdapter()
                addItemDecoration(
                    object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView, state: RecyclerView.State
                        ) {
                            // No right spacing after the last item
                            parent.findContainingViewHolder(view)?.let {
                                val adapter = parent.adapter as? SubModuleAdapter
                                val position = it.bindingAdapterPosition
                                val lastPosition = nullOr(adapter?.items?.lastIndex, -1)
                                // Example: with five items, position 4 gets a right offset of 0,
                                // and positions 0 to 3 get the px_18 dimension.
                                val right = if (position == lastPosition) { 0 } else {
                                    res2Dimension(DimenRes5.px_18)
                                }
                                outRect.set(0, 0, right, 0)
                            }
                        }
                    }
                )
                layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            // Creates the exposure helper once per holder and keeps it across binds.
            holder.exposeHelper ?: RecyclerViewItemExposeHelper(pointEmbedmentSet).also { holder.exposeHelper = it }
            // Removes the previous bind's scroll listener before a new expose listener is set for
            // this bind's item.
            holder.exposeHelper?.removeScrollListener()
            // The callback looks the position up in this bind's item.subData and skips positions
            // outside it. The child view passed on may be null, because
            // findViewHolderForAdapterPosition returns null when no holder is laid out there.
            holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvMembershipSubModule) { position ->
                val data = binding.rvMembershipSubModule.findViewHolderForAdapterPosition(position)
                item.subData?.getOrNull(position)?.let {
                    nestedListener?.onItemExposed(data?.itemView, it, position, item, holder.bindingAdapterPosition)
                }
            }
            holder.exposeHelper?.setKeyGetter(ItemKeyGetter(item, holder))
            (adapter as? SubModuleAdapter)?.let { subModuleAdapter ->
                subModuleAdapter.setItemActionListener(object : ItemActionListener<RecommendHolder> {
                    override fun onItemClick(child: RecommendHolder, position: Int) {
                        // The child position comes from the inner list, while the parent position
                        // is read from the holder when the event fires.
                        nestedListener?.onItemClick(child, position, item, holder.bindingAdapterPosition)
                    }

                    override fun onItemFocusChanged(
                        child: RecommendHolder,
                        position: Int,
                        hasFocus: Boolean
                    ) {
                        nestedListener?.onItemFocusChanged(child, position, hasFocus, item, holder.bindingAdapterPosition)
                    }
                })
                // A null subData binds as an empty list.
                subModuleAdapter.set(item.subData ?: emptyList())
                // Each bind scrolls the reused inner list back to its first card, so a recycled
                // row does not keep the previous item's scroll offset.
                scrollToPosition(0)
            }
        }
    }

    /**
     * Holds the row item and its holder rather than a stored position, so each key uses the
     * holder's position at lookup time.
     */
    private class ItemKeyGetter(private val gd: SubModuleViewData, private val holder: SubModuleViewHolder): IExposeKeyGetter {
        override fun getKey(position: Int): String {
            val item = gd.subData?.getOrNull(position)
            // Example: a row titled T at holder position 2 whose child 1 is titled C gives
            // KeyJoiner.join(T, 2, C, 1). A missing child or title passes null in its place.
            return KeyJoiner.join(gd.recommend?.title, holder.bindingAdapterPosition, item?.data?.title, position)
        }
    }

    override fun onViewAttachedToWindow(holder: SubModuleViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Added on attach and removed on detach, so the inner list listens only while the row is
        // attached to the window.
        holder.binding?.rvMembershipSubModule?.addOnScrollListener(TvRecyclerView.frescoScrollListener)
    }

    override fun onViewDetachedFromWindow(holder: SubModuleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.binding?.rvMembershipSubModule?.removeOnScrollListener(TvRecyclerView.frescoScrollListener)
    }

    override fun isFocusTrapped(): Boolean = false

    /**
     * Row-level focus changes are ignored here. Child focus is reported through the
     * SubModuleAdapter listener set in bindItem.
     */
    override fun onItemFocusChanged(
        view: View,
        holder: SubModuleViewHolder,
        hasFocus: Boolean,
        item: SubModuleViewData
    ) {
    }
}
