/*
 * Holds the title, subtitle and optional content views of the update-all card.
 * SchemeCardItemBinderForUpdateAll fills them and resizes the content view, while clicks on the
 * card go to the weakly held listener with the adapter position.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class SchemeCardViewHolderForUpdateAll(
    itemView: View,
    listenerRef: WeakReference<AdapterListener>?,
) : RecyclerView.ViewHolder(itemView) {

    val tvTitle: TextView = itemView.findViewById<TextView>(IdRes6.tv_title)
    val tvSubtitle: TextView = itemView.findViewById<TextView>(IdRes6.tv_subtitle)
    /**
     * Null when the inflated layout lacks this id, which the binder checks before resizing.
     */
    val content: View? = itemView.findViewById(IdRes6.cl_content)

    init {
        itemView.setOnClickListener {
            listenerRef?.get()?.onItemClick(adapterPosition, itemView)
        }
    }
}
