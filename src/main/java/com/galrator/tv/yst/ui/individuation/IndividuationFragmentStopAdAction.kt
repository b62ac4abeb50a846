/*
 * Forwards an ad click to the fragment's ad background, if one is set.
 */
package com.galrator.tv.yst.ui.individuation

internal class IndividuationFragmentStopAdAction(
    private val fragment: IndividuationFragment
): Function0<Unit> {
    override fun invoke() {
        fragment.recommendAdBg?.onAdClick()
    }
}
