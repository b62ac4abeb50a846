/*
 * Binds an OGV coming-soon module: it toggles the title, fills the card list through one reused
 * OGVComingSoonCardAdapter and reports card exposures to the listener. Each holder keeps a
 * RecyclerViewItemExposeHelper that is re-registered on bind, re-checked after attach and cleared
 * on recycle, while the latest adapter is held weakly for notifyItemChangedAt.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

import java.lang.ref.WeakReference

/**
 * OGV 即将上线：使用 tab_item_ogv_subzone_binder 布局（标题+卡片列表）
 */
class OGVComingSoonBinder(
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : BaseOGVSubZoneBinder() {

    /**
     * Held weakly so the binder does not keep a discarded list's adapter alive, and it points only
     * at the adapter from the latest bind.
     */
    private var currentAdapter: WeakReference<OGVComingSoonCardAdapter>? = null

    override fun onBindViewHolder(holder: OGVSubZoneModuleViewHolder, item: MainRecommendV3) {
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        val context = holder.itemView.context
        // Null cards are dropped, so exposure positions index into this filtered list.
        val cards = item.data?.filterNotNull() ?: emptyList()

        val title = item.title
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.setVisible(false)
        }

        if (cards.isNotEmpty()) {
            binding.rvCards.setVisible(true)
            setupRvCards(binding.rvCards, context, 0)
            if (binding.rvCards.adapter == null) {
                binding.rvCards.adapter = OGVComingSoonCardAdapter(listener)
            }
            val adapter = binding.rvCards.adapter as? OGVComingSoonCardAdapter
            currentAdapter = WeakReference(adapter)
            adapter?.submitList(cards, item)

            if (holder.exposeHelper == null) {
                holder.exposeHelper = RecyclerViewItemExposeHelper()
            }
            // Cleared before the listener for this bind's cards is registered.
            holder.exposeHelper?.removeScrollListener()
            holder.exposeHelper?.setRecyclerItemExposeListener(
                binding.rvCards
            ) { rvAdapterPos ->
                val card = cards.getOrNull(rvAdapterPos) ?: return@setRecyclerItemExposeListener
                val viewHolder = binding.rvCards.findViewHolderForAdapterPosition(rvAdapterPos)
                listener?.onItemExposed(
                    viewHolder?.itemView,
                    card,
                    rvAdapterPos,
                    item,
                    holder.bindingAdapterPosition
                )
            }
        } else {
            binding.rvCards.setVisible(false)
        }
    }

    override fun onViewAttachedToWindow(holder: OGVSubZoneModuleViewHolder) {
        (holder.binding as? TabItemOgvSubzoneBinderBinding)?.rvCards?.post {
            // Posted to the list's message queue, so visible cards are checked after attach rather
            // than during it.
            holder.exposeHelper?.handleCurrentVisibleItems()
        }
    }

    override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
        holder.exposeHelper?.removeScrollListener()
    }

    /**
     * Cards come from OGVComingSoonCardAdapter, so calling this always throws.
     */
    override fun createCardBinder(itemListener: WeakReference<AdapterListener>?): BaseOGVSubZoneCardBinder {
        // OGV 即将上线使用 OGVComingSoonCardAdapter，不使用 binder
        throw UnsupportedOperationException("OGVComingSoonBinder uses its own adapter")
    }

    fun notifyItemChangedAt(position: Int) {
        // Does nothing if no cards have been bound yet or the adapter has been collected.
        currentAdapter?.get()?.notifyItemChangedAt(position)
    }
}
