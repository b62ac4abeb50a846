package app.core

class ContinuousPlayController3(private val ctx: ContinuousPlayController) {

    fun cancelCountdown() {
        ctx.host.cancelCountdown()
    }

    /**
     * Does nothing without state or source; with no next card it cancels, so no old countdown
     * stays on screen.
     */
    fun showNextCountdown() {
        val state = ctx.continuousPlayState ?: return
        val source = ctx.source ?: return
        val nextCard = source.getNextCard(state.currentItemId, state.currentEpIndex)

        if (nextCard != null) {
            val title = source.getCardTitle(nextCard)
            ctx.host.startCountdown(title, state.countdownSec)
        } else {
            ctx.host.cancelCountdown()
        }
    }

}
