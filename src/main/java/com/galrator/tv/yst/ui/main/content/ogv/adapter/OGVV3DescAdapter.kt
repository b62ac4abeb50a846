/*
 * RecyclerView adapter that shows each Label's text with icons and side blanks chosen by the
 * label's style. Style 6 gives a left icon and a left blank only, style 7 gives both icons and no
 * blanks, and any other value gives both icons and both blanks. refreshData swaps in the caller's
 * list and rebinds every row.
 */
package com.galrator.tv.yst.ui.main.content.ogv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.DrawableResources
import app.core.LayoutIds

import com.galrator.tv.yst.api.Label
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.OGVV3DescHolder

class OGVV3DescAdapter : RecyclerView.Adapter<OGVV3DescHolder>() {

    private var itemList: List<Label>? = null

    /**
     * Ids are positions (see getItemId), so an id follows a slot in the list, not a particular
     * label.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list appear
     * at the next bind.
     */
    fun refreshData(list: List<Label>?) {
        itemList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OGVV3DescHolder, position: Int) {
        // Binding only reaches positions below getItemCount, which is 0 while itemList is null.
        val itemData: Label = itemList?.get(position) as Label
        holder.content.text = itemData.text

        // Every branch sets all four visibilities because holders are recycled. For example, a
        // holder last bound to style 7 and reused for style 3 must get both blanks made visible
        // again.
        when (itemData.style) {
            // The right icon's image is left as it was; it is only hidden.
            6 -> {
                holder.ivDescIconLeft.setImageResource(DrawableResources.icon_ogv_desc_left_3)
                holder.ivDescIconLeft.visibility = View.VISIBLE
                holder.ivDescIconRight.visibility = View.GONE
                holder.descBlankLeft.visibility = View.VISIBLE
                holder.descBlankRight.visibility = View.GONE
            }
            7 -> {
                holder.ivDescIconLeft.setImageResource(DrawableResources.icon_ogv_desc_left_1)
                holder.ivDescIconRight.setImageResource(DrawableResources.icon_ogv_desc_right_1)
                holder.ivDescIconLeft.visibility = View.VISIBLE
                holder.ivDescIconRight.visibility = View.VISIBLE
                holder.descBlankLeft.visibility = View.GONE
                holder.descBlankRight.visibility = View.GONE
            }
            else -> {
                holder.ivDescIconLeft.setImageResource(DrawableResources.icon_ogv_desc_left_2)
                holder.ivDescIconRight.setImageResource(DrawableResources.icon_ogv_desc_right_2)
                holder.ivDescIconLeft.visibility = View.VISIBLE
                holder.ivDescIconRight.visibility = View.VISIBLE
                holder.descBlankLeft.visibility = View.VISIBLE
                holder.descBlankRight.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OGVV3DescHolder {
        // attachToRoot is false, so the parent supplies layout params while RecyclerView attaches
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.item_ogv_desc, parent, false)
        return OGVV3DescHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
