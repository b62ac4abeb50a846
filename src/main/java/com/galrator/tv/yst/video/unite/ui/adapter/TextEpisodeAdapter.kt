/*
 * Shows EpMenuData episodes as text cells through TextEpisodeItemHolder, passing each cell one
 * flag for the whole list that says whether any title runs long.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.galrator.tv.yst.video.ui.menudata.EpMenuData

class TextEpisodeAdapter(menuData: EpMenuData) : BaseEpisodeAdapter(menuData) {

    /**
     * This flag is computed only once, in init, so items added later are never checked.
     */
    private var hasLongTitle = false

    init {
        // Set once any episode has a long title or a title longer than 5 characters
        items?.forEach {
            val longTitle = it.payContent()?.longTitle
            // For example, title "Episode 12" is 10 characters, so it sets the flag. Title "12"
            // with a blank long title leaves it unchanged.
            if (!(longTitle.isNullOrBlank()) || it.title().length > 5) {
                hasLongTitle = true
            }
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TextEpisodeItemHolder.create(
            parent
        )
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        // A null list or null item skips binding for that position.
        items?.get(position)?.let {
            if (recyclerHolder is TextEpisodeItemHolder) {
                recyclerHolder.bind(it, menuData, position, hasLongTitle)
            }
        }
    }
}
