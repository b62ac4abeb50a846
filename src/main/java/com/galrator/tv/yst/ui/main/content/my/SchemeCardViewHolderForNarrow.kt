/*
 * Holds the title and subtitle views for the narrow scheme card. Clicks on the card go to the
 * weakly held listener, with the adapter position read at click time.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class SchemeCardViewHolderForNarrow(
    itemView: View,
    listenerRef: WeakReference<AdapterListener>?,
) :
    RecyclerView.ViewHolder(itemView) {

    val tvTitle: TextView = itemView.findViewById(IdRes6.tv_title)
    val tvSubtitle: TextView = itemView.findViewById(IdRes6.tv_subtitle)

    init {
        itemView.setOnClickListener {
            // Without a listener, or once it has been garbage-collected, the click does nothing.
            listenerRef?.get()?.onItemClick(adapterPosition, itemView)
        }
    }
}
