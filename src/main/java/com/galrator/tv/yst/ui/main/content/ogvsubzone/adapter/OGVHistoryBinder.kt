/*
 * Binds a module of recommendation cards into a holder showing an optional title above a
 * horizontal inner list. The first bind of a holder creates the inner MultiTypeAdapter, whose card
 * binder reaches the click listener through a weak reference; every bind then replaces its items.
 * updateData swaps the cards of an already-bound holder and moves focus to the first card. Clicks
 * and exposures look up the card by position in the inner adapter and the module through
 * boundModules, then pass both to the nested listener with the outer position.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.LayoutIds

import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Module with a title row and a horizontal list of cards below it.
 * layout: tab_item_ogv_subzone_binder.xml
 */
class OGVHistoryBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : ItemViewDelegate<MainRecommendV3, OGVSubZoneModuleViewHolder>() {

    // Strong references kept here, one per inner adapter, because the card binder only holds a
    // weak one.
    private val adapterListeners = mutableListOf<AdapterListener>()

    // The module each holder currently shows, read when a card is clicked.
    private val boundModules = WeakHashMap<OGVSubZoneModuleViewHolder, MainRecommendV3>()

    /**
     * Returns false without touching the view when the binding has another type or the module has
     * no non-null cards, so data of [null, null] yields false. The module is recorded only when an
     * inner adapter already exists, so this depends on onBindViewHolder having run for the holder
     * first.
     */
    fun updateData(holder: OGVSubZoneModuleViewHolder, module: MainRecommendV3): Boolean {
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return false
        val cards = module.data?.filterNotNull() ?: emptyList()
        if (cards.isEmpty()) return false

        val adapter = binding.rvCards.adapter as? MultiTypeAdapter
        if (adapter != null) {
            boundModules[holder] = module
            adapter.items = cards.toMutableList()
            adapter.notifyDataSetChanged()
        }
        // Scrolling to 0 first lets the posted lookup below find the first card's holder once
        // layout has run.
        binding.rvCards.scrollToPosition(0)
        // Move focus to the first card once the list has been laid out.
        binding.rvCards.post {
            val firstHolder = binding.rvCards.findViewHolderForAdapterPosition(0)
            firstHolder?.itemView?.requestFocus()
        }
        return true
    }

    override fun onBindViewHolder(holder: OGVSubZoneModuleViewHolder, item: MainRecommendV3) {
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        val context = holder.itemView.context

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
            BaseOGVSubZoneBinder.setupRvCards(binding.rvCards, context)
            val nestedItemListener = nestedListener
            // Stored before the adapter check, so the click listener that a reused holder created
            // for an earlier module reads this one.
            boundModules[holder] = item
            // The inner adapter and its listener are built only on a holder's first bind; later
            // binds reuse them and only replace the items.
            if (binding.rvCards.adapter == null) {
                val binderListener = object : AdapterListener {
                    override fun onItemClick(pos: Int, performance: View?) {
                        val multiTypeAdapter = binding.rvCards.adapter as? MultiTypeAdapter ?: return
                        val data = multiTypeAdapter.items.getOrNull(pos) as? MainRecommendV3.Data ?: return
                        val module = boundModules[holder] ?: return
                        nestedItemListener?.onItemClick(data, pos, module, holder.bindingAdapterPosition)
                    }
                }
                adapterListeners.add(binderListener)
                val listenerRef = WeakReference<AdapterListener>(binderListener)
                val innerAdapter = MultiTypeAdapter()
                innerAdapter.items = ArrayList()
                innerAdapter.register(MainRecommendV3.Data::class.java, OGVHistoryCardBinder(listenerRef))
                binding.rvCards.adapter = innerAdapter
            }

            (binding.rvCards.adapter as? MultiTypeAdapter)?.let { multiTypeAdapter ->
                multiTypeAdapter.items = cards.toMutableList()
                multiTypeAdapter.notifyDataSetChanged()
            }

            // The helper is created once and kept on the holder across binds; each bind calls
            // removeScrollListener before registering a new exposure callback for rvCards.
            if (holder.exposeHelper == null) {
                holder.exposeHelper = RecyclerViewItemExposeHelper()
            }
            holder.exposeHelper?.removeScrollListener()
            // The child view passed on may be null when the exposed position has no laid-out
            // holder.
            holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvCards) { childPosition ->
                val castAdapter = binding.rvCards.adapter as? MultiTypeAdapter ?: return@setRecyclerItemExposeListener
                val data = castAdapter.items.getOrNull(childPosition) as? MainRecommendV3.Data ?: return@setRecyclerItemExposeListener
                val childHolder = binding.rvCards.findViewHolderForAdapterPosition(childPosition)
                nestedListener?.onItemExposed(
                    childHolder?.itemView, data, childPosition,
                    item, holder.bindingAdapterPosition
                )
            }
        } else {
            // With no cards only the list is hidden; the boundModules entry and the old inner
            // items are left as they were.
            binding.rvCards.setVisible(false)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): OGVSubZoneModuleViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
        return OGVSubZoneModuleViewHolder(view)
    }

    /**
     * Only the exposure listener is detached; the inner adapter, its items and the boundModules
     * entry stay with the holder for its next bind.
     */
    override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
        holder.exposeHelper?.removeScrollListener()
    }
}
