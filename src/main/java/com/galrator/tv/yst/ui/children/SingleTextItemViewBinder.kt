/*
 * Shows a setting option's name as a single line of text in a RecyclerView row, built through the
 * shared base binder. Each bind tags the row view with its DisplayItem and adapter position, and
 * clicks go to the shared AdapterListener. The holder's mark view is handed back through
 * getMarkView.
 */
package com.galrator.tv.yst.ui.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.children.data.DisplayItem
import com.galrator.tv.yst.ui.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class SingleTextItemViewBinder(override val listener: AdapterListener) : BaseItemViewBinder<SingleTextItemViewBinder.SingleTextViewHolder>(listener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SingleTextViewHolder {
        return SingleTextViewHolder(inflater.inflate(R.layout.ystui_layout_children_setting_single_text, parent, false), listener)
    }

    override fun onBindViewHolder(holder: SingleTextViewHolder, item: DisplayItem) {
        super.onBindViewHolder(holder, item)

        holder.itemView.setTag(R.id.item_data, item)
        // This position is stored at bind time, so it can go stale if rows move without a rebind;
        // the click handler reads the live position instead.
        holder.itemView.setTag(R.id.position, holder.bindingAdapterPosition)
        val data = item.itemData
        // Only a Setting.SettingOption gives a name; any other itemData, such as a String, leaves
        // the text empty rather than showing stale text from a recycled row.
        val option = if (data is Setting.SettingOption) data else null
        holder.textView.text = option?.name.orEmpty()
    }

    override fun getMarkView(holder: SingleTextViewHolder): View? {
        return holder.markView
    }

    class SingleTextViewHolder(itemView: View, val listener: AdapterListener) : RecyclerView.ViewHolder(itemView) {

        var textView: TextView = itemView.findViewById(R.id.textview)
            private set
        var markView: View = itemView.findViewById(R.id.iv_mark)
            private set

        init {
            // bindingAdapterPosition is read at click time, so it can be RecyclerView.NO_POSITION
            // if the row was removed from the adapter before the click.
            itemView.setOnClickListener { v -> listener.onItemClick(bindingAdapterPosition, v) }
        }
    }
}
