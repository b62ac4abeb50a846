/*
 * Runnable playing its last set card on a weakly held feed activity.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.continuous.activity.FeedActivityV2
import java.lang.ref.WeakReference

class AutoPlayRunnable(private val activityRef: WeakReference<FeedActivityV2>) : Runnable {
    private var card: AutoPlayCard? = null

    /**
     * Skips silently when no card is set or the activity is gone.
     */
    override fun run() {
        card?.let {
            activityRef.get()?.playCard(it)
        }
    }

    fun setCard(card: AutoPlayCard?) {
        this.card = card
    }
}
