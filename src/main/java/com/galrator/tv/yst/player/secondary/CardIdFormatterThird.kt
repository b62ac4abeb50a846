/*
 * Formats an AutoPlayCard as its cardId by string interpolation, for building joined id lists.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.AutoPlayCard

internal object CardIdFormatterThird : (AutoPlayCard) -> CharSequence {

    override fun invoke(card: AutoPlayCard): CharSequence = "${card.cardId}"
}
