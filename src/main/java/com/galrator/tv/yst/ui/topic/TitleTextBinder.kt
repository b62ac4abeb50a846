package com.galrator.tv.yst.ui.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder

/**
 * Shows a plain group title in a [TitleVH]; the topic page's title rows delegate to it.
 */
class TitleTextBinder : ItemViewBinder<String, TitleVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleVH = TitleVH.create(parent)

    override fun onBindViewHolder(holder: TitleVH, item: String) {
        holder.bindTitle(item)
    }
}
