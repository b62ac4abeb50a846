/*
 * Shows one index card whose title turns bold and dark while the card has focus, and normal and
 * grey otherwise. In init the holder registers itself once as the item view's focus listener.
 * bindData sets the title, sets it to the grey colour, and installs a click handler that forwards
 * to the optional listener.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes2
import app.core.IdRes6
import app.core.LayoutIds

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.TAG

import tv.danmaku.android.log.BLog

class ChildIndexCardItemVH(itemView: View,private val mListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    var mTitle: TextView = itemView.findViewById(IdRes6.tv_index_title)

    init {
        // This is set once per holder and rebinding never replaces it. The listener only restyles
        // mTitle, so it works with whatever data was bound last.
        itemView.onFocusChangeListener = this
    }

    companion object {
        fun create(parent: ViewGroup,listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null): ChildIndexCardItemVH {
            val view: View = LayoutInflater.from(parent.context).inflate(LayoutIds.item_child_index_card, parent, false)
            return ChildIndexCardItemVH(view,listener)
        }
    }

    /**
     * pos is captured at bind time, so a click reports the position from the last bind, not the
     * current adapter position.
     */
    fun bindData(holder: ChildIndexCardItemVH, data: MainRecommendV3.Data?, v: MainRecommendV3?, pos: Int) {
        mTitle.text = data?.title
        mTitle.setTextColor(ContextCompat.getColor(holder.itemView.context, ColorRes2.grey_70))
        holder.itemView.setOnClickListener {
            BLog.d(TAG, "child index clicked")
            // With no listener the click is only logged; otherwise onItemClick gets -1 as its last
            // argument.
            mListener?.onItemClick(data,pos,v,-1)
        }
    }

    /**
     * v is the item view this holder registered on, and its context is used to resolve the colour.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            mTitle.boldStyle()
            mTitle.setTextColor(ContextCompat.getColor(v!!.context, ColorRes2.black_grey_100))
        }else {
            mTitle.normalStyle()
            mTitle.setTextColor(ContextCompat.getColor(v!!.context, ColorRes2.grey_70))
        }
    }
}
