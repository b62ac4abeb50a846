/*
 * Binds a setting option whose name can span two lines, showing the first and second line in
 * separate text views. The mark view is handed to the base binder as its indicator. A click on a
 * row is passed to the shared AdapterListener together with the row's position.
 */
package com.galrator.tv.yst.ui.main.children

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.SettingOptionBinder
import app.core.ViewIds
import com.galrator.tv.yst.ui.main.children.data.DisplayItem
import com.galrator.tv.yst.ui.main.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener

class MultiTextItemViewBinder(val listener: AdapterListener) :
    SettingOptionBinder<MultiTextItemViewBinder.MultiTextViewHolder>(listener) {

    class MultiTextViewHolder(itemView: View, private val listener: AdapterListener) : RecyclerView.ViewHolder(itemView) {
        var textView1: TextView = itemView.findViewById(ViewIds.textview1)
            private set
        var textView2: TextView = itemView.findViewById(ViewIds.textview2)
            private set
        var markView: View = itemView.findViewById(ViewIds.iv_mark)
            private set
        init {
            // The position is read at click time, so it follows the holder's current place in the
            // adapter rather than its place at creation.
            itemView.setOnClickListener { view ->
                listener.onItemClick(bindingAdapterPosition, view)
            }
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MultiTextViewHolder {
        return MultiTextViewHolder(
            layoutInflater.inflate(
                LayoutIds.ysttab_layout_children_setting_multi_text,
                parent,
                false
            ), listener
        )
    }

    override fun onBindViewHolder(
        holder: MultiTextViewHolder,
        item: DisplayItem
    ) {
        super.onBindViewHolder(holder, item)
        // The item and its position at bind time are stored as view tags for code that reads the
        // row later.
        holder.itemView.setTag(ViewIds.item_data, item)
        holder.itemView.setTag(ViewIds.position, holder.bindingAdapterPosition)
        // Splitting "A\nB" gives "A" and "B". A name with no newline leaves the second view empty,
        // any lines after the second are dropped, and data that is not an option, or a null name,
        // leaves both views blank.
        val texts = (item.itemData as? Setting.SettingOption?)?.name?.split("\n")
        val text1 = if (texts != null) texts[0] else ""
        val text2 = if (texts != null && texts.size > 1) texts[1] else ""

        holder.textView1.text = text1
        holder.textView2.text = text2
    }

    /**
     * Gives the base binder the mark view to use as its indicator.
     */
    override fun findIndicatorView(holder: MultiTextViewHolder): View {
        return holder.markView
    }
}
