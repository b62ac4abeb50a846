/*
 * Describes a PlayListTab by its list type, group id and title as key=value text.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.PlayListTab

internal object PlayListTabFormatterSecond : (PlayListTab) -> CharSequence {

    override fun invoke(it: PlayListTab): CharSequence = "listType=${it.listType},groupId=${it.groupId},title=${it.title}"
}
