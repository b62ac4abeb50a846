/*
 * Holds the title and cover of one card and reports clicks to an Individuation2Listener with the
 * adapter position and the card's tagged item.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import bl.R
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.main.MainIndividuation

class Individuation2VH(item: View, listener: Individuation2Listener) : RecyclerView.ViewHolder(item) {

    val tvTitle: TextView = item.findViewById(R.id.tv_title)
    val cover: SimpleDraweeView = item.findViewById(R.id.cover)

    init {
        item.setOnClickListener {
            // A null tag reports a null item; a tag of any other type ignores the click.
            if (it.tag == null || it.tag is MainIndividuation.Item) {
                listener.onItemClick(adapterPosition, it.tag as? MainIndividuation.Item)
            }
        }
    }
}
