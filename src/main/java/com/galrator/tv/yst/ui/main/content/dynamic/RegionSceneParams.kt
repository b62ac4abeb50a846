/*
 * Describes a region scene by two event ids and a module name, with page, scmid and category
 * defaulting to empty or null.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import com.galrator.tv.yst.api.category.CategoryMeta

interface RegionSceneParams {
    val cardShowEventId: String
    val cardClickEventId: String
    val regionPage: String
        get() = ""
    val scmid: String
        get() = ""
    val categoryMeta: CategoryMeta?
        get() = null
    val regionSceneModule: String
}
