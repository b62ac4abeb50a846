/*
 * Top bar delegate for expanded picture-strip items. Each view holder owns a
 * PictureBubbleLoadHandler that loads the focused or normal icon into the svga and image views.
 * Binding releases any previous handler, then creates, attaches and stores a new one. Focus
 * changes ask that handler to load by focus state, and detaching releases it. The holder is the
 * only place the handler lives, so bind, focus and detach all work through holder.loadHandler.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedMarketingPictureBinding
import com.galrator.tv.yst.topbar.view.ui.PictureBubbleViewHolder
import com.galrator.tv.yst.topbar.view.ui.anim.CommonItemAnimatorBuilder
import com.galrator.tv.yst.util.PictureBubbleLoadHandler
import com.vallevan.lib.base.ItemActionListener

class PictureBubbleAdapter(
    listener: ItemActionListener<TopBarViewState>?,
) : TopBarItemDelegate<PictureStripExpandedViewData, PictureBubbleViewHolder>(listener) {
    override fun bindItem(
        holder: PictureBubbleViewHolder,
        item: PictureStripExpandedViewData,
    ) {
        val binding = holder.binding
        // Holders with any other binding type are left as they are, including any earlier handler.
        if (binding is YstuiTopbarItemUnfoldedMarketingPictureBinding) {
            // Holders are recycled, so the previous item's handler must be released before a new
            // one drives the same views.
            holder.loadHandler?.release()
            val pictureData = item.topBarData
            val loadHandler =
                PictureBubbleLoadHandler(
                    pictureData?.focusedIcon,
                    pictureData?.icon,
                    pictureData?.iconType,
                    binding.svgaBubble,
                    binding.bivBubble,
                    binding.root,
                )
            loadHandler.onAttach()
            holder.loadHandler = loadHandler
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): PictureBubbleViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.ystui_topbar_item_unfolded_marketing_picture,
                parent,
                false,
            )
        return PictureBubbleViewHolder(view)
    }

    override fun dispatchFocusChange(
        holder: PictureBubbleViewHolder,
        item: PictureStripExpandedViewData,
        hasFocus: Boolean,
    ) {
        super.dispatchFocusChange(holder, item, hasFocus)
        // Runs after the base focus handling; it does nothing until bindItem has stored a handler.
        holder.loadHandler?.loadByStatus(hasFocus)
    }

    override fun onViewDetachedFromWindow(holder: PictureBubbleViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // The released handler stays assigned, so a later rebind releases it again before
        // replacing it.
        holder.loadHandler?.release()
    }

    override fun createBinder(): ViewHolderAnimator = CommonItemAnimatorBuilder()
}
