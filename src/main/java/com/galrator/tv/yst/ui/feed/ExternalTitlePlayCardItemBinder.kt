/*
 * Extends the auto-play card binder with a layout that also shows an external title and a round
 * portrait image. The base binder binds the common card fields first, then this binder fills the
 * extra views from the card's extra map. The constructor values are stored here and returned by
 * the override getters, so the base class reads the same listener, focus limits and show type.
 */
package com.galrator.tv.yst.ui.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes

import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.setHolderImageUrl

import java.lang.ref.WeakReference

class ExternalTitlePlayCardItemBinder(
    type: Int = 0,
    private val listenerRef: WeakReference<AdapterListener>? = null,
    private val forbidFocusDirections: List<Int>? = null,
    private val showType: Int,
) : AutoPlayCardItemBinder(type, listenerRef, forbidFocusDirections, showType) {
    /**
     * Portrait width and height in pixels, resolved once per binder from a dimension resource.
     */
    private val imageSize = TvUtils.getDimensionPixelSize(DimenRes.px_48)

    override fun onBindViewHolder(holder: PlayCardHolder, item: ICardInfo) {
        super.onBindViewHolder(holder, item)
        val cardExtra = item.getCardExtra()
        (holder as? ExtPlayCardHolder)?.let {
            // A missing extra map or key sets an empty title, so a recycled holder does not keep
            // an older card's text.
            it.titleView.text = cardExtra?.get("extra_key_external_title") ?: ""
            it.portraitView.setHolderImageUrl(
                cardExtra?.get("extra_key_external_portrait"),
                imageSize,
                imageSize
            )
        }

    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PlayCardHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutRes.item_external_title_play_card,
            parent,
            false
        )
        return ExtPlayCardHolder(view)
    }


    override fun getForbidFocusDirections(): List<Int>? {
        return forbidFocusDirections
    }

    override fun getListener(): WeakReference<AdapterListener>? {
        return listenerRef
    }

    override fun getShowType(): Int {
        return showType
    }


    inner class ExtPlayCardHolder(itemView: View) : PlayCardHolder(itemView) {
        val portraitView: CircleImageView = itemView.findViewById(IdRes.iv_external_portrait)
        val titleView: TextView = itemView.findViewById(IdRes.tv_external_title)
    }
}
