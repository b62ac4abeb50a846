/*
 * Builds a one-line Play summary of list type, group, name and up to five card ids joined by
 * comma-space. A null listCards shows as null.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.Play

internal object PlayListSummaryFormatterAlt : (Play) -> CharSequence {

    override fun invoke(play: Play): CharSequence {
        return "listType=${play.listType}," + "groupId=${play.groupId}," + "name=${play.listName}," + "head=${play.listCards?.take(5)?.joinToString(transform = CardIdFormatterAlt)}"
    }
}
