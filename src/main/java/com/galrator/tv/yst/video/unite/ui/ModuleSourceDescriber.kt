/*
 * Produces the same label as ModuleDescriber; buildDisplayDataV2 uses it to log each group's
 * source modules.
 */
package com.galrator.tv.yst.video.unite.ui

import app.core.RecommendItem

internal object ModuleSourceDescriber : (RecommendItem) -> CharSequence {
    override fun invoke(module: RecommendItem): CharSequence =
        "listType=${module.play?.listType},groupId=${module.play?.groupId},name=${module.play?.listName},selected=${module.selectedIndex}"
}
