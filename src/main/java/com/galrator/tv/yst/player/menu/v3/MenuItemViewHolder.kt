/*
 * Holds the views of one menu row, looked up by id in the item layout. Clicks go to the given
 * listener, and the title's style follows the row's focus.
 */
package com.galrator.tv.yst.player.menu.v3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.font.toggleStyle

class MenuItemViewHolder(itemView: View, onClickListener: View.OnClickListener) :
    RecyclerView.ViewHolder(itemView),
    View.OnFocusChangeListener {

    val titleView: TextView = itemView.findViewById(ViewIds.textview)
    private val iconView: ImageView = itemView.findViewById(ViewIds.iv_icon)
    val badgeView: SimpleDraweeView = itemView.findViewById(ViewIds.play_badge)
    val selectedModeView: TextView = itemView.findViewById(ViewIds.tv_selected_mode)

    init {
        itemView.onFocusChangeListener = this
        itemView.setOnClickListener(onClickListener)
    }

    /**
     * Passes the new focus state to toggleStyle, so the title restyles each time the row gains or
     * loses focus.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        titleView.toggleStyle(hasFocus)
    }

}
