/*
 * Holder for one e-sport tile: it looks up the cover, background and title views once, listens to
 * its own item view for focus and clicks, restyles the title on focus, and passes the adapter
 * position of every focus change and click to the listener it was built with.
 */
package com.galrator.tv.yst.ui.main.content.esport

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bl.AppContextHolder
import bl.ColorRes
import bl.IdRes
import bl.LayoutRes
import com.facebook.drawee.view.SimpleDraweeView
import tv.danmaku.android.log.BLog

class EsportVideoVH(itemView: View, private var focusListener: EsportItemListener)
    : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {

    val coverImage: SimpleDraweeView = itemView.findViewById(IdRes.channel_sv_img)
    val backgroundView: ImageView = itemView.findViewById(IdRes.channel_sv_bg)
    val tvTitle: TextView = itemView.findViewById(IdRes.channel_sv_title)

    /**
     * The holder itself is the focus and click listener, so every event on the tile reaches
     * onFocusChange and onClick.
     */
    init {
        itemView.setOnFocusChangeListener(this)
        itemView.setOnClickListener(this)
    }

    companion object {
        fun create(parent: ViewGroup, focusListener: EsportItemListener):EsportVideoVH {
            var view: View = LayoutInflater.from(parent.context).inflate(LayoutRes.recycler_esport_more_channel_item, parent, false)
            return EsportVideoVH(view, focusListener)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        BLog.e("tvdev", "onFocusChange v=$v,hasFocus=$hasFocus")
        // Bold is applied while the tile has focus and reset to normal when focus leaves.
        tvTitle.typeface = if (hasFocus) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        tvTitle.setTextColor(AppContextHolder.get().resources.getColor(if (hasFocus)
            ColorRes.grey_white else ColorRes.grey_70))
        // Called on both gaining and losing focus; adapterPosition is RecyclerView.NO_POSITION
        // when the holder is not bound, and the listener gets that value unchanged.
        focusListener.onItemFocus(adapterPosition)
    }

    override fun onClick(v: View?) {
        focusListener.onItemClick(adapterPosition)
    }
}
