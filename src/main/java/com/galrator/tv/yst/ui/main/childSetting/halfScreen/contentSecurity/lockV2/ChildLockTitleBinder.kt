/*
 * Binds ChildLockTitle items to rows in a multitype RecyclerView list. Each row inflates the
 * child-lock title layout and shows the item's text in its title view.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ChildLockTitle
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewBinder
import com.vallevan.tab.databinding.TabLayoutItemChildLockTitleBinding

class ChildLockTitleBinder : ItemViewBinder<ChildLockTitle, ChildLockTitleBinder.LockTitleVH>() {

    /**
     * Inflates from the parent's context instead of the supplied inflater. Passing false lets the
     * RecyclerView attach the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LockTitleVH {
        return LockTitleVH(
            LayoutInflater.from(parent.context).inflate(
                LayoutIds.tab_layout_item_child_lock_title,
                parent,
                false,
            ),
        )
    }

    override fun onBindViewHolder(holder: LockTitleVH, item: ChildLockTitle) {
        holder.binding.tvChildLockLevelTitle.setText(item.text)
    }

    class LockTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The view binding is created once per holder, from the row inflated in
         * onCreateViewHolder.
         */
        val binding: TabLayoutItemChildLockTitleBinding
        = TabLayoutItemChildLockTitleBinding.bind(itemView)

    }
}
