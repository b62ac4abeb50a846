/*
 * Binds one sub-zone row whose MainRecommendV3.data list is shown as a horizontal card list in
 * rvCards, each card drawn by OGVIndexCardBinder. Every bind builds a fresh MultiTypeAdapter sized
 * for the card count, sends card clicks and exposures to nestedListener along with the row, and
 * re-registers the holder's expose helper; onViewRecycled detaches that helper's scroll listener.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.Dimens
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding
import java.lang.ref.WeakReference

class OGVIndexBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : ItemViewDelegate<MainRecommendV3, OGVSubZoneModuleViewHolder>() {

    /**
     * Shared by every row this delegate binds and overwritten on each bind, so each adapter keeps
     * its own strong reference to its listener.
     */
    private var adapterListener: AdapterListener? = null

    override fun onBindViewHolder(
        holder: OGVSubZoneModuleViewHolder,
        item: MainRecommendV3
    ) {
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        val context = holder.itemView.context

        // Parse cards
        val cards = (item.data ?: emptyList()).filterNotNull()

        binding.tvTitle.setVisible(false)
        binding.tvTitle.text = ""

        if (cards.isNotEmpty()) {
            binding.rvCards.setVisible(true)

            // 1. Calculate card width
            val screenWidth = context.resources.displayMetrics.widthPixels
            val paddingStartEnd = TvUtils.getDimensionPixelSize(Dimens.px_81)
            val itemSpacing = TvUtils.getDimensionPixelSize(Dimens.px_17)
            val cardCount = cards.size
            // Up to five cards split the screen width left after padding on both sides and the
            // gaps; e.g. a 1920-px screen, 81-px padding, 17-px spacing and 4 cards give (1920 −
            // 162 − 51) / 4 = 426 px after integer division. More cards use one fixed width. The
            // empty case never reaches this, so there is no division by zero.
            val cardWidth = if (cardCount <= 5) {
                val totalPadding = paddingStartEnd * 2
                val totalSpacing = (cardCount - 1) * itemSpacing
                (screenWidth - totalPadding - totalSpacing) / cardCount
            } else {
                TvUtils.getDimensionPixelSize(Dimens.px_278)
            }

            // 2. Setup RecyclerView
            BaseOGVSubZoneBinder.setupRvCards(binding.rvCards, context, itemSpacing)

            // 3. Create click listener
            adapterListener = object : AdapterListener {
                override fun onItemClick(position: Int, view: View?) {
                    // Look up the clicked card in the adapter items
                    val adapter = binding.rvCards.adapter as? MultiTypeAdapter
                    // Resolves the position against the adapter's current items; non-Data entries
                    // or out-of-range positions are ignored. The row position is read at click
                    // time.
                    val cardInfo = adapter?.items?.getOrNull(position) as? MainRecommendV3.Data
                        ?: return
                    nestedListener?.onItemClick(cardInfo, position, item, holder.bindingAdapterPosition)
                }
            }

            // 4. Create adapter and register the card binder with the current cardWidth / listener
            val adapter = object : MultiTypeAdapter() {
                // Keeps this row's listener alive for as long as the list shows this adapter.
                private val heldListener = adapterListener
            }
            adapter.items = mutableListOf()
            adapter.register(
                MainRecommendV3.Data::class.java,
                OGVIndexCardBinder(
                    listener = java.lang.ref.WeakReference(adapterListener!!),
                    cardWidth = cardWidth
                )
            )
            binding.rvCards.adapter = adapter

            // 5. Submit data
            adapter.items = cards.toMutableList()
            adapter.notifyDataSetChanged()
            // One helper lives per holder; removing its old scroll listener before registering
            // again keeps rebinding from stacking listeners on rvCards.
            if (holder.exposeHelper == null) holder.exposeHelper = RecyclerViewItemExposeHelper()
            holder.exposeHelper?.removeScrollListener()
            holder.exposeHelper?.setRecyclerItemExposeListener(
                binding.rvCards,
                { position: Int ->
                    val exposedCard =
                        (binding.rvCards.adapter as? MultiTypeAdapter)?.items?.getOrNull(
                            position
                        ) as? MainRecommendV3.Data ?: return@setRecyclerItemExposeListener
                    // May be null when no view holder is laid out at that position, and is passed
                    // on as is.
                    val childView = binding.rvCards.findViewHolderForAdapterPosition(position)?.itemView
                    nestedListener?.onItemExposed(childView, exposedCard, position, item, holder.bindingAdapterPosition)
                }
            )
        } else {
            // With no cards the list is only hidden; the previous adapter stays set on rvCards.
            binding.rvCards.setVisible(false)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): OGVSubZoneModuleViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
        return OGVSubZoneModuleViewHolder(view)
    }

    override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
        holder.exposeHelper?.removeScrollListener()
    }
}
