package com.galrator.tv.yst.ui.individuation

private class IndividuationFragmentStopAdAction(
    private val fragment: IndividuationFragment
): Function0<Unit> {
    override fun invoke() {
        // Does nothing when no ad fragment has been attached yet.
        fragment.recommendAdBg?.openActivityUrl()
    }
}
