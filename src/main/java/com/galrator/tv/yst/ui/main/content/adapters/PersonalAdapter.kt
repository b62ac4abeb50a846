/*
 * Lists five fixed entries whose titles come from their positions, and tells the
 * ContentChangeListener which entry gained focus so that the content beside it can change.
 * PersonalVH inflates the row layout and sets itself as the focus listener. onBindViewHolder then
 * replaces that listener with one that calls onContentChange with the bound position.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.main.content.other.ContentChangeListener

class PersonalAdapter(private val changeListener: ContentChangeListener) : RecyclerView.Adapter<PersonalAdapter.PersonalVH>() {
    override fun onBindViewHolder(viewHolder: PersonalVH, position: Int) {
        when (position) {
            0 -> viewHolder.titleView.setText(R.string.my_history)
            1 -> viewHolder.titleView.setText(R.string.my_favorite)
            2 -> viewHolder.titleView.setText(R.string.my_attention)
            3 -> viewHolder.titleView.setText(R.string.my_subscribe)
            4 -> viewHolder.titleView.setText(R.string.my_follow)
        }
        // The position is captured at bind time, so the callback reports the index the row had
        // when it was bound.
        viewHolder.itemView.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    changeListener.onContentChange(position)
                    // Focusing a disabled row enables it again.
                    if (!viewHolder.itemView.isEnabled) {
                        viewHolder.itemView.isEnabled = true
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonalVH {
        return PersonalVH.create(parent)
    }

    override fun getItemCount(): Int {
        // Must match the five cases in onBindViewHolder, because a position with no case never
        // gets its title set.
        return 5
    }

    class PersonalVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

        val titleView: TextView = itemView.findViewById(R.id.text)
        private val contentLayout: FrameLayout = itemView.findViewById(R.id.content)

        init {
            itemView.onFocusChangeListener = this
        }

        /**
         * Does nothing; the listener set in onBindViewHolder takes its place once the row is
         * bound.
         */
        override fun onFocusChange(v: View?, hasFocus: Boolean) {
        }

        companion object {
            fun create(parent: ViewGroup): PersonalVH {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_personal, parent, false)
                return PersonalVH(view)
            }
        }
    }
}
