/*
 * Draws a FollowTitleViewData as a single text row. The holder is built from the title layout with
 * its binding class, and binding writes item.title into tvTitle.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabMyFollowTitleItemBinding

class FollowTitleDelegate : ItemViewDelegate<FollowTitleViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_my_follow_title_item, parent, false)
        return BaseViewHolder(view, TabMyFollowTitleItemBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: FollowTitleViewData
    ) {
        (holder.binding as? TabMyFollowTitleItemBinding)?.apply {
            // The bind is skipped when the holder's binding is of another type. A null title
            // leaves the text view empty.
            tvTitle.text = item.title
        }
    }
}
