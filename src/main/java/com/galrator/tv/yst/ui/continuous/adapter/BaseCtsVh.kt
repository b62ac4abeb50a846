/*
 * Item holder for continuous-play lists that enlarges and shades the cover and bolds the title
 * while focused, and reports focus and clicks to the AutoPlayListener2 it was given.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayListener2
import app.core.IdRes2
import app.core.ResourceIds2
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.support.TvUtils

open class BaseCtsVh(itemView: View, private val listener: AutoPlayListener2) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

    private val coverView: SimpleDraweeView
    private val titleView: TextView
    private val shadeDrawable: Drawable?

    init {
        coverView = itemView.findViewById(IdRes2.cts_sv_cover)
        titleView = itemView.findViewById(IdRes2.cts_tv_title)
        // The shade is fetched once per holder and reused as the overlay on every focus gain.
        shadeDrawable = TvUtils.getDrawable(ResourceIds2.cover_play_shade_color)
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(this)
    }

    fun getSvCover(): SimpleDraweeView {
        return coverView
    }

    fun getTvTitle(): TextView {
        return titleView
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val tag = v?.tag
            // The tag is the item the adapter stored at bind time; only AutoPlayDisplay items are
            // reported, and other tags get just the visual change.
            if (tag is AutoPlayDisplay) {
                listener.onDisplayChanged(tag)
            }

            // A 5% scale, so a 200-pixel-wide cover draws 210 pixels wide; losing focus returns it
            // to 1.0 and removes the overlay.
            coverView.setScaleX(1.05f)
            coverView.setScaleY(1.05f)
            val hierarchy: GenericDraweeHierarchy? = coverView.getHierarchy()
            hierarchy?.setOverlayImage(shadeDrawable)
        } else {
            coverView.setScaleX(1.0f)
            coverView.setScaleY(1.0f)
            val hierarchy: GenericDraweeHierarchy? = coverView.getHierarchy()
            hierarchy?.setOverlayImage(null)
        }

        titleView.paint?.setFakeBoldText(hasFocus)
    }

    override fun onClick(v: View?) {
        listener.onDisplayReset()
    }

}
