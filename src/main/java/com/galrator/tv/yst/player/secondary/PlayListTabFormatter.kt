/*
 * Renders a PlayListTab as listType, groupId and title key=value pairs separated by commas.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.PlayListTab

internal object PlayListTabFormatter : (PlayListTab) -> CharSequence {
    override fun invoke(it: PlayListTab): CharSequence = "listType=${it.listType},groupId=${it.groupId},title=${it.title}"
}
