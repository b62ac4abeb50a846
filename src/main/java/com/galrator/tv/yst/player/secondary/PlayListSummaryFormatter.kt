/*
 * Summarises a Play as key=value pairs. head lists the first five card ids, or prints null when
 * listCards is null.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.Play

internal object PlayListSummaryFormatter : (Play) -> CharSequence {
    override fun invoke(play: Play): CharSequence =
        "listType=${play.listType},groupId=${play.groupId},name=${play.listName},head=${play.listCards?.take(5)?.joinToString(transform = CardIdFormatter)}"
}
