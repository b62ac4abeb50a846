/*
 * Pairs a recommendation item with its entry kind and the icon its card shows.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.api.main.MainRecommendV3

data class ChildContinueWatchingEntry(
    val type: Type,
    val raw: MainRecommendV3.Data,
    val iconRes: Int,
) {
    enum class Type {
        KID_PLAYLIST,
        ALL_HISTORY,
    }
}
