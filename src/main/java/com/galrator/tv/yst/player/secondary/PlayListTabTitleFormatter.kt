/*
 * Turns a PlayListTab into listType, groupId and title key=value pairs joined by commas.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.PlayListTab

internal object PlayListTabTitleFormatter : (PlayListTab) -> CharSequence {

    override fun invoke(tab: PlayListTab): CharSequence = "listType=${tab.listType},groupId=${tab.groupId},title=${tab.title}"
}
