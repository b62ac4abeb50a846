/*
 * Concatenates a PlayListTab's listType, groupId and title into a single comma-separated key=value
 * description.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.PlayListTab

internal object PlayListTabFormatterAlt : (PlayListTab) -> CharSequence {

    override fun invoke(it: PlayListTab): CharSequence {
        return "listType=${it.listType}," + "groupId=${it.groupId}," + "title=${it.title}"
    }
}
