/*
 * Shows MainRecommendV3 groups through MultiTypeAdapter. updateGroups replaces the whole item list
 * at once and records hasMore, which outside code can read but only this method can set.
 */
package com.galrator.tv.yst.ui.main.content

import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import java.lang.ref.WeakReference

class VideoLineAdapter(operateLayer: ProcessCanceller, fragment: WeakReference<MovieV2Fragment>) : MultiTypeAdapter() {
    var hasMore: Boolean = false
        private set

    fun updateGroups(groups: List<MainRecommendV3>, hasMore: Boolean) {
        this.hasMore = hasMore
        val list = items
        // The clear and add run only when items is mutable; either way, every registered type is
        // refreshed afterwards.
        if (list is MutableList<*>) {
            list.clear()
        }
        (items as? MutableList<Any>)?.addAll(groups)
        notifyDataSetChanged()
    }
}
