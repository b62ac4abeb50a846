/*
 * Holds the title and subtitle views of a favourite scheme card and sends taps on the whole card
 * to the shared adapter listener.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class SchemeCardFavouriteViewHolder(itemView: View, val onClickListenerRef: WeakReference<AdapterListener>?) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView
    val tvSubtitle: TextView

    init {
        tvTitle = itemView.findViewById(IdRes.tv_title)
        tvSubtitle = itemView.findViewById(IdRes.tv_subtitle)

        itemView.setOnClickListener {
            // The position is read when the tap happens, not at bind time; a null or
            // already-collected listener makes the tap do nothing.
            onClickListenerRef?.get()?.onItemClick(bindingAdapterPosition, it)
        }
    }
}
