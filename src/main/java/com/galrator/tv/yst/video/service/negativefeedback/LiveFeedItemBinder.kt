/*
 * Shows each plain string item as one feedback option row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the option layout and wraps it in a LiveFeedHolder, which registers
 * itself for focus and click events. onBindViewHolder puts the string into the row and tags the
 * view with it. Clicks go out by adapter position to an AdapterListener that is held only weakly.
 */
package com.galrator.tv.yst.video.service.negativefeedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes3
import app.core.LayoutRes3

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.widget.itembinder.AdapterListener

import java.lang.ref.WeakReference

class LiveFeedItemBinder(
    val listenerRef: WeakReference<AdapterListener>,
) : ItemViewBinder<String, LiveFeedItemBinder.LiveFeedHolder>() {

    override fun onBindViewHolder(holder: LiveFeedHolder, item: String) {
        // Text is set only when the layout root is a TextView, but the tag below is stored either
        // way.
        val content = holder.itemView as? TextView
        content?.text = item
        holder.itemView.setTag(IdRes3.item_data, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LiveFeedHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes3.item_feedback_option, parent, false)
        return LiveFeedHolder(itemView)
    }

    inner class LiveFeedHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
        init {
            itemView.onFocusChangeListener = this
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // If the listener has been garbage-collected, the click is dropped.
            listenerRef.get()?.onItemClick(adapterPosition, v)
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            (v as? TextView)?.toggleStyle(hasFocus)
        }
    }
}
