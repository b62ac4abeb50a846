/*
 * Backs a twelve-key numeric keypad: digits 1 to 9, then 0, then the localized delete and clear
 * labels. Each cell shows its label, and clicks are dispatched by comparing the cell's text
 * against the two labels, so digits go to onInput and the last two keys go to onDelete or onClear.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.R

class NumKeyPadAdapter constructor(private val context: Context, val listener: NumKeyPadListener) :
    RecyclerView.Adapter<NumKeyPadAdapter.NumKeyPadVH>() {
    /**
     * Order fixes positions: indices 0–8 hold "1"–"9", 9 holds "0", 10 holds delete and 11 holds
     * clear.
     */
    private val keys: ArrayList<String> = ArrayList()
    val deleteLabel: String
    val clearLabel: String

    init {
        for (i in 1..9) {
            keys.add(i.toString())
        }
        keys.add("0")
        with(context.resources) {
            deleteLabel = getString(R.string.delete)
            clearLabel = getString(R.string.clear)
            keys.add(deleteLabel)
            keys.add(clearLabel)
        }
    }

    override fun onBindViewHolder(holder: NumKeyPadVH, position: Int) {
        val text = keys[position]
        holder.textView.text = text
        val layoutParams = holder.textView.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            // Positions 10 and 11, delete and clear, fill the parent width, while the digits wrap
            // their content; this applies only when the item uses FrameLayout.LayoutParams.
            val width = if (position == 10 || position == 11) {
                ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams.width = width
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumKeyPadVH {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.recycler_view_item_login_key_pad, parent, false)
        return NumKeyPadVH(view)
    }

    override fun getItemCount(): Int {
        return keys.size
    }

    inner class NumKeyPadVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_number)

        init {
            // Dispatches on the cell's current text rather than its position, so the delete and
            // clear labels must differ from every digit.
            itemView.setOnClickListener { onKeyClick(this, this@NumKeyPadAdapter, it) }
        }

        private fun onKeyClick(holder: NumKeyPadVH, adapter: NumKeyPadAdapter, v: View) {
            val text = holder.textView.text
            if (adapter.deleteLabel == text) {
                adapter.listener.onDelete()
            } else if (adapter.clearLabel == text) {
                adapter.listener.onClear()
            } else {
                adapter.listener.onInput(text)
            }
        }
    }
}
