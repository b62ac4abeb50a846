/*
 * Shows one content card, with a cover, a title, a subtitle, an info line and an optional marker.
 * The companion's create inflates the card layout and builds the holder. The holder registers
 * itself as the item view's focus listener. The top-level bindCardContentVHNew then fills the
 * views from a NewSection's content and stores that section as the item view's tag.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes2
import app.core.DrawableIds8
import app.core.IdRes6
import app.core.LayoutIds

import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText

class CardContentVH(itemView: View, val isHorizontal: Boolean = false) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    /**
     * Cover size in pixels, passed with every image request; the width is mutable, the height
     * fixed.
     */
    var coverWidth = TvUtils.getDimensionPixelSize(DimenRes2.px_408)
    val coverHeight = TvUtils.getDimensionPixelSize(DimenRes2.px_230)
    val tvTitle: TextView = itemView.findViewById(IdRes6.tv_title)
    val tvSubTitle: TextView = itemView.findViewById(IdRes6.tv_subtitle)
    val tvInfo: TextView = itemView.findViewById(IdRes6.tv_info)
    val ivCover: SimpleDraweeView = itemView.findViewById(IdRes6.iv_cover)
    /**
     * Nullable because findViewById yields null when the inflated layout has no such view.
     */
    val ivMarker: SimpleDraweeView? = itemView.findViewById(IdRes6.iv_marker)

    init {
        itemView.onFocusChangeListener = this
    }

    companion object {
        fun create(parent: ViewGroup, isHorizontal: Boolean = false): CardContentVH = CardContentVH(
            LayoutInflater.from(parent.context).inflate(LayoutIds.item_four_picture_main_other_outer, parent, false),
            isHorizontal,
        )
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {}
}

fun bindCardContentVHNew(
    viewHolder: CardContentVH,
    video: NewSection,
    index: Int,
    isHorizontal: Boolean = false,
) {
    val content: MainRecommendV3.Data? = video.content
    // Without an own cover, data type 1 falls back to the cover of its newest episode
    val cover = if (TextUtils.isEmpty(content?.cover)) {
        when {
            content?.dataType == 1 -> {
                // A type-1 item with no newest episode, or no episode cover, still ends up with an
                // empty string.
                content.newEp?.cover ?: ""
            }
            else -> ""
        }
    } else {
        // Reached only when content is non-null with a non-empty cover, since TextUtils.isEmpty
        // treats null as empty.
        content?.cover
    }
    // The bound section is kept on the view, so code holding only the view can recover the item it
    // shows.
    viewHolder.itemView.tag = video
    viewHolder.ivCover.setHolderImageUrl(cover, viewHolder.coverWidth, viewHolder.coverHeight, true, DrawableIds8.ysttab_bg)
    viewHolder.tvTitle.setHolderText(content?.getTitle())
    viewHolder.tvSubTitle.setHolderText(content?.categoryName)
    // Every text falls back through a null content to a null argument, for example when the
    // section has no content.
    viewHolder.tvInfo.setHolderText(content?.newEp?.indexShow)
}
