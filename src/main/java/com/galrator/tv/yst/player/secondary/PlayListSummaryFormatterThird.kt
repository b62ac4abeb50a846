/*
 * Formats a Play summary whose head field holds at most five card ids, or the text null without
 * listCards.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.Play

internal object PlayListSummaryFormatterThird : (Play) -> CharSequence {

    override fun invoke(play: Play): CharSequence = "listType=${play.listType},groupId=${play.groupId},name=${play.listName},head=${play.listCards?.take(5)?.joinToString(transform = CardIdFormatterThird)}"
}
