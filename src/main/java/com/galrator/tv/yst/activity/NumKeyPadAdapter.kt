/*
 * Turns a RecyclerView into a twelve-key numeric pad and passes each key press to the
 * TextChangeListener. The init block fixes the key order once, and onBindViewHolder writes a key's
 * label and size into a recycled view. The holder's click handler maps that label back to add,
 * delete or clear, so the visible text is what tells the keys apart.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.base.component.TextChangeListener
import bl.R
import com.galrator.tv.yst.support.TvUtils

class NumKeyPadAdapter(
    private val context: Context,
    val listener: TextChangeListener,
    private val compact: Boolean = false
) : RecyclerView.Adapter<NumKeyPadAdapter.NumKeyPadVH>() {
    /**
     * Filled once in init in the order 1 to 9, then "0", delete and clear, so positions 9, 10 and
     * 11 hold "0", delete and clear, and onBindViewHolder relies on that.
     */
    private val keys: ArrayList<String> = ArrayList<String>()

    /**
     * Kept as fields so handleClick can compare a pressed key's text against the two localized
     * labels.
     */
    val deleteText: String
    val clearText: String

    init{
        for (i in 1..9) {
            keys.add(i.toString())
        }
        keys.add("0")

        val res = context.resources
        deleteText = res.getString(R.string.delete)
        clearText = res.getString(R.string.clear)
        keys.add(deleteText)
        keys.add(clearText)
    }

    override fun onBindViewHolder(holder: NumKeyPadVH, position: Int) {
        holder.textView.text = keys[position]

        // Compact mode gives every key the same fixed size from R.dimen.px_100 and swaps the text
        // colour and background; the sizes are written into the view's existing layout params.
        if (compact) {
            val frameParams = holder.contentFrame.layoutParams
            frameParams?.height = context.resources.getDimensionPixelSize(R.dimen.px_100)
            val textParams = holder.textView.layoutParams as? FrameLayout.LayoutParams
            textParams?.width = context.resources.getDimensionPixelSize(R.dimen.px_100)
            textParams?.height = context.resources.getDimensionPixelSize(R.dimen.px_100)
            holder.textView.setTextColor(TvUtils.getColorStateList(R.color.focus_text_color_black_text_white70_new))
            holder.textView.setBackgroundResource(R.drawable.selector_white_focused_8_corner)
        } else {
            val similarityTextLayoutParams = holder.textView.layoutParams as? FrameLayout.LayoutParams
            // Only the delete and clear keys, at positions 10 and 11, stretch to the cell width;
            // digit keys wrap their text.
            similarityTextLayoutParams?.width = if (position == 10 || position == 11) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun getItemCount(): Int {
        return keys.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): NumKeyPadVH {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_login_key_pad, viewGroup, false)
        return NumKeyPadVH(view)
    }

    inner class NumKeyPadVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_number)
        val contentFrame: FrameLayout = itemView.findViewById(R.id.content_frame)

        init {
            // The listener is installed once, when the holder is created; the key is read from the
            // text at click time, so a rebound holder reports the key it currently shows.
            itemView.setOnClickListener { handleClick(this, this@NumKeyPadAdapter, it) }
        }

        private fun handleClick(holder: NumKeyPadVH, adapter: NumKeyPadAdapter, view: View) {
            val number = holder.textView.text

            if (adapter.deleteText == number) {
                adapter.listener.onTextDelete()
            } else if (adapter.clearText == number) {
                adapter.listener.onTextClear()
            } else {
                adapter.listener.onTextAdd(number)
            }
        }
    }
}
