/*
 * Holds a left-menu row with a bold title and a focus image. create inflates the row layout
 * against the parent without attaching it, as RecyclerView expects.
 */
package com.galrator.tv.yst.widget.base.side

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes3
import app.core.LayoutRes3
import com.galrator.tv.yst.widget.BoldTextView

/**
 * @description : 带Icon的标题.
 */
class IconTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are looked up once at construction, and a layout missing either id fails there
     * because the properties are non-null.
     */
    var tvTitle: BoldTextView = itemView.findViewById(IdRes3.title)
    var viewFocus: ImageView = itemView.findViewById(IdRes3.view_focus)

    companion object {

        fun create(parent: ViewGroup): IconTitleVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(LayoutRes3.recycler_view_item_sider_left_icon_title, parent, false)
            return IconTitleVH(view)
        }
    }
}
