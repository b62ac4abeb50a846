/*
 * Holds one side-list row inflated from recycler_view_item_sider_left_icon_title and looks up its
 * title and view_focus views once, when the holder is built.
 */
package com.galrator.tv.yst.widget.side

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.widget.BoldTextView

class IconTitleVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var tvTitle: BoldTextView = itemView.findViewById(R.id.title)
    var viewFocus: ImageView = itemView.findViewById(R.id.view_focus)

    companion object {

        // Inflates against parent so the row gets its layout params, with attachToRoot false
        // because RecyclerView attaches item views itself.
        fun create(parent: ViewGroup): IconTitleVH {
            return IconTitleVH(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_item_sider_left_icon_title, parent,
                    false
                )
            )
        }
    }
}
