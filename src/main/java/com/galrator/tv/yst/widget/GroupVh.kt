/*
 * Holds the title TextView of a page label, looked up once when the holder is created.
 */
package com.galrator.tv.yst.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R

internal class GroupVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView

    init {
        tvTitle = itemView.findViewById(R.id.ui_tv_title)
    }
}
