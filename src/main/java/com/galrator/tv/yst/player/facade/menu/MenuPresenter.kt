package com.galrator.tv.yst.player.facade.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Presents one menu's rows: the title, the adapter, the selected and default rows, and what a
 * chosen row does.
 */
interface MenuPresenter {
    fun getTitle(): String

    fun createAdapter(): RecyclerView.Adapter<*>

    /** The row that is checked now. */
    fun getSelectedPosition(): Int

    /** The row that takes the focus when the menu opens. */
    fun getDefaultPosition(): Int

    /** The row at position was chosen. */
    fun bindItemView(itemView: View, position: Int)
}
