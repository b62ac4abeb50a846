/*
 * Binds one settings option into a RecyclerView row that has two text views and a mark view. The
 * option's name is split on newlines, and the first two parts fill the two text views. Each row
 * view is tagged with its item and adapter position. A click on the row passes the current binding
 * position and the view to the shared AdapterListener.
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

class MultiTextItemViewBinder(val listener: AdapterListener) :
    BaseSettingViewBinder<MultiTextItemViewBinder.MultiTextViewHolder>(
        listener
    ) {

    /**
     * Gives the row's iv_mark view to the base binder.
     */
    override fun getMarkView(holder: MultiTextViewHolder): View? {
        return holder.markView
    }

    override fun onBindViewHolder(holder: MultiTextViewHolder, item: DisplayItem) {
        super.onBindViewHolder(holder, item)
        // Stores the item and its position on the row view, so code that receives only the view
        // can read them back.
        holder.itemView.setTag(R.id.item_data, item)
        holder.itemView.setTag(R.id.position, holder.bindingAdapterPosition)
        val option = item.itemData as? Setting.SettingOption
        // For example, "A\nB" shows A and B, while "A" shows A and an empty second line. Any parts
        // after the second are dropped, and a null option leaves both views empty.
        val optionArray = option?.name?.split("\n")
        holder.textView1.text = optionArray?.get(0) ?: ""
        holder.textView2.text = optionArray?.getOrNull(1) ?: ""
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MultiTextViewHolder {
        val itemView = inflater.inflate(R.layout.ystui_layout_children_setting_multi_text, parent, false)
        return MultiTextViewHolder(itemView, listener)
    }

    class MultiTextViewHolder(itemView: View, val listener: AdapterListener) : RecyclerView.ViewHolder(itemView) {

        val textView1: TextView = itemView.findViewById(R.id.textview1)
        val textView2: TextView = itemView.findViewById(R.id.textview2)
        val markView: View = itemView.findViewById(R.id.iv_mark)

        init {
            itemView.setOnClickListener {
                // The position is read when the click happens, so it can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(bindingAdapterPosition, itemView)
            }
        }
    }
}
