/*
 * Switches continuous playback to a chosen card. It finds the card's position in the controller's
 * source, rewrites the shared play state (index, item id, aid, cid, cover, title, play counter),
 * then dismisses the host and shows it again with the card. OGV cards also set the season id and
 * fire the callback. Other cards ask the second controller to select the index instead.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils

class AutoPlayNavigator(
    private val ctx: ContinuousPlayController,
    private val prefetch: ContinuousPlayController2,
    private val onOgvSwitched: () -> Unit,
) {

    /**
     * Returns false without changing anything when the state or source is missing or the card has
     * no index. Returns true once the switch is done.
     */
    fun playEpisode(ep: AutoPlayCard, isUserAction: Boolean, isAutoTrigger: Boolean): Boolean {
        val state = ctx.getContinuousPlayState() ?: return false
        val source = ctx.getSource() ?: return false

        val cardSerialId = source.getCardSerialId(ep)
        val targetIndex = source.getCardIndex(cardSerialId)
        val isOGV = AutoPlayUtils.isOGV(ep.cardType)

        // This check runs before the first state write, so a card the source cannot place leaves
        // the state unchanged.
        if (targetIndex < 0) return false

        if (isOGV) {
            state.currentSeasonId = ep.cardId
        }
        state.apply {
            currentEpIndex = targetIndex
            currentItemId = cardSerialId
            currentAid = AutoPlayUtils.getAID(ep)
        }

        val autoPlay = ep.autoPlay
        val firstItem = autoPlay?.cidList?.firstOrNull()
        // The cid comes from the first cid entry, and is 0 when the list is absent or empty.
        state.currentCid = firstItem?.playurlArgs?.cid ?: 0L
        state.currentCoverUrl = when {
            // OGV cards prefer the first entry's horizontal image. A null or blank one falls back
            // to the card cover.
            isOGV -> firstItem?.horizontalUrl.takeUnless { it.isNullOrBlank() } ?: ep.getCardCover()
            else -> ep.getCardCover()
        }
        state.currentTitle = when {
            isOGV -> source.getCardTitle(ep)
            else -> ep.getCardTitle()
        }
        // Counts one more play on every successful switch, whether automatic or by the user.
        state.collectionPlayIndex = state.collectionPlayIndex + 1

        ctx.getHost().dismiss()
        // An automatic switch plays at once; a switch the user did not make counts as from the card.
        ctx.getHost().show(ep, isAutoTrigger, !isUserAction)

        if (isOGV) {
            onOgvSwitched()
        } else {
            prefetch.selectItem(targetIndex)
        }
        return true
    }
}
