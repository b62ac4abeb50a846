/*
 * Formats a RecommendItem as a one-line log label: its play's listType, groupId, listName and
 * selected index.
 */
package com.galrator.tv.yst.video.unite.ui

import app.core.RecommendItem

internal object ModuleDescriber : (RecommendItem) -> CharSequence {
    override fun invoke(module: RecommendItem): CharSequence =
        "listType=${module.play?.listType},groupId=${module.play?.groupId},name=${module.play?.listName},selected=${module.selectedIndex}"
}
