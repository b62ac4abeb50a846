/*
 * Shows a list of EgDetail items with one footer row after them. The count is the number of items
 * plus one, or zero until a list is set. Each detail row shows its title with a start-time text
 * and is tagged with its item. The footer row is tagged with gid.
 */
package com.galrator.tv.yst.ui.egLive

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.api.eg.EgDetail
import com.galrator.tv.yst.support.TimeUtils

class EgRecommendAdapter(private val gid: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until setItems is called. setItems only stores the reference and does not
     * notify the adapter.
     */
    private var items: List<EgDetail>? = null

    override fun getItemCount(): Int {
        return if (items != null) {
            items!!.size + 1
        } else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 items the count is 4, so position 3 is the footer and positions 0 to 2 are
        // details.
        return if (position == itemCount - 1) { // 最后一个
            TYPE_FOOTER
        } else TYPE_DETAIL
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_DETAIL -> EgDetailViewHolder.create(parent)
            TYPE_FOOTER -> EgFooterViewHolder.create(parent)
            else -> EgDetailViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EgDetailViewHolder) {
            val item = items?.get(position)
            if (item != null) {
                // A zero stime shows a fixed placeholder text. Any other value is multiplied by
                // 1000 before TimeUtils.formatDate.
                val reserve =
                    if (item.stime == 0L) "\u5f85\u5b9a" else TimeUtils.formatDate(item.stime * 1000)
                holder.titleView.setText("${item.fullTitle} $reserve")
                holder.egItemView.bindData(item)
                holder.itemView.tag = item
            }
        } else if (holder is EgFooterViewHolder) {
            holder.itemView.tag = gid
        }
    }

    fun setItems(items: List<EgDetail>?) {
        this.items = items
    }

    companion object {
        private const val TYPE_DETAIL = 1
        private const val TYPE_FOOTER = 2
    }
}
