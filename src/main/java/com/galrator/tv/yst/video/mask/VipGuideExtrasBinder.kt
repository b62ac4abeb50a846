/*
 * Builds router extras for the cashier opened at end of trial: fixed source and origin, the
 * request code, and optional finish time, guide fields, second jump page and entry.
 */
package com.galrator.tv.yst.video.mask

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.player.facade.data.CommonData

internal class VipGuideExtrasBinder(
    private val requestCode: Int,
    private val finishTime: Long?,
    private val vipGuide: GuideData.VipGuide?,
    private val entry: Int?,
    private val reportData: CommonData.ReportData?,
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        with(extras) {
            put("spmid_from", "ott-platform.play-control.end-of-trial-arouse-cashier.0.click")
            put("from", "detail")
            put("requestCode", requestCode.toString())
            // Absent optional values are skipped, not written as null, so their keys stay missing
            // from extras.
            finishTime?.let { put("finish_time", it.toString()) }
            vipGuide?.let {
                put("vipGuideText", it.text)
                put("vipGuideDurition", it.duration)
                put("guest_login_duration", it.loginDuration.toString())

                it.jumpPages?.let { jumpPages ->
                    if (jumpPages.size > 1) {
                        put("second_page", jumpPages[1] ?: "")
                    }
                }
            }

            entry?.let { put("entry", it.toString()) }
            // Unlike the optional keys, this one is always written, as an empty string when report
            // data or the flag is null.
            put("bundle_search_has_copyright", reportData?.hasSearchCopyright ?: "")
        }
    }
}
