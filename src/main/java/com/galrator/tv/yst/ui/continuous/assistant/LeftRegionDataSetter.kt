/*
 * Copies a season list into a mutable list and hands it to the fragment's left-region adapter. It
 * fits any callback that takes a season list, such as the one addTitledSeasons expects. If the
 * fragment has no left adapter, the list is dropped.
 */
package com.galrator.tv.yst.ui.continuous.assistant

import com.galrator.tv.yst.ui.continuous.adapter.UpCtsLeftRegionAdapter
import com.galrator.tv.yst.ui.continuous.bean.BiliSpaceSeasons
import com.galrator.tv.yst.ui.continuous.fragment.UpCtsFragment2

internal class LeftRegionDataSetter(
    private val fragment: UpCtsFragment2,
) : Function1<List<BiliSpaceSeasons.BiliUgcSeason>, Unit> {
    override fun invoke(seasons: List<BiliSpaceSeasons.BiliUgcSeason>) {
        val adapter: UpCtsLeftRegionAdapter? = fragment.getLeftAdapter()
        if (adapter != null) {
            adapter.setData(seasons.toMutableList())
        }
    }
}
