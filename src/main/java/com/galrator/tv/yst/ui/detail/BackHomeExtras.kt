/*
 * Router bundle filler that, when invoked, carries the season id as a string and marks the jump as
 * a return home.
 */
package com.galrator.tv.yst.ui.detail

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.main.MainRecommendV3

class BackHomeExtras(
    private val data: MainRecommendV3.Data,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", data.seasonId.toString())
        extras.put("bundle_back_home", "true")
    }
}
