/*
 * Adapts the fragment's onSpotlightCardFocused callback into an Int-taking function that forwards
 * the card index unchanged.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

private class SpotlightCardFocusedReference(
    private val fragment: OGVSubZoneTabFragment
) : (Int) -> Unit {
    override fun invoke(cardIndex: Int) {
        fragment.onSpotlightCardFocused(cardIndex)
    }
}
