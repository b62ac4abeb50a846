/*
 * Holds the views of one lab setting row in a RecyclerView, looking up its title, selector list
 * and description once when the holder is built.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.LayoutRes
import com.galrator.tv.yst.widget.TvRecyclerView

class PlayerLabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: TextView = itemView.findViewById(IdRes.setting_player_lab_title)
    val selector: TvRecyclerView = itemView.findViewById(IdRes.setting_player_lab_selector)
    val desc: TextView = itemView.findViewById(IdRes.setting_player_lab_desc)

    companion object {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself, while the
        // parent still supplies its layout params.
        fun create(parent: ViewGroup): PlayerLabViewHolder {
            val item = LayoutInflater.from(parent.context).inflate(LayoutRes.setting_player_lab_item, parent, false)
            return PlayerLabViewHolder(item)
        }
    }
}
