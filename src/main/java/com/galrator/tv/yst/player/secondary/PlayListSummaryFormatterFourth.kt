/*
 * Describes a Play by list type, group id, name and its first five card ids. Fewer cards just give
 * a shorter head.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.Play

internal object PlayListSummaryFormatterFourth : (Play) -> CharSequence {
    override fun invoke(play: Play): CharSequence =
        "listType=${play.listType},groupId=${play.groupId},name=${play.listName},head=${play.listCards?.take(5)?.joinToString(transform = CardIdFormatterFourth)}"
}
