/*
 * Shows each tag's name in a RadioTagView row and reports bound positions to an
 * OnTagSelectedListener. setData only swaps the list reference, and the item count follows
 * whatever list is current.
 */
package com.galrator.tv.yst.ui.continuous.smartchannel

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes2
import com.galrator.tv.yst.ui.continuous.widget.RadioTagView

class SmartChannelTagAdapter(private val listener: OnTagSelectedListener) :
    RecyclerView.Adapter<SmartChannelTagAdapter.MyViewHolder>() {

    private var tags: List<SmartChannelTag.Tag?>? = null

    fun setData(tags: List<SmartChannelTag.Tag?>?) {
        // Does not notify the adapter, so callers must trigger a refresh after setting data.
        this.tags = tags
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(RadioTagView(parent.context))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        tags?.let {
            // A null entry in the list leaves the name text null.
            holder.tvName.text = it[position]?.name
        }
        // The listener is called on every bind, including rebinds while scrolling, not only on
        // user selection. It receives null when tags is null or the entry is null.
        listener.onTagSelected(position, tags?.get(position))
    }

    override fun getItemCount(): Int {
        return tags?.size ?: 0
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Expects each item view to contain a TextView with the id IdRes2.tv_name.
         */
        val tvName: TextView = itemView.findViewById(IdRes2.tv_name)
    }

    interface OnTagSelectedListener {
        fun onTagSelected(pos: Int, tag: SmartChannelTag.Tag?)
    }
}
