/*
 * Maps each AutoPlayCard to its cardId as text, usable as a joinToString transform.
 */
package com.galrator.tv.yst.player.secondary

import com.galrator.tv.yst.api.AutoPlayCard

internal object CardIdFormatterFourth : (AutoPlayCard) -> CharSequence {
    override fun invoke(card: AutoPlayCard): CharSequence = card.cardId.toString()
}
