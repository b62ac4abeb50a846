/*
 * Turns an AutoPlayCard into its cardId as text, for use as a joinToString transform.
 */
package com.galrator.tv.yst.video.unite.v2

import com.galrator.tv.yst.api.AutoPlayCard

internal object AutoPlayCardIdFormatterB : Function1<AutoPlayCard, CharSequence> {
    override fun invoke(it: AutoPlayCard): CharSequence = it.cardId.toString()
}
