/*
 * Base binder for search-word rows. It creates each WordVh with the subclass's focus position,
 * renders the result as HTML, tags the row view with its item for subclass click handlers, and
 * sets margins from the module position.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.search.TvSuggestResult

/**
 * Description:
 * 搜索词列表的 Adapter
 */
abstract class WordBinder : ItemViewBinder<TvSuggestResult, WordVh>() {

    abstract fun getFocusPosition(): Int

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): WordVh {
        return WordVh.create(parent, getFocusPosition(), false)
    }

    override fun onBindViewHolder(holder: WordVh, item: TvSuggestResult) {
        holder.titleView.text = Html.fromHtml(item.result)
        // HotWordBinder's onClick reads this tag to find the clicked item.
        holder.itemView.tag = item
        holder.updateMargins(item.modulePosition)
    }

}
