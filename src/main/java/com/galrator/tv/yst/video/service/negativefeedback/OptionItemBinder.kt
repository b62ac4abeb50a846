/*
 * Shows each OptionData item as a feedback option row, using the same inflate, bind and click path
 * as the string rows. The holder registers itself for focus and click events when it is created.
 * Binding writes the nested content text and tags the view with the whole OptionData. Clicks
 * report the adapter position to a weakly held AdapterListener.
 */
package com.galrator.tv.yst.video.service.negativefeedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes3
import app.core.LayoutRes3
import app.core.OptionData

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.widget.itembinder.AdapterListener

import java.lang.ref.WeakReference

class OptionItemBinder(
    val listenerRef: WeakReference<AdapterListener>,
) : ItemViewBinder<OptionData, OptionItemBinder.OptionHolder>() {

    override fun onBindViewHolder(holder: OptionHolder, item: OptionData) {
        val content = holder.itemView as? TextView
        // The text is read through two levels of content on the item, and the full item goes into
        // the tag so a receiver of the view can reach it.
        content?.text = item.content.content
        holder.itemView.setTag(IdRes3.item_data, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): OptionHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes3.item_feedback_option, parent, false)
        return OptionHolder(itemView)
    }

    inner class OptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, View.OnClickListener {
        init {
            itemView.onFocusChangeListener = this
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition can be RecyclerView.NO_POSITION while the holder is being removed,
            // and that value goes to the listener unchanged.
            listenerRef.get()?.onItemClick(adapterPosition, v)
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            (v as? TextView)?.toggleStyle(hasFocus)
        }
    }
}
