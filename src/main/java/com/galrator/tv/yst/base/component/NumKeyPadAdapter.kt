/*
 * Feeds a fixed twelve-key numeric keypad to a RecyclerView: the digits 1 to 9, then "0", then the
 * localized delete and clear labels. A click reads the key's displayed text and sends it to the
 * TextChangeListener as a delete, a clear, or text to add, by comparing the text against the
 * stored labels. In full-screen style, every key is sized from the px_100 dimension and gets
 * focus-aware colors and a background. Otherwise, only the delete and clear keys stretch to the
 * parent width.
 */
package com.galrator.tv.yst.base.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.galrator.tv.yst.support.TvUtils

class NumKeyPadAdapter(val context: Context, val listener: TextChangeListener, val styleFullScreen: Boolean = false
) : RecyclerView.Adapter<NumKeyPadAdapter.NumKeyPadVH>() {

    /**
     * Labels in display order: index 9 holds "0", index 10 holds delete and index 11 holds clear.
     */
    val list = ArrayList<String>()

    override fun onBindViewHolder(holder: NumKeyPadVH, position: Int) {
        holder.tvNumber.text = list[position]
        if (styleFullScreen) {
            var params = holder.contentFrame.layoutParams
            params?.height = context.resources.getDimensionPixelSize(R.dimen.px_100)
            var paramsTv = holder.tvNumber.layoutParams as? FrameLayout.LayoutParams
            paramsTv?.width = context.resources.getDimensionPixelSize(R.dimen.px_100)
            paramsTv?.height = context.resources.getDimensionPixelSize(R.dimen.px_100)
            holder.tvNumber.setTextColor(TvUtils.getColorStateList(R.color.focus_text_color_black_text_white70_new))
            holder.tvNumber.setBackgroundResource(R.drawable.selector_white_focused_8_corner)
        } else {
            var params = holder.tvNumber.layoutParams as? FrameLayout.LayoutParams
            // Positions 10 and 11 are the delete and clear keys that init appends last.
            if (position == 10 || position == 11) {
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumKeyPadVH {
        val itemView = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_login_key_pad, parent, false)
        return NumKeyPadVH(itemView)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Filled from string resources in init. handleClick compares a key's displayed text with these
     * labels to choose the action.
     */
    var deleteStr: String = ""
    var clearStr: String = ""

    init {
        // The range 1 until 10 yields 1 through 9, so "0" is appended after them at index 9.
        for (i in 1 until 10) {
            list.add(i.toString())
        }
        list.add("0")
        val resource = context.resources
        deleteStr = resource.getString(R.string.delete)
        clearStr = resource.getString(R.string.clear)
        list.add(deleteStr)
        list.add(clearStr)
    }

    inner class NumKeyPadVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNumber: TextView = itemView.findViewById(R.id.tv_number)
        val contentFrame: FrameLayout = itemView.findViewById(R.id.content_frame)

        init {
            // The listener is attached once per holder and reads the text at click time, so a
            // rebound holder acts on the label it currently shows.
            itemView.setOnClickListener { view ->
                view?.let {
                    handleClick(this, this@NumKeyPadAdapter, it)
                }
            }
        }

        private fun handleClick(vh: NumKeyPadVH, adapter: NumKeyPadAdapter, it: View) {
            val text = vh.tvNumber.text

            // Delete is checked before clear. Any other text, including every digit, goes
            // unchanged to onTextAdd.
            if (adapter.deleteStr == text) {
                adapter.listener.onTextDelete()
            } else if (adapter.clearStr == text) {
                adapter.listener.onTextClear()
            } else {
                adapter.listener.onTextAdd(text)
            }
        }
    }
}
