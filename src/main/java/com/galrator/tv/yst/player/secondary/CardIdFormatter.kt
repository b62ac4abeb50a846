/*
 * Renders an AutoPlayCard as its cardId text, for use as a joinToString transform.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.AutoPlayCard

internal object CardIdFormatter : (AutoPlayCard) -> CharSequence {
    override fun invoke(card: AutoPlayCard): CharSequence = card.cardId.toString()
}
