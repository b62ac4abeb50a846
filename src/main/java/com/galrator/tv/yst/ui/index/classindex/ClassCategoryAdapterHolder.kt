/*
 * Caches a category row's title text, divider and left side selection layout. Each is looked up
 * once by id when the holder is created, so binding code can reuse them.
 */
package com.galrator.tv.yst.ui.index.classindex

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.galrator.tv.yst.widget.base.side.SideLeftRedSelectLinearLayout

class ClassCategoryAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(ViewIds.text)
    val dividerView: View = itemView.findViewById(ViewIds.divider)
    val leftSideLayout: SideLeftRedSelectLinearLayout = itemView.findViewById(ViewIds.left_side_component)
}
