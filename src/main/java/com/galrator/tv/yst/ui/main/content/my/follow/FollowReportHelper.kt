/*
 * Sends the click or exposure analytics event for each kind of follow-list item through
 * NeuronReportHelper.
 */
package com.galrator.tv.yst.ui.main.content.my.follow

import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper

/**
 * @Description 当前列表的上报管理类
 */
object FollowReportHelper {

    /**
     * 点击时上报
     */
    fun clickReport(item: BaseFollowViewData, map: Map<String, String> = emptyMap()) {
        // Card and login items share one click id and pass on the caller's map. Any other type,
        // FollowAllViewData included, sends no click event.
        when (item) {
            is FollowCardViewData,
            is FollowLoginViewData -> {
                NeuronReportHelper.reportClick("ott-platform.ott-region.card.all.click", map)
            }

            is FollowNothingTipViewData -> {
                // The tip sends its login-button event only while logged out, built from its event
                // model.
                if (!item.isLogin) {
                    NeuronReportHelper.reportClick(item.event.toEvent("ott-platform.ott-me.login-button.0.click"))
                }
            }

            else -> {}
        }
    }

    /**
     * 曝光时上报
     */
    fun exposureReport(
        item: BaseFollowViewData, map: Map<String, String> = emptyMap()
    ) {
        // Unlike clicks, FollowAllViewData also sends the shared exposure event.
        when (item) {
            is FollowCardViewData,
            is FollowLoginViewData,
            is FollowAllViewData -> {
                NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", map)
            }

            is FollowNothingTipViewData -> {
                if (!item.isLogin) {
                    NeuronReportHelper.reportExposure(item.event.toEvent("ott-platform.ott-me.login-button.0.show"))
                }
            }

            else -> {}
        }
    }
}
