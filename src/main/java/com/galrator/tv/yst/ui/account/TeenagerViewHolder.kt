/*
 * Holds one teenager-mode item view and forwards its clicks to the adapter's listener through a
 * weak reference.
 */
package com.galrator.tv.yst.ui.account

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.teenager.TeenagerModesBean
import java.lang.ref.WeakReference

class TeenagerViewHolder(
    itemView: View,
    val adapterRef: WeakReference<TeenagerHalfScreenAdapter>
) : RecyclerView.ViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.teenager_item_img)

    init {
        itemView.setOnClickListener {
            val tag = it.tag
            // A click counts only when the item's tag is a TeenagerModesBean.Modes. A null mode is
            // sent as 0, and nothing happens if the adapter has been garbage-collected.
            if (tag is TeenagerModesBean.Modes) {
                val mode = tag.mode
                adapterRef.get()?.let { adapter ->
                    adapter.listener.onModeSelected(mode ?: 0)
                }
            }
        }
    }
}
