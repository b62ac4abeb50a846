/*
 * Fills a router bundle for auto-play from the detail page. When invoked, it writes the season id,
 * a report source string, the activity's loop flag and playback speed, and the episode to jump to,
 * all as strings.
 */
package com.galrator.tv.yst.ui.detail

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.InfoEyesReportHelper

class AutoPlayExtras(
    private val data: MainRecommendV3.Data,
    private val activity: BaseDetailActivity
) : (MutableBundleLike) -> Unit {

    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", data.seasonId.toString())

        val from: String = InfoEyesReportHelper.generateFrom(
            "detail",
            false,
            data.seasonId.toString(),
            null,
        ) + "ott-platform.ott-detail.auto-play.all"
        extras.put("from", from)
        extras.put("bundle_is_full", activity.isAutoLoop().toString())
        extras.put("bundle_speed", activity.playbackSpeed.toString())
        extras.put("bundle_jump_ep_id", data.videoId.toString())
    }
}
