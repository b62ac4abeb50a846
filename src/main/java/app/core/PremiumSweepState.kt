package app.core

/**
 * The premium player page's sweep: it is shown with the first card that is selected and not again
 * for the life of the page.
 */
class PremiumSweepState : SweepOverlay {
    private var shown = false

    override fun isSweepShown(): Boolean = shown

    override fun dismiss() {
        shown = true
    }
}
