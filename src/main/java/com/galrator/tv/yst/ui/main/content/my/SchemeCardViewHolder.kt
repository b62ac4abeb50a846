/*
 * Holds the title and subtitle views of a scheme card. Clicks on the whole card go, with the
 * adapter position and the clicked view, to a listener held only weakly.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class SchemeCardViewHolder(
        itemView: View,
        val onClickListenerRef: WeakReference<AdapterListener>?) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(IdRes6.tv_title)
    val tvSubtitle: TextView = itemView.findViewById(IdRes6.tv_subtitle)


    init {
        itemView.setOnClickListener {
            // The position is read at click time; if the listener was collected or never given,
            // the click is dropped.
            onClickListenerRef?.get()?.onItemClick(adapterPosition, it)
        }
    }
}
