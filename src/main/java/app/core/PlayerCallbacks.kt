/*
 * Lists what a player component reads from its host: the play view, player, content frame, card
 * helper, two page flags and the current collection card. It also lists three actions the
 * component can trigger on the host. ProviderBackedCallbacks stores none of these values itself
 * and calls its matching lambda on every property read and method call. Two reads of the same
 * property can therefore return different values, including null for the nullable ones.
 */
package app.core

import android.widget.FrameLayout
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.widget.MainPlayView

internal interface PlayerCallbacks {
    val play_view: MainPlayView?

    val player: ICompatiblePlayer?

    val fl_content: FrameLayout?

    val play_control_card_view_helper: PlayControlCardViewHelper

    val is_from_other_page: Boolean

    val is_content_hidden: Boolean

    val collection_card: AutoPlayCard?

    fun notifyCollectionCardChanged()

    fun dispatchNextEpTip(
        collectionCardTitle: String,
        secondaryCardType: Int
    )

    fun stopOgvCardsProgressListening()

    /**
     * Each lambda backs exactly one member. The parameter order differs from the interface's, with
     * the card helper provider placed before the content frame provider.
     */
    class ProviderBackedCallbacks(
        private val playViewProvider: () -> MainPlayView?,
        private val playerProvider: () -> ICompatiblePlayer?,
        private val playControlCardViewHelperProvider: () -> PlayControlCardViewHelper,
        private val flContentProvider: () -> FrameLayout?,
        private val fromOtherPageProvider: () -> Boolean,
        private val contentHiddenProvider: () -> Boolean,
        private val collectionCardProvider: () -> AutoPlayCard?,
        private val nextEpTipDispatcher: (String, Int) -> Unit,
        private val collectionCardChangedNotifier: () -> Unit,
        private val ogvCardsProgressListeningStopper: () -> Unit,
    ) : PlayerCallbacks {
        override val play_view: MainPlayView?
            get() = playViewProvider.invoke()

        override val player: ICompatiblePlayer?
            get() = playerProvider.invoke()

        override val fl_content: FrameLayout?
            get() = flContentProvider.invoke()

        override val play_control_card_view_helper: PlayControlCardViewHelper
            get() = playControlCardViewHelperProvider.invoke()

        override val is_from_other_page: Boolean
            get() = fromOtherPageProvider.invoke()

        override val is_content_hidden: Boolean
            get() = contentHiddenProvider.invoke()

        override val collection_card: AutoPlayCard?
            get() = collectionCardProvider.invoke()

        override fun notifyCollectionCardChanged() {
            collectionCardChangedNotifier.invoke()
        }

        // Named here title rather than collectionCardTitle, so a named-argument call uses the name
        // of the static type it is made through.
        override fun dispatchNextEpTip(
            title: String,
            secondaryCardType: Int
        ) {
            nextEpTipDispatcher.invoke(title, secondaryCardType)
        }

        override fun stopOgvCardsProgressListening() {
            ogvCardsProgressListeningStopper.invoke()
        }
    }
}
