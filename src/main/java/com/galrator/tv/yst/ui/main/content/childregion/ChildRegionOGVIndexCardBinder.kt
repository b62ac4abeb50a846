/*
 * Binds one index card with a fixed width, a title, a cover image and an overlay image, each image
 * requested at its own pixel size. Clicks and focus changes go to the AdapterListener through the
 * weak reference. If no reference was given, or its listener has been collected, the event is
 * dropped. The view holder finds its three views once and makes the title bold.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class ChildRegionOGVIndexCardBinder(
    private val listener: WeakReference<AdapterListener>? = null,
) : ItemViewBinder<MainRecommendV3.Data, ChildRegionOGVIndexCardBinder.ViewHolder>() {
    /**
     * The sizes are resolved once, when the binder is constructed, and shared by every card it
     * binds.
     */
    private val px278 = TvUtils.getDimensionPixelSize(DimenRes.px_278)
    private val px260 = TvUtils.getDimensionPixelSize(DimenRes.px_260)
    private val px134 = TvUtils.getDimensionPixelSize(DimenRes.px_134)
    private val px174 = TvUtils.getDimensionPixelSize(DimenRes.px_174)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewHolder {
        val view =
            inflater.inflate(LayoutIds.item_child_region_ogv_index_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: MainRecommendV3.Data,
    ) {
        // Every card is forced to the px_278 width, which is also the width the cover image is
        // requested at.
        holder.itemView.layoutParams = holder.itemView.layoutParams?.apply { width = px278 }
        holder.itemView.requestLayout()
        holder.tvTitle.text = item.title
        val ctx = holder.itemView.context
        // The cover is requested at 278×134 and the overlay at 260×174, using the dimension values
        // above.
        BiliImageLoader
            .with(ctx)
            .url(ImageUrlHelper.forCustom(item.cover, px278, px134))
            .into(holder.indexCover)
        BiliImageLoader
            .with(ctx)
            .url(ImageUrlHelper.forCustom(item.overImg, px260, px174))
            .into(holder.indexOverlay)
        // The listener and the position are both read at click time, and the index binder ignores
        // any position missing from its adapter.
        holder.itemView.setOnClickListener {
            listener?.get()?.onItemClick(holder.bindingAdapterPosition, it)
        }
        // Focus changes go to the same weakly held listener and, like clicks, are dropped once it
        // is gone.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            listener?.get()?.onFocusChange(holder.bindingAdapterPosition, v, hasFocus)
        }
    }

    class ViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {
        val indexCover: BiliImageView =
            itemView.findViewById(IdRes.index_cover)
        val indexOverlay: BiliImageView =
            itemView.findViewById(IdRes.index_overlay)
        val tvTitle: TextView =
            itemView.findViewById<TextView>(IdRes.tv_index_title).also { it.boldStyle() }
    }
}
