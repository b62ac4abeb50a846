/*
 * Base for continuous-play adapters: subclasses fill the mutable items list, and its size is the
 * item count.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.facade.data.PlayListItem

abstract class BaseCtsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<PlayListItem> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

}
