/*
 * Shows one selectable label per page, such as "1 - 12" for start 0 and end 12, and switches the
 * episode list when a label gains focus. currentGroup marks the selected label. A focus change
 * updates it, rebinds the old and new labels with a payload so that only isSelected is refreshed,
 * and asks the PartEpisodeView to switch to that page.
 */
package com.galrator.tv.yst.widget

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import java.lang.ref.WeakReference

internal class GroupAdapter(
    val wrView: WeakReference<PartEpisodeView>
) : RecyclerView.Adapter<GroupVh>(), View.OnFocusChangeListener {
    var pages: SparseArray<Page>? = null
    var currentGroup = 0

    override fun getItemCount(): Int {
        return pages?.size() ?: 0
    }

    /**
     * The tag set in onBindViewHolder gives the page index; focusing the current group again does
     * nothing.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val position = v?.tag
        if (position is Int && hasFocus) {
            if (currentGroup == position) {
                return
            }
            val oldGroup = currentGroup
            currentGroup = position
            notifyItemChanged(oldGroup, true)
            notifyItemChanged(position, true)
            wrView.get()?.switchGroup(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupVh {
        val context = parent.context
        val itemView = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_episode_group, parent, false)
        itemView.onFocusChangeListener = this
        return GroupVh(itemView)
    }

    override fun onBindViewHolder(holder: GroupVh, position: Int) {
        val index = position
        // A missing page leaves the holder as it was.
        val page = pages?.get(index) ?: return
        refreshSelected(holder, index)
        holder.tvTitle.text = (page.start + 1).toString() + " - " +
                page.end
        holder.itemView.tag = index
    }

    override fun onBindViewHolder(holder: GroupVh, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        refreshSelected(holder, position)
    }

    private fun refreshSelected(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.isSelected = currentGroup == position
    }
}
