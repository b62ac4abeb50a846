/*
 * Shows spotlight cards from a list the adapter owns, with each card drawing only a cover and a
 * title. setData replaces the whole list and redraws every row. Binding captures the item so that
 * clicks return it directly. A focus change bolds the title and reports the item together with its
 * current position. Padding is optional and, when given, is applied once per created view.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes
import app.core.LayoutIds

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ViewDebugHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.vallevan.tab.databinding.TabItemOgvSubzoneSpotlightCardBinding

/**
 * 聚光灯卡片适配器（Item 仅展示封面和标题）
 */
class OGVSpotlightCardAdapter(
    private val onFocusedItemChanged: (data: MainRecommendV3.Data, pos: Int, hasFocus: Boolean) -> Unit,
    private val onItemClick: (data: MainRecommendV3.Data) -> Unit,
    private val cardPadding: Int? = null
) : RecyclerView.Adapter<BaseViewHolder<TabItemOgvSubzoneSpotlightCardBinding>>() {

    /**
     * The adapter's own copy of the data, so later changes to the caller's list do not reach it.
     */
    private val items = mutableListOf<MainRecommendV3.Data>()
    private val coverWidth = TvUtils.getDimensionPixelSize(DimenRes.px_320)
    private val coverHeight = TvUtils.getDimensionPixelSize(DimenRes.px_180)

    fun setData(data: List<MainRecommendV3.Data>) {
        items.clear()
        items.addAll(data)
        // Every row is rebound because no per-item diff is computed.
        notifyDataSetChanged()
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    fun getItem(pos: Int): MainRecommendV3.Data? = items.getOrNull(pos)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BaseViewHolder<TabItemOgvSubzoneSpotlightCardBinding>, position: Int) {
        // A holder without a binding, or a position past the list, leaves the row unbound.
        val binding = holder.binding ?: return
        val data = items.getOrNull(position) ?: return
        binding.let { b ->
            b.ivCover.setHolderImageUrl(data.cover, coverWidth, coverHeight, true)
            b.tvTitle.text = data.title
        }
        // Clicks hand over the item captured at bind time, not a position.
        holder.itemView.setOnClickListener {
            onItemClick(data)
        }
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            binding.tvTitle.paint.isFakeBoldText = hasFocus
            binding.tvTitle.invalidate()
            val pos = holder.bindingAdapterPosition
            // A row that has left the adapter still gets its bold state updated but is not
            // reported.
            if (pos != RecyclerView.NO_POSITION) {
                onFocusedItemChanged(data, pos, hasFocus)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TabItemOgvSubzoneSpotlightCardBinding> {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.tab_item_ogv_subzone_spotlight_card, parent, false)
        // The same value is applied to all four sides; when it is null, the layout's own padding
        // stays.
        cardPadding?.let { view.setPadding(it, it, it, it) }
        ViewDebugHelper.debugVH(view, "OGVSpotlightCardAdapter")
        return BaseViewHolder(view, TabItemOgvSubzoneSpotlightCardBinding::class.java)
    }
}
