/*
 * Drives the countdown before the next card. With a next card it reports that card's title and
 * countdown seconds to the host; otherwise it toggles full screen, as cancelling does. A missing
 * state or source does nothing.
 */
package app.core

class ContinuousPlayCountdownController(private val ctx: ContinuousPlayController) {

    fun cancelCountdown() {
        ctx.getHost().toggleFullScreen()
    }

    fun showNextCountdown() {
        val state = ctx.getContinuousPlayState() ?: return
        val source = ctx.getSource() ?: return
        val nextCard = source.getNextCard(state.currentItemId, state.currentEpIndex)

        if (nextCard != null) {
            val title = source.getCardTitle(nextCard)
            ctx.getHost().reportEvent(title, state.countdownSec)
        } else {
            ctx.getHost().toggleFullScreen()
        }
    }

}
