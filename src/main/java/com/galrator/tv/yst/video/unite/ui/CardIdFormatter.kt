/*
 * Renders a card as its cardId text, used when logging the first cards of a list.
 */
package com.galrator.tv.yst.video.unite.ui

import com.galrator.tv.yst.api.AutoPlayCard

internal object CardIdFormatter : (AutoPlayCard) -> CharSequence {

    override fun invoke(card: AutoPlayCard): CharSequence {
        return "${card.cardId}"
    }

}
