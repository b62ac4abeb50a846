/*
 * Lists five fixed personal-menu entries, from history to follow, each labelled by position from a
 * string resource. It holds no data: getItemCount is constant, and every item uses the same holder
 * and layout. Binding also installs a focus listener that enables an item again when it gains
 * focus.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galrator.tv.yst.R

@Deprecated("ui改版,已去除")
class PersonalAdapter : RecyclerView.Adapter<PersonalAdapter.PersonalVH>() {

    /**
     * The holder registers itself as focus listener, but onBindViewHolder replaces that listener
     * on every bind.
     */
    class PersonalVH(itemView: View) : RecyclerView.ViewHolder(itemView),
            View.OnFocusChangeListener {
        private val contentLayout = itemView
                .findViewById<FrameLayout>(R.id.content)
        val titleView = itemView.findViewById<TextView>(R.id.text)

        init {
            itemView.onFocusChangeListener = this
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
        }

        companion object {

            fun create(parent: ViewGroup): PersonalVH {
                val layoutInflater = LayoutInflater.from(parent.context)
                return PersonalVH(
                        layoutInflater.inflate(R.layout.recycler_view_item_personal, parent, false))
            }
        }
    }

    override fun getItemCount(): Int {
        // Matches the five branches of the when in onBindViewHolder; a position outside 0..4 would
        // leave the title unset.
        return 5
    }

    override fun onBindViewHolder(viewHolder: PersonalVH, position: Int) {
        when (position) {
            0 -> viewHolder.titleView.setText(R.string.my_history)
            1 -> viewHolder.titleView.setText(R.string.my_favorite)
            2 -> viewHolder.titleView.setText(R.string.my_attention)
            3 -> viewHolder.titleView.setText(R.string.my_subscribe)
            4 -> viewHolder.titleView.setText(R.string.my_follow)
        }

        // Replaces the holder's own listener, so on gaining focus a disabled item is enabled
        // again.
        viewHolder.itemView.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    if (!viewHolder.itemView.isEnabled) {
                        viewHolder.itemView.isEnabled = true
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalVH {
        return PersonalVH.create(parent)
    }
}
