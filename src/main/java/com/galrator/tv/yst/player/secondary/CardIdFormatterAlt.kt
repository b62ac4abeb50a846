/*
 * Turns an AutoPlayCard into the text of its cardId through a string template.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.AutoPlayCard

internal object CardIdFormatterAlt : (AutoPlayCard) -> CharSequence {

    override fun invoke(card: AutoPlayCard): CharSequence = "${card.cardId}"
}
