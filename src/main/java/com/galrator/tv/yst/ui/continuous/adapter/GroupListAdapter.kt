/*
 * Shows the videos of one season group, replaces the whole list when setGroup is called, and moves
 * focus to the group's current item when that group is the first one.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayDisplayCallback
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.player.facade.data.LineUgcSeason
import com.galrator.tv.yst.support.ImageUrlHelper

class GroupListAdapter(private val operateLayer: AutoPlayDisplayCallback, private val outAdapter: GroupListLineAdapter) : RecyclerView.Adapter<UpVideoVH>() {
    private var autoPlayList: List<AutoPlayDisplay>? = null
    private var currentGroup: LineUgcSeason? = null

    override fun onBindViewHolder(holder: UpVideoVH, position: Int) {
        val data: AutoPlayDisplay? = autoPlayList?.get(position)
        if (data != null) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forMainRecommendCover(data.cover), holder.getSvCover())

            data.let {
                holder.getTvTitle().text = it.title
            }
            holder.itemView.tag = data
        }

        // 当前分组为第一组时，焦点落到组内当前项
        currentGroup?.let {
            // For example, with currentGroupIndex 0 and groupInnerCurrentIndex 2, binding the
            // third item requests focus unless it already holds it; items of later groups never
            // pull focus.
            if (it.currentGroupIndex == 0 && position == it.groupInnerCurrentIndex && !holder.itemView.hasFocus()) {
                holder.itemView.requestFocus()
                // A view that has no parent yet is also marked selected.
                if (holder.itemView.parent == null) {
                    holder.itemView.isSelected = true
                }
            }
        }
    }

    fun setGroup(group: LineUgcSeason) {
        this.currentGroup = group
        // The list is taken from the group as it is, and the full refresh rebinds every item,
        // which repeats the focus check.
        autoPlayList = group.autoPlayList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpVideoVH {
        return UpVideoVH.create(parent, operateLayer)
    }

    override fun getItemCount(): Int {
        return if (autoPlayList == null) 0 else autoPlayList!!.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
