/*
 * Sends one exposure event for a child-region horizontal card, keyed by page, module, card and
 * scmid, with each null turned into an empty string. A child-knowledge meta adds kid mode and
 * partition fields. A meta of type 32 adds a fixed region name and template type.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.NeuronReportHelper

internal fun reportChildRegionHorizontalShow(
    item: ChildRegionHorizontalCardItem,
    meta: CategoryMeta?,
    scmid: String?,
    regionScenePage: String?,
) {
    val map =
        mutableMapOf(
            "region_scene_page" to (regionScenePage.orEmpty()),
            "region_scene_module" to item.module.regionSceneModule.orEmpty(),
            "region_scene_card" to item.card.regionSceneCard.orEmpty(),
            "scmid" to scmid.orEmpty(),
        )
    if (meta?.isChildKnowledge() == true) {
        map["mode"] = "kid"
        // Both partition_id and partition_name take meta.name.
        map["partition_id"] = meta.name.orEmpty()
        map["partition_name"] = meta.name.orEmpty()
    }
    // This check is independent of the one above, so one meta can add both groups of keys.
    if (meta?.type == 32) {
        map["region_name"] = "少儿新分区"
        map["template_type"] = "kid_region_new"
    }
    NeuronReportHelper.reportExposure("ott-platform.ott-region.card.all.show", map)
}
