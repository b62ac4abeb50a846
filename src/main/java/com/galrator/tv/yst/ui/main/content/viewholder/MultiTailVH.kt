/*
 * Wraps a TailLayout that is built in code, with isWhiteTheme true by default, as a RecyclerView
 * item.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.widget.TailLayout

class MultiTailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(
            parent: ViewGroup,
            isWhiteTheme: Boolean = true,
        ): MultiTailVH {
            val view = TailLayout(parent.context, isWhiteTheme)
            return MultiTailVH(view)
        }
    }

    fun requestFocusView(): View {
        // Casts itemView to ViewGroup, which holds for holders made by create, and returns its
        // first child as the focus target.
        return (itemView as ViewGroup).getChildAt(0)
    }
}
