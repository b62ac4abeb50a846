/*
 * Inflates the autoplay title row and keeps its icon, title and play-all container for the adapter
 * to fill. The companion create inflates without attaching to the parent, because RecyclerView
 * attaches item views itself. It then runs the view through the debug helper and wraps it.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.LayoutIds
import app.core.ViewIds
import com.galrator.tv.yst.support.ViewDebugHelper

class TitleAutoPlayVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun create(parent: ViewGroup): TitleAutoPlayVH {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(LayoutIds.recycler_view_item_main_autoplay_title, parent, false)
            ViewDebugHelper.debugVH(itemView, "TitleAutoPlayVH")
            return TitleAutoPlayVH(itemView)
        }
    }

    val icon: ImageView = itemView.findViewById(ViewIds.icon)
    val title: TextView = itemView.findViewById(ViewIds.title)
    val llAutoPlay: LinearLayout = itemView.findViewById(ViewIds.ll_auto_play_play_all)

    /**
     * Returns the play-all container rather than the whole row, so a caller that moves focus into
     * this row lands on that control.
     */
    fun requestFocusView(): View {
        return llAutoPlay;
    }


}
