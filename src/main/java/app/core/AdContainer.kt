package app.core

import android.view.View
import android.view.ViewGroup

/**
 * The views a login ad player plays into: the root of the ad, the container for the player view,
 * and the countdown it updates while playing.
 */
interface AdContainer {
    fun getContainer(): ViewGroup?

    fun getAdView(): View?

    /** Shows the remaining play time, in seconds. */
    fun setAdVisibility(remainTime: Int)
}
