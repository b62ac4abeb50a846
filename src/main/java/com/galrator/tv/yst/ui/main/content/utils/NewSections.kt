/*
 * Reports card exposure events for a section from just one source, checked in turn: a non-empty
 * recommendHeader, then header, then content, then subContent. Each event map carries page, scmid,
 * module and card keys, and extraParams is merged last, so its entries override those keys.
 */
package com.galrator.tv.yst.ui.main.content.utils

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.NewSection

/**
 * 按 recommendHeader、header、content、subContent 的先后顺序上报卡片曝光
 */
@Deprecated("Out of favour.")
fun NewSection.reportExpose(
    pageParams: String,
    scmid: String,
    eventId: String = "ott-platform.ott-region.card.all.show",
    extraParams: Map<String, String> = emptyMap()
) {
    val recommendHeader = this.recommendHeader
    if (!recommendHeader.isNullOrEmpty()) {
        // Sends one event per recommend item, with the module taken from each item rather than
        // from the section.
        recommendHeader.forEach { data: MainRecommendV3.Data ->
            NeuronReportHelper.reportExposure(
                eventId,
                mutableMapOf(
                    "region_scene_page" to pageParams,
                    "scmid" to scmid,
                    "region_scene_card" to data.regionSceneCard!!,
                    "region_scene_module" to data.regionSceneModule
                ).apply {
                    putAll(extraParams)
                }
            )
        }
    } else if (header != null) {
        // Reached only when recommendHeader is null or empty. An empty header data list reports
        // nothing and does not fall through to content; for example, three header items give three
        // events.
        header?.let { sectionHeader ->
            if (sectionHeader.data.size > 0) {
                sectionHeader.data.forEach {
                    NeuronReportHelper.reportExposure(
                        eventId,
                        mutableMapOf(
                            "region_scene_page" to pageParams,
                            "scmid" to scmid,
                            "region_scene_card" to it.regionSceneCard!!,
                            "region_scene_module" to sectionHeader.regionSceneModule
                        ).apply {
                            putAll(extraParams)
                        }
                    )
                }
            }
        }
    } else if (content != null) {
        // Content yields exactly one event, with the module taken from title or an empty string.
        content?.let {
            NeuronReportHelper.reportExposure(
                eventId,
                mutableMapOf(
                    "region_scene_page" to pageParams,
                    "scmid" to scmid,
                    "region_scene_module" to (title?.regionSceneModule ?: ""),
                    "region_scene_card" to it.regionSceneCard
                ).apply {
                    putAll(extraParams)
                }
            )
        }
    } else {
        // This branch sends one event per subContent item, with empty strings for a missing module
        // or card. A null subContent sends nothing.
        subContent?.forEach {
            NeuronReportHelper.reportExposure(
                eventId,
                mutableMapOf(
                    "region_scene_page" to pageParams,
                    "scmid" to scmid,
                    "region_scene_module" to (title?.regionSceneModule ?: ""),
                    "region_scene_card" to (it.content?.regionSceneCard ?: "")
                ).apply {
                    putAll(extraParams)
                }
            )
        }
    }
}
