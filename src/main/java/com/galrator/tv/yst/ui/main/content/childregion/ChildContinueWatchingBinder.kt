/*
 * Shows one recommendation module as a titled horizontal row of cards. Items whose dataType marks
 * the kid playlist or the all-history entry are wrapped as ChildContinueWatchingEntry, and all
 * other items stay as plain Data. onBindViewHolder creates the inner MultiTypeAdapter once per
 * RecyclerView, registering one card binder for entries and ChildRegionHistoryCardBinder for plain
 * data, and replaces its items on every bind. Clicks and exposures go to nestedListener together
 * with the module and the row's adapter position. updateData works only on an adapter that already
 * exists, and onViewRecycled detaches the exposure scroll listener.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import app.core.DimenRes5
import app.core.DrawableResources
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.BaseOGVSubZoneBinder
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneModuleViewHolder
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding
import java.lang.ref.WeakReference

/**
 * 儿童专区"看过的"区块 Binder（继续观看区域 = 看过的 + 儿童播单）
 */
class ChildContinueWatchingBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : ItemViewDelegate<MainRecommendV3, OGVSubZoneModuleViewHolder>() {

    /**
     * These are the dataType values that buildItems wraps, and any other value leaves the item as
     * plain Data.
     */
    private companion object {
        const val TYPE_ALL_HISTORY = 19
        const val TYPE_KID_PLAYLIST_ENTRY = 83
    }

