/*
 * Shows one recommendation row as a horizontal list of index cards with its title hidden, and
 * passes card clicks and exposures to the optional nestedListener. Each bind builds a new
 * MultiTypeAdapter and registers ChildRegionOGVIndexCardBinder on it. That card binder gets only a
 * weak reference to the row's click listener, and the adapter subclass keeps the strong one. Every
 * callback to nestedListener carries the card, its position, the row item and the row's current
 * adapter position. The exposure helper is stored on the view holder and reused, and its scroll
 * listener is removed on each bind and again on recycle.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DimenRes
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.BaseOGVSubZoneBinder
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneModuleViewHolder
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding
import java.lang.ref.WeakReference

/**
 * Index row: hides the title and shows the item's non-null cards in a horizontal list.
 */
class ChildRegionOGVIndexBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : ItemViewDelegate<MainRecommendV3, OGVSubZoneModuleViewHolder>() {
    /** Held here because [ChildRegionOGVIndexCardBinder] only keeps a [WeakReference] to it. */
    private var adapterListener: AdapterListener? = null

    override fun onBindViewHolder(
        holder: OGVSubZoneModuleViewHolder,
        item: MainRecommendV3,
    ) {
        // Any other binding type ends the bind here, and nothing in the row is changed.
        val binding =
            holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        val context = holder.itemView.context
        // Null lists and null entries are dropped: [a, null, b] becomes [a, b], and a null list
        // becomes empty, which hides the card list below.
        val cards: List<MainRecommendV3.Data> =
            item.data?.filterNotNull().orEmpty()
        with(binding) {
            tvTitle.setVisible(false)
            // The text is cleared as well as hidden, so nothing from an earlier bound row remains
            // in the view.
            tvTitle.text = ""
            if (cards.isNotEmpty()) {
                rvCards.setVisible(true)
                val spacing = TvUtils.getDimensionPixelSize(DimenRes.px_18)
                BaseOGVSubZoneBinder.setupRvCards(rvCards, context, spacing)
                val sp = TvUtils.getDimensionPixelSize(DimenRes.px_81)
                // Only the start and end padding are set (both px_81); top and bottom keep their
                // values from the layout.
                rvCards.setPaddingRelative(sp, rvCards.paddingTop, sp, rvCards.paddingBottom)
                val listener = object : AdapterListener {
                    override fun onItemClick(
                        position: Int,
                        itemView: View?,
                    ) {
                        // The card is looked up in the adapter the list holds at click time, so a
                        // position with no entry is ignored.
                        val adpt = rvCards.adapter as? MultiTypeAdapter ?: return
                        val model = adpt.items.getOrNull(position) as? MainRecommendV3.Data ?: return
                        // bindingAdapterPosition is read when the click happens, not captured at
                        // bind, so the row position stays current after the outer list shifts.
                        nestedListener?.onItemClick(model, position, item, holder.bindingAdapterPosition)
                    }
                }.also { adapterListener = it }
                val adapterList = object : MultiTypeAdapter() {
                    // Keeps this row's listener alive for as long as the list shows this adapter.
                    private val heldListener: AdapterListener = listener
                }
                adapterList.items = ArrayList()
                // The card binder holds this only weakly; the row's adapter holds the strong
                // reference.
                val weakAdapterListener = WeakReference<AdapterListener>(listener)
                adapterList.register(
                    MainRecommendV3.Data::class.java,
                    ChildRegionOGVIndexCardBinder(weakAdapterListener),
                )
                rvCards.adapter = adapterList
                // The adapter gets its own copy of the filtered cards, so later changes to the row
                // item's list do not reach it.
                adapterList.items = cards.toMutableList()
                adapterList.notifyDataSetChanged()
                // The helper is created once per holder and reused for every later bind of that
                // holder.
                if (holder.exposeHelper == null) {
                    holder.exposeHelper = RecyclerViewItemExposeHelper()
                }
                val exposeHelper = holder.exposeHelper
                // Removing the helper's scroll listener before a new one is set means each bind
                // begins from the helper's previous registration taken off.
                exposeHelper?.removeScrollListener()
                holder.exposeHelper?.setRecyclerItemExposeListener(rvCards) { pos ->
                    val m = (rvCards.adapter as? MultiTypeAdapter)
                        ?: return@setRecyclerItemExposeListener
                    val exData = m.items.getOrNull(pos) as? MainRecommendV3.Data
                        ?: return@setRecyclerItemExposeListener
                    // The holder is null when the exposed card is not laid out, and the exposure
                    // is then reported with a null view.
                    val vh = rvCards.findViewHolderForAdapterPosition(pos)
                    nestedListener?.onItemExposed(vh?.itemView, exData, pos, item, holder.bindingAdapterPosition)
                }
            } else {
                // With no cards only the list is hidden; the adapter and exposure listener from an
                // earlier bind stay attached.
                rvCards.setVisible(false)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): OGVSubZoneModuleViewHolder {
        val root = LayoutInflater.from(context).inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
        return OGVSubZoneModuleViewHolder(root)
    }

    /**
     * Only the exposure listener is removed on recycle; the card adapter stays on rvCards until
     * the next bind replaces it.
     */
    override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
        holder.exposeHelper?.removeScrollListener()
    }
}
