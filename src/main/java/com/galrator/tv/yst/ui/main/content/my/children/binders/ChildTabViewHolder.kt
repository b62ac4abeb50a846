/*
 * Holds the tab name and count-badge views for a tab row and attaches the shared click listener
 * once, when the holder is created.
 */
package com.galrator.tv.yst.ui.main.content.my.children.binders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes

class ChildTabViewHolder(
        itemView: View,
        focusChangeListener: View.OnFocusChangeListener,
        onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(itemView) {
        val tvTab: TextView = itemView.findViewById(IdRes.tv_tab_name)
        val tvRedNum: TextView = itemView .findViewById(IdRes.tv_red_num)

        init {
            // Set here rather than on bind, so a recycled row keeps the same listener.
            itemView.setOnClickListener(onClickListener)

        }
    }
