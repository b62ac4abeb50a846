/*
 * Draws one suggestion as its name, a portrait loaded by BiliImageLoader and a background tinted
 * from the item's bgColor, and handles clicks on it. onBindViewHolder stores the item in the item
 * view's tag. The click listener, set once per holder, reads the item back, reports the click and,
 * for a topic extra with a nonzero id, routes to the topic page with the topic and item ids.
 */
package com.galrator.tv.yst.ui.search.unistrand.view

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutRes
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.secondary.databinding.SecondaryItemSearchChildTopicTiemBinding

class ChildTopicItemDelegate(private val viewType: Int) :
    ItemViewBinder<TvSuggestResult, ChildTopicItemDelegate.ChildTopicItemVH>() {
    class ChildTopicItemVH(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        val binding = SecondaryItemSearchChildTopicTiemBinding.bind(itemView)
        /**
         * The layout's own background, captured before any bind, so that binding an item without a
         * usable color can put it back on a recycled view.
         */
        val defaultBg: Drawable? = binding.bvBg.background

        init {
            // Set once, when the holder is created. The item is read from the view tag at click
            // time, so it is always whatever was bound last.
            itemView.setOnClickListener { onItemClicked(viewType, this, it) }
        }

        companion object {
            private fun onItemClicked(viewType: Int, vh: ChildTopicItemVH, view: View) {
                // A view that was never bound has no TvSuggestResult tag, so clicking it does
                // nothing.
                val result = view.tag as? TvSuggestResult ?: return
                // status is "2" only when the delegate was built with view type 2;
                // ChildTopicDelegate registers it with 1, so "1" is reported. If the holder has no
                // adapter position, bindingAdapterPosition is -1 and the reported position is 0.
                NeuronReportHelper.reportClick(
                    "ott-platform.kids-search.ip.0.click",
                    mapOf(
                        "status" to if (viewType == 2) "2" else "1",
                        "ip_name" to (result.result ?: ""),
                        "ip_position" to (vh.bindingAdapterPosition + 1).toString(),
                        "ip_id" to result.ipId.toString()
                    )
                )
                val extra = result.extra
                // The click is reported even when no navigation follows: a missing extra, a
                // non-topic extra or an id of 0 skips routing.
                if (extra != null && extra.isTopic() && extra.id != 0L) {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/bangumi/topic"))
                            .extras {
                                put("bundle_topic_id", extra.id.toString())
                                put("from_spmid", "ott-platform.ott-search.0.0")
                                put("ip_id", result.ipId.toString())
                                put("ip_name", result.result)
                            }
                            .build(),
                        view.context
                    )
                }
            }
        }
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChildTopicItemVH =
        ChildTopicItemVH(
            inflater.inflate(
                LayoutRes.secondary_item_search_child_topic_tiem,
                parent,
                false,
            ),
            viewType
        )

    override fun onBindViewHolder(holder: ChildTopicItemVH, item: TvSuggestResult) {
        val context = holder.itemView.context
        val binding = holder.binding
        binding.tvName.text = item.result
        // parseColor throws on a null or malformed color. runCatching drops that, restoring the
        // layout's background.
        binding.bvBg.background = runCatching { Color.parseColor(item.bgColor) }.getOrNull()?.let {
            ShapeDrawable(OvalShape()).apply {
                paint.color = it
            }
        } ?: holder.defaultBg
        BiliImageLoader.with(context).url(item.image).into(binding.bvPortrait)
        // Written last, after the views are set, for the click handler to read.
        holder.itemView.tag = item
    }

    companion object {

        fun create(viewType: Int): ChildTopicItemDelegate = ChildTopicItemDelegate(viewType)
    }
}
