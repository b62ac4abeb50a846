/*
 * Exposes the fragment's continuous-play check as a card predicate that can be passed as a
 * function value.
 */
package com.galrator.tv.yst.ui.individuation

import com.galrator.tv.yst.api.AutoPlayCard

private class IndividuationFragmentContinuousPlayCardCheck(
    private val fragment: IndividuationFragment
): Function1<AutoPlayCard, Boolean> {
    override fun invoke(card: AutoPlayCard): Boolean = fragment.isContinuousPlayCard(card)
}
