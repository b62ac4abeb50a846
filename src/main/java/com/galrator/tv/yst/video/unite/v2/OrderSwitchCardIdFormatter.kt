/*
 * Maps an AutoPlayCard to its cardId string; OrderSwitchInvalidator uses it when logging the card
 * list.
 */
package com.galrator.tv.yst.video.unite.v2

import com.galrator.tv.yst.api.AutoPlayCard

internal object OrderSwitchCardIdFormatter : Function1<AutoPlayCard, CharSequence> {
    override fun invoke(it: AutoPlayCard): CharSequence = it.cardId.toString()
}
