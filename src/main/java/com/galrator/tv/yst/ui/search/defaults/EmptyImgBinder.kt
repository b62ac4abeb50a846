/*
 * Binds suggestion results to a holder that shows nothing item-specific: creation comes from
 * EmptyImgVH.create, and binding leaves the holder unchanged.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.view.LayoutInflater
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.search.TvSuggestResult

class EmptyImgBinder : ItemViewBinder<TvSuggestResult, EmptyImgVH>() {

    override fun onBindViewHolder(holder: EmptyImgVH, item: TvSuggestResult) {
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): EmptyImgVH {
        return EmptyImgVH.create(parent)
    }
}