    /**
     * This field is overwritten each time a new inner adapter is created, so it points at the
     * listener of the row built last. Each adapter's heldListener keeps its own row's listener
     * reachable.
     */
    private var adapterListener: AdapterListener? = null
    var cardSelectedBackgroundColor: Int? = null
        set(value) {
            // The new colour is also pushed to the existing history card binder, and a binder
            // created later copies the value when it is built.
            field = value
            historyCardBinder?.cardSelectedBackgroundColor = value
        }
    /**
     * This is the binder of the most recently created inner adapter only.
     */
    private var historyCardBinder: ChildRegionHistoryCardBinder? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): OGVSubZoneModuleViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
        return OGVSubZoneModuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: OGVSubZoneModuleViewHolder, item: MainRecommendV3) {
        // If the holder's binding is of another layout type, the bind does nothing.
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        val wrappedItems = buildItems(item.data?.filterNotNull() ?: emptyList())

        binding.tvTitle.setVisible(!item.title.isNullOrEmpty())
        binding.tvTitle.text = item.title ?: ""
        binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = binding.tvTitle.resources.getDimensionPixelSize(DimenRes5.px_22)
        }

        binding.rvCards.setVisible(wrappedItems.isNotEmpty())
        // The check reads the unfiltered data, so a list whose first element is null is not
        // shifted. For example, dataTypes [83, 5] move the row left by px_9, while [19, 83] leave
        // it at 0.
        binding.rvCards.translationX = if (hasKidPlaylistFirst(item)) {
            -binding.rvCards.resources.getDimension(DimenRes5.px_9)
        } else {
            0f
        }
        // With no items, the title is still shown, but the adapter and the exposure listener are
        // not set up.
        if (wrappedItems.isEmpty()) return
        BaseOGVSubZoneBinder.setupRvCards(
            binding.rvCards,
            holder.itemView.context,
            binding.rvCards.resources.getDimensionPixelSize(DimenRes5.px_17),
        )

        // The adapter is built only on the first bind of this RecyclerView, and later binds only
        // swap its items.
        if (binding.rvCards.adapter == null) {
            adapterListener = object : AdapterListener {
                override fun onItemClick(position: Int, itemView: View?) {
                    val adapter = binding.rvCards.adapter as? MultiTypeAdapter ?: return
                    // Entries are not plain Data, so they are skipped here and handled through the
                    // entry card binder's own callbacks.
                    val clickedData = adapter.items.getOrNull(position) as? MainRecommendV3.Data ?: return
                    nestedListener?.onItemClick(clickedData, position, item, holder.bindingAdapterPosition)
                }
            }
            binding.rvCards.adapter = object : MultiTypeAdapter() {
                // Keeps this row's listener alive for as long as the list shows this adapter.
                private val heldListener = adapterListener
            }.apply {
                items = arrayListOf()
                register(
                    ChildContinueWatchingEntry::class.java,
                    ChildRegionContinueWatchingCardBinder(
                        onKidPlaylistClick = { data, entryPosition ->
                            nestedListener?.onItemChildClick(null, data.raw, entryPosition, item, holder.bindingAdapterPosition)
                        },
                        onAllHistoryClick = { data, entryPosition ->
                            nestedListener?.onItemClick(data.raw, entryPosition, item, holder.bindingAdapterPosition)
                        },
                    ),
                )
                // The binder holds the listener only weakly. The adapter's heldListener is the
                // strong reference that keeps this row's clicks working.
                val binder = ChildRegionHistoryCardBinder(WeakReference(adapterListener!!)).also {
                    it.cardSelectedBackgroundColor = cardSelectedBackgroundColor
                }
                historyCardBinder = binder
                register(MainRecommendV3.Data::class.java, binder)
            }
        }

        (binding.rvCards.adapter as? MultiTypeAdapter)?.let { adapter ->
            adapter.items = wrappedItems.toMutableList()
            // The whole list is replaced, so a full refresh is used instead of item-level
            // notifications.
            adapter.notifyDataSetChanged()
        }

        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper()
        }
        // The old listener is removed first, so repeated binds of the same holder do not stack
        // scroll listeners.
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvCards) { position ->
            val adapter = binding.rvCards.adapter as? MultiTypeAdapter ?: return@setRecyclerItemExposeListener
            val exposedData = adapter.items.getOrNull(position)
            val itemView = (binding.rvCards.findViewHolderForAdapterPosition(position))?.itemView
            // Entries are reported with their raw Data, so the listener sees the same type for
            // both kinds of card.
            when (exposedData) {
                is ChildContinueWatchingEntry -> {
                    nestedListener?.onItemExposed(itemView, exposedData.raw, position, item, holder.bindingAdapterPosition)
                }
                is MainRecommendV3.Data -> {
                    nestedListener?.onItemExposed(itemView, exposedData, position, item, holder.bindingAdapterPosition)
                }
            }
        }
    }

    fun updateData(
        holder: OGVSubZoneModuleViewHolder,
        module: MainRecommendV3,
        onFocusRestoreFinished: (Boolean) -> Unit,
    ): Boolean {
        // Returns false if the binding type differs, the module has no items, or the adapter was
        // never created, and in those cases nothing is changed.
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return false
        val wrappedItems = buildItems(module.data?.filterNotNull() ?: emptyList())
        if (wrappedItems.isEmpty()) {
            return false
        }
        val adapter = binding.rvCards.adapter as? MultiTypeAdapter ?: return false
        adapter.items = wrappedItems.toMutableList()
        adapter.notifyDataSetChanged()
        // Scrolling to the start lets the first card's view holder exist once the posted check
        // runs.
        binding.rvCards.scrollToPosition(0)
        // Returns whether the runnable was queued. The callback later reports whether the first
        // card actually took focus.
        return binding.rvCards.post {
            onFocusRestoreFinished(
                binding.rvCards.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() == true
            )
        }
    }

    override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
        // Exposure tracking stops while the holder is recycled, and the next bind registers it
        // again.
        holder.exposeHelper?.removeScrollListener()
    }

    private fun buildItems(sourceItems: List<MainRecommendV3.Data>): List<Any> {
        // Order and size are kept. For example, dataTypes [19, 5, 83] become [ALL_HISTORY entry,
        // Data, KID_PLAYLIST entry].
        return sourceItems.mapTo(ArrayList(sourceItems.size)) { data ->
            when (data.dataType) {
                TYPE_KID_PLAYLIST_ENTRY -> ChildContinueWatchingEntry(
                    ChildContinueWatchingEntry.Type.KID_PLAYLIST,
                    data,
                    DrawableResources.selector_child_region_kid_playlist_icon,
                )
                TYPE_ALL_HISTORY -> ChildContinueWatchingEntry(
                    ChildContinueWatchingEntry.Type.ALL_HISTORY,
                    data,
                    DrawableResources.selector_child_region_all_history_icon,
                )
                else -> data
            }
        }
    }

    private fun hasKidPlaylistFirst(v: MainRecommendV3): Boolean {
        return v.data?.firstOrNull()?.dataType == TYPE_KID_PLAYLIST_ENTRY
    }
}
